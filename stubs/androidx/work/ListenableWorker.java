// Stand-in for WorkManager's ListenableWorker: a worker built from a context and its parameters, started by startWork.
package androidx.work;

import android.content.Context;

import app.concurrent.ObservableFuture;

import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class ListenableWorker {
    private final Context context;
    private final WorkerParameters params;

    /**
     * No null checks here; WorkManager rejects a null context or null parameters.
     */
    public ListenableWorker(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public UUID getId() {
        return params.id;
    }

    public Data getInputData() {
        return params.inputData;
    }

    public WorkerFactory getWorkerFactory() {
        return params.workerFactory;
    }

    public Executor getBackgroundExecutor() {
        return params.backgroundExecutor;
    }

    /** Starts the work; the future completes with its Result. */
    public abstract ObservableFuture startWork();

    /** What a worker's future holds. */
    public abstract static class Result {
        public static class Failure extends Result {
        }

        public static class Retry extends Result {
        }
    }
}
