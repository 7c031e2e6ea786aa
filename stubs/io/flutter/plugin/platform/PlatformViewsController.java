// Stand-in for Flutter's platform views controller; what finishFrame() does is not visible, so it records each run.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public int runs;

    public void finishFrame(boolean arg) {
        runs++;
    }
}
