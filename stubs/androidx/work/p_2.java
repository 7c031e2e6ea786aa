// Stand-in for WorkManager's logger under its short name: the same process-wide Logger, and its tag prefix.
package androidx.work;

public class p_2 {
    private static final String TAG_PREFIX = "work.";

    public static String tagWithPrefix(String tag) {
        return TAG_PREFIX + tag;
    }

    public static Logger d() {
        return Logger.get();
    }
}
