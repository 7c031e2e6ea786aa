/*
 * Holds an output surface and the executor and listener that its close is reported through.
 * requestClose reads both under lock. If either is missing, it records a pending request and
 * returns. Otherwise it clears the flag and hands the listener to a kind-15 TaskDispatcher on that
 * executor.
 */
package processing;

import android.view.Surface;

import app.tasks.TaskDispatcher;

import functions.ValueConsumer;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** The processor's output surface (a SurfaceOutput); a close asked for before its listener is set waits for it. */
public class ProcessorSurfaceOutput extends SurfaceOutput {
    public final Object lock = new Object();
    public final Surface surface;
    public Executor listenerExecutor;
    public ValueConsumer closeListener;
    public boolean pendingCloseRequest;
    public boolean closed;

    public ProcessorSurfaceOutput(Surface surface) {
        this.surface = surface;
    }

    public void requestClose() {
        Executor executor;
        AtomicReference listener;
        synchronized (lock) {
            if (listenerExecutor == null || closeListener == null) {
                pendingCloseRequest = true;
                return;
            }
            pendingCloseRequest = false;
            executor = listenerExecutor;
            listener = new AtomicReference<>(closeListener);
        }
        // Executed after leaving the synchronized block, so the executor is never called while
        // lock is held.
        executor.execute(new TaskDispatcher(this, 15, listener));
    }
}
