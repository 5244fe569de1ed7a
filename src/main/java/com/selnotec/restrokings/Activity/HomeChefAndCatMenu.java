/*
 * Shows one restaurant's menu and keeps a running cart for it. setUPUI reads the restaurant
 * details from the launching intent, fills the header views and starts MenuItemlist, which posts
 * the menu request and flattens the reply into one list for DishItemAdapter: each section name row
 * is followed by its dish rows. The adapter reports plus and minus taps through
 * productClickListener, which updates the cart bar and calls addcart. addcart stores the totals
 * and the dish list in preferences, then makes the cart bar open BillItemList for a result. When
 * BillItemList returns RESULT_OK, onActivityResult rebuilds the list from that saved data, so
 * counts chosen there reappear here.
 */
package com.selnotec.restrokings.Activity;

import android.annotation.SuppressLint;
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
import android.widget.RadioButton;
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
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * State is kept in fields shared by the network callback, the adapter listener and
 * onActivityResult, all of which run on the main thread. Most list fields are replaced with new
 * objects on each load or return rather than cleared, so any reference taken earlier keeps
 * pointing at the old list.
 */
public class HomeChefAndCatMenu extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ActionBar actionBar;
    private TextView rest_name, type_dises, rest_address, vegTvv, licenseTv, restPerPersion, rest_services, rest_quickBite;
    private ImageView rest_image, openedStatus, ClosedStatus;
    private LinearLayout restImageLayout, restroLayout, discountLayout, licenseLayout;
    private TextView resto_name, resto_discount, resto_address, resto_services, addPrices, addItemTv;
    private RestaurantDishModelData restaurantDishModelData;
    /**
     * Starts empty and is later replaced by the cart list that the adapter passes to
     * productClickListener or that BillItemList returns. The cart bar click checks its size before
     * opening the bill.
     */
    private ArrayList<CartItemModelData> cart_ItemList = new ArrayList<>();
    private FrameLayout cardFragment;
    /**
     * total_Price and total_Quantity are filled from stored bill totals in onActivityResult.
     * buttonOnClick counts taps on the cart bar and is written under "BUUTON_ON_CLICK" on each
     * tap.
     */
    private int total_Price = 0, total_Quantity, buttonOnClick = 0;
    /**
     * These are filled from the intent extras in setUPUI and forwarded to BillItemList. A status
     * of "off" marks the restaurant as closed: it shows the closed badge and blocks checkout.
     */
    private String r_id, r_name, address, cuisines, status, servicess, image, food_types, openTM, closeTM;
    private RestaurantDishModelData meal_itemModale;
    /**
     * Flat list of every parsed dish, before grouping into sections. onResponse and
     * onActivityResult each assign a new list here.
     */
    private ArrayList<RestaurantDishModelData> restaurantDishModelDataList = new ArrayList<>();
    /**
     * Null until the first successful menu response, so the veg toggle checks for null before
     * notifying it. Each load and each return from the bill creates a new adapter.
     */
    private DishItemAdapter dishItemAdapter;
    private CartItemModelData cartItemModelData;
    /**
     * Only the last of these three fields has an initializer; the first two stay null until
     * onResponse or onActivityResult assigns them. menuItemModelDataList3 is the grouped list
     * handed to the adapter after a menu load, and menuItemModelDataList2 is the one rebuilt after
     * returning from the bill.
     */
    private ArrayList<RestaurantDishModelData> menuItemModelDataList1, menuItemModelDataList2, menuItemModelDataList3 = new ArrayList<>();
    /**
     * Latest dish list reported by the adapter through onPlusClick or onMinusClick.
     */
    private ArrayList<RestaurantDishModelData> dishItemList = new ArrayList<>();
    private RecyclerView recycleviewlistview, recycleviewlistview1;
    private int counter, qutyy, total_fullqutyy = 0, total_halfqutyy = 0, total_qutqutyy = 0, Fullqnty, Halfqnty, Quarterqnty;
    private TextView viewcartTV;
    private String price_add, quantity_add, radioValue, discount;
    private RadioGroup radioGroup;
    private GifImageView tImage;
    /**
     * Sent as the food_type request parameter: an empty string asks for all dishes, and "Veg" is
     * set while the toggle is checked.
     */
    private String itemTYpe="", update, amt_per_person;
    private TextView resto_quickBite;
    private ToggleButton mSwitchShowSecure;
    private LinearLayout toggleLayout;
    /**
     * delivery_category_id starts as an empty string. setUPUI overwrites it with the extra of the
     * same name, which is null when the intent lacks that key.
     */
    private String itemCode1, Customization, itemCode, fd1,delivery_category_id="";
    /**
     * listDataHeader1 holds the distinct section names for the top dishes, and in onActivityResult
     * for every saved section. listDataSubHeader holds the distinct sub_category values from
     * "data1".
     */
    private ArrayList<String> listDataHeader1, listDataSubHeader1, listDataSubHeader;
    /**
     * Request code for the BillItemList launch; onActivityResult only acts on results carrying
     * this code.
     */
    private static final int ADD_ITEM = 1;
    /**
     * Distinct food_name values from "data1", one per menu section after de-duplication.
     */
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    /**
     * Row type constants for the adapter list. Every dish row built here is tagged ITEM_TYPE,
     * while section rows are made by the two-argument constructor instead.
     */
    public static final int HEADER_TYPE = 0;
    public static final int SUB_TYPE = 1;
    public static final int ITEM_TYPE = 2;
    /**
     * Extras from the last RESULT_OK returned by BillItemList.
     */
    private Bundle bundle;
    private String QtyName;

    /**
     * setContentView must run before any findViewById, and setSupportActionBar must run before
     * setupActionBar, whose getSupportActionBar call depends on it. setUPUI also starts the first
     * menu request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_chef_and_cat_menu);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only a request to the runtime; the collection may or may not happen at once.
        System.gc();
        setUPUI();
        setupActionBar();
        // The toolbar's navigation arrow takes the same path as the hardware back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads the extras, binds the views, sets fonts, blanks the order preferences, starts the menu
     * load, wires the radio group and veg toggle, and fills the restaurant header. Everything
     * after the extras sits in a try with an empty catch. Any exception therefore stops the
     * remaining steps without notice, including a null discount, status or amt_per_person from a
     * missing extra reaching its equals call.
     */
    public void setUPUI() {
        // Without extras, every field below keeps its earlier value: null for the strings, and an
        // empty string for delivery_category_id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            r_id = extras.getString("r_id");
            r_name = extras.getString("r_name");
            delivery_category_id = extras.getString("delivery_category_id");
            address = extras.getString("address");
            cuisines = extras.getString("cuisines");
            status = extras.getString("status");
            servicess = extras.getString("services");
            image = extras.getString("image");
            food_types = extras.getString("food_type");
            openTM = extras.getString("openTime");
            closeTM = extras.getString("closeTime");
            discount = extras.getString("discount");
            amt_per_person = extras.getString("amt_per_person");
        }
        try {
            rest_name = (TextView) findViewById(R.id.rest_name);
            rest_image = (ImageView) findViewById(R.id.rest_image);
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
            toggleLayout = (LinearLayout) findViewById(R.id.toggleLayout);
            resto_discount = (TextView) findViewById(R.id.resto_discount);
            discountLayout = (LinearLayout) findViewById(R.id.discountLayout);
            vegTvv = (TextView) findViewById(R.id.vegTvv);
            licenseLayout = (LinearLayout) findViewById(R.id.licenseLayout);
            licenseTv = (TextView) findViewById(R.id.licenseTv);
            restPerPersion = (TextView) findViewById(R.id.restPerPersion);

            // createFromAsset throws if a font file is absent from assets; the catch at the end of
            // this method then skips every step after it.
            Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface myCustomFont1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            rest_name.setTypeface(myCustomFont1);
            type_dises.setTypeface(myCustomFont1);
            viewcartTV.setTypeface(myCustomFont1);
            addItemTv.setTypeface(myCustomFont1);
            // addItemTv receives two typefaces in a row; the second call wins, so it ends up in
            // the light font.
            addItemTv.setTypeface(myCustomFont);
            addPrices.setTypeface(myCustomFont);
            resto_name.setTypeface(myCustomFont1);
            resto_address.setTypeface(myCustomFont);
            rest_address.setTypeface(myCustomFont);
            resto_services.setTypeface(myCustomFont);
            rest_services.setTypeface(myCustomFont);
            resto_quickBite.setTypeface(myCustomFont);
            rest_quickBite.setTypeface(myCustomFont);
            resto_discount.setTypeface(myCustomFont);
            vegTvv.setTypeface(myCustomFont);
            restPerPersion.setTypeface(myCustomFont);
            // The order number, coupon code and promo amount are blanked each time this screen is
            // set up, so values stored for an earlier order read as empty from here on.
            PreferenceConnector.writeString(HomeChefAndCatMenu.this, "Order_number", "");
            PreferenceConnector.writeString(HomeChefAndCatMenu.this, "Order_number", "");
            PreferenceConnector.writeString(HomeChefAndCatMenu.this, "CouponCode", "");
            PreferenceConnector.writeString(HomeChefAndCatMenu.this, "PromoRs", "");
            // The menu is requested only when the connectivity check passes. Otherwise a dialog
            // appears and the loading text and image stay visible, because only the request
            // callbacks hide them.
            if (NetworkAvailablity.chkStatus(this)) {
                MenuItemlist();
            } else {
                SweetAlertDialog alertDialog = new SweetAlertDialog(this);
                alertDialog.setTitleText("Alert!");
                alertDialog.setContentText("Please check your internet connection");
                alertDialog.show();
            }
            // Keeps the label of the checked radio button in radioValue. A checkedId of -1 means
            // the selection was cleared, and then the old value is kept.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @SuppressLint("ResourceType")
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    RadioButton mr = (RadioButton) group.findViewById(checkedId);
                    if (null != mr && checkedId > -1) {
                        radioValue = mr.getText().toString();
                    }
                }
            });
            // Both branches of this toggle handler follow the same clear-and-reload path; they
            // differ only in the food_type that getParams will send. The old rows are cleared and
            // the current adapter is notified before MenuItemlist builds fresh lists and a new
            // adapter.
            mSwitchShowSecure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSwitchShowSecure.isChecked()) {
                        itemTYpe = "Veg";
                        if (NetworkAvailablity.chkStatus(HomeChefAndCatMenu.this)) {
                            menuItemModelDataList3.clear();
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter != null) {
                                dishItemAdapter.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            SweetAlertDialog alertDialog = new SweetAlertDialog(HomeChefAndCatMenu.this);
                            alertDialog.setTitleText("Alert!");
                            alertDialog.setContentText("Please check your internet connection");
                            alertDialog.show();
                        }
                    } else {
                        // Unchecked means no food-type filter: an empty string is sent and every
                        // dish is requested.
                        itemTYpe = "";
                        if (NetworkAvailablity.chkStatus(HomeChefAndCatMenu.this)) {
                            menuItemModelDataList3.clear();
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter != null) {
                                dishItemAdapter.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            SweetAlertDialog alertDialog = new SweetAlertDialog(HomeChefAndCatMenu.this);
                            alertDialog.setTitleText("Alert!");
                            alertDialog.setContentText("Please check your internet connection");
                            alertDialog.show();
                        }
                    }
                }
            });
            // Both header layouts are forced visible here, whatever state the XML layout gives
            // them.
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
            // fit() and centerCrop() size the image to the ImageView's measured bounds and crop
            // any overflow.
            Picasso.with(HomeChefAndCatMenu.this).load(image).fit().centerCrop().into(rest_image);
            // Only the exact text "off" counts as closed; any other status value shows the open
            // badge. The cart bar click tests the same value.
            if (status.equals("off")) {
                ClosedStatus.setVisibility(View.VISIBLE);
                openedStatus.setVisibility(View.GONE);
            } else {
                openedStatus.setVisibility(View.VISIBLE);
                ClosedStatus.setVisibility(View.GONE);
            }
            restPerPersion.setText(amt_per_person);
            // The per-person amount is hidden when it is empty.
            if (amt_per_person.equals("")) {
                restPerPersion.setVisibility(View.GONE);
            } else {
                restPerPersion.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * Posts to WS_URL + "restaurant_menu_chart" using the fields from getParams. Volley delivers
     * the reply later on the main thread, so callers return before the list exists. A success
     * reply sets the licence row, builds the "Top Dishes" section from "data" and then the food
     * sections from "data1", all in menuItemModelDataList3, and attaches a new adapter.
     */
    public void MenuItemlist() {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "restaurant_menu_chart",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Decodes the response bytes with the platform's default charset.
                        String verifydelvery = new String(response.data);
                        try {
                            JSONObject jsonObject = new JSONObject(verifydelvery);
                            // optString returns an empty string for a missing key, so a reply
                            // without "message" takes the "No item" branch, and one without
                            // "fssai_no" hides the licence row.
                            String message = jsonObject.optString("message");
                            String url = jsonObject.optString("url");
                            String fssai_no = jsonObject.optString("fssai_no");
                            // New lists are created for every reply, so a reload after the veg
                            // toggle starts from nothing rather than adding to the rows of the
                            // previous load.
                            restaurantDishModelDataList = new ArrayList<>();
                            menuItemModelDataList3 = new ArrayList<>();
                            menuItemModelDataList1 = new ArrayList<>();
                            listDataHeader = new ArrayList<>();
                            listDataHeader1 = new ArrayList<>();
                            listDataSubHeader = new ArrayList<String>();
                            listDataChild = new HashMap<String, List<String>>();
                            // Only the exact message "success" builds the list. Any other message
                            // hides the loading views and shows a toast, leaving the
                            // RecyclerView's current adapter in place.
                            if (message.equals("success")) {
                                type_dises.setVisibility(View.GONE);
                                tImage.setVisibility(View.GONE);
                                if (!fssai_no.equals("")) {
                                    licenseLayout.setVisibility(View.VISIBLE);
                                    licenseTv.setText("License No. " + fssai_no);
                                } else {
                                    licenseLayout.setVisibility(View.GONE);
                                }

                                // Both arrays must be present. optJSONArray returns null for a
                                // missing key, and the length() calls below would then throw into
                                // the catch at the end of onResponse, leaving no list built; the
                                // loading views have already been hidden above.
                                JSONArray restaurant_jsonarray_1 = jsonObject.optJSONArray("data");
                                JSONArray restaurant_jsonarray = jsonObject.optJSONArray("data1");
                                // "data" holds the top dishes, all grouped under one section
                                if (restaurant_jsonarray_1.length() != 0) {
                                    for (int i = 0; i < restaurant_jsonarray_1.length(); i++) {
                                        JSONObject jsonAddresObject1 = restaurant_jsonarray_1.optJSONObject(i);
                                        // getString throws JSONException when a key is missing.
                                        // Every key read here is therefore required on each dish,
                                        // and one incomplete dish stops the whole parse.
                                        String itemCode = jsonAddresObject1.getString("item_code");
                                        String itemName = jsonAddresObject1.getString("item_name");
                                        String foodPrice = jsonAddresObject1.getString("food_price");
                                        String image = jsonAddresObject1.getString("image");
                                        String customization = jsonAddresObject1.getString("customization");
                                        String quant = jsonAddresObject1.getString("quantity");
                                        String item_food_type = jsonAddresObject1.getString("food_type");
                                        String images = jsonAddresObject1.getString("file");
                                        // The image address is the reply's "url" value followed by
                                        // the dish's "file" name. For example, "U/" and "a.jpg"
                                        // give "U/a.jpg".
                                        String dish_image = url + images;
                                        String dish_rs = url + image;
                                        // food_price may list several prices separated by commas
                                        // with optional spaces; the first one is the base price,
                                        // and the full text is kept as the variant price. For
                                        // example, "120 , 200" splits into "120" and "200", so the
                                        // base price is 120. parseInt throws on text such as
                                        // "120.50" or an empty string, and that stops the whole
                                        // parse.
                                        String[] prices = foodPrice.split("\\s*,\\s*");
                                        String priceAmount = prices[0];
                                        RestaurantDishModelData menuItemModelData = new RestaurantDishModelData();
                                        menuItemModelData.setDish_id(itemCode);
                                        menuItemModelData.setDish_name(itemName);
                                        menuItemModelData.setDish_rs(Integer.parseInt(priceAmount));
                                        menuItemModelData.setCustomization(customization);
                                        menuItemModelData.setDish_image(dish_image);
                                        menuItemModelData.setImages(images);
                                        // Top dishes get "Top Dishes" as their food_name, so the
                                        // grouping below gathers them under one section of that
                                        // name. Their sub-category is set to empty.
                                        menuItemModelData.setTopDish("Top Dishes");
                                        menuItemModelData.setFood_name("Top Dishes");
                                        menuItemModelData.setItem_food_type(item_food_type);
                                        menuItemModelData.setFullQtyName("");
                                        menuItemModelData.setHalfQtyName("");
                                        menuItemModelData.setQuarterQtyName("");
                                        menuItemModelData.setSub_category("");
                                        // The single quantity text fills both variant names.
                                        menuItemModelData.setVariant_name(quant);
                                        menuItemModelData.setVariant_name2(quant);
                                        menuItemModelData.setVariant_price(foodPrice);
                                        // The section name is added once per dish, so it repeats;
                                        // the de-duplication below reduces it to one entry.
                                        listDataHeader1.add("Top Dishes");
                                        restaurantDishModelDataList.add(menuItemModelData);
                                    }
                                }
                                // Remove duplicate section names
                                HashSet<String> listToSet = new HashSet<String>(listDataHeader1);
                                listDataHeader1.clear();
                                List<String> arrayList = new ArrayList<String>();
                                arrayList.addAll(listToSet);
                                listDataHeader1 = new ArrayList<String>();
                                for (int i = 0; i < arrayList.size(); i++) {
                                    listDataHeader1.add(arrayList.get(i));
                                }
                                // For each section, a section row is added first, followed by a
                                // new copy of every dish whose food_name matches. The copies are
                                // separate objects from those in restaurantDishModelDataList, and
                                // each starts with count 0. These rows come before every "data1"
                                // section in the final list.
                                for (int i = 0; i < listDataHeader1.size(); i++) {
                                    String sectionName = listDataHeader1.get(i);
                                    menuItemModelDataList3.add(new RestaurantDishModelData(sectionName, 0));
                                    for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                                        if (sectionName.equals(restaurantDishModelDataList.get(j).getFood_name())) {
                                            String food_name = restaurantDishModelDataList.get(j).getFood_name();
                                            String dish_name = restaurantDishModelDataList.get(j).getDish_name();
                                            String dish_id = restaurantDishModelDataList.get(j).getDish_id();
                                            int dish_rs = restaurantDishModelDataList.get(j).getDish_rs();
                                            int Halfprice = restaurantDishModelDataList.get(j).getHalfprice();
                                            int Quarterprice = restaurantDishModelDataList.get(j).getQuarterprice();
                                            String customization = restaurantDishModelDataList.get(j).getCustomization();
                                            String dish_image = restaurantDishModelDataList.get(j).getDish_image();
                                            String images = restaurantDishModelDataList.get(j).getImages();
                                            String FullQtyName = restaurantDishModelDataList.get(j).getFullQtyName();
                                            String HalfQtyName = restaurantDishModelDataList.get(j).getHalfQtyName();
                                            String QuarterQtyName = restaurantDishModelDataList.get(j).getQuarterQtyName();
                                            String item_food_type = restaurantDishModelDataList.get(j).getItem_food_type();
                                            String sub_category = restaurantDishModelDataList.get(j).getSub_category();
                                            String variant_name = restaurantDishModelDataList.get(j).getVariant_name();
                                            String variant_price = restaurantDishModelDataList.get(j).getVariant_price();
                                            RestaurantDishModelData menuItemModelData = new RestaurantDishModelData();
                                            menuItemModelData.setDish_id(dish_id);
                                            menuItemModelData.setDish_name(dish_name);
                                            menuItemModelData.setDish_rs(dish_rs);
                                            menuItemModelData.setHalfprice(Halfprice);
                                            menuItemModelData.setQuarterprice(Quarterprice);
                                            menuItemModelData.setCustomization(customization);
                                            menuItemModelData.setDish_image(dish_image);
                                            menuItemModelData.setImages(images);
                                            menuItemModelData.setFood_name(food_name);
                                            menuItemModelData.setmType(ITEM_TYPE);
                                            menuItemModelData.setCount(0);
                                            menuItemModelData.setFullQtyName(FullQtyName);
                                            menuItemModelData.setHalfQtyName(HalfQtyName);
                                            menuItemModelData.setQuarterQtyName(QuarterQtyName);
                                            menuItemModelData.setItem_food_type(item_food_type);
                                            menuItemModelData.setSub_category(sub_category);
                                            menuItemModelData.setVariant_name(variant_name);
                                            menuItemModelData.setVariant_name2(restaurantDishModelDataList.get(j).getVariant_name2());
                                            menuItemModelData.setVariant_price(variant_price);
                                            menuItemModelDataList3.add(menuItemModelData);
                                        }
                                    }
                                }
                                // "data1" holds the full menu, where food_name names the section
                                // and sub_category subdivides it.
                                if (restaurant_jsonarray.length() != 0) {
                                    for (int i = 0; i < restaurant_jsonarray.length(); i++) {
                                        JSONObject jsonAddresObject1 = restaurant_jsonarray.optJSONObject(i);
                                        String itemName = jsonAddresObject1.getString("item_name");
                                        String foodPrice = jsonAddresObject1.getString("food_price");
                                        String foodName = jsonAddresObject1.getString("food_name");
                                        String subCategory = jsonAddresObject1.getString("sub_category");
                                        String itemCode = jsonAddresObject1.getString("item_code");
                                        String food_type = jsonAddresObject1.getString("food_type");
                                        String image = jsonAddresObject1.getString("image");
                                        String customization = jsonAddresObject1.getString("customization");
                                        String quant = jsonAddresObject1.getString("quantity");
                                        String images = jsonAddresObject1.getString("file");
                                        // Logs each dish's file name at error level under a fixed
                                        // tag.
                                        Log.e("jordanfile", images);
                                        String dish_image = url + images;
                                        String dish_rs = url + image;
                                        String[] prices = foodPrice.split("\\s*,\\s*");
                                        String priceAmount = prices[0];
                                        RestaurantDishModelData menuItemModelData = new RestaurantDishModelData();
                                        menuItemModelData.setDish_id(itemCode);
                                        menuItemModelData.setDish_name(itemName);
                                        menuItemModelData.setDish_rs(Integer.parseInt(priceAmount));
                                        menuItemModelData.setCustomization(customization);
                                        menuItemModelData.setDish_image(dish_image);
                                        menuItemModelData.setImages(images);
                                        menuItemModelData.setFood_name(foodName);
                                        menuItemModelData.setSub_category(subCategory);
                                        menuItemModelData.setItem_food_type(food_type);
                                        menuItemModelData.setFullQtyName("");
                                        menuItemModelData.setHalfQtyName("");
                                        menuItemModelData.setQuarterQtyName("");
                                        menuItemModelData.setVariant_name(quant);
                                        menuItemModelData.setVariant_name2(quant);
                                        menuItemModelData.setVariant_price(foodPrice);
                                        restaurantDishModelDataList.add(menuItemModelData);
                                        // Section and sub-category names are collected once per
                                        // dish, with repeats, and de-duplicated below.
                                        listDataHeader.add(foodName);
                                        listDataSubHeader.add(subCategory);
                                    }
                                }
                                // The HashSet removes repeated section names but does not keep
                                // their order. Sections therefore appear in the set's iteration
                                // order, not in reply order: a reply listing "Starters" then
                                // "Mains" may show them either way round.
                                HashSet<String> listToSet1 = new HashSet<String>(listDataHeader);
                                listDataHeader.clear();
                                List<String> arrayList1 = new ArrayList<String>();
                                arrayList1.addAll(listToSet1);
                                listDataHeader = new ArrayList<String>();
                                for (int i = 0; i < arrayList1.size(); i++) {
                                    listDataHeader.add(arrayList1.get(i));
                                }
                                // Sub-categories are de-duplicated across all sections together,
                                // and in set order, so one sub-category list drives the grouping
                                // inside every section.
                                HashSet<String> listToSet2 = new HashSet<String>(listDataSubHeader);
                                listDataSubHeader.clear();
                                List<String> arrayList2 = new ArrayList<String>();
                                arrayList2.addAll(listToSet2);
                                listDataSubHeader = new ArrayList<String>();
                                for (int i = 0; i < arrayList2.size(); i++) {
                                    listDataSubHeader.add(arrayList2.get(i));
                                }
                                // Within each section, dishes are grouped by sub-category in the
                                // de-duplicated order, and no row is added for the sub-category
                                // itself. The loops cost sections × sub-categories × dishes
                                // comparisons: for example, 2 sections, 3 sub-categories and 50
                                // dishes give 300. restaurantDishModelDataList also holds the top
                                // dishes. They match here only if a "data1" section is also named
                                // "Top Dishes" and the sub-category is empty.
                                for (int i = 0; i < listDataHeader.size(); i++) {
                                    String foodTypeName = listDataHeader.get(i);
                                    menuItemModelDataList3.add(new RestaurantDishModelData(foodTypeName, 0));
                                    for (int u = 0; u < listDataSubHeader.size(); u++) {
                                        String foodSubCategory = listDataSubHeader.get(u);
                                        for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                                            if (foodTypeName.equals(restaurantDishModelDataList.get(j).getFood_name()) && foodSubCategory.equals(restaurantDishModelDataList.get(j).getSub_category())) {
                                                // Items whose item_code is an empty string or the
                                                // text "null" are left out of the list.
                                                if (!(restaurantDishModelDataList.get(j).getDish_id().equals("") || restaurantDishModelDataList.get(j).getDish_id().equals("null"))) {
                                                    String food_name = restaurantDishModelDataList.get(j).getFood_name();
                                                    String dish_name = restaurantDishModelDataList.get(j).getDish_name();
                                                    String dish_id = restaurantDishModelDataList.get(j).getDish_id();
                                                    int dish_rs = restaurantDishModelDataList.get(j).getDish_rs();
                                                    int Halfprice = restaurantDishModelDataList.get(j).getHalfprice();
                                                    int Quarterprice = restaurantDishModelDataList.get(j).getQuarterprice();
                                                    String customization = restaurantDishModelDataList.get(j).getCustomization();
                                                    String FullQtyName = restaurantDishModelDataList.get(j).getFullQtyName();
                                                    String item_food_type = restaurantDishModelDataList.get(j).getItem_food_type();
                                                    String HalfQtyName = restaurantDishModelDataList.get(j).getHalfQtyName();
                                                    String QuarterQtyName = restaurantDishModelDataList.get(j).getQuarterQtyName();
                                                    String dish_image = restaurantDishModelDataList.get(j).getDish_image();
                                                    String images = restaurantDishModelDataList.get(j).getImages();
                                                    String sub_category = restaurantDishModelDataList.get(j).getSub_category();
                                                    String variant_name = restaurantDishModelDataList.get(j).getVariant_name();
                                                    String variant_price = restaurantDishModelDataList.get(j).getVariant_price();
                                                    RestaurantDishModelData menuItemModelData = new RestaurantDishModelData();
                                                    menuItemModelData.setDish_id(dish_id);
                                                    menuItemModelData.setDish_name(dish_name);
                                                    menuItemModelData.setDish_rs(dish_rs);
                                                    menuItemModelData.setHalfprice(Halfprice);
                                                    menuItemModelData.setQuarterprice(Quarterprice);
                                                    menuItemModelData.setCustomization(customization);
                                                    menuItemModelData.setDish_image(dish_image);
                                                    menuItemModelData.setImages(images);
                                                    menuItemModelData.setFood_name(food_name);
                                                    menuItemModelData.setmType(ITEM_TYPE);
                                                    menuItemModelData.setItem_food_type(item_food_type);
                                                    menuItemModelData.setFullQtyName(FullQtyName);
                                                    menuItemModelData.setHalfQtyName(HalfQtyName);
                                                    menuItemModelData.setQuarterQtyName(QuarterQtyName);
                                                    menuItemModelData.setSub_category(sub_category);
                                                    menuItemModelData.setVariant_name(variant_name);
                                                    menuItemModelData.setVariant_name2(restaurantDishModelDataList.get(j).getVariant_name2());
                                                    menuItemModelData.setVariant_price(variant_price);
                                                    menuItemModelDataList3.add(menuItemModelData);
                                                }
                                            }
                                        }
                                    }
                                }
                                // A new adapter is built for each successful load. It receives the
                                // current cart_ItemList and productClickListener, so cart changes
                                // made in the list flow back through the listener.
                                recycleviewlistview1.setHasFixedSize(true);
                                dishItemAdapter = new DishItemAdapter(HomeChefAndCatMenu.this, menuItemModelDataList3, productClickListener, cart_ItemList);
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(HomeChefAndCatMenu.this, LinearLayoutManager.VERTICAL, false);
                                recycleviewlistview1.setLayoutManager(mLayoutManager);
                                recycleviewlistview1.setItemAnimator(new DefaultItemAnimator());
                                recycleviewlistview1.setAdapter(dishItemAdapter);
                                dishItemAdapter.notifyDataSetChanged();
                            } else {
                                // Non-success reply: the loading views and the licence row are
                                // hidden, and a toast is shown.
                                type_dises.setVisibility(View.GONE);
                                licenseLayout.setVisibility(View.GONE);
                                tImage.setVisibility(View.GONE);
                                Toast.makeText(HomeChefAndCatMenu.this, "No item", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Network errors hide the loading text and image and show a message.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        type_dises.setVisibility(View.GONE);
                        tImage.setVisibility(View.GONE);
                        Toast.makeText(HomeChefAndCatMenu.this, "Unable to load menu", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> restroauthdetaislublst = new HashMap<>();
                restroauthdetaislublst.put("res_id", "" + r_id);
                restroauthdetaislublst.put("food_type", itemTYpe);
                restroauthdetaislublst.put("delivery_category",delivery_category_id);
                Log.e("params", "" + restroauthdetaislublst);
                return restroauthdetaislublst;
            }

        };
        // The request joins the app-wide Volley queue held by VolleySingleton; the reply arrives
        // later through the callbacks above.
        VolleySingleton.getInstance(this).addToRequestQueue(multipartRequest);
    }

    /**
     * The adapter calls onPlusClick or onMinusClick with the new cart total, the item count, its
     * cart list and its dish list. The listener updates the cart bar's text and visibility, then
     * passes the same values to addcart for storage.
     */
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {
        @Override
        public void onPlusClick(int Price, int count, ArrayList<CartItemModelData> CartItemList, ArrayList<RestaurantDishModelData> DishItemList1) {
            // The bar is shown first and hidden again below when the count is 0. For example, a
            // price of 240 and a count of 2 show "Rs. 240" and "2  ITEM IN CART".
            cardFragment.setVisibility(View.VISIBLE);
            cart_ItemList = CartItemList;
            dishItemList = DishItemList1;
            addPrices.setText("Rs. " + Price);
            addItemTv.setText(count + "  ITEM IN CART");
            if (count == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            // Each tap stores the totals again and re-registers the bar's click handler with the
            // lists from this tap.
            addcart(Price, count, CartItemList, DishItemList1);
        }

        @Override
        public void onMinusClick(int Price, int count, ArrayList<CartItemModelData> CartItemList, ArrayList<RestaurantDishModelData> DishItemList1) {
            if (count > 0) {
                cart_ItemList = CartItemList;
                dishItemList = DishItemList1;
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + Price);
                addItemTv.setText(count + "  ITEM IN CART");
                addPrices.setText("Rs. " + Price);
            } else if (count == 0) {
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. 0");
                addItemTv.setText("0  ITEM IN CART");
            }
            if (count == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            // addcart runs on every minus tap, count 0 included, so the stored price, quantity and
            // dish list always reflect the latest tap.
            addcart(Price, count, CartItemList, DishItemList1);
        }

        @Override
        public void onMobileClick(String id) {

        }

        @Override
        public void onAddressClick(String address) {

        }

        @Override
        public void onCancelClick(String value) {

        }
    };

    /**
     * Writes the price and quantity as strings, saves the dish list as JSON, and sets the cart
     * bar's click handler. The handler captures this call's CartItemList and DishItemList for the
     * intent, while its emptiness check reads the cart_ItemList field at tap time.
     */
    private void addcart(int Price, int count, ArrayList<CartItemModelData> CartItemList, ArrayList<RestaurantDishModelData> DishItemList) {
        PreferenceConnector.writeString(HomeChefAndCatMenu.this, "price", String.valueOf(Price));
        PreferenceConnector.writeString(HomeChefAndCatMenu.this, "Quantity", String.valueOf(count));
        // The dish list with its counts is saved under "Key" in preferences file "1", where
        // BillItemList and onActivityResult read it.
        getSharedPreferences("1", MODE_PRIVATE).edit().putString("Key", new Gson().toJson(DishItemList)).commit();
        cardFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts cart-bar taps and stores the running total on each tap.
                buttonOnClick++;
                PreferenceConnector.writeInteger(getApplicationContext(), "BUUTON_ON_CLICK", buttonOnClick);
                // While the restaurant is closed, a tap only shows a dialog; its Ok button just
                // dismisses it.
                if (status.equals("off")) {
                    new AlertDialog.Builder(HomeChefAndCatMenu.this)
                            .setTitle("Sorry !")
                            .setMessage("Merchant is not open to take orders")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show();
                } else {
                    // Checkout needs at least one cart item and a passing connectivity check; each
                    // failure shows its own dialog.
                    if (cart_ItemList.size() > 0) {
                        if (NetworkAvailablity.chkStatus(HomeChefAndCatMenu.this)) {
                            // The cart list, the dish list and the restaurant details travel as
                            // extras. Using startActivityForResult with ADD_ITEM makes
                            // BillItemList's result come back to onActivityResult.
                            Intent intent = new Intent(HomeChefAndCatMenu.this, BillItemList.class);
                            intent.putParcelableArrayListExtra("cartItemList", CartItemList);
                            intent.putParcelableArrayListExtra("dishItemList", DishItemList);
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
                            startActivityForResult(intent, ADD_ITEM);
                        } else {
                            SweetAlertDialog alertDialog = new SweetAlertDialog(HomeChefAndCatMenu.this);
                            alertDialog.setTitleText("Alert!");
                            alertDialog.setContentText("Please check your internet connection");
                            alertDialog.show();
                        }
                    } else {
                        SweetAlertDialog alertDialog = new SweetAlertDialog(HomeChefAndCatMenu.this);
                        alertDialog.setTitleText("Alert!");
                        alertDialog.setContentText("Please select items");
                        alertDialog.show();
                    }
                }
            }
        });
    }

    /**
     * On Android M and later, the status bar is made white and the light-status-bar flag is set so
     * its icons stay readable. The action bar shows the home arrow with a custom icon, and a
     * custom view carries the title.
     */
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
        // Clears the DISPLAY_SHOW_TITLE flag set a few lines above, so only the custom view's
        // title text shows.
        actionBar.setDisplayOptions(0,
                ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        // Both dimensions are MATCH_PARENT so the inflated title view fills the whole action bar
        // area.
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        LayoutInflater inflator = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.title_bar_view, null);
        TextView title = (TextView) v.findViewById(R.id.title_txt);
        title.setText("Restro Kings");
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        title.setTypeface(myCustomFont);
        actionBar.setCustomView(v, layout);
    }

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

    /**
     * Only a RESULT_OK from the ADD_ITEM request is handled. It rebuilds the dish list from the
     * cart list BillItemList returned and the dish list it left under "Key", so cart edits made
     * there show up here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ADD_ITEM) {
            // RESULT_OK must come with an Intent, because getExtras is called on data without a
            // null check.
            bundle = data.getExtras();
            if (bundle != null) {
                // If no extras come back, the previous cart_ItemList is kept and the rebuild uses it.
                cart_ItemList = bundle.getParcelableArrayList("cartItemList");
            }
            // The dish list comes from "Key" in preferences file "1", as addcart or BillItemList
            // last saved it.
            restaurantDishModelDataList = new Gson().fromJson(getSharedPreferences("1", MODE_PRIVATE).getString("Key", ""),
                    new TypeToken<List<RestaurantDishModelData>>() {
                    }.getType());
            // Both stored totals must hold integer text. parseInt throws on empty or non-numeric
            // text, and these lines are outside the try.
            price_add = PreferenceConnector.readString(this, "Grand_total_bill", "");
            quantity_add = PreferenceConnector.readString(this, "total_bill_quantity", "");
            total_Price = Integer.parseInt(price_add);
            total_Quantity = Integer.parseInt(quantity_add);
            menuItemModelDataList2 = new ArrayList<>();
            listDataHeader1 = new ArrayList<String>();
            // Section names come from the saved rows, skipping any row whose food_name is null.
            for (int i = 0; i < restaurantDishModelDataList.size(); i++) {
                fd1 = restaurantDishModelDataList.get(i).getFood_name();
                if (fd1 != null) {
                    listDataHeader1.add(fd1);
                }
            }
            try {
                // Section names are de-duplicated through a HashSet again, so sections may come
                // back in a different order than before the bill was opened.
                HashSet<String> listToSet = new HashSet<String>(listDataHeader1);
                listDataHeader1.clear();
                List<String> arrayList = new ArrayList<String>();
                arrayList.addAll(listToSet);
                listDataHeader1 = new ArrayList<String>();
                for (int i = 0; i < arrayList.size(); i++) {
                    listDataHeader1.add(arrayList.get(i));
                }
                // Here rows are grouped by section only, with no sub-category pass. The count and
                // the full, half and quarter quantities are copied along, so the new adapter shows
                // the amounts chosen before or in the bill, while the sub-category is not set on
                // these copies.
                for (int i = 0; i < listDataHeader1.size(); i++) {
                    String sectionName = listDataHeader1.get(i);
                    menuItemModelDataList2.add(new RestaurantDishModelData(sectionName, 0));
                    for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                        if (sectionName.equals(restaurantDishModelDataList.get(j).getFood_name())) {
                            int count = restaurantDishModelDataList.get(j).getCount();
                            String food_name = restaurantDishModelDataList.get(j).getFood_name();
                            String dish_name = restaurantDishModelDataList.get(j).getDish_name();
                            String dish_id = restaurantDishModelDataList.get(j).getDish_id();
                            int dish_rs = restaurantDishModelDataList.get(j).getDish_rs();
                            int Halfprice = restaurantDishModelDataList.get(j).getHalfprice();
                            int Quarterprice = restaurantDishModelDataList.get(j).getQuarterprice();
                            String customization = restaurantDishModelDataList.get(j).getCustomization();
                            String item_food_type = restaurantDishModelDataList.get(j).getItem_food_type();
                            String FullQtyName = restaurantDishModelDataList.get(j).getFullQtyName();
                            String HalfQtyName = restaurantDishModelDataList.get(j).getHalfQtyName();
                            String QuarterQtyName = restaurantDishModelDataList.get(j).getQuarterQtyName();
                            String dish_image = restaurantDishModelDataList.get(j).getDish_image();
                            String images = restaurantDishModelDataList.get(j).getImages();
                            String variant_name = restaurantDishModelDataList.get(j).getVariant_name();
                            String variant_price = restaurantDishModelDataList.get(j).getVariant_price();
                            int Fullqnty = restaurantDishModelDataList.get(j).getFullqnty();
                            int Halfqnty = restaurantDishModelDataList.get(j).getHalfqnty();
                            int Quarterqnty = restaurantDishModelDataList.get(j).getQuarterqnty();
                            // Only rows with a customization value, empty or not, are kept;
                            // the header rows of the earlier list have none.
                            if (customization != null) {
                                    RestaurantDishModelData menuItemModelData = new RestaurantDishModelData();
                                    menuItemModelData.setDish_id(dish_id);
                                    menuItemModelData.setDish_name(dish_name);
                                    menuItemModelData.setDish_rs(dish_rs);
                                    menuItemModelData.setCount(count);
                                    menuItemModelData.setHalfprice(Halfprice);
                                    menuItemModelData.setQuarterprice(Quarterprice);
                                    menuItemModelData.setCustomization(customization);
                                    menuItemModelData.setDish_image(dish_image);
                                    menuItemModelData.setImages(images);
                                    menuItemModelData.setFood_name(food_name);
                                    menuItemModelData.setmType(ITEM_TYPE);
                                    menuItemModelData.setItem_food_type(item_food_type);
                                    menuItemModelData.setVariant_name(variant_name);
                                    menuItemModelData.setVariant_name2(restaurantDishModelDataList.get(j).getVariant_name2());
                                    menuItemModelData.setVariant_price(variant_price);
                                    menuItemModelData.setFullQtyName(FullQtyName);
                                    menuItemModelData.setHalfQtyName(HalfQtyName);
                                    menuItemModelData.setQuarterQtyName(QuarterQtyName);
                                    menuItemModelData.setFullqnty(Fullqnty);
                                    menuItemModelData.setHalfqnty(Halfqnty);
                                    menuItemModelData.setQuarterqnty(Quarterqnty);
                                    menuItemModelDataList2.add(menuItemModelData);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            // An exception in the rebuild is swallowed by the catch just above, and whatever rows
            // were added before it are still shown. The new adapter also receives the cart list
            // returned from the bill.
            recycleviewlistview1.setHasFixedSize(true);
            dishItemAdapter = new DishItemAdapter(HomeChefAndCatMenu.this, menuItemModelDataList2, productClickListener, cart_ItemList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(HomeChefAndCatMenu.this, LinearLayoutManager.VERTICAL, false);
            recycleviewlistview1.setLayoutManager(mLayoutManager);
            recycleviewlistview1.setAdapter(dishItemAdapter);
            recycleviewlistview.setHasFixedSize(true);
            dishItemAdapter.notifyDataSetChanged();
            // A positive stored total shows the bar with the stored figures and calls addcart, so
            // the preferences, "Key" (now the rebuilt list) and the bar's click handler are
            // refreshed. The later price text replaces the earlier one. For example,
            // Grand_total_bill "350" and total_bill_quantity "3" show "Rs. 350" and "3  ITEM IN
            // CART", then call addcart(350, 3, …).
            if (total_Price > 0) {
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + quantity_add);
                addItemTv.setText(quantity_add + "  ITEM IN CART");
                addPrices.setText("Rs. " + price_add);
                addcart(total_Price, total_Quantity, cart_ItemList, menuItemModelDataList2);
            } else {
                // A zero total hides the cart bar and blanks the stored bill quantity.
                cardFragment.setVisibility(View.GONE);
                PreferenceConnector.writeString(HomeChefAndCatMenu.this, "total_bill_quantity", "");
            }
        }
    }
}
