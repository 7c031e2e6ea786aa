package messages;

import bridge.ChannelReply;

/** Handles a channel message and answers through the reply. */
public interface MessageHandler<T> {
    /**
     * Answer through reply; T fixes the message type.
     */
    void onMessage(T message, ChannelReply reply);
}
