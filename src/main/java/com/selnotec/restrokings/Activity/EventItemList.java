/*
 * Shows a cart and bill screen for one restaurant order. The header rows come from the "price",
 * "Quantity" and "Item_Name" preferences, and the cart list, dish list and restaurant details come
 * from the launching intent; the cart is shown through CartItemAdapter. The adapter's plus and
 * minus callbacks replace both lists, recompute the subtotal and grand total, write them back to
 * preferences and rebuild four parallel string arrays. Tapping layout1 posts the grand total for a
 * server-side minimum-order check, and success carries those arrays to the next screen. The
 * overridden finish puts both lists into the activity result, and pressing back with a zero total
 * reopens the menu screen instead.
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

public class EventItemList extends AppCompatActivity implements View.OnClickListener{

    private FrameLayout cardFramLayout;
    private TextView price_set, sub_total, grand_total,quantity_add1,Item_Name1,total_price,cardTvv,subtotalTv,taxTv,grandTvv,noteTv,noteTextTv,taxRs,personalTvv
            ,nextTv;
    private ActionBar actionBar;
    private Toolbar toolbar;
    /**
     * Restaurant details copied from the intent extras; they are only read again in onBackPressed,
     * to rebuild the menu screen's intent when the total is zero.
     */
    private String price_add ,quantity_add,Item_Name,r_id,r_name,address,status,servicess,image,food_types,openTM
            ,closeTM,discount,cuisines,amt_per_person;
    private RecyclerView recyclerview;
    private CartItemAdapter adapter;
    private ArrayList<RestaurantDishModelData> dishItemList = new ArrayList<>();
    /**
     * Running totals; the adapter callbacks overwrite them outright rather than adding to them.
     */
    private int total_Price = 0, total_quantity = 0;
    /**
     * answer is the grand total shown on screen and sent as "amount" in miniAmout; both
     * onBackPressed and onMinusClick test it against zero. myNum holds the parsed price it is
     * derived from.
     */
    private int item_quantity1, answer, itemprice, itemtotalprice, myNum;

    private ArrayList<CartItemModelData> cart_ItemList = new ArrayList<>();
    private Button resSelect;
    private ImageView cardImage;
    private CartItemModelData item;
    private String item_name,item_code,BOOLEAN_VALUE;
    /**
     * cartItemArray holds five entries per kept item, in the order name, code, quantity, unit
     * price, total, so two kept items give ten entries. The other three arrays hold one entry per
     * kept item, in the same item order.
     */
    private ArrayList<String> cartItemArray, itemCodeArray, itemQTYArray, subTotalArray;
    private Bundle bundle;
    private LinearLayout cardDetailsLayout,layout1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_item_card);
        System.gc();
        try {
            layout1 = (LinearLayout) findViewById(R.id.layout1);
            price_set = (TextView) findViewById(R.id.price_set);
            sub_total = (TextView) findViewById(R.id.sub_total);
            grand_total = (TextView) findViewById(R.id.grand_total);
            quantity_add1 = (TextView) findViewById(R.id.quantity_add);
            recyclerview = (RecyclerView) findViewById(R.id.recyclerview_item_select);
            cardDetailsLayout = (LinearLayout) findViewById(R.id.cardDetailsLayout);
            cardFramLayout = (FrameLayout) findViewById(R.id.cardFramLayout);
            cardImage = (ImageView) findViewById(R.id.cardImage);
            resSelect = (Button)findViewById(R.id.resSelect);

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

            // setSupportActionBar must run before setupActionBar, because setupActionBar
            // configures the bar returned by getSupportActionBar.
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            setupActionBar();
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            // Both fonts are loaded from the app's assets folder: Light for the value fields and
            // Regular for the labels.
            Typeface face = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface face1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            cardTvv.setTypeface(face1);
            subtotalTv.setTypeface(face1);
            taxTv.setTypeface(face1);
            grandTvv.setTypeface(face1);
            noteTv.setTypeface(face1);
            personalTvv.setTypeface(face1);
            nextTv.setTypeface(face1);

            noteTextTv.setTypeface(face);
            sub_total.setTypeface(face);
            taxRs.setTypeface(face);
            grand_total.setTypeface(face);

            // These three keys are read with an empty-string default, so a missing key yields ""
            // rather than null.
            price_add = PreferenceConnector.readString(this, "price", "");
            quantity_add = PreferenceConnector.readString(this, "Quantity", "");
            Item_Name = PreferenceConnector.readString(this, "Item_Name", "");

            layout1.setOnClickListener(this);

            resSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starting BottomNavigation with CLEAR_TASK wipes the task back stack; the
                    // finish call below also runs this class's overridden finish, which sets the
                    // result.
                    Intent intent = new Intent(EventItemList.this, BottomNavigation.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });

            quantity_add1.setText(quantity_add);
            price_set.setText(price_add);
            sub_total.setText(price_add);
            // An empty or non-numeric "price" value is treated as 0.
            try {
                myNum = Integer.parseInt(price_add);
            } catch (NumberFormatException e) {
                myNum = 0;
            }
            // Grand total equals the parsed price with nothing added; for example "250" gives
            // myNum 250 and answer 250, and "" gives 0.
            answer = 0 + myNum;
            grand_total.setText("" + answer);

            Item_Name1.setText(Item_Name);
            total_price.setText(price_add);

            // Stores the raw price and quantity strings read from preferences, not the parsed
            // number, as the bill total and quantity.
            PreferenceConnector.writeString(EventItemList.this, "Grand_total_bill", "" + price_add);
            PreferenceConnector.writeString(EventItemList.this, "total_bill_quantity", "" + quantity_add);

            bundle = getIntent().getExtras();
            if (bundle != null) {
                 /* To set arrayList with intent value */
                cart_ItemList = bundle.getParcelableArrayList("cartItemList");
                // getParcelableArrayList returns null when a key is absent, which is why
                // cart_ItemList is null-checked below.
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
                discount = bundle.getString("discount");
                cuisines = bundle.getString("cuisines");
                amt_per_person = bundle.getString("amt_per_person");
            }
            // Restores an empty list so the thread, the adapter and the loop below always have a
            // list to iterate.
            if (cart_ItemList == null) {
                cart_ItemList = new ArrayList<>();
            }
            if (cart_ItemList != null) {
                try {
                    // This thread adds each item's total price and its quantity into total_Price.
                    // onCreate does not wait for it, and the adapter callbacks later replace
                    // total_Price outright.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            for (int i = 0; i < cart_ItemList.size(); i++) {
                                CartItemModelData data = cart_ItemList.get(i);
                                int quantity = data.getQuantity();
                                int totalPrice = data.getTotal_price();
                                total_Price += totalPrice;
                                total_Price += quantity;
                            }
                        }
                    };
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Fixed size lets RecyclerView skip re-measuring itself when only the adapter's
            // contents change.
            recyclerview.setHasFixedSize(true);
            // productClickListener is a field initialised at declaration, so it is already set
            // when the adapter receives it here.
            adapter = new CartItemAdapter(EventItemList.this, cart_ItemList, dishItemList, productClickListener);
            recyclerview.setLayoutManager(new LinearLayoutManager(EventItemList.this));
            recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // Builds the four arrays from the passed cart, keeping only items whose total price is
            // above zero. For example, item totals of 120, 0 and 80 give three arrays of two
            // entries each and a cartItemArray of ten.
            cartItemArray = new ArrayList<String>();
            itemCodeArray = new ArrayList<String>();
            itemQTYArray = new ArrayList<String>();
            subTotalArray = new ArrayList<String>();
            for (int i = 0; i < cart_ItemList.size(); i++) {

                item = cart_ItemList.get(i);
                item_name = item.getItemName();
                item_code = item.getItem_code();
                item_quantity1 = item.getQuantity();
                itemprice = item.getItemUnitPrice();
                itemtotalprice = item.getTotal_price();
                if(itemtotalprice > 0) {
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

    @Override
    public void onClick(View v) {
        // layout1 is the only view registered with this listener, in onCreate.
        switch (v.getId()) {
            case R.id.layout1:
                // The request is sent only when the network check passes; otherwise only an alert
                // is shown and nothing is posted.
                if (NetworkAvailablity.chkStatus(EventItemList.this)) {
                    miniAmout();
                } else {
                    new SweetAlertDialog(EventItemList.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                }
                break;
        }
    }
    /**
     * Posts the current grand total and restaurant id to the server. On a "success" message it
     * forwards the four item arrays to EventDetail (to BookingOtp first for an event order). Any
     * other message shows the server's "error" text in a warning dialog.
     */
    public void miniAmout() {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "check_min_order_amount", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // The response bytes are decoded with the platform's default charset before JSON
                // parsing.
                String resultResponse = new String(response.data);
                try {
                JSONObject jsonObj = new JSONObject(resultResponse);
                // optString returns "" for a missing key, so a failure without an "error" field
                // shows an empty warning.
                String error = jsonObj.optString("error");
                String message = jsonObj.optString("message");
                String max_cod_amt = jsonObj.optString("max_cod_amt");
                // max_cod_amt is written to preferences whatever the message, before the success
                // check.
                PreferenceConnector.writeString(EventItemList.this, "max_cod_amt", "" + max_cod_amt);
                    if (message.equals("success")) {
                        // The target screen depends on the "bae_id" preference: empty or absent
                        // opens EventDetail, and any other value opens BookingOtp.
                        Intent intent = new Intent(EventItemList.this, PreferenceConnector.readString(EventItemList.this, "bae_id", "").equals("") ? EventDetail.class : BookingOtp.class);
                        intent.putStringArrayListExtra("cartItemArray", cartItemArray);
                        intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                        intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                        intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                        // This activity is not finished here, so back from the next screen returns
                        // to this bill.
                        startActivity(intent);
                    } else {
                        new SweetAlertDialog(EventItemList.this, SweetAlertDialog.WARNING_TYPE)
                                .setContentText("" + error)
                                .setConfirmText("ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    // Reached when the body is not valid JSON or anything in the handling above
                    // throws; the user sees a generic alert.
                    e.printStackTrace();
                    new SweetAlertDialog(EventItemList.this).setTitleText("Alert!").setContentText("Something went wrong. Please try again.").show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for transport failures and error HTTP statuses; no server text
                // is shown.
                new SweetAlertDialog(EventItemList.this).setTitleText("Alert!").setContentText("Something went wrong. Please try again.").show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form fields. amount is answer, which reflects the latest adapter
                // callback, or the stored price if no callback has run yet.
                Map<String, String> params = new HashMap<>();
                params.put("amount", "" + answer);
                // res_id comes from the "Resturent_ID" preference and is sent as "" when that key
                // is unset.
                params.put("res_id", PreferenceConnector.readString(EventItemList.this, "Resturent_ID", ""));
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }
    /**
     * Callbacks from CartItemAdapter. Plus and minus run the same update steps, and only minus
     * also switches between the empty-cart and cart views.
     */
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {
        @Override
        public void onPlusClick(int total_price, int total_quantity, ArrayList<CartItemModelData> cartItemModelList, ArrayList<RestaurantDishModelData> restaurantDishModelList) {
            EventItemList.this.total_Price = total_price;
            EventItemList.this.total_quantity = total_quantity;
            // The lists are replaced with the adapter's references, so finish returns whatever
            // lists the adapter last passed.
            cart_ItemList = cartItemModelList;
            dishItemList = restaurantDishModelList;

            sub_total.setText("" + total_Price);
            // No tax or charge is added, so the grand total equals the subtotal; for example
            // total_price 340 sets both fields to 340.
            myNum = Integer.parseInt(String.valueOf(total_Price));
            answer = 0 + myNum;
            grand_total.setText("" + answer);
            PreferenceConnector.writeString(EventItemList.this, "Grand_total_bill", "" + answer);
            // Overwriting "price" means a later launch of this screen reads the updated total in
            // onCreate.
            PreferenceConnector.writeString(EventItemList.this, "price", "" + answer);
            PreferenceConnector.writeString(EventItemList.this, "total_bill_quantity", "" + total_quantity);

            // Fresh arrays are built on each call, so items removed or reduced to a zero total
            // drop out of what miniAmout forwards.
            cartItemArray = new ArrayList<String>();
            itemCodeArray = new ArrayList<String>();
            itemQTYArray = new ArrayList<String>();
            subTotalArray = new ArrayList<String>();
            for (int i = 0; i < cart_ItemList.size(); i++) {

                item = cart_ItemList.get(i);
                item_name = item.getItemName();
                item_code = item.getItem_code();
                item_quantity1 = item.getQuantity();
                itemprice = item.getItemUnitPrice();
                itemtotalprice = item.getTotal_price();

                if(itemtotalprice > 0) {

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
        }

        @Override
        public void onMinusClick(int total_price, int total_quantity, ArrayList<CartItemModelData> cartItemModelList, ArrayList<RestaurantDishModelData> restaurantDishModelList) {
            EventItemList.this.total_Price = total_price;
            EventItemList.this.total_quantity = total_quantity;
            cart_ItemList = cartItemModelList;
            dishItemList = restaurantDishModelList;

            sub_total.setText("" + total_Price);
            // Same derivation as in onPlusClick: the grand total equals the subtotal passed by the
            // adapter.
            myNum = Integer.parseInt(String.valueOf(total_Price));
            answer = 0 + myNum;
            grand_total.setText("" + answer);
            PreferenceConnector.writeString(EventItemList.this, "Grand_total_bill", "" + answer);
            PreferenceConnector.writeString(EventItemList.this, "price", "" + answer);
            PreferenceConnector.writeString(EventItemList.this, "total_bill_quantity", "" + total_quantity);

            // Rebuilt the same way as in onPlusClick, keeping only items whose total is above
            // zero.
            cartItemArray = new ArrayList<String>();
            itemCodeArray = new ArrayList<String>();
            itemQTYArray = new ArrayList<String>();
            subTotalArray = new ArrayList<String>();
            for (int i = 0; i < cart_ItemList.size(); i++) {

                item = cart_ItemList.get(i);
                item_name = item.getItemName();
                item_code = item.getItem_code();
                item_quantity1 = item.getQuantity();
                itemprice = item.getItemUnitPrice();
                itemtotalprice = item.getTotal_price();

                if(itemtotalprice > 0) {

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
            // A zero total swaps the cart views for the image and the resSelect button, which
            // leads back to BottomNavigation; any other total shows the cart again.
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
        }

        // These three callbacks are part of the adapter interface and do nothing on this screen.
        @Override
        public void onMobileClick(String mobile_num) {

        }

        @Override
        public void onAddressClick(String address_add) {
        }

        @Override
        public void onCancelClick(String id) {
        }
    };

    private void setupActionBar() {

        // The status bar is set to white with the light-status-bar flag so its icons stay visible.
        // This is done only from API 23, where the flag takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // getColor through ContextCompat resolves the colour resource from the application
            // context.
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Non-null here because onCreate installed the toolbar as the support action bar first.
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears the show-title flag that was set a few lines above, so the custom view stands in
        // for the default title.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent, and the MATCH_PARENT params passed to
        // setCustomView make it fill the bar.
        View customNav = li.inflate(R.layout.title_bar_view, null);
        TextView title_txt = (TextView) customNav.findViewById(R.id.title_txt);
        // The title text is fixed in code rather than taken from a string resource.
        title_txt.setText("Restro Kings");
        actionBar.setCustomView(customNav, params);
    }

    @Override
    public void onBackPressed() {
        // With a zero total, the menu screen is rebuilt from the saved restaurant extras. NEW_TASK
        // with CLEAR_TASK makes it the only activity in the task. Any other total uses the default
        // back, which calls the overridden finish and returns the result.
        if (answer == 0) {
            Intent intent = new Intent(EventItemList.this, RestuarantMenuItemss.class);
            // These values are null when the activity started without extras, and they are passed
            // on as they are.
            intent.putExtra("r_id", r_id);
            intent.putExtra("r_name", r_name);
            intent.putExtra("address", address);
            intent.putExtra("status", status);
            intent.putExtra("services", servicess);
            intent.putExtra("image", image);
            intent.putExtra("cuisines", cuisines);
            intent.putExtra("discount", discount);
            intent.putExtra("amt_per_person", amt_per_person);
            intent.putExtra("food_type", food_types);
            intent.putExtra("openTime", openTM);
            intent.putExtra("closeTime", closeTM);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Return the updated lists to the calling activity
        Intent data = new Intent();
        // Every path that ends this activity through finish, including the default back and the
        // resSelect button, passes through here.
        data.putParcelableArrayListExtra("dishItemList", dishItemList);
        data.putParcelableArrayListExtra("cartItemList", cart_ItemList);

        // The caller receives this RESULT_OK intent only if it started this activity for a result.
        setResult(RESULT_OK, data);
        super.finish();
    }
}
