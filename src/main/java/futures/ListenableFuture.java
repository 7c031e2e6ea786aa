package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future that runs listeners once it is done: a typed PendingResult. */
public interface ListenableFuture<V> extends Future<V>, PendingResult {
    /** Runs the listener on the executor once done; at once if already done. */
    void addListener(Runnable listener, Executor executor);
}
