package completion;

import tasks.Task;

/** The settling side of a task: completes it once, with a result or an exception. */
public class CompletionSource<T> {
    public final Task<T> task = new Task<>();

    public void setResult(T value) {
        // The same call as trySetResult, but the returned flag is dropped.
        task.settle(value, null, false);
    }

    public void setException(Exception e) {
        // The result stays null when the task fails.
        task.settle(null, e, false);
    }

    /** Sets the result unless the task is already complete; returns whether it did. */
    public boolean trySetResult(T result) {
        return task.settle(result, null, false);
    }
}
