package app.network;

import android.util.Log;
import android.util.Pair;

import completable.Source;

import disposables.CompositeDisposable;
import disposables.Disposable;

import holders.MutableState;

import monitor.Connectivity;

import observers.Observer;

import okhttp3.WebSocket;

import sources.Lift;

/**
 * Keeps the chat socket connected: its events go to StateHandler, and a network coming back or a
 * retry signal to StateHandler.apply, whose reconnect is run.
 */
public final class ConnectionManager implements WebSocket.Listener, Observer {
    public final MutableState state = new MutableState(ConnectionState.NOT_STARTED);
    public final MutableState retrySignal = new MutableState(Boolean.FALSE);
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Connectivity connectivity;
    public boolean retry = true;
    public WebSocket socket;
    // What the last connect was made with.
    public Object snapshot;
    private Lift.Once pending;

    public ConnectionManager(Connectivity connectivity) {
        this.connectivity = connectivity;
        // Every connectivity change, and every retrySignal change below, runs a reconnect.
        connectivity.state.observe(v -> reconnect());
        retrySignal.observe(v -> reconnect());
    }

    /**
     * Each call subscribes again, and disposables keeps every subscription.
     */
    private void reconnect() {
        ((Source) new StateHandler(this, 2).apply(connectivity.state.getValue())).subscribe(this);
    }

    /** Opens a socket with snapshot; emitter, if any, ends when it opens or fails. */
    public void connect(Object snapshot, Lift.Once emitter) {
        this.snapshot = snapshot;
        state.setValue(ConnectionState.CONNECTING);
        // Replaces any earlier emitter, so only the latest connect's emitter ends.
        pending = emitter;
        socket = new WebSocket(snapshot, this);
    }

    @Override
    public void onOpen(WebSocket s) {
        // Read before the handler runs, so the emitter ended belongs to this socket even if the
        // handler connects again. An older socket's events end no emitter.
        Lift.Once p = s == socket ? pending : null;
        new StateHandler(this, 2).accept(s);
        if (p != null) {
            p.onSuccess(s);
        }
    }

    @Override
    public void onFailure(WebSocket s, Throwable error) {
        // Same order as onOpen: a stale socket's failure reaches the handler but ends no emitter.
        Lift.Once p = s == socket ? pending : null;
        new StateHandler(this, 0).accept(new Pair<>(s, error));
        if (p != null) {
            p.onError(error);
        }
    }

    @Override
    public void onClosed(WebSocket s) {
        new StateHandler(this, 3).accept(s);
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposables.add(d);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // Reconnect errors are only logged. That chain ends, and the next signal starts a new one.
        Log.e("NetworkManager", "networkStateObserver", e);
    }
}
