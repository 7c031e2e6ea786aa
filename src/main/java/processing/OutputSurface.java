package processing;

/** An output surface and the rotation it is drawn with. */
public class OutputSurface {
    public int rotationDegrees;
    public int targetRotation;

    /**
     * Sets both values together, with no check or normalization.
     */
    public void setRotation(int rotationDegrees, int targetRotation) {
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
    }
}
