package channels;

/** Sends the map's callbacks on channels named with its suffix. */
public class CallbackApi {
    public Object binaryMessenger;
    public Object channelSuffix = "";
}
