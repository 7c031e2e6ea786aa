package callbacks;

import messages.Reply;

import webviewreplies.PostMessageCallback;

/** Kind 26: hands the answer to a posted message on to its callback. */
public class ReplyCallback implements Reply {
    public final int kind;
    public final PostMessageCallback callback;

    public ReplyCallback(int kind, PostMessageCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onMessageReceived(Object message) {
        // The answer goes to the posted message's callback as received, without conversion.
        callback.onResult(message);
    }
}
