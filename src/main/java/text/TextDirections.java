package text;

import app.ui.MenuCallbackHandler;

public final class TextDirections {
    /**
     * First strong character decides; left-to-right when none is found.
     */
    public static final MenuCallbackHandler defaultHeuristic =
            new MenuCallbackHandler(new DirectionAlgorithm() {}, false);
}
