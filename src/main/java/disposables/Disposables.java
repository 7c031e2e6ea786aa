package disposables;

public final class Disposables {
    /** Stores d in field (the old handle is not disposed), or disposes d if field is disposed. */
    public static boolean replace(SerialDisposable field, Disposable d) {
        for (;;) {
            Disposable current = field.get();
            if (current == SerialDisposable.DISPOSED) {
                d.dispose();
                return false;
            }
            // The CAS fails if another thread changed field; the loop rereads and retries.
            if (field.compareAndSet(current, d)) {
                return true;
            }
        }
    }
}
