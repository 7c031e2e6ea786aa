package providers;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The one set of globally registered providers. */
public class GlobalProvider {
    public static volatile GlobalProvider instance;

    /**
     * Concurrent set, so providers can be added from several threads without a lock.
     */
    public final Set<Provider> entries = ConcurrentHashMap.newKeySet();

    public GlobalProvider(int kind) {
    }
}
