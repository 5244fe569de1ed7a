/*
 * Shows the outlets of one popular brand. onCreate sets the layout, toolbar and progress handler,
 * then setUpUi reads the brand id, name, image and coordinates from the launching intent and, when
 * NetworkAvailablity.chkStatus returns true, calls popularBrandListApi. That method posts the id
 * and coordinates to the popular_brands_outlets endpoint, turns each returned outlet into a
 * PopularBrandsListModelData, and then fills the RecyclerView and the brand header. The item touch
 * listener reads the same popularBrandsListModelDataList by position, stores the chosen restaurant
 * id and order type in preferences, and opens RestaurantMenuItem with that outlet's details as
 * extras.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.PopularbrandsListAdapter;
import com.selnotec.restrokings.Modeldata.PopularBrandsListModelData;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class PopularbrandsList extends AppCompatActivity {

    //define view objects
    private RecyclerView popularlistview;
    /**
     * Shown before the request is queued and hidden in every branch of the response and error
     * listeners, so the indicator is taken down whichever way the call ends.
     */
    private ProgressBarHandler1 mProgressBarHandler;
    private Toolbar toolbar;
    private LinearLayout layout11;
    private ActionBar actionBar;
    private ImageView p_b_image;
    private TextView p_nameTv;
    /**
     * Set to "Order Delivery" on each item tap and written to preferences under order_type before
     * the menu screen opens.
     */
    private String eventType;
    /**
     * Scratch fields overwritten for each outlet in the parse loop. openTM and closeTM hold the
     * part of open_time and close_time before the first "--", and discount starts as an empty
     * string.
     */
    private String open_time, close_time, openTM, closeTM, discount = "";

    /**
     * Null until a response arrives and replaced with a new list on every response; the item click
     * listener indexes into it by adapter position.
     */
    private ArrayList<PopularBrandsListModelData> popularBrandsListModelDataList;
    /**
     * Filled from intent extras in setUpUi. p_id, latitude and longitude are sent as request
     * parameters, and p_image and p_name fill the header once outlets load. If the intent has no
     * extras they stay null and are sent as the text "null" because of the "" + concatenation in
     * getParams.
     */
    private String p_image, p_name, p_id, latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popularbrands_list);
        mProgressBarHandler = new ProgressBarHandler1(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar runs before setupActionBar so that getSupportActionBar there returns
        // and configures this toolbar.
        setSupportActionBar(toolbar);
        setUpUi();
        setupActionBar();
        // The toolbar's navigation icon, which setupActionBar sets to a left arrow, acts the same
        // as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * Reads the launch extras, binds views, starts the outlet request and attaches the tap
     * handler. The whole body sits in a try whose catch does nothing, so an exception here stops
     * setup at that point without any message.
     */
    public void setUpUi() {

        try {

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                p_id = extras.getString("p_id");
                p_name = extras.getString("p_name");
                p_image = extras.getString("p_image");
                latitude = extras.getString("latitude");
                longitude = extras.getString("longitude");
            }

            //get views object references
            popularlistview=(RecyclerView)findViewById(R.id.popularlistview);
            p_nameTv=(TextView)findViewById(R.id.p_nameTV);
            p_b_image=(ImageView) findViewById(R.id.p_b_image);
            layout11=(LinearLayout)findViewById(R.id.layout11);

            // The request is sent only when the check passes; otherwise an alert is shown and the
            // list stays empty.
            if (NetworkAvailablity.chkStatus(PopularbrandsList.this)) {
                //call popular brand list api function
                popularBrandListApi();
            } else {
                new SweetAlertDialog(PopularbrandsList.this).setTitleText("Alert!").
                        setContentText("Please check your internet connection").
                        show();

            }

            // Tap handler. The adapter is built from popularBrandsListModelDataList, so a row's
            // position indexes the same entry here; rows exist only after a successful response
            // has filled that list.
            popularlistview.addOnItemTouchListener(new RecyclerViewOnClickListener(PopularbrandsList.this, new RecyclerViewOnClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    PopularBrandsListModelData moreRecentRestrorentModelData = popularBrandsListModelDataList.get(position);
                    String id = moreRecentRestrorentModelData.getId();
                    String r_name = moreRecentRestrorentModelData.getR_name();
                    String r_type = moreRecentRestrorentModelData.getR_type();
                    String r_image = moreRecentRestrorentModelData.getR_image();
                    String r_address = moreRecentRestrorentModelData.getR_address();
                    String openTime = moreRecentRestrorentModelData.getOpenTime();
                    String closeTime = moreRecentRestrorentModelData.getCloseTime();
                    String food_type = moreRecentRestrorentModelData.getFood_type();
                    String availabel_status = moreRecentRestrorentModelData.getAvailabel_status();
                    String cuisines = moreRecentRestrorentModelData.getCuisines();
                    String discount = moreRecentRestrorentModelData.getDiscount();
                    String amt_per_person = moreRecentRestrorentModelData.getAmt_per_person();

                    // The restaurant id and order type are saved to preferences before the menu
                    // screen starts, so they are already stored when it opens.
                    PreferenceConnector.writeString(PopularbrandsList.this, "Resturent_ID", id);
                    eventType = "Order Delivery";
                    PreferenceConnector.writeString(PopularbrandsList.this, "order_type", eventType);
                    // Each extra carries one model field. openTime and closeTime already hold only
                    // the text before "--", and "image" is the full URL built during parsing.
                    Intent i = new Intent(PopularbrandsList.this, RestaurantMenuItem.class);
                    i.putExtra("r_id", id);
                    i.putExtra("r_name", r_name);
                    i.putExtra("address", r_address);
                    i.putExtra("cuisines", cuisines);
                    i.putExtra("services", r_type);
                    i.putExtra("image", r_image);
                    i.putExtra("openTime", openTime);
                    i.putExtra("closeTime", closeTime);
                    i.putExtra("food_type", food_type);
                    i.putExtra("status", availabel_status);
                    i.putExtra("discount", discount);
                    i.putExtra("amt_per_person", amt_per_person);
                    startActivity(i);
                }
            }));


        } catch (Exception e) {

        }


    }


    /**
     * Queues a POST with p_b_id, latitude and longitude on the shared Volley queue. The response
     * listener runs later and builds the list and header, so setUpUi must bind the views before
     * this is called.
     */
    public void popularBrandListApi() {
        mProgressBarHandler.show();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "popular_brands_outlets",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body bytes are decoded with the platform default charset.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            String img_url = jsonObject.optString("img_url");

                            // A fresh list is made on every response, even a failed one, so
                            // earlier entries are dropped.
                            popularBrandsListModelDataList = new ArrayList<>();
                            // Only a "success" message fills the list; any other message shows the
                            // server's error text in a snackbar on layout11.
                            if (message.equals("success")) {
                                mProgressBarHandler.hide();

                                // If "data" is absent, optJSONArray returns null and length()
                                // throws, which lands in the catch and shows the generic message.
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);

                                        // getString throws when a key is missing, so a single
                                        // outlet without any of these fields ends the whole parse
                                        // and the generic snackbar is shown instead of a partial
                                        // list.
                                        String res_id = jsonObject1.getString("res_id");
                                        String brand_name = jsonObject1.getString("brand_name");
                                        String restaurant_address = jsonObject1.getString("restaurant_address");
                                        String services = jsonObject1.getString("services");
                                        String cuisines = jsonObject1.getString("cuisines");
                                        String availabel_status = jsonObject1.getString("availabel_status");
                                        jsonObject1.getString("banner_image");
                                        String logo = jsonObject1.getString("logo");
                                        String food_type = jsonObject1.getString("food_type");
                                        String res_rating = jsonObject1.getString("res_rating");
                                        String delivery_time = jsonObject1.getString("delivery_time");
                                        open_time = jsonObject1.getString("open_time");
                                        close_time = jsonObject1.getString("close_time");
                                        discount = jsonObject1.getString("discount");
                                        String amt_per_person = jsonObject1.getString("amt_per_person");

                                        // The "\\--" pattern matches a literal "--", and element 0
                                        // is the text before it. For example, "10:00 AM--x" gives
                                        // "10:00 AM", and a value with no "--" is kept whole.
                                        String[] opentm = open_time.split("\\--");
                                        openTM = opentm[0];
                                        String[] closetm = close_time.split("\\--");
                                        closeTM = closetm[0];
                                        //make bannerImage
                                        String bannerImage = img_url + logo;
                                        // The image URL stored as r_image is img_url followed by
                                        // logo. The bare logo name is kept separately through
                                        // setImages.
                                        PopularBrandsListModelData popularBrandModelData = new PopularBrandsListModelData();
                                        popularBrandModelData.setId(res_id);
                                        popularBrandModelData.setR_name(brand_name);
                                        popularBrandModelData.setR_address(restaurant_address);
                                        popularBrandModelData.setR_image(bannerImage);
                                        popularBrandModelData.setImages(logo);
                                        popularBrandModelData.setR_type(services);
                                        popularBrandModelData.setCuisines(cuisines);
                                        popularBrandModelData.setAvailabel_status(availabel_status);
                                        popularBrandModelData.setFood_type(food_type);
                                        popularBrandModelData.setRatings(res_rating);
                                        popularBrandModelData.setDelivery_time(delivery_time);
                                        popularBrandModelData.setOpenTime(openTM);
                                        popularBrandModelData.setCloseTime(closeTM);
                                        popularBrandModelData.setDiscount(discount);
                                        popularBrandModelData.setAmt_per_person(amt_per_person);
                                        popularBrandsListModelDataList.add(popularBrandModelData);

                                    }

                                    // The adapter, layout manager and header are set only after
                                    // the loop and only for a non-empty array. An empty array
                                    // shows the server's error text instead.
                                    PopularbrandsListAdapter categoryAdapter = new PopularbrandsListAdapter(PopularbrandsList.this, popularBrandsListModelDataList);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(PopularbrandsList.this, LinearLayoutManager.VERTICAL, false);
                                    popularlistview.setLayoutManager(layoutManager);
                                    popularlistview.setItemAnimator(new DefaultItemAnimator());
                                    popularlistview.setAdapter(categoryAdapter);
                                    // The header image is loaded from the p_image extra, not from
                                    // the response.
                                    Picasso.with(PopularbrandsList.this).load(p_image).into(p_b_image);
                                    p_nameTv.setText(p_name);
                                } else {
                                    mProgressBarHandler.hide();
                                    Snackbar.make(layout11, error, Snackbar.LENGTH_SHORT).show();
                                }
                            } else {
                                mProgressBarHandler.hide();
                                Snackbar.make(layout11, error, Snackbar.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mProgressBarHandler.hide();
                            Snackbar.make(layout11, "Something went wrong, please try again", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures only hide the progress indicator. No message is
                        // shown and the list stays empty.
                        mProgressBarHandler.hide();
                    }
                }) {
            // Volley calls this while building the request body, after the request is queued, so
            // it reads whatever setUpUi stored from the intent.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("p_b_id", "" + p_id);
                params.put("latitude", "" + latitude);
                params.put("longitude", "" + longitude);
                Log.e("params66", ""+params);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * From API 23 on, turns the status bar white with dark icons. It then replaces the action bar
     * title with the inflated title_bar_view showing "Feast Hub" in Poppins Regular loaded from
     * assets.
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
        // Clears the DISPLAY_SHOW_TITLE flag set just above, so only the custom view appears in
        // the bar.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);


        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        LayoutInflater mInflater_title = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Inflated with a null parent; its size comes from lp1, which is passed to setCustomView.
        View mTitleView_title = mInflater_title.inflate(R.layout.title_bar_view, null);


        TextView title_txt = (TextView) mTitleView_title.findViewById(R.id.title_txt);
        title_txt.setText("Feast Hub");
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "font/Poppins-Regular.ttf");
        title_txt.setTypeface(tf);

        actionBar.setCustomView(mTitleView_title, lp1);

    }

    /**
     * Only delegates to the default, so the toolbar's up arrow and the back key both leave this
     * screen the same way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
