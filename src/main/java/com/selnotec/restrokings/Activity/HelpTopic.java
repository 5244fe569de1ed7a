/*
 * Shows one help topic passed in from HelpSupport and asks whether it helped. Thumbs up thanks the
 * user and restarts at a home screen chosen by the stored customer_type. Thumbs down opens a
 * non-cancelable dialog whose Submit posts the typed text with order_id, related_to and the user
 * id to "customer_case_submit", and a successful reply takes the same home routing. AlertDialogBox
 * sets helpET and dialog, and SignInAPI1 reads them, so submission is possible only from the
 * dialog once it has been built.
 */
package com.selnotec.restrokings.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selnotec.restrokings.Volly.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class HelpTopic extends AppCompatActivity implements View.OnClickListener {
    private ImageView cancel;
    private Button submitBtn;
    /**
     * The topic fields come from intent extras. help holds the trimmed feedback captured just
     * before queueing, so that getParams sends that exact text.
     */
    private String customer_type,related_to,order_id,help,scenario_topic,scenario_descriptipon;
    private RelativeLayout thumbUpLayout,thumbDownLayout;
    private TextView titleTv,titleTv1;
    /**
     * The builder, dialog and view are rebuilt on every thumbs-down tap, and these fields always
     * hold the latest ones.
     */
    private AlertDialog.Builder alert;
    private AlertDialog dialog;
    private View alertLayout;
    private EditText helpET;
    private ActionBar actionBar;
    private Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_topic);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setUpUi();
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    /**
     * Reads the same extra keys HelpSupport puts. When there are no extras they stay null, and the
     * two text views show empty text.
     */
    public void setUpUi(){
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            related_to = extras.getString("related_to");
            scenario_topic = extras.getString("scenario_topic");
            scenario_descriptipon = extras.getString("scenario_descriptipon");
            order_id = extras.getString("order_id");
        }
        titleTv = (TextView)findViewById(R.id.titleTv);
        titleTv1 = (TextView)findViewById(R.id.titleTv1);

        titleTv.setText(scenario_topic);
        titleTv1.setText(scenario_descriptipon);

        thumbUpLayout = (RelativeLayout)findViewById(R.id.thumbUpLayout);
        thumbDownLayout = (RelativeLayout)findViewById(R.id.thumbDownLayout);
        thumbUpLayout.setOnClickListener(this);
        thumbDownLayout.setOnClickListener(this);
    }

    private void setupActionBar() {
        // Status bar colour and dark icons are applied only from API 23 upward, and older devices
        // keep the theme's bar.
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
        // Turns off the default title again after it was enabled, leaving the custom view as the
        // only visible title.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams params = new
                ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.title_bar_view, null);
        TextView titleTxt = (TextView)view.findViewById(R.id.title_txt);
        titleTxt.setText("Tasty Crown");
        // This screen's title uses Poppins, whereas HelpSupport uses Roboto for its title.
        Typeface typeface=Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        titleTxt.setTypeface(typeface);
        actionBar.setCustomView(view, params);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the ids of the two layouts registered in setUpUi, and any other view is
        // ignored.
        switch (view.getId()){
            case R.id.thumbUpLayout:
                Toast.makeText(HelpTopic.this, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
                // Read fresh on each tap with an empty default. The match ignores case, so
                // "general" also routes to BottomNavigation. An empty or unknown value matches
                // neither branch, so the toast shows and the screen stays open.
                customer_type = PreferenceConnector.readString(HelpTopic.this,"customer_type","");
                if(customer_type.equalsIgnoreCase("General")) {
                    Intent mainIntent = new Intent(HelpTopic.this, BottomNavigation.class);
                    // CLEAR_TOP removes the activities above an existing target instance, and
                    // SINGLE_TOP reuses that instance instead of recreating it. finish then keeps
                    // this screen from being reached with back.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                    finish();
                }
                else if(customer_type.equalsIgnoreCase("Cloud Kitchen")) {
                    Intent mainIntent = new Intent(HelpTopic.this, MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                    finish();
                }
                break;

            case R.id.thumbDownLayout:
               // Unlike thumbs up, this shows no toast and does not leave the screen; it only
               // opens the feedback dialog.
               AlertDialogBox();
                break;
        }
    }


    private void AlertDialogBox() {
        // Inflated with no parent because the dialog, not a view group, hosts this layout.
        alertLayout = getLayoutInflater().inflate(R.layout.help_alert, null);
        helpET = (EditText)alertLayout.findViewById(R.id.helpET);
        submitBtn = (Button) alertLayout.findViewById(R.id.submitBtn);
        cancel = (ImageView) alertLayout.findViewById(R.id.cancel);

        alert = new AlertDialog.Builder(HelpTopic.this);
        alert.setView(alertLayout);
        // Back presses and outside taps do not close the dialog, so the cancel icon or a
        // successful submission is the only way out.
        alert.setCancelable(false);
        dialog = alert.create();
        dialog.show();

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit does not dismiss the dialog, so it stays open after validation or server
                // errors for another attempt.
                SignInAPI1();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.setCancelable(true);
                // Closes only the dialog and leaves this screen showing the topic.
                dialog.dismiss();
                alert.setCancelable(true);
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks the connection first, and when offline it returns without any alert.
     */
    private void SignInAPI1() {
        if (NetworkAvailablity.chkStatus(this)) {
            // Whitespace-only input is rejected: for example, "   " trims to length 0 and only
            // shows the alert.
            if (helpET.getText().toString().trim().length() == 0) {
                new SweetAlertDialog(HelpTopic.this)
                        .setTitleText("Alert!")
                        .setContentText("Please Enter feedback!")
                        .show();
            }else{
                // Stored in a field because getParams runs later, when Volley builds the body.
                help = helpET.getText().toString().trim();
                VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(
                        Request.Method.POST,
                        WebServiceDetails.WS_URL + "customer_case_submit",
                        new Response.Listener<NetworkResponse>() {
                            @Override
                            public void onResponse(NetworkResponse response) {
                                // The body is decoded with the platform default charset.
                                String resultResponse = new String(response.data);
                                try {
                                    JSONObject jsonObject = new JSONObject(resultResponse);
                                    String message = jsonObject.optString("message");
                                    // Only "success" navigates. Any other message shows the
                                    // reply's error; a parse error leaves the dialog open with no
                                    // message.
                                    if(message.equals("success")){
                                        Toast.makeText(HelpTopic.this, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
                                        // This uses the same case-insensitive routing as the
                                        // thumbs-up path, so an unknown customer_type leaves the
                                        // dialog and screen open after the toast.
                                        customer_type = PreferenceConnector.readString(HelpTopic.this,"customer_type","");
                                        if(customer_type.equalsIgnoreCase("General")) {
                                            Intent mainIntent = new Intent(HelpTopic.this, BottomNavigation.class);
                                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(mainIntent);
                                            finish();
                                        }
                                        else if(customer_type.equalsIgnoreCase("Cloud Kitchen")) {
                                            Intent mainIntent = new Intent(HelpTopic.this, MainActivity.class);
                                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(mainIntent);
                                            finish();
                                        }
                                    }else{
                                        // optString gives an empty string when "error" is absent,
                                        // so the alert can appear with no content text.
                                        new SweetAlertDialog(HelpTopic.this)
                                                .setTitleText("Alert!")
                                                .setContentText(jsonObject.optString("error"))
                                                .show();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport and HTTP failures get a generic alert, and the dialog stays
                        // open so Submit can be tapped again.
                        new SweetAlertDialog(HelpTopic.this)
                                .setTitleText("Alert!")
                                .setContentText("Something went wrong, please try again")
                                .show();
                    }
                })

                {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        // order_id and related_to are sent as received from the extras and are
                        // null if the screen was opened without them.
                        params.put("order_id",order_id);
                        params.put("related_to",related_to);
                        params.put("case_detail",help);
                        // user_id comes from the "id" preference, falling back to an empty string
                        // when it is not stored.
                        params.put("user_id",PreferenceConnector.readString(HelpTopic.this,"id",""));
                        return params;
                    }



                };
                // Each valid Submit tap queues a separate request, and nothing disables the button
                // while one is pending.
                VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
            }

        }
    }
}
