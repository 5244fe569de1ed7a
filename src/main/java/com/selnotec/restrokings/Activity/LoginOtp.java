/*
 * Collects a customer's name and 10-digit mobile number, asks the server to text a verification
 * code, and opens DetailActivity once a code is accepted. Signing in posts the name and number
 * through a Volley multipart request, and the server's "data" value is saved under the "OTP"
 * preference. verifyOtpUpi later compares the typed code with that saved value, and ResendOtpAPI
 * overwrites it with a new one. The cart lists that arrive in the starting intent are passed on to
 * DetailActivity, together with that intent's other extras. Two layouts swap visibility, first the
 * login form and then the code form, and an SMS listener bound in onCreate can fill the code and
 * move on by itself.
 */
package com.selnotec.restrokings.Activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Controller.AppController;
import com.selnotec.restrokings.Interface.JsonCallBack;
import com.selnotec.restrokings.Interface.SmsListener;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.broadcastreceiver.ReadSms;
import com.selnotec.restrokings.constants.GPSTracker;
import com.selnotec.restrokings.constants.LoadingBar;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Handles its own button clicks through onClick; the three Google API client callbacks are
 * implemented with empty bodies.
 */
public class LoginOtp extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {
    private EditText customer_name, customer_mobile;
    /**
     * Package-private; the typed code is read from it by verifyOtpUpi, and the SMS listener writes
     * into it.
     */
    EditText OtpNumber;
    private Button signInBtn, verifyOtpbtn;
    private ArrayList<String> cartItemArraylist;
    private FragmentTransaction ft;
    private FragmentManager fm;
    private LinearLayout loginLayout1;
    private String quantity_add, Item_Name, price_add, answer;
    private LinearLayout otpLayout;
    private Bundle bundle;
    private TextView resendOtpTV, TextTVV, fewTVVV, veryTVV, numTvv, mobTVV;
    private TextView mobileTextView;
    private String custNmae;
    private AppController appController;
    private LoadingBar loadingBar;
    private Toolbar toolbar;
    /**
     * mobile_number starts as the saved "USER_MOBILE" preference in setupUi, and SignInAPI
     * replaces it with the typed number before its request reads it in getParams.
     */
    private String order_id, ord_id, data, mobile_number, verifyOtp;
    private ArrayList<NameValuePair> params;
    private GPSTracker gpsTracker;
    private ArrayList<String> itemCodeArray;
    private ArrayList<String> itemQTYArray;
    private ActionBar actionBar;
    String Otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_otp);
        System.gc();
        try {
            appController = new AppController(LoginOtp.this);
            loadingBar = new LoadingBar(LoginOtp.this);
            quantity_add = PreferenceConnector.readString(this, "Quantity", "");
            Item_Name = PreferenceConnector.readString(this, "Item_Name", "");
            price_add = PreferenceConnector.readString(this, "Grand_total_bill", "");
            answer = PreferenceConnector.readString(this, "Answer", "");
            // setSupportActionBar must run before setupActionBar, because that method calls
            // getSupportActionBar and would get null otherwise.
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            setupUi();
            setupActionBar();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            Intent intent = getIntent();
            // The intent values assigned just below replace these empty lists; a missing extra
            // leaves the field null, and that null is what gets forwarded to DetailActivity.
            cartItemArraylist = new ArrayList<>();
            itemCodeArray = new ArrayList<>();
            itemQTYArray = new ArrayList<>();
            cartItemArraylist = intent.getStringArrayListExtra("cartItemArray");
            itemCodeArray = intent.getStringArrayListExtra("itemCodeArray");
            itemQTYArray = intent.getStringArrayListExtra("itemQTYArray");
            // Resets the coupon code, promo amount and apc_id preferences to empty strings each
            // time this screen is created.
            PreferenceConnector.writeString(this, "CouponCode", "");
            PreferenceConnector.writeString(this, "PromoRs", "");
            PreferenceConnector.writeString(this, "apc_id", "");
            // The listener is bound statically on ReadSms, so onDestroy clears it with null to
            // stop the receiver from calling into a finished activity.
            ReadSms.bindListener(new SmsListener() {
                @Override
                public void messageReceived(String messageText) {
                    // Every non-digit is removed and all remaining digits are joined, so "Code
                    // 4821, valid 10 min" becomes "482110" and a message with no digits becomes
                    // "".
                    String regex = "[^0-9]";
                    messageText = messageText.replaceAll(regex, "");
                    OtpNumber.setText(messageText);
                    if (!messageText.equals("")) {
                        Intent intent1 = new Intent(LoginOtp.this, DetailActivity.class);
                        // Copies every extra of the intent that started this screen, then the
                        // three cart lists are written over the copies.
                        intent1.putExtras(getIntent());
                        intent1.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                        intent1.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                        intent1.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                        // Unlike the button path in verifyOtpUpi, this start adds the clear-top,
                        // single-top and clear-task flags.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent1);
                        finish();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Binds the views, applies two asset fonts, makes this activity the click handler of the
     * sign-in button, verify button and resend text, and prefills the form from the "user" and
     * "USER_MOBILE" preferences that SignInAPI saved earlier. Both mobileTextView and mobTVV are
     * looked up from R.id.mobTVV, so they refer to the same view.
     */
    public void setupUi() {
        try {
            customer_name = (EditText) findViewById(R.id.customer_name);
            customer_mobile = (EditText) findViewById(R.id.customer_mobile);
            OtpNumber = (EditText) findViewById(R.id.otpEtt);
            otpLayout = (LinearLayout) findViewById(R.id.otpLayout);
            loginLayout1 = (LinearLayout) findViewById(R.id.loginLayout1);
            mobileTextView = (TextView) findViewById(R.id.mobTVV);
            signInBtn = (Button) findViewById(R.id.signInBtnn);
            verifyOtpbtn = (Button) findViewById(R.id.verifyOtpbtn);
            resendOtpTV = (TextView) findViewById(R.id.resendOtpTV);
            TextTVV = (TextView) findViewById(R.id.TextTVV);
            fewTVVV = (TextView) findViewById(R.id.fewTVVV);
            veryTVV = (TextView) findViewById(R.id.veryTVV);
            mobTVV = (TextView) findViewById(R.id.mobTVV);
            numTvv = (TextView) findViewById(R.id.numTvv);
            final Typeface font = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            final Typeface font1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            resendOtpTV.setTypeface(font1);
            TextTVV.setTypeface(font1);
            fewTVVV.setTypeface(font);
            veryTVV.setTypeface(font1);
            mobTVV.setTypeface(font1);
            customer_name.setTypeface(font1);
            customer_mobile.setTypeface(font1);
            OtpNumber.setTypeface(font1);
            numTvv.setTypeface(font);
            verifyOtpbtn.setOnClickListener(this);
            signInBtn.setOnClickListener(this);
            resendOtpTV.setOnClickListener(this);
            String name = PreferenceConnector.readString(this, "user", "");
            mobile_number = PreferenceConnector.readString(this, "USER_MOBILE", "");

            customer_name.setText(name);
            customer_mobile.setText(mobile_number);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        // Each network action first checks NetworkAvailablity and shows the same alert when the
        // device is offline.
        switch (view.getId()) {
            case R.id.signInBtnn:
                if (NetworkAvailablity.chkStatus(LoginOtp.this)) {
                    SignInAPI();
                } else {
                    new SweetAlertDialog(LoginOtp.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                }
                break;
            case R.id.verifyOtpbtn:
                String pinNumber = OtpNumber.getText().toString().trim();
                // Only an empty code is rejected here; whether the code is correct is decided
                // locally in verifyOtpUpi.
                if (pinNumber.length() == 0) {
                    new SweetAlertDialog(LoginOtp.this).setTitleText("Alert!").setContentText("Please Enter OTP Number!").show();
                } else if (NetworkAvailablity.chkStatus(LoginOtp.this)) {
                    verifyOtpUpi();
                } else {
                    new SweetAlertDialog(LoginOtp.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                }
                break;
            case R.id.resendOtpTV:
                if (NetworkAvailablity.chkStatus(LoginOtp.this)) {
                    ResendOtpAPI();
                } else {
                    new SweetAlertDialog(LoginOtp.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                }
                break;
        }
    }

    /**
     * Returns silently when offline, since onClick has already shown the alert. The name must be
     * non-empty after trimming and the trimmed mobile must be exactly 10 characters long; only the
     * length is checked.
     */
    private void SignInAPI() {
        if (!NetworkAvailablity.chkStatus(LoginOtp.this)) {
            return;
        }
        if (customer_name.getText().toString().trim().length() == 0) {
            new SweetAlertDialog(LoginOtp.this).setTitleText("Alert!").setContentText("Please Enter mobile!").show();
        } else if (customer_mobile.getText().toString().trim().length() != 10) {
            new SweetAlertDialog(LoginOtp.this).setTitleText("Alert!").setContentText("Please enter 10 digit mobile number!").show();
        } else {
            // The code form is shown before the request completes; the error listener switches
            // back to the login form if sending fails.
            loginLayout1.setVisibility(View.GONE);
            otpLayout.setVisibility(View.VISIBLE);
            mobile_number = customer_mobile.getText().toString().trim();
            custNmae = customer_name.getText().toString().trim();
            mobileTextView.setText("OTP sent to " + mobile_number);
            // Saved before the request so setupUi can prefill them next time and ResendOtpAPI can
            // read "USER_MOBILE".
            PreferenceConnector.writeString(LoginOtp.this, "USER_MOBILE", mobile_number);
            PreferenceConnector.writeString(LoginOtp.this, "user", custNmae);
            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                    WebServiceDetails.WS_URL + "send_verification_code",
                    new Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            // The body bytes are decoded with the platform default charset before
                            // JSON parsing.
                            String resultResponse = new String(response.data);
                            try {
                                JSONObject result = new JSONObject(resultResponse);
                                String message = result.optString("message");
                                String error = result.optString("error");
                                String data = result.optString("data");
                                // Only a "message" of exactly "success" stores the returned data
                                // as the code; any other reply shows the server's error text,
                                // leaves the saved code as it was, and keeps the code form on
                                // screen.
                                if (message.equals("success")) {
                                    PreferenceConnector.writeString(LoginOtp.this, "OTP", data);
                                } else {
                                    Toast.makeText(LoginOtp.this, error, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Clears the saved code so an earlier value cannot match, then
                            // restores the login form.
                            PreferenceConnector.writeString(LoginOtp.this, "OTP", "");
                            otpLayout.setVisibility(View.GONE);
                            loginLayout1.setVisibility(View.VISIBLE);
                            Toast.makeText(LoginOtp.this, "Unable to send OTP, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this when it builds the request body, so the values of custNmae
                    // and mobile_number at that moment are sent.
                    Map<String, String> params = new HashMap<>();
                    params.put("fullname", custNmae);
                    params.put("mobile_no", mobile_number);

                    return params;
                }
            };
            // Queued on the shared singleton queue; Volley delivers both listeners on the main
            // thread, which lets them change views directly.
            VolleySingleton.getInstance(LoginOtp.this).addToRequestQueue(multipartRequest);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Compares the trimmed typed code with the saved "OTP" string using exact string equality. For
     * example, a saved "4821" matches a typed " 4821 ". If nothing has been saved, the stored
     * value is "", which a non-empty typed code never equals. The loading bar stays up for 3
     * seconds on a match and 2 seconds on a mismatch before the result is acted on.
     */
    public void verifyOtpUpi() {
        loadingBar.show("Verify Otp  Number");
        verifyOtp = OtpNumber.getText().toString().trim();
        String saverOtp = PreferenceConnector.readString(LoginOtp.this, "OTP", "");
        if (verifyOtp.equals(saverOtp)) {
            // Created on the main thread, so the delayed runnables run there and can touch views
            // and start activities.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    loadingBar.dismiss();
                    Intent intent = new Intent(LoginOtp.this, DetailActivity.class);
                    // No intent flags are added here; finish() removes this screen so that back
                    // from DetailActivity does not return to it.
                    intent.putExtras(getIntent());
                    intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                    intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                    intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                    startActivity(intent);
                    finish();
                }
            }, 3000);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    loadingBar.dismiss();
                    Toast.makeText(getBaseContext(), "Incorrect OTP Number", Toast.LENGTH_SHORT).show();
                }
            }, 2000);
        }
    }

    /**
     * Requests a new code through AppController.callApi with name-value pairs rather than Volley,
     * sending the mobile number saved by SignInAPI. On success the new code replaces the saved
     * one, so an older code no longer matches. The loading bar is dismissed in every branch,
     * including a reply that fails to parse as JSON.
     */
    public void ResendOtpAPI() {
        loadingBar.show("Please Wait");
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobile_no", PreferenceConnector.readString(this, "USER_MOBILE", "")));
        appController.callApi("resend_verification_code", params, new JsonCallBack() {
            @Override
            public void onJsonCallBack(String result) {
                try {
                    JSONObject resultJSON = new JSONObject(result);
                    String Error = resultJSON.optString("error");
                    String msg = resultJSON.optString("message");
                    String data = resultJSON.optString("data");
                    if (msg.equals("success")) {
                        loadingBar.dismiss();
                        PreferenceConnector.writeString(LoginOtp.this, "OTP", data);
                    } else {
                        Toast.makeText(getBaseContext(), Error, Toast.LENGTH_SHORT).show();
                        loadingBar.dismiss();
                    }
                } catch (Exception e) {
                    loadingBar.dismiss();
                }
            }
        });
    }

    /**
     * On API 23 and above, sets a white status bar with the light-status-bar flag so its icons
     * draw dark.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupActionBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(), R.color.colorwhite));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears the title flag that was just turned on, so only the custom view inflated below
        // shows the "Dine Hub" text.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.title_bar_view, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_txt);
        mTitleTextView.setText("Dine Hub");
        Typeface font = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        mTitleTextView.setTypeface(font);
        // The custom view fills the action bar in both directions, as set by the MATCH_PARENT
        // layout params.
        actionBar.setCustomView(mCustomView, layoutParams);
    }

    @Override
    public void onBackPressed() {
        // Back only delegates to the default behaviour; the toolbar's navigation arrow routes here
        // as well.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Unbinds the SMS listener before the activity is torn down.
        ReadSms.bindListener(null);
        super.onDestroy();
    }
}
