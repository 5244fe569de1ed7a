package com.selnotec.restrokings.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selnotec.restrokings.Fragment.CloudKitchenOffer;
import com.selnotec.restrokings.Fragment.RestrokingsOfferFragment;

/**
 * The offer tabs: the app's own promo codes, then the merchants' offers (all_offers_new answers
 * both, for the stored customer type).
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new RestrokingsOfferFragment() : new CloudKitchenOffer();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Restro Kings" : "Restaurants";
    }
}
