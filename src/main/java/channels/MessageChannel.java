package channels;

import messages.Reply;

import messaging.Messenger;

/** A named channel that sends messages through a messenger with its codec. */
public final class MessageChannel {
    private final Messenger messenger;
    private final String name;
    private final Object codec;

    public MessageChannel(Messenger messenger, String name, Object codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Reply reply) {
        // The name and codec fixed at construction go with every message; the answer goes to
        // reply.
        messenger.send(name, message, codec, reply);
    }
}
