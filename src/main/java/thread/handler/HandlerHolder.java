/*
 * Holds a Handler and a TaskExecutor target, both public and reassignable after construction.
 */
package thread.handler;

import android.os.Handler;

import tasks.TaskExecutor;

public class HandlerHolder implements RunnableExecutor {
    public Handler handler;
    public TaskExecutor target;

    public HandlerHolder(Handler handler, TaskExecutor target) {
        this.handler = handler;
        this.target = target;
    }
}
