package app.connection;

import app.tasks.RunnableTask;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.concurrent.Executor;

/** Pooled connections; RunnableTask type 25 is its cleanup loop, which locks and waits on the pool. */
public class ConnectionPool {
    /**
     * ArrayDeque is not thread-safe, so touch it only while holding the pool's lock.
     */
    public final Collection<PooledConnection> connections = new ArrayDeque<>();
    public final long keepAliveDurationNs;
    public final int maxIdleConnections;
    public boolean cleanupRunning;

    public ConnectionPool(int maxIdleConnections, long keepAliveDurationNs) {
        // The cleanup loop spins or never stops with these.
        if (keepAliveDurationNs <= 0 || maxIdleConnections < 0) {
            throw new IllegalArgumentException();
        }
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDurationNs = keepAliveDurationNs;
    }

    /** Adds connection, starting the cleanup on executor unless it runs. */
    public synchronized void put(PooledConnection connection, Executor executor) {
        connections.add(connection);
        // Nothing here resets cleanupRunning, so cleanup starts once until something else clears
        // the flag.
        if (!cleanupRunning) {
            cleanupRunning = true;
            executor.execute(new RunnableTask(25, this));
        }
    }

    /** Live allocations on connection; 0 = idle. */
    public int pruneAndGetAllocationCount(PooledConnection connection, long nowNs) {
        // Returns the stored count unchanged; nowNs does not affect the result.
        return connection.allocations;
    }
}
