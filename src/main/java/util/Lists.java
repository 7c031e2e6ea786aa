/*
 * Turns a network's capabilities into transport names; DelayedReset reports the list to the
 * monitor.
 */
package util;

import android.net.NetworkCapabilities;

import java.util.ArrayList;

public final class Lists {
    // Indexed by NetworkCapabilities.TRANSPORT_*.
    private static final String[] TRANSPORTS = {"mobile", "wifi", "bluetooth", "ethernet", "vpn"};

    /** The transports of an internet-capable network, else just "none". */
    public static ArrayList<String> collect(NetworkCapabilities caps) {
        ArrayList<String> names = new ArrayList<>();
        // caps and INTERNET are tested on every pass, so a null or non-internet network adds
        // nothing and yields ["none"]. A Wi-Fi network with internet yields ["wifi"].
        for (int t = 0; caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && t < TRANSPORTS.length; t++) {
            if (caps.hasTransport(t)) {
                names.add(TRANSPORTS[t]);
            }
        }
        if (names.isEmpty()) {
            names.add("none");
        }
        return names;
    }
}
