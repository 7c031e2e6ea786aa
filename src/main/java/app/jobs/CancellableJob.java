package app.jobs;

import java.util.concurrent.Future;

/** A running job that can be cancelled. */
public class CancellableJob {
    private final Future<?> future;

    public CancellableJob(Future<?> future) {
        this.future = future;
    }

    public void cancel(boolean mayInterrupt) {
        // The result is dropped; cancelling a job that has already finished does nothing.
        future.cancel(mayInterrupt);
    }
}
