package completers;

import workfutures.SettableResult;

/** Completes the future it was made for. */
public class FutureCompleter {
    public final SettableResult future;

    public FutureCompleter(SettableResult future) {
        this.future = future;
    }

    public boolean setException(Throwable t) {
        return future.setException(t);
    }
}
