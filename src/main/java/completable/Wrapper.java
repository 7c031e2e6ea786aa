package completable;

import observers.Observer;

/** Subscribes its source anew on each subscribe. */
public final class Wrapper implements Source {
    private final Source source;

    public Wrapper(Source source) {
        this.source = source;
    }

    @Override
    public void subscribe(Observer observer) {
        // Keeps no state, so every subscribe reaches the source again.
        source.subscribe(observer);
    }
}
