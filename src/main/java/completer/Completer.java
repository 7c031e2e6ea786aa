package completer;

import futures.ListenableFuture;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** Settles the future it is: the first settling call wins, later ones return false. */
public class Completer<T> extends CompletableFuture<T> implements ListenableFuture<T> {
    public boolean set(T value) {
        return complete(value);
    }

    public boolean setException(Throwable t) {
        return completeExceptionally(t);
    }

    public boolean setCancelled() {
        // cancel(false) does not interrupt a running task; it returns false if already settled.
        return cancel(false);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Runs on success, failure or cancellation, always through executor, even when already
        // done.
        whenCompleteAsync((value, failure) -> listener.run(), executor);
    }
}
