// Stand-in for a CameraX step object (RunnableTask type 12); what b() does is not visible, so it records each run.
package androidx.camera.core.impl;

public class D_2 {
    public int runs;

    public void b() {
        runs++;
    }
}
