/*
 * Shows a pull-to-refresh list of offers fetched from the server. onCreateView inflates the layout
 * and calls setUpUi, which checks connectivity, starts restroKingsOfferAPI and wires the refresh
 * gesture to repeat that check and call. The request posts location and customer type read from
 * preferences. Its success listener parses the returned JSON array into model objects, hands them
 * to a new RestrokingsOfferAdapter on the RecyclerView, and shows comingTv when there is nothing
 * to list. The SwipeRefreshLayout spinner is switched on around each request and off again by the
 * listeners.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class RestrokingsOffer extends Fragment {


    private ActionBar actionBar;
    private TextView titleTV;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rebuilt as a new list on every response, whatever its status, and handed by reference to the
     * adapter created for that response.
     */
    private ArrayList<RestroKingsOfferModeldata> restroKingsOfferModeldataList;
    private TextView previousRsTv;
    private TextView weekRsTv;
    private TextView comingTv;
    private RecyclerView offerList;
    /**
     * Root of the inflated layout; setUpUi and the response listener look up their views through
     * it, so it must be set before either runs.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view kept from an earlier call is detached from its old parent before a new one is
        // inflated and assigned in its place.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // Any exception from inflating or from setUpUi is discarded, and whatever view holds at
        // that point is returned.
        try {
            view = inflater.inflate(R.layout.restrokingoffer,
                    container, false);

            setUpUi();
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * Must run after view is inflated, because every lookup here goes through it.
     */
    public void setUpUi() {
        offerList = (RecyclerView) view.findViewById(R.id.offerList);
        comingTv = (TextView) view.findViewById(R.id.comingTv);
        // Without a connection no request is queued; only the alert is shown.
        if (NetworkAvailablity.chkStatus(getContext()) == true) {
            restroKingsOfferAPI();
        } else {

            new SweetAlertDialog(getContext())
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();

        }
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(android.graphics.Color.RED, android.graphics.Color.RED, android.graphics.Color.RED);
        // The spinner is cleared in onResponse, in both the success and the non-success
        // branch, and on a failed request.
        swipeRefreshLayout.setRefreshing(true);
        // A pull gesture turns the spinner on and repeats the same connectivity check and request;
        // any exception thrown inside is caught and dropped.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                try {
                    if (NetworkAvailablity.chkStatus(getActivity()) == true) {
                        restroKingsOfferAPI();
                    } else {

                        new SweetAlertDialog(getActivity())
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();

                    }
                } catch (Exception e) {
                }
            }
        });
        // Runs once the layout is attached and repeats the check and request above, so an online
        // start queues the request from this runnable as well as from the direct call.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                try {
                    if (NetworkAvailablity.chkStatus(getActivity()) == true) {
                        restroKingsOfferAPI();
                    } else {
                        new SweetAlertDialog(getActivity())
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();

                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public void restroKingsOfferAPI() {
        // Posts to WS_URL plus "all_offers_new"; the anonymous subclass below supplies the form
        // values.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "all_offers_new", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // new String(byte[]) decodes the body with the platform default charset.
                String resultResponse = new String(response.data);
                try {
                    JSONObject result = new JSONObject(resultResponse);
                    String status = result.optString("message");
                    result.optString("error");
                    restroKingsOfferModeldataList = new ArrayList<>();
                    // Only a "message" of exactly "success" counts; any other value, or a missing
                    // key (optString then gives an empty string), takes the else branch.
                    if (status.equals("success")) {
                        swipeRefreshLayout.setRefreshing(false);
                        comingTv.setVisibility(View.GONE);
                        // If the key is missing or not an array, optJSONArray returns null, the
                        // length call below throws, and the catch logs it, leaving comingTv hidden
                        // and the list empty.
                        JSONArray jsonArray = result.optJSONArray("restroking");


                        if (jsonArray.length() != 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                // getString throws when a key is absent, so one offer lacking any
                                // of these eight fields sends parsing to the catch and no adapter
                                // is set for that response.
                                String offerId = jsonObject.getString("p_id");
                                String offerCode = jsonObject.getString("promo_code");
                                String offerAmount = jsonObject.getString("discount_percent");
                                String billPrice = jsonObject.getString("bill_price");
                                String validFrom = jsonObject.getString("validity_from");
                                String validTo = jsonObject.getString("validity_to");
                                String promoDes = jsonObject.getString("promo_desc");
                                String maxPrice = jsonObject.getString("max_price");
                                RestroKingsOfferModeldata restroKingsOfferModeldata = new RestroKingsOfferModeldata();
                                restroKingsOfferModeldata.setP_id(offerId);
                                restroKingsOfferModeldata.setPromo_code(offerCode);
                                // The discount_percent value is stored through setDiscount_amount.
                                restroKingsOfferModeldata.setDiscount_amount(offerAmount);
                                restroKingsOfferModeldata.setValidity_from(validFrom);
                                restroKingsOfferModeldata.setValidity_to(validTo);
                                restroKingsOfferModeldata.setPromo_description(promoDes);
                                restroKingsOfferModeldata.setBill_price(billPrice);
                                restroKingsOfferModeldata.setMax_price(maxPrice);
                                restroKingsOfferModeldataList.add(restroKingsOfferModeldata);
                            }

                            // A new adapter and layout manager are attached on each successful
                            // response, replacing the previous ones rather than updating them.
                            offerList.setHasFixedSize(true);
                            RestrokingsOfferAdapter restrokingsOfferAdapter = new RestrokingsOfferAdapter(getContext(), restroKingsOfferModeldataList);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            offerList.setLayoutManager(layoutManager);
                            offerList.setItemAnimator(new DefaultItemAnimator());
                            offerList.setHorizontalScrollBarEnabled(false);
                            offerList.setAdapter(restrokingsOfferAdapter);
                            restrokingsOfferAdapter.notifyDataSetChanged();

                        } else {
                            // An empty array, like a non-success status below, shows comingTv; the
                            // previously attached adapter, if any, stays on the RecyclerView.
                            comingTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        comingTv.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only stops the spinner; comingTv and the list keep their
                // current state.
                swipeRefreshLayout.setRefreshing(false);
            }
        }) {

            // Supplies latitude, longitude and customer_type read from preferences with an empty
            // default; the empty-string prefix turns each result into a String, so a null would
            // become "null".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("latitude", "" + PreferenceConnector.readString(getContext(), "latitude", ""));
                params.put("longitude", "" + PreferenceConnector.readString(getContext(), "longitude", ""));
                params.put("customer_type", "" + PreferenceConnector.readString(getContext(), "customer_type", ""));

                return params;


            }
        };

        //adding the request to volley
        VolleySingleton.getInstance(getContext()).addToRequestQueue(multipartRequest);
    }

    /**
     * Replaces the action bar title with title_bar_view showing "Restro Kings" in white;
     * setDisplayOptions(0, DISPLAY_SHOW_TITLE) clears just the title flag enabled above, so only
     * the custom view shows. It dereferences actionBar, which has to be assigned before this runs.
     */
    private void setupActionBar() {
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflator = (LayoutInflater) this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.title_bar_view, null);
        titleTV = (TextView) v.findViewById(R.id.title_txt);
        titleTV.setText("Restro Kings");
        titleTV.setTextColor(Color.WHITE);
        actionBar.setCustomView(v, layoutParams);
    }

}
