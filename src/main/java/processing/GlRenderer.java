package processing;

import java.util.HashMap;

/** The processor's renderer: its texture, output surfaces and the thread it was initialized on. */
public class GlRenderer {
    public static final Object NO_OUTPUT_SURFACE = new Object();
    public final HashMap outputSurfaceMap = new HashMap();
    public int textureId;
    private boolean initialized;
    private Thread glThread;

    /** Runs on the GL thread. */
    public void init() {
        // Records the calling thread for checkGlThread. Before init runs, glThread is null, so
        // every checkGlThread call throws.
        glThread = Thread.currentThread();
        initialized = true;
    }

    /**
     * Pass true where init must already have run, and false where it must not have. Any mismatch
     * throws.
     */
    public void checkInitialized(boolean expected) {
        if (initialized != expected) {
            throw new IllegalStateException(expected ? "GlRenderer is not initialized" : "GlRenderer is already initialized");
        }
    }

    public void checkGlThread() {
        if (Thread.currentThread() != glThread) {
            throw new IllegalStateException("Not on the GL thread");
        }
    }
}
