package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Stand-in for the Places SDK entry point. The stand-in asks no server, so the key is only
 * remembered as given.
 */
public final class Places {
    private static String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
