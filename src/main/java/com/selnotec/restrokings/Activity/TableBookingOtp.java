/*
 * Runs the OTP step of a table booking: the screen shows the mobile number stored under
 * "USER_MOBILE" and waits for a code to be typed or to arrive by SMS. A typed code is compared on
 * the device with the code stored under "OTPPP", which the resend call overwrites. On a match,
 * Event_check_verification_code posts the stored "bat_id" to the server. On success it opens
 * RestuarantMenuItemss with this screen's extras. An incoming SMS is reduced to its digits and
 * goes straight to that server check after 100 ms. The loading bar is shown in verifyOtpUpi and
 * dismissed by the delayed runnables or the Volley callbacks.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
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

public class TableBookingOtp extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    ActionBar actionBar;
    private AppController appController;
    private LoadingBar loadingBar;
    /**
     * Rebuilt on every resend call, so values from an earlier request are not carried over.
     */
    private ArrayList<NameValuePair> params;
    /**
     * mobile_number is filled in setupUi; verifyOtp holds the trimmed entry captured at the moment
     * verification starts.
     */
    String mobile_number, verifyOtp;
    /**
     * bat_id is re-read from preferences on each server check rather than once at start-up.
     */
    String bat_id,bae_id;
    private EditText OtpNumber;
    private TextView mobileTextView,resendOtpTV,fewTVVV,veryTVV,mobTVV;
    private Button verifyOtpbtn;
    private LinearLayout otpLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_otp);
        try {
            appController = new AppController(this);
            loadingBar = new LoadingBar(this);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Must run before setupActionBar, which reads getSupportActionBar() and would
            // otherwise get no action bar to configure.
            setSupportActionBar(toolbar);
            setupUi();
            setupActionBar();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // The listener is handed to ReadSms, so SMS text reaches this screen through that
            // receiver rather than through a view event.
            ReadSms.bindListener(new SmsListener() {
                @Override
                public void messageReceived(String messageText) {
                    // Every digit in the message is kept and joined, e.g. "Code 4821, valid 5 min"
                    // becomes "48215", so the text must hold only the code's digits.
                    messageText = messageText.replaceAll("[^0-9]", "");
                    OtpNumber.setText(messageText);
                    // Only a message that contained at least one digit triggers the server check;
                    // the field is still overwritten either way.
                    if (!messageText.equals("")) {
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        Event_check_verification_code();
                                    }
                                },
                                100);
                    }
                }
            });
        }catch (Exception e){

        }
    }

    public void setupUi() {
        try {
            OtpNumber = (EditText) findViewById(R.id.otpEtt);
            otpLayout = (LinearLayout)findViewById(R.id.otpLayout);
            mobileTextView = (TextView) findViewById(R.id.mobTVV);
            verifyOtpbtn = (Button) findViewById(R.id.verifyOtpbtn);
            resendOtpTV = (TextView) findViewById(R.id.resendOtpTV);
            fewTVVV = (TextView) findViewById(R.id.fewTVVV);
            veryTVV = (TextView) findViewById(R.id.veryTVV);
            mobTVV = (TextView) findViewById(R.id.mobTVV);

            // Both fonts are loaded from the app's assets; a missing file throws and is caught
            // below, leaving the default typeface.
            Typeface font_light = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface font_regular = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");

            resendOtpTV.setTypeface(font_regular);
            fewTVVV.setTypeface(font_light);
            veryTVV.setTypeface(font_regular);
            mobTVV.setTypeface(font_regular);
            OtpNumber.setTypeface(font_regular);

            verifyOtpbtn.setOnClickListener(this);
            resendOtpTV.setOnClickListener(this);
            // The same preference key supplies the member_no sent by ResendOtpAPI, so the number
            // shown matches the one the code is resent to.
            mobile_number = PreferenceConnector.readString(this, "USER_MOBILE", "");
            mobileTextView.setText("OTP sent to " + mobile_number);
            // Hides the login section of the shared layout so only the OTP section is visible.
            findViewById(R.id.loginLayout1).setVisibility(View.GONE);
            otpLayout.setVisibility(View.VISIBLE);

        }catch (Exception e){

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verifyOtpbtn:
                // A blank or whitespace-only entry is rejected before any network check.
                if (OtpNumber.getText().toString().trim().length() == 0) {
                    new SweetAlertDialog(this).setTitleText("Alert!").setContentText("Please Enter OTP Number!").show();
                } else {
                    // Connectivity is checked here even though the comparison is local, because a
                    // match leads straight to the server call.
                    if (NetworkAvailablity.chkStatus(TableBookingOtp.this)) {
                        verifyOtpUpi();
                    } else {
                        new SweetAlertDialog(this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                    }
                }
                break;
            case R.id.resendOtpTV:
                if (NetworkAvailablity.chkStatus(TableBookingOtp.this)) {
                    ResendOtpAPI();
                } else {
                    new SweetAlertDialog(this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                }
                break;
        }
    }

    // Api call for ResendOtp ........
    public void ResendOtpAPI() {
        // The server identifies the member by the mobile number stored in preferences.
        params = new ArrayList<>();
        params.add(new BasicNameValuePair("member_no", PreferenceConnector.readString(this, "USER_MOBILE", "")));
        appController.callApi("resend_member_verify_code", params, new JsonCallBack() {
            @Override
            public void onJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String error = jsonObject.optString("error");
                    String message = jsonObject.optString("message");
                    String msessage = jsonObject.optString("data");
                    // On "success" the "data" value replaces the code under "OTPPP", which is what
                    // verifyOtpUpi compares against next.
                    if (message.equals("success")) {
                        PreferenceConnector.writeString(TableBookingOtp.this, "OTPPP", msessage);
                    } else {
                        // optString returns an empty string for a missing key, so a failure
                        // without an "error" field shows an empty toast.
                        Toast.makeText(getBaseContext(), error, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    // Verifies the entered OTP against the stored one
    public void verifyOtpUpi() {
        // The bar stays up until one of the two delayed branches, or the server callbacks,
        // dismisses it.
        loadingBar.show("Verify Otp  Number");
        verifyOtp = OtpNumber.getText().toString().trim();
        // check for verification code ......
        String BAND_CODE = PreferenceConnector.readString(this, "OTPPP", "");
        // Exact string comparison, so "0123" and "123" differ and no number parsing happens.
        if (verifyOtp.equals(BAND_CODE)) {
            // Wait 3 s on a match, then run the server check; on a mismatch, wait 2 s, then
            // dismiss the bar and show the error.
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            Event_check_verification_code();
                        }
                    },
                    3000);
        } else {
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            loadingBar.dismiss();
                            Toast.makeText(getBaseContext(), "Incorrect OTP Number", Toast.LENGTH_SHORT).show();

                        }
                    },
                    2000);

        }
    }

    // Table insert With OTP API Call...........
    public void Event_check_verification_code() {
        bat_id = PreferenceConnector.readString(this,"bat_id","");

        // Multipart POST to the service base URL plus the endpoint name; Volley delivers both
        // listeners on the main thread.
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "check_member_verification_code",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Decodes the body with the platform default charset.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String msg = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            // Only an exact "success" message counts; each branch dismisses the
                            // loading bar before giving feedback.
                            if (msg.equals("success")) {
                                loadingBar.dismiss();
                                new SweetAlertDialog(TableBookingOtp.this, SweetAlertDialog.SUCCESS_TYPE)
                                        .setContentText("Confirmation send on your mobile number via SMS.")
                                        .setConfirmText("ok")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                                // Forwards all of this screen's incoming extras to
                                                // the menu screen; finish() then drops the OTP
                                                // screen from the back stack.
                                                Intent i = new Intent(TableBookingOtp.this, RestuarantMenuItemss.class).putExtras(getIntent());
                                                startActivity(i);
                                                finish();
                                            }
                                        })
                                        .show();
                            } else {
                                loadingBar.dismiss();
                                Toast.makeText(getBaseContext(), error, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception ex) {
                            // A body that is not valid JSON only logs and dismisses the bar, with
                            // no message to the user.
                            ex.printStackTrace();
                            loadingBar.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers network failures and HTTP error statuses, which never reach onResponse.
                loadingBar.dismiss();
                Toast.makeText(getBaseContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // bat_id is the only form field sent; the server decides success from it alone.
                map.put("bat_id", "" + bat_id);
                return map;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
    }


    // Sets up the status bar and the custom action bar title
    private void setupActionBar() {
        // The light status-bar flag exists only from API 23, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);

        // Clears the title flag enabled just above, so only the custom view appears in the bar.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true); //enables the activity to take all the space of actionbar
        // Makes the custom title view fill the whole action bar.
        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the layout params are supplied when the view is set on the
        // action bar.
        View customNav = layoutInflater.inflate(R.layout.title_bar_view, null);
        TextView txt_view = (TextView) customNav.findViewById(R.id.title_txt);
        txt_view.setText("Table Hub");
        txt_view.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(customNav, lp1);
    }

    @Override
    public void onBackPressed() {
        // Also reached from the toolbar's navigation arrow, which calls this method.
        super.onBackPressed();
    }
}
