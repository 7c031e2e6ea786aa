package webview;

/** An error with a code and details, sent as an error reply. */
public class PigeonError extends RuntimeException {
    /**
     * Sent as the reply's error code, apart from the message.
     */
    public final String code;
    public final Object details;

    public PigeonError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
