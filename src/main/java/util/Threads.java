package util;

import android.os.Looper;

public final class Threads {
    private Threads() {
    }

    /** Throws IllegalStateException unless called on the main thread. */
    public static void checkMainThread() {
        // Throws on any background thread, even one with its own Looper.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
