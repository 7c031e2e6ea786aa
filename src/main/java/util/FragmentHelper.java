package util;

import java.util.Map;
import java.util.WeakHashMap;

import androidx.fragment.app.FragmentActivity;

import app.channel.FutureHolder;
import holders.HolderRegistry;

/** Applies the shared registry's current holder to a host; what the host then does with it is not known. */
public final class FragmentHelper {
    /** Each host's applied holder. */
    public static final Map<FragmentActivity, FutureHolder> applied = new WeakHashMap<>();

    private FragmentHelper() {
    }

    public static synchronized void update(FragmentActivity host) {
        // Stores the holder current at call time. Later registry changes apply only on the next
        // update.
        applied.put(host, HolderRegistry.shared.current);
    }
}
