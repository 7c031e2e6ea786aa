package functions;

/** The same consumer as callback.ValueConsumer. */
public interface ValueConsumer extends callback.ValueConsumer {
}
