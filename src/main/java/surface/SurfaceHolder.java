package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import functions.Consumer;

/** Holds a provided Surface and its SurfaceTexture; releases both once the request's result comes. */
public class SurfaceHolder implements Consumer {
    public final Surface surface;
    public final int kind;
    public final SurfaceTexture texture;

    public SurfaceHolder(Surface surface, int kind, SurfaceTexture texture) {
        this.surface = surface;
        this.kind = kind;
        this.texture = texture;
    }

    @Override
    public void accept(Object result) {
        // result is ignored, so both are released whatever the outcome. The surface goes first,
        // then its texture, and kind does not matter.
        surface.release();
        texture.release();
    }
}
