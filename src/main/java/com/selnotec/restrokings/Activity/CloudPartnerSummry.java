/*
 * Shows the details of one order: it reads the stored order number, posts it to the view_order web
 * service and fills the item list, totals, customer details and restaurant details from the reply.
 * The restaurant phone number from that reply is kept in a field, and the call button reads it, so
 * the button does nothing until a successful reply has been parsed. The call itself needs the
 * CALL_PHONE permission; without it, a tap only requests the permission. Back, from the toolbar
 * arrow or the device key, always opens the tracking screen and finishes this one.
 */
package com.selnotec.restrokings.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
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

public class CloudPartnerSummry  extends AppCompatActivity {
    private RecyclerView recyclerview_item_select;
    private TextView order_summeryTv, rest_nameTv, way_tv, subtotal_text, selct_itemTv, delevery_text, total_text, order_details_text, your_order,item_priceTv,no_of_quantTv,total_price,order_no_costumerTv,mobile_no_costumerTv,delevery_addTv,date_timeTv,payment_mode;
    private ActionBar actionBar;
    /**
     * Rebuilt as a new list on every reply, so a repeated request replaces the rows rather than
     * appending to them.
     */
    private ArrayList<ViewOrderModal> view_ordermodal_datalist;
    private Order_viewAdapter adapter;
    private TextView sub_total_priceTv, grant_totalTvCart;
    private Toolbar toolbar;
    private ProgressBarHandler1 mProgressBarHandler;
    private TextView rest_name,call_nowtv,deliveryChargeTv,addressTv_cart;
    /**
     * Order_id comes from the "Order_number" preference and is sent as the order_id form field;
     * mobile_rest is the restaurant phone from the reply's "mobile" field and stays null until a
     * success reply arrives.
     */
    private String Order_id,mobile_rest;
    private LinearLayout orderLayout111,deliveryChargeLayout,gstLayout,discountLayout;
    private FragmentManager fragmentManager1;
    private ImageView emptyImg;
    private TextView packingChargeTv,packingTVV,discountTv,discountTvVV,GstTaxTv,gstTVVV;
    /**
     * Request code passed with the CALL_PHONE permission request so the result callback can tell
     * which request it answers.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call in setupUi, or every lookup returns
        // null.
        setContentView(R.layout.viewcart);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mProgressBarHandler = new ProgressBarHandler1(this);
        // The toolbar must be installed before setupActionBar, because getSupportActionBar returns
        // the bar set here.
        setSupportActionBar(toolbar);
        setupUi();
        setupActionBar();
        // The navigation arrow goes through onBackPressed, so it ends on the tracking screen just
        // as the device back key does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupUi(){
        // All setup sits in one try, so an exception from a missing view or font asset stops the
        // rest with no message: no request is sent and the call listener is never attached.
        try {
            recyclerview_item_select = (RecyclerView) findViewById(R.id.recyclerview_item_select);
            order_summeryTv = (TextView) findViewById(R.id.order_summeryTv);
            rest_nameTv = (TextView) findViewById(R.id.rest_nameTv);
            way_tv = (TextView) findViewById(R.id.way_tv);
            subtotal_text = (TextView) findViewById(R.id.subtotal_text);
            selct_itemTv = (TextView) findViewById(R.id.selct_itemTv);
            delevery_text = (TextView) findViewById(R.id.delevery_text);
            total_text = (TextView) findViewById(R.id.total_text);
            order_details_text = (TextView) findViewById(R.id.order_details_text);
            your_order = (TextView) findViewById(R.id.your_order);
            call_nowtv = (TextView) findViewById(R.id.call_nowtv);
            orderLayout111 = (LinearLayout) findViewById(R.id.orderLayout111);
            emptyImg = (ImageView) findViewById(R.id.emptyImg);
            addressTv_cart = (TextView) findViewById(R.id.addressTv_cart);
            no_of_quantTv = (TextView) findViewById(R.id.no_of_quantTv);
            total_price = (TextView) findViewById(R.id.total_price);
            grant_totalTvCart = (TextView) findViewById(R.id.grant_totalTvCart);
            sub_total_priceTv = (TextView) findViewById(R.id.sub_total_priceTv);
            order_no_costumerTv = (TextView) findViewById(R.id.order_no_costumerTv);
            payment_mode = (TextView) findViewById(R.id.payment_mode);
            date_timeTv = (TextView) findViewById(R.id.date_timeTv);
            mobile_no_costumerTv = (TextView) findViewById(R.id.mobile_no_costumerTv);
            delevery_addTv = (TextView) findViewById(R.id.delevery_addTv);
            deliveryChargeTv = (TextView) findViewById(R.id.deliveryChargeTv);
            deliveryChargeLayout = (LinearLayout) findViewById(R.id.deliveryChargeLayout);
            packingTVV = (TextView) findViewById(R.id.packingTVV);
            packingChargeTv = (TextView) findViewById(R.id.packingChargeTv);
            gstLayout = (LinearLayout) findViewById(R.id.gstLayout);
            gstTVVV = (TextView) findViewById(R.id.gstTVVV);
            GstTaxTv = (TextView) findViewById(R.id.GstTaxTv);
            discountTv = (TextView) findViewById(R.id.discountTv);
            discountTvVV = (TextView) findViewById(R.id.discountTvVV);
            discountLayout = (LinearLayout) findViewById(R.id.discountLayout);
            // Label-style text views get tf_font and amount views get tf_amt; both load the same
            // asset, so they look alike.
            Typeface tf_font = Typeface.createFromAsset(this.getAssets(), "font/Poppins-Light.ttf");
            subtotal_text.setTypeface(tf_font);
            delevery_text.setTypeface(tf_font);
            your_order.setTypeface(tf_font);
            Typeface tf_amt = Typeface.createFromAsset(this.getAssets(), "font/Poppins-Light.ttf");
            total_price.setTypeface(tf_amt);
            grant_totalTvCart.setTypeface(tf_amt);
            sub_total_priceTv.setTypeface(tf_amt);
            order_no_costumerTv.setTypeface(tf_amt);
            payment_mode.setTypeface(tf_amt);
            date_timeTv.setTypeface(tf_amt);
            mobile_no_costumerTv.setTypeface(tf_amt);
            delevery_addTv.setTypeface(tf_amt);
            deliveryChargeTv.setTypeface(tf_amt);
            packingChargeTv.setTypeface(tf_font);
            packingTVV.setTypeface(tf_font);
            discountTv.setTypeface(tf_font);
            discountTvVV.setTypeface(tf_font);
            GstTaxTv.setTypeface(tf_font);
            gstTVVV.setTypeface(tf_font);
            // With no stored order number the default is an empty string, and that empty value is
            // what the request sends.
            Order_id = PreferenceConnector.readString(CloudPartnerSummry.this, "Order_number", "");
            // The request is sent only when a connection is available; otherwise a dialog is shown
            // and the fields keep their layout defaults.
            if (NetworkAvailablity.chkStatus(CloudPartnerSummry.this)) {
                ViewOreder();
            } else {
               new SweetAlertDialog(CloudPartnerSummry.this).setTitleText("Alert!").
                        setContentText("Please check your internet connection")
                        .show();
            }
            call_nowtv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ContextCompat.checkSelfPermission(CloudPartnerSummry.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(CloudPartnerSummry.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        // Before a success reply mobile_rest is null, so a tap returns here; after
                        // a reply with no "mobile" field it is "" and the URI becomes just "tel:".
                        if (mobile_rest == null) {
                            return;
                        }
                        String mobileNo = mobile_rest;
                        String uri = "tel:" + mobileNo;
                        // ACTION_CALL places the call directly instead of opening the dialer,
                        // which is why the CALL_PHONE check above is needed.
                        Intent phone = new Intent(Intent.ACTION_CALL);
                        phone.setData(Uri.parse(uri));
                        // A failed launch, for example a SecurityException or no app able to
                        // handle the intent, is only logged, so a tap never crashes the screen.
                        try {
                            startActivity(phone);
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
     * Shows the progress bar, posts order_id, and on the main thread fills the list and summary
     * fields from the JSON reply; every path through the listeners hides the progress bar.
     */
    private void ViewOreder() {
        mProgressBarHandler.show();
        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "view_order"+"  ", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // The reply bytes are decoded with the platform default charset.
                String resultResponse = new String(response.data);
                String food_item = null,food_price = null,total_amt = null,food_qty = null;
                try {
                    JSONObject responseObject=new JSONObject(resultResponse);
                    String message = responseObject.optString("message");
                    String error = responseObject.optString("error");
                    view_ordermodal_datalist = new ArrayList<ViewOrderModal>();
                    // Only an exact "success" message fills the screen; any other value hides the
                    // order layout and shows the empty image.
                    if (message.equals("success")) {
                        mProgressBarHandler.hide();
                        emptyImg.setVisibility(View.GONE);
                        // "single_data" is read as text and parsed again below; if it is absent,
                        // optString gives "" and new JSONObject("") throws, which ends in the
                        // catch.
                        String date_time = responseObject.optString("single_data");
                        // optJSONArray returns null when the key is missing, and the length() call
                        // then throws into the catch before an adapter is attached.
                        JSONArray array_data = responseObject.optJSONArray("array_data");
                        // An empty array still reaches the adapter below, so the list is shown
                        // with no rows.
                        if (array_data.length() != 0) {
                            for (int i = 0; i < array_data.length(); i++) {
                                JSONObject objectdata = array_data.optJSONObject(i);
                                 // getString throws when an item lacks one of these keys, which
                                 // aborts parsing of the whole reply, not just that item.
                                 food_item = objectdata.getString("food_item");
                                 food_qty = objectdata.getString("food_qty");
                                 total_amt = objectdata.getString("total_price");
                                 food_price = objectdata.getString("food_price");
                                ViewOrderModal add_addtolist = new ViewOrderModal();
                                add_addtolist.setFoodQuantity(food_qty);
                                add_addtolist.setFoodItem(food_item);
                                add_addtolist.setTotalAmt(total_amt);
                                add_addtolist.setFood_price(food_price);
                                view_ordermodal_datalist.add(add_addtolist);
                            }
                        }
                        // The list is attached before the header object is parsed, so the rows
                        // stay visible even if header parsing fails afterwards.
                        adapter = new Order_viewAdapter(CloudPartnerSummry.this, view_ordermodal_datalist);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(CloudPartnerSummry.this, LinearLayoutManager.VERTICAL, false);
                        recyclerview_item_select.setLayoutManager(mLayoutManager);
                        recyclerview_item_select.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Parsing the header can throw, for example when "single_data" is "" or
                        // not a JSON object; the catch then runs and none of the summary fields
                        // below are set.
                        JSONObject dateobject=new JSONObject(date_time);
                        String rest_name = dateobject.optString("restaurant_name");
                        String rest_address = dateobject.optString("restaurant_address");
                        String payment_mode = dateobject.optString("payment_mode");
                        String date = dateobject.optString("date");
                        String time = dateobject.optString("time");
                        String delevery_add = dateobject.optString("delivery_area");
                        String payable_amt = dateobject.optString("payable_amount");
                        String delev_cost = dateobject.optString("delivery_charge");
                        String discountPrice = dateobject.optString("discount");
                        // Unlike the optString reads around them, gst_tax and packaging_charge use
                        // getString, so a reply missing either key throws here and every setText
                        // below is skipped.
                        String gstTx = dateobject.getString("gst_tax");
                        String packging_charge = dateobject.getString("packaging_charge");
                        String order_nO = dateobject.optString("order_id");
                        String mobileNo = dateobject.optString("mobile_no");
                         // Stored in the field rather than a local so the call button's listener
                         // can read it later.
                         mobile_rest = dateobject.optString("mobile");
                        String sub_total_price = dateobject.optString("total_price");
                        // Both the items total and the subtotal show the reply's "total_price";
                        // the grand total shows "payable_amount".
                        total_price.setText(sub_total_price);
                        grant_totalTvCart.setText(payable_amt);
                        sub_total_priceTv.setText(sub_total_price);
                        order_no_costumerTv.setText(order_nO);
                        // Qualified with the outer instance because the local String payment_mode
                        // shadows the TextView field.
                        CloudPartnerSummry.this.payment_mode.setText(payment_mode);
                        // Date and time are joined with two spaces, for example "D" and "T" give
                        // "D  T".
                        date_timeTv.setText(date+"  "+time);
                        mobile_no_costumerTv.setText(mobileNo);
                        delevery_addTv.setText(delevery_add);
                        deliveryChargeTv.setText(delev_cost);
                        // The call label is replaced only when a phone number came back, giving
                        // text such as "Call  Name  (Number)"; otherwise the layout text stays.
                        if(!mobile_rest.equals("")){
                            call_nowtv.setText("Call"+"  "+rest_name+"  "+"("+mobile_rest+")");
                        }
                        rest_nameTv.setText(rest_name);
                        addressTv_cart.setText(rest_address);
                        GstTaxTv.setText(gstTx);
                        packingChargeTv.setText(packging_charge);
                        // The discount row is made visible only when the reply has a non-empty
                        // discount; a value such as "0" is still shown.
                        if(!discountPrice.equals("")){
                            discountLayout.setVisibility(View.VISIBLE);
                            discountTv.setText(discountPrice);
                        }
                    }
                    else {
                        orderLayout111.setVisibility(View.GONE);
                        emptyImg.setVisibility(View.VISIBLE);
                        mProgressBarHandler.hide();
                    }
                } catch (Exception e) {
                    // Any parse failure lands here; hiding the progress bar keeps the spinner from
                    // staying up, though fields set before the failure keep their new values.
                    e.printStackTrace();
                    mProgressBarHandler.hide();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport or HTTP failure hides the progress bar and shows a generic retry
                // message; the screen keeps its layout defaults.
                mProgressBarHandler.hide();
                new SweetAlertDialog(CloudPartnerSummry.this).setTitleText("Alert!").
                        setContentText("Something went wrong, please try again")
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The only form field sent is order_id, built by concatenating Order_id onto an
                // empty string.
                Map<String, String> params = new HashMap<>();
                params.put("order_id",""+Order_id);
                return params;
            }
        };
        // The shared queue runs the request in the background; Volley delivers both listeners on
        // the main thread, so they may touch views directly.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Makes the status bar white with dark icons where supported and puts a custom title view,
     * with a black back arrow, into the support action bar.
     */
    private void setupActionBar() {
        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar = getSupportActionBar();
        // Enable the Up button
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // setDisplayOptions(0, DISPLAY_SHOW_TITLE) clears the title flag enabled just above, so
        // the default title is hidden and only the custom view shows the name.
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout params passed to setCustomView decide its
        // size and make it fill the bar.
        View view = inflater.inflate(R.layout.title_bar_view, null);

        TextView tv = (TextView) view.findViewById(R.id.title_txt);
        tv.setText("Restro Kings");
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "font/Poppins-Regular.ttf");
        tv.setTypeface(tf);
        actionBar.setCustomView(view, layoutParams);

    }

    /**
     * Clears the fragment back stacks, then opens the tracking screen and finishes this activity,
     * so back never returns to a previous fragment here.
     */
    @Override
    public void onBackPressed() {
        getSupportFragmentManager().popBackStack();
        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry on the support
        // back stack, not only the top one.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        try {
            // Failures from these immediate pops are ignored so navigation to the tracking screen
            // still happens.
            fragmentManager1.popBackStackImmediate();
            getFragmentManager().popBackStackImmediate();
        } catch (Exception e) {

        }
        // FLAG_ACTIVITY_CLEAR_TASK is added to the intent before launching the tracking screen.
        Intent intent = new Intent(CloudPartnerSummry.this, CloudPartnerTracking.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}
