// Stand-in for the Google Maps plug-in's renderer choice sent back to Dart.
package io.flutter.plugins.googlemaps;

public enum o0_2 {
    LEGACY,
    LATEST
}
