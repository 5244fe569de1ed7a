/*
 * Pays one order through the Razorpay checkout and reports the result to the server. onCreate
 * reads order_id and payable_amount from the intent and shows them. When online, the button calls
 * startPayment, which builds the checkout options and opens the checkout over this activity.
 * Razorpay then calls onPaymentSuccess or onPaymentError. Each of these sets status and
 * razorpayPaymentID1 before calling razorpay_app_response_pay_online, because getParams reads
 * those fields when the request is built. Both outcomes are reported, but only a "success" reply
 * for an authorized payment shows the confirmation dialog.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Pays an unpaid order from the order history ("order_id", "payable_amount") through Razorpay and
 * reports the answer with razorpay_app_response_pay_online. A paid order goes back to the history.
 */
public class PayNowActivity extends AppCompatActivity implements View.OnClickListener, PaymentResultListener {
    private ActionBar actionBar;
    private Toolbar toolbar;
    private TextView orderIdTv, amountTv;
    private Button payNowBtn;
    /**
     * status stays null until a Razorpay callback sets it, and razorpayPaymentID1 starts as "".
     * Both are set before every report request is built.
     */
    private String order_id, payable_amount, status, razorpayPaymentID1 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_now);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // These extras are strings; a missing extra is null and is shown as "null" by the string
        // concatenation below.
        order_id = getIntent().getStringExtra("order_id");
        payable_amount = getIntent().getStringExtra("payable_amount");
        orderIdTv = (TextView) findViewById(R.id.orderIdTv);
        amountTv = (TextView) findViewById(R.id.amountTv);
        payNowBtn = (Button) findViewById(R.id.payNowBtn);
        orderIdTv.setText("Order Id : " + order_id);
        // The raw text is shown after "Rs." without any formatting, so "249.5" is shown as
        // "Rs.249.5".
        amountTv.setText("Rs." + payable_amount);
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
        orderIdTv.setTypeface(tf);
        amountTv.setTypeface(tf);
        payNowBtn.setOnClickListener(this);
    }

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
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionBarLayout = inflater.inflate(R.layout.title_bar_view, null);
        TextView textView = (TextView) actionBarLayout.findViewById(R.id.title_txt);
        textView.setText("Restro Kings");
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(actionBarLayout, layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payNowBtn:
                if (NetworkAvailablity.chkStatus(PayNowActivity.this)) {
                    startPayment();
                } else {
                    new SweetAlertDialog(PayNowActivity.this).setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;
        }
    }

    public void startPayment() {
        // A new Checkout is created on each tap; the result returns through the
        // PaymentResultListener methods of this activity.
        Checkout checkout = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", "DineHub");
            options.put("description", "App Payment");
            options.put("image", "https://rzp-mobile.s3.amazonaws.com/images/rzp.png");
            options.put("currency", "INR");
            // Amount is sent in paise
            options.put("amount", Double.parseDouble(payable_amount) * 100);

            JSONObject preFill = new JSONObject();
            // Prefilled from the sign-in keys; an empty value is used when the key was never
            // stored.
            preFill.put("email", PreferenceConnector.readString(PayNowActivity.this, "email", ""));
            preFill.put("contact", PreferenceConnector.readString(PayNowActivity.this, "USER_MOBILE", ""));
            options.put("prefill", preFill);

            checkout.open(this, options);
        } catch (Exception e) {
            // Covers JSON building errors, a bad amount and failures while opening the checkout;
            // no report is sent to the server in this case.
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        razorpayPaymentID1 = razorpayPaymentID;
        // "Authorized" is both the value sent to the server and the value checked in the reply
        // handler before the success dialog is shown.
        status = "Authorized";
        razorpay_app_response_pay_online();
    }

    @Override
    public void onPaymentError(int code, String response) {
        // On failure, the response text is stored in this field, so the server receives it under
        // razorpay_payment_id together with the status "Failed".
        razorpayPaymentID1 = response;
        status = "Failed";
        Log.e("TAG", "error code " + code + " -- Payment failed " + response);
        Toast.makeText(this, "Payment error please try again", Toast.LENGTH_SHORT).show();
        // Failures are reported too, so the server gets a status for every checkout result that
        // reaches this activity.
        razorpay_app_response_pay_online();
    }

    private void razorpay_app_response_pay_online() {
        // No loading indicator covers this request; the user sees only the dialog or the toasts
        // below.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "razorpay_app_response_pay_online", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    // For a failed payment, a "success" reply shows nothing here, so the toast
                    // from onPaymentError is the only notice. A non-"success" reply for an
                    // authorized payment also shows nothing.
                    if (jsonObject.optString("message").equals("success") && status.equals("Authorized")) {
                        new SweetAlertDialog(PayNowActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("Transaction Done!")
                                .setConfirmText("ok!")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // finish closes this screen and returns to the screen that
                                        // opened it.
                                        finish();
                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON leads to a toast asking the user to check the
                    // order history.
                    e.printStackTrace();
                    Toast.makeText(PayNowActivity.this, "Unable to confirm payment status, please check your order history", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // There is no retry, so the user is pointed to the order history to see whether
                // the payment was recorded.
                Toast.makeText(PayNowActivity.this, "Unable to update payment status, please check your order history", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Read when the body is built, after the callback has set status and
                // razorpayPaymentID1; "reg_id" is the stored "id", or "" when it is absent.
                Map<String, String> params = new HashMap<String, String>();
                params.put("status", status);
                params.put("order_id", order_id);
                params.put("razorpay_payment_id", razorpayPaymentID1);
                params.put("reg_id", PreferenceConnector.readString(PayNowActivity.this, "id", ""));
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }
}
