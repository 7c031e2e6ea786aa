// Stand-in for Flutter's FlutterRenderer: only its engine link, which keeps the display listeners.
package io.flutter.embedding.engine.renderer;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FlutterRenderer {
    public final Engine a = new Engine();

    public static class Engine {
        public final Set<FlutterUiDisplayListener> listeners = new CopyOnWriteArraySet<>();

        public void removeIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
            listeners.remove(listener);
        }
    }
}
