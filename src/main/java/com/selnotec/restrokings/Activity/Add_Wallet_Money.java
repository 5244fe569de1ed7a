/*
 * Collects a wallet top-up amount and passes it on to the payment screen. onClick parses the typed
 * text, rejects anything that is not a positive number and checks connectivity.
 * start_wallet_transaction then posts the stored user id and the amount. Only a "success" reply
 * opens CCAvenueActivityy, with the same text as the "amount" extra. The amount field links these
 * steps: onClick writes the trimmed text (" 150.50 " becomes "150.50"), and getParams and the
 * success listener read it later. A loading bar covers the request and is dismissed on every reply
 * and on every network error.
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
 * Wallet top-up: the typed amount (more than zero) is registered with start_wallet_transaction,
 * then CCAvenueActivityy takes it through the CCAvenue gateway (WebViewActivity1).
 */
public class Add_Wallet_Money extends AppCompatActivity implements View.OnClickListener {
    private ActionBar actionBar;
    private Toolbar toolbar;
    private EditText amountEt;
    private Button addMoneyBtn;
    private LoadingBar loadingBar;
    /**
     * Written on every click, including rejected ones, but only read once a request has been
     * started. It holds the text, not the parsed number, so the server and the next screen get
     * exactly what was typed after trimming.
     */
    private String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wallet_money);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must exist before any click, because start_wallet_transaction shows it straight away.
        loadingBar = new LoadingBar(this);
        amountEt = (EditText) findViewById(R.id.amountEt);
        addMoneyBtn = (Button) findViewById(R.id.addMoneyBtn);
        amountEt.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf"));
        addMoneyBtn.setOnClickListener(this);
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
            case R.id.addMoneyBtn:
                amount = amountEt.getText().toString().trim();
                // The value stays 0 when parsing fails, so empty or non-numeric text such as "abc"
                // lands in the same value <= 0 alert as "0" or "-5". For "250", value is 250.0 and
                // the connectivity check runs next.
                double value = 0;
                try {
                    value = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                }
                if (value <= 0) {
                    new SweetAlertDialog(Add_Wallet_Money.this).setTitleText("Alert!")
                            .setContentText("Please enter amount!")
                            .show();
                } else if (NetworkAvailablity.chkStatus(Add_Wallet_Money.this)) {
                    start_wallet_transaction();
                } else {
                    new SweetAlertDialog(Add_Wallet_Money.this).setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;
        }
    }

    private void start_wallet_transaction() {
        loadingBar.show("Please Wait");
        // The request is posted asynchronously; both listeners below run later, and this method
        // returns as soon as the request is queued.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "start_wallet_transaction", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Dismissed before parsing, so every branch below, including a parse failure,
                // leaves no loading bar on screen.
                loadingBar.dismiss();
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    // optString gives "" for a missing key, so a reply without "message" counts as
                    // a failure and shows the "error" text, which may itself be empty.
                    String message = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    if (message.equals("success")) {
                        Intent intent = new Intent(Add_Wallet_Money.this, CCAvenueActivityy.class);
                        intent.putExtra("amount", amount);
                        // This screen is not finished, so returning from the payment screen comes
                        // back here with the amount still in the field.
                        startActivity(intent);
                    } else {
                        new SweetAlertDialog(Add_Wallet_Money.this, SweetAlertDialog.ERROR_TYPE)
                                .setContentText(error)
                                .setConfirmText("ok")
                                .show();
                    }
                } catch (Exception e) {
                    // Reached when the body is not valid JSON, for example an HTML error page; the
                    // user gets a generic retry message.
                    e.printStackTrace();
                    new SweetAlertDialog(Add_Wallet_Money.this, SweetAlertDialog.ERROR_TYPE)
                            .setContentText("Something went wrong, please try again")
                            .setConfirmText("ok")
                            .show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout, no connection or an error status, ends
                // here; nothing is retried automatically.
                loadingBar.dismiss();
                new SweetAlertDialog(Add_Wallet_Money.this, SweetAlertDialog.ERROR_TYPE)
                        .setContentText("Could not start the transaction, please try again")
                        .setConfirmText("ok")
                        .show();
            }
        }) {
            // Called when the request body is built, so it reads amount at that moment. "reg_id"
            // is the "id" stored by LoginActivity, or "" when no one is signed in.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("reg_id", PreferenceConnector.readString(Add_Wallet_Money.this, "id", ""));
                params.put("amount", amount);
                return params;
            }
        };
        // Uses the app-wide queue from VolleySingleton; the replies come back through the
        // listeners above.
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }
}
