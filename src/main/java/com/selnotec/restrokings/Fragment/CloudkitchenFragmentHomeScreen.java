/*
 * Shows nearby cloud kitchens in a two-column grid fetched from the server for the current
 * coordinates, lets the user pick another location through Places autocomplete, and keeps polling
 * for a pending rating on the last order. onCreateView builds the screen with setUpUI, which takes
 * coordinates from the arguments and then GPS, triggers the first list fetch and starts the rating
 * poll; setupActionBar then installs a custom title bar that re-reads GPS. RestaurantListApi posts
 * latitude and longitude and replaces recommendentmodalarraylist together with the grid adapter,
 * so grid click positions always index the rows on screen. rating_API reschedules itself every 15
 * seconds on pollHandler until onDestroyView removes the callbacks and cancels mTask1, and a
 * "success" answer opens a dialog whose button sends RatingApi. Taps pass the cart list and
 * coordinates onward through intents or fragment arguments.
 */
package com.selnotec.restrokings.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Activity.CloudKitchenSearchview;
import com.selnotec.restrokings.Activity.CloudKitchenTracking;
import com.selnotec.restrokings.Activity.CloudPartnerMenuItem;
import com.selnotec.restrokings.Activity.CloudPartnerTracking;
import com.selnotec.restrokings.Activity.CloudkitchenBottomNavigation;
import com.selnotec.restrokings.Activity.NotificationActivity;
import com.selnotec.restrokings.Activity.RecyclerViewOnClickListener;
import com.selnotec.restrokings.Adapter.CloudKitchenAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.CloudKtchenCategoryModelData;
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.hsalf.smilerating.SmileRating;
import com.squareup.picasso.Picasso;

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
 * Home screen of the cloud-kitchen flow, hosted by MainActivity (as its cloud-kitchen fragment) and
 * by CloudkitchenBottomNavigation; onCreateView reaches the host's action bar. Coordinates live in latitude and
 * longitude and are mirrored to the "latitude" and "longitude" preferences each time they change.
 */
public class CloudkitchenFragmentHomeScreen extends Fragment implements View.OnClickListener {

    /**
     * review and reviewApp hold the trimmed dialog texts and ratingValue and ratingValue1 the
     * mapped smiley scores, all read back in RatingApi's getParams. latitude1 and longitude1 are
     * the argument strings parsed into the doubles. order_group is compared with "Cloud Kitchen"
     * when tracking is tapped.
     */
    private String review,reviewApp,ratingValue,ratingValue1,address,address1,latitude1,longitude1,AddressArea,eventType,order_group;
    /**
     * Current search coordinates. They start from the arguments, are overwritten by a GPS fix in
     * setUpUI and again in setupActionBar, and by a chosen place in onActivityResult. Every list
     * fetch sends them, and every onward screen receives them as strings.
     */
    private double longitude,latitude;
    private View view, viewTv, viewTv1;
    private RecyclerView recyclelistview,recyclelistview1;
    /**
     * The last rating dialog built; kept so a later poll can check whether it is still showing
     * before building another.
     */
    private Dialog alertDialog;
    /**
     * titleTV and locationTv come from the custom title bar inflated in setupActionBar, not from
     * the fragment layout, so they are null until that method has run.
     */
    private TextView titleTV, locationTv, searchTv, restNameTv,
            trackingOrder, locotionTv, changeLocationTv, oyoKitchenTv,noRestTvvv;
    private EditText reviewET, reviewAppET;
    private ActionBar actionBar;
    /**
     * Request code for the Places picker, matched in onActivityResult.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 1;
    private GPSTracker gpsTracker;
    private LinearLayout locationChangelayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The most recent rating poll task; each reschedule replaces it, so onDestroyView cancels the
     * live one.
     */
    private AsyncTask<Void, String, String> mTask1;
    /**
     * Main-looper handler carrying the 15-second re-poll; removing all of its callbacks breaks the
     * loop.
     */
    private final Handler pollHandler = new Handler(Looper.getMainLooper());
    private String Order_id;
    private FragmentManager fm;
    private LoadingBar loadingBar;
    /**
     * Rows from the last fetch that returned a non-empty list; it is also the adapter's data, so a
     * grid position indexes it directly.
     */
    private ArrayList<RecommendentModal> recommendentmodalarraylist;
    private LayoutInflater li;
    private ArrayList<String> stringCategoryArrayList;
    /**
     * Positions from taps on recyclelistview1 index this list.
     */
    private ArrayList<CloudKtchenCategoryModelData> cloudKtchenCategoryModelDataList;
    /**
     * Cart items from the arguments, forwarded unchanged in the bundles for the category and
     * order-by-item fragments.
     */
    private ArrayList<CartItemModelData> list;
    private int REQUEST_CODE_AUTOCOMPLETE = 100;
    private int REQUEST_CHECK_SETTINGS = 11;
    private LinearLayout cloudKitchenLayouts,searchLayout,orderByRestaurantLayout,orderByItemLayout,allLayout;
    /**
     * Shimmer placeholder shown while a fetch is pending and hidden on every outcome of
     * RestaurantListApi.
     */
    private ShimmerFrameLayout container;
    private ImageView cloudImg;

    //shared prefrenace
    SharedPreferences shref;
    SharedPreferences.Editor editor;
    String key = "Key";
    //shared prefrenace


    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        try {
            // The layout must be inflated first because setUpUI looks up every widget on view.
            view = inflater.inflate(R.layout.cloud_kitchen_home_screen, container, false);
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            loadingBar = new LoadingBar(getContext());
            // setUpUI must run before setupActionBar, which sets a typeface on searchTv found here
            // and then points locationChangelayout at the title-bar copy. Any exception in these
            // steps is caught and ignored, so the view is returned as far as it got.
            setUpUI();
            setupActionBar();
        }catch (Exception w){

        }

        return view;
    }

    /**
     * Reads the arguments, binds the widgets and their listeners, resolves the location, and
     * starts both network flows: the list fetch, deferred through swipeRefreshLayout.post, and the
     * rating poll.
     */
    public void setUpUI() {
        System.gc();
        Bundle bundle = this.getArguments();
        // Missing coordinate keys default to "0", so the doubles become 0.0. A non-numeric string
        // would throw NumberFormatException, which onCreateView catches.
        if (bundle != null) {
            list = bundle.getParcelableArrayList("cartItemList");
            latitude1 = bundle.getString("latitude", "0");
            longitude1 = bundle.getString("longitude", "0");
            latitude = Double.parseDouble(latitude1);
            longitude = Double.parseDouble(longitude1);
        }
        locationChangelayout = (LinearLayout) view.findViewById(R.id.locationChangelayout);
        locotionTv = (TextView) view.findViewById(R.id.locotionTv);
        changeLocationTv = (TextView) view.findViewById(R.id.changeLocationTv);
        searchTv = (TextView) view.findViewById(R.id.searchTv);
        recyclelistview = (RecyclerView) view.findViewById(R.id.recyclelistview);
        recyclelistview1 = (RecyclerView) view.findViewById(R.id.recyclelistview1);
        allLayout = (LinearLayout) view.findViewById(R.id.allLayout);
        oyoKitchenTv = (TextView) view.findViewById(R.id.oyoKitchenTv);
        trackingOrder = (TextView) view.findViewById(R.id.trackingOrder);
        noRestTvvv = (TextView) view.findViewById(R.id.noRestTvvv);

        container = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        cloudImg = (ImageView) view.findViewById(R.id.cloudImg);

        // Shimmer runs from the start; each RestaurantListApi callback stops it.
        container.startShimmer();

        cloudKitchenLayouts = (LinearLayout) view.findViewById(R.id.cloudKitchenLayouts);
        searchLayout = (LinearLayout) view.findViewById(R.id.searchLayout);
        orderByRestaurantLayout = (LinearLayout) view.findViewById(R.id.orderByRestaurantLayout);
        orderByItemLayout = (LinearLayout) view.findViewById(R.id.orderByItemLayout);
        viewTv = view.findViewById(R.id.viewTv);
        viewTv1 = view.findViewById(R.id.viewTv1);

        // Each of these listeners is this fragment, whose onClick switches on the view id.
        locationChangelayout.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        trackingOrder.setOnClickListener(this);
        orderByRestaurantLayout.setOnClickListener(this);
        orderByItemLayout.setOnClickListener(this);

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Light.ttf");
        changeLocationTv.setTypeface(typeface);
        locotionTv.setTypeface(typeface);
        searchTv.setTypeface(typeface);
        oyoKitchenTv.setTypeface(typeface);
        trackingOrder.setTypeface(typeface);
        noRestTvvv.setTypeface(typeface);

        gpsTracker = new GPSTracker(getActivity());
        // A GPS fix overrides the argument coordinates, and the first reverse-geocoded address
        // fills the location text and the stored preferences.
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();

            List<Address> addresses = null;
            try {
                Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                // Only one result is requested and index 0 is used. A null list makes size()
                // throw, which the catch below prints, leaving the label unchanged.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses.size() != 0) {
                    address = addresses.get(0).getAddressLine(0);
                    PreferenceConnector.writeString(getContext(), "Address", "" + address);
                    String area = addresses.get(0).getFeatureName();
                    String city = addresses.get(0).getLocality();
                    String subLocality = addresses.get(0).getSubLocality();
                    // Example: feature "12", sub-locality "Park Road" and city "Springfield" give
                    // "12 Park Road,Springfield". Any missing part prints as "null".
                    AddressArea =  area + " "+ subLocality+ "," + city ;
                    locotionTv.setText(AddressArea);
                    // This stores the full address line under "AddressArea". setupActionBar runs
                    // afterward and overwrites it with the shorter area and sub-locality form when
                    // its own geocoding succeeds.
                    PreferenceConnector.writeString(getContext(), "AddressArea", "" + address);
                    PreferenceConnector.writeString(getContext(), "latitude", "" + latitude);
                    PreferenceConnector.writeString(getContext(), "longitude", "" + longitude);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a fix the coordinates stay as the arguments gave them (0.0 when absent), and
            // the user is prompted to enable location.
            gpsTracker.showSettingsAlert();
        }

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.RED, Color.RED);
        // The spinner shows at once; every RestaurantListApi callback and the offline branch clear
        // it.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the same check-then-fetch path as the first load.
                swipeRefreshLayout.setRefreshing(true);
                try {
                    if (NetworkAvailablity.chkStatus(getActivity())) {
                        RestaurantListApi();
                    } else {
                        new SweetAlertDialog(getActivity()).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }catch (Exception e){

                }

            }
        });
        // Posting defers the first fetch until the view is attached, so the refresh indicator can
        // appear; this is what loads the list when the screen opens.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                try {
                    if (NetworkAvailablity.chkStatus(getActivity())) {
                        RestaurantListApi();
                    } else {
                        new SweetAlertDialog(getActivity()).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }catch (Exception e){

                }
            }
        });

        recyclelistview.addOnItemTouchListener(new RecyclerViewOnClickListener(getContext(), new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes recommendentmodalarraylist, the same list given to
                // CloudKitchenAdapter. It is replaced only where a new adapter is set, so both
                // come from the same fetch.
                RecommendentModal recommendentModal = recommendentmodalarraylist.get(position);
                String RestaurentId = recommendentModal.getP_id();
                // The restaurant id and order type are stored for later screens; RatingApi reads
                // "Resturent_ID" back as res_id.
                PreferenceConnector.writeString(getContext(), "Resturent_ID", RestaurentId);
                eventType = "Order Delivery";
                PreferenceConnector.writeString(getContext(), "order_type", eventType);
                String restName = recommendentModal.getRestaurent_Name();
                String opentime = recommendentModal.getAvailabel_status();
                String services = recommendentModal.getServices();
                String imageRest = recommendentModal.getCompleteImage();
                String address = recommendentModal.getRestaurent_Address();
                String foodtype = recommendentModal.getFood_type();
                String restOpenTime = recommendentModal.getOpenTime();
                String restCloseTime = recommendentModal.getCloseTime();
                String cuisines = recommendentModal.getCuisines();
                String discount = recommendentModal.getDiscount();
                // Every extra is a string; the open and close times are already cut to the part
                // before "--" by RestaurantListApi.
                Intent intent = new Intent(getContext(), CloudPartnerMenuItem.class);
                intent.putExtra("r_id", RestaurentId);
                intent.putExtra("r_name", restName);
                intent.putExtra("address", address);
                intent.putExtra("status", opentime);
                intent.putExtra("services", services);
                intent.putExtra("food_type", foodtype);
                intent.putExtra("image", imageRest);
                intent.putExtra("openTime", restOpenTime);
                intent.putExtra("closeTime", restCloseTime);
                intent.putExtra("cuisines",cuisines);
                intent.putExtra("discount", discount);
                intent.putExtra("amt_per_person", recommendentModal.getAmt_per_person());
                startActivity(intent);

            }
        }));

        recyclelistview1.addOnItemTouchListener(new RecyclerViewOnClickListener(getContext(), new RecyclerViewOnClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                CloudKtchenCategoryModelData cloudKtchenCategoryModelData = cloudKtchenCategoryModelDataList.get(position);
                String catagory = cloudKtchenCategoryModelData.getCat_name();
                String cat_id = cloudKtchenCategoryModelData.getCat_id();
                // The cart and coordinates travel with the category, so the category screen works
                // with the same location.
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("cartItemList", list);
                bundle.putString("category", catagory);
                bundle.putString("cat_id",cat_id);
                bundle.putString("latitude", String.valueOf(latitude));
                bundle.putString("longitude", String.valueOf(longitude));
                Fragment fragment1 = new TabHostCloudKitchenCategoryFragment();
                fragment1.setArguments(bundle);
                fm = (getActivity()).getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Replaces the shared content_frame and adds a back-stack entry, so Back returns
                // to this screen.
                ft.replace(R.id.content_frame, fragment1, "check");
                ft.addToBackStack(fm.getClass().getName());
                ft.commit();

            }
        }));
        // Starts the rating poll with the stored order number. An empty default still sends a
        // request, and the poll then keeps itself running.
        if (NetworkAvailablity.chkStatus(getActivity())) {
            Order_id = PreferenceConnector.readString(getContext(), "Order_number", "");
            mTask1 = new rating_API(Order_id).execute();
        } else {
            new SweetAlertDialog(getActivity()).setTitleText("Alert!").setContentText("Please check your internet connection").show();
        }
    }


    /**
     * Posts the coordinates to get_home_page_cloud_kichen and rebuilds the grid from the
     * "cloud_kitchen" array. On "success" it shows the list areas; any other message hides them
     * and shows the no-restaurant text. Each path, including network errors, stops the spinner and
     * shimmer.
     */
    public void RestaurantListApi() {
        // Clears the no-restaurant text left by an earlier non-success answer before the new
        // result arrives.
        noRestTvvv.setVisibility(View.GONE);
        container.startShimmer();
        VolleyMultipartRequest multipartRequest1 = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "get_home_page_cloud_kichen", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {

                // The body is decoded with the platform default charset.
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String message = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    String completeImageurl = jsonObject.optString("image_url");
                    String cloudImgUrl = jsonObject.optString("cloud_banner");
                    // The banner loads before the message is checked, so it is requested even for
                    // a non-success answer.
                    Picasso.with(getContext()).load(cloudImgUrl).fit().into(cloudImg);
                    // Rows collect in a local list that is assigned only after the loop. A parse
                    // error midway therefore leaves the previous list and adapter paired and
                    // clickable.
                    ArrayList<RecommendentModal> rows = new ArrayList<>();
                    if (message.equals("success")) {
                        swipeRefreshLayout.setRefreshing(false);
                        container.stopShimmer();
                        container.setVisibility(View.GONE);
                        allLayout.setVisibility(View.VISIBLE);
                        cloudKitchenLayouts.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.VISIBLE);

                        // A missing array makes optJSONArray return null, so length() throws into
                        // the catch. An empty array keeps whatever adapter the grid already had.
                        JSONArray jsonArray = jsonObject.optJSONArray("cloud_kitchen");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.optJSONObject(i);

                                // getString throws on any missing key, abandoning the whole
                                // response into the catch. amt_per_person uses optString and
                                // becomes "" when absent.
                                String p_id = data.getString("id");
                                String restaurent_Name = data.getString("name");
                                String restaurent_Address = data.getString("restaurant_address");
                                String services = data.getString("services");
                                String image = data.getString("logo");
                                String food_type = data.getString("food_type");
                                String cuisines = data.getString("cuisines");
                                String ratings = data.getString("res_rating");
                                String open_time = data.getString("open_time");
                                String close_time = data.getString("close_time");
                                String discount = data.getString("discount");
                                String availabel_status = data.getString("availabel_status");
                                String CompleteImage = completeImageurl + image;
                                // Example: "10:00 AM--Mon" splits into "10:00 AM" and "Mon", and
                                // only "10:00 AM" is kept. A value without "--" is kept whole.
                                String openTime[] = open_time.split("\\--");
                                String openTime1 = openTime[0];
                                String closeTime[] = close_time.split("\\--");
                                String closeTime1 = closeTime[0];

                                RecommendentModal recommendentModal = new RecommendentModal();
                                recommendentModal.setRestaurent_Name(restaurent_Name);
                                recommendentModal.setP_id(p_id);
                                recommendentModal.setServices(services);
                                recommendentModal.setCompleteImage(CompleteImage);
                                recommendentModal.setImage(image);
                                recommendentModal.setFood_type(food_type);
                                recommendentModal.setOpenTime(openTime1);
                                recommendentModal.setCloseTime(closeTime1);
                                recommendentModal.setRestaurent_Address(restaurent_Address);
                                recommendentModal.setCuisines(cuisines);
                                recommendentModal.setRatings(ratings);
                                recommendentModal.setDiscount(discount);
                                recommendentModal.setAvailabel_status(availabel_status);
                                recommendentModal.setAmt_per_person(data.optString("amt_per_person"));
                                rows.add(recommendentModal);
                            }
                            recyclelistview.setHasFixedSize(true);
                            recyclelistview.setItemViewCacheSize(20);
                            recyclelistview.setDrawingCacheEnabled(true);
                            // The list and the new adapter are swapped together, keeping click
                            // positions aligned with the rows shown.
                            recommendentmodalarraylist = rows;
                            CloudKitchenAdapter cloudKitchenAdapter = new CloudKitchenAdapter(getContext(), recommendentmodalarraylist);
                            // Two columns, so positions fill left to right, e.g. position 3 is the
                            // second cell of the second row.
                            int numberOfColumns = 2;
                            recyclelistview.setLayoutManager(new GridLayoutManager(getContext(), numberOfColumns));
                            recyclelistview.setItemAnimator(new DefaultItemAnimator());
                            recyclelistview.setAdapter(cloudKitchenAdapter);
                            cloudKitchenAdapter.notifyDataSetChanged();
                        }
                        else {
                            swipeRefreshLayout.setRefreshing(false);
                            container.stopShimmer();
                            container.setVisibility(View.GONE);
                            allLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        // A non-success answer hides the kitchen and search areas and shows the
                        // no-restaurant text until the next fetch starts.
                        swipeRefreshLayout.setRefreshing(false);
                        container.stopShimmer();
                        container.setVisibility(View.GONE);
                        cloudKitchenLayouts.setVisibility(View.GONE);
                        searchLayout.setVisibility(View.GONE);
                        noRestTvvv.setVisibility(View.VISIBLE);

                    }
                } catch (Exception w) {
                    w.printStackTrace();
                    // On a parse failure only the loaders stop; the layouts stay as they were.
                    swipeRefreshLayout.setRefreshing(false);
                    container.stopShimmer();
                    container.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                swipeRefreshLayout.setRefreshing(false);
                container.stopShimmer();
                container.setVisibility(View.GONE);
                // The response can arrive after the fragment has left its activity, when
                // getActivity() would be null, so the alert is shown only while the fragment is
                // attached.
                if (isAdded()) {
                    new SweetAlertDialog(getActivity()).setTitleText("Alert!").setContentText("Something went wrong, please try again").show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Coordinates go as decimal strings, e.g. "" + 12.97 gives "12.97".
                Map<String, String> params = new HashMap<>();
                params.put("latitude", "" + latitude);
                params.put("longitude", "" + longitude);
                return params;
            }
        };
        VolleySingleton.getInstance(getContext()).addToRequestQueue(multipartRequest1);
    }

    public void onClick(View v) {
        switch (v.getId()) {

            // By this point locationChangelayout refers to the title-bar copy assigned in
            // setupActionBar. Both the layout copy and the title-bar copy route here because both
            // use this listener.
            case R.id.locationChangelayout:
                // Block repeated taps for a few seconds while the picker opens
                locationChangelayout.setClickable(false);
                // The handler is created on the main thread, so the re-enable runs there 8000 ms
                // later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        locationChangelayout.setClickable(true);
                    }
                }, 8000);
                openAutocompleteActivity();
                break;

            case R.id.searchTv:
                // The search screen receives the current coordinates as string extras.
                Intent SearchIntent = new Intent(getContext(), CloudKitchenSearchview.class);
                SearchIntent.putExtra("latitude", "" + latitude);
                SearchIntent.putExtra("longitude", "" + longitude);
                startActivity(SearchIntent);
                break;

            case R.id.orderByRestaurantLayout:
                // Restaurant tab: shows the grid and its underline, hides the category list, and
                // fetches again for the current coordinates.
                if (NetworkAvailablity.chkStatus(getActivity())) {
                    recyclelistview.setVisibility(View.VISIBLE);
                    recyclelistview1.setVisibility(View.GONE);
                    viewTv1.setVisibility(View.GONE);
                    viewTv.setVisibility(View.VISIBLE);
                    RestaurantListApi();
                } else {
                    new SweetAlertDialog(getActivity()).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                }
                break;

            case R.id.orderByItemLayout:
                // Item tab: stores the order type the same way a grid tap does, then swaps in the
                // order-by-item fragment with the cart and coordinates.
                if (NetworkAvailablity.chkStatus(getActivity())) {
                    recyclelistview.setVisibility(View.GONE);
                    viewTv.setVisibility(View.GONE);
                    viewTv1.setVisibility(View.VISIBLE);
                    eventType = "Order Delivery";
                    PreferenceConnector.writeString(getContext(), "order_type", eventType);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("cartItemList", list);
                    bundle.putString("latitude", String.valueOf(latitude));
                    bundle.putString("longitude", String.valueOf(longitude));
                    Fragment fragment1 = new CloudKitchenOrderByItemsFragment();
                    fragment1.setArguments(bundle);
                    fm = (getActivity()).getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.content_frame, fragment1, "check");
                    ft.addToBackStack(fm.getClass().getName());
                    ft.commit();
                    recyclelistview1.setVisibility(View.GONE);
                } else {
                    new SweetAlertDialog(getActivity()).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                }
                break;

            case R.id.trackingOrder:
                // Only an exact "Cloud Kitchen" opens CloudKitchenTracking; any other value,
                // including null, opens CloudPartnerTracking.
                if ("Cloud Kitchen".equals(order_group)){
                    startActivity(new Intent(getContext(), CloudKitchenTracking.class));
                }else{
                    startActivity(new Intent(getContext(), CloudPartnerTracking.class));
                }
                break;

        }
    }

    /**
     * Initializes Places once per process with the key from resources, then opens the full-screen
     * picker limited to country code "IN". Of the four requested fields, onActivityResult uses the
     * name, address and coordinates. Any exception is caught and ignored, and nothing opens.
     */
    private void openAutocompleteActivity() {
        try {
            if (!Places.isInitialized()) {
                // The Places API key is read from the string resources
                String apiKey = getResources().getString(R.string.map_id);

                Places.initialize(getContext(), apiKey);
            }

            // Set the fields to specify which types of place data to return after the user has made a selection.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).setCountry("IN").build(getContext());
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        // The null token removes every pending re-poll. Cancelling the running task keeps its
        // onPostExecute from running, and that method is what schedules the next poll, so both
        // steps together end the loop.
        pollHandler.removeCallbacksAndMessages(null);
        if (mTask1 != null) {
            mTask1.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked place replaces the coordinates, updates both location labels and all four
        // stored preferences, and refetches the list. On RESULT_ERROR the status is extracted and
        // nothing else changes; a cancelled pick leaves everything as it was.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                locotionTv.setText("" + place.getName());
                String address = place.getAddress();
                LatLng latLng = place.getLatLng();
                latitude = latLng.latitude;
                longitude = latLng.longitude;
                // titleTV exists only once setupActionBar has run.
                titleTV.setText(place.getAddress());

                PreferenceConnector.writeString(getContext(), "Address", "" + address);
                PreferenceConnector.writeString(getContext(), "AddressArea", "" + address);
                PreferenceConnector.writeString(getContext(), "latitude", "" + latitude);
                PreferenceConnector.writeString(getContext(), "longitude", "" + longitude);

                if (NetworkAvailablity.chkStatus(getActivity())) {
                    RestaurantListApi();
                } else {
                    new SweetAlertDialog(getActivity()).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                }

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Autocomplete.getStatusFromIntent(data);
            }
        }
    }

    /**
     * One check_rating call for a given order id. Each completion schedules the next run 15
     * seconds later on pollHandler, whatever the answer, so the poll repeats until onDestroyView
     * stops it.
     */
    public class rating_API extends AsyncTask<Void, String, String> {
        private final String order_id;
        private ArrayList<NameValuePair> params;

        public rating_API(String order_id) {
            this.order_id = order_id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The parameters are built on the main thread before doInBackground reads them.
            params = new ArrayList<>();
            params.add(new BasicNameValuePair("order_id", order_id));
        }

        @Override
        protected String doInBackground(Void... strings) {
            WebServiceHandler webServiceHandler = new WebServiceHandler();
            // This is a blocking call off the main thread; its string result goes to
            // onPostExecute. A null or non-JSON result throws in the parse below and is caught.
            return webServiceHandler.makeServiceCall(WebServiceDetails.WS_URL + "check_rating", WebServiceHandler.POST, params);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try{
                // Check again for a pending rating after 15 seconds
                final Handler handler = pollHandler;
                // The next run is scheduled before the response is parsed, so a bad response does
                // not end the loop. Example: an answer at time t leads to the next request at t +
                // 15 s.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.gc();
                        // The new task replaces mTask1, so onDestroyView always cancels the latest
                        // one.
                        mTask1 = new rating_API(order_id).execute();
                    }
                }, 15000);
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                JSONObject jsonObject = new JSONObject(s);
                String message = jsonObject.optString("message");
                // A poll that answers "success" builds and shows a rating dialog unless the last
                // one is still showing, so the loop never stacks a second one on it.
                if (message.equals("success") && (alertDialog == null || !alertDialog.isShowing())) {
                    li = LayoutInflater.from(getActivity());
                    alertDialog = new Dialog(getContext());
                    alertDialog.setContentView(R.layout.rating_alert);
                    SmileRating smileRating1 = (SmileRating) alertDialog.findViewById(R.id.smile_rating);
                    SmileRating smileRating2 = (SmileRating) alertDialog.findViewById(R.id.smile_rating1);
                    Button okBillBtn = (Button) alertDialog.findViewById(R.id.okBillBtn);
                    reviewET = (EditText) alertDialog.findViewById(R.id.reviewET);
                    restNameTv = (TextView) alertDialog.findViewById(R.id.restNameTv);
                    reviewAppET = (EditText) alertDialog.findViewById(R.id.reviewAppET);
                    alertDialog.show();
                    alertDialog.setCanceledOnTouchOutside(false);

                    smileRating1.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                        @Override
                        public void onSmileySelected(int smiley, boolean fromUser) {
                            // Maps smiley index 0–4 to ratings "1"–"5", e.g. index 2 gives "3". If
                            // no smiley is picked, the field keeps its earlier value, null before
                            // any selection.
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

                    smileRating2.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                        @Override
                        public void onSmileySelected(int smiley, boolean fromUser) {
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

                    okBillBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the texts are read; the views keep their
                            // contents, so reading them afterward still works.
                            alertDialog.dismiss();
                            review = reviewET.getText().toString().trim();
                            reviewApp = reviewAppET.getText().toString().trim();
                            RatingApi();

                        }
                    });

                    // "data" holds a nested JSON object. A missing value gives "", which throws
                    // here after the dialog is already showing, so the restaurant name stays at
                    // its layout default.
                    String data = jsonObject.optString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    String restaurent_name = jsonObject1.optString("restaurant_name");
                    restNameTv.setText(restaurent_name);

                }
            } catch (Exception w) {
                w.printStackTrace();
            }
        }
    }

    /**
     * Posts both ratings, the two reviews, the stored restaurant id and the order number to
     * restaurant_rating. On "success" it clears the stored order number, so later polls send an
     * empty id, and it starts CloudkitchenBottomNavigation with FLAG_ACTIVITY_CLEAR_TASK.
     */
    private void RatingApi() {
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "restaurant_rating", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {

                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String message = jsonObject.optString("message");
                    if (message.equals("success")) {
                        PreferenceConnector.writeString(getContext(), "Order_number", "");
                        Intent intent=new Intent(getContext(), CloudkitchenBottomNavigation.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } catch (Exception w) {

                    w.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isAdded()) {
                    new SweetAlertDialog(getActivity()).setTitleText("Alert!").setContentText("Something went wrong, please try again").show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The rating values are whatever the smiley listeners last set, null when none was
                // chosen.
                params.put("food_rating", ratingValue);
                params.put("delivery_rating", ratingValue1);
                params.put("res_id", PreferenceConnector.readString(getContext(), "Resturent_ID", ""));
                // The order number is read at send time from the same preference the poll started
                // with, before the success branch clears it.
                params.put("order_id", PreferenceConnector.readString(getContext(), "Order_number", ""));
                params.put("review", review);
                params.put("app_review", reviewApp);


                return params;
            }
        };
        VolleySingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    /**
     * The white status bar is set only from API 23, where its icons can be made dark. The title bar is
     * inflated as a full-size custom view. It re-reads GPS and geocodes again for its own title
     * text.
     */
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(),R.color.colorwhite));

            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clearing DISPLAY_SHOW_TITLE after enabling it leaves the custom view as the only title
        // content.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the MATCH_PARENT params given to setCustomView size it
        // instead.
        View view = inflater.inflate(R.layout.title_bar, null);
        titleTV = (TextView) view.findViewById(R.id.titleTV);
        locationTv = (TextView) view.findViewById(R.id.locationTv);
        // Reassigns the field to the title-bar copy, so the 8-second click lock in onClick acts on
        // this view.
        locationChangelayout = (LinearLayout) view.findViewById(R.id.locationChangelayout);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        // A fresh fix here overwrites the coordinates that setUpUI resolved, and the preferences
        // are updated even if geocoding then fails.
        GPSTracker gpsTracker = new GPSTracker(getActivity());
        if (gpsTracker.canGetLocation()) {
            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            PreferenceConnector.writeString(getContext(), "latitude", "" + latitude);
            PreferenceConnector.writeString(getContext(), "longitude", "" + longitude);
        }

        try {
            List<Address> addresses = null;
            Geocoder geocoder;
            geocoder = new Geocoder(getContext(), Locale.getDefault());
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // A null list throws into the catch, leaving address1 null.
            if (!addresses.isEmpty() && addresses.size() > 0) {
                address = addresses.get(0).getAddressLine(0);
                PreferenceConnector.writeString(getContext(), "Address", "" + address);
                String areaName = addresses.get(0).getFeatureName();
                String city = addresses.get(0).getLocality();
                String subLocality = addresses.get(0).getSubLocality();
                // Example: feature "12" and sub-locality "Park Road" give "12,Park Road" for the
                // title, and "12 Park Road" is stored as AddressArea.
                address1 = addresses.get(0).getFeatureName() + "," + addresses.get(0).getSubLocality();
                AddressArea = areaName + " " + subLocality;
                PreferenceConnector.writeString(getContext(), "AddressArea", "" + AddressArea);
                PreferenceConnector.writeString(getContext(), "latitude", "" + latitude);
                PreferenceConnector.writeString(getContext(), "longitude", "" + longitude);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // When geocoding failed, address1 is still null and the title text ends up empty.
        titleTV.setText(address1);
        locationChangelayout.setOnClickListener(this);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bell icon opens the notifications screen.
                Intent intent=new Intent(getContext(), NotificationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf");
        titleTV.setTypeface(typeface);
        // searchTv must already be bound by setUpUI, which is why onCreateView calls setUpUI
        // first.
        searchTv.setTypeface(typeface);
        locationTv.setTypeface(typeface);


        // Installs the inflated title bar, replacing any custom view set earlier.
        actionBar.setCustomView(view, params);

    }
}
