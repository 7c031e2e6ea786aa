/*
 * Runs each task by posting it to an Android Handler, and mode picks where the handler comes from.
 * Mode 0 reads it from a HandlerHolder each time, and mode 1 uses a MainLooperHandler built from
 * the given looper.
 */
package thread.handler;

import looper.MainLooperHandler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    // 0 posts through the holder's handler, 1 through an own looper handler
    public final int mode;
	/**
	 * Holds a HandlerHolder in mode 0 and a MainLooperHandler otherwise, and execute casts it to
	 * match.
	 */
	public final Object target;

	public HandlerExecutor(Looper looper) {
		mode = 1;
		target = new MainLooperHandler(looper, 2);
	}

	public HandlerExecutor(HandlerHolder parentScope) {
        mode = 0;
        target = parentScope;
    }
    
    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
        	case 0: {
        		// The handler is read from the holder on each call rather than kept.
        		Handler handler = ((HandlerHolder) target).handler;
                handler.post(runnable);
                break;
        	}
        	default: {
        		MainLooperHandler mainLooperHandler = (MainLooperHandler) target;
                mainLooperHandler.post(runnable);
                break;
        	}
        }
    }
}
