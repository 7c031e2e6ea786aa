package disposables;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the current upstream handle; once disposed it disposes whatever it holds or gets. */
public class SerialDisposable extends AtomicReference<Disposable> implements Disposable {
    public static final Disposable DISPOSED = () -> { };

    @Override
    public void dispose() {
        // getAndSet disposes each held handle once, even under concurrent or repeated dispose
        // calls.
        Disposable d = getAndSet(DISPOSED);
        if (d != null && d != DISPOSED) {
            d.dispose();
        }
    }

    public boolean isDisposed() {
        return get() == DISPOSED;
    }
}
