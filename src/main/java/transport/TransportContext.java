/*
 * A value object naming where events go: a backend name, a Priority and an optional extras byte
 * array. equals and hashCode compare extras by content through Arrays. Contexts built from
 * separate but equal arrays are therefore equal and hash alike. builder only returns a new
 * ObjectBuilder.
 */
package transport;

import java.util.Arrays;
import java.util.Objects;

import common.ObjectBuilder;

/** Where events go: a backend, a priority and optional extras. */
public final class TransportContext {
    public final String backendName;
    public final Priority priority;
    public final byte[] extras;

    public TransportContext(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static ObjectBuilder builder() {
        return new ObjectBuilder();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TransportContext)) {
            return false;
        }
        TransportContext other = (TransportContext) obj;
        return Objects.equals(backendName, other.backendName) && priority == other.priority && Arrays.equals(extras, other.extras);
    }

    @Override
    public int hashCode() {
        // Example: with extras null, Arrays.hashCode gives 0, so the hash is just
        // Objects.hash(backendName, priority) * 31.
        return Objects.hash(backendName, priority) * 31 + Arrays.hashCode(extras);
    }

    @Override
    public String toString() {
        return "TransportContext(" + backendName + ", " + priority + ", " + Arrays.toString(extras) + ")";
    }
}
