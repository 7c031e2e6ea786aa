/*
 * Holds a single mutable future reference, null until a caller assigns one.
 */
package app.channel;

import futures.ListenableFuture;

public class FutureHolder {
    public ListenableFuture<Object> future;
}
