/*
 * Stand-in for Google Maps (stubs/, see README): no served Maps library fits the support library
 * and none draws without Google Play services. It keeps what the app sets and draws nothing.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    /**
     * Tilt and bearing are absent.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
