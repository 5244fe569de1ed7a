/*
 * Hosts the main screen: a bottom navigation bar swaps four fragments in content_frame, and an
 * order-tracking strip links to Tracking. The home tab empties the fragment back stack, while the
 * offer, search and account tabs each push one entry. Back from any other tab reselects home, so
 * back from home leaves the activity. Delivery_Status_API, once started, polls track_your_order
 * every three seconds and shows the tracking strip only while the server answers success.
 */
package com.selnotec.restrokings.Activity;

import android.content.Intent;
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

import com.selnotec.restrokings.Fragment.AllOfferFragment;
import com.selnotec.restrokings.Fragment.RestokingsHomeScreen;
import com.selnotec.restrokings.Fragment.SearchFragment;
import com.selnotec.restrokings.Fragment.SettingFragment;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.WebServiceHandler;
import com.selnotec.restrokings.constants.GPSTracker;
import com.selnotec.restrokings.constants.PreferenceConnector;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class BottomNavigation extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private FragmentManager fm;
    private BottomNavigationView navigation;
    private GPSTracker gpsTracker;
    /**
     * Not assigned anywhere in this class, so both stay 0.0 and every fragment bundle carries the
     * string "0.0" for each coordinate.
     */
    private double latitude, longitude;
    private TextView trackingOrder;
    private LinearLayout trackingLayout;
    private String longitude1, latitude1, address, AddressArea, manuallylocation = "",Order_id,status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_navigation);

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        trackingOrder = (TextView)findViewById(R.id.trackingOrder);
        trackingLayout = (LinearLayout)findViewById(R.id.trackingLayout);
        // The activity itself handles the tracking strip's click in onClick at the end.
        trackingLayout.setOnClickListener(this);

        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) navigation.getLayoutParams();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Whether or not the launch intent has extras, the home fragment is installed without a
        // back stack entry, so back on first launch leaves the activity.
        if (getIntent().getExtras() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("latitude", "" + latitude);
            bundle.putString("longitude", "" + longitude);
            Fragment fragment = new RestokingsHomeScreen();
            fragment.setArguments(bundle);
            fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Every tab uses the same tag "check", so a lookup by that tag finds whichever
            // fragment is current.
            ft.replace(R.id.content_frame, fragment, "check");
            ft.commit();
        }
        else
        {
            Bundle bundle = new Bundle();
            bundle.putString("latitude", "" + latitude);
            bundle.putString("longitude", "" + longitude);
            Fragment fragment = new RestokingsHomeScreen();
            fragment.setArguments(bundle);
            fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.content_frame, fragment, "check");
            ft.commit();
        }
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    // Clears both back stacks: the framework manager's top entry, and with a null
                    // name and POP_BACK_STACK_INCLUSIVE every entry of the support manager, so
                    // home becomes the root again.
                    getFragmentManager().popBackStack();
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Bundle bundle = new Bundle();
                    bundle.putString("latitude", "" + latitude);
                    bundle.putString("longitude", "" + longitude);
                    Fragment fragment = new RestokingsHomeScreen();
                    fragment.setArguments(bundle);
                    fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.content_frame, fragment, "check");
                    ft.commit();
                    // Returning true marks the tab as selected in the bar; home leaves the
                    // tracking strip as it was, while the other tabs hide it.
                    return true;
                case R.id.navigation_offer:
                    // The other tabs add their replace to the back stack, but onBackPressed below
                    // turns back into a home selection instead of popping those entries.
                    trackingLayout.setVisibility(View.GONE);
                    Fragment allOfferFragment = new AllOfferFragment();
                    fm = getSupportFragmentManager();
                    FragmentTransaction ft1 = fm.beginTransaction();
                    ft1.replace(R.id.content_frame, allOfferFragment, "check");
                    ft1.addToBackStack(null);
                    ft1.commit();
                    return true;
                case R.id.navigation_notifications:
                    trackingLayout.setVisibility(View.GONE);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("latitude", "" + latitude);
                    bundle1.putString("longitude", "" + longitude);
                    Fragment fragment1 = new SearchFragment();
                    fragment1.setArguments(bundle1);
                    fm = getSupportFragmentManager();
                    FragmentTransaction ft2 = fm.beginTransaction();
                    ft2.replace(R.id.content_frame, fragment1, "check");
                    ft2.addToBackStack(null);
                    ft2.commit();
                    return true;
                case R.id.navigation_account:
                    trackingLayout.setVisibility(View.GONE);
                    Fragment settingFragment = new SettingFragment();
                    fm = getSupportFragmentManager();
                    FragmentTransaction ft3 = fm.beginTransaction();
                    ft3.replace(R.id.content_frame, settingFragment, "check");
                    ft3.addToBackStack(null);
                    ft3.commit();
                    return true;
            }
            // Unknown ids return false, which leaves the bar's selection unchanged.
            return false;
        }
    };

    @Override
    public void onBackPressed() {
        // From another tab, selecting home runs the listener above, which empties the back stack
        // and shows the home fragment; from home the default back finishes the activity.
        if (navigation.getSelectedItemId() == R.id.navigation_home) {
            super.onBackPressed();
        } else
            navigation.setSelectedItemId(R.id.navigation_home);
    }

    /**
     * Background check of the current order's delivery status; an AsyncTask runs only once, so
     * onPostExecute starts a fresh instance, and one execute keeps rescheduling every three
     * seconds.
     */
    public class Delivery_Status_API extends AsyncTask<Void, String, String> {
        private ArrayList<NameValuePair> params;
        private String Order_id;

        public Delivery_Status_API(String order_id) {
            // The stored id is only handed on to the next poll; the request itself reads
            // Order_number from preferences in onPreExecute.
            this.Order_id = order_id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            params = new ArrayList<>();
            try {
                // Read on each poll, so a changed Order_number preference takes effect on the next
                // cycle.
                params.add(new BasicNameValuePair("order_id", PreferenceConnector.readString(BottomNavigation.this,"Order_number","")));
            } catch (Exception e) {
            }
        }

        /**
         * Runs on a worker thread; the returned string is delivered to onPostExecute on the main
         * thread.
         */
        @Override
        protected String doInBackground(Void... voids) {

            // Making a request to url and getting response
            return new WebServiceHandler().makeServiceCall(WebServiceDetails.WS_URL + "track_your_order", WebServiceHandler.POST, params);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                Handler handler = new Handler(Looper.getMainLooper());
                // The next poll is scheduled on the main looper, 3000 ms ahead, before the result
                // is parsed, so a bad reply or failed parse does not stop polling.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only a hint to the runtime to collect before each new poll.
                        System.gc();
                        new Delivery_Status_API(Order_id).execute();
                    }
                }, 3000);
            } catch (Exception e) {
                e.printStackTrace();

            }

            try{
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.optString("message");

                // Only the exact message "success" shows the strip; "unsuccess" and any other
                // value hide it, and a reply that fails to parse leaves it as it was.
                if(message.equals("success")){
                    trackingLayout.setVisibility(View.VISIBLE);
                }
                else if(message.equals("unsuccess")){
                    trackingLayout.setVisibility(View.GONE);
                }
                else{
                    trackingLayout.setVisibility(View.GONE);
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.trackingLayout :
                // Starts Tracking on top of this activity with no extras.
                Intent intent=new Intent(BottomNavigation.this, Tracking.class);
                startActivity(intent);
                break;
        }
    }
}
