// Stand-in for WorkManager's Result.Retry under its short name.
package androidx.work;

public class l_2 extends ListenableWorker.Result.Retry {
}
