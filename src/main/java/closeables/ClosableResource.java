package closeables;

/** A resource released by close(); repeated calls are harmless. */
public interface ClosableResource {
    /**
     * Implementations must allow close to be called more than once.
     */
    void close();
}
