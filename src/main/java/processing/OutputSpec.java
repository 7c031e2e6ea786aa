package processing;

/** An output's rotation and whether it is mirrored. */
public final class OutputSpec {
    /**
     * Stored as given. It is neither checked nor normalized here.
     */
    public final int rotationDegrees;
    public final boolean mirroring;

    public OutputSpec(int rotationDegrees, boolean mirroring) {
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
