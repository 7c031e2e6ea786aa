package reactive;

import disposables.Disposable;

import java.util.concurrent.TimeUnit;

/** Runs tasks later on its own threads. */
public interface Scheduler {
    /** Runs r once after the delay; disposing the result cancels a run not yet started. */
    Disposable scheduleDirect(Runnable r, long delay, TimeUnit unit);
}
