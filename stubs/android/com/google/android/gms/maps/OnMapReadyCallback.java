package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' ready callback, called by the stand-in SupportMapFragment.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
