package com.google.android.libraries.places.widget.model;

/**
 * Stand-in for the Places SDK's picker modes. The stand-in picker always fills the screen.
 */
public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
