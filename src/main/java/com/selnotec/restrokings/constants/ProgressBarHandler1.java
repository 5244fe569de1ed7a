package com.selnotec.restrokings.constants;

import android.content.Context;

/**
 * The same spinner as ProgressBarHandler, under the name the list screens use.
 */
public class ProgressBarHandler1 extends ProgressBarHandler {

    public ProgressBarHandler1(Context context) {
        super(context);
    }
}
