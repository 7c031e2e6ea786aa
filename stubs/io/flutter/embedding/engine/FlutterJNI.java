// Stand-in for Flutter's FlutterJNI: only the display listeners that it keeps.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FlutterJNI {
    public final Set<FlutterUiDisplayListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * No main-thread check here, unlike Flutter's FlutterJNI.
     */
    public void removeIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        listeners.remove(listener);
    }
}
