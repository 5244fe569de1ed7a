/*
 * Tab screen for the CloudkitchenBottomNavigation activity. It fills a ViewPager from a
 * RestrokingAndCloudKitchenAdapter, links a TabLayout to it, and restyles the host's support
 * action bar with a back arrow and a custom title view loaded with a Poppins font. The action bar
 * is fetched in onCreateView before setupActionBar uses it, and setUpUi needs the inflated view,
 * so onCreateView keeps that order.
 */
package com.selnotec.restrokings.Fragment;

import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.selnotec.restrokings.Activity.CloudkitchenBottomNavigation;
import com.selnotec.restrokings.Adapter.RestrokingAndCloudKitchenAdapter;
import com.selnotec.restrokings.R;

public class CloudKitchenAllOfferFragment extends Fragment {
    private View view;
    private ActionBar actionBar;
    private TextView titleTV;
    FragmentManager fm;
    FragmentTransaction ft;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;


    /**
     * The framework needs this public no-argument constructor to recreate the fragment after a
     * configuration change.
     */
    public CloudKitchenAllOfferFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.tab_fragment_layout, container, false);
        // The cast only succeeds when the host is CloudkitchenBottomNavigation; any other activity
        // throws ClassCastException here.
        actionBar = ((CloudkitchenBottomNavigation) getActivity()).getSupportActionBar();
        actionBar.setTitle("Restro Kings");
        // This sets a flag on the host window that lasts beyond this fragment, since nothing here
        // clears it.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON, WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setupActionBar();
        setUpUi();
        return view;
    }


    public void setUpUi() {
        // The pages are created through the child manager, so they are owned by this fragment and
        // go away along with it.
        RestrokingAndCloudKitchenAdapter mAdapter = new RestrokingAndCloudKitchenAdapter(getChildFragmentManager());

        mViewPager = view.findViewById(R.id.viewpager);
        mViewPager.setAdapter(mAdapter);

        mTabLayout = view.findViewById(R.id.tabs);
        // The tabs are created from the adapter's pages, and each tab takes its label from the
        // adapter's page title.
        mTabLayout.setupWithViewPager(mViewPager);
    }



    private void setupActionBar() {
        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(),R.color.colorwhite));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);

        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Only the title bit is turned off, which undoes the earlier
        // setDisplayShowTitleEnabled(true), so the custom view carries the title text.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // There is no parent here, so the size of the custom view comes from the MATCH_PARENT
        // layout params passed to setCustomView.
        View mCustomView = mInflater.inflate(R.layout.title_bar_view, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_txt);
        mTitleTextView.setText("Restro Kings");
        // The font file is read from assets each time the screen is built; createFromAsset throws
        // if the file is missing.
        mTitleTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(mCustomView, lp);
    }
}
