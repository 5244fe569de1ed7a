/*
 * Builds a checkout summary for a cloud-kitchen cart and gets a delivery quote from the server
 * before payment can start. onCreate runs setUpUI, which reads cart lists and extras from the
 * intent and saved values from preferences, fills the views, and calls deliveryChargeApi. The
 * quote response sets the shared fields message, error, deliveryCharge and gst_tax and recomputes
 * the grand total from myNum, discount and extra_item_priceRs set earlier. Picking a new address
 * through Places autocomplete writes the address and coordinates to preferences first, because
 * deliveryChargeApi reads them from there. Tapping the order row passes the cart to payment only
 * after a successful quote.
 */
package com.selnotec.restrokings.Activity;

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

/**
 * Acts as the click listener for the order, promo code and address rows, which setUpUI registers
 * and onClick tells apart by view id.
 */
public class CloudKitchenDetail extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code passed to startActivityForResult in openAutocompleteActivity and matched in
     * onActivityResult.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 1;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private TextView addresstv, changeTv, applyTv, details_item_name, total_price123, total_price_details, quantity_add_no, place_order_rs, cosmobileno, promocodeTvv, disTv, discountTv, deliveryChargeTv, numTv, cardTvv, deliveryTv, personalTV, promocodeTv, subtotalTvv, deliverychargeTv, grandTv, noteTvvvv, tapTvv, GSTTv, gsttaxTv;
    private LinearLayout promocodeLayout, addressChangeLayout, discountLayout, deliveryChargeLayout, GSTLayout, packingChargeLayout;
    private FrameLayout orderLayout;
    private TextView grand_total, commissionTvv;
    /**
     * gst_tax starts empty, so the order row does nothing on a successful quote until the response
     * supplies a non-empty GST value.
     */
    private String quantity_add, Item_Name, price_add, mobile_no, subtotal, PromoCode, PromoRs, deliveryCharge, packaging_charge, gst_tax = "", gst_type;
    private ArrayList<CartItemModelData> cartItemList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> dishItemList = new ArrayList<>();
    private Bundle bundle;
    private String BOOLEAN_VALUE;

    /**
     * myNum holds the cart subtotal parsed from the "price" preference and stays 0 if that text is
     * not a number.
     */
    private double latitude, longitude, myNum;
    private String currentAddress, extra_item_price, extra_item_name;
    /**
     * message and error start empty, so tapping order before any quote arrives shows the error
     * dialog with empty text.
     */
    private String message = "";
    /**
     * Parallel string lists taken from the intent; all five are forwarded to the promo and payment
     * screens, and resIdArray and subTotalArray are also sent to the server.
     */
    private ArrayList<String> cartItemArraylist, itemCodeArray, itemQTYArray, resIdArray, subTotalArray;
    private int REQUEST_CODE_AUTOCOMPLETE = 10;
    private int REQUEST_CHECK_SETTINGS = 11;
    /**
     * Parts of the grand total. Each starts at 0, so a part that is never set adds nothing to the
     * sum.
     */
    private double discount = 0, answer, deliveryChargeRs = 0, gst_taxRs = 0, packaging_chargeRs = 0, extra_item_priceRs = 0;
    private String error = "";
    private View viewTv;
    private LinearLayout ExtraLayout;
    private TextView ExtraItemTv, ExtrarsTv, packingchargeTv, packingyChargeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setSupportActionBar must run before setupActionBar, because setupActionBar gets the
        // action bar through getSupportActionBar().
        setContentView(R.layout.cloud_detail);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        System.gc(); //call garbage collector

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

    /**
     * The whole body runs inside one try whose catch is empty, so an exception at any step skips
     * every later step, such as binding listeners, setting the discount or sending the second
     * quote request.
     */
    public void setUpUI() {
        try {
            Intent i = getIntent();
            if (i != null) {
                // These empty lists are replaced on the next lines; getStringArrayListExtra
                // returns null for a key the intent lacks, so a missing list leaves the field
                // null.
                cartItemArraylist = new ArrayList<>();
                itemCodeArray = new ArrayList<>();
                itemQTYArray = new ArrayList<>();
                resIdArray = new ArrayList<>();
                subTotalArray = new ArrayList<>();
                cartItemArraylist = i.getStringArrayListExtra("cartItemArray");
                itemCodeArray = i.getStringArrayListExtra("itemCodeArray");
                itemQTYArray = i.getStringArrayListExtra("itemQTYArray");
                resIdArray = i.getStringArrayListExtra("resIdArray");
                subTotalArray = i.getStringArrayListExtra("subTotalArray");
                extra_item_price = getIntent().getExtras().getString("extra_item_price");
                extra_item_name = getIntent().getExtras().getString("extra_item_name");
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
            commissionTvv = (TextView) findViewById(R.id.commissionTvv);
            viewTv = findViewById(R.id.viewTv);
            packingChargeLayout = (LinearLayout) findViewById(R.id.packingChargeLayout);
            deliveryChargeLayout = (LinearLayout) findViewById(R.id.deliveryChargeLayout);
            packingchargeTv = (TextView) findViewById(R.id.packingchargeTv);
            packingyChargeTv = (TextView) findViewById(R.id.packingyChargeTv);
            ExtraLayout = (LinearLayout) findViewById(R.id.ExtraLayout);
            ExtraItemTv = (TextView) findViewById(R.id.ExtraItemTv);
            ExtrarsTv = (TextView) findViewById(R.id.ExtrarsTv);

            // Two typefaces from the app's assets: regular for headings and the order label, light
            // for values.
            Typeface lightFont = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface regularFont = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");

            personalTV.setTypeface(regularFont);
            deliveryTv.setTypeface(regularFont);
            promocodeTv.setTypeface(regularFont);
            cardTvv.setTypeface(regularFont);
            subtotalTvv.setTypeface(lightFont);
            deliverychargeTv.setTypeface(lightFont);
            disTv.setTypeface(lightFont);
            grandTv.setTypeface(regularFont);
            noteTvvvv.setTypeface(lightFont);
            tapTvv.setTypeface(lightFont);
            total_price123.setTypeface(lightFont);
            total_price_details.setTypeface(lightFont);
            grand_total.setTypeface(lightFont);
            quantity_add_no.setTypeface(lightFont);
            place_order_rs.setTypeface(regularFont);
            cosmobileno.setTypeface(lightFont);
            details_item_name.setTypeface(lightFont);
            promocodeTvv.setTypeface(lightFont);
            discountTv.setTypeface(lightFont);
            numTv.setTypeface(lightFont);
            deliveryChargeTv.setTypeface(lightFont);
            changeTv.setTypeface(lightFont);
            applyTv.setTypeface(lightFont);
            addresstv.setTypeface(lightFont);
            GSTTv.setTypeface(lightFont);
            commissionTvv.setTypeface(lightFont);

            ExtrarsTv.setTypeface(lightFont);
            gsttaxTv.setTypeface(lightFont);
            ExtraItemTv.setTypeface(lightFont);
            packingchargeTv.setTypeface(lightFont);
            packingyChargeTv.setTypeface(lightFont);

            // All three rows go through this activity's onClick, which branches on the view id.
            orderLayout.setOnClickListener(this);
            promocodeLayout.setOnClickListener(this);
            addressChangeLayout.setOnClickListener(this);

            // The "price" preference is read twice: price_add is shown and parsed into myNum, and
            // subtotal is sent to the server as the "price" parameter.
            quantity_add = PreferenceConnector.readString(CloudKitchenDetail.this, "Quantity", "");
            Item_Name = PreferenceConnector.readString(CloudKitchenDetail.this, "Item_Name", "");
            price_add = PreferenceConnector.readString(CloudKitchenDetail.this, "price", "");
            currentAddress = PreferenceConnector.readString(CloudKitchenDetail.this, "AddressArea", "");
            mobile_no = PreferenceConnector.readString(CloudKitchenDetail.this, "USER_MOBILE", "");
            subtotal = PreferenceConnector.readString(CloudKitchenDetail.this, "price", "");

            cosmobileno.setText(mobile_no);
            total_price123.setText("Rs " + subtotal);
            // mobile_no is read back from the view after setting it, trimmed of surrounding
            // spaces.
            mobile_no = cosmobileno.getText().toString().trim();
            // This is the first of two quote requests from this method. It reads latitude and
            // longitude from preferences; a non-numeric value throws here, which ends the rest of
            // setup through the outer catch.
            deliveryChargeApi();

            addresstv.setText(currentAddress);
            total_price_details.setText(price_add);

            // An empty or non-numeric price throws NumberFormatException here and is caught, so
            // myNum stays at its previous value (0 on the first run) and the total leaves out the
            // subtotal.
            try {
                myNum = Double.parseDouble(price_add);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            quantity_add_no.setText("" + quantity_add);


            // Parcelable cart and dish lists and the flag come from the same extras bundle; the
            // extra item name and price are read a second time from it.
            bundle = getIntent().getExtras();
            if (bundle != null) {
                cartItemList = bundle.getParcelableArrayList("cartItemList");
                dishItemList = bundle.getParcelableArrayList("dishItemList");
                BOOLEAN_VALUE = bundle.getString("BOOLEAN_VALUE");
                extra_item_price = getIntent().getExtras().getString("extra_item_price");
                extra_item_name = getIntent().getExtras().getString("extra_item_name");
            }

            place_order_rs.setText(price_add);

            // A saved promo is applied only when its amount is non-empty. For example, PromoRs
            // "50" shows the row and sets discount to 50.0, and a non-numeric amount throws to the
            // outer catch. With no amount, the row is hidden and both promo preferences are
            // cleared.
            PromoCode = PreferenceConnector.readString(CloudKitchenDetail.this, "PromoCode", "");
            PromoRs = PreferenceConnector.readString(CloudKitchenDetail.this, "PromoRs", "");
            if (!PromoRs.equals("")) {
                promocodeTvv.setText(PromoCode);
                discountLayout.setVisibility(View.VISIBLE);
                discountTv.setText(PromoRs);
                if (!PromoRs.equals("")) {
                    discount = Double.parseDouble(PromoRs);
                }
            } else {
                discountLayout.setVisibility(View.GONE);
                PreferenceConnector.writeString(CloudKitchenDetail.this, "PromoCode", "");
                PreferenceConnector.writeString(CloudKitchenDetail.this, "PromoRs", "");
            }

            // extra_item_name must be present in the extras; when non-empty, its price is added to
            // the total and the label joins the name and promo code, e.g. name "X" and code "P"
            // give "X( P)".
            if (!extra_item_name.equals("")) {
                ExtraLayout.setVisibility(View.VISIBLE);
                extra_item_priceRs = Double.parseDouble(extra_item_price);
                ExtraItemTv.setText(extra_item_name + "( " + PromoCode + ")");
                ExtrarsTv.setText(extra_item_price);
            } else {
                ExtraLayout.setVisibility(View.GONE);
            }

            // Sent after discount and extra_item_priceRs are set, so a total computed from this
            // response includes them.
            deliveryChargeApi();
        } catch (Exception e) {
        }
    }

    /**
     * On API 23 and up, the status bar turns white with dark icons; the default title is then
     * hidden and replaced by a custom view showing a fixed app name.
     */
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat
                    .getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);

        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // hide the default title, the custom view shows it
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View cView = inflater.inflate(R.layout.title_bar_view, null);
        final TextView titleTv = (TextView) cView.findViewById(R.id.title_txt);
        titleTv.setText("Restro Kings");
        titleTv.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(cView, lp);
    }

    /**
     * Only autocomplete results are handled, and a cancelled pick changes nothing. On success the
     * address is stored under both "Address" and "AddressArea": deliveryChargeApi sends "Address"
     * as delivery_area, and setUpUI reads "AddressArea" to fill the address row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                String location = place.getAddress();
                addresstv.setText(location);
                currentAddress = location;

                // The coordinates are stored as strings because deliveryChargeApi parses them back
                // from preferences, not from these fields.
                LatLng latLng = place.getLatLng();
                latitude = latLng.latitude;
                longitude = latLng.longitude;

                PreferenceConnector.writeString(CloudKitchenDetail.this, "Address", "" + location);
                PreferenceConnector.writeString(CloudKitchenDetail.this, "AddressArea", "" + location);
                PreferenceConnector.writeString(CloudKitchenDetail.this, "latitude", "" + latitude);
                PreferenceConnector.writeString(CloudKitchenDetail.this, "longitude", "" + longitude);
                // Offline, the new address is still saved, but no new quote is requested, so the
                // charges and total shown are the ones last computed.
                if (NetworkAvailablity.chkStatus(CloudKitchenDetail.this)) {
                    deliveryChargeApi();
                } else {
                    SweetAlertDialog sDialog = new SweetAlertDialog(CloudKitchenDetail.this);
                    sDialog.setTitleText("Alert!");
                    sDialog.setContentText("Please check your internet connection");
                    sDialog.show();
                }

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Autocomplete.getStatusFromIntent(data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addressChangeLayout:
                // Disables the address row for 8000 ms so repeated taps cannot open autocomplete
                // twice. The handler turns it back on after that delay even if autocomplete
                // returns sooner.
                addressChangeLayout.setClickable(false);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addressChangeLayout.setClickable(true);
                    }
                }, 8000);
                openAutocompleteActivity();
                break;

            // Forwards the same cart lists, extra item and current address to the promo screen
            // without finishing this one; setUpUI reads any promo from the "PromoCode" and
            // "PromoRs" preferences.
            case R.id.promocodeLayout:
                Intent inn = new Intent(CloudKitchenDetail.this, CloudKitchenPromocode.class);
                inn.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                inn.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                inn.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                inn.putStringArrayListExtra("resIdArray", resIdArray);
                inn.putStringArrayListExtra("subTotalArray", subTotalArray);
                inn.putExtra("extra_item_price", extra_item_price);
                inn.putExtra("extra_item_name", extra_item_name);
                inn.putExtra("address", currentAddress);
                startActivity(inn);
                break;

            // Proceeds only when online, the last quote message equals "success" ignoring case,
            // and gst_tax is non-empty. A success with empty GST does nothing. Otherwise the
            // stored error text is shown. The payment screen gets the raw delivery charge and
            // promo strings, and this activity finishes.
            case R.id.orderLayout:
                if (NetworkAvailablity.chkStatus(this)) {
                    if (message.equalsIgnoreCase("success")) {
                        if (!gst_tax.equalsIgnoreCase("")) {
                            Intent i = new Intent(CloudKitchenDetail.this, CloudKitchenPayment.class);
                            i.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                            i.putStringArrayListExtra("resIdArray", resIdArray);
                            i.putStringArrayListExtra("subTotalArray", subTotalArray);
                            i.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                            i.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                            i.putExtra("address", currentAddress);
                            i.putExtra("delivery_charge", deliveryCharge);
                            i.putExtra("discount", PromoRs);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(i);
                            CloudKitchenDetail.this.finish();
                        }
                    } else {
                        new SweetAlertDialog(CloudKitchenDetail.this, SweetAlertDialog.ERROR_TYPE)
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
                    SweetAlertDialog sDialog = new SweetAlertDialog(CloudKitchenDetail.this);
                    sDialog.setTitleText("Alert!");
                    sDialog.setContentText("Please check your internet connection");
                    sDialog.show();
                }
                break;
        }
    }

    /**
     * Asks the server for the delivery quote and updates the charge rows and grand total. Each
     * call queues a separate request on a shared queue, and responses are applied in the order they
     * arrive.
     */
    public void deliveryChargeApi() {
        // If either coordinate preference is empty, both fields keep their earlier values (0.0 at
        // first), and those are sent. Non-numeric text throws NumberFormatException out of this
        // method before anything is queued.
        String latString = PreferenceConnector.readString(CloudKitchenDetail.this, "latitude", "");
        String lngString = PreferenceConnector.readString(CloudKitchenDetail.this, "longitude", "");
        if (!latString.isEmpty() && !lngString.isEmpty()) {
            latitude = Double.parseDouble(latString);
            longitude = Double.parseDouble(lngString);
        }
        final String url = WebServiceDetails.WS_URL + "get_cloud_kitchen_delivery_charge";
        VolleyMultipartRequest multiPartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // The body is decoded with the platform default charset, and optString gives ""
                // for any missing key, so absent fields become empty strings, not null.
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    message = jsonObject.optString("message");
                    error = jsonObject.optString("error");
                    deliveryCharge = jsonObject.optString("data");
                    packaging_charge = jsonObject.optString("packaging_charge");
                    gst_tax = jsonObject.optString("gst_tax");
                    gst_type = jsonObject.optString("gst_type");
                    String order_commission_text = jsonObject.optString("order_commission_text");

                    // The view updates and stored values here require message to be exactly
                    // "success", with no change of case.
                    if (message.equals("success")) {
                        orderLayout.setVisibility(View.VISIBLE);
                        GSTLayout.setVisibility(View.VISIBLE);
                        details_item_name.setText(Item_Name);
                        total_price_details.setText(price_add);
                        GSTTv.setText(gst_type);
                        gsttaxTv.setText(gst_tax);
                        // The charge row is shown only when the string is not exactly "0", so a
                        // value like "0.00" still shows it. Otherwise the row is hidden.
                        if (!deliveryCharge.equals("0")) {
                            deliveryChargeLayout.setVisibility(View.VISIBLE);
                            deliveryChargeTv.setText(deliveryCharge);
                        } else {
                            deliveryChargeLayout.setVisibility(View.GONE);
                        }
                        // The packaging and commission rows are only ever made visible here, so a
                        // later response with an empty value leaves them as the previous response
                        // set them.
                        if (!packaging_charge.equals("")) {
                            packingChargeLayout.setVisibility(View.VISIBLE);
                            packingyChargeTv.setText(packaging_charge);
                        }

                        if (!order_commission_text.equals("")) {
                            commissionTvv.setVisibility(View.VISIBLE);
                            commissionTvv.setText(order_commission_text);
                            viewTv.setVisibility(View.VISIBLE);
                        }

                        // Delivery charge and GST must be numeric, and an empty packaging charge
                        // counts as 0. An empty or missing required one throws, and
                        // the catch below leaves the previous total, labels and stored preferences
                        // as they were.
                        deliveryChargeRs = Double.parseDouble(deliveryCharge);
                        gst_taxRs = Double.parseDouble(gst_tax);
                        packaging_chargeRs = packaging_charge.equals("") ? 0 : Double.parseDouble(packaging_charge);

                        // Worked example: subtotal 200, delivery 30, discount 20, packaging 10,
                        // GST 9.5 and extra 15 give 200 + 30 − 20 + 10 + 9.5 + 15 = 244.5,
                        // formatted as "244.50" with the default locale's decimal separator.
                        answer = myNum + deliveryChargeRs - discount + packaging_chargeRs + gst_taxRs + extra_item_priceRs;
                        String totalamount = String.format("%.02f", answer);
                        grand_total.setText("" + totalamount);
                        place_order_rs.setText("Place Order (" + totalamount + ")");
                        // The total, GST and packaging charge are saved to preferences under
                        // "Answer", "gst" and "packingcharge".
                        PreferenceConnector.writeString(CloudKitchenDetail.this, "Answer", totalamount);
                        PreferenceConnector.writeString(CloudKitchenDetail.this, "gst", gst_tax);
                        PreferenceConnector.writeString(CloudKitchenDetail.this, "packingcharge", packaging_charge);

                    } else {
                        // On a non-success reply, the delivery row is hidden and the total is
                        // recomputed from charge values kept from the last successful reply (or
                        // 0). Only the order button label changes; grand_total keeps its old text.
                        deliveryChargeLayout.setVisibility(View.GONE);
                        details_item_name.setText(Item_Name);
                        total_price_details.setText(price_add);
                        answer = myNum + deliveryChargeRs - discount + gst_taxRs + packaging_chargeRs + extra_item_priceRs;
                        String totalamount = String.format("%.02f", answer);
                        place_order_rs.setText("Place Order (" + totalamount + ")");

                        new SweetAlertDialog(CloudKitchenDetail.this, SweetAlertDialog.ERROR_TYPE)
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
                // A network failure replaces the error text that a later order tap will show, but
                // message keeps its last value from an earlier response.
                CloudKitchenDetail.this.error = "Unable to get delivery charge, please try again";
                new SweetAlertDialog(CloudKitchenDetail.this, SweetAlertDialog.ERROR_TYPE)
                        .setContentText(CloudKitchenDetail.this.error)
                        .setConfirmText("ok")
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map params = new HashMap<>();
                params.put("price", "" + subtotal);
                params.put("res_id", "" + String.valueOf(resIdArray));
                params.put("total_price", "" + String.valueOf(subTotalArray));
                params.put("delivery_area", PreferenceConnector.readString(CloudKitchenDetail.this, "Address", ""));
                params.put("user_id", PreferenceConnector.readString(CloudKitchenDetail.this, "id", ""));
                params.put("delivery_lat", "" + latitude);
                params.put("delivery_lng", "" + longitude);
                return params;
            }

        };
        // Requests go on the app-wide Volley queue, so several quote calls can be in flight at
        // once.
        VolleySingleton.getInstance(this).addToRequestQueue(multiPartRequest);
    }

    /**
     * Sets up the Places SDK once with the key from resources, then opens full-screen autocomplete
     * for the country code "IN", asking for id, name, address and coordinates. Any exception is
     * swallowed, so a failed launch leaves the row disabled until the 8-second timer turns it back
     * on.
     */
    private void openAutocompleteActivity() {
        try {

            if (!Places.isInitialized()) {
                Places.initialize(CloudKitchenDetail.this, getResources().getString(R.string.map_id));
            }
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields).setCountry("IN").build(this);
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        } catch (Exception e) {

        }

    }

}
