package actionbar;

import androidx.appcompat.widget.ActionMenuView;

import menu.MenuModel;

/**
 * A toolbar acting as the window's action bar: its menu view and the window callback that hears
 * about its panels.
 */
public class ToolbarMenuHost {
    public PanelCallback windowCallback;
    public ToolbarWrapper toolbarWrapper;

    public ToolbarMenuHost(PanelCallback windowCallback, ToolbarWrapper toolbarWrapper) {
        this.windowCallback = windowCallback;
        this.toolbarWrapper = toolbarWrapper;
    }

    /**
     * Told as a panel of the toolbar's menu opens or closes; featureId says which panel.
     */
    public interface PanelCallback {
        void onMenuOpened(int featureId, MenuModel menu);

        void onPanelClosed(int featureId, MenuModel menu);
    }

    public static class ToolbarWrapper {
        /**
         * Each wrapper gets its own toolbar, so toolbar is non-null until reassigned.
         */
        public Toolbar toolbar = new Toolbar();
    }

    public static class Toolbar {
        /**
         * Null until set; nothing here creates it.
         */
        public ActionMenuView menuView;
    }
}
