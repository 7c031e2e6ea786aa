package backnav;

import android.window.OnBackInvokedDispatcher;

/** Handles back navigation through the window's back invoker it is linked to. */
public class BackDispatcher {
    /**
     * Stays null until BackAwareActivity.addObserverForBackInvoker links it to an activity.
     */
    public OnBackInvokedDispatcher invoker;
}
