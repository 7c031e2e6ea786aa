// Stand-in for a CameraX state observer: receives each state update.
package androidx.camera.core.impl;

public interface I_2 {
    void d(Object update);
}
