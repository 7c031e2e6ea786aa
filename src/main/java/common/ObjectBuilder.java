package common;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import payload.Payload;
import transport.Priority;
import transport.TransportContext;

/** Builds a TransportContext; as Encoders.encoder it encodes a Payload to bytes. */
public class ObjectBuilder {
    public String backendName;
    public Priority priority;
    public byte[] extras;

    public ObjectBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public Object build() {
        // priority and extras have no setters, so they stay null unless their public fields are
        // set.
        return new TransportContext(backendName, priority, extras);
    }

    /** Writes the payload's text as UTF-8. */
    public void encode(Object payload, OutputStream out) throws IOException {
        // Throws ClassCastException if payload is not a Payload.
        out.write(((Payload) payload).text.getBytes(StandardCharsets.UTF_8));
    }
}
