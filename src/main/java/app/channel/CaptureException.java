package app.channel;

/** A capture that failed. */
class CaptureException extends Exception {
    /**
     * Keeps the cause, so the underlying failure stays in the trace.
     */
    CaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
