package app.engine;

/** The engine's native side; it is not here, so prefetches are counted. */
public class EngineJni {
    public int fontManagerPrefetches;

    /**
     * Repeated calls each count; nothing merges them.
     */
    public void prefetchDefaultFontManager() {
        fontManagerPrefetches++;
    }
}
