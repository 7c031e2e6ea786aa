package keyboard;

import android.view.KeyEvent;

import input.KeyEventDispatcher;

/**
 * A key event waiting for the replies of its responders.
 */
public class PendingKeyEvent {
    /**
     * Counts the replies still awaited; all fields are public and set by callers.
     */
    public int pendingResponses;
    public boolean handled;
    public KeyEventDispatcher dispatcher;
    public KeyEvent event;
}
