// Stand-in for WorkManager's Data: a worker's input values by key.
package androidx.work;

import java.util.Map;

public class Data {
    public final Map<String, Object> values;

    /**
     * Keeps the caller's map as is; WorkManager's Data copies it.
     */
    public Data(Map<String, Object> values) {
        this.values = values;
    }
}
