/*
 * Lets a user set a new password. A tap on the button checks connectivity and requires a non-blank
 * entry. It then POSTs the trimmed text to the "set_new_password" endpoint, together with the
 * mobile number stored in preferences. A JSON reply whose "message" is exactly "success" opens
 * LoginActivity on a cleared task. Any other reply shows the server's "error" text, and parse or
 * network failures show fixed alert texts. The toolbar must become the support action bar before
 * setupActionBar styles it, and its navigation icon acts as back.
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

public class ResetPassword extends AppCompatActivity implements View.OnClickListener {

    EditText newPassET;
    /**
     * Trimmed password copied from the field just before the request is built; getParams reads
     * this field rather than the EditText, so it must be set before the request is queued.
     */
    private String newPass;
    private Button newpassBtnn;
    private ActionBar actionBar;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must run before setupActionBar, which reads getSupportActionBar() and dereferences the
        // result without a null check.
        setSupportActionBar(toolbar);
        setupUi();
        setupActionBar();

        // The toolbar's navigation (up) icon behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setupUi()
    {
        newPassET = findViewById(R.id.newPassET);
        newpassBtnn = findViewById(R.id.newpassBtnn);
        // The activity itself is the listener, and onClick tells views apart by id.
        newpassBtnn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.newpassBtnn)
        {
            // Connectivity is checked here for the offline alert, and again inside SignInAPI,
            // which silently does nothing when offline.
            if (NetworkAvailablity.chkStatus(ResetPassword.this))
            {
                SignInAPI();
            } else
                {
                new SweetAlertDialog(ResetPassword.this)
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }
        }
    }

    /**
     * Validates the field and queues the reset request; the response is handled later on the
     * Volley callbacks, not in this method.
     */
    private void SignInAPI()
    {
        if (NetworkAvailablity.chkStatus(ResetPassword.this)) {
            // Blank input counts as empty: "   " trims to length 0 and shows the prompt instead of
            // sending.
            if (newPassET.getText().toString().trim().length() == 0) {
                new SweetAlertDialog(ResetPassword.this)
                        .setTitleText("Alert!")
                        .setContentText("Please Enter new Password!")
                        .show();

            } else
            {
                newPass = newPassET.getText().toString().trim();
                VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                        WebServiceDetails.WS_URL + "set_new_password",
                        new Response.Listener<NetworkResponse>() {
                            @Override
                            public void onResponse(NetworkResponse response) {
                                // The raw body bytes are decoded with the platform default charset
                                // before being parsed as JSON.
                                String resultResponse = new String(response.data);
                                try {
                                    JSONObject result = new JSONObject(resultResponse);
                                    String message = result.optString("message");
                                    result.optString("data");

                                    // optString yields "" when "message" is missing, so a reply
                                    // without it falls to the error dialog, which then shows the
                                    // "error" value or "".
                                    if (message.equals("success")) {
                                        Intent intent = new Intent(ResetPassword.this, LoginActivity.class);
                                        // NEW_TASK together with CLEAR_TASK makes LoginActivity
                                        // the root of a fresh task, so back cannot return to this
                                        // screen or the ones before it.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        new SweetAlertDialog(ResetPassword.this)
                                                .setTitleText("Alert!")
                                                .setContentText(result.optString("error"))
                                                .show();
                                    }
                                } catch (Exception e) {
                                    // Reached when the body is not valid JSON or handling throws;
                                    // the user still gets a generic retry message.
                                    e.printStackTrace();
                                    new SweetAlertDialog(ResetPassword.this)
                                            .setTitleText("Alert!")
                                            .setContentText("Unable to reset password, please try again")
                                            .show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Covers any Volley failure, such as a timeout, no connection or a
                                // non-2xx status, with one generic message.
                                new SweetAlertDialog(ResetPassword.this)
                                        .setTitleText("Alert!")
                                        .setContentText("Something went wrong, please try again")
                                        .show();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        // Volley calls getParams when it builds the body, so the number is read at
                        // send time; if "USER_MOBILE" was never written, "" is sent.
                        params.put("mobile_number", PreferenceConnector.readString(ResetPassword.this, "USER_MOBILE", ""));
                        params.put("new_password", newPass);
                        return params;
                    }
                };
                // Volley delivers the listener callbacks on the main thread, which is why they can
                // show dialogs and start activities directly.
                VolleySingleton.getInstance(ResetPassword.this).addToRequestQueue(volleyMultipartRequest);
            }
        }
    }
    /**
     * Styles the status bar and replaces the action bar title with an inflated custom view. The
     * light-status-bar flag exists only from API 23 (M), hence the version guard.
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
        // Clears DISPLAY_SHOW_TITLE so the default title is hidden and only the custom view's text
        // appears.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.title_bar_view, null);
        TextView title = view.findViewById(R.id.title_txt);
        title.setText("Dine Palace");
        /* Create a Typeface from the file */
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        title.setTypeface(tf);

        // MATCH_PARENT in both directions lets the custom title view span the whole bar.
        actionBar.setCustomView(view, layoutParams);
    }
    /**
     * Only delegates to the default; the toolbar navigation listener routes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
