package messages;

/** Receives the reply to a sent message. */
public interface Reply<T> {
    void onMessageReceived(T message);
}
