/*
 * Lists restaurants near a coordinate pair fetched from the server, lets the user filter them by
 * text or change location, and opens a chosen restaurant's menu screen. onCreate reads latitude
 * and longitude strings from the intent extras, shows the saved area, and calls
 * SearchRestaurantList when the network check passes. SearchRestaurantList posts the coordinates
 * and fills a RecyclerView through SearchViewAdapter, and SearchView text goes to that adapter's
 * filter. Tapping the location row opens the Places autocomplete screen; onActivityResult geocodes
 * the chosen address into new coordinates, saves them and reloads. Picking a row writes order
 * preferences and starts RestaurantMenuItem with the restaurant's details as extras.
 */
package com.selnotec.restrokings.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.SearchAdapter;
import com.selnotec.restrokings.Adapter.SearchViewAdapter;
import com.selnotec.restrokings.Interface.SearchAdapterListener;
import com.selnotec.restrokings.Modeldata.SearchModel;
import com.selnotec.restrokings.Modeldata.SearchModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.GPSTracker;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.constants.ProgressBarHandler1;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Holds the coordinates and the current adapter as shared state: onCreate and onActivityResult
 * write latitude and longitude, getParams reads them, and the query listener uses whichever
 * adapter1 the last successful response built.
 */
public class RestaurantSearchview extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView collectionlistview;
    private SearchViewAdapter adapter1;
    private SearchAdapter adapter;
    private LinearLayout locationChangeLayout;
    private TextView locotionTv;
    SearchView sv;
    ListView lv;
    private ArrayList<SearchModelData> searchModelDataList;
    private ArrayList<SearchModel> searchModelDataList1;
    /**
     * Shown when a search request starts; each response path and the error listener hide it.
     */
    private ProgressBarHandler1 mProgressBarHandler;
    private GPSTracker gpsTracker;
    private Toolbar toolbar;
    private ActionBar actionBar;
    /**
     * Sent as res_lat and res_lng; these keep Java's default 0.0 if neither the intent extras nor
     * a picked place has set them.
     */
    private double latitude;
    private double longitude;
    /**
     * Raw string forms of the coordinates as they arrive in the intent extras, before parsing.
     */
    private String latitude1;
    private String longitude1;
    private TextView nofound,noMatchTv;
    private String query1;
    private String currentAddress, destinationAddress;
    /**
     * Request code for the place picker, matched again in onActivityResult.
     */
    private int REQUEST_CODE_AUTOCOMPLETE = 100;
    private int REQUEST_CHECK_SETTINGS = 11;
    /**
     * Overwritten for each parsed row, so after a load it holds the last row's discount.
     */
    private String discount = "";

    /**
     * Reused per row during parsing; after a load they hold the last row's values, and each row
     * gets its own copy through its setters.
     */
    private String closeTM, openTM, close_time, open_time;
    private String eventType = "";
    /**
     * Passed to SearchViewAdapter in SearchRestaurantList; when it is called with a row, it stores
     * order preferences and opens that restaurant's menu screen.
     */
    public SearchAdapterListener searchAdapterListener11 = new SearchAdapterListener() {
        @Override
        public void onContactSelected(SearchModel contact) {

            String id = contact.getId();
            String name = contact.getName();
            String status = contact.getAvailabel_status();
            String services = contact.getR_type();
            String image = contact.getImage();
            String address = contact.getAddress();
            String food_type = contact.getFood_type();
            String openTime = contact.getOpenTime();
            String closeTime = contact.getCloseTime();
            String cuisines = contact.getCuisines();
            // This local discount shadows the field of the same name, so the row's own value is
            // what is passed on.
            String discount = contact.getDiscount();
            eventType = "Order Delivery";
            // Sets the order type to "Order Delivery", clears both extra-charge entries to empty
            // strings and saves the restaurant id, all before the menu screen starts.
            PreferenceConnector.writeString(RestaurantSearchview.this, "order_type", eventType);
            PreferenceConnector.writeString(RestaurantSearchview.this, "extra_charge_name", "");
            PreferenceConnector.writeString(RestaurantSearchview.this, "extra_charge", "");
            PreferenceConnector.writeString(RestaurantSearchview.this, "Resturent_ID", id);
            // Copies the row's fields into extras; amt_per_person is passed here as well.
            Intent m = new Intent(RestaurantSearchview.this, RestaurantMenuItem.class);
            m.putExtra("r_id", id);
            m.putExtra("r_name", name);
            m.putExtra("address", address);
            m.putExtra("status", status);
            m.putExtra("services", services);
            m.putExtra("food_type", food_type);
            m.putExtra("image", image);
            m.putExtra("openTime", openTime);
            m.putExtra("closeTime", closeTime);
            m.putExtra("cuisines", cuisines);
            m.putExtra("discount", discount);
            m.putExtra("amt_per_person", contact.getAmt_per_person());
            startActivity(m);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the screen, loads the list when online, and wires up the search box and the list
        // listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_searchview);
        System.gc();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mProgressBarHandler = new ProgressBarHandler1(RestaurantSearchview.this);
        // Must run before setupActionBar, because getSupportActionBar returns this toolbar's bar
        // only after it has been installed.
        setSupportActionBar(toolbar);
        setupActionBar();
        // The toolbar's up arrow goes through onBackPressed, the same as the device back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // All setup below shares one try block; an exception at any step, such as a failed
        // coordinate parse, skips every later step, including the listener wiring.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                latitude1 = extras.getString("latitude");
                longitude1 = extras.getString("longitude");

                // Double.parseDouble turns "12.5" into 12.5; a missing extra gives null here,
                // which makes the call throw.
                latitude = Double.parseDouble(latitude1);
                longitude = Double.parseDouble(longitude1);
            }
            locationChangeLayout=(LinearLayout)findViewById(R.id.locationChangeLayout);
            locotionTv=(TextView)findViewById(R.id.locotionTv);
            noMatchTv=(TextView)findViewById(R.id.noMatchTv);
            nofound = (TextView) findViewById(R.id.nofound);
            locationChangeLayout.setOnClickListener(this);
            lv = (ListView) findViewById(R.id.listView1);
            sv = (SearchView) findViewById(R.id.searchView1);

            collectionlistview = (RecyclerView) findViewById(R.id.collectionlistview);
            Typeface typefaceBudmobold = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface typefaceSemibold = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            locotionTv.setTypeface(typefaceBudmobold);
            // Shows the saved "AddressArea" value, which is an empty label if nothing was stored.
            currentAddress = PreferenceConnector.readString(RestaurantSearchview.this, "AddressArea", "");
            locotionTv.setText(currentAddress);
            // The list is requested only when the connectivity check passes; otherwise an alert is
            // shown and the list stays empty until a place is picked.
            if (NetworkAvailablity.chkStatus(RestaurantSearchview.this)) {
                SearchRestaurantList();
            } else {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(RestaurantSearchview.this);
                sweetAlertDialog.setTitleText("Alert!");
                sweetAlertDialog.setContentText("Please check your internet connection");
                sweetAlertDialog.show();


            }


            // Filters the loaded rows on each keystroke rather than asking the server again.
            sv.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        // adapter1 exists only after a successful response; until then this call
                        // throws, and the catch turns typing into a no-op.
                        adapter1.getFilter().filter(newText);

                    } catch (Exception e) {
                    }
                    // Returning true tells SearchView the change was handled here.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves the submit to SearchView's default handling.
                    return false;
                }

            });


            // Builds the same menu-screen launch from a SearchModelData row of the ListView, but
            // without the amt_per_person extra.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id)

                {


                    // The row is read from adapter at the tapped position and cast to
                    // SearchModelData.
                    SearchModelData tmpTable = (SearchModelData) adapter.getItem(position);
                    String restid=tmpTable.getId();
                    String restname=tmpTable.getName();
                    String restitstatus=tmpTable.getAvailabel_status();
                    String resttype=tmpTable.getR_type();
                    String restimg=tmpTable.getImage();
                    String restadd=tmpTable.getAddress();
                    String restFoodType=tmpTable.getFood_type();
                    String openTime=tmpTable.getOpenTime();
                    String closetime=tmpTable.getCloseTime();
                    String cuisines=tmpTable.getCuisines();
                    String discount=tmpTable.getDiscount();
                    PreferenceConnector.writeString(RestaurantSearchview.this, "Resturent_ID", restid);
                    PreferenceConnector.writeString(RestaurantSearchview.this, "extra_charge_name", "");
                    PreferenceConnector.writeString(RestaurantSearchview.this, "extra_charge", "");
                    eventType = "Order Delivery";
                    PreferenceConnector.writeString(RestaurantSearchview.this, "order_type", eventType);
                    Intent m = new Intent(RestaurantSearchview.this, RestaurantMenuItem.class);
                    m.putExtra("r_id",restid);
                    m.putExtra("r_name", restname);
                    m.putExtra("address",restadd );
                    m.putExtra("status", restitstatus);
                    m.putExtra("services", resttype);
                    m.putExtra("food_type", restFoodType);
                    m.putExtra("image", restimg);
                    m.putExtra("openTime", openTime);
                    m.putExtra("closeTime", closetime);
                    m.putExtra("cuisines", cuisines);
                    m.putExtra("discount", discount);
                    startActivity(m);


                }

            });


        } catch (Exception r) {
        }
    }

    @Override
    public void onClick(View view) {
        // Only the location row is handled; taps on other views fall through and do nothing.
        if (view.getId() == R.id.locationChangeLayout) {
            // Block repeated taps while the place picker is opening
            locationChangeLayout.setClickable(false);
            // Restores the row's clickability after 8000 ms, whether or not the picker has
            // returned by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    locationChangeLayout.setClickable(true);
                }
            }, 8000);
            openAutocompleteActivity();
        }

    }

    /**
     * Opens the full-screen Places autocomplete screen, or reports why Play Services cannot
     * provide it.
     */
    private void openAutocompleteActivity() {
        try {
            // Limits suggestions to country code "IN" and passes 0 as the type filter.
            AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                    .setTypeFilter(0)
                    .setCountry("IN")
                    .build();
            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                    .setFilter(typeFilter)
                    .build(RestaurantSearchview.this);
            // The chosen place comes back through onActivityResult with request code 100.
            startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE);
        } catch (GooglePlayServicesRepairableException e) {
            // A repairable state shows Play Services' own error dialog, using request code 0.
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            Dialog dialog = googleApiAvailability.getErrorDialog(RestaurantSearchview.this, e.getConnectionStatusCode(), 0);
            dialog.show();
        } catch (GooglePlayServicesNotAvailableException e) {
            // When the services are absent, a short toast with their error text is all the user
            // sees.
            String message = "Google Play Services is not available: " +
                    GoogleApiAvailability.getInstance().getErrorString(e.errorCode);
            Toast.makeText(RestaurantSearchview.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the picker's result; other request codes pass through with no effect.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_AUTOCOMPLETE) {
            if (resultCode == RESULT_OK) {
                // Updates the label and the stored "Address" value with the picked address before
                // the coordinates are looked up.
                Place place = PlaceAutocomplete.getPlace(this, data);
                locotionTv.setText(place.getAddress());
                currentAddress= String.valueOf(place.getAddress());
                PreferenceConnector.writeString(RestaurantSearchview.this, "Address", currentAddress);

                destinationAddress = (String) place.getAddress();
                try {
                    // Forward-geocodes the address text with up to 5 matches and uses the first;
                    // any failure in the lookup is absorbed by the catch, leaving the old
                    // coordinates in place and no reload.
                    Geocoder selected_destination_location = new Geocoder(this);
                    List<Address> address = selected_destination_location.getFromLocationName(destinationAddress, 5);
                    if (address != null) {
                        Address location = address.get(0);
                        latitude =  location.getLatitude();
                        longitude = location.getLongitude();
                        // Stored as strings through concatenation, so 12.97 becomes "12.97".
                        PreferenceConnector.writeString(RestaurantSearchview.this, "latitude", latitude + "");
                        PreferenceConnector.writeString(RestaurantSearchview.this, "longitude", longitude + "");
                        // Reloads the list with the new coordinates, the second way a search runs
                        // besides onCreate.
                        SearchRestaurantList();

                    }

                } catch (Exception e) {
                }

                // The values returned by these calls are discarded.
                place.getLatLng();
                place.getAttributions();
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                // The error status is read and then discarded, so a failed pick leaves the screen
                // unchanged.
                PlaceAutocomplete.getStatus(this, data);
            }
        }
    }


    /**
     * Posts the current coordinates and rebuilds the list from the reply. The progress bar is
     * hidden on success, on server-reported failure and on network error. If parsing throws, it is
     * hidden too and a short message is shown.
     */
    public void SearchRestaurantList() {

        mProgressBarHandler.show();

        // The endpoint is the shared base URL with "get_search_data" appended.
        String url = WebServiceDetails.WS_URL + "get_search_data";

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body is decoded with the platform's default charset.
                        String resultResponse = new String(response.data);

                        try {

                            JSONObject jsonResponce = new JSONObject(resultResponse);
                            // Only a "message" of exactly "success" takes the list branch;
                            // optString gives "" for a missing key, so a reply without it shows
                            // the error text instead.
                            String success = jsonResponce.optString("message");
                            String error = jsonResponce.optString("error");
                            String image_url = jsonResponce.optString("img_url");
                            // A new list is made for each response, so rows from an earlier load
                            // are never appended to.
                            searchModelDataList1 = new ArrayList<>();
                            if (success.equals("success")) {
                                lv.setVisibility(View.VISIBLE);
                                collectionlistview.setVisibility(View.VISIBLE);
                                nofound.setVisibility(View.GONE);
                                mProgressBarHandler.hide();
                                // optJSONArray returns null when "data" is absent, and the length
                                // call then throws, which lands in the catch below and shows the
                                // toast.
                                JSONArray menuDatalistArray = jsonResponce.optJSONArray("data");
                                if (menuDatalistArray.length() != 0) {
                                    for (int i = 0; i < menuDatalistArray.length(); i++) {
                                        JSONObject c = menuDatalistArray.optJSONObject(i);
                                        // getString throws if any key is missing from a row; that
                                        // abandons the whole list, since the adapter is built only
                                        // after the loop.
                                        String restid = c.getString("res_id");
                                        String restname = c.getString("restaurant_name");
                                        String restaddress = c.getString("restaurant_address");
                                        String resttype = c.getString("services");
                                        String restitstatus = c.getString("availabel_status");
                                        String restiimgbanner = c.getString("banner_image");
                                        String restiimgicone = c.getString("logo");
                                        String foodtype = c.getString("food_type");
                                        String restrequirmenttime = c.getString("delivery_time");
                                        String resttimefortakeaway = c.getString("pickup_time");
                                        String cuisines = c.getString("cuisines");
                                        String restrating = c.getString("res_rating");
                                        open_time = c.getString("open_time");
                                        close_time = c.getString("close_time");
                                        discount = c.getString("discount");
                                        // The regex splits on a double hyphen and keeps the part
                                        // before it, so "a--b" gives "a" and a value without "--"
                                        // is kept whole.
                                        String[] open=open_time.split("\\--");
                                                openTM=open[0];
                                        String[] close=close_time.split("\\--");
                                         closeTM=close[0];
                                        // The logo name is joined to the reply's img_url prefix,
                                        // so "p/" plus "a.png" becomes "p/a.png"; setImgesss keeps
                                        // the bare name.
                                        String restiimgurl = image_url + restiimgicone;
                                        SearchModel tmpTable = new SearchModel();
                                        tmpTable.setId(restid);
                                        tmpTable.setName(restname);
                                        tmpTable.setAddress(restaddress);
                                        tmpTable.setAvailabel_status(restitstatus);
                                        tmpTable.setR_type(resttype);
                                        tmpTable.setFood_type(foodtype);
                                        tmpTable.setImage(restiimgurl);
                                        tmpTable.setImgesss(restiimgicone);
                                        tmpTable.setOpenTime(openTM);
                                        tmpTable.setCloseTime(closeTM);
                                        tmpTable.setDelivery_time(restrequirmenttime);
                                        tmpTable.setCuisines(cuisines);
                                        tmpTable.setRatings(restrating);
                                        tmpTable.setDiscount(discount);
                                        tmpTable.setAmt_per_person(c.getString("amt_per_person"));
                                        searchModelDataList1.add(tmpTable);

                                    }
                                }
                                // A new adapter and layout manager are built for each load,
                                // replacing the one the search box filters.
                                collectionlistview.setHasFixedSize(true);
                                adapter1 = new SearchViewAdapter(RestaurantSearchview.this, searchModelDataList1, searchAdapterListener11);
                                LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(RestaurantSearchview.this, LinearLayoutManager.VERTICAL, false);
                                collectionlistview.setLayoutManager(mLayoutManager2);
                                collectionlistview.setItemAnimator(new DefaultItemAnimator());
                                collectionlistview.setAdapter(adapter1);
                                adapter1.notifyDataSetChanged();

                            } else {
                                // A non-success reply hides both lists and shows the server's
                                // "error" text in their place.
                                lv.setVisibility(View.GONE);
                                collectionlistview.setVisibility(View.GONE);
                                nofound.setVisibility(View.VISIBLE);
                                mProgressBarHandler.hide();
                                nofound.setText(error);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mProgressBarHandler.hide();
                            Toast.makeText(RestaurantSearchview.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only hides the progress bar, so any previously loaded list stays
                // on screen.
                mProgressBarHandler.hide();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The coordinates are sent as form fields built by concatenation, for example
                // "12.97" and "77.59".
                Map<String, String> params = new HashMap<String, String>();
                params.put("res_lat", "" + latitude);
                params.put("res_lng", "" + longitude);

                return params;
            }


        };


        // Volley runs the request on its queue and delivers both callbacks on the main thread,
        // which is why they can touch views directly.
        VolleySingleton.getInstance(RestaurantSearchview.this).addToRequestQueue(multipartRequest);

    }

    /**
     * Sets up the status bar and replaces the action bar title with an inflated custom view.
     */
    private void setupActionBar() {
        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears the show-title flag, which overrides the setDisplayShowTitleEnabled(true) call
        // above, so only the custom view shows.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so lp1 supplies the match-parent size when it is set as the
        // custom view.
        View customNav1 = li.inflate(R.layout.title_bar_view, null);
        TextView head=(TextView)customNav1.findViewById(R.id.title_txt);
        // The bar's heading is the fixed text "Dine Hub".
        head.setText("Dine Hub");
        actionBar.setCustomView(customNav1, lp1);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
