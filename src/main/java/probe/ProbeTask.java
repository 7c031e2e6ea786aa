package probe;

import app.network.MultiNetworkCallback;

import holders.MutableState;

/** On the main thread, tells a kind-1 callback's state whether a network is available. */
public final class ProbeTask implements Runnable {
    private final MultiNetworkCallback callback;
    private final boolean available;

    public ProbeTask(MultiNetworkCallback callback, boolean available) {
        this.callback = callback;
        this.available = available;
    }

    /**
     * The callback's target is cast to MutableState, so a target of any other type throws
     * ClassCastException here.
     */
    @Override
    public void run() {
        ((MutableState) callback.target).setValue(available);
    }
}
