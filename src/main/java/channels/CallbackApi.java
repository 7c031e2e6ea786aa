package channels;

/** Sends the map's callbacks on channels named with its suffix. */
public class CallbackApi {
    public Object binaryMessenger;
    public Object channelSuffix;

    /**
     * Both values are kept as given, and neither is checked for null.
     */
    public CallbackApi(Object binaryMessenger, Object channelSuffix) {
        this.binaryMessenger = binaryMessenger;
        this.channelSuffix = channelSuffix;
    }
}
