/*
 * Shows the signed-in user's wallet screen: two balances, two transaction lists, and buttons that
 * open money screens. onCreate builds the toolbar and then calls setUpUi. setUpUi binds the views,
 * starts a Volley request for the transaction history, and starts an AsyncTask that polls the
 * balances. The Volley callback fills two RecyclerViews that stay hidden until the user taps one
 * of the statement labels, and onClick switches which one is visible. Cart and address extras from
 * the launching intent are kept in fields so the add-money and send-money screens can receive them
 * again.
 */
package com.selnotec.restrokings.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.SupercashTransitionHistory;
import com.selnotec.restrokings.Adapter.WalletTransitionHistory;
import com.selnotec.restrokings.Modeldata.SuperCashTransitionHistoryMOdelData;
import com.selnotec.restrokings.Modeldata.WalletTransitionHistoryMOdelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Servercommunication.WebServiceHandler;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class WalletHome extends AppCompatActivity implements View.OnClickListener {

    private ActionBar actionBar;
    private Toolbar toolbar;
    private LinearLayout addMoney, sendMoney, payMoney;
    /**
     * Balance labels and the two statement tabs; the two tab labels also act as the toggle buttons
     * handled in onClick.
     */
    private TextView available_balance, supercash_balance, wallet_statement, supercash_statement,sendmoneyTv,addMoneyTv2,available_balanceTv,supercash_balanceTv;

    /**
     * histrylistview holds the wallet history and histrylistview1 the supercash history; both
     * start GONE and only one is shown at a time.
     */
    private RecyclerView histrylistview,histrylistview1;
    /**
     * Last balance strings parsed by the polling task, kept as received and shown with an "Rs."
     * prefix.
     */
    private String current_balance, super_cash;
    private ArrayList<WalletTransitionHistoryMOdelData> walletTransitionHistoryMOdelDataList;
    /**
     * Holds only the first polling task started in setUpUi; later polls are created inside
     * onPostExecute and are not stored here.
     */
    private  AsyncTask<Void, String, String> mTask;
    private  ArrayList<SuperCashTransitionHistoryMOdelData>SuperCashTransitionHistoryMOdelDataList;
    /**
     * Cart data copied from the incoming intent and passed unchanged to the next screens; these
     * stay null if setUpUi fails before reaching the intent block.
     */
    private  ArrayList<String> cartItemArraylist,subTotalArray,itemCodeArray,itemQTYArray;
    /**
     * Delivery details read from the incoming intent extras as strings, null when the extra is
     * absent.
     */
    private  String address,compAddress,nearByAddress,delivery_charge,discount;

    public WalletHome() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restro_wallet);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must run before setupActionBar, because that method reads
        // getSupportActionBar and would get null otherwise.
        setSupportActionBar(toolbar);
        setupActionBar();
        setUpUi();
        //backbtnClick
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Binds views, registers listeners, applies the font, starts the network loads and copies the
     * intent extras, in that order. Everything sits in one try block with an empty catch, so an
     * exception stops the remaining steps without any message, while steps already done stay in
     * effect.
     */
    public void setUpUi() {

        try {
            addMoney = (LinearLayout) findViewById(R.id.addMoney);
            sendMoney = (LinearLayout) findViewById(R.id.sendMoney);
            payMoney = (LinearLayout) findViewById(R.id.payMoney);
            available_balance = (TextView) findViewById(R.id.available_balance);
            histrylistview = (RecyclerView)findViewById(R.id.histrylistview);
            histrylistview1 = (RecyclerView)findViewById(R.id.histrylistview1);
            supercash_balance = (TextView) findViewById(R.id.supercash_balance);
            wallet_statement = (TextView) findViewById(R.id.wallet_statement);
            supercash_statement = (TextView) findViewById(R.id.supercash_statement);
            sendmoneyTv = (TextView)findViewById(R.id.sendmoneyTv);
            addMoneyTv2 = (TextView)findViewById(R.id.addmoneyTv2);
            available_balanceTv = (TextView)findViewById(R.id.available_balanceTv);
            supercash_balanceTv = (TextView)findViewById(R.id.supercash_balanceTv);




            // The activity itself is the click listener, so each view registered here must have a
            // case in onClick to do anything.
            addMoney.setOnClickListener(this);
            sendMoney.setOnClickListener(this);
            payMoney.setOnClickListener(this);
            wallet_statement.setOnClickListener(this);
            supercash_statement.setOnClickListener(this);
            // Both lists start hidden, so nothing appears until a statement tab is tapped, even
            // after the data has loaded.
            histrylistview.setVisibility(View.GONE);
            histrylistview1.setVisibility(View.GONE);

            // The typeface is loaded from the app's assets each time; if the font file is missing,
            // createFromAsset throws and the catch skips every later step, including the network
            // calls.
            Typeface tf = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            available_balance.setTypeface(tf);
            supercash_balance.setTypeface(tf);
            supercash_statement.setTypeface(tf);
            wallet_statement.setTypeface(tf);
            sendmoneyTv.setTypeface(tf);
            addMoneyTv2.setTypeface(tf);
            available_balanceTv.setTypeface(tf);
            supercash_balanceTv.setTypeface(tf);

            // Both loads need the network, so they start only when the connectivity check passes;
            // otherwise an alert is shown and neither the history nor the balances are fetched.
            if (NetworkAvailablity.chkStatus(this))
            {
                // The Volley request is queued and returns at once, so the balance task starts
                // straight after it and the two run side by side.
                wallet_transactionApi();
                // The first balance poll; each run schedules the next from its onPostExecute.
                mTask = new Availabel_balance_wallet().execute();
            }
            else
                {
                new SweetAlertDialog(this)
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
            }

            Intent intent = getIntent();
            if (intent != null) {

                // The lists are created here, but each is replaced by whatever
                // getStringArrayListExtra returns, which is null when that key is absent.
                cartItemArraylist = new ArrayList<String>();
                subTotalArray = new ArrayList<String>();
                itemCodeArray = new ArrayList<String>();
                itemQTYArray = new ArrayList<String>();

                //Get the value from previous activity intent
                cartItemArraylist = intent.getStringArrayListExtra("cartItemArray");
                // getExtras() returns null when the intent carries no extras, and the
                // NullPointerException then lands in the empty catch, leaving the remaining fields
                // unset.
                address = getIntent().getExtras().getString("address");
                discount = getIntent().getExtras().getString("discount");
                address = getIntent().getExtras().getString("address");
                delivery_charge = getIntent().getExtras().getString("delivery_charge");
                subTotalArray = intent.getStringArrayListExtra("subTotalArray");
                itemCodeArray = intent.getStringArrayListExtra("itemCodeArray");
                itemQTYArray = intent.getStringArrayListExtra("itemQTYArray");

                compAddress =getIntent().getExtras().getString("compAddress");
                nearByAddress =getIntent().getExtras().getString("nearByAddress");

            }



        }
        catch (Exception exp)
        {

        }
    }

    /**
     * Sets the status bar and replaces the plain action bar title with an inflated custom view, so
     * the title can use the Poppins font.
     */
    private void setupActionBar() {

        // The white bar is set only from API 23, where the flag below can darken its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        actionBar = getSupportActionBar();
        // These flags show the up arrow; its click is handled by the toolbar navigation listener
        // set in onCreate, which calls onBackPressed.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // hide the default title, the custom view shows it instead
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);

        // MATCH_PARENT in both directions lets the custom title view fill the whole action bar
        // area.
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        View customNav = LayoutInflater.from(this).inflate(R.layout.title_bar_view,null);
        final TextView title = (TextView) customNav.findViewById(R.id.title_txt);
        title.setText("Restro Kings");
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        title.setTypeface(tf);
        actionBar.setCustomView(customNav,lp);


    }


    /**
     * Posts reg_id and filter "All" to the wallet_transaction_tmp endpoint and builds both history
     * lists from one JSON reply. The reply must have message "success" and the arrays
     * "wallet_data" and "supercash_data"; the wallet array is handled first.
     */
    public  void wallet_transactionApi() {

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "wallet_transaction_tmp",

                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Volley delivers this callback on the main thread, so the RecyclerViews
                        // can be changed directly. The bytes are decoded with the platform default
                        // charset.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject obj = new JSONObject(resultResponse);


                            String message = obj.optString("message");
                            String error = obj.optString("error");
                            // Both lists are created anew for each reply, so a repeat request
                            // replaces the rows rather than adding to them.
                            walletTransitionHistoryMOdelDataList= new ArrayList<>();
                            SuperCashTransitionHistoryMOdelDataList = new ArrayList<>();

                            // Any other message shows the server's "error" text in a toast, and
                            // both lists stay empty and hidden.
                            if (message.equals("success"))
                            {

                                JSONArray wallet_data = obj.optJSONArray("wallet_data");

                                // optJSONArray returns null when the key is missing, and calling
                                // length() on it throws into the outer catch; an empty array skips
                                // the adapter, so the list keeps any earlier adapter or none.
                                if (wallet_data.length() != 0)
                                {
                                    for (int i = 0; i < wallet_data.length(); i++) {
                                        String transaction_id, wallet_id, coupon_id, user_id,  order_id, sender_or_receiver, transaction_type, transaction_nature, transaction_mode,
                                                amount, tracking_id, cashback_ref_id, id, transaction_date, title,transaction_status;




                                        JSONObject takeObject = wallet_data.optJSONObject(i);
                                        // Each key is read with getString, which throws
                                        // JSONException when a key is missing. That exception goes
                                        // to the outer catch, so one incomplete row ends the whole
                                        // reply, and the supercash block after it is never
                                        // reached.
                                        id =  takeObject.getString("wallet_trans_id");
                                        transaction_id =  takeObject.getString("transaction_id");
                                        wallet_id =  takeObject.getString("wallet_id");
                                        coupon_id =  takeObject.getString("coupon_id");
                                        user_id =  takeObject.getString("user_id");
                                        order_id =  takeObject.getString("order_id");
                                        sender_or_receiver =  takeObject.getString("sender_or_receiver");

                                        transaction_type =  takeObject.getString("transaction_type");
                                        transaction_nature=  takeObject.getString("transaction_nature");
                                        transaction_mode =  takeObject.getString("transaction_mode");
                                        amount =  takeObject.getString("amount");
                                        transaction_date =  takeObject.getString("transaction_date");
                                        tracking_id =  takeObject.getString("tracking_id");
                                        transaction_status =  takeObject.getString("transaction_status");
                                        cashback_ref_id =  takeObject.getString("cashback_ref_id");





                                        // A row without "title" reaches this catch, and the return
                                        // leaves onResponse. Rows added before it stay in the
                                        // list, but no adapter is ever attached for it or for
                                        // supercash.
                                        try {
                                            title = takeObject.getString("title");
                                            // Each row becomes one model object in the array's
                                            // order; for example, three JSON rows give three list
                                            // items in the same sequence.
                                            WalletTransitionHistoryMOdelData apartment = new WalletTransitionHistoryMOdelData();
                                            apartment.setWalletTransitionHistory(title);
                                            apartment.setTransaction_id(transaction_id);
                                            apartment.setWallet_id(wallet_id);
                                            apartment.setCoupon_id(coupon_id);
                                            apartment.setUser_id(user_id);
                                            apartment.setOrder_id(order_id);
                                            apartment.setSender_or_receiver(sender_or_receiver);
                                            apartment.setTransaction_type(transaction_type);
                                            apartment.setTransaction_nature(transaction_nature);
                                            apartment.setTransaction_mode(transaction_mode);
                                            apartment.setAmount(amount);
                                            apartment.setTransaction_date(transaction_date);
                                            apartment.setTracking_id(tracking_id);
                                            apartment.setTransaction_status(transaction_status);
                                            apartment.setCashback_ref_id(cashback_ref_id);



                                            walletTransitionHistoryMOdelDataList.add(apartment);


                                        } catch (Exception exp) {
                                            exp.printStackTrace();
                                            return;
                                        }

                                    }


                                    // The adapter is attached only after the loop ends, so the
                                    // list appears all at once when the wallet tab is tapped.
                                    histrylistview.setHasFixedSize(true);
                                    WalletTransitionHistory orderHistoryListAdapter = new WalletTransitionHistory(WalletHome.this, walletTransitionHistoryMOdelDataList);
                                    // A vertical layout manager that is not reversed shows the
                                    // first JSON row at the top.
                                    RecyclerView.LayoutManager applicationLayoutManager = new LinearLayoutManager(WalletHome.this, LinearLayout.VERTICAL, false);
                                    histrylistview.setLayoutManager(applicationLayoutManager);
                                    histrylistview.setItemAnimator(new DefaultItemAnimator());
                                    histrylistview.setAdapter(orderHistoryListAdapter);
                                    orderHistoryListAdapter.notifyDataSetChanged();

                                }

                                // Parsed with the same field layout as wallet_data, but into
                                // SuperCash model objects and a separate adapter; it runs only if
                                // the wallet block finished without returning or throwing.
                                JSONArray supercash_data = obj.optJSONArray("supercash_data");

                                if (supercash_data.length() != 0)
                                {
                                    for (int i = 0; i < supercash_data.length(); i++) {
                                        String transaction_id, wallet_id, coupon_id, user_id,  order_id, sender_or_receiver, transaction_type, transaction_nature, transaction_mode,
                                                amount, tracking_id, cashback_ref_id, id, transaction_date, title,transaction_status;




                                        // As above, each key here must be present, or getString
                                        // throws and the outer catch ends the handling.
                                        JSONObject takeObject = supercash_data.optJSONObject(i);
                                        id =  takeObject.getString("wallet_trans_id");
                                        transaction_id =  takeObject.getString("transaction_id");
                                        wallet_id =  takeObject.getString("wallet_id");
                                        coupon_id =  takeObject.getString("coupon_id");
                                        user_id =  takeObject.getString("user_id");
                                        order_id =  takeObject.getString("order_id");
                                        sender_or_receiver =  takeObject.getString("sender_or_receiver");

                                        transaction_type =  takeObject.getString("transaction_type");
                                        transaction_nature=  takeObject.getString("transaction_nature");
                                        transaction_mode =  takeObject.getString("transaction_mode");
                                        amount =  takeObject.getString("amount");
                                        transaction_date =  takeObject.getString("transaction_date");
                                        tracking_id =  takeObject.getString("tracking_id");
                                        transaction_status =  takeObject.getString("transaction_status");
                                        cashback_ref_id =  takeObject.getString("cashback_ref_id");





                                        // A missing title here returns from onResponse with the
                                        // supercash list filled only up to that row and not
                                        // attached.
                                        try {
                                            title = takeObject.getString("title");
                                            SuperCashTransitionHistoryMOdelData apartment = new SuperCashTransitionHistoryMOdelData();
                                            apartment.setWalletTransitionHistory(title);
                                            apartment.setTransaction_id(transaction_id);
                                            apartment.setWallet_id(wallet_id);
                                            apartment.setCoupon_id(coupon_id);
                                            apartment.setUser_id(user_id);
                                            apartment.setOrder_id(order_id);
                                            apartment.setSender_or_receiver(sender_or_receiver);
                                            apartment.setTransaction_type(transaction_type);
                                            apartment.setTransaction_nature(transaction_nature);
                                            apartment.setTransaction_mode(transaction_mode);
                                            apartment.setAmount(amount);
                                            apartment.setTransaction_date(transaction_date);
                                            apartment.setTracking_id(tracking_id);
                                            apartment.setTransaction_status(transaction_status);
                                            apartment.setCashback_ref_id(cashback_ref_id);



                                            SuperCashTransitionHistoryMOdelDataList.add(apartment);


                                        } catch (Exception exp) {
                                            exp.printStackTrace();
                                            return;
                                        }

                                    }


                                    // Filled the same way as the wallet list but shown in
                                    // histrylistview1, which becomes visible through the supercash
                                    // tab.
                                    histrylistview1.setHasFixedSize(true);
                                    SupercashTransitionHistory orderHistoryListAdapter = new SupercashTransitionHistory(WalletHome.this, SuperCashTransitionHistoryMOdelDataList);
                                    RecyclerView.LayoutManager applicationLayoutManager = new LinearLayoutManager(WalletHome.this, LinearLayout.VERTICAL, false);
                                    histrylistview1.setLayoutManager(applicationLayoutManager);
                                    histrylistview1.setItemAnimator(new DefaultItemAnimator());
                                    histrylistview1.setAdapter(orderHistoryListAdapter);
                                    orderHistoryListAdapter.notifyDataSetChanged();

                                }
                            }
                            else {
                                // optString gives an empty string when "error" is absent, so the
                                // toast may show no text.
                                Toast.makeText(WalletHome.this, error, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {


            @Override
            protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // reg_id is the user id stored in preferences under "id"; when it has not been
                // saved, an empty string is sent.
                params.put("reg_id", PreferenceConnector.readString(WalletHome.this, "id", ""));
                // The history request always asks for every transaction type; no other filter
                // value is used in this activity.
                params.put("filter", "All");
                return params;
            }


        };

        // Requests go through the shared queue, so the callback can still arrive after the
        // activity has closed, since nothing here cancels it.
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);


    }

    @Override
    public void onClick(View view) {
        // The two statement cases work as tabs: one list becomes VISIBLE and the other GONE, and
        // the tapped label gets the highlight colour while the other turns black.
        switch (view.getId()) {
            case R.id.wallet_statement:
                // Making the list visible before the reply arrives shows an empty area, which
                // fills in once the adapter is attached.
                histrylistview.setVisibility(View.VISIBLE);
                histrylistview1.setVisibility(View.GONE);
                wallet_statement.setTextColor(Color.parseColor("#d60311"));
                supercash_statement.setTextColor(Color.parseColor("#000000"));

                break;
            case R.id.supercash_statement:
                histrylistview1.setVisibility(View.VISIBLE);
                histrylistview.setVisibility(View.GONE);
                wallet_statement.setTextColor(Color.parseColor("#000000"));
                supercash_statement.setTextColor(Color.parseColor("#d60311"));
                break;

            case R.id.addMoney:
                // Passes the cart and address fields read in setUpUi, including compAddress and
                // nearByAddress; fields that were never read are passed as null.
                Intent intent = new Intent(WalletHome.this, Add_Wallet_Money.class);

                intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                intent.putExtra("address", address);
                intent.putExtra("compAddress", compAddress);

                intent.putExtra("nearByAddress",nearByAddress);

                intent.putExtra("delivery_charge", delivery_charge);
                intent.putExtra("discount", discount);
                intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);


                startActivity(intent);

                break;
            case R.id.sendMoney:

                // Passes the same cart and charge fields as add-money but leaves out compAddress
                // and nearByAddress.
                Intent intent1 = new Intent(WalletHome.this, SendMoney.class);
                intent1.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                intent1.putExtra("address", address);
                intent1.putExtra("delivery_charge", delivery_charge);
                intent1.putExtra("discount", discount);
                intent1.putStringArrayListExtra("subTotalArray", subTotalArray);
                intent1.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                intent1.putStringArrayListExtra("itemQTYArray", itemQTYArray);


                startActivity(intent1);

                break;
            case R.id.payMoney:
                break;

        }
    }



    @Override
    public void onDestroy() {
        // Only the first polling task is cancelled here; later polls stop because of the
        // isDestroyed check in the scheduled Runnable.
        if (mTask != null) {
            mTask.cancel(true); //cancel the task
        }
        super.onDestroy();
    }

    /*
    AsyncTask for wallet api*/
    public class Availabel_balance_wallet extends AsyncTask<Void, String, String> {
        /**
         * Form fields for the balance request, built on the main thread in onPreExecute and read
         * on the worker thread in doInBackground.
         */
        private ArrayList<NameValuePair> params;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            params = new ArrayList<NameValuePair>();
            // Sends the same stored user id as the history request, with an empty string when none
            // is saved.
            params.add(new BasicNameValuePair("reg_id", PreferenceConnector.readString(WalletHome.this, "id", "")));

        }

        @Override
        protected String doInBackground(Void... arg0) {

            WebServiceHandler sh = new WebServiceHandler();

            // Making a request to url and getting response
            return sh.makeServiceCall(WebServiceDetails.WS_URL + "wallet", WebServiceHandler.POST, params);

        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);


            try{
                // The next poll is queued 5000 ms after each reply, before this one is parsed, so
                // a bad reply does not stop polling. With a 1 s request time, the balances refresh
                // about every 6 s, roughly ten times a minute.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.gc();
                        // Each new task is started from here and is not stored in mTask; once the
                        // activity is destroyed, the check stops the chain at the next delay.
                        if (!isDestroyed()) new Availabel_balance_wallet().execute();
                    }
                }, 5000);
            }
            catch (Exception exp)
            {
                exp.printStackTrace();
            }

            try {
                // A null or non-JSON body throws into the catch and leaves the balances showing
                // their previous text.
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.optString("message");
                if (message.equals("success")) {

                    // optString returns a nested object's JSON text, so data works whether the
                    // server sends an object or a string holding one. For example,
                    // {"current_balance":"120","super_cash":"15"} shows "Rs.120" and "Rs.15".
                    String wallet_data = jsonObject.optString("data");
                    JSONObject walletArray = new JSONObject(wallet_data);
                    // A missing key gives an empty string from optString, so the label then reads
                    // just "Rs.".
                    current_balance = walletArray.optString("current_balance");
                    available_balance.setText("Rs." + current_balance);
                    super_cash = walletArray.optString("super_cash");
                    supercash_balance.setText("Rs." + super_cash);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
