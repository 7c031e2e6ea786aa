package processing;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import surface.SurfaceHolder;

/** The processor's holder of an input surface and its texture: releases both, and counts the input gone. */
public class InputSurfaceReleaser extends SurfaceHolder {
    private final GlSurfaceProcessor processor;

    public InputSurfaceReleaser(GlSurfaceProcessor processor, SurfaceTexture texture, Surface surface) {
        super(surface, 0, texture);
        this.processor = processor;
    }

    @Override
    public void accept(Object result) {
        // The frame listener is cleared before super releases the surface and texture.
        texture.setOnFrameAvailableListener(null);
        super.accept(result);
        // Counted down only after both have been released.
        processor.inputSurfaceCount--;
    }
}
