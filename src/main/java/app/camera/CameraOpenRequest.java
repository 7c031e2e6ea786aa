/*
 * Holds one camera controller reference, null until a caller assigns it.
 */
package app.camera;

public class CameraOpenRequest {
    public CameraController camera;
}
