package callbacks;

/** Passes a result (null allowed) on. */
public interface ResultCallback {
    /**
     * The result may be null, and implementations must accept that.
     */
    void deliver(Object result);
}
