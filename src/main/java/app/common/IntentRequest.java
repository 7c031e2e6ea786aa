package app.common;

import android.content.Intent;

import java.util.concurrent.CompletableFuture;

/** An intent being processed; completion is completed when it is done. */
public class IntentRequest {
    public final Intent intent;
    /**
     * Starts incomplete; callers can wait on it or chain work onto it.
     */
    public final CompletableFuture<Void> completion = new CompletableFuture<>();

    public IntentRequest(Intent intent) {
        this.intent = intent;
    }
}
