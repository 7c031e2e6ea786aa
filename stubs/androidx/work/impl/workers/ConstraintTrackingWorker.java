// Stand-in for WorkManager's ConstraintTrackingWorker: runs a delegate worker only while its constraints hold.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.concurrent.ObservableFuture;
import app.futures.SettableResultFuture;
import app.tasks.RunnableTask;

public class ConstraintTrackingWorker extends ListenableWorker {
    /** The worker's result. */
    public final SettableResultFuture future = new SettableResultFuture();
    public final Object lock = new Object();
    /** The constraints became unmet; guarded by lock. */
    public boolean areConstraintsUnmet;
    public final WorkerParameters workerParameters;
    public ListenableWorker delegate;

    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
        workerParameters = params;
    }

    /** Sets up and runs the delegate (RunnableTask type 0) on the background executor. */
    @Override
    public ObservableFuture startWork() {
        getBackgroundExecutor().execute(new RunnableTask(0, this));
        return future;
    }
}
