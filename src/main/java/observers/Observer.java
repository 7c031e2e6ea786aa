package observers;

import disposables.Disposable;

/** Gets a handle first, then one end: completion, an error, or (from a single) a value. */
public interface Observer {
    void onSubscribe(Disposable d);

    void onComplete();

    void onError(Throwable e);

    /** Where a completable is expected, a single's value only tells that it ended. */
    default void onSuccess(Object value) {
        // A completable takes no value, so a single's value is dropped and counted as completion.
        onComplete();
    }
}
