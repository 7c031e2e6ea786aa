package holders;

import functions.ActionConsumer;

import java.util.concurrent.CopyOnWriteArrayList;

/** An observable value, set from any thread; each set reaches the observers, even of an equal value. */
public class MutableState {
    private final CopyOnWriteArrayList<ActionConsumer> observers = new CopyOnWriteArrayList<>();
    /**
     * volatile, so getValue on any thread sees the latest set.
     */
    private volatile Object value;

    public MutableState(Object initial) {
        value = initial;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        // Stored before notifying, so observers that read getValue see the new value.
        this.value = value;
        for (ActionConsumer observer : observers) {
            observer.accept(value);
        }
    }

    public void observe(ActionConsumer observer) {
        observers.add(observer);
    }
}
