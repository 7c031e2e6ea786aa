/*
 * Keeps a volatile delegate that starts as the shared empty ValueProvider. provide hands the new
 * provider to a kind-29 TaskDispatcher, run at once on the calling thread.
 */
package providers;

import app.tasks.TaskDispatcher;

import inject.ValueProvider;
import java.util.function.Consumer;

/** A provider whose delegate is provided later, once. */
public class DeferredProvider {
    public static final ValueProvider EMPTY_DELEGATE = new ValueProvider() {
    };
    public volatile ValueProvider delegate = EMPTY_DELEGATE;
    public Consumer<ValueProvider> handler;

    public void provide(ValueProvider provider) {
        new TaskDispatcher(this, 29, provider).run();
    }
}
