package camera;

/** A change of a camera's state. */
public class CameraStateUpdate {
}
