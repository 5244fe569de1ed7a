/*
 * Shows one restaurant's details taken from the launching intent's extras, then asks the server
 * for its event-booking data and fills a capacity and price line plus three horizontal lists:
 * album photos, event types and themes. setUPUI copies the extras into fields, binds the header
 * views and starts the POST. The response listener rebuilds the three backing lists, and the tap
 * handlers later hand those lists to slideshow dialogs. A click on the booking layout forwards the
 * same extras to the event or table booking screen, chosen by c_name. The request body sends the
 * stored restaurant id.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.EventTypeAdapter;
import com.selnotec.restrokings.Adapter.GalleryAdapter;
import com.selnotec.restrokings.Adapter.ThemeTypeAdapter;
import com.selnotec.restrokings.Fragment.SlideshowDialogFragment;
import com.selnotec.restrokings.Fragment.SlideshowDialogFragment1;
import com.selnotec.restrokings.Fragment.SlideshowDialogFragment2;
import com.selnotec.restrokings.Modeldata.EventTypeModelData;
import com.selnotec.restrokings.Modeldata.Image;
import com.selnotec.restrokings.Modeldata.ThemeTypeModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.constants.LoadingBar;
import com.selnotec.restrokings.constants.ProgressBarHandler1;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Screen that is also its own click listener; only the booking layout is registered with it, so
 * onClick handles that single view id.
 */
public class EventRestaurantDetails extends AppCompatActivity implements View.OnClickListener {
    private ActionBar actionBar;
    private Toolbar toolbar;
    private ImageView rest_image;
    /**
     * Copies of the launching intent's extras, each null when its key is absent. onClick passes
     * all of them on unchanged and getParams sends r_id.
     */
    private String r_id, r_name, address, status, image, food_types, cuisines, closeTM, openTM, servicess, discount, c_name, amt_per_person;

    private TextView rest_name, resto_address, rest_address, resto_services, rest_services, resto_timing, rest_timing, resto_quickBite, rest_quickBite, resto_discount, resto_name, bookBtn;
    private LinearLayout restImageLayout, bookingEventLayout, restroLayout, discountLayout;
    private ImageView openedStatus, ClosedStatus;
    private ProgressBarHandler1 mProgressBarHandler;
    private LoadingBar loadingBar;
    /**
     * Album, event-type and theme lists, in that order. Each response shows or hides each list by
     * whether its JSON array has entries.
     */
    private android.support.v7.widget.RecyclerView recyclerviewList, recyclerviewList1, recyclerviewList2;
    private GalleryAdapter mAdapter;
    /**
     * Album photos for the first list. Every response rebuilds it, and a tap passes it whole to
     * the slideshow, which opens at the tapped position.
     */
    private ArrayList<Image> images;
    /**
     * Event types for the second list, rebuilt on every response and handed whole to
     * SlideshowDialogFragment1 on a tap.
     */
    private ArrayList<EventTypeModelData> eventTypeModelDataArrayList;
    /**
     * Themes for the third list, rebuilt on every response and handed whole to
     * SlideshowDialogFragment2 on a tap.
     */
    private ArrayList<ThemeTypeModelData> themeTypeModelDataArrayList;
    private TextView albumTv,featureTv,eventTv,themeTv,capacityTv,booking_priceTv,capacityTvv,booking_priceTvv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_restaurant_details);
        toolbar = findViewById(R.id.toolbar);
        mProgressBarHandler = new ProgressBarHandler1(EventRestaurantDetails.this);
        loadingBar = new LoadingBar(EventRestaurantDetails.this);
        // Installs the toolbar as the action bar before setupActionBar runs, because that method
        // reads getSupportActionBar and configures what it returns.
        setSupportActionBar(toolbar);
        setUPUI();
        setupActionBar();

        // The toolbar's up arrow acts like the back key instead of navigating to a parent screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void setUPUI() {
        // Any exception in this block, such as equals on an extra that was not passed, ends the
        // rest of the block and is ignored. The network check and the touch listeners after the
        // catch still run.
        try {
            Bundle extras = getIntent().getExtras();
            // Without extras every field stays null, so the setText calls below show empty text
            // and the first equals call throws into the catch.
            if (extras != null) {
                r_id = extras.getString("r_id");
                r_name = extras.getString("r_name");
                address = extras.getString("address");
                cuisines = extras.getString("cuisines");
                status = extras.getString("status");
                servicess = extras.getString("services");
                image = extras.getString("image");
                food_types = extras.getString("food_type");
                openTM = extras.getString("openTime");
                closeTM = extras.getString("closeTime");
                discount = extras.getString("discount");
                c_name = extras.getString("c_name");
                amt_per_person = extras.getString("amt_per_person");


            }

            // Views are looked up before any of them is styled or filled, so these lookups must
            // stay ahead of the typeface and text calls below.
            bookBtn = findViewById(R.id.bookBtn);
            rest_name = findViewById(R.id.rest_name);
            rest_image = findViewById(R.id.rest_image);
            restroLayout = findViewById(R.id.restroLayout);
            resto_name = findViewById(R.id.resto_name);
            resto_address = findViewById(R.id.resto_address);
            rest_address = findViewById(R.id.rest_address);
            resto_services = findViewById(R.id.resto_services);
            rest_services = findViewById(R.id.rest_services);
            ClosedStatus = findViewById(R.id.ClosedStatus);
            openedStatus = findViewById(R.id.openedStatus);
            restImageLayout = findViewById(R.id.restImageLayout);
            resto_timing = findViewById(R.id.resto_timing);
            rest_timing = findViewById(R.id.rest_timing);
            resto_quickBite = findViewById(R.id.resto_quickBite);
            rest_quickBite = findViewById(R.id.rest_quickBite);
            resto_discount = findViewById(R.id.resto_discount);
            recyclerviewList = findViewById(R.id.recyclerviewList);
            recyclerviewList1 = findViewById(R.id.recyclerviewList1);
            recyclerviewList2 = findViewById(R.id.recyclerviewList2);
            bookingEventLayout = findViewById(R.id.bookingEventLayout);
            albumTv = findViewById(R.id.albumTv);
            featureTv = findViewById(R.id.featureTv);
            capacityTv = findViewById(R.id.capacityTv);
            booking_priceTvv = findViewById(R.id.booking_priceTvv);
            capacityTvv = findViewById(R.id.capacityTvv);
            booking_priceTv = findViewById(R.id.booking_priceTv);
            themeTv = findViewById(R.id.themeTv);
            eventTv = findViewById(R.id.eventTv);
            discountLayout = findViewById(R.id.discountLayout);
            // Only this layout gets the activity as its click listener; bookBtn is styled here but
            // gets no listener.
            bookingEventLayout.setOnClickListener(this);
            // Light weight is used for body text and Regular for names and section headers. Both
            // fonts are loaded from the assets font folder each time this method runs.
            Typeface robot = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface robot_medium = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            rest_name.setTypeface(robot_medium);
            resto_name.setTypeface(robot_medium);

            resto_address.setTypeface(robot);
            rest_address.setTypeface(robot);
            resto_services.setTypeface(robot);
            rest_services.setTypeface(robot);
            rest_timing.setTypeface(robot);
            resto_timing.setTypeface(robot);
            bookBtn.setTypeface(robot);
            resto_quickBite.setTypeface(robot);
            rest_quickBite.setTypeface(robot);

            resto_discount.setTypeface(robot);
            albumTv.setTypeface(robot_medium);
            featureTv.setTypeface(robot_medium);
            capacityTv.setTypeface(robot);
            booking_priceTv.setTypeface(robot);
            capacityTvv.setTypeface(robot);
            booking_priceTvv.setTypeface(robot);
            themeTv.setTypeface(robot);
            eventTv.setTypeface(robot);
            // Header and image containers are made visible whatever the layout's default
            // visibility is.
            restroLayout.setVisibility(View.VISIBLE);
            restImageLayout.setVisibility(View.VISIBLE);
            rest_name.setText(r_name);
            rest_address.setText(address);
            rest_quickBite.setText(cuisines);
            rest_services.setText(servicess);
            resto_discount.setText(discount);
            // An empty discount string hides the whole discount row; any other value, even a blank
            // space, keeps it visible.
            if (discount.equals("")) {
                discountLayout.setVisibility(View.GONE);
            } else {
                discountLayout.setVisibility(View.VISIBLE);
            }
            // Joins the two times with two spaces and a dash. For example, openTM "10:00" and
            // closeTM "23:00" give "10:00  - 23:00".
            rest_timing.setText(openTM + "  - " + closeTM);
            // Picasso loads the image URL asynchronously, scales it to the view's size and crops
            // it from the centre.
            Picasso.with(EventRestaurantDetails.this).load(image)
                    .fit().centerCrop()
                    .into(rest_image);
            // Only the exact value "off" shows the closed badge; any other status, including an
            // empty one, shows the open badge.
            if (status.equals("off")) {
                ClosedStatus.setVisibility(View.VISIBLE);
                openedStatus.setVisibility(View.GONE);
            } else {
                openedStatus.setVisibility(View.VISIBLE);
                ClosedStatus.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }

        // Event data is fetched only when a connection is available. Otherwise an alert appears
        // and the capacity, price and list views keep their layout defaults.
        if(NetworkAvailablity.chkStatus(EventRestaurantDetails.this)) {
            get_event_booking_data();
        }else {
            new SweetAlertDialog(EventRestaurantDetails.this)
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }
        // Tapping an album photo opens a slideshow dialog over the whole images list, starting at
        // the tapped index. The response fills images, so until it arrives the list has no items
        // to tap.
        recyclerviewList.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getApplicationContext(), recyclerviewList, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("images", images);
                bundle.putInt("position", position);

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(ft, "slideshow");
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Event types follow the same pattern: the dialog receives eventTypeModelDataArrayList
        // under the key "images" and opens at the tapped position.
        recyclerviewList1.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getApplicationContext(), recyclerviewList, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("images", eventTypeModelDataArrayList);
                bundle.putInt("position", position);

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                SlideshowDialogFragment1 newFragment = SlideshowDialogFragment1.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(ft, "slideshow");
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Themes follow the same pattern: SlideshowDialogFragment2 receives
        // themeTypeModelDataArrayList under "images" together with the tapped position.
        recyclerviewList2.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getApplicationContext(), recyclerviewList, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("images", themeTypeModelDataArrayList);
                bundle.putInt("position", position);

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                SlideshowDialogFragment2 newFragment = SlideshowDialogFragment2.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(ft, "slideshow");
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }


    /**
     * Posts the restaurant id to the get_event_booking_data endpoint. On reply it parses the JSON,
     * fills the capacity and price line and rebuilds the album, event and theme lists in that
     * order.
     */
    public void get_event_booking_data() {
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "get_event_booking_data",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The raw body bytes are decoded with the platform default charset before
                        // parsing.
                        String openingResult = new String(response.data);
                        try {
                            JSONObject openingObj = new JSONObject(openingResult);
                            String message = openingObj.optString("message");
                            openingObj.optString("error");
                            String album_image_url = openingObj.optString("album_image_url");
                            // All three lists are replaced before the message check, so after a
                            // non-success reply the tap handlers see empty lists rather than
                            // earlier data.
                            images = new ArrayList<>();
                            eventTypeModelDataArrayList = new ArrayList<>();
                            themeTypeModelDataArrayList = new ArrayList<>();
                            // Only the exact message "success" fills the screen. Any other value,
                            // or a missing key (optString then gives ""), hides every booking
                            // section.
                            if (message.equals("success")) {
                                // Success shows the capacity, price and album headers. Each list's
                                // own visibility is decided further down by whether its array has
                                // entries.
                                capacityTv.setVisibility(View.VISIBLE);
                                booking_priceTv.setVisibility(View.VISIBLE);
                                capacityTvv.setVisibility(View.VISIBLE);
                                booking_priceTvv.setVisibility(View.VISIBLE);
                                albumTv.setVisibility(View.VISIBLE);

                                String event_booking = openingObj.optString("event_booking");
                                // event_booking is read as text and then parsed again. A missing
                                // key gives "", the constructor throws, and the rest of this
                                // handler is skipped into the catch.
                                JSONObject bookingObj = new JSONObject(event_booking);
                                String capacity = bookingObj.optString("capacity");
                                String booking_price = bookingObj.optString("booking_price");
                                String price_type = bookingObj.optString("price_type");
                                capacityTv.setText("" + capacity);
                                // Price and type are joined by one space. For example,
                                // booking_price "5000" and price_type "per event" give "5000 per
                                // event".
                                booking_priceTv.setText("" + booking_price + " " + price_type);

                                // A missing album_images key makes optJSONArray return null, so
                                // length throws and the handler stops in the catch. An empty array
                                // instead hides only the album list.
                                JSONArray images1 = openingObj.optJSONArray("album_images");
                                if (images1.length() != 0) {
                                    recyclerviewList.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < images1.length(); i++) {
                                        JSONObject innerObj = images1.optJSONObject(i);
                                        String slider_image = innerObj.getString("scalar");
                                        // The full URL is the base followed directly by the file
                                        // name. For example, album_image_url "base/" and scalar
                                        // "a.jpg" give "base/a.jpg"; no separator is inserted, so
                                        // the base must end with one.
                                        String serviceimage = album_image_url + slider_image;
                                        Image image = new Image();
                                        image.setMedium(serviceimage);
                                        image.setImage(slider_image);
                                        images.add(image);
                                    }
                                    // A new adapter is built on every response and set before
                                    // notifyDataSetChanged, so the notify only redraws the data
                                    // just bound.
                                    mAdapter = new GalleryAdapter(getApplicationContext(), images);
                                    // Fixed size tells the RecyclerView that adapter changes do
                                    // not alter its own dimensions, which lets it skip a full
                                    // relayout.
                                    recyclerviewList.setHasFixedSize(true);
                                    // Horizontal, non-reversed layout, so items scroll left to
                                    // right in array order.
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(EventRestaurantDetails.this, LinearLayoutManager.HORIZONTAL, false);
                                    recyclerviewList.setLayoutManager(layoutManager);
                                    recyclerviewList.setItemAnimator(new DefaultItemAnimator());
                                    recyclerviewList.setHorizontalScrollBarEnabled(false);
                                    recyclerviewList.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    recyclerviewList.setVisibility(View.GONE);
                                }

                                String event_image_url = openingObj.optString("event_image_url");
                                JSONArray event_type = openingObj.optJSONArray("event_type");
                                // Every event entry needs both event_name and event_image.
                                // getString throws if either is missing, which ends the handler in
                                // the catch and leaves the theme section untouched.
                                if (event_type.length() != 0) {
                                    recyclerviewList1.setVisibility(View.VISIBLE);
                                    eventTv.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < event_type.length(); i++) {
                                        JSONObject eventObj = event_type.optJSONObject(i);
                                        String event_name = eventObj.getString("event_name");
                                        String event_image = eventObj.getString("event_image");
                                        String serviceimage = event_image_url + event_image;
                                        EventTypeModelData eventTypeModelData = new EventTypeModelData();
                                        eventTypeModelData.setEvent_name(event_name);
                                        eventTypeModelData.setEvent_image(serviceimage);
                                        eventTypeModelData.setImage(event_image);
                                        eventTypeModelDataArrayList.add(eventTypeModelData);
                                    }
                                    // This local adapter shadows the mAdapter field, so the field
                                    // keeps pointing at the album adapter.
                                    EventTypeAdapter mAdapter = new EventTypeAdapter(getApplicationContext(), eventTypeModelDataArrayList);
                                    recyclerviewList1.setHasFixedSize(true);
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(EventRestaurantDetails.this, LinearLayoutManager.HORIZONTAL, false);
                                    recyclerviewList1.setLayoutManager(mLayoutManager);
                                    recyclerviewList1.setItemAnimator(new DefaultItemAnimator());
                                    recyclerviewList1.setHorizontalScrollBarEnabled(false);
                                    recyclerviewList1.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();

                                } else {
                                    recyclerviewList1.setVisibility(View.GONE);
                                    eventTv.setVisibility(View.GONE);
                                }

                                // Theme images are built the same way: theme_image_url followed
                                // directly by theme_image, with no separator added.
                                String theme_image_url = openingObj.optString("theme_image_url");
                                JSONArray theme_type = openingObj.optJSONArray("theme_type");
                                if (theme_type.length() != 0) {
                                    recyclerviewList2.setVisibility(View.VISIBLE);
                                    themeTv.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < theme_type.length(); i++) {
                                        JSONObject eventObj = theme_type.optJSONObject(i);
                                        // Like event entries, each theme entry must carry
                                        // theme_name and theme_image, or getString throws and
                                        // parsing stops in the catch.
                                        String theme_name = eventObj.getString("theme_name");
                                        String theme_image = eventObj.getString("theme_image");
                                        String serviceimage = theme_image_url + theme_image;
                                        ThemeTypeModelData eventTypeModelData = new ThemeTypeModelData();
                                        eventTypeModelData.setTheme_name(theme_name);
                                        eventTypeModelData.setTheme_image(serviceimage);
                                        eventTypeModelData.setImage(theme_image);
                                        themeTypeModelDataArrayList.add(eventTypeModelData);
                                    }
                                    ThemeTypeAdapter mAdapter = new ThemeTypeAdapter(getApplicationContext(), themeTypeModelDataArrayList);
                                    recyclerviewList2.setHasFixedSize(true);
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(EventRestaurantDetails.this, LinearLayoutManager.HORIZONTAL, false);
                                    recyclerviewList2.setLayoutManager(mLayoutManager);
                                    recyclerviewList2.setItemAnimator(new DefaultItemAnimator());
                                    recyclerviewList2.setHorizontalScrollBarEnabled(false);
                                    recyclerviewList2.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();

                                } else {
                                    recyclerviewList2.setVisibility(View.GONE);
                                    themeTv.setVisibility(View.GONE);
                                }

                            } else {
                                // Hides every capacity, price, list and section-title view that
                                // the success branch can show, so no booking data appears for a
                                // non-success reply.
                                capacityTv.setVisibility(View.GONE);
                                booking_priceTv.setVisibility(View.GONE);
                                capacityTvv.setVisibility(View.GONE);
                                booking_priceTvv.setVisibility(View.GONE);
                                recyclerviewList.setVisibility(View.GONE);
                                albumTv.setVisibility(View.GONE);
                                recyclerviewList1.setVisibility(View.GONE);
                                eventTv.setVisibility(View.GONE);
                                recyclerviewList2.setVisibility(View.GONE);
                                themeTv.setVisibility(View.GONE);

                            }


                        } catch (Exception e) {
                            // A parse failure only prints a stack trace. Views already updated
                            // before the failure keep their new state, and the rest keep whatever
                            // they showed before.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network and server errors are ignored: no message appears and every view keeps its
            // current state.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("res_id", "" + r_id);
                return params;
            }
        };
        VolleySingleton.getInstance(EventRestaurantDetails.this).addToRequestQueue(volleyMultipartRequest);
    }
    /**
     * Tints the status bar white and asks for dark status icons. The light-status-bar flag works
     * only from API 23, hence the version guard.
     */
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // This returns the toolbar-backed bar only because onCreate calls setSupportActionBar
        // first; called earlier, the calls on actionBar below would have no bar to act on.
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // The mask limits the change to the title flag and turns it off, undoing
        // setDisplayShowTitleEnabled above so that the custom view replaces the default title.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        // MATCH_PARENT in both directions lets the inflated title layout span the whole action
        // bar.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        // Inflated with no parent because setCustomView attaches it, using the layout params built
        // above.
        View titleView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.title_bar_view, null);
        TextView titleTextView = titleView.findViewById(R.id.title_txt);
        titleTextView.setText("Restro Kings");
        Typeface robot = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        titleTextView.setTypeface(robot);

        actionBar.setCustomView(titleView, layoutParams);
    }


    @Override
    public void onClick(View view) {
        // Only bookingEventLayout is registered with this listener, so the switch has a single
        // case.
        switch (view.getId()) {

            case R.id.bookingEventLayout:
                // c_name picks the next screen by exact text: "Event Booking" opens Eventbooking
                // and "Table Booking" opens TableBooking. Any other value, including an empty one,
                // makes the click do nothing.
                if (c_name.equals("Event Booking")) {
                    // All thirteen extras are forwarded under the same keys this screen reads,
                    // including food_type and amt_per_person, which this screen stores but never
                    // shows.
                    Intent intent = new Intent(EventRestaurantDetails.this, Eventbooking.class);
                    intent.putExtra("r_id", r_id);
                    intent.putExtra("r_name", r_name);
                    intent.putExtra("address", address);
                    intent.putExtra("cuisines", cuisines);
                    intent.putExtra("status", status);
                    intent.putExtra("services", servicess);
                    intent.putExtra("food_type", food_types);
                    intent.putExtra("image", image);
                    intent.putExtra("openTime", openTM);
                    intent.putExtra("closeTime", closeTM);
                    intent.putExtra("discount", discount);
                    intent.putExtra("c_name", c_name);
                    intent.putExtra("amt_per_person", amt_per_person);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (c_name.equals("Table Booking")) {
                    // Carries the same extras as the event branch; only the target activity
                    // differs.
                    Intent intent = new Intent(EventRestaurantDetails.this, TableBooking.class);
                    intent.putExtra("r_id", r_id);
                    intent.putExtra("r_name", r_name);
                    intent.putExtra("address", address);
                    intent.putExtra("cuisines", cuisines);
                    intent.putExtra("status", status);
                    intent.putExtra("services", servicess);
                    intent.putExtra("food_type", food_types);
                    intent.putExtra("image", image);
                    intent.putExtra("openTime", openTM);
                    intent.putExtra("closeTime", closeTM);
                    intent.putExtra("discount", discount);
                    intent.putExtra("c_name", c_name);
                    intent.putExtra("amt_per_person", amt_per_person);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                break;
        }
    }
}
