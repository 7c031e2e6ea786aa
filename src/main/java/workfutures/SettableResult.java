/*
 * A one-shot future: the first of set, setException or setFrom's copied outcome lands in value,
 * wakes threads blocked in get and runs queued listeners, while later attempts return false. get
 * returns the value, null after set(null), or throws ExecutionException with the failure's cause.
 */
package workfutures;

import app.concurrent.ObservableFuture;

import futures.PendingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** A result completed once, with a value or a failure, by whoever holds it. */
public class SettableResult implements ObservableFuture {
    /**
     * Marks a completed null value, because a null value field means pending.
     */
    private static final Object NULL = new Object();
    /** The outcome once done (a value, NULL or a Failure); null while pending. */
    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    /**
     * Wraps a cause so get can tell a failure apart from a value that is itself a Throwable.
     */
    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    public boolean set(Object v) {
        return complete(v == null ? NULL : v);
    }

    public boolean setException(Throwable t) {
        return complete(new Failure(t));
    }

    /** Completes with the outcome of other once that completes. */
    public boolean setFrom(PendingResult other) {
        if (isDone()) {
            return false;
        }
        // Runs through Runnable::run, so on whichever thread fires other's listeners;
        // ExecutionException is unwrapped so get wraps the original cause only once.
        other.addListener(() -> {
            try {
                set(other.get());
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (Exception e) {
                setException(e);
            }
        }, Runnable::run);
        return true;
    }

    private boolean complete(Object outcome) {
        List<Runnable> toRun;
        synchronized (this) {
            // First completion wins; later calls change nothing and return false.
            if (value != null) {
                return false;
            }
            value = outcome;
            notifyAll();
            // Copied and cleared under the lock, then run outside it.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable r = () -> executor.execute(listener);
        synchronized (this) {
            if (value == null) {
                listeners.add(r);
                return;
            }
        }
        // Already complete: the listener is handed to its executor at once, from the caller's
        // thread.
        r.run();
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) {
            wait();
        }
        if (value instanceof Failure) {
            throw new ExecutionException(((Failure) value).cause);
        }
        return value == NULL ? null : value;
    }
}
