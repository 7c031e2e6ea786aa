package webview;

import java.util.HashMap;
import java.util.Map;

/** Instances created by the other side, by identifier. */
public class InstanceManager {
    /**
     * Guarded by this: every access goes through a synchronized method.
     */
    private final Map<Long, Object> instances = new HashMap<>();

    /** Stores the instance; an identifier already in use is refused. */
    public synchronized void addDartCreatedInstance(long identifier, Object instance) {
        // Checked before the put, so an instance already stored is never replaced.
        if (instances.containsKey(identifier)) {
            throw new IllegalArgumentException("Identifier has already been added: " + identifier);
        }
        instances.put(identifier, instance);
    }

    public synchronized Object getInstance(long identifier) {
        return instances.get(identifier);
    }
}
