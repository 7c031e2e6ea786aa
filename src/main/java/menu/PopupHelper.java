package menu;

public class PopupHelper {
    public Popup popup;

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public interface Popup {
        boolean isShowing();

        void dismiss();
    }
}
