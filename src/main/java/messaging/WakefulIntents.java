package messaging;

import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/** Wake locks held while an intent's work runs, keyed by the id in the intent's EXTRA_ID. */
public final class WakefulIntents {
    public static final String EXTRA_ID = "messaging.wakelockid";
    public static final SparseArray<PowerManager.WakeLock> ACTIVE = new SparseArray<>();

    private WakefulIntents() {
    }

    /** Releases the wake lock held for the intent, if any. */
    public static void completeWakefulIntent(Intent intent) {
        // A missing extra gives 0, so id 0 is looked up.
        int id = intent.getIntExtra(EXTRA_ID, 0);
        synchronized (ACTIVE) {
            PowerManager.WakeLock lock = ACTIVE.get(id);
            if (lock != null) {
                // Release and removal happen under one lock, so two completions cannot release the
                // same lock twice.
                lock.release();
                ACTIVE.remove(id);
            }
        }
    }
}
