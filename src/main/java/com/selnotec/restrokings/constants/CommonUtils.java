/*
 * Shows a message in a support AlertDialog whose single OK button only dismisses it; the context
 * must be able to host dialogs.
 */
package com.selnotec.restrokings.constants;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class CommonUtils {

    public static void showAlert(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
