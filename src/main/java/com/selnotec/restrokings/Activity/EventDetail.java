/*
 * Shows the checkout summary for an event order and allows the move to payment only after a server
 * quote. setUpUI takes the cart arrays from the launching intent. It reads the base total,
 * address, mobile number, promo and extra item from preferences. deliveryChargeApi then posts
 * price, restaurant, address, order type and coordinates to get_delivery_charge_new. The response
 * fills the delivery, packaging, GST and event-charge rows, recomputes the grand total, and sets
 * message and error, which onClick checks before starting EventPayment. Picking a new place
 * through Places autocomplete writes the address and coordinates back to preferences and requests
 * a fresh quote.
 */
package com.selnotec.restrokings.Activity;

import android.app.Dialog;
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
import android.widget.ImageView;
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

/**
 * Serves as the click listener for the order, promo code and address rows registered in setUpUI;
 * the toolbar's back arrow and the promo cancel icon use their own anonymous listeners.
 */
public class EventDetail extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled from the parcelable extras in setUpUI when the intent has extras; the totals on this
     * screen come from preferences and the server quote, not from these lists.
     */
    private ArrayList<CartItemModelData> cartItemList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> dishItemList = new ArrayList<>();
    private Bundle bundle;
    private String BOOLEAN_VALUE;
    /**
     * Base amount parsed from the Grand_total_bill preference. It keeps its default 0.0 when that
     * string is empty or not a number, so the grand total then counts only charges minus discount.
     */
    private double myNum;
    private String Resturent_ID;
    /**
     * Outcome of the latest charge request: the server's message field after a parsed response, or
     * "error" after a network or parse failure. onClick moves to payment only when it equals
     * "success".
     */
    private String message = "";
    /**
     * Text shown in the error dialogs; it comes from the response's error field or from the fixed
     * failure text set by either failure path.
     */
    private String error = "";
    private TextView noteTvvvv, tapTvv, personalTV, numTv, deliveryTv, promocodeTv, cardTvv, subtotalTvv, deliverychargeTv, grandTv, disTv;
    private String extra_item_price,extra_charge_name,extra_charge;
    private String extra_item_name;
    /**
     * Extra item price added to the total. It stays 0 when no extra item name is passed and is
     * reset to 0 when the promo is removed, because the extra item is cleared together with the
     * promo.
     */
    private double extra_item_priceRs=0;
    private TextView details_item_name, cosmobileno, place_order_rs, promocodeTvv, discountTv, changeTv, applyTv, deliveryChargeTv, gsttaxTv, GSTTv;
    private Toolbar toolbar;
    private TextView total_price123, total_price_details, grand_total, addresstv;
    private FrameLayout orderLayout;
    private LinearLayout promocodeLayout, discountLayout, deliveryChargeLayout, addressChangeLayout, GSTLayout, packingChargeLayout,ExtraLayout,eventLayout;
    private Dialog alertDialog;
    private TextView quantity_add_no, ExtrarsTv, ExtraItemTv, packingyChargeTv, packingchargeTv, eventTv;
    private ActionBar actionBar;


    private String mobile_no;
    private String subtotal, quantity_add, price_add, currentAddress;
    private int REQUEST_CODE_AUTOCOMPLETE = 10;
    private static final int AUTOCOMPLETE_REQUEST_CODE = 1;
    private int REQUEST_CHECK_SETTINGS = 11;
    private String Item_Name;
    private String PromoRs;
    private String PromoCode;
    /**
     * Promo amount subtracted from the total, parsed from the PromoRs preference; 0 when no promo
     * is stored or after the user removes it.
     */
    private double discount = 0;
    private String deliveryCharge;
    /**
     * Delivery, GST and packaging amounts keep the values from the last successful response. A
     * failed response does not reset them, so its total still includes them.
     */
    private double deliveryChargeRs = 0;
    private String gst_tax = "";
    private String gst_type;
    private ArrayList<String> cartItemArraylist;
    private ArrayList<String> itemCodeArray;
    private ArrayList<String> itemQTYArray;
    private ArrayList<String> subTotalArray;
    //GST MONEY
    private double gst_taxRs = 0;
    //Packaging MONEY
    private double packaging_chargeRs = 0;
    private String packaging_charge;
    /**
     * Last grand total computed in the response handler; after a success it is also stored under
     * the Answer preference.
     */
    private double answer;
    /**
     * Delivery coordinates sent with the charge request; set from preferences at the start of each
     * request, or from a picked place.
     */
    private double latitude, longitude;
    private TextView eventTvv;
    private ImageView cancelImageIv;
    /**
     * Event charge read from the extra_charge preference on each successful response.
     */
    private double extra_chargeRs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setUpUI must run after setContentView because it looks up every view, and setupActionBar
        // needs setSupportActionBar first so that getSupportActionBar returns this toolbar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_details);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        System.gc();
        setUpUI();
        setupActionBar();
        // The toolbar's back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    public void setUpUI() {

        // Every setup step runs in order inside one try block, so if a step throws, all steps
        // after it are skipped. For example, a non-numeric PromoRs leaves the extra item row and
        // the cancel listener unset.
        try {
            // To Get The Intent Values
            Intent intent = getIntent();
            if (intent != null) {
                // These empty lists are replaced at once by the intent extras;
                // getStringArrayListExtra gives null for a missing key, and the values are passed
                // on as they are to EventPayment and EventPromocode.
                cartItemArraylist = new ArrayList<>();
                itemCodeArray = new ArrayList<
                        >();
                itemQTYArray = new ArrayList<>();
                subTotalArray = new ArrayList<>();

                cartItemArraylist = intent.getStringArrayListExtra("cartItemArray");
                itemCodeArray = intent.getStringArrayListExtra("itemCodeArray");
                itemQTYArray = intent.getStringArrayListExtra("itemQTYArray");
                subTotalArray = intent.getStringArrayListExtra("subTotalArray");
            }

            addresstv = (TextView) findViewById(R.id.addresstv);
            promocodeLayout = (LinearLayout) findViewById(R.id.promocodeLayout);
            addressChangeLayout = (LinearLayout) findViewById(R.id.addressChangeLayout);
            discountLayout = (LinearLayout) findViewById(R.id.discountLayout);
            deliveryChargeLayout = (LinearLayout) findViewById(R.id.deliveryChargeLayout);
            orderLayout = (FrameLayout) findViewById(R.id.orderLayout);

            total_price123 = (TextView) findViewById(R.id.total_price123);
            total_price_details = (TextView) findViewById(R.id.total_price_details);
            grand_total = (TextView) findViewById(R.id.grant_total123);
            quantity_add_no = (TextView) findViewById(R.id.quantity_add_no);
            place_order_rs = (TextView) findViewById(R.id.place_order_rs);
            cosmobileno = (TextView) findViewById(R.id.cosmobileno);
            details_item_name = (TextView) findViewById(R.id.details_item_name);
            promocodeTvv = (TextView) findViewById(R.id.promocodeTvv);
            discountTv = (TextView) findViewById(R.id.discountTv);
            deliveryChargeTv = (TextView) findViewById(R.id.deliveryChargeTv);

            personalTV = (TextView) findViewById(R.id.personalTV);
            numTv = (TextView) findViewById(R.id.numTv);
            deliveryTv = (TextView) findViewById(R.id.deliveryTv);
            promocodeTv = (TextView) findViewById(R.id.promocodeTv);
            cardTvv = (TextView) findViewById(R.id.cardTvv);
            subtotalTvv = (TextView) findViewById(R.id.subtotalTvv);
            deliverychargeTv = (TextView) findViewById(R.id.deliverychargeTv);
            grandTv = (TextView) findViewById(R.id.grandTv);
            noteTvvvv = (TextView) findViewById(R.id.noteTvvvv);
            tapTvv = (TextView) findViewById(R.id.tapTvv);
            disTv = (TextView) findViewById(R.id.disTv);
            changeTv = (TextView) findViewById(R.id.changeTv);
            applyTv = (TextView) findViewById(R.id.applyTv);
            GSTLayout = (LinearLayout) findViewById(R.id.GSTLayout);
            GSTTv = (TextView) findViewById(R.id.GSTTv);
            gsttaxTv = (TextView) findViewById(R.id.gsttaxTv);

            packingChargeLayout = (LinearLayout) findViewById(R.id.packingChargeLayout);
            deliveryChargeLayout = (LinearLayout) findViewById(R.id.deliveryChargeLayout);
            packingchargeTv = (TextView) findViewById(R.id.packingchargeTv);
            packingyChargeTv = (TextView) findViewById(R.id.packingyChargeTv);

            ExtraLayout = findViewById(R.id.ExtraLayout);
            ExtraItemTv = findViewById(R.id.ExtraItemTv);
            ExtrarsTv = findViewById(R.id.ExtrarsTv);

            eventLayout = findViewById(R.id.eventLayout);
            eventTv = findViewById(R.id.eventTv);
            eventTvv = findViewById(R.id.eventTvv);
            cancelImageIv = findViewById(R.id.cancelImageIv);

            // font
            Typeface tp_light = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface tp_regular = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");

            personalTV.setTypeface(tp_regular);
            deliveryTv.setTypeface(tp_regular);
            promocodeTv.setTypeface(tp_regular);
            cardTvv.setTypeface(tp_regular);
            subtotalTvv.setTypeface(tp_light);
            deliverychargeTv.setTypeface(tp_light);
            disTv.setTypeface(tp_light);
            grandTv.setTypeface(tp_regular);
            noteTvvvv.setTypeface(tp_light);
            tapTvv.setTypeface(tp_light);

            total_price123.setTypeface(tp_light);
            total_price_details.setTypeface(tp_light);
            grand_total.setTypeface(tp_light);
            quantity_add_no.setTypeface(tp_light);
            place_order_rs.setTypeface(tp_regular);

            cosmobileno.setTypeface(tp_light);
            details_item_name.setTypeface(tp_light);
            promocodeTvv.setTypeface(tp_light);
            discountTv.setTypeface(tp_light);
            numTv.setTypeface(tp_light);
            deliveryChargeTv.setTypeface(tp_light);
            changeTv.setTypeface(tp_light);
            applyTv.setTypeface(tp_light);
            addresstv.setTypeface(tp_light);
            GSTTv.setTypeface(tp_light);

            // extra item

            ExtrarsTv.setTypeface(tp_light);
            gsttaxTv.setTypeface(tp_light);
            ExtraItemTv.setTypeface(tp_light);
            packingchargeTv.setTypeface(tp_light);
            packingyChargeTv.setTypeface(tp_light);
            eventTv.setTypeface(tp_light);
            eventTvv.setTypeface(tp_light);

            // All three rows route to onClick below, which switches on the view id.
            orderLayout.setOnClickListener(this);
            promocodeLayout.setOnClickListener(this);
            addressChangeLayout.setOnClickListener(this);

            // Picked Values Address
            quantity_add = PreferenceConnector.readString(EventDetail.this, "Quantity", "");
            Item_Name = PreferenceConnector.readString(EventDetail.this, "Item_Name", "");
            // Grand_total_bill is the base of every total on this screen, while the price key is
            // sent separately as the request's price parameter.
            price_add = PreferenceConnector.readString(EventDetail.this, "Grand_total_bill", "");
            currentAddress = PreferenceConnector.readString(EventDetail.this, "Address", "");
            mobile_no = PreferenceConnector.readString(EventDetail.this, "USER_MOBILE", "");
            subtotal = PreferenceConnector.readString(EventDetail.this, "price", "");
            Resturent_ID = PreferenceConnector.readString(EventDetail.this, "Resturent_ID", "");


            cosmobileno.setText(mobile_no);
            // Reading the value back from the view leaves mobile_no as the trimmed preference
            // text.
            mobile_no = cosmobileno.getText().toString().trim();

            // The request is asynchronous and Volley delivers its response on the main thread. The
            // handler therefore runs only after setUpUI returns, and it sees myNum, discount and
            // extra_item_priceRs as they are set further down.
            deliveryChargeApi();

            addresstv.setText(currentAddress);

            try {

                // An empty or non-numeric Grand_total_bill throws here; myNum then stays 0.0 while
                // setup continues.
                myNum = Double.parseDouble(price_add);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }

            // Until a quote arrives, the total, the grand total and the Place Order label show the
            // raw preference string.
            total_price123.setText("Rs " + price_add);
            grand_total.setText("" + price_add);
            quantity_add_no.setText("" + quantity_add);


            // Bundle
            bundle = getIntent().getExtras();
            // getExtras is null only when the intent carries no extras. Then the lists stay empty
            // and the extra item fields stay null, which hides the extra row below.
            if (bundle != null) {
                cartItemList = bundle.getParcelableArrayList("cartItemList");
                dishItemList = bundle.getParcelableArrayList("dishItemList");
                BOOLEAN_VALUE = bundle.getString("BOOLEAN_VALUE");
                extra_item_price=getIntent().getExtras().getString("extra_item_price");
                extra_item_name=getIntent().getExtras().getString("extra_item_name");
            }

            place_order_rs.setText(price_add);
            PromoCode = PreferenceConnector.readString(EventDetail.this, "PromoCode", "");
            PromoRs = PreferenceConnector.readString(EventDetail.this, "PromoRs", "");
            // An empty PromoRs means no promo applies. Both keys are cleared so that a code stored
            // without an amount is not read later.
            if (PromoRs.equals("")) {

                discountLayout.setVisibility(View.GONE);
                cancelImageIv.setVisibility(View.GONE);

                PreferenceConnector.writeString(EventDetail.this, "PromoCode", "");
                PreferenceConnector.writeString(EventDetail.this, "PromoRs", "");
            } else {
                promocodeTvv.setText(PromoCode);
                discountLayout.setVisibility(View.VISIBLE);
                cancelImageIv.setVisibility(View.VISIBLE);

                discountTv.setText(PromoRs);
                if (!PromoRs.equals("")) {
                    // For example, PromoRs "50" gives a discount of 50.0; a non-numeric value
                    // throws and ends setup at this point.
                    discount = Double.parseDouble(PromoRs);
                }
            }

            // The extra item row shows only when a non-empty name was passed. Its price must then
            // parse as a number. The label joins the name and the stored promo code, so "Cake" and
            // "SAVE10" give "Cake( SAVE10)".
            if(extra_item_name != null && !extra_item_name.equals("")){

                ExtraLayout.setVisibility(View.VISIBLE);
                extra_item_priceRs=Double.parseDouble(extra_item_price);
                ExtraItemTv.setText(extra_item_name+ "( "+ PromoCode+")");
                ExtrarsTv.setText(extra_item_price);
            }else {
                ExtraLayout.setVisibility(View.GONE);
            }


            // Removing the promo also drops the extra item and clears both promo preferences. It
            // then asks for a new quote so the grand total is recomputed without them.
            cancelImageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new SweetAlertDialog(EventDetail.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Are you sure?!")
                            .setContentText("Do you want to remove promocode")
                            .setConfirmText("Yes")
                            .setCancelText("No")
                            .setCustomImage(R.drawable.logo)
                            .showCancelButton(true)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // Zeroing these fields before deliveryChargeApi matters
                                    // because the response handler reads both when it recomputes
                                    // the total.
                                    discount = 0;
                                    extra_item_priceRs = 0;
                                    discountLayout.setVisibility(View.GONE);
                                    cancelImageIv.setVisibility(View.GONE);
                                    ExtraLayout.setVisibility(View.GONE);
                                    promocodeTvv.setText("Have a promo code ? Enter it here.");
                                    PreferenceConnector.writeString(EventDetail.this, "PromoCode", "");
                                    PreferenceConnector.writeString(EventDetail.this, "PromoRs", "");

                                    deliveryChargeApi();


                                }
                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.cancel();
                                }
                            })

                            .show();
                }
            });
            // Issued after every setup value is read. Each response overwrites message, error and
            // the totals, so the last response delivered decides what is shown.
            deliveryChargeApi();

        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderLayout:

                // Connectivity is checked first; only with a connection does the stored quote
                // outcome choose between opening payment and showing the error.
                if (NetworkAvailablity.chkStatus(EventDetail.this)) {

                    // message starts as "" and is only set when a delivery-charge request
                    // completes. Until then, tapping the order button does nothing.
                    if (message.equalsIgnoreCase("")) {

                    } else {
                        // A successful quote passes EventPayment the four cart arrays, the
                        // address, the raw delivery-charge string and the promo amount. The grand
                        // total is not passed in the intent; the response handler wrote it to the
                        // Answer preference.
                        if (message.equalsIgnoreCase("success")) {
                            Intent PaymentIntent = new Intent(EventDetail.this, EventPayment.class);
                            PaymentIntent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                            PaymentIntent.putStringArrayListExtra("subTotalArray", subTotalArray);
                            PaymentIntent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                            PaymentIntent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                            PaymentIntent.putExtra("address", currentAddress);
                            PaymentIntent.putExtra("delivery_charge", deliveryCharge);
                            PaymentIntent.putExtra("discount", PromoRs);
                            PaymentIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(PaymentIntent);
                            // Closes this screen once payment has been started.
                            finish();
                        } else {
                            // Shows the error text of the last quote: the server's error field, or
                            // the fixed failure text.
                            new SweetAlertDialog(EventDetail.this, SweetAlertDialog.ERROR_TYPE)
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
                    }

                } else {
                    new SweetAlertDialog(EventDetail.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;

            case R.id.promocodeLayout:
                // Starts EventPromocode with the cart arrays, extra item and address, but does not
                // wait for a result. A promo chosen there reaches this screen only through the
                // PromoCode and PromoRs preferences, which setUpUI reads when the activity is
                // created.
                Intent intent = new Intent(EventDetail.this, EventPromocode.class );
                intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                intent.putExtra("extra_item_price",extra_item_price);
                intent.putExtra("extra_item_name",extra_item_name);
                intent.putExtra("address", currentAddress);
                startActivity(intent);
                break;

            case R.id.addressChangeLayout:
                // Blocked for a while to avoid opening the picker twice
                addressChangeLayout.setClickable(false);
                // The no-argument Handler uses the main looper here, so the row is re-enabled on
                // the UI thread 8000 ms later, even if a place was picked sooner.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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
     * Posts the current order details and returns at once. The reply arrives later through the
     * listeners, which update the charges, the grand total, message and error.
     */
    public void deliveryChargeApi() {
        // Coordinates are parsed from preferences on every call, not taken from the fields. An
        // empty or non-numeric stored value leaves the fields as they were.
        try {
            latitude = Double.parseDouble(PreferenceConnector.readString(EventDetail.this, "latitude", ""));
            longitude = Double.parseDouble(PreferenceConnector.readString(EventDetail.this, "longitude", ""));
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        VolleyMultipartRequest deliveryRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "get_delivery_charge_new",
                new Response.Listener<NetworkResponse>() {


                    @Override
                    public void onResponse(NetworkResponse response) {

                        // new String(byte[]) decodes the body with the platform default charset.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject delieveryObject = new JSONObject(resultResponse);


                            // optString gives an empty string for a missing key, so absent fields
                            // arrive as "" rather than null.
                            message = delieveryObject.optString("message");
                            error = delieveryObject.optString("error");
                            deliveryCharge = delieveryObject.optString("data");
                            packaging_charge = delieveryObject.optString("packaging_charge");
                            gst_tax = delieveryObject.optString("gst_tax");
                            gst_type = delieveryObject.optString("gst_type");

                            // Only the exact, case-sensitive "success" shows the order button and
                            // fills the charge rows.
                            if (message.equals("success")) {
                                orderLayout.setVisibility(View.VISIBLE);
                                // A gst_tax of "0" or empty hides the row and adds no GST. Any
                                // other value must parse; for example, "25" adds 25.0.
                                if (gst_tax.equals("0") || gst_tax.equals("")) {
                                    GSTLayout.setVisibility(View.GONE);
                                    gst_taxRs = 0;
                                } else {
                                    GSTTv.setText(gst_type);
                                    gsttaxTv.setText(gst_tax);
                                    GSTLayout.setVisibility(View.VISIBLE);

                                    //GST RS
                                    gst_taxRs = Double.parseDouble(gst_tax);
                                }

                                // Only the exact string "0" counts as no delivery charge. "0.00"
                                // shows the row and adds 0.0, and an empty or non-numeric value
                                // throws into the catch below.
                                if (!deliveryCharge.equals("0")) {
                                    deliveryChargeLayout.setVisibility(View.VISIBLE);
                                    deliveryChargeTv.setText(deliveryCharge);

                                    deliveryChargeRs = Double.parseDouble(deliveryCharge);
                                } else {
                                    deliveryChargeLayout.setVisibility(View.GONE);
                                    deliveryChargeRs = 0;
                                }
                                // Same rule for packaging_charge: for example, "10" shows the row
                                // and adds 10.0, while "0" hides it.
                                if (!packaging_charge.equals("0")) {
                                    packingChargeLayout.setVisibility(View.VISIBLE);
                                    packingyChargeTv.setText(packaging_charge);

                                    packaging_chargeRs = Double.parseDouble(packaging_charge);
                                } else {
                                    packingChargeLayout.setVisibility(View.GONE);
                                    packaging_chargeRs = 0;
                                }

                                // Event

                                eventLayout.setVisibility(View.VISIBLE);
                                // The event row is always shown on success. extra_charge must be
                                // numeric: an empty value throws, and the catch below switches
                                // message from "success" to "error".
                                extra_charge_name=PreferenceConnector.readString(EventDetail.this, "extra_charge_name", "");
                                extra_charge=PreferenceConnector.readString(EventDetail.this, "extra_charge", "");
                                eventTv.setText(extra_charge_name);
                                eventTvv.setText(extra_charge);
                                extra_chargeRs = Double.parseDouble(extra_charge);


                                // Grand total on success is myNum + deliveryChargeRs - discount +
                                // packaging_chargeRs + gst_taxRs + extra_chargeRs + extra_item_priceRs.
                                // For example, 500 + 40 - 50 + 10 + 25 + 100 + 0 = 625.0, shown in
                                // both grand_total and the Place Order label.
                                answer = myNum + deliveryChargeRs - discount + packaging_chargeRs + gst_taxRs+extra_chargeRs+extra_item_priceRs;
                                grand_total.setText("" + answer);
                                details_item_name.setText(Item_Name);
                                total_price_details.setText(price_add);
                                GSTTv.setText(gst_type);
                                gsttaxTv.setText(gst_tax);
                                place_order_rs.setText("Place Order (" + answer + ")");

                                // The total is stored as Double text, for example "625.0", along
                                // with the raw GST and packaging strings.
                                PreferenceConnector.writeString(EventDetail.this, "Answer", String.valueOf(answer));
                                PreferenceConnector.writeString(EventDetail.this, "gst", gst_tax);
                                PreferenceConnector.writeString(EventDetail.this, "packingcharge", packaging_charge);
                            } else {
                                // On failure only the delivery row is hidden; the GST, packaging
                                // and event rows keep whatever an earlier success set.
                                deliveryChargeLayout.setVisibility(View.GONE);
                                details_item_name.setText(Item_Name);
                                total_price_details.setText(price_add);

                                // On a non-success response the total adds extra_item_priceRs and
                                // extra_chargeRs. The delivery, GST and packaging amounts are
                                // whatever the last successful response set, or 0 if none has
                                // arrived yet.
                                answer = myNum + deliveryChargeRs - discount + gst_taxRs + packaging_chargeRs + extra_chargeRs + extra_item_priceRs;
                                place_order_rs.setText("Place Order (" + answer + ")");

                                // Shows the server's error at once. message keeps the server's
                                // value, so a tap on the order button shows the same error again.
                                new SweetAlertDialog(EventDetail.this, SweetAlertDialog.ERROR_TYPE)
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
                            // A malformed body or an unparsable amount lands here. message and
                            // error are overwritten so onClick shows the fixed failure text, while
                            // views already updated keep their new values.
                            e.printStackTrace();
                            message = "error";
                            error = "Unable to calculate charges. Please try again.";
                        }
                    }

                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure leaves the views and totals unchanged and shows no dialog now;
                // it only marks the quote as failed for the order button.
                message = "error";
                // Qualified with EventDetail.this because the parameter named error hides the
                // field.
                EventDetail.this.error = "Unable to calculate charges. Please try again.";
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Values are read when getParams runs, not when the request is built. Doubles go
                // as Java decimal text, for example 12.9716 as "12.9716", or "0.0" if no
                // coordinates were ever parsed.
                Map<String, String> params = new HashMap<>();
                params.put("price", "" + subtotal);
                params.put("res_id", "" + Resturent_ID);
                // The address comes from preferences, which onActivityResult updates before it
                // calls deliveryChargeApi.
                params.put("delivery_area", PreferenceConnector.readString(EventDetail.this, "Address", ""));
                params.put("order_type", PreferenceConnector.readString(EventDetail.this, "order_type", ""));
                params.put("delivery_lat", "" + latitude);
                params.put("delivery_lng", "" + longitude);
                return params;
            }
        };

        // The shared queue sends the request off the main thread and delivers the listeners back
        // on it.
        VolleySingleton.getInstance(EventDetail.this).addToRequestQueue(deliveryRequest);
    }

    /**
     * Opens Places autocomplete full screen, limited to India and returning id, name, address and
     * coordinates; the chosen place arrives in onActivityResult under AUTOCOMPLETE_REQUEST_CODE.
     */
    private void openAutocompleteActivity() {
        try {
            // Places must be initialized with a key before the intent is built; the check
            // initializes it only once per process.
            if (!Places.isInitialized()) {
                Places.initialize(EventDetail.this, getResources().getString(R.string.map_id));
            }
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME,
                    Place.Field.ADDRESS, Place.Field.LAT_LNG);
            Intent autocompleteIntent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields).setCountry("IN")
                    .build(EventDetail.this);

            startActivityForResult(autocompleteIntent, AUTOCOMPLETE_REQUEST_CODE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the autocomplete request code is handled; other results pass through with no
        // effect.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                final String pickedAddress = place.getAddress();

                addresstv.setText(pickedAddress);


                // LAT_LNG is in the requested field list, so the picked place carries coordinates.
                LatLng latLngPalace = place.getLatLng();
                latitude = latLngPalace.latitude;
                longitude = latLngPalace.longitude;

                // These writes must come before deliveryChargeApi: that method re-parses latitude
                // and longitude from these keys and reads the address key in getParams. Without
                // the writes, the old place would be quoted.
                PreferenceConnector.writeString(EventDetail.this, "Address", "" + pickedAddress);
                PreferenceConnector.writeString(EventDetail.this, "latitude", "" + latitude);
                PreferenceConnector.writeString(EventDetail.this, "longitude", "" + longitude);

                // Without a connection no quote is requested, so message keeps the outcome for the
                // previous address.
                if (NetworkAvailablity.chkStatus(EventDetail.this)) {

                    deliveryChargeApi();
                } else {
                    new SweetAlertDialog(EventDetail.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Autocomplete.getStatusFromIntent(data);
            }
        }
    }

    /**
     * Shows a back arrow and replaces the plain title with the inflated title_bar_view, set to
     * "Restro Kings" in the regular Poppins font.
     */
    private void setupActionBar() {
        // The status bar colour and light icons are applied only from API 23, where the icons turn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(uiOptions);
        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // setDisplayOptions(0, DISPLAY_SHOW_TITLE) clears only the title bit. This undoes the
        // earlier setDisplayShowTitleEnabled(true), so the default title does not show beside the
        // custom view.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        actionBar.setDisplayShowCustomEnabled(true);
        // MATCH_PARENT on both axes lets the custom title view fill the bar.
        final ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.title_bar_view, null);

        TextView title = (TextView) mCustomView.findViewById(R.id.title_txt);
        title.setText("Restro Kings");

        // font
        Typeface tp_regular = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");

        title.setTypeface(tp_regular);
        actionBar.setCustomView(mCustomView, lp);
    }

    @Override
    public void onBackPressed() {
        // Uses the default back behaviour, which finishes this screen.
        super.onBackPressed();
    }
}
