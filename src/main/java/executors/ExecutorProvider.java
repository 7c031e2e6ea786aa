package executors;

import java.util.concurrent.Executor;

public class ExecutorProvider {
    /** Runs each command at once on the calling thread. */
    public static Executor executor() {
        // A direct executor, so exceptions from the command reach the caller.
        return Runnable::run;
    }
}
