package menuview;

import menu.PopupHelper;

public class OverflowPresenter {
    public boolean overflowMenuShowing;
    public PopupHelper overflowPopup;

    /**
     * Hides the overflow menu; returns whether it was showing.
     */
    public boolean hideOverflowMenu() {
        boolean wasShowing = overflowMenuShowing;
        overflowMenuShowing = false;
        return wasShowing;
    }
}
