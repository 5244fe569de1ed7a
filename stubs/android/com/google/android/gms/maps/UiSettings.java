package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings. The stand-in map draws no controls and knows only a
 * one-finger drag, so these settings change nothing.
 */
public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
