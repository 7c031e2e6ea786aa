package camera;

import app.channel.TextureRenderer;

/** The camera's handler of a surface request; app.channel.EventConsumer is one. */
public interface SurfaceRequestHandler {
    /**
     * Takes a TextureRenderer, so a SurfaceRequestInfo can be passed as well.
     */
    void onSurfaceRequested(TextureRenderer request);
}
