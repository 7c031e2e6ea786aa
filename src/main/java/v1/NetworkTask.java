/*
 * Watches the default network: the constructor registers a kind-2 MultiNetworkCallback holding
 * this task, and submit replaces state only when the new value differs from the current one, so
 * repeats leave it alone.
 */
package v1;

import android.net.ConnectivityManager;

import app.network.MultiNetworkCallback;

import holders.MutableState;

/** Tracks the default network's state (see NetworkLog.buildRequest); state tells of each change. */
public final class NetworkTask {
    public final ConnectivityManager request;
    public final MutableState state = new MutableState(null);

    public NetworkTask(ConnectivityManager request) {
        this.request = request;
        request.registerDefaultNetworkCallback(new MultiNetworkCallback(2, this));
    }

    public void submit(Object networkState) {
        if (!networkState.equals(state.getValue())) {
            state.setValue(networkState);
        }
    }
}
