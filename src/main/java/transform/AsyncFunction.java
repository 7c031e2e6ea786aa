/*
 * Maps an input to a ListenableFuture of the output and may throw.
 */
package transform;

import futures.ListenableFuture;

public interface AsyncFunction<I, O> {
    ListenableFuture<O> apply(I input) throws Exception;
}
