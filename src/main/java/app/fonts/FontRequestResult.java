package app.fonts;

import android.net.Uri;

/** A font provider's answer: status 0 = OK, and the font file. */
public final class FontRequestResult {
    /**
     * 0 means OK. Other values are kept as given and not checked.
     */
    public final int status;
    public final Uri uri;

    public FontRequestResult(int status, Uri uri) {
        this.status = status;
        this.uri = uri;
    }
}
