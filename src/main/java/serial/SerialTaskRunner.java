/*
 * Wraps each task in a kind-25 TaskDispatcher and queues it, all under the runner's lock. execute
 * only hands work to the executor while active is null. scheduleNext polls the next wrapper into
 * active, leaving it null on an empty queue, so a later execute restarts the chain.
 */
package serial;

import app.tasks.TaskDispatcher;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one after another on executor. */
public class SerialTaskRunner implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialTaskRunner(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(new TaskDispatcher(this, 25, task));
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
