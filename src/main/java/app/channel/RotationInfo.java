package app.channel;

/**
 * Defaults to 0 until set; the value is not checked.
 */
public class RotationInfo {
    /** The source rotation. */
    public int rotationDegrees;
}
