package processing;

import completer.Completer;

/** A surface provided later; it settles the completer's future then. */
public class SettableSurface {
    /**
     * Null until assigned; this class never sets or completes it.
     */
    public Completer<Object> completer;
}
