// Stand-in for WorkManager's logger: one process-wide instance that logs through android.util.Log at or above its level.
package androidx.work;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();
    private static final String TAG_PREFIX = "work.";

    /** The lowest android.util.Log priority that is logged. */
    public int loggingLevel = Log.DEBUG;

    public static Logger get() {
        return INSTANCE;
    }

    /**
     * Unlike WorkManager's, the tag is never cut to 23 characters.
     */
    public static String tagWithPrefix(String tag) {
        return TAG_PREFIX + tag;
    }

    /** A debug line. */
    public void debug(String tag, String msg) {
        if (loggingLevel <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    /** An error line. */
    public void error(String tag, String msg) {
        if (loggingLevel <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }
}
