package webview;

/** The removal of the strong reference to an instance. */
public class ReferenceRemoval {
    /**
     * Named in the log when the removal's reply reports a failure.
     */
    public long identifier;
}
