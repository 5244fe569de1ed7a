/*
 * Loads and shows the signed-in user's orders. onCreate sets up the toolbar, the progress handler
 * and the views, and then calls HistoryApi only when a connection is available. HistoryApi posts
 * the stored user id to get_user_history and maps each item of the data array into an
 * OrderHistryModelData. It then attaches a new OrderHistryAdapter and makes either the list or the
 * empty image visible. The list is fetched only in onCreate, so returning from a screen opened by
 * a row still shows the data as first loaded.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.OrderHistryAdapter;
import com.selnotec.restrokings.Modeldata.OrderHistryModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.constants.ProgressBarHandler1;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the signed-in user's past restaurant orders. OrderHistryAdapter handles the rows' taps
 * (tracking, pay now).
 */
public class OrderHistry extends AppCompatActivity {
    private Toolbar toolbar;
    private ActionBar actionBar;
    private RecyclerView recycleview;
    private ImageView emptyImg;
    private ProgressBarHandler1 mProgressBarHandler;
    /**
     * Rebuilt on every reply and handed to the adapter, which then shows these objects.
     */
    private ArrayList<OrderHistryModelData> orderHistryModelDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_histry);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must exist before HistoryApi runs, because HistoryApi calls show on it straight away.
        mProgressBarHandler = new ProgressBarHandler1(this);
        recycleview = (RecyclerView) findViewById(R.id.recycleview);
        emptyImg = (ImageView) findViewById(R.id.emptyImg);
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // When offline, only an alert is shown and there is no retry; the list and the empty image
        // keep the visibility set in the layout.
        if (NetworkAvailablity.chkStatus(this)) {
            HistoryApi();
        } else {
            new SweetAlertDialog(this)
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }
    }

    /**
     * A "success" answer with orders fills the list; anything else shows the empty image. The
     * restaurant logo is img_url followed by the order's logo.
     */
    private void HistoryApi() {
        // Shown before queueing and hidden first in both listeners, so no reply path leaves it on
        // screen.
        mProgressBarHandler.show();
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + WebServiceDetails.get_user_history, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                mProgressBarHandler.hide();
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String message = jsonObject.optString("message");
                    // Read once from the top level and prefixed to every order's logo: an img_url
                    // of "base/" and a logo of "a.png" give "base/a.png". A missing logo leaves
                    // just the img_url.
                    String imgurl = jsonObject.optString("img_url");
                    // optJSONArray returns null when "data" is absent or not an array, which is
                    // why the null check below is needed before length() is called.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    orderHistryModelDataList = new ArrayList<>();
                    // All three conditions must hold to fill the list; a "success" reply with an
                    // empty array shows the empty image, the same as a failure.
                    if (message.equals("success") && jsonArray != null && jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            OrderHistryModelData orderHistryModelData = new OrderHistryModelData();
                            orderHistryModelData.setOrd_id(jsonObject1.optString("order_id"));
                            orderHistryModelData.setFood_item(jsonObject1.optString("food_item"));
                            // The date and time are joined with a single space, so "2" and "10:30"
                            // give "2 10:30", and two missing values give " ".
                            orderHistryModelData.setTime(jsonObject1.optString("date") + " " + jsonObject1.optString("time"));
                            orderHistryModelData.setTotal_price(jsonObject1.optString("total_price"));
                            orderHistryModelData.setRes_name(jsonObject1.optString("restaurant_name"));
                            orderHistryModelData.setRes_address(jsonObject1.optString("restaurant_address"));
                            orderHistryModelData.setStatus(jsonObject1.optString("status"));
                            orderHistryModelData.setRes_images(imgurl + jsonObject1.optString("logo"));
                            orderHistryModelData.setPayable_amount(jsonObject1.optString("payable_amount"));
                            orderHistryModelData.setDelivery_charge(jsonObject1.optString("delivery_charge"));
                            orderHistryModelData.setGst_tax(jsonObject1.optString("gst_tax"));
                            orderHistryModelData.setDiscount(jsonObject1.optString("discount"));
                            // The server's delivery_area is stored as the model's address.
                            orderHistryModelData.setAddress(jsonObject1.optString("delivery_area"));
                            orderHistryModelData.setPacking(jsonObject1.optString("packaging_charge"));
                            orderHistryModelData.setPromo_code(jsonObject1.optString("promo_code"));
                            orderHistryModelData.setOrder_type(jsonObject1.optString("order_type"));
                            orderHistryModelData.setPayment_mode(jsonObject1.optString("payment_mode"));
                            orderHistryModelData.setNo_of_persons(jsonObject1.optString("no_of_persons"));
                            orderHistryModelData.setNo_of_members(jsonObject1.optString("no_of_members"));
                            orderHistryModelData.setExtra_charge_name(jsonObject1.optString("extra_charge_name"));
                            orderHistryModelData.setExtra_charge(jsonObject1.optString("extra_charge"));
                            orderHistryModelDataList.add(orderHistryModelData);
                        }
                        // A new adapter and layout manager are attached on each reply, so the
                        // recycler always shows the list built in this pass.
                        OrderHistryAdapter adapter = new OrderHistryAdapter(OrderHistry.this, orderHistryModelDataList);
                        recycleview.setLayoutManager(new LinearLayoutManager(OrderHistry.this, LinearLayoutManager.VERTICAL, false));
                        recycleview.setAdapter(adapter);
                        recycleview.setVisibility(View.VISIBLE);
                        // After a filled reply, exactly one of the two views is visible: the list.
                        emptyImg.setVisibility(View.GONE);
                    } else {
                        // A failure message, a missing array or an empty array all end here,
                        // showing only the empty image.
                        recycleview.setVisibility(View.GONE);
                        emptyImg.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A reply that is not JSON is only logged; the progress handler is already
                    // hidden, and the views keep their previous visibility.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error is shown the same way as an empty history.
                mProgressBarHandler.hide();
                recycleview.setVisibility(View.GONE);
                emptyImg.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // "id" is the value stored at sign-in, or "" when it is absent.
                params.put("user_id", PreferenceConnector.readString(OrderHistry.this, "id", ""));
                return params;
            }
        };
        // Queued on the shared queue, so the reply comes back later through the listeners above.
        VolleySingleton.getInstance(OrderHistry.this).addToRequestQueue(multipartRequest);
    }

    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // getSupportActionBar returns the toolbar installed in onCreate, which is why
        // setupActionBar runs after setSupportActionBar.
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears only the title bit, so the custom "My Orders" view below is the only title.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.title_bar_view, null);
        TextView title = (TextView) customView.findViewById(R.id.title_txt);
        title.setText("My Orders");
        title.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(customView, layoutParams);
    }
}
