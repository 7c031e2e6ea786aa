// Stand-in for the maps plug-in's message codec: one shared instance.
package io.flutter.plugins.googlemaps;

public class y_2 {
    public static final y_2 d = new y_2();
}
