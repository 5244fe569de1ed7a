/*
 * Lists the signed-in user's food distribution orders and lets staff mark one as delivered to its
 * room. onCreate sets up the toolbar and progress handler, then setUpUi calls
 * get_food_distribution, which posts the stored user id and turns each element of the response's
 * data array into a row for FoodDistributionAdapter. A row tap comes back through
 * ClickListener.onClick2, which saves the room and order into shared fields and asks for
 * confirmation. food_delivered_to_room posts those fields and, on success, reloads the list.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.FoodDistributionAdapter;
import com.selnotec.restrokings.Interface.InterfaceFoodDistribution;
import com.selnotec.restrokings.Modeldata.FoodDistributionModelData;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class FoodDistribution extends AppCompatActivity {
    Toolbar toolbar;
    private RecyclerView recycleview;
    private ProgressBarHandler1 mProgressBarHandler;
    private ImageView cardImage;
    private TextView histryTv;
    /**
     * Replaced with a new empty list on every response before parsing, so rows never pile up
     * across reloads.
     */
    private ArrayList<FoodDistributionModelData> foodDistributionModelDataList;
    private ActionBar actionBar;
    /**
     * Room number and order id of the row last chosen in ClickListener. food_delivered_to_room
     * reads them when its request body is built, so they hold whichever row was tapped most
     * recently.
     */
    String roomNo1,OrderId1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_distribution);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Created before setUpUi, because setUpUi may start get_food_distribution at once and that
        // method shows this handler first.
        mProgressBarHandler = new ProgressBarHandler1(this);
        setUpUi();
        // Runs after setSupportActionBar so that getSupportActionBar returns the toolbar-backed
        // bar configured there.
        setupActionBar();
        // The up arrow set in setupActionBar acts like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
               onBackPressed();
            }
        });
    }

    /**
     * Binds the list and header views, then loads data only when NetworkAvailablity reports a
     * connection. Offline, an alert is shown and no request is made.
     */
    public void setUpUi()
    {
        recycleview = (RecyclerView)findViewById(R.id.recycleview);
        cardImage = (ImageView)findViewById(R.id.cardImage);
        histryTv = (TextView)findViewById(R.id.histryTv);
        Typeface typeface2 = Typeface.createFromAsset(getAssets(),"font/Poppins-Regular.ttf");
        histryTv.setTypeface(typeface2);
        if (NetworkAvailablity.chkStatus(this))
        {
            get_food_distribution();
        }
        else
            {
            new SweetAlertDialog(FoodDistribution.this)
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }
    }

    /**
     * Posts the user id and rebuilds the list from the reply. Every outcome hides the progress bar
     * shown at the start: success with rows, success with an empty array, a non-success message,
     * an exception while parsing, and a network error each call hide. A new adapter is attached
     * only when rows arrive; otherwise the RecyclerView keeps whatever adapter it already had.
     */
    public void get_food_distribution() {
        mProgressBarHandler.show();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "get_food_distribution",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");
                            foodDistributionModelDataList = new ArrayList<>();
                            // Only the exact message "success" counts as a result; any other
                            // value, including a missing message key, just hides the progress bar.
                            if (message.equals("success"))
                            {
                                {
                                    mProgressBarHandler.hide();
                                    // If data is absent or not an array, optJSONArray returns null
                                    // and the length call below throws, which lands in the catch
                                    // block.
                                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                                    if (jsonArray.length() != 0)
                                    {
                                        mProgressBarHandler.hide();
                                        for(int i = 0;i < jsonArray.length();i++)
                                        {
                                            JSONObject object = jsonArray.optJSONObject(i);
                                            // getString throws if any of these keys is missing, so
                                            // one incomplete element abandons the whole parse and
                                            // no rows are bound for this response.
                                            String ord_id = object.getString("order_id");
                                            String room_no = object.getString("room_no");
                                            String food_item = object.getString("food_item");
                                            String distribute_qty = object.getString("distribute_qty");
                                            String total_price = object.getString("food_price");
                                            String order_amt = object.getString("total_price");
                                            String discount = object.getString("discount");
                                            String delivery_charge = object.getString("delivery_charge");
                                            String packaging_charge = object.getString("packaging_charge");
                                            String gst_tax = object.getString("gst_tax");
                                            String payable_amount = object.getString("payable_amount");
                                            String status = object.getString("status");
                                            FoodDistributionModelData foodDistributionModelData = new FoodDistributionModelData();
                                            foodDistributionModelData.setOrd_id(ord_id);
                                            foodDistributionModelData.setRoom_no(room_no);
                                            foodDistributionModelData.setFood_item(food_item);
                                            foodDistributionModelData.setDistribute_qty(distribute_qty);
                                            // The names cross here: setTotal_price receives the
                                            // server's total_price (held in order_amt), and
                                            // setFood_price1 receives its food_price (held in the
                                            // local total_price).
                                            foodDistributionModelData.setTotal_price(order_amt);
                                            foodDistributionModelData.setFood_price1(total_price);
                                            foodDistributionModelData.setPayable_amount(payable_amount);
                                            foodDistributionModelData.setDelivery_charge(delivery_charge);
                                            foodDistributionModelData.setGst_tax(gst_tax);
                                            foodDistributionModelData.setDiscount(discount);
                                            foodDistributionModelData.setPacking(packaging_charge);
                                            foodDistributionModelData.setStatus(status);
                                            foodDistributionModelDataList.add(foodDistributionModelData);
                                        }
                                        // ClickListener is handed to the adapter; its onClick2
                                        // takes a room number and an order id.
                                        FoodDistributionAdapter adapter = new FoodDistributionAdapter(FoodDistribution.this,foodDistributionModelDataList,ClickListener);
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(FoodDistribution.this, LinearLayoutManager.VERTICAL, false);
                                        recycleview.setLayoutManager(layoutManager);
                                        recycleview.setItemAnimator(new DefaultItemAnimator());
                                        // A new adapter and layout manager are installed on every
                                        // load that returns rows, replacing the previous ones
                                        // rather than updating them in place.
                                        recycleview.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                    }
                                    else
                                        {
                                            // Success with an empty data array rebinds nothing, so
                                            // the RecyclerView keeps its previous adapter.
                                            mProgressBarHandler.hide();
                                        }

                                }
                            }
                            else
                                {
                                    mProgressBarHandler.hide();
                                }
                        } catch (Exception e) {
                            // Reached on malformed JSON, a missing field or a missing data array.
                            // The progress bar is hidden and the list is left as it was.
                            e.printStackTrace();
                            mProgressBarHandler.hide();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server errors only dismiss the progress bar; the user sees no
                        // message.
                        mProgressBarHandler.hide();
                    }
                }) {
            // Supplies the single form field. The id is read from preferences under "id", with an
            // empty default when nothing is stored.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", PreferenceConnector.readString(FoodDistribution.this, "id", ""));
                return params;
            }
        };
        // Returns as soon as the request is queued; the listeners above run later, when the reply
        // arrives.
        VolleySingleton.getInstance(FoodDistribution.this).addToRequestQueue(volleyMultipartRequest);
    }
    private void setupActionBar() {
        // The light-status-bar flag, which draws dark icons over the white bar, exists only from
        // API 23 (M), hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears DISPLAY_SHOW_TITLE, undoing setDisplayShowTitleEnabled above, so only the custom
        // view's text shows as the title.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        // The title view is inflated with a null parent, so these MATCH_PARENT params are passed
        // to setCustomView to make it span the bar.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.title_bar_view, null);
        TextView title = (TextView) v.findViewById(R.id.title_txt);
        title.setText("Restro Kings");
        Typeface typeface = Typeface.createFromAsset(getAssets(),"font/Poppins-Regular.ttf");
        title.setTypeface(typeface);
        actionBar.setCustomView(v, layoutParams);
    }

    /**
     * Built when the activity is constructed, so it exists before get_food_distribution creates
     * the first adapter.
     */
    private final InterfaceFoodDistribution ClickListener = new InterfaceFoodDistribution() {
        @Override
        public void onClick2(String roomno, String orderid)
        {
            // Stored in fields rather than passed along, because food_delivered_to_room reads them
            // later from getParams. Tapping another row before that request is built replaces
            // them.
            roomNo1 = roomno;
            OrderId1 = orderid;
            android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(FoodDistribution.this);
            alert.setMessage("Delivered to food item in room");
            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Connectivity is checked when Yes is pressed, not when the dialog opens.
                    if (NetworkAvailablity.chkStatus(FoodDistribution.this))
                    {
                        food_delivered_to_room();
                    }
                    else
                        {
                            new SweetAlertDialog(FoodDistribution.this)
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }

                }
            });
            // A null listener means No only closes the dialog.
            alert.setNegativeButton("No", null);
            alert.show();
        }
    };

    /**
     * Posts the chosen order and room without showing a progress bar. On "success" it reloads the
     * list. Any other message or a parse exception produces nothing visible, and a network error
     * shows an alert.
     */
    public void food_delivered_to_room() {
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "food_delivered_to_room",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(resultResponse);
                            String message = jsonObject.optString("message");
                            String error = jsonObject.optString("error");

                            if (message.equals("success"))
                            {
                                // reload the list so the delivered order shows its new status
                                if (NetworkAvailablity.chkStatus(FoodDistribution.this))
                                {
                                    get_food_distribution();
                                }
                                else
                                    {
                                        new SweetAlertDialog(FoodDistribution.this)
                                                .setTitleText("Alert!")
                                                .setContentText("Please check your internet connection")
                                                .show();
                                    }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        new SweetAlertDialog(FoodDistribution.this)
                                .setTitleText("Alert!")
                                .setContentText("Something went wrong, please try again")
                                .show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Both values come from the most recent onClick2.
                params.put("order_id", OrderId1);
                params.put("room_no", roomNo1);
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
    }
}
