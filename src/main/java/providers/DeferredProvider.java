package providers;

import app.tasks.TaskDispatcher;

import inject.ValueProvider;

/** A provider whose delegate is provided later, once. */
public class DeferredProvider {
    public static final ValueProvider EMPTY_DELEGATE = new ValueProvider() {
    };
    public volatile ValueProvider delegate = EMPTY_DELEGATE;
    public Object handler;

    public void provide(ValueProvider provider) {
        new TaskDispatcher(this, 29, provider).run();
    }
}
