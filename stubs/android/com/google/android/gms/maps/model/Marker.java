package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' Marker: nothing is drawn; it keeps its position and rotation.
 */
public final class Marker {
    private LatLng position;
    private float rotation;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
