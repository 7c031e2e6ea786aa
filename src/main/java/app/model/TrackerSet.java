package app.model;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The current constraint states: the constraints now unmet, and who is told when one turns unmet. */
public class TrackerSet {
    public final Set<String> unmet = ConcurrentHashMap.newKeySet();
    /**
     * Copy-on-write, so a listener added during a notification hears the next change, not this
     * one.
     */
    public final List<Consumer<String>> listeners = new CopyOnWriteArrayList<>();

    public void markUnmet(String constraint) {
        // add gives false for a constraint already unmet, so listeners hear each one only once.
        if (unmet.add(constraint)) {
            for (final Consumer<String> l : listeners) {
                l.accept(constraint);
            }
        }
    }
}
