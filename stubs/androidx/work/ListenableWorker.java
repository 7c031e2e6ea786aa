// Stand-in for WorkManager's ListenableWorker: the results a worker completes with.
package androidx.work;

public abstract class ListenableWorker {
    public abstract static class Result {
        public static class Retry extends Result {
        }
    }
}
