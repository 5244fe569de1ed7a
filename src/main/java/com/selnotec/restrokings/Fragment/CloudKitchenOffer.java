/*
 * Shows a pull-to-refresh list of restaurant offers loaded from the server's all_offers_new
 * endpoint. onCreateView inflates the layout and calls setUpUi. setUpUi binds the list and
 * placeholder views, wires the SwipeRefreshLayout and starts a load through restroKingsOfferAPI
 * when a connection is found. restroKingsOfferAPI sends the stored latitude, longitude and
 * customer type as a multipart POST through the shared Volley queue. Its listener turns the
 * merchant array into RestaurantOfferModelData rows on a fresh adapter, or shows the placeholder
 * text when there are no rows or the message is not success. The refresh spinner, the list and the
 * placeholder are the state that the setup code and the network callbacks share.
 */
package com.selnotec.restrokings.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.RestaurantOfferAdapter;
import com.selnotec.restrokings.Modeldata.RestaurantOfferModelData;
import com.selnotec.restrokings.Modeldata.RestroKingsOfferModeldata;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selnotec.restrokings.Volly.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Fragment holding the offer list; every field is filled in onCreateView, setUpUi or the response
 * listener.
 */
public class CloudKitchenOffer  extends Fragment {
    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced by a new list on every response, so an adapter from an earlier load keeps the list
     * it was given.
     */
    private ArrayList<RestaurantOfferModelData> restaurantOfferModelDataList;
    private ArrayList<RestroKingsOfferModeldata> restroKingsOfferModeldataList;
    private RecyclerView offerList;
    private ActionBar actionBar;
    /**
     * comingTv is the placeholder text that is shown whenever the response yields no offer rows.
     */
    private TextView titleTV,comingTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is detached from its old parent before a new one is
        // inflated into the same field.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // If inflation or setup throws, the exception is dropped and whatever view holds at that
        // point is returned.
        try {
            view = inflater.inflate(R.layout.restrokingoffer, container, false);

            setUpUi();
        } catch (Exception e) {
        }

        return view;
    }

    /**
     * Finds the list and placeholder views first, because both network callbacks write to them.
     */
    public void setUpUi() {


        offerList=view.findViewById(R.id.offerList);
        comingTv=view.findViewById(R.id.comingTv);

        // The first load starts here when a connection is found; without one, only the alert is
        // shown.
        if (NetworkAvailablity.chkStatus(getContext())) {
            restroKingsOfferAPI();
        } else {
            new SweetAlertDialog(getContext())
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();

        }
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // Passing the same colour three times makes the spinner stay red through its whole colour
        // cycle.
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.RED, Color.RED);
        // The listeners turn the spinner off, as does a missing connection.
        swipeRefreshLayout.setRefreshing(true);
        // Each pull checks the connection again. With no connection no request is made, so the
        // spinner must be stopped here or it would keep turning.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        swipeRefreshLayout.setRefreshing(true);
                        // Fetching data from server
                        try {
                            if (NetworkAvailablity.chkStatus(getActivity())) {
                                restroKingsOfferAPI();

                            } else {
                                new SweetAlertDialog(getActivity())
                                        .setTitleText("Alert!")
                                        .setContentText("Please check your internet connection")
                                        .show();
                                // No callback will run for a request that was never sent, so this
                                // is the only place the spinner stops in this case.
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }catch (Exception e){

                        }

                    }
                }
        );
        // The runnable runs on the UI thread once the queued message is handled, after setUpUi has
        // returned.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                // Fetching data from server
                try {
                    if (NetworkAvailablity.chkStatus(getActivity())) {
                        restroKingsOfferAPI();

                    } else {
                        new SweetAlertDialog(getActivity())
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }catch (Exception e)
                {

                }

            }
        });
    }

    public void restroKingsOfferAPI() {

        // The body is built from getParams below, and the URL is the shared base address with
        // all_offers_new appended.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST
                //url of service
        , WebServiceDetails.WS_URL + "all_offers_new"
                // response listner
                , new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Decodes the raw bytes with the platform default charset before parsing them as
                // JSON.
                String data = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    // optString yields an empty string for a missing key, so a reply without
                    // message takes the else branch below.
                    String message = jsonObject.optString("message");
                    String error_msg = jsonObject.optString("error");
                    restaurantOfferModelDataList = new ArrayList<>();

                    // Only the exact text success lists offers; any other value, including a
                    // different case, clears the list.
                    if (message.equals("success")) {
                        swipeRefreshLayout.setRefreshing(false);
                        comingTv.setVisibility(View.GONE);
                        // optJSONArray returns null when merchant is absent; the length call then
                        // throws, and the catch stops the spinner.
                        JSONArray jsonArray = jsonObject.optJSONArray("merchant");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject innerJsonObject = jsonArray.optJSONObject(i);
                                // getString throws when any of these keys is missing. That aborts
                                // the whole parse, and no row is shown, because the adapter is
                                // only attached after the loop.
                                String p_id = innerJsonObject.getString("p_id");
                                String promo_code = innerJsonObject.getString("promo_code");
                                String discount_percent = innerJsonObject.getString("discount_percent");
                                String bill_price = innerJsonObject.getString("bill_price");
                                String validity_from = innerJsonObject.getString("validity_from");
                                String validity_to = innerJsonObject.getString("validity_to");
                                String promo_desc = innerJsonObject.getString("promo_desc");
                                String max_price = innerJsonObject.getString("max_price");
                                String restaurant_name = innerJsonObject.getString("restaurant_name");
                                String restaurant_image = innerJsonObject.getString("restaurant_image");




                                RestaurantOfferModelData restaurantOfferModelData = new RestaurantOfferModelData();
                                restaurantOfferModelData.setP_id(p_id);
                                restaurantOfferModelData.setPromo_code(promo_code);
                                restaurantOfferModelData.setDiscount_amount(discount_percent);
                                restaurantOfferModelData.setValidity_from(validity_from);
                                restaurantOfferModelData.setValidity_to(validity_to);
                                restaurantOfferModelData.setPromo_description(promo_desc);
                                restaurantOfferModelData.setBill_price(bill_price);
                                restaurantOfferModelData.setMax_price(max_price);
                                restaurantOfferModelData.setRestaurant_name(restaurant_name);
                                restaurantOfferModelData.setRestaurant_image(restaurant_image);
                                restaurantOfferModelDataList.add(restaurantOfferModelData);

                            }


                            // Each successful load builds a new adapter and layout manager, so a
                            // refresh replaces the previous rows entirely.
                            offerList.setHasFixedSize(true);
                            RestaurantOfferAdapter popularCategoryAdapter = new RestaurantOfferAdapter(getContext(),restaurantOfferModelDataList);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            offerList.setLayoutManager(mLayoutManager);
                            offerList.setItemAnimator(new DefaultItemAnimator());
                            offerList.setHorizontalScrollBarEnabled(false);
                            offerList.setAdapter(popularCategoryAdapter);
                            popularCategoryAdapter.notifyDataSetChanged();


                        } else {

                           // Removing the adapter clears rows left from an earlier load before the
                           // placeholder appears.
                           offerList.setAdapter(null);
                           comingTv.setVisibility(View.VISIBLE);

                        }

                    } else {
                        // On any other message the older list is cleared and the placeholder shown.
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setRefreshing(false);
                        offerList.setAdapter(null);
                        comingTv.setVisibility(View.VISIBLE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The spinner is stopped first. The dialog needs a live activity, so it is
                        // only shown while the fragment is still added.
                        swipeRefreshLayout.setRefreshing(false);
                        if (isAdded()) {
                            new SweetAlertDialog(getActivity())
                                    .setTitleText("Alert!")
                                    .setContentText("Something went wrong, please try again")
                                    .show();
                        }
                    }
                }) {

            // Volley calls this when it builds the request body, so the preferences are read at
            // send time, not when the request is created.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Each value falls back to an empty string, and the "" + prefix would turn a null
                // into the text null.
                params.put("latitude", "" + PreferenceConnector.readString(getContext(), "latitude", ""));
                params.put("longitude", "" + PreferenceConnector.readString(getContext(), "longitude", ""));
                params.put("customer_type", "" + PreferenceConnector.readString(getContext(), "customer_type", ""));

                return params;
            }

        };
        // The request goes on the app-wide queue from VolleySingleton; the listeners above then
        // run on the main thread.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(multipartRequest);

    }

    /**
     * Styles the status bar white with dark icons, then sets the action bar to show a back arrow
     * and a custom title view reading Restro Kings.
     */
    private void setupActionBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so both window changes are limited
        // to that level and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorwhite));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        // Clearing the DISPLAY_SHOW_TITLE flag undoes the previous line, so only the custom view
        // below supplies a title.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflator = (LayoutInflater) (getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.title_bar_view, null);
        titleTV = (TextView) v.findViewById(R.id.title_txt);
        titleTV.setText("Restro Kings");
        titleTV.setTextColor(Color.WHITE);
        // The custom view fills the whole bar, as set by the MATCH_PARENT params built above.
        actionBar.setCustomView(v, params);
    }




}
