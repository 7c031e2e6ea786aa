package webviewreplies;

/** Kind 2: keeps the outcome of a posted message. */
public class PostMessageCallback {
    public final int kind;
    /**
     * Null until onResult is called. A later call overwrites the earlier outcome.
     */
    public Object outcome;

    public PostMessageCallback(int kind) {
        this.kind = kind;
    }

    public void onResult(Object outcome) {
        this.outcome = outcome;
    }
}
