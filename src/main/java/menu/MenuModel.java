package menu;

/**
 * A menu handed to the window callback when its panel opens or closes.
 */
public class MenuModel {
}
