/*
 * Holds an optional popup window; isShowing is false while none is set.
 */
package menu;

import android.widget.PopupWindow;

public class PopupHelper {
    public PopupWindow popup;

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }
}
