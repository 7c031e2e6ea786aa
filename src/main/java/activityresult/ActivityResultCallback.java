package activityresult;

/** Receives the result of an action started for a result. */
public interface ActivityResultCallback<O> {
    /**
     * O is the result type of the action that was started.
     */
    void onImageActionResult(O result);
}
