package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** A result that completes later and tells its listeners. */
public interface PendingResult {
    void addListener(Runnable listener, Executor executor);

    boolean isDone();

    /**
     * Blocks until done; a failure surfaces as ExecutionException.
     */
    Object get() throws InterruptedException, ExecutionException;
}
