package com.selnotec.restrokings.Activity;

/**
 * Tracking for a cloud-kitchen order: its items show on CloudKitchenSummry and back leads to the
 * cloud-kitchen home.
 */
public class CloudKitchenTracking extends Tracking {

    @Override
    protected Class<?> orderScreen() {
        return CloudKitchenSummry.class;
    }

    @Override
    protected Class<?> homeScreen() {
        return CloudkitchenBottomNavigation.class;
    }
}
