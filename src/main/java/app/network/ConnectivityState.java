/*
 * Two values describing network reachability: connected or disconnected.
 */
package app.network;

public enum ConnectivityState {
    CONNECTED,
    DISCONNECTED;
}
