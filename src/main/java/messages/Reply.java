package messages;

/** Receives the answer to a sent message. */
public interface Reply<T> {
    /**
     * Raw use passes a plain Object, as ReplyCallback does.
     */
    void onMessageReceived(T message);
}
