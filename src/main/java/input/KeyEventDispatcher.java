package input;

import android.view.KeyEvent;
import android.view.View;

public class KeyEventDispatcher {
    public final View view;

    public KeyEventDispatcher(View view) {
        this.view = view;
    }

    /**
     * Sends an event no responder handled on to the view.
     */
    public void redispatch(KeyEvent event) {
        // Resends to the view; whether the view handled it is not returned.
        view.dispatchKeyEvent(event);
    }
}
