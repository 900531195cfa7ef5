package com.google.android.gms.maps.model;

/** Test access to what a stand-in marker holds. */
public final class MarkerReader {

    public static LatLng position(Marker marker) {
        return marker.position;
    }

    public static int icon(Marker marker) {
        // 0 means no icon was set, so the marker uses the default one.
        return marker.icon == null ? 0 : marker.icon.resourceId;
    }

    public static boolean draggable(Marker marker) {
        return marker.draggable;
    }
}
