package com.selnotec.restrokings;

import android.app.Application;

/**
 * The application under test (robolectric.properties): it starts the backend stand-in, and points
 * the app at it, before any test touches the app's code.
 */
public class TestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TestApp.SERVER.siteUrl();
    }
}
