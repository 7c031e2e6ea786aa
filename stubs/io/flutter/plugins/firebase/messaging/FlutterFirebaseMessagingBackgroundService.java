// Stand-in for the messaging plug-in's background service: its background message handler.
package io.flutter.plugins.firebase.messaging;

public class FlutterFirebaseMessagingBackgroundService {
    public static BackgroundHandler flutterBackgroundExecutor = new BackgroundHandler();
}
