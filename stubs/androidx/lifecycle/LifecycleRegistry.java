// Stand-in for androidx.lifecycle's registry: keeps the events dispatched to it, in order.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry {
    public final List<Lifecycle.Event> events = new ArrayList<>();

    /** Dispatches event. */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        // This only records; AndroidX also moves the state and notifies observers.
        events.add(event);
    }
}
