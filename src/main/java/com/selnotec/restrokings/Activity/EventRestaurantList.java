/*
 * Shows the restaurants for one service category and opens the matching next screen when a row is
 * tapped. onCreate sets up the toolbar and calls setUpUi, which reads the category name and
 * coordinates from the launching intent, binds the views and calls RestaurantListApi when the
 * device is online. RestaurantListApi posts those three values and, on success, parses each
 * restaurant into a model list that backs a new adapter; every reply or error stops the swipe
 * spinner and shimmer and shows the list area. A row tap copies that row's fields into activity
 * fields, stores its id in preferences and branches on the category name: it starts one of several
 * activities, or, for Home Chef, loads delivery categories into a bottom sheet before opening the
 * menu. Swipe-to-refresh and the retry text run the same request again when a connection is
 * present.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.EventRestaurantListAdapter;
import com.selnotec.restrokings.Modeldata.DeliveryCategoryModelData;
import com.selnotec.restrokings.Modeldata.EventRestaurantModeldata;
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

/**
 * The activity is its own click listener so the retry text registered in setUpUi reaches onClick,
 * which only acts on that view's id.
 */
public class EventRestaurantList extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled by the Home Chef category reply in the same order as deliveryCategoryList, so one
     * position in the sheet's list indexes both lists; both are rebuilt on each reply.
     */
    private ArrayList<DeliveryCategoryModelData> deliveryCategoryModelDataList;
    private ArrayList<String> deliveryCategoryList;
    private LinearLayout layout11;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ShimmerFrameLayout container;
    private BottomSheetDialog dialog;
    private LinearLayout allLayout;
    /**
     * Read by the row-tap handler, which uses the adapter position as the index.
     */
    private ArrayList<EventRestaurantModeldata> eventRestaurantModeldataList;
    private RecyclerView collectionlistview;
    private LinearLayout internetlossLayout;
    private LinearLayout internetconnectLayout;
    private TextView internetTv;
    private TextView tryTvv;
    private ActionBar actionBar;
    /**
     * These fields are set from the tapped row before routing. The Home Chef category request and
     * its delayed menu launch read them later, so they see whichever row was tapped last.
     */
    private String r_id;
    String r_name;
    String address;
    String status;
    String services;
    String food_type;
    String image;
    String openTime;
    String closeTime;
    /**
     * Service category from the launching intent. It is sent as delivery_type and matched exactly
     * against the branch names on tap, so it must be present for a tap to open anything.
     */
    private String c_name;
    private String c_id;
    String cuisines;
    private ProgressBarHandler1 mProgressBarHandler;
    /**
     * discount, open_time, close_time, openTM and closeTM are overwritten for each parsed row, so
     * after a parse they hold the last row's values; each model keeps its own copies.
     */
    private String discount = "";
    private String delivery_category_id;
    private String open_time;
    private String close_time;
    private String openTM;
    private String closeTM;
    /**
     * Coordinates from the intent, sent as text in getParams.
     */
    private String latitude;
    private String longitude;
    private Toolbar toolbar;
    String discount1;
    private String amt_per_person;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_restaurant_list);
        // Created before setUpUi because the list response handlers call hide on it.
        mProgressBarHandler = new ProgressBarHandler1(EventRestaurantList.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Registering the toolbar first is what makes getSupportActionBar in setupActionBar return
        // it.
        setSupportActionBar(toolbar);
        System.gc();
        // setUpUi can start the request, so every view the handlers touch is found there before
        // any reply can be handled.
        setUpUi();
        setupActionBar();
        // The arrow set as the home indicator in setupActionBar behaves as back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Binds views, starts the first load and installs the row-tap routing and refresh handlers.
     * Without extras, c_name, latitude and longitude stay null.
     */
    public void setUpUi(){
        try {
            final Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                c_name =bundle.getString("c_name");
                latitude = bundle.getString("latitude");
                longitude = bundle.getString("longitude");
            }
            collectionlistview = (RecyclerView) findViewById(R.id.collectionlistview);
            internetlossLayout = (LinearLayout) findViewById(R.id.internetlossLayout);
            internetconnectLayout = (LinearLayout) findViewById(R.id.internetconnectLayout);
            internetTv = (TextView) findViewById(R.id.internetTv);
            tryTvv = (TextView) findViewById(R.id.tryTvv);
            layout11=(LinearLayout)findViewById(R.id.layout11);
            tryTvv.setOnClickListener(this);

            allLayout=(LinearLayout)findViewById(R.id.allLayout);
            container = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
            // The shimmer runs until a list reply or error arrives. Offline, nothing in this
            // method stops it; only a later successful load hides it.
            container.startShimmer();
            // With a connection, the request goes out here and again from the runnable posted at
            // the end of this method. Two list requests are therefore sent at start, and whichever
            // is handled last sets the adapter.
            if (NetworkAvailablity.chkStatus(EventRestaurantList.this)) {
                RestaurantListApi();
            } else {
                // Offline, the content panel is swapped for the retry panel, whose tryTvv leads to
                // onClick.
                internetconnectLayout.setVisibility(View.GONE);
                internetlossLayout.setVisibility(View.VISIBLE);

            }

            // The listener reports the tapped adapter position, which is used as the index into
            // eventRestaurantModeldataList.
            collectionlistview.addOnItemTouchListener(
                    new RecyclerViewOnClickListener(this, new RecyclerViewOnClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The position matches this list because the field and the adapter are
                            // replaced together in RestaurantListApi.
                            EventRestaurantModeldata imageUploadPOJO = eventRestaurantModeldataList.get(position);
                            r_id = imageUploadPOJO.getId();
                            // The id is written under the key Resturent_ID, spelled as shown,
                            // before any routing, so it is stored even when c_name matches no
                            // branch.
                            PreferenceConnector.writeString(EventRestaurantList.this, "Resturent_ID", r_id);
                            r_name = imageUploadPOJO.getR_name();
                            status = imageUploadPOJO.getAvailabel_status();
                            services = imageUploadPOJO.getR_type();
                            image = imageUploadPOJO.getR_image();
                            address = imageUploadPOJO.getR_address();
                            food_type = imageUploadPOJO.getFood_type();
                            openTime = imageUploadPOJO.getOpenTime();
                            closeTime = imageUploadPOJO.getCloseTime();
                            cuisines = imageUploadPOJO.getCuisines();
                            discount1 = imageUploadPOJO.getDiscount();
                            amt_per_person= imageUploadPOJO.getAmt_per_person();

                            // Routing by exact, case-sensitive name: both booking names open
                            // EventRestaurantDetails and pass c_name along. The two order names
                            // open RestaurantMenuItem without c_name. Home Chef opens a category
                            // sheet first, Caterer opens CateringActivity and Cloud_Kitchen opens
                            // HomeChefAndCatMenu directly. Any other name opens nothing.
                            if (c_name.equals("Event Booking") ) {
                                startActivity(new Intent(EventRestaurantList.this, EventRestaurantDetails.class)
                                        .putExtra("r_id", r_id)
                                        .putExtra("r_name", r_name)
                                        .putExtra("address", address)
                                        .putExtra("cuisines", cuisines)
                                        .putExtra("status", status)
                                        .putExtra("services", services)
                                        .putExtra("food_type", food_type)
                                        .putExtra("image", image)
                                        .putExtra("openTime", openTime)
                                        .putExtra("closeTime", closeTime)
                                        .putExtra("discount", discount1)
                                        .putExtra("discount", discount1)
                                        .putExtra("c_name", c_name)
                                        .putExtra("amt_per_person",amt_per_person));

                            }
                            else if (c_name.equals("Table Booking")) {
                                startActivity(new Intent(EventRestaurantList.this, EventRestaurantDetails.class)
                                        .putExtra("r_id", r_id)
                                        .putExtra("r_name", r_name)
                                        .putExtra("address", address)
                                        .putExtra("cuisines", cuisines)
                                        .putExtra("status", status)
                                        .putExtra("services", services)
                                        .putExtra("food_type", food_type)
                                        .putExtra("image", image)
                                        .putExtra("openTime", openTime)
                                        .putExtra("closeTime", closeTime)
                                        .putExtra("discount", discount1)
                                        .putExtra("c_name", c_name)
                                        .putExtra("amt_per_person",amt_per_person));
                            }

                            else if (c_name.equals("Pickup Order")) {
                                // The order screens get the same row fields as the booking screen
                                // but no c_name.
                                startActivity(new Intent(EventRestaurantList.this, RestaurantMenuItem.class)
                                        .putExtra("r_id", r_id)
                                        .putExtra("r_name", r_name)
                                        .putExtra("address", address)
                                        .putExtra("cuisines", cuisines)
                                        .putExtra("status", status)
                                        .putExtra("services", services)
                                        .putExtra("food_type", food_type)
                                        .putExtra("image", image)
                                        .putExtra("openTime", openTime)
                                        .putExtra("closeTime", closeTime)
                                        .putExtra("discount", discount1)
                                        .putExtra("amt_per_person",amt_per_person));

                            } else if (c_name.equals("Order Delivery")) {
                                startActivity(new Intent(EventRestaurantList.this, RestaurantMenuItem.class)
                                        .putExtra("r_id", r_id)
                                        .putExtra("r_name", r_name)
                                        .putExtra("address", address)
                                        .putExtra("cuisines", cuisines)
                                        .putExtra("status", status)
                                        .putExtra("services", services)
                                        .putExtra("food_type", food_type)
                                        .putExtra("image", image)
                                        .putExtra("openTime", openTime)
                                        .putExtra("closeTime", closeTime)
                                        .putExtra("discount", discount1)
                                        .putExtra("amt_per_person",amt_per_person));
                            }
                            else if (c_name.equals("Home Chef")) {
                                ArrayList<String> socialrealization = new ArrayList<>();
                                // A new sheet is built for each tap and kept in the field, because
                                // the delayed launch below has to dismiss this same instance.
                                dialog = new BottomSheetDialog(EventRestaurantList.this);
                                dialog.setContentView(R.layout.home_chef_timing);
                                LinearLayout layout=(LinearLayout)dialog.findViewById(R.id.layout);
                                RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup1);
                                final ListView listview = (ListView)dialog.findViewById(R.id.listview);
                                // The sheet is shown at once with an empty list, and the
                                // categories fill it when the reply arrives.
                                dialog.show();
                                // The sheet can be cancelled by an outside touch or by back, or
                                // closed through the category pick below.
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setCancelable(true);


                                // Parses the categories for the tapped restaurant. Both lists are
                                // recreated before the message check, so a reply that is not
                                // success leaves them empty and no adapter is set.
                                Response.Listener<NetworkResponse> responseListener = new Response.Listener<NetworkResponse>() {
                                    @Override
                                    public void onResponse(NetworkResponse response) {
                                        String resultResponse = new String(response.data);
                                        try {
                                            JSONObject obj = new JSONObject(resultResponse);
                                            String message = obj.optString("message");
                                            // This local status holds the server's error text and
                                            // hides the status field only inside this handler; the
                                            // delayed launch below reads the field.
                                            String status = obj.optString("error");
                                            deliveryCategoryModelDataList = new ArrayList<>();
                                            deliveryCategoryList = new ArrayList<String>();
                                            if(message.equals("success")) {
                                                JSONArray jsonArray = obj.optJSONArray("data");
                                                // An empty data array leaves the list without an
                                                // adapter, so the sheet stays blank. A missing array
                                                // makes length throw, which lands in the catch with
                                                // no message shown.
                                                if (jsonArray.length() != 0) {
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        JSONObject jobject = jsonArray.optJSONObject(i);
                                                        String id = jobject.getString("delivery_category_id");
                                                        // This local r_name is the category name; it hides
                                                        // the restaurant-name field only inside the loop.
                                                        String r_name = jobject.getString("delivery_category_name");

                                                        DeliveryCategoryModelData imageUploadPOJO = new DeliveryCategoryModelData();
                                                        imageUploadPOJO.setDelivery_category_id(id);
                                                        imageUploadPOJO.setDelivery_category_name(r_name);
                                                        deliveryCategoryModelDataList.add(imageUploadPOJO);
                                                        // Adding to both lists in the same step keeps the
                                                        // name at index i and the model at index i
                                                        // describing one category.
                                                        deliveryCategoryList.add(r_name);

                                                    }
                                                    // The name list is the adapter's data, so list
                                                    // positions line up with
                                                    // deliveryCategoryModelDataList.
                                                    ArrayAdapter adapter = new ArrayAdapter(EventRestaurantList.this,
                                                            android.R.layout.simple_list_item_single_choice, deliveryCategoryList);
                                                    listview.setAdapter(adapter);
                                                }

                                            } else {
                                                Toast.makeText(EventRestaurantList.this, status, Toast.LENGTH_SHORT).show();
                                            }


                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                Response.ErrorListener errorListener = new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // On failure only a toast appears, and the sheet stays
                                        // open and empty until the user cancels it.
                                        Toast.makeText(EventRestaurantList.this, "Unable to load categories. Please try again", Toast.LENGTH_SHORT).show();
                                    }

                                };

                                // Posted to get_delivery_category under the service root, with
                                // res_id taken from the r_id field set by this tap.
                                VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                                        WebServiceDetails.WS_URL + "get_delivery_category", responseListener, errorListener) {
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("res_id", "" + r_id);
                                        return params;
                                    }
                                };

                                VolleySingleton.getInstance(EventRestaurantList.this).addToRequestQueue(multipartRequest);

                                // Set before any adapter exists; it can only fire once a success
                                // reply has filled the list.
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                        // The position indexes the model list that was built in
                                        // step with the adapter's names.
                                        DeliveryCategoryModelData imageUploadPOJO12 = deliveryCategoryModelDataList.get(position);
                                        delivery_category_id =imageUploadPOJO12.getDelivery_category_id();


                                        // The menu opens 1000 ms after the pick through a Handler
                                        // on the current thread. The sheet is dismissed inside the
                                        // runnable, so it stays visible during that second.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                                dialog.setCancelable(true);
                                                // Unlike the other branches, this intent adds
                                                // delivery_category_id. Its r_name and status are
                                                // the activity fields set by the row tap, not the
                                                // loop or response locals.
                                                startActivity(new Intent(EventRestaurantList.this, HomeChefAndCatMenu.class)
                                                        .putExtra("r_id", r_id)
                                                        .putExtra("r_name", r_name)
                                                        .putExtra("delivery_category_id", delivery_category_id)
                                                        .putExtra("address", address)
                                                        .putExtra("cuisines", cuisines)
                                                        .putExtra("status", status)
                                                        .putExtra("services", services)
                                                        .putExtra("food_type", food_type)
                                                        .putExtra("image", image)
                                                        .putExtra("openTime", openTime)
                                                        .putExtra("closeTime", closeTime)
                                                        .putExtra("discount", discount1).putExtra("amt_per_person",amt_per_person));
                                            }
                                        }, 1000);

                                    }

                                });
                            }
                            else if (c_name.equals("Caterer")) {

                                // Caterer opens the catering screen with the same row fields as
                                // the order screens.
                                startActivity(new Intent(EventRestaurantList.this, CateringActivity.class)
                                        .putExtra("r_id", r_id)
                                        .putExtra("r_name", r_name)
                                        .putExtra("address", address)
                                        .putExtra("cuisines", cuisines)
                                        .putExtra("status", status)
                                        .putExtra("services", services)
                                        .putExtra("food_type", food_type)
                                        .putExtra("image", image)
                                        .putExtra("openTime", openTime)
                                        .putExtra("closeTime", closeTime)
                                        .putExtra("discount", discount1).putExtra("amt_per_person",amt_per_person));
                            }  else if (c_name.equals("Cloud_Kitchen")) {

                                // Cloud_Kitchen goes to the same menu screen as Home Chef, but
                                // directly and without delivery_category_id or amt_per_person.
                                startActivity(new Intent(EventRestaurantList.this, HomeChefAndCatMenu.class)
                                        .putExtra("r_id", r_id)
                                        .putExtra("r_name", r_name)
                                        .putExtra("address", address)
                                        .putExtra("cuisines", cuisines)
                                        .putExtra("status", status)
                                        .putExtra("services", services)
                                        .putExtra("food_type", food_type)
                                        .putExtra("image", image)
                                        .putExtra("openTime", openTime)
                                        .putExtra("closeTime", closeTime)
                                        .putExtra("discount", discount1));
                            }
                        }
                    }));
            swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
            // The three scheme colors are the same red, so the spinner shows one color.
            swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.RED, Color.RED);
            // The spinner starts on before any request, and a list response or an offline check
            // turns it off.
            swipeRefreshLayout.setRefreshing(true);
            // SwipeRefreshLayout
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // A refresh with no connection shows an alert and stops the spinner.
                            swipeRefreshLayout.setRefreshing(true);
                            try {
                                // Online, the list response handlers turn the spinner off.
                                // Offline, an alert is shown in place of the request.
                                if (NetworkAvailablity.chkStatus(EventRestaurantList.this)) {
                                    RestaurantListApi();
                                }
                                else {
                                    new SweetAlertDialog(EventRestaurantList.this)
                                            .setTitleText("Alert!")
                                            .setContentText("Please check your internet connection")
                                            .show();
                                    swipeRefreshLayout.setRefreshing(false);

                                }
                            }catch (Exception e){

                            }
                        }
                    }
            );
            // post runs this after onCreate returns, once the view's message queue reaches it.
            // This is the second start-up call noted above, and offline it is the step that shows
            // the alert at launch.
            swipeRefreshLayout.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Fetching data from server
                                            swipeRefreshLayout.setRefreshing(true);
                                            try {
                                                if (NetworkAvailablity.chkStatus(EventRestaurantList.this)) {
                                                    RestaurantListApi();
                                                }
                                                else {
                                                    new SweetAlertDialog(EventRestaurantList.this)
                                                            .setTitleText("Alert!")
                                                            .setContentText("Please check your internet connection")
                                                            .show();
                                                    swipeRefreshLayout.setRefreshing(false);

                                                }
                                            }catch (Exception e){

                                            }
                                        }
                                    }
            );

        }catch (Exception e){

        }

    }

    /**
     * Posts the category name and location, then on "success" rebuilds the model list and a new
     * adapter. A parse failure or a missing key only stops the spinner and shimmer and shows the
     * list area.
     */
    public void RestaurantListApi(){
        // Handles any reply Volley delivers as success. The body bytes become a string in the
        // platform default charset.
        Response.Listener<NetworkResponse> responseListener = new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject obj = new JSONObject(resultResponse);
                    String message = obj.optString("message");
                    // The error key's text is what the Snackbars below show when no list is built.
                    String status = obj.optString("error");
                    // img_url is a prefix joined to each logo name. If the key is absent,
                    // optString gives an empty string, and the logo name alone becomes the image
                    // path.
                    String imgurl=obj.optString("img_url");
                    // Rows are built into a local list, which replaces the field only when a new
                    // adapter is set, so the field always matches the adapter shown.
                    ArrayList<EventRestaurantModeldata> rows = new ArrayList<>();
                    // The views are restored before the rows are parsed, so a later parse failure
                    // still leaves the shimmer hidden and the list area shown.
                    if(message.equals("success")) {
                        mProgressBarHandler.hide();
                        swipeRefreshLayout.setRefreshing(false);
                        container.stopShimmer();
                        container.setVisibility(View.GONE);
                        allLayout.setVisibility(View.VISIBLE);
                        // A missing data array makes length throw and moves to the catch. An empty
                        // one goes to the Snackbar branch.
                        JSONArray jsonArray = obj.optJSONArray("data");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobject = jsonArray.optJSONObject(i);
                                // getString throws on any missing key and abandons the whole
                                // reply: no partial list is shown, and the previous adapter and
                                // field stay as they were.
                                String id = jobject.getString("res_id");
                                String r_name = jobject.getString("restaurant_name");
                                String r_address = jobject.getString("restaurant_address");
                                String r_type = jobject.getString("services");
                                String availabel_status = jobject.getString("availabel_status");
                                // banner_image and pickup_time are read only as required keys.
                                // Their values are dropped, but their absence still fails the
                                // parse.
                                jobject.getString("banner_image");
                                String logo = jobject.getString("logo");
                                String food_type = jobject.getString("food_type");
                                String delivery_time = jobject.getString("delivery_time");
                                jobject.getString("pickup_time");
                                String cuisines = jobject.getString("cuisines");
                                String res_rating = jobject.getString("res_rating");
                                discount = jobject.getString("discount");
                                open_time = jobject.getString("open_time");
                                close_time = jobject.getString("close_time");
                                String amtPerPerson = jobject.getString("amt_per_person");

                                // split takes a regex in which \\-- matches two hyphens, and the
                                // part before the first pair is kept. For example, open_time
                                // "10:00--22:00" gives openTM "10:00", and a value with no double
                                // hyphen is kept whole.
                                String[] SP = open_time.split("\\--");
                                openTM = SP[0];

                                String[] SPP = close_time.split("\\--");
                                closeTM = SPP[0];

                                // For example, img_url "img/" and logo "a.png" give the stored
                                // image "img/a.png".
                                String image=imgurl+logo;

                                EventRestaurantModeldata imageUploadPOJO = new EventRestaurantModeldata();
                                imageUploadPOJO.setId(id);
                                imageUploadPOJO.setR_name(r_name);
                                imageUploadPOJO.setR_address(r_address);
                                imageUploadPOJO.setR_type(r_type);
                                imageUploadPOJO.setAvailabel_status(availabel_status);
                                imageUploadPOJO.setFood_type(food_type);
                                imageUploadPOJO.setR_image(image);
                                // images and imagess both receive the bare logo name, while
                                // r_image holds the prefixed path.
                                imageUploadPOJO.setImages(logo);
                                imageUploadPOJO.setImagess(logo);
                                imageUploadPOJO.setOpenTime(openTM);
                                imageUploadPOJO.setCloseTime(closeTM);
                                imageUploadPOJO.setDelivery_time(delivery_time);
                                imageUploadPOJO.setCuisines(cuisines);
                                imageUploadPOJO.setRatings(res_rating);
                                imageUploadPOJO.setDiscount(discount);
                                imageUploadPOJO.setAmt_per_person(amtPerPerson);
                                rows.add(imageUploadPOJO);

                            }

                            eventRestaurantModeldataList = rows;
                            // The RecyclerView is told that its size does not depend on the
                            // adapter's contents.
                            collectionlistview.setHasFixedSize(true);
                            // A fresh adapter, layout manager and animator are set on every
                            // non-empty success, so each refresh replaces the list rather than
                            // updating the old adapter.
                            EventRestaurantListAdapter mAdapter = new EventRestaurantListAdapter(EventRestaurantList.this, eventRestaurantModeldataList);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(EventRestaurantList.this, LinearLayoutManager.VERTICAL, false);
                            collectionlistview.setLayoutManager(mLayoutManager);
                            collectionlistview.setItemAnimator(new DefaultItemAnimator());
                            collectionlistview.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }else{
                            mProgressBarHandler.hide();
                            swipeRefreshLayout.setRefreshing(false);
                            container.stopShimmer();
                            container.setVisibility(View.GONE);
                            allLayout.setVisibility(View.VISIBLE);
                            // An empty array shows the server's error text, and any earlier list
                            // stays on screen.
                            Snackbar.make(layout11, status, Snackbar.LENGTH_SHORT).show();

                        }
                    } else {
                        mProgressBarHandler.hide();
                        swipeRefreshLayout.setRefreshing(false);
                        container.stopShimmer();
                        container.setVisibility(View.GONE);
                        allLayout.setVisibility(View.VISIBLE);
                        // A reply whose message is not success shows its error text the same way
                        // and keeps the earlier list.
                        Snackbar.make(layout11, status, Snackbar.LENGTH_SHORT).show();

                    }


                } catch (Exception e) {
                    // No Snackbar is shown here, so a malformed reply gives no visible message,
                    // only the restored views.
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                    container.stopShimmer();
                    container.setVisibility(View.GONE);
                    allLayout.setVisibility(View.VISIBLE);
                }
            }
        };

        // Runs when the request fails. It restores the same views a reply would and shows a fixed
        // message instead of server text.
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBarHandler.hide();
                swipeRefreshLayout.setRefreshing(false);
                container.stopShimmer();
                container.setVisibility(View.GONE);
                allLayout.setVisibility(View.VISIBLE);
                Snackbar.make(layout11, "Unable to load restaurants. Please try again", Snackbar.LENGTH_SHORT).show();
            }

        };

        // Posted to restaurant_delivery_type under the service root, with the category name and
        // both coordinates as form parameters.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "restaurant_delivery_type", responseListener, errorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Each value is joined to an empty string, so a null extra is sent as the text
                // null rather than left out.
                params.put("delivery_type", "" + c_name);
                params.put("latitude", "" + latitude);
                params.put("longitude", "" + longitude);
                return params;
            }
        };

        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }


    /**
     * The retry text is the only registered view. Online, the content panel comes back and the
     * list reloads; otherwise the retry panel stays.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tryTvv) {
            if (NetworkAvailablity.chkStatus(EventRestaurantList.this)) {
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
        // A collection is requested before the activity is torn down; queued requests are not
        // cancelled here.
        System.gc();
        super.onDestroy();
    }

    /**
     * Sets a white status bar with dark icons on API 23 and later, where the light-status-bar flag
     * exists, then shows the title through a custom view.
     */
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            //set status text dark
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // setDisplayOptions(0, DISPLAY_SHOW_TITLE) clears only the title flag, undoing
        // setDisplayShowTitleEnabled(true) above, so the visible title comes from the custom view.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so its sizing comes from the MATCH_PARENT params passed to
        // setCustomView.
        View v = inflator.inflate(R.layout.title_bar_view, null);
        TextView mTitleText = (TextView) v.findViewById(R.id.title_txt);
        mTitleText.setText("Food Hub");
        // The font is loaded from assets on each call, and createFromAsset throws if that path is
        // not packaged.
        Typeface senseFont1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        mTitleText.setTypeface(senseFont1);
        actionBar.setCustomView(v, layoutParams);
    }

    /**
     * Plain delegation to the framework; the toolbar navigation click also arrives here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
