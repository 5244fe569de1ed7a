/*
 * Payment-choice screen that turns the cart extras from its Intent and the checkout values saved
 * in preferences into a server order. It then settles that order by cash on delivery, wallet,
 * CCAvenue, Paytm or Razorpay. Every option except cash on delivery posts the same form to
 * order_detail_submit_new, with a different payment_mode, and stores the returned order_id under
 * Order_number before handing off to its next step; cash on delivery ends after that post. The
 * wallet path loads the balance at start-up, asks the server for an OTP, compares it with what the
 * user types, creates the order and then calls pay_from_wallet. Paytm and Razorpay report back
 * through callbacks on this activity, which forward the result to the server and, on success,
 * clear the stored checkout keys and return to BottomNavigation. Fields such as order_id, orderId,
 * userid and status are written by one step and read by a later request, so the order of calls
 * matters.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Controller.AppController;
import com.selnotec.restrokings.Interface.JsonCallBack;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.LoadingBar;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.constants.ProgressBarHandler;
import com.selnotec.restrokings.utility.ServiceUtility;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Acts as its own click listener for the payment rows, as the Paytm transaction callback and as
 * the Razorpay result listener, so gateway results arrive on this same instance and can read the
 * fields set earlier in the flow.
 */
public class EventPayment extends AppCompatActivity implements View.OnClickListener, PaytmPaymentTransactionCallback , PaymentResultListener {

    /**
     * Wallet balance parsed from the wallet response. It stays 0 until that response arrives or if
     * it fails, so until then the wallet row treats any positive total as more than the balance.
     */
    private double current_Amt = 0;
    private EditText otpEtt;
    private BottomSheetDialog dialog;
    private Button verifyOtpbtn;
    /**
     * Raw balance text from the server, shown in balaceTv before being parsed into current_Amt.
     */
    private String current_balance;
    private TextView balaceTv;
    private LinearLayout paytmLayout,razorPayLayout;
    private LoadingBar loadingBar;
    private ImageView ccavenuue;
    private LinearLayout ccavenuueLayout, RestroLayout;
    private AppController appController;
    private ArrayList<String> cartItemArraylist, itemCodeArray, itemQTYArray;
    private ArrayList<String> subTotalArray;
    /**
     * Order total read from the "Answer" preference in onCreate. It is parsed as a double for both
     * the cash-on-delivery cap check and the wallet balance check.
     */
    private String Final_total;
    private TextView total_pay, text_cash_on;
    private LinearLayout codLayout;
    private ProgressBarHandler mProgressBarHandler;
    /**
     * Values from the launching Intent. address is sent as delivery_area, complete_address and
     * near_landmark; delivery_charge and discount are sent as given, and a missing extra becomes
     * the text "null" through string concatenation.
     */
    private String address = "",delivery_charge = "", discount = "";
    /**
     * Re-read from preferences at the start of each order-submit method, so each request carries
     * the values saved at the moment of the tap.
     */
    private String bae_id = "", bat_id = "";
    /**
     * Saved delivery coordinates. If the stored text does not parse, they keep the default 0.0 and
     * are sent as "0.0".
     */
    private double latitude, longitude;
    private ActionBar actionBar;
    private Toolbar toolbar;
    /**
     * Razorpay outcome, either "Authorized" or "Failed", set by the result callbacks.
     * razorpay_app_response reads it both when building the body and when deciding whether to show
     * the success dialog.
     */
    private String status;
    private String user_id;
    /**
     * order_id and ord_id come from the last element of the order-submit response's data array.
     * order_id is stored as Order_number and sent by pay_from_wallet.
     */
    private String userid, order_id, ord_id;
    private TextView wallets;

    /**
     * CCAvenue settings that CCAvenuesetUpUi trims and passes to WebViewActivity2. Access code,
     * merchant id, currency and amount must be non-empty there, or a toast appears instead. The
     * three URLs are built from WebServiceDetails.SITE_URL when the activity object is created.
     */
    String accessCode = "YOUR_CCAVENUE_ACCESS_CODE";
    String merchantId = "YOUR_CCAVENUE_MERCHANT_ID";
    String currency = "INR";
    String amount = "";
    String orderId;
    String redirectUrl = WebServiceDetails.SITE_URL + "api_restaurant/order_ccAvenue_response";
    String cancelUrl = WebServiceDetails.SITE_URL + "api_restaurant/cancel_ccAvenue_response";
    String rsaKeyUrl = WebServiceDetails.SITE_URL + "PHP/GetRSA.php";


    /**
     * Checksum data returned by the paytm_checksum call in PaytmPayment and read by PayTmOnline,
     * so PayTmOnline depends on that response having been parsed first.
     */
    private String USER_MOBILE, PAYTM_CHECHSUM,TXN_AMOUNT;
    private String EMAIL;
    /**
     * Copies of the Paytm transaction response made in onTransactionResponse, which
     * paytm_app_responseAPI then posts under the same key names.
     */
    String ORDERID,MID,TXNAMOUNT,CHECKSUMHASH,RESPCODE,TXNID,BANKTXNID,TXNDATE,STATUS,GATEWAYNAME,BANKNAME,PAYMENTMODE,CURRENCY,RESPMSG;
    private String PAYTM_CALL_BACK_URL,PAYTM_ORDER_ID;
    /**
     * Static, so these values outlive a single activity instance. PaytmPayment overwrites them on
     * each checksum response; PAYTM_CUSTOMER_ID is also sent as reg_id when the Paytm result is
     * reported.
     */
    public static String PAYTM_MERCHANT_ID;
    public static String PAYTM_CUSTOMER_ID;
    public static String PAYTM_MERCHANT_kEY;
    public static String INDUSTRY_TYPE_ID;
    public static String PAYTM_CHANNEL_ID;
    public static String THEME = "merchant";
    public static String WEBSITE;
    /**
     * Form pairs sent to AppController.callApi for the checksum request; rebuilt on each
     * PaytmPayment call.
     */
    private ArrayList<NameValuePair> params;

    private  int randomInt = 0;
    /**
     * Holds the Razorpay payment id on success or the error description on failure; either way it
     * is sent as razorpay_payment_id.
     */
    private  String razorpayPaymentID1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the toolbar and the payment rows, starts the wallet balance request and reads
        // the cart data and saved total that the order requests send later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patymentoption);
        // System.gc only suggests a collection; the runtime is free to ignore it.
        System.gc();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, because setupActionBar reads getSupportActionBar and
        // would get no bar without it.
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Catches and logs any setup failure, so the screen still opens with whatever views were
        // bound. This try does not cover the click listeners, which run later.
        try {
            mProgressBarHandler = new ProgressBarHandler(this);
            appController = new AppController(this);
            loadingBar = new LoadingBar(this);

            text_cash_on = findViewById(R.id.text_cash_on);
            total_pay = findViewById(R.id.total_pay);
            codLayout = findViewById(R.id.codLayout);
            wallets = findViewById(R.id.wallets);
            ccavenuue = findViewById(R.id.ccavenuue);
            ccavenuueLayout = findViewById(R.id.ccavenuueLayout);
            RestroLayout = findViewById(R.id.RestroLayout);
            balaceTv = findViewById(R.id.balaceTv);
            paytmLayout = findViewById(R.id.paytmLayout);
            razorPayLayout = findViewById(R.id.razorPayLayout);

            // The four rows go through this activity's onClick switch. The cash-on-delivery row
            // gets its own listener below.
            ccavenuueLayout.setOnClickListener(this);
            RestroLayout.setOnClickListener(this);
            paytmLayout.setOnClickListener(this);
            razorPayLayout.setOnClickListener(this);

            // Starts the balance request early so current_Amt is likely filled before the user
            // taps the wallet row. Offline, only the alert shows and current_Amt stays 0.
            if (NetworkAvailablity.chkStatus(EventPayment.this)) {
                Availabel_balance_wallet();
            }else {
                new SweetAlertDialog(EventPayment.this)
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }

            Intent intent = getIntent();
            if (intent != null) {
                // These empty lists are replaced on the next lines by the Intent extras;
                // getStringArrayListExtra returns null for a missing key, so a list can end up
                // null.
                cartItemArraylist = new ArrayList<>();
                subTotalArray = new ArrayList<>();
                itemCodeArray = new ArrayList<>();
                itemQTYArray = new ArrayList<>();

                cartItemArraylist = intent.getStringArrayListExtra("cartItemArray");
                address = intent.getStringExtra("address");
                delivery_charge = intent.getStringExtra("delivery_charge");
                discount = intent.getStringExtra("discount");
                subTotalArray = intent.getStringArrayListExtra("subTotalArray");
                itemCodeArray = intent.getStringArrayListExtra("itemCodeArray");
                itemQTYArray = intent.getStringArrayListExtra("itemQTYArray");

                // The Poppins Light font is loaded from assets and applied to the four labels;
                // this happens only inside the intent check.
                Typeface poppin_light = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
                total_pay.setTypeface(poppin_light);
                text_cash_on.setTypeface(poppin_light);
                wallets.setTypeface(poppin_light);
                balaceTv.setTypeface(poppin_light);
            }
            // The total comes from the "Answer" preference, not the Intent, and is the same key
            // sent as total_price in every order request.
            Final_total = PreferenceConnector.readString(EventPayment.this, "Answer", "");
            try {
                // Both coordinates share one try, so if latitude fails to parse, longitude is not
                // read. An empty stored value throws NumberFormatException, which is caught and
                // logged, leaving both at 0.0.
                latitude = Double.parseDouble(PreferenceConnector.readString(EventPayment.this, "latitude", ""));
                longitude = Double.parseDouble(PreferenceConnector.readString(EventPayment.this, "longitude", ""));
            } catch (NumberFormatException e) {
                Log.e("EventPayment", "Saved location could not be read", e);
            }
            total_pay.setText(Final_total);

            codLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cash on delivery is allowed only up to the stored max_cod_amt. For example,
                    // a cap of "500" and a total of "480.50" places the order, a total of exactly
                    // "500" also passes because the check is <=, and "520" shows the warning with
                    // the cap.
                    if (NetworkAvailablity.chkStatus(EventPayment.this)) {
                        String max_cod_amt = PreferenceConnector.readString(EventPayment.this, "max_cod_amt", "");
                        Double max_cod = Double.parseDouble(max_cod_amt);
                        if (Double.parseDouble(Final_total) <= max_cod) {
                            // Cash on delivery needs no gateway step, so the order post is the
                            // whole payment.
                            OrderDetailsSubmitted();
                        } else {
                            new SweetAlertDialog(EventPayment.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("COD")
                                    .setContentText("Max order Rs " + max_cod_amt)
                                    .setConfirmText("ok")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();

                                        }
                                    }).show();
                        }
                    } else {
                        new SweetAlertDialog(EventPayment.this)
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }
                }

            });

        } catch (Exception e) {
            Log.e("EventPayment", "Screen setup failed", e);
        }
    }

    /**
     * Posts the cash-on-delivery order. On success, a confirmation dialog's OK clears the checkout
     * preferences and returns to BottomNavigation; on a server error it shows the error text.
     */
    private void OrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(this, "bae_id", "");
        bat_id = PreferenceConnector.readString(this, "bat_id", "");
        // Every outcome below dismisses this bar: success, server error, parse exception and
        // network error.
        loadingBar.show("please Wait");
        VolleyMultipartRequest imgExtrasImage = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "order_detail_submit_new",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body is decoded with the platform default charset before JSON
                        // parsing. optString returns "" for a missing key, so the equals checks do
                        // not see null.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                loadingBar.dismiss();
                                new SweetAlertDialog(EventPayment.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setContentText("Confirmation send on your mobile via SMS")
                                        .setConfirmText("ok")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                // Resets the stored checkout keys so the next order
                                                // starts without this booking, coupon, promo, apc_id
                                                // or extra charge. This runs only after the user
                                                // confirms the success dialog.
                                                PreferenceConnector.writeString(EventPayment.this, "order_type", "");
                                                PreferenceConnector.writeString(EventPayment.this, "bat_id", "");
                                                PreferenceConnector.writeString(EventPayment.this, "bae_id", "");
                                                PreferenceConnector.writeString(EventPayment.this, "CouponCode", "");
                                                PreferenceConnector.writeString(EventPayment.this, "PromoRs", "");
                                                PreferenceConnector.writeString(EventPayment.this, "CouponCode", "");
                                                PreferenceConnector.writeString(EventPayment.this, "PromoRs", "");
                                                PreferenceConnector.writeString(EventPayment.this, "apc_id", "");
                                                PreferenceConnector.writeString(EventPayment.this, "extra_charge_name", "");
                                                PreferenceConnector.writeString(EventPayment.this, "extra_charge", "");
                                                Intent intent = new Intent(EventPayment.this, BottomNavigation.class);
                                                // Opens BottomNavigation with clear-top and
                                                // single-top flags; finish() then closes this screen
                                                // so Back does not lead to the placed order.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }).show();
                            } else {
                                loadingBar.dismiss();
                                new SweetAlertDialog(EventPayment.this, SweetAlertDialog.ERROR_TYPE)
                                        .setContentText(error)
                                        .setConfirmText("ok")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        }).show();
                            }
                        } catch (Exception e) {
                            // A malformed body is only logged, and the loading bar is hidden so
                            // the screen stays usable.
                            e.printStackTrace();
                            loadingBar.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingBar.dismiss();
                        Toast.makeText(EventPayment.this, "Unable to place order, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("bae_id", bae_id + "");
                map.put("bat_id", bat_id + "");
                // bac_id is always sent empty from this screen.
                map.put("bac_id", "");
                map.put("order_type", PreferenceConnector.readString(EventPayment.this, "order_type", ""));
                map.put("res_id", PreferenceConnector.readString(EventPayment.this, "Resturent_ID", ""));
                map.put("user_id", PreferenceConnector.readString(EventPayment.this, "id", ""));
                map.put("mobile_no", PreferenceConnector.readString(EventPayment.this, "USER_MOBILE", ""));
                map.put("packaging_charge", PreferenceConnector.readString(EventPayment.this, "packingcharge", ""));
                map.put("gst_tax", PreferenceConnector.readString(EventPayment.this, "gst", ""));
                // The list is sent as its toString text in a single field. For example, ["A x1",
                // "B x2"] becomes "[A x1, B x2]", and a missing extra becomes "null".
                map.put("order_detail[]", cartItemArraylist + "");
                map.put("discount", discount + "");
                map.put("delivery_charge", delivery_charge + "");
                map.put("delivery_area",address);
                map.put("complete_address", address);
                map.put("total_price", PreferenceConnector.readString(EventPayment.this,"Answer",""));
                map.put("near_landmark", address);
                map.put("promo_code", PreferenceConnector.readString(EventPayment.this, "CouponCode", ""));
                map.put("payment_mode", "Cash on Delivery");
                map.put("wallet_cashback_val", PreferenceConnector.readString(EventPayment.this, "wallet_cashback_val", ""));
                map.put("apc_id", PreferenceConnector.readString(EventPayment.this, "apc_id", ""));
                map.put("extra_charge_name", PreferenceConnector.readString(EventPayment.this, "extra_charge_name", ""));
                map.put("extra_charge", PreferenceConnector.readString(EventPayment.this, "extra_charge", ""));
                // Coordinates are sent as Java double text, for example 12.9716 becomes "12.9716",
                // and the unparsed default becomes "0.0".
                map.put("delivery_lat", latitude + "");
                map.put("delivery_lng", longitude + "");

                return map;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(imgExtrasImage);
    }

    /**
     * Fetches the user's wallet balance by reg_id and fills balaceTv and current_Amt; any other
     * reply leaves both unchanged.
     */
    private void Availabel_balance_wallet() {
        VolleyMultipartRequest imgExtrasImage = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "wallet",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                // The data field is read as a string and then parsed again as its
                                // own JSON object.
                                String data = jsonObject.optString("data");
                                JSONObject jsonObjectData = new JSONObject(data);
                                current_balance = jsonObjectData.optString("current_balance");
                                balaceTv.setText(current_balance);
                                // For example, "250.00" becomes 250.0. A non-numeric balance
                                // throws into the catch below after the text has already been
                                // shown.
                                current_Amt = Double.parseDouble(current_balance);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // A failed balance request leaves current_Amt at its earlier value, 0 on first
                    // load.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("reg_id", PreferenceConnector.readString(EventPayment.this, "id", ""));

                return map;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(imgExtrasImage);
    }

    /**
     * Styles the status bar and replaces the action bar title with an inflated custom title view.
     */
    private void setupActionBar() {
        // API 23 and up: white status bar, and the light-status-bar flag switches its icons to a
        // dark colour so they stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);

        // The mask limits the change to the title bit, turning off only the default title so the
        // custom view below is the only title shown.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams par = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with no parent ignores the layout's own root parameters, so the MATCH_PARENT
        // params passed to setCustomView decide its size.
        View v = inflater.inflate(R.layout.title_bar_view, null);
        TextView txt = v.findViewById(R.id.title_txt);
        txt.setText("Sample Eats");

        Typeface poppin_regular = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        txt.setTypeface(poppin_regular);
        actionBar.setCustomView(v, par);
    }

    /**
     * Adds nothing to the default; the toolbar navigation click calls this too.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Routes taps on the wallet, CCAvenue, Paytm and Razorpay rows; each network path checks
        // connectivity first and shows the same alert when offline.
        switch (v.getId()) {
            case R.id.RestroLayout:
                // Wallet payment is offered only when the total is within the loaded balance. For
                // example, a total of 300 against a balance of 250 goes to the
                // insufficient-balance branch, and 250 against 250 opens the OTP sheet.
                if (Double.parseDouble(Final_total) <= current_Amt) {
                    dialog = new BottomSheetDialog(this);
                    dialog.setContentView(R.layout.otpalert);
                    otpEtt = (EditText) dialog.findViewById(R.id.otpEtt);
                    verifyOtpbtn = (Button) dialog.findViewById(R.id.verifyOtpbtn);
                    dialog.show();
                    // The sheet cannot be dismissed by touch or Back, so it closes only through a
                    // matching OTP or the OTP request's error handler.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);

                    if (NetworkAvailablity.chkStatus(this)) {
                        // The OTP is requested after the sheet is visible; its reply is stored in
                        // the walletOtp preference, which the verify button compares against.
                        wallet_pay_otpApi();
                    }else {
                        new SweetAlertDialog(this)
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }
                    verifyOtpbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String otp = otpEtt.getText().toString();
                            String walletOtp = PreferenceConnector.readString(EventPayment.this, "walletOtp", "");
                            // The isEmpty check stops an empty entry from matching when no code
                            // has been stored. For example, stored "4821" with typed "4821"
                            // proceeds, while a typed code that does not match does nothing.
                            if(!walletOtp.isEmpty() && otp.equals(walletOtp)){
                                if (NetworkAvailablity.chkStatus(EventPayment.this)) {
                                    dialog.dismiss();
                                    dialog.setCancelable(true);
                                    // The order is created only after OTP verification; its
                                    // success handler then triggers the actual wallet debit.
                                    WalletOrderDetailsSubmitted();
                                }else {
                                    new SweetAlertDialog(EventPayment.this)
                                            .setTitleText("Alert!")
                                            .setContentText("Please check your internet connection")
                                            .show();
                                }
                            }
                        }
                    });
                } else if (Double.parseDouble(Final_total) > current_Amt) {
                    new SweetAlertDialog(EventPayment.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setContentText("insufficient Balace")
                            .setConfirmText("ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // Sends the same cart extras this screen received, so
                                    // WalletHome receives the cart unchanged.
                                    Intent intent = new Intent(EventPayment.this,WalletHome.class);
                                    intent.putStringArrayListExtra("cartItemArray",cartItemArraylist);
                                    intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                                    intent.putExtra("address",address);
                                    intent.putExtra("delivery_charge",delivery_charge);
                                    intent.putExtra("discount",discount);
                                    intent.putStringArrayListExtra("itemCodeArray",itemCodeArray);
                                    intent.putStringArrayListExtra("itemQTYArray",itemQTYArray);
                                    startActivity(intent);
                                }
                            }).show();
                }
                break;

            case R.id.ccavenuueLayout:
                if (NetworkAvailablity.chkStatus(EventPayment.this)) {
                    CCAvenueOrderDetailsSubmitted();
                }else {
                    new SweetAlertDialog(EventPayment.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }

                break;
            case R.id.paytmLayout:
                if (NetworkAvailablity.chkStatus(EventPayment.this)) {
                    PaytmOrderDetailsSubmitted();
                }else {
                    new SweetAlertDialog(EventPayment.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;
            case R.id.razorPayLayout:
                // The mode is saved before the network check, so it is written even when no
                // request follows.
                PreferenceConnector.writeString(EventPayment.this, "payment_mode", "Razorpay");
                if (NetworkAvailablity.chkStatus(EventPayment.this)) {
                    RazorPayOrderDetailsSubmitted();
                }else {
                    new SweetAlertDialog(EventPayment.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;
        }
    }

    /**
     * Creates the order with payment_mode "CC Avenue" and, on success, passes Order_number to
     * CCAvenuesetUpUi. The loading bar stays up until that step or an error hides it.
     */
    private void CCAvenueOrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(this, "bae_id", "");
        bat_id = PreferenceConnector.readString(this, "bat_id", "");
        loadingBar.show("PLease Wait");
        VolleyMultipartRequest imgExtrasImage = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "order_detail_submit_new",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                // If data is absent, optJSONArray yields null and the length call
                                // throws into the catch, which hides the loading bar.
                                JSONArray jsonArrayData = jsonObject.optJSONArray("data");
                                if (jsonArrayData.length() != 0) {
                                    // Each element overwrites the two ids, so the last element
                                    // wins. With an empty array, order_id keeps whatever it held
                                    // before.
                                    for (int i = 0; i < jsonArrayData.length(); i++) {
                                        JSONObject jsonObject1 = jsonArrayData.optJSONObject(i);
                                        ord_id = jsonObject1.getString("ord_id");
                                        order_id = jsonObject1.getString("order_id");
                                    }
                                }

                                // CCAvenuesetUpUi reads the order id back from this preference,
                                // not from the field.
                                PreferenceConnector.writeString(EventPayment.this, "Order_number", order_id);

                                if (NetworkAvailablity.chkStatus(EventPayment.this)) {
                                    CCAvenuesetUpUi();
                                }else {
                                    new SweetAlertDialog(EventPayment.this)
                                            .setTitleText("Alert!")
                                            .setContentText("Please check your internet connection")
                                            .show();
                                }
                            } else {
                                loadingBar.dismiss();
                                new SweetAlertDialog(EventPayment.this, SweetAlertDialog.ERROR_TYPE)
                                        .setContentText(error)
                                        .setConfirmText("ok")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        }).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingBar.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingBar.dismiss();
                        Toast.makeText(EventPayment.this, "Unable to place order, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("bae_id", bae_id + "");
                map.put("bat_id", bat_id + "");
                map.put("bac_id", "");
                map.put("order_type", PreferenceConnector.readString(EventPayment.this, "order_type", ""));
                map.put("res_id", PreferenceConnector.readString(EventPayment.this, "Resturent_ID", ""));
                map.put("user_id", PreferenceConnector.readString(EventPayment.this, "id", ""));
                map.put("mobile_no", PreferenceConnector.readString(EventPayment.this, "USER_MOBILE", ""));
                map.put("packaging_charge", PreferenceConnector.readString(EventPayment.this, "packingcharge", ""));
                map.put("gst_tax", PreferenceConnector.readString(EventPayment.this, "gst", ""));
                map.put("order_detail[]", cartItemArraylist + "");
                map.put("discount", discount + "");
                map.put("delivery_charge", delivery_charge + "");
                map.put("delivery_area", address);
                map.put("complete_address", address);
                map.put("total_price", PreferenceConnector.readString(EventPayment.this, "Answer", ""));
                map.put("promo_code", PreferenceConnector.readString(EventPayment.this, "CouponCode", ""));
                map.put("near_landmark", address);
                map.put("promo_code", PreferenceConnector.readString(EventPayment.this, "CouponCode", ""));
                map.put("payment_mode", "CC Avenue");
                map.put("wallet_cashback_val", PreferenceConnector.readString(EventPayment.this, "wallet_cashback_val", ""));
                map.put("apc_id", PreferenceConnector.readString(EventPayment.this, "apc_id", ""));
                map.put("extra_charge_name", PreferenceConnector.readString(EventPayment.this, "extra_charge_name", ""));
                map.put("extra_charge", PreferenceConnector.readString(EventPayment.this, "extra_charge", ""));
                map.put("delivery_lat", latitude + "");
                map.put("delivery_lng", longitude + "");

                return map;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(imgExtrasImage);
    }

    /**
     * Creates the order with payment_mode "wallet". For each returned element, it clears the
     * checkout keys, stores Order_number and calls pay_from_wallet, which hides the loading bar
     * shown here.
     */
    private void WalletOrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(this, "bae_id", "");
        bat_id = PreferenceConnector.readString(this, "bat_id", "");
        loadingBar.show("Please Wait");
        VolleyMultipartRequest imgExtrasImage = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "order_detail_submit_new",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                JSONArray jsonArrayData = jsonObject.optJSONArray("data");
                                if (jsonArrayData.length() != 0) {
                                    for (int i = 0; i < jsonArrayData.length(); i++) {
                                        JSONObject jsonObject1 = jsonArrayData.optJSONObject(i);
                                        ord_id = jsonObject1.getString("ord_id");
                                        order_id = jsonObject1.getString("order_id");

                                        // Here the checkout keys are cleared as soon as the order
                                        // exists, before the wallet debit completes; order_type is
                                        // not among them.
                                        PreferenceConnector.writeString(EventPayment.this, "bat_id", "");
                                        PreferenceConnector.writeString(EventPayment.this, "bae_id", "");
                                        PreferenceConnector.writeString(EventPayment.this, "CouponCode", "");
                                        PreferenceConnector.writeString(EventPayment.this, "PromoRs", "");

                                        PreferenceConnector.writeString(EventPayment.this, "Order_number", order_id);
                                        PreferenceConnector.writeString(EventPayment.this, "CouponCode", "");
                                        PreferenceConnector.writeString(EventPayment.this, "PromoRs", "");
                                        PreferenceConnector.writeString(EventPayment.this, "apc_id", "");

                                        PreferenceConnector.writeString(EventPayment.this, "extra_charge_name", "");
                                        PreferenceConnector.writeString(EventPayment.this, "extra_charge", "");

                                        if (NetworkAvailablity.chkStatus(EventPayment.this)) {
                                            // pay_from_wallet reads the order_id field when its
                                            // body is built, so the field must be set before it is
                                            // queued.
                                            pay_from_wallet();
                                        }else {
                                            new SweetAlertDialog(EventPayment.this)
                                                    .setTitleText("Alert!")
                                                    .setContentText("Please check your internet connection")
                                                    .show();
                                        }
                                    }
                                }
                            } else {
                                loadingBar.dismiss();
                                new SweetAlertDialog(EventPayment.this, SweetAlertDialog.ERROR_TYPE)
                                        .setContentText(error)
                                        .setConfirmText("ok")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        }).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingBar.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingBar.dismiss();
                        Toast.makeText(EventPayment.this, "Unable to place order, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("bae_id", bae_id + "");
                map.put("bat_id", bat_id + "");
                map.put("bac_id", "");
                map.put("order_type", PreferenceConnector.readString(EventPayment.this, "order_type", ""));
                map.put("res_id", PreferenceConnector.readString(EventPayment.this, "Resturent_ID", ""));
                map.put("user_id", PreferenceConnector.readString(EventPayment.this, "id", ""));
                map.put("mobile_no", PreferenceConnector.readString(EventPayment.this, "USER_MOBILE", ""));
                map.put("packaging_charge", PreferenceConnector.readString(EventPayment.this, "packingcharge", ""));
                map.put("gst_tax", PreferenceConnector.readString(EventPayment.this, "gst", ""));
                map.put("order_detail[]", cartItemArraylist + "");
                map.put("discount", discount + "");
                map.put("delivery_charge", delivery_charge + "");
                map.put("delivery_area", address);
                map.put("complete_address", address);
                map.put("total_price", PreferenceConnector.readString(EventPayment.this, "Answer", ""));
                map.put("promo_code", PreferenceConnector.readString(EventPayment.this, "CouponCode", ""));
                map.put("near_landmark", address);
                map.put("promo_code", PreferenceConnector.readString(EventPayment.this, "CouponCode", ""));
                map.put("payment_mode", "wallet");
                map.put("wallet_cashback_val", PreferenceConnector.readString(EventPayment.this, "wallet_cashback_val", ""));
                map.put("apc_id", PreferenceConnector.readString(EventPayment.this, "apc_id", ""));
                map.put("extra_charge_name", PreferenceConnector.readString(EventPayment.this, "extra_charge_name", ""));
                map.put("extra_charge", PreferenceConnector.readString(EventPayment.this, "extra_charge", ""));
                map.put("delivery_lat", latitude + "");
                map.put("delivery_lng", longitude + "");

                return map;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(imgExtrasImage);
    }

    /**
     * Asks the server to send a wallet OTP to the stored mobile number and keeps the returned data
     * as the code to compare.
     */
    public void wallet_pay_otpApi() {
        VolleyMultipartRequest imgExtrasImage = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "wallet_pay_otp",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                String data = jsonObject.optString("data");
                                // The value in data becomes the expected OTP checked by the verify
                                // button in onClick.
                                PreferenceConnector.writeString(EventPayment.this, "walletOtp",data);
                            }else {
                                Toast.makeText(EventPayment.this, error, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // dialog is the OTP sheet created in onClick just before this request, so
                        // a network failure closes it and shows a toast.
                        dialog.dismiss();
                        Toast.makeText(EventPayment.this, "Unable to send OTP, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("mobile_no", PreferenceConnector.readString(EventPayment.this, "USER_MOBILE", ""));
                return map;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(imgExtrasImage);
    }

    /**
     * Debits the wallet for order_id. On success, OK clears Order_number and returns to
     * BottomNavigation.
     */
    public void pay_from_wallet() {
        VolleyMultipartRequest imgExtrasImage = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "pay_from_wallet",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                loadingBar.dismiss();
                                new SweetAlertDialog(EventPayment.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("Transaction Done!")
                                        .setContentText("Confirmation send on your mobile via SMS")
                                        .setConfirmText("ok!")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                PreferenceConnector.writeString(EventPayment.this, "Order_number", "");
                                                Intent intent = new Intent(EventPayment.this, BottomNavigation.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                            }
                                        })
                                        .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingBar.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingBar.dismiss();
                        Toast.makeText(EventPayment.this, "Unable to complete payment", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("reg_id", PreferenceConnector.readString(EventPayment.this, "id", ""));
                // Concatenation turns a null order_id into the text "null".
                map.put("order_id", order_id + "");

                return map;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(imgExtrasImage);
    }

    /*start CCAvenue here*/

    public void CCAvenuesetUpUi() {
        // Hides the bar left from the order post, reads user id, amount and order number from
        // preferences, and opens WebViewActivity2 with the CCAvenue parameters when the required
        // ones are present.
        this.loadingBar.dismiss();
        user_id = PreferenceConnector.readString(EventPayment.this, "id", "");
        amount = PreferenceConnector.readString(this, "Answer", "");
        orderId = PreferenceConnector.readString(this, "Order_number", "");

        // Each value goes through ServiceUtility.chkNull, toString and trim before the emptiness
        // check. For example, an amount of " 450 " becomes "450".
        String vAccessCode = ServiceUtility.chkNull(accessCode).toString().trim();
        String vMerchantId = ServiceUtility.chkNull(merchantId).toString().trim();
        String vCurrency = ServiceUtility.chkNull(currency).toString().trim();
        String vAmount = ServiceUtility.chkNull(amount).toString().trim();
        // Only access code, merchant id, currency and amount are checked here; order id, the URLs
        // and user id are passed as they are.
        if(!vAccessCode.equals("") && !vMerchantId.equals("") && !vCurrency.equals("") && !vAmount.equals("")){
            Intent intent = new Intent(this, WebViewActivity2.class);
            intent.putExtra("access_code",ServiceUtility.chkNull(accessCode).toString().trim());
            intent.putExtra("merchant_id",ServiceUtility.chkNull(merchantId).toString().trim());
            intent.putExtra("order_id",ServiceUtility.chkNull(orderId).toString().trim());
            intent.putExtra("currency",ServiceUtility.chkNull(currency).toString().trim());
            intent.putExtra("amount",ServiceUtility.chkNull(amount).toString().trim());
            intent.putExtra("redirect_url",ServiceUtility.chkNull(redirectUrl).toString().trim());
            intent.putExtra("cancel_url",ServiceUtility.chkNull(cancelUrl).toString().trim());
            intent.putExtra("rsa_key_url",ServiceUtility.chkNull(rsaKeyUrl).toString().trim());
            // The user id travels as merchant_param1 alongside the payment.
            intent.putExtra("merchant_param1",ServiceUtility.chkNull(user_id).toString().trim());
            startActivity(intent);
        }else{
            showToast("All parameters are mandatory.");
        }
    }

    public void showToast(String msg) {
        // Long toast with a fixed "Toast: " prefix, used for the missing-parameter message.
        Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Creates the order with payment_mode "Paytm" and, on success, moves to PaytmPayment, which
     * hides the loading bar once the checksum arrives.
     */
    private void PaytmOrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(EventPayment.this, "bae_id", "");
        bat_id = PreferenceConnector.readString(EventPayment.this, "bat_id", "");
        this.loadingBar.show("Please Wait");
        VolleyMultipartRequest imgExtrasImage = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "order_detail_submit_new",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                JSONArray jsonArrayData = jsonObject.optJSONArray("data");
                                if (jsonArrayData.length() != 0) {
                                    for (int i = 0; i < jsonArrayData.length(); i++) {
                                        JSONObject jsonObject1 = jsonArrayData.optJSONObject(i);
                                        ord_id = jsonObject1.getString("ord_id");
                                        order_id = jsonObject1.getString("order_id");
                                    }
                                }

                                PreferenceConnector.writeString(EventPayment.this, "Order_number", order_id);

                                if (NetworkAvailablity.chkStatus(EventPayment.this)) {
                                    PaytmPayment();
                                }else {
                                    new SweetAlertDialog(EventPayment.this)
                                            .setTitleText("Alert!")
                                            .setContentText("Please check your internet connection")
                                            .show();
                                }
                            } else {
                                loadingBar.dismiss();
                                new SweetAlertDialog(EventPayment.this, SweetAlertDialog.ERROR_TYPE)
                                        .setContentText(error)
                                        .setConfirmText("ok")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        }).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingBar.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingBar.dismiss();
                        Toast.makeText(EventPayment.this, "Unable to place order, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("bae_id", bae_id + "");
                map.put("bat_id", bat_id + "");
                map.put("bac_id", "");
                map.put("order_type", PreferenceConnector.readString(EventPayment.this, "order_type", ""));
                map.put("res_id", PreferenceConnector.readString(EventPayment.this, "Resturent_ID", ""));
                map.put("user_id", PreferenceConnector.readString(EventPayment.this, "id", ""));
                map.put("mobile_no", PreferenceConnector.readString(EventPayment.this, "USER_MOBILE", ""));
                map.put("packaging_charge", PreferenceConnector.readString(EventPayment.this, "packingcharge", ""));
                map.put("gst_tax", PreferenceConnector.readString(EventPayment.this, "gst", ""));
                map.put("order_detail[]", cartItemArraylist + "");
                map.put("discount", discount + "");
                map.put("delivery_charge", delivery_charge + "");
                map.put("delivery_area", address);
                map.put("complete_address", address);
                map.put("total_price", PreferenceConnector.readString(EventPayment.this, "Answer", ""));
                map.put("promo_code", PreferenceConnector.readString(EventPayment.this, "CouponCode", ""));
                map.put("near_landmark", address);
                map.put("promo_code", PreferenceConnector.readString(EventPayment.this, "CouponCode", ""));
                map.put("payment_mode", "Paytm");
                map.put("wallet_cashback_val", PreferenceConnector.readString(EventPayment.this, "wallet_cashback_val", ""));
                map.put("apc_id", PreferenceConnector.readString(EventPayment.this, "apc_id", ""));
                map.put("extra_charge_name", PreferenceConnector.readString(EventPayment.this, "extra_charge_name", ""));
                map.put("extra_charge", PreferenceConnector.readString(EventPayment.this, "extra_charge", ""));
                map.put("delivery_lat", latitude + "");
                map.put("delivery_lng", longitude + "");

                return map;
            }
        };
        VolleySingleton.getInstance(EventPayment.this).addToRequestQueue(imgExtrasImage);
    }

    public void PaytmPayment() {

        // Gives randomInt a new value on each call.
        randomInt = getRandomReferenceNumber();

        userid = PreferenceConnector.readString(EventPayment.this, "id","");
        USER_MOBILE = PreferenceConnector.readString(EventPayment.this, "USER_MOBILE","");
        EMAIL = PreferenceConnector.readString(EventPayment.this, "email","");
        amount = PreferenceConnector.readString(EventPayment.this,"Answer", "");
        orderId = PreferenceConnector.readString(EventPayment.this, "Order_number", "");

        // The checksum request carries the user id, the amount from "Answer" and the order number
        // written by the order post.
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("reg_id",userid + ""));
        params.add(new BasicNameValuePair("add_amount",amount + ""));
        params.add(new BasicNameValuePair("orderId",orderId + ""));

        // The reply arrives as a JSON string through JsonCallBack; the parsed values fill the
        // fields that PayTmOnline sends to the gateway.
        appController.callApi("paytm_checksum", params,new JsonCallBack() {
            @Override
            public void onJsonCallBack(String json) {

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String error = jsonObject.optString("error");
                    // optString returns "" rather than null for a missing key, so this check
                    // passes for any parsed object, and the outcome rests on message.
                    if (error != null) {
                        String message = jsonObject.optString("message");
                        if (message.equals("success")) {
                            loadingBar.dismiss();
                            String data = jsonObject.optString("data");
                            JSONObject jsonObject1 = new JSONObject(data);

                            // These values are used as the server returns them, with nothing
                            // recomputed on the device, so the checksum matches what the server
                            // signed.
                            PAYTM_MERCHANT_ID = jsonObject1.optString("MID");
                            INDUSTRY_TYPE_ID = jsonObject1.optString("INDUSTRY_TYPE_ID");
                            PAYTM_CHANNEL_ID = jsonObject1.optString("CHANNEL_ID");
                            WEBSITE = jsonObject1.optString("WEBSITE");
                            PAYTM_CHECHSUM = jsonObject1.optString("CHECKSUMHASH");
                            PAYTM_CALL_BACK_URL = jsonObject1.optString("CALLBACK_URL");
                            PAYTM_ORDER_ID = jsonObject1.optString("ORDER_ID");
                            PAYTM_CUSTOMER_ID = jsonObject1.optString("CUST_ID");
                            TXN_AMOUNT = jsonObject1.optString("TXN_AMOUNT");

                            if (NetworkAvailablity.chkStatus(EventPayment.this)) {
                                PayTmOnline();
                            }else {
                                new SweetAlertDialog(EventPayment.this)
                                        .setTitleText("Alert!")
                                        .setContentText("Please check your internet connection")
                                        .show();
                            }
                        }
                    }
                } catch (Exception e) {
                    // A malformed checksum reply hides the bar and shows a toast; no gateway
                    // screen opens.
                    loadingBar.dismiss();
                    Toast.makeText(EventPayment.this, "Unable to start payment, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a PaytmOrder from the nine server-supplied values and starts the transaction against
     * the production service, with this activity as the callback.
     */
    public void PayTmOnline() {
        PaytmPGService Service = PaytmPGService.getProductionService();

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("MID", PAYTM_MERCHANT_ID);
        paramMap.put("ORDER_ID", PAYTM_ORDER_ID);
        paramMap.put("CUST_ID", PAYTM_CUSTOMER_ID);
        paramMap.put("CHANNEL_ID", PAYTM_CHANNEL_ID);
        paramMap.put("TXN_AMOUNT", TXN_AMOUNT);
        paramMap.put("WEBSITE", WEBSITE);
        paramMap.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
        paramMap.put("CALLBACK_URL", PAYTM_CALL_BACK_URL);
        paramMap.put("CHECKSUMHASH", PAYTM_CHECHSUM);
        // The cast succeeds because paramMap was created as a HashMap just above.
        PaytmOrder Order = new PaytmOrder((HashMap<String, String>) paramMap);
        // No client certificate is passed to initialize.
        Service.initialize(Order, null);
        Service.startPaymentTransaction(this, true, true, EventPayment.this);
    }

    @Override
    public void onTransactionResponse(Bundle inResponse) {

        // Copies each response key into a field so paytm_app_responseAPI can post them under the
        // same names.
        RESPMSG = inResponse.getString("RESPMSG");
        STATUS = inResponse.getString("STATUS");
        CHECKSUMHASH = inResponse.getString("CHECKSUMHASH");
        BANKNAME = inResponse.getString("BANKNAME");
        ORDERID = inResponse.getString("ORDERID");
        TXNAMOUNT = inResponse.getString("TXNAMOUNT");
        TXNDATE = inResponse.getString("TXNDATE");
        MID = inResponse.getString("MID");
        TXNID = inResponse.getString("TXNID");
        RESPCODE = inResponse.getString("RESPCODE");
        PAYMENTMODE = inResponse.getString("PAYMENTMODE");
        BANKTXNID = inResponse.getString("BANKTXNID");
        CURRENCY = inResponse.getString("CURRENCY");
        GATEWAYNAME = inResponse.getString("GATEWAYNAME");

        try {
            // Only a STATUS of TXN_SUCCESS, compared case-insensitively, is reported to the server
            // here; any other status stops at these field copies.
            if (STATUS != null) {
                if (STATUS.equalsIgnoreCase("TXN_SUCCESS")) {
                    paytm_app_responseAPI();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This callback and the other empty ones below change no state, so only onTransactionResponse
     * and onBackPressedCancelTransaction act on gateway events.
     */
    @Override
    public void networkNotAvailable() {

    }

    @Override
    public void onErrorLoadingWebPage(int iError, String strDescription, String strFailingUrl) {

    }

    @Override
    public void clientAuthenticationFailed(String inErrorMessage) {

    }

    @Override
    public void onBackPressedCancelTransaction() {
        // When the user backs out of the Paytm screen, the server is told to cancel the order, if
        // a network connection is available.
        if (NetworkAvailablity.chkStatus(EventPayment.this)) {
            paytm_cancel_transaction();
        }else {
            new SweetAlertDialog(EventPayment.this)
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }
    }

    @Override
    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {

    }

    @Override
    public void someUIErrorOccurred(String inErrorMessage) {

    }

    public static int getRandomReferenceNumber() {
        // nextInt(9000000) returns 0 to 8999999, so the result lies between 100000 and 9099999;
        // for example, a draw of 0 gives 100000.
        return new Random().nextInt(9000000) + 100000;
    }

    /**
     * Posts the Paytm success fields. When the server answers success, OK clears Order_number and
     * the booking keys and returns to BottomNavigation.
     */
    private void paytm_app_responseAPI(){
        VolleyMultipartRequest imgExtrasImage = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "paytm_app_response",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            if (message.equals("success")) {
                                new SweetAlertDialog(EventPayment.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("Transaction Done!")
                                        .setContentText("Confirmation send on your mobile via SMS")
                                        .setConfirmText("ok!")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismissWithAnimation();
                                                PreferenceConnector.writeString(EventPayment.this, "Order_number", "");
                                                // Order_number is cleared on the line above, since
                                                // clearPaidBooking does not include that key.
                                                clearPaidBooking(EventPayment.this);
                                                Intent intent = new Intent(EventPayment.this, BottomNavigation.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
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
                        Toast.makeText(EventPayment.this, "Unable to confirm payment", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();

                map.put("RESPMSG",RESPMSG);
                map.put("STATUS",STATUS);
                map.put("CHECKSUMHASH",CHECKSUMHASH);
                map.put("BANKNAME",BANKNAME);
                map.put("ORDERID",ORDERID);
                map.put("TXNAMOUNT",TXNAMOUNT);
                map.put("TXNDATE",TXNDATE);
                map.put("MID",MID);
                map.put("TXNID",TXNID);
                map.put("RESPCODE",RESPCODE);
                map.put("PAYMENTMODE",PAYMENTMODE);
                map.put("BANKTXNID",BANKTXNID);
                map.put("CURRENCY",CURRENCY);
                map.put("GATEWAYNAME",GATEWAYNAME);
                // The customer id from the checksum response is sent as reg_id.
                map.put("reg_id", PAYTM_CUSTOMER_ID);

                return map;
            }
        };
        VolleySingleton.getInstance(EventPayment.this).addToRequestQueue(imgExtrasImage);
    }

   /*cancel_transaction*/

    public void paytm_cancel_transaction() {

        // Reads the user and order number from preferences, then posts a cancel for that order;
        // the server's data field is stored back as Order_number.
        userid = PreferenceConnector.readString(EventPayment.this, "id","");
        USER_MOBILE = PreferenceConnector.readString(EventPayment.this, "USER_MOBILE","");
        EMAIL = PreferenceConnector.readString(EventPayment.this, "email","");
        amount = PreferenceConnector.readString(EventPayment.this,"Answer", "");
        orderId = PreferenceConnector.readString(EventPayment.this, "Order_number", "");

        VolleyMultipartRequest imgExtrasImage = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "paytm_cancel_transaction",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                String data = jsonObject.optString("data");
                                // Whatever the server returns in data replaces the stored order
                                // number.
                                PreferenceConnector.writeString(EventPayment.this, "Order_number", data);
                            } else {
                                Toast.makeText(EventPayment.this, error, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();

                // Concatenation turns a null value into the text "null".
                map.put("order_id",orderId + "");
                map.put("user_id",userid + "");

                return map;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(imgExtrasImage);
    }

   /*razor pay here*/

   private void RazorPayOrderDetailsSubmitted() {
       // Creates the order with payment_mode "Razorpay" and, on success, opens the Razorpay
       // checkout through startPayment, which hides the loading bar.
       bae_id = PreferenceConnector.readString(this, "bae_id", "");
       bat_id = PreferenceConnector.readString(this, "bat_id", "");
       loadingBar.show("Please Wait");
       VolleyMultipartRequest imgExtrasImage = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "order_detail_submit_new",
               new Response.Listener<NetworkResponse>() {
                   @Override
                   public void onResponse(NetworkResponse response) {
                       String resultResponse = new String(response.data);
                       try {
                           JSONObject jsonObject = new JSONObject(resultResponse);
                           String message = jsonObject.optString("message");
                           String error = jsonObject.optString("error");
                           if (message.equals("success")) {
                               JSONArray jsonArrayData = jsonObject.optJSONArray("data");
                               if (jsonArrayData.length() != 0) {
                                   for (int i = 0; i < jsonArrayData.length(); i++) {
                                       JSONObject jsonObject1 = jsonArrayData.optJSONObject(i);
                                       ord_id = jsonObject1.getString("ord_id");
                                       order_id = jsonObject1.getString("order_id");
                                   }
                               }

                               PreferenceConnector.writeString(EventPayment.this, "Order_number", order_id);

                               if (NetworkAvailablity.chkStatus(EventPayment.this)) {
                                   startPayment();
                               }else {
                                   new SweetAlertDialog(EventPayment.this)
                                           .setTitleText("Alert!")
                                           .setContentText("Please check your internet connection")
                                           .show();
                               }
                           } else {
                               loadingBar.dismiss();
                               new SweetAlertDialog(EventPayment.this, SweetAlertDialog.ERROR_TYPE)
                                       .setContentText(error)
                                       .setConfirmText("ok")
                                       .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                                           @Override
                                           public void onClick(SweetAlertDialog sDialog) {
                                               sDialog.dismissWithAnimation();
                                           }
                                       }).show();
                           }
                       } catch (Exception e) {
                           e.printStackTrace();
                           loadingBar.dismiss();
                       }
                   }
               },
               new Response.ErrorListener() {
                   @Override
                   public void onErrorResponse(VolleyError error) {
                       loadingBar.dismiss();
                       Toast.makeText(EventPayment.this, "Unable to place order, please try again", Toast.LENGTH_SHORT).show();
                   }
               }) {
           @Override
           protected Map<String, String> getParams() throws AuthFailureError {
               Map<String, String> map = new HashMap<>();
               map.put("bae_id", bae_id + "");
               map.put("bat_id", bat_id + "");
               map.put("bac_id", "");
               map.put("order_type", PreferenceConnector.readString(EventPayment.this, "order_type", ""));
               map.put("res_id", PreferenceConnector.readString(EventPayment.this, "Resturent_ID", ""));
               map.put("user_id", PreferenceConnector.readString(EventPayment.this, "id", ""));
               map.put("mobile_no", PreferenceConnector.readString(EventPayment.this, "USER_MOBILE", ""));
               map.put("packaging_charge", PreferenceConnector.readString(EventPayment.this, "packingcharge", ""));
               map.put("gst_tax", PreferenceConnector.readString(EventPayment.this, "gst", ""));
               map.put("order_detail[]", cartItemArraylist + "");
               map.put("discount", discount + "");
               map.put("delivery_charge", delivery_charge + "");
               map.put("delivery_area", address);
               map.put("complete_address", address);
               map.put("total_price", PreferenceConnector.readString(EventPayment.this, "Answer", ""));
               map.put("promo_code", PreferenceConnector.readString(EventPayment.this, "CouponCode", ""));
               map.put("near_landmark", address);
               map.put("promo_code", PreferenceConnector.readString(EventPayment.this, "CouponCode", ""));
               map.put("payment_mode", "Razorpay");
               map.put("wallet_cashback_val", PreferenceConnector.readString(EventPayment.this, "wallet_cashback_val", ""));
               map.put("apc_id", PreferenceConnector.readString(EventPayment.this, "apc_id", ""));
               map.put("extra_charge_name", PreferenceConnector.readString(EventPayment.this, "extra_charge_name", ""));
               map.put("extra_charge", PreferenceConnector.readString(EventPayment.this, "extra_charge", ""));
               map.put("delivery_lat", latitude + "");
               map.put("delivery_lng", longitude + "");

               return map;
           }
       };
       VolleySingleton.getInstance(this).addToRequestQueue(imgExtrasImage);
   }

    public void startPayment() {

        // Reads user, contact, amount and order number into fields; razorpay_app_response later
        // sends userid and orderId from these fields.
        loadingBar.dismiss();
        userid = PreferenceConnector.readString(EventPayment.this, "id","");
        USER_MOBILE = PreferenceConnector.readString(EventPayment.this, "USER_MOBILE","");
        EMAIL = PreferenceConnector.readString(EventPayment.this, "email","");
        amount = PreferenceConnector.readString(EventPayment.this,"Answer", "");
        orderId = PreferenceConnector.readString(EventPayment.this, "Order_number", "");

        // Checkout.open shows the Razorpay screen; the result comes back through onPaymentSuccess
        // or onPaymentError on this activity.
        final Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "SampleEats");
            options.put("description", "App Payment");
            options.put("image", "https://rzp-mobile.s3.amazonaws.com/images/rzp.png");
            options.put("currency", "INR");

            // amount is sent in the smallest currency unit
            double total = Double.parseDouble(amount);
            // Converts rupees to paise: for example, "12.5" becomes 1250.0, and Math.round turns
            // it into the long 1250, so results that fall just short of a whole number are rounded
            // rather than cut off.
            total = total * 100;
            options.put("amount", Math.round(total));

            // Prefills the checkout with the stored email and mobile number.
            JSONObject preFill = new JSONObject();
            preFill.put("email", EMAIL);
            preFill.put("contact", USER_MOBILE);

            options.put("prefill", preFill);

            co.open(EventPayment.this, options);
        } catch (Exception e) {
            Toast.makeText(EventPayment.this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String s) {

        // The argument here is the Razorpay payment id, kept for the report to the server.
        razorpayPaymentID1 = s.toString();
        status = "Authorized";

        Log.e("TAG" , " payment successfull "+  s.toString());
        Toast.makeText(EventPayment.this, "Payment successfully done! " + s, Toast.LENGTH_SHORT).show();
        // Reports the authorised payment; the success dialog appears only after the server
        // confirms.
        razorpay_app_response();
    }

    @Override
    public void onPaymentError(int i, String s) {
        // On failure, the error description is stored in the payment-id field and sent with status
        // "Failed", so the server learns of the failure as well.
        razorpayPaymentID1 = s.toString();
        status = "Failed";
        Log.e("TAG" , "error code "+ s + " -- Payment failed "+ s.toString());

        try {
            Toast.makeText(EventPayment.this, "Payment error please try again", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("OnPaymentError", "Exception in onPaymentError", e);
        }
        razorpay_app_response();
    }

    private void razorpay_app_response(){
        // Reports status, order number, payment id and user id to the server. Only a server
        // success together with status "Authorized" shows the done dialog; a failed payment gets
        // no further message here.
        VolleyMultipartRequest imgExtrasImage = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "razorpay_app_response",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            if (message.equals("success")) {
                                // status is read again when the reply arrives, after being set by
                                // the callback that sent this request.
                                if(status.equals("Authorized")) {
                                    new SweetAlertDialog(EventPayment.this, SweetAlertDialog.SUCCESS_TYPE)
                                            .setTitleText("Transaction Done!")
                                            .setContentText("Confirmation send on your mobile via SMS")
                                            .setConfirmText("ok!")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismissWithAnimation();
                                                    PreferenceConnector.writeString(EventPayment.this, "Order_number", "");
                                                    clearPaidBooking(EventPayment.this);
                                                    Intent intent = new Intent(EventPayment.this, BottomNavigation.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            })
                                            .show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();

                // All four values come from fields set by startPayment and the result callbacks,
                // so those must run first.
                map.put("status",status);
                map.put("order_id",orderId);
                map.put("razorpay_payment_id", razorpayPaymentID1);
                map.put("reg_id",userid);

                return map;
            }
        };
        VolleySingleton.getInstance(EventPayment.this).addToRequestQueue(imgExtrasImage);
    }

    /** A paid event order no longer carries its booking, order type, promo or extra charge. */
    static void clearPaidBooking(Context context) {
        // Writes "" instead of removing the keys, so later reads of these keys get an empty
        // string. Order_number is not included; callers clear it separately.
        for (String key : new String[]{"order_type", "bat_id", "bae_id", "CouponCode", "PromoRs", "apc_id", "extra_charge_name", "extra_charge"}) {
            PreferenceConnector.writeString(context, key, "");
        }
    }
}
