/*
 * Shows a restaurant search screen inside the BottomNavigation activity. It posts a location and
 * the typed text to the get_search_data endpoint and lists the restaurants that come back.
 * Coordinates start from the fragment arguments and are then replaced by the values stored in
 * PreferenceConnector. A Places autocomplete pick rewrites both the fields and those stored
 * values. Each path that changes the location or the query (first layout, a typed change after two
 * seconds, an autocomplete result) ends in SearchRestaurantList, which reads the shared latitude,
 * longitude and query1 fields. Each reply becomes SearchModel rows for SearchViewAdapter, and
 * tapping a row opens RestaurantMenuItem.
 */
package com.selnotec.restrokings.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Activity.BottomNavigation;
import com.selnotec.restrokings.Activity.RestaurantMenuItem;
import com.selnotec.restrokings.Adapter.SearchViewAdapter;
import com.selnotec.restrokings.Interface.SearchAdapterListener;
import com.selnotec.restrokings.Modeldata.SearchModel;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Servercommunication.WebServiceHandler;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.GPSTracker;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.constants.ProgressBarHandler1;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class SearchFragment extends Fragment implements View.OnClickListener{
        private AsyncTask<Void, String, String> mTask1;
        private SearchViewAdapter adapter1;
        private GPSTracker gpsTracker;
        SearchView sv;
        private TextView locotionTv;
        private LinearLayout locationChangeLayout;
        /**
         * Coordinates sent with every search. They are first set from the arguments, then from
         * stored preferences, and are replaced by an autocomplete pick.
         */
        private double latitude, longitude;
        /**
         * String forms of the coordinates as read from the arguments or preferences; setUpUI
         * parses them into latitude and longitude.
         */
        private String latitude1, longitude1, currentAddress,destinationAddress;
        private ProgressBarHandler1 mProgressBarHandler;
        /**
         * nofound shows the server's error text whenever a search yields no list.
         */
        private TextView nofound, noMatchTv;
        /**
         * Replaced by a new list on each reply, so results are never appended to earlier ones.
         */
        private ArrayList<SearchModel> searchModelDataList1;
    /**
     * Raw opening and closing times of the last parsed row, with openTM and closeTM holding the
     * part before the first "--".
     */
    private String open_time;
    private String close_time;
    private String openTM;
    private String closeTM;
    private String discount ="";
    private String eventType="";
        private View view;
        private RecyclerView collectionlistview;
        /**
         * Request code for the Places autocomplete screen; onActivityResult matches on it.
         */
        private static final int AUTOCOMPLETE_REQUEST_CODE = 1;
        private int REQUEST_CODE_AUTOCOMPLETE = 100;
        /**
         * Current search text. It starts empty, so the first search on layout sends an empty
         * query. Each text change updates it, and the request parameters read it.
         */
        private String query1="";
    private int REQUEST_CHECK_SETTINGS = 11;
    private ActionBar actionBar;
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.search_view_fragment, container, false);
            // The host activity is cast to BottomNavigation, so this fragment only works inside
            // that activity. actionBar must be set before setupActionBar uses it.
            actionBar = ((BottomNavigation) getActivity()).getSupportActionBar();
            // Created before setUpUI, because setUpUI may start a search that shows the progress
            // bar at once.
            mProgressBarHandler = new ProgressBarHandler1(getContext());
            setupActionBar();
            setUpUI();
            return view;
        }

        /**
         * Binds the views, loads the saved location, runs the first search and attaches the query
         * listener. Everything sits in one try block, so any exception skips all later steps.
         */
        public void setUpUI() {
            try {
                Bundle intent = getArguments();
                // Without arguments, latitude1 and longitude1 stay null here, and only the stored
                // preferences can supply them.
                if (intent != null) {
                    latitude1 = intent.getString("latitude");
                    longitude1 = intent.getString("longitude");
                    latitude = Double.parseDouble(latitude1);
                    longitude = Double.parseDouble(longitude1);
                }
                locationChangeLayout = (LinearLayout)view.findViewById(R.id.locationChangeLayout);
                locotionTv = (TextView)view.findViewById(R.id.locotionTv);
                noMatchTv = (TextView) view.findViewById(R.id.noMatchTv);
                nofound = (TextView) view.findViewById(R.id.nofound);
                // A tap on the location row reaches onClick, which opens the autocomplete picker.
                locationChangeLayout.setOnClickListener(this);
                sv = (SearchView) view.findViewById(R.id.searchView1);
                collectionlistview = (RecyclerView)view.findViewById(R.id.collectionlistview);
                Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Light.ttf");
                Typeface typefaceThin = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf");
                locotionTv.setTypeface(typeface);
                // AddressArea holds the address text that onActivityResult saves. An empty default
                // leaves the label blank.
                currentAddress = PreferenceConnector.readString(getContext(), "AddressArea", "");
                // These stored strings replace any coordinates passed in the arguments bundle
                // above, which are kept when nothing was stored.
                latitude1 = PreferenceConnector.readString(getContext(), "latitude", latitude1);
                longitude1 = PreferenceConnector.readString(getContext(), "longitude", longitude1);
                // A null or malformed string makes Double.parseDouble throw into the outer catch.
                // That skips the first search and the query listener below.
                latitude = Double.parseDouble(latitude1);
                longitude = Double.parseDouble(longitude1);
                locotionTv.setText(currentAddress);
                // The first search runs at once with query1 still empty, using the coordinates
                // just loaded.
                if (NetworkAvailablity.chkStatus(getContext())) {
                    SearchRestaurantList();
                } else {
                    new SweetAlertDialog(getContext())
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        try {
                            query1=newText;
                            if (NetworkAvailablity.chkStatus(getContext())) {
                                // Each change schedules its own search two seconds later. Each
                                // search reads query1 when it runs, so typing "a" then "b" quickly
                                // queues two searches that both send "ab".
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        SearchRestaurantList();
                                    }
                                }, 2000);

                            } else {
                                new SweetAlertDialog(getContext())
                                        .setTitleText("Alert!")
                                        .setContentText("Please check your internet connection")
                                        .show();
                            }

                        } catch (Exception e) {

                        }

                        // Returning true marks the text change as handled here.
                        return true;
                    }
                });
            } catch (Exception e) {

            }


        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.locationChangeLayout: {
                    // The row is disabled for eight seconds so that repeated taps while the picker
                    // opens do not launch it again.
                    locationChangeLayout.setClickable(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            locationChangeLayout.setClickable(true);
                        }
                    }, 8000);
                    openAutocompleteActivity();
                }
            }
        }


    /**
     * Initializes the Places SDK with the map_id string resource only when it is not already
     * initialized. It then opens the full-screen autocomplete limited to country "IN", asking for
     * id, name, address and coordinates. onActivityResult uses the address and coordinates.
     */
    private void openAutocompleteActivity() {
        try {
            if (!Places.isInitialized()) {
                Places.initialize(getContext(), getResources().getString(R.string.map_id));
            }

            // Set the fields to specify which types of place data to return after the
            // user has made a selection.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields).setCountry("IN").build(getActivity());
            // The fragment starts the intent itself, so the result returns to this fragment's
            // onActivityResult.
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        }catch (Exception e){

        }
    }


        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only the autocomplete request code is handled; any other result is ignored.
            if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    String address = place.getAddress();
                    // LAT_LNG was in the requested field list, so the place carries coordinates
                    // here.
                    LatLng place_location = place.getLatLng();
                    latitude = place_location.latitude;
                    longitude = place_location.longitude;
                    locotionTv.setText(address);
                    // The address is written under both Address and AddressArea. The coordinates
                    // are stored as strings that setUpUI parses back: a latitude of 12.5 is saved
                    // as "12.5".
                    PreferenceConnector.writeString(getContext(),"Address",""+address);
                    PreferenceConnector.writeString(getContext(), "AddressArea", "" + address);
                    PreferenceConnector.writeString(getContext(), "latitude", "" + latitude);
                    PreferenceConnector.writeString(getContext(), "longitude", "" + longitude);
                    // A new search runs at once with the picked coordinates and the current
                    // query1.
                    if (NetworkAvailablity.chkStatus(getActivity())) {
                        SearchRestaurantList();
                    } else {
                        new SweetAlertDialog(getActivity())
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }

                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    // The error status is read but not acted on, so a failed pick leaves the
                    // location and the list unchanged.
                    Autocomplete.getStatusFromIntent(data);
                }
            }

        }

    /**
     * Posts the current location and query1 and fills the list from the reply. The progress bar
     * shown here is hidden on the success, empty, server-message, parse-error and network-error
     * paths.
     */
    public void SearchRestaurantList() {
        mProgressBarHandler.show();
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "get_search_data",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {

                        // The response bytes are decoded with the platform default charset before
                        // JSON parsing.
                        String resultResponse = new String(response.data);

                        try {
                            JSONObject resObj = new JSONObject(resultResponse);
                            Log.e("resObj", "" + resObj);
                            // optString returns an empty string for a missing key. A reply without
                            // "message" therefore takes the else branch, which shows the error
                            // text, itself empty if absent.
                            String message = (resObj.optString("message"));
                            String error = (resObj.optString("error"));
                            String img_url = (resObj.optString("img_url"));
                            searchModelDataList1 = new ArrayList<>();
                            if (message.equals("success")){
                                nofound.setVisibility(View.GONE);
                                collectionlistview.setVisibility(View.VISIBLE);
                                mProgressBarHandler.hide();
                                // If "data" is absent, optJSONArray returns null and the length
                                // call throws into the catch below.
                                JSONArray array = resObj.optJSONArray("data");
                                // A success with an empty array is shown like a failure: the list
                                // is hidden and nofound shows the error text.
                                if (array.length() != 0){
                                    for (int i=0;i<array.length();i++){
                                        JSONObject object = array.optJSONObject(i);
                                        SearchModel model = new SearchModel();
                                        // getString throws on any missing key, which abandons the
                                        // whole reply in the catch. Rows parsed so far are not
                                        // shown, and the previous adapter stays attached.
                                        String id = object.getString("res_id");
                                        String name = object.getString("restaurant_name");
                                        String address = object.getString("restaurant_address");
                                        String type = object.getString("services");
                                        String availability_status = object.getString("availabel_status");
                                        String banner_image = object.getString("banner_image");
                                        String image1 = object.getString("logo");
                                        String food_type = object.getString("food_type");
                                        // The locals logo and delivery_time hold the
                                        // "delivery_time" and "cuisines" values. Below, they go to
                                        // setDelivery_time and setCuisines respectively.
                                        String logo = object.getString("delivery_time");
                                        String pickup_time = object.getString("pickup_time");
                                        String delivery_time = object.getString("cuisines");
                                        String ratings = object.getString("res_rating");
                                        open_time = object.getString("open_time");
                                        close_time = object.getString("close_time");
                                        discount = object.getString("discount");
                                        String amt_per_person = object.getString("amt_per_person");
                                        // split takes a regex, and "\\--" matches two dashes. So
                                        // "10:00 AM--11:00 PM" gives "10:00 AM" in element 0, and
                                        // a string without "--" is kept whole.
                                        String[] separated = open_time.split("\\--");
                                        openTM = separated[0];
                                        String[] separated2 = close_time.split("\\--");
                                        closeTM = separated2[0];
                                        // The full image URL is the reply's img_url prefix plus
                                        // the logo file name. setImgesss keeps the bare file name.
                                        String image = img_url + image1;

                                        model.setId(id);
                                        model.setName(name);
                                        model.setAddress(address);
                                        model.setAvailabel_status(availability_status);
                                        model.setR_type(type);
                                        model.setFood_type(food_type);
                                        model.setImage(image);
                                        model.setImgesss(image1);
                                        model.setOpenTime(openTM);
                                        model.setCloseTime(closeTM);
                                        model.setDelivery_time(logo);
                                        model.setCuisines(delivery_time);
                                        model.setRatings(ratings);
                                        model.setDiscount(discount);
                                        model.setAmt_per_person(amt_per_person);
                                        searchModelDataList1.add(model);
                                    }
                                    // A fresh adapter and layout manager are attached on every
                                    // successful non-empty reply, replacing the previous list
                                    // entirely.
                                    collectionlistview.setHasFixedSize(true);
                                    // searchAdapterListener11 receives row taps from the adapter.
                                    adapter1 = new SearchViewAdapter(getActivity(), searchModelDataList1, searchAdapterListener11);
                                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                    collectionlistview.setLayoutManager(mLayoutManager);
                                    collectionlistview.setItemAnimator(new DefaultItemAnimator());
                                    collectionlistview.setAdapter(adapter1);
                                    adapter1.notifyDataSetChanged();
                                }else {
                                    collectionlistview.setVisibility(View.GONE);
                                    nofound.setVisibility(View.VISIBLE);
                                    mProgressBarHandler.hide();
                                    nofound.setText(error);
                                }


                            }else {
                                // Any message other than "success" hides the list and shows the
                                // server's error text.
                                collectionlistview.setVisibility(View.GONE);
                                nofound.setVisibility(View.VISIBLE);
                                mProgressBarHandler.hide();
                                nofound.setText(error);
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                            // A parse failure only hides the progress bar; the list keeps whatever
                            // it showed before.
                            mProgressBarHandler.hide();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the progress bar is hidden and the list
                        // keeps its previous contents.
                        mProgressBarHandler.hide();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Coordinates are sent as the default string form of the doubles, so 12.5 becomes
                // "12.5". query1 is sent as typed.
                params.put("res_lat",""+latitude);
                params.put("res_lng", "" + longitude);
                params.put("search", query1);
                Log.e("params55", "" + params);
                return params;
            }

        };
        // Uses a 0 ms initial timeout with Volley's default retry count and backoff multiplier.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(0,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes on the shared queue from VolleySingleton, created with this fragment's
        // context.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(multipartRequest);
    }
    /**
     * Sets up a white status bar with dark icons and a custom title view with a back arrow. The
     * white bar is set only from API 23, where its icons can be made dark.
     */
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorwhite));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // With the mask DISPLAY_SHOW_TITLE, setDisplayOptions clears only that flag. The title
        // enabled just above is hidden, and the custom view shows the title instead.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setDisplayShowCustomEnabled(true);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The title bar is inflated without a parent; the MATCH_PARENT params passed to
        // setCustomView size it.
        View cView = inflater.inflate(R.layout.title_bar_view, null);
        TextView title = (TextView) cView.findViewById(R.id.title_txt);
        title.setText("Restro Kings");
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf");
        title.setTypeface(typeface);
        actionBar.setCustomView(cView, lp1);
    }


    /**
     * Runs the same search through WebServiceHandler as an AsyncTask. It sends fixed coordinate
     * strings instead of the latitude and longitude fields, together with query1, and fills the
     * list in onPostExecute.
     */
    public class Delivery_Status_API extends AsyncTask<Void, String, String> {
            private ArrayList<NameValuePair> params;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Parameters are built on the main thread before doInBackground, so query1 is
                // taken as it is when the task executes.
                params = new ArrayList<>();
                params.add(new BasicNameValuePair("res_lat",""+"22.572646"));
                params.add(new BasicNameValuePair("res_lng", "" + "88.36389500000001"));
                params.add(new BasicNameValuePair("search", query1));
                Log.e("params", "" + params);
            }

            @Override
            protected String doInBackground(Void... voids) {
                WebServiceHandler webServiceHandler = new WebServiceHandler();
                // Runs off the main thread; the returned string goes to onPostExecute.
                return webServiceHandler.makeServiceCall(WebServiceDetails.WS_URL + "get_search_data", WebServiceHandler.POST, this.params);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    // A null or non-JSON result throws into the catch. That catch only prints the
                    // trace and leaves the progress bar as it was.
                    JSONObject resObj = new JSONObject(result);
                    Log.e("resObj", "" + resObj);
                    String message = (resObj.optString("message"));
                    String error = (resObj.optString("error"));
                    String img_url = (resObj.optString("img_url"));
                    searchModelDataList1 = new ArrayList<>();
                    if (message.equals("success")){
                        nofound.setVisibility(View.GONE);
                        mProgressBarHandler.hide();
                        JSONArray array = resObj.optJSONArray("data");
                        // An empty success array still falls through to build an adapter over the
                        // empty list. This path also never sets the list view back to visible.
                        if (array.length() != 0){
                            for (int i=0;i<array.length();i++){
                                JSONObject object = array.optJSONObject(i);
                                SearchModel model = new SearchModel();
                                String id = object.getString("res_id");
                                String name = object.getString("restaurant_name");
                                String address = object.getString("restaurant_address");
                                String type = object.getString("services");
                                String availability_status = object.getString("availabel_status");
                                String banner_image = object.getString("banner_image");
                                String image1 = object.getString("logo");
                                String food_type = object.getString("food_type");
                                String logo = object.getString("delivery_time");
                                String pickup_time = object.getString("pickup_time");
                                String delivery_time = object.getString("cuisines");
                                String ratings = object.getString("res_rating");
                                open_time = object.getString("open_time");
                                close_time = object.getString("close_time");
                                discount = object.getString("discount");
                                String amt_per_person = object.getString("amt_per_person");
                                String[] separated = open_time.split("\\--");
                                openTM = separated[0];
                                String[] separated2 = close_time.split("\\--");
                                closeTM = separated2[0];
                                String image = img_url + image1;
                                model.setId(id);
                                model.setName(name);
                                model.setAddress(address);
                                model.setAvailabel_status(availability_status);
                                model.setR_type(type);
                                model.setFood_type(food_type);
                                model.setImage(image);
                                model.setImgesss(image1);
                                model.setOpenTime(openTM);
                                model.setCloseTime(closeTM);
                                model.setDelivery_time(logo);
                                model.setCuisines(delivery_time);
                                model.setRatings(ratings);
                                model.setDiscount(discount);
                                model.setAmt_per_person(amt_per_person);
                                searchModelDataList1.add(model);
                            }

                        }
                        collectionlistview.setHasFixedSize(true);
                        adapter1 = new SearchViewAdapter(getActivity(), searchModelDataList1, searchAdapterListener11);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        collectionlistview.setLayoutManager(mLayoutManager);
                        collectionlistview.setItemAnimator(new DefaultItemAnimator());
                        collectionlistview.setAdapter(adapter1);
                        adapter1.notifyDataSetChanged();

                    }else {
                        collectionlistview.setVisibility(View.GONE);
                        nofound.setVisibility(View.VISIBLE);
                        mProgressBarHandler.hide();
                        nofound.setText(error);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    /**
     * An instance field initializer creates this listener before onCreateView, so it is set when
     * either search path builds its adapter.
     */
    public SearchAdapterListener searchAdapterListener11 = new SearchAdapterListener() {

        @Override
        public void onContactSelected(SearchModel item) {
            // Copies the tapped row's fields into extras for RestaurantMenuItem. The image extra
            // is the full URL built from img_url.
            String id = item.getId();
            String name = item.getName();
            String avaliable_status = item.getAvailabel_status();
            String servicetype = item.getR_type();
            String iimssage = item.getImage();
            String address = item.getAddress();
            String foodtype = item.getFood_type();
            String time = item.getOpenTime();
            String close_time = item.getCloseTime();
            String cuisines = item.getCuisines();
            String discount = item.getDiscount();
            String amt_per_person = item.getAmt_per_person();
            // Every pick from search is stored as an "Order Delivery" order, and any earlier extra
            // charge name and amount are cleared.
            eventType="Order Delivery";
            PreferenceConnector.writeString(getContext(),"order_type", eventType);
            PreferenceConnector.writeString(getContext(), "extra_charge_name", "");
            PreferenceConnector.writeString(getContext(), "extra_charge", "");
            // The chosen restaurant id is saved under Resturent_ID as well as sent as the r_id
            // extra.
            PreferenceConnector.writeString(getContext(), "Resturent_ID", id);
            Intent intent = new Intent(getContext(), RestaurantMenuItem.class);
            intent.putExtra("r_id", id);
            intent.putExtra("r_name", name);
            intent.putExtra("address", address);
            intent.putExtra("status", avaliable_status);
            intent.putExtra("services", servicetype);
            intent.putExtra("food_type", foodtype);
            intent.putExtra("image", iimssage);
            intent.putExtra("openTime", time);
            intent.putExtra("closeTime", close_time);
            intent.putExtra("cuisines", cuisines);
            intent.putExtra("discount", discount);
            intent.putExtra("amt_per_person", amt_per_person);
            startActivity(intent);

        }
    };
    }
