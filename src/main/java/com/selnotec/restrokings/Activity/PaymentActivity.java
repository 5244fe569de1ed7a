/*
 * Lets the user pay for a cart passed in as intent extras and shared preferences, using cash on
 * delivery, an in-app wallet, Paytm, Razorpay or a CC Avenue web page. Every option first posts
 * the full order to order_detail_submit_new, keeps the order_id from the reply and stores it under
 * the "Order_number" preference. The online options then put the amount to charge into
 * "online_payment" and start their gateway; a "Caterer" order instead first opens an advance
 * dialog where the user types that amount. The chosen gateway is remembered in the "payment_mode"
 * preference so the advance dialog can resume the right path. Gateway callbacks fill fields such
 * as the Paytm response values or the Razorpay status, and a follow-up request reads them to
 * report the result. A successful report shows a closing dialog chosen by the "order_type"
 * preference, clears order preferences and opens Tracking or BottomNavigation with back-stack
 * clearing flags.
 */
package com.selnotec.restrokings.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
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
import com.android.volley.DefaultRetryPolicy;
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
 * The activity is its own listener for the five option rows, for the Paytm SDK transaction
 * callbacks and for Razorpay Checkout results. Gateway outcomes therefore come back as calls on
 * this same instance, and those calls can read the fields that were set while the payment was
 * being started.
 */
public class PaymentActivity extends AppCompatActivity implements View.OnClickListener, PaytmPaymentTransactionCallback, PaymentResultListener {

    private LinearLayout codLayout,RestroLayout;
    /**
     * Wallet balance as a number, parsed from the wallet reply. It stays 0.0 until that reply
     * arrives, so a tap on the wallet row before then takes the insufficient-balance branch for
     * any positive total.
     */
    private double current_Amt;
    /**
     * status and razorpayPaymentID1 are written by onPaymentSuccess or onPaymentError, with status
     * set to "Authorized" or "Failed", just before razorpay_app_response sends them. The same
     * status is tested again when the server's reply or error arrives.
     */
    private String status,razorpayPaymentID1 = "";

    /**
     * Copies of the values the Paytm SDK returns in onTransactionResponse; paytm_app_responseAPI
     * posts them to the server under the same key names.
     */
    String RESPMSG, STATUS, CHECKSUMHASH, BANKNAME, ORDERID, TXNAMOUNT, TXNDATE, MID, TXNID, RESPCODE, PAYMENTMODE, BANKTXNID, CURRENCY, GATEWAYNAME;
    private Button verifyOtpbtn;
    /**
     * Order number reloaded from the "Order_number" preference each time a gateway is started; the
     * Razorpay report also sends it as order_id.
     */
    String orderId;
    private TextView wallets;
    private TextView payTV;
    private ActionBar actionBar;
    /**
     * Form values for the paytm_checksum call that PaytmPayment makes through
     * AppController.callApi.
     */
    private ArrayList<NameValuePair> params;
    private ProgressBarHandler mProgressBarHandler;
    private LoadingBar loadingBar;
    private TextView total_pay;
    private TextView text_cash_on;
    private Toolbar toolbar;
    /**
     * Cart lists from the launching intent. cartItemArraylist is sent with each order as
     * order_detail[] in its toString form, and all four lists are passed on to WalletHome when the
     * wallet balance is too low.
     */
    private ArrayList<String> cartItemArraylist, subTotalArray, itemCodeArray, itemQTYArray;
    /**
     * address, delivery_charge and discount come from intent extras and go into every order body
     * unchanged. bae_id and bat_id are reloaded from preferences at the start of each submit.
     * ord_id receives the id from the last entry of a successful submit reply.
     */
    private String address = "", delivery_charge = "", discount = "", bae_id = "", bat_id = "", ord_id, extra_charge;
    /**
     * Server order number taken from the last entry of a successful submit reply; pay_from_wallet
     * sends it, and it is also written to "Order_number". When the reply's array is empty it keeps
     * its earlier value, which is null before the first order.
     */
    private String order_id;
    private AppController appController;
    private ImageView ccavenuue;
    private LinearLayout ccavenuueLayout;
    /**
     * Access code and merchant id handed to WebViewActivity1. CCAvenuesetUpUi opens the page only
     * when both are non-empty after trimming.
     */
    String accessCode = "YOUR_CCAVENUE_ACCESS_CODE";
    String merchantId = "YOUR_CCAVENUE_MERCHANT_ID";
    /**
     * amount is reloaded from the "online_payment" preference each time a gateway is started,
     * while paytm_cancel_transaction reads "Answer" instead, so the last start decides its value.
     * currency is passed unchanged to the CC Avenue page.
     */
    String currency = "INR", amount = "";
    /**
     * Return, cancel and RSA-key addresses built on the site root and handed unchanged to
     * WebViewActivity1 as redirect_url, cancel_url and rsa_key_url.
     */
    String redirectUrl = WebServiceDetails.SITE_URL + "api_restaurant/order_ccAvenue_response";
    String cancelUrl = WebServiceDetails.SITE_URL + "api_restaurant/cancel_ccAvenue_response";
    String rsaKeyUrl = WebServiceDetails.SITE_URL + "PHP/GetRSA.php";
    private TextView balaceTv;
    private String user_id;
    private LayoutInflater li;
    private Dialog alertDialog;
    private String userid;
    private int randomInt = 0;
    /**
     * current_balance is the text shown in balaceTv. The PAYTM_* fields and TXN_AMOUNT are filled
     * from the paytm_checksum reply and read by PayTmOnline. Final_total is the payable total read
     * from the "Answer" preference in onCreate.
     */
    private String current_balance, TXN_AMOUNT, PAYTM_ORDER_ID, PAYTM_CHECHSUM, PAYTM_CALL_BACK_URL, Final_total, order_type = "", EMAIL, USER_MOBILE;
    /**
     * OTP bottom sheet, created anew on each wallet tap; wallet_pay_otpApi dismisses it when the
     * OTP request fails on the network.
     */
    private BottomSheetDialog dialog;
    private EditText otpEtt;
    private LinearLayout paytmLayout;
    /**
     * These are static, so one set is shared by every instance of the activity. PaytmPayment fills
     * them and PayTmOnline reads them, and PAYTM_CUSTOMER_ID is also reported as reg_id after a
     * Paytm transaction.
     */
    public static String INDUSTRY_TYPE_ID, PAYTM_CHANNEL_ID, PAYTM_MERCHANT_kEY, PAYTM_MERCHANT_ID, WEBSITE, PAYTM_CUSTOMER_ID;
    private LinearLayout razorPayLayout;
    /**
     * Value of the "intentData" extra. It is sent as ref_user_id with the wallet-balance,
     * order-submit, Paytm-report, Paytm-cancel and Razorpay-report requests.
     */
    private String barcode = "";

    /**
     * Address details from the intent, sent with each order as near_landmark and complete_address
     * and passed on to WalletHome.
     */
    private String nearByAddress = "";
    private String compAddress = "";

    /**
     * Delivery coordinates parsed in onCreate and sent as delivery_lat and delivery_lng. They stay
     * 0.0 if parsing fails, because onCreate catches the exception.
     */
    private double latitude, longitude;

    public static String THEME = "merchant";


    /**
     * Wires the five payment rows to onClick, starts the balance fetch, reads the total and the
     * cart extras, sets fonts, blanks the bat_id and bae_id preferences and loads the coordinates.
     * Everything after the toolbar runs inside one try block, so an exception at any step skips
     * every later step. For example, an empty "latitude" preference throws in parseDouble and
     * leaves both coordinates at 0.0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patymentoption);
        System.gc();

        // setSupportActionBar has to run before setupActionBar, because setupActionBar calls
        // getSupportActionBar and configures the bar it returns.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();
        // Makes the toolbar arrow behave exactly like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        try {
            // The helpers are created before any request can start; loadingBar is shown and
            // dismissed by every submit method and gateway step.
            mProgressBarHandler = new ProgressBarHandler(this);
            appController = new AppController(this);

            loadingBar = new LoadingBar(this);
            text_cash_on = (TextView) findViewById(R.id.text_cash_on);
            total_pay = (TextView) findViewById(R.id.total_pay);
            payTV = (TextView) findViewById(R.id.payTV);
            wallets = (TextView) findViewById(R.id.wallets);
            balaceTv = (TextView) findViewById(R.id.balaceTv);


            codLayout = (LinearLayout) findViewById(R.id.codLayout);
            ccavenuue = (ImageView) findViewById(R.id.ccavenuue);
            ccavenuueLayout = (LinearLayout) findViewById(R.id.ccavenuueLayout);
            RestroLayout = (LinearLayout) findViewById(R.id.RestroLayout);
            paytmLayout = (LinearLayout) findViewById(R.id.paytmLayout);
            razorPayLayout = (LinearLayout) findViewById(R.id.razorPayLayout);

            // All five rows share this activity's onClick, which tells them apart by view id.
            codLayout.setOnClickListener(this);
            ccavenuueLayout.setOnClickListener(this);
            paytmLayout.setOnClickListener(this);
            RestroLayout.setOnClickListener(this);
            razorPayLayout.setOnClickListener(this);
            // The balance is requested only when a connection is reported. Otherwise current_Amt
            // keeps 0.0, and the wallet row will report insufficient balance.
            if (NetworkAvailablity.chkStatus(PaymentActivity.this)) {
                Availabel_balance_wallet();
            } else {

                SweetAlertDialog alertDialog1 = new SweetAlertDialog(PaymentActivity.this);
                alertDialog1.setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }
            // This is the same preference that each order body later sends as total_price. onClick
            // parses this text, so it must hold a number when the wallet or cash row is tapped.
            Final_total = PreferenceConnector.readString(PaymentActivity.this, "Answer", "");
            total_pay.setText(Final_total);

            Intent replyIntent = getIntent();
            if (replyIntent != null) {
                // The lists are created empty and then replaced by the extras.
                // getStringArrayListExtra returns null for a missing key, so an absent extra
                // leaves the field null rather than empty.
                cartItemArraylist = new ArrayList<>();
                subTotalArray = new ArrayList<>();
                itemCodeArray = new ArrayList<>();
                itemQTYArray = new ArrayList<>();
                cartItemArraylist = replyIntent.getStringArrayListExtra("cartItemArray");

                // getExtras() returns null for an intent without extras; the catch below then
                // skips fonts, preference resets and coordinates.
                address = getIntent().getExtras().getString("address");
                delivery_charge = getIntent().getExtras().getString("delivery_charge");
                discount = getIntent().getExtras().getString("discount");
                subTotalArray = replyIntent.getStringArrayListExtra("subTotalArray");
                itemCodeArray = replyIntent.getStringArrayListExtra("itemCodeArray");
                itemQTYArray = replyIntent.getStringArrayListExtra("itemQTYArray");

                barcode = getIntent().getExtras().getString("intentData");
                compAddress = getIntent().getExtras().getString("compAddress");
                nearByAddress = getIntent().getExtras().getString("nearByAddress");

                Log.e("barcode",""+barcode);

            }
            // Fonts are loaded from the assets folder; a missing font file throws, and the catch
            // then skips the remaining steps.
            Typeface custom_font = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            total_pay.setTypeface(custom_font);
            text_cash_on.setTypeface(custom_font);
            wallets.setTypeface(custom_font);
            payTV.setTypeface(custom_font);
            balaceTv.setTypeface(custom_font);
            // Blanks both ids. Every submit method rereads these keys, so the order is sent with
            // empty bat_id and bae_id unless something writes them again before the tap.
            PreferenceConnector.writeString(PaymentActivity.this, "bat_id", "");
            PreferenceConnector.writeString(PaymentActivity.this, "bae_id", "");
            // the advance a caterer asks, kept for AdavancePay: an order clears it when placed
            extra_charge = PreferenceConnector.readString(PaymentActivity.this, "extra_charge", "");
            // Coordinates are stored as text, so "12.97" parses to 12.97. An empty or non-numeric
            // latitude throws, and the catch then leaves both latitude and longitude at 0.0.
            latitude = Double.parseDouble(PreferenceConnector.readString(PaymentActivity.this, "latitude", ""));
            longitude = Double.parseDouble(PreferenceConnector.readString(PaymentActivity.this, "longitude", ""));
            Log.e("ram123",latitude+","+longitude);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts reg_id and ref_user_id to the wallet endpoint. When "message" is "success", it shows
     * current_balance and parses that value into current_Amt. Network errors are ignored and
     * parsing failures are only logged, so current_Amt keeps its previous value, which is 0.0 at
     * start.
     */
    private void Availabel_balance_wallet() {
        String url = WebServiceDetails.WS_URL + "wallet";
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    // Server replies in this class report the outcome in "message" and put any
                    // text meant for the user in "error"; every handler tests "message" for
                    // "success".
                    String status = jsonObject.optString("message");
                    String error = jsonObject.optString("error");

                    if (status.equals("success")) {
                        // optString returns a nested object's JSON text, which is then parsed
                        // again, so "data" may arrive either as an object or as a JSON string.
                        String data = jsonObject.optString("data");
                        JSONObject jsonObject1 = new JSONObject(data);
                        current_balance = jsonObject1.optString("current_balance");
                        balaceTv.setText(current_balance);
                        // The text is shown before it is parsed, so a non-numeric balance still
                        // appears on screen while current_Amt stays unchanged.
                        current_Amt = Double.parseDouble(current_balance);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // reg_id is the "id" preference, the same user id that other requests send as
                // user_id or reg_id.
                params.put("reg_id", PreferenceConnector.readString(PaymentActivity.this, "id", ""));
                params.put("ref_user_id", barcode);

                return params;
            }
        };

        // The request goes onto the shared singleton queue, and the listener above applies the
        // result when the reply arrives.
        VolleySingleton.getInstance(PaymentActivity.this).addToRequestQueue(multipartRequest);

    }

    /**
     * On API 23 and above, paints the status bar white. It then replaces the standard title with
     * the inflated title_bar_view layout.
     */
    private void setupActionBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();

            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));

            // Dark status bar icons on the white background
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears the title flag switched on a few lines above, leaving only the custom view to
        // show the title text.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);

        // Match-parent params let the custom title view fill the whole action bar.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.title_bar_view, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_txt);
        mTitleTextView.setText("Dine Hub");
        mTitleTextView.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(mCustomView, layoutParams);
    }

    /**
     * Default back handling only. The Paytm SDK reports its own back press through
     * onBackPressedCancelTransaction instead.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Routes the five payment rows. Every branch except cash on delivery first writes
     * "payment_mode", which AdavancePay reads to choose the gateway after a caterer enters an
     * advance; cash on delivery never reaches that dialog. Each path checks connectivity before
     * its first request and shows the same alert when offline.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RestroLayout:
                PreferenceConnector.writeString(PaymentActivity.this, "payment_mode", "wallet");
                // Compares the total with the fetched balance, and equality counts as enough. For
                // a total of "250.00", a balance of 300.0 opens the OTP sheet and 200.0 shows the
                // insufficient-balance dialog.
                if (Double.parseDouble(Final_total) <= current_Amt) {
                    dialog = new BottomSheetDialog(PaymentActivity.this);
                    dialog.setContentView(R.layout.otpalert);
                    otpEtt = (EditText) dialog.findViewById(R.id.otpEtt);
                    // The OTP field and button are looked up in the sheet's own layout, not in the
                    // activity's layout.
                    verifyOtpbtn = (Button) dialog.findViewById(R.id.verifyOtpbtn);
                    dialog.show();
                    // Neither outside touches nor the back key close the sheet. It closes only
                    // after a matching OTP entered with a connection, or when the OTP request
                    // fails on the network.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    if (NetworkAvailablity.chkStatus(PaymentActivity.this)) {
                        // The sheet is shown before the OTP request is sent. The reply stores the
                        // code under "walletOtp" for the verify button to compare.
                        wallet_pay_otpApi();
                    } else {
                        SweetAlertDialog alertDialog = new SweetAlertDialog(PaymentActivity.this);
                        alertDialog.setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }
                    // A wrong or empty entry does nothing and leaves the sheet open. A match
                    // submits the order with payment_mode "wallet" through
                    // WalletOrderDetailsSubmitted.
                    verifyOtpbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Entered OTP must match the one saved from wallet_pay_otp
                            if (otpEtt.getText().toString().length() > 0 && otpEtt.getText().toString().equals(PreferenceConnector.readString(PaymentActivity.this, "walletOtp", ""))) {
                                if (NetworkAvailablity.chkStatus(PaymentActivity.this)) {
                                    dialog.dismiss();
                                    dialog.setCancelable(true);
                                    WalletOrderDetailsSubmitted();
                                } else {
                                    SweetAlertDialog alertDialog = new SweetAlertDialog(PaymentActivity.this);
                                    alertDialog.setTitleText("Alert!")
                                            .setContentText("Please check your internet connection")
                                            .show();
                                }
                            }
                        }
                    });
                } else {
                    if (Double.parseDouble(Final_total) > current_Amt) {
                        // The dialog uses the success icon with an insufficient-balance message.
                        // Its button opens WalletHome with the cart lists, addresses and charges,
                        // and this activity stays in the back stack.
                        new SweetAlertDialog(PaymentActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setContentText("insufficient Balace")
                                .setConfirmText("ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog
                                                .dismissWithAnimation();
                                        Intent intent = new Intent(PaymentActivity.this, WalletHome.class);
                                        intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                                        intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                                        intent.putExtra("address", address);

                                        intent.putExtra("compAddress", compAddress);
                                        intent.putExtra("nearByAddress", nearByAddress);

                                        intent.putExtra("delivery_charge", delivery_charge);
                                        intent.putExtra("discount", discount);
                                        intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                                        intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    }
                }
                break;
            case R.id.ccavenuueLayout:
                // CC Avenue path: the order is submitted first, and the web page opens only after
                // the server answers "success".
                PreferenceConnector.writeString(PaymentActivity.this, "payment_mode", "CC Avenue");
                if (NetworkAvailablity.chkStatus(PaymentActivity.this)) {
                    CCAvenueOrderDetailsSubmitted();
                } else {
                    SweetAlertDialog alertDialog = new SweetAlertDialog(PaymentActivity.this);
                    alertDialog.setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;
            case R.id.codLayout:
                if (NetworkAvailablity.chkStatus(PaymentActivity.this)) {
                    // Cash on delivery is limited by the "max_cod_amt" preference, and a total
                    // equal to the limit is allowed. With a limit of "500", a total of 450 submits
                    // the order and 600 shows "Max order Rs 500". Both values must parse as
                    // numbers.
                    String cod = PreferenceConnector.readString(PaymentActivity.this, "max_cod_amt", "");
                    double CODmax = Double.parseDouble(cod);

                    double total = Double.parseDouble(Final_total);

                    if (total <= CODmax) {
                        OrderDetailsSubmitted();
                    } else {
                        new SweetAlertDialog(PaymentActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("COD")
                                .setContentText("Max order Rs "+cod)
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
                    SweetAlertDialog alertDialog = new SweetAlertDialog(PaymentActivity.this);
                    alertDialog.setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }

                break;
            case R.id.paytmLayout:
                // Paytm path: the order is submitted first, then the server is asked for a
                // checksum before the SDK opens.
                PreferenceConnector.writeString(PaymentActivity.this, "payment_mode", "Paytm");
                if (NetworkAvailablity.chkStatus(PaymentActivity.this)) {
                    PaytmOrderDetailsSubmitted();
                } else {
                    SweetAlertDialog alertDialog = new SweetAlertDialog(PaymentActivity.this);
                    alertDialog.setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;

            case R.id.razorPayLayout:
                // Razorpay path: the order is submitted first, then Checkout opens for the amount
                // held in "online_payment".
                PreferenceConnector.writeString(PaymentActivity.this, "payment_mode", "Razorpay");
                if (NetworkAvailablity.chkStatus(PaymentActivity.this)) {
                    RazorPayOrderDetailsSubmitted();
                }else {
                    SweetAlertDialog alertDialog = new SweetAlertDialog(PaymentActivity.this);
                    alertDialog.setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;
        }

    }
    /**
     * Advance step for "Caterer" orders. The wallet, CC Avenue, Paytm and Razorpay submit handlers
     * reach it once the order exists. The dialog shows the total and the caterer's extra charge.
     * The typed amount is stored in "online_payment", and the gateway named by "payment_mode" is
     * started. For example, with a total of 2000, typing 500 makes Razorpay charge 50000 paise.
     */
    public void AdavancePay() {
        li = LayoutInflater.from(this);
        alertDialog = new Dialog(this);
        alertDialog.setContentView(R.layout.pay_amount_advance);

        TextView payTvv = (TextView) alertDialog.findViewById(R.id.payTvv);
        // This local total_pay belongs to the dialog layout and hides the activity's field of the
        // same name.
        TextView total_pay = (TextView) alertDialog.findViewById(R.id.total_pay);
        TextView amountTVVV = (TextView) alertDialog.findViewById(R.id.amountTVVV);
        final EditText amountEt = (EditText) alertDialog.findViewById(R.id.amountEt);


        total_pay.setText(Final_total);
        amountTVVV.setText(extra_charge);


        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        payTvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String amount = amountEt.getText().toString().trim();
                // Any non-empty text passes, for example "0" or "abc". The gateways parse it
                // later; startPayment throws on "abc" and shows its error toast.
                if (!isValidPassword(amount)) {
                    amountEt.setError("Enter Amount");
                } else {
                    alertDialog.dismiss();
                    PreferenceConnector.writeString(PaymentActivity.this, "online_payment", amount);
                    // A payment_mode outside the four handled names, including an empty one,
                    // closes the dialog and starts no gateway.
                    String payment_mode = PreferenceConnector.readString(PaymentActivity.this, "payment_mode", "");
                    if (payment_mode.equalsIgnoreCase("Paytm")) {
                        PaytmPayment();
                    } else if (payment_mode.equalsIgnoreCase("CC Avenue")) {
                        CCAvenuesetUpUi();
                    } else if (payment_mode.equalsIgnoreCase("wallet")) {
                        pay_from_wallet();
                    } else if (payment_mode.equalsIgnoreCase("Razorpay")) {
                        startPayment();
                    }
                }
            }
        });
    }
    /**
     * Returns true for any non-null string of length one or more, and false for "" or null. Here
     * it only checks that the advance amount field is filled.
     */
    private boolean isValidPassword(String pass) {
        if (pass != null && pass.length() > 0) {

            return true;
        }
        return false;
    }

    //************************************Order Submitted******************************
    private void OrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(PaymentActivity.this, "bae_id", "");
        bat_id = PreferenceConnector.readString(PaymentActivity.this, "bat_id", "");
        // The loading bar stays up until a reply or error arrives, and every outcome below
        // dismisses it.
        loadingBar.show("Please Wait");
        // All five submit paths post to this same endpoint.
        String url = WebServiceDetails.WS_URL + "order_detail_submit_new";
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String status = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    // Any "message" other than "success" shows the server's "error" text in an
                    // error dialog and keeps the user on this screen.
                    if (status.equals("success")) {
                        loadingBar.dismiss();
                        // optJSONArray returns null when "data" is missing or not an array. The
                        // length() call then throws, and the catch logs it and removes the loading
                        // bar.
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray.length() != 0) {
                            // Each entry overwrites the ids, so the last one wins. With two
                            // entries the second order_id is kept, and with none order_id keeps
                            // its earlier value.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobjt = jsonArray.optJSONObject(i);
                                ord_id = jobjt.getString("ord_id");
                                order_id = jobjt.getString("order_id");

                            }
                        }
                        // Stores the new order number and clears the coupon, promo, apc and
                        // extra-charge entries, so the next order starts without them.
                        PreferenceConnector.writeString(PaymentActivity.this, "Order_number", order_id);
                        PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "apc_id", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "extra_charge_name", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "extra_charge", "");
                        // order_type picks the closing dialog. A value outside the five handled
                        // names shows nothing and leaves this activity open.
                        order_type = PreferenceConnector.readString(PaymentActivity.this, "order_type", "");
                        if (order_type.equals("Order Delivery")) {
                            // Delivery orders open Tracking with NEW_TASK, CLEAR_TASK and
                            // CLEAR_TOP and keep "Order_number" set to this order. The other types
                            // blank it before opening BottomNavigation.
                            new SweetAlertDialog(PaymentActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                    .setContentText("Order Successfully")
                                    .setConfirmText("ok")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", order_id);
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");
                                            Intent intent = new Intent(PaymentActivity.this, Tracking.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        }
                                    })
                                    .show();
                        } else if (order_type.equals("Pickup Order")) {
                            // Pickup, Home Chef, Caterer and Cloud Kitchen clear the order
                            // preferences, open BottomNavigation with CLEAR_TOP, SINGLE_TOP and
                            // CLEAR_TASK, and finish this activity.
                            new AlertDialog.Builder(PaymentActivity.this)
                                    .setMessage("Thanks for Pickup order " + "Success")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                            Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();

                                        }
                                    }).show();
                        } else if (order_type.equals("Home Chef")) {
                            // Home Chef, Caterer and Cloud Kitchen share one message and one set
                            // of closing steps.
                            new AlertDialog.Builder(PaymentActivity.this)
                                    .setMessage("Thanks for your order" + " " + "check your food status on order history")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                            Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();

                                        }
                                    }).show();
                        } else if (order_type.equals("Caterer")) {

                            new AlertDialog.Builder(PaymentActivity.this)
                                    .setMessage("Thanks for your order" + " " + "check your food status on order history")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                            Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();

                                        }
                                    }).show();
                        } else if (order_type.equals("Cloud Kitchen")) {
                            new AlertDialog.Builder(PaymentActivity.this)
                                    .setMessage("Thanks for your order" + " " + "check your food status on order history")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                            Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();

                                        }
                                    }).show();
                        }
                    } else {
                        loadingBar.dismiss();
                        new SweetAlertDialog(PaymentActivity.this, SweetAlertDialog.ERROR_TYPE)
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
                    loadingBar.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingBar.dismiss();
                // A transport error leaves every preference untouched and keeps the user on this
                // screen to try again.
                Toast.makeText(PaymentActivity.this, "Order could not be placed, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Builds the order form. Ids and totals are read from preferences at this moment, and
            // cart and address values come from the intent. The cart list is sent as its toString,
            // so ["A","B"] becomes "[A, B]" and a null list becomes "null". Coordinates go as
            // double text such as "0.0".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("bae_id", "" + bae_id);
                params.put("bat_id", "" + bat_id);
                params.put("bac_id", PreferenceConnector.readString(PaymentActivity.this, "bac_id", ""));
                params.put("order_type", PreferenceConnector.readString(PaymentActivity.this,"order_type",""));
                params.put("res_id", PreferenceConnector.readString(PaymentActivity.this,"Resturent_ID",""));
                params.put("user_id", PreferenceConnector.readString(PaymentActivity.this, "id", ""));
                params.put("mobile_no", PreferenceConnector.readString(PaymentActivity.this, "USER_MOBILE", ""));
                params.put("packaging_charge", PreferenceConnector.readString(PaymentActivity.this, "packingcharge", ""));
                params.put("gst_tax", PreferenceConnector.readString(PaymentActivity.this, "gst", ""));
                params.put("order_detail[]", "" + String.valueOf(cartItemArraylist));
                params.put("discount", "" + discount);
                params.put("delivery_charge", "" + delivery_charge);
                params.put("delivery_area", address);
                params.put("complete_address", compAddress);
                params.put("near_landmark", nearByAddress);
                // total_price comes from the same "Answer" preference as Final_total, read again
                // here.
                params.put("total_price", PreferenceConnector.readString(PaymentActivity.this, "Answer", ""));
                params.put("promo_code", PreferenceConnector.readString(PaymentActivity.this, "CouponCode", ""));
                // Fixed mode name for this path. The other four submit bodies carry the same keys
                // and differ only in this value.
                params.put("payment_mode", "Cash on Delivery");
                params.put("wallet_cashback_val", PreferenceConnector.readString(PaymentActivity.this, "wallet_cashback_val", ""));
                params.put("apc_id", PreferenceConnector.readString(PaymentActivity.this, "apc_id", ""));
                params.put("extra_charge_name", PreferenceConnector.readString(PaymentActivity.this, "extra_charge_name", ""));
                // This is the extra_charge preference, which each successful submit blanks; the
                // field read in onCreate is not what is sent.
                params.put("extra_charge", PreferenceConnector.readString(PaymentActivity.this, "extra_charge", ""));
                params.put("delivery_lat", "" + latitude);
                params.put("delivery_lng", "" + longitude);
                params.put("ref_user_id", barcode);
                Log.e("params123",""+params);

                return params;
            }
        };
        // Sets a 0 ms initial timeout on DefaultRetryPolicy, with Volley's default retry count and
        // backoff. The wallet and Razorpay submits do the same; the CC Avenue and Paytm submits
        // keep the request's default policy.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(PaymentActivity.this).addToRequestQueue(multipartRequest);
    }

    //************************************Order Submitted******************************
    private void WalletOrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(PaymentActivity.this, "bae_id", "");
        bat_id = PreferenceConnector.readString(PaymentActivity.this, "bat_id", "");
        loadingBar.show("Please Wait");
        String url = WebServiceDetails.WS_URL + "order_detail_submit_new";

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String status = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    // Unlike the cash path, the loading bar is not dismissed here, because
                    // pay_from_wallet dismisses it when its own reply arrives.
                    if (status.equals("success")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobjt = jsonArray.optJSONObject(i);
                                ord_id = jobjt.getString("ord_id");
                                order_id = jobjt.getString("order_id");

                            }
                        }
                        PreferenceConnector.writeString(PaymentActivity.this, "Order_number", order_id);
                        PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "apc_id", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "extra_charge_name", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "extra_charge", "");

                        // Connectivity is checked again before the payment step. When offline,
                        // only an alert shows, and the order stays submitted with no payment
                        // request.
                        if (NetworkAvailablity.chkStatus(PaymentActivity.this)) {
                            order_type = PreferenceConnector.readString(PaymentActivity.this, "order_type", "");
                            if (order_type.equals("Caterer")) {
                                loadingBar.dismiss();
                                AdavancePay();
                            } else {
                                // The whole payable total becomes the charge, for example
                                // "250.00", and pay_from_wallet sends it as advance_temp.
                                PreferenceConnector.writeString(PaymentActivity.this, "online_payment", Final_total);
                                pay_from_wallet();
                            }
                        } else {
                            new SweetAlertDialog(PaymentActivity.this)
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    } else {
                        loadingBar.dismiss();
                        new SweetAlertDialog(PaymentActivity.this, SweetAlertDialog.ERROR_TYPE)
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
                    loadingBar.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingBar.dismiss();
                Toast.makeText(PaymentActivity.this, "Order could not be placed, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("bae_id", "" + bae_id);
                params.put("bat_id", "" + bat_id);
                params.put("bac_id", PreferenceConnector.readString(PaymentActivity.this, "bac_id", ""));
                params.put("order_type", PreferenceConnector.readString(PaymentActivity.this,"order_type",""));
                params.put("res_id", PreferenceConnector.readString(PaymentActivity.this,"Resturent_ID",""));
                params.put("user_id", PreferenceConnector.readString(PaymentActivity.this, "id", ""));
                params.put("mobile_no", PreferenceConnector.readString(PaymentActivity.this, "USER_MOBILE", ""));
                params.put("packaging_charge", PreferenceConnector.readString(PaymentActivity.this, "packingcharge", ""));
                params.put("gst_tax", PreferenceConnector.readString(PaymentActivity.this, "gst", ""));
                params.put("order_detail[]", "" + String.valueOf(cartItemArraylist));
                params.put("discount", "" + discount);
                params.put("delivery_charge", "" + delivery_charge);
                params.put("delivery_area", address);
                params.put("complete_address", compAddress);
                params.put("near_landmark", nearByAddress);
                params.put("total_price", PreferenceConnector.readString(PaymentActivity.this, "Answer", ""));
                params.put("promo_code", PreferenceConnector.readString(PaymentActivity.this, "CouponCode", ""));
                params.put("payment_mode", "wallet");
                params.put("wallet_cashback_val", PreferenceConnector.readString(PaymentActivity.this, "wallet_cashback_val", ""));
                params.put("apc_id", PreferenceConnector.readString(PaymentActivity.this, "apc_id", ""));
                params.put("extra_charge_name", PreferenceConnector.readString(PaymentActivity.this, "extra_charge_name", ""));
                params.put("extra_charge", PreferenceConnector.readString(PaymentActivity.this, "extra_charge", ""));
                params.put("delivery_lat", "" +  latitude);
                params.put("delivery_lng", "" +  longitude);
                params.put("ref_user_id", barcode);

                return params;
            }
        };
        // Same zero initial timeout as the cash-on-delivery submit.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(PaymentActivity.this).addToRequestQueue(multipartRequest);
    }

    /**
     * Asks wallet_pay_otp for a code for the stored mobile number. On success the code in "data"
     * is saved under "walletOtp" for the verify button to compare. A server refusal only toasts
     * the error and leaves the sheet open; a transport error closes the sheet.
     */
    public void wallet_pay_otpApi() {

        String url = WebServiceDetails.WS_URL + "wallet_pay_otp";
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String status = jsonObject.optString("message");
                    String error = jsonObject.optString("error");

                    if (status.equals("success")) {
                        String data = jsonObject.optString("data");
                        PreferenceConnector.writeString(PaymentActivity.this, "walletOtp", data);
                    } else {
                        Toast.makeText(PaymentActivity.this, error, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closes the sheet, which the user cannot otherwise dismiss after a failed
                // request.
                dialog.dismiss();
                Toast.makeText(PaymentActivity.this, "OTP could not be sent, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Only the mobile number is sent, and the code comes back in the reply's "data".
                params.put("mobile_no", PreferenceConnector.readString(PaymentActivity.this, "USER_MOBILE", ""));

                return params;
            }
        };

        VolleySingleton.getInstance(PaymentActivity.this).addToRequestQueue(multipartRequest);

    }

    /**
     * Posts reg_id, the order_id field and advance_temp (the "online_payment" preference) to
     * pay_from_wallet. It relies on order_id having been set by a successful wallet submit in this
     * same instance. On success it shows the closing dialog for order_type; a refusal toasts the
     * server's error text.
     */
    public void pay_from_wallet() {

        String url = WebServiceDetails.WS_URL + "pay_from_wallet";
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String status = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    if (status.equals("success")) {
                        loadingBar.dismiss();

                        // order_type is read when the reply arrives, so it reflects the preference
                        // at that moment, not at the time of the tap.
                        order_type = PreferenceConnector.readString(PaymentActivity.this, "order_type", "");
                        if (order_type.equals("Order Delivery")) {

                            // Delivery: blanks order_type, coupon, promo and extra-charge
                            // preferences, keeps "Order_number" as this order, and opens Tracking
                            // in a new task.
                            new AlertDialog.Builder(PaymentActivity.this)
                                    .setMessage("Thanks for your order " + "Success")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", order_id);
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "extra_charge_name", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "extra_charge", "");
                                            Intent intent = new Intent(PaymentActivity.this, Tracking.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }).show();
                        } else if (order_type.equals("Pickup Order")) {
                            // Pickup also blanks "Order_number". The three remaining types repeat
                            // one message and one set of steps.
                            new AlertDialog.Builder(PaymentActivity.this)
                                    .setMessage("Thanks for Pickup order")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "extra_charge_name", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "extra_charge", "");

                                            Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();
                                        }
                                    }).show();
                        } else if (order_type.equals("Home Chef")) {
                            new AlertDialog.Builder(PaymentActivity.this)
                                    .setMessage("Thanks for your order" + " " + "check your food status on order history")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                            Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();
                                        }
                                    }).show();
                        } else if (order_type.equals("Caterer")) {
                            new AlertDialog.Builder(PaymentActivity.this)
                                    .setMessage("Thanks for your order" + " " + "check your food status on order history")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                            Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();
                                        }
                                    }).show();
                        } else if (order_type.equals("Cloud Kitchen")) {
                            new AlertDialog.Builder(PaymentActivity.this)
                                    .setMessage("Thanks for your order" + " " + "check your food status on order history")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                            Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();
                                        }
                                    }).show();
                        }
                    } else {
                        // The server's "error" text is shown as a toast, and the loading bar is
                        // removed so another option can be tapped.
                        loadingBar.dismiss();
                        Toast.makeText(PaymentActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingBar.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingBar.dismiss();
                Toast.makeText(PaymentActivity.this, "Could not confirm the payment, please check your wallet before trying again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // advance_temp is the full total for ordinary orders and the typed advance for
                // caterer orders.
                Map<String, String> params = new HashMap<String, String>();
                params.put("reg_id", PreferenceConnector.readString(PaymentActivity.this, "id", ""));
                // The "" + prefix turns a null order_id into the text "null".
                params.put("order_id", "" + order_id);
                params.put("advance_temp", PreferenceConnector.readString(PaymentActivity.this, "online_payment", ""));

                return params;
            }
        };

        VolleySingleton.getInstance(PaymentActivity.this).addToRequestQueue(multipartRequest);


    }

    /**
     * Same flow as the wallet submit, with payment_mode "CC Avenue". On success a "Caterer" order
     * goes to AdavancePay. Any other order sets "online_payment" to the full total and opens the
     * CC Avenue page through CCAvenuesetUpUi, which also dismisses the loading bar.
     */
    private void CCAvenueOrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(PaymentActivity.this, "bae_id", "");
        bat_id = PreferenceConnector.readString(PaymentActivity.this, "bat_id", "");
        loadingBar.show("Please Wait");
        String url = WebServiceDetails.WS_URL + "order_detail_submit_new";

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String status = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    if (status.equals("success")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobjt = jsonArray.optJSONObject(i);
                                ord_id = jobjt.getString("ord_id");
                                order_id = jobjt.getString("order_id");

                            }
                        }
                        PreferenceConnector.writeString(PaymentActivity.this, "Order_number", order_id);
                        PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "apc_id", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "extra_charge_name", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "extra_charge", "");

                        if (NetworkAvailablity.chkStatus(PaymentActivity.this)) {
                            order_type = PreferenceConnector.readString(PaymentActivity.this, "order_type", "");
                            if (order_type.equals("Caterer")) {
                                loadingBar.dismiss();
                                AdavancePay();
                            } else {
                                // The full total, for example "250.00", becomes the amount the web
                                // page charges.
                                PreferenceConnector.writeString(PaymentActivity.this, "online_payment", Final_total);
                                CCAvenuesetUpUi();

                            }
                        } else {
                            new SweetAlertDialog(PaymentActivity.this)
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    } else {
                        loadingBar.dismiss();
                        new SweetAlertDialog(PaymentActivity.this, SweetAlertDialog.ERROR_TYPE)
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
                    loadingBar.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingBar.dismiss();
                Toast.makeText(PaymentActivity.this, "Order could not be placed, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("bae_id", "" + bae_id);
                params.put("bat_id", "" + bat_id);
                params.put("bac_id", PreferenceConnector.readString(PaymentActivity.this, "bac_id", ""));
                params.put("order_type", PreferenceConnector.readString(PaymentActivity.this,"order_type",""));
                params.put("res_id", PreferenceConnector.readString(PaymentActivity.this,"Resturent_ID",""));
                params.put("user_id", PreferenceConnector.readString(PaymentActivity.this, "id", ""));
                params.put("mobile_no", PreferenceConnector.readString(PaymentActivity.this, "USER_MOBILE", ""));
                params.put("packaging_charge", PreferenceConnector.readString(PaymentActivity.this, "packingcharge", ""));
                params.put("gst_tax", PreferenceConnector.readString(PaymentActivity.this, "gst", ""));
                params.put("order_detail[]", "" + String.valueOf(cartItemArraylist));
                params.put("discount", "" + discount);
                params.put("delivery_charge", "" + delivery_charge);
                params.put("delivery_area", address);
                params.put("complete_address", compAddress);
                params.put("total_price", PreferenceConnector.readString(PaymentActivity.this, "Answer", ""));
                params.put("promo_code", PreferenceConnector.readString(PaymentActivity.this, "CouponCode", ""));
                params.put("near_landmark", nearByAddress);
                params.put("payment_mode", "CC Avenue");
                params.put("wallet_cashback_val", PreferenceConnector.readString(PaymentActivity.this, "wallet_cashback_val", ""));
                params.put("apc_id", PreferenceConnector.readString(PaymentActivity.this, "apc_id", ""));
                params.put("extra_charge_name", PreferenceConnector.readString(PaymentActivity.this, "extra_charge_name", ""));
                params.put("extra_charge", PreferenceConnector.readString(PaymentActivity.this, "extra_charge", ""));
                params.put("delivery_lat", "" +  latitude);
                params.put("delivery_lng", "" +  longitude);
                params.put("ref_user_id", barcode);


                return params;
            }
        };
        // No retry policy is set here, so the request's default applies.
        VolleySingleton.getInstance(PaymentActivity.this).addToRequestQueue(multipartRequest);
    }

    /**
     * Reads the user id, the amount from "online_payment" and the order number, then opens
     * WebViewActivity1 with the merchant values, URLs and cart extras; this activity stays in the
     * back stack. If the access code, merchant id, currency or amount is empty after trimming, it
     * shows "Toast: All parameters are mandatory." instead. An empty "online_payment" takes that
     * branch.
     */
    public void CCAvenuesetUpUi() {
        loadingBar.dismiss();
        user_id = PreferenceConnector.readString(PaymentActivity.this, "id", "");
        amount = PreferenceConnector.readString(PaymentActivity.this, "online_payment", "");
        orderId = PreferenceConnector.readString(PaymentActivity.this, "Order_number", "");
        String vAccessCode = ServiceUtility.chkNull(accessCode).toString().trim();
        String vMerchantId = ServiceUtility.chkNull(merchantId).toString().trim();
        String vCurrency = ServiceUtility.chkNull(currency).toString().trim();
        String vAmount = ServiceUtility.chkNull(amount).toString().trim();
        if (!vAccessCode.equals("") && !vMerchantId.equals("") && !vCurrency.equals("") && !vAmount.equals("")) {
            Intent intent = new Intent(this, WebViewActivity1.class);
            intent.putExtra("access_code", ServiceUtility.chkNull(accessCode).toString().trim());
            intent.putExtra("merchant_id", ServiceUtility.chkNull(merchantId).toString().trim());
            intent.putExtra("order_id", ServiceUtility.chkNull(orderId).toString().trim());
            intent.putExtra("currency", ServiceUtility.chkNull(currency).toString().trim());
            intent.putExtra("amount", ServiceUtility.chkNull(amount).toString().trim());
            intent.putExtra("redirect_url", ServiceUtility.chkNull(redirectUrl).toString().trim());
            intent.putExtra("cancel_url", ServiceUtility.chkNull(cancelUrl).toString().trim());
            intent.putExtra("rsa_key_url", ServiceUtility.chkNull(rsaKeyUrl).toString().trim());
            // The user id travels to the page as merchant_param1.
            intent.putExtra("merchant_param1", ServiceUtility.chkNull(user_id).toString().trim());
            // The cart list, address and charges are forwarded along with the payment values.
            intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
            intent.putExtra("address", address);
            intent.putExtra("delivery_charge", delivery_charge);
            intent.putExtra("discount", discount);
            startActivity(intent);

        } else {
            showToast("All parameters are mandatory.");
        }

    }

    /**
     * Paytm SDK result. All fields are copied first so paytm_app_responseAPI can post them. Only a
     * STATUS of TXN_SUCCESS, in any letter case, triggers that report; any other status gets no
     * reaction. A missing STATUS throws on equalsIgnoreCase, and the exception is only logged.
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
            if (STATUS.equalsIgnoreCase("TXN_SUCCESS")) {
                paytm_app_responseAPI();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Long toast with a "Toast: " prefix, so "All parameters are mandatory." appears as "Toast:
     * All parameters are mandatory.".
     */
    public void showToast(String msg) {
        Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Same submit flow with payment_mode "Paytm". On success a "Caterer" order goes to
     * AdavancePay. Others set "online_payment" to the full total and call PaytmPayment, which
     * dismisses the loading bar once the checksum reply says "success".
     */
    private void PaytmOrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(PaymentActivity.this, "bae_id", "");
        bat_id = PreferenceConnector.readString(PaymentActivity.this, "bat_id", "");
        loadingBar.show("Please Wait");
        String url = WebServiceDetails.WS_URL + "order_detail_submit_new";

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String status = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    if (status.equals("success")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobjt = jsonArray.optJSONObject(i);
                                ord_id = jobjt.getString("ord_id");
                                order_id = jobjt.getString("order_id");

                            }
                        }
                        PreferenceConnector.writeString(PaymentActivity.this, "Order_number", order_id);
                        PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "apc_id", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "extra_charge_name", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "extra_charge", "");

                        if (NetworkAvailablity.chkStatus(PaymentActivity.this)) {
                            order_type = PreferenceConnector.readString(PaymentActivity.this, "order_type", "");
                            if (order_type.equals("Caterer")) {
                                loadingBar.dismiss();
                                AdavancePay();
                            } else {
                                PreferenceConnector.writeString(PaymentActivity.this, "online_payment", Final_total);
                                PaytmPayment();

                            }
                        } else {
                            new SweetAlertDialog(PaymentActivity.this)
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    } else {
                        loadingBar.dismiss();
                        new SweetAlertDialog(PaymentActivity.this, SweetAlertDialog.ERROR_TYPE)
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
                    loadingBar.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingBar.dismiss();
                Toast.makeText(PaymentActivity.this, "Order could not be placed, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("bae_id", "" + bae_id);
                params.put("bat_id", "" + bat_id);
                params.put("bac_id", PreferenceConnector.readString(PaymentActivity.this, "bac_id", ""));
                params.put("order_type", PreferenceConnector.readString(PaymentActivity.this,"order_type",""));
                params.put("res_id", PreferenceConnector.readString(PaymentActivity.this,"Resturent_ID",""));
                params.put("user_id", PreferenceConnector.readString(PaymentActivity.this, "id", ""));
                params.put("mobile_no", PreferenceConnector.readString(PaymentActivity.this, "USER_MOBILE", ""));
                params.put("packaging_charge", PreferenceConnector.readString(PaymentActivity.this, "packingcharge", ""));
                params.put("gst_tax", PreferenceConnector.readString(PaymentActivity.this, "gst", ""));
                params.put("order_detail[]", "" + String.valueOf(cartItemArraylist));
                params.put("discount", "" + discount);
                params.put("delivery_charge", "" + delivery_charge);
                params.put("delivery_area", address);
                params.put("complete_address", compAddress);
                params.put("total_price", PreferenceConnector.readString(PaymentActivity.this, "Answer", ""));
                params.put("promo_code", PreferenceConnector.readString(PaymentActivity.this, "CouponCode", ""));
                params.put("near_landmark", nearByAddress);
                params.put("payment_mode", "Paytm");
                params.put("wallet_cashback_val", PreferenceConnector.readString(PaymentActivity.this, "wallet_cashback_val", ""));
                params.put("apc_id", PreferenceConnector.readString(PaymentActivity.this, "apc_id", ""));
                params.put("extra_charge_name", PreferenceConnector.readString(PaymentActivity.this, "extra_charge_name", ""));
                params.put("extra_charge", PreferenceConnector.readString(PaymentActivity.this, "extra_charge", ""));
                params.put("delivery_lat", "" +  latitude);
                params.put("delivery_lng", "" +  longitude);
                params.put("ref_user_id", barcode);


                return params;
            }
        };
        VolleySingleton.getInstance(PaymentActivity.this).addToRequestQueue(multipartRequest);
    }

    /**
     * Sends reg_id, the amount from "online_payment" and the order number to paytm_checksum
     * through AppController.callApi. The reply's "data" object supplies every value the SDK needs,
     * including order id and amount. Those values are stored in fields and handed to PayTmOnline,
     * and only a "success" message leads there.
     */
    public void PaytmPayment() {
        randomInt = getRandomReferenceNumber();
        userid = PreferenceConnector.readString(PaymentActivity.this, "id", "");
        USER_MOBILE = PreferenceConnector.readString(PaymentActivity.this, "USER_MOBILE", "");
        EMAIL = PreferenceConnector.readString(PaymentActivity.this, "email", "");
        amount = PreferenceConnector.readString(PaymentActivity.this, "online_payment", "");
        orderId = PreferenceConnector.readString(PaymentActivity.this, "Order_number", "");
        // A fresh list on each call, so values from an earlier attempt are not carried over.
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("reg_id", "" + userid));
        params.add(new BasicNameValuePair("add_amount", "" + amount));
        params.add(new BasicNameValuePair("orderId", "" + orderId));


        appController.callApi("paytm_checksum", params, new JsonCallBack() {
            @Override
            public void onJsonCallBack(String response) {
                try {
                    JSONObject parentObj = new JSONObject(response);
                    if (parentObj.optString("error") != null) {
                        String status = parentObj.optString("message");
                        if (status.equals("success")) {
                            loadingBar.dismiss();
                            // "data" is read as text and parsed again, so it works whether it
                            // arrives as a nested object or as a JSON string.
                            String data = parentObj.optString("data");
                            JSONObject object = new JSONObject(data);
                            // Every Paytm value comes straight from the server, for example the
                            // "CHECKSUMHASH" key fills PAYTM_CHECHSUM; none is computed in the
                            // app.
                            PAYTM_MERCHANT_ID = object.optString("MID");
                            INDUSTRY_TYPE_ID = object.optString("INDUSTRY_TYPE_ID");
                            PAYTM_CHANNEL_ID = object.optString("CHANNEL_ID");
                            WEBSITE = object.optString("WEBSITE");
                            PAYTM_CHECHSUM = object.optString("CHECKSUMHASH");
                            PAYTM_CALL_BACK_URL = object.optString("CALLBACK_URL");
                            PAYTM_ORDER_ID = object.optString("ORDER_ID");
                            PAYTM_CUSTOMER_ID = object.optString("CUST_ID");
                            TXN_AMOUNT = object.optString("TXN_AMOUNT");
                            // Connectivity is checked once more right before the SDK screen opens.
                            if (NetworkAvailablity.chkStatus(PaymentActivity.this)) {
                                PayTmOnline();
                            } else {
                                new SweetAlertDialog(PaymentActivity.this)
                                        .setTitleText("Alert!")
                                        .setContentText("Please check your internet connection")
                                        .show();
                            }

                        }
                    }
                } catch (Exception e) {
                    // A parse failure removes the loading bar and asks the user to retry.
                    e.printStackTrace();
                    loadingBar.dismiss();
                    Toast.makeText(PaymentActivity.this, "Payment could not be started, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies the server's values into the map for the SDK under the same keys and starts a
     * transaction on the production service. The outcome comes back through onTransactionResponse
     * or the callbacks below.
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
        // The cast holds because paramMap was created as a HashMap.
        PaytmOrder Order = new PaytmOrder((HashMap<String, String>) paramMap);
        Service.initialize(Order, null);
        Service.startPaymentTransaction(this, true, true, this);

    }

    /**
     * A cancellation reported here gets no reaction. Only onBackPressedCancelTransaction tells the
     * server about an abandoned payment.
     */
    @Override
    public void onTransactionCancel(String s, Bundle bundle) {

    }

    /**
     * Network, authentication, UI and page-loading errors from the SDK are likewise not handled,
     * and no payment report is sent for them.
     */
    @Override
    public void networkNotAvailable() {

    }

    @Override
    public void clientAuthenticationFailed(String s) {

    }

    @Override
    public void someUIErrorOccurred(String s) {

    }

    @Override
    public void onErrorLoadingWebPage(int i, String s, String s1) {

    }

    /**
     * When the user backs out of the Paytm screen, posts the cancellation if a connection is
     * reported, or shows the offline alert.
     */
    @Override
    public void onBackPressedCancelTransaction() {
        if (NetworkAvailablity.chkStatus(PaymentActivity.this)) {
            paytm_cancel_transaction();
        } else {
            new SweetAlertDialog(PaymentActivity.this)
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }

    }

    /**
     * nextInt(9000000) yields 0 to 8999999, so the result lies between 100000 and 9099999
     * inclusive; a draw of 0 gives 100000.
     */
    public static int getRandomReferenceNumber() {
        return 100000 + new Random().nextInt(9000000);
    }

    /**
     * Posts every SDK response value, plus reg_id (PAYTM_CUSTOMER_ID from the checksum reply) and
     * ref_user_id, to paytm_app_response. Only a "success" message leads to the closing dialog for
     * the current order_type, and other replies are ignored. A transport error only asks the user
     * to check the order history.
     */
    private void paytm_app_responseAPI() {
        String url = WebServiceDetails.WS_URL + "paytm_app_response";

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);

                    if (jsonObject.optString("message").equals("success")) {
                        // order_type is read when the reply arrives and selects one of five
                        // closing dialogs.
                        order_type = PreferenceConnector.readString(PaymentActivity.this, "order_type", "");
                        if (order_type.equals("Order Delivery")) {
                            // Delivery keeps "Order_number", blanks order_type, coupon and promo,
                            // and opens Tracking in a new task. The other types blank
                            // "Order_number" too and open BottomNavigation.
                            new SweetAlertDialog(PaymentActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText("Transaction Done!")
                                    .setConfirmText("ok!")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismissWithAnimation();
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");
                                            Intent intent = new Intent(PaymentActivity.this, Tracking.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }).show();
                        } else if (order_type.equals("Pickup Order")) {
                            // Pickup gets its own message. Home Chef, Caterer and Cloud Kitchen
                            // below share one message and one set of steps.
                            new AlertDialog.Builder(PaymentActivity.this)
                                    .setMessage("Thanks for Pickup order and " + "Transaction Done")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                            Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();

                                        }
                                    }).show();
                        } else if (order_type.equals("Home Chef")) {
                            new AlertDialog.Builder(PaymentActivity.this)
                                    .setMessage("Thanks for your order" + " " + "check your food status on order history")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                            Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();

                                        }
                                    }).show();
                        } else if (order_type.equals("Caterer")) {

                            new AlertDialog.Builder(PaymentActivity.this)
                                    .setMessage("Thanks for your order" + " " + "check your food status on order history")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                            Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();

                                        }
                                    }).show();
                        } else if (order_type.equals("Cloud Kitchen")) {
                            new AlertDialog.Builder(PaymentActivity.this)
                                    .setMessage("Thanks for your order" + " " + "check your food status on order history")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                            PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                            Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();

                                        }
                                    }).show();
                        }


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(PaymentActivity.this, "Could not confirm the payment, please check your order history before paying again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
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
                // reg_id here is the customer id from the checksum reply, not the "id" preference.
                params.put("reg_id", PAYTM_CUSTOMER_ID);
                params.put("ref_user_id", barcode);



                return params;
            }

        };

        VolleySingleton.getInstance(PaymentActivity.this).addToRequestQueue(multipartRequest);


    }

    /**
     * Posts the stored order number and user id to paytm_cancel_transaction. On success the
     * reply's "data" replaces the "Order_number" preference, so a later gateway start uses the
     * number the server returned. Server refusals toast the error, and transport errors are
     * ignored.
     */
    public void paytm_cancel_transaction() {
        userid = PreferenceConnector.readString(PaymentActivity.this, "id", "");
        USER_MOBILE = PreferenceConnector.readString(PaymentActivity.this, "USER_MOBILE", "");
        EMAIL = PreferenceConnector.readString(PaymentActivity.this, "email", "");
        amount = PreferenceConnector.readString(PaymentActivity.this, "Answer", "");
        orderId = PreferenceConnector.readString(PaymentActivity.this, "Order_number", "");

        String url = WebServiceDetails.WS_URL + "paytm_cancel_transaction";
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String status = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    if (status.equals("success")) {
                        String data = jsonObject.optString("data");
                        PreferenceConnector.writeString(PaymentActivity.this, "Order_number", data);
                    } else {
                        Toast.makeText(PaymentActivity.this, error, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The "" + prefix turns a null value into the text "null".
                params.put("order_id", "" + orderId);
                params.put("user_id", "" + userid);
                params.put("ref_user_id", barcode);

                return params;
            }
        };

        VolleySingleton.getInstance(PaymentActivity.this).addToRequestQueue(multipartRequest);
    }

    //            ************************Rayzor Pay Gateway*****************************
    private void RazorPayOrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(PaymentActivity.this, "bae_id", "");
        bat_id = PreferenceConnector.readString(PaymentActivity.this, "bat_id", "");
        loadingBar.show("Please Wait");
        String url = WebServiceDetails.WS_URL + "order_detail_submit_new";

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String status = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    if (status.equals("success")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobjt = jsonArray.optJSONObject(i);
                                ord_id = jobjt.getString("ord_id");
                                order_id = jobjt.getString("order_id");

                            }
                        }
                        PreferenceConnector.writeString(PaymentActivity.this, "Order_number", order_id);
                        PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "apc_id", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "extra_charge_name", "");
                        PreferenceConnector.writeString(PaymentActivity.this, "extra_charge", "");

                        if (NetworkAvailablity.chkStatus(PaymentActivity.this)) {
                            order_type = PreferenceConnector.readString(PaymentActivity.this, "order_type", "");
                            if (order_type.equals("Caterer")) {
                                loadingBar.dismiss();
                                AdavancePay();
                            } else {
                                PreferenceConnector.writeString(PaymentActivity.this, "online_payment", Final_total);
                                startPayment();

                            }
                        } else {
                            new SweetAlertDialog(PaymentActivity.this)
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    } else {
                        loadingBar.dismiss();
                        new SweetAlertDialog(PaymentActivity.this, SweetAlertDialog.ERROR_TYPE)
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
                    loadingBar.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingBar.dismiss();
                Toast.makeText(PaymentActivity.this, "Order could not be placed, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("bae_id", "" + bae_id);
                params.put("bat_id", "" + bat_id);
                params.put("bac_id", PreferenceConnector.readString(PaymentActivity.this, "bac_id", ""));
                params.put("order_type", PreferenceConnector.readString(PaymentActivity.this,"order_type",""));
                params.put("res_id", PreferenceConnector.readString(PaymentActivity.this,"Resturent_ID",""));
                params.put("user_id", PreferenceConnector.readString(PaymentActivity.this, "id", ""));
                params.put("mobile_no", PreferenceConnector.readString(PaymentActivity.this, "USER_MOBILE", ""));
                params.put("packaging_charge", PreferenceConnector.readString(PaymentActivity.this, "packingcharge", ""));
                params.put("gst_tax", PreferenceConnector.readString(PaymentActivity.this, "gst", ""));
                params.put("order_detail[]", "" + String.valueOf(cartItemArraylist));
                params.put("discount", "" + discount);
                params.put("delivery_charge", "" + delivery_charge);
                params.put("delivery_area", address);
                params.put("complete_address", compAddress);
                params.put("near_landmark", nearByAddress);
                params.put("total_price", PreferenceConnector.readString(PaymentActivity.this, "Answer", ""));
                params.put("promo_code", PreferenceConnector.readString(PaymentActivity.this, "CouponCode", ""));
                params.put("payment_mode", "Razorpay");
                params.put("wallet_cashback_val", PreferenceConnector.readString(PaymentActivity.this, "wallet_cashback_val", ""));
                params.put("apc_id", PreferenceConnector.readString(PaymentActivity.this, "apc_id", ""));
                params.put("extra_charge_name", PreferenceConnector.readString(PaymentActivity.this, "extra_charge_name", ""));
                params.put("extra_charge", PreferenceConnector.readString(PaymentActivity.this, "extra_charge", ""));
                params.put("delivery_lat", "" +  latitude);
                params.put("delivery_lng", "" +  longitude);
                params.put("ref_user_id", barcode);

                Log.e("params55", ""+params);

                return params;
            }
        };
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(PaymentActivity.this).addToRequestQueue(multipartRequest);
    }

    /**
     * Removes the loading bar, refreshes user id, mobile, email, amount and order number from
     * preferences, and opens Checkout with the user's email and mobile prefilled. The result comes
     * back through onPaymentSuccess or onPaymentError. userid and orderId set here are what
     * razorpay_app_response sends later, so that report depends on this method having run first.
     */
    public void startPayment() {
        loadingBar.dismiss();
        userid = PreferenceConnector.readString(PaymentActivity.this, "id", "");
        USER_MOBILE = PreferenceConnector.readString(PaymentActivity.this, "USER_MOBILE", "");
        EMAIL = PreferenceConnector.readString(PaymentActivity.this, "email", "");
        amount = PreferenceConnector.readString(PaymentActivity.this, "online_payment", "");
        orderId = PreferenceConnector.readString(PaymentActivity.this, "Order_number", "");
        // A new Checkout is created for every payment attempt.
        Checkout checkout = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "DineHub");
            options.put("description", "App Payment");
            options.put("image", "https://rzp-mobile.s3.amazonaws.com/images/rzp.png");
            options.put("currency", "INR");
            // An empty or non-numeric amount throws here. The catch then shows "Error in payment:"
            // with the exception message, and Checkout is not opened.
            double finalAmount = Double.parseDouble(amount);
            // Amount is sent in paise
            long total = Math.round(finalAmount * 100);
            // For "19.99", 19.99 * 100 is 1998.9999999999998 in double arithmetic, and Math.round
            // turns it into 1999; "250.5" gives 25050.
            options.put("amount", total);

            // The prefill values come from the "email" and "USER_MOBILE" preferences.
            JSONObject preFill = new JSONObject();
            preFill.put("email", EMAIL);
            preFill.put("contact", USER_MOBILE);

            options.put("prefill", preFill);

            // Checkout reports back to onPaymentSuccess or onPaymentError on this activity.
            checkout.open(this, options);
        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Razorpay success. Records the payment id and "Authorized" before calling
     * razorpay_app_response, whose form reads both fields.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        razorpayPaymentID1 = razorpayPaymentID.toString();
        status = "Authorized";
        Log.e("TAG", " payment successfull " + razorpayPaymentID.toString());
        Toast.makeText(PaymentActivity.this, "Payment successfully done! " + razorpayPaymentID, Toast.LENGTH_SHORT).show();

        razorpay_app_response();

    }

    /**
     * Stores the error description in the field that otherwise holds the payment id and sets
     * "Failed", so the server report carries that description as razorpay_payment_id.
     */
    @Override
    public void onPaymentError(int code, String response) {
        razorpayPaymentID1 = response.toString();
        status = "Failed";
        Log.e("TAG", "error code " + response + " -- Payment failed " + response.toString());

        try {
            Toast.makeText(this, "Payment error please try again", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("OnPaymentError", "Exception in onPaymentError", e);
        }

        razorpay_app_response();

    }

    /**
     * Posts status, order number, payment id or error text, user id and ref_user_id. On a
     * "success" reply, only an "Authorized" payment leads on to the closing dialog for the
     * order_type. A transport error shows a warning only for authorized payments, because a failed
     * payment was already announced by onPaymentError's toast.
     */
    private void razorpay_app_response() {
        String url = WebServiceDetails.WS_URL + "razorpay_app_response";

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);

                    if (jsonObject.optString("message").equals("success")) {
                        order_type = PreferenceConnector.readString(PaymentActivity.this, "order_type", "");
                        // A "Failed" report ends here and leaves the user on this screen. A new
                        // tap on any option submits a fresh order.
                        if (status.equals("Authorized")) {
                            if (order_type.equals("Order Delivery")) {
                                // Delivery keeps "Order_number" and opens Tracking in a new task.
                                // The other types blank it and open BottomNavigation.
                                new SweetAlertDialog(PaymentActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("Transaction Done!")
                                        .setConfirmText("ok!")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");
                                                Intent intent = new Intent(PaymentActivity.this, Tracking.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }).show();
                            } else if (order_type.equals("Pickup Order")) {
                                // Pickup gets its own message. Home Chef, Caterer and Cloud
                                // Kitchen below share one message and one set of closing steps.
                                new AlertDialog.Builder(PaymentActivity.this)
                                        .setMessage("Thanks for Pickup order and " + "Transaction Done")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                                Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(i);
                                                finish();

                                            }
                                        }).show();
                            } else if (order_type.equals("Home Chef")) {
                                new AlertDialog.Builder(PaymentActivity.this)
                                        .setMessage("Thanks for your order" + " " + "check your food status on order history")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                                Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(i);
                                                finish();

                                            }
                                        }).show();
                            } else if (order_type.equals("Caterer")) {

                                new AlertDialog.Builder(PaymentActivity.this)
                                        .setMessage("Thanks for your order" + " " + "check your food status on order history")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                                Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(i);
                                                finish();

                                            }
                                        }).show();
                            } else if (order_type.equals("Cloud Kitchen")) {
                                new AlertDialog.Builder(PaymentActivity.this)
                                        .setMessage("Thanks for your order" + " " + "check your food status on order history")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "order_type", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "Order_number", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "CouponCode", "");
                                                PreferenceConnector.writeString(PaymentActivity.this, "PromoRs", "");

                                                Intent i = new Intent(PaymentActivity.this, BottomNavigation.class);
                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(i);
                                                finish();

                                            }
                                        }).show();
                            }
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // status was set by the callback that started this report, so it is never null
                // here.
                if (status.equals("Authorized")) {
                    Toast.makeText(PaymentActivity.this, "Could not confirm the payment, please check your order history before paying again", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("status", status);
                // orderId and userid are the values startPayment loaded from preferences.
                params.put("order_id", orderId);
                params.put("razorpay_payment_id", razorpayPaymentID1);
                params.put("reg_id", userid);
                params.put("ref_user_id", barcode);

                return params;
            }

        };

        VolleySingleton.getInstance(PaymentActivity.this).addToRequestQueue(multipartRequest);


    }
}
