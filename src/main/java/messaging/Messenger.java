package messaging;

import messages.Reply;

/** Delivers a message on a named channel, encoded with codec; the answer goes to reply. */
public interface Messenger {
    /**
     * reply gets the answer; codec is an untyped Object here.
     */
    void send(String channel, Object message, Object codec, Reply reply);
}
