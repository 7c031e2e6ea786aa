// Stand-in for WorkManager's ConstraintTrackingWorker: its lock, unmet-constraints flag and result future.
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;

import app.futures.SettableResultFuture;

import workfutures.SettableResult;

public class ConstraintTrackingWorker extends ListenableWorker {
    public final Object N = new Object();
    /** Set when the constraints became unmet. */
    public volatile boolean O;
    public final SettableResultFuture future = new SettableResultFuture();
    /** The same result future as future. */
    public final SettableResult P = future;
}
