/*
 * Creates a Handler whose messages are asynchronous, so they skip synchronization barriers.
 */
package profiles;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
