package tilereplies;

import java.util.List;

import messages.Reply;

import tiles.TileRequest;

/** Kind 18: hands the answer to a tile request, the tile or an error, to the request. */
public class TileReplyHandler implements Reply {
    private final TileRequest request;
    private final String channelName;

    public TileReplyHandler(TileRequest request, int kind, String channelName) {
        this.request = request;
        this.channelName = channelName;
    }

    @Override
    public void onMessageReceived(Object message) {
        List reply = (List) message;
        // Only a one-element reply counts as a tile. A null, empty or longer reply becomes an
        // error naming the channel.
        if (reply != null && reply.size() == 1) {
            // The element itself may be null, and it is stored as the tile anyway.
            request.tile = reply.get(0);
        } else {
            request.error = new IllegalStateException("No tile on channel " + channelName + ": " + reply);
        }
    }
}
