package actions;

import app.network.ConnectionManager;

import functions.ActionConsumer;

import sources.Lift;

/** Kind 10 (the only one): connects with the snapshot; the emitter ends as the socket opens or fails. */
public final class Step implements ActionConsumer {
    private final ConnectionManager owner;
    private final Object snapshot;

    /**
     * kind is not stored, so every kind behaves the same.
     */
    public Step(ConnectionManager owner, int kind, Object snapshot) {
        this.owner = owner;
        this.snapshot = snapshot;
    }

    @Override
    public void accept(Object emitter) {
        // The emitter must be a Lift.Once, or the cast throws ClassCastException.
        owner.connect(snapshot, (Lift.Once) emitter);
    }
}
