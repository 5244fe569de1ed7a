/*
 * Shows the signed-in customer's profile in fields that do not take focus. onCreate binds the
 * layout, toolbar and progress handler. setUpUi binds the views, makes four of the edit fields
 * non-focusable and, when NetworkAvailablity.chkStatus returns true, calls ProfileApi. ProfileApi
 * posts the user id stored in preferences under "id" to the get_customer endpoint and writes the
 * returned name, email, mobile and order commission into the views. setupActionBar gives the
 * toolbar the same white status bar and "Feast Hub" title view as PopularbrandsList.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.constants.ProgressBarHandler;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class Profile extends AppCompatActivity {

    //define view objects
    private ActionBar actionBar;
    /**
     * Shown before the request is queued and hidden in each branch of both listeners.
     */
    private ProgressBarHandler mProgressBarHandler;
    private Toolbar toolbar;

    private CircleImageView profile_image;
    /**
     * The response writes full_name into userFirstNameEt, plus email and mobile; the password and
     * last name fields are not filled here.
     */
    private EditText userFirstNameEt,userLastNameEt,userEmailEt,userMobEt,userPassEt;
    private TextView orderCommissionTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile_fragment);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mProgressBarHandler = new ProgressBarHandler(this);
        setSupportActionBar(toolbar);
        // setUpUi may start the request, but the response arrives asynchronously, so the action
        // bar setup that follows still finishes first.
        setUpUi();
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        
    }

    public void setUpUi() {
        // get view objects references
        userEmailEt = (EditText) findViewById(R.id.userEmailEt);
        userMobEt = (EditText) findViewById(R.id.userMobEt);
        userPassEt = (EditText) findViewById(R.id.userPassEt);
        userFirstNameEt = (EditText) findViewById(R.id.userFirstNameEt);
        userLastNameEt = (EditText) findViewById(R.id.userLastNameEt);
        profile_image = (CircleImageView) findViewById(R.id.profile_image);
        orderCommissionTv=(TextView) findViewById(R.id.orderCommissionTv);

        // setFocusable(false) keeps these fields from taking focus or raising the keyboard, so
        // they only display text. userLastNameEt is not included and stays focusable.
        userMobEt.setFocusable(false);
        userEmailEt.setFocusable(false);
        userPassEt.setFocusable(false);
        userFirstNameEt.setFocusable(false);

        // The request is sent only when the check passes; otherwise an alert is shown and the
        // fields stay empty.
        if (NetworkAvailablity.chkStatus(Profile.this)) {
            ProfileApi();
        } else {
            new SweetAlertDialog(Profile.this).setTitleText("Alert!").
                    setContentText("Please check your internet connection").
                    show();

        }
    }

    /**
     * Queues a POST carrying only user_id. The listener fills the views bound in setUpUi, so it
     * relies on setUpUi having run first.
     */
    public void ProfileApi() {
        mProgressBarHandler.show();
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "get_customer",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body bytes are decoded with the platform default charset.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            // Only a "success" message fills the fields. Any other message just
                            // hides the progress indicator with no feedback.
                            if (message.equals("success")) {
                                mProgressBarHandler.hide();
                                // optJSONObject returns null when "data" is absent or not an
                                // object. The next optString call then throws, and the catch below
                                // only hides the progress indicator.
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                // optString returns "" for a missing key, so an absent field
                                // clears its view rather than failing the parse.
                                String full_name = jsonObject1.optString("full_name");
                                String email = jsonObject1.optString("email");
                                String mobile = jsonObject1.optString("mobile");
                                String order_commission = jsonObject1.optString("order_commission");

                                userEmailEt.setText(email);
                                userFirstNameEt.setText(full_name);
                                userMobEt.setText(mobile);
                                orderCommissionTv.setText(order_commission);
                            } else {
                                mProgressBarHandler.hide();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mProgressBarHandler.hide();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mProgressBarHandler.hide();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The id is read from preferences under "id" and defaults to "" when none is
                // stored, in which case an empty user_id is sent.
                params.put("user_id", PreferenceConnector.readString(Profile.this, "id", ""));
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }


    /**
     * From API 23 on, makes the status bar white with dark icons, then swaps the action bar title
     * for the inflated title_bar_view.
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
        // Clears the title flag set just above, so only the custom "Feast Hub" view shows in the
        // bar.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);


        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        LayoutInflater mInflater_title = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Inflated with a null parent; lp1, passed to setCustomView, makes it fill the action bar.
        View mTitleView_title = mInflater_title.inflate(R.layout.title_bar_view, null);


        TextView title_txt = (TextView) mTitleView_title.findViewById(R.id.title_txt);
        title_txt.setText("Feast Hub");
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "font/Poppins-Regular.ttf");
        title_txt.setTypeface(tf);

        actionBar.setCustomView(mTitleView_title, lp1);

    }
}
