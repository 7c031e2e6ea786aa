package relays;

/** Passes events on to its listener. */
public class EventRelay {
    /**
     * Null until set. Events pass on only through this listener.
     */
    public EventListener listener;
}
