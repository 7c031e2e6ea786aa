/*
 * Holds one shared source that completes at once for every subscriber.
 */
package completable;

public final class Completables {
    /** Completes at once. */
    public static final Source EMPTY = observer -> {
        observer.onSubscribe(() -> { });
        observer.onComplete();
    };
}
