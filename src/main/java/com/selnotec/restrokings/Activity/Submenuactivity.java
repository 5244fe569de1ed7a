/*
 * Shows the details of one placed order, fetched from the server using the order number kept in
 * preferences. onCreate binds the views and fonts in setupUi, and setupUi then posts that number
 * to the "view_order" endpoint when the network check passes. The response fills a vertical list
 * of ordered items and the summary fields: restaurant, totals, charges, customer number, date and
 * address. The restaurant's phone number from the response is kept in a field so the call button
 * can dial it later. Leaving the screen by back or by the toolbar arrow always opens the tracking
 * screen in a fresh task.
 */
package com.selnotec.restrokings.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.Order_viewAdapter;
import com.selnotec.restrokings.Modeldata.ViewOrderModal;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.constants.ProgressBarHandler1;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Order detail screen whose views are all filled by one asynchronous request started from setupUi.
 */
public class Submenuactivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ActionBar actionBar;
    private RecyclerView recyclerview_item_select;
    private ImageView emptyImg;
    /**
     * Text views of the viewcart layout; labels and values are set only by setupUi and the
     * request's success path.
     */
    private TextView order_summeryTv,rest_nameTv,call_nowtv,way_tv,subtotal_text,selct_itemTv,delevery_text,total_text,addressTv_cart,no_of_quantTv,total_price,grant_totalTvCart,sub_total_priceTv,order_no_costumerTv,payment_mode,date_timeTv,mobile_no_costumerTv,delevery_addTv,deliveryChargeTv,order_details_text,your_order,item_priceTv,packingChargeTv,packingTVV,discountTv,GstTaxTv,gstTVVV,discountTvVV;
    /**
     * Rebuilt from scratch on every response and handed to the adapter, so the list shows only the
     * latest order's items.
     */
    private ArrayList<ViewOrderModal> view_ordermodal_datalist;
    private ProgressBarHandler1 mProgressBarHandler;
    private Order_viewAdapter adapter;
    private LinearLayout orderLayout111,deliveryChargeLayout,gstLayout,discountLayout;
    /**
     * Request code passed to requestPermissions when CALL_PHONE has not been granted.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;
    /**
     * Order_id is read in setupUi just before the request is built; mobile_rest stays null until a
     * successful response sets it, so tapping call before then does nothing.
     */
    private String Order_id,mobile_rest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewcart);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        // Created before setupUi because setupUi may start the request, and the request shows this
        // progress indicator straight away.
        mProgressBarHandler = new ProgressBarHandler1(this);
        // Must run before setupActionBar, which configures whatever getSupportActionBar() returns,
        // which is this toolbar.
        setSupportActionBar(toolbar);
        setupUi();
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the toolbar arrow through the same path as the back key, so both end on
                // the tracking screen.
                onBackPressed();
            }
        });
    }

    /**
     * Binds every view, applies the light font, starts the order request or shows an offline
     * alert, and wires the call button; all of this runs inside one try block.
     */
    private void setupUi() {
        try{
            recyclerview_item_select=(RecyclerView)findViewById(R.id.recyclerview_item_select);
            order_summeryTv=(TextView)findViewById(R.id.order_summeryTv);
            rest_nameTv=(TextView)findViewById(R.id.rest_nameTv);
            way_tv=(TextView)findViewById(R.id.way_tv);
            subtotal_text=(TextView)findViewById(R.id.subtotal_text);
            selct_itemTv=(TextView)findViewById(R.id.selct_itemTv);
            delevery_text=(TextView)findViewById(R.id.delevery_text);
            total_text=(TextView)findViewById(R.id.total_text);
            order_details_text=(TextView)findViewById(R.id.order_details_text);
            your_order=(TextView)findViewById(R.id.your_order);
            call_nowtv=(TextView)findViewById(R.id.call_nowtv);
            orderLayout111=(LinearLayout)findViewById(R.id.orderLayout111);
            emptyImg=(ImageView)findViewById(R.id.emptyImg);
            addressTv_cart=(TextView)findViewById(R.id.addressTv_cart);
            no_of_quantTv=(TextView)findViewById(R.id.no_of_quantTv);
            total_price=(TextView)findViewById(R.id.total_price);
            grant_totalTvCart=(TextView)findViewById(R.id.grant_totalTvCart);
            sub_total_priceTv=(TextView)findViewById(R.id.sub_total_priceTv);
            order_no_costumerTv=(TextView)findViewById(R.id.order_no_costumerTv);
            payment_mode=(TextView)findViewById(R.id.payment_mode);
            date_timeTv=(TextView)findViewById(R.id.date_timeTv);
            mobile_no_costumerTv=(TextView)findViewById(R.id.mobile_no_costumerTv);
            delevery_addTv=(TextView)findViewById(R.id.delevery_addTv);
            deliveryChargeTv=(TextView)findViewById(R.id.deliveryChargeTv);
            deliveryChargeLayout=(LinearLayout)findViewById(R.id.deliveryChargeLayout);
            packingTVV=(TextView)findViewById(R.id.packingTVV);
            packingChargeTv=(TextView)findViewById(R.id.packingChargeTv);
            gstLayout=(LinearLayout)findViewById(R.id.gstLayout);
            gstTVVV=(TextView)findViewById(R.id.gstTVVV);
            GstTaxTv=(TextView)findViewById(R.id.GstTaxTv);
            discountTv=(TextView)findViewById(R.id.discountTv);
            discountTvVV=(TextView)findViewById(R.id.discountTvVV);
            discountLayout=(LinearLayout)findViewById(R.id.discountLayout);

            // Light weight for labels and values; both typefaces here load the same asset.
            Typeface myTypeface = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            subtotal_text.setTypeface(myTypeface);
            delevery_text.setTypeface(myTypeface);

            your_order.setTypeface(myTypeface);

            Typeface myTypeface1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            total_price.setTypeface(myTypeface1);
            grant_totalTvCart.setTypeface(myTypeface1);
            sub_total_priceTv.setTypeface(myTypeface1);
            order_no_costumerTv.setTypeface(myTypeface1);
            payment_mode.setTypeface(myTypeface1);
            date_timeTv.setTypeface(myTypeface1);
            mobile_no_costumerTv.setTypeface(myTypeface1);
            delevery_addTv.setTypeface(myTypeface1);
            deliveryChargeTv.setTypeface(myTypeface1);

            packingChargeTv.setTypeface(myTypeface);
            packingTVV.setTypeface(myTypeface);
            discountTv.setTypeface(myTypeface);
            discountTvVV.setTypeface(myTypeface);
            GstTaxTv.setTypeface(myTypeface);
            gstTVVV.setTypeface(myTypeface);

            // Falls back to an empty string when no order number is stored, and that empty value
            // is what the request then posts as order_id.
            Order_id = PreferenceConnector.readString(this, "Order_number","");
            // Without a connection only the alert is shown and no request is sent, so the views
            // keep whatever the layout defines.
            if (NetworkAvailablity.chkStatus(this)) {
                ViewOreder();
            } else {
                new SweetAlertDialog(this)
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }

            call_nowtv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When the permission is missing, the tap only asks for it; no call is placed
                    // on that tap, so the user taps again after granting.
                    if (ContextCompat.checkSelfPermission(Submenuactivity.this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(Submenuactivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                    else if (mobile_rest != null) {

                        // If the response had no "mobile" key, optString left an empty string and
                        // the URI is just "tel:".
                        String phoneNo = "tel:" + mobile_rest;
                        // ACTION_CALL places the call directly rather than opening the dialer,
                        // which is why CALL_PHONE is checked first.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse(phoneNo));
                        // A failure to start the call is only printed, so the tap has no visible
                        // effect.
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });


        }catch (Exception e){

        }

    }

    /**
     * Shows the progress indicator and posts order_id as a multipart POST to WS_URL +
     * "view_order". The progress indicator is hidden again on every outcome: success, a
     * non-success message, a parse exception, or a network error. Volley delivers the listener on
     * the main thread, so the views can be updated directly.
     */
    private void ViewOreder() {
        mProgressBarHandler.show();
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "view_order", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Decodes the body with the platform default charset before parsing it as JSON.
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String message = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    // A fresh list per response keeps repeated requests from adding to the
                    // previous items.
                    view_ordermodal_datalist = new ArrayList<>();

                    // Only the exact message "success" counts; any other value, including a
                    // missing key that optString turns into "", takes the empty-order branch.
                    if(message.equals("success")){
                        mProgressBarHandler.hide();
                        emptyImg.setVisibility(View.GONE);
                        String single_data = jsonObject.optString("single_data");
                        // If "array_data" is absent, optJSONArray returns null and the length
                        // check throws into the catch below, leaving the summary unfilled.
                        JSONArray array_data = jsonObject.optJSONArray("array_data");
                        // An empty array still goes on to bind an empty adapter and fill the
                        // summary fields.
                        if(array_data.length()==0)
                        {
                        }
                        else
                        {
                            for (int i = 0;i < array_data.length();i++)
                            {
                               JSONObject  JsonObject    = array_data.optJSONObject(i);

                                // getString requires all four keys; one missing key in any item
                                // throws and stops the whole parse, including the summary below.
                                String food_item   = JsonObject.getString("food_item");
                                String food_qty   = JsonObject.getString("food_qty");
                                String total_amt   = JsonObject.getString("total_price");
                                String food_price   = JsonObject.getString("food_price");

                                ViewOrderModal menuItmModal = new ViewOrderModal();
                                menuItmModal.setFoodQuantity(food_qty);
                                menuItmModal.setFoodItem(food_item);
                                menuItmModal.setTotalAmt(total_amt);
                                menuItmModal.setFood_price(food_price);

                                view_ordermodal_datalist.add(menuItmModal);

                            }

                        }
                        // The adapter is built only after the loop, from the complete list.
                        adapter = new Order_viewAdapter(Submenuactivity.this,view_ordermodal_datalist );

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Submenuactivity.this, LinearLayoutManager.VERTICAL, false);
                        recyclerview_item_select.setLayoutManager(linearLayoutManager);
                        recyclerview_item_select.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        // optString returns a nested object's text form, so this parses
                        // single_data whether it arrives as an object or as a JSON string; a
                        // missing key gives "" and the constructor throws.
                        JSONObject JSONObject1  = new JSONObject(single_data);
                        String restaurant_name   = JSONObject1.optString("restaurant_name");
                        String restaurant_address   = JSONObject1.optString("restaurant_address");
                        String payment_mode   = JSONObject1.optString("payment_mode");
                        String date   = JSONObject1.optString("date");
                        String time   = JSONObject1.optString("time");
                        String delivery_area   = JSONObject1.optString("delivery_area");
                        String payable_amount   = JSONObject1.optString("payable_amount");
                        String delivery_charge   = JSONObject1.optString("delivery_charge");
                        String discount   = JSONObject1.optString("discount");
                        // gst_tax and packaging_charge are required here, unlike the optString
                        // fields; if either is missing, the item list is already shown but no
                        // summary text is set.
                        String gst_tax   = JSONObject1.getString("gst_tax");
                        String pact_charge   = JSONObject1.getString("packaging_charge");
                        String order_id   = JSONObject1.optString("order_id");
                        String mobile_no   = JSONObject1.optString("mobile_no");
                        mobile_rest   = JSONObject1.optString("mobile");
                        String total_price   = JSONObject1.optString("total_price");


                        // The local total_price and payment_mode hide the fields of the same name,
                        // so the fields are reached through Submenuactivity.this.
                        Submenuactivity.this.total_price.setText(total_price);
                        // The grand total shows payable_amount, while the total and subtotal
                        // fields both show total_price.
                        grant_totalTvCart.setText(payable_amount);
                        sub_total_priceTv.setText(total_price);
                        order_no_costumerTv.setText(order_id);
                        Submenuactivity.this.payment_mode.setText(payment_mode);
                        // Date and time are joined with two spaces, e.g. date "D" and time "T"
                        // give "D  T".
                        date_timeTv.setText(date+"  "+time);
                        mobile_no_costumerTv.setText(mobile_no);
                        delevery_addTv.setText(delivery_area);
                        deliveryChargeTv.setText(delivery_charge);
                        // The button text is replaced only when a number came back; for restaurant
                        // "R" and number "N" it reads "Call  R  (N)", otherwise the layout's text
                        // stays.
                        if(!mobile_rest.equals("")){
                            call_nowtv.setText("Call  "+restaurant_name+"  "+"("+mobile_rest+")");
                        }
                        rest_nameTv.setText(restaurant_name);
                        addressTv_cart.setText(restaurant_address);
                        GstTaxTv.setText(gst_tax);
                        packingChargeTv.setText(pact_charge);

                        // The discount row is made visible only for a non-empty discount and is
                        // never hidden here, so otherwise its visibility comes from the layout;
                        // GST and packing values are always set.
                        if(!discount.equals("")){
                            discountLayout.setVisibility(View.VISIBLE);
                            discountTv.setText(discount);
                        }

                    }
                    else{
                        // A non-success reply hides the whole order layout and shows the
                        // empty-state image instead.
                        orderLayout111.setVisibility(View.GONE);
                        emptyImg.setVisibility(View.VISIBLE);
                        mProgressBarHandler.hide();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mProgressBarHandler.hide();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the progress indicator is hidden and the screen keeps its
                // layout defaults with no message.
                mProgressBarHandler.hide();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // String concatenation makes the value a String even if Order_id were null.
                map.put("order_id", ""+Order_id);
                return map;
            }
        };
        // Queued on the shared request queue; the listeners run later, after setupUi has returned.
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }

    /**
     * Replaces the default title with an inflated title view that shows the app name in the
     * regular-weight font.
     */
    private void setupActionBar() {
        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar=getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Turns the built-in title back off after it was enabled above, leaving the custom view as
        // the only title shown.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layout=new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflator=(LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; its size comes from the MATCH_PARENT params passed to
        // setCustomView.
        View v=inflator.inflate(R.layout.title_bar_view, null);
        TextView titleTv=(TextView)v.findViewById(R.id.title_txt);
        titleTv.setText("Restro Kings");
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        titleTv.setTypeface(myTypeface);
        actionBar.setCustomView(v, layout);
    }
    @Override
    public void onBackPressed() {
        // Go back to the tracking screen in a fresh task
        Intent i = new Intent(Submenuactivity.this,Tracking.class);
        // CLEAR_TASK removes this screen and everything under it, so back from the tracking screen
        // cannot return here.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
        super.onBackPressed();
    }
}
