/*
 * Shows a searchable list of cloud-kitchen restaurants near a location and opens a restaurant's
 * menu when one is picked. onCreate takes the coordinates from the intent extras and the saved
 * area name from preferences. SearchRestaurantList then posts the coordinates to the server and
 * turns the JSON rows into SearchModel items for a RecyclerView adapter. Typing in the SearchView
 * filters that adapter. Tapping the location row opens the Places autocomplete screen, and
 * onActivityResult replaces the coordinates, saves them to preferences and reloads the list.
 * Selecting a row writes the restaurant id and order type to preferences and starts
 * CloudPartnerMenuItem with the row's details as extras.
 */
package com.selnotec.restrokings.Activity;

import android.content.Intent;
import android.graphics.Typeface;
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
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.constants.ProgressBarHandler1;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Implements View.OnClickListener so the location row can use the activity itself as its click
 * listener, handled in onClick.
 */
public class CloudKitchenSearchview extends AppCompatActivity implements View.OnClickListener {
    SearchView sv;
    ListView lv;
    private SearchAdapter adapter;
    private SearchViewAdapter adapter1;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private LinearLayout locationChangeLayout;
    private TextView noMatchTv;
    /**
     * Coordinates sent as res_lat and res_lng by getParams. They start from the intent extras and
     * are replaced by a place chosen in the autocomplete screen. If neither happens they stay 0.0.
     */
    private double latitude,longitude;
    private int REQUEST_CODE_AUTOCOMPLETE = 100;
    private static final int AUTOCOMPLETE_REQUEST_CODE = 1;
    private int REQUEST_CHECK_SETTINGS = 11;
    private TextView locotionTv;
    private ProgressBarHandler1 mProgressBarHandler;
    /**
     * open_time, close_time and discount are overwritten for every row parsed in
     * SearchRestaurantList, so after a response they hold the last row's values. openTM and
     * closeTM hold that row's trimmed times.
     */
    private String latitude1, open_time, close_time, discount = "",longitude1,openTM,closeTM,currentAddress,eventType="",destinationAddress;
    private RecyclerView collectionlistview;
    private TextView nofound;
    /**
     * Rebuilt as a new list on every server response and handed to a new adapter1, so it only ever
     * holds the latest result.
     */
    private ArrayList<SearchModel> searchModelDataList1;

    public CloudKitchenSearchview() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_searchview);
        System.gc();
        toolbar = findViewById(R.id.toolbar);
        mProgressBarHandler = new ProgressBarHandler1(this);
        setSupportActionBar(toolbar);
        // Must run after setSupportActionBar, because setupActionBar reads getSupportActionBar and
        // calls methods on it directly.
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                latitude1 = bundle.getString("latitude");
                longitude1 = bundle.getString("longitude");
                // Both extras must be numeric strings. Otherwise parseDouble throws and the outer
                // catch skips all the view setup and listeners below. With no extras at all, the
                // coordinates stay 0.0.
                latitude = Double.parseDouble(latitude1);
                longitude = Double.parseDouble(longitude1);
            }
            locationChangeLayout = findViewById(R.id.locationChangeLayout);
            locotionTv = findViewById(R.id.locotionTv);
            noMatchTv = findViewById(R.id.noMatchTv);
            nofound = findViewById(R.id.nofound);
            locationChangeLayout.setOnClickListener(this);

            lv = findViewById(R.id.listView1);
            sv = findViewById(R.id.searchView1);
            collectionlistview = findViewById(R.id.collectionlistview);
            Typeface custom_font = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            // Only the Light font is applied; the Regular typeface is created and not kept.
            Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            locotionTv.setTypeface(custom_font);
            // Reads the area name that onActivityResult saves under the same key, so a previously
            // picked place is shown on the next visit.
            currentAddress = PreferenceConnector.readString(this, "AddressArea","");
            locotionTv.setText(currentAddress);
            // Without a connection only the alert is shown and no request is made, so the lists
            // stay empty until a new place is picked.
            if (NetworkAvailablity.chkStatus(this)) {
                SearchRestaurantList();
            } else {
                new SweetAlertDialog(this).setTitleText("Alert!")
                        .setContentText("Please check your internet connection").show();
            }

            sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    try {
                        // Before the first successful response adapter1 is still null; the catch
                        // swallows that exception, so typing then has no effect. Later queries
                        // filter whichever adapter the latest response installed.
                        adapter1.getFilter().filter(s);
                    } catch (Exception e) {
                    }
                    return true;
                }
            });

            // ListView selection path, which reads its row from the SearchAdapter field and passes
            // on the same preferences and extras as searchAdapterListener11 uses for RecyclerView
            // rows.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    SearchModelData model = (SearchModelData) adapter.getItem(i);
                    String id = model.getId();
                    String name = model.getName();
                    String Availabel_status = model.getAvailabel_status();
                    String Service = model.getR_type();
                    String Image = model.getImage();
                    String Address = model.getAddress();
                    String food_type = model.getFood_type();
                    String openTime = model.getOpenTime();
                    String closeTime = model.getCloseTime();
                    String cuisines = model.getCuisines();
                    String discount = model.getDiscount();
                    String amount_for_two = model.getAmt_per_person();

                    PreferenceConnector.writeString(CloudKitchenSearchview.this, "Resturent_ID", id);
                    PreferenceConnector.writeString(CloudKitchenSearchview.this, "extra_charge_name", "");
                    PreferenceConnector.writeString(CloudKitchenSearchview.this, "extra_charge", "");

                    eventType = "Order Delivery";
                    // The preferences are written before startActivity, so they are already stored
                    // when the next screen is launched.
                    PreferenceConnector.writeString(CloudKitchenSearchview.this, "order_type", eventType);
                    Intent intent = new Intent(CloudKitchenSearchview.this, CloudPartnerMenuItem.class);
                    intent.putExtra("r_id", id);
                    intent.putExtra("r_name", name);
                    intent.putExtra("address", Address);
                    intent.putExtra("status", Availabel_status);
                    intent.putExtra("services", Service);
                    intent.putExtra("food_type", food_type);
                    intent.putExtra("image", Image);
                    intent.putExtra("openTime", openTime);
                    intent.putExtra("closeTime", closeTime);
                    intent.putExtra("cuisines", cuisines);
                    intent.putExtra("discount", discount);
                    intent.putExtra("amt_per_person", amount_for_two);
                    startActivity(intent);

                }
            });

        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.locationChangeLayout:
                // Block repeated taps for a few seconds while the picker opens
                locationChangeLayout.setClickable(false);
                Handler handler1 = new Handler();
                // The row becomes clickable again after 8000 ms, that is 8 seconds, whether or not
                // the picker has returned. new Handler() binds to the main looper here because
                // onClick runs on the UI thread.
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        locationChangeLayout.setClickable(true);
                    }
                }, 8000);
                openAutocompleteActivity();
                break;
            default:
                break;
        }
    }

    private void openAutocompleteActivity() {
        try {

            // Places is initialized once per process with the key from resources. Later taps reuse
            // the existing client.
            if (!Places.isInitialized()) {
                Places.initialize(CloudKitchenSearchview.this, getResources().getString(R.string.map_id));
            }
            // onActivityResult reads the address and LatLng, so ADDRESS and LAT_LNG must stay in
            // this list or those getters return no value.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .setCountry("IN")
                    .build(CloudKitchenSearchview.this);
            // Any exception while building the intent is caught below, so the tap then opens
            // nothing and the row unlocks after the delay.
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // Both Address and AddressArea get the same text. onCreate reads AddressArea, so
                // the label persists across visits.
                String address = place.getAddress();
                LatLng latLng = place.getLatLng();
                latitude = latLng.latitude;
                longitude = latLng.longitude;
                locotionTv.setText(address);
                PreferenceConnector.writeString(CloudKitchenSearchview.this, "Address", "" + address);
                PreferenceConnector.writeString(CloudKitchenSearchview.this, "AddressArea", "" + address);
                // Coordinates are stored as strings such as "12.97" via string concatenation,
                // matching the string form onCreate expects in its extras.
                PreferenceConnector.writeString(CloudKitchenSearchview.this, "latitude", "" + latitude);
                PreferenceConnector.writeString(CloudKitchenSearchview.this, "longitude", "" + longitude);

                if (NetworkAvailablity.chkStatus(this)) {
                    // Reloads the list with the newly picked coordinates, which getParams reads at
                    // send time.
                    SearchRestaurantList();
                } else {
                    new SweetAlertDialog(this).setTitleText("Alert!")
                            .setContentText("Please check your internet connection").show();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // The error status is fetched and discarded, so a failed pick leaves the old
                // location and list unchanged.
                Autocomplete.getStatusFromIntent(data);
            }
        }
    }

    /**
     * Posts the current coordinates to WS_URL plus "get_search_cloud_kitchen" through the shared
     * Volley queue. Volley delivers both listeners on the main thread, so the views can be updated
     * directly.
     */
    public void SearchRestaurantList() {
        mProgressBarHandler.show();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "get_search_cloud_kitchen",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body is decoded with the platform default charset before JSON
                        // parsing.
                        String responce = new String(response.data);
                        try {

                            JSONObject jsonObject = new JSONObject(responce);
                            String message = jsonObject.optString("message");
                            String errorMSg = jsonObject.optString("error");
                            // Base prefix joined to each row's logo to form the image address, for
                            // example "base/" plus "a.png" gives "base/a.png".
                            String img_url = jsonObject.optString("img_url");
                            searchModelDataList1 = new ArrayList<SearchModel>();

                            // Only the exact message "success" shows the lists. Any other value
                            // shows the server's "error" text in nofound instead.
                            if (message.equals("success")) {
                                lv.setVisibility(View.VISIBLE);
                                collectionlistview.setVisibility(View.VISIBLE);
                                nofound.setVisibility(View.GONE);
                                // The progress bar is hidden before parsing, so a slow or failing
                                // parse no longer shows it.
                                mProgressBarHandler.hide();
                                // optJSONArray returns null when "data" is missing or not an
                                // array. The list is then rebuilt empty.
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                // An empty or absent array still reaches the adapter setup below,
                                // so a "success" with no rows shows an empty, visible list and no
                                // "not found" text.
                                if(jsonArray != null && jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject productObject = jsonArray.optJSONObject(i);
                                        // getString throws when a key is absent. One row missing
                                        // any of these keys stops the whole loop, and the catch
                                        // below shows the no-results view instead.
                                        String res_id = productObject.getString("res_id");
                                        String res_name = productObject.getString("restaurant_name");

                                        String res_address = productObject.getString("restaurant_address");
                                        String services = productObject.getString("services");
                                        String availabel_status = productObject.getString("availabel_status");
                                        // The banner image and pickup time values are not used,
                                        // but getString still requires both keys in every row.
                                        productObject.getString("banner_image");
                                        String logo = productObject.getString("logo");
                                        String food_type = productObject.getString("food_type");
                                        String delivery_time = productObject.getString("delivery_time");
                                        productObject.getString("pickup_time");
                                        String cuisines = productObject.getString("cuisines");
                                        String res_rating = productObject.getString("res_rating");
                                        open_time = productObject.getString("open_time");
                                        close_time = productObject.getString("close_time");
                                        discount = productObject.getString("discount");
                                        String amt_per_person = productObject.getString("amt_per_person");

                                        // Only the part before "--" is kept as the time
                                        String[] parts = open_time.split("\\--");
                                        // The time is split on the literal "--". For example
                                        // "10:00 AM--11:00 PM" yields "10:00 AM". A value without
                                        // "--" is kept whole.
                                        String part1 = parts[0];
                                        openTM = part1;

                                        String[] parts1 = close_time.split("\\--");
                                        String part2 = parts1[0];
                                        closeTM = part2;

                                        // The model keeps both the full joined image path and the
                                        // bare logo name.
                                        String imag = img_url + logo;
                                        SearchModel searchModel = new SearchModel();
                                        searchModel.setId(res_id);
                                        searchModel.setName(res_name);
                                        searchModel.setAddress(res_address);
                                        searchModel.setAvailabel_status(availabel_status);
                                        searchModel.setR_type(services);
                                        searchModel.setFood_type(food_type);
                                        searchModel.setImage(imag);
                                        searchModel.setImgesss(logo);
                                        searchModel.setOpenTime(openTM);
                                        searchModel.setCloseTime(closeTM);
                                        searchModel.setDelivery_time(delivery_time);
                                        searchModel.setCuisines(cuisines);
                                        searchModel.setRatings(res_rating);
                                        searchModel.setDiscount(discount);
                                        searchModel.setAmt_per_person(amt_per_person);
                                        searchModelDataList1.add(searchModel);
                                    }
                                }
                                collectionlistview.setHasFixedSize(true);
                                // Each response replaces the adapter, layout manager and animator.
                                // Later searches in the SearchView filter this new adapter1, and
                                // its rows report selection through searchAdapterListener11.
                                adapter1 = new SearchViewAdapter(CloudKitchenSearchview.this, searchModelDataList1, searchAdapterListener11);
                                LinearLayoutManager llm = new LinearLayoutManager(CloudKitchenSearchview.this, LinearLayoutManager.VERTICAL, false);
                                collectionlistview.setLayoutManager(llm);
                                collectionlistview.setItemAnimator(new DefaultItemAnimator());
                                collectionlistview.setAdapter(adapter1);
                                adapter1.notifyDataSetChanged();

                            } else {
                                // Hides both lists so only the error message from the response
                                // remains visible.
                                lv.setVisibility(View.GONE);
                                collectionlistview.setVisibility(View.GONE);
                                nofound.setVisibility(View.VISIBLE);
                                mProgressBarHandler.hide();
                                nofound.setText(errorMSg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mProgressBarHandler.hide();
                            lv.setVisibility(View.GONE);
                            collectionlistview.setVisibility(View.GONE);
                            nofound.setVisibility(View.VISIBLE);
                            nofound.setText("Unable to load results. Please try again.");
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBarHandler.hide();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("res_lat", "" + latitude);
                params.put("res_lng", "" + longitude);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Passed to every SearchViewAdapter built in SearchRestaurantList. It is invoked when a
     * RecyclerView row is chosen and opens CloudPartnerMenuItem for that restaurant.
     */
    public SearchAdapterListener searchAdapterListener11 = new SearchAdapterListener() {
        @Override
        public void onContactSelected(SearchModel searchModel) {
            String id = searchModel.getId();
            String name = searchModel.getName();
            String Availabel_status = searchModel.getAvailabel_status();
            String Service = searchModel.getR_type();
            String Image = searchModel.getImage();
            String Address = searchModel.getAddress();
            String food_type = searchModel.getFood_type();
            String openTime = searchModel.getOpenTime();
            String closeTime = searchModel.getCloseTime();
            String cuisines = searchModel.getCuisines();
            String discount = searchModel.getDiscount();
            String amount_for_two = searchModel.getAmt_per_person();

            eventType = "Order Delivery";
            PreferenceConnector.writeString(CloudKitchenSearchview.this, "order_type", eventType);

            // The extra-charge keys are reset to empty strings, so no extra charge from an earlier
            // restaurant stays stored when a new one is chosen.
            PreferenceConnector.writeString(CloudKitchenSearchview.this, "extra_charge_name", "");
            PreferenceConnector.writeString(CloudKitchenSearchview.this, "extra_charge", "");

            PreferenceConnector.writeString(CloudKitchenSearchview.this, "Resturent_ID", id);

            // The extras use the same keys as the ListView path, so CloudPartnerMenuItem receives
            // identical data from either list.
            Intent intent = new Intent(CloudKitchenSearchview.this, CloudPartnerMenuItem.class);
            intent.putExtra("r_id", id);
            intent.putExtra("r_name", name);
            intent.putExtra("address", Address);
            intent.putExtra("status", Availabel_status);
            intent.putExtra("services", Service);
            intent.putExtra("food_type", food_type);
            intent.putExtra("image", Image);
            intent.putExtra("openTime", openTime);
            intent.putExtra("closeTime", closeTime);
            intent.putExtra("cuisines", cuisines);
            intent.putExtra("discount", discount);
            intent.putExtra("amt_per_person", amount_for_two);
            startActivity(intent);
        }
    };

    private void setupActionBar() {
        // On API 23 and above the status bar is made white, and the light-status-bar flag switches
        // its icons to dark so they stay visible.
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
        // Clears the title flag that was set just above, so only the custom view with the "Restro
        // Kings" text is shown in the bar.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout parameters come from layoutParams passed to
        // setCustomView, which fill the whole bar.
        View mCustomView = mInflater.inflate(R.layout.title_bar_view, null);
        TextView mTitleTextView = mCustomView.findViewById(R.id.title_txt);
        mTitleTextView.setText("Restro Kings");
        actionBar.setCustomView(mCustomView, layoutParams);
    }

    @Override
    public void onBackPressed() {
        // The toolbar's navigation arrow also routes here through the listener set in onCreate.
        super.onBackPressed();
    }
}
