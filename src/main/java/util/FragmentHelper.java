package util;

import java.util.Map;
import java.util.WeakHashMap;

import androidx.fragment.app.M_2;

import app.channel.FutureHolder;
import holders.HolderRegistry;

/** Applies the shared registry's current holder to a host; what the host then does with it is not known. */
public final class FragmentHelper {
    /** Each host's applied holder. */
    public static final Map<M_2, FutureHolder> applied = new WeakHashMap<>();

    private FragmentHelper() {
    }

    public static synchronized void update(M_2 host) {
        applied.put(host, HolderRegistry.shared.current);
    }
}
