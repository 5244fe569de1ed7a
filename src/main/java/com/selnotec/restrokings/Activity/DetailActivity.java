/*
 * Shows a checkout summary for a cart: the items in a list, the subtotal, and rows for GST,
 * delivery, packing, promo discount and an extra item, with a grand total. setUpUI reads the cart
 * arrays and address parts from the launching Intent and the totals and promo values from
 * PreferenceConnector. It then calls deliveryChargeApi, whose server reply fills the charge rows
 * and computes the grand total. Fields such as message, gst_tax, discount and myNum are shared by
 * setup, the reply callback and onClick, and the order button proceeds only after a reply has set
 * message to "success". The address, promo and order paths forward the same cart extras to the
 * next screens.
 */
package com.selnotec.restrokings.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.YourCardAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.paytm.pgsdk.easypay.manager.PaytmAssist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Serves as the click listener for the order, promo and address rows, which onClick tells apart by
 * view id.
 */
public class DetailActivity extends AppCompatActivity implements View.OnClickListener {
    private ActionBar actionBar;
    private Toolbar toolbar;
    private TextView disTv, subtotalTvv, deliverychargeTv, grandTv, noteTvvvv, tapTvv;
    private TextView total_price_details, total_price123, grand_total, quantity_add_no, place_order_rs, cosmobileno, details_item_name;
    private LinearLayout promocodeLayout, deliveryChargeLayout, addressChangeLayout;
    private FrameLayout orderLayout;
    private LinearLayout discountLayout;

    private LinearLayout ExtraLayout;
    private TextView ExtraItemTv, ExtrarsTv;
    private ImageView cancelImageIv;
    private LinearLayout GSTLayout, packingChargeLayout;
    private TextView GSTTv, gsttaxTv, packingchargeTv, packingyChargeTv;

    private TextView discountTv, deliveryChargeTv, personalTV, numTv;
    private TextView addresstv, nearByLandmarktv, compAdresstv;
    private EditText guestHouseNoET;
    /**
     * PromoRs holds the promo discount amount as text. It is parsed into discount and forwarded to
     * the payment screens as the "discount" extra.
     */
    private String PromoCode, PromoRs = "", deliveryCharge, packaging_charge;
    /**
     * Numeric forms of each charge that are summed into answer. Each starts at 0, so a charge the
     * server has not yet reported adds nothing to the total.
     */
    private double discount = 0, deliveryChargeRs = 0, gst_taxRs = 0, packaging_chargeRs = 0, extra_item_priceRs = 0;
    private TextView promocodeTvv, changeTv, applyTv, cardTvv, deliveryTv;
    private TextView promocodeTv;
    /**
     * gst_tax starts as "", which keeps the order button inert until a successful reply replaces
     * it. subtotal is shown on screen and also sent to the server as "price".
     */
    private String quantity_add, mobile_no, Item_Name, price_add, currentAddress, gst_tax = "", gst_type, subtotal, extra_item_price = "", extra_item_name = "";
    private String compAddress, nearByAddress;
    private String address;
    private Bundle bundle;
    /**
     * Base amount of the grand total, parsed from the "Grand_total_bill" preference. It stays 0
     * when that text is not a number.
     */
    private double myNum;
    /**
     * latitude and longitude are parsed from stored preference strings before each charge request
     * and sent as delivery_lat and delivery_lng.
     */
    private double longitude;
    private double latitude;
    private RecyclerView yourCartItemRecycler;
    /**
     * Replaced by the Intent's parcelable list during setup and forwarded unchanged to the address
     * and promo screens.
     */
    private ArrayList<CartItemModelData> cartItemList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> dishItemList = new ArrayList<>();
    private String BOOLEAN_VALUE;
    /**
     * The grand total from the latest reply. It is formatted to two decimals for display and
     * storage.
     */
    private double answer;
    /**
     * message is "" until the first reply arrives, and onClick checks it before allowing an order.
     * Resturent_ID is sent to the server as res_id.
     */
    private String message = "", Resturent_ID;
    private int REQUEST_CODE_AUTOCOMPLETE = 10;
    private int REQUEST_CHECK_SETTINGS = 11;
    /**
     * Parallel string lists taken from the launching Intent. They are passed on unchanged to every
     * screen this one starts.
     */
    private ArrayList<String> cartItemArraylist, itemCodeArray, itemQTYArray, subTotalArray;
    /**
     * Must match the check in onActivityResult so that the autocomplete result is recognised.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Holds the server's "error" text, shown in the alert when a reply is not "success".
     */
    private String error = "";
    private YourCardAdapter adapter;
    private RecyclerView collectionlistview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before setUpUI looks up its views, or every findViewById there
        // would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Registering the toolbar here is what lets setupActionBar later get a non-null action bar
        // from getSupportActionBar.
        setSupportActionBar(toolbar);
        // request a garbage collection
        System.gc();
        setUpUI();
        setupActionBar();
        // The toolbar's navigation arrow behaves the same as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads the Intent extras and stored preferences, binds and styles the views, shows any saved
     * promo and extra item, and requests the charges.
     */
    public void setUpUI() {

        // Any exception in this block ends setup at that point without a message, so views bound
        // later keep their layout defaults and listeners further down are never attached.
        try {

            Intent intent = getIntent();
            if (intent != null) {
                // The empty lists are replaced on the following lines by the Intent's lists, which
                // are null when the extra is missing.
                cartItemArraylist = new ArrayList<>();
                itemCodeArray = new ArrayList<>();
                itemQTYArray = new ArrayList<>();
                subTotalArray = new ArrayList<>();
                cartItemArraylist = intent.getStringArrayListExtra("cartItemArray");
                itemCodeArray = intent.getStringArrayListExtra("itemCodeArray");
                itemQTYArray = intent.getStringArrayListExtra("itemQTYArray");
                subTotalArray = intent.getStringArrayListExtra("subTotalArray");

                // getExtras() is dereferenced directly here. An Intent with no extras throws at
                // this point, and the outer catch then stops the rest of setup.
                extra_item_price = getIntent().getExtras().getString("extra_item_price");
                extra_item_name = getIntent().getExtras().getString("extra_item_name");
                address = getIntent().getExtras().getString("address");
                compAddress = getIntent().getExtras().getString("compAddress");
                nearByAddress = getIntent().getExtras().getString("nearByAddress");

            }

            bundle = getIntent().getExtras();
            if (bundle != null) {
                cartItemList = bundle.getParcelableArrayList("cartItemList");
                Log.e("cartItemList", "" + cartItemList.size());
            }
            // The cart list is shown through a locally created adapter.
            collectionlistview = findViewById(R.id.recyclerview_item_select);
            YourCardAdapter adapter = new YourCardAdapter(DetailActivity.this, cartItemList);
            LinearLayoutManager lsLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
            collectionlistview. setLayoutManager(lsLayoutManager);
            collectionlistview.setAdapter(adapter);
            adapter.notifyDataSetChanged();


            addresstv = findViewById(R.id.addresstv);
            promocodeLayout = findViewById(R.id.promocodeLayout);
            addressChangeLayout = findViewById(R.id.addressChangeLayout);
            discountLayout = findViewById(R.id.discountLayout);
            deliveryChargeLayout = findViewById(R.id.deliveryChargeLayout);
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
            packingChargeLayout = findViewById(R.id.packingChargeLayout);
            deliveryChargeLayout = findViewById(R.id.deliveryChargeLayout);
            packingchargeTv = findViewById(R.id.packingchargeTv);
            packingyChargeTv = findViewById(R.id.packingyChargeTv);
            ExtraLayout = findViewById(R.id.ExtraLayout);
            ExtraItemTv = findViewById(R.id.ExtraItemTv);
            ExtrarsTv = findViewById(R.id.ExtrarsTv);
            cancelImageIv = findViewById(R.id.cancelImageIv);
            compAdresstv = findViewById(R.id.compAdresstv);
            nearByLandmarktv = findViewById(R.id.nearByLandmarktv);
            // Two weights of the same font are loaded from assets: the light one for amounts and
            // secondary labels, the regular one for headings and the order button.
            Typeface book_font = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface medium_font = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            personalTV.setTypeface(medium_font);
            deliveryTv.setTypeface(medium_font);
            promocodeTv.setTypeface(medium_font);
            cardTvv.setTypeface(medium_font);
            subtotalTvv.setTypeface(book_font);
            deliverychargeTv.setTypeface(book_font);
            disTv.setTypeface(book_font);
            grandTv.setTypeface(medium_font);
            noteTvvvv.setTypeface(book_font);
            tapTvv.setTypeface(book_font);
            total_price123.setTypeface(book_font);
            total_price_details.setTypeface(book_font);
            grand_total.setTypeface(book_font);
            quantity_add_no.setTypeface(book_font);
            place_order_rs.setTypeface(medium_font);
            cosmobileno.setTypeface(book_font);
            details_item_name.setTypeface(book_font);
            promocodeTvv.setTypeface(book_font);
            discountTv.setTypeface(book_font);
            numTv.setTypeface(book_font);
            deliveryChargeTv.setTypeface(book_font);
            changeTv.setTypeface(book_font);
            applyTv.setTypeface(book_font);
            addresstv.setTypeface(book_font);
            GSTTv.setTypeface(book_font);
            ExtrarsTv.setTypeface(book_font);
            gsttaxTv.setTypeface(book_font);
            ExtraItemTv.setTypeface(book_font);
            packingchargeTv.setTypeface(book_font);
            packingyChargeTv.setTypeface(book_font);

            orderLayout.setOnClickListener(this);
            promocodeLayout.setOnClickListener(this);
            addressChangeLayout.setOnClickListener(this);
            // These keys are read with "" as the default, so a value that was never stored appears
            // as an empty string rather than null.
            quantity_add = PreferenceConnector.readString(this, "Quantity", "");
            Item_Name = PreferenceConnector.readString(this, "Item_Name", "");
            price_add = PreferenceConnector.readString(this, "Grand_total_bill", "");
            currentAddress = PreferenceConnector.readString(DetailActivity.this, "Address", "");
            mobile_no = PreferenceConnector.readString(this, "USER_MOBILE", "");
            subtotal = PreferenceConnector.readString(this, "price", "");
            Resturent_ID = PreferenceConnector.readString(this, "Resturent_ID", "");
            cosmobileno.setText(mobile_no);
            // The mobile number is read back trimmed from the view, so the stored value loses any
            // surrounding spaces.
            mobile_no = cosmobileno.getText().toString().trim();
            total_price123.setText("Rs " + subtotal);


            // The request is asynchronous, so totals are only computed in its callback; this call
            // just queues it.
            deliveryChargeApi();

            addresstv.setText(currentAddress);
            total_price_details.setText(price_add);
            try {
                // For example, "250.5" gives myNum 250.5, while "" or any other non-number leaves
                // myNum at its initial 0.
                myNum = Double.parseDouble(price_add);
            } catch (NumberFormatException e) {
            }
            quantity_add_no.setText("" + quantity_add);
            // The extras are read again so that cartItemList, dishItemList and the extra item
            // fields come from the same bundle.
            bundle = getIntent().getExtras();
            if (bundle != null) {
                cartItemList = bundle.getParcelableArrayList("cartItemList");

                dishItemList = bundle.getParcelableArrayList("dishItemList");
                BOOLEAN_VALUE = bundle.getString("BOOLEAN_VALUE");
                extra_item_price = getIntent().getExtras().getString("extra_item_price");
                extra_item_name = getIntent().getExtras().getString("extra_item_name");

            }


            // Shows the stored total until a successful reply replaces it with the "Place Order
            // (…)" label.
            place_order_rs.setText(price_add);

            PromoCode = PreferenceConnector.readString(this, "PromoCode", "");
            PromoRs = PreferenceConnector.readString(this, "PromoRs", "");
            // A stored promo amount restores the discount row and the cancel icon. When there is
            // no amount, both promo keys are cleared so a code without an amount is not kept.
            if (!PromoRs.equals("")) {
                promocodeTvv.setText(PromoCode);
                discountLayout.setVisibility(View.VISIBLE);
                cancelImageIv.setVisibility(View.VISIBLE);
                discountTv.setText(PromoRs);
                if (!PromoRs.equals("")) {

                    // A PromoRs of "50" gives a discount of 50.0, which is subtracted in the grand
                    // total. Text that is not a number throws, and the outer catch then ends
                    // setup.
                    discount = Double.parseDouble(PromoRs);
                }


            } else {

                discountLayout.setVisibility(View.GONE);
                cancelImageIv.setVisibility(View.GONE);
                PreferenceConnector.writeString(DetailActivity.this, "PromoCode", "");
                PreferenceConnector.writeString(DetailActivity.this, "PromoRs", "");
            }

            // The extra item row appears only when a name was passed. Its price is added to the
            // total, and the label shows the promo code in parentheses.
            if (extra_item_name != null && !extra_item_name.equals("")) {
                ExtraLayout.setVisibility(View.VISIBLE);
                extra_item_priceRs = Double.parseDouble(extra_item_price);
                ExtraItemTv.setText(extra_item_name + "( " + PromoCode + ")");
                ExtrarsTv.setText(extra_item_price);
            } else {
                ExtraLayout.setVisibility(View.GONE);
            }


            // The cancel icon asks for confirmation before the promo and extra item are removed.
            cancelImageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(DetailActivity.this, SweetAlertDialog.WARNING_TYPE);
                    pDialog.setTitleText("Are you sure?!");
                    pDialog.setContentText("Do you want to remove promocode");
                    pDialog.setConfirmText("Yes");
                    pDialog.setCancelText("No");
                    pDialog.setCustomImage(R.drawable.logo);
                    pDialog.showCancelButton(true);
                    pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();

                            // Removing the promo zeroes the discount and the extra item's price
                            // and clears both stored promo keys. It then asks the server again so
                            // the total is recomputed without them.
                            discount = 0;
                            extra_item_priceRs = 0;
                            discountLayout.setVisibility(View.GONE);
                            cancelImageIv.setVisibility(View.GONE);
                            ExtraLayout.setVisibility(View.GONE);
                            promocodeTvv.setText("Have a promo code ? Enter it here.");
                            PreferenceConnector.writeString(DetailActivity.this, "PromoCode", "");
                            PreferenceConnector.writeString(DetailActivity.this, "PromoRs", "");
                            deliveryChargeApi();


                        }
                    });
                    pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Choosing "No" closes the dialog and changes nothing.
                            sweetAlertDialog.cancel();

                        }
                    });

                    pDialog.show();
                }
            });

            // A second request is queued. Each reply overwrites the same fields and views, so the
            // screen shows whichever reply is handled last.
            deliveryChargeApi();
            // The passed address parts fill their fields only when they are non-empty; otherwise
            // the fields keep their layout text.
            if (!compAddress.equals("")) {
                compAdresstv.setText(compAddress);
            }
            if (!nearByAddress.equals("")) {
                nearByLandmarktv.setText(nearByAddress);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addressChangeLayout:
                // The row is disabled for 8000 ms so that repeated taps cannot start the map
                // screen several times. A Handler on the main thread re-enables it.
                addressChangeLayout.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addressChangeLayout.setClickable(true);
                    }
                }, 8000);

                // Forwards all cart data. The "address" extra carries the stored preference
                // address, not the one that came in with this screen's Intent.
                Intent intent123 = new Intent(this, MapLocationActivity.class);
                intent123.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                intent123.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                intent123.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                intent123.putStringArrayListExtra("subTotalArray", subTotalArray);

                intent123.putExtra("extra_item_price", extra_item_price);
                intent123.putExtra("extra_item_name", extra_item_name);
                intent123.putExtra("address", currentAddress);
                intent123.putExtra("compAddress", compAddress);
                intent123.putExtra("nearByAddress", nearByAddress);
                intent123.putParcelableArrayListExtra("cartItemList", cartItemList);
                startActivity(intent123);

                break;
            case R.id.promocodeLayout:

                // Passes the promo screen the same extras as the map screen, so either path can
                // rebuild this screen with its cart intact.
                Intent intent = new Intent(DetailActivity.this, PromocodeActivity.class);
                intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                intent.putStringArrayListExtra("subTotalArray", subTotalArray);

                intent.putExtra("extra_item_price", extra_item_price);
                intent.putExtra("extra_item_name", extra_item_name);
                intent.putExtra("address", currentAddress);
                intent.putExtra("compAddress", compAddress);
                intent.putExtra("nearByAddress", nearByAddress);

                intent.putParcelableArrayListExtra("cartItemList", cartItemList);
                startActivity(intent);
                break;
            case R.id.orderLayout:

                // The complete address and landmark the customer typed are read at tap time and go
                // to the next screen.
                compAddress = compAdresstv.getText().toString();
                nearByAddress = nearByLandmarktv.getText().toString();

                // Connectivity is checked before anything else. When offline, the tap only shows
                // the alert below.
                if (NetworkAvailablity.chkStatus(DetailActivity.this)) {
                    // The order button acts only after the last delivery-charge response reported
                    // "success". It then also requires a non-empty gst_tax (a success reply
                    // always leaves one) before showing the guest-house dialog. In every other
                    // case the tap has no visible effect.
                    if (message.equalsIgnoreCase("success")) {

                        if (!gst_tax.equalsIgnoreCase("")) {
                            // The dialog cannot be closed by touching outside it, so the customer
                            // has to choose scanning or skipping.
                            final Dialog dialog = new Dialog(DetailActivity.this);
                            dialog.setContentView(R.layout.guest_house);
                            dialog.setCanceledOnTouchOutside(false);
                            ImageView scanIv = (ImageView) dialog.findViewById(R.id.scanIv);
                            Button skipButton = (Button) dialog.findViewById(R.id.skipButton);
                            scanIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The scan path passes the delivery charge and promo discount
                                    // along. The task-clearing flags together with finish() leave
                                    // the scanner as the new root of the task, so back does not
                                    // return here.
                                    Intent intent = new Intent(DetailActivity.this, ScannedBarcodeActivity.class);
                                    intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                                    intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                                    intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                                    intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                                    intent.putExtra("address", currentAddress);
                                    intent.putExtra("delivery_charge", deliveryCharge);
                                    intent.putExtra("discount", PromoRs);
                                    intent.putExtra("compAddress", compAddress);
                                    intent.putExtra("nearByAddress", nearByAddress);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(intent);
                                    finish();
                                }
                            });
                            skipButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The skip path goes straight to payment with the same extras
                                    // plus an empty "intentData".
                                    Intent intent = new Intent(DetailActivity.this, PaymentActivity.class);
                                    intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                                    intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                                    intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                                    intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                                    intent.putExtra("address", currentAddress);
                                    intent.putExtra("delivery_charge", deliveryCharge);
                                    intent.putExtra("discount", PromoRs);
                                    intent.putExtra("compAddress", compAddress);
                                    intent.putExtra("nearByAddress", nearByAddress);
                                    intent.putExtra("intentData", "");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(intent);
                                    finish();
                                }
                            });
                            dialog.show();
                        }


                    }
                } else {
                    // Shown instead of the order dialog when no connection is found.
                    SweetAlertDialog pDialog = new SweetAlertDialog(DetailActivity.this);
                    pDialog.setTitleText("Alert!");
                    pDialog.setContentText("Please check your internet connection");
                    pDialog.show();
                }

            // The order case has no break of its own and ends here, which changes nothing because
            // this case only breaks.
            default:
                break;
        }

    }

    /**
     * Sends the subtotal, restaurant and saved location to the server. On response it updates the
     * charge rows, the grand total and the saved totals. A network error shows an alert, and the
     * previous total remains.
     */
    public void deliveryChargeApi() {
        // An empty or non-numeric stored latitude makes parseDouble throw before any request is
        // queued. The same holds for longitude.
        String latitude_ = PreferenceConnector.readString(this, "latitude", "");
        latitude = Double.parseDouble(latitude_);

        String longitude_ = PreferenceConnector.readString(this, "longitude", "");
        longitude = Double.parseDouble(longitude_);

        // POSTs a multipart form to the delivery-charge endpoint; the outcome arrives in one of
        // the two listeners below.
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "get_delivery_charge_new",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Decodes the body with the platform's default charset before parsing it
                        // as JSON.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject obj = new JSONObject(resultResponse);
                            // optString returns "" for a missing key, so a reply without "message"
                            // takes the failure branch.
                            message = obj.optString("message");
                            error = obj.optString("error");
                            deliveryCharge = obj.optString("data");
                            packaging_charge = obj.optString("packaging_charge");
                            gst_tax = obj.optString("gst_tax");
                            gst_type = obj.optString("gst_type");


                            if (message.equals("success")) {
                                orderLayout.setVisibility(View.VISIBLE);

                                details_item_name.setText(Item_Name);
                                total_price_details.setText(price_add);

                                // GST is treated as zero and hidden when the server sends "0" or
                                // omits it, and an omitted value is then held as "0". This is the
                                // only charge where an empty value is handled.
                                if (gst_tax.equals("0") || gst_tax.equals("")) {
                                    gst_tax = "0";
                                    GSTLayout.setVisibility(View.GONE);
                                    gst_taxRs = 0;
                                } else {
                                    GSTTv.setText(gst_type);
                                    gsttaxTv.setText(gst_tax);
                                    GSTLayout.setVisibility(View.VISIBLE);
                                    gst_taxRs = Double.parseDouble(gst_tax);


                                }
                                // A delivery charge of "0" hides its row and counts as 0; any
                                // other value is parsed and shown.
                                if (!deliveryCharge.equals("0")) {
                                    deliveryChargeLayout.setVisibility(View.VISIBLE);
                                    deliveryChargeTv.setText(deliveryCharge);
                                    deliveryChargeRs = Double.parseDouble(deliveryCharge);

                                } else {
                                    deliveryChargeLayout.setVisibility(View.GONE);
                                    deliveryChargeRs = 0;
                                }

                                // Packing follows the same rule: "0" hides the row, and any other
                                // value is parsed and added.
                                if (!packaging_charge.equals("0")) {
                                    packingChargeLayout.setVisibility(View.VISIBLE);
                                    packingyChargeTv.setText(packaging_charge);
                                    packaging_chargeRs = Double.parseDouble(packaging_charge);
                                } else {
                                    packingChargeLayout.setVisibility(View.GONE);
                                    packaging_chargeRs = 0;
                                }

                                // For example, myNum 250 + delivery 30 − discount 50 + packing 10
                                // + GST 12.5 + extra 0 gives 252.5, which is shown as "252.50".
                                answer = myNum + deliveryChargeRs - discount + packaging_chargeRs + gst_taxRs + extra_item_priceRs;

                                // String.format uses the device's default locale, so the decimal
                                // separator depends on device settings.
                                String converted = String.format("%.02f", answer);
                                grand_total.setText("" + converted);
                                place_order_rs.setText("Place Order (" + converted + ")");

                                // The formatted total and the raw GST and packing strings are
                                // stored under "Answer", "gst" and "packingcharge".
                                PreferenceConnector.writeString(DetailActivity.this, "Answer", converted);
                                PreferenceConnector.writeString(DetailActivity.this, "gst", gst_tax);
                                PreferenceConnector.writeString(DetailActivity.this, "packingcharge", packaging_charge);

                            } else {
                                // Only the delivery row is hidden; deliveryChargeRs keeps its last
                                // value, so the recomputed total still includes earlier charges.
                                // Only the button label is updated, not grand_total.
                                deliveryChargeLayout.setVisibility(View.GONE);
                                details_item_name.setText(Item_Name);
                                total_price_details.setText(price_add);

                                answer = myNum + deliveryChargeRs - discount + gst_taxRs + packaging_chargeRs + extra_item_priceRs;

                                String totalPriceCon = String.format("%.02f", answer);
                                place_order_rs.setText("Place Order (" + totalPriceCon + ")");
                                // Shows the server's error text, with a single button that closes
                                // the alert.
                                SweetAlertDialog pDialog = new SweetAlertDialog(DetailActivity.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setContentText(error);
                                pDialog.setConfirmText("ok");
                                pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                });
                                pDialog.show();
                            }

                        } catch (Exception e) {
                            // A reply that is not valid JSON is only logged, so the fields and
                            // views keep their earlier values.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure shows this alert and leaves every total and field as
                        // it was.
                        SweetAlertDialog pDialog = new SweetAlertDialog(DetailActivity.this, SweetAlertDialog.ERROR_TYPE);
                        pDialog.setContentText("Unable to get delivery charge, please try again");
                        pDialog.setConfirmText("ok");
                        pDialog.show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("price", "" + subtotal);
                params.put("res_id", "" + Resturent_ID);
                params.put("delivery_lat", "" + latitude);
                params.put("delivery_lng", "" + longitude);
                params.put("delivery_area", PreferenceConnector.readString(DetailActivity.this, "Address", ""));
                params.put("order_type", PreferenceConnector.readString(DetailActivity.this, "order_type", ""));
                // These writes store whatever gst_tax and packaging_charge hold when the body is
                // built, meaning values from an earlier reply or their initial values.
                PreferenceConnector.writeString(DetailActivity.this, "gst", gst_tax);
                PreferenceConnector.writeString(DetailActivity.this, "packingcharge", packaging_charge);
                return params;
            }
        };

        // The request is queued through the shared singleton queue instead of one created per
        // screen.
        VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);

    }

    /**
     * Opens the full-screen place picker. Any failure, including Places initialisation, is caught
     * without a message.
     */
    private void openAutocompleteActivity() {
        try {
            // Set the fields to specify which types of place data to
            // return after the user has made a selection.
            if (!Places.isInitialized()) {
                // Places is initialised only once per process, using the key stored in string
                // resources.
                Places.initialize(this, getResources().getString(R.string.map_id));
            }

            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                    .setCountry("IN") //India
                    .build(this);
            // The chosen place comes back to onActivityResult under AUTOCOMPLETE_REQUEST_CODE.
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        } catch (Exception e) {

        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the place picker are handled here; any other request code is ignored.
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Address and coordinates can be read from the place because the picker asked for
                // the ADDRESS and LAT_LNG fields.
                Place place = Autocomplete.getPlaceFromIntent(data);

                String pickedAddress = place.getAddress();
                addresstv.setText(pickedAddress);
                LatLng latLng = place.getLatLng();

                latitude = latLng.latitude;
                longitude = latLng.longitude;
                // The address is stored with this activity's context, while the coordinates are
                // stored with the context from PaytmAssist.
                PreferenceConnector.writeString(DetailActivity.this, "Address", pickedAddress + "");
                PreferenceConnector.writeString(PaytmAssist.getContext(), "latitude", latitude + "");
                PreferenceConnector.writeString(PaytmAssist.getContext(), "longitude", longitude + "");


                // deliveryChargeApi parses the coordinates from the stored strings and overwrites
                // these fields, so the written values are the ones sent.
                if (NetworkAvailablity.chkStatus(DetailActivity.this)) {
                    deliveryChargeApi();

                } else {
                    SweetAlertDialog pDialog = new SweetAlertDialog(DetailActivity.this);
                    pDialog.setTitleText("Alert!");
                    pDialog.setContentText("Please check your internet connection");
                    pDialog.show();
                }


            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Autocomplete.getStatusFromIntent(data);
            }
        }


    }


    /**
     * Styles the status bar and replaces the action bar title with a custom view.
     */
    private void setupActionBar() {

        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));

            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        // Not null here because onCreate registered the toolbar with setSupportActionBar before
        // calling this method.
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);

        // This clears the title flag that was enabled just above, so the only title shown is the
        // one in the custom view.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent, and setCustomView then applies the match-parent
        // params so it fills the bar.
        View v = inflater.inflate(R.layout.title_bar_view, null);
        final TextView titleTxt = (TextView) v.findViewById(R.id.title_txt);
        titleTxt.setText("Tasty Table");
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        titleTxt.setTypeface(myTypeface);
        actionBar.setCustomView(v, layoutParams);
    }

    /**
     * Uses the default back behaviour; the toolbar arrow also routes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
