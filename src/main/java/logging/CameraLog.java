/*
 * Logs camera errors at error level through Android's Log with the given tag.
 */
package logging;

import android.util.Log;

public final class CameraLog {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
