/*
 * A source that, on each subscribe, makes a fresh Once emitter, gives it to the observer as its
 * disposable, then runs the stored ActionConsumer with it. A throw from that consumer is rethrown
 * when fatal and otherwise reported through the emitter's onError. Once swaps in DISPOSED on the
 * first result, so a second result, or one after disposal, is dropped.
 */
package sources;

import completable.Source;

import disposables.SerialDisposable;

import errors.Exceptions;

import functions.ActionConsumer;

import observers.Observer;

/** A single (kind 1, the only one) whose work gets an emitter per subscribe. */
public final class Lift implements Source {
    private final ActionConsumer source;

    public Lift(int kind, Object source) {
        this.source = (ActionConsumer) source;
    }

    @Override
    public void subscribe(Observer observer) {
        Once emitter = new Once(observer);
        // Called before the source runs, so the observer already holds the emitter when a result
        // arrives, even a synchronous one.
        observer.onSubscribe(emitter);
        try {
            source.accept(emitter);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            emitter.onError(e);
        }
    }

    /** Passes on the first result only, and none once disposed. */
    public static final class Once extends SerialDisposable {
        private final Observer downstream;

        Once(Observer downstream) {
            this.downstream = downstream;
        }

        public void onSuccess(Object value) {
            if (getAndSet(DISPOSED) != DISPOSED) {
                downstream.onSuccess(value);
            }
        }

        public void onError(Throwable e) {
            if (getAndSet(DISPOSED) != DISPOSED) {
                downstream.onError(e);
            }
        }
    }
}
