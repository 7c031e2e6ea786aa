/*
 * A Handler bound to the given looper, carrying an int kind that callers can read.
 */
package looper;

import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler extends Handler {
    public final int kind;

    public MainLooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
