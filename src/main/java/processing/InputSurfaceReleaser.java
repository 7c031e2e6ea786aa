package processing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import functions.ValueConsumer;

/** Releases an input surface and its texture once its user is done with it. */
public class InputSurfaceReleaser implements ValueConsumer {
    private final GlSurfaceProcessor processor;
    private final SurfaceTexture texture;
    private final Surface surface;

    public InputSurfaceReleaser(GlSurfaceProcessor processor, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        processor.inputSurfaceCount--;
    }
}
