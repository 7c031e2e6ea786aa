package camera;

import android.util.Size;

import app.channel.TextureRenderer;

/** The camera's name for a surface request: the same thing as TextureRenderer. */
public class SurfaceRequestInfo extends TextureRenderer {
    /**
     * Adds nothing of its own; the resolution goes straight to TextureRenderer.
     */
    public SurfaceRequestInfo(Size resolution) {
        super(resolution);
    }
}
