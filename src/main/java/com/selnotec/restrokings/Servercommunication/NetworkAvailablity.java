/*
 * Reports whether the device has an active network that is both available and connected, returning
 * false when any exception is thrown, including one from a null context.
 */
package com.selnotec.restrokings.Servercommunication;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkAvailablity {
    public static boolean chkStatus(Context context) {
        boolean isConnected;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // The && chain stops at the first null or false, so having no active network yields
            // false rather than a NullPointerException.
            isConnected = (cm.getActiveNetworkInfo() != null
                    && cm.getActiveNetworkInfo().isAvailable() && cm
                    .getActiveNetworkInfo().isConnected());
            return isConnected;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
