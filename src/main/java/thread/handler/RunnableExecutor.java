/*
 * Forwards a runnable to the implementer's TaskExecutor; implementers must be HandlerHolder.
 */
package thread.handler;

import tasks.TaskExecutor;

public interface RunnableExecutor {
    default void post(Runnable runnable) {
        TaskExecutor executor = ((HandlerHolder) this).target;
        executor.execute(runnable);
    }
}
