package app.channel;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageReaderProxy;

import java.util.ArrayList;
import java.util.List;

/** Takes the images announced to it from a reader and keeps them. */
class ForwardingImageReader {
    final Object lock = new Object();
    /** Images announced and not yet taken. */
    int pendingImages;
    final List<ImageProxy> images = new ArrayList<>();

    void onImage(ImageReaderProxy reader) {
        synchronized (lock) {
            while (pendingImages > 0) {
                ImageProxy image = reader.acquireLatestImage();
                // No image is ready, so the remaining count waits for the next call.
                if (image == null) {
                    return;
                }
                // Counted down only for an image actually taken, so the count matches what is
                // still owed.
                pendingImages--;
                images.add(image);
            }
        }
    }
}
