package app.emoji;

import android.content.Context;

import app.fonts.FontRequestResult;
import app.util.EmojiCompatCallback;

import java.util.concurrent.Callable;

/** Loads the emoji font (RunnableTask type 3) and tells the callback. */
public class EmojiCompatLoader {
    public final Object lock = new Object();
    public final Context context;
    /**
     * Guarded by lock. It is null after cleanUp, so read it under the lock before calling it.
     */
    public EmojiCompatCallback callback;
    private final Callable<FontRequestResult> fontProvider;

    public EmojiCompatLoader(Context context, Callable<FontRequestResult> fontProvider, EmojiCompatCallback callback) {
        this.context = context;
        this.fontProvider = fontProvider;
        this.callback = callback;
    }

    /** Asks the font provider for the emoji font. */
    public FontRequestResult fetchFonts() throws Exception {
        // Runs the provider on the caller's thread, and its exceptions pass straight through.
        return fontProvider.call();
    }

    /** Ends the load: the callback is not told again. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
