/*
 * One pooled socket and its live allocation count; ConnectionPool reports zero allocations as
 * idle.
 */
package app.connection;

import java.net.Socket;

public class PooledConnection {
    public final Socket socket;
    public int allocations;
    /** System.nanoTime() when it went idle. */
    public long idleAtNs = System.nanoTime();

    public PooledConnection(Socket socket) {
        this.socket = socket;
    }
}
