package backnav;

import androidx.fragment.app.M_2;

public class BackAwareActivity {
    /** Links dispatcher to the activity's back invoker. */
    public static void _access$addObserverForBackInvoker(M_2 activity, BackDispatcher dispatcher) {
        dispatcher.invoker = activity.getOnBackInvokedDispatcher();
    }
}
