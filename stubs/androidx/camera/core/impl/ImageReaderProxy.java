// Stand-in for CameraX's image reader (a camera device): gives its newest image and announces new ones.
package androidx.camera.core.impl;

import androidx.camera.core.ImageProxy;

public interface ImageReaderProxy {
    /** The newest available image, or null; IllegalStateException when no image can be taken. */
    ImageProxy acquireLatestImage();

    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy imageReader);
    }
}
