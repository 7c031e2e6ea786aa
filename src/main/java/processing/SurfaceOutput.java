package processing;

import completer.Completer;

/** An output surface; its close completer is settled when its close finishes. */
public class SurfaceOutput {
    /**
     * Null until assigned; nothing in this class completes it.
     */
    public Completer<Object> closeCompleter;
}
