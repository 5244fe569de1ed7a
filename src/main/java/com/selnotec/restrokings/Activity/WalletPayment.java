/*
 * Loads the receiver and a starting balance from the launching intent in onCreate, then asks the
 * wallet endpoint for the live balance, which overwrites both the shown text and current_Amt. The
 * pay click checks the typed amount against current_Amt and checks connectivity before Send_Money
 * posts it. The amount field is shared: the click sets it, and later getParams and the success
 * text read it. A loading bar spans the send request, and each listener path dismisses it before
 * showing a dialog.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.LoadingBar;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Sends wallet money to the receiver that SendMoney confirmed. The balance is read with `wallet`;
 * an empty, zero or larger amount is refused. On success it returns to WalletHome.
 */
public class WalletPayment extends AppCompatActivity implements View.OnClickListener {
    private ActionBar actionBar;
    private Toolbar toolbar;
    private TextView receiverNameTv, receiverMobileTv, balanceTv;
    private EditText amountEt;
    private Button payBtn;
    private LoadingBar loadingBar;
    /**
     * The receiver extras feed the labels and the send request. amount holds the trimmed text from
     * the last pay click and is sent exactly as typed, so "0100" is checked as 100 but sent as
     * "0100".
     */
    private String receiver_id, receiver_mobile, receiver_name, sender_wallet_balance, amount;
    /**
     * Upper bound for a send. It stays 0 if the balance extra is missing or not a number, so any
     * positive amount is refused as insufficient until the wallet answer sets it.
     */
    private double current_Amt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_payment);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loadingBar = new LoadingBar(this);
        receiverNameTv = (TextView) findViewById(R.id.receiverNameTv);
        receiverMobileTv = (TextView) findViewById(R.id.receiverMobileTv);
        balanceTv = (TextView) findViewById(R.id.balanceTv);
        amountEt = (EditText) findViewById(R.id.amountEt);
        payBtn = (Button) findViewById(R.id.payBtn);
        payBtn.setOnClickListener(this);

        Intent intent = getIntent();
        // Any missing extra is null. The labels then show empty text, while the balance label
        // shows "Rs.null".
        receiver_id = intent.getStringExtra("receiver_id");
        receiver_mobile = intent.getStringExtra("receiver_mobile");
        receiver_name = intent.getStringExtra("receiver_name");
        sender_wallet_balance = intent.getStringExtra("sender_wallet_balance");
        receiverNameTv.setText(receiver_name);
        receiverMobileTv.setText(receiver_mobile);
        balanceTv.setText("Rs." + sender_wallet_balance);
        try {
            // A null extra makes parseDouble throw NullPointerException, which the generic catch
            // also covers, leaving current_Amt at 0.
            current_Amt = Double.parseDouble(sender_wallet_balance);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Typeface tf = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
        receiverNameTv.setTypeface(tf);
        receiverMobileTv.setTypeface(tf);
        balanceTv.setTypeface(tf);

        // The balance is refreshed only here. A change made elsewhere while this screen is open is
        // not seen.
        if (NetworkAvailablity.chkStatus(this)) {
            Availabel_balance_wallet();
        } else {
            new SweetAlertDialog(this).setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }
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
        // This clears the title flag set just above, so only the custom view's text shows.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionBarLayout = inflater.inflate(R.layout.title_bar_view, null);
        TextView textView = (TextView) actionBarLayout.findViewById(R.id.title_txt);
        textView.setText("Restro Kings");
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(actionBarLayout, layoutParams);
    }

    private void Availabel_balance_wallet() {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "wallet", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    if (jsonObject.optString("message").equals("success")) {
                        // "data" is read as a string and parsed again. This works whether the
                        // server sends a nested object, since optString returns its JSON text, or
                        // a JSON-encoded string.
                        JSONObject jsonObject1 = new JSONObject(jsonObject.optString("data"));
                        String current_balance = jsonObject1.optString("current_balance");
                        // The text is set before parsing. A missing balance therefore shows "Rs."
                        // while parseDouble throws and current_Amt keeps its earlier value.
                        balanceTv.setText("Rs." + current_balance);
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
                // An empty reg_id is sent when the "id" preference is absent.
                params.put("reg_id", PreferenceConnector.readString(WalletPayment.this, "id", ""));
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payBtn:
                amount = amountEt.getText().toString().trim();
                // Stays 0 when parsing fails, so "" or "abc" fall into the "enter amount" branch
                // just like "0" or "-5".
                double value = 0;
                try {
                    value = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                }
                if (value <= 0) {
                    new SweetAlertDialog(WalletPayment.this).setTitleText("Alert!")
                            .setContentText("Please enter amount!")
                            .show();
                } else if (value > current_Amt) {
                    new SweetAlertDialog(WalletPayment.this, SweetAlertDialog.ERROR_TYPE)
                            .setContentText("Insufficient balance")
                            .setConfirmText("ok")
                            .show();
                } else if (NetworkAvailablity.chkStatus(WalletPayment.this)) {
                    Send_Money();
                } else {
                    new SweetAlertDialog(WalletPayment.this).setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;
        }
    }

    /** The payment step of send_money: type "send" moves the amount to the confirmed receiver. */
    private void Send_Money() {
        // Shown before queueing. Both the response and error listeners dismiss it, so every
        // outcome clears it.
        loadingBar.show("Please Wait");
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "send_money", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Dismissed first so the bar never stays up behind a result dialog or after a
                // parse failure.
                loadingBar.dismiss();
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String message = jsonObject.optString("message");
                    // "" when absent, which would show an error dialog with empty text.
                    String error = jsonObject.optString("error");
                    if (message.equals("success")) {
                        new SweetAlertDialog(WalletPayment.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("Transaction Done!")
                                .setContentText("Rs." + amount + " sent to " + receiver_name)
                                .setConfirmText("ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        Intent intent = new Intent(WalletPayment.this, WalletHome.class);
                                        // If WalletHome is already in the back stack, everything
                                        // above it is cleared, including this screen. finish
                                        // covers the case where it is not there.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                                .show();
                    } else {
                        new SweetAlertDialog(WalletPayment.this, SweetAlertDialog.ERROR_TYPE)
                                .setContentText(error)
                                .setConfirmText("ok")
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The request reached the server, but its answer could not be read, so the
                    // transfer may have gone through. The text asks the user to check rather than
                    // resend.
                    new SweetAlertDialog(WalletPayment.this, SweetAlertDialog.ERROR_TYPE)
                            .setContentText("Could not confirm the transfer. Please check your wallet before trying again.")
                            .setConfirmText("ok")
                            .show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingBar.dismiss();
                // A network error also leaves the transfer's outcome unknown, hence the same
                // wording as the parse failure.
                new SweetAlertDialog(WalletPayment.this, SweetAlertDialog.ERROR_TYPE)
                        .setContentText("Could not confirm the transfer. Please check your wallet before trying again.")
                        .setConfirmText("ok")
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The sender is identified by the stored "id" preference, the receiver by both id
                // and mobile number.
                params.put("reg_id", PreferenceConnector.readString(WalletPayment.this, "id", ""));
                params.put("receiver_id", receiver_id);
                params.put("mobile_no", receiver_mobile);
                // The text from the last pay click, read when Volley builds the request body.
                params.put("amount", amount);
                params.put("type", "send");
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }
}
