// Stand-in for Flutter's FlutterRenderer: only its FlutterJNI, which keeps the display listeners.
package io.flutter.embedding.engine.renderer;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterRenderer {
    public final FlutterJNI flutterJNI = new FlutterJNI();
}
