package com.google.android.gms.maps;

import android.support.v4.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

/**
 * Test access to the map stand-in: what it holds, and the user's gestures, which reach the app
 * through the listeners it holds.
 */
public final class MapDriver {

    /**
     * Lives in the maps package so it can read the fields the map classes keep package-private,
     * without getters.
     */
    public static GoogleMap of(Fragment mapFragment) {
        return ((SupportMapFragment) mapFragment).map;
    }

    public static List<Marker> markers(GoogleMap map) {
        return map.markers;
    }

    public static int mapType(GoogleMap map) {
        return map.mapType;
    }

    public static CameraPosition camera(GoogleMap map) {
        return map.cameraPosition;
    }

    public static void tapMarker(GoogleMap map, Marker marker) {
        // A gesture fired before the app has set the matching listener throws a
        // NullPointerException.
        map.onMarkerClickListener.onMarkerClick(marker);
    }

    public static void tap(GoogleMap map) {
        // Taps and long presses always land on the camera's centre.
        map.onMapClickListener.onMapClick(map.cameraPosition.target);
    }

    public static void longPress(GoogleMap map) {
        map.onMapLongClickListener.onMapLongClick(map.cameraPosition.target);
    }
}
