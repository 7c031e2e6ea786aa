// Stand-in for the maps plug-in's tile point.
package io.flutter.plugins.googlemaps;

public class l0_2 {
}
