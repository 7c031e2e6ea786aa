// Stand-in for a CameraX step object (RunnableTask's default type); what a() does is not visible, so it records each run.
package androidx.camera.core.impl;

public class i_2 {
    public int runs;

    public void a() {
        runs++;
    }
}
