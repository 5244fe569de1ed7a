/*
 * Fetches a list of offers from the server and shows them in a vertical RecyclerView, or shows the
 * "coming" text when the list is empty or the server does not answer with "success". onCreateView
 * inflates the layout and hands off to setUpUi, which starts a request, wires pull-to-refresh and
 * posts a runnable that requests again once the view is laid out. Every request goes through
 * restroKingsOfferAPI, whose POST parameters come from stored preferences and whose listeners
 * rebuild the list and adapter. The refresh indicator is shared state that each outcome path
 * switches off.
 */
package com.selnotec.restrokings.Fragment;

import android.app.Service;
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

import com.selnotec.restrokings.Adapter.RestrokingsOfferAdapter;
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

public class RestrokingsOfferFragment extends Fragment {
    /**
     * Kept across onCreateView calls so a view left from an earlier call can be detached before a
     * new one is inflated.
     */
    private View view;
    private ActionBar actionBar;
    private TextView titleTV,weekRsTv,previousRsTv,comingTv;
    private RecyclerView offerList;
    private SwipeRefreshLayout swipeRefreshLayout;
    public RestrokingsOfferFragment() {
        // Required empty public constructor
    }
    private ArrayList<RestroKingsOfferModeldata> restroKingsOfferModeldataList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A view from an earlier call is removed from its old parent; the inflate below then
        // replaces the field with a fresh view.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // Any exception from inflating or from setUpUi is swallowed, so the method returns the old
        // view, or null if none was ever inflated.
        try {
            view = inflater.inflate(R.layout.restrokingoffer, container, false);
            setUpUi();
        } catch (Exception fe) {
        }
        return view;
    }

    public void setUpUi() {
        offerList = (RecyclerView) view.findViewById(R.id.offerList);
        comingTv = (TextView) view.findViewById(R.id.comingTv);

        // When connected, this first request is sent before swipeRefreshLayout is assigned below;
        // its listeners only run later on the main thread, by which time the field is set.
        if (NetworkAvailablity.chkStatus(getContext())) {
            restroKingsOfferAPI();
        }
        else
        {
            new SweetAlertDialog(getContext())
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();

        }
        // The refresh indicator is switched on right away. The response listener, the error
        // listener or a missing connection switches it off again.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // All three colours are the same, so the spinner does not cycle colours.
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.RED, Color.RED);
        swipeRefreshLayout.setRefreshing(true);
        // A pull starts a new request, and a missing connection turns the spinner off at once
        // since no listener would.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                try {
                    if (NetworkAvailablity.chkStatus(getActivity())) {
                        restroKingsOfferAPI();}
                    else

                    {
                        new SweetAlertDialog(getActivity())
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception fe)
                {

                }
            }
        });
        // Runs after the view is attached and, when connected, sends a further request on top of
        // the one sent above; with no connection the alert is shown again.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                try {
                    if (NetworkAvailablity.chkStatus(getActivity())) {
                        restroKingsOfferAPI();}
                    else

                    {
                        new SweetAlertDialog(getActivity())
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception fe)
                {

                }
            }
        });

    }

    public void restroKingsOfferAPI()
    {

        // POST to WS_URL plus "all_offers_new"; the listener receives the raw NetworkResponse, not
        // a parsed string.
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "all_offers_new",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Decodes the body with the platform default charset.
                        String resultResponse = new String(response.data);
                        // parse success output
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            // optString returns an empty string when "message" is absent, so the
                            // equals check below cannot throw and simply takes the failure branch.
                            String status = result.optString("message");
                            String error = result.optString("error");

                            // A new list is created on every response, including the failure
                            // branches, so the adapter never shares a list with an earlier
                            // response.
                            restroKingsOfferModeldataList = new ArrayList<RestroKingsOfferModeldata>();
                            if (status.equals("success")) {

                                swipeRefreshLayout.setRefreshing(false);
                                // optJSONArray gives null when "restroking" is missing or not an
                                // array; length() then throws, the catch below stops the spinner,
                                // and the earlier list stays on screen.
                                JSONArray restrokingJArray = result.optJSONArray("restroking");
                                comingTv.setVisibility(View.GONE);

                                // An empty array shows the "coming" text in place of the list.
                                if (restrokingJArray.length() != 0) {
                                    for (int i = 0; i < restrokingJArray.length(); i++) {
                                        JSONObject restrokingJO = restrokingJArray.optJSONObject(i);
                                        // getString throws on any missing field, which abandons
                                        // the whole parse; items already built are dropped because
                                        // no adapter is set.
                                        String p_id = restrokingJO.getString("p_id");
                                        String promo_code=restrokingJO.getString("promo_code");
                                        String discount_percent=restrokingJO.getString("discount_percent");
                                        String bill_price=restrokingJO.getString("bill_price");
                                        String validity_from=restrokingJO.getString("validity_from");
                                        String validity_to=restrokingJO.getString("validity_to");
                                        String promo_desc=restrokingJO.getString("promo_desc");
                                        String max_price=restrokingJO.getString("max_price");
                                        RestroKingsOfferModeldata restroKingsOfferModeldata = new RestroKingsOfferModeldata();

                                        restroKingsOfferModeldata.setP_id(p_id);
                                        restroKingsOfferModeldata.setPromo_code(promo_code);
                                        // The server's discount_percent value is stored through
                                        // setDiscount_amount.
                                        restroKingsOfferModeldata.setDiscount_amount(discount_percent);
                                        restroKingsOfferModeldata.setValidity_from(validity_from);
                                        restroKingsOfferModeldata.setValidity_to(validity_to);
                                        restroKingsOfferModeldata.setPromo_description(promo_desc);
                                        restroKingsOfferModeldata.setBill_price(bill_price);
                                        restroKingsOfferModeldata.setMax_price(max_price);

                                        restroKingsOfferModeldataList.add(restroKingsOfferModeldata);
                                    }
                                    // A new adapter and layout manager are created on each
                                    // successful response rather than updating the existing
                                    // adapter.
                                    offerList.setHasFixedSize(true);
                                    RestrokingsOfferAdapter restrokingsCategoryAdapter = new RestrokingsOfferAdapter(getContext(), restroKingsOfferModeldataList);
                                    LinearLayoutManager layoutManagerRes = new LinearLayoutManager(getContext(),
                                            LinearLayoutManager.VERTICAL, false);
                                    offerList.setLayoutManager(layoutManagerRes);
                                    offerList.setItemAnimator(new DefaultItemAnimator());
                                    offerList.setHorizontalScrollBarEnabled(false);
                                    offerList.setAdapter(restrokingsCategoryAdapter);
                                    restrokingsCategoryAdapter.notifyDataSetChanged();
                                } else {


                                    // Clearing the adapter removes rows left from an earlier
                                    // response, so only the "coming" text is shown.
                                    offerList.setAdapter(null);
                                    comingTv.setVisibility(View.VISIBLE);

                                }


                            }
                            else {
                                // Any message other than "success", for example an empty one,
                                // clears the list and shows the "coming" text.
                                swipeRefreshLayout.setRefreshing(false);
                                offerList.setAdapter(null);
                                comingTv.setVisibility(View.VISIBLE);

                            }
                        } catch (Exception fe) {
                            // Parse failures only stop the spinner; whatever the list showed
                            // before stays visible.
                            fe.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server errors stop the spinner without touching the list or
                        // showing a message.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as multipart form fields by VolleyMultipartRequest.
                Map<String, String> params = new HashMap<>();

                // Each value defaults to an empty string when the preference has never been
                // written; the concatenation always yields a String.
                params.put("latitude","" + PreferenceConnector.readString(getContext(),"latitude", ""));
                params.put("longitude","" + PreferenceConnector.readString(getContext(),"longitude", ""));
                params.put("customer_type","" + PreferenceConnector.readString(getContext(),"customer_type", ""));

                return params;
            }

        };

        //adding the request to volley
        VolleySingleton.getInstance(getContext()).addToRequestQueue(volleyMultipartRequest);
    }


    /**
     * Sets up the action bar with an up arrow and a custom title view; it relies on the actionBar
     * field having been assigned first.
     */
    private void setupActionBar() {
        // From API 23 the status bar turns white, and the light-status-bar flag asks for
        // dark icons on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Status bar colour is only changed from API 23, where the light-status-bar flag on
            // the next line also exists.
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorwhite));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        // A mask of DISPLAY_SHOW_TITLE with value 0 clears the title flag set just above, so the
        // default title is hidden and the custom view below supplies it.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so its size comes from lp1 when it is set as the custom view.
        View mCustomView = mInflater.inflate(R.layout.title_bar_view, null);
        titleTV = (TextView) mCustomView.findViewById(R.id.title_txt);
        // The title text is white on the custom title view, independent of the white status bar
        // set above.
        titleTV.setText("Restro Kings");
        titleTV.setTextColor(Color.WHITE);
        actionBar.setCustomView(mCustomView,lp1);
    }

}
