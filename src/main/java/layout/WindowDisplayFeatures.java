package layout;

/**
 * The display features (folds, hinges) of the window.
 */
public class WindowDisplayFeatures {
}
