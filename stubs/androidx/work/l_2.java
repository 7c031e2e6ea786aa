// Stand-in for WorkManager's retry result under its short name.
package androidx.work;

public class l_2 extends ListenableWorker.Result.Retry {
}
