/*
 * Acts as the entry gate of the app. onCreate first checks the stored is_login flag and, when it
 * is set, forwards to MainActivity and finishes before any layout is built. Otherwise the login
 * button checks the input locally (exactly 10 characters of mobile after trimming, a non-empty
 * password and a connection), and loginApi posts the values. On a "success" reply, the fields of
 * the data object are written to preferences, MainActivity starts and this screen finishes, so
 * pressing back from home does not return to sign-in.
 */
package com.selnotec.restrokings.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.LoadingBar;
import com.selnotec.restrokings.constants.PreferenceConnector;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The sign-in screen and the app's start. A signed-in user goes straight on to MainActivity, which
 * routes by customer_type; otherwise the mobile number and password are checked with
 * customer_login_submit and the session is stored in the keys the other screens read.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText mobileEt, passwordEt;
    private Button loginBtn;
    private TextView forgotPasswordTv;
    private LoadingBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return is needed because finish() does not stop onCreate; without it, the layout and
        // listeners would still be set up on a closing activity.
        if (PreferenceConnector.readBoolean(this, "is_login", false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        loadingBar = new LoadingBar(this);
        mobileEt = (EditText) findViewById(R.id.mobileEt);
        passwordEt = (EditText) findViewById(R.id.passwordEt);
        loginBtn = (Button) findViewById(R.id.loginBtn);
        forgotPasswordTv = (TextView) findViewById(R.id.forgotPasswordTv);
        loginBtn.setOnClickListener(this);
        forgotPasswordTv.setOnClickListener(this);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        loginBtn.setTypeface(typeface);
        forgotPasswordTv.setTypeface(typeface);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                // This counts characters of the trimmed text, not digits: " 9876543210 " passes as
                // 10, and "987654321" fails with 9.
                if (mobileEt.getText().toString().trim().length() != 10) {
                    new SweetAlertDialog(this).setTitleText("Alert!").setContentText("Please enter 10 digit mobile number!").show();
                } else if (passwordEt.getText().toString().trim().length() == 0) {
                    new SweetAlertDialog(this).setTitleText("Alert!").setContentText("Please enter your password!").show();
                } else if (NetworkAvailablity.chkStatus(this)) {
                    // The trimmed values are sent, so leading and trailing spaces of the password
                    // are dropped both in the check and in the request.
                    loginApi(mobileEt.getText().toString().trim(), passwordEt.getText().toString().trim());
                } else {
                    new SweetAlertDialog(this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                }
                break;
            // The sign-in screen is not finished here, so back from ForgetPassword returns to it.
            case R.id.forgotPasswordTv:
                startActivity(new Intent(this, ForgetPassword.class));
                break;
            default:
                break;
        }
    }

    private void loginApi(final String mobile, final String password) {
        loadingBar.show("Please Wait");
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + WebServiceDetails.User_Login, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Dismissed before parsing, so no branch below, including the catch, leaves the
                // loading bar showing.
                loadingBar.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(new String(response.data));
                    if (jsonObject.optString("message").equals("success")) {
                        // getJSONObject throws when "data" is missing or not an object; that case
                        // reaches the catch below, which only logs, so the user stays here with no
                        // message.
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The flag is written before the profile fields. These keys are the ones
                        // other screens read: "id" becomes reg_id or user_id in the wallet,
                        // history and payment requests, and "email" and "USER_MOBILE" prefill the
                        // payment checkout.
                        PreferenceConnector.writeBoolean(LoginActivity.this, "is_login", true);
                        PreferenceConnector.writeString(LoginActivity.this, "id", data.optString("id"));
                        PreferenceConnector.writeString(LoginActivity.this, "user", data.optString("name"));
                        PreferenceConnector.writeString(LoginActivity.this, "email", data.optString("email"));
                        PreferenceConnector.writeString(LoginActivity.this, "USER_MOBILE", data.optString("mobile"));
                        PreferenceConnector.writeString(LoginActivity.this, "customer_type", data.optString("customer_type"));
                        PreferenceConnector.writeString(LoginActivity.this, "role", data.optString("role"));
                        PreferenceConnector.writeString(LoginActivity.this, "refer_code", data.optString("refer_code"));
                        PreferenceConnector.writeString(LoginActivity.this, "Profile", data.optString("profile_image"));
                        // The installed versionName is stored at sign-in, not a value from the
                        // server; AboutActivity shows this stored text.
                        PreferenceConnector.writeString(LoginActivity.this, "App_Version", appVersion());
                        // The promo fields are copied under the same key names; any missing field
                        // is stored as "".
                        for (String key : new String[]{"promo_code", "promo_description", "valid_from", "valid_to", "discount_percent", "promo_status"}) {
                            PreferenceConnector.writeString(LoginActivity.this, key, data.optString(key));
                        }
                        // finish removes the sign-in screen from the back stack once the session
                        // is saved.
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        // Shows the server's "error" text, which is "" when the reply has none.
                        new SweetAlertDialog(LoginActivity.this).setTitleText("Alert!").setContentText(jsonObject.optString("error")).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure shows the same generic alert; the typed values stay in place
                // for another try.
                loadingBar.dismiss();
                new SweetAlertDialog(LoginActivity.this).setTitleText("Alert!").setContentText("Please try again").show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Supplies the form fields at the moment the request body is built; the values are
                // the final parameters captured by loginApi.
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("password", password);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }

    /**
     * Falls back to "" if the package lookup fails, in which case AboutActivity would show just
     * "App Version ".
     */
    private String appVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
