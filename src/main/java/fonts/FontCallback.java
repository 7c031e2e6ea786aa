/*
 * Receives the typeface once a font has been retrieved.
 */
package fonts;

import android.graphics.Typeface;

public interface FontCallback {
    void onFontRetrieved(Typeface typeface);
}
