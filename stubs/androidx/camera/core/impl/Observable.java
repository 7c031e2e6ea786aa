// Stand-in for CameraX's Observable: only its Observer, which receives each state update.
package androidx.camera.core.impl;

public interface Observable {
    /**
     * Unlike CameraX's generic Observer, this one has no onError.
     */
    interface Observer {
        void onNewData(Object value);
    }
}
