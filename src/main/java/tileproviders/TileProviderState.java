package tileproviders;

/** A tile overlay's provider, asking the map's callback API for tiles. */
public class TileProviderState {
    public Object callbackApi;
    public Object tileOverlayId;

    /**
     * Keeps both as given. tileOverlayId names the overlay its tiles are for.
     */
    public TileProviderState(Object callbackApi, Object tileOverlayId) {
        this.callbackApi = callbackApi;
        this.tileOverlayId = tileOverlayId;
    }
}
