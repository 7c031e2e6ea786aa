// Stand-in for CameraX's DeferrableSurface: a surface's lock, use count, closed flag and termination future, with global counts.
package androidx.camera.core.impl;

import android.util.Log;

import app.tasks.TaskDispatcher;

import workfutures.SettableResult;

import java.util.concurrent.atomic.AtomicInteger;

public class DeferrableSurface {
    /** Surfaces made so far. */
    public static final AtomicInteger m = new AtomicInteger();
    /** Surfaces made and not yet terminated. */
    public static final AtomicInteger n = new AtomicInteger();

    public final Object a = new Object();
    /** Use count. */
    public int b;
    /** Closed flag. */
    public boolean c;
    /** Completes once the surface is terminated. */
    public final SettableResult e = new SettableResult();

    public DeferrableSurface() {
        e(n.incrementAndGet(), m.incrementAndGet(), "Surface created");
        // The termination is reported on the thread that completes the future.
        e.addListener(new TaskDispatcher(this, 19, Log.getStackTraceString(new Exception())), Runnable::run);
    }

    public void e(int used, int total, String msg) {
        Log.d("DeferrableSurface", msg + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
    }
}
