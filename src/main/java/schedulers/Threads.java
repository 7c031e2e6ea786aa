/*
 * Provides DEFAULT, a Scheduler backed by one shared pool with a single thread. Each
 * scheduleDirect call queues the task there after the delay. It returns a Disposable that cancels
 * the pending future without interrupting a run already in progress.
 */
package schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import reactive.Scheduler;

public final class Threads {
    // Daemon threads, so pending tasks never keep the process alive.
    private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(1, r -> {
        Thread thread = new Thread(r, "default-scheduler");
        thread.setDaemon(true);
        return thread;
    });

    public static final Scheduler DEFAULT = (r, delay, unit) -> {
        Future<?> future = POOL.schedule(r, delay, unit);
        return () -> future.cancel(false);
    };
}
