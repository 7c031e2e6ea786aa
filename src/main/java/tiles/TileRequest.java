package tiles;

/** A tile asked of a provider at a zoom; gets the tile or an error. */
public class TileRequest {
    public Object provider;
    public int zoom;
    /**
     * Both start null, and a reply sets one of them.
     */
    public Object tile;
    public Exception error;

    public TileRequest(Object provider, int zoom) {
        this.provider = provider;
        this.zoom = zoom;
    }
}
