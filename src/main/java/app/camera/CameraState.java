/*
 * CameraController starts CLOSED, and tryOpen moves it to OPENED or PENDING_OPEN.
 */
package app.camera;

public enum CameraState {
    CLOSED,
    PENDING_OPEN,
    OPENED
}
