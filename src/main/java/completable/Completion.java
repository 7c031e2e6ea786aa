/*
 * Wraps a completable source so that errors the predicate accepts end the stream as a normal
 * completion. Subscribing passes the upstream handle and completion through unchanged; only
 * onError is filtered, through a new inner observer made for each subscribe.
 */
package completable;

import disposables.Disposable;

import java.util.function.Predicate;

import observers.Observer;

/** Ends as completion also on each error the predicate accepts. */
public final class Completion implements Source {
    private final Source source;
    private final Predicate<Throwable> predicate;

    public Completion(Source source, Predicate<Throwable> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribe(Observer observer) {
        source.subscribe(new Observer() {
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            public void onComplete() {
                observer.onComplete();
            }

            public void onError(Throwable e) {
                // Example: with a predicate that accepts TimeoutException, a timeout reaches the
                // observer as onComplete, while an IOException still arrives through onError.
                if (predicate.test(e)) {
                    observer.onComplete();
                } else {
                    observer.onError(e);
                }
            }
        });
    }
}
