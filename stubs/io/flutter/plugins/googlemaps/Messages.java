// Stand-in for the Google Maps plug-in's messages: its codec, tile point, renderer choice and error reply.
package io.flutter.plugins.googlemaps;

public class Messages {
    /** The plug-in's message codec: one shared instance. */
    public static class PigeonCodec {
        public static final PigeonCodec INSTANCE = new PigeonCodec();
    }

    /** A tile's point. */
    public static class PlatformPoint {
    }

    /** The renderer choice sent back to Dart. */
    public enum PlatformRendererType {
        LEGACY,
        LATEST
    }

    /** An error reply (code, message, details). */
    public static class FlutterError extends RuntimeException {
        public final String code;
        public final Object details;

        public FlutterError(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }
}
