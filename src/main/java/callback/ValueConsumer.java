/*
 * Generic single-value consumer, extended by several other consumer interfaces in this code.
 */
package callback;

public interface ValueConsumer<T> {
    void accept(T value);
}
