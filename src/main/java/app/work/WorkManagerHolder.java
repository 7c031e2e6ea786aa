/*
 * Creates one process-wide holder on the first getInstance call. The method is synchronized on the
 * class, so callers that race on the first call still get the same instance.
 */
package app.work;

import android.content.Context;

import app.model.TrackerSet;

/** The process-wide work manager: its work store and constraint states. */
public class WorkManagerHolder {
    private static WorkManagerHolder instance;
    public final WorkDatabase workDatabase = new WorkDatabase();
    public final TrackerSet trackers = new TrackerSet();

    public static synchronized WorkManagerHolder getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManagerHolder();
        }
        return instance;
    }
}
