/*
 * Links a Completer to an input future. A listener on the input copies its outcome into the
 * completer once the input is done. When asked, a second listener on the completer cancels the
 * input if the completer was cancelled. Both listeners run on the given executor.
 */
package transform;

import completer.Completer;
import futures.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Futures {
    private Futures() {
    }

    /**
     * Settles the completer like the input once it is done. With propagateCancellation, cancelling
     * the completer's future cancels the input too.
     */
    public static <V> void propagateTransform(boolean propagateCancellation, ListenableFuture<? extends V> input,
            Completer<V> completer, Executor executor) {
        if (propagateCancellation) {
            completer.addListener(() -> {
                if (completer.isCancelled()) {
                    input.cancel(false);
                }
            }, executor);
        }
        input.addListener(() -> {
            try {
                completer.set(input.get());
            } catch (ExecutionException e) {
                // Passes on the unwrapped cause, so the completer fails with the original error
                // rather than the ExecutionException.
                completer.setException(e.getCause());
            } catch (CancellationException e) {
                completer.setCancelled();
            } catch (InterruptedException e) {
                completer.setException(e);
            }
        }, executor);
    }
}
