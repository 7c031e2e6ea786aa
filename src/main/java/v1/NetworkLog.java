/*
 * Reads the active network's state into a three-element list; the tag carries WorkManager's logger
 * prefix.
 */
package v1;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.work.Logger;

import java.util.List;

public final class NetworkLog {
    public static final String TAG = Logger.tagWithPrefix("NetworkTask");

    /** The current network state: connected, validated, metered. */
    public static List<Boolean> buildRequest(ConnectivityManager cm) {
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        boolean on = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Validated can only be true when connected. With no active network, caps is null and the
        // first two values are false.
        return List.of(on, on && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),
                cm.isActiveNetworkMetered());
    }
}
