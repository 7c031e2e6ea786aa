package runnables;

import android.net.ConnectivityManager;

import monitor.NetworkMonitor;

import tasks.UpdateTask;

import util.Lists;

/** Kind 7 (the only one): after a loss, reports whatever network is active by then. */
public final class DelayedReset implements Runnable {
    private final NetworkMonitor monitor;

    public DelayedReset(int kind, NetworkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        ConnectivityManager cm = monitor.connectivity.manager;
        // Reads the active network when this runs, not when it was scheduled. Null capabilities
        // yield ["none"]. The update runs synchronously.
        new UpdateTask(monitor, 17, Lists.collect(cm.getNetworkCapabilities(cm.getActiveNetwork()))).run();
    }
}
