package disposables;

import java.util.ArrayList;

/** Disposes all it holds at once, and what it gets after that on arrival. */
public final class CompositeDisposable implements Disposable {
    private ArrayList<Disposable> items = new ArrayList<>();

    public boolean add(Disposable d) {
        synchronized (this) {
            if (items != null) {
                return items.add(d);
            }
        }
        // This runs outside the lock, so d.dispose never runs while this monitor is held.
        d.dispose();
        return false;
    }

    @Override
    public void dispose() {
        ArrayList<Disposable> all;
        synchronized (this) {
            all = items;
            // Null marks disposed: later adds dispose on arrival, and a second dispose does
            // nothing.
            items = null;
        }
        if (all != null) {
            all.forEach(Disposable::dispose);
        }
    }
}
