package app.media;

import java.util.ArrayList;
import java.util.List;

/** Requests queued until flushed together as one batch into sent. */
public class RequestBatch {
    public final List<Object> queued = new ArrayList<>();
    public final List<List<Object>> sent = new ArrayList<>();
    public boolean flushRequested;

    public void flush() {
        // A copy, so clearing queued leaves the sent batch intact. An empty queue still adds an
        // empty batch.
        sent.add(new ArrayList<>(queued));
        queued.clear();
    }
}
