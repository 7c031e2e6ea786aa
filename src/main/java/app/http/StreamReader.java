package app.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads line frames from a stream into frames; the first read failure is kept. */
public class StreamReader {
    private final BufferedReader in;
    public final List<String> frames = new ArrayList<>();
    public IOException failure;

    public StreamReader(BufferedReader in) {
        this.in = in;
    }

    /** Reads one frame; false at the end of the stream. */
    public boolean readNextFrame() throws IOException {
        // Blocks until a full line arrives, the stream ends, or reading fails.
        final String frame = in.readLine();
        // readLine gives null at end of stream, and no frame is added then.
        if (frame == null) {
            return false;
        }
        frames.add(frame);
        return true;
    }

    public void onFailure(IOException e) {
        // Later failures are dropped, so callers see the first cause.
        if (failure == null) {
            failure = e;
        }
    }
}
