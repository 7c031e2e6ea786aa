package app.futures;

import workfutures.SettableResult;

/** A worker's result future; a cancelled one holds a Cancellation. */
public class SettableResultFuture extends SettableResult {
    public boolean cancel() {
        // Cancelling means setting a Cancellation, so it succeeds only when set would.
        return set(new Cancellation());
    }
}
