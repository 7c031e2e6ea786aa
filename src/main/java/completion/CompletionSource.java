package completion;

import tasks.Task;

/** The settling side of a task. */
public class CompletionSource<T> {
    public final Task<T> task = new Task<>();

    /** Sets the result unless the task is already complete; returns whether it did. */
    public boolean trySetResult(T result) {
        return task.settle(result, null, false);
    }
}
