package app.camera;

/** A camera's state; the device itself is not here, so availability is a flag. */
public class CameraController {
    public CameraState state = CameraState.CLOSED;
    public boolean available = true;
    public Object captureSession = new Object();

    /** Opens the camera if it is available, else waits in PENDING_OPEN. */
    public void tryOpen(boolean fromScheduledReopen) {
        // Availability is read on every call, so a later try opens a camera that has become
        // available.
        state = available ? CameraState.OPENED : CameraState.PENDING_OPEN;
    }

    public void resetCaptureSession() {
        // The new object is not equal to the old one, so an earlier session reference no longer
        // matches.
        captureSession = new Object();
    }
}
