/*
 * Loads the food items of one order from the server into a checkable list, then submits the
 * checked items with a room number and reloads the list. onCreate wires the toolbar and calls
 * setUpUi, which registers the submit button and starts get_food_distribution with the order_id
 * taken from the launching intent. The button handler copies the checked rows' ids and quantities
 * into Ord_idArr and qtyArr and stores the room number before submit_food_distribution posts them.
 * On success the room field is cleared and the list is fetched again. A progress indicator is
 * shown when each request starts and hidden on every response, parse-failure and network-error
 * path.
 */
package com.selnotec.restrokings.Activity;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.SelectRoomItemAdapter;
import com.selnotec.restrokings.Modeldata.SelectRoomItemModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.ProgressBarHandler1;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * State shared by the load and submit requests lives in these fields: mAdapter holds the list
 * attached most recently, order_id selects which order is loaded, and the two arrays plus roomNo
 * carry one submission.
 */
public class SelectRoomItem extends AppCompatActivity {

    private ActionBar actionBar;
    private Toolbar toolbar;
    private RecyclerView mRecyclerView;
    /**
     * Typed as the base adapter, but the click handler casts it to SelectRoomItemAdapter to read
     * the rows, so any adapter assigned here must be that class.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<SelectRoomItemModelData> selectRoomItemModelDataList;
    private ProgressBarHandler1 mProgressBarHandler;
    private Bundle bundle;
    /**
     * Defaults to an empty string, which is what the load request sends when the intent carries no
     * extras.
     */
    private String order_id = "";
    private Button btnSelection;
    private EditText roomEt;
    private String roomNo;
    /**
     * Parallel lists: the entry at each index of Ord_idArr pairs with the same index of qtyArr,
     * since both are appended together for one checked row.
     */
    private ArrayList<String> Ord_idArr = new ArrayList<String>();
    private ArrayList<String> qtyArr = new ArrayList<String>();
    private TextView selectItemTv;
    private ImageView cardImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_room_item);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Created before setUpUi, because setUpUi can call get_food_distribution straight away and
        // that shows this indicator.
        mProgressBarHandler = new ProgressBarHandler1(SelectRoomItem.this);
        // setupActionBar configures the bar returned by getSupportActionBar, which is backed by
        // this toolbar only after this call.
        setSupportActionBar(toolbar);
        setupActionBar();
        setUpUi();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    public void setUpUi() {
        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        btnSelection = (Button) findViewById(R.id.btnShow);
        roomEt = (EditText) findViewById(R.id.roomEt);
        selectItemTv = (TextView) findViewById(R.id.selectItemTv);
        cardImage = (ImageView) findViewById(R.id.cardImage);

        Ord_idArr = new ArrayList<>();
        qtyArr = new ArrayList<>();

        btnSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = "";
                // Asks the adapter for its rows; the checked flags and quantities used below come
                // from these models at click time.
                List<SelectRoomItemModelData> stList = ((SelectRoomItemAdapter) mAdapter)
                        .getStudentist();

                // collect only the current selection for this submission
                Ord_idArr.clear();
                qtyArr.clear();

                for (int i = 0; i < stList.size(); i++) {
                    SelectRoomItemModelData singleStudent = stList.get(i);
                    if (singleStudent.isSelected() == true) {

                        data = data + "\n" + singleStudent.getName().toString();
                        // This local shadows the order_id field only inside the loop body, so the
                        // order id used by the load request is not changed.
                        String order_id = singleStudent.getOrd_id();
                        // Whatever quantity the row model holds now; the load sets it to an empty
                        // string, so a row the adapter has not updated submits an empty entry.
                        String qty = singleStudent.getQty();

                        Ord_idArr.add(order_id);
                        qtyArr.add(qty);

                    }


                }

                // The room number is required: whitespace-only input trims to length 0, shows the
                // alert, and no request is sent, though the arrays above have already been
                // refilled.
                if (roomEt.getText().toString().trim().length() == 0) {
                    new SweetAlertDialog(SelectRoomItem.this).setTitleText("Alert!")
                            .setContentText("Please Enter Room Number!")
                            .show();

                } else {
                    if (NetworkAvailablity.chkStatus(SelectRoomItem.this)) {

                        // Stored in a field because the submit request's getParams reads roomNo
                        // rather than the text box.
                        roomNo = roomEt.getText().toString().trim();

                        submit_food_distribution();


                    } else {
                        new SweetAlertDialog(SelectRoomItem.this).setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }

                }
            }
        });


        // Read before the load below, whose getParams sends order_id; without extras the field
        // keeps its empty default.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            order_id = bundle.getString("order_id");

        }

        // The initial load runs only when connected; otherwise only the alert is shown and nothing
        // is fetched.
        if (NetworkAvailablity.chkStatus(SelectRoomItem.this)) {

            get_food_distribution();

        } else {
            new SweetAlertDialog(this).setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }

    }

    /**
     * Posts order_id to get_food_item_for_food_distribution and rebuilds the list from the reply.
     * With message "success" the list, room field, button and label are shown and the card image
     * hidden; any other message hides them and shows the image instead. Each call builds a fresh
     * model list and adapter, so rows checked earlier are discarded.
     */
    public void get_food_distribution() {

        mProgressBarHandler.show();

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "get_food_item_for_food_distribution",
                new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {

                // Decodes the body with the platform default charset before parsing it as JSON.
                String resultResponse = new String(response.data);

                try {

                    JSONObject jsonObject = new JSONObject(resultResponse);

                    String message = jsonObject.optString("message");
                    String error = jsonObject.optString("error");

                    // Replaced on every reply, whatever the message, so rows from an older reply
                    // are never appended to.
                    selectRoomItemModelDataList = new ArrayList<>();

                    if (message.equals("success")) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        btnSelection.setVisibility(View.VISIBLE);
                        roomEt.setVisibility(View.VISIBLE);
                        selectItemTv.setVisibility(View.VISIBLE);
                        cardImage.setVisibility(View.GONE);

                        mProgressBarHandler.hide();

                        final JSONArray jsonArray = jsonObject.optJSONArray("data");

                        // If the array is empty, an adapter over the empty list replaces any
                        // adapter attached by an earlier load.
                        if (jsonArray.length() != 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                // getString throws when a key is missing, which abandons the whole
                                // reply and reaches the catch below with its alert.
                                String ord_id = jsonObject1.getString("ord_id");
                                String food_item = jsonObject1.getString("food_item");
                                String item_code = jsonObject1.getString("item_code");
                                String food_qty = jsonObject1.getString("food_qty");

                                SelectRoomItemModelData selectRoomItemModelData = new SelectRoomItemModelData();

                                selectRoomItemModelData.setOrd_id(ord_id);
                                selectRoomItemModelData.setName(food_item);
                                // The server's food_qty goes into the actual-quantity field, while
                                // qty starts empty and is what the submit request later sends as
                                // distribute_qty.
                                selectRoomItemModelData.setAcual_qty(food_qty);
                                selectRoomItemModelData.setItem_code(item_code);
                                selectRoomItemModelData.setQty("");
                                selectRoomItemModelDataList.add(selectRoomItemModelData);
                            }

                            // Example: a data array of 3 objects yields 3 models, each with qty
                            // set to an empty string, and a new adapter over them replaces any
                            // previous one.
                            mAdapter = new SelectRoomItemAdapter(SelectRoomItem.this, selectRoomItemModelDataList);

                            mLayoutManager = new LinearLayoutManager(SelectRoomItem.this, LinearLayoutManager.VERTICAL, false);
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            mRecyclerView.setHasFixedSize(true);
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        } else {

                            mProgressBarHandler.hide();

                            mAdapter = new SelectRoomItemAdapter(SelectRoomItem.this, selectRoomItemModelDataList);
                            mRecyclerView.setAdapter(mAdapter);

                        }

                    } else {

                        mProgressBarHandler.hide();

                        // Any message other than "success" hides the entry controls so nothing can
                        // be submitted, and shows the card image in their place.
                        mRecyclerView.setVisibility(View.GONE);
                        btnSelection.setVisibility(View.GONE);
                        roomEt.setVisibility(View.GONE);
                        selectItemTv.setVisibility(View.GONE);
                        cardImage.setVisibility(View.VISIBLE);

                    }

                } catch (Exception e) {
                    // Covers JSON parse errors and missing keys; the indicator is hidden here as
                    // well so it does not stay on screen.
                    e.printStackTrace();
                    mProgressBarHandler.hide();
                    new SweetAlertDialog(SelectRoomItem.this).setTitleText("Alert!")
                            .setContentText("Something went wrong, please try again")
                            .show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBarHandler.hide();
                new SweetAlertDialog(SelectRoomItem.this).setTitleText("Alert!")
                        .setContentText("Something went wrong, please try again")
                        .show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                // The only form field of the load request; the server's reply depends on this id
                // alone.
                params.put("order_id", order_id);

                return params;

            }


        };

        // Queued on the shared request queue; the listeners run later on the main thread, after
        // this method has returned.
        VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Posts the current selection to submit_food_distribution. On "success" it clears the room
     * field and reloads the list, which drops every checked state; any other message or a network
     * error only hides the indicator.
     */
    public void submit_food_distribution() {

        mProgressBarHandler.show();

        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "submit_food_distribution",
                new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {

                String resultResponse = new String(response.data);

                try {

                    JSONObject jsonObject = new JSONObject(resultResponse);

                    String message = jsonObject.optString("message");
                    String error = jsonObject.optString("error");

                    selectRoomItemModelDataList = new ArrayList<>();

                    if (message.equals("success")) {

                        mProgressBarHandler.hide();

                        // Cleared so the next submission needs a room number typed again.
                        roomEt.setText("");

                        if (NetworkAvailablity.chkStatus(SelectRoomItem.this)) {

                            // Reloading fetches the order's items again, so the list shows the
                            // server's state after this distribution.
                            get_food_distribution();

                        } else {
                            new SweetAlertDialog(SelectRoomItem.this).setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }

                    } else {

                        mProgressBarHandler.hide();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mProgressBarHandler.hide();
                    new SweetAlertDialog(SelectRoomItem.this).setTitleText("Alert!")
                            .setContentText("Something went wrong, please try again")
                            .show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBarHandler.hide();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                // Each list is sent as its Java string form: ids "12" and "15" become "[12, 15]",
                // and an empty selection sends "[]"; quantities use the same bracketed,
                // comma-and-space format.
                params.put("ord_id", "" + String.valueOf(Ord_idArr));
                params.put("distribute_qty", "" + String.valueOf(qtyArr));
                // roomNo was set by the click handler just before this request was started.
                params.put("room_no", roomNo);

                return params;

            }


        };

        VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Sets a white status bar and a custom title view that uses the bundled font. The white bar
     * is set only from API 23, where the light-status-bar flag takes effect.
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
        // Clears the title display flag set above, leaving only the custom view inflated below as
        // the bar's title.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams layoutParams = new
                ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so its size comes from the layoutParams passed to
        // setCustomView.
        View actionBarLayout = inflater.inflate(R.layout.title_bar_view, null);
        TextView textView = (TextView) actionBarLayout.findViewById(R.id.title_txt);
        textView.setText("Food Hub");

        // Loads the font from assets on every call; createFromAsset throws if the asset file is
        // absent.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        textView.setTypeface(myCustomFont);

        actionBar.setCustomView(actionBarLayout, layoutParams);

    }


}
