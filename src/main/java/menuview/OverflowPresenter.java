package menuview;

import menu.PopupHelper;

public class OverflowPresenter {
    public PopupHelper overflowPopup;

    /**
     * Hides the overflow menu; returns whether it was showing.
     */
    public boolean hideOverflowMenu() {
        if (overflowPopup != null && overflowPopup.isShowing()) {
            // popup is non-null here because isShowing checked it.
            overflowPopup.popup.dismiss();
            return true;
        }
        return false;
    }
}
