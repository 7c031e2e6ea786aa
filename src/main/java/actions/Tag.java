package actions;

import android.util.Log;

import functions.ActionConsumer;

import java.net.SocketTimeoutException;
import java.util.function.Predicate;

/**
 * Kind 7 logs a retry-timer error. Kind 10 accepts a connect timeout, worth an immediate retry.
 * Kind 11 logs a failed reconnect and accepts it, so it ends as completion.
 */
public final class Tag implements ActionConsumer, Predicate<Throwable> {
    public final int kind;

    public Tag(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        Log.e("NetworkManager", "reconnect", (Throwable) error);
    }

    @Override
    public boolean test(Throwable error) {
        if (kind == 10) {
            // Kind 10 never logs, and it rejects any error that is not a timeout.
            return error instanceof SocketTimeoutException;
        }
        // Every other kind logs the error and then accepts it, whatever its type.
        accept(error);
        return true;
    }
}
