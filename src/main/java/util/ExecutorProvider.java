package util;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    /** Runs each command at once on the calling thread. */
    public static Executor directExecutor() {
        // No queue and no thread switch, so a command that throws throws straight to the caller.
        return Runnable::run;
    }
}
