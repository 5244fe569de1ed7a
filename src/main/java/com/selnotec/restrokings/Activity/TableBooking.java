/*
 * Screen for reserving a table at a restaurant whose details arrive as intent extras. setUPUI
 * shows the restaurant header, builds a seven-day date strip and a 1 to 30 party-size strip, and
 * pre-fills the contact fields from preferences. Picking a date stores it and posts to
 * get_booking_time, whose reply fills a third strip of time slots; picking a size or a slot only
 * stores the value. Tapping the booking layout validates the contact fields and all three picks,
 * then Book_an_event_Api posts the booking, saves the returned ids and charges, and opens
 * TableBookingOtp with the same extras.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.MemberAdapter;
import com.selnotec.restrokings.Adapter.TableBookingAdapter;
import com.selnotec.restrokings.Adapter.TimeEventAdapter;
import com.selnotec.restrokings.Interface.InterfaceDateEvent;
import com.selnotec.restrokings.Interface.InterfaceNoOfPerson;
import com.selnotec.restrokings.Interface.InterfaceTimeEvent;
import com.selnotec.restrokings.Modeldata.TableBookingModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.LoadingBar;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Acts as its own View.OnClickListener; setUPUI registers it on bookingEventLayout only, so
 * onClick handles just that id.
 */
public class TableBooking extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private RecyclerView recyclerView,recyclerView1,recyclerView2;
    private LinearLayout restImageLayout,eventLayout,restroLayout,bookingEventLayout,discountLayout;
    private ImageView rest_image,ClosedStatus,openedStatus;
    private TextView rest_name,resto_name,rest_address,resto_address,resto_services,rest_services;
    private TextView DayTvv,peopleTv,TimeTv;
    private TextView bookingSubHd,rest_timing,resto_timing,resto_quickBite,rest_quickBite,personalTv,bookingHdTVV,resto_discount;
    /**
     * Restaurant details copied from the launching intent in setUPUI and passed on unchanged to
     * TableBookingOtp after a successful booking; each stays null when its extra is absent.
     */
    private String cuisines,status,servicess,address,r_id,r_name,openTM,closeTM,discount;
    private ActionBar actionBar;
    private String image,food_types,c_name,amt_per_person;
    private LoadingBar loadingBar;
    /**
     * DateEvent, NoOfPerson and timeEvent stay null until the matching strip reports a pick, and
     * onClick refuses to book while any of them is null; USER_MOBILE holds the stored number used
     * to pre-fill the mobile field.
     */
    private String DateEvent,NoOfPerson,timeEvent,USER_MOBILE;
    private ArrayList<TableBookingModelData> tableBookingModelDataList;
    private ArrayList<String> memberArrayList;
    private ArrayList<String> timeArrayList;
    /**
     * Set in onClick from the trimmed text fields just before Book_an_event_Api runs, so the
     * request sends these values rather than the raw field contents.
     */
    private String user_name = "",user_emial="",user_mobile="";
    private EditText userNameEt,userEmailEt,userMobileEt;
    private String USERNAME = "";
    private String USEREmail = "";

    /**
     * Called by TableBookingAdapter with the chosen date; it records the date and, when online,
     * asks the server for that day's slots, so each new date pick rebuilds the time strip once the
     * server answers with success.
     */
    private final InterfaceDateEvent productClickListener = new InterfaceDateEvent() {
        @Override
        public void onClick1(String Event) {
            DateEvent = Event;
            if (NetworkAvailablity.chkStatus(TableBooking.this))
            {
                get_booking_time();
            }else {
                new SweetAlertDialog(TableBooking.this)
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();

            }

        }
    };
    /**
     * Receives the party size picked in MemberAdapter; the string is sent as no_of_members without
     * any conversion.
     */
    private final InterfaceNoOfPerson ClickListener = new InterfaceNoOfPerson() {
        @Override
        public void onClick2(String Event) {
            NoOfPerson = Event;
        }

    };
    /**
     * Receives the slot picked in the strip that get_booking_time builds and keeps it for the
     * booking_time parameter.
     */
    private final InterfaceTimeEvent ClickListener1 = new InterfaceTimeEvent() {
        @Override
        public void onClick2(String Event) {
            timeEvent  = Event;

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_booking);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setupActionBar reads getSupportActionBar, so the toolbar must be installed as the action
        // bar before it runs.
        setSupportActionBar(toolbar);
        setUPUI();
        setupActionBar();
        // The toolbar's up arrow behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
    /**
     * Reads the extras, binds every view, builds the date and party-size strips and shows the
     * restaurant header, all inside one try whose catch is empty, so an exception at any step
     * skips the remaining steps without a message.
     */
    public void setUPUI() {
        try {
            Bundle b = getIntent().getExtras();
            // Without extras the restaurant fields stay null; status and discount are later
            // compared with equals, so the header code expects both extras to be present.
            if (b != null) {

                r_id = b.getString("r_id");
                r_name = b.getString("r_name");
                address = b.getString("address");
                cuisines = b.getString("cuisines");
                status = b.getString("status");
                servicess = b.getString("services");
                image = b.getString("image");
                food_types = b.getString("food_type");
                openTM = b.getString("openTime");
                closeTM = b.getString("closeTime");
                discount = b.getString("discount");
                c_name = b.getString("c_name");
                amt_per_person = b.getString("amt_per_person");

            }

            // loadingBar is created here, so Book_an_event_Api depends on setUPUI having run
            // first.
            loadingBar = new LoadingBar(TableBooking.this);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView1);
            recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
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
            userNameEt = (EditText) findViewById(R.id.userNameEt);
            userEmailEt = (EditText) findViewById(R.id.userEmailEt);
            userMobileEt = (EditText) findViewById(R.id.userMobileEt);
            resto_timing = (TextView) findViewById(R.id.resto_timing);
            rest_timing = (TextView) findViewById(R.id.rest_timing);
            bookingHdTVV = (TextView) findViewById(R.id.bookingHdTVV);
            bookingSubHd = (TextView) findViewById(R.id.bookingSubHd);
            DayTvv = (TextView) findViewById(R.id.DayTvv);
            peopleTv = (TextView) findViewById(R.id.peopleTv);
            TimeTv = (TextView) findViewById(R.id.TimeTv);
            personalTv = (TextView) findViewById(R.id.personalTv);
            resto_quickBite = (TextView) findViewById(R.id.resto_quickBite);
            rest_quickBite = (TextView) findViewById(R.id.rest_quickBite);
            resto_discount = (TextView) findViewById(R.id.resto_discount);
            discountLayout = (LinearLayout) findViewById(R.id.discountLayout);

            // Two Poppins faces from assets: Regular for the restaurant name, Light for the other
            // text and input fields.
            Typeface custom_font_Light = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface custom_font_Regular = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");

            rest_name.setTypeface(custom_font_Regular);
            resto_name.setTypeface(custom_font_Regular);
            resto_address.setTypeface(custom_font_Light);
            rest_address.setTypeface(custom_font_Light);
            resto_services.setTypeface(custom_font_Light);
            rest_services.setTypeface(custom_font_Light);
            resto_timing.setTypeface(custom_font_Light);
            rest_timing.setTypeface(custom_font_Light);
            userNameEt.setTypeface(custom_font_Light);
            userEmailEt.setTypeface(custom_font_Light);
            userMobileEt.setTypeface(custom_font_Light);
            bookingHdTVV.setTypeface(custom_font_Light);
            bookingSubHd.setTypeface(custom_font_Light);
            DayTvv.setTypeface(custom_font_Light);
            peopleTv.setTypeface(custom_font_Light);
            TimeTv.setTypeface(custom_font_Light);
            personalTv.setTypeface(custom_font_Light);
            resto_quickBite.setTypeface(custom_font_Light);
            rest_quickBite.setTypeface(custom_font_Light);
            resto_discount.setTypeface(custom_font_Light);


            // Empty strings are the defaults when nothing is stored; Book_an_event_Api writes name
            // and mobile back under the keys user and USER_MOBILE, so those values pre-fill the
            // next booking.
            USERNAME = PreferenceConnector.readString(TableBooking.this,"user","");
            USEREmail = PreferenceConnector.readString(TableBooking.this,"email","");
            USER_MOBILE = PreferenceConnector.readString(TableBooking.this,"USER_MOBILE","");
            userNameEt.setText(USERNAME);
            userEmailEt.setText(USEREmail);
            userMobileEt.setText(USER_MOBILE);

            // Only the booking layout gets this activity as listener; the strips report picks
            // through their own interfaces instead.
            bookingEventLayout.setOnClickListener(this);


            tableBookingModelDataList=new ArrayList<TableBookingModelData>();
            memberArrayList = new ArrayList<>();

            // df gives the label shown for each day (day, short month name, year, weekday name)
            // and df1 the year-month-day form stored alongside it.
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy EEEE");
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate,convertedDate;

            // Builds seven entries: i = 0 is today and i = 6 is six days later; a fresh calendar
            // each pass keeps the offset from accumulating, and add rolls correctly across month
            // and year ends.
            for (int i = 0; i < 7; i++)
            {
                GregorianCalendar greg = new GregorianCalendar();
                greg.add(Calendar.DATE, i);
                currentDate = df.format(greg.getTime());
                convertedDate = df1.format(greg.getTime());



                TableBookingModelData mod=new TableBookingModelData();
                mod.setName(currentDate);
                mod.setDate(convertedDate);
                tableBookingModelDataList.add(mod);
            }

            // Party sizes as strings from 1 up to 30; the loop stops before 31, giving 30 entries.
            for (int j = 1; j < 31; j++)
            {
                memberArrayList.add(j+"");
            }

            // Each adapter is handed its listener, through which picks flow back into DateEvent
            // and NoOfPerson; only the date listener triggers network work.
            TableBookingAdapter adapter = new TableBookingAdapter(this,tableBookingModelDataList,productClickListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            MemberAdapter adapter1 = new MemberAdapter(this,memberArrayList,ClickListener);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView1.setLayoutManager(layoutManager1);
            recyclerView1.setAdapter(adapter1);
            adapter1.notifyDataSetChanged();

            //setup data on view

            restroLayout.setVisibility(View.VISIBLE);
            // The header and image blocks are made visible before being filled from the extras.
            restImageLayout.setVisibility(View.VISIBLE);

                rest_name.setText(r_name);
                rest_address.setText(address);
                rest_quickBite.setText(cuisines);
                rest_services.setText(servicess);

                resto_discount.setText(discount);
                // An empty discount hides the discount row; any other text, shown exactly as
                // received, makes the row visible.
                if (discount.equals("")){
                    discountLayout.setVisibility(View.GONE);
                }else {
                    discountLayout.setVisibility(View.VISIBLE);
                }


                // Opening and closing times are shown as received, joined by a dash, with no
                // parsing or formatting.
                rest_timing.setText(openTM + "  - " + closeTM);
                Picasso.with(this).load(image).fit().centerCrop().into(rest_image);
                // Only the exact value off counts as closed: the closed badge shows and both the
                // selection area and the booking button are hidden, so onClick cannot be reached;
                // any other status shows the open badge and the booking controls.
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

        }catch (Exception e1){

        }
    }
    /**
     * Posts the restaurant id and chosen date, then fills the time slot list from the reply.
     * A short message is shown if the request fails.
     */
    public void get_booking_time(){

        // No loading bar is shown for this request; the reply arrives on Volley's main-thread
        // callback and its raw bytes are turned into text with the platform default charset before
        // JSON parsing.
        VolleyMultipartRequest multipartRequest1 = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "get_booking_time" ,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String response2 = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(response2);
                            String strMessage = jsonObject.optString("message");
                            String strerror = jsonObject.optString("error");
                            String strerdata = jsonObject.optString("data");
                            // A fresh list is made for every reply, but the strip is replaced only
                            // on success, so an error reply leaves the previous slots on screen.
                            timeArrayList = new ArrayList<String>();
                            if (strMessage.equals("success")) {

                                // time slots are separated by "---"; the last piece is skipped
                                String[] first = strerdata.split("---");
                                // For data A---B---C the loop keeps A and B; an empty data string
                                // splits into one empty piece, so no slots are added; split also
                                // drops trailing empty pieces, so A---B--- yields only A.
                                for (int i=0; i<first.length-1; i++) {
                                    timeArrayList.add(first[i]);

                                }

                                TimeEventAdapter adapter2 = new TimeEventAdapter(TableBooking.this,timeArrayList,ClickListener1);
                                LinearLayoutManager layoutManager2 = new LinearLayoutManager(TableBooking.this, LinearLayoutManager.HORIZONTAL, false);
                                recyclerView2.setLayoutManager(layoutManager2);
                                recyclerView2.setAdapter(adapter2);
                                adapter2.notifyDataSetChanged();

                            }else {
                                    // The server's error text is shown as is; optString makes it
                                    // empty when the reply has no error field.
                                    Toast.makeText(TableBooking.this, strerror, Toast.LENGTH_SHORT).show();
                                }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TableBooking.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {


            // Runs when Volley builds the request body, so it uses the date current at send time;
            // concatenating with an empty string turns a null value into the text null.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("res_id",r_id + "");
                params.put("bdate",DateEvent + "");

                return params;
            }


        };
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest1);
    }
    /**
     * Shows a loading bar and posts the booking. On success it stores the returned ids and charges
     * and moves on, through the member verification, to the menu screen.
     */
    public void Book_an_event_Api(){

        // Dismissed on every path below: success, server error, parse failure and network error.
        loadingBar.show("Please Wait");

        // Name and mobile are saved before the server answers, so they persist even when the
        // booking fails; the email is not saved here.
        PreferenceConnector.writeString(TableBooking.this,"USER_MOBILE",user_mobile);
        PreferenceConnector.writeString(TableBooking.this,"user",user_name);
        VolleyMultipartRequest multipartRequest1 = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "book_a_table",
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String response2 = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(response2);
                            String strMessage = jsonObject.optString("message");
                            String strerror = jsonObject.optString("error");
                            String strbatid = jsonObject.optString("bat_id");
                            String strcharger = jsonObject.optString("extra_charge_name");
                            String strchargers = jsonObject.optString("extra_charge");

                            if (strMessage.equals("success")) {
                                loadingBar.dismiss();
                                // The booking id, the extra charge name and amount, and the
                                // reply's data field under OTPPP are stored in preferences, with
                                // bae_id reset to an empty string.
                                PreferenceConnector.writeString(TableBooking.this,"bat_id",strbatid);
                                PreferenceConnector.writeString(TableBooking.this,"bae_id","");
                                PreferenceConnector.writeString(TableBooking.this,"extra_charge_name",strcharger);
                                PreferenceConnector.writeString(TableBooking.this,"extra_charge",strchargers);
                                PreferenceConnector.writeString(TableBooking.this,"OTPPP",jsonObject.optString("data"));
                                // The member confirms the code sent to the mobile number, then the
                                // menu screen gets the same restaurant extras that this screen
                                // received, so the two keys must stay in step with setUPUI.
                                Intent resto=new Intent(TableBooking.this,TableBookingOtp.class);
                                resto.putExtra("r_id",r_id);
                                resto.putExtra("r_name",r_name);
                                resto.putExtra("address",address);
                                resto.putExtra("cuisines",cuisines);
                                resto.putExtra("status",status);
                                resto.putExtra("services",servicess);
                                resto.putExtra("food_type",food_types);
                                resto.putExtra("image",image);
                                resto.putExtra("openTime",openTM);
                                resto.putExtra("closeTime",closeTM);
                                resto.putExtra("discount",discount);
                                resto.putExtra("c_name",c_name);
                                resto.putExtra("amt_per_person",amt_per_person);
                                resto.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(resto);
                                // finish removes this form from the back stack, so pressing back
                                // on the next screen does not return to it.
                                finish();
                            }else {
                                loadingBar.dismiss();
                                Toast.makeText(TableBooking.this, strerror, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingBar.dismiss();
                            Toast.makeText(TableBooking.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only dismisses the bar; no message is shown and the user stays
                // on the form with the entered values.
                loadingBar.dismiss();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Seven fields are sent; the three picks were checked non-null in onClick and the
                // member fields were set from the trimmed inputs just before this request was
                // queued.
                params.put("res_id",r_id + "");
                params.put("booking_date",DateEvent);
                params.put("no_of_members",NoOfPerson);
                params.put("booking_time",timeEvent);
                params.put("member_name",user_name);
                params.put("member_email",user_emial);
                params.put("member_no",user_mobile);


                return params;
            }


        };
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest1);
    }
    private void setupActionBar() {
        // The status bar colour and light-icon flag are applied only on API 23 and above; older
        // versions keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();

            // White status bar with dark icons
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            // The light status bar flag only has an effect from API 23, hence the guard.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears only the title bit, undoing the earlier setDisplayShowTitleEnabled(true) so the
        // default title does not appear next to the custom view.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        actionBar.setDisplayShowCustomEnabled(true);
        final ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        LayoutInflater li1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout params from lp1 decide its size in the action
        // bar, filling the whole bar.
        View v1 = li1.inflate(R.layout.title_bar_view, null);
        TextView mTitleTextView = (TextView) v1.findViewById(R.id.title_txt);
        // The custom title is fixed text in Regular Poppins, independent of the restaurant shown.
        mTitleTextView.setText("Restro Kings");
        Typeface custom_font_Regular = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        mTitleTextView.setTypeface(custom_font_Regular);

        actionBar.setCustomView(v1, lp1);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id){
            case R.id.bookingEventLayout:
                if (userNameEt.getText().toString().trim().length() == 0){
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this);
                    sweetAlertDialog.setTitleText("Alert!");
                    sweetAlertDialog.setContentText("Please Enter Name!");
                    sweetAlertDialog.show();
                }else if (userMobileEt.getText().toString().trim().length() != 10){

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this);
                    sweetAlertDialog.setTitleText("Alert!");
                    sweetAlertDialog.setContentText("Please enter 10 digit mobile number!");
                    sweetAlertDialog.show();

                }else if (DateEvent == null || NoOfPerson == null || timeEvent == null){

                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this);
                    sweetAlertDialog.setTitleText("Alert!");
                    sweetAlertDialog.setContentText("Please select date, number of persons and time!");
                    sweetAlertDialog.show();

                }else {
                    // When offline nothing is sent and no alert is shown; the date listener, by
                    // contrast, shows a connection alert.
                    if (NetworkAvailablity.chkStatus(TableBooking.this))
                    {
                        // The email is taken as typed and may be empty, since no check above
                        // covers it.
                        user_name = userNameEt.getText().toString().trim();
                        user_mobile = userMobileEt.getText().toString().trim();
                        user_emial = userEmailEt.getText().toString().trim();

                        Book_an_event_Api();

                    }


                }




                break;
        }
    }
}
