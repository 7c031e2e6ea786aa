package listfutures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import workfutures.SettableResult;

/** A future combined from its input future; cancelling it cancels the input as well. */
public class CombinedFuture extends SettableResult {
    public final Future inputFuture;

    public CombinedFuture(Future inputFuture) {
        this.inputFuture = inputFuture;
    }

    public boolean cancel(boolean mayInterrupt) {
        // The input is cancelled first; this future then settles with CancellationException
        // instead of a cancelled state.
        inputFuture.cancel(mayInterrupt);
        return setException(new CancellationException());
    }
}
