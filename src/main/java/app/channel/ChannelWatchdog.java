package app.channel;

/** A channel's watchdog; what a trigger does is not visible, so it counts them. */
public class ChannelWatchdog {
    /**
     * Starts at zero, and only trigger() changes it here.
     */
    public int triggers;

    public void trigger() {
        triggers++;
    }
}
