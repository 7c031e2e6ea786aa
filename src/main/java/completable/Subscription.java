package completable;

import disposables.SerialDisposable;

import observers.ResultObserver;

/** A one-shot timer tick (kind 1, the only one): when run, not disposed, it delivers 0L. */
public final class Subscription extends SerialDisposable implements Runnable {
    private final ResultObserver downstream;

    public Subscription(int kind, ResultObserver downstream) {
        this.downstream = downstream;
    }

    @Override
    public void run() {
        // A tick that runs after dispose is dropped; the value delivered is always 0L.
        if (!isDisposed()) {
            downstream.onSuccess(Long.valueOf(0L));
        }
    }
}
