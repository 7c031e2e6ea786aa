package camera;

import android.util.Size;
import android.view.Surface;

import functions.ValueConsumer;

import java.util.concurrent.Executor;

/** A request for a surface of a resolution; the provided surface is released through onReleased on executor. */
public class SurfaceRequestInfo {
    public final Size resolution;
    public Surface surface;
    public Executor executor;
    public ValueConsumer onReleased;

    public SurfaceRequestInfo(Size resolution) {
        this.resolution = resolution;
    }

    public void provideSurface(Surface surface, Executor executor, ValueConsumer onReleased) {
        this.surface = surface;
        this.executor = executor;
        this.onReleased = onReleased;
    }
}
