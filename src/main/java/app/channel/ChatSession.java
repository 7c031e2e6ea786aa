package app.channel;

/** A chat session; what a refresh does is not visible, so it counts them. */
public class ChatSession {
    /**
     * Starts at zero, and only refresh() changes it here.
     */
    public int refreshes;

    public void refresh() {
        refreshes++;
    }
}
