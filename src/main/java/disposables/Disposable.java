package disposables;

/** Cancels the work it stands for. */
public interface Disposable {
    /**
     * Stops the work; SerialDisposable.DISPOSED is a no-op instance of it.
     */
    void dispose();
}
