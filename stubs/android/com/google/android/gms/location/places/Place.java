package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for the old Places API's Place: a place picked in the stand-in picker. The stand-in's
 * places need no third-party attributions.
 */
public final class Place {
    private final String address;
    private final LatLng latLng;

    public Place(String address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public CharSequence getAttributions() {
        return null;
    }
}
