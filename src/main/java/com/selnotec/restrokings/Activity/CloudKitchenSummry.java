/*
 * Shows the details of one order, fetched from the server by an order number kept in shared
 * preferences. onCreate binds the toolbar, then setupUi finds the views and sets their fonts. If
 * the network is available, setupUi then calls ViewOreder. ViewOreder posts the order id to the
 * view_order endpoint, then fills the item list and the summary fields from the JSON reply. That
 * reply also supplies the restaurant's phone number, which the call button dials. Going back
 * always replaces the task with the CloudPartnerTracking screen instead of returning to the
 * previous activity.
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
import android.view.Window;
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
 * Single-screen activity; the only state shared between its methods is the view references and the
 * two strings Order_id and mobile_rest.
 */
public class CloudKitchenSummry extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView emptyImg;
    /**
     * Summary text views, filled by the success branch of the view_order response; several are
     * only styled and never given text here.
     */
    private TextView total_text, grant_totalTvCart, deliveryChargeTv, delevery_addTv, mobile_no_costumerTv, date_timeTv,
            payment_mode, order_no_costumerTv, sub_total_priceTv, total_price, no_of_quantTv,
            addressTv_cart, selct_itemTv, subtotal_text, way_tv, rest_nameTv, order_summeryTv,
            delevery_text, order_details_text, rest_name, your_order, call_nowtv, GstTaxTv, gstTVVV, packingTVV, packingChargeTv, discountTv, discountTvVV;
    private FragmentManager fragmentManager1;
    private RecyclerView recyclerview_item_select;
    private Order_viewAdapter adapter;
    /**
     * Rows for the item list; rebuilt as a new list on every server reply, so a repeated request
     * never appends duplicates.
     */
    private ArrayList<ViewOrderModal> view_ordermodal_datalist;
    /**
     * mobile_rest is the restaurant phone number taken from the reply's mobile field. Order_id is
     * read from preferences in setupUi and sent as the order_id parameter.
     */
    private String mobile_rest, Order_id;
    private LinearLayout orderLayout111, deliveryChargeLayout, gstLayout, discountLayout;
    private ProgressBarHandler1 mProgressBarHandler;
    private ActionBar actionBar;


    /**
     * Request code handed to requestPermissions; Android echoes it back with the permission result
     * so the answer can be matched to this request.
     */
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewcart);
        toolbar = findViewById(R.id.toolbar);
        mProgressBarHandler = new ProgressBarHandler1(this);


        // Must come before setupActionBar, because getSupportActionBar returns null until a
        // toolbar has been installed here.
        setSupportActionBar(toolbar);
        setupUi();
        setupActionBar();

        // The toolbar's up arrow takes the same route as the hardware back button, so both end on
        // the tracking screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    /**
     * Finds and styles every view, then starts the order request. The view lookups must finish
     * first, because the response callback writes into these fields. Any exception thrown here is
     * swallowed, so a failed lookup leaves the screen partly set up with no message.
     */
    private void setupUi() {

        try {

            recyclerview_item_select = findViewById(R.id.recyclerview_item_select);
            order_summeryTv = findViewById(R.id.order_summeryTv);
            rest_nameTv = findViewById(R.id.rest_nameTv);
            way_tv = findViewById(R.id.way_tv);
            subtotal_text = findViewById(R.id.subtotal_text);
            selct_itemTv = findViewById(R.id.selct_itemTv);
            delevery_text = findViewById(R.id.delevery_text);
            total_text = findViewById(R.id.total_text);
            order_details_text = findViewById(R.id.order_details_text);
            your_order = findViewById(R.id.your_order);
            call_nowtv = findViewById(R.id.call_nowtv);
            orderLayout111 = findViewById(R.id.orderLayout111);
            emptyImg = findViewById(R.id.emptyImg);
            addressTv_cart = findViewById(R.id.addressTv_cart);
            no_of_quantTv = findViewById(R.id.no_of_quantTv);
            total_price = findViewById(R.id.total_price);
            grant_totalTvCart = findViewById(R.id.grant_totalTvCart);
            sub_total_priceTv = findViewById(R.id.sub_total_priceTv);
            order_no_costumerTv = findViewById(R.id.order_no_costumerTv);
            payment_mode = findViewById(R.id.payment_mode);
            date_timeTv = findViewById(R.id.date_timeTv);
            mobile_no_costumerTv = findViewById(R.id.mobile_no_costumerTv);
            delevery_addTv = findViewById(R.id.delevery_addTv);
            deliveryChargeTv = findViewById(R.id.deliveryChargeTv);
            deliveryChargeLayout = findViewById(R.id.deliveryChargeLayout);
            packingTVV = findViewById(R.id.packingTVV);
            packingChargeTv = findViewById(R.id.packingChargeTv);
            gstLayout = findViewById(R.id.gstLayout);
            gstTVVV = findViewById(R.id.gstTVVV);
            GstTaxTv = findViewById(R.id.GstTaxTv);
            discountTv = findViewById(R.id.discountTv);
            discountTvVV = findViewById(R.id.discountTvVV);
            discountLayout = findViewById(R.id.discountLayout);

            // The same light font asset is loaded twice into typeface and typeface1; the two are
            // interchangeable, and both groups of views end up in Poppins-Light.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            subtotal_text.setTypeface(typeface);
            delevery_text.setTypeface(typeface);
            your_order.setTypeface(typeface);


            Typeface typeface1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            total_price.setTypeface(typeface1);
            grant_totalTvCart.setTypeface(typeface1);
            sub_total_priceTv.setTypeface(typeface1);
            order_no_costumerTv.setTypeface(typeface1);
            payment_mode.setTypeface(typeface1);
            date_timeTv.setTypeface(typeface1);
            mobile_no_costumerTv.setTypeface(typeface1);
            delevery_addTv.setTypeface(typeface1);
            deliveryChargeTv.setTypeface(typeface1);
            packingChargeTv.setTypeface(typeface);
            packingTVV.setTypeface(typeface);
            discountTv.setTypeface(typeface);
            discountTvVV.setTypeface(typeface);
            GstTaxTv.setTypeface(typeface);
            gstTVVV.setTypeface(typeface);

            // Key "Order_number" with an empty default: if nothing was stored, the request goes
            // out with an empty order_id.
            Order_id = PreferenceConnector.readString(CloudKitchenSummry.this, "Order_number", "");

            // With no connection nothing is requested, so the layout keeps its initial content
            // behind the alert.
            if (NetworkAvailablity.chkStatus(CloudKitchenSummry.this)) {


                ViewOreder();

            } else {
                //Build an AlertDialoge
                SweetAlertDialog alertDialog = new SweetAlertDialog(CloudKitchenSummry.this);
                alertDialog.setTitleText("Alert!");
                alertDialog.setContentText("Please check your internet connection");
                alertDialog.show();
            }
            call_nowtv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When CALL_PHONE is not yet granted, this tap only asks for the permission
                    // and dials nothing. ACTION_CALL (unlike ACTION_DIAL) places the call
                    // directly, which is why the permission is needed.
                    if (ContextCompat.checkSelfPermission(CloudKitchenSummry.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(CloudKitchenSummry.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else if (mobile_rest != null) {

                        // mobile_rest is set only by a successful response; until then this tap
                        // places no call.
                        String uri = "tel:" + mobile_rest;
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse(uri));
                        // startActivity can throw, for example when no app handles ACTION_CALL on
                        // the device; the exception is only logged.
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        } catch (Exception e) {


        }

    }

    /**
     * Shows the progress bar and queues a POST to WS_URL plus view_order; the reply is handled on
     * Volley's listener callbacks. Every path through the callbacks hides the progress bar again:
     * the success branch, the non-success branch, the JSON-failure catch and the network error
     * listener.
     */
    private void ViewOreder() {

        mProgressBarHandler.show();

        String urlWEbservice = WebServiceDetails.WS_URL + "view_order";

        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, urlWEbservice,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {

                        // The reply bytes are decoded with the platform default charset.
                        String resultResponse = new String(response.data);
                        JSONObject response_customer = null;
                        try {
                            response_customer = new JSONObject(resultResponse);
                            // Success is judged only by the message field equalling "success". The
                            // error field is read but not used. Any other message, including a
                            // missing one (optString gives ""), takes the empty-order branch.
                            String status = response_customer.optString("message");
                            String error = response_customer.optString("error");
                            view_ordermodal_datalist = new ArrayList<ViewOrderModal>();

                            if (status.equals("success")) {

                                mProgressBarHandler.hide();
                                emptyImg.setVisibility(View.GONE);
                                String single_data = response_customer.optString("single_data");

                                // If array_data is absent, optJSONArray yields null and the length
                                // call throws, so control goes to the catch below and the alert is
                                // shown.
                                JSONArray jsonArray = response_customer.optJSONArray("array_data");

                                // An empty array still reaches the adapter setup below, giving an
                                // empty list while the summary fields are filled.
                                if (jsonArray.length() != 0) {

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                                        // getString throws when a key is missing, so one
                                        // incomplete item aborts the whole reply into the catch
                                        // block. The items parsed so far are never attached to the
                                        // list.
                                        String food_item = jsonObject.getString("food_item");
                                        String food_qty = jsonObject.getString("food_qty");
                                        String total_price = jsonObject.getString("total_price");
                                        String food_price = jsonObject.getString("food_price");

                                        ViewOrderModal modal = new ViewOrderModal();
                                        modal.setFoodQuantity(food_qty);
                                        modal.setFoodItem(food_item);
                                        modal.setTotalAmt(total_price);
                                        modal.setFood_price(food_price);
                                        view_ordermodal_datalist.add(modal);

                                    }

                                }

                                // A new adapter and layout manager are attached on every reply,
                                // replacing any earlier ones.
                                adapter = new Order_viewAdapter(CloudKitchenSummry.this, view_ordermodal_datalist);
                                LinearLayoutManager verticalLayoutmanager
                                        = new LinearLayoutManager(CloudKitchenSummry.this, LinearLayoutManager.VERTICAL, false);
                                recyclerview_item_select.setLayoutManager(verticalLayoutmanager);
                                recyclerview_item_select.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                                // single_data was read with optString, which turns a nested object
                                // into its JSON text; it is parsed again here. If the field is
                                // missing, the empty string fails to parse and the catch block
                                // shows the alert.
                                JSONObject object = new JSONObject(single_data);
                                String restaurant_name = object.optString("restaurant_name");
                                String restaurant_address = object.optString("restaurant_address");
                                String payment_mode = object.optString("payment_mode");
                                String date = object.optString("date");
                                String time = object.optString("time");
                                String delivery_area = object.optString("delivery_area");
                                String payable_amount = object.optString("payable_amount");
                                String delivery_charge = object.optString("delivery_charge");
                                String discount = object.optString("discount");
                                // gst_tax and packaging_charge use getString, so unlike the
                                // optString fields beside them, a missing value throws instead of
                                // becoming "".
                                String gst_tax = object.getString("gst_tax");
                                String packaging_charge = object.getString("packaging_charge");
                                String order_id = object.optString("order_id");
                                String mobile_no = object.optString("mobile_no");
                                // Stored in the field rather than a local so the call button can
                                // dial it later; it is "" when the reply has no mobile key.
                                mobile_rest = object.optString("mobile");
                                String total_price = object.optString("total_price");

                                // The locals total_price and payment_mode shadow the fields of the
                                // same names, so the fields are reached through
                                // CloudKitchenSummry.this. The same total is written to both
                                // total_price and sub_total_priceTv.
                                CloudKitchenSummry.this.total_price.setText(total_price);
                                grant_totalTvCart.setText(payable_amount + "");
                                sub_total_priceTv.setText(total_price + "");
                                order_no_costumerTv.setText(order_id);
                                CloudKitchenSummry.this.payment_mode.setText(payment_mode + "");
                                date_timeTv.setText(date + "  " + time);
                                mobile_no_costumerTv.setText(mobile_no);
                                delevery_addTv.setText(delivery_area);
                                deliveryChargeTv.setText(delivery_charge);
                                // With an empty number the call button keeps the text from the
                                // layout. For example, restaurant_name "Spice Hub" and mobile_rest
                                // "98765" give "Call  Spice Hub  (98765)".
                                if (!(mobile_rest.equals(""))) {
                                    call_nowtv.setText("Call  " + restaurant_name + "  (" + mobile_rest + ")");
                                }
                                rest_nameTv.setText(restaurant_name);
                                addressTv_cart.setText(restaurant_address);
                                GstTaxTv.setText(gst_tax);
                                packingChargeTv.setText(packaging_charge);
                                // The discount row is made visible only for a non-empty value;
                                // otherwise it keeps whatever visibility the layout gives it.
                                if (!(discount.equals(""))) {
                                    discountLayout.setVisibility(View.VISIBLE);
                                    discountTv.setText(discount);
                                }
                            } else {

                                // Non-success reply: the order block is hidden and the empty-state
                                // image is shown.
                                orderLayout111.setVisibility(View.GONE);
                                emptyImg.setVisibility(View.VISIBLE);
                                mProgressBarHandler.hide();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            mProgressBarHandler.hide();
                            new SweetAlertDialog(CloudKitchenSummry.this).setTitleText("Alert!").setContentText("Unable to load order details").show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failure: nothing is retried, and the screen keeps its
                        // initial layout behind the alert.
                        mProgressBarHandler.hide();
                        new SweetAlertDialog(CloudKitchenSummry.this).setTitleText("Alert!").setContentText("Unable to load order details").show();

                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Concatenating with "" always yields a String, so the map never holds a null
                // value.
                params.put("order_id", "" + Order_id);

                return params;
            }


        };
        //Create a request queue
        //Adding request to the queue
        VolleySingleton.getInstance(this).addToRequestQueue(request);

    }

    /**
     * Styles the status bar and puts a custom title view into the action bar installed in
     * onCreate.
     */
    private void setupActionBar() {
        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // This clears DISPLAY_SHOW_TITLE, undoing setDisplayShowTitleEnabled(true) above; the
        // default title stays hidden, and the custom view below supplies the visible one.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent, so its size comes from the MATCH_PARENT params
        // passed to setCustomView.
        View customView = li.inflate(R.layout.title_bar_view, null);
        TextView textView = customView.findViewById(R.id.title_txt);

        textView.setText("Restro Kings");
        Typeface face = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        textView.setTypeface(face);

        actionBar.setCustomView(customView, params);
    }

    /**
     * Clears the support fragment back stack, then starts CloudPartnerTracking as the root of a
     * fresh task. NEW_TASK combined with CLEAR_TASK removes every activity in the current task, so
     * back never returns here.
     */
    @Override
    public void onBackPressed() {

        CloudKitchenSummry.this.getSupportFragmentManager().popBackStack();
        // POP_BACK_STACK_INCLUSIVE with a null name pops every entry, not just the top one removed
        // by the call before it.
        CloudKitchenSummry.this.getSupportFragmentManager().popBackStack(null, getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
        try {
            fragmentManager1.popBackStackImmediate();
            getFragmentManager().popBackStackImmediate();
        } catch (Exception e) {

        }
        Intent intent = new Intent(CloudKitchenSummry.this, CloudPartnerTracking.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finish and super.onBackPressed both close this activity after the new screen has been
        // launched.
        finish();
        super.onBackPressed();
    }

}
