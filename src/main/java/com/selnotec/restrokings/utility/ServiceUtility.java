package com.selnotec.restrokings.utility;

import java.util.Random;

/**
 * Helpers for the CCAvenue payment parameters.
 */
public class ServiceUtility {

    /** The value, or "" for a null one. */
    public static Object chkNull(Object pData) {
        return pData == null ? "" : pData;
    }

    /** A random number between min and max, both included (used as an order id). */
    public static int randInt(int min, int max) {
        return new Random().nextInt(max - min + 1) + min;
    }
}
