/*
 * Shows the promo codes offered for the current cart, lets the user apply one, and then returns to
 * CloudPartnerDetail with the cart data. onCreate sets up the toolbar and calls setUpUi. setUpUi
 * copies the cart lists from the launching Intent, reads the price, mobile number and restaurant
 * id from preferences, and starts ViewPromoCodeAPI to fill the offer list. Tapping a row only
 * copies its code into the text field. Pressing apply runs ApplyPromocodeAPI, and on success the
 * discount details are written to preferences before the user is sent back. Both requests go
 * through the shared Volley queue, and their callbacks update this activity's views and fields
 * when they return.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.PromocodeAdapter;
import com.selnotec.restrokings.Controller.AppController;
import com.selnotec.restrokings.Modeldata.PromocodeModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Cart state arrives in Intent extras and is kept in fields so it can be forwarded to
 * CloudPartnerDetail on both exit paths. On cancel it is forwarded unchanged; after an applied
 * code, the extra item values come from the server.
 */
public class CloudPartnerPromocode extends AppCompatActivity implements View.OnClickListener {
    private EditText CouponCodeEt;
    private String Resturent_ID;
    private String USER_MOBILE;
    private Button applyCouponBtn, cancelBtn;
    private AppController appController;
    private LinearLayout  listLL, pickLL, linearLayout1;
    /**
     * Built only inside the offer response and null until then. The row click handler can still
     * rely on it, because the adapter, and so any clickable row, exists only after this list is
     * filled.
     */
    private ArrayList<PromocodeModelData> promocodeModelDataList;
    private ActionBar actionBar;
    private ListView list;
    private ArrayList<NameValuePair> params;
    private Toolbar toolbar;
    /**
     * price_add is the bill amount read from the "price" preference. The two extra_item fields
     * start from the Intent and are overwritten by a successful apply response.
     */
    private String price_add, address, extra_item_price, extra_item_name;
    /**
     * CouponCode is captured from the text field just before the apply request is queued, because
     * getParams reads this field later, when Volley builds the body.
     */
    private String CouponCode, PromoRs;
    /**
     * Cart lists received from the launching Intent and passed on when leaving. resIdArray holds a
     * single entry, the restaurant id.
     */
    private ArrayList<String> cartItemArraylist, itemCodeArray, itemQTYArray, resIdArray, subTotalArray;
    /**
     * One-element list holding price_add, so the offer request sends the subtotal in the same list
     * form as res_id.
     */
    private ArrayList<String> subTotalArray1;
    private String PromoCode;
    private TextView msgTv;
    private LinearLayout noOfferLayout;
    private TextView sorryTv, orTv;

    /**
     * Promocode screen setup
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promocode);
        System.gc();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run before setupActionBar, which calls methods on
        // getSupportActionBar() without a null check.
        setUpUi();
        setupActionBar();
        // The toolbar's navigation arrow behaves like the system back button and leaves without
        // sending any cart data back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudPartnerPromocode.this.onBackPressed();
            }
        });
    }

    /**
     * Initialisation of UI Components
     */
    public void setUpUi(){

        // Any exception in this block is swallowed silently, for example getExtras() returning
        // null for an Intent with no extras bundle. Every step after the failing one is then
        // skipped, including the view lookups and button listeners.
        try {
            Intent extras = getIntent();
            if (extras != null) {
                cartItemArraylist = new ArrayList<>();
                itemCodeArray = new ArrayList<>();
                itemQTYArray = new ArrayList<>();
                subTotalArray = new ArrayList<>();

                // These calls replace the empty lists allocated just above. If an extra is absent,
                // the field becomes null and is passed on as null when leaving.
                cartItemArraylist = getIntent().getStringArrayListExtra("cartItemArray");
                itemCodeArray = getIntent().getStringArrayListExtra("itemCodeArray");
                itemQTYArray = getIntent().getStringArrayListExtra("itemQTYArray");
                subTotalArray = getIntent().getStringArrayListExtra("subTotalArray");

                address = getIntent().getExtras().getString("address");
                extra_item_price = getIntent().getExtras().getString("extra_item_price");
                extra_item_name= getIntent().getExtras().getString("extra_item_name");


            }
            CouponCodeEt = (EditText) this.findViewById(R.id.CouponCodeEt);
            applyCouponBtn = (Button) this.findViewById(R.id.applyBtn);
            cancelBtn = (Button) this.findViewById(R.id.cancelBtn);
            list = (ListView) this.findViewById(R.id.listView);
            noOfferLayout = (LinearLayout) this.findViewById(R.id.no_offer_layout);
            pickLL = (LinearLayout) this.findViewById(R.id.pickLL);
            listLL = (LinearLayout) this.findViewById(R.id.listLL);
            linearLayout1 = (LinearLayout) this.findViewById(R.id.linearLayout1);

            msgTv = (TextView) this.findViewById(R.id.msgTv);
            orTv = (TextView) this.findViewById(R.id.orTv);
            sorryTv = (TextView) this.findViewById(R.id.sorryTv);


            Typeface type2 = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            CouponCodeEt.setTypeface(type2);
            sorryTv.setTypeface(type2);

            Typeface type4 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            msgTv.setTypeface(type4);
            orTv.setTypeface(type4);


            // All three keys default to an empty string, so a value missing from preferences
            // becomes empty text in the requests.
            price_add = PreferenceConnector.readString(this, "price", "");
            USER_MOBILE = PreferenceConnector.readString(this, "USER_MOBILE", "");
            Resturent_ID = PreferenceConnector.readString(this, "Resturent_ID", "");

            // The offer API receives the restaurant id and subtotal as one-element lists.
            // getParams turns them into text with String.valueOf, so an id of 12 and a price of
            // 250 are sent as "[12]" and "[250]".
            resIdArray = new ArrayList<>();
            subTotalArray1 = new ArrayList<>();
            resIdArray.add(Resturent_ID);
            subTotalArray1.add(price_add);

            // Selecting an offer only copies its code into the input. Nothing is sent until the
            // apply button is pressed, and the user can still edit the code first.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PromocodeModelData rp = promocodeModelDataList.get(position);
                    String PromoCode = rp.getPromo_code();
                    CouponCodeEt.setText(PromoCode);
                }
            });

            // Without connectivity the offers are never requested, the list stays empty and no
            // visibility changes are made. A typed code can still be applied later through the
            // apply button.
            if(NetworkAvailablity.chkStatus(CloudPartnerPromocode.this)){
                ViewPromoCodeAPI();
            }else {
                new SweetAlertDialog(CloudPartnerPromocode.this)
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }



            //Apply or Click Listener on Btn
            applyCouponBtn.setOnClickListener(this);
            cancelBtn.setOnClickListener(this);
        }catch (Exception e){

        }
    }

    /**
     * Handles clicks on the apply and cancel buttons
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.applyBtn:
                // Connectivity is checked again on each apply press, independent of whether the
                // offer list loaded.
                if(NetworkAvailablity.chkStatus(CloudPartnerPromocode.this)){
                    ApplyPromocodeAPI();
                }else {
                    new SweetAlertDialog(CloudPartnerPromocode.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;
            case R.id.cancelBtn:
                // Cancel returns to CloudPartnerDetail with the cart lists, address and extra item
                // values exactly as received, and adds no promo data to the Intent.
                Intent mIntent = new Intent(this, CloudPartnerDetail.class);
                mIntent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                mIntent.putStringArrayListExtra("subTotalArray", subTotalArray);
                mIntent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                mIntent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                mIntent.putExtra("address", address);
                mIntent.putExtra("extra_item_price", extra_item_price);
                mIntent.putExtra("extra_item_name", extra_item_name);

                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);

                // finish() removes this screen, so pressing back from the detail screen does not
                // return here.
                finish();
                break;
        }

    }

    /**
     * View Promocode API Integration
     */
    public void ViewPromoCodeAPI(){

        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(1,
                WebServiceDetails.WS_URL + "cloud_kitchen_promo_code", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // The body is decoded with the platform default charset and parsed as a JSON
                // object. A non-JSON body throws into the catch below and leaves the screen
                // unchanged.
                String s = new String(response.data);
                try {
                    JSONObject mObj = new JSONObject(s);
                    String message = mObj.optString("message");
                    String error = mObj.optString("error");

                    // A fresh list is created on each response, so results are never merged with
                    // earlier ones.
                    promocodeModelDataList = new ArrayList<>();

                    // Only the exact message "success" counts. Any other value shows the no-offer
                    // layout, including a missing message, which optString returns as an empty
                    // string.
                    if (message.equals("success")) {

                        // optJSONArray returns null when data is missing or is not an array. The
                        // length call then throws into the catch, and no layout is changed.
                        JSONArray array = mObj.optJSONArray("data");

                        // For example, with two objects in data, two PromocodeModelData rows are
                        // built in server order and the list and pick sections become visible.
                        // With an empty array, the no-offer layout is shown instead.
                        if (array.length() != 0) {
                            linearLayout1.setVisibility(View.VISIBLE);

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);

                                // getString throws if any of these six keys is missing. That
                                // abandons the whole response, and the partly built list is never
                                // handed to an adapter.
                                String p_id = object.getString("p_id");
                                String promo_code = object.getString("promo_code");
                                String discount_amount = object.getString("discount_amount");
                                String validity_from = object.getString("validity_from");
                                String validity_to = object.getString("validity_to");
                                String promo_description = object.getString("promo_description");

                                PromocodeModelData p = new PromocodeModelData();
                                p.setP_id(p_id);
                                p.setPromo_code(promo_code);
                                p.setDiscount_amount(discount_amount);
                                p.setValidity_from(validity_from);
                                p.setValidity_to(validity_to);
                                p.setPromo_description(promo_description);

                                promocodeModelDataList.add(p);
                            }

                            //Setting adapter to list view
                            PromocodeAdapter adapter2 = new PromocodeAdapter(CloudPartnerPromocode.this, promocodeModelDataList);
                            // The adapter is set only here, so list positions match indexes in
                            // promocodeModelDataList, which the row click handler relies on.
                            list.setAdapter(adapter2);
                            pickLL.setVisibility(View.VISIBLE);
                            listLL.setVisibility(View.VISIBLE);
                        } else {

                            noOfferLayout.setVisibility(View.VISIBLE);
                            linearLayout1.setVisibility(View.GONE);
                        }

                    } else {
                        noOfferLayout.setVisibility(View.VISIBLE);
                        linearLayout1.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network failures show an alert.
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures only show an alert, and the offer sections keep their
                // previous visibility.
                new SweetAlertDialog(CloudPartnerPromocode.this, SweetAlertDialog.ERROR_TYPE)
                        .setContentText("Unable to load offers. Please try again")
                        .setConfirmText("ok")
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Concatenating with an empty string always yields text, so a null list or number
                // is sent as the word null rather than leaving a null entry in the map.
                params.put("res_id", "" + String.valueOf(resIdArray));
                params.put("sub_total", "" + String.valueOf(subTotalArray1));
                params.put("mobile_no", "" + USER_MOBILE);

                return params;
            }
        };

        // Adding request to request queue
        VolleySingleton.getInstance(CloudPartnerPromocode.this).addToRequestQueue(stringRequest);
    }


    /**
     * Apply Promocode API Integration
     */
    private void ApplyPromocodeAPI() {

        // Blank or whitespace-only input is rejected locally with an alert, and no request is
        // queued.
        if (CouponCodeEt.getText().toString().trim().length() == 0) {
            new SweetAlertDialog(CloudPartnerPromocode.this)
                    .setTitleText("Alert!")
                    .setContentText("Please Enter Promo Code")
                    .show();
        } else {
            // Stored in a field because getParams runs later, when the queue builds the request
            // body.
            CouponCode = CouponCodeEt.getText().toString().trim();
            VolleyMultipartRequest jsonObjReq = new VolleyMultipartRequest(1,
                    WebServiceDetails.WS_URL + "apply_promo_code_final", new Response.Listener<NetworkResponse>() {
                @Override
                public void onResponse(NetworkResponse response) {
                    String s = new String(response.data);
                    try {
                        JSONObject mObj = new JSONObject(s);
                        String message = mObj.optString("message");
                        String error = mObj.optString("error");
                        // data is read as a string and parsed again below, which works whether the
                        // server sends a nested object or its text form.
                        String data = mObj.optString("data");

                        if (message.equals("success")) {


                            // If a success response carries data that is not valid JSON, this
                            // throws into the catch, so nothing is saved and no dialog appears.
                            JSONObject object = new JSONObject(data);
                            // optString yields an empty string for any missing key, so these
                            // values are stored as empty rather than causing a failure.
                            String discount = object.optString("discount");
                            String wallet_cashback_val = object.optString("wallet_cashback_val");
                            String apc_id = object.optString("apc_id");
                            String promo_code = object.optString("promo_code");

                            // The server's extra item values replace the ones received in the
                            // Intent, and these replacements are what is forwarded on success.
                            extra_item_price = object.optString("extra_item_price");
                            extra_item_name = object.optString("extra_item_name");

                            // The applied code is saved under both PromoCode and CouponCode, and
                            // the discount under PromoRs. Writing them to preferences keeps them
                            // after this activity finishes.
                            PreferenceConnector.writeString(CloudPartnerPromocode.this, "PromoCode", promo_code);
                            PreferenceConnector.writeString(CloudPartnerPromocode.this, "CouponCode", promo_code);
                            PreferenceConnector.writeString(CloudPartnerPromocode.this, "wallet_cashback_val", wallet_cashback_val);
                            PreferenceConnector.writeString(CloudPartnerPromocode.this, "PromoRs", discount);
                            PreferenceConnector.writeString(CloudPartnerPromocode.this, "apc_id", apc_id);


                            // Read back from preferences to build the confirmation message.
                            PromoCode = PreferenceConnector.readString(CloudPartnerPromocode.this, "PromoCode", "");
                            PromoRs = PreferenceConnector.readString(CloudPartnerPromocode.this, "PromoRs", "");

                            // Navigation waits until the user confirms the dialog. Unlike the
                            // cancel path, this Intent carries no address extra.
                            new SweetAlertDialog(CloudPartnerPromocode.this, SweetAlertDialog.SUCCESS_TYPE)
                                    .setContentText("Your promocode " + PromoCode + " is successfully applied")
                                    .setConfirmText("ok")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            Intent iIntent = new Intent(CloudPartnerPromocode.this, CloudPartnerDetail.class);
                                            iIntent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                                            iIntent.putStringArrayListExtra("subTotalArray", subTotalArray);
                                            iIntent.putExtra("extra_item_price", extra_item_price);
                                            iIntent.putExtra("extra_item_name", extra_item_name);
                                            iIntent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                                            iIntent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                                            iIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            iIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(iIntent);
                                            finish();
                                        }
                                    })
                                    .show();


                        } else {
                            // For any non-success message, the server's error text is shown and
                            // the user stays on this screen to try another code.
                            new SweetAlertDialog(CloudPartnerPromocode.this, SweetAlertDialog.ERROR_TYPE)
                                    .setContentText(error)
                                    .setConfirmText("ok")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport failure shows a generic alert; nothing is saved and the entered
                    // code stays in the field.
                    new SweetAlertDialog(CloudPartnerPromocode.this, SweetAlertDialog.ERROR_TYPE)
                            .setContentText("Unable to apply promo code. Please try again")
                            .setConfirmText("ok")
                            .show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // List fields are sent as text through String.valueOf, the same form the offer
                    // request uses. For example, item codes A1 and B2 become "[A1, B2]".
                    params.put("promo_code", "" + CouponCode);
                    params.put("mobile_no", "" + USER_MOBILE);
                    params.put("bill_price", "" + price_add);
                    params.put("item_code", "" + String.valueOf(itemCodeArray));
                    params.put("res_item_id", "");
                    params.put("item_qty", "" + String.valueOf(itemQTYArray));
                    params.put("total_price", "" + String.valueOf(subTotalArray));
                    // HashMap.put replaces the earlier mobile_no entry, so the value sent is this
                    // fresh preference read rather than the USER_MOBILE field.
                    params.put("mobile_no", PreferenceConnector
                            .readString(CloudPartnerPromocode.this, "USER_MOBILE", ""));


                    return params;
                }
            };

            // Adding request to request queue
            VolleySingleton.getInstance(CloudPartnerPromocode.this).addToRequestQueue(jsonObjReq);

        }

    }
    /**
     * Styles the status bar and replaces the default toolbar title with a custom inflated view.
     */
    private void setupActionBar() {

        // The status bar colour call needs Lollipop or later, hence the version check. The light
        // status bar flag asks for dark icons so they stay visible on the white bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build
                .VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor
                    (getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);

        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clearing DISPLAY_SHOW_TITLE hides the default title, so only the custom view's fixed
        // text appears.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);


        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout params passed to setCustomView decide its
        // size.
        View actionbarLayout = inflater.inflate(R.layout.title_bar_view, null);

        TextView title = (TextView) actionbarLayout.findViewById(R.id.title_txt);
        title.setText("Food Court");
        title.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(actionbarLayout, layoutParams);

    }
    /**
     * Delegates to the default behaviour, which finishes this activity without passing any result
     * back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
