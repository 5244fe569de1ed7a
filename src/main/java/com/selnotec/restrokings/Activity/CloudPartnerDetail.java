/*
 * Shows the order summary for a cloud-kitchen cart and works out the amount to pay. setUpUI reads
 * the cart lists and the extra item from the launching intent, and the subtotal, address, mobile
 * number and promo values from PreferenceConnector, then fills the bill rows. deliveryChargeApi
 * posts the subtotal, restaurant id and delivery coordinates to the server; its response fills the
 * delivery, packing and GST rows, recomputes the grand total and saves it back to preferences.
 * Picking a new address through Places autocomplete stores the new coordinates and asks for the
 * charges again. The order row moves on to CloudPartnerPayment only after a "success" response
 * that carried a non-empty gst_tax; the promo row opens CloudPartnerPromocode with the same cart
 * lists.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.AuthFailureError;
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

import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class CloudPartnerDetail extends AppCompatActivity implements View.OnClickListener {

    private FrameLayout orderLayout;
    private ActionBar actionBar;
    private Bundle bundle;
    private TextView addresstv;
    /**
     * These strings come from preferences in setUpUI, except deliveryCharge, which is filled from
     * the server response and forwarded to the payment screen.
     */
    private String Resturent_ID, subtotal, currentAddress, price_add, quantity_add, mobile_no, PromoCode, PromoRs, deliveryCharge, Item_Name;
    private TextView ExtrarsTv;
    private TextView ExtraItemTv;
    private TextView GSTTv;
    /**
     * Item total parsed from the "Grand_total_bill" preference. It stays 0.0 when that text is not
     * a number, so the grand total then holds only the charges, the extra item and the discount.
     */
    private double myNum;
    private TextView total_price123;
    private TextView total_price_details;
    private TextView place_order_rs;
    private TextView quantity_add_no;
    private TextView cosmobileno;
    private TextView details_item_name;
    private TextView promocodeTvv;
    private TextView discountTv;
    private TextView deliveryChargeTv;
    private LinearLayout promocodeLayout;
    private LinearLayout addressChangeLayout;
    private LinearLayout packingChargeLayout;
    private LinearLayout deliveryChargeLayout;
    private LinearLayout discountLayout;
    private LinearLayout GSTLayout;
    private LinearLayout ExtraLayout;
    private TextView changeTv;
    private TextView applyTv;
    private TextView numTv;
    private TextView personalTV;
    private TextView deliveryTv;
    private TextView promocodeTv;
    private TextView cardTvv;
    private TextView subtotalTvv;
    private TextView deliverychargeTv;
    private TextView grandTv;
    private TextView disTv;
    private TextView noteTvvvv;
    private TextView tapTvv;
    private TextView grand_total;
    private TextView commissionTvv;
    private ArrayList<CartItemModelData> cartItemList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> dishItemList = new ArrayList<>();
    private String BOOLEAN_VALUE, extra_item_price, extra_item_name;
    private Toolbar toolbar;
    private TextView gsttaxTv;
    private View viewTv;
    /**
     * Holds the response's "message" field. onClick goes on to payment only when it equals
     * "success", ignoring case, and the error listener resets it to empty so that a failed request
     * stops the order.
     */
    private String message = "";
    /**
     * The first four lists come from the intent and are passed on unchanged to the promo and
     * payment screens. resIdArray holds just the one restaurant id and is rebuilt on every charge
     * request.
     */
    private ArrayList<String> cartItemArraylist, itemCodeArray, itemQTYArray, subTotalArray, resIdArray;
    private int REQUEST_CODE_AUTOCOMPLETE = 10;
    private int REQUEST_CHECK_SETTINGS = 11;
    /**
     * Links the request started in openAutocompleteActivity to the result handled in
     * onActivityResult.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * gst_tax starts empty, so the order row does nothing until a response has set it.
     */
    private String gst_type, gst_tax = "";
    private TextView packingchargeTv, packingyChargeTv;
    private String packaging_charge;
    /**
     * Text shown in the error dialogs. It is set from the response's "error" field or by the error
     * listener.
     */
    private String error = "";
    private double latitude, longitude;
    /**
     * Parts of the grand total. Each starts at 0.0, so a part that no response or extra has
     * supplied yet adds nothing to the sum.
     */
    private double answer, discount = 0.0, deliveryChargeRs = 0.0, gst_taxRs = 0.0, packaging_chargeRs = 0.0, extra_item_priceRs = 0.0;

    /**
     * Installs the toolbar as the support action bar before setupActionBar runs, so that method
     * styles this toolbar. Its navigation arrow then routes to onBackPressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_detail);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        System.gc();
        setUpUI();
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads the inputs, binds and styles the views, and starts the charge request. Everything sits
     * in one try, so any exception stops the remaining steps and is only printed.
     */
    public void setUpUI() {
        try {
            Intent intent = getIntent();
            if (intent != null) {

                cartItemArraylist = new ArrayList<>();
                itemCodeArray = new ArrayList<>();
                itemQTYArray = new ArrayList<>();
                subTotalArray = new ArrayList<>();


                // Each getter replaces the empty list created just above. A missing extra leaves
                // the field null, and that null is later forwarded as is to the promo and payment
                // intents.
                cartItemArraylist = intent.getStringArrayListExtra("cartItemArray");
                itemCodeArray = intent.getStringArrayListExtra("itemCodeArray");
                itemQTYArray = intent.getStringArrayListExtra("itemQTYArray");
                subTotalArray = intent.getStringArrayListExtra("subTotalArray");

                // getStringExtra returns null when the extra, or the whole extras bundle, is
                // absent.
                extra_item_price = intent.getStringExtra("extra_item_price");
                extra_item_name = intent.getStringExtra("extra_item_name");
            }
            addresstv = findViewById(R.id.addresstv);
            promocodeLayout = (LinearLayout) findViewById(R.id.promocodeLayout);
            addressChangeLayout = (LinearLayout) findViewById(R.id.addressChangeLayout);
            discountLayout = (LinearLayout) findViewById(R.id.discountLayout);
            deliveryChargeLayout = (LinearLayout) findViewById(R.id.deliveryChargeLayout);

            orderLayout = findViewById(R.id.orderLayout);
            total_price123 = findViewById(R.id.total_price123);
            total_price_details = findViewById(R.id.total_price_details);
            grand_total = findViewById(R.id.grant_total123);
            quantity_add_no = findViewById(R.id.quantity_add_no);
            place_order_rs = findViewById(R.id.place_order_rs);
            cosmobileno = findViewById(R.id.cosmobileno);
            details_item_name = findViewById(R.id.details_item_name);
            promocodeTvv = findViewById(R.id.promocodeTvv);
            discountTv = findViewById(R.id.discountTv);
            deliveryChargeTv = findViewById(R.id.deliveryChargeTv);
            personalTV = findViewById(R.id.personalTV);
            numTv = findViewById(R.id.numTv);
            deliveryTv = findViewById(R.id.deliveryTv);
            promocodeTv = findViewById(R.id.promocodeTv);
            cardTvv = findViewById(R.id.cardTvv);
            subtotalTvv = findViewById(R.id.subtotalTvv);
            deliverychargeTv = findViewById(R.id.deliverychargeTv);
            grandTv = findViewById(R.id.grandTv);
            noteTvvvv = findViewById(R.id.noteTvvvv);
            tapTvv = findViewById(R.id.tapTvv);
            disTv = findViewById(R.id.disTv);
            changeTv = findViewById(R.id.changeTv);
            applyTv = findViewById(R.id.applyTv);
            GSTLayout = findViewById(R.id.GSTLayout);
            GSTTv = findViewById(R.id.GSTTv);
            gsttaxTv = findViewById(R.id.gsttaxTv);
            commissionTvv = findViewById(R.id.commissionTvv);
            viewTv = findViewById(R.id.viewTv);
            packingChargeLayout = findViewById(R.id.packingChargeLayout);
            deliveryChargeLayout = findViewById(R.id.deliveryChargeLayout);
            packingchargeTv = findViewById(R.id.packingchargeTv);
            packingyChargeTv = findViewById(R.id.packingyChargeTv);
            ExtraLayout = findViewById(R.id.ExtraLayout);
            ExtraItemTv = findViewById(R.id.ExtraItemTv);
            ExtrarsTv = findViewById(R.id.ExtrarsTv);

            Typeface typefacelight, typeface;
            typefacelight = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            typeface = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");

            personalTV.setTypeface(typeface);
            deliveryTv.setTypeface(typeface);
            promocodeTv.setTypeface(typeface);
            cardTvv.setTypeface(typeface);
            subtotalTvv.setTypeface(typefacelight);
            deliverychargeTv.setTypeface(typefacelight);
            disTv.setTypeface(typefacelight);
            grandTv.setTypeface(typeface);
            noteTvvvv.setTypeface(typefacelight);
            tapTvv.setTypeface(typefacelight);
            total_price123.setTypeface(typefacelight);
            total_price_details.setTypeface(typefacelight);
            grand_total.setTypeface(typefacelight);
            quantity_add_no.setTypeface(typefacelight);
            place_order_rs.setTypeface(typeface);
            cosmobileno.setTypeface(typefacelight);
            details_item_name.setTypeface(typefacelight);
            promocodeTvv.setTypeface(typefacelight);
            discountTv.setTypeface(typefacelight);
            numTv.setTypeface(typefacelight);
            deliveryChargeTv.setTypeface(typefacelight);
            changeTv.setTypeface(typefacelight);
            applyTv.setTypeface(typefacelight);
            addresstv.setTypeface(typefacelight);
            GSTTv.setTypeface(typefacelight);
            ExtrarsTv.setTypeface(typefacelight);
            gsttaxTv.setTypeface(typefacelight);
            ExtraItemTv.setTypeface(typefacelight);
            packingchargeTv.setTypeface(typefacelight);
            commissionTvv.setTypeface(typefacelight);
            packingyChargeTv.setTypeface(typefacelight);

            // Only these three rows get this activity as their click listener, and onClick
            // switches on exactly their ids.
            orderLayout.setOnClickListener(this);
            promocodeLayout.setOnClickListener(this);
            addressChangeLayout.setOnClickListener(this);

            // Each read falls back to an empty string when its key has never been saved.
            quantity_add = PreferenceConnector.readString(CloudPartnerDetail.this, "Quantity", "");
            Item_Name = PreferenceConnector.readString(CloudPartnerDetail.this, "Item_Name", "");
            price_add = PreferenceConnector.readString(CloudPartnerDetail.this, "Grand_total_bill", "");
            currentAddress = PreferenceConnector.readString(CloudPartnerDetail.this, "AddressArea", "");
            mobile_no = PreferenceConnector.readString(CloudPartnerDetail.this, "USER_MOBILE", "");
            subtotal = PreferenceConnector.readString(CloudPartnerDetail.this, "price", "");
            Resturent_ID = PreferenceConnector.readString(CloudPartnerDetail.this, "Resturent_ID", "");
            cosmobileno.setText(mobile_no);
            total_price123.setText("Rs " + subtotal);
            // Reading the number back from the view trims any surrounding spaces before it is
            // forwarded.
            mobile_no = cosmobileno.getText().toString().trim();
            // This only queues the request. The total is computed later in the response listener,
            // from whatever field values exist at that time.
            deliveryChargeApi();

            addresstv.setText(currentAddress);
            total_price_details.setText(price_add);
            try {
                // For example, "350" gives 350.0. An empty or non-numeric value leaves myNum at
                // its earlier value, which is 0.0 on first entry.
                myNum = Double.parseDouble(price_add);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            quantity_add_no.setText("" + quantity_add);
            // The parcelable lists and BOOLEAN_VALUE are read from the same extras. The extra item
            // fields are read again and get the same values as the intent getters above.
            bundle = getIntent().getExtras();
            if (bundle != null) {
                cartItemList = bundle.getParcelableArrayList("cartItemList");
                dishItemList = bundle.getParcelableArrayList("dishItemList");
                BOOLEAN_VALUE = bundle.getString("BOOLEAN_VALUE");
                extra_item_price = getIntent().getExtras().getString("extra_item_price");
                extra_item_name = getIntent().getExtras().getString("extra_item_name");
            }
            place_order_rs.setText(price_add);
            PromoCode = PreferenceConnector.readString(this, "PromoCode", "");
            PromoRs = PreferenceConnector.readString(this, "PromoRs", "");
            // A non-empty PromoRs shows the discount row and is parsed into discount. For example,
            // "50" takes 50.0 off the total, and a non-numeric value throws to the outer catch. An
            // empty amount clears both promo keys, so a code with no amount is not kept.
            if (!PromoRs.equals("")) {
                promocodeTvv.setText(PromoCode);
                discountLayout.setVisibility(View.VISIBLE);
                discountTv.setText(PromoRs);
                if (!PromoRs.equals(""))
                    discount = Double.parseDouble(PromoRs);
            } else {
                discountLayout.setVisibility(View.GONE);
                PreferenceConnector.writeString(this, "PromoCode", "");
                PreferenceConnector.writeString(this, "PromoRs", "");
            }
            // A missing extra_item_name extra hides the extra row. A non-numeric price throws
            // here, and the outer catch then skips the remaining steps, including the network
            // check.
            if (extra_item_name != null && !extra_item_name.equals("")) {
                ExtraLayout.setVisibility(View.VISIBLE);
                extra_item_priceRs = Double.parseDouble(extra_item_price);
                ExtraItemTv.setText(extra_item_name + "( " + PromoCode + ")");
                ExtrarsTv.setText(extra_item_price);
            } else {
                ExtraLayout.setVisibility(View.GONE);
            }
            // With a network available this queues another request. Each response overwrites the
            // same fields and views, so the last one to arrive sets the shown total.
            if (NetworkAvailablity.chkStatus(CloudPartnerDetail.this))
                deliveryChargeApi();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the id of the tapped row. The three ids match the rows registered in setUpUI.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.orderLayout:
                if (NetworkAvailablity.chkStatus(CloudPartnerDetail.this)) {
                    // Payment starts only after a successful charge response. Otherwise the dialog
                    // shows the server's error text, or the error listener's text. If the response
                    // succeeded but gst_tax came back empty, the tap does nothing.
                    if (message.equalsIgnoreCase("success")) {
                        if (!gst_tax.equalsIgnoreCase("")) {
                            // The payment screen gets the cart lists, address, delivery charge and
                            // promo amount through the intent. The computed total, GST and packing
                            // charge go through the "Answer", "gst" and "packingcharge"
                            // preferences written in deliveryChargeApi.
                            Intent intent = new Intent(CloudPartnerDetail.this, CloudPartnerPayment.class);
                            intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                            intent.putExtra("address", currentAddress);
                            intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                            intent.putExtra("delivery_charge", deliveryCharge);
                            intent.putExtra("discount", PromoRs);
                            intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                            intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            // finish() removes this screen, so going back from payment does not
                            // return here.
                            finish();
                        }
                    } else {
                        new SweetAlertDialog(CloudPartnerDetail.this, SweetAlertDialog.ERROR_TYPE)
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
                } else {
                    new SweetAlertDialog(CloudPartnerDetail.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;
            case R.id.promocodeLayout:
                // This screen stays open under the promo screen. The promo values themselves are
                // read from preferences only in setUpUI, which runs from onCreate.
                Intent intent = new Intent(CloudPartnerDetail.this, CloudPartnerPromocode.class);
                intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                intent.putExtra("extra_item_price", extra_item_price);
                intent.putExtra("extra_item_name", extra_item_name);
                intent.putExtra("address", currentAddress);
                startActivity(intent);
                break;
            case R.id.addressChangeLayout:
                // The row is disabled for 8000 ms so that repeated taps cannot open the
                // autocomplete screen twice. The handler runs on the main thread, where onClick is
                // called, and re-enables the row whether or not a place was picked.
                addressChangeLayout.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addressChangeLayout.setClickable(true);
                    }
                }, 8000);
                openAutocompleteActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a multipart POST to WS_URL plus "get_cloud_kitchen_delivery_charge" and adds it to
     * the VolleySingleton queue. Both listeners write into the activity's fields and views.
     */
    public void deliveryChargeApi() {
        // An empty or missing coordinate preference makes parseDouble throw, and no request is
        // queued until a place is picked.
        try {
            latitude = Double.parseDouble(PreferenceConnector.readString(CloudPartnerDetail.this, "latitude", ""));
            longitude = Double.parseDouble(PreferenceConnector.readString(CloudPartnerDetail.this, "longitude", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        resIdArray = new ArrayList<>();
        resIdArray.add(Resturent_ID);

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "get_cloud_kitchen_delivery_charge",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body is decoded with the platform's default charset.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            // optString returns an empty string for an absent key, so every field
                            // read here is non-null.
                            message = result.optString("message");
                            error = result.optString("error");
                            deliveryCharge = result.optString("data");
                            packaging_charge = result.optString("packaging_charge");
                            gst_tax = result.optString("gst_tax");
                            gst_type = result.optString("gst_type");
                            String commission = result.optString("order_commission_text");
                            if (message.equals("success")) {
                                // The order and GST rows are shown only on success. The item name
                                // and item total are filled in on both branches.
                                orderLayout.setVisibility(View.VISIBLE);
                                GSTLayout.setVisibility(View.VISIBLE);
                                details_item_name.setText(Item_Name);
                                total_price_details.setText(price_add);
                                GSTTv.setText(gst_type);
                                gsttaxTv.setText(gst_tax);
                                // Only an exact "0" hides the delivery row; a value such as
                                // "0.00" still shows it.
                                if (!deliveryCharge.equals("0")) {
                                    deliveryChargeLayout.setVisibility(View.VISIBLE);
                                    deliveryChargeTv.setText(deliveryCharge);
                                } else {
                                    deliveryChargeLayout.setVisibility(View.GONE);
                                }

                                // When packaging_charge is empty, the row keeps its current
                                // visibility, and parseDouble below throws on the empty text.
                                if (!packaging_charge.equals("")) {
                                    packingChargeLayout.setVisibility(View.VISIBLE);
                                    packingyChargeTv.setText(packaging_charge);
                                }

                                if (!commission.equals("")) {
                                    commissionTvv.setVisibility(View.VISIBLE);
                                    commissionTvv.setText(commission);
                                    viewTv.setVisibility(View.VISIBLE);
                                }
                                // All three values must parse. An empty or non-numeric value
                                // throws into the catch below after the rows above are already
                                // updated, leaving the grand total and the saved preferences from
                                // the earlier state.
                                deliveryChargeRs = Double.parseDouble(deliveryCharge);
                                gst_taxRs = Double.parseDouble(gst_tax);
                                packaging_chargeRs = Double.parseDouble(packaging_charge);

                                // For example, myNum 300, delivery 40, discount 50, packing 10,
                                // GST 15 and extra 20 give 335.0, which is formatted as "335.00".
                                // The format uses the device's default locale.
                                answer = myNum + deliveryChargeRs - discount + packaging_chargeRs + gst_taxRs + extra_item_priceRs;
                                String s = String.format("%.02f", answer);
                                grand_total.setText("" + s);
                                place_order_rs.setText("Place Order (" + s + ")");
                                // The formatted total and the raw GST and packing strings are
                                // saved in preferences under these keys.
                                PreferenceConnector.writeString(CloudPartnerDetail.this, "Answer", s);
                                PreferenceConnector.writeString(CloudPartnerDetail.this, "gst", gst_tax);
                                PreferenceConnector.writeString(CloudPartnerDetail.this, "packingcharge", packaging_charge);
                            } else {
                                deliveryChargeLayout.setVisibility(View.GONE);
                                details_item_name.setText(Item_Name);
                                total_price_details.setText(price_add);
                                answer = myNum + deliveryChargeRs - discount + gst_taxRs + packaging_chargeRs + extra_item_priceRs;
                                String s = String.format("%.02f", answer);
                                place_order_rs.setText("Place Order (" + s + ")");

                                new SweetAlertDialog(CloudPartnerDetail.this, SweetAlertDialog.ERROR_TYPE)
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Clearing message makes a later tap on the order row show this error text
                        // instead of opening payment.
                        message = "";
                        CloudPartnerDetail.this.error = "Unable to get the delivery charge, please try again";
                        new SweetAlertDialog(CloudPartnerDetail.this, SweetAlertDialog.ERROR_TYPE)
                                .setContentText(CloudPartnerDetail.this.error)
                                .setConfirmText("ok")
                                .show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("price", "" + subtotal);
                params.put("total_price", "" + subTotalArray);
                params.put("res_id", "" + resIdArray);
                params.put("delivery_area", PreferenceConnector.readString(CloudPartnerDetail.this, "Address", ""));
                params.put("user_id", PreferenceConnector.readString(CloudPartnerDetail.this, "id", ""));
                params.put("delivery_lat", "" + latitude);
                params.put("delivery_lng", "" + longitude);
                return params;
            }
        };
        VolleySingleton.getInstance(CloudPartnerDetail.this).addToRequestQueue(multipartRequest);
    }

    /**
     * Initialises Places once, using the key from R.string.map_id, then opens the full-screen
     * autocomplete limited to India. Any exception is swallowed, so the tap simply has no effect
     * until the row is re-enabled.
     */
    private void openAutocompleteActivity() {
        try {
            if (!Places.isInitialized()) {
                Places.initialize(CloudPartnerDetail.this, getResources().getString(R.string.map_id));
            }
            // Set the fields to specify which types of place data to
            // return after the user has made a selection.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).setCountry("IN")
                    .build(CloudPartnerDetail.this);
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // This branch runs only on RESULT_OK. The requested fields include ADDRESS and
                // LAT_LNG, so both are read from the returned place.
                Place place = Autocomplete.getPlaceFromIntent(data);
                String address = place.getAddress();
                addresstv.setText(address);
                // the order goes to the picked address
                currentAddress = address;
                PreferenceConnector.writeString(CloudPartnerDetail.this, "AddressArea", "" + address);
                // The coordinates go into both the fields and the preferences, because
                // deliveryChargeApi reads them back from the "latitude" and "longitude"
                // preferences before sending.
                LatLng latLng = place.getLatLng();
                latitude = latLng.latitude;
                longitude = latLng.longitude;
                PreferenceConnector.writeString(CloudPartnerDetail.this, "Address", "" + address);
                PreferenceConnector.writeString(CloudPartnerDetail.this, "latitude", "" + latitude);
                PreferenceConnector.writeString(CloudPartnerDetail.this, "longitude", "" + longitude);
                if (NetworkAvailablity.chkStatus(CloudPartnerDetail.this)) {
                    deliveryChargeApi();
                } else {
                    new SweetAlertDialog(CloudPartnerDetail.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // On error, the status is fetched but nothing is shown. A cancelled pick likewise
                // leaves the address and charges as they were.
                Autocomplete.getStatusFromIntent(data);
            }
        }
    }

    /**
     * From API 23 on, it sets a white status bar with dark icons. It then replaces the toolbar
     * title with the inflated title_bar_view, showing "Food Hub" in Poppins Regular.
     */
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar = getSupportActionBar();

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);

        // This clears only the DISPLAY_SHOW_TITLE bit, undoing setDisplayShowTitleEnabled(true)
        // above, so that just the custom title view is shown.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.title_bar_view, null);
        TextView title_txt = (TextView) v.findViewById(R.id.title_txt);

        title_txt.setText("Food Hub");
        Typeface typeface;
        typeface = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");

        title_txt.setTypeface(typeface);
        actionBar.setCustomView(v, lp);
    }

    /**
     * Leaves back handling to the default, which finishes this activity. The toolbar arrow uses it
     * too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
