// Stand-in for WorkManager's logger: one process-wide instance that logs through android.util.Log at or above its level.
package androidx.work;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    /** The lowest android.util.Log priority that is logged. */
    public int a = Log.DEBUG;

    public static Logger get() {
        return INSTANCE;
    }

    /** A debug line. */
    public void a(String tag, String msg) {
        if (a <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    /** An error line. */
    public void b(String tag, String msg) {
        if (a <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }
}
