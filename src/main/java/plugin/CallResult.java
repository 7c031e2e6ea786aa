package plugin;

/** Answers a plugin call: a result, or a failure (null when cancelled). */
public interface CallResult {
    void success(Object result);

    /**
     * Check for null before use, since a cancellation passes no exception.
     */
    void failure(Exception error);
}
