/*
 * Books a caterer. The screen shows restaurant details received as intent extras, prefills a
 * contact form from stored preferences, lets the user pick a booking date and posts the booking to
 * the "book_a_caterer" endpoint. Control runs from onCreate through setUPUI, which fills the
 * views. onClick then checks the name, the mobile number and network status, copies the form into
 * fields, and calls Book_an_event_Api, whose getParams reads those fields. On a "success" reply it
 * stores the booking id and extra-charge values in preferences, forwards the same restaurant
 * extras to HomeChefAndCatMenu, and finishes.
 */
package com.selnotec.restrokings.Activity;

import android.app.DatePickerDialog;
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
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.LoadingBar;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class CateringActivity extends AppCompatActivity implements View.OnClickListener {
    private ActionBar actionBar;
    private Toolbar toolbar;
    private TextView rest_address, rest_name, rest_timing, resto_services,rest_services, resto_name,DayTvv,bookingHdTVV,bookingSubHd,rest_foodtype,
            resto_timing, resto_address,personalTv,remarkTv,rest_quickBite,resto_quickBite,resto_discount,dateTvv;
    private EditText userNameEt, userEmailEt, userMobileEt,remarkEt;
    private ImageView ClosedStatus, openedStatus, rest_foodtypeImg, rest_image;
    private LinearLayout eventLayout, restImageLayout, bookingEventLayout,restroLayout;

    /**
     * Filled from the launching intent's extras in setUPUI. After a successful booking they are
     * passed unchanged to HomeChefAndCatMenu under the same keys.
     */
    private String r_id, r_name, address, cuisines, status, servicess, food_types, openTM, closeTM, image, discount,amt_per_person;
    private LoadingBar loadingBar;
    /**
     * A copy of the form taken in onClick just before the request. getParams reads these fields,
     * not the EditTexts, so they must be set before Book_an_event_Api runs.
     */
    private String user_name = "", user_emial = "", user_mobile = "";
    /**
     * Profile values from preferences, used only to prefill the form.
     */
    private String USERNAME = "", USER_MOBILE, USEREmail = "",remark="";
    private Calendar cal;
    /**
     * The booking date sent as booking_date. Setup makes it today in yyyy-MM-dd form. The picker
     * replaces it without zero padding, so monthOfYear 2 and dayOfMonth 5 give "...-3-5".
     */
    private String day;
    private DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catering);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setUPUI();
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setUPUI() {
        // The whole setup runs inside one try with an empty catch. If a needed extra is missing,
        // status.equals throws and setup stops silently, so any views not yet set keep their
        // layout defaults.
        try {

            Bundle getbunbde = getIntent().getExtras();
            // With no extras, every restaurant field stays null.
            if (getbunbde != null) {
                r_id = getbunbde.getString("r_id");
                r_name = getbunbde.getString("r_name");
                address = getbunbde.getString("address");
                cuisines = getbunbde.getString("cuisines");
                status = getbunbde.getString("status");
                servicess = getbunbde.getString("services");
                image = getbunbde.getString("image");
                food_types = getbunbde.getString("food_type");

                openTM = getbunbde.getString("openTime");
                closeTM = getbunbde.getString("closeTime");
                discount = getbunbde.getString("discount");
                amt_per_person = getbunbde.getString("amt_per_person");
            }
            // Created here because Book_an_event_Api shows and dismisses this same instance.
            loadingBar=new LoadingBar(CateringActivity.this);

            rest_name = (TextView) findViewById(R.id.rest_name);
            rest_image = (ImageView) findViewById(R.id.rest_image);
            restroLayout = (LinearLayout) findViewById(R.id.restroLayout);
            resto_name = (TextView) findViewById(R.id.resto_name);
            resto_address = (TextView) findViewById(R.id.resto_address);
            rest_address = (TextView) findViewById(R.id.rest_address);
            rest_foodtypeImg = (ImageView) findViewById(R.id.rest_foodtypeImg);
            resto_services = (TextView) findViewById(R.id.resto_services);
            rest_services = (TextView) findViewById(R.id.rest_services);
            ClosedStatus = (ImageView) findViewById(R.id.ClosedStatus);
            openedStatus = (ImageView) findViewById(R.id.openedStatus);
            restImageLayout = (LinearLayout) findViewById(R.id.restImageLayout);
            rest_foodtype = (TextView) findViewById(R.id.rest_foodtype);
            eventLayout = (LinearLayout) findViewById(R.id.eventLayout);
            bookingEventLayout = (LinearLayout) findViewById(R.id.bookingEventLayout);
            userNameEt = (EditText) findViewById(R.id.userNameEt);
            userEmailEt = (EditText) findViewById(R.id.userEmailEt);
            userMobileEt = (EditText) findViewById(R.id.userMobileEt);
            resto_timing = (TextView) findViewById(R.id.resto_timing);
            rest_timing = (TextView) findViewById(R.id.rest_timing);
            bookingHdTVV = (TextView) findViewById(R.id.bookingHdTVV);
            bookingSubHd = (TextView) findViewById(R.id.bookingSubHd);
            DayTvv = (TextView) findViewById(R.id.DayTvv);
            personalTv = (TextView) findViewById(R.id.personalTv);
            resto_quickBite = (TextView) findViewById(R.id.resto_quickBite);
            rest_quickBite = (TextView) findViewById(R.id.rest_quickBite);
            resto_discount = (TextView) findViewById(R.id.resto_discount);
            dateTvv = (TextView) findViewById(R.id.dateTvv);
            remarkEt = (EditText) findViewById(R.id.remarkEt);
            remarkTv = (TextView) findViewById(R.id.remarkTv);

            // The light face is used for most text and the regular face for the restaurant name
            // views.
            Typeface tf = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface tfBold = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            rest_name.setTypeface(tfBold);
            resto_name.setTypeface(tfBold);
            resto_address.setTypeface(tf);
            rest_address.setTypeface(tf);
            resto_services.setTypeface(tf);
            rest_services.setTypeface(tf);
            rest_foodtype.setTypeface(tf);
            resto_timing.setTypeface(tf);
            rest_timing.setTypeface(tf);
            userNameEt.setTypeface(tf);
            userEmailEt.setTypeface(tf);
            userMobileEt.setTypeface(tf);
            bookingHdTVV.setTypeface(tf);
            bookingSubHd.setTypeface(tf);
            remarkEt.setTypeface(tf);
            DayTvv.setTypeface(tf);
            remarkTv.setTypeface(tf);
            personalTv.setTypeface(tf);
            resto_quickBite.setTypeface(tf);
            rest_quickBite.setTypeface(tf);
            resto_discount.setTypeface(tf);

            // Book_an_event_Api writes "user" and "USER_MOBILE" back, so the next visit is
            // prefilled with the last submitted values. Email is never written back.
            USERNAME = PreferenceConnector.readString(CateringActivity.this, "user", "");
            USEREmail = PreferenceConnector.readString(CateringActivity.this, "email", "");
            USER_MOBILE = PreferenceConnector.readString(CateringActivity.this, "USER_MOBILE", "");
            userNameEt.setText(USERNAME);
            userEmailEt.setText(USEREmail);
            userMobileEt.setText(USER_MOBILE);
            bookingEventLayout.setOnClickListener(this);
            SimpleDateFormat dNow = new SimpleDateFormat("dd-MMM-yyyy EEEE");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

            // Default booking date is today
            for (int i = 0; i < 1; i++) {
                Calendar calendar = new GregorianCalendar();
                calendar.add(Calendar.DAY_OF_MONTH, i);
                // i only takes the value 0, so no days are added and day becomes today's date in
                // yyyy-MM-dd form.
                day = df.format(calendar.getTime());
            }
            dateTvv.setText(day);
            dateTvv.setOnClickListener(this);
            restroLayout.setVisibility(View.VISIBLE);
            restImageLayout.setVisibility(View.VISIBLE);
            rest_name.setText(r_name);
            rest_address.setText(address);
            rest_quickBite.setText(cuisines);
            rest_services.setText(servicess);
            resto_discount.setText(discount);
            // Joins the two extras with two spaces and a dash, so "10:00" and "22:00" show as
            // "10:00  - 22:00".
            rest_timing.setText(openTM + "  - " + closeTM);
            Picasso.with(CateringActivity.this).load(image).fit().centerCrop().into(rest_image);

            // A status of "off" hides the booking area, so this screen offers no way to submit.
            // Any other value, including an empty one, shows it.
            if (status.equals("off")) {
                ClosedStatus.setVisibility(View.VISIBLE);
                openedStatus.setVisibility(View.GONE);
                eventLayout.setVisibility(View.GONE);
                bookingEventLayout.setVisibility(View.GONE);
            } else {
                openedStatus.setVisibility(View.VISIBLE);
                ClosedStatus.setVisibility(View.GONE);
                eventLayout.setVisibility(View.VISIBLE);
                bookingEventLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex) {

        }
    }


    public void showDatePicker() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, hence the +1.
                day = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                dateTvv.setText(day);
            }
        };
        cal = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(CateringActivity.this, date, cal
                .get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        // The minimum date is now, so past days cannot be chosen. The dialog opens on today.
        datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Must run after onClick has copied the form into the fields, because getParams reads them
     * when Volley builds the request body.
     */
    public void Book_an_event_Api() {
        loadingBar.show("Please Wait");
        // The name and mobile are saved before the request is sent, so they persist even if the
        // booking fails.
        PreferenceConnector.writeString(CateringActivity.this, "USER_MOBILE", user_mobile);
        PreferenceConnector.writeString(CateringActivity.this, "user", user_name);
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "book_a_caterer", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {

                // Decodes the body bytes with the platform default charset.
                String resultResponse = new String(response.data);
                try {

                    JSONObject result = new JSONObject(resultResponse);
                    String statsrt = result.optString("message");
                    String errorcode = result.optString("error");
                    String bac_id = result.optString("bac_id");
                    String extra_charge_name = result.optString("extra_charge_name");
                    String extra_charge = result.optString("extra_charge");

                    // Only a "message" of exactly "success" counts as success. Otherwise the
                    // "error" field is shown as a toast, which is empty text when the server
                    // leaves it out.
                    if (statsrt.equals("success")) {
                        loadingBar.dismiss();

                        PreferenceConnector.writeString(CateringActivity.this, "bac_id", bac_id);
                        // Stores this booking's id and clears the two sibling id keys, so only
                        // bac_id holds a value for the next screen.
                        PreferenceConnector.writeString(CateringActivity.this, "bae_id", "");
                        PreferenceConnector.writeString(CateringActivity.this, "bat_id", "");
                        PreferenceConnector.writeString(CateringActivity.this, "extra_charge_name", extra_charge_name);
                        PreferenceConnector.writeString(CateringActivity.this, "extra_charge", extra_charge);

                        Intent roomBooking = new Intent(CateringActivity.this, HomeChefAndCatMenu.class);
                        roomBooking.putExtra("r_id", r_id);
                        roomBooking.putExtra("r_name", r_name);
                        roomBooking.putExtra("address", address);
                        roomBooking.putExtra("cuisines", cuisines);
                        roomBooking.putExtra("status", status);
                        roomBooking.putExtra("services", servicess);
                        roomBooking.putExtra("food_type", food_types);
                        roomBooking.putExtra("image", image);
                        roomBooking.putExtra("openTime", openTM);
                        roomBooking.putExtra("closeTime", closeTM);
                        roomBooking.putExtra("discount", discount);
                        roomBooking.putExtra("amt_per_person", amt_per_person);
                        startActivity(roomBooking);
                        // Finishing removes this screen from the back stack, so going back from
                        // the menu skips it.
                        finish();

                    } else {
                        loadingBar.dismiss();
                        Toast.makeText(CateringActivity.this, errorcode, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // This path covers a non-JSON reply or any other exception in the handler, and
                    // shows a generic message.
                    e.printStackTrace();
                    loadingBar.dismiss();
                    Toast.makeText(CateringActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only hides the loader and shows the user nothing.
                loadingBar.dismiss();
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Prefixing "" makes a null r_id go out as the text "null" rather than fail.
                params.put("res_id", "" + r_id);
                params.put("member_name", user_name);
                // Email and remark are not validated and may be sent empty.
                params.put("member_email", user_emial);
                params.put("member_mobile", user_mobile);
                params.put("booking_date", day + "");
                params.put("booking_remark", remark);
                return params;
            }

        };
        // Uses the app-wide request queue. Volley delivers both callbacks on the main thread, so
        // they can touch views and show toasts directly.
        VolleySingleton.getInstance(CateringActivity.this).addToRequestQueue(volleyMultipartRequest);

    }

    private void setupActionBar() {

        // The light-icon flag takes effect only from API 23, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // Sets a white status bar. The light-status-bar flag on the next line switches the
            // icons to dark so they stay visible on it.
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
        // Clears the title flag enabled a few lines above, so only the custom title view below is
        // shown.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflator = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so its sizing comes from lp, which is passed to setCustomView.
        View v = inflator.inflate(R.layout.title_bar_view, null);
        TextView textView = (TextView) v.findViewById(R.id.title_txt);
        textView.setText("Food Vendor");
        Typeface tfBold = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        textView.setTypeface(tfBold);
        actionBar.setCustomView(v, lp);

    }

    @Override public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View view) {
        // Only the two views given this listener in setUPUI reach here.
        switch (view.getId()) {
            case R.id.bookingEventLayout:
                if (userNameEt.getText().toString().trim().length() == 0) {
                    new SweetAlertDialog(CateringActivity.this).setTitleText("Alert!")
                            .setContentText("Please Enter Name!")
                            .show();
                } else if (userMobileEt.getText().toString().trim().length() != 10) {
                    new SweetAlertDialog(CateringActivity.this).setTitleText("Alert!")
                            .setContentText("Please enter 10 digit mobile number!")
                            .show();
                } else if (NetworkAvailablity.chkStatus(CateringActivity.this)) {
                    user_name = userNameEt.getText().toString().trim();
                    user_mobile = userMobileEt.getText().toString().trim();
                    user_emial = userEmailEt.getText().toString().trim();
                    // The snapshot is taken only after validation passes, so the earlier alerts
                    // leave the previous values untouched.
                    remark = remarkEt.getText().toString().trim();
                    Book_an_event_Api();
                }
                break;
            case R.id.dateTvv:
                showDatePicker();
                break;
        }

    }
}
