package completable;

import observers.Observer;

/** Kind 1 adapts a completable, kind 2 a single (Observer.onSuccess turns its value into completion). */
public final class Emitter implements Source {
    private final Source source;

    public Emitter(int kind, Object source) {
        this.source = (Source) source;
    }

    @Override
    public void subscribe(Observer observer) {
        // Both kinds subscribe alike; a single's value ends through Observer.onSuccess's default.
        source.subscribe(observer);
    }
}
