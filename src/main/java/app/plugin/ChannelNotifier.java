/*
 * Runs each registered listener in list order on the caller's thread; a listener that throws stops
 * the remaining ones.
 */
package app.plugin;

import java.util.ArrayList;
import java.util.List;

/** A channel's registered listeners. */
public class ChannelNotifier {
    public final List<Runnable> listeners = new ArrayList<>();

    public void notifyListeners() {
        for (final Runnable listener : listeners) {
            listener.run();
        }
    }
}
