package messaging;

/** Encodes the messages of a channel. */
public interface Codec {
}
