/*
 * Four lifecycle states of a connection, from not started to connected.
 */
package app.network;

public enum ConnectionState {
    NOT_STARTED,
    DISCONNECTED,
    CONNECTING,
    CONNECTED;
}
