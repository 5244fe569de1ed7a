/*
 * Shows a restaurant cart, lets the user change quantities, and checks the amount with the server
 * before opening the detail screen. onCreate reads the price, quantity and item name from shared
 * preferences and the cart and dish lists from the intent extras. It hands the lists to
 * CartItemAdapter, whose plus and minus callbacks send back new totals and lists. Each callback
 * updates the totals on screen, the stored values and four flattened string lists. Tapping layout1
 * while online posts the grand total to check_min_order_amount; on success those lists go to
 * CloudPartnerDetail. finish returns the current lists to the caller as the result.
 */
package com.selnotec.restrokings.Activity;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Every field is shared between onCreate, the adapter callbacks, the server request and the exit
 * paths, so each one holds the latest value written by whichever of these ran last.
 */
public class CloudPartnerCartItem extends AppCompatActivity implements View.OnClickListener {
    private Bundle bundle;
    /**
     * Restaurant details read from the extras and passed back unchanged to CloudPartnerMenuItem
     * when back is pressed with a zero total.
     */
    private String r_id, r_name, address, status, servicess, image, closeTM, openTM, food_types, cuisines, discount, amt_per_person;
    private String Item_Name, price_add, quantity_add, BOOLEAN_VALUE;
    private TextView Item_Name1, quantity_add1, price_set, total_price, cardTvv, subtotalTv, grandTvv, taxTv, noteTv, noteTextTv, personalTvv, nextTv;
    private TextView extra_test, sub_total, taxRs, grand_total;
    private Button resSelect;
    private LinearLayout layout1, cardDetailsLayout;
    /**
     * Summed by a background thread started in onCreate, then replaced by the total each adapter
     * callback passes in.
     */
    private int total_Price = 0;
    private int total_quantity = 0;
    /**
     * Starts empty so the adapter and the loops still work when no extras arrive.
     */
    private ArrayList<CartItemModelData> cart_ItemList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> dishItemList;
    private CartItemAdapter adapter;
    private RecyclerView recyclerview;
    private FrameLayout cardFramLayout;
    private ImageView cardImage;
    private String item_name, item_code;
    private Toolbar toolbar;
    private int item_quantity1, itemprice, itemtotalprice;
    private CartItemModelData item;
    /**
     * cartItemArray holds five strings per item in the order name, code, quantity, unit price,
     * line total. The other three lists hold one string per item. All four skip items whose line
     * total is 0, so index i of the short lists matches entries 5i to 5i+4 of cartItemArray.
     */
    private ArrayList<String> cartItemArray, itemCodeArray, itemQTYArray, subTotalArray;
    private ActionBar actionBar;
    /**
     * answer is the grand total shown and sent; it always equals myNum because nothing is added to
     * it.
     */
    private int myNum, answer;

    /**
     * Builds the screen from stored values and extras, then prepares the adapter and the flattened
     * lists. An exception anywhere in the outer try ends setup at its empty catch, so the steps
     * after the failing one do not run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_item_card);
        // Only asks the runtime to collect garbage; it does not change any state of this screen.
        System.gc();
        try {
            layout1 = (LinearLayout) findViewById(R.id.layout1);
            extra_test = (TextView) findViewById(R.id.extra_test);
            price_set = (TextView) findViewById(R.id.price_set);
            sub_total = (TextView) findViewById(R.id.sub_total);
            grand_total = (TextView) findViewById(R.id.grand_total);
            quantity_add1 = (TextView) findViewById(R.id.quantity_add);
            recyclerview = (RecyclerView) findViewById(R.id.recyclerview_item_select);
            cardDetailsLayout = (LinearLayout) findViewById(R.id.cardDetailsLayout);
            cardFramLayout = (FrameLayout) findViewById(R.id.cardFramLayout);
            cardImage = (ImageView) findViewById(R.id.cardImage);
            resSelect = (Button) findViewById(R.id.resSelect);
            cardTvv = (TextView) findViewById(R.id.cardTvv);
            subtotalTv = (TextView) findViewById(R.id.subtotalTv);
            taxTv = (TextView) findViewById(R.id.taxTv);
            grandTvv = (TextView) findViewById(R.id.grandTvv);
            noteTv = (TextView) findViewById(R.id.noteTv);
            noteTextTv = (TextView) findViewById(R.id.noteTextTv);
            total_price = (TextView) findViewById(R.id.total_price);
            Item_Name1 = (TextView) findViewById(R.id.Item_Name);
            taxRs = (TextView) findViewById(R.id.taxRs);
            personalTvv = (TextView) findViewById(R.id.personalTvv);
            nextTv = (TextView) findViewById(R.id.nextTv);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Must come before setupActionBar, because getSupportActionBar returns the bar for
            // this toolbar only after it is set.
            setSupportActionBar(toolbar);
            setupActionBar();
            // The arrow goes through onBackPressed, so it follows the same zero-total rule as the
            // device back button.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            //FOR FONT
            final Typeface font1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            final Typeface font2 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            cardTvv.setTypeface(font2);
            subtotalTv.setTypeface(font2);
            taxTv.setTypeface(font2);
            grandTvv.setTypeface(font2);
            noteTv.setTypeface(font2);
            personalTvv.setTypeface(font2);
            nextTv.setTypeface(font2);
            noteTextTv.setTypeface(font1);
            sub_total.setTypeface(font1);
            taxRs.setTypeface(font1);
            grand_total.setTypeface(font1);



            layout1.setOnClickListener(this);
            extra_test.setOnClickListener(this);

            // Each value defaults to an empty string when nothing was stored under its key.
            price_add = PreferenceConnector.readString(CloudPartnerCartItem.this, "price", "");
            quantity_add = PreferenceConnector.readString(CloudPartnerCartItem.this, "Quantity", "");
            Item_Name = PreferenceConnector.readString(CloudPartnerCartItem.this, "Item_Name", "");
            // Returns to MainActivity with the task cleared. The finish call still sends the
            // current lists as this screen's result.
            resSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CloudPartnerCartItem.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });
            quantity_add1.setText(quantity_add);
            quantity_add1.setText(quantity_add);
            price_set.setText(price_add);
            sub_total.setText(price_add);
            // An empty or non-numeric stored "price" is treated as 0, so the extras, the adapter
            // and the parallel lists below are still set up.
            try {
                myNum = Integer.parseInt(price_add);
            } catch (NumberFormatException e) {
                myNum = 0;
            }
            // Example: a stored price of "250" gives myNum 250 and answer 250, so the subtotal and
            // the grand total both show 250.
            answer = myNum + 0;
            grand_total.setText("" + answer);
            Item_Name1.setText(Item_Name);

            total_price.setText(price_add);
            // Writes the starting totals and clears the coupon, promo and apc_id keys, so no
            // earlier discount carries over into this cart.
            PreferenceConnector.writeString(CloudPartnerCartItem.this, "Grand_total_bill", "" + price_add);
            PreferenceConnector.writeString(CloudPartnerCartItem.this, "total_bill_quantity", "" + quantity_add);
            PreferenceConnector.writeString(CloudPartnerCartItem.this, "CouponCode", "");
            PreferenceConnector.writeString(CloudPartnerCartItem.this, "PromoRs", "");
            PreferenceConnector.writeString(CloudPartnerCartItem.this, "apc_id", "");
            PreferenceConnector.writeString(CloudPartnerCartItem.this, "update", "yes");

            bundle = getIntent().getExtras();
//        Retrieve parcelable variable
            if (bundle != null) {
                // If the extra is absent, this returns null and replaces the empty list from the
                // field initializer. An empty list is put back in that case below.
                cart_ItemList = bundle.getParcelableArrayList("cartItemList");
                // The dish list stays null if absent; it is handed to the adapter and returned by
                // finish as it is.
                dishItemList = bundle.getParcelableArrayList("dishItemList");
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

            if (cart_ItemList == null) {
                cart_ItemList = new ArrayList<>();
            }

            //total price kept in cart
            if (cart_ItemList != null) {
                try {
                    // Adds each item's line total to total_Price without blocking the UI thread.
                    // Example: line totals 120 and 80 add 200. Nothing in onCreate reads the sum,
                    // and an adapter callback later overwrites it.
                    Thread thread = new Thread() {
                        public void run() {
                            for (int i = 0; i < cart_ItemList.size(); i++) {
                                CartItemModelData modelData = cart_ItemList.get(i);
                                int quantity = modelData.getQuantity();
                                int price = modelData.getTotal_price();
                                total_Price += price;
                            }
                        }
                    };
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //----- RECYCLERVIEW ADAPTER -----//
            recyclerview.setHasFixedSize(true);
            adapter = new CartItemAdapter(this, cart_ItemList, dishItemList, productClickListener);
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            cartItemArray = new ArrayList<>();
            itemCodeArray = new ArrayList<>();
            itemQTYArray = new ArrayList<>();
            subTotalArray = new ArrayList<>();
            // Example: an item "Tea", code "T1", quantity 2, unit price 30, total 60 adds
            // "Tea","T1","2","30","60" to cartItemArray and "T1", "2", "60" to the other three
            // lists. An item with total 0 adds nothing.
            for (int i = 0; i < cart_ItemList.size(); i++) {
                item = cart_ItemList.get(i);
                item_name = item.getItemName();
                item_code = item.getItem_code();
                item_quantity1 = item.getQuantity();
                itemprice = item.getItemUnitPrice();
                itemtotalprice = item.getTotal_price();
                if (itemtotalprice > 0) {
                    cartItemArray.add("" + item_name);
                    cartItemArray.add("" + item_code);
                    cartItemArray.add("" + item_quantity1);
                    cartItemArray.add("" + itemprice);
                    cartItemArray.add("" + itemtotalprice);
                    itemCodeArray.add(item_code);
                    itemQTYArray.add("" + item_quantity1);
                    subTotalArray.add("" + item.getTotal_price());
                }
            }
        } catch (Exception e) {
        }
    }

    // ------- PRODUCT CLICK LISTENER for Plus/Minus QTY-----------//
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {

        @Override
        public void onPlusClick(int totalPrice, int qty, ArrayList<CartItemModelData> cartItemModelData, ArrayList<RestaurantDishModelData> dishItemModelDataArrayList) {
            // The adapter is the source of truth after a tap: its totals and lists replace the
            // ones this screen holds.
            total_Price = totalPrice;
            total_quantity = qty;
            cart_ItemList = cartItemModelData;
            dishItemList = dishItemModelDataArrayList;
            sub_total.setText("" + total_Price);
            // Parsing the int's own string gives back the same number, so myNum equals
            // total_Price.
            myNum = Integer.parseInt(String.valueOf(total_Price));
            answer = myNum + 0;
            grand_total.setText("" + answer);
            // The lists are rebuilt from scratch, so an item whose total dropped to 0 no longer
            // appears in them.
            cartItemArray = new ArrayList<>();
            itemCodeArray = new ArrayList<>();
            itemQTYArray = new ArrayList<>();
            subTotalArray = new ArrayList<>();
            for (int i = 0; i < cart_ItemList.size(); i++) {
                item = cart_ItemList.get(i);
                item_name = item.getItemName();
                item_code = item.getItem_code();
                item_quantity1 = item.getQuantity();
                itemprice = item.getItemUnitPrice();
                itemtotalprice = item.getTotal_price();
                if (itemtotalprice > 0) {
                    cartItemArray.add("" + item_name);
                    cartItemArray.add("" + item_code);
                    cartItemArray.add("" + item_quantity1);
                    cartItemArray.add("" + itemprice);
                    cartItemArray.add("" + itemtotalprice);
                    itemCodeArray.add(item_code);
                    itemQTYArray.add("" + item_quantity1);
                    subTotalArray.add("" + item.getTotal_price());
                }
            }
            // Writing "price" means a later onCreate starts from this total and not from the one
            // first stored.
            PreferenceConnector.writeString(CloudPartnerCartItem.this, "price", "" + answer);
            PreferenceConnector.writeString(CloudPartnerCartItem.this, "Grand_total_bill", "" + answer);
            PreferenceConnector.writeString(CloudPartnerCartItem.this, "total_bill_quantity", "" + total_quantity);
        }

        @Override
        public void onMinusClick(int totalPrice, int qty, ArrayList<CartItemModelData> cartItemModelData, ArrayList<RestaurantDishModelData> dishItemModelDataArrayList) {
            // Does the same updates as onPlusClick, then switches the layout between the cart and
            // the empty-cart image.
            total_Price = totalPrice;
            total_quantity = qty;
            cart_ItemList = cartItemModelData;
            dishItemList = dishItemModelDataArrayList;
            sub_total.setText("" + total_Price);
            myNum = Integer.parseInt(String.valueOf(total_Price));
            answer = myNum + 0;
            grand_total.setText("" + answer);
            PreferenceConnector.writeString(CloudPartnerCartItem.this, "price", "" + answer);
            PreferenceConnector.writeString(CloudPartnerCartItem.this, "Grand_total_bill", "" + answer);
            PreferenceConnector.writeString(CloudPartnerCartItem.this, "total_bill_quantity", "" + total_quantity);
            cartItemArray = new ArrayList<>();
            itemCodeArray = new ArrayList<>();
            itemQTYArray = new ArrayList<>();
            subTotalArray = new ArrayList<>();
            for (int i = 0; i < cart_ItemList.size(); i++) {
                item = cart_ItemList.get(i);
                item_name = item.getItemName();
                item_code = item.getItem_code();
                item_quantity1 = item.getQuantity();
                itemprice = item.getItemUnitPrice();
                itemtotalprice = item.getTotal_price();
                if (itemtotalprice > 0) {
                    cartItemArray.add("" + item_name);
                    cartItemArray.add("" + item_code);
                    cartItemArray.add("" + item_quantity1);
                    cartItemArray.add("" + itemprice);
                    cartItemArray.add("" + itemtotalprice);
                    itemCodeArray.add(item_code);
                    itemQTYArray.add("" + item_quantity1);
                    subTotalArray.add("" + item.getTotal_price());
                }
            }
            // A zero total hides the bill details and shows cardImage. resSelect is hidden in both
            // branches.
            if (answer == 0) {
                cardDetailsLayout.setVisibility(View.GONE);
                cardFramLayout.setVisibility(View.GONE);
                cardImage.setVisibility(View.VISIBLE);
                resSelect.setVisibility(View.GONE);
            } else {
                cardDetailsLayout.setVisibility(View.VISIBLE);
                cardFramLayout.setVisibility(View.VISIBLE);
                cardImage.setVisibility(View.GONE);
                resSelect.setVisibility(View.GONE);
            }
        }

        // The adapter may call these three; this screen takes no action on them.
        @Override
        public void onMobileClick(String mobileNumber) {

        }

        @Override
        public void onAddressClick(String resAddress) {

        }

        @Override
        public void onCancelClick(String orderId) {

        }
    };

    /**
     * Only layout1 has a case here; any other view registered with this listener does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout1:
                // The minimum-order check, which opens the detail screen, runs only when a
                // connection is available.
                if (NetworkAvailablity.chkStatus(CloudPartnerCartItem.this)) {
                    miniAmout();
                } else {
                    new SweetAlertDialog(CloudPartnerCartItem.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }
                break;
        }
    }

    // Checks the cart amount against the restaurant's minimum order amount
    public void miniAmout() {
        // Posts a multipart request to the service base URL plus check_min_order_amount and
        // handles the JSON reply on the main thread.
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "check_min_order_amount",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Decodes the raw bytes with the platform's default charset before parsing
                        // them as JSON.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject obj = new JSONObject(resultResponse);
                            String error = obj.optString("error");
                            String message = obj.optString("message");
                            // optString returns an empty string for a missing key, so max_cod_amt
                            // is stored even when the reply lacks it.
                            String max_cod_amt = obj.optString("max_cod_amt");

                            PreferenceConnector.writeString(CloudPartnerCartItem.this, "max_cod_amt", max_cod_amt);
                            // Only an exact "success" message continues; any other message shows
                            // the server's error text in a warning dialog.
                            if (message.equals("success")) {
                                // Disabling layout1 for 5000 ms stops a second tap from opening
                                // the detail screen twice while the first launch is in progress.
                                layout1.setClickable(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        layout1.setClickable(true);
                                    }
                                }, 5000);
                                // The four lists are sent as they were last rebuilt, so they match
                                // the latest quantities on screen.
                                Intent i = new Intent(CloudPartnerCartItem.this, CloudPartnerDetail.class);
                                i.putStringArrayListExtra("cartItemArray", cartItemArray);
                                i.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                                i.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                                i.putStringArrayListExtra("subTotalArray", subTotalArray);
                                i.putExtra("extra_item_name", "");
                                startActivity(i);
                            } else {
                                new SweetAlertDialog(CloudPartnerCartItem.this, SweetAlertDialog.WARNING_TYPE)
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        new SweetAlertDialog(CloudPartnerCartItem.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Alert!")
                                .setContentText("Something went wrong, please try again")
                                .show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("amount", "" + answer);
                params.put("res_id", PreferenceConnector.readString(CloudPartnerCartItem.this, "Resturent_ID", ""));
                return params;
            }
        };
        //adding the request to volley
        VolleySingleton.getInstance(CloudPartnerCartItem.this).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Puts a custom title view in the toolbar and sets a light status bar on newer devices.
     */
    private void setupActionBar() {
        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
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
        // Clears the built-in title that the earlier call turned on, so only the custom view's
        // title shows.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        // The custom view fills the whole bar in both directions.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        View mActionBarView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.title_bar_view, null);
        TextView title = (TextView) mActionBarView.findViewById(R.id.title_txt);
        title.setText("Restro Kings");
        title.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(mActionBarView, layoutParams);
    }

    /**
     * A zero total, from an emptied cart or a missing or non-numeric stored price, reopens the
     * restaurant's menu screen with its details. Any other total uses the default back action,
     * which returns to the previous screen.
     */
    @Override
    public void onBackPressed() {
        if (answer == 0) {
            Intent i = new Intent(CloudPartnerCartItem.this, CloudPartnerMenuItem.class);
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
            // NEW_TASK together with CLEAR_TASK clears the existing task, so the menu screen
            // starts at the root of a new one.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
            super.onBackPressed();
        } else {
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

    /**
     * Sets the result before super.finish, because a result set after the activity finishes is not
     * delivered to the caller.
     */
    @Override
    public void finish() {
        // Every exit path passes through here, including back, resSelect and the navigation arrow.
        // The caller's onActivityResult therefore always gets the latest dish and cart lists.
        // The dish list is null if it was never received.
        Intent resultIntent = new Intent();
        resultIntent.putParcelableArrayListExtra("dishItemList", dishItemList);
        resultIntent.putParcelableArrayListExtra("cartItemList", cart_ItemList);
        setResult(RESULT_OK, resultIntent);
        super.finish();
    }
}
