package locationsettings;

/** A location-services check and the pending MethodResult it answers. */
public class SettingsCheck {
    /**
     * The MethodResult to answer, kept as Object; null until assigned.
     */
    public Object result;
}
