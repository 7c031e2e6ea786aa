/*
 * Wraps one runnable so that it can wait in TaskQueue's pending list.
 */
package app.queued;

public class QueuedTask {
    public final Runnable runnable;

    public QueuedTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
