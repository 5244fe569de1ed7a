/*
 * Asks the server to confirm a wallet receiver by mobile number and, when confirmed, opens the
 * wallet payment screen with the receiver's details. onCreate sets up the toolbar and setUpUI,
 * which hooks the send button to onClick and copies cart and address extras from the launching
 * intent into fields. onClick validates the number and, when online, stores it in mobile and calls
 * Send_Money, whose request sends it with the stored user id. A server refusal shows its error
 * text and returns to the wallet home screen.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * The activity itself handles clicks, dispatching on the view id in onClick.
 */
public class SendMoney extends AppCompatActivity implements View.OnClickListener {
    private ActionBar actionBar;
    private Toolbar toolbar;

    private Button sendBtn;
    private EditText mobile_no_edittext;

    /**
     * These receiver and sender fields are filled from the send_money reply and forwarded as
     * extras to WalletPayment.
     */
    private String receiver_id;
    private String receiver_mobile;
    private String receiver_name;
    private String sender_wallet_balance;
    private String sender_mobile;
    /**
     * The validated number, set in onClick just before Send_Money so that its getParams has a
     * value to send.
     */
    private String mobile;

    /**
     * These cart and address fields are copied from the launching intent's extras in setUpUI.
     */
    private String discount;
    private String address;
    private String delivery_charge;
    private ArrayList<String> cartItemArraylist;
    private ArrayList<String> subTotalArray;
    private ArrayList<String> itemCodeArray;
    private ArrayList<String> itemQTYArray;
    private String compAddress;
    private String nearByAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_wallet);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupActionBar();
        setUpUI();


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    public void setUpUI() {

        sendBtn = (Button) findViewById(R.id.sendBtn);
        mobile_no_edittext = (EditText) findViewById(R.id.mobile_no_edittext1);

        sendBtn.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {

            cartItemArraylist = new ArrayList<>();
            subTotalArray = new ArrayList<>();
            itemCodeArray = new ArrayList<>();
            itemQTYArray = new ArrayList<>();

            // getStringArrayListExtra replaces the lists created above with the intent's lists, or
            // with null when the key is absent.
            cartItemArraylist = intent.getStringArrayListExtra("cartItemArray");
            address = getIntent().getExtras().getString("address");
            discount = getIntent().getExtras().getString("discount");
            address = getIntent().getExtras().getString("address");
            delivery_charge = getIntent().getExtras().getString("delivery_charge");
            subTotalArray = intent.getStringArrayListExtra("subTotalArray");
            itemCodeArray = intent.getStringArrayListExtra("itemCodeArray");
            itemQTYArray = intent.getStringArrayListExtra("itemQTYArray");
            compAddress = getIntent().getExtras().getString("compAddress");
            nearByAddress = getIntent().getExtras().getString("nearByAddress");
        }
    }

    /**
     * Posts the number to send_money with type confirm_receiver; no progress indicator is shown
     * while it runs. On "success" the nested data object supplies the receiver and sender fields
     * passed on to WalletPayment, and this screen stays in the back stack.
     */
    private void Send_Money() {

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "send_money",
                new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {

                // Decoded with the platform default charset before parsing.
                String resultResponse = new String(response.data);

                try {

                    JSONObject jsonObject = new JSONObject(resultResponse);

                    String message = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    if (message.equals("success")) {
                        // optString returns the nested object's JSON text, which is parsed again;
                        // if data is absent it yields an empty string and that parse throws into
                        // the catch.
                        final String data = jsonObject.optString("data");
                        JSONObject jsonObjectData = new JSONObject(data);

                        receiver_mobile = jsonObjectData.optString("receiver_mobile");
                        sender_mobile = jsonObjectData.optString("sender_mobile");
                        receiver_name = jsonObjectData.optString("receiver_name");
                        sender_wallet_balance = jsonObjectData.optString("sender_wallet_balance");
                        receiver_id = jsonObjectData.optString("receiver_id");



                        Intent intent = new Intent(SendMoney.this, WalletPayment.class);
                        intent.putExtra("receiver_mobile", receiver_mobile);
                        intent.putExtra("sender_mobile", sender_mobile);
                        intent.putExtra("receiver_name", receiver_name);
                        intent.putExtra("sender_wallet_balance", sender_wallet_balance);
                        intent.putExtra("receiver_id", receiver_id);
                        startActivity(intent);

                    } else {

                        // Shows the server's error text; confirming opens WalletHome and finishes
                        // this screen, so going back does not return here.
                        new SweetAlertDialog(SendMoney.this, SweetAlertDialog.ERROR_TYPE)
                                .setContentText(error)
                                .setConfirmText("ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        Intent intent = new Intent(SendMoney.this, WalletHome.class);
                                        startActivity(intent);
                                        finish();

                                    }
                                })
                                .show();


                    }

                } catch (Exception e) {
                    // Parse failures are only printed; no dialog appears and the screen stays as
                    // it was.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors show a dialog but keep the user on this screen so the send can be
                // tried again.
                new SweetAlertDialog(SendMoney.this, SweetAlertDialog.ERROR_TYPE)
                        .setContentText("Unable to reach the server. Please try again.")
                        .setConfirmText("ok")
                        .show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("mobile_no", mobile);
                // The user id saved in preferences under "id"; an empty string is sent when none
                // is stored.
                params.put("reg_id", PreferenceConnector.readString(SendMoney.this, "id", ""));
                params.put("type", "confirm_receiver");

                return params;

            }


        };

        VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
    }


    private void setupActionBar() {

        // The status bar turns white with dark icons only from API 23, where the light-status-bar
        // flag exists.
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
        // Clears the title flag set just above, so only the custom title view shows.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams layoutParams = new
                ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the MATCH_PARENT params passed to setCustomView decide its
        // size.
        View actionBarLayout = inflater.inflate(R.layout.title_bar_view, null);
        TextView textView = (TextView) actionBarLayout.findViewById(R.id.title_txt);
        textView.setText("Food Hub");

        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        textView.setTypeface(myCustomFont);

        actionBar.setCustomView(actionBarLayout, layoutParams);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.sendBtn:

                // Validation runs in order: empty input first, then length, then connectivity;
                // each failure shows its own alert and sends nothing.
                if (mobile_no_edittext.getText().toString().trim().length() == 0) {
                    new SweetAlertDialog(SendMoney.this).setTitleText("Alert!")
                            .setContentText("Please Enter mobile!")
                            .show();

                } else {
                    // Only the trimmed length is tested, so exactly 10 characters pass while 9 or
                    // 11 show this alert.
                    if (mobile_no_edittext.getText().toString().trim().length() != 10) {
                        new SweetAlertDialog(SendMoney.this).setTitleText("Alert!")
                                .setContentText("Please enter 10 digit mobile number!")
                                .show();

                    } else {
                        if (NetworkAvailablity.chkStatus(SendMoney.this)) {

                            mobile = mobile_no_edittext.getText().toString().trim();

                            Send_Money();


                        } else {
                            new SweetAlertDialog(SendMoney.this).setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }

                    }

                }

                break;

            default:
                break;
        }

    }


}
