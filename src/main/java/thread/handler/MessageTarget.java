package thread.handler;

import app.collections.RequestMap;

/** Holds the tracked requests, if any. */
public class MessageTarget {
    /**
     * Null until set; check it before use.
     */
    public RequestMap requests;
}
