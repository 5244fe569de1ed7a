/*
 * Shows cloud kitchen orders fetched from the server for one user, optionally narrowed to a
 * from/to date range, with the total order count and amount above the list. On start the screen
 * loads the signed-in user's history with empty dates. Users whose stored role is "Owner" also get
 * a spinner filled from a managers list request, and picking a manager reloads the history for
 * that manager's id. The fields user_id, Formdate and Todate are shared state: the spinner and
 * date pickers set them, and HistoryApi reads them inside its getParams override rather than
 * copying them at call time. Both requests go through the shared Volley queue and update views
 * only in their response callbacks.
 */
package com.selnotec.restrokings.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.CloudKitchenOrderHistryAdapter;
import com.selnotec.restrokings.Modeldata.ManagersListModelData;
import com.selnotec.restrokings.Modeldata.OrderHistryModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.constants.ProgressBarHandler1;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Handles clicks itself for the two date fields and the search button, all registered in setUpUi.
 */
public class CloudKitchenHistory extends AppCompatActivity implements View.OnClickListener {
    private ProgressBarHandler1 mProgressBarHandler;
    private ActionBar actionBar;
    Toolbar toolbar;
    private TextView histryTv;
    private TextView totalOrderTv,totalAmtTv;
    /**
     * Id whose history HistoryApi requests: the stored "id" preference at start or when the
     * spinner placeholder is chosen, otherwise the picked manager's reg_id.
     */
    private String user_id;
    private TextView guestTv;
    /**
     * Stored role preference; only the exact, case-sensitive value "Owner" shows the manager
     * spinner and requests the managers list.
     */
    private String role;
    private EditText View_FormDate, View_ToDate;
    /**
     * Year, month and day used to open both date pickers; they are reset to today on every tap.
     */
    private int mYear, mMonth, mDay;
    private Button View_search;
    private RecyclerView recycleview;
    /**
     * Replaced on each history response and handed to a newly built adapter.
     */
    private ArrayList<OrderHistryModelData> CloudKitchenHistoryModelDataList;
    /**
     * Holds the spinner entries as id/name pairs in the same order as guestHouseList, with the
     * placeholder at index 0, so one spinner position indexes both lists.
     */
    private ArrayList<ManagersListModelData> managersListModelDataList;
    private ManagersListModelData managersListModelData;
    private ImageView cardImage;
    private ArrayList<String> guestHouseList;
    private LinearLayout orderLayout;
    private Spinner spinner;
    /**
     * Request dates in yyyy-MM-dd form; empty until a picker sets them, and empty strings are sent
     * unchanged in the request.
     */
    private String Formdate = "", Todate = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and toolbar are set before setUpUi because it looks up views and may start
        // requests whose callbacks touch them; the progress handler is created first since
        // HistoryApi shows it at once.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_cloud_kitchen_history);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            mProgressBarHandler = new ProgressBarHandler1(this);
            setUpUi();
            setupActionBar();
            // The toolbar's up arrow behaves like the system back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                 onBackPressed();
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Binds views, applies the Poppins font, wires listeners and starts the first requests. The
     * spinner listener is attached before the spinner has any adapter; guestHouseApi supplies one
     * later.
     */
    public void setUpUi(){
        recycleview= findViewById(R.id.recycleview);
        cardImage= findViewById(R.id.cardImage);
        histryTv= findViewById(R.id.histryTv);
        totalOrderTv= findViewById(R.id.totalOrderTv);
        totalAmtTv= findViewById(R.id.totalAmtTv);
        View_FormDate = findViewById(R.id.View_FormDate);
        View_ToDate = findViewById(R.id.View_ToDate);
        View_search = findViewById(R.id.view_sid);
        orderLayout= findViewById(R.id.orderLayout);
        View_FormDate.setOnClickListener(this);
        View_ToDate.setOnClickListener(this);
        View_search.setOnClickListener(this);
        // Loaded from the app's assets on each call; setupActionBar loads the same font file
        // again.
        Typeface tf = Typeface.createFromAsset(getAssets(),"font/Poppins-Regular.ttf");
        histryTv.setTypeface(tf);
        totalOrderTv.setTypeface(tf);
        totalAmtTv.setTypeface(tf);
        View_FormDate.setTypeface(tf);
        View_ToDate.setTypeface(tf);
        spinner= findViewById(R.id.spinnerTv);
        guestTv= findViewById(R.id.guestTv);
        role= PreferenceConnector.readString(CloudKitchenHistory.this,
                "role", "");
        // An empty or missing role preference reads as "" and hides the spinner; the managers list
        // is requested only when a network is available.
        if (role.equals("Owner")){
            spinner.setVisibility(View.VISIBLE);
            guestTv.setVisibility(View.VISIBLE);
            if(NetworkAvailablity.chkStatus(CloudKitchenHistory.this)){
                guestHouseApi();
            }else {
                new SweetAlertDialog(CloudKitchenHistory.this)
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }
        }else {
            spinner.setVisibility(View.GONE);
            guestTv.setVisibility(View.GONE);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes managersListModelDataList directly, which works because
                // guestHouseApi builds it in step with the adapter's list of names.
                ManagersListModelData managersListModelData=managersListModelDataList.get(position);
                String managerId=managersListModelData.getId();
                String catNam=managersListModelData.getNamee();
                // Index 0 is the "Select" placeholder with an empty id; choosing it loads the
                // signed-in user's own history instead of sending the empty id. A manager whose
                // full_name is itself "Select" takes this branch too. This listener calls
                // HistoryApi without a network check, unlike the other paths.
                if (!catNam.equals("Select")){
                    user_id=managerId;
                    HistoryApi();
                }else {
                    user_id= PreferenceConnector.readString(CloudKitchenHistory.this,
                            "id", "");
                    HistoryApi();
                }

                }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Initial load for the signed-in user with empty dates; without a network user_id is not
        // set here.
        if(NetworkAvailablity.chkStatus(CloudKitchenHistory.this)){
            user_id= PreferenceConnector.readString(CloudKitchenHistory.this,
                    "id", "");
            HistoryApi();
        }else {
            new SweetAlertDialog(CloudKitchenHistory.this)
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }
        if (role.equals("Owner")){
            spinner.setVisibility(View.VISIBLE);
            guestTv.setVisibility(View.VISIBLE);
            if(NetworkAvailablity.chkStatus(CloudKitchenHistory.this)){
                guestHouseApi();
            }else {
                new SweetAlertDialog(CloudKitchenHistory.this)
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }
        }else {
            spinner.setVisibility(View.GONE);
            guestTv.setVisibility(View.GONE);
        }

    }


    /**
     * Shows the progress bar, then queues a POST to get_cloud_kitchen_history with the current
     * user_id and date range. Success with rows fills the list and totals; success with no rows,
     * or any other message, shows cardImage as an empty state and hides the totals and list. Parse
     * failures and network errors only hide the progress bar. Each call builds a new request, so
     * with several in flight the last response to arrive decides what is shown.
     */
    public void HistoryApi()
    {
        mProgressBarHandler.show();
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "get_cloud_kitchen_history", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Decodes the raw body with the platform default charset before parsing it as
                // JSON.
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    // optString returns "" for a missing key, so a body without "message" falls to
                    // the empty-state branch rather than throwing.
                    String message = jsonObject.optString("message");
                    jsonObject.optString("error");
                    String imgurl = jsonObject.optString("img_url");
                    String totalamt = jsonObject.optString("total_amt");
                    String totalorder = jsonObject.optString("total_order");
                    // The field is replaced on every response, before the message is checked; on a
                    // non-success the RecyclerView is hidden rather than emptied.
                    CloudKitchenHistoryModelDataList = new ArrayList<>();
                    if (message.equals("success")) {
                        mProgressBarHandler.hide();
                        recycleview.setVisibility(View.VISIBLE);
                        cardImage.setVisibility(View.GONE);
                        orderLayout.setVisibility(View.VISIBLE);
                        // Totals come from the top level of the response, not summed from the
                        // rows, and are shown as returned, e.g. total_order "3" gives "Total Order
                        // :3".
                        totalOrderTv.setText("Total Order :"+totalorder);
                        totalAmtTv.setText("Total Amount :"+ totalamt);
                        // Rows are read with getString, so a row missing any one of these keys
                        // throws; the whole response then goes to the catch and no adapter is
                        // built from it, though the totals above are already set.
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                String order_id = jsonObject1.getString("order_id");
                                String food_item = jsonObject1.getString("food_item");
                                String food_qty = jsonObject1.getString("food_qty");
                                String food_price = jsonObject1.getString("food_price");
                                String date = jsonObject1.getString("date");
                                String time = jsonObject1.getString("time");
                                String total_price = jsonObject1.getString("total_price");
                                String restaurant_name = jsonObject1.getString("restaurant_name");
                                String restaurant_address = jsonObject1.getString("restaurant_address");
                                String status = jsonObject1.getString("status");
                                String logo = jsonObject1.getString("logo");
                                String payable_amount = jsonObject1.getString("payable_amount");
                                String payment_mode = jsonObject1.getString("payment_mode");
                                String delivery_charge= jsonObject1.getString("delivery_charge");
                                String packaging_charge= jsonObject1.getString("packaging_charge");
                                String gst_tax= jsonObject1.getString("gst_tax");
                                String discount= jsonObject1.getString("discount");
                                String delivery_area= jsonObject1.getString("delivery_area");
                                String promo_code= jsonObject1.getString("promo_code");
                                String order_type= jsonObject1.getString("order_type");
                                String no_of_persons= jsonObject1.getString("no_of_persons");
                                String extra_charge_name= jsonObject1.getString("extra_charge_name");
                                String extra_charge= jsonObject1.getString("extra_charge");
                                String no_of_members= jsonObject1.getString("no_of_members");
                                // The logo is a path joined to the response's img_url by plain
                                // concatenation with no separator added, e.g. "uploads/" + "a.png"
                                // gives "uploads/a.png".
                                String images = imgurl + logo;
                                // Date and time are merged with a single space into one display
                                // string; the model receives only this joined value, through
                                // setTime.
                                String orderTime = date + " " + time;
                                OrderHistryModelData orderHistryModelData = new OrderHistryModelData();
                                orderHistryModelData.setOrd_id(order_id);
                                orderHistryModelData.setFood_item(food_item);
                                orderHistryModelData.setFood_qty(food_qty);
                                orderHistryModelData.setFood_price(food_price);
                                orderHistryModelData.setTime(orderTime);
                                orderHistryModelData.setTotal_price(total_price);
                                orderHistryModelData.setRes_name(restaurant_name);
                                orderHistryModelData.setRes_address(restaurant_address);
                                orderHistryModelData.setStatus(status);
                                orderHistryModelData.setRes_images(images);
                                orderHistryModelData.setPayable_amount(payable_amount);
                                orderHistryModelData.setDelivery_charge(delivery_charge);
                                orderHistryModelData.setGst_tax(gst_tax);
                                orderHistryModelData.setDiscount(discount);
                                orderHistryModelData.setAddress(delivery_area);
                                orderHistryModelData.setPacking(packaging_charge);
                                orderHistryModelData.setPromo_code(promo_code);
                                orderHistryModelData.setOrder_type(order_type);
                                orderHistryModelData.setPayment_mode(payment_mode);
                                orderHistryModelData.setNo_of_persons(no_of_persons);
                                orderHistryModelData.setExtra_charge_name(extra_charge_name);
                                orderHistryModelData.setExtra_charge(extra_charge);
                                orderHistryModelData.setNo_of_members(no_of_members);
                                CloudKitchenHistoryModelDataList.add(orderHistryModelData);
                            }
                            // A new adapter and layout manager are installed on each successful
                            // load instead of updating an existing adapter.
                            CloudKitchenOrderHistryAdapter reliefFundAdapter = new CloudKitchenOrderHistryAdapter(CloudKitchenHistory.this, CloudKitchenHistoryModelDataList);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(CloudKitchenHistory.this, LinearLayoutManager.VERTICAL, false);
                            recycleview.setLayoutManager(layoutManager);
                            recycleview.setItemAnimator(new DefaultItemAnimator());
                            recycleview.setAdapter(reliefFundAdapter);
                            reliefFundAdapter.notifyDataSetChanged();
                        }else {
                            mProgressBarHandler.hide();
                            cardImage.setVisibility(View.VISIBLE);
                            orderLayout.setVisibility(View.GONE);
                            recycleview.setVisibility(View.GONE);
                        }
                    } else {
                        mProgressBarHandler.hide();
                        cardImage.setVisibility(View.VISIBLE);
                        orderLayout.setVisibility(View.GONE);
                        recycleview.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mProgressBarHandler.hide();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors show a generic retry alert; the list and totals stay as
                // they were.
                mProgressBarHandler.hide();
                new SweetAlertDialog(CloudKitchenHistory.this)
                        .setTitleText("Alert!")
                        .setContentText("Something went wrong, please try again")
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", user_id + "");
                params.put("from_date", Formdate + "");
                params.put("to_date", Todate + "");
                return params;
            }
        };
        VolleySingleton.getInstance(CloudKitchenHistory.this).addToRequestQueue(multipartRequest);
    }

    /**
     * Requests the managers list for the signed-in user and rebuilds the spinner. On success the
     * spinner gets the "Select" placeholder first, followed by one entry per returned manager in
     * response order. A non-success message hides the spinner, while a network error or a body
     * that fails to parse leaves it as it was.
     */
    public void guestHouseApi() {
        VolleyMultipartRequest getAppSettingsRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "get_managers_list", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String message = jsonObject.optString("message");
                    jsonObject.optString("error");
                    guestHouseList = new ArrayList<>();
                    managersListModelDataList = new ArrayList<>();
                    // A local object, separate from the field of the same name, used as the
                    // placeholder with an empty id at index 0 of both lists.
                    ManagersListModelData managersListModelData = new ManagersListModelData();
                    managersListModelData.setId("");
                    managersListModelData.setNamee("Select");
                    managersListModelDataList.add(managersListModelData);
                    guestHouseList.add("Select");
                    if (message.equals("success")) {
                        spinner.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // An empty data array still installs an adapter holding only the
                        // placeholder.
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                // optString yields "" for missing keys, so a manager without
                                // reg_id or full_name is still added, keeping both lists the same
                                // length.
                                String reg_id = jsonObject1.optString("reg_id");
                                String full_name = jsonObject1.optString("full_name");
                                managersListModelData = new ManagersListModelData();
                                managersListModelData.setId(reg_id);
                                managersListModelData.setNamee(full_name);
                                guestHouseList.add(full_name);
                                managersListModelDataList.add(managersListModelData);
                            }
                        }
                        ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<String>(CloudKitchenHistory.this, android.R.layout.simple_spinner_item, guestHouseList);
                        dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        // Installing a new adapter may make the spinner report a selection, which
                        // runs the listener set in setUpUi and reloads the history.
                        spinner.setAdapter(dataAdapter5);
                    } else {
                        spinner.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                // Always the signed-in user's stored id rather than user_id, so the list does not
                // change with the spinner choice.
                hashMap.put("user_id", PreferenceConnector.readString(CloudKitchenHistory.this, "id", ""));
                return hashMap;
            }
        };
        VolleySingleton.getInstance(CloudKitchenHistory.this).addToRequestQueue(getAppSettingsRequest);
    }



    /**
     * Sets a white status bar from API 23 and replaces the action bar title with a custom
     * centred view.
     */
    private void setupActionBar() {
        //initializing our activity title bar
        //from API 23: white status bar with dark icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        //custom title view for the action bar
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears only the title flag, undoing setDisplayShowTitleEnabled(true) above, so the
        // inflated custom view is the only title shown.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent; its size comes from the MATCH_PARENT layout params passed
        // to setCustomView.
        View customView = inflater.inflate(R.layout.title_bar_view, null);
        TextView title = (TextView) customView.findViewById(R.id.title_txt);
        title.setText("Food Hub");
        Typeface tfht1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        title.setTypeface(tfht1);
        actionBar.setCustomView(customView, layoutParams);
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default behaviour, which finishes this activity; the toolbar's up
        // arrow also routes here.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_sid:
                if(NetworkAvailablity.chkStatus(CloudKitchenHistory.this)){
                    HistoryApi();
                }else {
                    new SweetAlertDialog(CloudKitchenHistory.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;
            case R.id.View_FormDate:
                // The picker opens at today's date each time, not at the value already in the
                // field.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(CloudKitchenHistory.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // DatePicker months are zero-based, so one is added; single digits
                                // are left-padded, e.g. monthOfYear 2 and dayOfMonth 5 give "03"
                                // and "05", shown as "05-03-" followed by the year.
                                int month = monthOfYear + 1;
                                String Emonth = month + "";
                                String Eday = dayOfMonth + "";
                                if (month<10){
                                    Emonth = "0"+month;
                                }
                                if (dayOfMonth<10){
                                    Eday = "0"+dayOfMonth;
                                }
                                // shown as dd-MM-yyyy, sent as yyyy-MM-dd
                                View_FormDate.setText(Eday + "-" + (Emonth) + "-" + year);
                                Formdate = year + "-" + (Emonth) + "-" + Eday;
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
                break;
            case R.id.View_ToDate:
                final Calendar c1 = Calendar.getInstance();
                mYear = c1.get(Calendar.YEAR);
                mMonth = c1.get(Calendar.MONTH);
                mDay = c1.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog1 = new DatePickerDialog(CloudKitchenHistory.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                View_ToDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                int month = monthOfYear + 1;
                                String Emonth = month + "";
                                String Eday = dayOfMonth + "";
                                if (month<10){
                                    Emonth = "0"+month;
                                }
                                if (dayOfMonth<10){
                                    Eday = "0"+dayOfMonth;
                                }
                                // Same padding and formats as the from-date picker; this padded
                                // text replaces the unpadded text set at the start of the
                                // callback.
                                View_ToDate.setText(Eday + "-" + (Emonth) + "-" + year);
                                // Nothing compares this with Formdate, so a to-date earlier than
                                // the from-date is sent unchanged.
                                Todate = year + "-" + (Emonth) + "-" + Eday;
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog1.show();
                break;
        }
    }
}
