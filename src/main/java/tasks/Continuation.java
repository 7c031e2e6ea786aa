package tasks;

/** Turns a completed task into the next value. */
public interface Continuation<TResult, TContinuationResult> {
    /**
     * Receives the completed task whatever its outcome, and may throw.
     */
    TContinuationResult getRegistrationToken(Task<TResult> task) throws Exception;
}
