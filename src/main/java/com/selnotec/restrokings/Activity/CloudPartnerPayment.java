/*
 * Offers four ways to pay for a cart order built on earlier screens: cash on delivery, the in-app
 * wallet behind an OTP check, a CC Avenue web checkout, and the Paytm SDK. Every path first posts
 * the same order body to cloud_kitchen_order_submit and saves the returned order number under
 * "Order_number". The online paths then take the amount to charge from the "online_payment"
 * preference. For "Caterer" orders the user types that amount in AdavancePay; otherwise it is the
 * full Final_total. Paths share state through instance fields (order_id, Final_total, current_Amt,
 * the cart lists) and through PreferenceConnector keys such as "payment_mode", "walletOtp" and
 * "Order_number". A gateway step therefore only works after the submit response has stored these.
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
 * Implements OnClickListener so one onClick can route the wallet, CC Avenue and Paytm rows.
 * Implements PaytmPaymentTransactionCallback so the SDK reports its results back to this same
 * activity, which then confirms or cancels the payment with the server.
 */
public class CloudPartnerPayment extends AppCompatActivity implements View.OnClickListener, PaytmPaymentTransactionCallback {
    private Toolbar toolbar;
    private ActionBar actionBar;
    private ImageView ccavenuue;
    private TextView text_cash_on,total_pay,wallets,payTV,balaceTv;
    private BottomSheetDialog dialog;
    private LoadingBar loadingBar;
    private ProgressBarHandler mProgressBarHandler;
    private AppController appController;
    private LinearLayout codLayout,paytmLayout;
    /**
     * userid, USER_MOBILE and EMAIL are refreshed from preferences each time PaytmPayment or
     * paytm_cancel_transaction runs. user_id is filled only by CCAvenuesetUpUi.
     */
    private String userid, USER_MOBILE, EMAIL, user_id;
    /**
     * Request list that PaytmPayment rebuilds on every call and hands to AppController.callApi,
     * unlike the Volley requests, which build their own maps.
     */
    private ArrayList<NameValuePair> params;
    /**
     * CCAvenuesetUpUi sends this unchanged as the "access_code" extra and refuses to open the web
     * checkout when it is empty after trimming; merchantId below follows the same rule.
     */
    String accessCode = "YOUR_CCAVENUE_ACCESS_CODE";
    String merchantId = "YOUR_CCAVENUE_MERCHANT_ID";
    String currency = "INR";
    /**
     * Overwritten from "online_payment" by CCAvenuesetUpUi and PaytmPayment, and from "Answer" by
     * paytm_cancel_transaction, so it always holds the amount of the most recent gateway step.
     */
    String amount = "";
    String orderId;
    /**
     * The three gateway URLs are built once from WebServiceDetails.SITE_URL when the activity is
     * constructed and go to WebViewActivity1 as redirect_url, cancel_url and rsa_key_url.
     */
    String redirectUrl = WebServiceDetails.SITE_URL + "api_restaurant/order_ccAvenue_response";
    String cancelUrl = WebServiceDetails.SITE_URL + "api_restaurant/cancel_ccAvenue_response";
    String rsaKeyUrl = WebServiceDetails.SITE_URL + "PHP/GetRSA.php";
    private LinearLayout RestroLayout,ccavenuueLayout;
    private EditText otpEtt;
    private Button verifyOtpbtn;
    /**
     * bae_id and bat_id are reread from preferences at the start of each submit method. onCreate
     * blanks both keys, so they stay "" unless something writes them before the user picks a
     * payment option.
     */
    private String bae_id = "", bat_id = "", order_type = "";
    /**
     * Final_total is the text of the "Answer" preference. It is shown as the total, parsed as a
     * double in the wallet branch, and copied into "online_payment" for full, non-advance
     * payments.
     */
    private String Final_total, current_balance;
    /**
     * Both are taken from the submit response; when the data array has several entries the last
     * one wins. order_id is later sent by pay_from_wallet.
     */
    private String ord_id, order_id;
    private ArrayList<String> resIdArray, itemCodeArray, itemQTYArray;
    /**
     * current_Amt stays 0.0 until the wallet balance response arrives. latitude and longitude stay
     * 0.0 when the stored coordinates cannot be parsed, and then go out as "0.0".
     */
    private double current_Amt, latitude, longitude;
    private ArrayList<String> cartItemArraylist, subTotalArray;
    private String res_id, address = "", delivery_charge = "", discount = "";
    /**
     * Dialog for the advance amount, created anew on every AdavancePay call; li is assigned there
     * but this dialog does not use it.
     */
    private Dialog alertDialog;
    private LayoutInflater li;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patymentoption);
        System.gc();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, because setupActionBar fetches the bar through
        // getSupportActionBar and would get none otherwise.
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // All remaining setup shares one try block whose catch does nothing. A step that throws
        // leaves every later view, listener and field below it unassigned.
        try {
            mProgressBarHandler = new ProgressBarHandler(this);
            appController = new AppController(CloudPartnerPayment.this);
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
            paytmLayout=(LinearLayout) findViewById(R.id.paytmLayout);

            ccavenuueLayout.setOnClickListener(this);
            paytmLayout.setOnClickListener(this);
            RestroLayout.setOnClickListener(this);
            // The balance request is asynchronous, so a wallet click made before its response
            // arrives compares the total against 0.0.
            if (NetworkAvailablity.chkStatus(CloudPartnerPayment.this)) {
                Availabel_balance_wallet();
            } else {
                new SweetAlertDialog(CloudPartnerPayment.this).setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }
            // "Answer" is the same key later sent as total_price, so the shown total and the
            // submitted total come from one value.
            Final_total = PreferenceConnector.readString(CloudPartnerPayment.this, "Answer", "");
            // An empty or non-numeric stored coordinate throws NumberFormatException here. The
            // catch logs it and leaves the field at 0.0; for example, "" yields delivery_lat
            // "0.0".
            try {
                latitude = Double.parseDouble(PreferenceConnector.readString(CloudPartnerPayment.this, "latitude", ""));
                longitude = Double.parseDouble(PreferenceConnector.readString(CloudPartnerPayment.this, "longitude", ""));
            } catch (NumberFormatException e) {
                Log.e("location", "invalid latitude/longitude", e);
            }
            total_pay.setText(Final_total);
            // A one-element list holding the restaurant id. It is sent as "" + resIdArray, which
            // is the list's toString: id "12" becomes "[12]".
            resIdArray = new ArrayList<String>();
            res_id = PreferenceConnector.readString(CloudPartnerPayment.this, "Resturent_ID", "");
            resIdArray.add(res_id);

            Intent intent = getIntent();
            // The cart extras are kept in fields because the wallet branch forwards them to
            // WalletHome and CCAvenuesetUpUi forwards some of them to WalletHome's counterpart
            // WebViewActivity1. The empty lists made first are replaced by the extras, which are
            // null when an extra is absent.
            if (intent != null) {
                cartItemArraylist = new ArrayList<>();
                subTotalArray = new ArrayList<>();
                itemCodeArray = new ArrayList<>();
                itemQTYArray = new ArrayList<>();
                cartItemArraylist = intent.getStringArrayListExtra("cartItemArray");
                // getExtras() is dereferenced directly, so launching without any extras throws
                // here and, through the outer catch, skips the remaining setup.
                address = getIntent().getExtras().getString("address");
                delivery_charge = getIntent().getExtras().getString("delivery_charge");
                discount = getIntent().getExtras().getString("discount");
                subTotalArray = intent.getStringArrayListExtra("subTotalArray");
                itemCodeArray = intent.getStringArrayListExtra("itemCodeArray");
                itemQTYArray = intent.getStringArrayListExtra("itemQTYArray");

                Typeface face = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
                total_pay.setTypeface(face);
                text_cash_on.setTypeface(face);
                wallets.setTypeface(face);
                payTV.setTypeface(face);
                balaceTv.setTypeface(face);
            }

            // Blanking both keys at every launch means values left over from an earlier order
            // never reach the submit requests read below.
            PreferenceConnector.writeString(CloudPartnerPayment.this, "bat_id", "");
            PreferenceConnector.writeString(CloudPartnerPayment.this, "bae_id", "");

            // Cash on delivery is the only path with no gateway step: it submits the order once
            // with payment_mode "Cash on Delivery" and, for delivery orders, goes straight to
            // tracking.
            codLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkAvailablity.chkStatus(CloudPartnerPayment.this)) {
                        OrderDetailsSubmitted();
                    } else {
                        new SweetAlertDialog(CloudPartnerPayment.this).setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }
                }
            });
        } catch (Exception i) {

        }
    }

    /**
     * Posts the user's reg_id to the wallet endpoint and, when message is "success", shows the
     * balance and caches it in current_Amt for the wallet branch of onClick. For example, a
     * response with data {"current_balance":"250.00"} sets current_Amt to 250.0. Parse failures
     * are only printed, and the error listener is empty, so in both cases current_Amt keeps its
     * previous value.
     */
    private void Availabel_balance_wallet() {
        VolleyMultipartRequest updateCart = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "wallet",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // new String(bytes) decodes with the platform default charset; this holds
                        // for every response handler in this class.
                        String res = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                // optString on a nested object returns its JSON text, which is why
                                // it is parsed again as a JSONObject on the next line.
                                String data = jsonObject.optString("data");
                                JSONObject j_obj = new JSONObject(data);
                                current_balance = j_obj.optString("current_balance");
                                // The text is set before parsing, so a non-numeric balance is
                                // still displayed even though the parse below throws and
                                // current_Amt is left unchanged.
                                balaceTv.setText(current_balance);
                                current_Amt = Double.parseDouble(current_balance);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("reg_id", PreferenceConnector.readString(CloudPartnerPayment.this, "id", ""));
                return params;
            }
        };
        VolleySingleton.getInstance(CloudPartnerPayment.this).addToRequestQueue(updateCart);
    }

    /**
     * On API 23 and above the status bar is made white with dark icons, since the light-status-bar
     * flag only exists from that level. The bar's own title is then replaced by the inflated
     * title_bar_view showing "Food Orders".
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
        // Clearing DISPLAY_SHOW_TITLE stops the default title from drawing beside the custom view
        // set at the end of this method.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.title_bar_view, null);
        TextView title_txt = (TextView) v.findViewById(R.id.title_txt);
        title_txt.setText("Food Orders");
        title_txt.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(v, layoutParams);
    }

    /**
     * The toolbar's navigation button is routed here, so the up arrow behaves exactly like the
     * system back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each branch first stores the chosen mode under "payment_mode". AdavancePay reads that key
     * later to decide which gateway receives the typed advance amount.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RestroLayout:
                PreferenceConnector.writeString(CloudPartnerPayment.this, "payment_mode", "wallet");
                // Parses the total for the balance check. For example, total "180" against a
                // balance of 250.0 opens the OTP sheet, while total "300" shows the
                // insufficient-balance alert. An empty total throws NumberFormatException out of
                // onClick.
                double importantNumericValue = Double.parseDouble(Final_total);
                if (importantNumericValue <= current_Amt) {
                    // The sheet is built and shown before the OTP request goes out, so
                    // verifyOtpbtn exists when its listener is attached below. Touching outside
                    // the sheet does not close it, but back does.
                    dialog = new BottomSheetDialog(CloudPartnerPayment.this);
                    dialog.setContentView(R.layout.otpalert);
                    otpEtt = (EditText) dialog.findViewById(R.id.otpEtt);
                    verifyOtpbtn = (Button) dialog.findViewById(R.id.verifyOtpbtn);
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    if (NetworkAvailablity.chkStatus(CloudPartnerPayment.this)) {
                        // wallet_pay_otpApi saves the server's OTP under "walletOtp"; the verify
                        // button compares the typed code against that key.
                        wallet_pay_otpApi();
                    } else {
                        new SweetAlertDialog(CloudPartnerPayment.this).setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }
                    verifyOtpbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The typed code must be non-empty and equal to whatever "walletOtp"
                            // holds at click time. The key is overwritten only when the OTP
                            // request succeeds.
                            if (otpEtt.getText().toString().length() > 0 && otpEtt.getText().toString().equals(PreferenceConnector.readString(CloudPartnerPayment.this, "walletOtp", ""))) {
                                if (NetworkAvailablity.chkStatus(CloudPartnerPayment.this)) {
                                    dialog.dismiss();
                                    dialog.setCancelable(true);
                                    // Only after a matching OTP is the order submitted with
                                    // payment_mode "wallet"; that submit then debits the wallet
                                    // through pay_from_wallet or AdavancePay.
                                    WalletOrderDetailsSubmitted();
                                } else {
                                    new SweetAlertDialog(CloudPartnerPayment.this).setTitleText("Alert!")
                                            .setContentText("Please check your internet connection")
                                            .show();
                                }

                            } else {
                                otpEtt.setError("Invalid OTP");
                            }
                        }
                    });
                } else if (importantNumericValue > current_Amt) {
                    new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.ERROR_TYPE)
                            .setContentText("insufficient Balace")
                            .setConfirmText("ok")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismissWithAnimation();
                                    // The cart extras go out under the same keys onCreate reads,
                                    // so the next screen receives the cart exactly as this one
                                    // did.
                                    Intent intent = new Intent(CloudPartnerPayment.this, WalletHome.class);
                                    intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                                    intent.putExtra("address", address);
                                    intent.putExtra("delivery_charge", delivery_charge);
                                    intent.putExtra("discount", discount);
                                    intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                                    intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                                    intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                                    CloudPartnerPayment.this.startActivity(intent);
                                }
                            })
                            .show();
                }
                break;
            // Same network check as the other rows; the order is created first and the CC Avenue
            // checkout opens only from the submit response.
            case R.id.ccavenuueLayout:
                PreferenceConnector.writeString(CloudPartnerPayment.this, "payment_mode", "CC Avenue");

                if (NetworkAvailablity.chkStatus(CloudPartnerPayment.this)) {
                    CCAvenueOrderDetailsSubmitted();
                } else {
                    new SweetAlertDialog(CloudPartnerPayment.this).setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;
            // Mirrors the CC Avenue branch: submit first, then PaytmPayment fetches the checksum
            // and starts the SDK.
            case R.id.paytmLayout:
                PreferenceConnector.writeString(CloudPartnerPayment.this, "payment_mode", "Paytm");
                if(NetworkAvailablity.chkStatus(CloudPartnerPayment.this)){
                   PaytmOrderDetailsSubmitted();
                }else {
                    new SweetAlertDialog(CloudPartnerPayment.this).setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;
        }
    }

    /**
     * Used only for "Caterer" orders, after the submit response. It shows the full total and the
     * "extra_charge" preference and asks how much to pay now. The typed amount then goes to the
     * gateway chosen earlier in onClick, via the "payment_mode" preference.
     */
    public void AdavancePay() {
        li = LayoutInflater.from(this);
        alertDialog = new Dialog(CloudPartnerPayment.this);
        alertDialog.setContentView(R.layout.pay_amount_advance);
        final EditText amountEt = (EditText) alertDialog.findViewById(R.id.amountEt);
        TextView total_pay = (TextView) alertDialog.findViewById(R.id.total_pay);
        TextView balanceTv = (TextView) alertDialog.findViewById(R.id.amountTVVV);
        TextView EnterPaymentNow = (TextView) alertDialog.findViewById(R.id.payTvv);
        String extraCharge = PreferenceConnector.readString(CloudPartnerPayment.this, "extra_charge", "");
        total_pay.setText(Final_total);
        balanceTv.setText(extraCharge);
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        EnterPaymentNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed amount is saved as "online_payment", which each gateway method reads
                // as its charge. For example, mode "Paytm" with input "500" makes PaytmPayment
                // send add_amount "500". Modes are matched ignoring case; any other mode only
                // dismisses the dialog.
                String amount = amountEt.getText().toString().trim();
                if (!isValidPassword(amount)) {
                    amountEt.setError("Enter Amount");
                } else {
                    alertDialog.dismiss();
                    PreferenceConnector.writeString(CloudPartnerPayment.this, "online_payment", amount);
                    String methode = PreferenceConnector.readString(CloudPartnerPayment.this, "payment_mode", "");
                    if (methode.equalsIgnoreCase("Paytm")) {
                        PaytmPayment();
                    } else if (methode.equalsIgnoreCase("CC Avenue")) {
                        CCAvenuesetUpUi();
                    } else if (methode.equalsIgnoreCase("wallet")) {
                        pay_from_wallet();
                    }
                }
            }
        });
    }

    /**
     * Returns true for any non-null, non-empty string; no numeric check is made. Input of only
     * spaces fails, because the caller trims it first.
     */
    private boolean isValidPassword(String password) {
        if (password != null && password.length() > 0) {
            return true;
        }
        return false;
    }


    /**
     * Cash-on-delivery submit. It shows the loading bar, posts the full order, and on "success"
     * records the returned ids. It then writes Order_number and blanks the coupon, promo, apc and
     * extra-charge keys. Only for "Order Delivery" does it show a success dialog leading to
     * CloudPartnerTracking; other order types just close the loading bar. A server refusal shows
     * the server's error text, and a transport failure shows a generic retry message.
     */
    private void OrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(CloudPartnerPayment.this, "bae_id", "");
        bat_id = PreferenceConnector.readString(CloudPartnerPayment.this, "bat_id", "");
        loadingBar.show("Please Wait");
        VolleyMultipartRequest updateCart = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "cloud_kitchen_order_submit",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                loadingBar.dismiss();
                                // optJSONArray returns null when "data" is absent. length() then
                                // throws, and the catch below only prints the error and dismisses
                                // the loading bar.
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray.length() != 0) {
                                    // getString throws JSONException when an entry lacks ord_id or
                                    // order_id, which also ends in the catch. With an empty array,
                                    // order_id keeps whatever value it had before.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject j_obj = jsonArray.optJSONObject(i);
                                        ord_id = j_obj.getString("ord_id");
                                        order_id = j_obj.getString("order_id");
                                    }
                                }
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "Order_number", order_id);
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "CouponCode", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "PromoRs", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "apc_id", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "extra_charge_name", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "extra_charge", "");
                                order_type = PreferenceConnector.readString(CloudPartnerPayment.this, "order_type", "");
                                // Navigation happens only for delivery orders; every other order
                                // type stays on this screen once the loading bar closes.
                                if (order_type.equals("Order Delivery")) {
                                    new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.SUCCESS_TYPE)
                                            .setContentText("Order Successfully")
                                            .setConfirmText("ok")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    sDialog.dismissWithAnimation();
                                                    PreferenceConnector.writeString(CloudPartnerPayment.this, "order_type", "");
                                                    PreferenceConnector.writeString(CloudPartnerPayment.this, "Order_number", order_id);
                                                    PreferenceConnector.writeString(CloudPartnerPayment.this, "CouponCode", "");
                                                    PreferenceConnector.writeString(CloudPartnerPayment.this, "PromoRs", "");
                                                    Intent i_home = new Intent(CloudPartnerPayment.this, CloudPartnerTracking.class);
                                                    // NEW_TASK with CLEAR_TASK empties the back stack,
                                                    // and finish() closes this screen, so back from
                                                    // tracking cannot return to payment and resubmit.
                                                    i_home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    i_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    i_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(i_home);
                                                    finish();
                                                }
                                            })
                                            .show();
                                }
                            } else {
                                loadingBar.dismiss();
                                new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.ERROR_TYPE)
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
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            loadingBar.dismiss();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingBar.dismiss();
                        new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.ERROR_TYPE)
                                .setContentText("Order could not be placed. Please try again")
                                .show();
                    }
                }
        ) {
            // The body is rebuilt from preferences each time this method runs. The list fields are
            // sent through their toString, so a cart of ["a","b"] goes out as order_detail[] "[a,
            // b]". payment_mode is fixed to "Cash on Delivery" here rather than read from the
            // "payment_mode" key. Delivery area, complete address and landmark all carry the same
            // address string.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("bae_id", "" + bae_id);
                params.put("bat_id", "" + bat_id);
                params.put("res_id", "" + resIdArray);
                params.put("bac_id", PreferenceConnector.readString(CloudPartnerPayment.this, "bac_id", ""));
                params.put("order_type", PreferenceConnector.readString(CloudPartnerPayment.this, "order_type", ""));
                params.put("user_id", PreferenceConnector.readString(CloudPartnerPayment.this, "id", ""));
                params.put("mobile_no", PreferenceConnector.readString(CloudPartnerPayment.this, "USER_MOBILE", ""));
                params.put("packaging_charge", PreferenceConnector.readString(CloudPartnerPayment.this, "packingcharge", ""));
                params.put("gst_tax", PreferenceConnector.readString(CloudPartnerPayment.this, "gst", ""));
                params.put("order_detail[]", "" + cartItemArraylist);
                params.put("discount", "" + discount);
                params.put("delivery_charge", "" + delivery_charge);
                params.put("delivery_area", address);
                params.put("complete_address", address);
                params.put("total_price", PreferenceConnector.readString(CloudPartnerPayment.this, "Answer", ""));
                params.put("promo_code", PreferenceConnector.readString(CloudPartnerPayment.this, "CouponCode", ""));
                params.put("near_landmark", address);
                params.put("payment_mode", "Cash on Delivery");
                params.put("wallet_cashback_val", PreferenceConnector.readString(CloudPartnerPayment.this, "wallet_cashback_val", ""));
                params.put("apc_id", PreferenceConnector.readString(CloudPartnerPayment.this, "apc_id", ""));
                params.put("extra_charge_name", PreferenceConnector.readString(CloudPartnerPayment.this, "extra_charge_name", ""));
                params.put("extra_charge", PreferenceConnector.readString(CloudPartnerPayment.this, "extra_charge", ""));
                params.put("delivery_lat", latitude + "");
                params.put("delivery_lng", longitude + "");
                return params;
            }
        };
        VolleySingleton.getInstance(CloudPartnerPayment.this).addToRequestQueue(updateCart);
    }
    /**
     * Wallet submit, reached only after a matching OTP. It has the same body as the cash submit
     * but payment_mode "wallet". On success it stores the order and then either opens AdavancePay
     * for "Caterer" orders or charges the full total through pay_from_wallet. On the non-Caterer
     * path the loading bar stays up until pay_from_wallet's response closes it.
     */
    private void WalletOrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(CloudPartnerPayment.this, "bae_id", "");
        bat_id = PreferenceConnector.readString(CloudPartnerPayment.this, "bat_id", "");
        loadingBar.show("Please Wait");
        VolleyMultipartRequest updateCart = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "cloud_kitchen_order_submit",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject j_obj = jsonArray.optJSONObject(i);
                                        ord_id = j_obj.getString("ord_id");
                                        order_id = j_obj.getString("order_id");
                                    }
                                }
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "Order_number", order_id);
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "CouponCode", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "PromoRs", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "apc_id", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "extra_charge_name", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "extra_charge", "");
                                if (NetworkAvailablity.chkStatus(CloudPartnerPayment.this)) {
                                    order_type = PreferenceConnector.readString(CloudPartnerPayment.this, "order_type", "");
                                    if (order_type.equals("Caterer")) {
                                        loadingBar.dismiss();
                                        AdavancePay();
                                    } else {
                                        // Writing Final_total into "online_payment" makes
                                        // pay_from_wallet send the whole bill as advance_temp. For
                                        // example, total "180" sends advance_temp "180".
                                        PreferenceConnector.writeString(CloudPartnerPayment.this, "online_payment", Final_total);
                                        pay_from_wallet();
                                    }
                                } else {
                                    new SweetAlertDialog(CloudPartnerPayment.this).setTitleText("Alert!")
                                            .setContentText("Please check your internet connection")
                                            .show();
                                }
                            } else {
                                loadingBar.dismiss();
                                new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.ERROR_TYPE)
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
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            loadingBar.dismiss();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingBar.dismiss();
                        new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.ERROR_TYPE)
                                .setContentText("Order could not be placed. Please try again")
                                .show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("bae_id", "" + bae_id);
                params.put("bat_id", "" + bat_id);
                params.put("res_id", "" + resIdArray);
                params.put("bac_id", PreferenceConnector.readString(CloudPartnerPayment.this, "bac_id", ""));
                params.put("order_type", PreferenceConnector.readString(CloudPartnerPayment.this, "order_type", ""));
                params.put("user_id", PreferenceConnector.readString(CloudPartnerPayment.this, "id", ""));
                params.put("mobile_no", PreferenceConnector.readString(CloudPartnerPayment.this, "USER_MOBILE", ""));
                params.put("packaging_charge", PreferenceConnector.readString(CloudPartnerPayment.this, "packingcharge", ""));
                params.put("gst_tax", PreferenceConnector.readString(CloudPartnerPayment.this, "gst", ""));
                params.put("order_detail[]", "" + cartItemArraylist);
                params.put("discount", "" + discount);
                params.put("delivery_charge", "" + delivery_charge);
                params.put("delivery_area", address);
                params.put("complete_address", address);
                params.put("total_price", PreferenceConnector.readString(CloudPartnerPayment.this, "Answer", ""));
                params.put("promo_code", PreferenceConnector.readString(CloudPartnerPayment.this, "CouponCode", ""));
                params.put("near_landmark", address);
                params.put("payment_mode", "wallet");
                params.put("wallet_cashback_val", PreferenceConnector.readString(CloudPartnerPayment.this, "wallet_cashback_val", ""));
                params.put("apc_id", PreferenceConnector.readString(CloudPartnerPayment.this, "apc_id", ""));
                params.put("extra_charge_name", PreferenceConnector.readString(CloudPartnerPayment.this, "extra_charge_name", ""));
                params.put("extra_charge", PreferenceConnector.readString(CloudPartnerPayment.this, "extra_charge", ""));
                params.put("delivery_lat", latitude + "");
                params.put("delivery_lng", longitude + "");
                return params;
            }
        };
        VolleySingleton.getInstance(CloudPartnerPayment.this).addToRequestQueue(updateCart);
    }
    /**
     * Asks the server to send a wallet OTP to the stored mobile number. On "success", the
     * response's data string is saved as "walletOtp" for the verify button. A refusal shows the
     * server's error as a toast, and a transport failure shows an alert.
     */
    public void wallet_pay_otpApi(){
        VolleyMultipartRequest updateCart = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "wallet_pay_otp",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                              String data=jsonObject.optString("data");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "walletOtp", data);
                            } else {
                                Toast.makeText(CloudPartnerPayment.this,error,Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.ERROR_TYPE)
                                .setContentText("Unable to send OTP, please try again")
                                .show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("mobile_no", PreferenceConnector.readString(CloudPartnerPayment.this, "USER_MOBILE", ""));

                return params;
            }
        };
        VolleySingleton.getInstance(CloudPartnerPayment.this).addToRequestQueue(updateCart);
    }
    /**
     * Debits the wallet for the current order. It sends reg_id, the order_id captured from the
     * last submit response, and advance_temp from "online_payment". It therefore depends on a
     * submit and on an amount having been stored first. On "success" with "Order Delivery" it
     * confirms and opens tracking with a cleared task. Other order types only close the loading
     * bar.
     */
    public void pay_from_wallet() {
        VolleyMultipartRequest updateCart = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "pay_from_wallet",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                loadingBar.dismiss();
                                order_type = PreferenceConnector.readString(CloudPartnerPayment.this, "order_type", "");
                                if (order_type.equals("Order Delivery")) {
                                    new AlertDialog.Builder(CloudPartnerPayment.this).setMessage("Thanks for your order Success").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // These preference resets run only when the user taps
                                            // OK, so leaving the dialog another way leaves
                                            // order_type and the charge keys as they were.
                                            PreferenceConnector.writeString(CloudPartnerPayment.this, "order_type", "");
                                            PreferenceConnector.writeString(CloudPartnerPayment.this, "Order_number", order_id);
                                            PreferenceConnector.writeString(CloudPartnerPayment.this, "CouponCode", "");
                                            PreferenceConnector.writeString(CloudPartnerPayment.this, "PromoRs", "");
                                            PreferenceConnector.writeString(CloudPartnerPayment.this, "extra_charge_name", "");
                                            PreferenceConnector.writeString(CloudPartnerPayment.this, "extra_charge", "");
                                            Intent i_home = new Intent(CloudPartnerPayment.this, CloudPartnerTracking.class);
                                            i_home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            i_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            i_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i_home);
                                            finish();
                                        }
                                    }).show();

                                }
                            } else {
                                loadingBar.dismiss();
                                new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.ERROR_TYPE)
                                        .setContentText(error)
                                        .show();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            loadingBar.dismiss();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingBar.dismiss();
                        new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.ERROR_TYPE)
                                .setContentText("Unable to complete payment")
                                .show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("reg_id", PreferenceConnector.readString(CloudPartnerPayment.this, "id", ""));
                params.put("order_id", "" + order_id);
                params.put("advance_temp", PreferenceConnector.readString(CloudPartnerPayment.this, "online_payment", ""));
                return params;
            }
        };
        VolleySingleton.getInstance(CloudPartnerPayment.this).addToRequestQueue(updateCart);
    }

    /**
     * CC Avenue submit. It posts the same order body with payment_mode "CC Avenue" and stores the
     * returned order number. It then opens AdavancePay for "Caterer" orders, or puts the full
     * total in "online_payment" and opens the web checkout through CCAvenuesetUpUi.
     */
    private void CCAvenueOrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(CloudPartnerPayment.this, "bae_id", "");
        bat_id = PreferenceConnector.readString(CloudPartnerPayment.this, "bat_id", "");
        loadingBar.show("Please Wait");
        VolleyMultipartRequest updateCart = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "cloud_kitchen_order_submit",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject j_obj = jsonArray.optJSONObject(i);
                                        ord_id = j_obj.getString("ord_id");
                                        order_id = j_obj.getString("order_id");
                                    }
                                }
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "Order_number", order_id);
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "CouponCode", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "PromoRs", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "apc_id", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "extra_charge_name", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "extra_charge", "");
                                // The network check repeats here because the gateway step starts a
                                // second round of traffic. Without a connection only an alert is
                                // shown, and the order already created keeps its stored number.
                                if (NetworkAvailablity.chkStatus(CloudPartnerPayment.this)) {
                                    order_type = PreferenceConnector.readString(CloudPartnerPayment.this, "order_type", "");
                                    if (order_type.equals("Caterer")) {
                                        loadingBar.dismiss();
                                        AdavancePay();
                                    } else {
                                        PreferenceConnector.writeString(CloudPartnerPayment.this, "online_payment", Final_total);
                                        CCAvenuesetUpUi();
                                    }
                                } else {
                                    new SweetAlertDialog(CloudPartnerPayment.this).setTitleText("Alert!")
                                            .setContentText("Please check your internet connection")
                                            .show();
                                }
                            } else {
                                loadingBar.dismiss();
                                new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.ERROR_TYPE)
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
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            loadingBar.dismiss();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingBar.dismiss();
                        new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.ERROR_TYPE)
                                .setContentText("Order could not be placed. Please try again")
                                .show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("bae_id", "" + bae_id);
                params.put("bat_id", "" + bat_id);
                params.put("res_id", "" + resIdArray);
                params.put("bac_id", PreferenceConnector.readString(CloudPartnerPayment.this, "bac_id", ""));
                params.put("order_type", PreferenceConnector.readString(CloudPartnerPayment.this, "order_type", ""));
                params.put("user_id", PreferenceConnector.readString(CloudPartnerPayment.this, "id", ""));
                params.put("mobile_no", PreferenceConnector.readString(CloudPartnerPayment.this, "USER_MOBILE", ""));
                params.put("packaging_charge", PreferenceConnector.readString(CloudPartnerPayment.this, "packingcharge", ""));
                params.put("gst_tax", PreferenceConnector.readString(CloudPartnerPayment.this, "gst", ""));
                params.put("order_detail[]", "" + cartItemArraylist);
                params.put("discount", "" + discount);
                params.put("delivery_charge", "" + delivery_charge);
                params.put("delivery_area", address);
                params.put("complete_address", address);
                params.put("total_price", PreferenceConnector.readString(CloudPartnerPayment.this, "Answer", ""));
                params.put("promo_code", PreferenceConnector.readString(CloudPartnerPayment.this, "CouponCode", ""));
                params.put("near_landmark", address);
                params.put("payment_mode", "CC Avenue");
                params.put("wallet_cashback_val", PreferenceConnector.readString(CloudPartnerPayment.this, "wallet_cashback_val", ""));
                params.put("apc_id", PreferenceConnector.readString(CloudPartnerPayment.this, "apc_id", ""));
                params.put("extra_charge_name", PreferenceConnector.readString(CloudPartnerPayment.this, "extra_charge_name", ""));
                params.put("extra_charge", PreferenceConnector.readString(CloudPartnerPayment.this, "extra_charge", ""));
                params.put("delivery_lat", latitude + "");
                params.put("delivery_lng", longitude + "");
                // Logs the full request map, including the user's mobile number and address, at
                // error level.
                Log.e("params", "" + params);
                return params;
            }
        };
        VolleySingleton.getInstance(CloudPartnerPayment.this).addToRequestQueue(updateCart);
    }

    /**
     * Opens WebViewActivity1 for the card checkout. It first closes the loading bar and reads the
     * user id, the amount in "online_payment" and the stored order number. Access code, merchant
     * id, currency and amount must all be non-empty after chkNull and trim; orderId is not part of
     * that check. The cart and address extras go along under the keys onCreate reads.
     */
    public void CCAvenuesetUpUi() {
        loadingBar.dismiss();
        user_id = PreferenceConnector.readString(CloudPartnerPayment.this, "id", "");
        amount = PreferenceConnector.readString(CloudPartnerPayment.this, "online_payment", "");
        orderId = PreferenceConnector.readString(CloudPartnerPayment.this, "Order_number", "");

        String vAccessCode = ServiceUtility.chkNull(accessCode).toString().trim();
        String vMerchantId = ServiceUtility.chkNull(merchantId).toString().trim();
        String vCurrency = ServiceUtility.chkNull(currency).toString().trim();
        String vAmount = ServiceUtility.chkNull(amount).toString().trim();
        if (!vAccessCode.equals("") && !vMerchantId.equals("") && !vCurrency.equals("") && !vAmount.equals("")) {
            Intent intent = new Intent(CloudPartnerPayment.this, WebViewActivity1.class);
            intent.putExtra("access_code", ServiceUtility.chkNull(accessCode).toString().trim());
            intent.putExtra("merchant_id", ServiceUtility.chkNull(merchantId).toString().trim());
            intent.putExtra("order_id", ServiceUtility.chkNull(orderId).toString().trim());
            intent.putExtra("currency", ServiceUtility.chkNull(currency).toString().trim());
            intent.putExtra("amount", ServiceUtility.chkNull(amount).toString().trim());
            intent.putExtra("redirect_url", ServiceUtility.chkNull(redirectUrl).toString().trim());
            intent.putExtra("cancel_url", ServiceUtility.chkNull(cancelUrl).toString().trim());
            intent.putExtra("rsa_key_url", ServiceUtility.chkNull(rsaKeyUrl).toString().trim());
            intent.putExtra("merchant_param1", ServiceUtility.chkNull(user_id).toString().trim());
            intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
            intent.putExtra("address", address);
            intent.putExtra("delivery_charge", delivery_charge);
            intent.putExtra("discount", discount);
            startActivity(intent);
        } else {
            // showToast prefixes every message with "Toast: ", so the user sees "Toast: All
            // parameters are mandatory." here.
            showToast("All parameters are mandatory.");
        }

    }

    public void showToast(String msg) {
        Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG).show();

    }

    /**
     * The Paytm fields are filled from the checksum response in PaytmPayment and read back by
     * PayTmOnline. The static ones are shared by every instance of this activity, so the most
     * recent response overwrites them for all instances.
     */
    public static  String INDUSTRY_TYPE_ID;
    public static  String PAYTM_MERCHANT_ID;
    public static  String PAYTM_MERCHANT_kEY;
    public static  String PAYTM_CHANNEL_ID;
    public static  String PAYTM_CUSTOMER_ID;
    /**
     * These per-instance values (checksum, callback URL, order id, amount) must come from the same
     * checksum response as the static ones, or the order the SDK receives mixes two responses.
     */
    private String PAYTM_CHECHSUM;
    private String PAYTM_CALL_BACK_URL;
    private String PAYTM_ORDER_ID;
    private String TXN_AMOUNT;
    public static  String WEBSITE;
    public static  String THEME="merchant";

    /**
     * Paytm submit. It sends the same order body with payment_mode "Paytm" and stores the returned
     * order number. It then opens AdavancePay for "Caterer" orders, or puts the full total in
     * "online_payment" and calls PaytmPayment.
     */
    private void PaytmOrderDetailsSubmitted() {
        bae_id = PreferenceConnector.readString(CloudPartnerPayment.this, "bae_id", "");
        bat_id = PreferenceConnector.readString(CloudPartnerPayment.this, "bat_id", "");
        loadingBar.show("Please Wait");
        VolleyMultipartRequest updateCart = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "cloud_kitchen_order_submit",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject j_obj = jsonArray.optJSONObject(i);
                                        ord_id = j_obj.getString("ord_id");
                                        order_id = j_obj.getString("order_id");
                                    }
                                }
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "Order_number", order_id);
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "CouponCode", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "PromoRs", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "apc_id", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "extra_charge_name", "");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "extra_charge", "");
                                if (NetworkAvailablity.chkStatus(CloudPartnerPayment.this)) {
                                    order_type = PreferenceConnector.readString(CloudPartnerPayment.this, "order_type", "");
                                    if (order_type.equals("Caterer")) {
                                        loadingBar.dismiss();
                                        AdavancePay();
                                    } else {
                                        PreferenceConnector.writeString(CloudPartnerPayment.this, "online_payment", Final_total);
                                        PaytmPayment();
                                    }
                                } else {
                                    new SweetAlertDialog(CloudPartnerPayment.this).setTitleText("Alert!")
                                            .setContentText("Please check your internet connection")
                                            .show();
                                }
                            } else {
                                loadingBar.dismiss();
                                new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.ERROR_TYPE)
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
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            loadingBar.dismiss();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingBar.dismiss();
                        new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.ERROR_TYPE)
                                .setContentText("Order could not be placed. Please try again")
                                .show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("bae_id", "" + bae_id);
                params.put("bat_id", "" + bat_id);
                params.put("res_id", "" + resIdArray);
                params.put("bac_id", PreferenceConnector.readString(CloudPartnerPayment.this, "bac_id", ""));
                params.put("order_type", PreferenceConnector.readString(CloudPartnerPayment.this, "order_type", ""));
                params.put("user_id", PreferenceConnector.readString(CloudPartnerPayment.this, "id", ""));
                params.put("mobile_no", PreferenceConnector.readString(CloudPartnerPayment.this, "USER_MOBILE", ""));
                params.put("packaging_charge", PreferenceConnector.readString(CloudPartnerPayment.this, "packingcharge", ""));
                params.put("gst_tax", PreferenceConnector.readString(CloudPartnerPayment.this, "gst", ""));
                params.put("order_detail[]", "" + cartItemArraylist);
                params.put("discount", "" + discount);
                params.put("delivery_charge", "" + delivery_charge);
                params.put("delivery_area", address);
                params.put("complete_address", address);
                params.put("total_price", PreferenceConnector.readString(CloudPartnerPayment.this, "Answer", ""));
                params.put("promo_code", PreferenceConnector.readString(CloudPartnerPayment.this, "CouponCode", ""));
                params.put("near_landmark", address);
                params.put("payment_mode", "Paytm");
                params.put("wallet_cashback_val", PreferenceConnector.readString(CloudPartnerPayment.this, "wallet_cashback_val", ""));
                params.put("apc_id", PreferenceConnector.readString(CloudPartnerPayment.this, "apc_id", ""));
                params.put("extra_charge_name", PreferenceConnector.readString(CloudPartnerPayment.this, "extra_charge_name", ""));
                params.put("extra_charge", PreferenceConnector.readString(CloudPartnerPayment.this, "extra_charge", ""));
                params.put("delivery_lat", latitude + "");
                params.put("delivery_lng", longitude + "");
                return params;
            }
        };
        VolleySingleton.getInstance(CloudPartnerPayment.this).addToRequestQueue(updateCart);
    }


    /**
     * Requests a signed Paytm order from the server through AppController's paytm_checksum call.
     * It sends reg_id, the amount in "online_payment" as add_amount, and the stored order number.
     * On "success" it copies the returned order fields into the Paytm fields above and calls
     * PayTmOnline. Any exception while handling the response closes the loading bar and shows
     * "Unable to start payment".
     */
    public void PaytmPayment(){
        // randomInt is refreshed on each payment attempt from getRandomReferenceNumber; nothing
        // else in this class reads it.
        randomInt = getRandomReferenceNumber();
        userid = PreferenceConnector.readString(CloudPartnerPayment.this, "id", "");
        USER_MOBILE = PreferenceConnector.readString(CloudPartnerPayment.this, "USER_MOBILE", "");
        EMAIL = PreferenceConnector.readString(CloudPartnerPayment.this, "email", "");
        amount = PreferenceConnector.readString(CloudPartnerPayment.this, "online_payment", "");
        orderId = PreferenceConnector.readString(CloudPartnerPayment.this, "Order_number", "");
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("reg_id", "" + userid));
        params.add(new BasicNameValuePair("add_amount", "" + amount));
        params.add(new BasicNameValuePair("orderId", "" + orderId));
        appController.callApi("paytm_checksum", params, new JsonCallBack() {
            @Override
            public void onJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString returns a string even when "error" is absent, so this test always
                    // passes and the outcome depends on message alone.
                    if (jsonObject.optString("error") != null) {
                        String message = jsonObject.optString("message");
                        if (message.equals("success")) {
                            loadingBar.dismiss();
                            String data = jsonObject.optString("data");
                            // The parameters come from the server response rather than being built
                            // here, because CHECKSUMHASH signs exactly these values; altering any
                            // one of them before PayTmOnline would no longer match the signature.
                            JSONObject jsonObject1 = new JSONObject(data);

                                PAYTM_MERCHANT_ID = jsonObject1.optString("MID");
                                INDUSTRY_TYPE_ID = jsonObject1.optString("INDUSTRY_TYPE_ID");
                                PAYTM_CHANNEL_ID = jsonObject1.optString("CHANNEL_ID");
                                WEBSITE = jsonObject1.optString("WEBSITE");
                                PAYTM_CHECHSUM = jsonObject1.optString("CHECKSUMHASH");
                                PAYTM_CALL_BACK_URL= jsonObject1.optString("CALLBACK_URL");
                                PAYTM_ORDER_ID= jsonObject1.optString("ORDER_ID");
                                PAYTM_CUSTOMER_ID= jsonObject1.optString("CUST_ID");
                                TXN_AMOUNT= jsonObject1.optString("TXN_AMOUNT");
                               if(NetworkAvailablity.chkStatus(CloudPartnerPayment.this)){
                                   PayTmOnline();
                               }else {
                                   new SweetAlertDialog(CloudPartnerPayment.this).setTitleText("Alert!")
                                           .setContentText("Please check your internet connection")
                                           .show();
                               }

                        } else {
                            loadingBar.dismiss();
                            new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.ERROR_TYPE)
                                    .setContentText(jsonObject.optString("error"))
                                    .show();
                        }
                    }
                } catch (Exception e) {
                    loadingBar.dismiss();
                    showToast("Unable to start payment");
                }
            }
        });
    }

    /**
     * Hands the server-signed order to the Paytm SDK's production service and starts the
     * transaction. It must run only after PaytmPayment has filled every field it reads. The cast
     * to HashMap holds because paramMap is created as one. The SDK reports back through the
     * callbacks below.
     */
    public void PayTmOnline(){
        PaytmPGService Service = PaytmPGService.getProductionService();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("MID",PAYTM_MERCHANT_ID);
        paramMap.put("ORDER_ID",PAYTM_ORDER_ID);
        paramMap.put("CUST_ID",PAYTM_CUSTOMER_ID);
        paramMap.put("CHANNEL_ID",PAYTM_CHANNEL_ID);
        paramMap.put("TXN_AMOUNT",TXN_AMOUNT);
        paramMap.put("WEBSITE",WEBSITE);
        paramMap.put("INDUSTRY_TYPE_ID",INDUSTRY_TYPE_ID);
        paramMap.put("CALLBACK_URL" , PAYTM_CALL_BACK_URL);
        paramMap.put("CHECKSUMHASH" , PAYTM_CHECHSUM);
        PaytmOrder Order = new PaytmOrder((HashMap<String, String>) paramMap);
        Service.initialize(Order, null);
        Service.startPaymentTransaction(this, true, true, this);
    }
    /**
     * Fields from the gateway's result bundle are kept on the instance so that
     * paytm_app_responseAPI can read them when it builds its request.
     */
    String
            RESPMSG,STATUS,CHECKSUMHASH,BANKNAME,ORDERID,TXNAMOUNT,TXNDATE,MID,
            TXNID,RESPCODE,PAYMENTMODE,BANKTXNID,CURRENCY,GATEWAYNAME;
    /**
     * Copies every result field from the SDK bundle and forwards it to the server only when STATUS
     * equals "TXN_SUCCESS", ignoring case. Any other status is dropped without a message. A
     * missing STATUS makes equalsIgnoreCase throw, which the catch only prints.
     */
    @Override
    public void onTransactionResponse(Bundle bundle) {
             RESPMSG= bundle.getString("RESPMSG");
             STATUS= bundle.getString("STATUS");
             CHECKSUMHASH= bundle.getString("CHECKSUMHASH");
             BANKNAME= bundle.getString("BANKNAME");
             ORDERID= bundle.getString("ORDERID");
             TXNAMOUNT= bundle.getString("TXNAMOUNT");
             TXNDATE= bundle.getString("TXNDATE");
             MID= bundle.getString("MID");
             TXNID= bundle.getString("TXNID");
             RESPCODE= bundle.getString("RESPCODE");
             PAYMENTMODE= bundle.getString("PAYMENTMODE");
             BANKTXNID= bundle.getString("BANKTXNID");
             CURRENCY= bundle.getString("CURRENCY");
             GATEWAYNAME= bundle.getString("GATEWAYNAME");
        try {
            if (STATUS.equalsIgnoreCase("TXN_SUCCESS")) {
                paytm_app_responseAPI();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    public void networkNotAvailable() {

    }

    @Override
    public void onErrorLoadingWebPage(int i, String s, String s1) {

    }

    @Override
    public void clientAuthenticationFailed(String s) {

    }

    /**
     * Of the SDK failure callbacks here, only this one does anything: it logs the message. The
     * others have empty bodies.
     */
    @Override
    public void someUIErrorOccurred(String s) {
        Log.e("checksum ", " ui fail respon  "+ s );
    }

    @Override
    public void onTransactionCancel(String s, Bundle bundle) {
    }

    /**
     * Pressing back inside the Paytm screen cancels the transaction on the server, which also
     * issues a new order number for any retry.
     */
    @Override
    public void onBackPressedCancelTransaction() {

        if(NetworkAvailablity.chkStatus(CloudPartnerPayment.this)){
            paytm_cancel_transaction();
        }else {
            new SweetAlertDialog(CloudPartnerPayment.this).setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }

    }

    private int randomInt = 0;
    /**
     * nextInt(9000000) yields 0 to 8999999, so adding 100000 gives values from 100000 to 9099999.
     * The lower bound keeps at least six digits, but the top values have seven.
     */
    public static int getRandomReferenceNumber() {
        return new Random().nextInt(9000000) + 100000;
    }

    /**
     * Reports a successful Paytm transaction to the server, with every field from the result
     * bundle and PAYTM_CUSTOMER_ID as reg_id. On "success" with "Order Delivery" it shows a
     * confirmation and opens tracking with a cleared task. Other order types get no message, and a
     * server refusal is also silent.
     */
    private void paytm_app_responseAPI() {
        VolleyMultipartRequest updateCart = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "paytm_app_response",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String message = jsonObject.optString("message");
                            if (message.equals("success")) {
                                order_type = PreferenceConnector.readString(CloudPartnerPayment.this, "order_type", "");
                                if (order_type.equals("Order Delivery")) {
                                    new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.SUCCESS_TYPE)
                                            .setTitleText("Transaction Done!")
                                            .setConfirmText("ok!")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    sDialog.dismissWithAnimation();
                                                    PreferenceConnector.writeString(CloudPartnerPayment.this, "order_type", "");
                                                    PreferenceConnector.writeString(CloudPartnerPayment.this, "CouponCode", "");
                                                    PreferenceConnector.writeString(CloudPartnerPayment.this, "PromoRs", "");
                                                    Intent i_home = new Intent(CloudPartnerPayment.this, CloudPartnerTracking.class);
                                                    i_home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    i_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    i_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(i_home);
                                                    finish();
                                                }
                                            })
                                            .show();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        new SweetAlertDialog(CloudPartnerPayment.this, SweetAlertDialog.ERROR_TYPE)
                                .setContentText("Unable to confirm payment")
                                .show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Field values may be null when the bundle lacked a key; they are put into the map
                // as they are.
                params.put("RESPMSG",RESPMSG);
                params.put("STATUS",STATUS);
                params.put("CHECKSUMHASH",CHECKSUMHASH);
                params.put("BANKNAME",BANKNAME);
                params.put("ORDERID",ORDERID);
                params.put("TXNAMOUNT",TXNAMOUNT);
                params.put("TXNDATE",TXNDATE);
                params.put("MID",MID);
                params.put("TXNID",TXNID);
                params.put("RESPCODE",RESPCODE);
                params.put("PAYMENTMODE",PAYMENTMODE);
                params.put("BANKTXNID",BANKTXNID);
                params.put("CURRENCY",CURRENCY);
                params.put("GATEWAYNAME",GATEWAYNAME);
                params.put("reg_id",PAYTM_CUSTOMER_ID);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(updateCart);
    }


    /**
     * Tells the server the current order's Paytm payment was cancelled, sending order_id and
     * user_id. On "success" the response's data becomes the new "Order_number", so a later gateway
     * attempt reads that number instead of the cancelled one. The amount read from "Answer" is not
     * part of the request. Transport failures are ignored.
     */
    public void paytm_cancel_transaction(){
        userid = PreferenceConnector.readString(CloudPartnerPayment.this, "id", "");
        USER_MOBILE = PreferenceConnector.readString(CloudPartnerPayment.this, "USER_MOBILE", "");
        EMAIL = PreferenceConnector.readString(CloudPartnerPayment.this, "email", "");
        amount = PreferenceConnector.readString(CloudPartnerPayment.this, "Answer", "");
        orderId = PreferenceConnector.readString(CloudPartnerPayment.this, "Order_number", "");
        VolleyMultipartRequest updateCart = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "paytm_cancel_transaction",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String res = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (message.equals("success")) {
                                String data=jsonObject.optString("data");
                                PreferenceConnector.writeString(CloudPartnerPayment.this, "Order_number", data);
                            } else {
                                Toast.makeText(CloudPartnerPayment.this,error,Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("order_id", "" + orderId);
                params.put("user_id", "" + userid);

                return params;
            }
        };
        VolleySingleton.getInstance(CloudPartnerPayment.this).addToRequestQueue(updateCart);
    }
}
