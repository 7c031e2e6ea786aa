package app.channel;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

import callback.ValueConsumer;

/** A request for a surface of the given resolution; the frame producer draws into the surface provided. */
public class TextureRenderer {
    public final Size resolution;
    public Surface surface;
    public Executor executor;
    public ValueConsumer onReleased;

    public TextureRenderer(Size resolution) {
        this.resolution = resolution;
    }

    /**
     * Replaces any earlier provider; only the latest one is told on release.
     */
    public void provideSurface(Surface surface, Executor executor, ValueConsumer onReleased) {
        this.surface = surface;
        this.executor = executor;
        this.onReleased = onReleased;
    }

    /** Ends the request: the surface is no longer used, and its provider gets the result through its executor. */
    public void release(Object result) {
        // provideSurface must come first, since executor is null until then. The callback runs on
        // the provider's executor.
        executor.execute(() -> onReleased.accept(result));
    }
}
