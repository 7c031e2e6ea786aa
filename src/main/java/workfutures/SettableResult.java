package workfutures;

import app.concurrent.ObservableFuture;

import futures.PendingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A future completed once, with a non-null value, by set or from another future; later completions are ignored. */
public class SettableResult implements ObservableFuture {
    public volatile Object value;
    private final List<Object[]> listeners = new ArrayList<>();

    public boolean set(Object result) {
        final List<Object[]> done;
        synchronized (listeners) {
            if (value != null) {
                return false;
            }
            value = result;
            done = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (final Object[] l : done) {
            ((Executor) l[1]).execute((Runnable) l[0]);
        }
        return true;
    }

    /** Completes with other's outcome once other completes. */
    public void setFrom(PendingResult other) {
        other.addListener(() -> set(other.result()), Runnable::run);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (listeners) {
            if (value == null) {
                listeners.add(new Object[] { listener, executor });
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public Object result() {
        return value;
    }
}
