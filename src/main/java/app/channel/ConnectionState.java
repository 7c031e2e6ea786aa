package app.channel;

/** A server channel's connection state. */
public enum ConnectionState {
    /**
     * A ServerChannel's state before any queued change is applied.
     */
    NOT_STARTED,
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
