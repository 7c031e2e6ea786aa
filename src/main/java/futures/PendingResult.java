package futures;

import java.util.concurrent.Executor;

/** A result that completes later; each listener runs on its executor once it has. */
public interface PendingResult {
    void addListener(Runnable listener, Executor executor);

    /** The outcome once complete, null while pending. */
    Object result();
}
