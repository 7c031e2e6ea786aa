/*
 * Looks up the ConnectivityManager and, during construction, registers a default-network callback
 * that is given the state holder and the manager. state starts as null, and its observers hear
 * each value set on it. NetworkMonitor registers its own callback through the public manager.
 */
package monitor;

import android.content.Context;
import android.net.ConnectivityManager;

import app.network.MultiNetworkCallback;

import holders.MutableState;

/** The device's connectivity: state follows the default network (a ConnectivityState). */
public final class Connectivity {
    public final ConnectivityManager manager;
    public final MutableState state = new MutableState(null);

    public Connectivity(Context context) {
        manager = context.getSystemService(ConnectivityManager.class);
        manager.registerDefaultNetworkCallback(new MultiNetworkCallback(state, manager));
    }
}
