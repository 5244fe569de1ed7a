/*
 * Wraps a ProgressDialog that cannot be cancelled by back or an outside touch. show replaces the
 * message and only shows the dialog when it is hidden; dismiss does nothing if it is not showing.
 */
package com.selnotec.restrokings.constants;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal "please wait" dialog shown while a request runs.
 */
public class LoadingBar {

    private final ProgressDialog dialog;

    public LoadingBar(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
    }

    public void show(String message) {
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
