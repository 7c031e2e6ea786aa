package bridge;

/** Sends the reply back to the sender of a channel message. */
public interface ChannelReply {
    /**
     * Takes the answer as a plain Object; each channel decides its type.
     */
    void reply(Object reply);
}
