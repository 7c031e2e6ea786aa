/*
 * A camera step with no input and no result, run through execute.
 */
package camera;

public interface CameraAction {
    void execute();
}
