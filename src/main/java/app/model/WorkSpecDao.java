package app.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The stored work specs by id. */
public class WorkSpecDao {
    /**
     * Null ids or specs throw, and reads need no lock.
     */
    public final Map<String, WorkSpec> specs = new ConcurrentHashMap<>();

    /** The spec stored under id, null when unknown. */
    public WorkSpec getWorkSpec(String id) {
        return specs.get(id);
    }
}
