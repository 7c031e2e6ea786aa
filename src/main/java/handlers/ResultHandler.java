package handlers;

/** Passes a result (null allowed) on. */
public interface ResultHandler {
    /**
     * The result may be null, and handlers must accept that.
     */
    void handleResult(Object result);
}
