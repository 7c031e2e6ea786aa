/*
 * Executor that posts each task to the given handler, so tasks run in posting order on that
 * handler's looper thread.
 */
package executors;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs tasks on the GL thread. */
public final class GlExecutor implements Executor {
    private final Handler glHandler;

    public GlExecutor(Handler glHandler) {
        this.glHandler = glHandler;
    }

    @Override
    public void execute(Runnable task) {
        glHandler.post(task);
    }
}
