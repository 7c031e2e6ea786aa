package app.media;

import java.io.Closeable;
import java.io.IOException;

/** A media source held open until closed; closing again does nothing. */
public class MediaResource {
    private final Closeable source;
    private boolean closed;

    public MediaResource(Closeable source) {
        this.source = source;
    }

    public void close() {
        if (closed) {
            return;
        }
        // Set before closing, so a second call does not retry a close that failed.
        closed = true;
        try {
            source.close();
        } catch (IOException ignored) {
        }
    }
}
