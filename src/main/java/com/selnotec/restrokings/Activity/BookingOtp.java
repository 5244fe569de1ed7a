/*
 * Lets a customer confirm their mobile number with a one-time code before the cart moves on to
 * EventDetail. Sign-in posts the number and the stored user name to send_verification_code. It
 * then swaps the number form for the code form and saves the returned data as the OTPP preference,
 * and resend later replaces that value. Verification compares the typed code with OTPP on the
 * device without any server call. A matching code, or the digits taken from an incoming SMS,
 * forwards the three cart lists from the launching intent to EventDetail and clears the task, with
 * the USER_MOBILE, user and OTPP preferences carrying state between these steps.
 */
package com.selnotec.restrokings.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Implements OnClickListener itself so setupUi can register the verify, resend and sign-in views
 * and one switch in onClick can dispatch them.
 */
public class BookingOtp extends AppCompatActivity implements View.OnClickListener {
    private EditText OtpNumber;
    private Button verifyOtpbtn;
    private LoadingBar loadingBar;
    private AppController appController;
    /**
     * Last code typed by the user, trimmed; verifyOtpUpi sets it just before comparing it with
     * OTPP.
     */
    private String verifyOtp;
    private EditText customer_mobile;
    private Button signInBtn;
    private TextView resendOtpTV ,fewTVVV,veryTVV,mobTVV,mobileTextView;
    private LinearLayout otpLayout,loginLayout1;
    /**
     * Request parameters rebuilt from scratch on each ResendOtpAPI call, so earlier calls leave
     * nothing behind in the list.
     */
    private ArrayList<NameValuePair> params;
    /**
     * mobile_number is shared with the Volley request: SignInAPI sets it before queuing and
     * getParams reads it when the body is built; USERNAME is sent as fullname.
     */
    private String mobile_number,USERNAME;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private String bae_id;

    /**
     * Cart contents received from the previous screen, forwarded unchanged to EventDetail by both
     * the SMS path and verifyOtpUpi.
     */
    private ArrayList<String> cartItemArraylist,itemCodeArray,itemQTYArray;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_otp);

        try {
            appController = new AppController(BookingOtp.this);
            loadingBar = new LoadingBar(BookingOtp.this);

            toolbar = (Toolbar)findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // setupActionBar must run after setSupportActionBar above, because it calls methods on
            // getSupportActionBar(), which returns null until a toolbar has been set.
            setupUi();
            setupActionBar();

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            Intent intent=getIntent();
            // These empty lists are replaced on the next lines; getStringArrayListExtra returns
            // null for a missing key, so a launch without cart extras leaves these fields null and
            // the nulls are what gets forwarded.
            cartItemArraylist=new ArrayList<>();
            itemCodeArray = new ArrayList<>();
            itemQTYArray = new ArrayList<>();

            cartItemArraylist=intent.getStringArrayListExtra("cartItemArray");
            itemCodeArray=intent.getStringArrayListExtra("itemCodeArray");
            itemQTYArray=intent.getStringArrayListExtra("itemQTYArray");

            // Resets the coupon code, promo amount and apc_id preferences to empty each time this
            // screen is created.
            PreferenceConnector.writeString(BookingOtp.this,"CouponCode", "");
            PreferenceConnector.writeString(BookingOtp.this,"PromoRs", "");
            PreferenceConnector.writeString(BookingOtp.this, "apc_id","");

            // The listener handed to ReadSms handles each message text that the receiver passes
            // in, independently of the buttons on this screen.
            ReadSms.bindListener(new SmsListener() {
                @Override
                public void messageReceived(String messageText)
                {
                    // Keeps only the digits of the whole message, e.g. "Your code is 4821."
                    // becomes "4821"; digits anywhere in the text are joined, so "Order 12, code
                    // 4821" becomes "124821".
                    String otp=messageText.replaceAll("[^0-9]","");
                    OtpNumber.setText(otp);
                    // Any non-empty digit string goes straight to EventDetail at once; this path
                    // does not compare the digits with OTPP and has no delay.
                    if(!otp.equals("")){
                        Intent intent=new Intent(BookingOtp.this, EventDetail.class);
                        intent.putStringArrayListExtra("cartItemArray",cartItemArraylist);
                        intent.putStringArrayListExtra("itemCodeArray",itemCodeArray);
                        intent.putStringArrayListExtra("itemQTYArray",itemQTYArray);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        //This code finished all current session activities,after starting current screen.
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
        catch (Exception e)
        {
        }

    }

    /**
     * Binds the views, applies the fonts, registers this activity as the click listener and
     * pre-fills the number field from USER_MOBILE; onCreate calls it before setupActionBar.
     */
    public void setupUi()
    {
        try {
            OtpNumber=(EditText)findViewById(R.id.otpEtt);
            loginLayout1 = findViewById(R.id.loginLayout1);
            customer_mobile = findViewById(R.id.customer_mobile);

            otpLayout = findViewById(R.id.otpLayout);
            // mobileTextView and mobTVV below are bound to the same view id, so both fields refer
            // to one TextView.
            mobileTextView = findViewById(R.id.mobTVV);

            verifyOtpbtn=(Button)findViewById(R.id.verifyOtpbtn);
            resendOtpTV=(TextView)findViewById(R.id.resendOtpTV);

            fewTVVV =  findViewById(R.id.fewTVVV);
            veryTVV =  findViewById(R.id.veryTVV);
            mobTVV = findViewById(R.id.mobTVV);

            signInBtn = findViewById(R.id.signInBtnn);

            Typeface tfLight=Typeface.createFromAsset(getAssets(),"font/Poppins-Light.ttf");
            Typeface tfBold=Typeface.createFromAsset(getAssets(),"font/Poppins-Regular.ttf");

            resendOtpTV.setTypeface(tfBold);
            fewTVVV.setTypeface(tfLight);
            veryTVV.setTypeface(tfBold);
            mobTVV.setTypeface(tfBold);
            OtpNumber.setTypeface(tfBold);

            verifyOtpbtn.setOnClickListener(this);
            resendOtpTV.setOnClickListener(this);
            signInBtn.setOnClickListener(this);


            // An empty USER_MOBILE leaves the number field empty, and SignInAPI then refuses it
            // until exactly ten characters are entered.
            mobile_number=PreferenceConnector.readString(BookingOtp.this,"USER_MOBILE","");
            USERNAME=PreferenceConnector.readString(BookingOtp.this, "user","");
            customer_mobile.setText(mobile_number);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verifyOtpbtn:
                // Only an empty or all-whitespace code is stopped here; length and digits are not
                // checked before the comparison.
                if (OtpNumber.getText().toString().trim().length() == 0) {
                    new SweetAlertDialog(this)
                            .setTitleText("Alert!")
                            .setContentText("Please Enter OTP Number!")
                            .show();
                }
                //Code for check internet connection
                else {
                    if (NetworkAvailablity.chkStatus(BookingOtp.this)) {
                        verifyOtpUpi();
                    }
                    else {
                        new SweetAlertDialog(this)
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }
                }
                break;

            case R.id.resendOtpTV:
                // Resend needs no input from the form, since ResendOtpAPI reads the number from
                // USER_MOBILE.
                if (NetworkAvailablity.chkStatus(BookingOtp.this)) {
                    ResendOtpAPI();
                }
                else {
                    new SweetAlertDialog(this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;

            case R.id.signInBtnn:
                //Code for check internet connection
                if (NetworkAvailablity.chkStatus(BookingOtp.this)) {
                    // SignInAPI repeats the connectivity check and then validates the number
                    // itself.
                    SignInAPI();
                }
                else {
                    new SweetAlertDialog(this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;
        }
    }

    //Code for Resend Otp API
    public void ResendOtpAPI() {
        // Sends the number saved by SignInAPI rather than the text field; a successful reply
        // replaces OTPP, so only the newest code passes verifyOtpUpi.
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("mobile_no", PreferenceConnector.readString(BookingOtp.this,"USER_MOBILE","")));

        appController.callApi("resend_verification_code", params, new JsonCallBack() {
            @Override
            public void onJsonCallBack(String response)
            {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error = jsonObject.optString("error");
                    String message = jsonObject.optString("message");
                    String data = jsonObject.optString("data");

                    // Only the literal message "success" counts; otherwise the error field is
                    // shown, and optString makes that an empty toast when the reply has no error
                    // key.
                    if (message.equals("success")) {
                        PreferenceConnector.writeString(BookingOtp.this,"OTPP",data);

                    }
                    else {
                        Toast.makeText(getBaseContext(), error, Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e) {
                    // Reached when the reply is not valid JSON; OTPP keeps its previous value.
                    Toast.makeText(getBaseContext(), "Unable to resend OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //Code for verify Otp Api
    public void verifyOtpUpi() {
        // The loading bar stays up through the fixed delays below; it is dismissed only on a
        // mismatch, because a match finishes the activity.
        loadingBar.show("Verify Otp  Number");

        verifyOtp = OtpNumber.getText().toString().trim();

        // The expected code is the data field saved from the last send or resend reply. Because
        // onClick rejects an empty entry, an empty OTPP never matches through the button.
        String otp = PreferenceConnector.readString(BookingOtp.this,"OTPP","");

        // Example: typed " 4821 " is trimmed to "4821" and matches a stored "4821"; "04821" does
        // not, since this is plain string equality.
        if (verifyOtp.equals(otp)) {
            // On a match the handoff waits 3000 ms on the calling thread's looper, then forwards
            // the cart lists to EventDetail.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Intent intent=new Intent(BookingOtp.this, EventDetail.class);
                    intent.putStringArrayListExtra("cartItemArray",cartItemArraylist);
                    intent.putStringArrayListExtra("itemCodeArray",itemCodeArray);
                    intent.putStringArrayListExtra("itemQTYArray",itemQTYArray);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    //This code finished all current session activities,after starting current screen.
                    startActivity(intent);
                    finish();
                }
            }, 3000);
        }
        else {
            // On a mismatch the user waits 2000 ms before the loading bar closes and the error
            // toast shows; the form stays open for another try.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    loadingBar.dismiss();
                    Toast.makeText(getBaseContext(), "Incorrect OTP Number", Toast.LENGTH_SHORT).show();
                }
            }, 2000);
        }
    }

    //Code for OtpRequest Api
    private void SignInAPI()
    {
        if (NetworkAvailablity.chkStatus(BookingOtp.this))
        {
            // Only the trimmed length is checked: exactly 10 characters passes, so "98765 43210"
            // with an inner space has 11 and is refused.
            if (customer_mobile.getText().toString().trim().length() != 10) {
                new SweetAlertDialog(BookingOtp.this)
                        .setTitleText("Alert!")
                        .setContentText("Please enter 10 digit mobile number!")
                        .show();
            }
            else {
                mobile_number = customer_mobile.getText().toString().trim();

                // Saved before the request is sent, so ResendOtpAPI uses this number even if this
                // send fails.
                PreferenceConnector.writeString(BookingOtp.this, "USER_MOBILE", mobile_number);
                // Multipart POST to send_verification_code; Volley delivers the listeners below on
                // the main thread, which is why they can touch the views directly.
                VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "send_verification_code", new Response.Listener<NetworkResponse>() {

                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Decodes the raw body bytes with the platform default charset before
                        // parsing.
                        final String jsonString = new String(response.data);

                        try {
                            JSONObject result = new JSONObject(jsonString);
                            String message = result.optString("message");
                            String error = result.optString("error");
                            String data = result.optString("data");

                            // Success swaps the number form for the code form and stores data as
                            // OTPP, the value verifyOtpUpi later compares against.
                            if (message.equals("success")) {
                                loginLayout1.setVisibility(View.GONE);
                                otpLayout.setVisibility(View.VISIBLE);
                                mobile_number = customer_mobile.getText().toString().trim();
                                mobileTextView.setText("OTP sent to " + mobile_number);
                                PreferenceConnector.writeString(BookingOtp.this, "OTPP", data);
                            }
                            else {
                                Toast.makeText(BookingOtp.this,error, Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (Exception e) {
                            // A reply that is not JSON is only logged; the number form stays
                            // visible and the user sees no message.
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures show this toast; USER_MOBILE has already been
                        // overwritten with the new number.
                        Toast.makeText(BookingOtp.this, "Unable to send OTP, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {

                        // Read when Volley builds the request body: mobile_number is the trimmed
                        // field value set before queuing, and fullname is the user preference read
                        // in setupUi.
                        Map<String, String> params = new HashMap<>();
                        params.put("mobile_no", mobile_number);
                        params.put("fullname", USERNAME);

                        return params;
                    }
                };

                // Queued on the shared queue from VolleySingleton; the call returns at once and
                // the screen changes only in the listeners.
                VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
            }
        }
    }

    //Code for setup action bar
    private void setupActionBar() {
        // The light status bar flag needs API 23, so on older versions the status bar keeps its
        // theme colour and icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.colorwhite));
            View view = this.getWindow().getDecorView();
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        actionBar = getSupportActionBar();
        //enable back button
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears only the title flag, so the default title is hidden and the inflated custom view
        // below is the only title shown.
        actionBar.setDisplayOptions(0,ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService (LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the MATCH_PARENT params passed to setCustomView size it
        // instead.
        View customNav = layoutInflater.inflate(R.layout.title_bar_view, null);
        TextView titleTv = customNav.findViewById(R.id.title_txt);
        titleTv.setText("Restro Kings");
        actionBar.setCustomView(customNav, layoutParams);
    }

    @Override
    public void onBackPressed() {
        // Plain default back: from the code form it leaves the activity rather than returning to
        // the number form.
        super.onBackPressed();
    }
}
