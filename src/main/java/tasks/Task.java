package tasks;

import java.util.concurrent.CancellationException;

/** The outcome of an operation: pending until settled once with a result, a failure or a cancellation. */
public class Task<TResult> {
    private boolean complete;
    private boolean cancelled;
    private TResult result;
    private Exception exception;

    /** Settles the task unless it is already complete; returns whether it did. */
    public synchronized boolean settle(TResult result, Exception exception, boolean cancelled) {
        // Only the first settle counts. Later calls change nothing and return false.
        if (complete) {
            return false;
        }
        // All fields are set under the lock, so readers never see a partial outcome.
        complete = true;
        this.result = result;
        this.exception = exception;
        this.cancelled = cancelled;
        return true;
    }

    public synchronized boolean isSuccessful() {
        // Also false while pending, so it cannot tell pending from failed.
        return complete && !cancelled && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        // Cancellation is checked before the exception, so a cancelled task that also has an
        // exception throws CancellationException.
        if (cancelled) {
            throw new CancellationException("Task is already canceled.");
        }
        if (exception != null) {
            // Wraps the failure in a RuntimeException. getResult(Class) throws a matching failure
            // unwrapped.
            throw new RuntimeException(exception);
        }
        return result;
    }

    /** As getResult(), but a failure of the given type is thrown as it is. */
    public synchronized <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        // isInstance is false for null, so a task without an exception falls through to
        // getResult().
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        return getResult();
    }

    public synchronized Exception getException() {
        return exception;
    }
}
