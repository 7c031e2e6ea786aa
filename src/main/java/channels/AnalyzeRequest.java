package channels;

/** An image analysis waiting for its answer. */
public class AnalyzeRequest {
    /**
     * Null until set; this class does not fix the result's type.
     */
    public Object pendingResult;
}
