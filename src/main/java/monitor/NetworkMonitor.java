package monitor;

import android.os.Handler;

import app.network.MultiNetworkCallback;

import holders.MutableState;

import ui.MainThread;

/** Reports the default network's transports on the main thread. */
public final class NetworkMonitor {
    public final Connectivity connectivity;
    /**
     * A main-thread handler, for reporting on the main thread.
     */
    public final Handler handler = MainThread.getHandler();
    /** The names ("wifi", "mobile", ... or "none") last reported. */
    public final MutableState types = new MutableState(null);

    public NetworkMonitor(Connectivity connectivity) {
        this.connectivity = connectivity;
        // A second default-network callback on the same manager that Connectivity uses.
        connectivity.manager.registerDefaultNetworkCallback(new MultiNetworkCallback(3, this));
    }
}
