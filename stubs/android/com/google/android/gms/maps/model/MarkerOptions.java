package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' MarkerOptions: the position and title of a marker to add.
 */
public final class MarkerOptions {
    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** The marker these options describe. */
    public Marker toMarker() {
        Marker marker = new Marker();
        marker.setPosition(position);
        return marker;
    }
}
