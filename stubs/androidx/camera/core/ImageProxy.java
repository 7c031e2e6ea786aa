// Stand-in for CameraX's image: an image from a camera's reader, given back by close().
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();
}
