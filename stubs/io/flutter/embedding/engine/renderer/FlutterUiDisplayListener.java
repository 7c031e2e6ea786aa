// Stand-in for Flutter's FlutterUiDisplayListener: told when the engine starts and stops showing frames.
package io.flutter.embedding.engine.renderer;

public interface FlutterUiDisplayListener {
    void onFlutterUiNoLongerDisplayed();

    void onFlutterUiDisplayed();
}
