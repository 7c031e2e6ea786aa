package app.activity;

/** Holds a runnable deferred until RunnableTask type 21 runs it. */
public class DeferredRunnable {
    /**
     * Null when nothing is deferred.
     */
    public Runnable pendingRunnable;
}
