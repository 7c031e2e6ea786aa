// Stand-in for the Google Maps plug-in's error reply (code, message, details).
package io.flutter.plugins.googlemaps;

public class v_2 extends RuntimeException {
    public final String code;
    public final Object details;

    public v_2(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
