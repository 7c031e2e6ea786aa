package functions;

/** Takes one value: the same consumer as callback.ValueConsumer. */
public interface ActionConsumer extends callback.ValueConsumer {
}
