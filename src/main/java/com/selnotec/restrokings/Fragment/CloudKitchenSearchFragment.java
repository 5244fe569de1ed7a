/*
 * Shows a searchable list of cloud kitchens near the user's stored location. When the view is
 * created, it sets up the host activity's action bar and reads coordinates, first from the
 * fragment arguments and then from preferences, which win. It then POSTs those coordinates to the
 * search endpoint, turns the reply into SearchModel rows and shows them through a
 * SearchViewAdapter in a RecyclerView. Typing in the SearchView filters that adapter. Tapping the
 * location row opens Places autocomplete, whose chosen place is written back to preferences and
 * triggers a new search. Tapping a row saves order preferences and opens CloudPartnerMenuItem with
 * that row's details.
 */
package com.selnotec.restrokings.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Activity.CloudPartnerMenuItem;
import com.selnotec.restrokings.Activity.CloudkitchenBottomNavigation;
import com.selnotec.restrokings.Adapter.SearchViewAdapter;
import com.selnotec.restrokings.Interface.SearchAdapterListener;
import com.selnotec.restrokings.Modeldata.SearchModel;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.constants.GPSTracker;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.constants.ProgressBarHandler1;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selnotec.restrokings.Volly.VolleySingleton;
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

public class CloudKitchenSearchFragment extends Fragment implements View.OnClickListener{
    private View view;
    private LinearLayout locationChangeLayout;
    private TextView locotionTv,noMatchTv,nofound;
    private RecyclerView collectionlistview;
    /**
     * Replaced by a new list on every search response, so results never pile up across searches.
     */
    private ArrayList<SearchModel> searchModelDataList1;
    /**
     * Null until the first successful response, and rebuilt on each one after that.
     */
    private SearchViewAdapter adapter1;
    private String discount="";
    private ActionBar actionBar;
    /**
     * Filled in row by row while parsing, so after a response these hold the last row's times.
     */
    private String currentAddress,latitude1,longitude1,open_time,close_time,openTM, closeTM;
    private GPSTracker gpsTracker;
    private ProgressBarHandler1 mProgressBarHandler;
    /**
     * Sent as res_lat and res_lng. They come from preferences at setup and are overwritten by a
     * chosen autocomplete place.
     */
    private double latitude,longitude;
    private String eventType="";
    private String destinationAddress;
    /**
     * Matches the Places autocomplete result in onActivityResult.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 1;
    private int REQUEST_CODE_AUTOCOMPLETE = 100;
    private int REQUEST_CHECK_SETTINGS = 11;
    SearchView sv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.search_view_fragment, container, false);
        // The cast assumes the host activity is CloudkitchenBottomNavigation; any other host
        // throws ClassCastException.
        actionBar = ((CloudkitchenBottomNavigation) getActivity()).getSupportActionBar();
        // Must exist before setUpUI, because that may start a search, which shows this handler at
        // once.
        mProgressBarHandler = new ProgressBarHandler1(getContext());
        setupActionBar();
        setUpUI();
        return view;
    }

    public void setUpUI(){
        // Every setup step shares one silent catch, so a failure partway skips the later steps,
        // such as the search and the query listener.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                latitude1=bundle.getString("latitude");
                longitude1=bundle.getString("longitude");
                // parseDouble throws on a missing or non-numeric argument, and the outer catch
                // then ends setup.
                latitude=Double.parseDouble(latitude1);
                longitude=Double.parseDouble(longitude1);
            }

            locationChangeLayout=view.findViewById(R.id.locationChangeLayout);
            locotionTv=view.findViewById(R.id.locotionTv);
            noMatchTv=view.findViewById(R.id.noMatchTv);
            nofound=view.findViewById(R.id.nofound);
            locationChangeLayout.setOnClickListener(this);
            sv = view.findViewById(R.id.searchView1);
            collectionlistview=view.findViewById(R.id.collectionlistview) ;

            Typeface typeface1 = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Light.ttf");
            Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf");
            locotionTv.setTypeface(typeface1);

            // These preference reads run after the bundle reads and overwrite its coordinates, so
            // the bundle values survive only if the steps below fail.
            currentAddress= PreferenceConnector.readString(getContext(),"AddressArea","");
            latitude1= PreferenceConnector.readString(getContext(),"latitude","");
            longitude1= PreferenceConnector.readString(getContext(),"longitude","");
            // An empty stored value, the default when the key was never written, makes parseDouble
            // throw, so setup stops before the search and listener are attached.
            latitude=Double.parseDouble(latitude1);
            longitude=Double.parseDouble(longitude1);
            locotionTv.setText(currentAddress);

            // The search runs only when the network check passes; otherwise an alert is shown and
            // the list stays empty.
            if (NetworkAvailablity.chkStatus(getContext())) {
                SearchRestaurantList();
            } else {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext());
                sweetAlertDialog.setTitleText("Alert!").setContentText("Please check your internet connection").show();
            }
            sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {

                    // Returning false lets the SearchView handle submit itself; filtering is done
                    // on every text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        // Before the first successful response adapter1 is null; the swallowed
                        // exception makes early typing a no-op.
                        adapter1.getFilter().filter(newText);
                    } catch (Exception eg) {

                    }
                    return true;
                }
            });

        }catch (Exception ae){

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.locationChangeLayout:
                // Turns off the row for 8000 ms so repeated taps do not launch several
                // autocomplete screens; the Handler turns it back on.
                locationChangeLayout.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        locationChangeLayout.setClickable(true);
                    }
                }, 8000);

                openAutocompleteActivity();
                break;
        }
    }
    /**
     * Given to each SearchViewAdapter built in SearchRestaurantList, and called with the tapped
     * row's model.
     */
    public SearchAdapterListener searchAdapterListener11=new SearchAdapterListener() {
        @Override
        public void onContactSelected(SearchModel requestOtp) {
            String r_id = requestOtp.getId();
            String r_name = requestOtp.getName();
            String status = requestOtp.getAvailabel_status();
            String services = requestOtp.getR_type();
            String image = requestOtp.getImage();
            String addess = requestOtp.getAddress();
            String food_type=requestOtp.getFood_type();
            // The local names differ from the getters. The extras use the getter meanings:
            // openTime, closeTime and cuisines.
            String delivery_time=requestOtp.getOpenTime();
            String pickup_time=requestOtp.getCloseTime();
            String ratings=requestOtp.getCuisines();
            // This local hides the discount field, so the tapped row's own discount is passed, not
            // the last parsed one.
            String discount =requestOtp.getDiscount();
            String amt_per_person =requestOtp.getAmt_per_person();
            eventType="Order Delivery";
            // Preferences are written before the activity starts: order_type is fixed to delivery,
            // extra charge fields are cleared and the restaurant id is saved.
            PreferenceConnector.writeString(getContext(), "order_type", eventType);
            PreferenceConnector.writeString(getContext(),"extra_charge_name", "");
            PreferenceConnector.writeString(getContext(),"extra_charge", "");
            PreferenceConnector.writeString(getContext(), "Resturent_ID", r_id);
            Intent i = new Intent(getContext(), CloudPartnerMenuItem.class);    
            i.putExtra("r_id", r_id);
            i.putExtra("r_name", r_name);
            i.putExtra("address", addess);
            i.putExtra("status", status);
            i.putExtra("services", services);
            i.putExtra("food_type", food_type);
            i.putExtra("image", image);
            i.putExtra("openTime", delivery_time);
            i.putExtra("closeTime", pickup_time);
            i.putExtra("cuisines", ratings);
            i.putExtra("discount", discount);
            i.putExtra("amt_per_person", amt_per_person);
            startActivity(i);
        }
    };

    private void openAutocompleteActivity() {

        try {
            //Initialize the SDK
            if (!Places.isInitialized()) {
                // The Places SDK is set up only once per process, using the key from the map_id
                // string resource.
                Places.initialize(getContext(), getResources().getString(R.string.map_id));
            }
            // LAT_LNG must be in this list, because onActivityResult reads coordinates from the
            // returned place.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                    .setCountry("IN").build(getActivity());
            // Started from the fragment so the result comes back to this fragment's
            // onActivityResult with request code 1.
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);

        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled pick matches neither result branch and changes nothing.
                Place place = Autocomplete.getPlaceFromIntent(data);
                String address = place.getAddress();
                LatLng latLng = place.getLatLng();
                latitude = latLng.latitude;
                longitude = latLng.longitude;
                locotionTv.setText(address);
                // Doubles are stored as strings, for example 12.97 becomes "12.97", which setUpUI
                // parses back the next time the fragment is created.
                PreferenceConnector.writeString(getContext(), "Address", "" + address);
                PreferenceConnector.writeString(getContext(),"AddressArea", "" + address);
                PreferenceConnector.writeString(getContext(), "latitude", "" + latitude);
                PreferenceConnector.writeString(getContext(), "longitude", "" + longitude);
                // The new latitude and longitude fields are read by getParams, so this search uses
                // the chosen place.
                if (NetworkAvailablity.chkStatus(getActivity())) {
                    SearchRestaurantList();
                } else {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity());
                    sweetAlertDialog.setTitleText("Alert!").setContentText("Please check your internet connection").show();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // The returned status is read and then dropped.
                Autocomplete.getStatusFromIntent(data);
            }
        }
    }
    /**
     * Shows the progress handler, then queues a multipart POST. The listener hides the progress
     * handler in both of its branches, and the error listener hides it too.
     */
    public void SearchRestaurantList(){
        mProgressBarHandler.show();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "get_search_cloud_kitchen",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Decodes the body with the platform default charset.
                        String resultResponse = new String(response.data);
                        try{
                            JSONObject  result = new JSONObject(resultResponse);
                            // The server's outcome flag is read from "message", and the text shown
                            // on failure comes from "error".
                            String status = result.optString("message");
                            String message = result.optString("error");
                            String img_url = result.optString("img_url");
                            searchModelDataList1 = new ArrayList<>();
                            if(status.equals("success"))
                            {
                                nofound.setVisibility(View.GONE);
                                collectionlistview.setVisibility(View.VISIBLE);
                                mProgressBarHandler.hide();
                                JSONArray dataArray=result.optJSONArray("data");
                                // If "data" is absent, optJSONArray returns null, length() throws
                                // and the catch skips building the list.
                                if (dataArray.length()!=0) {
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject dataOBJ = dataArray.optJSONObject(i);
                                        // getString throws if any key is missing. One bad row
                                        // aborts the whole parse, so no adapter is set.
                                        String id = dataOBJ.getString("res_id");
                                        String restaurant_name = dataOBJ.getString("restaurant_name");
                                        String restaurant_address = dataOBJ.getString("restaurant_address");
                                        String services = dataOBJ.getString("services");
                                        String availabel_status = dataOBJ.getString("availabel_status");
                                        // The value is thrown away, but the call still requires
                                        // the key to be present in each row.
                                        dataOBJ.getString("banner_image");
                                        String logo = dataOBJ.getString("logo");
                                        String food_type = dataOBJ.getString("food_type");
                                        String delivery_time = dataOBJ.getString("delivery_time");
                                        dataOBJ.getString("pickup_time");
                                        String cuisines = dataOBJ.getString("cuisines");
                                        String ratings = dataOBJ.getString("res_rating");
                                        open_time = dataOBJ.getString("open_time");
                                        close_time = dataOBJ.getString("close_time");
                                        discount = dataOBJ.getString("discount");
                                        String amt_per_person = dataOBJ.getString("amt_per_person");
                                        // The split keeps the text before the first "--": "10:00
                                        // AM--11:00 PM" gives "10:00 AM". A string without "--" is
                                        // kept whole.
                                        String[] open=open_time.split("\\--");
                                        openTM=open[0];
                                        String[] closeTM1=close_time.split("\\--");
                                        closeTM=closeTM1[0];
                                        // The full image URL is the response's img_url prefix
                                        // joined to the row's logo name, and the bare logo name is
                                        // stored as well.
                                        String image4=img_url+logo;
                                        SearchModel requestOtp = new SearchModel();
                                        requestOtp.setId(id);
                                        requestOtp.setName(restaurant_name);
                                        requestOtp.setAddress(restaurant_address);
                                        requestOtp.setAvailabel_status(availabel_status);
                                        requestOtp.setR_type(services);
                                        requestOtp.setFood_type(food_type);
                                        requestOtp.setImage(image4);
                                        requestOtp.setImgesss(logo);
                                        requestOtp.setOpenTime(openTM);
                                        requestOtp.setCloseTime(closeTM);
                                        requestOtp.setDelivery_time(delivery_time);
                                        requestOtp.setCuisines(cuisines);
                                        requestOtp.setRatings(ratings);
                                        requestOtp.setDiscount(discount);
                                        requestOtp.setAmt_per_person(amt_per_person);
                                        searchModelDataList1.add(requestOtp);
                                    }
                                }

                                collectionlistview.setHasFixedSize(true);
                                // A fresh adapter is made on every success, so any filter typed
                                // before is dropped until the user types again.
                                adapter1 = new SearchViewAdapter(getContext(), searchModelDataList1, searchAdapterListener11);
                                RecyclerView.LayoutManager shopLayoutManager =  new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                collectionlistview.setLayoutManager(shopLayoutManager); // set LayoutManager to RecyclerView
                                collectionlistview.setItemAnimator(new DefaultItemAnimator());
                                collectionlistview.setAdapter(adapter1);
                                adapter1.notifyDataSetChanged();
                            }else{
                                // The list is hidden on failure, and the success branch sets it
                                // visible again.
                                collectionlistview.setVisibility(View.GONE);
                                nofound.setVisibility(View.VISIBLE);
                                mProgressBarHandler.hide();
                                // The server's error text stands in for the results.
                                nofound.setText(message);
                            }

                        }catch (Exception e){e.printStackTrace();}
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error only the progress handler is hidden, and
                        // any list already shown stays.
                        mProgressBarHandler.hide();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // getParams runs when Volley builds the body, so it sends the coordinate fields as
                // they are then; an unset field goes as "0.0".
                params.put("res_lat", "" + latitude);
                params.put("res_lng", "" + longitude);
                return params;
            }
        };
        // The shared queue sends the request off the main thread, and Volley calls both listeners
        // on the main thread, so they can touch views.
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(volleyMultipartRequest);
    }

    private void setupActionBar() {  /// for title set function
        // The light status bar flag needs API 23; below that the status bar keeps its colour and
        // icon style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorwhite));// set status background white
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);  // set status text dark
        }
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears DISPLAY_SHOW_TITLE, which undoes the earlier setDisplayShowTitleEnabled(true), so
        // only the custom title view shows.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(  ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflator = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; its layout comes from the MATCH_PARENT params given to
        // setCustomView.
        View v = inflator.inflate(R.layout.title_bar_view, null);
        TextView title = (TextView) v.findViewById(R.id.title_txt);
        title.setText("Restro Kings");
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf");
        title.setTypeface(typeface);
        actionBar.setCustomView(v, params);
    }

}
