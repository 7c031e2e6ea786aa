package streams;

/** A change of a stream's state. */
public class StreamStateUpdate {
}
