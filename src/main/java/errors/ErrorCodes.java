package errors;

/** Error codes reported to callers; toString gives the code, toDescription a sentence for it. */
public enum ErrorCodes {
    locationServicesDisabled("LOCATION_SERVICES_DISABLED", "Location services are disabled."),
    errorWhileAcquiringPosition("ERROR_WHILE_ACQUIRING_POSITION", "An error occurred while acquiring the device's position.");

    private final String code;
    private final String description;

    ErrorCodes(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * The human sentence for the code, for use in error messages.
     */
    public String toDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Gives the code, not the enum name: errorWhileAcquiringPosition gives
        // ERROR_WHILE_ACQUIRING_POSITION.
        return code;
    }
}
