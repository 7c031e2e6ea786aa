package backnav;

import androidx.fragment.app.FragmentActivity;

public class BackAwareActivity {
    /** Links dispatcher to the activity's back invoker. */
    public static void addObserverForBackInvoker(FragmentActivity activity, BackDispatcher dispatcher) {
        // Replaces any earlier link, since the dispatcher keeps only one invoker.
        dispatcher.invoker = activity.getOnBackInvokedDispatcher();
    }
}
