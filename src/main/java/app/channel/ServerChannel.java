package app.channel;

import app.tasks.RunnableTask;

import java.util.concurrent.Executor;

/** A server connection whose state changes are queued and applied by one posted task (RunnableTask type 1). */
public class ServerChannel {
    public final Object lock = new Object();
    public Runnable pendingTask;
    public ConnectionState pendingState;
    public ConnectionState state = ConnectionState.NOT_STARTED;

    /** Queues newState, posting the apply task on executor unless one is already pending. */
    public void queueState(ConnectionState newState, Executor executor) {
        synchronized (lock) {
            // Overwritten, not queued, so only the latest state is left when the task runs.
            pendingState = newState;
            // A task is already posted and will apply pendingState, so no second task is posted.
            if (pendingTask != null) {
                return;
            }
            pendingTask = new RunnableTask(1, this);
        }
        executor.execute(pendingTask);
    }

    public void applyState(ConnectionState newState) {
        state = newState;
    }
}
