/*
 * Shows the single promotion stored in preferences and lets the user apply it. setUpUi fills the
 * views from six promo keys. It shows the offer panel and Apply button only when promo_status is
 * exactly "not used", and shows the no-offer panel otherwise. Apply checks the network and posts
 * the user's stored id to the apply_auto_promo_code endpoint. A "success" message clears the promo
 * keys and switches to the no-offer panel, so reopening the screen shows no offer, while any other
 * reply shows the server's error text.
 */
package com.selnotec.restrokings.Activity;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class OfferActivity extends AppCompatActivity implements View.OnClickListener {

    private Button applyBtn;

    private TextView couponCodeTV, couponCodeMsg,couponValid,validTo,disTVVVV ;
    private String promo_code, promo_description,valid_from, valid_to, discount_percent,promo_status;

    private ActionBar actionBar;
    private Toolbar toolbar;
    private LinearLayout offerLayoout,no_offer_layout;
    private String USER_ID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        // Only requests a garbage collection; the runtime may ignore it.
        System.gc();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setUpUi();
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Every step sits in one try whose catch is empty, so a failure part-way, such as a missing
     * view, leaves the rest of the screen unset with no message. Each key reads as "" when absent.
     */
    private void setUpUi() {
        try {
            //Views
            offerLayoout = (LinearLayout) findViewById(R.id.offerLayoout);
            no_offer_layout = (LinearLayout) findViewById(R.id.no_offer_layout);
            couponCodeTV = (TextView) findViewById(R.id.couponCodeTV);
            couponCodeMsg = (TextView) findViewById(R.id.couponCodeMsg);
            couponValid = (TextView) findViewById(R.id.couponValid);
            validTo = (TextView) findViewById(R.id.validTo);
            disTVVVV = (TextView) findViewById(R.id.disTVVVV);

            applyBtn = (Button) findViewById(R.id.applyBtn);

            promo_code = PreferenceConnector.readString(OfferActivity.this, "promo_code", "");
            promo_description = PreferenceConnector.readString(OfferActivity.this, "promo_description", "");
            valid_from = PreferenceConnector.readString(OfferActivity.this, "valid_from", "");
            valid_to = PreferenceConnector.readString(OfferActivity.this, "valid_to", "");
            discount_percent = PreferenceConnector.readString(OfferActivity.this, "discount_percent", "");
            promo_status = PreferenceConnector.readString(OfferActivity.this,"promo_status","");

            couponCodeTV.setText(promo_code);
            couponCodeMsg.setText(promo_description);
            couponValid.setText(valid_from);
            validTo.setText(valid_to);
            disTVVVV.setText(discount_percent);

            applyBtn.setOnClickListener(this);


            String formattedDate;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            formattedDate = sdf.format(date);

            // The comparison is exact and case-sensitive. An empty or any other status, including
            // the "" written after a successful apply, selects the no-offer panel and hides Apply.
            if(promo_status.equals("not used")){

                no_offer_layout.setVisibility(View.GONE);
                offerLayoout.setVisibility(View.VISIBLE);
                applyBtn.setVisibility(View.VISIBLE);


            }else{

                no_offer_layout.setVisibility(View.VISIBLE);
                offerLayoout.setVisibility(View.GONE);
                applyBtn.setVisibility(View.GONE);
            }


        } catch (Exception e) {

        }
    }

    /**
     * Apply only reaches the server when NetworkAvailablity.chkStatus reports a connection;
     * otherwise an alert is shown and nothing is sent.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.applyBtn) {

            if (NetworkAvailablity.chkStatus(OfferActivity.this)) {
                ApplyApi();
            } else {
                new SweetAlertDialog(OfferActivity.this)
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }

        }

    }

    /**
     * Reads the user id when the tap happens and sends it as reg_id; "" + USER_ID gives "" when no
     * id is stored. Volley delivers both listeners on the main thread, so they update views
     * directly.
     */
    public void ApplyApi() {

        USER_ID = PreferenceConnector.readString(OfferActivity.this, "id", "");
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "apply_auto_promo_code",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // A body that is not JSON throws in the JSONObject constructor and ends in
                        // the generic toast below.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            String message = result.optString("message");
                            // optString returns "" for a missing key, so a failure reply without
                            // an error field shows an empty toast.
                            String error = result.optString("error");
                            result.optString("data");
                            if (message.equals("success")) {
                                    // Clearing the six keys, promo_status included, makes the next
                                    // setUpUi show the no-offer panel. The visibility changes
                                    // below update the open screen without reloading it.
                                    PreferenceConnector.writeString(OfferActivity.this,"promo_code", "");
                                    PreferenceConnector.writeString(OfferActivity.this,"promo_description", "");
                                    PreferenceConnector.writeString(OfferActivity.this,"promo_status", "");
                                    PreferenceConnector.writeString(OfferActivity.this,"valid_from", "");
                                    PreferenceConnector.writeString(OfferActivity.this,"valid_to", "");
                                    PreferenceConnector.writeString(OfferActivity.this,"discount_percent", "");

                                    no_offer_layout.setVisibility(View.VISIBLE);
                                    offerLayoout.setVisibility(View.GONE);
                                    applyBtn.setVisibility(View.GONE);
                            }else{
                                Toast.makeText(OfferActivity.this,error,Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(OfferActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network and HTTP errors show a short message, and the stored promo is left
                    // as it was.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(OfferActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("reg_id", "" + USER_ID);
                return params;
            }

        };

        // Add the request to the RequestQueue.
        VolleySingleton.getInstance(OfferActivity.this).addToRequestQueue(volleyMultipartRequest);

    }


    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    /**
     * On API 23 and up this paints the status bar white with dark icons, then swaps the stock
     * title for an inflated custom view. setDisplayOptions(0, DISPLAY_SHOW_TITLE) clears the title
     * flag set a few lines earlier.
     */
    private void setupActionBar() {
        // status bar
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
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View customActionBarView = null;
        customActionBarView = inflater.inflate(R.layout.title_bar_view, null);
        TextView title_txt = (TextView) customActionBarView
                .findViewById(R.id.title_txt);
        title_txt.setText("Food Palace");
        Typeface face = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        title_txt.setTypeface(face);
        actionBar.setCustomView(customActionBarView, layoutParams);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
