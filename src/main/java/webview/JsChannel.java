package webview;

/** A JavaScript channel whose messages go out through its api. */
public class JsChannel {
    /**
     * Fixed at construction, so a channel never changes the api it sends through.
     */
    public final JsChannelApi api;

    public JsChannel(JsChannelApi api) {
        this.api = api;
    }
}
