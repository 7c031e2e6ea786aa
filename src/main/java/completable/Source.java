package completable;

import observers.Observer;

/** Starts its work anew for each observer. */
public interface Source {
    /**
     * Observers expect onSubscribe first, then at most one end.
     */
    void subscribe(Observer observer);
}
