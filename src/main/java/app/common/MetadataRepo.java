/*
 * Pairs the emoji typeface with its metadata buffer; both references are final and stored as
 * given, without copying.
 */
package app.common;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/** The emoji typeface and its metadata. */
public final class MetadataRepo {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public MetadataRepo(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
