/*
 * Runs a polling loop while in the foreground. onResume posts the poll runnable, which queues a
 * status request and a location request and reposts itself. onPause removes it. Both requests go
 * to a Volley queue this activity owns and stops in onDestroy, and both send the order id read
 * once in onCreate. The map arrives asynchronously through onMapReady, and location answers are
 * dropped until it has. The first location answer after that creates the single marker, which
 * later answers move. The two protected screen getters let subclasses swap destinations without
 * touching the polling or map code.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selnotec.restrokings.MapUtils.LatLngInterpolator;
import com.selnotec.restrokings.MapUtils.MarkerAnimation;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Tracks the order stored under the "Order_number" preference: its delivery status and the
 * delivery boy's position on the map, asked for again every 10 s while the screen is in front.
 * "View order" opens the order screen; back from the first screen of a task leads home. The
 * cloud-kitchen variants differ only in those two screens.
 */
public class Tracking extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    /**
     * Milliseconds, as Handler.postDelayed expects, so 10000 is 10 seconds between ticks.
     */
    private static final int POLL_INTERVAL = 10000;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private TextView orderNoTv, statusTv, viewOrderTv;
    private GoogleMap mMap;
    /**
     * Null until the first usable location answer. It decides between adding a marker and
     * animating the existing one.
     */
    private Marker deliveryBoyMarker;
    /**
     * Read once in setupUi. It is an empty string when the preference is absent and is still sent
     * as order_id.
     */
    private String Order_id;
    /**
     * Owned by this screen alone, so stopping it in onDestroy affects no other screen.
     */
    private RequestQueue requestQueue;
    /**
     * Created on the main thread, so it uses the main looper and poll runs on the UI thread.
     * removeCallbacks on the same handler cancels it.
     */
    private final Handler handler = new Handler();
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            DeliveryStatusApi();
            DeliveryBoyApi();
            // The next tick is scheduled right after queueing, not after the answers arrive. A
            // slow server can therefore have answers from two ticks in flight at once.
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A fresh queue per activity instance. The poll's requests depend on it, so it must exist
        // before onResume.
        requestQueue = Volley.newRequestQueue(this);
        setupUi();
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupUi() {
        orderNoTv = (TextView) findViewById(R.id.orderNoTv);
        statusTv = (TextView) findViewById(R.id.statusTv);
        viewOrderTv = (TextView) findViewById(R.id.viewOrderTv);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
        orderNoTv.setTypeface(typeface);
        statusTv.setTypeface(typeface);
        viewOrderTv.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf"));
        viewOrderTv.setOnClickListener(this);

        Order_id = PreferenceConnector.readString(this, "Order_number", "");
        // An empty preference shows as "Order No : " with nothing after it.
        orderNoTv.setText("Order No : " + Order_id);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.trackingMap);
        // The callback arrives later on the main thread. Until then mMap is null and
        // DeliveryBoyApi ignores positions.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is checked once per resume. If offline, only the alert shows and polling
        // stays off until the next onResume.
        if (NetworkAvailablity.chkStatus(this)) {
            // post rather than postDelayed, so the first tick runs at once instead of after 10 s.
            handler.post(poll);
        } else {
            new SweetAlertDialog(this)
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }
    }

    @Override
    protected void onPause() {
        // Stops future ticks only. Requests already queued still deliver their answers to this
        // activity.
        handler.removeCallbacks(poll);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers, so queued requests that have not run yet are not carried
        // out after the screen is gone.
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * A "success" answer shows the order's status; any other shows its error text.
     */
    private void DeliveryStatusApi() {
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + WebServiceDetails.Delevry_Status, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Decoded with the platform default charset.
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    // optString returns "" for a missing key. A missing "message" therefore takes
                    // the else branch, and a missing "error" there blanks the status text.
                    if (jsonObject.optString("message").equals("success")) {
                        statusTv.setText(jsonObject.optString("status"));
                    } else {
                        statusTv.setText(jsonObject.optString("error"));
                    }
                } catch (Exception e) {
                    // An answer that is not valid JSON leaves the status as it was.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("order_id", Order_id);
                return params;
            }
        };
        requestQueue.add(request);
    }

    /**
     * A "success" answer carries the delivery boy's latitude and longitude. The first places his
     * marker and centres the map on it; each later one slides the marker there and follows it.
     */
    private void DeliveryBoyApi() {
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + WebServiceDetails.Delivery_Boy, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    // With no map yet, the answer is dropped, and the marker is created on a later
                    // tick after onMapReady.
                    if (jsonObject.optString("message").equals("success") && mMap != null) {
                        // A missing coordinate gives "", and parseDouble throws
                        // NumberFormatException. The catch below skips that update, leaving the
                        // marker where it was.
                        LatLng latLng = new LatLng(Double.parseDouble(jsonObject.optString("latitude")),
                                Double.parseDouble(jsonObject.optString("longitude")));
                        if (deliveryBoyMarker == null) {
                            deliveryBoyMarker = mMap.addMarker(new MarkerOptions().position(latLng).title("Delivery Boy"));
                            // Jump straight to zoom 15 on the first fix.
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                        } else {
                            // Uses spherical interpolation between the old and new positions so
                            // the marker slides along the globe's surface.
                            MarkerAnimation.animateMarkerToHC(deliveryBoyMarker, latLng, new LatLngInterpolator.Spherical());
                            // Reuses the camera's current zoom, so a zoom level the user picked
                            // survives each follow.
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, mMap.getCameraPosition().zoom));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("order_id", Order_id);
                return params;
            }
        };
        requestQueue.add(request);
    }

    /** The screen listing the order's items; it reads "Order_number" and comes back here. */
    protected Class<?> orderScreen() {
        return Submenuactivity.class;
    }

    /** The home screen that back leads to when nothing lies under this one. */
    protected Class<?> homeScreen() {
        return BottomNavigation.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewOrderTv:
                // The order screen's back opens tracking again, so this one closes.
                startActivity(new Intent(this, orderScreen()));
                // Closing here keeps a single tracking screen, since the order screen's back
                // starts a new one.
                finish();
                break;
        }
    }

    private void setupActionBar() {
        // The light status bar flag exists from API 23 (M). Below that, the status bar is left as
        // it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears the default title so only the custom view's text shows.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the XML root's layout params are ignored. layoutParams
        // passed to setCustomView sizes it instead.
        View customView = inflater.inflate(R.layout.title_bar_view, null);
        TextView title = (TextView) customView.findViewById(R.id.title_txt);
        title.setText("Track Order");
        title.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(customView, layoutParams);
    }

    @Override
    public void onBackPressed() {
        // After an order is placed this screen starts a fresh task, so back leads home.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, homeScreen());
            // Together these flags make the home screen the only activity in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Runs in both cases. When this is not the task root, the activity underneath simply
        // reappears.
        finish();
    }
}
