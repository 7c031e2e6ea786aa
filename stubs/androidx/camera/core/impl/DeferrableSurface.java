// Stand-in for CameraX's DeferrableSurface: a surface's lock, use count, closed flag and termination future, with global counts.
package androidx.camera.core.impl;

import android.util.Log;

import app.tasks.TaskDispatcher;

import workfutures.SettableResult;

import java.util.concurrent.atomic.AtomicInteger;

public class DeferrableSurface {
    /** Surfaces made so far. */
    public static final AtomicInteger TOTAL_COUNT = new AtomicInteger();
    /** Surfaces made and not yet terminated. */
    public static final AtomicInteger USED_COUNT = new AtomicInteger();

    public final Object lock = new Object();
    public int useCount;
    public boolean closed;
    /** Completes once the surface is terminated. */
    public final SettableResult terminationFuture = new SettableResult();

    public DeferrableSurface() {
        printGlobalDebugCounts(USED_COUNT.incrementAndGet(), TOTAL_COUNT.incrementAndGet(), "Surface created");
        // The termination is reported on the thread that completes the future.
        terminationFuture.addListener(new TaskDispatcher(this, 19, Log.getStackTraceString(new Exception())), Runnable::run);
    }

    public void printGlobalDebugCounts(int used, int total, String msg) {
        Log.d("DeferrableSurface", msg + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
    }
}
