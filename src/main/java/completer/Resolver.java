package completer;

/** Hands a completer to whoever settles it; returns a debug label. */
public interface Resolver<T> {
    /**
     * Returns a label for debugging and may throw any Exception.
     */
    Object completeFuture(Completer<T> completer) throws Exception;
}
