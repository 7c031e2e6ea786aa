// Stand-in for WorkManager's default WorkerFactory: builds a worker from its class name.
package androidx.work;

import android.content.Context;

public class WorkerFactory {
    /** The worker built through className's (Context, WorkerParameters) constructor; null when that fails. */
    public ListenableWorker createWorkerWithDefaultFallback(Context context, String className, WorkerParameters params) {
        try {
            return Class.forName(className).asSubclass(ListenableWorker.class)
                    .getConstructor(Context.class, WorkerParameters.class).newInstance(context, params);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
