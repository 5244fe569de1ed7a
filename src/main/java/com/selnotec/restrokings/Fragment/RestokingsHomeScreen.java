/*
 * Shows the app's home tab: it settles on a location, posts it to the get_home_page_collections
 * endpoint and fills six horizontal lists and an advertisement slider from the JSON reply. The
 * location comes from the fragment arguments, a place the user picked and stored in preferences,
 * or the GPS fix. Taps on list items, category tiles and banners write order-related preference
 * keys, then start listing or menu screens with the current coordinates passed as strings. Two
 * AsyncTask chains poll order tracking every 3 seconds and rating status every 15 seconds through
 * the shared pollHandler, and onDestroyView stops both. Every request and intent reads the shared
 * latitude and longitude fields, so whichever path last wrote them decides what the server
 * receives.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Activity.BottomNavigation;
import com.selnotec.restrokings.Activity.EventRestaurantList;
import com.selnotec.restrokings.Activity.NotificationActivity;
import com.selnotec.restrokings.Activity.PopularbrandsList;
import com.selnotec.restrokings.Activity.RecyclerViewOnClickListener;
import com.selnotec.restrokings.Activity.RestaurantList;
import com.selnotec.restrokings.Activity.RestaurantMenuItem;
import com.selnotec.restrokings.Activity.Tracking;
import com.selnotec.restrokings.Adapter.CafeAdapter;
import com.selnotec.restrokings.Adapter.CollectionAdapter;
import com.selnotec.restrokings.Adapter.FavoriteCuisinesAdapter;
import com.selnotec.restrokings.Adapter.NewOfferAdapter;
import com.selnotec.restrokings.Adapter.PopularBrandAdapter;
import com.selnotec.restrokings.Adapter.RecommendentAdapter;
import com.selnotec.restrokings.Modeldata.AdModelData;
import com.selnotec.restrokings.Modeldata.CafeModeldata;
import com.selnotec.restrokings.Modeldata.CollectionModelData;
import com.selnotec.restrokings.Modeldata.FavCuisnes;
import com.selnotec.restrokings.Modeldata.NewOfferModelData;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.hsalf.smilerating.SmileRating;

import java.util.ArrayList;
import java.util.Arrays;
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
 * Home fragment that the BottomNavigation activity hosts. It is also the click listener for the
 * category tiles, the tracking label, the search label and the location bar, and onClick tells
 * them apart by view id.
 */
public class RestokingsHomeScreen extends Fragment implements View.OnClickListener{

    /**
     * Root view inflated in onCreateView. Every findViewById in setUpUI goes through it, and the
     * Volley error listeners use its context for their toasts.
     */
    private View view;
    private LinearLayout orderPickupLayout,orderdeliverLayout,locationChangelayout,cateringLayout,cloudKitchenLayout,
    tablebookingLayout,eventbookingLayout,homeChefLayout,searchLayout,allLayout,fourTypeLayout,internetconnectLayout,
            testlayout,internetlossLayout,offerLayout;
    private RecyclerView collectionlistview,popular_recycler_view,grid_cousine_view,bannerRecyclerview,cafe_recycler_view,recommendentlistview;
    private ArrayList<CollectionModelData> collectionModelDataList;
    private ArrayList<PopularBrandModelData> popularBrandModelDataList;
    private ArrayList<FavCuisnes> couinisModeldataList;
    private ArrayList<AdModelData> adModelDataList;
    private ArrayList<RecommendentModal>recommendentmodalarraylist;
    private ArrayList<CafeModeldata>cafeModeldataList;
    private ArrayList<NewOfferModelData> newOfferModelDataList;
    private FavoriteCuisinesAdapter favoriteCuisinesAdapter;
    private RecommendentAdapter recommendentionadapter;
    private LoadingBar loadingBar;
    private ActionBar actionBar;
    private GPSTracker gpsTracker;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LayoutInflater li;
    private SliderLayout mDemoSlider;
    /**
     * Maps each advertisement ad_id to its image URL so the slider can build one slide per key. It
     * is rebuilt on every successful home page response.
     */
    HashMap <String,String> file_maps;
    private DefaultSliderView textSliderView;
    private int REQUEST_CODE_AUTOCOMPLETE = 100;
    private int REQUEST_CHECK_SETTINGS = 11;
    /**
     * Current coordinates, shared by all requests and intents. setUpUI, setupActionBar,
     * onActivityResult and the GPS branch each overwrite them, and a field that was never assigned
     * stays 0.0, which is sent as "0.0".
     */
    private double latitude, longitude,lat,lng;
    private ShimmerFrameLayout container;
    /**
     * Request code for the Places autocomplete screen. onActivityResult handles only results that
     * carry this code.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 1;
    private ImageView offerImage;
    private CardView test,test1,test2;
    private Dialog alertDialog;
    private TextView titleTV,changeLocationTv,locotionTv,searchTv,trackingOrder,
            recommentTv,collectionTv,cafeTVV,popularBarndTv,faviouteTvv,internetTv,tryTvv,
            restNameTv,locTvv,noRestTvvv,seeTv,seeTv1,seeTv2,locationTv;
    private EditText reviewET,reviewAppET;
    private String p_id,p_name,p_image,address1,address,review,AddressArea,r_name1;
    private String longitude1,latitude1,openTM,closeTM,reviewApp,ratingValue,ratingValue1;
    /**
     * Order_id starts as an empty string. setUpUI replaces it with the stored "Order_number"
     * preference before the two polling tasks are created.
     */
    private String Order_id ="",eventType = "",res_id1,collectionType,ad_id,count,manuallylocation;
    /**
     * Becomes false the first time a rating check succeeds, so each fragment instance shows the
     * rating dialog at most once even though polling continues.
     */
    boolean rstaus = true;
    /**
     * Holds the most recent task of each polling chain. Each repost replaces the reference, so
     * onDestroyView cancels the task that is currently running.
     */
    private AsyncTask<Void, String, String> mTask;
    private AsyncTask<Void, String, String> mTask1;
    /**
     * Bound to the main looper so polling runnables run on the UI thread. Both task chains post
     * through it, which lets onDestroyView clear them with one removeCallbacksAndMessages(null)
     * call.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setUpUI must run before setupActionBar. setupActionBar sets a typeface on searchTv,
        // which setUpUI looks up, and it reassigns locationChangelayout to the title bar copy.
        view = inflater.inflate(R.layout.restokings_home_screen,container,false);
        // The cast requires the hosting activity to be BottomNavigation; any other host throws
        // ClassCastException here.
        actionBar = ((BottomNavigation) getActivity()).getSupportActionBar();
        this.gpsTracker = new GPSTracker(getActivity());
        this.loadingBar = new LoadingBar(getContext());
        setUpUI();
        setupActionBar();
        return view;
    }

    public void setUpUI(){
        System.gc();
        // Coordinates arrive as strings under "latitude" and "longitude". A missing key or a
        // non-numeric value makes Double.parseDouble throw, and nothing here catches it.
        // setupActionBar may overwrite both values afterwards.
        Bundle mArgs = getArguments();
        if(mArgs != null) {
            latitude1 = mArgs.getString("latitude");
            longitude1 = mArgs.getString("longitude");
            latitude = Double.parseDouble(latitude1);
            longitude = Double.parseDouble(longitude1);
        }
        testlayout = view.findViewById(R.id.testlayout);
        locationChangelayout = view.findViewById(R.id.locationChangelayout);
        locotionTv = view.findViewById(R.id.locotionTv);
        changeLocationTv = view.findViewById(R.id.changeLocationTv);
        searchTv = view.findViewById(R.id.searchTv);
        trackingOrder = view.findViewById(R.id.trackingOrder);
        collectionTv = view.findViewById(R.id.collectionTv);
        recommentTv = view.findViewById(R.id.recommentTv);
        cafeTVV = view.findViewById(R.id.cafeTVV);
        popularBarndTv = view.findViewById(R.id.popularBarndTv);
        faviouteTvv = view.findViewById(R.id.faviouteTvv);
        seeTv = view.findViewById(R.id.seeTv);
        seeTv1 = view.findViewById(R.id.seeTv1);
        seeTv2 = view.findViewById(R.id.seeTv2);
        locTvv = view.findViewById(R.id.locTvv);
        internetlossLayout = view.findViewById(R.id.internetlossLayout);
        internetconnectLayout = view.findViewById(R.id.internetconnectLayout);
        internetTv = view.findViewById(R.id.internetTv);
        tryTvv = view.findViewById(R.id.tryTvv);
        offerImage = view.findViewById(R.id.offerImage);
        noRestTvvv = view.findViewById(R.id.noRestTvvv);
        TextView orderPickupTv = view.findViewById(R.id.orderpickupTv);
        TextView orderDeliveryTv = view.findViewById(R.id.orderDeliveryTv);
        TextView eventBookingTv = view.findViewById(R.id.EventBookingTv);
        TextView tableBookingTv = view.findViewById(R.id.tableBookingTv);
        TextView cateringsTv = view.findViewById(R.id.catringsTv);
        TextView homeChefTv = view.findViewById(R.id.homeChefTv);
        TextView cloudKitchenTv = view.findViewById(R.id.cloudKitchenTv);
        orderPickupLayout = view.findViewById(R.id.orderPickupLayout);
        orderdeliverLayout = view.findViewById(R.id.orderdeliverLayout);
        eventbookingLayout = view.findViewById(R.id.eventbookingLayout);
        tablebookingLayout = view.findViewById(R.id.tablebookingLayout);
        homeChefLayout = view.findViewById(R.id.homeChefLayout);
        cateringLayout = view.findViewById(R.id.cateringLayout);
        cloudKitchenLayout = view.findViewById(R.id.cloudKitchenLayout);
        allLayout = view.findViewById(R.id.allLayout);
        fourTypeLayout = view.findViewById(R.id.fourTypeLayout);
        searchLayout = view.findViewById(R.id.searchLayout);
        collectionlistview = view.findViewById(R.id.collectionlistview);
        cafe_recycler_view = view.findViewById(R.id.cafe_recycler_view);
        popular_recycler_view = view.findViewById(R.id.popular_recycler_view);
        grid_cousine_view = view.findViewById(R.id.grid_cousine);
        bannerRecyclerview = view.findViewById(R.id.bannerRecyclerview);
        recommendentlistview = view.findViewById(R.id.recommendentlistview);
        // The shimmer placeholder runs until a home page response or error arrives. Each result
        // branch of homePageApi stops it and hides the container.
        container = view.findViewById(R.id.shimmer_view_container);
        container.startShimmer();
        // All these views go to onClick, which branches on the view id. locationChangelayout gets
        // a listener here and again on the title bar copy in setupActionBar.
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
        // Fonts are loaded from the app assets. Poppins-Light is used for the location, search,
        // "see" and tracking labels, and Poppins-Regular for the headings and category tiles.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Light.ttf");
        changeLocationTv.setTypeface(font);
        locotionTv.setTypeface(font);
        searchTv.setTypeface(font);
        seeTv.setTypeface(font);
        seeTv1.setTypeface(font);
        seeTv2.setTypeface(font);

        Typeface fonts = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf");
        internetTv.setTypeface(fonts);
        tryTvv.setTypeface(fonts);
        collectionTv.setTypeface(fonts);
        recommentTv.setTypeface(fonts);
        cafeTVV.setTypeface(fonts);
        popularBarndTv.setTypeface(fonts);
        faviouteTvv.setTypeface(fonts);
        locTvv.setTypeface(fonts);
        trackingOrder.setTypeface(font);
        orderPickupTv.setTypeface(fonts);
        orderDeliveryTv.setTypeface(fonts);
        eventBookingTv.setTypeface(fonts);
        tableBookingTv.setTypeface(fonts);
        cateringsTv.setTypeface(fonts);
        homeChefTv.setTypeface(fonts);
        cloudKitchenTv.setTypeface(fonts);
        noRestTvvv.setTypeface(fonts);

        swipeRefreshLayout = this.view.findViewById(R.id.swipe_refresh_layout);
        // Passing the same colour three times keeps the refresh spinner a single red colour while
        // it cycles.
        swipeRefreshLayout.setColorSchemeColors(Color.RED,Color.RED,Color.RED);
        /**When user is swiping and refreshing the page , below code will check the internet avaibility
         * here........work is done like in case of internet connection the data will be refreshed means the recent data will be recieved***/
        mDemoSlider = view.findViewById(R.id.slider);
        offerLayout = view.findViewById(R.id.offerLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh() {
                // A pull reloads the whole home page from the current coordinates. When offline,
                // an alert is shown instead and the spinner stops.
                swipeRefreshLayout.setRefreshing(true);
                /**
                 * To check the Internet connectivity
                 * here...
                 */
                try{
                    // chkStatus gets the current fragment activity. If the fragment is detached
                    // and that call throws, the catch below swallows it and the spinner keeps
                    // running.
                    if (NetworkAvailablity.chkStatus(getActivity())) {
                        homePageApi();
                    } else {
                        new SweetAlertDialog(getActivity())
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }catch (Exception e){

                }
            }
        });

        // The posted runnable runs on the next main looper turn, after onCreateView returns. By
        // then setupActionBar has already replaced the coordinates with the manual or GPS values,
        // so the first homePageApi call sends those.
        swipeRefreshLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                swipeRefreshLayout.setRefreshing(true);
                /**
                 * To check the Internet connectivity
                 * here...
                 */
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
                }catch (Exception e){

                }

            }
        });
        // Both polling chains start only when the network is reachable at creation time. If it is
        // not, neither chain starts until the fragment is recreated.
        if (NetworkAvailablity.chkStatus(getActivity())) {
            // An empty "Order_number" is still sent as order_id. Whether the tracking label or the
            // rating dialog appears then depends only on the server replies.
            Order_id = PreferenceConnector.readString(getContext(),"Order_number","");
            mTask = new Delivery_Status_API(Order_id).execute();
            mTask1 = new rating_API(Order_id).execute();
        } else {
            new SweetAlertDialog(getActivity())
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }
        // Promo and bill totals from an earlier cart are reset to empty strings each time the home
        // screen is built.
        PreferenceConnector.writeString(getContext(),"PromoCode","");
        PreferenceConnector.writeString(getContext(),"PromoRs","");
        PreferenceConnector.writeString(getContext(),"price","");
        PreferenceConnector.writeString(getContext(),"Grand_total_bill","");
        PreferenceConnector.writeString(getContext(),"total_bill_quantity","");

        // The tapped position indexes collectionModelDataList. This is the same list instance
        // handed to CollectionAdapter in homePageApi, so positions match what is on screen.
        collectionlistview.addOnItemTouchListener(new RecyclerViewOnClickListener(getActivity(), new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //Got the item as per position here......
                CollectionModelData modeldata = collectionModelDataList.get(position);
                // "collection" tells RestaurantList that c_id is a collection id. The cuisine grid
                // and the banner handlers send "cuisines" instead.
                collectionType = "collection";
                String collection_id =  modeldata.getCollection_id();
                String collection_name =  modeldata.getCollection_name();
                eventType = "Order Delivery";
                PreferenceConnector.writeString(getContext(),"order_type",eventType);
                PreferenceConnector.writeString(getContext(),"extra_charge_name","");
                PreferenceConnector.writeString(getContext(),"extra_charge","");
                PreferenceConnector.writeString(getContext(),"PromoCode","");
                PreferenceConnector.writeString(getContext(),"PromoRs","");
                Intent intent = new Intent(getActivity(), RestaurantList.class);
                /**Here i need the passs the collection id and name......*/
                intent.putExtra("c_id",collection_id);
                intent.putExtra("c_name",collection_name);
                // Coordinates travel as strings built by concatenation; for example 12.5 becomes
                // "12.5".
                intent.putExtra("latitude",""+latitude);
                intent.putExtra("longitude",""+longitude);
                intent.putExtra("collectionType",collectionType);
                startActivity(intent);
            }
        }));
        // A cafe tap goes straight to the menu screen. It stores the cafe id as "Resturent_ID" and
        // copies each display field of the tapped entry into the intent extras.
        cafe_recycler_view.addOnItemTouchListener(new RecyclerViewOnClickListener(getActivity(), new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //Got the item as per position here......
                CafeModeldata modeldata= cafeModeldataList.get(position);
                String cafe_id = modeldata.getCafe_id();
                // "Resturent_ID" is also what RatingApi later sends as res_id, so the latest tap
                // on any list decides which restaurant a rating is filed under.
                PreferenceConnector.writeString(getContext(),"Resturent_ID",cafe_id);
                PreferenceConnector.writeString(getContext(),"extra_charge_name","");
                PreferenceConnector.writeString(getContext(),"extra_charge","");
                PreferenceConnector.writeString(getContext(),"PromoCode","");
                PreferenceConnector.writeString(getContext(),"PromoRs","");
                eventType = "Order Delivery";
                PreferenceConnector.writeString(getContext(),"order_type",eventType);
                String cafe_name = modeldata.getCafe_name();
                String availabel_status = modeldata.getAvailabel_status();
                String services = modeldata.getServices();
                String cafe_image = modeldata.getCafe_image();
                String cafe_address = modeldata.getCafe_address();
                String cafe_food = modeldata.getCafe_food();
                String openTime = modeldata.getOpenTime();
                String closeTime = modeldata.getCloseTime();
                String cuisines = modeldata.getCuisines();
                String discount = modeldata.getDiscount();
                String amt_per_person = modeldata.getAmt_per_person();
                Intent intent = new Intent(getActivity(), RestaurantMenuItem.class);
                intent.putExtra("r_id", cafe_id);
                intent.putExtra("r_name", cafe_name);
                intent.putExtra("address", cafe_address);
                intent.putExtra("status", availabel_status);
                intent.putExtra("services", services);
                intent.putExtra("food_type", cafe_food);
                intent.putExtra("image",cafe_image);
                intent.putExtra("openTime", openTime);
                intent.putExtra("closeTime", closeTime);
                intent.putExtra("cuisines",cuisines);
                intent.putExtra("discount",discount);
                intent.putExtra("amt_per_person",amt_per_person);
                startActivity(intent);
            }
        }));
        // Recommended restaurants open RestaurantMenuItem with the same extra keys as the cafe
        // list. The open and close times stored here are the parts before "--" that homePageApi
        // split off.
        recommendentlistview.addOnItemTouchListener(new RecyclerViewOnClickListener(getActivity(), new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //Got the item as per position here......
                RecommendentModal modeldata = recommendentmodalarraylist.get(position);
                res_id1 = modeldata.getP_id();
                PreferenceConnector.writeString(getContext(),"Resturent_ID",res_id1);
                PreferenceConnector.writeString(getContext(),"extra_charge_name","");
                PreferenceConnector.writeString(getContext(),"extra_charge","");
                PreferenceConnector.writeString(getContext(),"PromoCode","");
                PreferenceConnector.writeString(getContext(),"PromoRs","");
                eventType = "Order Delivery";
                PreferenceConnector.writeString(getContext(),"order_type",eventType);
                r_name1 = modeldata.getRestaurent_Name();
                String availabel_status = modeldata.getAvailabel_status();
                String services = modeldata.getServices();
                String  complete_image= modeldata.getCompleteImage();
                String restaurent_Address= modeldata.getRestaurent_Address();
                String food_type =modeldata.getFood_type();
                String openTime = modeldata.getOpenTime();
                String closeTime = modeldata.getCloseTime();
                String cuisnes = modeldata.getCuisines();
                String  discount = modeldata.getDiscount();
                String amt_per_person = modeldata.getAmt_per_person();
                Intent intent = new Intent(getActivity(), RestaurantMenuItem.class);
                intent.putExtra("r_id", res_id1);
                intent.putExtra("r_name", r_name1);
                intent.putExtra("address", restaurent_Address);
                intent.putExtra("status", availabel_status);
                intent.putExtra("services", services);
                intent.putExtra("food_type", food_type);
                intent.putExtra("image",complete_image);
                intent.putExtra("openTime", openTime);
                intent.putExtra("closeTime", closeTime);
                intent.putExtra("cuisines",cuisnes);
                intent.putExtra("discount",discount);
                intent.putExtra("amt_per_person",amt_per_person);
                startActivity(intent);
            }
        }));
        // Popular brands open PopularbrandsList rather than a menu. The brand id is also stored as
        // "Resturent_ID" before the screen starts.
        popular_recycler_view.addOnItemTouchListener(new RecyclerViewOnClickListener(getActivity(), new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //Got the item as per position here......
                PopularBrandModelData modeldata = popularBrandModelDataList.get(position);
                p_id = modeldata.getP_id();
                PreferenceConnector.writeString(getContext(),"Resturent_ID",p_id);
                PreferenceConnector.writeString(getContext(),"extra_charge_name","");
                PreferenceConnector.writeString(getContext(),"extra_charge","");
                PreferenceConnector.writeString(getContext(),"PromoCode","");
                PreferenceConnector.writeString(getContext(),"PromoRs","");
                eventType = "Order Delivery";
                PreferenceConnector.writeString(getContext(),"order_type",eventType);
                p_name = modeldata.getP_name();
                p_image = modeldata.getP_image();
                Log.e("res_id1",""+p_id);
                Log.e("res_id1",""+p_name);
                Intent intent = new Intent(getActivity(), PopularbrandsList.class);
                intent.putExtra("p_id",p_id);
                intent.putExtra("p_name",p_name);
                intent.putExtra("p_image",p_image);
                intent.putExtra("latitude",""+latitude);
                intent.putExtra("longitude",""+ longitude);
                startActivity(intent);
            }
        }));
        // A cuisine tap reuses the p_id, p_name and p_image fields for the cuisine values. It
        // writes the cuisine id into "Resturent_ID" and opens RestaurantList in "cuisines" mode.
        grid_cousine_view.addOnItemTouchListener(new RecyclerViewOnClickListener(getActivity(), new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //Got the item as per position here......
                FavCuisnes modeldata = couinisModeldataList.get(position);
                collectionType = "cuisines";
                p_id = modeldata.getC_id();
                p_name = modeldata.getCuision_name();
                p_image = modeldata.getCuision_com_image();
                PreferenceConnector.writeString(getContext(),"Resturent_ID",p_id);
                PreferenceConnector.writeString(getContext(),"extra_charge_name","");
                PreferenceConnector.writeString(getContext(),"extra_charge","");
                PreferenceConnector.writeString(getContext(),"PromoCode","");
                PreferenceConnector.writeString(getContext(),"PromoRs","");
                eventType = "Order Delivery";
                PreferenceConnector.writeString(getContext(),"order_type",eventType);
                Intent intent = new Intent(getActivity(), RestaurantList.class);
                intent.putExtra("c_id",p_id);
                intent.putExtra("c_name",p_name);
                intent.putExtra("latitude",""+latitude);
                intent.putExtra("longitude",""+ longitude);
                intent.putExtra("collectionType",collectionType);
                startActivity(intent);
            }
        }));
        // A banner tap only records the ad id and the order type. RestaurantListApi then resolves
        // the ad to a restaurant and opens that restaurant's menu.
        bannerRecyclerview.addOnItemTouchListener(new RecyclerViewOnClickListener(getActivity(), new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //Got the item as per position here......
                NewOfferModelData modeldata =newOfferModelDataList.get(position);
                collectionType = "cuisines";
               // ad_id is a field because RestaurantListApi reads it in getParams when the request
               // is sent, not when it is built.
               ad_id = modeldata.getAd_id();
                eventType = "Order Delivery";
                PreferenceConnector.writeString(getContext(),"order_type",eventType);
                if (NetworkAvailablity.chkStatus(getActivity())) {
                    RestaurantListApi();
                } else {
                    new SweetAlertDialog(getActivity())
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }

            }
        }));
    }

    @Override
    public void onClick(View view) {
        // Every category tile sets eventType, stores it as "order_type" and opens
        // EventRestaurantList with the same value as "c_name" plus the current coordinates.
        switch (view.getId()) {
            case R.id.homeChefLayout:
                eventType = "Home Chef";
                PreferenceConnector.writeString(getContext(),"order_type",eventType);
                Intent intent4 = new Intent(getActivity(),EventRestaurantList.class);
                intent4.putExtra("c_name",eventType);
                intent4.putExtra("latitude",""+latitude);
                intent4.putExtra("longitude",""+ longitude);
                startActivity(intent4);
                break;
            case R.id.cateringLayout:
                eventType = "Caterer";
                PreferenceConnector.writeString(getContext(),"order_type",eventType);
                Intent intent5 = new Intent(getActivity(),EventRestaurantList.class);
                intent5.putExtra("c_name",eventType);
                intent5.putExtra("latitude",""+latitude);
                intent5.putExtra("longitude",""+ longitude);
                startActivity(intent5);
                break;
            case R.id.cloudKitchenLayout:
                eventType = "Cloud_Kitchen";
                PreferenceConnector.writeString(getContext(),"order_type",eventType);
                Intent intent6 = new Intent(getActivity(),EventRestaurantList.class);
                intent6.putExtra("c_name",eventType);
                intent6.putExtra("latitude",""+latitude);
                intent6.putExtra("longitude",""+ longitude);
                startActivity(intent6);
                break;
            // Only the pickup and delivery tiles also reset the extra charge name and amount. The
            // other categories leave those preferences as they were.
            case R.id.orderPickupLayout:
                eventType = "Pickup Order";
                PreferenceConnector.writeString(getContext(),"order_type",eventType);
                PreferenceConnector.writeString(getContext(),"extra_charge_name","");
                PreferenceConnector.writeString(getContext(),"extra_charge","");
                Intent intent = new Intent(getActivity(),EventRestaurantList.class);
                intent.putExtra("c_name",eventType);
                intent.putExtra("latitude",""+latitude);
                intent.putExtra("longitude",""+ longitude);
                startActivity(intent);
                break;
            case R.id.orderdeliverLayout:
                eventType = "Order Delivery";
                PreferenceConnector.writeString(getContext(),"order_type",eventType);
                PreferenceConnector.writeString(getContext(),"extra_charge_name","");
                PreferenceConnector.writeString(getContext(),"extra_charge","");
                Intent intent1 = new Intent(getActivity(),EventRestaurantList.class);
                intent1.putExtra("c_name",eventType);
                intent1.putExtra("latitude",""+latitude);
                intent1.putExtra("longitude",""+ longitude);
                startActivity(intent1);
                break;
            case R.id.eventbookingLayout:
                eventType = "Event Booking";
                PreferenceConnector.writeString(getContext(),"order_type",eventType);
                Intent intent2 = new Intent(getActivity(),EventRestaurantList.class);
                intent2.putExtra("c_name",eventType);
                intent2.putExtra("latitude",""+latitude);
                intent2.putExtra("longitude",""+ longitude);
                startActivity(intent2);
                break;

            case R.id.locationChangelayout:
                // The field points to the title bar's layout at this point, so that view is
                // disabled for 8000 ms whichever copy was tapped. Taps on it within that window do
                // not open the autocomplete screen again.
                locationChangelayout.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        locationChangelayout.setClickable(true);
                    }
                },8000);
                // The result comes back through onActivityResult with AUTOCOMPLETE_REQUEST_CODE.
                openAutocompleteActivity();
                break;

            case R.id.trackingOrder:
                Intent intent10 = new Intent(getContext(), Tracking.class);
                startActivity(intent10);
                break;

            case R.id.tablebookingLayout:
                eventType = "Table Booking";
                PreferenceConnector.writeString(getContext(),"order_type",eventType);
                Intent intent3 = new Intent(getActivity(),EventRestaurantList.class);
                intent3.putExtra("c_name",eventType);
                intent3.putExtra("latitude",""+latitude);
                intent3.putExtra("longitude",""+ longitude);
                startActivity(intent3);
                break;
        }

    }

    /**
     * Any exception from initialising Places or building the intent is caught and ignored, so a
     * failure here simply means no autocomplete screen appears.
     */
    private void openAutocompleteActivity() {
        try {
            // Places is initialised once per process with the string resource as the API key.
            // Later calls skip this step.
            if (!Places.isInitialized()) {
                Places.initialize(getContext(), getResources().getString(R.string.map_id));
            }
            // Only ID, NAME, ADDRESS and LAT_LNG are requested. onActivityResult reads just the
            // name, address and coordinates from the returned Place.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).setCountry("IN").build(
                    getContext());
            // The call goes through the fragment so the result is delivered to this fragment's
            // onActivityResult.
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        }catch (Exception e){

        }

    }
    /**
     * A successful pick replaces the shared coordinates, updates the location texts, persists
     * everything with manuallylocation "yes" and reloads the home page. Other result codes change
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // The place name goes into the body location label, and the title bar shows the
                // full address.
                locotionTv.setText(""+ place.getName());
                String sAddressAutocomplete = place.getAddress();
                LatLng latLng = place.getLatLng();
                latitude = latLng.latitude;
                longitude = latLng.longitude;
                // titleTV exists only because setupActionBar ran during onCreateView.
                titleTV.setText(place.getAddress());
                PreferenceConnector.writeString(getContext(),"Address",""+sAddressAutocomplete);
                PreferenceConnector.writeString(getContext(),"AddressArea",""+sAddressAutocomplete);
                // With manuallylocation set to "yes", the next setupActionBar reads latitude,
                // longitude and AddressArea from preferences instead of asking GPS. A manual
                // choice therefore outlasts this fragment instance.
                PreferenceConnector.writeString(getContext(),"manuallylocation","yes");
                PreferenceConnector.writeString(getContext(),"latitude",""+ latitude);
                PreferenceConnector.writeString(getContext(),"longitude",""+ longitude);
                if (NetworkAvailablity.chkStatus(getActivity())) {
                    /*
                     *
                     * HomePageListDetails API */
                    homePageApi();
                } else {
                    new SweetAlertDialog(getActivity())
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // The error status is fetched but not shown, so a failed autocomplete leaves the
                // location unchanged.
                Autocomplete.getStatusFromIntent(data);
            }
        }
}

    /**
     * Builds the custom title bar that shows the current address and a notification icon, and
     * decides the coordinates used by the first home page request.
     */
    private void setupActionBar() {
        // Light status bar icons need API 23 (M). On older releases the status bar colour and
        // icons stay as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getActivity().getWindow();

            window.setStatusBarColor(ContextCompat.getColor(getActivity(),R.color.colorwhite));
            // this code is changing the status bar icons to dark color
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // A mask of DISPLAY_SHOW_TITLE with value 0 clears the title flag set just above, so only
        // the custom view added at the end is visible.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        // create a custom set of layout parameters that will be set on the custom View
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The title bar is inflated without a parent. Its sizing comes from the MATCH_PARENT
        // layoutParams passed to setCustomView below.
        View simple = inflater.inflate(R.layout.title_bar, null);
        titleTV = simple.findViewById(R.id.titleTV);
        locationTv = simple.findViewById(R.id.locationTv);
        // From here on, locationChangelayout refers to the title bar copy. The body layout of the
        // same id keeps the listener set in setUpUI.
        locationChangelayout = simple.findViewById(R.id.locationChangelayout);
        ImageView imageView3 = simple.findViewById(R.id.imageView);
            manuallylocation = PreferenceConnector.readString(getContext(),"manuallylocation","");
            // The stored latitude and longitude are parsed with parseDouble. onActivityResult
            // always writes numeric strings together with the "yes" flag, so this branch finds
            // valid values.
            if(manuallylocation.equalsIgnoreCase("yes")){
                String AddressAreas = PreferenceConnector.readString(getContext(),"AddressArea","");
                latitude1 = PreferenceConnector.readString(getContext(),"latitude","");
                longitude1 = PreferenceConnector.readString(getContext(),"longitude","");
                latitude = Double.parseDouble(latitude1);
                longitude = Double.parseDouble(longitude1);
                titleTV.setText(AddressAreas);
            }
            else {
                GPSTracker gpsTracker = new GPSTracker(getActivity());
                // If GPS cannot give a fix, the coordinates keep their earlier values: the
                // fragment arguments or 0.0. The geocoder lookup below then uses those values.
                if (gpsTracker.canGetLocation()) {
                    latitude = gpsTracker.getLatitude();
                    longitude = gpsTracker.getLongitude();
                    PreferenceConnector.writeString(getContext(), "latitude", "" + latitude);
                    PreferenceConnector.writeString(getContext(), "longitude", "" + longitude);
                }
                try {
                    Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                    // Only one address is requested. Geocoder I/O failures land in the catch
                    // below, which leaves the title text unchanged.
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (!addresses.isEmpty()) {
                        if (addresses.size() > 0) {
                            address = addresses.get(0).getAddressLine(0);
                            Log.e("address", address);
                            PreferenceConnector.writeString(getContext(), "Address", "" + address);
                            String knownName = addresses.get(0).getFeatureName();
                            String locality = addresses.get(0).getLocality();
                            String subLocality = addresses.get(0).getSubLocality();
                            // The short form is feature name, sub-locality and locality joined by
                            // commas; for example "12,Park Street,Kolkata". Missing parts appear
                            // as "null" in the string.
                            address1 = (addresses.get(0).getFeatureName() + "," + addresses.get(0).getSubLocality() + "," + addresses.get(0).getLocality());
                            Log.e("address123", address1);
                            AddressArea = knownName + " " + subLocality;
                            // AddressArea in preferences gets the full address line here, while
                            // the AddressArea field keeps the shorter "feature sub-locality" form.
                            PreferenceConnector.writeString(getContext(), "AddressArea", "" + address);
                            PreferenceConnector.writeString(getContext(), "latitude", "" + latitude);
                            PreferenceConnector.writeString(getContext(), "longitude", "" + longitude);
                        }
                    }
                    // The title is capped at 20 characters plus an ellipsis. A 32-character
                    // address becomes its first 20 characters followed by "...", 23 characters in
                    // all.
                    if(address1.length()>20) {
                        address1 = address1.substring(0,20) + "...";
                        titleTV.setText(Html.fromHtml(address1+"<font color='black'> <u></u></font>"));

                    } else {
                        titleTV.setText(address1);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } }
        locationChangelayout.setOnClickListener(this);

        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NotificationActivity.class);
                // Intent flags are added to the notification screen launch.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
                "font/Poppins-Regular.ttf");
        titleTV.setTypeface(font);
        // searchTv belongs to the body layout, which is why setUpUI has to run first.
        searchTv.setTypeface(font);
        locationTv.setTypeface(font);

        // set custom view
        actionBar.setCustomView(simple, layoutParams);
    }

    /**
     * Loads every home page section in one POST. It shows the shimmer while waiting, then shows or
     * hides each section depending on whether its JSON array is empty.
     */
    public void homePageApi() {
        noRestTvvv.setVisibility(View.GONE);
        container.startShimmer();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "get_home_page_collections", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // The body is decoded with the platform default charset.
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    // The status comes from "message", and only "success" and "unsuccess" are
                    // handled. Any other value leaves the shimmer running and the lists as they
                    // were.
                    String statusToken = jsonObject.optString("message");
                    String message = jsonObject.optString("error");
                    // All six lists are replaced before the status is checked. Even the
                    // "unsuccess" branch clears fresh empty lists, so click handlers never index
                    // entries from an older response.
                    cafeModeldataList = new ArrayList<>();
                    collectionModelDataList = new ArrayList<>();
                    couinisModeldataList = new ArrayList<>();
                    popularBrandModelDataList = new ArrayList<>();
                    recommendentmodalarraylist = new ArrayList<>();
                    newOfferModelDataList = new ArrayList<>();
                    // Each section below follows the same pattern: a non-empty array fills its
                    // list and builds a new adapter, and an empty one hides the heading and the
                    // RecyclerView.
                    if (statusToken.equals("success")) {
                        noRestTvvv.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        allLayout.setVisibility(View.VISIBLE);
                        fourTypeLayout.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.GONE);
                         // optJSONArray returns null when the key is missing. Calling length on
                         // null throws, the outer catch ends parsing, and the sections after it
                         // are not updated.
                         JSONArray collectionOb = jsonObject.optJSONArray("collections");
                        if(collectionOb.length() != 0) {
                            collectionTv.setVisibility(View.VISIBLE);
                            collectionlistview.setVisibility(View.VISIBLE);
                            for (int i1 = 0; i1 < collectionOb.length(); i1++) {
                                JSONObject jsonObject1 = collectionOb.optJSONObject(i1);
                                String c_id = jsonObject1.getString("id");
                                String c_name = jsonObject1.getString("name");
                                String img_url = jsonObject1.getString("image_url");
                                String image = jsonObject1.getString("image_name");
                                String images = img_url + image;
                                CollectionModelData collectionModelData = new CollectionModelData();
                                collectionModelData.setCollection_id(c_id);
                                collectionModelData.setCollection_name(c_name);
                                collectionModelData.setCollection_image(images);
                                collectionModelData.setImage(image);
                                collectionModelDataList.add(collectionModelData);
                            }
                            collectionlistview.setHasFixedSize(true);
                            CollectionAdapter hoteladapter = new CollectionAdapter(getContext(), collectionModelDataList);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            collectionlistview.setLayoutManager(layoutManager);
                            collectionlistview.setItemAnimator(new DefaultItemAnimator());
                            collectionlistview.setHorizontalScrollBarEnabled(false);
                            // Stable ids must be set before setAdapter, which is why this call
                            // comes first.
                            hoteladapter.setHasStableIds(true);
                            collectionlistview.setAdapter(hoteladapter);
                            hoteladapter.notifyDataSetChanged();
                        }
                        else{
                            // An empty array also stops the shimmer and ends the refresh spinner.
                            // The non-empty path leaves those to the code after all sections.
                            container.stopShimmer();
                            container.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                            allLayout.setVisibility(View.VISIBLE);
                            collectionlistview.setVisibility(View.GONE);
                            collectionModelDataList.clear();
                            collectionTv.setVisibility(View.GONE);
                        }
                        JSONArray recommended = jsonObject.optJSONArray("recommended");
                        if( recommended.length() != 0) {
                            recommentTv.setVisibility(View.VISIBLE);
                            recommendentlistview.setVisibility(View.VISIBLE);
                            for (int i = 0; i < recommended.length(); i++) {
                                JSONObject Object = recommended.optJSONObject(i);
                                String id = Object.getString("id");
                                String name = Object.getString("name");
                                String restaurant_address = Object.getString("restaurant_address");
                                String discount = Object.getString("discount");
                                String logo = Object.getString("logo");
                                String image_url = Object.getString("image_url");
                                String rating = Object.getString("res_rating");
                                String services = Object.getString("services");
                                String cuisines = Object.getString("cuisines");
                                String availabel_status = Object.getString("availabel_status");
                                String food_type = Object.getString("food_type");
                                String open_time = Object.getString("open_time");
                                String close_time = Object.getString("close_time");
                                String amt_per_person = Object.getString("amt_per_person");
                                // "\\--" matches two hyphens, so only the part before the first
                                // "--" is kept; for example "10:00 AM--2:00 PM" gives "10:00 AM".
                                // A value without "--" is kept whole.
                                String openTime = open_time.split("\\--")[0];
                                String closeTime = close_time.split("\\--")[0];
                                String complete_image = image_url + logo;
                                RecommendentModal recommendentModal = new RecommendentModal();
                                recommendentModal.setRestaurent_Name(name);
                                recommendentModal.setP_id(id);
                                recommendentModal.setServices(services);
                                recommendentModal.setAvailabel_status(availabel_status);
                                recommendentModal.setCompleteImage(complete_image);
                                recommendentModal.setImage(logo);
                                recommendentModal.setFood_type(food_type);
                                recommendentModal.setOpenTime(openTime);
                                recommendentModal.setCloseTime(closeTime);
                                recommendentModal.setRestaurent_Address(restaurant_address);
                                recommendentModal.setCuisines(cuisines);
                                recommendentModal.setRatings(rating);
                                recommendentModal.setDiscount(discount);
                                recommendentModal.setAmt_per_person(amt_per_person);
                                recommendentmodalarraylist.add(recommendentModal);
                            }
                            recommendentlistview.setHasFixedSize(true);
                            recommendentionadapter = new RecommendentAdapter(getContext(), recommendentmodalarraylist);
                            LinearLayoutManager layoutManaget = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            recommendentlistview.setLayoutManager(layoutManaget);
                            recommendentlistview.setItemAnimator(new DefaultItemAnimator());
                            recommendentlistview.setHorizontalScrollBarEnabled(false);
                            recommendentlistview.setAdapter(recommendentionadapter);
                            recommendentionadapter.notifyDataSetChanged();
                        }
                        else{
                            swipeRefreshLayout.setRefreshing(false);
                            container.stopShimmer();
                            container.setVisibility(View.GONE);
                            allLayout.setVisibility(View.VISIBLE);
                            recommendentlistview.setVisibility(View.GONE);
                            recommentTv.setVisibility(View.GONE);
                            recommendentmodalarraylist.clear();
                        }

                        // The "cafe_details" array fills the cafe list. Its field set matches
                        // "recommended", apart from the image setter name on the model.
                        JSONArray popular_details = jsonObject.optJSONArray("cafe_details");
                        if(popular_details.length() != 0) {
                            cafeTVV.setVisibility(View.VISIBLE);
                            cafe_recycler_view.setVisibility(View.VISIBLE);
                            for (int i = 0; i < popular_details.length(); i++) {
                                JSONObject present_cafe_jbject = popular_details.optJSONObject(i);
                                String id = present_cafe_jbject.getString("id");
                                String name = present_cafe_jbject.getString("name");
                                String cuisines = present_cafe_jbject.getString("cuisines");
                                String restaurant_address = present_cafe_jbject.getString("restaurant_address");
                                String services = present_cafe_jbject.getString("services");
                                String discount = present_cafe_jbject.getString("discount");
                                String logo = present_cafe_jbject.getString("logo");
                                String image_url = present_cafe_jbject.getString("image_url");
                                String rating = present_cafe_jbject.getString("res_rating");
                                String availabel_status = present_cafe_jbject.getString("availabel_status");
                                String food_type = present_cafe_jbject.getString("food_type");
                                String open_time = present_cafe_jbject.getString("open_time");
                                String close_time = present_cafe_jbject.getString("close_time");
                                String amt_per_person = present_cafe_jbject.getString("amt_per_person");
                                String openTime = open_time.split("\\--")[0];
                                String closeTime = close_time.split("\\--")[0];
                                String cafe_complete_image = image_url + logo;
                                CafeModeldata cafeModeldata = new CafeModeldata();
                                cafeModeldata.setCafe_id(id);
                                cafeModeldata.setCafe_name(name);
                                cafeModeldata.setCafe_address(restaurant_address);
                                cafeModeldata.setCafe_image(cafe_complete_image);
                                cafeModeldata.setImages(logo);
                                cafeModeldata.setServices(services);
                                cafeModeldata.setCuisines(cuisines);
                                cafeModeldata.setRatings(rating);
                                cafeModeldata.setDiscount(discount);
                                cafeModeldata.setOpenTime(openTime);
                                cafeModeldata.setCloseTime(closeTime);
                                cafeModeldata.setAvailabel_status(availabel_status);
                                cafeModeldata.setCafe_food(food_type);
                                cafeModeldata.setAmt_per_person(amt_per_person);
                                cafeModeldataList.add(cafeModeldata);
                            }
                            cafe_recycler_view.setHasFixedSize(true);
                            CafeAdapter cafeAdapter = new CafeAdapter(getContext(), cafeModeldataList);
                            LinearLayoutManager layoutManager_present_cafe = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            cafe_recycler_view.setLayoutManager(layoutManager_present_cafe);
                            cafe_recycler_view.setItemAnimator(new DefaultItemAnimator());
                            cafe_recycler_view.setHorizontalScrollBarEnabled(false);
                            cafe_recycler_view.setAdapter(cafeAdapter);
                            cafeAdapter.notifyDataSetChanged();
                        }
                        else{
                            swipeRefreshLayout.setRefreshing(false);
                            container.stopShimmer();
                            container.setVisibility(View.GONE);
                            allLayout.setVisibility(View.VISIBLE);
                            cafe_recycler_view.setVisibility(View.GONE);
                            cafeTVV.setVisibility(View.GONE);
                            cafeModeldataList.clear();
                        }
                        // Cuisine entries carry only an id, a name, a status and an image. The
                        // status is read but not stored on the model.
                        JSONArray cuisines_detai = jsonObject.optJSONArray("cuisines");
                        if (cuisines_detai.length() != 0) {
                            faviouteTvv.setVisibility(View.VISIBLE);
                            grid_cousine_view.setVisibility(View.VISIBLE);
                            for (int i = 0; i < cuisines_detai.length(); i++) {
                                JSONObject jsonObject_cuis = cuisines_detai.optJSONObject(i);
                                String id = jsonObject_cuis.getString("id");
                                String name = jsonObject_cuis.getString("name");
                                String status = jsonObject_cuis.getString("status");
                                String image_url = jsonObject_cuis.getString("image_url");
                                String image_name = jsonObject_cuis.getString("image_name");
                                String images = image_url + image_name;
                                FavCuisnes cuisnes = new FavCuisnes();
                                cuisnes.setC_id(id);
                                cuisnes.setCuision_name(name);
                                cuisnes.setCuision_image(image_name);
                                cuisnes.setCuision_com_image(images);
                                cuisnes.setImage(image_name);
                                couinisModeldataList.add(cuisnes);
                            }
                            grid_cousine_view.setHasFixedSize(true);
                            favoriteCuisinesAdapter = new FavoriteCuisinesAdapter(getContext(), couinisModeldataList);
                            LinearLayoutManager layoutmanagerofcuisin = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            grid_cousine_view.setLayoutManager(layoutmanagerofcuisin);
                            grid_cousine_view.setItemAnimator(new DefaultItemAnimator());
                            grid_cousine_view.setHorizontalScrollBarEnabled(false);
                            grid_cousine_view.setAdapter(favoriteCuisinesAdapter);
                            favoriteCuisinesAdapter.notifyDataSetChanged();
                        }
                        else{
                            faviouteTvv.setVisibility(View.GONE);
                            container.stopShimmer();
                            container.setVisibility(View.GONE);
                            allLayout.setVisibility(View.VISIBLE);
                            grid_cousine_view.setVisibility(View.GONE);
                            faviouteTvv.setVisibility(View.GONE);
                            couinisModeldataList.clear();
                        }
                        // Popular brand entries carry only an id, a name and a logo. A tap on one
                        // opens PopularbrandsList rather than a menu.
                        JSONArray popular_detailJSON = jsonObject.optJSONArray("popular_details");
                        if (popular_detailJSON.length() != 0) {
                            popularBarndTv.setVisibility(View.VISIBLE);
                            popular_recycler_view.setVisibility(View.VISIBLE);
                            for (int i = 0; i < popular_detailJSON.length(); i++) {
                                JSONObject jsonObjectPopularResData = popular_detailJSON.optJSONObject(i);
                                String p_id = jsonObjectPopularResData.getString("id");
                                String p_name = jsonObjectPopularResData.getString("name");
                                String logo = jsonObjectPopularResData.getString("logo");
                                String image_url = jsonObjectPopularResData.getString("image_url");
                                String complete_image = image_url + logo;
                                PopularBrandModelData popularBrandModelData = new PopularBrandModelData();
                                popularBrandModelData.setP_id(p_id);
                                popularBrandModelData.setP_name(p_name);
                                popularBrandModelData.setP_image(complete_image);
                                popularBrandModelData.setImages(logo);
                                popularBrandModelDataList.add(popularBrandModelData);
                            }
                            popular_recycler_view.setHasFixedSize(true);
                            PopularBrandAdapter popularBrandAdapter = new PopularBrandAdapter(getContext(), popularBrandModelDataList);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            popular_recycler_view.setLayoutManager(layoutManager);
                            popular_recycler_view.setItemAnimator(new DefaultItemAnimator());
                            popular_recycler_view.setHorizontalScrollBarEnabled(false);
                            popular_recycler_view.setAdapter(popularBrandAdapter);
                            popularBrandAdapter.notifyDataSetChanged();
                        }
                        else{
                            container.stopShimmer();
                            container.setVisibility(View.GONE);
                            allLayout.setVisibility(View.VISIBLE);
                            popular_recycler_view.setVisibility(View.GONE);
                            popularBrandModelDataList.clear();
                            popularBarndTv.setVisibility(View.GONE);
                        }
                        // Advertisements feed both the banner RecyclerView and the image slider,
                        // and both are cleared before the new entries are added.
                        JSONArray advertisements = jsonObject.optJSONArray("advertisement");
                        file_maps = new HashMap<String, String>();
                        file_maps.clear();
                        // Removing old slides first keeps a pull-to-refresh from adding duplicates
                        // to the slider.
                        mDemoSlider.removeAllSliders();
                        if (advertisements.length() != 0) {
                            offerLayout.setVisibility(View.VISIBLE);
                            bannerRecyclerview.setVisibility(View.VISIBLE);
                                for (int i = 0; i < advertisements.length(); i++) {
                                    JSONObject jsonObject3 = advertisements.optJSONObject(i);
                                    String ad_id = jsonObject3.getString("ad_id");
                                    String ad_image = jsonObject3.getString("ad_image");
                                    NewOfferModelData modeldata = new NewOfferModelData();
                                    modeldata.setAd_id(ad_id);
                                    modeldata.setAd_image(ad_image);
                                    newOfferModelDataList.add(modeldata);
                                    // A repeated ad_id overwrites the earlier image in file_maps.
                                    // The slider can then have fewer slides than the banner list,
                                    // which keeps every entry.
                                    file_maps.put(ad_id,ad_image);
                                }
                                bannerRecyclerview.setHasFixedSize(true);
                                NewOfferAdapter newOfferAdapter = new NewOfferAdapter(getContext(),newOfferModelDataList);
                                LinearLayoutManager newofferlayoutmanager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                                bannerRecyclerview.setLayoutManager(newofferlayoutmanager);
                                bannerRecyclerview.setItemAnimator(new DefaultItemAnimator());
                                bannerRecyclerview.setAdapter(newOfferAdapter);
                                newOfferAdapter.notifyDataSetChanged();
                                // HashMap iteration order is not the response order, so slides may
                                // appear in a different order from the banner list.
                                for (String name : file_maps.keySet()) {
                                    textSliderView = new DefaultSliderView(getContext());
                                    // The slide description is the ad_id itself.
                                    textSliderView.description(name)
                                            .image(file_maps.get(name))
                                            .setScaleType(BaseSliderView.ScaleType.Fit);

                                    //add your extra information
                                    textSliderView.bundle(new Bundle());
                                    // The ad_id stored under "extra" is how the click listener
                                    // below finds out which advertisement was tapped.
                                    textSliderView.getBundle()
                                            .putString("extra", name);
                                    textSliderView.getBundle().putString("extra", name);
                                    mDemoSlider.addSlider(textSliderView);
                                    textSliderView
                                            .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                                @Override
                                                public void onSliderClick(BaseSliderView slider) {
                                                    // Copying the id into the ad_id field hands it to
                                                    // RestaurantListApi, whose getParams reads the
                                                    // field.
                                                    ad_id = (slider.getBundle().get("extra")).toString();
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
                            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                            mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                            mDemoSlider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
                            mDemoSlider.setCustomAnimation(new DescriptionAnimation());
                            // Slides auto-advance every 3000 ms while cycling is on; onStart and
                            // onStop turn cycling on and off.
                            mDemoSlider.setDuration(3000);
                        }
                        else{
                            // No advertisements hides both the offer image and the offer section.
                            offerImage.setVisibility(View.GONE);
                            offerLayout.setVisibility(View.GONE);
                        }
                        // This runs after every section on the success path, so the shimmer stops
                        // even when all arrays were non-empty.
                        container.stopShimmer();
                        container.setVisibility(View.GONE);
                    } else if(statusToken.equalsIgnoreCase("unsuccess")) {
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
                        noRestTvvv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error ends the refresh spinner and the shimmer but leaves the
                // previously shown sections as they are.
                swipeRefreshLayout.setRefreshing(false);
                container.stopShimmer();
                container.setVisibility(View.GONE);
                Toast.makeText(view.getContext(),"Something went wrong, please try again",Toast.LENGTH_SHORT).show();
            }
        })
                /**
                 * This method is used to pass the key and value to the server
                 * here..
                 */
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("latitude",""+ latitude);
                params.put("longitude",""+ longitude);
                return params;
            }
        };
                // The request goes through the app-wide VolleySingleton queue, and the response
                // listeners run on the main thread.
                VolleySingleton.getInstance(getContext()).addToRequestQueue(volleyMultipartRequest);
    }

    @Override
    public void onDestroyView() {
        // Clearing pollHandler drops any pending reposts, and cancelling the current tasks stops
        // an in-flight call from scheduling the next one, so both chains end with the view.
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

    @Override
    public void onStart() {
        super.onStart();
        // mDemoSlider is assigned in setUpUI during onCreateView, which the fragment lifecycle
        // runs before onStart.
        mDemoSlider.startAutoCycle();
    }

    @Override
    public void onStop() {
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    /**
     * Polls the tracking endpoint and shows or hides the tracking label. Each finished run posts a
     * new instance 3 seconds later.
     */
    public class Delivery_Status_API extends AsyncTask<Void, String, String>

    {
        private ArrayList<NameValuePair> params;
        private String Order_id;
        /**
         * The stored order id is only passed on to the next instance. The request itself reads the
         * preference again in onPreExecute.
         */
        public  Delivery_Status_API(String order_id){
            this.Order_id = order_id;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            params = new ArrayList<NameValuePair>();
            try {
                // Reading "Order_number" on every run means that once RatingApi clears it, later
                // polls send an empty order_id.
                params.add(new BasicNameValuePair("order_id",PreferenceConnector.readString(getContext(),"Order_number","")));
            } catch (Exception e) {

            }
        }
        @Override
        protected String doInBackground(Void... arg0) {
            WebServiceHandler sh = new WebServiceHandler();
            // doInBackground runs off the main thread, and its return value, possibly null, goes
            // to onPostExecute.
            return sh.makeServiceCall(WebServiceDetails.WS_URL + "track_your_order",WebServiceHandler.POST, params);
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                //This part of code will exectute
                //after certain amout time...using handler...
                //here...
                //it is executed again from onpost execute every 3 seconds
                //here...
                Handler handler = pollHandler;
                // The next poll is posted before the reply is parsed. Polling therefore continues
                // whatever the result, until onDestroyView clears the handler.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        System.gc();
                        mTask = new Delivery_Status_API(Order_id).execute();
                    }
                }, 3000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A result that cannot be parsed is caught below and leaves the tracking label's
                // visibility unchanged.
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.optString("message");
                // Only "success" shows the tracking label; "unsuccess" and any other message hide
                // it.
                if(message.equals("success")){
                    trackingOrder.setVisibility(View.VISIBLE);
                }
                else if(message.equals("unsuccess")){
                    trackingOrder.setVisibility(View.GONE);
                }
                else{
                    trackingOrder.setVisibility(View.GONE);
                }
                    }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Polls the rating-check endpoint every 15 seconds for the order id captured at construction.
     * The first "success" opens a dialog that collects food and delivery ratings and two reviews.
     */
    public class rating_API extends AsyncTask<Void, String, String>

    {
        private ArrayList<NameValuePair> params;
        private final String Order_id;
        public  rating_API(String order_id){
            this.Order_id = order_id;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            params = new ArrayList<NameValuePair>();
            // Unlike Delivery_Status_API, this sends the order id captured when the chain started,
            // not the current preference value.
            params.add(new BasicNameValuePair("order_id",Order_id));
        }
        @Override
        protected String doInBackground(Void... arg0) {
            WebServiceHandler sh = new WebServiceHandler();
            return sh.makeServiceCall(WebServiceDetails.WS_URL + "check_rating",WebServiceHandler.POST, params);
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                //This part of code will exectute
                //after certain amout time...using handler...
                //here...
                //it is executed again from onpost execute every 15 seconds
                //here...
                Handler handler = pollHandler;
                // The next poll is posted before the response is parsed. It is therefore scheduled
                // even when the result is null or not JSON, and the chain only stops when the
                // view is destroyed.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        System.gc();
                        mTask1 = new rating_API(Order_id).execute();
                    }
                }, 15000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                String message = jsonObject.optString("message");
                // rstaus is cleared as soon as the dialog is built, so later "success" replies
                // from the same chain are ignored.
                if(message.equals("success") && rstaus) {
                    rstaus = false;
                    li = LayoutInflater.from(getActivity());
                    // The dialog is a plain Dialog with the rating_alert layout. Tapping outside
                    // does not close it, so it is closed by the submit button or other dialog
                    // dismissal such as the back key.
                    alertDialog = new Dialog(getContext());
                    alertDialog.setContentView(R.layout.rating_alert);
                    SmileRating smileyfood = alertDialog.findViewById(R.id.smile_rating);
                    SmileRating smileyDelivery = alertDialog.findViewById(R.id.smile_rating1);
                    Button okBillBtn = alertDialog.findViewById(R.id.okBillBtn);
                    reviewET = alertDialog.findViewById(R.id.reviewET);
                    restNameTv = alertDialog.findViewById(R.id.restNameTv);
                    reviewAppET = alertDialog.findViewById(R.id.reviewAppET);
                    alertDialog.show();
                    alertDialog.setCanceledOnTouchOutside(false);
                    smileyfood.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                        @Override
                        public void onSmileySelected(int smiley, boolean reselected) {
                            // Smiley constants map to ratings "1" through "5", TERRIBLE being "1"
                            // and GREAT "5". If no smiley is picked, ratingValue stays null when
                            // the rating is submitted.
                            switch (smiley) {
                                case SmileRating.TERRIBLE:
                                    ratingValue = "1";
                                    break;
                                case SmileRating.BAD:
                                    ratingValue = "2";
                                    break;
                                case SmileRating.OKAY:
                                    ratingValue = "3";
                                    break;
                                case SmileRating.GOOD:
                                    ratingValue = "4";
                                    break;
                                case SmileRating.GREAT:
                                    ratingValue = "5";
                                    break;
                            }
                        }
                    });
                    smileyDelivery.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                        @Override
                        public void onSmileySelected(int smileys, boolean reselected) {
                            // The delivery smiley uses the same mapping into ratingValue1.
                            switch (smileys) {
                                case SmileRating.TERRIBLE:
                                    ratingValue1 = "1";
                                    break;
                                case SmileRating.BAD:
                                    ratingValue1 = "2";
                                    break;
                                case SmileRating.OKAY:
                                    ratingValue1 = "3";
                                    break;
                                case SmileRating.GOOD:
                                    ratingValue1 = "4";
                                    break;
                                case SmileRating.GREAT:
                                    ratingValue1 = "5";
                                    break;
                            }
                        }
                    });
                    // Submitting closes the dialog first, then copies the trimmed review texts
                    // into the fields that RatingApi's getParams reads.
                    okBillBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            review = reviewET.getText().toString().trim();
                            reviewApp = reviewAppET.getText().toString().trim();
                            RatingApi();
                        }
                    });
                    // "data" is read as a string and parsed again as JSON. If it is missing or not
                    // an object, the catch below skips the name, but the dialog is already
                    // showing.
                    String restuarent = jsonObject.optString("data");
                    JSONObject jsonObjec = new JSONObject(restuarent);
                    String hotels = jsonObjec.optString("restaurant_name");
                    restNameTv.setText(hotels);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the collected ratings and reviews. On "success" it clears the stored order number and
     * restarts BottomNavigation, closing the current activity.
     */
    private void RatingApi() {

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "restaurant_rating", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String statusToken = jsonObject.optString("message");
                    if(statusToken.equals("success")){
                        // Clearing "Order_number" here is what makes later tracking polls, and the
                        // polls of the next fragment instance, send an empty order id.
                        PreferenceConnector.writeString(getContext(),"Order_number","");
                        Intent intent = new Intent(getContext(), BottomNavigation.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed submit only shows a toast. The dialog is already dismissed and rstaus
                // is false, so this fragment instance does not show it again.
                Toast.makeText(view.getContext(),"Rating could not be sent, please try again",Toast.LENGTH_SHORT).show();
            }
        })
                /**
                 * This method is used to pass the key and value to the server
                 * here..
                 */
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Values are read when Volley builds the body, so they reflect the last smiley
                // selections and review texts.
                params.put("food_rating",ratingValue);
                params.put("delivery_rating",ratingValue1);
                // res_id comes from "Resturent_ID", which holds whichever restaurant, brand or
                // cuisine was last tapped.
                params.put("res_id",PreferenceConnector.readString(getContext(),"Resturent_ID",""));
                params.put("order_id",PreferenceConnector.readString(getContext(),"Order_number",""));
                params.put("review",review);
                params.put("app_review",reviewApp);
                return params;
            }

        };
        VolleySingleton.getInstance(getContext()).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Resolves the selected advertisement to restaurants near the current coordinates and opens
     * the menu of the first one returned.
     */
    public void RestaurantListApi() {
        // Every path below, including the error listener, dismisses the loading bar; a reply that
        // cannot be parsed is caught without dismissing it.
        loadingBar.show("please Wait");
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "get_restaurant_data", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String message = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    // Logo URLs here use the top-level "img_url", not a per-entry "image_url" as
                    // in the home page response.
                    String image_url = jsonObject.optString("img_url");
                    adModelDataList = new ArrayList<>();
                    if(message.equals("success")){
                        loadingBar.dismiss();
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // An empty "data" array shows the server's "error" text as a toast. If
                        // that key is missing, optString makes the toast text empty.
                        if (jsonArray.length() != 0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject Object = jsonArray.optJSONObject(i);
                            String id = Object.getString("res_id");
                            String restaurant_name = Object.getString("restaurant_name");
                            String restaurant_address = Object.getString("restaurant_address");
                            String services = Object.getString("services");
                            String availabel_status = Object.getString("availabel_status");
                            String banner_image = Object.getString("banner_image");
                            String logo = Object.getString("logo");
                            String food_type = Object.getString("food_type");
                            String delivery_time = Object.getString("delivery_time");
                            String pickup_time = Object.getString("pickup_time");
                            String cuisines = Object.getString("cuisines");
                            String rating = Object.getString("res_rating");
                            String open_time = Object.getString("open_time");
                            String close_time = Object.getString("close_time");
                            String discount = Object.getString("discount");
                            String amt_per_person = Object.getString("amt_per_person");
                            String time = open_time;
                            // Same "--" split as in homePageApi. openTM and closeTM are fields, so
                            // they keep the values of the last entry processed.
                            String[] separated = time.split("\\--");
                            openTM = separated[0];
                            String time1 = close_time;
                            String[] separated1 = time1.split("\\--");
                            closeTM = separated1[0];
                            String complete_image = image_url + logo;
                            AdModelData modelData = new AdModelData();
                            modelData.setId(id);
                            modelData.setR_name(restaurant_name);
                            modelData.setR_address(restaurant_address);
                            modelData.setR_type(services);
                            modelData.setAvailabel_status(availabel_status);
                            modelData.setFood_type(food_type);
                            modelData.setR_image(complete_image);
                            modelData.setImages(logo);
                            modelData.setImagess(logo);
                            modelData.setOpenTime(openTM);
                            modelData.setCloseTime(closeTM);
                            modelData.setDelivery_time(delivery_time);
                            modelData.setCuisines(cuisines);
                            modelData.setRatings(rating);
                            modelData.setDiscount(discount);
                            modelData.setAmt_per_person(amt_per_person);
                            adModelDataList.add(modelData);
                            // Before the menu screen is started for the first returned restaurant,
                            // "Resturent_ID" and the order type are written for that entry.
                            PreferenceConnector.writeString(getContext(), "Resturent_ID", id);
                            eventType = "Order Delivery";
                            PreferenceConnector.writeString(getContext(),"order_type",eventType);
                                Intent intent = new Intent(getContext(), RestaurantMenuItem.class);
                                intent.putExtra("r_id", id);
                                intent.putExtra("r_name", restaurant_name);
                                intent.putExtra("address", restaurant_address);
                                intent.putExtra("status", availabel_status);
                                intent.putExtra("services", services);
                                intent.putExtra("food_type", food_type);
                                intent.putExtra("image",complete_image);
                                intent.putExtra("openTime", openTM);
                                intent.putExtra("closeTime", closeTM);
                                intent.putExtra("cuisines",cuisines);
                                intent.putExtra("discount",discount);
                                intent.putExtra("amt_per_person",amt_per_person);
                                startActivity(intent);
                                // The loop stops after the first entry, so adModelDataList holds
                                // at most one item and only that restaurant's menu opens.
                                break;
                            }
                    }
                        else {
                            // Both failure branches show the same "error" text from the reply.
                            loadingBar.dismiss();
                            Toast.makeText(getContext(),error,Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        loadingBar.dismiss();
                        Toast.makeText(getContext(),error,Toast.LENGTH_SHORT).show();}

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingBar.dismiss();
                Toast.makeText(getContext(),"Something went wrong, please try again",Toast.LENGTH_SHORT).show();
            }
        })
                /**
                 * This method is used to pass the key and value to the server
                 * here..
                 */
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // ad_id was set by the banner or slider tap that triggered this call; ""+ turns a
                // null field into "null".
                params.put("ad_id", ""+ ad_id);
                params.put("latitude",""+ latitude);
                params.put("longitude",""+ longitude);
                return params;
            }

        };
        VolleySingleton.getInstance(getContext()).addToRequestQueue(volleyMultipartRequest);
    }

}
