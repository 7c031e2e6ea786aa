package tasks;

import java.util.List;

import monitor.NetworkMonitor;

/** Kind 17 (the only one): reports transport names to the monitor. */
public final class UpdateTask implements Runnable {
    private final NetworkMonitor monitor;
    private final List types;

    public UpdateTask(NetworkMonitor monitor, int kind, List types) {
        this.monitor = monitor;
        this.types = types;
    }

    @Override
    public void run() {
        // Sets the list itself, not a copy, on whichever thread runs this task.
        monitor.types.setValue(types);
    }
}
