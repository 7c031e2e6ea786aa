/*
 * Pairs a stored event's row id with its transport context and event as one immutable value that
 * compares, hashes and prints by all three.
 */
package event.store;

public final class PersistedEvent {
    public final long id;
    public final transport.TransportContext transportContext;
    public final transport.Event event;

    /**
     * The references are stored as given, and both must be non-null for equals and hashCode to
     * work.
     */
    public PersistedEvent(long id, transport.TransportContext transportContext, transport.Event event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PersistedEvent) {
            PersistedEvent persistedEvent = (PersistedEvent) obj;
            return this.id == persistedEvent.id && this.transportContext.equals(persistedEvent.transportContext) && this.event.equals(persistedEvent.event);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // The id is folded into an int, then mixed with the context hash using 1000003 and XORed
        // with the event hash, matching the three fields equals compares.
        return this.event.hashCode() ^ ((((((int) (id ^ (id >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PersistedEvent{id=");
        sb.append(this.id);
        sb.append(", transportContext=");
        sb.append(this.transportContext);
        sb.append(", event=");
        sb.append(this.event);
        sb.append("}");
        return sb.toString();
    }
}
