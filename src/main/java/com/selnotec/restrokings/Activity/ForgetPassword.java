/*
 * Starts a password reset by sending an OTP to a 10-digit mobile number and checking the code the
 * user enters. SignInAPI, reached from the sign-in button or the resend link, swaps the number
 * form for the OTP form, saves the number and posts it; the data field of a success reply is
 * stored under the OTP preference. verifyOtpUpi compares the typed code with that stored value and
 * opens ResetPassword after a delay. An SMS listener bound in onCreate can also fill the code
 * field and open ResetPassword on its own.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Handles its own button clicks in onClick. otpLayout and loginLayout1 are always toggled as a
 * pair, switching between the number form and the code form.
 */
public class ForgetPassword extends AppCompatActivity implements View.OnClickListener{
    private EditText customer_mobile,OtpNumber;
    private AppController appController;
    private ActionBar actionBar;
    private String custNmae;
    private Toolbar toolbar;
    private Bundle bundle;
    private FragmentManager fm;
    private LoadingBar loadingBar;
    private FragmentTransaction ft;
    private Button signInBtn,verifyOtpbtn;
    private TextView resendOtpTV;
    private TextView msgtVVV,veryTvvv,fewwtv;
    private String mobile_number;
    private TextView mobileTextView;
    private LinearLayout otpLayout,loginLayout1;
    private ArrayList<NameValuePair> params;
    private GPSTracker gpsTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        loadingBar = new LoadingBar(ForgetPassword.this);
        setSupportActionBar(toolbar);
        setupUi();
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
        // Registers a callback on ReadSms. This path goes to ResetPassword on its own one-second
        // timer rather than through verifyOtpUpi.
        ReadSms.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                // Every digit in the message is kept, in order: "Code 4821, valid 10 min" becomes
                // "482110", so a message containing other numbers yields a longer string than the
                // code.
                String number = messageText.replaceAll("[^0-9]", "");
                OtpNumber.setText(number);
                {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Intent intent = new Intent(ForgetPassword.this,ResetPassword.class);
                            startActivity(intent);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Binds views, routes the sign-in button, the verify button and the resend link to this
     * activity's onClick, and applies the light and regular Poppins fonts.
     */
    public void setupUi()
    {
        customer_mobile = (EditText)findViewById(R.id.mobileET);
        OtpNumber = (EditText)findViewById(R.id.otpEtt);
        otpLayout = (LinearLayout)findViewById(R.id.otpLayout);
        loginLayout1 = (LinearLayout) findViewById(R.id.loginLayout1);
        mobileTextView = (TextView)findViewById(R.id.mob);
        signInBtn = (Button)findViewById(R.id.signInBtnn);
        verifyOtpbtn = (Button)findViewById(R.id.verifyOtpbtn);
        resendOtpTV = (TextView)findViewById(R.id.resendOtpTV);
        msgtVVV = (TextView)findViewById(R.id.msgtVVV);
        veryTvvv = (TextView)findViewById(R.id.veryTvvv);
        fewwtv = (TextView)findViewById(R.id.fewwtv);
        verifyOtpbtn.setOnClickListener(this);
        signInBtn.setOnClickListener(this);
        resendOtpTV.setOnClickListener(this);
        Typeface typeface = Typeface.createFromAsset(getAssets(),"font/Poppins-Light.ttf");
        customer_mobile.setTypeface(typeface);
        OtpNumber.setTypeface(typeface);
        fewwtv.setTypeface(typeface);
        Typeface typeface2 = Typeface.createFromAsset(getAssets(),"font/Poppins-Regular.ttf");
        msgtVVV.setTypeface(typeface2);
        veryTvvv.setTypeface(typeface2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Resend and sign-in share one case through fall-through, so resending repeats the
            // whole SignInAPI flow: it reads the mobile field again and overwrites the stored OTP
            // on success.
            case R.id.resendOtpTV:
            case R.id.signInBtnn:
                // SignInAPI checks connectivity again, but only this outer check shows the offline
                // alert.
                if (NetworkAvailablity.chkStatus(this))
                {
                    SignInAPI();
                }
                else
                    {
                        new SweetAlertDialog(ForgetPassword.this)
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }
                break;

            case R.id.verifyOtpbtn:
                // Only emptiness after trimming is checked here; whether the code matches is
                // decided in verifyOtpUpi.
                if (OtpNumber.getText().toString().trim().length() == 0)
                {
                    new SweetAlertDialog(ForgetPassword.this)
                            .setTitleText("Alert!")
                            .setContentText("Please Enter OTP Number!")
                            .show();
                }
                else
                    {
                        if (NetworkAvailablity.chkStatus(this))
                        {
                            verifyOtpUpi();
                        }
                        else
                            {
                                new SweetAlertDialog(ForgetPassword.this)
                                        .setTitleText("Alert!")
                                        .setContentText("Please check your internet connection")
                                        .show();
                            }

                    }
                break;
        }
    }
    /**
     * Validates the number, switches to the OTP form at once and posts the number. The form switch
     * happens before any reply, and only a network error switches back. If the inner connectivity
     * check fails, it returns without a message.
     */
    private void SignInAPI() {

        if (NetworkAvailablity.chkStatus(this))
        {

            // Only the trimmed length is checked: "98765 43210" keeps its inner space, measures 11
            // and is rejected, while any 10 characters pass.
            if (customer_mobile.getText().toString().trim().length() != 10)
            {
                new SweetAlertDialog(ForgetPassword.this)
                        .setTitleText("Alert!")
                        .setContentText("Please enter 10 digit mobile number!")
                        .show();
            }
            else
                {
                    loginLayout1.setVisibility(View.GONE);
                    otpLayout.setVisibility(View.VISIBLE);
                    // Kept in a field because getParams reads it when the request body is built,
                    // after this method has returned.
                    mobile_number = customer_mobile.getText().toString().trim();
                    mobileTextView.setText("OTP sent to " +mobile_number);
                    // Saved before the request is sent, so it is stored even if sending fails.
                    PreferenceConnector.writeString(ForgetPassword.this,"USER_MOBILE",mobile_number);
                    if (custNmae != null)
                        PreferenceConnector.writeString(ForgetPassword.this,"user",custNmae);
                    VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                            WebServiceDetails.WS_URL + "get_forgot_password_code",
                            new Response.Listener<NetworkResponse>() {
                                @Override
                                public void onResponse(NetworkResponse response) {
                                    String resultResponse = new String(response.data);
                                    try {
                                        JSONObject jsonObject = new JSONObject(resultResponse);
                                        String message = jsonObject.optString("message");
                                        String error = jsonObject.optString("error");
                                        String data = jsonObject.optString("data");
                                        // On success the data field is taken as the code. A
                                        // non-success reply shows the server's error text but
                                        // leaves the OTP form on screen.
                                        if (message.equals("success"))
                                        {
                                            // verifyOtpUpi compares against this stored value; a
                                            // resend replaces it.
                                            PreferenceConnector.writeString(ForgetPassword.this,"OTP",data);
                                        }
                                        else
                                            {
                                                Toast.makeText(ForgetPassword.this, error, Toast.LENGTH_SHORT).show();
                                            }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Covers a reply body that is not valid JSON.
                                        Toast.makeText(ForgetPassword.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Restores the number form so the user can try again.
                                    otpLayout.setVisibility(View.GONE);
                                    loginLayout1.setVisibility(View.VISIBLE);
                                    Toast.makeText(ForgetPassword.this, "Unable to send OTP, please try again", Toast.LENGTH_SHORT).show();
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("mobile_number", mobile_number);
                            return params;
                        }
                    };
                    // Queued only. The method returns before the code is known, so the stored OTP
                    // keeps any earlier value until the reply arrives.
                    VolleySingleton.getInstance(ForgetPassword.this).addToRequestQueue(volleyMultipartRequest);
                }
        }
    }

    /**
     * Compares the trimmed entry with the stored code immediately, then shows the outcome after a
     * fixed delay. On a match it waits three seconds and opens ResetPassword; otherwise it waits
     * two seconds and shows an "Incorrect OTP Number" toast. The loading bar stays up until then.
     */
    public void verifyOtpUpi()
    {
        loadingBar.show("Verify Otp  Number");
        String otpNumber = OtpNumber.getText().toString().trim();
        // compare against the code the server returned and SignInAPI stored
        if (otpNumber.equals(PreferenceConnector.readString(ForgetPassword.this,"OTP","")))
        {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    loadingBar.dismiss();
                    // This activity is not finished, so going back from ResetPassword returns to
                    // the OTP form.
                    Intent intent = new Intent(ForgetPassword.this,ResetPassword.class);
                    startActivity(intent);
                }
            }, 3000);
        }
        else
        {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    loadingBar.dismiss();
                    Toast.makeText(getBaseContext(),"Incorrect OTP Number",Toast.LENGTH_SHORT).show();
                }
            }, 2000);
        }
    }
    /**
     * Same setup as in FoodDistribution: API 23+ gets a white status bar with dark icons, and
     * setDisplayOptions clears the title flag so only the text of title_bar_view shows.
     */
    private void setupActionBar() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.colorwhite));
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
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.title_bar_view, null);
        TextView title = (TextView) v.findViewById(R.id.title_txt);
        title.setText("Restro Kings");
        Typeface typeface = Typeface.createFromAsset(getAssets(),"font/Poppins-Regular.ttf");
        title.setTypeface(typeface);
        actionBar.setCustomView(v, layoutParams);
    }

    /**
     * Only delegates to the default behaviour; the toolbar's navigation listener calls this
     * method.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
