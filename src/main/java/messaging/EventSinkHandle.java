package messaging;

/** Receives the events of a stream. */
public interface EventSinkHandle {
    void success(Object event);

    /**
     * An error carries only a code and a message, with no details.
     */
    void error(String code, String message);
}
