/*
 * Static helpers that open the same private SharedPreferences file by name on each call, so every
 * screen reads and writes one shared store of string, boolean and int values.
 */
package com.selnotec.restrokings.constants;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session, kept in one SharedPreferences file.
 */
public class PreferenceConnector {

    public static final String PREF_NAME = "restrokings_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String readString(Context context, String key, String defValue) {
        // Returns defValue when the key is absent. A key holding another type, such as one written
        // by writeInteger, makes getString throw ClassCastException.
        return getPreferences(context).getString(key, defValue);
    }

    public static void writeString(Context context, String key, String value) {
        // apply updates memory at once and saves to disk in the background, so a read right after
        // this call sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void writeInteger(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
