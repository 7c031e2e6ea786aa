/*
 * Sets up a processor whose surface work runs on the GL thread of the given looper. The
 * constructor wraps the looper in a Handler and builds a GlExecutor on it, then queues the
 * renderer's init ahead of any surface task. Each new input or output surface goes to a
 * TaskDispatcher (kind 14 or 13) on that same executor. Each frame-available callback only
 * increments frameCount.
 */
package processing;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import app.tasks.TaskDispatcher;

import camera.SurfaceRequestInfo;

import executors.GlExecutor;

import java.util.LinkedHashMap;
import java.util.Map;

/** Takes input surfaces and output surfaces and renders on the GL thread of glLooper. */
public class GlSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final Handler glHandler;
    public final GlExecutor glExecutor;
    public final GlRenderer renderer = new GlRenderer();
    public final Map outputSurfaces = new LinkedHashMap();
    public int inputSurfaceCount;
    public int frameCount;

    public GlSurfaceProcessor(Looper glLooper) {
        glHandler = new Handler(glLooper);
        glExecutor = new GlExecutor(glHandler);
        // Queued first, so surface tasks sent through this executor come after it; checkGlThread
        // later compares against the thread init records.
        glExecutor.execute(renderer::init);
    }

    public void onInputSurface(SurfaceRequestInfo request) {
        glExecutor.execute(new TaskDispatcher(this, 14, request));
    }

    public void onOutputSurface(ProcessorSurfaceOutput output) {
        glExecutor.execute(new TaskDispatcher(this, 13, output));
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        frameCount++;
    }
}
