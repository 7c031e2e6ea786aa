package functions;

/** Takes one value. */
public interface ActionConsumer {
    void accept(Object value);
}
