package handlers;

/** Reports an error's text. */
public interface ErrorHandler {
    /**
     * Gets only the message text, with no code or exception.
     */
    void handleError(String message);
}
