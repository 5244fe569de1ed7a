package com.selnotec.restrokings.Activity;

/**
 * Tracking for a cloud-partner order: its items show on CloudPartnerSummry and back leads to
 * MainActivity, which opens the home of the signed-in customer's type.
 */
public class CloudPartnerTracking extends Tracking {

    @Override
    protected Class<?> orderScreen() {
        return CloudPartnerSummry.class;
    }

    @Override
    protected Class<?> homeScreen() {
        return MainActivity.class;
    }
}
