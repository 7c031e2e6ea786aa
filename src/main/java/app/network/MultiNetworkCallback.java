/*
 * One network callback class whose reaction to each event is chosen by the kind number, with
 * target cast to a different type for each kind. Kind 0 mirrors connectivity into a MutableState
 * and seeds it in the constructor from the active network. Kind 1 posts a ProbeTask to the main
 * thread. Kind 2 logs the event and submits a rebuilt request to a NetworkTask. Kind 3 posts
 * capability lists to a NetworkMonitor's handler. Unhandled kinds fall through to the platform
 * default, except in onLost, whose default branch treats target as a NetworkMonitor.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.work.Logger;

import probe.ProbeTask;

import ui.MainThread;

import java.util.ArrayList;

import tasks.UpdateTask;

import util.Lists;

import runnables.DelayedReset;

import v1.NetworkLog;
import v1.NetworkTask;

import holders.MutableState;

import monitor.NetworkMonitor;

public final class MultiNetworkCallback extends ConnectivityManager.NetworkCallback {
    // Selects which of the callback behaviours below applies to target
    public final Object target;
    public final int kind;

    /**
     * Kind-0 constructor: the state gets a value at once, before any callback fires.
     */
    public MultiNetworkCallback(MutableState state, ConnectivityManager manager) {
        this.kind = 0;
        this.target = state;

        Network network = manager.getActiveNetwork();

        // A missing active network, null capabilities, or capabilities without internet access all
        // count as DISCONNECTED.
        if (network == null) {
            state.setValue(ConnectivityState.DISCONNECTED);
        } else {
            NetworkCapabilities cap = manager.getNetworkCapabilities(network);
            if (cap != null && cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                state.setValue(ConnectivityState.CONNECTED);
            } else {
                state.setValue(ConnectivityState.DISCONNECTED);
            }
        }
    }

    public MultiNetworkCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAvailable(Network network) {
        switch (kind) {
            case 0:
                super.onAvailable(network);
                ((MutableState)target).setValue(ConnectivityState.CONNECTED);
                break;
            case 1:
                MainThread.getHandler()
                        .post(new ProbeTask(this, true));
                break;
            case 3:
                NetworkMonitor mon = (NetworkMonitor) target;
                // onAvailable receives no capabilities, so they are looked up through the
                // monitor's own manager.
                ArrayList caps =
                        Lists.collect(mon.connectivity.manager
                                .getNetworkCapabilities(network));
                // onCapabilitiesChanged posts the same update code 17, so both events reach the
                // monitor in the same form.
                mon.handler.post(new UpdateTask(mon, 17, caps));
                break;
            default: super.onAvailable(network);
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        switch (kind) {
            case 2:
                Logger.get().debug(NetworkLog.TAG, "Network capabilities changed: " + capabilities);
                NetworkTask tsk = (NetworkTask) target;
                tsk.submit(NetworkLog.buildRequest(tsk.request));
                break;
            case 3:
                NetworkMonitor mon = (NetworkMonitor) target;
                ArrayList caps = Lists.collect(capabilities);
                mon.handler.post(new UpdateTask(mon, 17, caps));
                break;
            default: super.onCapabilitiesChanged(network, capabilities);
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (kind) {
            case 0:
                super.onLost(network);
                ((MutableState)target).setValue(ConnectivityState.DISCONNECTED);
                break;
            case 1:
                MainThread.getHandler()
                        .post(new ProbeTask(this, false));
                break;
            case 2:
                Logger.get().debug(NetworkLog.TAG, "Network connection lost");
                NetworkTask tsk = (NetworkTask) target;
                tsk.submit(NetworkLog.buildRequest(tsk.request));
                break;
            // Reached by kind 3 and by any kind not listed; target must then be a NetworkMonitor,
            // and a DelayedReset is posted with a delay of 500.
            default:
                NetworkMonitor mon = (NetworkMonitor) target;
                mon.handler.postDelayed(new DelayedReset(7, mon), 500);
        }
    }
}
