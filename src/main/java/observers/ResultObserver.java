/*
 * Observes a single and routes its one end to a consumer: the value to onSuccess, the error to
 * onError. As a SerialDisposable it holds the upstream handle, so disposing it cancels the
 * upstream, and it marks itself disposed before either consumer runs.
 */
package observers;

import android.util.Log;

import disposables.Disposable;
import disposables.Disposables;
import disposables.SerialDisposable;

import errors.Exceptions;

import functions.ActionConsumer;

/** Kind 1 (the only one): hands a single's value or error to its consumer. */
public final class ResultObserver extends SerialDisposable {
    private final ActionConsumer onSuccess;
    private final ActionConsumer onError;

    public ResultObserver(ActionConsumer onSuccess, int kind, ActionConsumer onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public void onSubscribe(Disposable d) {
        // If this observer is already disposed, the new upstream handle is disposed at once
        // instead of stored.
        Disposables.replace(this, d);
    }

    public void onSuccess(Object value) {
        end(onSuccess, value);
    }

    public void onError(Throwable e) {
        end(onError, e);
    }

    private void end(ActionConsumer consumer, Object value) {
        // lazySet swaps in DISPOSED without disposing the stored handle, because the source has
        // already ended.
        lazySet(DISPOSED);
        try {
            consumer.accept(value);
        } catch (Throwable t) {
            // Fatal VM and linkage errors are rethrown; any other failure inside a consumer is
            // logged and goes no further.
            Exceptions.throwIfFatal(t);
            Log.e("ResultObserver", "consumer failed", t);
        }
    }
}
