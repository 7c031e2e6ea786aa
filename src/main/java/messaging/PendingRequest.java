package messaging;

import completion.CompletionSource;

/** A request whose completion is settled once its work is done. */
public class PendingRequest {
    /**
     * Created along with the request, so callers can await its task at once.
     */
    public final CompletionSource<Void> completion = new CompletionSource<>();
}
