package com.selnotec.restrokings.Adapter;

import android.support.v4.app.FragmentManager;

/**
 * The offer tabs of the cloud-kitchen side: the app's own promo codes, then the kitchens' offers.
 */
public class RestrokingAndCloudKitchenAdapter extends SectionsPagerAdapter {

    public RestrokingAndCloudKitchenAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Restro Kings" : "Cloud Kitchen";
    }
}
