package keyevents;

/** Told whether a key event was handled. */
public interface KeyEventResponse {
    /**
     * Takes true when the event was handled, and false otherwise.
     */
    void onKeyEventHandled(boolean handled);
}
