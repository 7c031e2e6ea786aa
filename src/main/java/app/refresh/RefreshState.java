package app.refresh;

/** Whether a refresh is already posted. */
public class RefreshState {
    /**
     * Starts false, meaning no refresh is posted.
     */
    public boolean scheduled;
}
