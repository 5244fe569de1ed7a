/*
 * Drives the app's home screen: it finds the device position, posts it to
 * get_home_page_collections, and fills five horizontal lists plus an ad slider from the arrays in
 * the reply. Row, ad and tile taps open other activities with ids and coordinates as extras, and
 * write shared keys such as order_type and Resturent_ID through PreferenceConnector. Two AsyncTask
 * chains poll in the background, order status every 3000 ms and pending ratings every 15000 ms,
 * rescheduling through pollHandler until onDestroyView. The latitude and longitude fields are
 * shared: setUpUI and onActivityResult write them, and requests and intents read them when they
 * run.
 */
package com.selnotec.restrokings.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Activity.EventRestaurantList;
import com.selnotec.restrokings.Activity.MainActivity;
import com.selnotec.restrokings.Activity.PopularbrandsList;
import com.selnotec.restrokings.Activity.RecyclerViewOnClickListener;
import com.selnotec.restrokings.Activity.RestaurantList;
import com.selnotec.restrokings.Activity.RestaurantMenuItem;
import com.selnotec.restrokings.Activity.RestaurantSearchview;
import com.selnotec.restrokings.Activity.Tracking;
import com.selnotec.restrokings.Adapter.CafeAdapter;
import com.selnotec.restrokings.Adapter.CollectionAdapter;
import com.selnotec.restrokings.Adapter.FavoriteCuisinesAdapter;
import com.selnotec.restrokings.Adapter.PopularBrandAdapter;
import com.selnotec.restrokings.Adapter.RecommendentAdapter;
import com.selnotec.restrokings.Modeldata.AdModelData;
import com.selnotec.restrokings.Modeldata.CafeModeldata;
import com.selnotec.restrokings.Modeldata.CollectionModelData;
import com.selnotec.restrokings.Modeldata.FavCuisnes;
import com.selnotec.restrokings.Modeldata.PopularBrandModelData;
import com.selnotec.restrokings.Modeldata.RecommendentModal;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Servercommunication.WebServiceHandler;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.constants.GPSTracker;
import com.selnotec.restrokings.constants.LoadingBar;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.hsalf.smilerating.SmileRating;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Holds the views, the lists behind each section's adapter, and values carried from one callback
 * to another, such as the current coordinates, the tapped ad id and the ratings picked in the
 * dialog. Volley listeners, handler runnables and the task callbacks all run on the main thread;
 * only doInBackground in the two inner tasks runs on a worker thread.
 */
public class HomeScreen  extends Fragment implements View.OnClickListener {

    /**
     * Request code that ties the place-picker launch in openAutocompleteActivity to its result in
     * onActivityResult; both read this field, so the two stay matched if it changes.
     */
    private int REQUEST_CODE_AUTOCOMPLETE = 100;
    private int REQUEST_CHECK_SETTINGS = 11;
    /**
     * Ad carousel: homePageApi empties and refills it on a success reply, and onStart and onStop
     * start and stop its auto-advance.
     */
    private SliderLayout mDemoSlider;
    /**
     * locotionTv shows the current area or the picked address; the other views are section headers
     * and links whose visibility homePageApi and the polls switch.
     */
    private TextView changeLocationTv, locotionTv, searchTv, trackingOrder, collectionTv, recommentTv, cafeTVV,
            popularBarndTv, faviouteTvv, seeTv, seeTv1, seeTv2, locTvv;

    private RecyclerView recyclerView;
    private RecyclerView collectionlistview, cafe_recycler_view, recommendentlistview,
            popular_recycler_view, grid_cousine_view, food_delivered_recycler_view;
    private RecommendentAdapter recommendentionadapter;
    private ShimmerFrameLayout container;
    private GridView grid;
    /**
     * Each list backs one section's adapter and is replaced by a new empty list at the start of
     * each home reply; the row listeners in setUpUI index into whichever list the field holds at
     * tap time.
     */
    private ArrayList<FavCuisnes> couinisModeldataList;
    private ArrayList<CollectionModelData> collectionModelDataList;
    private ArrayList<RecommendentModal> recommendentmodalarraylist;
    private ArrayList<CafeModeldata> cafeModeldataList;
    private ArrayList<PopularBrandModelData> popularBrandModelDataList;
    /**
     * Rebuilt by RestaurantListApi for each ad lookup.
     */
    private ArrayList<AdModelData> adModelDataList;
    private FavoriteCuisinesAdapter favoriteCuisinesAdapter;


    /**
     * latitude and longitude are the position sent with the home and ad requests and put on most
     * outgoing intents; they start at 0.0 and are set from GPS in setUpUI or from the picked place
     * in onActivityResult.
     */
    private double latitude, longitude, lat, lng;
    private String address, AddressArea;
    private TextView internetTv, tryTvv;
    private ImageView offerImage;
    /**
     * eventType holds the order type chosen by the last tap and is written to order_type before
     * each screen opens; ratingValue and ratingValue1 hold the two smiley choices, and ad_id the
     * id of the tapped slide, each read later by a request's getParams.
     */
    private String openTM, closeTM, p_name, p_id, ratingValue, ratingValue1, eventType = "", r_name1, res_id1, ad_id, collectionType;
    /**
     * review and reviewApp take the trimmed dialog texts just before RatingApi sends them.
     */
    private String openTM1, closeTM1, reviewApp, review;

    private LinearLayout locationChangelayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadingBar loadingBar;

    private View view;
    private String compleite_iamge, p_image;
    private ActionBar actionBar;
    private GPSTracker gpsTracker;
    private String discount1 = "", discount="";
    private String open_time, close_time, open_time1, close_time1, ratingStatus, count;
    /**
     * Latest status and rating poll tasks; each reschedule replaces the field, so onDestroyView
     * cancels the one now running.
     */
    private AsyncTask<Void, String, String> mTask, mTask1;
    /**
     * Main-looper handler for both polls' delayed restarts; onDestroyView removes every pending
     * runnable on it in one call.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    private DefaultSliderView textSliderView;
    /**
     * Maps ad_id to ad_image for the slider; as a HashMap, a repeated ad_id keeps only its last
     * image, and slides follow the map's key order rather than the order of the reply.
     */
    HashMap<String, String> file_maps;
    private LayoutInflater li;
    /**
     * Rating dialog built by the latest rating poll; rating_API checks isShowing on it so a second
     * dialog isn't stacked on an open one.
     */
    private Dialog alertDialog;
    private LinearLayout internetlossLayout, internetconnectLayout, offerLayout, allLayout, fourTypeLayout,
            homeChefLayout, cateringLayout, cloudKitchenLayout, orderPickupLayout, orderdeliverLayout, eventbookingLayout,
            tablebookingLayout, searchLayout;
    /**
     * Order number read from the Order_number preference in setUpUI and handed to both poll tasks;
     * it is the empty string when none is stored.
     */
    private String Order_id = "";
    private LinearLayout testlayout;
    private TextView noRestTvvv;
    private CardView test, test2, test1;
    /**
     * Views of the most recently built rating dialog; its OK button reads the two text fields.
     */
    private EditText reviewET, reviewAppET;
    private TextView restNameTv;


    /**
     * Inflates home_screen, takes the host's action bar through a cast to MainActivity and builds
     * the whole screen in setUpUI. view is assigned first, so it is returned even when a later
     * step throws, as the catch ignores the exception. Inside this method container is the parent
     * passed in by the fragment manager, which hides the shimmer field of the same name.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.home_screen, container, false);
            // The cast assumes the host is MainActivity; actionBar is read only by setupActionBar.
            actionBar = ((MainActivity) getActivity()).getSupportActionBar();
            loadingBar = new LoadingBar(getContext());
            setUpUI();

        } catch (Exception ex) {

        }
        return view;
    }


    /**
     * Binds and styles the views, registers tile and row listeners, resolves the position, and
     * starts the first load and both polls. The first homePageApi call is posted to the refresh
     * layout rather than made directly, so it runs after this method returns and after the GPS
     * block below has set latitude and longitude. An exception anywhere in the try ends setup at
     * that point without any message.
     */
    public void setUpUI() {
        // Only asks the VM to collect garbage; the VM may ignore the request.
        System.gc();
        try {
            testlayout = (LinearLayout) view.findViewById(R.id.testlayout);
            locationChangelayout = (LinearLayout) view.findViewById(R.id.locationChangelayout);
            locotionTv = (TextView) view.findViewById(R.id.locotionTv);
            changeLocationTv = (TextView) view.findViewById(R.id.changeLocationTv);
            searchTv = (TextView) view.findViewById(R.id.searchTv);
            trackingOrder = (TextView) view.findViewById(R.id.trackingOrder);
            collectionTv = (TextView) view.findViewById(R.id.collectionTv);
            recommentTv = (TextView) view.findViewById(R.id.recommentTv);
            cafeTVV = (TextView) view.findViewById(R.id.cafeTVV);
            popularBarndTv = (TextView) view.findViewById(R.id.popularBarndTv);
            faviouteTvv = (TextView) view.findViewById(R.id.faviouteTvv);
            seeTv = (TextView) view.findViewById(R.id.seeTv);
            seeTv1 = (TextView) view.findViewById(R.id.seeTv1);
            seeTv2 = (TextView) view.findViewById(R.id.seeTv2);
            locTvv = (TextView) view.findViewById(R.id.locTvv);

            internetlossLayout = (LinearLayout) view.findViewById(R.id.internetlossLayout);
            internetconnectLayout = (LinearLayout) view.findViewById(R.id.internetconnectLayout);
            internetTv = (TextView) view.findViewById(R.id.internetTv);
            tryTvv = (TextView) view.findViewById(R.id.tryTvv);
            offerImage = (ImageView) view.findViewById(R.id.offerImage);

            // Shown only after an unsuccess home reply; homePageApi hides it again at the start of
            // each load.
            noRestTvvv = (TextView) view.findViewById(R.id.noRestTvvv);
            // These text views only receive a typeface, so they stay local.
            TextView orderpickupTv = (TextView) view.findViewById(R.id.orderpickupTv);
            TextView orderDeliveryTv = (TextView) view.findViewById(R.id.orderDeliveryTv);
            TextView EventBookingTv = (TextView) view.findViewById(R.id.EventBookingTv);
            TextView tableBookingTv = (TextView) view.findViewById(R.id.tableBookingTv);
            TextView catringsTv = (TextView) view.findViewById(R.id.catringsTv);
            TextView homeChefTv = (TextView) view.findViewById(R.id.homeChefTv);
            TextView cloudKitchenTv = (TextView) view.findViewById(R.id.cloudKitchenTv);


            // The seven service tiles; onClick tells them apart by view id.
            orderPickupLayout = (LinearLayout) view.findViewById(R.id.orderPickupLayout);
            orderdeliverLayout = (LinearLayout) view.findViewById(R.id.orderdeliverLayout);
            eventbookingLayout = (LinearLayout) view.findViewById(R.id.eventbookingLayout);
            tablebookingLayout = (LinearLayout) view.findViewById(R.id.tablebookingLayout);
            homeChefLayout = (LinearLayout) view.findViewById(R.id.homeChefLayout);
            cateringLayout = (LinearLayout) view.findViewById(R.id.cateringLayout);
            cloudKitchenLayout = (LinearLayout) view.findViewById(R.id.cloudKitchenLayout);
            allLayout = (LinearLayout) view.findViewById(R.id.allLayout);
            fourTypeLayout = (LinearLayout) view.findViewById(R.id.fourTypeLayout);
            searchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);


            // All five are RecyclerViews; homePageApi gives each a horizontal LinearLayoutManager
            // when its section has rows.
            collectionlistview = view.findViewById(R.id.collectionlistview);
            cafe_recycler_view = view.findViewById(R.id.cafe_recycler_view);
            popular_recycler_view = view.findViewById(R.id.popular_recycler_view);
            grid_cousine_view = view.findViewById(R.id.grid_cousine);
            recommendentlistview = view.findViewById(R.id.recommendentlistview);
            // The shimmer placeholder runs from here until a home reply, an error or an exception
            // stops and hides it.
            container = view.findViewById(R.id.shimmer_view_container);
            container.startShimmer();

            // Every tile, link and location listener routes to onClick below, which switches on
            // the view id.
            orderPickupLayout.setOnClickListener(this);
            orderdeliverLayout.setOnClickListener(this);
            eventbookingLayout.setOnClickListener(this);
            tablebookingLayout.setOnClickListener(this);
            homeChefLayout.setOnClickListener(this);
            cateringLayout.setOnClickListener(this);
            cloudKitchenLayout.setOnClickListener(this);
            trackingOrder.setOnClickListener(this);
            searchTv.setOnClickListener(this);

            locationChangelayout.setOnClickListener(this);

            // Both typefaces load the same Poppins-Light asset; trackingOrder gets tfEditMessage
            // while the rest of the second group gets tfEngMessage.
            Typeface tfEditMessage = Typeface.createFromAsset(getActivity().getAssets(),
                    "font/Poppins-Light.ttf");
            changeLocationTv.setTypeface(tfEditMessage);
            locotionTv.setTypeface(tfEditMessage);
            searchTv.setTypeface(tfEditMessage);
            seeTv.setTypeface(tfEditMessage);
            seeTv1.setTypeface(tfEditMessage);
            seeTv2.setTypeface(tfEditMessage);


            Typeface tfEngMessage = Typeface.createFromAsset(getActivity().getAssets(),
                    "font/Poppins-Light.ttf");
            internetTv.setTypeface(tfEngMessage);
            tryTvv.setTypeface(tfEngMessage);
            collectionTv.setTypeface(tfEngMessage);
            recommentTv.setTypeface(tfEngMessage);
            cafeTVV.setTypeface(tfEngMessage);
            popularBarndTv.setTypeface(tfEngMessage);
            faviouteTvv.setTypeface(tfEngMessage);
            locTvv.setTypeface(tfEngMessage);
            trackingOrder.setTypeface(tfEditMessage);


            orderpickupTv.setTypeface(tfEngMessage);
            orderDeliveryTv.setTypeface(tfEngMessage);
            EventBookingTv.setTypeface(tfEngMessage);
            tableBookingTv.setTypeface(tfEngMessage);
            catringsTv.setTypeface(tfEngMessage);
            homeChefTv.setTypeface(tfEngMessage);
            cloudKitchenTv.setTypeface(tfEngMessage);
            noRestTvvv.setTypeface(tfEngMessage);


            // Without a connection the user is warned but setup continues; the posted first load
            // below checks again and stops the spinner.
            if (!NetworkAvailablity.chkStatus(getActivity())) {

                new SweetAlertDialog(getActivity())
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }

            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

            // One colour repeated three times, so the spinner stays red through its whole
            // animation cycle.
            swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.RED, Color.RED);

            // The spinner shows at once and stays until a success or unsuccess reply, a parse
            // exception or a network error turns it off.
            swipeRefreshLayout.setRefreshing(true);
            // Pull-to-refresh reloads every section with the coordinates held at that moment.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayout.setRefreshing(true);

                    try {
                        // The connection is checked at each refresh, not once at setup.
                        if (NetworkAvailablity.chkStatus(getActivity())) {
                            homePageApi();
                        } else {
                            new SweetAlertDialog(getActivity())
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                            // With no request made, nothing else would stop the spinner, so it is
                            // stopped here.
                            swipeRefreshLayout.setRefreshing(false);

                        }
                    } catch (Exception e) {

                    }


                }
            });

            // View.post queues this runnable on the main thread, so it runs after setUpUI has
            // returned; by then the GPS block has filled latitude and longitude, which homePageApi
            // sends.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    try {
                        if (NetworkAvailablity.chkStatus(getActivity())) {
                            homePageApi();
                        } else {
                            new SweetAlertDialog(getActivity())
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                            swipeRefreshLayout.setRefreshing(false);

                        }
                    } catch (Exception e) {

                    }
                }
            });
            mDemoSlider = (SliderLayout) view.findViewById(R.id.slider);
            offerLayout = (LinearLayout) view.findViewById(R.id.offerLayout);

            // GPSTracker supplies the start position; canGetLocation decides between reading
            // coordinates and showing its settings prompt.
            gpsTracker = new GPSTracker(getActivity());
            if (gpsTracker.canGetLocation()) {
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
                try {
                    // Reverse geocoding runs here on the main thread; any failure, including a
                    // device with no geocoder backend, is printed and leaves the label and stored
                    // address as they were.
                    Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses.size() != 0) {
                        // The full first address line is stored under Address, while the shorter
                        // feature plus sublocality text goes under AddressArea and onto the label.
                        address = addresses.get(0).getAddressLine(0);
                        PreferenceConnector.writeString(getContext(), "Address", "" + address);
                        String fetureName = addresses.get(0).getFeatureName();
                        String city = addresses.get(0).getLocality();
                        String sublocality = addresses.get(0).getSubLocality();
                        AddressArea = fetureName + " " + sublocality;
                        // The label gets the short area text, e.g. a feature name 12 and a
                        // sublocality North give "12 North".
                        locotionTv.setText(AddressArea);
                        PreferenceConnector.writeString(getContext(), "AddressArea", "" + AddressArea);
                        // Coordinates are saved as text, e.g. 12.5 becomes "12.5", and only when
                        // geocoding found an address.
                        PreferenceConnector.writeString(getContext(), "latitude", "" + latitude);
                        PreferenceConnector.writeString(getContext(), "longitude", "" + longitude);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                // With no fix, latitude and longitude keep their earlier values, 0.0 on a new
                // fragment, and the first load sends those.
                gpsTracker.showSettingsAlert();
            }
            if (NetworkAvailablity.chkStatus(getActivity())) {

                // An absent Order_number gives an empty id; both polls still start and send it.
                Order_id = PreferenceConnector.readString(getContext(), "Order_number", "");
                // Starts the two self-rescheduling polls; the tasks are kept so onDestroyView can
                // cancel them.
                mTask = new Delivery_Status_API(Order_id).execute();
                mTask1 = new rating_API(Order_id).execute();
            } else {
                new SweetAlertDialog(getActivity())
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }
            // PromoCode and PromoRs are emptied each time the home screen is built.
            PreferenceConnector.writeString(getContext(), "PromoCode", "");
            PreferenceConnector.writeString(getContext(), "PromoRs", "");
            // Collection taps open RestaurantList for that collection with collectionType set to
            // collection, the current coordinates and order_type set to Order Delivery; the
            // cuisine list below opens the same screen with collectionType set to cuisines.
            collectionlistview.addOnItemTouchListener(new RecyclerViewOnClickListener(getActivity(), new RecyclerViewOnClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position is the adapter position of the tapped row, and the adapter was
                    // built on this same list, so entry n is row n.
                    CollectionModelData collectionModelData = collectionModelDataList.get(position);
                    collectionType = "collection";

                    String c_id = collectionModelData.getCollection_id();
                    String c_name = collectionModelData.getCollection_name();
                    eventType = "Order Delivery";
                    PreferenceConnector.writeString(getContext(), "order_type", eventType);

                    // The extra charge keys are emptied on every row tap and on the pickup and
                    // delivery tiles, but not by the other tiles in onClick.
                    PreferenceConnector.writeString(getContext(), "extra_charge_name", "");
                    PreferenceConnector.writeString(getContext(), "extra_charge", "");
                    Intent intent = new Intent(getActivity(), RestaurantList.class);
                    intent.putExtra("c_id", c_id);
                    intent.putExtra("c_name", c_name);
                    // Coordinates travel as text, e.g. 12.5 becomes "12.5".
                    intent.putExtra("latitude", "" + latitude);
                    intent.putExtra("longitude", "" + longitude);
                    intent.putExtra("collectionType", collectionType);
                    startActivity(intent);

                }
            }));

            cafe_recycler_view.addOnItemTouchListener(new RecyclerViewOnClickListener(getActivity(), new RecyclerViewOnClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Cafe taps store the cafe id under Resturent_ID, which RatingApi later sends
                    // as res_id, and open RestaurantMenuItem with the row's fields; openTime and
                    // closeTime are the parts homePageApi kept before the first --.
                    CafeModeldata cafeModeldata = cafeModeldataList.get(position);

                    String r_id = cafeModeldata.getCafe_id();
                    PreferenceConnector.writeString(getContext(), "Resturent_ID", r_id);
                    PreferenceConnector.writeString(getContext(), "extra_charge_name", "");
                    PreferenceConnector.writeString(getContext(), "extra_charge", "");
                    eventType = "Order Delivery";
                    PreferenceConnector.writeString(getContext(), "order_type", eventType);

                    String r_name = cafeModeldata.getCafe_name();
                    String status = cafeModeldata.getAvailabel_status();
                    String services = cafeModeldata.getServices();
                    String image = cafeModeldata.getCafe_image();
                    String address = cafeModeldata.getCafe_address();
                    String food_type = cafeModeldata.getCafe_food();
                    String openTime = cafeModeldata.getOpenTime();
                    String closeTime = cafeModeldata.getCloseTime();
                    String cuisines = cafeModeldata.getCuisines();
                    String discount = cafeModeldata.getDiscount();

                    Intent intent = new Intent(getActivity(), RestaurantMenuItem.class);
                    intent.putExtra("r_id", r_id);
                    intent.putExtra("r_name", r_name);
                    intent.putExtra("address", address);
                    intent.putExtra("status", status);
                    intent.putExtra("services", services);
                    intent.putExtra("food_type", food_type);
                    intent.putExtra("image", image);
                    intent.putExtra("openTime", openTime);
                    intent.putExtra("closeTime", closeTime);
                    intent.putExtra("cuisines", cuisines);
                    intent.putExtra("discount", discount);
                    // amt_per_person is copied straight from the row, while the other extras come
                    // from the locals above.
                    intent.putExtra("amt_per_person", cafeModeldata.getAmt_per_person());

                    startActivity(intent);

                }
            }));

            // Recommended taps follow the cafe path but keep the id and name in the res_id1 and
            // r_name1 fields.
            recommendentlistview.addOnItemTouchListener(new RecyclerViewOnClickListener(getActivity(), new RecyclerViewOnClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    RecommendentModal recommendentModal = recommendentmodalarraylist.get(position);
                    res_id1 = recommendentModal.getP_id();
                    PreferenceConnector.writeString(getContext(), "Resturent_ID", res_id1);
                    PreferenceConnector.writeString(getContext(), "extra_charge_name", "");
                    PreferenceConnector.writeString(getContext(), "extra_charge", "");
                    eventType = "Order Delivery";
                    PreferenceConnector.writeString(getContext(), "order_type", eventType);
                    r_name1 = recommendentModal.getRestaurent_Name();
                    String status = recommendentModal.getAvailabel_status();
                    String services = recommendentModal.getServices();
                    String image = recommendentModal.getCompleteImage();
                    String address = recommendentModal.getRestaurent_Address();
                    String food_type = recommendentModal.getFood_type();
                    String openTime = recommendentModal.getOpenTime();
                    String closeTime = recommendentModal.getCloseTime();
                    String cuisines = recommendentModal.getCuisines();
                    String discount = recommendentModal.getDiscount();


                    Log.e("res_id1", "" + res_id1);
                    Intent intent = new Intent(getActivity(), RestaurantMenuItem.class);
                    intent.putExtra("r_id", res_id1);
                    intent.putExtra("r_name", r_name1);
                    intent.putExtra("address", address);
                    intent.putExtra("status", status);
                    intent.putExtra("services", services);
                    intent.putExtra("food_type", food_type);
                    intent.putExtra("image", image);
                    intent.putExtra("openTime", openTime);
                    intent.putExtra("closeTime", closeTime);
                    intent.putExtra("cuisines", cuisines);
                    intent.putExtra("discount", discount);
                    intent.putExtra("amt_per_person", recommendentModal.getAmt_per_person());

                    startActivity(intent);

                }
            }));

            // Brand taps store the brand id under Resturent_ID and open PopularbrandsList with the
            // brand's name, full logo URL and the current coordinates.
            popular_recycler_view.addOnItemTouchListener(new RecyclerViewOnClickListener(getActivity(), new RecyclerViewOnClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    PopularBrandModelData popularBrandModelData = popularBrandModelDataList.get(position);

                    // p_id, p_name and p_image are fields shared with the cuisine listener and
                    // hold whichever entry was tapped last.
                    p_id = popularBrandModelData.getP_id();
                    PreferenceConnector.writeString(getContext(), "Resturent_ID", p_id);

                    PreferenceConnector.writeString(getContext(), "extra_charge_name", "");
                    PreferenceConnector.writeString(getContext(), "extra_charge", "");
                    eventType = "Order Delivery";

                    Log.e("res_id1", "" + p_id);
                    PreferenceConnector.writeString(getContext(), "order_type", eventType);
                    p_name = popularBrandModelData.getP_name();
                    p_image = popularBrandModelData.getP_image();
                    Intent intent = new Intent(getActivity(), PopularbrandsList.class);
                    intent.putExtra("p_id", p_id);
                    intent.putExtra("p_name", p_name);
                    intent.putExtra("p_image", p_image);
                    intent.putExtra("latitude", "" + latitude);
                    intent.putExtra("longitude", "" + longitude);


                    startActivity(intent);

                }
            }));

            // Cuisine taps also write the cuisine id into Resturent_ID before opening
            // RestaurantList with collectionType set to cuisines.
            grid_cousine_view.addOnItemTouchListener(new RecyclerViewOnClickListener(getActivity(), new RecyclerViewOnClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    FavCuisnes favCuisnes = couinisModeldataList.get(position);
                    collectionType = "cuisines";
                    p_id = favCuisnes.getC_id();
                    p_name = favCuisnes.getCuision_name();
                    p_image = favCuisnes.getCuision_com_image();
                    PreferenceConnector.writeString(getContext(), "Resturent_ID", p_id);
                    PreferenceConnector.writeString(getContext(), "extra_charge_name", "");
                    PreferenceConnector.writeString(getContext(), "extra_charge", "");

                    eventType = "Order Delivery";
                    PreferenceConnector.writeString(getContext(), "order_type", eventType);

                    Intent intent = new Intent(getActivity(), RestaurantList.class);
                    intent.putExtra("c_id", p_id);
                    intent.putExtra("c_name", p_name);
                    intent.putExtra("latitude", "" + latitude);
                    intent.putExtra("longitude", "" + longitude);
                    intent.putExtra("collectionType", collectionType);
                    startActivity(intent);


                }
            }));

        } catch (Exception ex) {
        }

    }

    /**
     * Each service tile sets eventType, writes it to order_type and opens EventRestaurantList with
     * that text as c_name plus the current coordinates; the text is the only extra that tells the
     * seven tiles apart there. The last three cases open tracking, open search, or start the place
     * picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            // Pickup and delivery also empty the extra charge keys; the five booking-style tiles
            // leave them as earlier taps set them.
            case R.id.orderPickupLayout:

                eventType = "Pickup Order";
                PreferenceConnector.writeString(getContext(), "order_type", eventType);
                PreferenceConnector.writeString(getContext(), "extra_charge_name", "");
                PreferenceConnector.writeString(getContext(), "extra_charge", "");
                // EventRestaurantList receives the exact type text as c_name, e.g. Cloud_Kitchen
                // with its underscore for the cloud kitchen tile.
                Intent pickUpIntent = new Intent(getActivity(), EventRestaurantList.class);
                pickUpIntent.putExtra("c_name", eventType);
                pickUpIntent.putExtra("latitude", "" + latitude);
                pickUpIntent.putExtra("longitude", "" + longitude);
                startActivity(pickUpIntent);
                break;

            case R.id.orderdeliverLayout:
                eventType = "Order Delivery";
                PreferenceConnector.writeString(getContext(), "order_type", eventType);
                PreferenceConnector.writeString(getContext(), "extra_charge_name", "");
                PreferenceConnector.writeString(getContext(), "extra_charge", "");
                Intent orderIntent = new Intent(getActivity(), EventRestaurantList.class);
                orderIntent.putExtra("c_name", eventType);
                orderIntent.putExtra("latitude", "" + latitude);
                orderIntent.putExtra("longitude", "" + longitude);
                startActivity(orderIntent);
                break;

            // Booking-style tiles write order_type but leave extra_charge_name and extra_charge
            // untouched.
            case R.id.eventbookingLayout:


                eventType = "Event Booking";
                PreferenceConnector.writeString(getContext(), "order_type", eventType);
                Intent eventIntent = new Intent(getActivity(), EventRestaurantList.class);
                eventIntent.putExtra("c_name", eventType);
                eventIntent.putExtra("latitude", "" + latitude);
                eventIntent.putExtra("longitude", "" + longitude);
                startActivity(eventIntent);

                break;

            case R.id.tablebookingLayout:


                eventType = "Table Booking";
                PreferenceConnector.writeString(getContext(), "order_type", eventType);
                Intent tableIntent = new Intent(getActivity(), EventRestaurantList.class);
                tableIntent.putExtra("c_name", eventType);
                tableIntent.putExtra("latitude", "" + latitude);
                tableIntent.putExtra("longitude", "" + longitude);
                startActivity(tableIntent);

                break;

            case R.id.homeChefLayout:


                eventType = "Home Chef";
                PreferenceConnector.writeString(getContext(), "order_type", eventType);
                Intent homeChefIntent = new Intent(getActivity(), EventRestaurantList.class);
                homeChefIntent.putExtra("c_name", eventType);
                homeChefIntent.putExtra("latitude", "" + latitude);
                homeChefIntent.putExtra("longitude", "" + longitude);
                startActivity(homeChefIntent);


                break;

            case R.id.cateringLayout:


                eventType = "Caterer";
                PreferenceConnector.writeString(getContext(), "order_type", eventType);
                Intent cateringIntent = new Intent(getActivity(), EventRestaurantList.class);
                cateringIntent.putExtra("c_name", eventType);
                cateringIntent.putExtra("latitude", "" + latitude);
                cateringIntent.putExtra("longitude", "" + longitude);
                startActivity(cateringIntent);

                break;

            case R.id.cloudKitchenLayout:

                eventType = "Cloud_Kitchen";
                PreferenceConnector.writeString(getContext(), "order_type", eventType);
                Intent cloudkitchenIntent = new Intent(getActivity(), EventRestaurantList.class);
                cloudkitchenIntent.putExtra("c_name", eventType);
                cloudkitchenIntent.putExtra("latitude", "" + latitude);
                cloudkitchenIntent.putExtra("longitude", "" + longitude);
                startActivity(cloudkitchenIntent);

                break;

            // Tracking opens with no extras.
            case R.id.trackingOrder:

                Intent trackIntent = new Intent(getContext(), Tracking.class);
                startActivity(trackIntent);

                break;


            // Search receives only the coordinates.
            case R.id.searchTv:

                Intent searchIntent = new Intent(getContext(), RestaurantSearchview.class);
                searchIntent.putExtra("latitude", "" + latitude);
                searchIntent.putExtra("longitude", "" + longitude);
                startActivity(searchIntent);
                break;

            case R.id.locationChangelayout:
                // The row is made unclickable for 8000 ms so repeated taps while the picker opens
                // don't launch it twice; the delayed runnable re-enables it whether or not a place
                // is picked.
                locationChangelayout.setClickable(false);
                // new Handler() binds to the current thread's looper, which is the main one here.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        locationChangelayout.setClickable(true);
                    }
                }, 8000);
                // The picker opens right away; the 8000 ms timer runs on its own, whatever the
                // picker does.
                openAutocompleteActivity();

                break;
        }
    }

    /**
     * Starts the full-screen place picker limited to addresses in India, country code IN; the
     * chosen place comes back through onActivityResult under REQUEST_CODE_AUTOCOMPLETE.
     */
    private void openAutocompleteActivity() {
        try {
            // The autocomplete activity requires Google Play Services to be available. The intent
            // builder checks this and throws an exception if it is not the case.
            AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                    .setTypeFilter(AutocompleteFilter.TYPE_FILTER_NONE)
                    .setCountry("IN")
                    .build();
            Intent intent =
                    new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                            .setFilter(typeFilter)
                            .build(getActivity());
            // The fragment's own startActivityForResult routes the answer to this fragment's
            // onActivityResult.
            startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE);
        } catch (GooglePlayServicesRepairableException e) {
            // Indicates that Google Play Services is either not installed or not up to date. Prompt
            // the user to correct the issue.
            GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), e.getConnectionStatusCode(),
                    0 /* requestCode */).show();
        } catch (GooglePlayServicesNotAvailableException e) {
            // Indicates that Google Play Services is not available and the problem is not easily
            // resolvable.
            String message = "Google Play Services is not available: " +
                    GoogleApiAvailability.getInstance().getErrorString(e.errorCode);

            // Only a short toast appears; the location label and coordinates stay as they were.
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the place picker's request code (100) is handled. The picked address is shown and
     * stored under both "Address" and "AddressArea". Coordinates come from geocoding that text,
     * or from the place itself when that gives none.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel or RESULT_ERROR leaves the label, preferences and sections unchanged; only
        // RESULT_OK under code 100 moves the home to a new place.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AUTOCOMPLETE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(getActivity(), data);
                locotionTv.setText(place.getAddress());
                // The same address text becomes the stored Address and AddressArea and the query
                // for forward geocoding below.
                String kl = (String) place.getAddress();
                PreferenceConnector.writeString(getContext(), "Address", "" + kl);
                PreferenceConnector.writeString(getContext(), "AddressArea", "" + kl);
                try {
                    // Forward geocoding on the main thread turns the address text back into
                    // coordinates, so on this path they match the text rather than the place's own
                    // point.
                    Geocoder coder = new Geocoder(getContext());
                    // Asks for up to 5 matches and uses the first. An empty result makes get(0)
                    // throw, and the catch then takes the picked place's own coordinates.
                    List<Address> address = coder.getFromLocationName(kl, 5);
                    // A null result skips both the coordinate update and the reload, leaving the
                    // sections for the old position under the new label.
                    if (address != null) {

                        Address location = address.get(0);
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();

                        PreferenceConnector.writeString(getContext(), "latitude", "" + latitude);
                        PreferenceConnector.writeString(getContext(), "longitude", "" + longitude);
                        // Without a connection the label and stored address already show the new
                        // place, but the sections stay those of the old position.
                        if (NetworkAvailablity.chkStatus(getActivity())) {
                            homePageApi();


                        } else {

                            new SweetAlertDialog(getActivity())
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }


                    }


                } catch (Exception ex) {
                    // No match, or no geocoder: the home is reloaded for the place itself, as the
                    // label already shows it.
                    latitude = place.getLatLng().latitude;
                    longitude = place.getLatLng().longitude;
                    PreferenceConnector.writeString(getContext(), "latitude", "" + latitude);
                    PreferenceConnector.writeString(getContext(), "longitude", "" + longitude);
                    // This fallback reloads without the connection check made on the geocoder
                    // path.
                    homePageApi();
                }


                LatLng latlong = place.getLatLng();

                CharSequence attribution = place.getAttributions();

            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(getActivity(), data);
            }
        }
        int k= REQUEST_CHECK_SETTINGS;
    }


    /**
     * Replaces the action bar title with the title_bar_views layout, showing Food Portal in
     * Poppins Regular next to a left-arrow home indicator.
     */
    private void setupActionBar() {
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // setDisplayOptions(0, DISPLAY_SHOW_TITLE) clears only the title flag, overriding
        // setDisplayShowTitleEnabled(true) above, so the custom view is the only title on screen.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams
                (ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This local view hides the fragment's view field inside this method.
        View view = inflater.inflate(R.layout.title_bar_views, null);
        TextView txtTitle = (TextView) view.findViewById(R.id.title_txt);
        txtTitle.setText("Food Portal");
        Typeface tfTital = Typeface.createFromAsset(getActivity().getAssets(),
                "font/Poppins-Regular.ttf");
        txtTitle.setTypeface(tfTital);

        actionBar.setCustomView(view, layoutParams);

    }

    /**
     * Posts the current coordinates to get_home_page_collections and rebuilds every section from
     * the reply on the main thread. Each list section is filled from its array and shown, or
     * hidden together with its header when the array is empty, and the ad section does the same
     * for the slider. Every caller checks the connection first except the geocoding fallback in
     * onActivityResult. Calls can overlap, e.g. a pull during the first load, and each reply
     * rebuilds the sections in full, so the reply that arrives last is what stays on screen.
     */
    public void homePageApi() {
        // Hides the no-restaurant message that an earlier unsuccess reply may have shown.
        noRestTvvv.setVisibility(View.GONE);
        container.startShimmer();
        // POST to the base URL from WebServiceDetails followed by get_home_page_collections.
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "get_home_page_collections",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The reply body is decoded with the platform default charset.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            // New lists on each reply keep entries from a previous load from
                            // carrying over, and the row listeners pick the new lists up at once.
                            cafeModeldataList = new ArrayList<>();
                            collectionModelDataList = new ArrayList<>();
                            couinisModeldataList = new ArrayList<>();
                            popularBrandModelDataList = new ArrayList<>();
                            recommendentmodalarraylist = new ArrayList<>();



                            // success must match exactly, while unsuccess below is compared
                            // ignoring case; any other message only resets the lists.
                            if (message.equals("success")) {
                                noRestTvvv.setVisibility(View.GONE);
                                // Only a "success" or "unsuccess" message, the catch and the error
                                // listener below stop the pull-to-refresh spinner.
                                swipeRefreshLayout.setRefreshing(false);
                                // Shows the tiles and search bar again after an unsuccess reply
                                // hid them.
                                allLayout.setVisibility(View.VISIBLE);
                                fourTypeLayout.setVisibility(View.VISIBLE);
                                searchLayout.setVisibility(View.VISIBLE);



                                JSONArray jsonArray1 = jsonObject.optJSONArray("collections");
                                // optJSONArray returns null when the key is missing, and the
                                // length call then throws. The outer catch prints the error, stops
                                // the spinner and shimmer, and skips every later section, leaving
                                // only earlier sections filled. The same applies to any getString
                                // on a missing key inside the loops.
                                if (jsonArray1.length() != 0) {
                                    collectionTv.setVisibility(View.VISIBLE);
                                    collectionlistview.setVisibility(View.VISIBLE);
                                    // Rows are read in reply order and appended, so on-screen
                                    // position n is entry n of collectionModelDataList, which the
                                    // tap listener relies on.
                                    for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                                        JSONObject jsonObject1 = jsonArray1.optJSONObject(i1);
                                        String collection_id = jsonObject1.getString("id");
                                        String collection_name = jsonObject1.getString("name");
                                        String image_url1 = jsonObject1.getString("image_url");
                                        String imag1 = jsonObject1.getString("image_name");
                                        // The full image URL is the row's image_url followed by
                                        // image_name, e.g. img/ and a.png give img/a.png; the bare
                                        // name is kept as well.
                                        String collecmage = image_url1 + imag1;
                                        CollectionModelData collectionModelData = new CollectionModelData();
                                        collectionModelData.setCollection_id(collection_id);
                                        collectionModelData.setCollection_name(collection_name);
                                        collectionModelData.setCollection_image(collecmage);
                                        collectionModelData.setImage(imag1);
                                        collectionModelDataList.add(collectionModelData);
                                    }
                                    // A section with rows gets a fresh adapter and a new
                                    // horizontal layout manager on each reply instead of an update
                                    // to the old adapter.
                                    collectionlistview.setHasFixedSize(true);
                                    CollectionAdapter collectionAdapter = new CollectionAdapter(getContext(), collectionModelDataList);
                                    LinearLayoutManager listlayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

                                    collectionlistview.setLayoutManager(listlayoutManager);
                                    collectionlistview.setItemAnimator(new DefaultItemAnimator());
                                    collectionlistview.setHorizontalScrollBarEnabled(false);
                                    collectionAdapter.setHasStableIds(true);
                                    collectionlistview.setAdapter(collectionAdapter);
                                    collectionAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty array hides this header and list and already ends
                                    // the spinner and shimmer, though the later sections are still
                                    // processed.
                                    swipeRefreshLayout.setRefreshing(false);
                                    container.stopShimmer();
                                    container.setVisibility(View.GONE);
                                    allLayout.setVisibility(View.VISIBLE);
                                    collectionlistview.setVisibility(View.GONE);
                                    collectionModelDataList.clear();
                                    collectionTv.setVisibility(View.GONE);
                                }
                                // recommended rows fill recommendentmodalarraylist, read by the
                                // recommended tap listener.
                                JSONArray jsonArray2 = jsonObject.optJSONArray("recommended");
                                if (jsonArray2.length() != 0) {
                                    recommentTv.setVisibility(View.VISIBLE);
                                    recommendentlistview.setVisibility(View.VISIBLE);
                                    for (int i1 = 0; i1 < jsonArray2.length(); i1++) {
                                        JSONObject jsonObject1 = jsonArray2.optJSONObject(i1);
                                        String recommendent_id = jsonObject1.getString("id");
                                        String recommendent_name = jsonObject1.getString("name");
                                        String restaurant_address = jsonObject1.getString("restaurant_address");
                                        String discount = jsonObject1.getString("discount");


                                        String image_name = jsonObject1.getString("logo");
                                        String image_url2 = jsonObject1.getString("image_url");
                                        String res_rating = jsonObject1.getString("res_rating");
                                        String services = jsonObject1.getString("services");
                                        String cuisines = jsonObject1.getString("cuisines");

                                        String availabel_status = jsonObject1.getString("availabel_status");
                                        String food_type = jsonObject1.getString("food_type");
                                        String open_time = jsonObject1.getString("open_time");
                                        String close_time = jsonObject1.getString("close_time");
                                        // split takes a regex, and \\-- matches the two characters
                                        // --; only the text before the first one is kept, e.g.
                                        // 10:00--22:00 gives 10:00, while text without -- is kept
                                        // whole.
                                        String[] openTime = open_time.split("\\--");
                                        String openTM = openTime[0];
                                        String[] closeTime = close_time.split("\\--");
                                        String closeTM = closeTime[0];


                                        // The logo URL is image_url plus logo; the logo name alone
                                        // goes to setImage.
                                        String production_iamge = image_url2 + image_name;
                                        RecommendentModal recommendentModal = new RecommendentModal();
                                        recommendentModal.setRestaurent_Name(recommendent_name);
                                        recommendentModal.setP_id(recommendent_id);
                                        recommendentModal.setServices(services);
                                        recommendentModal.setAvailabel_status(availabel_status);
                                        recommendentModal.setCompleteImage(production_iamge);
                                        recommendentModal.setImage(image_name);
                                        recommendentModal.setFood_type(food_type);
                                        recommendentModal.setOpenTime(openTM);
                                        recommendentModal.setCloseTime(closeTM);
                                        recommendentModal.setRestaurent_Address(restaurant_address);
                                        recommendentModal.setCuisines(cuisines);
                                        recommendentModal.setRatings(res_rating);
                                        recommendentModal.setDiscount(discount);
                                        recommendentModal.setAmt_per_person(jsonObject1.getString("amt_per_person"));
                                        recommendentmodalarraylist.add(recommendentModal);
                                    }
                                    recommendentlistview.setHasFixedSize(true);
                                    recommendentionadapter = new RecommendentAdapter(getContext(), recommendentmodalarraylist);

                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

                                    recommendentlistview.setLayoutManager(layoutManager);
                                    recommendentlistview.setItemAnimator(new DefaultItemAnimator());
                                    recommendentlistview.setHorizontalScrollBarEnabled(false);

                                    recommendentlistview.setAdapter(recommendentionadapter);
                                    recommendentionadapter.notifyDataSetChanged();
                                } else {
                                    swipeRefreshLayout.setRefreshing(false);
                                    container.stopShimmer();
                                    container.setVisibility(View.GONE);
                                    allLayout.setVisibility(View.VISIBLE);
                                    recommendentlistview.setVisibility(View.GONE);
                                    recommentTv.setVisibility(View.GONE);
                                    recommendentmodalarraylist.clear();
                                }
                                // cafe_details rows carry the same fields as recommended rows and
                                // are split and joined the same way.
                                JSONArray jsonArray = jsonObject.optJSONArray("cafe_details");
                                if (jsonArray.length() != 0) {
                                    cafeTVV.setVisibility(View.VISIBLE);
                                    cafe_recycler_view.setVisibility(View.VISIBLE);
                                    for (int add = 0; add < jsonArray.length(); add++) {
                                        JSONObject jsonObject1 = jsonArray.optJSONObject(add);
                                        String id = jsonObject1.getString("id");
                                        String cafe_name = jsonObject1.getString("name");
                                        String cuisines = jsonObject1.getString("cuisines");
                                        String restaurant_address = jsonObject1.getString("restaurant_address");
                                        String services = jsonObject1.getString("services");
                                        String discount = jsonObject1.getString("discount");


                                        String image_name = jsonObject1.getString("logo");
                                        String image_url1 = jsonObject1.getString("image_url");
                                        String res_rating = jsonObject1.getString("res_rating");
                                        String available_status = jsonObject1.getString("availabel_status");
                                        String food_type = jsonObject1.getString("food_type");
                                        String open_time = jsonObject1.getString("open_time");
                                        String close_time = jsonObject1.getString("close_time");
                                        String[] openTime = open_time.split("\\--");
                                        String openTM = openTime[0];

                                        String[] closeTime = close_time.split("\\--");
                                        String closeTM = closeTime[0];


                                        String production_iamge = image_url1 + image_name;
                                        CafeModeldata cafemodeldata = new CafeModeldata();
                                        cafemodeldata.setCafe_id(id);
                                        cafemodeldata.setCafe_name(cafe_name);
                                        cafemodeldata.setCafe_address(restaurant_address);
                                        cafemodeldata.setCafe_image(production_iamge);
                                        cafemodeldata.setImages(image_name);
                                        cafemodeldata.setServices(services);
                                        cafemodeldata.setCuisines(cuisines);
                                        cafemodeldata.setRatings(res_rating);
                                        cafemodeldata.setDiscount(discount);
                                        cafemodeldata.setAmt_per_person(jsonObject1.getString("amt_per_person"));
                                        cafemodeldata.setOpenTime(openTM);
                                        cafemodeldata.setCloseTime(closeTM);
                                        cafemodeldata.setAvailabel_status(available_status);
                                        cafemodeldata.setCafe_food(food_type);
                                        cafeModeldataList.add(cafemodeldata);
                                    }

                                    cafe_recycler_view.setHasFixedSize(true);
                                    CafeAdapter recyclerViewAdapter = new CafeAdapter(getContext(), cafeModeldataList);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    cafe_recycler_view.setLayoutManager(layoutManager);
                                    cafe_recycler_view.setItemAnimator(new DefaultItemAnimator());
                                    cafe_recycler_view.setHorizontalScrollBarEnabled(false);
                                    cafe_recycler_view.setAdapter(recyclerViewAdapter);
                                    recyclerViewAdapter.notifyDataSetChanged();
                                } else {
                                    swipeRefreshLayout.setRefreshing(false);
                                    container.stopShimmer();
                                    container.setVisibility(View.GONE);
                                    allLayout.setVisibility(View.VISIBLE);
                                    cafe_recycler_view.setVisibility(View.GONE);
                                    cafeTVV.setVisibility(View.GONE);
                                    cafeModeldataList.clear();
                                }
                                // cuisines rows fill grid_cousine_view, whose taps open
                                // RestaurantList by cuisine id.
                                JSONArray jsonArray3 = jsonObject.optJSONArray("cuisines");
                                if (jsonArray3.length() != 0) {
                                    faviouteTvv.setVisibility(View.VISIBLE);
                                    grid_cousine_view.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray3.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray3.optJSONObject(i);
                                        String c_id = jsonObject1.getString("id");
                                        String couinesName = jsonObject1.getString("name");
                                        String status = jsonObject1.getString("status");
                                        String image_url = jsonObject1.getString("image_url");
                                        String image = jsonObject1.getString("image_name");
                                        String couinesImage = image_url + image;
                                        FavCuisnes favCuisnes = new FavCuisnes();
                                        favCuisnes.setC_id(c_id);
                                        favCuisnes.setCuision_name(couinesName);
                                        favCuisnes.setCuision_image(image);
                                        favCuisnes.setCuision_com_image(couinesImage);
                                        favCuisnes.setImage(image);
                                        couinisModeldataList.add(favCuisnes);
                                    }
                                    grid_cousine_view.setHasFixedSize(true);
                                    favoriteCuisinesAdapter = new FavoriteCuisinesAdapter(getContext(), couinisModeldataList);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    grid_cousine_view.setLayoutManager(layoutManager);
                                    grid_cousine_view.setItemAnimator(new DefaultItemAnimator());
                                    grid_cousine_view.setHorizontalScrollBarEnabled(false);
                                    grid_cousine_view.setAdapter(favoriteCuisinesAdapter);
                                    favoriteCuisinesAdapter.notifyDataSetChanged();
                                } else {
                                    faviouteTvv.setVisibility(View.GONE);
                                    swipeRefreshLayout.setRefreshing(false);
                                    container.stopShimmer();
                                    container.setVisibility(View.GONE);
                                    allLayout.setVisibility(View.VISIBLE);
                                    grid_cousine_view.setVisibility(View.GONE);
                                    faviouteTvv.setVisibility(View.GONE);
                                    couinisModeldataList.clear();
                                }
                                JSONArray jsonArray4 = jsonObject.optJSONArray("popular_details");
                                if (jsonArray4.length() != 0) {
                                    popularBarndTv.setVisibility(View.VISIBLE);
                                    popular_recycler_view.setVisibility(View.VISIBLE);
                                    for (int i4 = 0; i4 < jsonArray4.length(); i4++) {
                                        JSONObject jsonObject2 = jsonArray4.optJSONObject(i4);
                                        String branid = jsonObject2.getString("id");
                                        String brandName = jsonObject2.getString("name");



                                        String popular_image = jsonObject2.getString("logo");
                                        // Brand logos join the row's image_url with logo; the bare
                                        // logo name goes to setImages.
                                        String production_iamge3 = jsonObject2.getString("image_url") + popular_image;
                                        PopularBrandModelData popularBrandModelData = new PopularBrandModelData();
                                        popularBrandModelData.setP_id(branid);
                                        popularBrandModelData.setP_name(brandName);
                                        popularBrandModelData.setP_image(production_iamge3);
                                        popularBrandModelData.setImages(popular_image);
                                        popularBrandModelDataList.add(popularBrandModelData);

                                    }

                                    popular_recycler_view.setHasFixedSize(true);
                                    PopularBrandAdapter mAdapter = new PopularBrandAdapter(getContext(), popularBrandModelDataList);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    popular_recycler_view.setLayoutManager(layoutManager);
                                    popular_recycler_view.setItemAnimator(new DefaultItemAnimator());
                                    popular_recycler_view.setHorizontalScrollBarEnabled(false);
                                    popular_recycler_view.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    swipeRefreshLayout.setRefreshing(false);
                                    container.stopShimmer();
                                    container.setVisibility(View.GONE);
                                    allLayout.setVisibility(View.VISIBLE);
                                    popular_recycler_view.setVisibility(View.GONE);
                                    popularBrandModelDataList.clear();
                                    popularBarndTv.setVisibility(View.GONE);
                                }
                                // The map and slider are emptied on each success that reaches this
                                // section, so repeated loads replace the slides instead of adding
                                // to them.
                                JSONArray jsonArray5 = jsonObject.optJSONArray("advertisement");
                                file_maps = new HashMap<String, String>();
                                file_maps.clear();
                                mDemoSlider.removeAllSliders();
                                // No ads hides both offerLayout and offerImage; offerLayout is
                                // shown again only by a later reply with ads.
                                if (jsonArray5.length() != 0) {
                                    offerLayout.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray5.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray5.optJSONObject(i);
                                        String produnt_id = jsonObject1.getString("ad_id");
                                        String path_image = jsonObject1.getString("ad_image");
                                        file_maps.put(produnt_id, path_image);

                                    }
                                    // One DefaultSliderView per distinct ad_id, showing the id as
                                    // its description and the ad_image path as its picture, scaled
                                    // to fit.
                                    for (String path_name : file_maps.keySet()) {
                                        textSliderView = new DefaultSliderView(getContext());
                                        textSliderView
                                                .description(path_name)
                                                .image(file_maps.get(path_name))

                                                .setScaleType(BaseSliderView.ScaleType.Fit);

                                        // the ad id is carried in the slider bundle
                                        textSliderView.bundle(new Bundle());

                                        textSliderView.getBundle()
                                                .putString("extra", path_name);
                                        textSliderView.getBundle()
                                                .putString("extra", path_name);

                                        // Each slide gets its own click listener, and all of them
                                        // lead through ad_id to RestaurantListApi.
                                        mDemoSlider.addSlider(textSliderView);

                                        textSliderView.setOnSliderClickListener(
                                                new BaseSliderView.OnSliderClickListener() {
                                                    @Override
                                                    public void onSliderClick(BaseSliderView slider) {
                                                        // The slide's own bundle gives back its ad id; it
                                                        // has to be stored in ad_id before RestaurantListApi
                                                        // runs, because that request's getParams reads the
                                                        // field.
                                                        ad_id = slider.getBundle().get("extra").toString();
                                                        // Without a connection only the alert appears and no
                                                        // lookup is made.
                                                        if (NetworkAvailablity.chkStatus(getActivity())) {


                                                            RestaurantListApi();

                                                        } else {

                                                            new SweetAlertDialog(getActivity())
                                                                    .setTitleText("Alert!")
                                                                    .setContentText("Please check your internet connection")
                                                                    .show();
                                                        }


                                                    }
                                                });


                                    }
                                    // Accordion transitions, an indicator at bottom centre and
                                    // 3000 ms per slide; these settings are applied again on every
                                    // reload that has ads.
                                    mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                                    mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                                    mDemoSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
                                    mDemoSlider.setCustomAnimation(new DescriptionAnimation());
                                    mDemoSlider.setDuration(3000);
                                } else {

                                    offerImage.setVisibility(View.GONE);
                                    offerLayout.setVisibility(View.GONE);

                                }

                                // Once all six sections are parsed, the placeholder gives way to
                                // the content.
                                container.stopShimmer();
                                container.setVisibility(View.GONE);

                            } else if (message.equalsIgnoreCase("unsuccess")) {
                                // unsuccess empties every section, hides the tiles and search bar,
                                // and leaves only the no-restaurant message.
                                swipeRefreshLayout.setRefreshing(false);
                                container.stopShimmer();
                                container.setVisibility(View.GONE);
                                fourTypeLayout.setVisibility(View.GONE);
                                searchLayout.setVisibility(View.GONE);
                                allLayout.setVisibility(View.VISIBLE);
                                collectionlistview.setVisibility(View.GONE);
                                collectionModelDataList.clear();
                                collectionTv.setVisibility(View.GONE);


                                recommendentlistview.setVisibility(View.GONE);
                                recommentTv.setVisibility(View.GONE);
                                recommendentmodalarraylist.clear();

                                cafe_recycler_view.setVisibility(View.GONE);
                                cafeTVV.setVisibility(View.GONE);
                                cafeModeldataList.clear();

                                popular_recycler_view.setVisibility(View.GONE);
                                popularBrandModelDataList.clear();
                                popularBarndTv.setVisibility(View.GONE);


                                grid_cousine_view.setVisibility(View.GONE);
                                faviouteTvv.setVisibility(View.GONE);
                                couinisModeldataList.clear();


                                offerImage.setVisibility(View.GONE);
                                offerLayout.setVisibility(View.GONE);
                                // Shown only on this path; the next homePageApi call hides it
                                // first.
                                noRestTvvv.setVisibility(View.VISIBLE);




                            }


                        } catch (Exception e) {
                            // A parse failure or missing array ends the load here; sections
                            // rebuilt before it stay, and sections after it keep what the previous
                            // load showed.
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            container.stopShimmer();
                            container.setVisibility(View.GONE);

                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors stop the spinner and placeholder and show a toast, and
                // the sections keep what they showed.
                swipeRefreshLayout.setRefreshing(false);
                container.stopShimmer();
                container.setVisibility(View.GONE);
                // The toast takes its context from the fragment's root view.
                Toast.makeText(view.getContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {

            // latitude and longitude are read when getParams runs, not when homePageApi is called,
            // and doubles go as text such as "12.5".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paramsq = new HashMap<>();

                paramsq.put("latitude", "" + latitude);
                paramsq.put("longitude", "" + longitude);


                return paramsq;

            }


        };
        // Queued on the app-wide Volley queue from VolleySingleton; the listeners above run when
        // the reply arrives.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(volleyMultipartRequest);


    }

    /**
     * Sends the two ratings and the review texts from the rating dialog to restaurant_rating. On
     * success it empties Order_number and starts MainActivity with FLAG_ACTIVITY_CLEAR_TASK; other
     * messages are ignored, and errors only show a toast. It is called only from the dialog's OK
     * button, after review and reviewApp are set.
     */
    private void RatingApi() {

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "restaurant_rating",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Decoded with the platform default charset, as in homePageApi.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");


                            if (message.equals("success")) {
                                // Emptying Order_number changes what the status poll sends from
                                // its next run, since it reads the preference each time; the
                                // rating poll keeps the id it was built with.
                                PreferenceConnector.writeString(getContext(), "Order_number", "");
                                Intent intent = new Intent(getContext(), MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            }


                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is already dismissed at this point, so the next rating poll that gets
                // success opens a new one.
                Toast.makeText(view.getContext(), "Rating could not be sent, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paramsq = new HashMap<>();

                // Ratings are the text 1 to 5 set by the smiley listeners; res_id is whichever
                // Resturent_ID a tap or ad lookup wrote last, and order_id the stored order
                // number.
                paramsq.put("food_rating", ratingValue);
                paramsq.put("delivery_rating", ratingValue1);
                paramsq.put("res_id", PreferenceConnector.readString(getContext(), "Resturent_ID", ""));
                paramsq.put("order_id", PreferenceConnector.readString(getContext(), "Order_number", ""));
                paramsq.put("review", review);
                paramsq.put("app_review", reviewApp);

                return paramsq;

            }


        };
        VolleySingleton.getInstance(getContext()).addToRequestQueue(volleyMultipartRequest);


    }

    /**
     * Fetches the restaurants behind one advertisement and opens the first one's menu. The ad id
     * comes from the ad_id field, which the slider click sets just before calling this. The
     * loading bar shown here is dismissed on every path.
     */
    public void RestaurantListApi() {
        // The loading bar appears before the request and every branch below dismisses it.
        loadingBar.show("please Wait");
        // POST to get_restaurant_data with the tapped ad id and the current coordinates.
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "get_restaurant_data",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            // Decoded with the platform default charset.
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            // img_url is one base for all rows, at the top level of the reply,
                            // unlike homePageApi where each row carries its own image_url.
                            String image = jsonObject.optString("img_url");
                            // Rebuilt on each call; since the loop stops after the first row, it
                            // ends up holding at most one entry.
                            adModelDataList = new ArrayList<>();


                            // Only an exact success opens a restaurant.
                            if (message.equals("success")) {
                                // Also stops the pull-to-refresh spinner in case a reload is still
                                // running.
                                swipeRefreshLayout.setRefreshing(false);
                                loadingBar.dismiss();
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray.length() != 0) {
                                    // The first row in "data" starts the RestaurantMenuItem
                                    // activity, and "Resturent_ID" holds that row's id.
                                    for (int add = 0; add < jsonArray.length(); add++) {
                                        JSONObject jsonObject1 = jsonArray.optJSONObject(add);
                                        String id = jsonObject1.getString("res_id");
                                        String r_name = jsonObject1.getString("restaurant_name");
                                        String r_address = jsonObject1.getString("restaurant_address");
                                        String r_type = jsonObject1.getString("services");
                                        String available_status = jsonObject1.getString("availabel_status");
                                        String banner = jsonObject1.getString("banner_image");

                                        String image_name = jsonObject1.getString("logo");
                                        String food_type = jsonObject1.getString("food_type");
                                        // Logo URL is the top-level img_url followed by the row's
                                        // logo.
                                        String r_image = image + image_name;
                                        String delivery_time = jsonObject1.getString("delivery_time");
                                        String pickup_time = jsonObject1.getString("pickup_time");
                                        String cuisines = jsonObject1.getString("cuisines");
                                        String res_rating = jsonObject1.getString("res_rating");
                                        String open_time = jsonObject1.getString("open_time");
                                        String close_time = jsonObject1.getString("close_time");
                                        String discount = jsonObject1.getString("discount");
                                        String[] openTime = open_time.split("\\--");
                                        // These assign the fragment fields openTM and closeTM, not
                                        // locals as in homePageApi. After the loop they hold the
                                        // first row's times.
                                        openTM = openTime[0];
                                        String[] closeTime = close_time.split("\\--");
                                        closeTM = closeTime[0];

                                        // adModelData collects the row's fields, and the intent
                                        // below carries the same values.
                                        AdModelData adModelData = new AdModelData();
                                        adModelData.setId(id);
                                        adModelData.setR_name(r_name);
                                        adModelData.setR_address(r_address);
                                        adModelData.setR_type(r_type);
                                        adModelData.setAvailabel_status(available_status);
                                        adModelData.setFood_type(food_type);
                                        adModelData.setR_image(r_image);
                                        adModelData.setImages(image_name);
                                        adModelData.setImagess(image_name);
                                        adModelData.setOpenTime(openTM);
                                        adModelData.setCloseTime(closeTM);
                                        adModelData.setDelivery_time(delivery_time);
                                        adModelData.setCuisines(cuisines);
                                        adModelData.setRatings(res_rating);
                                        adModelData.setDiscount(discount);


                                        adModelDataList.add(adModelData);
                                        // Resturent_ID now holds the advertised restaurant, which
                                        // RatingApi would send as res_id.
                                        PreferenceConnector.writeString(getContext(), "Resturent_ID", id);

                                        // Restaurants opened from an ad count as Order Delivery,
                                        // like the list rows.
                                        eventType = "Order Delivery";
                                        PreferenceConnector.writeString(getContext(), "order_type", eventType);
                                        Intent intent = new Intent(getContext(), RestaurantMenuItem.class);
                                        intent.putExtra("r_id", id);
                                        intent.putExtra("r_name", r_name);
                                        intent.putExtra("address", r_address);
                                        intent.putExtra("status", available_status);
                                        intent.putExtra("services", r_type);
                                        intent.putExtra("food_type", food_type);
                                        intent.putExtra("image", r_image);
                                        intent.putExtra("openTime", openTM);
                                        intent.putExtra("closeTime", closeTM);
                                        intent.putExtra("cuisines", cuisines);
                                        intent.putExtra("discount", discount);
                                        intent.putExtra("amt_per_person", jsonObject1.getString("amt_per_person"));

                                        startActivity(intent);
                                        break;
                                    }
                                } else {
                                    // Empty data or a non-success message shows the server's error
                                    // text, which is empty when the reply has no error key because
                                    // optString then returns an empty string.
                                    loadingBar.dismiss();
                                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                loadingBar.dismiss();
                                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();

                            }


                        } catch (Exception e) {
                            // A parse error only dismisses the bar; nothing opens and no message
                            // appears.
                            e.printStackTrace();
                            loadingBar.dismiss();

                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingBar.dismiss();
                Toast.makeText(getContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> paramsq = new HashMap<>();
                // The ad id from the tapped slide plus the current coordinates.
                paramsq.put("ad_id", "" + ad_id);
                paramsq.put("latitude", "" + latitude);
                paramsq.put("longitude", "" + longitude);


                return paramsq;

            }


        };
        VolleySingleton.getInstance(getContext()).addToRequestQueue(volleyMultipartRequest);


    }

    /**
     * Stops both polls along with the view. Removing every pending runnable first means no new
     * task starts, and cancel(true) on the running ones makes AsyncTask call onCancelled instead
     * of onPostExecute, so they don't reschedule or touch trackingOrder and the dialog fields
     * afterwards.
     */
    @Override
    public void onDestroyView() {
        pollHandler.removeCallbacksAndMessages(null);
        if (mTask != null) {
            mTask.cancel(true);
        }
        if (mTask1 != null) {
            mTask1.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Restarts the slider's auto-advance each time the fragment becomes visible; mDemoSlider is
     * bound in setUpUI during onCreateView, which runs before onStart.
     */
    @Override
    public void onStart() {
        super.onStart();
        mDemoSlider.startAutoCycle();
    }

    @Override
    public void onStop() {
        // The slider's auto-advance is stopped when the fragment stops. onStart restarts it.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    /**
     * Posts the stored order number to track_your_order on a worker thread and shows trackingOrder
     * only when the reply's message is success. Being an inner class, it reaches the fragment's
     * fields, and each run schedules the next through pollHandler.
     */
    public class Delivery_Status_API extends AsyncTask<Void, String, String> {

        private ArrayList<NameValuePair> params;
        private String Order_id;

        /**
         * The constructor's id is only passed on to the next task in the chain; the request itself
         * reads Order_number again in onPreExecute.
         */
        public Delivery_Status_API(String order_id) {
            this.Order_id = order_id;

        }


        /**
         * Builds the form params on the main thread before the background call.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            params = new ArrayList<>();
            try {
                // Reading the preference on each run means a cleared or new order number takes
                // effect at the next poll.
                params.add(new BasicNameValuePair("order_id",
                        PreferenceConnector.readString(getContext(), "Order_number", "")));

            } catch (Exception ex) {

            }


        }

        /**
         * Runs on a worker thread; the returned text is handed to onPostExecute.
         */
        @Override
        protected String doInBackground(Void... arg0) {

            WebServiceHandler webServiceHandler = new WebServiceHandler();

            String url = WebServiceDetails.WS_URL + "track_your_order";
            return webServiceHandler.makeServiceCall(
                    url, WebServiceHandler.POST, params);
        }


        /**
         * Runs on the main thread after each poll. The next poll is scheduled before the response
         * is parsed, and in its own try block, so a null or malformed response still leads to
         * another request 3000 ms later. Only onDestroyView ends the chain: every run schedules
         * exactly one more, whatever the server answers.
         */
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Poll the order status again after a short delay
            try {
                pollHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.gc();
                        // Replacing mTask keeps onDestroyView's cancel aimed at the newest run.
                        mTask = new Delivery_Status_API(Order_id).execute();
                    }
                }, 3000);

            } catch (Exception ex) {

                ex.printStackTrace();

            }
            try {

                JSONObject jsonObject = new JSONObject(s);
                String message = jsonObject.optString("message");

                // Any message other than success, including unsuccess or none at all, hides the
                // link; a parse failure leaves it as it was.
                if (message.equals("success")) {

                    trackingOrder.setVisibility(View.VISIBLE);
                } else if (message.equals("unsuccess")) {
                    trackingOrder.setVisibility(View.GONE);
                } else {
                    trackingOrder.setVisibility(View.GONE);
                }


            } catch (Exception e) {

                e.printStackTrace();

            }
        }
    }

    /**
     * Asks check_rating whether the order fixed at construction has a rating due, every 15000 ms,
     * and on success opens the rating dialog. Each run passes its own final Order_id to the next,
     * so every poll in the chain sends the same id.
     */
    public class rating_API extends AsyncTask<Void, String, String> {

        private ArrayList<NameValuePair> params;
        private final String Order_id;

        /**
         * Keeps the order id for this poll and for the task it schedules next.
         */
        public rating_API(String order_id) {
            this.Order_id = order_id;

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            params = new ArrayList<>();


            // Unlike the status poll, the id comes from the constructor, so emptying Order_number
            // doesn't change what this chain sends.
            params.add(new BasicNameValuePair("order_id", Order_id));


        }

        /**
         * Runs on a worker thread and posts the params to check_rating; the reply text is handed
         * to onPostExecute.
         */
        @Override
        protected String doInBackground(Void... arg0) {

            WebServiceHandler webServiceHandler = new WebServiceHandler();

            String url = WebServiceDetails.WS_URL + "check_rating";
            return webServiceHandler.makeServiceCall(
                    url, WebServiceHandler.POST, params);
        }


        /**
         * Runs on the main thread after each check: it schedules the next check, then parses the
         * reply and may open the dialog.
         */
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Check again for a pending rating after a delay
            try {
                // Scheduled before parsing, like the status poll, so any reply leads to another
                // check 15000 ms later.
                pollHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.gc();
                        // Replacing mTask1 keeps onDestroyView's cancel aimed at the newest run.
                        mTask1 = new rating_API(Order_id).execute();
                    }
                }, 15000);

            } catch (Exception ex) {

                ex.printStackTrace();

            }
            try {

                JSONObject jsonObject = new JSONObject(s);
                String message = jsonObject.optString("message");
                // A "success" answer builds and shows a new dialog unless the last one is still
                // showing, so while the server keeps answering "success" the open dialog stays
                // the only one.
                if (message.equals("success") && (alertDialog == null || !alertDialog.isShowing())) {

                    li = LayoutInflater.from(getActivity());
                    // The dialog uses the rating_alert layout; its views can be looked up only
                    // after setContentView.
                    alertDialog = new Dialog(getContext());
                    alertDialog.setContentView(R.layout.rating_alert);

                    // smileRating sets ratingValue, sent as food_rating, and smileRating1 sets
                    // ratingValue1, sent as delivery_rating.
                    SmileRating smileRating = (SmileRating) alertDialog.findViewById(R.id.smile_rating);
                    SmileRating smileRating1 = (SmileRating) alertDialog.findViewById(R.id.smile_rating1);
                    Button okBillBtn = (Button) alertDialog.findViewById(R.id.okBillBtn);
                    reviewET = (EditText) alertDialog.findViewById(R.id.reviewET);
                    restNameTv = (TextView) alertDialog.findViewById(R.id.restNameTv);
                    reviewAppET = (EditText) alertDialog.findViewById(R.id.reviewAppET);
                    // The dialog is shown before its listeners are set and before the restaurant
                    // name is filled in below.
                    alertDialog.show();
                    // Touches outside no longer close the dialog; the back key still can, since
                    // setCancelable is not changed.
                    alertDialog.setCanceledOnTouchOutside(false);

                    smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                        //you can get smiley selection and reselection with listener
                        @Override
                        public void onSmileySelected(int smiley, boolean reselected) {
                            // The switch maps smileys 0 to 4 to the text 1 to 5, e.g. smiley 2
                            // gives "3"; any other value keeps the previous choice.
                            switch (smiley) {
                                case 0:
                                    ratingValue = "1";
                                    break;
                                case 1:
                                    ratingValue = "2";
                                    break;
                                case 2:
                                    ratingValue = "3";
                                    break;
                                case 3:
                                    ratingValue = "4";
                                    break;
                                case 4:
                                    ratingValue = "5";
                                    break;
                            }
                        }
                    });
                    smileRating1.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                        //you can get smiley selection and reselection with listener
                        @Override
                        public void onSmileySelected(int smiley, boolean reselected) {
                            switch (smiley) {
                                case 0:
                                    ratingValue1 = "1";
                                    break;
                                case 1:
                                    ratingValue1 = "2";
                                    break;
                                case 2:
                                    ratingValue1 = "3";
                                    break;
                                case 3:
                                    ratingValue1 = "4";
                                    break;
                                case 4:
                                    ratingValue1 = "5";
                                    break;
                            }
                        }
                    });


                    // The OK button is the only path in this code from the dialog to RatingApi.
                    okBillBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed and the texts and ratings are in their
                            // fields before RatingApi builds its params from them.
                            alertDialog.dismiss();
                            review = reviewET.getText().toString().trim();
                            reviewApp = reviewAppET.getText().toString().trim();
                            RatingApi();

                        }
                    });
                    // data arrives as a nested object; optString gives its JSON text, which is
                    // parsed again for restaurant_name. The dialog is already showing, so a
                    // missing data key throws into the catch and leaves restNameTv with the text
                    // its layout set.
                    String data = jsonObject.optString("data");
                    JSONObject jsonObject2 = new JSONObject(data);
                    String restaurant_name = jsonObject2.optString("restaurant_name");
                    restNameTv.setText(restaurant_name);

                }

            } catch (Exception e) {

                e.printStackTrace();

            }
        }
    }
}
