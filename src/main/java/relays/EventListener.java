/*
 * Callback type an EventRelay keeps as its listener for events.
 */
package relays;

public interface EventListener {
    void onEvent(Object event);
}
