package settings;

/** Which location sources are usable. */
public class SettingsStates {
    /**
     * Both default to false, which reads the same as unusable until they are set.
     */
    public boolean gpsUsable;
    public boolean networkLocationUsable;
}
