package app.concurrent;

import futures.PendingResult;

/** A future whose completion can be listened to. */
public interface ObservableFuture extends PendingResult {
}
