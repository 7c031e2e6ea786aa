// Stand-in for Flutter's platform views frame step; what e() does is not visible, so it records each run.
package io.flutter.plugin.platform;

public class n_2 {
    public int runs;

    public void e(boolean arg) {
        runs++;
    }
}
