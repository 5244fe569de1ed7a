/*
 * Shows the cart's bill and sends it on to checkout. onCreate reads the starting price and
 * quantity from preferences, takes the cart list and restaurant details from the intent extras,
 * and binds the cart to a CartItemAdapter. The adapter reports each plus or minus tap back through
 * productClickListener. Each callback rewrites the subtotal and grand total views, mirrors them
 * into preferences, and rebuilds the four string lists that LoginOtp receives. Tapping layout1
 * posts the grand total to a minimum-order check and opens LoginOtp only when the reply is
 * "success", and finish always returns the current cart list as the activity result.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.CartItemAdapter;
import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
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
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Cart summary screen. It shows the items passed in as "cartItemList", keeps the subtotal and
 * grand total in step with quantity changes from the adapter, and mirrors those totals into
 * preferences. It asks the server to check the minimum order amount before moving on to
 * the checkout sign-in (LoginOtp) and DetailActivity.
 */
public class BillItemList extends AppCompatActivity implements  View.OnClickListener{
    /**
     * Extras of the launching intent. When the activity is started without extras this stays null,
     * and cart_ItemList keeps its empty initial list.
     */
    private Bundle bundle;
    private Button resSelect;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private TextView personalTvv,nextTv,Item_Name1,extra_test,cardTvv,subtotalTv,taxTv,grandTvv,noteTv,noteTextTv;
    private LinearLayout layout1,cardDetailsLayout;
    private RecyclerView recyclerview;
    private int total_quantity11;
    private TextView price_set,sub_total,grand_total,quantity_add1,total_price,taxRs;
    private FrameLayout cardFramLayout;
    private ImageView cardImage;
    private String price_add,quantity_add,Item_Name;
    /**
     * myNum holds the parsed subtotal and answer holds the grand total. answer is always myNum +
     * 0, so the two are equal. miniAmout sends answer, and onBackPressed treats an answer of 0 as
     * an empty cart.
     */
    private int myNum, answer;
    /**
     * Running price sum. The thread in onCreate adds onto it, and each adapter callback replaces
     * it with the adapter's own figure.
     */
    private int total_Price = 0;
    private int total_quantity = 0;
    /**
     * Private preferences file named "1". Its "Key" entry holds the dish list as Gson JSON;
     * onCreate reads it and each quantity change rewrites it.
     */
    private SharedPreferences shref;
    SharedPreferences.Editor editor;
    /**
     * The cart row currently being read in the list-building loops; after a loop it still refers
     * to the last row.
     */
    private CartItemModelData item;

    /*-----------bundle variable--------------*/
    private String BOOLEAN_VALUE;
    private String r_id;
    private String r_name;
    private String address;
    private String status;
    private String servicess;
    private String image;
    private String food_types;
    private String openTM;
    private String closeTM;
    private String cuisines;
    private String discount;
    private String amt_per_person;

    /**
     * Scratch values overwritten for every cart row while the request lists are built; after a
     * loop they hold the last row's values.
     */
    private int item_quantity1;
    private int itemprice;
    private int itemtotalprice;

    private String item_name;

    /*-----------------item code--------------*/
    private String item_code;

    /*-------------varient name two---------------*/
    private String varient_name2;

    /*-------------- Array list---------------*/
    private ArrayList<RestaurantDishModelData> dishItemList;
    /**
     * Starts as an empty list so the size loops and the adapter have a list to work on. The bundle
     * value or an adapter callback replaces it.
     */
    private ArrayList<CartItemModelData> cart_ItemList = new ArrayList<>();
    private CartItemAdapter adapter;

    /**
     * Lists handed to LoginOtp. cartItemArray is flat, with five strings per item; the other three
     * run in parallel with one entry per item. Only items whose total price is above zero are
     * included.
     */
    private ArrayList<String> cartItemArray,itemCodeArray,itemQTYArray,subTotalArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_item_card);
        System.gc();
        try {
            layout1 = findViewById(R.id.layout1);
            extra_test = findViewById(R.id.extra_test);
            price_set = findViewById(R.id.price_set);
            sub_total = findViewById(R.id.sub_total);
            grand_total = findViewById(R.id.grand_total);
            quantity_add1 = findViewById(R.id.quantity_add);
            recyclerview = (RecyclerView) findViewById(R.id.recyclerview_item_select);
            cardDetailsLayout = findViewById(R.id.cardDetailsLayout);
            cardFramLayout = findViewById(R.id.cardFramLayout);
            cardImage = findViewById(R.id.cardImage);
            resSelect = findViewById(R.id.resSelect);
            cardTvv = findViewById(R.id.cardTvv);
            subtotalTv = findViewById(R.id.subtotalTv);
            taxTv = findViewById(R.id.taxTv);
            grandTvv = findViewById(R.id.grandTvv);
            noteTv = findViewById(R.id.noteTv);
            noteTextTv = findViewById(R.id.noteTextTv);
            total_price = findViewById(R.id.total_price);
            Item_Name1 = findViewById(R.id.Item_Name);
            taxRs = findViewById(R.id.taxRs);
            personalTvv = findViewById(R.id.personalTvv);
            nextTv = findViewById(R.id.nextTv);
            toolbar = findViewById(R.id.toolbar);
            // setupActionBar configures whatever getSupportActionBar returns, which is this
            // toolbar only once this call has been made, so the order of these two lines matters.
            setSupportActionBar(toolbar);
            setupActionBar();

            // The toolbar's up arrow goes through the same onBackPressed path as the system back
            // button, so an empty cart is rerouted to BottomNavigation here too.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // createFromAsset throws if a font file is missing; the outer catch would then end
            // onCreate before the listeners, cart and adapter are set up.
            Typeface tf = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface tf1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");

            /*-----------------------Font-----------------*/

            cardTvv.setTypeface(tf1);
            subtotalTv.setTypeface(tf1);
            taxTv.setTypeface(tf1);
            grandTvv.setTypeface(tf1);
            noteTv.setTypeface(tf1);
            personalTvv.setTypeface(tf1);
            nextTv.setTypeface(tf1);
            noteTextTv.setTypeface(tf);
            sub_total.setTypeface(tf);

            taxRs.setTypeface(tf);

            grand_total.setTypeface(tf);

            layout1.setOnClickListener(this);
            extra_test.setOnClickListener(this);

            // Each of these three values defaults to an empty string when its key has never been
            // written.
            price_add = PreferenceConnector.readString(BillItemList.this, "price", "");
            quantity_add = PreferenceConnector.readString(BillItemList.this, "Quantity", "");
            Item_Name = PreferenceConnector.readString(BillItemList.this, "Item_Name", "");

            // This button becomes visible only once the cart has emptied. It clears the task and
            // reopens BottomNavigation as the new root.
            resSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(BillItemList.this, BottomNavigation.class);
                    // Together these four flags make BottomNavigation the root of a fresh task,
                    // removing this screen and everything behind it.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();

                }
            });
            quantity_add1.setText(quantity_add);
            quantity_add1.setText(quantity_add);
            price_set.setText(price_add);
            sub_total.setText(price_add);
            // "price" must hold a whole-number string. For example, "250" gives a subtotal and
            // grand total of 250. An empty or decimal value makes parseInt throw, and the outer
            // catch then skips the rest of onCreate, including the bundle and adapter setup.
            myNum = Integer.parseInt(price_add);
            // No tax or fee is added, so the grand total shown equals the subtotal.
            answer = myNum + 0;
            grand_total.setText("" + answer);
            Item_Name1.setText(Item_Name);
            total_price.setText(price_add);
            // Stores the starting totals so other screens read the same figures before any
            // quantity change; the adapter callbacks overwrite these three keys later.
            PreferenceConnector.writeString(BillItemList.this, "price", "" + price_add);
            PreferenceConnector.writeString(BillItemList.this, "Grand_total_bill", "" + price_add);
            PreferenceConnector.writeString(BillItemList.this, "total_bill_quantity", "" + quantity_add);
            // Every time this screen is created it clears any coupon code, promo amount and
            // "apc_id" left from an earlier bill, and sets "update" to "yes".
            PreferenceConnector.writeString(this, "CouponCode", "");
            PreferenceConnector.writeString(BillItemList.this, "PromoRs", "");
            PreferenceConnector.writeString(BillItemList.this, "apc_id", "");
            PreferenceConnector.writeString(BillItemList.this, "update", "yes");

            /*------- Shared preference-----*/
            shref = getSharedPreferences("1", Context.MODE_PRIVATE);

            /*------------- Intent get bundle values --------------*/

            bundle = getIntent().getExtras();
            // The restaurant fields copied here, r_id through amt_per_person, are read again only
            // by onBackPressed, to rebuild the BottomNavigation intent.
            if (bundle != null) {
                cart_ItemList = bundle.getParcelableArrayList("cartItemList");
                BOOLEAN_VALUE = bundle.getString("BOOLEAN_VALUE");
                r_id = bundle.getString("r_id");
                r_name = bundle.getString("r_name");
                address = bundle.getString("address");
                status = bundle.getString("status");
                servicess = bundle.getString("services");
                image = bundle.getString("image");
                food_types = bundle.getString("food_type");
                openTM = bundle.getString("openTime");
                closeTM = bundle.getString("closeTime");
                cuisines = bundle.getString("cuisines");
                discount = bundle.getString("discount");
                amt_per_person = bundle.getString("amt_per_person");
            }
            if (cart_ItemList != null) {
                try {
                    // Adds each item's total price onto the total_Price field on a separate
                    // thread. onCreate starts the thread and carries on without waiting for it.
                    Thread thread = new Thread() {
                        public void run() {
                            for (int i = 0; i < cart_ItemList.size(); i++) {
                                CartItemModelData cartItem = cart_ItemList.get(i);
                                cartItem.getQuantity();
                                int itemtotalprice = cartItem.getTotal_price();
                                total_Price = total_Price + itemtotalprice;
                            }
                        }
                    };
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            shref = getSharedPreferences("1", Context.MODE_PRIVATE);

            // Reads back the JSON that the adapter callbacks write under "Key" and hands the
            // resulting dish list to the adapter alongside the cart list.
            String json = shref.getString("Key", "");
            Type type = new TypeToken<List<RestaurantDishModelData>>() {
            }.getType();
            dishItemList = new Gson().fromJson(json, type);

            recyclerview.setHasFixedSize(true);
            // productClickListener is a final field initialised when the activity object is
            // constructed, so it is already set when it is passed here. The adapter calls back
            // into it after each plus or minus tap.
            adapter = new CartItemAdapter(this, cart_ItemList, dishItemList, productClickListener);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            /*---------------- Array list string formated-----------------*/
            cartItemArray = new ArrayList<>();
            itemCodeArray = new ArrayList<>();
            itemQTYArray = new ArrayList<>();
            subTotalArray = new ArrayList<>();

            // Builds the starting request lists. For example, an item "Tea" with variant "Large",
            // code "T1", quantity 2, unit price 30 and total 60 appends "Tea(Large)", "T1", "2",
            // "30", "60" to cartItemArray, and "T1", "2", "60" to the three parallel lists.
            for (int i = 0; i < cart_ItemList.size(); i++) {
                item = cart_ItemList.get(i);
                item_name = item.getItemName();
                item_code = item.getItem_code();
                item_quantity1 = item.getQuantity();
                itemprice = item.getItemUnitPrice();
                itemtotalprice = item.getTotal_price();
                varient_name2 = item.getVarient_name2();
                if (itemtotalprice > 0) { // if itemtotalprice > 0 then append value
                    cartItemArray.add(item_name + "(" + varient_name2 + ")");
                    cartItemArray.add("" + item_code);
                    cartItemArray.add("" + item_quantity1);
                    cartItemArray.add("" + itemprice);
                    cartItemArray.add("" + itemtotalprice);
                    itemCodeArray.add(item_code);
                    itemQTYArray.add("" + item_quantity1);
                    subTotalArray.add("" + itemtotalprice);
                }

            }
        } catch (Exception ex) {

        }
    }

    /*----------- After changes on item quantity listner ---------------*/
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {
        @Override
        public void onMinusClick(int total_Price, int total_quantity, ArrayList<CartItemModelData> cart_ItemList, ArrayList<RestaurantDishModelData> dishItemList) {
            // Adopts the adapter's totals and lists as this screen's state, so later requests,
            // saved preferences and the finish result all use them.
            BillItemList.this.total_Price = total_Price;
            BillItemList.this.total_quantity = total_quantity;
            BillItemList.this.cart_ItemList = cart_ItemList;
            BillItemList.this.dishItemList = dishItemList;
            sub_total.setText(total_Price + "");
            // Converts the int to a string and back again, so myNum equals total_Price and answer
            // equals it as well; a total of 180 shows 180 in both views.
            myNum = Integer.parseInt(String.valueOf(total_Price));
            answer = myNum + 0;
            grand_total.setText(answer + "");

            /*------- shared preference-----------------*/
            PreferenceConnector.writeString(BillItemList.this, "Grand_total_bill", answer + "");
            // Written right away so the stored figures match what is on screen. "price" now holds
            // the grand total, so the next onCreate starts from it.
            PreferenceConnector.writeString(BillItemList.this, "price", answer + "");
            PreferenceConnector.writeString(BillItemList.this, "total_bill_quantity", total_quantity + "");

            // New lists are built on every callback, so an item whose total has dropped to zero
            // leaves the request lists. Rows are filtered and formatted exactly as in onCreate.
            cartItemArray = new ArrayList<>();
            itemCodeArray = new ArrayList<>();
            itemQTYArray = new ArrayList<>();
            subTotalArray = new ArrayList<>();
            for (int i = 0; i < BillItemList.this.cart_ItemList.size(); i++) {
                item = BillItemList.this.cart_ItemList.get(i);
                item_name = item.getItemName();
                item_code = item.getItem_code();
                item_quantity1 = item.getQuantity();
                itemprice = item.getItemUnitPrice();
                itemtotalprice = item.getTotal_price();
                varient_name2 = item.getVarient_name2();
                if (itemtotalprice > 0) {
                    cartItemArray.add(item_name + "(" + varient_name2 + ")");
                    cartItemArray.add("" + item_code);
                    cartItemArray.add("" + item_quantity1);
                    cartItemArray.add("" + itemprice);
                    cartItemArray.add("" + itemtotalprice);
                    itemCodeArray.add(item_code);
                    itemQTYArray.add("" + item_quantity1);
                    subTotalArray.add("" + itemtotalprice);
                }
            }
            // A zero grand total counts as an empty cart: the bill details are hidden and the
            // empty-cart image and the resSelect button appear. Only this minus callback switches
            // these views.
            if (answer == 0) {
                cardDetailsLayout.setVisibility(View.GONE);
                cardFramLayout.setVisibility(View.GONE);
                cardImage.setVisibility(View.VISIBLE);
                resSelect.setVisibility(View.VISIBLE);

            } else {
                cardDetailsLayout.setVisibility(View.VISIBLE);
                cardFramLayout.setVisibility(View.VISIBLE);
                cardImage.setVisibility(View.GONE);
                resSelect.setVisibility(View.GONE);
            }

            /*---------shared preference----------*/
            Gson gson = new Gson();
            // Saves the adapter's dish list under "Key" with commit, which writes before
            // returning, so a later read in onCreate sees the updated list.
            String json = gson.toJson(dishItemList);
            editor = shref.edit();
            editor.putString("Key", json);
            editor.commit();
        }

        @Override
        public void onPlusClick(int total_Price, int total_quantity, ArrayList<CartItemModelData> cart_ItemList, ArrayList<RestaurantDishModelData> dishItemList) {
            // Follows the same steps as onMinusClick, with the preference writes after the list
            // rebuild, but leaves the empty-cart views as they are.
            BillItemList.this.total_Price = total_Price;
            BillItemList.this.total_quantity = total_quantity;
            BillItemList.this.cart_ItemList = cart_ItemList;
            BillItemList.this.dishItemList = dishItemList;

            sub_total.setText(total_Price + "");
            myNum = Integer.parseInt(String.valueOf(total_Price));
            answer = myNum + 0;
            grand_total.setText(answer + "");

            /*---------- Array list string formated-----------*/
            cartItemArray = new ArrayList<>();
            itemCodeArray = new ArrayList<>();
            itemQTYArray = new ArrayList<>();
            subTotalArray = new ArrayList<>();
            /*----------- Api array append------------*/
            for (int i = 0; i < BillItemList.this.cart_ItemList.size(); i++) {
                item = BillItemList.this.cart_ItemList.get(i);
                item_name = item.getItemName();
                item_code = item.getItem_code();
                item_quantity1 = item.getQuantity();
                itemprice = item.getItemUnitPrice();
                itemtotalprice = item.getTotal_price();
                varient_name2 = item.getVarient_name2();
                if (itemtotalprice > 0) {
                    cartItemArray.add(item_name + "(" + varient_name2 + ")");
                    cartItemArray.add("" + item_code);
                    cartItemArray.add("" + item_quantity1);
                    cartItemArray.add("" + itemprice);
                    cartItemArray.add("" + itemtotalprice);
                    itemCodeArray.add(item_code);
                    itemQTYArray.add("" + item_quantity1);
                    subTotalArray.add("" + itemtotalprice);
                }
            }
            // Stores the same three values as onMinusClick, after the request lists have been
            // rebuilt.
            PreferenceConnector.writeString(BillItemList.this, "Grand_total_bill", answer + "");
            PreferenceConnector.writeString(BillItemList.this, "price", answer + "");
            PreferenceConnector.writeString(BillItemList.this, "total_bill_quantity", total_quantity + "");
            Gson gson = new Gson();
            String json = gson.toJson(dishItemList);
            editor = shref.edit();
            editor.putString("Key", json);
            editor.commit();
        }

        // The remaining interface callbacks have no work on this screen.
        @Override
        public void onAddressClick(String status) {

        }

        @Override
        public void onCancelClick(String status) {

        }

        @Override
        public void onMobileClick(String status) {

        }
    };

    /**
     * Handles the two views registered in onCreate; a tap on extra_test does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout1:
                // The minimum-order request is queued only when NetworkAvailablity reports a
                // connection; otherwise an alert is shown and nothing is sent.
                if (NetworkAvailablity.chkStatus(BillItemList.this)) {
                    miniAmout();
                } else {
                    new SweetAlertDialog(BillItemList.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }

                break;
            case R.id.extra_test:

                break;
        }
    }

    /*-------- Minimum Amount Api ---------*/
    public void miniAmout() {
        // POSTs the current grand total and the restaurant id from preference "Resturent_ID" to
        // the "check_min_order_amount" endpoint under WebServiceDetails.WS_URL, through the shared
        // Volley queue.
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "check_min_order_amount",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Decodes the body with the platform default charset and parses it as a
                        // JSON object. A body that is not valid JSON ends in the catch, which only
                        // prints the stack trace, so no dialog appears.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            String error=result.optString("error");
                            String message = result.optString("message");
                            // "max_cod_amt" is stored whatever the message says; optString yields
                            // an empty string when the field is missing.
                            String max_cod_amt = result.optString("max_cod_amt");
                            PreferenceConnector.writeString(BillItemList.this,"max_cod_amt",max_cod_amt);
                            // Only the exact message "success" moves on to checkout. Any other
                            // value shows the server's "error" text in a warning dialog and stays
                            // on this screen.
                            if (message.equals("success")){
                                // After a successful check, layout1 ignores taps for 5000 ms, so
                                // repeated taps in that window cannot send another check and start
                                // LoginOtp again.
                                layout1.setClickable(false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        layout1.setClickable(true);

                                    }
                                },5000);
                                // LoginOtp receives the four string lists and the cart list as
                                // they stood after the last quantity change.
                                Intent intent = new Intent(BillItemList.this,LoginOtp.class);
                                intent.putStringArrayListExtra("cartItemArray", cartItemArray);
                                intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                                intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                                intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                                intent.putParcelableArrayListExtra("cartItemList", cart_ItemList);

                                startActivity(intent);
                            }else {

                                new SweetAlertDialog(BillItemList.this, SweetAlertDialog.WARNING_TYPE)
                                        .setContentText(error)
                                        .setConfirmText("ok")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismissWithAnimation();
                                            }
                                        })
                                        .show();


                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley network and HTTP failures only show a generic alert, and layout1 stays
                // clickable so the user can try again.
                new SweetAlertDialog(BillItemList.this)
                        .setTitleText("Alert!")
                        .setContentText("Something went wrong, please try again")
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // answer is sent as a whole-number string such as "180". The restaurant id falls
                // back to an empty string if the preference was never set.
                params.put("amount", answer + "");
                params.put("res_id", PreferenceConnector.readString(BillItemList.this, "Resturent_ID", ""));
                return params;
            }
        };
        // The request runs asynchronously, so miniAmout returns at once and the listeners above
        // handle the reply later.
        VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
    }

    private void setupActionBar() {

        // The status bar is recoloured only on API 21 and above. The light-status-bar flag asks
        // the system for dark icons on the white bar.
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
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

        // Clears DISPLAY_SHOW_TITLE, undoing setDisplayShowTitleEnabled(true) above, so the only
        // title shown is "Dine Hub" in the custom view.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The custom view is inflated with no parent and then sized by the MATCH_PARENT params
        // passed to setCustomView.
        final View customNav = inflater.inflate(R.layout.title_bar_view, null);
        TextView title = (TextView) customNav.findViewById(R.id.title_txt);
        // set the text in the view
        title.setText("Dine Hub");
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        title.setTypeface(tf);
        actionBar.setCustomView(customNav, layoutParams);

    }

    @Override
    public void onBackPressed() {
        // When the grand total is 0, back opens BottomNavigation in a new task, carrying the
        // restaurant details from the launching intent. A non-empty cart uses the normal back
        // handling.
        if (answer==0){
            Intent i = new Intent(BillItemList.this, BottomNavigation.class);
        /*----------intent bundle values----------*/
            i.putExtra("r_id", r_id);
            i.putExtra("r_name", r_name);
            i.putExtra("address", address);
            i.putExtra("status", status);
            i.putExtra("services", servicess);
            i.putExtra("image", image);
            i.putExtra("cuisines", cuisines);
            i.putExtra("discount", discount);
            i.putExtra("amt_per_person", amt_per_person);
            i.putExtra("food_type", food_types);
            i.putExtra("openTime", openTM);
            i.putExtra("closeTime", closeTM);

            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            // This finish call runs the override below, so the cart result is still set before the
            // activity closes.
            finish();
            super.onBackPressed();
        }else {
            super.onBackPressed();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // Returns the current cart list with RESULT_OK on every finish, including the calls from
        // resSelect and onBackPressed. A caller that used startActivityForResult therefore sees
        // the quantities changed here.
        Intent data = new Intent();
        data.putParcelableArrayListExtra("cartItemList", cart_ItemList);
        setResult(RESULT_OK, data);
        super.finish();
    }

}
