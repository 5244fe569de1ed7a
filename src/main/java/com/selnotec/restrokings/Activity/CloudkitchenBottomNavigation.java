/*
 * Shows a screen with bottom navigation that swaps four fragments into content_frame. It reads the
 * device location once in onCreate and stores it in preferences, together with the geocoded
 * address. It then polls a tracking endpoint every 3 seconds to show or hide a tracking bar, and
 * tapping that bar opens Tracking. The coordinates captured at creation are passed as string
 * arguments to the home and search fragments. The home tab clears the back stack while the other
 * tabs push onto it, and Back returns to home before leaving. The polling chain keeps going
 * through pollHandler until onDestroy sets destroyed and clears the handler.
 */
package com.selnotec.restrokings.Activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Fragment.CloudKitchenAllOfferFragment;
import com.selnotec.restrokings.Fragment.CloudKitchenSearchFragment;
import com.selnotec.restrokings.Fragment.CloudKitchenSettingFragment;
import com.selnotec.restrokings.Fragment.CloudkitchenFragmentHomeScreen;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Servercommunication.WebServiceHandler;
import com.selnotec.restrokings.constants.GPSTracker;
import com.selnotec.restrokings.constants.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class CloudkitchenBottomNavigation extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private BottomNavigationView navigation;
    private FragmentManager fm;
    private TextView trackingOrder;
    private LinearLayout trackingLayout;
    private GPSTracker gpsTracker;
    /**
     * Stays 0.0 when GPSTracker reports no location, so the fragments then receive the string
     * "0.0".
     */
    private double latitude;
    private double longitude;
    private String address;
    private String AddressArea;
    private String Order_id;
    /**
     * Bound to the main looper so that each posted run starts its AsyncTask on the UI thread;
     * onDestroy clears everything posted here.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onDestroy and checked in onPostExecute, so a request still in flight at destruction
     * neither reschedules nor touches the views.
     */
    private boolean destroyed;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Every case replaces content_frame under the same tag "check", so a lookup by that
            // tag finds whichever tab is currently shown.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    getFragmentManager().popBackStack();
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so home becomes
                    // the root; it is not added to the back stack either.
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Bundle bundle = new Bundle();
                    bundle.putString("latitude", "" + latitude);
                    bundle.putString("longitude", "" + longitude);
                    android.support.v4.app.Fragment frag = new CloudkitchenFragmentHomeScreen();
                    frag.setArguments(bundle);
                    fm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction1 = fm.beginTransaction();
                    fragmentTransaction1.replace(R.id.content_frame, frag, "check");

                    fragmentTransaction1.commit();
                    return true;
                case R.id.navigation_offer:
                    // The tracking bar is hidden here, but the next poll result sets its
                    // visibility again whichever tab is shown.
                    trackingLayout.setVisibility(View.GONE);

                    frag = new CloudKitchenAllOfferFragment();
                    fm = getSupportFragmentManager();
                    fragmentTransaction1 = fm.beginTransaction();
                    fragmentTransaction1.replace(R.id.content_frame, frag, "check");
                    // Each tap pushes one entry, so tapping this tab twice leaves two entries;
                    // onBackPressed jumps to home and clears them all anyway.
                    fragmentTransaction1.addToBackStack(null);

                    fragmentTransaction1.commit();
                    return true;
                case R.id.navigation_account:
                    trackingLayout.setVisibility(View.GONE);
                    frag = new CloudKitchenSettingFragment();
                    fm = getSupportFragmentManager();
                    fragmentTransaction1 = fm.beginTransaction();
                    fragmentTransaction1.replace(R.id.content_frame, frag, "check");
                    fragmentTransaction1.addToBackStack(null);

                    fragmentTransaction1.commit();
                    return true;
                case R.id.navigation_notifications:
                    trackingLayout.setVisibility(View.GONE);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("latitude", "" + latitude);
                    bundle1.putString("longitude", "" + longitude);
                    frag = new CloudKitchenSearchFragment();
                    frag.setArguments(bundle1);
                    fm = getSupportFragmentManager();
                    fragmentTransaction1 = fm.beginTransaction();
                    fragmentTransaction1.replace(R.id.content_frame, frag, "check");
                    fragmentTransaction1.addToBackStack(null);

                    fragmentTransaction1.commit();
                    return true;
            }
            // Returning false for an unknown id tells BottomNavigationView not to mark that item
            // selected.
            return false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cloudkitchen_bottom_navigation);
        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        trackingOrder = (TextView) findViewById(R.id.trackingOrder);
        trackingLayout = (LinearLayout) findViewById(R.id.trackingLayout);
        trackingLayout.setOnClickListener(this);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) navigation.getLayoutParams();
        // go back on toolbar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // latitude longitude
        gpsTracker = new GPSTracker(this);
        // When no location is available, the settings alert is shown and latitude and longitude
        // keep their 0.0 defaults.
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            PreferenceConnector.writeString(this, "latitude", "" + latitude);
            PreferenceConnector.writeString(this, "longitude", "" + longitude);

            List<Address> addresses = null;
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                // Asks for at most one result; geocoder failures, such as an IOException, fall
                // through to the catch below and leave the address preferences untouched.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses.size() != 0) {

                    address = addresses.get(0).getAddressLine(0);
                    PreferenceConnector.writeString(this, "Address", "" + address);

                    String address1 = addresses.get(0).getFeatureName();
                    String address2 = addresses.get(0).getLocality();
                    String address3 = addresses.get(0).getSubLocality();

                    // Joins the feature name and the sub-locality with a space, for example "12"
                    // and "Sector 5" give "12 Sector 5"; a null part becomes the text "null".
                    AddressArea = address1 + " " + address3;
                    PreferenceConnector.writeString(this, "AddressArea", "" + AddressArea);
                }

            } catch (Exception e1) {
                e1.printStackTrace();

            }


        } else {
            gpsTracker.showSettingsAlert();
        }

        // Polling starts only here, so if the network is down at creation only the alert is shown
        // and no tracking request is made.
        if (NetworkAvailablity.chkStatus(this)) {
            Order_id = PreferenceConnector.readString(this, "Order_number", "");

            // The Order_id passed in only travels from task to task; each request body reads
            // "Order_number" from preferences again in onPreExecute.
            new Delivery_Status_API(Order_id).execute();

        } else {
            SweetAlertDialog alertDialog = new SweetAlertDialog(this);
            alertDialog.setTitleText("Alert!");
            alertDialog.setContentText("Please check your internet connection");
            alertDialog.show();
        }


        // Both branches commit the same home fragment with the same arguments, so the extras do
        // not change the first screen.
        if (getIntent().getExtras() != null) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("latitude", "" + latitude);
            bundle1.putString("longitude", "" + longitude);

            android.support.v4.app.Fragment frag = new CloudkitchenFragmentHomeScreen();
            frag.setArguments(bundle1);
            fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction1 = fm.beginTransaction();
            fragmentTransaction1.replace(R.id.content_frame, frag, "check");
            fragmentTransaction1.commit();
        } else {
            Bundle bundle1 = new Bundle();
            bundle1.putString("latitude", "" + latitude);
            bundle1.putString("longitude", "" + longitude);

            android.support.v4.app.Fragment frag = new CloudkitchenFragmentHomeScreen();
            frag.setArguments(bundle1);
            fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction1 = fm.beginTransaction();
            fragmentTransaction1.replace(R.id.content_frame, frag, "check");
            fragmentTransaction1.commit();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only trackingLayout is registered with this listener.
            case R.id.trackingLayout:
                startActivity(new Intent(CloudkitchenBottomNavigation.this, Tracking.class));
                break;
        }
    }

    // Polls the order tracking status every 3 seconds and shows the tracking bar while an order is active
    public class Delivery_Status_API extends AsyncTask<Void, String, String> {

        private String response;
        private ArrayList<NameValuePair> params;
        /**
         * Handed unchanged to the successor task created at the next poll.
         */
        private String Order_id;

        public Delivery_Status_API(String Order_id) {
            this.Order_id = Order_id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            params = new ArrayList<>();
            try {

                // The value is read at every poll, so a new stored order number takes effect on
                // the next request.
                params.add(new BasicNameValuePair("order_id", PreferenceConnector.readString(CloudkitchenBottomNavigation.this, "Order_number", "")));
            } catch (Exception e) {
            }
        }

        @Override
        protected String doInBackground(Void... arg0) {


            // Runs on the background thread; the returned string is handed to onPostExecute on the
            // UI thread.
            response = new WebServiceHandler().makeServiceCall(
                    WebServiceDetails.WS_URL + "track_your_order",
                    WebServiceHandler.POST, params);
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Returning before the next run is scheduled is what ends the polling chain after
            // destruction.
            if (destroyed) {
                return;
            }

            try {
                // The next poll is scheduled before the response is parsed, so a bad response does
                // not stop polling. It is posted to the main looper because AsyncTask.execute must
                // be called on the UI thread. Each run schedules exactly one successor until the
                // activity is destroyed.
                Handler handler = pollHandler;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        System.gc();
                        // A fresh task is created each time because one AsyncTask instance can be
                        // executed only once.
                        new Delivery_Status_API(Order_id).execute();
                    }
                }, 3000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A result that cannot be parsed as a JSON object throws, is caught below, and
                // leaves the bar as it was; the next poll is already scheduled.
                JSONObject jsonObject = new JSONObject(result);

                // optString gives "" when "message" is missing, so such a response goes to the
                // last branch and hides the bar.
                String status = jsonObject.optString("message");


                // Only the exact text "success" shows the bar; "unsuccess" and any other value
                // hide it.
                if (status.equals("success")) {
                    trackingLayout.setVisibility(View.VISIBLE);
                } else if (status.equals("unsuccess")) {

                    trackingLayout.setVisibility(View.GONE);

                } else {

                    trackingLayout.setVisibility(View.GONE);

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void onDestroy() {
        destroyed = true;
        // A null token removes every pending callback and message, so a scheduled poll never runs
        // after this point.
        pollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // From any other tab, Back selects home, which runs the home case of the listener and
        // clears the stack; from home it falls back to the default behaviour, which finishes the
        // activity because the stack is empty.
        if(navigation.getSelectedItemId() ==R.id.navigation_home){
            super.onBackPressed();
        }else {
            navigation.setSelectedItemId(R.id.navigation_home);
        }


    }
}
