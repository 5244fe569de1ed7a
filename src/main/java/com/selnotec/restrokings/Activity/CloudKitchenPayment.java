/*
 * Runs the cloud-kitchen checkout screen. It shows the payable total and the wallet balance, and
 * lets the user pay cash on delivery, from the in-app wallet after an OTP check, through CC
 * Avenue, or through the Paytm SDK. Each option first posts the order to the same
 * cloud_kitchen_order_submit endpoint with its own payment_mode. The online options then continue
 * into payment: a Caterer order first asks for an advance amount in a dialog, and any other order
 * pays the full total. Steps hand values to each other through PreferenceConnector keys such as
 * payment_mode, online_payment, Order_number and walletOtp, and through fields such as order_id
 * and the Paytm response fields, so each network callback must finish before the next step reads
 * what it wrote.
 */
package com.selnotec.restrokings.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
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
 * Acts as the click listener for the wallet, CC Avenue and Paytm layouts, and as the Paytm
 * transaction callback passed to startPaymentTransaction. The payment SDK therefore reports its
 * results straight back into this activity's fields.
 */
public class CloudKitchenPayment extends AppCompatActivity implements View.OnClickListener,
        PaytmPaymentTransactionCallback {
    /**
     * Name-value pairs built fresh in PaytmPayment as the inputs of the paytm_checksum call;
     * reassigned each time that method runs.
     */
    private ArrayList<NameValuePair> params;
    private ActionBar actionBar;
    private Toolbar toolbar;
    private TextView payTV, wallets, text_cash_on, total_pay, balaceTv;
    private String userid;
    private LoadingBar loadingBar;
    /**
     * Advance-amount dialog built by AdavancePay; a new instance is created on every call.
     */
    private Dialog alertDialog;
    private LayoutInflater li;
    /**
     * Read from preferences at the start of each order submit method and sent unchanged; onCreate
     * writes both preference keys to an empty string.
     */
    private String bae_id = "", bat_id = "";
    /**
     * OTP bottom sheet for wallet payment. The error listener in wallet_pay_otpApi also dismisses
     * it, so that request must only be started after the sheet has been created.
     */
    private BottomSheetDialog dialog;
    private EditText otpEtt;
    private Button verifyOtpbtn;
    /**
     * codLayout gets its own anonymous listener in onCreate, while the other three layouts route
     * through this activity's onClick switch.
     */
    private LinearLayout codLayout, ccavenuueLayout, RestroLayout, paytmLayout;
    private ImageView ccavenuue;
    // ccavenue
    String accessCode = "YOUR_CCAVENUE_ACCESS_CODE";
    /**
     * Gateway values forwarded to WebViewActivity3. CCAvenuesetUpUi will not launch it unless the
     * access code, merchant id, currency and amount are all non-empty after trimming.
     */
    String merchantId = "YOUR_CCAVENUE_MERCHANT_ID";
    String currency = "INR";
    /**
     * Shared by the CC Avenue and Paytm paths. CCAvenuesetUpUi and PaytmPayment load it from the
     * online_payment preference, and paytm_cancel_transaction loads it from Answer.
     */
    String amount = "";
    /**
     * Built once at field initialisation from WebServiceDetails.SITE_URL and passed to the web
     * view activity as the redirect, cancel and RSA key URLs.
     */
    String redirectUrl = WebServiceDetails.SITE_URL + "api_restaurant/order_ccAvenue_response";
    String cancelUrl = WebServiceDetails.SITE_URL + "api_restaurant/cancel_ccAvenue_response";
    String rsaKeyUrl = WebServiceDetails.SITE_URL + "PHP/GetRSA.php";

    /**
     * Final_total holds the text of the "Answer" preference read in onCreate. It is shown on
     * screen, compared with the wallet balance, and copied to online_payment for non-Caterer
     * payments.
     */
    private String current_balance, user_id, Final_total;
    /**
     * current_Amt stays 0.0 until the wallet request succeeds. latitude and longitude stay 0.0
     * when their preferences are empty, and both are sent as text with every order submit.
     */
    private double current_Amt, latitude, longitude;
    /**
     * Order id for the CC Avenue and Paytm paths, reloaded from the Order_number preference just
     * before each use.
     */
    String orderId;
    /**
     * Holds the last value from getRandomReferenceNumber; it is set each time PaytmPayment starts.
     */
    private int randomInt = 0;

    /**
     * Copied from the Paytm transaction bundle in onTransactionResponse and posted unchanged by
     * paytm_app_responseAPI.
     */
    String MID, ORDERID, TXNAMOUNT, TXNDATE, TXNID, RESPCODE, BANKTXNID, BANKNAME, STATUS, GATEWAYNAME, CURRENCY, PAYMENTMODE, CHECKSUMHASH;
    private String RESPMSG;

    private AppController appController;
    private ProgressBarHandler mProgressBarHandler;
    /**
     * Cart data passed in by the launching screen. It is forwarded to WalletHome and
     * WebViewActivity3, and sent in every order submit as list text.
     */
    private ArrayList<String> resIdArray, cartItemArraylist, subTotalArray, itemCodeArray, itemQTYArray;
    /**
     * order_id and ord_id come from the last entry of a submit response's data array. order_id is
     * later sent by pay_from_wallet and stored as Order_number.
     */
    private String address = "", delivery_charge = "", discount = "", order_id, ord_id, order_type = "";
    /**
     * Filled from the paytm_checksum response in PaytmPayment and read by PayTmOnline to build the
     * SDK order.
     */
    private String EMAIL, USER_MOBILE, TXN_AMOUNT, PAYTM_CHECHSUM,
            PAYTM_CALL_BACK_URL, PAYTM_ORDER_ID;
    /**
     * Static, so these values outlive this activity instance and are shared by every instance.
     * PAYTM_CUSTOMER_ID is also sent back as reg_id by paytm_app_responseAPI.
     */
    public static String PAYTM_MERCHANT_kEY, PAYTM_CUSTOMER_ID, PAYTM_MERCHANT_ID,
            INDUSTRY_TYPE_ID, PAYTM_CHANNEL_ID, THEME = "merchant", WEBSITE;

    /**
     * Sets up the toolbar, binds views and listeners, starts the wallet balance request, then
     * loads the total, the coordinates and the cart extras. The balance request is asynchronous,
     * so current_Amt can still be 0.0 if the user taps the wallet option before the response
     * arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patymentoption);
        // Only a hint to the runtime; the collector may or may not run.
        System.gc();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must come after setSupportActionBar, because setupActionBar reads getSupportActionBar
        // and calls methods on the result.
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // An exception anywhere in this block lands in the empty catch at the end. Every later
        // step, including listener setup, is then skipped without any message.
        try {
            mProgressBarHandler = new ProgressBarHandler(CloudKitchenPayment.this);
            appController = new AppController(CloudKitchenPayment.this);
            loadingBar = new LoadingBar(CloudKitchenPayment.this);


            text_cash_on = findViewById(R.id.text_cash_on);
            total_pay = findViewById(R.id.total_pay);
            payTV = findViewById(R.id.payTV);
            wallets = findViewById(R.id.wallets);
            balaceTv = findViewById(R.id.balaceTv);
            codLayout = findViewById(R.id.codLayout);
            ccavenuue = findViewById(R.id.ccavenuue);
            ccavenuueLayout = findViewById(R.id.ccavenuueLayout);
            RestroLayout = findViewById(R.id.RestroLayout);
            paytmLayout = findViewById(R.id.paytmLayout);

            ccavenuueLayout.setOnClickListener(this);
            paytmLayout.setOnClickListener(this);
            RestroLayout.setOnClickListener(this);

            // Without a connection the balance is never fetched. current_Amt then stays at 0.0, so
            // any positive total takes the insufficient-balance path.
            if (NetworkAvailablity.chkStatus(CloudKitchenPayment.this)) {

                Availabel_balance_wallet();

            } else {
                new SweetAlertDialog(CloudKitchenPayment.this)
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }

            // The "Answer" preference is shown as the payable total. Each getParams reads Answer
            // again at send time, so this copy only drives the display, the wallet check and the
            // online_payment amount.
            Final_total = PreferenceConnector.readString(CloudKitchenPayment.this, "Answer", "");
            String latString = PreferenceConnector.readString(CloudKitchenPayment.this, "latitude", "");
            // Parsed only when non-empty. A stored value that is not a number throws and ends
            // setup through the catch below.
            if (!latString.isEmpty()) {
                latitude = Double.parseDouble(latString);
            }
            String lngString = PreferenceConnector.readString(CloudKitchenPayment.this, "longitude", "");
            if (!lngString.isEmpty()) {
                longitude = Double.parseDouble(lngString);
            }

            total_pay.setText(Final_total);
            Intent u = getIntent();
            if (u != null) {
                cartItemArraylist = new ArrayList<>();
                subTotalArray = new ArrayList<>();
                resIdArray = new ArrayList<>();
                itemCodeArray = new ArrayList<>();
                itemQTYArray = new ArrayList<>();
                // These replace the empty lists created just above. getStringArrayListExtra
                // returns null when the extra is absent, so the fields can end up null.
                cartItemArraylist = u.getStringArrayListExtra("cartItemArray");
                resIdArray = u.getStringArrayListExtra("resIdArray");
                // Requires the launching intent to carry extras. Without them getExtras() returns
                // null and this call throws into the catch below.
                address = getIntent().getExtras().getString("address");
                delivery_charge = getIntent().getExtras().getString("delivery_charge");
                discount = getIntent().getExtras().getString("discount");
                subTotalArray = u.getStringArrayListExtra("subTotalArray");
                itemCodeArray = u.getStringArrayListExtra("itemCodeArray");
                itemQTYArray = u.getStringArrayListExtra("itemQTYArray");

                // A single Typeface instance is shared by the five text views below.
                Typeface type2 = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");

                total_pay.setTypeface(type2);
                text_cash_on.setTypeface(type2);
                wallets.setTypeface(type2);
                payTV.setTypeface(type2);
                balaceTv.setTypeface(type2);


            }

            // Both keys are cleared every time this screen is created. The submit methods send
            // whatever the keys hold when the user taps, which is empty unless something writes
            // them after this point.
            PreferenceConnector.writeString(CloudKitchenPayment.this, "bat_id", "");
            PreferenceConnector.writeString(CloudKitchenPayment.this, "bae_id", "");
            // Cash on delivery has no payment step, so this listener goes straight to
            // OrderDetailsSubmitted instead of through onClick.
            codLayout.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View view) {
                    if (NetworkAvailablity.chkStatus(CloudKitchenPayment.this)) {
                        OrderDetailsSubmitted();
                    } else {
                        new SweetAlertDialog(CloudKitchenPayment.this)
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }
                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * Fetches the user's wallet balance. It posts reg_id to the wallet endpoint and, on a success
     * message, shows data.current_balance and parses it into current_Amt for the comparison in
     * onClick.
     */
    private void Availabel_balance_wallet() {


        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "wallet",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Decodes the body with the platform default charset before JSON parsing.
                        String res = new String(response.data);
                        try {

                            JSONObject obj = new JSONObject(res);
                            String message = obj.optString("message");
                            String error = obj.optString("error");

                            // Any message other than success is ignored, leaving the previous
                            // balance text and current_Amt in place.
                            if (message.equals("success")) {
                                String data = obj.optString("data");
                                // data holds a nested JSON object; optString returns it as text,
                                // which is parsed again here.
                                JSONObject js = new JSONObject(data);
                                current_balance = js.optString("current_balance");
                                balaceTv.setText(current_balance);
                                // Example: current_balance "500.50" gives current_Amt 500.5.
                                // Non-numeric text throws here, after the label has already been
                                // updated, and the catch only prints it.
                                current_Amt = Double.parseDouble(current_balance);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network failures are silent; current_Amt keeps its value, which is 0.0 on
                    // the first load.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The logged-in user's id is stored under the "id" preference key and sent here as
                // reg_id.
                params.put("reg_id", PreferenceConnector.readString(CloudKitchenPayment.this, "id", ""));

                return params;
            }


        };

        VolleySingleton.getInstance(CloudKitchenPayment.this).addToRequestQueue(stringRequest);
    }

    /**
     * Styles the status bar and replaces the action bar title with a custom title view.
     */
    private void setupActionBar() {
        // The status bar colour and light-icon flag are applied only on API 23 and above; older
        // devices keep the theme colours.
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
        // Clears only the DISPLAY_SHOW_TITLE flag, undoing setDisplayShowTitleEnabled(true) above,
        // so that only the custom view's title shows.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        // Inflated with a null parent; the layout params passed to setCustomView below make it
        // fill the bar.
        View customNav = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.title_bar_view, null);

        TextView mTitleTv = customNav.findViewById(R.id.title_txt);
        mTitleTv.setText("Restro Kings");
        Typeface mFontBold = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        mTitleTv.setTypeface(mFontBold);
        actionBar.setCustomView(customNav, lp);
    }

    /**
     * The toolbar navigation button also calls this, so both routes go back to the previous screen
     * the same way.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches the wallet, CC Avenue and Paytm options. Each case writes payment_mode first,
     * because AdavancePay reads that key later to decide which payment call to make once the user
     * enters an advance.
     */
    @Override

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.RestroLayout:

                PreferenceConnector.writeString(CloudKitchenPayment.this, "payment_mode", "wallet");

                // Final_total must hold a numeric string here. Example: a total of "250" with a
                // balance of 300.0 opens the OTP sheet, while "350" with the same balance shows
                // the insufficient-balance dialog.
                double Fianl_total_amt = Double.parseDouble(Final_total);
                if (Fianl_total_amt <= current_Amt) {
                    // A new bottom sheet is built on each tap, and otpEtt and verifyOtpbtn are
                    // rebound to its views.
                    dialog = new BottomSheetDialog(CloudKitchenPayment.this);
                    dialog.setContentView(R.layout.otpalert);
                    otpEtt = dialog.findViewById(R.id.otpEtt);
                    verifyOtpbtn = dialog.findViewById(R.id.verifyOtpbtn);

                    dialog.show();
                    // Touch-outside and back are both disabled, so the user cannot close the
                    // sheet; only a correct code or a failed OTP request closes it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);


                    // Requests the OTP after the sheet is shown. The code arrives asynchronously
                    // and is saved in the walletOtp preference.
                    if (NetworkAvailablity.chkStatus(CloudKitchenPayment.this)) {
                        wallet_pay_otpApi();
                    } else {
                        new SweetAlertDialog(CloudKitchenPayment.this)
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }


                    verifyOtpbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The entry is compared exactly as typed, without trimming.
                            String otpStr = otpEtt.getText().toString();

                            String walletOtp = PreferenceConnector.readString(CloudKitchenPayment.this, "walletOtp", "");

                            // When walletOtp is empty, or the typed text differs from it, the tap
                            // does nothing and the sheet stays open. An exact match closes the
                            // sheet and submits the order with payment_mode wallet.
                            if (!walletOtp.isEmpty() && otpStr.equals(walletOtp)) {

                                if (NetworkAvailablity.chkStatus(CloudKitchenPayment.this)) {
                                    dialog.dismiss();
                                    dialog.setCancelable(true);
                                    WalletOrderDetailsSubmitted();
                                } else {
                                    new SweetAlertDialog(CloudKitchenPayment.this)
                                            .setTitleText("Alert!")
                                            .setContentText("Please check your internet connection")
                                            .show();
                                }
                            }

                        }
                    });
                } else if (Fianl_total_amt > current_Amt) {

                    // Reached when the total exceeds the balance. The confirm button opens
                    // WalletHome and forwards the same cart extras this screen received.
                    SweetAlertDialog pDialog = new SweetAlertDialog(CloudKitchenPayment.this, SweetAlertDialog.WARNING_TYPE);
                    pDialog.setContentText("insufficient Balace")
                            .setConfirmText("ok")

                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();

                                    Intent u = new Intent(CloudKitchenPayment.this, WalletHome.class);
                                    u.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                                    u.putStringArrayListExtra("resIdArray", resIdArray);
                                    u.putExtra("address", address);
                                    u.putExtra("delivery_charge", delivery_charge);
                                    u.putExtra("discount", discount);
                                    u.putStringArrayListExtra("subTotalArray", subTotalArray);
                                    u.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                                    u.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                                    startActivity(u);

                                }
                            })
                            .show();
                }


                break;


            case R.id.ccavenuueLayout:
                // Stored before submitting, so that AdavancePay can route a Caterer advance to
                // CCAvenuesetUpUi.
                PreferenceConnector.writeString(CloudKitchenPayment.this, "payment_mode", "CC Avenue");
                if (NetworkAvailablity.chkStatus(CloudKitchenPayment.this)) {
                    CCAvenueOrderDetailsSubmitted();
                } else {
                    new SweetAlertDialog(CloudKitchenPayment.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;


            case R.id.paytmLayout:
                // Stored before submitting, so that AdavancePay can route a Caterer advance to
                // PaytmPayment.
                PreferenceConnector.writeString(CloudKitchenPayment.this, "payment_mode", "Paytm");
                if (NetworkAvailablity.chkStatus(CloudKitchenPayment.this)) {
                    PaytmOrderDetailsSubmitted();
                } else {
                    new SweetAlertDialog(CloudKitchenPayment.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;

        }

    }

    /**
     * Asks for an advance amount on Caterer orders; each online submit method calls it after the
     * order is created. The pay button stores the entered text as online_payment and then calls
     * the payment method named by the payment_mode preference.
     */
    public void AdavancePay() {
        li = LayoutInflater.from(CloudKitchenPayment.this);
        alertDialog = new Dialog(CloudKitchenPayment.this);
        alertDialog.setContentView(R.layout.pay_amount_advance);

        // This local total_pay shadows the field of the same name and points to the dialog's own
        // view.
        final TextView total_pay = alertDialog.findViewById(R.id.total_pay);
        final TextView amountTVVV = alertDialog.findViewById(R.id.amountTVVV);
        final TextView payTvv = alertDialog.findViewById(R.id.payTvv);
        final EditText amountEt = alertDialog.findViewById(R.id.amountEt);

        String amountstr = PreferenceConnector.readString(CloudKitchenPayment.this, "extra_charge", "");
        total_pay.setText(Final_total);
        amountTVVV.setText(amountstr);

        alertDialog.show();
        // Touching outside does not close the dialog, but the back key can; in that case no
        // payment starts.
        alertDialog.setCanceledOnTouchOutside(false);
        payTvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Holds the trimmed amount text typed into amountEt.
                String usermobile = amountEt.getText().toString().trim();

                // isValidPassword only checks for non-empty text, so inputs such as "0" or "10.5"
                // both pass; the value is not parsed here.
                if (!isValidPassword(usermobile)) {
                    amountEt.setError("Enter Amount");
                } else {
                    alertDialog.dismiss();
                    // Each payment method reads the amount back from online_payment, so it must be
                    // written before the dispatch below.
                    PreferenceConnector.writeString(CloudKitchenPayment.this, "online_payment", usermobile);

                    // Matched case-insensitively. A payment_mode other than these three leaves the
                    // dialog closed and starts no payment.
                    String payment_mode = PreferenceConnector.readString(CloudKitchenPayment.this, "payment_mode", "");
                    if (payment_mode.equalsIgnoreCase("Paytm")) {
                        PaytmPayment();
                    } else if (payment_mode.equalsIgnoreCase("CC Avenue")) {
                        CCAvenuesetUpUi();
                    } else if (payment_mode.equalsIgnoreCase("wallet")) {
                        pay_from_wallet();
                    }
                }
            }
        });
    }

    /**
     * Returns true for any non-null string of length one or more. Callers pass trimmed text, so
     * input made only of spaces fails.
     */
    private boolean isValidPassword(String pass) {
        if (pass != null && pass.length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Submits a cash on delivery order. On success it clears the order preferences. Only an Order
     * Delivery order then gets a confirmation that leads to CloudKitchenTracking; for other order
     * types the screen stays as it is.
     */
    private void OrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(CloudKitchenPayment.this, "bae_id", "");
        bat_id = PreferenceConnector.readString(CloudKitchenPayment.this, "bat_id", "");
        // Every response path below dismisses this bar: success, error message, parse exception
        // and network error.
        loadingBar.show("Please Wait");
        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "cloud_kitchen_order_submit",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);

                        try {
                            JSONObject obj = new JSONObject(res);

                            String message = obj.optString("message");
                            String error = obj.optString("error");
                            if (message.equals("success")) {
                                loadingBar.dismiss();
                                // If data is missing, optJSONArray returns null, the length call
                                // below throws, and the catch only dismisses the bar.
                                JSONArray jsonArray = obj.optJSONArray("data");

                                // With several entries, each pass overwrites ord_id and order_id,
                                // so the last entry's values remain. An empty array keeps whatever
                                // values were there before.
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                                        ord_id = jsonObject.getString("ord_id");
                                        order_id = jsonObject.getString("order_id");

                                    }
                                }

                                // commit() writes synchronously; every key in the preferences file
                                // named "1" is removed once the order is accepted.
                                SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("1", MODE_PRIVATE);
                                mPrefs.edit().clear().commit();

                                // Records the new order id as Order_number and resets the coupon,
                                // promo, apc_id and extra charge keys, so none of them is sent
                                // with the next order.
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "Order_number", order_id);
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "CouponCode", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "PromoRs", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "apc_id", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "extra_charge_name", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "extra_charge", "");

                                order_type = PreferenceConnector.readString(CloudKitchenPayment.this, "order_type", "");
                                // Only an Order Delivery order, compared case-sensitively, gets
                                // the success dialog and the navigation.
                                if (order_type.equals("Order Delivery")) {
                                    SweetAlertDialog pDialog = new SweetAlertDialog(CloudKitchenPayment.this, SweetAlertDialog.SUCCESS_TYPE);
                                    pDialog.setContentText("Order Successfully")
                                            .setConfirmText("ok")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    sDialog.dismissWithAnimation();
                                                    // order_type and the promo keys are cleared only
                                                    // when the user confirms the dialog.
                                                    PreferenceConnector.writeString(CloudKitchenPayment.this, "order_type", "");
                                                    PreferenceConnector.writeString(CloudKitchenPayment.this, "Order_number", order_id);
                                                    PreferenceConnector.writeString(CloudKitchenPayment.this, "CouponCode", "");
                                                    PreferenceConnector.writeString(CloudKitchenPayment.this, "PromoRs", "");

                                                    Intent intent = new Intent(CloudKitchenPayment.this, CloudKitchenTracking.class);
                                                    // NEW_TASK with CLEAR_TASK starts the tracking
                                                    // screen as the root of a fresh task and removes the
                                                    // checkout screens from the back stack; finish()
                                                    // then ends this instance.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    finish();

                                                }
                                            })
                                            .show();
                                }

                            } else {
                                // The server's error text becomes the dialog message; an absent
                                // error key gives an empty message.
                                loadingBar.dismiss();
                                SweetAlertDialog pDialog = new SweetAlertDialog(CloudKitchenPayment.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setContentText(error)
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
                            // A parse failure is printed and only closes the loading bar, so the
                            // user gets no message.
                            e.printStackTrace();
                            loadingBar.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley failures, such as a timeout, no response or an HTTP error status,
                        // close the bar and show a retry toast.
                        loadingBar.dismiss();
                        Toast.makeText(CloudKitchenPayment.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {

            // Volley calls this when it builds the request body for sending, so the preference
            // values are read at that moment, not when the request object is created.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("bae_id", "" + bae_id);
                params.put("bat_id", "" + bat_id);
                params.put("bac_id", PreferenceConnector.readString(CloudKitchenPayment.this, "bac_id", ""));
                params.put("order_type", PreferenceConnector.readString(CloudKitchenPayment.this, "order_type", ""));
                // Concatenation uses ArrayList.toString: a resIdArray holding "12" and "15" is
                // sent as "[12, 15]", and a null list is sent as "null".
                params.put("res_id", "" + resIdArray);
                params.put("user_id", PreferenceConnector.readString(CloudKitchenPayment.this, "id", ""));
                params.put("mobile_no", PreferenceConnector.readString(CloudKitchenPayment.this, "USER_MOBILE", ""));
                params.put("packaging_charge", PreferenceConnector.readString(CloudKitchenPayment.this, "packingcharge", ""));
                params.put("gst_tax", PreferenceConnector.readString(CloudKitchenPayment.this, "gst", ""));
                // The whole cart goes as a single value under the order_detail[] key, in the same
                // bracketed list format.
                params.put("order_detail[]", "" + cartItemArraylist);
                params.put("discount", "" + discount);
                params.put("delivery_charge", "" + delivery_charge);
                // The single address extra fills delivery_area, complete_address and near_landmark
                // alike.
                params.put("delivery_area", address);
                params.put("complete_address", address);
                // total_price is read from "Answer" at send time, not taken from Final_total.
                params.put("total_price", PreferenceConnector.readString(CloudKitchenPayment.this, "Answer", ""));
                params.put("promo_code", PreferenceConnector.readString(CloudKitchenPayment.this, "CouponCode", ""));
                params.put("near_landmark", address);
                // The four submit methods build the same request and differ only in this value and
                // in what their success handler does next.
                params.put("payment_mode", "Cash on Delivery");
                params.put("wallet_cashback_val", PreferenceConnector.readString(CloudKitchenPayment.this, "wallet_cashback_val", ""));
                params.put("apc_id", PreferenceConnector.readString(CloudKitchenPayment.this, "apc_id", ""));
                params.put("extra_charge_name", PreferenceConnector.readString(CloudKitchenPayment.this, "extra_charge_name", ""));
                params.put("extra_charge", PreferenceConnector.readString(CloudKitchenPayment.this, "extra_charge", ""));
                // Doubles are sent as their decimal text; with no stored coordinates the server
                // receives "0.0".
                params.put("delivery_lat", "" + latitude);
                params.put("delivery_lng", "" + longitude);
                return params;
            }
        };

        VolleySingleton.getInstance(CloudKitchenPayment.this).addToRequestQueue(stringRequest);
    }

    /**
     * Submits the order with payment_mode wallet, then pays for it. A Caterer order opens the
     * advance dialog; any other order pays Final_total through pay_from_wallet, and the loading
     * bar stays up until pay_from_wallet responds.
     */
    private void WalletOrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(CloudKitchenPayment.this, "bae_id", "");
        bat_id = PreferenceConnector.readString(CloudKitchenPayment.this, "bat_id", "");
        loadingBar.show("Please Wait");
        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "cloud_kitchen_order_submit",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);

                        try {
                            JSONObject obj = new JSONObject(res);

                            String message = obj.optString("message");
                            String error = obj.optString("error");
                            if (message.equals("success")) {
                                JSONArray jsonArray = obj.optJSONArray("data");

                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                                        ord_id = jsonObject.getString("ord_id");
                                        order_id = jsonObject.getString("order_id");

                                    }
                                }
                                SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("1", MODE_PRIVATE);
                                mPrefs.edit().clear().commit();

                                PreferenceConnector.writeString(CloudKitchenPayment.this, "Order_number", order_id);
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "CouponCode", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "PromoRs", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "apc_id", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "extra_charge_name", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "extra_charge", "");

                                // Connectivity is checked again before the payment call, because
                                // this code runs after a network round trip.
                                if (NetworkAvailablity.chkStatus(CloudKitchenPayment.this)) {

                                    order_type = PreferenceConnector.readString(CloudKitchenPayment.this, "order_type", "");
                                    // Caterer orders pay an advance the user chooses; the bar is
                                    // dismissed before the dialog opens.
                                    if (order_type.equals("Caterer")) {
                                        loadingBar.dismiss();
                                        AdavancePay();
                                    } else {
                                        // Non-Caterer orders pay the full displayed total.
                                        // Example: a Final_total of "250" makes pay_from_wallet
                                        // send advance_temp "250".
                                        PreferenceConnector.writeString(CloudKitchenPayment.this, "online_payment", Final_total);
                                        pay_from_wallet();
                                    }

                                } else {
                                    new SweetAlertDialog(CloudKitchenPayment.this)
                                            .setTitleText("Alert!")
                                            .setContentText("Please check your internet connection")
                                            .show();
                                }

                            } else {
                                loadingBar.dismiss();
                                SweetAlertDialog pDialog = new SweetAlertDialog(CloudKitchenPayment.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setContentText(error)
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
                            loadingBar.dismiss();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingBar.dismiss();
                        Toast.makeText(CloudKitchenPayment.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("bae_id", "" + bae_id);
                params.put("bat_id", "" + bat_id);
                params.put("bac_id", PreferenceConnector.readString(CloudKitchenPayment.this, "bac_id", ""));
                params.put("order_type", PreferenceConnector.readString(CloudKitchenPayment.this, "order_type", ""));
                params.put("res_id", "" + resIdArray);
                params.put("user_id", PreferenceConnector.readString(CloudKitchenPayment.this, "id", ""));
                params.put("mobile_no", PreferenceConnector.readString(CloudKitchenPayment.this, "USER_MOBILE", ""));
                params.put("packaging_charge", PreferenceConnector.readString(CloudKitchenPayment.this, "packingcharge", ""));
                params.put("gst_tax", PreferenceConnector.readString(CloudKitchenPayment.this, "gst", ""));
                params.put("order_detail[]", "" + cartItemArraylist);
                params.put("discount", "" + discount);
                params.put("delivery_charge", "" + delivery_charge);
                params.put("delivery_area", address);
                params.put("complete_address", address);
                params.put("total_price", PreferenceConnector.readString(CloudKitchenPayment.this, "Answer", ""));
                params.put("promo_code", PreferenceConnector.readString(CloudKitchenPayment.this, "CouponCode", ""));
                params.put("near_landmark", address);
                params.put("payment_mode", "wallet");
                params.put("wallet_cashback_val", PreferenceConnector.readString(CloudKitchenPayment.this, "wallet_cashback_val", ""));
                params.put("apc_id", PreferenceConnector.readString(CloudKitchenPayment.this, "apc_id", ""));
                params.put("extra_charge_name", PreferenceConnector.readString(CloudKitchenPayment.this, "extra_charge_name", ""));
                params.put("extra_charge", PreferenceConnector.readString(CloudKitchenPayment.this, "extra_charge", ""));
                params.put("delivery_lat", "" + latitude);
                params.put("delivery_lng", "" + longitude);
                return params;
            }
        };

        VolleySingleton.getInstance(CloudKitchenPayment.this).addToRequestQueue(stringRequest);
    }

    /**
     * Asks the server to send a wallet payment OTP to the stored mobile number. The returned data
     * is saved as walletOtp, which the verify button in onClick compares against.
     */
    public void wallet_pay_otpApi() {

        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "wallet_pay_otp",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);


                        try {
                            JSONObject obj = new JSONObject(res);

                            String message = obj.optString("message");
                            String error = obj.optString("error");
                            if (message.equals("success")) {

                                String data = obj.optString("data");
                                // The code is kept in preferences, and the verify button checks
                                // the typed text against this saved value on the device.
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "walletOtp", data);


                            } else {
                                // A non-success reply only shows the error text.
                                Toast.makeText(CloudKitchenPayment.this, error, Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Closes the OTP sheet, which the user cannot close, when the OTP request
                        // fails at the network level.
                        dialog.dismiss();
                        Toast.makeText(CloudKitchenPayment.this, "Unable to send OTP, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("mobile_no", PreferenceConnector.readString(CloudKitchenPayment.this, "USER_MOBILE", ""));

                return params;
            }


        };

        VolleySingleton.getInstance(CloudKitchenPayment.this).addToRequestQueue(stringRequest);
    }

    /**
     * Debits the wallet for order_id by the amount in online_payment. On success, an Order
     * Delivery order shows a thank-you dialog that opens CloudKitchenTracking; for other order
     * types the handler only dismisses the loading bar.
     */
    public void pay_from_wallet() {

        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "pay_from_wallet",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);
                        try {
                            JSONObject obj = new JSONObject(res);

                            String message = obj.optString("message");
                            String error = obj.optString("error");
                            if (message.equals("success")) {
                                loadingBar.dismiss();
                                order_type = PreferenceConnector.readString(CloudKitchenPayment.this, "order_type", "");
                                if (order_type.equals("Order Delivery")) {
                                    // Uses a plain AlertDialog here rather than SweetAlertDialog;
                                    // its OK button drives the cleanup and the navigation.
                                    final AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
                                            CloudKitchenPayment.this);
                                    alertDialog2.setMessage("Thanks for your order Success");
                                    alertDialog2.setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {


                                                    // The cleanup runs only when OK is pressed; closing
                                                    // the dialog another way keeps these keys.
                                                    PreferenceConnector.writeString(CloudKitchenPayment.this, "order_type", "");

                                                    PreferenceConnector.writeString(CloudKitchenPayment.this, "Order_number", order_id);
                                                    PreferenceConnector.writeString(CloudKitchenPayment.this, "CouponCode", "");
                                                    PreferenceConnector.writeString(CloudKitchenPayment.this, "PromoRs", "");
                                                    PreferenceConnector.writeString(CloudKitchenPayment.this, "extra_charge_name", "");
                                                    PreferenceConnector.writeString(CloudKitchenPayment.this, "extra_charge", "");

                                                    Intent intent = new Intent(CloudKitchenPayment.this, CloudKitchenTracking.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            });
                                    alertDialog2.show();


                                }
                            } else {
                                loadingBar.dismiss();
                                // A non-success reply closes the bar and shows the server's error
                                // text.
                                Toast.makeText(CloudKitchenPayment.this, error, Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(CloudKitchenPayment.this, "Unable to complete payment", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("reg_id", PreferenceConnector.readString(CloudKitchenPayment.this, "id", ""));
                // order_id comes from the last submit response; if no submit has set it, it is
                // null and is sent as "null".
                params.put("order_id", "" + order_id);
                // advance_temp carries the full total for normal orders, or the advance typed in
                // for Caterer orders.
                params.put("advance_temp", PreferenceConnector.readString(CloudKitchenPayment.this, "online_payment", ""));

                return params;
            }


        };

        VolleySingleton.getInstance(CloudKitchenPayment.this).addToRequestQueue(stringRequest);
    }

    // ------------------------------- ccavenue----------------------------//
    private void CCAvenueOrderDetailsSubmitted() {
        // Submits the order with payment_mode CC Avenue. On success it continues to
        // CCAvenuesetUpUi with Final_total, or to the advance dialog for a Caterer order.
        bae_id = PreferenceConnector.readString(CloudKitchenPayment.this, "bae_id", "");
        bat_id = PreferenceConnector.readString(CloudKitchenPayment.this, "bat_id", "");
        loadingBar.show("Please Wait");
        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "cloud_kitchen_order_submit",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);

                        try {
                            JSONObject obj = new JSONObject(res);

                            String message = obj.optString("message");
                            String error = obj.optString("error");
                            if (message.equals("success")) {
                                JSONArray jsonArray = obj.optJSONArray("data");

                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                                        ord_id = jsonObject.getString("ord_id");
                                        order_id = jsonObject.getString("order_id");

                                    }
                                }
                                SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("1", MODE_PRIVATE);
                                mPrefs.edit().clear().commit();

                                PreferenceConnector.writeString(CloudKitchenPayment.this, "Order_number", order_id);
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "CouponCode", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "PromoRs", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "apc_id", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "extra_charge_name", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "extra_charge", "");

                                if (NetworkAvailablity.chkStatus(CloudKitchenPayment.this)) {

                                    order_type = PreferenceConnector.readString(CloudKitchenPayment.this, "order_type", "");
                                    if (order_type.equals("Caterer")) {
                                        loadingBar.dismiss();
                                        AdavancePay();
                                    } else {
                                        // CCAvenuesetUpUi reads the amount back from
                                        // online_payment, so this write must come first.
                                        PreferenceConnector.writeString(CloudKitchenPayment.this, "online_payment", Final_total);
                                        CCAvenuesetUpUi();
                                    }

                                } else {
                                    new SweetAlertDialog(CloudKitchenPayment.this)
                                            .setTitleText("Alert!")
                                            .setContentText("Please check your internet connection")
                                            .show();
                                }

                            } else {
                                loadingBar.dismiss();
                                SweetAlertDialog pDialog = new SweetAlertDialog(CloudKitchenPayment.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setContentText(error)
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
                            loadingBar.dismiss();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingBar.dismiss();
                        Toast.makeText(CloudKitchenPayment.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("bae_id", "" + bae_id);
                params.put("bat_id", "" + bat_id);
                params.put("bac_id", PreferenceConnector.readString(CloudKitchenPayment.this, "bac_id", ""));
                params.put("order_type", PreferenceConnector.readString(CloudKitchenPayment.this, "order_type", ""));
                params.put("res_id", "" + resIdArray);
                params.put("user_id", PreferenceConnector.readString(CloudKitchenPayment.this, "id", ""));
                params.put("mobile_no", PreferenceConnector.readString(CloudKitchenPayment.this, "USER_MOBILE", ""));
                params.put("packaging_charge", PreferenceConnector.readString(CloudKitchenPayment.this, "packingcharge", ""));
                params.put("gst_tax", PreferenceConnector.readString(CloudKitchenPayment.this, "gst", ""));
                params.put("order_detail[]", "" + cartItemArraylist);
                params.put("discount", "" + discount);
                params.put("delivery_charge", "" + delivery_charge);
                params.put("delivery_area", address);
                params.put("complete_address", address);
                params.put("total_price", PreferenceConnector.readString(CloudKitchenPayment.this, "Answer", ""));
                params.put("promo_code", PreferenceConnector.readString(CloudKitchenPayment.this, "CouponCode", ""));
                params.put("near_landmark", address);
                params.put("payment_mode", "CC Avenue");
                params.put("wallet_cashback_val", PreferenceConnector.readString(CloudKitchenPayment.this, "wallet_cashback_val", ""));
                params.put("apc_id", PreferenceConnector.readString(CloudKitchenPayment.this, "apc_id", ""));
                params.put("extra_charge_name", PreferenceConnector.readString(CloudKitchenPayment.this, "extra_charge_name", ""));
                params.put("extra_charge", PreferenceConnector.readString(CloudKitchenPayment.this, "extra_charge", ""));
                params.put("delivery_lat", "" + latitude);
                params.put("delivery_lng", "" + longitude);
                return params;
            }
        };

        VolleySingleton.getInstance(CloudKitchenPayment.this).addToRequestQueue(stringRequest);
    }

    /**
     * Launches WebViewActivity3 with the gateway values, the order id, the amount and the cart
     * extras. It reads amount and orderId from preferences, so online_payment and Order_number
     * must already be written.
     */
    public void CCAvenuesetUpUi() {
        // Dismissed here because the submit handler leaves the bar showing for non-Caterer orders.
        loadingBar.dismiss();
        user_id = PreferenceConnector.readString(CloudKitchenPayment.this, "id", "");
        amount = PreferenceConnector.readString(CloudKitchenPayment.this, "online_payment", "");
        orderId = PreferenceConnector.readString(CloudKitchenPayment.this, "Order_number", "");

        // Each value is passed through ServiceUtility.chkNull, turned into text and trimmed. The
        // order id is not part of this mandatory check.
        String vAccessCode = ServiceUtility.chkNull(accessCode).toString().trim();
        String vMerchantId = ServiceUtility.chkNull(merchantId).toString().trim();
        String vCurrency = ServiceUtility.chkNull(currency).toString().trim();
        String vAmount = ServiceUtility.chkNull(amount).toString().trim();
        if (!vAccessCode.equals("") && !vMerchantId.equals("") && !vCurrency.equals("") && !vAmount.equals("")) {
            Intent intent = new Intent(this, WebViewActivity3.class);
            intent.putExtra("access_code", ServiceUtility.chkNull(accessCode).toString().trim());
            intent.putExtra("merchant_id", ServiceUtility.chkNull(merchantId).toString().trim());
            intent.putExtra("order_id", ServiceUtility.chkNull(orderId).toString().trim());
            intent.putExtra("currency", ServiceUtility.chkNull(currency).toString().trim());
            intent.putExtra("amount", ServiceUtility.chkNull(amount).toString().trim());
            intent.putExtra("redirect_url", ServiceUtility.chkNull(redirectUrl).toString().trim());
            intent.putExtra("cancel_url", ServiceUtility.chkNull(cancelUrl).toString().trim());
            intent.putExtra("rsa_key_url", ServiceUtility.chkNull(rsaKeyUrl).toString().trim());
            // The user id is sent as merchant_param1.
            intent.putExtra("merchant_param1", ServiceUtility.chkNull(user_id).toString().trim());
            intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
            intent.putStringArrayListExtra("resIdArray", resIdArray);
            intent.putExtra("address", address);
            intent.putExtra("delivery_charge", delivery_charge);
            intent.putExtra("discount", discount);
            startActivity(intent);
        } else {
            // Shown when any of the four checked values is empty; no activity starts.
            showToast("All parameters are mandatory.");
        }
    }

    /**
     * Shows a long toast with the fixed prefix "Toast: " before the message.
     */
    public void showToast(String msg) {
        Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG).show();
    }

    // -----------------------------PatyTM-------------------//

    private void PaytmOrderDetailsSubmitted() {
        // Submits the order with payment_mode Paytm. On success it continues to PaytmPayment with
        // Final_total, or to the advance dialog for a Caterer order.
        bae_id = PreferenceConnector.readString(CloudKitchenPayment.this, "bae_id", "");
        bat_id = PreferenceConnector.readString(CloudKitchenPayment.this, "bat_id", "");
        loadingBar.show("Please Wait");
        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "cloud_kitchen_order_submit",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);

                        try {

                            JSONObject obj = new JSONObject(res);

                            String message = obj.optString("message");
                            String error = obj.optString("error");
                            if (message.equals("success")) {
                                JSONArray jsonArray = obj.optJSONArray("data");

                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                                        ord_id = jsonObject.getString("ord_id");
                                        order_id = jsonObject.getString("order_id");

                                    }
                                }

                                SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("1", MODE_PRIVATE);
                                mPrefs.edit().clear().commit();

                                PreferenceConnector.writeString(CloudKitchenPayment.this, "Order_number", order_id);
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "CouponCode", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "PromoRs", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "apc_id", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "extra_charge_name", "");
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "extra_charge", "");

                                if (NetworkAvailablity.chkStatus(CloudKitchenPayment.this)) {

                                    order_type = PreferenceConnector.readString(CloudKitchenPayment.this, "order_type", "");
                                    if (order_type.equals("Caterer")) {
                                        loadingBar.dismiss();
                                        AdavancePay();
                                    } else {
                                        // PaytmPayment reads the amount back from online_payment,
                                        // so this write must come first.
                                        PreferenceConnector.writeString(CloudKitchenPayment.this, "online_payment", Final_total);
                                        PaytmPayment();
                                    }

                                } else {
                                    new SweetAlertDialog(CloudKitchenPayment.this)
                                            .setTitleText("Alert!")
                                            .setContentText("Please check your internet connection")
                                            .show();
                                }
                            } else {
                                loadingBar.dismiss();
                                SweetAlertDialog pDialog = new SweetAlertDialog(CloudKitchenPayment.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setContentText(error)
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
                            loadingBar.dismiss();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingBar.dismiss();
                        Toast.makeText(CloudKitchenPayment.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("bae_id", "" + bae_id);
                params.put("bat_id", "" + bat_id);
                params.put("bac_id", PreferenceConnector.readString(CloudKitchenPayment.this, "bac_id", ""));
                params.put("order_type", PreferenceConnector.readString(CloudKitchenPayment.this, "order_type", ""));
                params.put("res_id", "" + resIdArray);
                params.put("user_id", PreferenceConnector.readString(CloudKitchenPayment.this, "id", ""));
                params.put("mobile_no", PreferenceConnector.readString(CloudKitchenPayment.this, "USER_MOBILE", ""));
                params.put("packaging_charge", PreferenceConnector.readString(CloudKitchenPayment.this, "packingcharge", ""));
                params.put("gst_tax", PreferenceConnector.readString(CloudKitchenPayment.this, "gst", ""));
                params.put("order_detail[]", "" + cartItemArraylist);
                params.put("discount", "" + discount);
                params.put("delivery_charge", "" + delivery_charge);
                params.put("delivery_area", address);
                params.put("complete_address", address);
                params.put("total_price", PreferenceConnector.readString(CloudKitchenPayment.this, "Answer", ""));
                params.put("promo_code", PreferenceConnector.readString(CloudKitchenPayment.this, "CouponCode", ""));
                params.put("near_landmark", address);
                params.put("payment_mode", "Paytm");
                params.put("wallet_cashback_val", PreferenceConnector.readString(CloudKitchenPayment.this, "wallet_cashback_val", ""));
                params.put("apc_id", PreferenceConnector.readString(CloudKitchenPayment.this, "apc_id", ""));
                params.put("extra_charge_name", PreferenceConnector.readString(CloudKitchenPayment.this, "extra_charge_name", ""));
                params.put("extra_charge", PreferenceConnector.readString(CloudKitchenPayment.this, "extra_charge", ""));
                params.put("delivery_lat", "" + latitude);
                params.put("delivery_lng", "" + longitude);
                return params;
            }
        };

        VolleySingleton.getInstance(CloudKitchenPayment.this).addToRequestQueue(stringRequest);
    }

    /**
     * Requests a checksum and order parameters from the server for the online_payment amount and
     * the Order_number order. It copies them into the Paytm fields, then opens the SDK through
     * PayTmOnline.
     */
    public void PaytmPayment() {
        // The reference number is drawn fresh for every payment attempt.
        randomInt = getRandomReferenceNumber();
        userid = PreferenceConnector.readString(CloudKitchenPayment.this, "id", "");
        USER_MOBILE = PreferenceConnector.readString(CloudKitchenPayment.this, "USER_MOBILE", "");
        EMAIL = PreferenceConnector.readString(CloudKitchenPayment.this, "email", "");
        amount = PreferenceConnector.readString(CloudKitchenPayment.this, "online_payment", "");
        orderId = PreferenceConnector.readString(CloudKitchenPayment.this, "Order_number", "");
        params = new ArrayList<NameValuePair>();

        // reg_id, add_amount and orderId are the inputs sent to paytm_checksum.
        params.add(new BasicNameValuePair("reg_id", "" + userid));
        params.add(new BasicNameValuePair("add_amount", "" + amount));
        params.add(new BasicNameValuePair("orderId", "" + orderId));
        appController.callApi("paytm_checksum", params, new JsonCallBack() {

            @Override
            public void onJsonCallBack(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // optString returns an empty string for a missing key, never null, so the
                    // message test below decides the branch.
                    if (obj.optString("error") != null) {
                        if (obj.optString("message").equals("success")) {
                            // Closes the loading bar left up by PaytmOrderDetailsSubmitted before
                            // the SDK screen opens.
                            loadingBar.dismiss();
                            String data = obj.optString("data");
                            JSONObject dataobj = new JSONObject(data);
                            // data is parsed as a nested JSON object; missing keys become empty
                            // strings through optString and are passed to the SDK as they are.
                            PAYTM_MERCHANT_ID = dataobj.optString("MID");
                            INDUSTRY_TYPE_ID = dataobj.optString("INDUSTRY_TYPE_ID");
                            PAYTM_CHANNEL_ID = dataobj.optString("CHANNEL_ID");
                            WEBSITE = dataobj.optString("WEBSITE");
                            PAYTM_CHECHSUM = dataobj.optString("CHECKSUMHASH");
                            PAYTM_CALL_BACK_URL = dataobj.optString("CALLBACK_URL");
                            PAYTM_ORDER_ID = dataobj.optString("ORDER_ID");
                            PAYTM_CUSTOMER_ID = dataobj.optString("CUST_ID");
                            TXN_AMOUNT = dataobj.optString("TXN_AMOUNT");

                            // Connectivity is checked again before the SDK flow opens.
                            if (NetworkAvailablity.chkStatus(CloudKitchenPayment.this)) {
                                PayTmOnline();
                            } else {
                                new SweetAlertDialog(CloudKitchenPayment.this)
                                        .setTitleText("Alert!")
                                        .setContentText("Please check your internet connection")
                                        .show();
                            }


                        } else {
                            // A non-success reply closes the bar and shows the server's error
                            // text.
                            loadingBar.dismiss();
                            Toast.makeText(CloudKitchenPayment.this, obj.optString("error"), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    // Covers unparsable JSON, including a data field that is not an object.
                    loadingBar.dismiss();
                    Toast.makeText(CloudKitchenPayment.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }

            }

        });
    }

    /**
     * Builds the SDK order from the fields the server supplied and opens the payment flow on the
     * SDK's production service, with this activity as the callback.
     */
    public void PayTmOnline() {
        PaytmPGService Service = PaytmPGService.getProductionService();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("MID", PAYTM_MERCHANT_ID);
        paramMap.put("ORDER_ID", PAYTM_ORDER_ID);
        paramMap.put("CUST_ID", PAYTM_CUSTOMER_ID);
        paramMap.put("CHANNEL_ID", PAYTM_CHANNEL_ID);
        paramMap.put("TXN_AMOUNT", TXN_AMOUNT);
        paramMap.put("WEBSITE", WEBSITE);
        paramMap.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
        paramMap.put("CALLBACK_URL", PAYTM_CALL_BACK_URL);
        paramMap.put("CHECKSUMHASH", PAYTM_CHECHSUM);
        // The cast holds because paramMap is created as a HashMap above; PaytmOrder takes a
        // HashMap.
        PaytmOrder Order = new PaytmOrder((HashMap<String, String>) paramMap);
        // The service is initialised with the order before the transaction starts.
        Service.initialize(Order, null);
        Service.startPaymentTransaction(this, true, true,
                CloudKitchenPayment.this);
    }

    /**
     * Copies every field of the SDK result bundle into the activity fields that
     * paytm_app_responseAPI sends. Only a TXN_SUCCESS status, compared case-insensitively, is
     * reported to the server.
     */
    @Override
    public void onTransactionResponse(Bundle bundle) {
        RESPMSG = bundle.getString("RESPMSG");
        STATUS = bundle.getString("STATUS");
        CHECKSUMHASH = bundle.getString("CHECKSUMHASH");
        BANKNAME = bundle.getString("BANKNAME");
        ORDERID = bundle.getString("ORDERID");
        TXNAMOUNT = bundle.getString("TXNAMOUNT");
        TXNDATE = bundle.getString("TXNDATE");
        MID = bundle.getString("MID");
        TXNID = bundle.getString("TXNID");
        RESPCODE = bundle.getString("RESPCODE");
        PAYMENTMODE = bundle.getString("PAYMENTMODE");
        BANKTXNID = bundle.getString("BANKTXNID");
        CURRENCY = bundle.getString("CURRENCY");
        GATEWAYNAME = bundle.getString("GATEWAYNAME");

        try {
            // A missing STATUS makes this call throw, and the catch prints it. Other statuses are
            // dropped without any message.
            if (STATUS.equalsIgnoreCase("TXN_SUCCESS")) {
                paytm_app_responseAPI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empty: losing the network during the SDK flow produces no reaction here.
     */
    @Override
    public void networkNotAvailable() {

    }


    /**
     * Page load failures in the SDK's web flow are ignored as well.
     */
    @Override
    public void onErrorLoadingWebPage(int iError, String strDescription,
                                      String strFailingUrl) {

    }


    /**
     * Called by the SDK when the user backs out of payment; when online, the server is told
     * through paytm_cancel_transaction.
     */
    @Override
    public void onBackPressedCancelTransaction() {
        if (NetworkAvailablity.chkStatus(CloudKitchenPayment.this)) {
            paytm_cancel_transaction();
        } else {
            new SweetAlertDialog(CloudKitchenPayment.this)
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }


    }

    /**
     * Empty: a cancellation reported through this callback makes no server call; only the
     * back-press callback above makes one.
     */
    @Override
    public void onTransactionCancel(String s, Bundle bundle) {

    }

    /**
     * Authentication and UI errors from the SDK are ignored; the loading bar was already dismissed
     * when the checksum arrived.
     */
    @Override
    public void clientAuthenticationFailed(String s) {

    }

    @Override
    public void someUIErrorOccurred(String s) {

    }

    /**
     * Returns a value from 100000 to 9099999. nextInt(9000000) yields 0 to 8999999 and 100000 is
     * added, so 0 gives 100000 and 8999999 gives 9099999.
     */
    public static int getRandomReferenceNumber() {
        return new Random().nextInt(9000000) + 100000;
    }

    // --- paytm_api------------//
    private void paytm_app_responseAPI() {

        // Reports a successful Paytm transaction to the server with the SDK's response fields. On
        // a success reply, an Order Delivery order shows a done dialog that leads to
        // CloudKitchenTracking; other replies and other order types show nothing.
        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "paytm_app_response",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);

                        try {
                            JSONObject oj = new JSONObject(res);
                            String message = oj.optString("message");
                            // Only the message field is checked; no error text is shown when it is
                            // not success.
                            if (message.equals("success")) {
                                order_type = PreferenceConnector.readString(CloudKitchenPayment.this, "order_type", "");
                                // As in the other flows, the confirmation and the navigation apply
                                // only to Order Delivery orders.
                                if (order_type.equals("Order Delivery")) {
                                    SweetAlertDialog pDialog = new SweetAlertDialog(CloudKitchenPayment.this, SweetAlertDialog.SUCCESS_TYPE);
                                    pDialog.setTitleText("Transaction Done!")
                                            .setConfirmText("ok!")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    sDialog.dismissWithAnimation();

                                                    // Only order_type and the promo keys are cleared
                                                    // here; Order_number is not rewritten, unlike the
                                                    // cash and wallet confirmations.
                                                    PreferenceConnector.writeString(CloudKitchenPayment.this, "order_type", "");
                                                    PreferenceConnector.writeString(CloudKitchenPayment.this, "CouponCode", "");
                                                    PreferenceConnector.writeString(CloudKitchenPayment.this, "PromoRs", "");

                                                    Intent intent = new Intent(CloudKitchenPayment.this, CloudKitchenTracking.class);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
                        // A network failure only shows a toast; the SDK transaction itself has
                        // already finished.
                        Toast.makeText(CloudKitchenPayment.this, "Unable to confirm payment", Toast.LENGTH_SHORT).show();
                    }
                }) {

            // Volley reads these fields at send time; onTransactionResponse has already filled
            // them before this request is queued.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("RESPMSG", RESPMSG);
                params.put("STATUS", STATUS);
                params.put("CHECKSUMHASH", CHECKSUMHASH);
                params.put("BANKNAME", BANKNAME);
                params.put("ORDERID", ORDERID);
                params.put("TXNAMOUNT", TXNAMOUNT);
                params.put("TXNDATE", TXNDATE);
                params.put("MID", MID);
                params.put("TXNID", TXNID);
                params.put("RESPCODE", RESPCODE);
                params.put("PAYMENTMODE", PAYMENTMODE);
                params.put("BANKTXNID", BANKTXNID);
                params.put("CURRENCY", CURRENCY);
                params.put("GATEWAYNAME", GATEWAYNAME);
                // reg_id is the CUST_ID supplied by the checksum response, not the "id"
                // preference.
                params.put("reg_id", PAYTM_CUSTOMER_ID);
                return params;
            }
        };

        VolleySingleton.getInstance(CloudKitchenPayment.this).addToRequestQueue(stringRequest);
    }

    /**
     * Posts order_id and user_id to paytm_cancel_transaction. On success the returned data
     * replaces the Order_number preference.
     */
    public void paytm_cancel_transaction() {
        userid = PreferenceConnector.readString(CloudKitchenPayment.this, "id", "");
        USER_MOBILE = PreferenceConnector.readString(CloudKitchenPayment.this, "USER_MOBILE", "");
        EMAIL = PreferenceConnector.readString(CloudKitchenPayment.this, "email", "");
        // amount, USER_MOBILE and EMAIL are refreshed here too, but only orderId and userid go
        // into this request.
        amount = PreferenceConnector.readString(CloudKitchenPayment.this, "Answer", "");
        orderId = PreferenceConnector.readString(CloudKitchenPayment.this, "Order_number", "");

        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "paytm_cancel_transaction",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);
                        try {
                            JSONObject obj = new JSONObject(res);

                            String message = obj.optString("message");
                            String error = obj.optString("error");
                            if (message.equals("success")) {

                                String data = obj.optString("data");
                                // The next CC Avenue or Paytm attempt reads Order_number, so it
                                // will use this returned value.
                                PreferenceConnector.writeString(CloudKitchenPayment.this, "Order_number", data);
                            } else {
                                Toast.makeText(CloudKitchenPayment.this, error, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    // Network failures of the cancel call are silent.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Both values are sent as text through string concatenation.
                params.put("order_id", orderId + "");
                params.put("user_id", userid + "");
                return params;
            }


        };

        VolleySingleton.getInstance(CloudKitchenPayment.this).addToRequestQueue(stringRequest);
    }


}
