// Stand-in for WorkManager's WorkerParameters: what a worker is built with.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

public class WorkerParameters {
    /**
     * Public fields here, unlike WorkManager, which exposes getters such as getId().
     */
    public final UUID id;
    public final Data inputData;
    public final WorkerFactory workerFactory;
    public final Executor backgroundExecutor;

    public WorkerParameters(UUID id, Data inputData, WorkerFactory workerFactory, Executor backgroundExecutor) {
        this.id = id;
        this.inputData = inputData;
        this.workerFactory = workerFactory;
        this.backgroundExecutor = backgroundExecutor;
    }
}
