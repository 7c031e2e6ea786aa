package settings;

/** The answer to a location settings check. */
public class SettingsResponse {
    /**
     * Not set by this class. It can be null, so check before use.
     */
    public SettingsResult result;
}
