package com.paytm.pgsdk.easypay.manager;

import android.content.Context;

/**
 * Stand-in for Paytm's easypay assist manager, of which the app only asks a Context: it gives the
 * running application, or null when there is none.
 */
public class PaytmAssist {
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
