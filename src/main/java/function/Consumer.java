package function;

/** Takes one value: the same consumer as callback.ValueConsumer. */
public interface Consumer<T> extends callback.ValueConsumer<T> {
}
