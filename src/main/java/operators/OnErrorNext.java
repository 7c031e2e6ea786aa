/*
 * Retries a completable source: each error the predicate accepts subscribes the same source again
 * with the same inner observer, while completion and all other errors reach the downstream
 * observer. A single SerialDisposable, given downstream first, holds the handle of the attempt
 * that is running.
 */
package operators;

import completable.Source;

import disposables.Disposable;
import disposables.Disposables;
import disposables.SerialDisposable;

import java.util.function.Predicate;

import observers.Observer;

/** On an error the predicate accepts, subscribes the source again; other errors pass on. */
public final class OnErrorNext implements Source {
    private final Source source;
    private final Predicate<Throwable> predicate;

    public OnErrorNext(Source source, Predicate<Throwable> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribe(Observer observer) {
        // Given downstream before the first subscribe, so disposing it cancels whichever attempt
        // is running.
        SerialDisposable current = new SerialDisposable();
        observer.onSubscribe(current);
        source.subscribe(new Observer() {
            public void onSubscribe(Disposable d) {
                // Each retry's handle replaces the previous one without disposing it; after
                // downstream disposal, any new handle is disposed at once.
                Disposables.replace(current, d);
            }

            public void onComplete() {
                observer.onComplete();
            }

            public void onError(Throwable e) {
                if (!predicate.test(e)) {
                    observer.onError(e);
                } else if (!current.isDisposed()) {
                    source.subscribe(this);
                }
            }
        });
    }
}
