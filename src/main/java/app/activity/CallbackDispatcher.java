/*
 * Runs each registered callback in list order on the calling thread; one that throws stops those
 * after it.
 */
package app.activity;

import java.util.ArrayList;
import java.util.List;

/** Registered callbacks, run in order when dispatched. */
public class CallbackDispatcher {
    public final List<Runnable> callbacks = new ArrayList<>();

    public static void dispatch(CallbackDispatcher dispatcher) {
        for (final Runnable callback : dispatcher.callbacks) {
            callback.run();
        }
    }
}
