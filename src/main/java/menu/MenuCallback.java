/*
 * Told when a submenu opens and when a menu closes, including whether all menus are closing.
 */
package menu;

public interface MenuCallback {
    boolean onOpenSubMenu(MenuModel menu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
