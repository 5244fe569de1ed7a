/*
 * Shows the restaurants of one collection. The collection id, coordinates and type taken from the
 * launching intent are POSTed to the "collections_restaurant" endpoint. Each object in the reply's
 * "data" array becomes a RestaurantlistModelData row in a vertical RecyclerView. A shimmer
 * placeholder stays visible until a response or error arrives, after which the content layout is
 * shown. Pull-to-refresh, the retry text on the offline layout and a runnable posted at start-up
 * all call RestaurantListApi, which rebuilds the list and adapter on each success. Tapping a row
 * saves the restaurant id and order type to preferences and opens RestaurantMenuItem with that
 * row's fields.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.RestaurantListAdapter;
import com.selnotec.restrokings.Modeldata.RestaurantlistModelData;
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
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class RestaurantList extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView collectionlistview;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * open_time and close_time hold the raw values of the last parsed item; each loop iteration
     * overwrites them.
     */
    private String open_time, close_time, latitude, longitude;
    private String c_id;
    private String c_name;
    /**
     * Time text before the first "--" of open_time or close_time, copied into each model row.
     */
    private String closeTM, openTM;
    /**
     * Replaced by a new list on each successful response; the row-click handler indexes into it by
     * adapter position, so it must stay the list the current adapter was built from.
     */
    private ArrayList<RestaurantlistModelData> restaurantlistModelDataList;

    private FragmentManager fm;
    private ProgressBarHandler1 mProgressBarHandler;
    /**
     * internetlossLayout and internetconnectLayout are toggled as a pair; layout11 only anchors
     * the snackbars.
     */
    private LinearLayout internetlossLayout, internetconnectLayout, allLayout, layout11;
    private TextView internetTv, tryTvv;
    private ShimmerFrameLayout container;

    private ActionBar actionBar;

    private Toolbar toolbar;

    private String collectionType;

    /**
     * Overwritten per item while parsing; the click handler declares its own local of the same
     * name instead of reading this field.
     */
    private String discount = "", eventType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_restaurant_list);

            mProgressBarHandler = new ProgressBarHandler1(this);

            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

        } catch (Exception d) {
        }
        // Both calls rely on setContentView and setSupportActionBar above: they look up views and
        // read the support action bar.
        setUpUi();
        setupActionBar();


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setUpUi() {
        try {
            // Extras may be absent, in which case c_id, latitude, longitude and collectionType
            // stay null and are sent as described in getParams.
            Bundle intentA = this.getIntent().getExtras();
            if (intentA != null) {
                c_id = intentA.getString("c_id");
                c_name = intentA.getString("c_name");
                latitude = intentA.getString("latitude");
                longitude = intentA.getString("longitude");
                collectionType = intentA.getString("collectionType");

            }

            collectionlistview = findViewById(R.id.collectionlistview);
            internetlossLayout = findViewById(R.id.internetlossLayout);
            internetconnectLayout = findViewById(R.id.internetconnectLayout);
            internetTv = findViewById(R.id.internetTv);
            tryTvv = findViewById(R.id.tryTvv);
            layout11 = findViewById(R.id.pppppp);

            tryTvv.setOnClickListener(this);
            allLayout = findViewById(R.id.allLayout);
            container = findViewById(R.id.shimmer_view_container);
            // The placeholder animates until a response path stops it and hides the container.
            container.startShimmer();

            // When offline, only the offline layout is shown here and no request is made; tryTvv
            // retries later.
            if (NetworkAvailablity.chkStatus(RestaurantList.this)) {
                RestaurantListApi();
            } else {
                internetconnectLayout.setVisibility(View.GONE);
                internetlossLayout.setVisibility(View.VISIBLE);
            }

            // Taps are mapped to adapter positions by RecyclerViewOnClickListener, and position
            // indexes restaurantlistModelDataList directly.
            collectionlistview.addOnItemTouchListener(new RecyclerViewOnClickListener(RestaurantList.this, new RecyclerViewOnClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                    RestaurantlistModelData storeModelDataObj = restaurantlistModelDataList.get(position);

                    String r_id = storeModelDataObj.getId();
                    // Both preferences are written before the next screen starts; the order type
                    // is always "Order Delivery" from this list.
                    PreferenceConnector.writeString(RestaurantList.this, "Resturent_ID", r_id);
                    eventType = "Order Delivery";
                    PreferenceConnector.writeString(RestaurantList.this, "order_type", eventType);

                    String r_name = storeModelDataObj.getR_name();
                    String status = storeModelDataObj.getAvailabel_status();
                    String services = storeModelDataObj.getR_type();
                    String r_image = storeModelDataObj.getR_image();
                    String r_address = storeModelDataObj.getR_address();
                    String r_foodType = storeModelDataObj.getFood_type();
                    String openTime = storeModelDataObj.getOpenTime();
                    String closeTime = storeModelDataObj.getCloseTime();
                    String cuisines = storeModelDataObj.getCuisines();
                    String discount = storeModelDataObj.getDiscount();
                    String amt_per_person = storeModelDataObj.getAmt_per_person();

                    // openTime and closeTime passed here are already cut at "--" during parsing,
                    // not the raw server values.
                    Intent intent = new Intent(RestaurantList.this, RestaurantMenuItem.class);
                    intent.putExtra("r_id", r_id);
                    intent.putExtra("r_name", r_name);
                    intent.putExtra("address", r_address);
                    intent.putExtra("status", status);
                    intent.putExtra("services", services);
                    intent.putExtra("food_type", r_foodType);
                    intent.putExtra("image", r_image);
                    intent.putExtra("openTime", openTime);
                    intent.putExtra("closeTime", closeTime);
                    intent.putExtra("cuisines", cuisines);
                    intent.putExtra("discount", discount);
                    intent.putExtra("amt_per_person", amt_per_person);
                    startActivity(intent);
                }
            }));


            swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

            // Scheme colors for animation
            swipeRefreshLayout.setColorSchemeColors(
                    Color.RED,
                    Color.RED,
                    Color.RED
            );

            // The spinner stays on until a response, an error or the offline branch clears it.
            swipeRefreshLayout.setRefreshing(true);
            // Offline on refresh shows a dialog and stops the spinner at once; online, the spinner
            // is cleared by the request callbacks.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayout.setRefreshing(true);
                    try {
                        if (NetworkAvailablity.chkStatus(RestaurantList.this)) {
                            RestaurantListApi();
                        } else {
                            new SweetAlertDialog(RestaurantList.this)
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } catch (Exception ew) {
                    }
                }
            });

            // Runs once the view is attached and repeats the connectivity check. Offline, it shows
            // a dialog instead of the offline layout.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    try {
                        if (NetworkAvailablity.chkStatus(RestaurantList.this)) {
                            RestaurantListApi();
                        } else {
                            new SweetAlertDialog(RestaurantList.this)
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } catch (Exception ew) {
                    }
                }
            });

        } catch (Exception s) {
        }


    }


    /**
     * Builds and queues the list request. Volley runs the callbacks on the main thread, so they
     * update views directly. Every path except the catch hides the progress handler, stops the
     * spinner and shimmer, and reveals allLayout.
     */
    public void RestaurantListApi() {

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "collections_restaurant",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            // optString returns "" for missing keys, so a reply without "error"
                            // gives an empty snackbar, and without "img_url" gives image URLs that
                            // are just the logo name.
                            String message = result.optString("message");
                            String error = result.optString("error");
                            String imgUrl = result.optString("img_url");

                            if (message.equals("success")) {
                                // A fresh list on each success means a refresh replaces the rows
                                // rather than appending to them.
                                restaurantlistModelDataList = new ArrayList<>();
                                swipeRefreshLayout.setRefreshing(false);
                                container.stopShimmer();
                                container.setVisibility(View.GONE);
                                allLayout.setVisibility(View.VISIBLE);
                                mProgressBarHandler.hide();
                                JSONArray jsonArray = result.optJSONArray("data");

                                // optJSONArray returns null when "data" is missing or not an
                                // array; length() then throws, and the catch below handles it
                                // without any message.
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.optJSONObject(i);

                                        // getString throws JSONException if a key is missing, so
                                        // one incomplete object sends the whole response to the
                                        // catch and no rows are shown.
                                        String res_id = jsonObject.getString("res_id");
                                        String restaurant_name = jsonObject.getString("restaurant_name");
                                        String restaurant_address = jsonObject.getString("restaurant_address");
                                        String services = jsonObject.getString("services");
                                        String availabel_status = jsonObject.getString("availabel_status");
                                        String banner_image = jsonObject.getString("banner_image");
                                        String logo = jsonObject.getString("logo");
                                        String food_type = jsonObject.getString("food_type");
                                        String delivery_time = jsonObject.getString("delivery_time");
                                        String pickup_time = jsonObject.getString("pickup_time");
                                        String cuisines = jsonObject.getString("cuisines");
                                        String res_rating = jsonObject.getString("res_rating");
                                        open_time = jsonObject.getString("open_time");
                                        close_time = jsonObject.getString("close_time");
                                        discount = jsonObject.getString("discount");
                                        String amt_per_person = jsonObject.getString("amt_per_person");

                                        // The regex "\\--" matches a literal "--"; for "10:00
                                        // AM--11:00 PM", word[0] is "10:00 AM". Without "--", the
                                        // whole string is kept.
                                        String[] word = open_time.split("\\--");
                                        openTM = word[0];

                                        String[] word1 = close_time.split("\\--");
                                        closeTM = word1[0];
                                        // Plain concatenation with no separator added: a prefix
                                        // "…/img/" plus "a.png" gives "…/img/a.png".
                                        String r_image = imgUrl + logo;
                                        //  add the values to model class and then add model class to array list.


                                        RestaurantlistModelData islanderData = new RestaurantlistModelData();
                                        islanderData.setId(res_id);

                                        islanderData.setR_name(restaurant_name);
                                        islanderData.setR_address(restaurant_address);
                                        islanderData.setR_type(services);
                                        islanderData.setAvailabel_status(availabel_status);
                                        islanderData.setFood_type(food_type);
                                        islanderData.setR_image(r_image);
                                        // setImages and setImagess both get the bare logo name,
                                        // while setR_image holds the full URL.
                                        islanderData.setImages(logo);
                                        islanderData.setImagess(logo);
                                        islanderData.setOpenTime(openTM);
                                        islanderData.setCloseTime(closeTM);
                                        islanderData.setDelivery_time(delivery_time);
                                        islanderData.setCuisines(cuisines);
                                        islanderData.setRatings(res_rating);
                                        islanderData.setDiscount(discount);
                                        islanderData.setAmt_per_person(amt_per_person);
                                        restaurantlistModelDataList.add(islanderData);
                                    }

                                    // Row size does not depend on content, and up to 20 off-screen
                                    // row views are cached before recycling.
                                    collectionlistview.setHasFixedSize(true);

                                    collectionlistview.setItemViewCacheSize(20);

                                    collectionlistview.setDrawingCacheEnabled(true);

                                    // A new adapter and layout manager are attached on every
                                    // success, so the view always reflects
                                    // restaurantlistModelDataList as just rebuilt.
                                    RestaurantListAdapter deliveryNowAdapter = new RestaurantListAdapter(RestaurantList.this, restaurantlistModelDataList);
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(RestaurantList.this, LinearLayoutManager.VERTICAL, false);
                                    collectionlistview.setLayoutManager(mLayoutManager);
                                    collectionlistview.setItemAnimator(new DefaultItemAnimator());
                                    collectionlistview.setAdapter(deliveryNowAdapter);
                                    deliveryNowAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty "data" array keeps the previous list and adapter
                                    // and shows the server's "error" text.
                                    mProgressBarHandler.hide();
                                    swipeRefreshLayout.setRefreshing(false);
                                    container.stopShimmer();
                                    container.setVisibility(View.GONE);
                                    allLayout.setVisibility(View.VISIBLE);
                                    Snackbar.make(layout11, error, Snackbar.LENGTH_SHORT).show();
                                }
                            } else {
                                // A reply whose "message" is not "success" is handled the same way
                                // as an empty array.
                                mProgressBarHandler.hide();
                                swipeRefreshLayout.setRefreshing(false);
                                container.stopShimmer();
                                container.setVisibility(View.GONE);
                                allLayout.setVisibility(View.VISIBLE);
                                Snackbar.make(layout11, error, Snackbar.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            // The catch clears the spinner and shimmer but does not call
                            // mProgressBarHandler.hide() or show a message.
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            container.stopShimmer();
                            container.setVisibility(View.GONE);
                            allLayout.setVisibility(View.VISIBLE);
                        }

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure (timeout, no connection, non-2xx status) restores the
                        // content layout and shows a generic snackbar.
                        mProgressBarHandler.hide();
                        swipeRefreshLayout.setRefreshing(false);
                        container.stopShimmer();
                        container.setVisibility(View.GONE);
                        allLayout.setVisibility(View.VISIBLE);
                        Snackbar.make(layout11, "Something went wrong, please try again", Snackbar.LENGTH_SHORT).show();
                    }
                }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // Concatenating with "" turns a null extra into the text "null"; collectionType is
                // put as-is, so it can be null.
                params.put("collection", c_id + "");
                params.put("latitude", latitude + "");
                params.put("longitude", longitude + "");
                params.put("type", collectionType);


                // Logs the outgoing parameters at error level on every request.
                Log.e("params", params + "");
                return params;
            }

        };
        // Queued on the app-wide Volley queue from VolleySingleton.
        VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
    }

    @Override
    public void onClick(View v) {
        // Online, the layouts are swapped back before requesting; offline, the offline layout
        // stays and nothing is sent.
        if (v.getId() == R.id.tryTvv) {
            if (NetworkAvailablity.chkStatus(RestaurantList.this)) {
                internetlossLayout.setVisibility(View.GONE);
                internetconnectLayout.setVisibility(View.VISIBLE);
                RestaurantListApi();
            } else {
                internetconnectLayout.setVisibility(View.GONE);
                internetlossLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // System.gc() is only a hint that the runtime may ignore.
        System.gc();
        super.onDestroy();
    }

    /**
     * Same styling as ResetPassword: a white, light status bar on API 23+, and a full-width custom
     * title view replacing the default title.
     */
    private void setupActionBar() {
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
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.title_bar_view, null);
        TextView title = view.findViewById(R.id.title_txt);
        title.setText("Dine Palace");
        /* Create a Typeface from the file */
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        title.setTypeface(tf);

        actionBar.setCustomView(view, layoutParams);

    }

    /**
     * Only delegates to the default; the toolbar navigation listener routes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
