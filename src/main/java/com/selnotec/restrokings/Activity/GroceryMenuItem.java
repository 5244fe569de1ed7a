/*
 * Shows one merchant's menu. Details from the launching intent fill the header views, and a POST
 * to the menu endpoint returns dishes that are grouped into header and item rows for a
 * RecyclerView. An adapter callback keeps a cart bar showing the running price and item count.
 * Tapping that bar sends the cart and dish lists to BillItemList with startActivityForResult. When
 * it returns OK, the returned lists and the totals it stored through PreferenceConnector rebuild
 * the rows and the bar. The veg toggle changes the food-type filter and repeats the request.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.DishItemAdapter;
import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public  class GroceryMenuItem extends AppCompatActivity implements View.OnClickListener {

    private TextView addItemTv, addPrices;
    private ImageView rest_image, rest_foodtypeImg, ClosedStatus, openedStatus;
    private ProgressBarHandler1 mProgressBarHandler;
    private ToggleButton mSwitchShowSecure;
    private TextView rest_name, rest_foodtype, viewcartTV, type_dises, resto_name, resto_address, resto_services, rest_address, rest_services, resto_quickBite, rest_quickBite, resto_discount, rest_timing, resto_timing;
    /**
     * total_Price and total_Quantity hold the totals read back after the bill screen returns.
     * buttonOnClick counts cart-bar taps for the life of this activity and is written to
     * preferences on each tap.
     */
    private int total_Price = 0, total_Quantity = 0, buttonOnClick = 0;
    private RestaurantDishModelData meal_itemModale;
    private LinearLayout restImageLayout, licenseLayout, restroLayout;
    private Toolbar toolbar;
    /**
     * Request code for the bill screen. onActivityResult acts only on results that carry this
     * code.
     */
    private static final int ADD_ITEM = 1;
    private FrameLayout cardFragment;
    private String price_add, quantity_add;
    /**
     * Row kinds given to RestaurantDishModelData. Header rows carry a category name and item rows
     * carry a dish, and the adapter list mixes both in display order.
     */
    public static final int HEADER_TYPE = 0;
    public static final int SUB_TYPE = 1;
    public static final int ITEM_TYPE = 2;
    HashMap<String, List<String>> listDataChild;
    /**
     * Category names from the regular dishes. They are collected with duplicates, then reduced to
     * one entry each before grouping.
     */
    List<String> listDataHeader;
    private Bundle bundle;
    /**
     * itemTYpe is the food_type value sent with each menu request. It is "Veg" while the toggle is
     * checked and an empty string otherwise.
     */
    private String fd1, itemTYpe = "";
    /**
     * listDataHeader1 holds the top-dish header on a fresh load and the rebuilt category names
     * after the bill screen. listDataSubHeader holds the sub-categories that order items inside
     * each category.
     */
    private ArrayList<String> listDataSubHeader1, listDataHeader1, listDataSubHeader;
    private ActionBar actionBar;
    private RadioGroup radioGroup;
    private GifImageView tImage;
    private int counter, Fullqnty, Halfqnty, Quarterqnty;
    private TextView licenseTv, vegTvv;
    /**
     * Only menuItemModelDataList3 has an initializer here; the other two stay null until a
     * response or a result assigns them. menuItemModelDataList3 holds the rows of a fresh load,
     * and menuItemModelDataList2 holds the rows rebuilt after the bill screen.
     */
    private ArrayList<RestaurantDishModelData> menuItemModelDataList1, menuItemModelDataList2, menuItemModelDataList3 = new ArrayList<>();
    private RecyclerView recycleviewlistview, recycleviewlistview1;
    private DishItemAdapter dishItemAdapter;
    private RestaurantDishModelData restaurantDishModelData;
    /**
     * Flat list of every parsed dish, top and regular, before grouping. The grouping loops scan it
     * once per header, and onActivityResult replaces it with the list the bill screen returns.
     */
    private ArrayList<RestaurantDishModelData> restaurantDishModelDataList = new ArrayList<>();
    /**
     * Cart entries handed to each DishItemAdapter. The plus and minus callbacks and
     * onActivityResult replace this reference, and its size decides whether the cart bar may open
     * the bill screen.
     */
    private ArrayList<CartItemModelData> cart_ItemList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> restaurantDishModelDataList1, dishItemList = new ArrayList<>();
    /**
     * Merchant details copied from the intent extras in setUPUI. Most of them are forwarded
     * unchanged to BillItemList when the cart bar is tapped, and a status of "off" blocks
     * ordering.
     */
    private String r_id, closeTM, cuisines, openTM, servicess, services, subheaderData, food_types, itemCode1, QtyName, status, address, r_name, image, itemCode, discount, Customization;
    private CartItemModelData cartItemModelData;
    private int total_fullqutyy = 0, total_halfqutyy = 0, total_qutqutyy = 0, qutyy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grocery_menu_item);
        mProgressBarHandler = new ProgressBarHandler1(GroceryMenuItem.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // This must run before setupActionBar, which calls getSupportActionBar() and would get
        // null without a support action bar installed.
        setSupportActionBar(toolbar);
        // This only asks the runtime to collect garbage and has no effect on what the screen
        // shows.
        System.gc();
        // setUPUI both binds the views and starts the first menu request, so the list fills in
        // asynchronously after onCreate returns.
        setUPUI();
        setupActionBar();
        // The toolbar's up arrow acts like the system back key, and the default onBackPressed
        // finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    public void setUPUI() {
        // Extras come from the launching screen. With no extras every merchant field stays null,
        // the status check further down then throws inside the try, and the remaining setup is
        // skipped.
        Bundle bundleData = getIntent().getExtras();
        if (bundleData != null) {
            r_id = bundleData.getString("r_id");
            r_name = bundleData.getString("r_name");
            address = bundleData.getString("address");
            cuisines = bundleData.getString("cuisines");
            status = bundleData.getString("status");
            servicess = bundleData.getString("services");
            image = bundleData.getString("image");
            food_types = bundleData.getString("food_type");
            openTM = bundleData.getString("openTime");
            closeTM = bundleData.getString("closeTime");
            discount = bundleData.getString("discount");
        }
        // Everything below shares one try with an empty catch. An exception at any step silently
        // stops the steps after it, and those views stay as the layout defines them.
        try {
            rest_name = (TextView) findViewById(R.id.rest_name);
            rest_image = (ImageView) findViewById(R.id.rest_image);
            rest_foodtype = (TextView) findViewById(R.id.rest_foodtype);
            type_dises = (TextView) findViewById(R.id.type_dises);
            recycleviewlistview = (RecyclerView) findViewById(R.id.recycleviewlistview);
            recycleviewlistview1 = (RecyclerView) findViewById(R.id.recycleviewlistview1);
            addItemTv = (TextView) findViewById(R.id.addItemTv);
            addPrices = (TextView) findViewById(R.id.addPrices);
            cardFragment = (FrameLayout) findViewById(R.id.cardFragment);
            viewcartTV = (TextView) findViewById(R.id.viewcartTV);
            addItemTv = (TextView) findViewById(R.id.addItemTv);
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
            radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
            tImage = (GifImageView) findViewById(R.id.tImage);
            resto_quickBite = (TextView) findViewById(R.id.resto_quickBite);
            rest_quickBite = (TextView) findViewById(R.id.rest_quickBite);
            mSwitchShowSecure = (ToggleButton) findViewById(R.id.switch_show_protected);
            resto_discount = (TextView) findViewById(R.id.resto_discount);
            licenseLayout = (LinearLayout) findViewById(R.id.licenseLayout);
            licenseTv = (TextView) findViewById(R.id.licenseTv);
            vegTvv = (TextView) findViewById(R.id.vegTvv);
            // Light is used for secondary text and Regular for names and the cart bar. addItemTv
            // is given both, so the later call, Light, is the one that remains.
            Typeface typeface, typeface2;
            typeface = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
            typeface2 = Typeface.createFromAsset(getAssets(), "font/Roboto-Regular.ttf");
            rest_name.setTypeface(typeface2);
            rest_foodtype.setTypeface(typeface);
            type_dises.setTypeface(typeface2);
            viewcartTV.setTypeface(typeface2);
            addItemTv.setTypeface(typeface2);
            addItemTv.setTypeface(typeface);
            addPrices.setTypeface(typeface);
            resto_name.setTypeface(typeface2);
            resto_address.setTypeface(typeface);
            rest_address.setTypeface(typeface);
            resto_services.setTypeface(typeface);
            rest_services.setTypeface(typeface);
            resto_quickBite.setTypeface(typeface);
            rest_quickBite.setTypeface(typeface);
            resto_discount.setTypeface(typeface);
            vegTvv.setTypeface(typeface);
            // Blanks the stored coupon code and promo amount each time this screen is set up.
            PreferenceConnector.writeString(GroceryMenuItem.this, "CouponCode", "");
            PreferenceConnector.writeString(GroceryMenuItem.this, "PromoRs", "");
            // The first menu load starts here. Without a connection only an alert is shown, and
            // the list stays empty until the toggle is tapped while connected.
            if (NetworkAvailablity.chkStatus(GroceryMenuItem.this)) {
                MenuItemlist();
            } else {
                new SweetAlertDialog(GroceryMenuItem.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
            }
            // Each tap flips the filter and reloads. The current lists are cleared and the
            // existing adapter is notified before the request goes out. MenuItemlist then builds
            // new lists and a new adapter from the reply.
            mSwitchShowSecure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked means only "Veg" items are requested.
                    if (mSwitchShowSecure.isChecked()) {
                        itemTYpe = "Veg";
                        if (NetworkAvailablity.chkStatus(GroceryMenuItem.this)) {
                            menuItemModelDataList3.clear();
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter != null) {
                                dishItemAdapter.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            new SweetAlertDialog(GroceryMenuItem.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                        }
                    } else {
                        // Unchecked sends an empty food_type, the same value as the first load.
                        itemTYpe = "";
                        if (NetworkAvailablity.chkStatus(GroceryMenuItem.this)) {
                            menuItemModelDataList3.clear();
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter != null) {
                                dishItemAdapter.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            new SweetAlertDialog(GroceryMenuItem.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                        }
                    }
                }
            });

            // The header views show the intent values as given. A null extra makes TextView show
            // empty text.
            restroLayout.setVisibility(View.VISIBLE);
            restImageLayout.setVisibility(View.VISIBLE);
            rest_name.setText(r_name);
            rest_address.setText(address);
            rest_quickBite.setText(cuisines);
            rest_services.setText(servicess);
            resto_discount.setText(discount);

            // fit() waits until rest_image has been measured and scales the download to that size,
            // and centerCrop fills the view by cropping whatever overflows.
            Picasso.with(GroceryMenuItem.this).load(image).fit().centerCrop().into(rest_image);
            // Only the exact string "off" counts as closed, and any other value shows the open
            // badge. The cart bar's listener repeats this check and refuses orders while the
            // merchant is closed.
            if (status.equals("off")) {
                ClosedStatus.setVisibility(View.VISIBLE);
                openedStatus.setVisibility(View.GONE);
            } else {
                openedStatus.setVisibility(View.VISIBLE);
                ClosedStatus.setVisibility(View.GONE);
            }
            rest_foodtype.setText(food_types);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // No view ids are handled, so any click routed to the activity itself does nothing.
        switch (v.getId()) {
        }
    }

    /**
     * Posts the restaurant id and food-type filter to the menu endpoint. The JSON reply is turned
     * into the header/item rows shown in recycleviewlistview1. All calls go through the app's
     * one RequestQueue. Error responses hide the loading views and show a short message, and the
     * list stays as it was.
     */
    public void MenuItemlist() {
        // Nothing is sent until the request is added to the queue at the end of this method. The
        // response and error listeners below run later, after this method has returned.
        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "restaurant_menu_chart",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body bytes are decoded with the platform default charset.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject jsnobject = new JSONObject(resultResponse);
                            // optString returns an empty string for a missing key, so a reply
                            // without a message simply fails the success test below.
                            String responseMessage = jsnobject.optString("message");
                            String errmessage = jsnobject.optString("error");
                            String item_url = jsnobject.optString("url");
                            final String fssai_nos = jsnobject.optString("fssai_no");
                            // Every response starts from new lists, so a reload after the veg
                            // toggle never appends to the rows of the previous load.
                            restaurantDishModelDataList1 = new ArrayList<RestaurantDishModelData>();
                            restaurantDishModelDataList = new ArrayList<RestaurantDishModelData>();
                            menuItemModelDataList3 = new ArrayList<RestaurantDishModelData>();
                            menuItemModelDataList1 = new ArrayList<RestaurantDishModelData>();
                            listDataHeader = new ArrayList<String>();
                            listDataHeader1 = new ArrayList<String>();
                            listDataSubHeader = new ArrayList<String>();
                            listDataChild = new HashMap<String, List<String>>();
                            if (responseMessage.equals("success")) {
                                type_dises.setVisibility(View.GONE);
                                tImage.setVisibility(View.GONE);
                                String item_name;
                                String food_price;
                                String sub_category;
                                // The license line appears only when the reply carries a non-empty
                                // fssai_no.
                                if (!fssai_nos.equals("")) {
                                    licenseLayout.setVisibility(View.VISIBLE);
                                    licenseTv.setText("License No. " + fssai_nos);
                                } else {
                                    licenseLayout.setVisibility(View.GONE);
                                }
                                // optJSONArray returns null for a missing key. A reply lacking
                                // data or data1 then throws at its length check, and the catch
                                // below ends the parse before any adapter is set.
                                JSONArray data = jsnobject.optJSONArray("data");
                                JSONArray data1 = jsnobject.optJSONArray("data1");
                                if (data.length() != 0) {
                                    // First array: top dishes. Each becomes a flat entry under the
                                    // fixed food name "Top Dishes", with an empty sub-category.
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject offreObject = data.optJSONObject(i);
                                        // getString throws when a key is missing, so one
                                        // incomplete dish aborts the whole parse through the outer
                                        // catch.
                                        String top_itemCode = offreObject.getString("item_code");
                                        String top_item_name = offreObject.getString("item_name");
                                        String top_food_price = offreObject.getString("food_price");
                                        String top_image = offreObject.getString("image");
                                        String top_customization = offreObject.getString("customization");
                                        String top_qunty = offreObject.getString("quantity");
                                        String top_food_type = offreObject.getString("food_type");
                                        String FileType = offreObject.getString("file");
                                        Log.e("itemfile", FileType);
                                        // The image address is the reply's base url followed by
                                        // the file name. For example, "img/" plus "p1.jpg" gives
                                        // "img/p1.jpg".
                                        String item_image = item_url + FileType;

                                        // prices come as "full,half,quarter"
                                        String PriceData = top_food_price;
                                        // The pattern also drops spaces around each comma, so "120
                                        // , 70,40" gives "120", "70" and "40", which are stored as
                                        // 120, 70 and 40. A string with fewer than three parts, or
                                        // a part that is not a whole number, throws and ends the
                                        // parse.
                                        String[] words1 = PriceData.split("\\s*,\\s*");
                                        String full = words1[0];
                                        String half = words1[1];
                                        String quat = words1[2];
                                        // Only the first quantity label is kept, as the
                                        // full-portion name, and the half and quarter labels are
                                        // fixed text. The raw quantity and price strings are kept
                                        // whole as the variant name and price.
                                        String[] QuantityData = top_qunty.split("\\s*,\\s*");
                                        String fullQtyName = QuantityData[0];

                                        RestaurantDishModelData offerssModel = new RestaurantDishModelData();
                                        offerssModel.setDish_id(top_itemCode);
                                        offerssModel.setDish_name(top_item_name);
                                        offerssModel.setDish_rs(Integer.parseInt(full));
                                        offerssModel.setHalfprice(Integer.parseInt(half));
                                        offerssModel.setQuarterprice(Integer.parseInt(quat));
                                        offerssModel.setCustomization(top_customization);
                                        offerssModel.setImages(FileType);
                                        offerssModel.setTopDish("Top Dishes");
                                        offerssModel.setFood_name("Top Dishes");
                                        offerssModel.setItem_food_type(top_food_type);
                                        offerssModel.setDish_image(item_image);
                                        offerssModel.setFullQtyName(fullQtyName);
                                        offerssModel.setHalfQtyName("Half");
                                        offerssModel.setQuarterQtyName("Quarter");
                                        offerssModel.setSub_category("");
                                        offerssModel.setVariant_name(top_qunty);
                                        offerssModel.setVariant_price(top_food_price);
                                        // The same header is added once per top dish, and the set
                                        // below reduces it to a single entry.
                                        listDataHeader1.add("Top Dishes");
                                        restaurantDishModelDataList.add(offerssModel);
                                    }
                                }

                                // drop duplicate headers
                                Set<String> hs = new HashSet<String>();
                                // Going through a HashSet makes the header order its iteration
                                // order rather than the order in the reply. The clear and copy
                                // loop that follow only rebuild the list from the set.
                                hs.addAll(listDataHeader1);
                                listDataHeader1.clear();
                                ArrayList<String> al = new ArrayList<String>();
                                al.addAll(hs);
                                listDataHeader1 = new ArrayList<String>();
                                for (int i = 0; i < al.size(); i++) {
                                    String ll = al.get(i);
                                    listDataHeader1.add(ll);
                                }
                                // Each header gets a header row, followed by a copy of every flat
                                // entry whose food name matches, marked as an item row with count
                                // 0. Only "Top Dishes" can occur here, so this yields at most one
                                // header followed by all top dishes in reply order.
                                for (int i = 0; i < listDataHeader1.size(); i++) {
                                    String subObjOf_Name = listDataHeader1.get(i);
                                    RestaurantDishModelData offerssModel7 = new RestaurantDishModelData(subObjOf_Name, HEADER_TYPE);
                                    menuItemModelDataList3.add(offerssModel7);
                                    for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                                        if (subObjOf_Name.equals(restaurantDishModelDataList.get(j).getFood_name())) {
                                            String top_ItemName = restaurantDishModelDataList.get(j).getFood_name();
                                            String top_dish_name = restaurantDishModelDataList.get(j).getDish_name();
                                            String top_dish_id = restaurantDishModelDataList.get(j).getDish_id();
                                            int top_dish_rs = restaurantDishModelDataList.get(j).getDish_rs();
                                            int top_halfprice = restaurantDishModelDataList.get(j).getHalfprice();
                                            int top_quarterprice = restaurantDishModelDataList.get(j).getQuarterprice();
                                            String top_customize = restaurantDishModelDataList.get(j).getCustomization();
                                            String top_dish_image = restaurantDishModelDataList.get(j).getDish_image();
                                            String top_Images = restaurantDishModelDataList.get(j).getImages();
                                            String top_fullQtyName = restaurantDishModelDataList.get(j).getFullQtyName();
                                            String top_halfQtyName = restaurantDishModelDataList.get(j).getHalfQtyName();
                                            String top_quarterQtyName = restaurantDishModelDataList.get(j).getQuarterQtyName();
                                            String top_food_types = restaurantDishModelDataList.get(j).getItem_food_type();
                                            String top_sub_categ = restaurantDishModelDataList.get(j).getSub_category();
                                            String top_varian_name = restaurantDishModelDataList.get(j).getVariant_name();
                                            String top_variant_prise = restaurantDishModelDataList.get(j).getVariant_price();

                                            RestaurantDishModelData offerssModel19 = new RestaurantDishModelData();
                                            offerssModel19.setDish_id(top_dish_id);
                                            offerssModel19.setDish_name(top_dish_name);
                                            offerssModel19.setDish_rs(top_dish_rs);
                                            offerssModel19.setHalfprice(top_halfprice);
                                            offerssModel19.setQuarterprice(top_quarterprice);
                                            offerssModel19.setCustomization(top_customize);
                                            offerssModel19.setDish_image(top_dish_image);
                                            offerssModel19.setImages(top_Images);
                                            offerssModel19.setFood_name(top_ItemName);
                                            offerssModel19.setmType(ITEM_TYPE);
                                            offerssModel19.setCount(0);
                                            offerssModel19.setFullQtyName(top_fullQtyName);
                                            offerssModel19.setHalfQtyName(top_halfQtyName);
                                            offerssModel19.setQuarterQtyName(top_quarterQtyName);
                                            offerssModel19.setItem_food_type(top_food_types);
                                            offerssModel19.setSub_category(top_sub_categ);
                                            offerssModel19.setVariant_name(top_varian_name);
                                            offerssModel19.setVariant_price(top_variant_prise);
                                            menuItemModelDataList3.add(offerssModel19);
                                        }
                                    }
                                }
                                // Second array: regular dishes, each with its own food name, used
                                // as the category, and a sub-category. They are appended to the
                                // same flat list after the top dishes, and their names are
                                // collected as headers and sub-headers.
                                if (data1.length() != 0) {
                                    for (int j1 = 0; j1 < data1.length(); j1++) {
                                        JSONObject offreObjects1 = data1.optJSONObject(j1);
                                        item_name = offreObjects1.getString("item_name");
                                        food_price = offreObjects1.getString("food_price");
                                        String food_name = offreObjects1.getString("food_name");
                                        sub_category = offreObjects1.getString("sub_category");
                                        String data1_itemCode = offreObjects1.getString("item_code");
                                        String Item_type = offreObjects1.getString("food_type");
                                        String data1_image = offreObjects1.getString("image");
                                        String data1_customization = offreObjects1.getString("customization");
                                        String data1_qunty = offreObjects1.getString("quantity");
                                        String FileType = offreObjects1.getString("file");
                                        Log.e("itemfile", FileType);
                                        String item_image = item_url + FileType;

                                        // Prices and quantities are parsed in the same three-part
                                        // way as for top dishes, and short or non-numeric strings
                                        // fail the same way.
                                        String PriceData = food_price;
                                        String[] words1 = PriceData.split("\\s*,\\s*");
                                        String full = words1[0];
                                        String half = words1[1];
                                        String quat = words1[2];
                                        String[] QuantityData = data1_qunty.split("\\s*,\\s*");
                                        String fullQtyName = QuantityData[0];

                                        RestaurantDishModelData offerssModel = new RestaurantDishModelData();
                                        offerssModel.setDish_id(data1_itemCode);
                                        offerssModel.setDish_name(item_name);
                                        offerssModel.setDish_rs(Integer.parseInt(full));
                                        offerssModel.setHalfprice(Integer.parseInt(half));
                                        offerssModel.setQuarterprice(Integer.parseInt(quat));
                                        offerssModel.setCustomization(data1_customization);
                                        offerssModel.setImages(FileType);
                                        offerssModel.setFood_name(food_name);
                                        offerssModel.setSub_category(sub_category);
                                        offerssModel.setItem_food_type(Item_type);
                                        offerssModel.setDish_image(item_image);
                                        offerssModel.setFullQtyName(fullQtyName);
                                        offerssModel.setHalfQtyName("Half");
                                        offerssModel.setQuarterQtyName("Quarter");
                                        offerssModel.setVariant_name(data1_qunty);
                                        offerssModel.setVariant_price(food_price);

                                        restaurantDishModelDataList.add(offerssModel);
                                        listDataHeader.add(food_name);
                                        listDataSubHeader.add(sub_category);
                                    }
                                }

                                // Categories and sub-categories both go through the same HashSet
                                // step, so both end up in set order.
                                Set<String> hs1 = new HashSet<String>();
                                hs1.addAll(listDataHeader);
                                listDataHeader.clear();
                                ArrayList<String> al1 = new ArrayList<String>();
                                al1.addAll(hs1);
                                listDataHeader = new ArrayList<String>();
                                for (int i = 0; i < al1.size(); i++) {
                                    String ll = al1.get(i);
                                    listDataHeader.add(ll);
                                }
                                Set<String> hs11 = new HashSet<String>();
                                hs11.addAll(listDataSubHeader);
                                listDataSubHeader.clear();
                                ArrayList<String> al11 = new ArrayList<String>();
                                al11.addAll(hs11);
                                listDataSubHeader = new ArrayList<String>();
                                for (int i = 0; i < al11.size(); i++) {
                                    String ll = al11.get(i);
                                    listDataSubHeader.add(ll);
                                }

                                // Each category gets one header row, then its dishes grouped by
                                // sub-category in sub-category order; sub-categories add no rows
                                // of their own. For example, categories {Snacks} and
                                // sub-categories {Dry, Gravy} give Snacks, then its Dry dishes,
                                // then its Gravy dishes. A category with no qualifying dish still
                                // gets its header row.
                                for (int i = 0; i < listDataHeader.size(); i++) {
                                    String objectName = listDataHeader.get(i);
                                    RestaurantDishModelData offerssModel5 = new RestaurantDishModelData(objectName, HEADER_TYPE);
                                    menuItemModelDataList3.add(offerssModel5);
                                    for (int k = 0; k < listDataSubHeader.size(); k++) {
                                        String subObjOf_Name = listDataSubHeader.get(k);
                                        // This scan also passes over the top dishes. They match
                                        // only if a category "Top Dishes" and an empty
                                        // sub-category are both present.
                                        for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                                            if (objectName.equals(restaurantDishModelDataList.get(j).getFood_name())) {
                                                if ((subObjOf_Name.equals(restaurantDishModelDataList.get(j).getSub_category()))) {
                                                    // Dishes whose item code is empty or the text "null"
                                                    // are left out. A category made up only of such
                                                    // dishes shows as a bare header.
                                                    if (!((restaurantDishModelDataList.get(j).getDish_id()).equals("") || (restaurantDishModelDataList.get(j).getDish_id()).equals("null"))) {
                                                        String ItemName = restaurantDishModelDataList.get(j).getFood_name();
                                                        String dish_name = restaurantDishModelDataList.get(j).getDish_name();
                                                        String dish_id = restaurantDishModelDataList.get(j).getDish_id();
                                                        int dish_rs = restaurantDishModelDataList.get(j).getDish_rs();
                                                        int halfprice = restaurantDishModelDataList.get(j).getHalfprice();
                                                        int quarterprice = restaurantDishModelDataList.get(j).getQuarterprice();
                                                        String customize = restaurantDishModelDataList.get(j).getCustomization();
                                                        String FullQtyName = restaurantDishModelDataList.get(j).getFullQtyName();
                                                        String Itemtype = restaurantDishModelDataList.get(j).getItem_food_type();
                                                        String halfQtyName = restaurantDishModelDataList.get(j).getHalfQtyName();
                                                        String quarterQtyName = restaurantDishModelDataList.get(j).getQuarterQtyName();
                                                        String dish_image = restaurantDishModelDataList.get(j).getDish_image();
                                                        String Images = restaurantDishModelDataList.get(j).getImages();
                                                        String dish_sub_category = restaurantDishModelDataList.get(j).getSub_category();
                                                        String varian_name = restaurantDishModelDataList.get(j).getVariant_name();
                                                        String variant_prise = restaurantDishModelDataList.get(j).getVariant_price();

                                                        RestaurantDishModelData offerssModel9 = new RestaurantDishModelData();
                                                        offerssModel9.setDish_id(dish_id);
                                                        offerssModel9.setDish_name(dish_name);
                                                        offerssModel9.setDish_rs(dish_rs);
                                                        offerssModel9.setHalfprice(halfprice);
                                                        offerssModel9.setQuarterprice(quarterprice);
                                                        offerssModel9.setCustomization(customize);
                                                        offerssModel9.setDish_image(dish_image);
                                                        offerssModel9.setImages(Images);
                                                        offerssModel9.setFood_name(ItemName);
                                                        offerssModel9.setmType(ITEM_TYPE);
                                                        offerssModel9.setItem_food_type(Itemtype);
                                                        offerssModel9.setFullQtyName(FullQtyName);
                                                        offerssModel9.setHalfQtyName(halfQtyName);
                                                        offerssModel9.setQuarterQtyName(quarterQtyName);
                                                        offerssModel9.setSub_category(dish_sub_category);
                                                        offerssModel9.setVariant_name(varian_name);
                                                        offerssModel9.setVariant_price(variant_prise);
                                                        menuItemModelDataList3.add(offerssModel9);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // A new adapter is created for every successful reply and is given
                                // the current cart_ItemList and the click callback below.
                                recycleviewlistview1.setHasFixedSize(true);
                                dishItemAdapter = new DishItemAdapter(GroceryMenuItem.this, menuItemModelDataList3, productClickListener, cart_ItemList);
                                LinearLayoutManager horizontalLayoutMana = new LinearLayoutManager(GroceryMenuItem.this, LinearLayoutManager.VERTICAL, false);
                                recycleviewlistview1.setLayoutManager(horizontalLayoutMana);
                                recycleviewlistview1.setItemAnimator(new DefaultItemAnimator());
                                recycleviewlistview1.setAdapter(dishItemAdapter);
                                dishItemAdapter.notifyDataSetChanged();
                            } else {
                                type_dises.setVisibility(View.GONE);
                                licenseLayout.setVisibility(View.GONE);
                                tImage.setVisibility(View.GONE);
                                Toast.makeText(GroceryMenuItem.this, "No item", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Parse failures are only printed. If the failure comes before the
                            // success branch hides them, the loading text and animation stay
                            // visible.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // No retry is made. Another request happens only when the veg toggle is
                        // tapped.
                        type_dises.setVisibility(View.GONE);
                        tImage.setVisibility(View.GONE);
                        Toast.makeText(GroceryMenuItem.this, "Unable to load menu, please try again", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The body is built from these values when Volley reads them, so the id and filter
                // in effect at that moment are sent. The empty-string prefix turns a null r_id
                // into the text "null".
                params.put("res_id", "" + r_id);
                params.put("food_type", itemTYpe);
                // delivery_category is always sent empty from this screen.
                params.put("delivery_category", "");
                return params;
            }
        };

        // The request runs on the shared queue from VolleySingleton rather than on a queue owned
        // by this activity.
        VolleySingleton.getInstance(GroceryMenuItem.this).addToRequestQueue(stringRequest);
    }

    /**
     * The callback given to every DishItemAdapter. Plus and minus receive the new cart total
     * price, the item count, and the adapter's current cart and dish lists. The remaining three
     * callbacks do nothing here.
     */
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {
        @Override
        public void onPlusClick(int price, int count, ArrayList<CartItemModelData> cartItemModelDataList, ArrayList<RestaurantDishModelData> dishItemList) {
            cardFragment.setVisibility(View.VISIBLE);
            // Keeping the adapter's lists lets the bar's empty-cart check read the latest cart.
            cart_ItemList = cartItemModelDataList;
            GroceryMenuItem.this.dishItemList = dishItemList;
            // For example, a price of 240 and a count of 3 show "Rs. 240" and "3  ITEM IN CART". A
            // count of 0 hides the bar again.
            addPrices.setText("Rs. " + String.valueOf(price));
            addItemTv.setText(String.valueOf(count) + "  ITEM IN CART");
            if (count == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            // Re-arms the bar's click listener with these lists and saves the new price and count.
            addcart(price, count, cartItemModelDataList, dishItemList);
        }

        @Override
        public void onMinusClick(int price, int count, ArrayList<CartItemModelData> cartItemModelDataList, ArrayList<RestaurantDishModelData> dishItemList) {
            // Only a positive count stores the lists. At zero the bar is reset to "Rs. 0" and then
            // hidden, but the lists passed in are still handed to addcart.
            if (count > 0) {
                cart_ItemList = cartItemModelDataList;
                GroceryMenuItem.this.dishItemList = dishItemList;
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + String.valueOf(price));
                addItemTv.setText(String.valueOf(count) + "  ITEM IN CART");
                addPrices.setText("Rs. " + String.valueOf(price));
            } else if (count == 0) {
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. 0");
                addItemTv.setText("0  ITEM IN CART");
            }
            // A count below zero takes neither branch above, still reaches this point, and leaves
            // the bar visible with its previous text.
            if (count == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            addcart(price, count, cartItemModelDataList, dishItemList);
        }

        @Override
        public void onAddressClick(String r_address) {
        }

        @Override
        public void onCancelClick(String cancel_display) {
        }

        @Override
        public void onMobileClick(String phone) {
        }
    };

    /**
     * Stores the latest price and quantity as strings in preferences and replaces the bar's click
     * listener, so only the listener from the most recent call is active. That listener uses the
     * two lists from its own call for the intent extras, but reads the field cart_ItemList at tap
     * time for the empty-cart check.
     */
    private void addcart(int price, int quantity, ArrayList<CartItemModelData> cartItemList, ArrayList<RestaurantDishModelData> menuItemList) {
        PreferenceConnector.writeString(GroceryMenuItem.this, "price", String.valueOf(price));
        PreferenceConnector.writeString(GroceryMenuItem.this, "Quantity", String.valueOf(quantity));
        cardFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap count keeps growing for as long as this screen exists and is written on
                // every tap, including taps refused below.
                ++buttonOnClick;
                PreferenceConnector.writeInteger(getApplicationContext(), "BUUTON_ON_CLICK", buttonOnClick);
                // A closed merchant gets a dialog instead of the bill screen, and its Ok button
                // only dismisses it.
                if (status.equals("off")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GroceryMenuItem.this);
                    builder.setTitle("Sorry !");
                    builder.setMessage("Merchant is not open to take orders");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                } else {
                    // Opening the bill screen needs a non-empty cart and a connection. Otherwise
                    // an alert says which one is missing.
                    if (cart_ItemList.size() > 0) {
                        if (NetworkAvailablity.chkStatus(GroceryMenuItem.this)) {
                            // Both lists travel as parcelable array lists. onActivityResult reads
                            // lists back under the same two keys.
                            Intent intent = new Intent(GroceryMenuItem.this, BillItemList.class);
                            intent.putParcelableArrayListExtra("cartItemList", cartItemList);
                            intent.putParcelableArrayListExtra("dishItemList", menuItemList);
                            intent.putExtra("BOOLEAN_VALUE", true);
                            intent.putExtra("r_id", r_id);
                            intent.putExtra("r_id", r_id);
                            intent.putExtra("r_name", r_name);
                            intent.putExtra("address", address);
                            intent.putExtra("status", status);
                            intent.putExtra("services", servicess);
                            intent.putExtra("food_type", food_types);
                            intent.putExtra("image", image);
                            intent.putExtra("openTime", openTM);
                            intent.putExtra("closeTime", closeTM);
                            // ADD_ITEM ties the returning result to the handler in
                            // onActivityResult.
                            startActivityForResult(intent, ADD_ITEM);
                        } else {
                            new SweetAlertDialog(GroceryMenuItem.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                        }
                    } else {
                        new SweetAlertDialog(GroceryMenuItem.this).setTitleText("Alert!").setContentText("Please select items").show();
                    }
                }
            }
        });
    }

    /**
     * Sets a white status bar with dark icons from API 23, then swaps the default title
     * for a custom title view.
     */
    private void setupActionBar() {
        // The white color and the light-status-bar flag, which gives dark icons, are applied only
        // from API 23. Older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // This is non-null only because onCreate installed the toolbar as the support action bar
        // first.
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // The mask limits the change to DISPLAY_SHOW_TITLE and clears only that flag. This turns
        // off the title enabled earlier in this method, while the custom-view flag stays on.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        // The view is inflated with no parent, so the layout root's own size attributes are
        // dropped. The MATCH_PARENT params passed to setCustomView set its size instead.
        View view1 = ((LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.title_bar_view, null);
        TextView titleTv1 = (TextView) view1.findViewById(R.id.title_txt);
        titleTv1.setText("Feast Crown");
        Typeface font = Typeface.createFromAsset(getAssets(),
                "font/Roboto-Regular.ttf");
        titleTv1.setTypeface(font);
        actionBar.setCustomView(view1, params);
    }

    /**
     * This and the three lifecycle overrides below only call through to the framework.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns, and results for other request codes, leave the list and the cart bar
        // as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_ITEM:
                    // data.getExtras() is called directly, so an OK result is expected to carry an
                    // Intent.
                    bundle = data.getExtras();
                    if (bundle != null) {
                        // Replaces the flat dish list and the cart with the bill screen's
                        // versions, which the rebuild below copies counts and portion quantities
                        // from.
                        restaurantDishModelDataList = bundle.getParcelableArrayList("dishItemList");
                        cart_ItemList = bundle.getParcelableArrayList("cartItemList");
                    }
                    // Both totals need to have been stored as integer strings before this screen
                    // resumes. parseInt here is outside any try, so an empty or non-numeric value
                    // throws.
                    price_add = PreferenceConnector.readString(GroceryMenuItem.this, "Grand_total_bill", "");
                    quantity_add = PreferenceConnector.readString(GroceryMenuItem.this, "total_bill_quantity", "");
                    total_Price = Integer.parseInt(price_add);
                    total_Quantity = Integer.parseInt(quantity_add);
                    menuItemModelDataList2 = new ArrayList<RestaurantDishModelData>();
                    listDataHeader1 = new ArrayList<String>();
                    // Headers are rebuilt from the food names in the returned list, and null names
                    // are skipped. The HashSet step gives set order again, which need not match
                    // the order of the fresh load.
                    for (int k = 0; k < restaurantDishModelDataList.size(); k++) {
                        fd1 = restaurantDishModelDataList.get(k).getFood_name();
                        if (fd1 != null) {
                            listDataHeader1.add(fd1);
                        }
                    }
                    try {
                        Set<String> hsCopy11 = new HashSet<String>();
                        hsCopy11.addAll(listDataHeader1);
                        listDataHeader1.clear();
                        ArrayList<String> alUpdated11 = new ArrayList<String>();
                        alUpdated11.addAll(hsCopy11);
                        listDataHeader1 = new ArrayList<String>();
                        for (int h = 0; h < alUpdated11.size(); h++) {
                            String reportTitle = alUpdated11.get(h);
                            listDataHeader1.add(reportTitle);
                        }
                        for (int headerIndex = 0; headerIndex < listDataHeader1.size(); headerIndex++) {
                            String subObjOf_Name = listDataHeader1.get(headerIndex);
                            RestaurantDishModelData offerssModel7 = new RestaurantDishModelData(subObjOf_Name, HEADER_TYPE);
                            menuItemModelDataList2.add(offerssModel7);
                            // Each header row is followed by a copy of every dish with that food
                            // name, so the rebuilt rows reflect the state the bill screen
                            // returned.
                            for (int dishIndex = 0; dishIndex < restaurantDishModelDataList.size(); dishIndex++) {
                                if (subObjOf_Name.equals(restaurantDishModelDataList.get(dishIndex).getFood_name())) {
                                    int quantity_h = restaurantDishModelDataList.get(dishIndex).getCount();
                                    String top_ItemName = restaurantDishModelDataList.get(dishIndex).getFood_name();
                                    String top_dish_name = restaurantDishModelDataList.get(dishIndex).getDish_name();
                                    String top_dish_id = restaurantDishModelDataList.get(dishIndex).getDish_id();
                                    int top_dish_rs = restaurantDishModelDataList.get(dishIndex).getDish_rs();
                                    int top_halfprice = restaurantDishModelDataList.get(dishIndex).getHalfprice();
                                    int top_quarterprice = restaurantDishModelDataList.get(dishIndex).getQuarterprice();
                                    String top_customize = restaurantDishModelDataList.get(dishIndex).getCustomization();
                                    String top_Type = restaurantDishModelDataList.get(dishIndex).getItem_food_type();
                                    String top_FullQtyName = restaurantDishModelDataList.get(dishIndex).getFullQtyName();
                                    String top_halfQtyName = restaurantDishModelDataList.get(dishIndex).getHalfQtyName();
                                    String top_quatQtyName = restaurantDishModelDataList.get(dishIndex).getQuarterQtyName();
                                    String top_dish_image = restaurantDishModelDataList.get(dishIndex).getDish_image();
                                    String top_Images = restaurantDishModelDataList.get(dishIndex).getImages();
                                    String top_varia_name = restaurantDishModelDataList.get(dishIndex).getVariant_name();
                                    String top_varia_prise = restaurantDishModelDataList.get(dishIndex).getVariant_price();
                                    int top_fullqutyy = restaurantDishModelDataList.get(dishIndex).getFullqnty();
                                    int top_halfqutyy = restaurantDishModelDataList.get(dishIndex).getHalfqnty();
                                    int top_qutqutyy = restaurantDishModelDataList.get(dishIndex).getQuarterqnty();
                                    // Only entries with a customization value set are rebuilt
                                    // into the new list. Entries without one are left out of what
                                    // the adapter shows after returning from the bill screen. Counts
                                    // and per-portion quantities are copied over, unlike on a
                                    // fresh load.
                                    if (top_customize != null) {
                                        RestaurantDishModelData offerssModel13 = new RestaurantDishModelData();
                                        offerssModel13.setDish_id(top_dish_id);
                                        offerssModel13.setDish_name(top_dish_name);
                                        offerssModel13.setDish_rs(top_dish_rs);
                                        offerssModel13.setCount(quantity_h);
                                        offerssModel13.setHalfprice(top_halfprice);
                                        offerssModel13.setQuarterprice(top_quarterprice);
                                        offerssModel13.setCustomization(top_customize);
                                        offerssModel13.setDish_image(top_dish_image);
                                        offerssModel13.setImages(top_Images);
                                        offerssModel13.setFood_name(top_ItemName);
                                        offerssModel13.setmType(ITEM_TYPE);
                                        offerssModel13.setItem_food_type(top_Type);
                                        offerssModel13.setVariant_name(top_varia_name);
                                        offerssModel13.setVariant_price(top_varia_prise);
                                        offerssModel13.setFullQtyName(top_FullQtyName);
                                        offerssModel13.setHalfQtyName(top_halfQtyName);
                                        offerssModel13.setQuarterQtyName(top_quatQtyName);
                                        offerssModel13.setFullqnty(top_fullqutyy);
                                        offerssModel13.setHalfqnty(top_halfqutyy);
                                        offerssModel13.setQuarterqnty(top_qutqutyy);
                                        menuItemModelDataList2.add(offerssModel13);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // A new adapter over the rebuilt rows and the returned cart replaces the
                    // previous one.
                    recycleviewlistview1.setHasFixedSize(true);
                    dishItemAdapter = new DishItemAdapter(GroceryMenuItem.this, menuItemModelDataList2, productClickListener, cart_ItemList);
                    LinearLayoutManager horizontalLayoutMana = new LinearLayoutManager(GroceryMenuItem.this, LinearLayoutManager.VERTICAL, false);
                    recycleviewlistview1.setLayoutManager(horizontalLayoutMana);
                    recycleviewlistview1.setAdapter(dishItemAdapter);
                    recycleviewlistview.setHasFixedSize(true);
                    dishItemAdapter.notifyDataSetChanged();
                    // A positive total shows the bar with the stored price and quantity, for
                    // example "Rs. 360" and "2  ITEM IN CART", and re-arms its listener. A total
                    // of zero or less hides the bar and blanks the stored quantity.
                    if (total_Price > 0) {
                        cardFragment.setVisibility(View.VISIBLE);
                        addPrices.setText("Rs. " + quantity_add);
                        addItemTv.setText(quantity_add + "  ITEM IN CART");
                        addPrices.setText("Rs. " + price_add);
                        // From now on the bill screen receives the rebuilt rows, not the flat list
                        // it returned.
                        addcart(total_Price, total_Quantity, cart_ItemList, menuItemModelDataList2);
                    } else {
                        cardFragment.setVisibility(View.GONE);
                        PreferenceConnector.writeString(GroceryMenuItem.this, "total_bill_quantity", "");
                    }
                    break;
            }
        }
    }
}
