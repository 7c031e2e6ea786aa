package settings;

/**
 * A null states means the states are unknown, which is distinct from every source being unusable.
 */
public class SettingsResult {
    /** Null when the states are unknown. */
    public SettingsStates states;
}
