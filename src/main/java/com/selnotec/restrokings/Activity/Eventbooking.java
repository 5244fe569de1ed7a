/*
 * Shows a restaurant handed over in the launching intent's extras and lets the user book an event
 * there. onCreate sets up the toolbar, then setUPUI binds the views and builds 101 selectable
 * dates. setUPUI also starts the theme-type request, whose success handler in turn starts the
 * event-type request, and it pre-fills the contact fields from preferences. A click on the booking
 * layout runs a fixed chain of checks and then posts book_an_event. On success the reply's ids go
 * into preferences and the restaurant menu screen opens with the same extras, replacing this one.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Modeldata.EventBookingModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.LoadingBar;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.constants.ProgressBarHandler1;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Acts as its own click listener; only bookingEventLayout is registered, which is why onClick
 * tests for that id alone.
 */
public class Eventbooking extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private ImageView rest_image, ClosedStatus, openedStatus;
    private TextView rest_name, rest_address, resto_name, resto_address, resto_timing, rest_timing, rest_services, resto_services, rest_quickBite, resto_quickBite;
    private LinearLayout eventLayout, restImageLayout, restroLayout, bookingEventLayout, discountLayout;
    private TextView bookBtn, detailTv, numberofpersonTv, eventDateTv, eventBookingTv, eventypeTv, userNameTV, userEmailTv, userMobileTv, remarkTv, themeTypeTV;
    private EditText numberofpersonEt, userNameEt, userEmailEt, userMobileEt, remarkEt;
    private ActionBar actionBar;
    private Spinner eventDate, eventype, themeType;
    private TextView resto_discount;
    /**
     * Rebuilt on every event-type reply; it backs the adapter of the event spinner.
     */
    private List<String> eventTypeArrayList;
    private ArrayList<String> themeTypeArrayList;
    /**
     * An empty string means nothing is chosen, and onClick refuses to book while either is empty.
     * They only get a value when a spinner reports a selection from a server-filled list.
     */
    private  String eventypes = "", themeTypes = "";
    /**
     * Kept parallel to the label list built in setUPUI: index i in both is the same day, so the
     * date listener can turn a spinner position into its yyyy-MM-dd value.
     */
    private ArrayList<EventBookingModelData> eventBookingModelDataList;
    private String eventBookingDate = "";
    /**
     * Copied from the intent extras in setUPUI and handed on unchanged, under the same keys, to
     * the menu screen after a successful booking.
     */
    private String r_id, r_name, address, cuisines, status, servicess, image, food_types,
            openTM, closeTM, discount, c_name, amt_per_person;
    /**
     * Filled from the form in onClick just before Book_an_event_Api runs; its getParams reads them
     * when the request body is built.
     */
    private String user_name = "", user_mobile = "", user_emial = "", noOfPerson = "", remark = "";
    private LoadingBar loadingBar;
    private ProgressBarHandler1 mProgressBarHandler;
    private String USERNAME = "", USEREmail = "";
    private String USER_MOBILE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventbooking);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mProgressBarHandler = new ProgressBarHandler1(this);
        loadingBar = new LoadingBar(Eventbooking.this);
        // Must come before setupActionBar, which reads getSupportActionBar() and would get no
        // action bar otherwise.
        setSupportActionBar(toolbar);
        setUPUI();
        setupActionBar();
        // The toolbar's arrow behaves exactly like the system Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Binds views, fills the date spinner, wires the three spinners, starts loading the theme and
     * event lists, pre-fills the contact fields and shows the restaurant header. Its visible state
     * depends on the restaurant status extra.
     */
    public void setUPUI() {

        // The catch at the end is empty, so a throw at any step quietly skips every step after it,
        // including the open/closed visibility switch at the bottom; keep this in mind when
        // reordering.
        try {
            Bundle bundle = getIntent().getExtras();
            // Without extras every restaurant field stays null, and the later equals calls on
            // discount and status throw into the catch below.
            if (bundle != null) {
                r_id = bundle.getString("r_id");
                r_name = bundle.getString("r_name");
                address = bundle.getString("address");
                cuisines = bundle.getString("cuisines");
                status = bundle.getString("status");
                servicess = bundle.getString("services");
                image = bundle.getString("image");
                food_types = bundle.getString("food_type");
                openTM = bundle.getString("openTime");
                closeTM = bundle.getString("closeTime");
                discount = bundle.getString("discount");
                c_name = bundle.getString("c_name");
                amt_per_person = bundle.getString("amt_per_person");
            }
            eventDate = (Spinner) findViewById(R.id.eventDate);
            eventype = (Spinner) findViewById(R.id.eventype);
            themeType = (Spinner) findViewById(R.id.themeType);
            numberofpersonEt = (EditText) findViewById(R.id.numberofpersonEt);
            userNameEt = (EditText) findViewById(R.id.userNameEt);
            userEmailEt = (EditText) findViewById(R.id.userEmailEt);
            userMobileEt = (EditText) findViewById(R.id.userMobileEt);
            remarkEt = (EditText) findViewById(R.id.remarkEt);
            bookBtn = (TextView) findViewById(R.id.bookBtn);
            rest_name = (TextView) findViewById(R.id.rest_name);
            rest_image = (ImageView) findViewById(R.id.rest_image);
            restroLayout = (LinearLayout) findViewById(R.id.restroLayout);
            resto_name = (TextView) findViewById(R.id.resto_name);
            resto_address = (TextView) findViewById(R.id.resto_address);
            rest_address = (TextView) findViewById(R.id.rest_address);
            resto_services = (TextView) findViewById(R.id.resto_services);
            rest_services = (TextView) findViewById(R.id.rest_services);
            ClosedStatus = (ImageView) findViewById(R.id.ClosedStatus);
            openedStatus = (ImageView) findViewById(R.id.openedStatus);
            restImageLayout = (LinearLayout) findViewById(R.id.restImageLayout);
            eventLayout = (LinearLayout) findViewById(R.id.eventLayout);
            bookingEventLayout = (LinearLayout) findViewById(R.id.bookingEventLayout);
            resto_timing = (TextView) findViewById(R.id.resto_timing);
            rest_timing = (TextView) findViewById(R.id.rest_timing);

            detailTv = (TextView) findViewById(R.id.detailTv);
            numberofpersonTv = (TextView) findViewById(R.id.numberofpersonTv);
            themeTypeTV = (TextView) findViewById(R.id.themeTypeTV);
            eventDateTv = (TextView) findViewById(R.id.eventDateTv);
            eventBookingTv = (TextView) findViewById(R.id.eventBookingTv);
            eventypeTv = (TextView) findViewById(R.id.eventypeTv);
            userNameTV = (TextView) findViewById(R.id.userNameTV);
            userEmailTv = (TextView) findViewById(R.id.userEmailTv);
            userMobileTv = (TextView) findViewById(R.id.userMobileTv);

            remarkTv = (TextView) findViewById(R.id.remarkTv);
            resto_quickBite = (TextView) findViewById(R.id.resto_quickBite);
            rest_quickBite = (TextView) findViewById(R.id.rest_quickBite);
            resto_discount = (TextView) findViewById(R.id.resto_discount);
            discountLayout = (LinearLayout) findViewById(R.id.discountLayout);

            // This layout is the booking button in effect; it is hidden further down when the
            // restaurant is closed, so no booking can start then.
            bookingEventLayout.setOnClickListener(this);


            // The Light face is used for body and form text, the Regular face for the restaurant
            // name fields; both are loaded from the app's assets under font/.
            Typeface font1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface font = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            rest_name.setTypeface(font);
            resto_name.setTypeface(font);
            resto_address.setTypeface(font1);
            rest_address.setTypeface(font1);
            resto_services.setTypeface(font1);
            rest_services.setTypeface(font1);
            rest_timing.setTypeface(font1);
            resto_timing.setTypeface(font1);
            bookBtn.setTypeface(font1);
            numberofpersonEt.setTypeface(font1);
            userNameEt.setTypeface(font1);
            userEmailEt.setTypeface(font1);
            userMobileEt.setTypeface(font1);
            remarkEt.setTypeface(font1);
            detailTv.setTypeface(font1);
            numberofpersonTv.setTypeface(font1);
            themeTypeTV.setTypeface(font1);
            eventDateTv.setTypeface(font1);
            eventBookingTv.setTypeface(font1);
            eventypeTv.setTypeface(font1);
            userNameTV.setTypeface(font1);
            userEmailTv.setTypeface(font1);
            userMobileTv.setTypeface(font1);
            remarkTv.setTypeface(font1);
            resto_quickBite.setTypeface(font1);
            rest_quickBite.setTypeface(font1);
            resto_discount.setTypeface(font1);
            List<String> dateList = new ArrayList<String>();
            eventBookingModelDataList = new ArrayList<>();
            // One format makes the display label (day, short month name, year, weekday name); the
            // other makes the machine value later sent as event_booking_date.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy EEEE");
            SimpleDateFormat date_formatter = new SimpleDateFormat("yyyy-MM-dd");

            // 101 passes cover today (i = 0) through 100 days ahead. For example, i = 7 gives the
            // same weekday one week from now.
            for (int i = 0; i < 101; i++) {
                // A fresh calendar each pass starts at the current moment, so add(DATE, i) is an
                // offset from today rather than a running total.
                Calendar calendar = new GregorianCalendar();
                calendar.add(Calendar.DATE, i);
                String output_date_string = formatter.format(calendar.getTime());
                String curentdate = date_formatter.format(calendar.getTime());

                EventBookingModelData hmModel = new EventBookingModelData();
                hmModel.setName(output_date_string);
                hmModel.setDate(curentdate);
                eventBookingModelDataList.add(hmModel);
                dateList.add(output_date_string);
            }
            // The spinner shows only the labels; the matching date value is looked up by position
            // in eventBookingModelDataList.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dateList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            eventDate.setAdapter(adapter);

            eventDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View arg1, int position, long arg3) {
                    EventBookingModelData hmModel = eventBookingModelDataList.get(position);
                    // The first date, today, is selected when the adapter is attached, so
                    // eventBookingDate holds today unless the user picks another day.
                    eventBookingDate = hmModel.getDate();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // eventypes takes the displayed event name. It stays empty until EventTypeApi attaches
            // an adapter, because before that there is nothing to select.
            eventype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    eventypes = parent.getSelectedItem().toString();


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Same pattern for the theme: themeTypes is set only once ThemesTypeApi has filled
            // this spinner.
            themeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                   @Override
                                                   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                       themeTypes = parent.getSelectedItem().toString();
                                                   }

                                                   @Override
                                                   public void onNothingSelected(AdapterView<?> parent) {

                                                   }
                                               }
            );
            // Only the theme request starts here; the event-type request is started from its
            // success handler. When offline, neither list loads, so a booking attempt stops at the
            // event-type check.
            if (NetworkAvailablity.chkStatus(Eventbooking.this)) {
                ThemesTypeApi();
            } else {
                new SweetAlertDialog(Eventbooking.this)
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();

            }
            // Pre-fill from preferences. Book_an_event_Api writes the name and mobile back, so the
            // next visit shows the last submitted values; email is only read here, never saved by
            // this screen.
            USERNAME = PreferenceConnector.readString(Eventbooking.this, "user", "");
            USEREmail = PreferenceConnector.readString(Eventbooking.this, "email", "");
            USER_MOBILE = PreferenceConnector.readString(Eventbooking.this, "USER_MOBILE", "");

            userNameEt.setText(USERNAME);
            userEmailEt.setText(USEREmail);
            userMobileEt.setText(USER_MOBILE);

            restroLayout.setVisibility(View.VISIBLE);
            restImageLayout.setVisibility(View.VISIBLE);
            rest_name.setText(r_name);
            rest_address.setText(address);
            rest_quickBite.setText(cuisines);
            rest_services.setText(servicess);
            resto_discount.setText(discount);
            // An empty discount hides the whole discount row instead of showing a blank label.
            if (discount.equals("")) {
                discountLayout.setVisibility(View.GONE);
            } else {
                discountLayout.setVisibility(View.VISIBLE);
            }
            // Two spaces and a dash join the times, for example "10:00" and "22:00" become "10:00
            // - 22:00".
            rest_timing.setText(openTM + "  - " + closeTM);
            // fit() with centerCrop() scales the image to the view's measured size and crops the
            // overflow.
            Picasso.with(Eventbooking.this).load(image).fit().centerCrop().into(rest_image);
            // A status of exactly "off" shows the closed badge and hides both the event form and
            // the booking layout. Any other value, including an empty one, shows them.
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
        } catch (Exception e) {

        }
    }

    /**
     * Posts res_id to event_type and, on a "success" reply with a non-empty data array, fills the
     * event spinner with each entry's event_name in server order. It is called only from
     * ThemesTypeApi's success path.
     */
    public void EventTypeApi() {
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "event_type",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body bytes are decoded with the platform default charset.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            eventTypeArrayList = new ArrayList<>();
                            // The "message" key carries the status. optString returns "" when the
                            // key is absent, so such a reply takes the failure branch and toasts
                            // the "error" text, which may itself be empty.
                            String status = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (status.equals("success")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                // An empty array leaves the spinner without an adapter, so
                                // eventypes stays empty and booking is blocked. A missing "data"
                                // key throws inside the try and is only logged.
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.optJSONObject(i);
                                        // fails the whole list if an entry has no id
                                        obj.getString("et_id");
                                        String event_name = obj.getString("event_name");
                                        eventTypeArrayList.add(event_name);
                                    }

                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(Eventbooking.this, android.R.layout.simple_spinner_item, eventTypeArrayList);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    // Attaching the adapter leads the spinner to report its first
                                    // item as selected, which sets eventypes without any user
                                    // action.
                                    eventype.setAdapter(adapter);


                                }

                            } else {
                                Toast.makeText(Eventbooking.this, error, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure only shows a toast; the spinner keeps whatever
                        // it had.
                        Toast.makeText(Eventbooking.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("res_id", r_id + "");
                return params;
            }

        };
        //adding the request to volley
        VolleySingleton.getInstance(Eventbooking.this).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Posts res_id to theme_type and, on a "success" reply with entries, fills the theme spinner
     * with each theme_name. It then starts EventTypeApi, so the two lists always load in that
     * order.
     */
    public void ThemesTypeApi() {
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "theme_type",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            // A new list per reply, so a repeated call never appends to old names.
                            themeTypeArrayList = new ArrayList<>();
                            String status = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            if (status.equals("success")) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.optJSONObject(i);
                                        // fails the whole list if an entry has no id
                                        obj.getString("tt_id");
                                        String theme_name = obj.getString("theme_name");
                                        themeTypeArrayList.add(theme_name);
                                    }

                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(Eventbooking.this, android.R.layout.simple_spinner_item, themeTypeArrayList);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    // As with the event spinner, attaching the adapter selects the
                                    // first theme and sets themeTypes.
                                    themeType.setAdapter(adapter);

                                    // Reached only when themes arrived and were non-empty. An
                                    // empty or failed theme reply therefore also leaves the event
                                    // spinner empty, which blocks booking at the event-type check.
                                    EventTypeApi();
                                }

                            } else {
                                Toast.makeText(Eventbooking.this, error, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Eventbooking.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("res_id", r_id + "");
                return params;
            }

        };
        //adding the request to volley
        VolleySingleton.getInstance(Eventbooking.this).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Styles the status bar and replaces the action bar's default title with a custom view reading
     * "Restro Kings".
     */
    private void setupActionBar() {
        // The status bar calls are guarded to API 23 and later, where the light-icon flag takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A white status bar with the light-status-bar flag makes the system icons draw dark,
            // so they stay readable.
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
        // Clears the title flag so only the custom view shows the name, not the default title as
        // well.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        // MATCH_PARENT in both directions lets the custom title view span the whole bar.
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.title_bar_view, null);
        TextView title_txt = (TextView) v.findViewById(R.id.title_txt);
        title_txt.setText("Restro Kings");
        title_txt.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(v, lp);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Checks run in a fixed order, and the first failure shows its alert and stops. The order is
     * name, mobile length, number of persons, event type, theme type. Email and remark are never
     * checked, so they may be empty.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bookingEventLayout) {

            if (userNameEt.getText().toString().trim().length() == 0) {
                new SweetAlertDialog(Eventbooking.this)
                        .setTitleText("Alert!")
                        .setContentText("Please Enter Name!")
                        .show();

            } else if (userMobileEt.getText().toString().trim().length() != 10) {
                // Only the length is checked here: exactly 10 characters after trimming the ends,
                // so an inner space counts toward the 10.
                new SweetAlertDialog(Eventbooking.this)
                        .setTitleText("Alert!")
                        .setContentText("Please enter 10 digit mobile number!")
                        .show();

            } else if (numberofpersonEt.getText().toString().trim().length() == 0) {
                // Any non-empty text passes; the value goes to the server exactly as typed.
                new SweetAlertDialog(Eventbooking.this)
                        .setTitleText("Alert!")
                        .setContentText("Plz Enter No of  Persons!")
                        .show();
            } else if (eventypes.equals("")) {
                // Empty when the event list never loaded, or when the chained event-type request
                // has not finished yet.
                new SweetAlertDialog(Eventbooking.this)
                        .setTitleText("Alert!")
                        .setContentText("Plz select event Type")
                        .show();
            } else if (themeTypes.equals("")) {
                new SweetAlertDialog(Eventbooking.this)
                        .setTitleText("Alert!")
                        .setContentText("Plz select Theme Type")
                        .show();
            }
            else {
                // When offline, the click is dropped with no message. The form is read only after
                // all checks pass, so the fields sent always match what was validated.
                if (NetworkAvailablity.chkStatus(Eventbooking.this)) {
                    user_name = userNameEt.getText().toString().trim();
                    user_mobile = userMobileEt.getText().toString().trim();
                    user_emial = userEmailEt.getText().toString().trim();
                    noOfPerson = numberofpersonEt.getText().toString().trim();
                    remark = remarkEt.getText().toString().trim();
                    Book_an_event_Api();
                }
            }
        }
    }

    /**
     * Shows a loading bar, remembers the contact details and posts the booking. On success it
     * stores the returned ids and charges and moves to the menu screen. The loading bar is
     * dismissed on every outcome path.
     */
    public void Book_an_event_Api() {
        loadingBar.show("Please Wait");
        // Written before the request is sent, so the name and mobile are remembered even when the
        // booking fails.
        PreferenceConnector.writeString(Eventbooking.this, "USER_MOBILE", user_mobile);
        PreferenceConnector.writeString(Eventbooking.this, "user", user_name);
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "book_an_event",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {

                            JSONObject jsonObject = new JSONObject(resultResponse);
                            // This local status holds the reply message and hides the activity's
                            // status field. That is why the extra below uses
                            // Eventbooking.this.status to pass on the restaurant's open state.
                            String status = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            // Missing keys become empty strings through optString and are stored
                            // as such on success.
                            String bae_id = jsonObject.optString("bae_id");
                            String extra_charge_name = jsonObject.optString("extra_charge_name");
                            String extra_charge = jsonObject.optString("extra_charge");
                            if (status.equals("success")) {
                                loadingBar.dismiss();
                                PreferenceConnector.writeString(Eventbooking.this,
                                        "bae_id", bae_id);
                                // bat_id is overwritten with an empty string every time a new
                                // bae_id is stored.
                                PreferenceConnector.writeString(Eventbooking.this,
                                        "bat_id", "");
                                PreferenceConnector.writeString(Eventbooking.this,
                                        "extra_charge_name", extra_charge_name);
                                PreferenceConnector.writeString(Eventbooking.this,
                                        "extra_charge", extra_charge);
                                // The extras use the same keys setUPUI reads, so the menu screen
                                // gets the restaurant exactly as this screen received it.
                                Intent intent = new Intent(Eventbooking.this, RestuarantMenuItemss.class);
                                intent.putExtra("r_id", r_id);
                                intent.putExtra("r_name", r_name);
                                intent.putExtra("address", address);
                                intent.putExtra("cuisines", cuisines);
                                intent.putExtra("status", Eventbooking.this.status);
                                intent.putExtra("services", servicess);
                                intent.putExtra("food_type", food_types);
                                intent.putExtra("image", image);
                                intent.putExtra("openTime", openTM);
                                intent.putExtra("closeTime", closeTM);
                                intent.putExtra("discount", discount);
                                intent.putExtra("c_name", c_name);
                                intent.putExtra("amt_per_person", amt_per_person);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                // Closing this screen keeps Back on the menu screen from returning
                                // to the completed form.
                                finish();
                            } else {
                                loadingBar.dismiss();
                                // The server's error text is shown in a warning dialog whose ok
                                // button just dismisses it; the form stays filled for another try.
                                new SweetAlertDialog(Eventbooking.this, SweetAlertDialog.WARNING_TYPE)
                                        .setContentText(error)
                                        .setConfirmText("ok")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        }).show();
                            }
                        } catch (Exception E) {
                            // A reply that is not valid JSON lands here: it is logged, the loading
                            // bar is dismissed and a generic toast is shown.
                            E.printStackTrace();
                            loadingBar.dismiss();
                            Toast.makeText(Eventbooking.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP error only hides the loading bar; no message is shown.
                        loadingBar.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("res_id", r_id + "");
                params.put("event_booking_date", eventBookingDate);
                params.put("event_type", eventypes);
                params.put("theme_type", themeTypes);
                params.put("no_of_persons", noOfPerson);
                params.put("event_member_name", user_name);
                params.put("event_member_email", user_emial);
                params.put("event_member_no", user_mobile);
                params.put("event_remark", remark);
                return params;
            }
        };
        //adding the request to volley
        VolleySingleton.getInstance(Eventbooking.this).addToRequestQueue(volleyMultipartRequest);
    }
}
