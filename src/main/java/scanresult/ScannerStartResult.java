package scanresult;

/** What a started scanner reports: preview size, texture, torch state and camera count. */
public class ScannerStartResult {
    /**
     * Width and height are doubles, not int pixels, and no unit is fixed here.
     */
    public final double width;
    public final double height;
    public final long textureId;
    /**
     * Torch state and camera count are stored as given, without checks.
     */
    public final int currentTorchState;
    public final int numberOfCameras;

    public ScannerStartResult(double width, double height, long textureId, int currentTorchState, int numberOfCameras) {
        this.width = width;
        this.height = height;
        this.textureId = textureId;
        this.currentTorchState = currentTorchState;
        this.numberOfCameras = numberOfCameras;
    }
}
