/*
 * Lets the user choose a location by panning a map, shows the address at the camera centre, and on
 * confirm saves that point and address to preferences before passing the cart data it was given on
 * to DetailActivity. onCreate calls setupUi, which reads the extras, connects the location client
 * and calls findByViewId; onConnected calls findByViewId again. Each findByViewId run reloads the
 * saved point and requests the map, whose callback calls setUpUi to centre the camera and install
 * a camera listener. That listener keeps latitude, longitude and address in step with the centre,
 * and onClick saves whatever they hold.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.constants.GPSTracker;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.utils.Utilities;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapLocationActivity extends AppCompatActivity implements OnMapReadyCallback, LocationListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

    /**********
     * Views
     **********/
    private TextView currentLocationTv;
    private Button confirmLocationBtn;

    /**********
     * Variables
     **********/
    private String currentAddress;
    private Location mLastLocation;
    private LocationRequest mLocationRequest;
    private LocationManager mLocationManager;
    private GoogleApiClient mGoogleApiClient;
    private GoogleMap mGoogleMap;
    private LatLng currentLocation;
    private SupportMapFragment GoogleMapFragment;
    private boolean backRunning;
    private FragmentManager fm;
    private LocationManager locationManager;
    private Location bestLocation;
    private Location providerLocation;
    private String address;
    private double latitude, longitude;
    private LatLng center;
    private String latitude1;
    private String longitude1;
    private Utilities utilities;
    private Bundle bundle;
    private ArrayList<String> cartItemArraylist;
    private ArrayList<String> itemCodeArray, itemQTYArray, subTotalArray;
    private ActionBar actionBar;
    private Toolbar toolbar;
    private String compAddress, nearByAddress, extra_item_price = "", extra_item_name="";
    private ArrayList<CartItemModelData> cartItemList = new ArrayList<>();

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there.
     * The background geocoding thread sends an empty message here to copy the address field into
     * the label, because views may only be touched from the main thread.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            currentLocationTv.setText(address);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();
        // The toolbar arrow goes through onBackPressed, so it gets the same confirm dialog as the
        // back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setupUi();
    }

    /**
     * On API 23 and up the status bar is painted white with dark icons; older versions keep their
     * default. The stock title is then replaced by an inflated custom view whose typeface is
     * loaded from assets.
     */
    private void setupActionBar() {
        // status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();

            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // setDisplayOptions(0, DISPLAY_SHOW_TITLE) clears only the title flag, undoing the
        // setDisplayShowTitleEnabled(true) a few lines up, so only the custom view shows a title.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customActionBarView = null;
        customActionBarView = inflater.inflate(R.layout.title_bar_view, null);
        TextView title_txt = (TextView) customActionBarView
                .findViewById(R.id.title_txt);
        title_txt.setText("Food Palace");
        Typeface face = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        title_txt.setTypeface(face);
        actionBar.setCustomView(customActionBarView, layoutParams);
    }


    /**
     * Differs from the private setUpUi below: this public setupUi, with a lower-case u, handles
     * the intent and the location client, while setUpUi configures the map.
     */
    public void setupUi() {
        Intent intent = getIntent();
        if (intent != null) {
            // These fresh lists are replaced at once by the intent extras below, so each field
            // holds whatever the caller sent, or null for an absent key. They are only carried
            // through to DetailActivity in onClick.
            cartItemArraylist = new ArrayList<>();
            itemCodeArray = new ArrayList<>();
            itemQTYArray = new ArrayList<>();
            subTotalArray = new ArrayList<>();

            cartItemArraylist = intent.getStringArrayListExtra("cartItemArray");
            itemCodeArray = intent.getStringArrayListExtra("itemCodeArray");
            itemQTYArray = intent.getStringArrayListExtra("itemQTYArray");
            subTotalArray = intent.getStringArrayListExtra("subTotalArray");
            extra_item_price = getIntent().getExtras().getString("extra_item_price");
            extra_item_name = getIntent().getExtras().getString("extra_item_name");
            address = getIntent().getExtras().getString("address");
            compAddress = getIntent().getExtras().getString("compAddress");
            nearByAddress = getIntent().getExtras().getString("nearByAddress");
        }


        // cartItemList keeps its empty initial list only when there are no extras; otherwise it
        // holds the parcelled list stored under "cartItemList".
        bundle = getIntent().getExtras();
        if (bundle != null) {
            cartItemList = bundle.getParcelableArrayList("cartItemList");
            Log.e("cartItemList", "" + cartItemList.size());
        }

        utilities = new Utilities();

        // Its callbacks are this activity, and onConnected re-runs findByViewId. connect is called
        // here and again in onStart, which runs after onCreate.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // Asks for high-accuracy fixes about every 1000 ms, accepting them as often as every 500
        // ms.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(500);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mGoogleApiClient.connect();
        backRunning = true;

        // initialize all view by this method
        findByViewId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
    }

    @Override
    public void onLocationChanged(Location location) {
    }


    @Override
    public void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        } else {
            backRunning = true;
        }
    }

    /**
     * backRunning is cleared only here; onPause, onResume, and onStart when there is no client,
     * set it back to true.
     */
    @Override
    public void onStop() {
        super.onStop();
        backRunning = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        backRunning = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        backRunning = true;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Each connection re-runs the whole view and map set-up, including a fresh getMapAsync and a
     * reread of the saved point, so the camera goes back to the saved position rather than staying
     * where it was panned.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        findByViewId();
    }


    /**
     * Reads the saved address and point, binds the label and the button, and asks the map fragment
     * for its map. It can run more than once, and each run sets the click and map callbacks again.
     */
    public void findByViewId() {

        //Read Address
        currentAddress = PreferenceConnector.readString(MapLocationActivity.this, "Address", "");
        // Both default to the device's position when nothing was saved yet. onClick writes these
        // keys, and they are parsed here too, so a confirm without a set-up map keeps that point.
        GPSTracker gpsTracker = new GPSTracker(this);
        latitude1 = PreferenceConnector.readString(MapLocationActivity.this, "latitude", "" + gpsTracker.getLatitude());
        longitude1 = PreferenceConnector.readString(MapLocationActivity.this, "longitude", "" + gpsTracker.getLongitude());
        // parseDouble throws NumberFormatException for a stored value that is not a number. Values
        // written by onClick, such as "" + 12.5 giving "12.5", parse back to the same double.
        latitude = Double.parseDouble(latitude1);
        longitude = Double.parseDouble(longitude1);


        //Views
        currentLocationTv = (TextView) findViewById(R.id.current_location_tv1);
        currentLocationTv.setText(currentAddress);
        confirmLocationBtn = (Button) findViewById(R.id.confirmLocationBtn);


        fm = getSupportFragmentManager();
        GoogleMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.homegoogleMap);


        GoogleMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // The map is configured only when the network check passes. Otherwise an alert
                // shows, and the camera listener is never installed, so panning does not change
                // the point that onClick saves.
                if (NetworkAvailablity.chkStatus(MapLocationActivity.this)) {
                    if (googleMap != null) {
                        mGoogleMap = googleMap;
                    }
                    setUpUi();
                } else {
                    new SweetAlertDialog(MapLocationActivity.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }

            }
        });

        confirmLocationBtn.setOnClickListener(this);

    }

    /**
     * Needs location permission. With neither fine nor coarse permission granted it returns before
     * touching the map, so there is no camera move and no listener. Otherwise it moves the
     * my-location button, starts one background lookup for the saved point, centres the camera at
     * zoom 16 and installs the camera listener.
     */
    private void setUpUi() {

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mGoogleMap.setMyLocationEnabled(true);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
        mGoogleMap.getUiSettings().setCompassEnabled(true);
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
        mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);

        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Reaches the map's own my-location button through its view ids. The cast below requires
        // its layout params to be RelativeLayout.LayoutParams, or it throws ClassCastException.
        View locationButton = ((View) findViewById(1).getParent()).findViewById(2);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        // move the my-location button to the bottom
        rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rl.setMargins(0, 0, 0, 0);
        locationButton.setVisibility(View.VISIBLE);

        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Parses latitude1 and longitude1 as read in findByViewId, so the camera starts at the
        // saved point, or at the device position it defaulted to, not at mLastLocation.
        latitude = Double.parseDouble(latitude1);
        longitude = Double.parseDouble(longitude1);

        currentLocation = new LatLng(latitude, longitude);

        try {
            // The lookup may block on network I/O, so it runs on its own thread. This thread only
            // assigns the field, and only while the centre is still the point it looked up (a pan
            // meanwhile keeps the new centre's address); display goes through messageHandler.
            Thread t = new Thread() {
                public void run() {
                    // ui should not access from background thread so we need message
                    // handler
                    double lat = latitude, lng = longitude;
                    String found = utilities.latLngToAddressUtils(MapLocationActivity.this, lat, lng);
                    if (lat == latitude && lng == longitude) {
                        address = found;
                        messageHandler.sendEmptyMessage(0);
                    }
                }
            };

            t.start();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (mGoogleMap != null && currentLocation != null) {

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(currentLocation, 16);
            mGoogleMap.moveCamera(cameraUpdate);

            // Every camera change, including each step of a pan, updates the point fields and
            // resets address before the lookup. A confirm tapped while that lookup is failing
            // therefore saves an empty address with the new coordinates.
            mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

                @Override
                public void onCameraChange(CameraPosition arg0) {
                    center = mGoogleMap.getCameraPosition().target;
                    currentLocation = center;


                    currentLocationTv.setText("Getting your location...");
                    LatLng latLng = mGoogleMap.getCameraPosition().target;
                    Geocoder geocoder = new Geocoder(MapLocationActivity.this);

                    latitude = currentLocation.latitude;
                    longitude = currentLocation.longitude;
                    address = "";

                    android.util.Log.e("Alex", latitude + " " + longitude);

                    try {
                        // Runs on the main thread for every camera change, taking only the single
                        // best match. When the lookup fails or finds nothing, the label stays
                        // "Getting your location..." and address stays "", not the previous point's.
                        List<Address> addressList = geocoder.getFromLocation(
                                currentLocation.latitude, currentLocation.longitude, 1);
                        if (addressList != null && addressList.size() > 0) {
                            String locality = addressList.get(0).getAddressLine(0);
                            String country = addressList.get(0).getCountryName();
                            // The label changes only when both parts are non-empty, but address is
                            // set either way. For example, a line "A" with an empty country gives
                            // address "A  " while the label keeps "Getting your location...". A
                            // null line or country throws at isEmpty and is caught below, leaving
                            // address "".
                            if (!locality.isEmpty() && !country.isEmpty()) {
                                currentLocationTv.setText(locality + "  " + country);
                            }
                            address = locality + "  " + country;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Scans the enabled providers and keeps the fix with the smallest accuracy radius, so a 5 m
     * fix beats a 30 m one. Providers with no fix are skipped. It returns null when no provider
     * has a fix or location permission is missing.
     */
    private Location getLastKnownLocation() {
        List<String> providers = mLocationManager.getProviders(true);
        bestLocation = null;
        for (String provider : providers) {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return bestLocation;
            }
            providerLocation = mLocationManager.getLastKnownLocation(provider);
            if (providerLocation == null) {
                continue;
            }
            if (bestLocation == null
                    || providerLocation.getAccuracy() < bestLocation
                    .getAccuracy()) {
                bestLocation = providerLocation;
            }
        }
        if (bestLocation == null) {
            return null;
        }
        return bestLocation;
    }

    /**
     * Replaces the stored map only when one is already stored; the map used for set-up comes from
     * the callback in findByViewId.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (mGoogleMap != null) {
            mGoogleMap = googleMap;
        }
    }

    /**
     * Asks before leaving. "Yes" finishes without writing anything to preferences, and "No" just
     * closes the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Address not saved ")
                .setMessage("Are you sure you want to continue without saving?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Saves the current address and centre, then starts DetailActivity with the cart data passed
     * through unchanged and closes this screen. The "" + concatenation turns a null address into
     * the text "null". A latitude of 12.5 is stored as "12.5", which findByViewId parses on the
     * next visit.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmLocationBtn) {

            PreferenceConnector.writeString(MapLocationActivity.this, "Address", "" + address);
            PreferenceConnector.writeString(MapLocationActivity.this, "latitude", "" + latitude);
            PreferenceConnector.writeString(MapLocationActivity.this, "longitude", "" + longitude);

            Intent intent = new Intent(MapLocationActivity.this, DetailActivity.class);
            intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
            intent.putStringArrayListExtra("subTotalArray", subTotalArray);
            intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
            intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
            intent.putExtra("address", address);
            intent.putExtra("compAddress",compAddress);
            intent.putExtra("nearByAddress", nearByAddress);
            intent.putExtra("extra_item_price", extra_item_price);
            intent.putExtra("extra_item_name", extra_item_name);

            intent.putParcelableArrayListExtra("cartItemList", cartItemList);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Finishing removes this screen, so going back from DetailActivity does not return to
            // the map.
            finish();
        }
    }
}
