/*
 * Holds a mutable CameraController reference, null until a caller assigns one.
 */
package app.shared;

import app.camera.CameraController;

public class CameraRef {
    public CameraController camera;
}
