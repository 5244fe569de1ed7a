/*
 * Shows one restaurant's menu with a cart bar. The launching intent supplies the restaurant
 * details for the header, and its id drives a POST to the restaurant_menu_chart service; the reply
 * is flattened into heading rows and dish rows for a DishItemAdapter. The first load and a checked
 * veg toggle go through MenuItemlist, and an unchecked toggle through MenuItemlist1. The adapter
 * reports quantity changes through productClickListener, which updates the bar and calls addcart.
 * Tapping the bar opens EventItemList, and its OK result makes onActivityResult rebuild the rows
 * from the returned lists and the totals stored in preferences.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.DishItemAdapter;
import com.selnotec.restrokings.Adapter.ExpandableAdapter;
import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.GPSTracker;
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

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Activity whose fields are shared by the network listeners, the adapter callbacks and the result
 * handler: the parsed dishes, the row list handed to the adapter, the cart list and the food-type
 * filter. Many fields are set from the intent or from a reply and read again only when the cart
 * screen opens or its result comes back, so their values depend on which of those paths ran last.
 */
public class RestuarantMenuItemss extends AppCompatActivity implements View.OnClickListener {
    /**
     * Row kinds stored in RestaurantDishModelData: HEADER_TYPE goes to the two-argument
     * constructor for a heading row, and ITEM_TYPE is set with setmType on each dish copy placed
     * under a heading. The objects built while parsing a reply get no type; only the copies put in
     * the row list do.
     */
    public static final int HEADER_TYPE = 0;
    public static final int SUB_TYPE = 1;
    public static final int ITEM_TYPE = 2;
    /**
     * Request code for the cart screen; onActivityResult rebuilds the rows only for this code
     * together with RESULT_OK.
     */
    private static final int ADD_ITEM = 1;
    private GifImageView tImage;
    private ScrollView scrollBody;
    private Button actionButton;
    private RecyclerView recycleviewlistview, recycleviewlistview1;
    private ExpandableAdapter mMenuAdapter;
    private CartItemModelData item;
    private RestaurantDishModelData item1;
    private TextView rest_name, rest_address, rest_quickBite, resto_quickBite, resto_services, rest_services,
            resto_discount, restPerPersion;
    private LinearLayout quickBiteLayout, discountLayout, resto_services_layout, licenseLayout, restroLayout,
            restImageLayout;
    private ImageView rest_image, ClosedStatus, openedStatus;
    private LinearLayout paymentQuantityLLL;
    private String cuisines, status, servicess;
    private String r_image, r_id, r_name, address, image, food_type, price_add, quantity_add;
    private TextView type_dises;
    private String fd1, restaurant_name, c_name, amt_per_person;
    private ExpandableListView expandableList;
    private FrameLayout cardFragment;
    private TextView addItemTv, addPrices, viewcartTV;
    private CartItemModelData cartItemModelData;
    private String discount;
    private int fd2;
    private TextView resto_address, resto_name, Status11, rest_timing, resto_timing;
    private TextView locotionTv, changeLocationTv, licenseTv;
    private RestaurantDishModelData restaurantDishModelData;
    HashMap<String, List<String>> listDataChild;
    /**
     * Category names collected from the "data1" rows, one per dish, then deduplicated before the
     * grouping pass.
     */
    List<String> listDataHeader;
    private String subcategory = "", subcategorydd, sub_category, subcategory1, item_food_type, Customization,
            update, fullQtyName, halfQtyName, quarterQtyName, Item_food_type, QtyName,
            Sub_categoryName, res_item_id, subheaderData;
    private int halfprice, quarterprice, subcategoryPrice, Halfqnty, Fullqnty, Quarterqnty;
    /**
     * Bill totals parsed in onActivityResult from strings the cart screen leaves in preferences; a
     * positive price keeps the cart bar visible.
     */
    private int total_Price = 0, total_Quantity = 0;
    private ActionBar actionBar;
    private Toolbar toolbar;
    private double longitude, latitude;
    private LinearLayout changeLocationLayout;
    private String services, subcategoryrrr, subcategoryid, subcategoryid1, subcategoryImg, subcategoryImg1,
            item_name, itemCode1, openTM, closeTM;
    private ToggleButton mSwitchShowSecure;
    private Bundle bundle;
    private int REQUEST_CODE_AUTOCOMPLETE = 100, REQUEST_CHECK_SETTINGS = 11;
    private String availabel_status, food_price, customization11, food_types, itemCode, subcategoryName,
            ppp, customizationPP;
    private int qutyy;
    /**
     * Every dish parsed from the latest reply, top dishes and categorised ones together, before
     * grouping. Each reply replaces it with a new list, and onActivityResult replaces it with the
     * dish list returned by the cart screen, which then drives the rebuilt rows.
     */
    private ArrayList<RestaurantDishModelData> restaurantDishModelDataList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> restaurantDishModelDataList1;
    /**
     * Current cart as last reported. The adapter callbacks and onActivityResult replace the
     * reference, each new DishItemAdapter receives it, and the cart bar refuses to open the cart
     * screen while it is empty.
     */
    private ArrayList<CartItemModelData> cart_ItemList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> dishItemList1 = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> dishItemList2 = new ArrayList<>();
    /**
     * Dish list last passed in by the adapter's plus or minus callback.
     */
    private ArrayList<RestaurantDishModelData> dishItemList = new ArrayList<>();
    private RestaurantDishModelData meal_itemModale;
    private String food_name, quantityItem;
    /**
     * Headings for the top-dish pass of a reply, and in onActivityResult the headings of all
     * returned dishes.
     */
    private ArrayList<String> listDataHeader1;
    /**
     * Sub-category names from the "data1" rows, deduplicated and then used as the inner grouping
     * key under each heading.
     */
    private ArrayList<String> listDataSubHeader, listDataSubHeader1;
    /**
     * Rows shown after a fetch: a heading row followed by its ITEM_TYPE dish copies, heading after
     * heading. The toggle clears it before refetching, and each successful reply replaces it with
     * a freshly built list.
     */
    private ArrayList<RestaurantDishModelData> menuItemModelDataList3 = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> menuItemModelDataList1;
    /**
     * Value sent as food_type: "Veg" while the toggle is checked, empty otherwise. getParams reads
     * it when the request is sent, so it has to be set before the fetch method is called, as the
     * toggle listener does.
     */
    private String fd = "", itemTYpe = "";
    /**
     * Adapter currently attached to recycleviewlistview1; rebuilt after every successful reply and
     * after each OK result from the cart screen. It stays null until the first successful reply,
     * which is why the toggle checks it before notifying.
     */
    private DishItemAdapter dishItemAdapter;
    private int total_fullqutyy = 0, total_halfqutyy = 0, total_qutyy = 0, total_qutyy1 = 0, total_qutqutyy = 0,
            yyy = 0, total_qutyy11 = 0;
    /**
     * Counts taps on the cart bar for the life of this activity; each tap writes the new count to
     * preferences under BUUTON_ON_CLICK.
     */
    private int buttonOnClick = 0;
    private ArrayList<String> cartItemArray;
    private int counter;
    private LinearLayout toggleLayout;
    private ArrayList<String> home1;
    private String itemtotalprice, res_logo, restaurant_address;
    private HashSet<Object> uniqueRecords;
    private ArrayList<RestaurantDishModelData> menuItemModelDataList2;
    private GPSTracker gpsTracker;
    private GridView grid;

    /**
     * Callbacks handed to every DishItemAdapter built here. Plus and minus report the new cart
     * price, total quantity, cart list and dish list; both update the cart bar and call addcart,
     * so the bar's tap action carries the lists from the latest change.
     */
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {

        @Override
        public void onPlusClick(int price, int totalquantity, ArrayList<CartItemModelData> cartItemModelDataArrayList,
                                ArrayList<RestaurantDishModelData> dishItemList1) {
            // The bar is shown first and hidden again below when the total is zero, so a zero
            // total leaves it gone even though its texts were updated. For example price 0 and
            // quantity 0 write "Rs. 0" and "0  ITEM IN CART" and then hide the bar.
            cardFragment.setVisibility(View.VISIBLE);
            cart_ItemList = cartItemModelDataArrayList;
            dishItemList = dishItemList1;
            addPrices.setText("Rs. " + price);
            addItemTv.setText(totalquantity + "  ITEM IN CART");
            if (totalquantity == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            addcart(price, totalquantity, cartItemModelDataArrayList, dishItemList1);
        }

        // Unlike plus, minus stores the passed lists only while the total quantity is above zero;
        // at zero the fields keep the lists from the previous change, the texts are set to zero
        // and the bar is hidden. addcart still runs in both cases, so at zero it stores 0 under
        // price and Quantity and re-arms the hidden bar with the passed lists.
        @Override
        public void onMinusClick(int price, int totalquantity, ArrayList<CartItemModelData> cartItemModelDataArrayList,
                                 ArrayList<RestaurantDishModelData> dishItemList1) {
            if (totalquantity > 0) {
                cart_ItemList = cartItemModelDataArrayList;
                dishItemList = dishItemList1;
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + price);
                addItemTv.setText(totalquantity + "  ITEM IN CART");
                addPrices.setText("Rs. " + price);
            } else if (totalquantity == 0) {
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + 0);
                addItemTv.setText("0  ITEM IN CART");
            }

            if (totalquantity == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }

            addcart(price, totalquantity, cartItemModelDataArrayList, dishItemList1);
        }

        @Override
        public void onAddressClick(String orderId) {
        }

        @Override
        public void onCancelClick(String orderId) {
        }

        @Override
        public void onMobileClick(String store_name) {
        }

    };

    private ProgressBarHandler1 mProgressBarHandler;

    /**
     * Builds the screen in a fixed order: layout, then the toolbar as the support action bar, then
     * setUPUI, then setupActionBar. setupActionBar calls getSupportActionBar and relies on it
     * returning the bar for this toolbar, so setSupportActionBar has to run first. The toolbar's
     * navigation icon behaves like the back key.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restuarant_menu_itemss);
        mProgressBarHandler = new ProgressBarHandler1(RestuarantMenuItemss.this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Only a hint to the runtime; the collector may ignore it.
        System.gc();

        setUPUI();
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Reads the restaurant extras, binds and styles the views, resets three preference keys,
     * starts the first menu fetch and fills the header. Everything after the extras runs inside
     * one try whose catch does nothing, so the first exception ends the setup silently: a null
     * cuisines, services, discount, amount or status extra throws at its equals call, leaving
     * later views unset and the veg toggle without a listener. A fetch queued before that point
     * still completes.
     */
    public void setUPUI() {
        Bundle extras = getIntent().getExtras();
        // Without extras every restaurant field stays null; the request then sends res_id as the
        // text "null", because getParams builds it as "" + r_id, and setup stops at the cuisines
        // check.
        if (extras != null) {
            r_id = extras.getString("r_id");
            r_name = extras.getString("r_name");
            address = extras.getString("address");
            cuisines = extras.getString("cuisines");
            status = extras.getString("status");
            servicess = extras.getString("services");
            image = extras.getString("image");
            food_types = extras.getString("food_type");
            openTM = extras.getString("openTime");
            closeTM = extras.getString("closeTime");
            discount = extras.getString("discount");
            c_name = extras.getString("c_name");
            amt_per_person = extras.getString("amt_per_person");
        }

        try {
            changeLocationLayout = (LinearLayout) findViewById(R.id.changeLocationLayout);
            locotionTv = (TextView) findViewById(R.id.locotionTv);
            changeLocationTv = (TextView) findViewById(R.id.changeLocationTv);
            rest_name = (TextView) findViewById(R.id.rest_name);
            rest_image = (ImageView) findViewById(R.id.rest_image);
            paymentQuantityLLL = (LinearLayout) findViewById(R.id.paymentQuantityLLL);
            type_dises = (TextView) findViewById(R.id.type_dises);
            recycleviewlistview = (RecyclerView) findViewById(R.id.recycleviewlistview);
            recycleviewlistview1 = (RecyclerView)
                    findViewById(R.id.recycleviewlistview1);
            expandableList = (ExpandableListView) findViewById(R.id.navigationmenu1);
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
            tImage = (GifImageView) findViewById(R.id.tImage);
            resto_quickBite = (TextView) findViewById(R.id.resto_quickBite);
            rest_quickBite = (TextView) findViewById(R.id.rest_quickBite);
            mSwitchShowSecure = (ToggleButton)
                    findViewById(R.id.switch_show_protected);
            toggleLayout = (LinearLayout) findViewById(R.id.toggleLayout);
            resto_discount = (TextView) findViewById(R.id.resto_discount);
            discountLayout = (LinearLayout) findViewById(R.id.discountLayout);
            licenseLayout = (LinearLayout) findViewById(R.id.licenseLayout);
            licenseTv = (TextView) findViewById(R.id.licenseTv);
            restPerPersion = (TextView) findViewById(R.id.restPerPersion);
            quickBiteLayout = (LinearLayout) findViewById(R.id.quickBiteLayout);
            resto_services_layout = (LinearLayout) findViewById(R.id.resto_services_layout);

            // Two faces are loaded from assets: Regular for rest_name, type_dises, viewcartTV and
            // resto_name, Light for the rest. addItemTv is set twice and keeps the Light face from
            // the later call.
            Typeface fromAssets = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface fromAssets1 = Typeface.createFromAsset(getAssets(),
                    "font/Poppins-Regular.ttf");


            rest_name.setTypeface(fromAssets1);
            type_dises.setTypeface(fromAssets1);
            viewcartTV.setTypeface(fromAssets1);
            addItemTv.setTypeface(fromAssets1);
            addItemTv.setTypeface(fromAssets);
            addPrices.setTypeface(fromAssets);
            resto_name.setTypeface(fromAssets1);
            resto_address.setTypeface(fromAssets);
            rest_address.setTypeface(fromAssets);
            resto_services.setTypeface(fromAssets);
            rest_services.setTypeface(fromAssets);
            resto_quickBite.setTypeface(fromAssets);
            rest_quickBite.setTypeface(fromAssets);
            resto_discount.setTypeface(fromAssets);
            restPerPersion.setTypeface(fromAssets);
            // Order_number, CouponCode and PromoRs are reset to empty strings each time this
            // screen is set up, so whatever an earlier visit stored under these keys is empty from
            // here on.
            PreferenceConnector.writeString(RestuarantMenuItemss.this, "Order_number", "");
            PreferenceConnector.writeString(RestuarantMenuItemss.this, "CouponCode", "");
            PreferenceConnector.writeString(RestuarantMenuItemss.this, "PromoRs", "");

            // The first fetch uses MenuItemlist with itemTYpe still empty, so no food type is
            // sent. Offline, an alert is shown instead and no adapter is attached until the toggle
            // refetches; the header below is filled either way.
            if (NetworkAvailablity.chkStatus(RestuarantMenuItemss.this)) {
                MenuItemlist();
            } else {
                final SweetAlertDialog pDialog = new SweetAlertDialog(this);
                pDialog.setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }
            // The header views are made visible and filled from the extras whatever the fetch
            // does.
            restroLayout.setVisibility(View.VISIBLE);
            restImageLayout.setVisibility(View.VISIBLE);
            rest_name.setText(r_name);
            rest_address.setText(address);

            // An empty cuisines string hides its row and any other value is shown and logged; the
            // same empty-hides rule follows for services, discount and the amount per person.
            if (!cuisines.equals("")) {
                rest_quickBite.setText(cuisines);
                quickBiteLayout.setVisibility(View.VISIBLE);
                Log.e("dev11", cuisines);
            } else {
                quickBiteLayout.setVisibility(View.GONE);
            }

            if (!servicess.equals("")) {
                rest_services.setText(servicess);
                resto_services_layout.setVisibility(View.VISIBLE);
            } else {
                resto_services_layout.setVisibility(View.GONE);
            }

            resto_discount.setText(discount);

            // The text is written before the test, so an empty discount still writes "" into the
            // hidden view.
            if (discount.equals("")) {
                discountLayout.setVisibility(View.GONE);
            } else {
                discountLayout.setVisibility(View.VISIBLE);
            }

            restPerPersion.setText(amt_per_person);

            if (amt_per_person.equals("")) {
                restPerPersion.setVisibility(View.GONE);
            } else {
                restPerPersion.setVisibility(View.VISIBLE);
            }
            // fit() waits until rest_image has been measured and then scales to its size;
            // centerCrop needs fit or an explicit size and crops what overflows.
            Picasso.with(RestuarantMenuItemss.this).
                    load(image).
                    fit().
                    centerCrop().
                    into(rest_image);

            // Only the exact text "off" counts as closed; any other status, including an empty
            // one, shows the open icon. addcart applies the same test before opening the cart
            // screen.
            if (status.equals("off")) {
                ClosedStatus.setVisibility(View.VISIBLE);
                openedStatus.setVisibility(View.GONE);
            } else {
                openedStatus.setVisibility(View.VISIBLE);
                ClosedStatus.setVisibility(View.GONE);
            }


            // The toggle selects both the filter and the fetch method: checked sets itemTYpe to
            // "Veg" and calls MenuItemlist, which also parses half and quarter prices; unchecked
            // clears it and calls MenuItemlist1, which parses only the full price and reads images
            // from the "file" field. Online, both paths first clear the row list the current
            // adapter was built from, clear the dish list and notify that adapter; offline nothing
            // is cleared and an alert is shown.
            mSwitchShowSecure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mSwitchShowSecure.isChecked()) {
                        itemTYpe = "Veg";
                        if (NetworkAvailablity.chkStatus(RestuarantMenuItemss.this)) {
                            menuItemModelDataList3.clear();
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter != null) {
                                dishItemAdapter.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            final SweetAlertDialog pDialog = new SweetAlertDialog(RestuarantMenuItemss.this);
                            pDialog.setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    } else {
                        itemTYpe = "";
                        if (NetworkAvailablity.chkStatus(RestuarantMenuItemss.this)) {
                            menuItemModelDataList3.clear();
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter != null) {
                                dishItemAdapter.notifyDataSetChanged();
                            }
                            MenuItemlist1();
                        } else {
                            final SweetAlertDialog pDialog = new SweetAlertDialog(RestuarantMenuItemss.this);
                            pDialog.setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    /**
     * Fetches the menu with the current itemTYpe and, on a "success" reply, builds the row list in
     * two passes: the "data" array becomes one "Top Dishes" heading with its dishes, then "data1"
     * is grouped by food_name heading and, inside each heading, by sub_category. Each success
     * replaces the adapter and layout manager of recycleviewlistview1. Any parse error is only
     * printed, leaving the previous adapter in place.
     */
    public void MenuItemlist() {
        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "restaurant_menu_chart", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {

                // The body is decoded with the platform's default charset, since no charset is
                // named.
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    // optString gives "" for a missing key, so a reply without "message" counts as
                    // a failure and a missing "url" leaves the image paths unprefixed.
                    String message = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    String url = jsonObject.optString("url");
                    String fssai_no = jsonObject.optString("fssai_no");
                    // Fresh lists for every reply, so dishes from two fetches never mix. This runs
                    // before the success test, so a failed reply still discards the parsed dishes,
                    // while the list object the current adapter was given is not touched.
                    restaurantDishModelDataList1 = new ArrayList<>();
                    restaurantDishModelDataList = new ArrayList<>();
                    menuItemModelDataList3 = new ArrayList<>();
                    menuItemModelDataList1 = new ArrayList<>();
                    listDataHeader = new ArrayList<>();
                    listDataHeader1 = new ArrayList<>();
                    listDataSubHeader = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    uniqueRecords = new HashSet<Object>();
                    // Only the exact text "success" builds rows; any other message just hides the
                    // loading text and animation.
                    if (message.equals("success")) {
                        type_dises.setVisibility(View.GONE);
                        tImage.setVisibility(View.GONE);

                        // A non-empty fssai_no shows the licence row, e.g. "12" appears as
                        // "License No. 12"; an empty or missing one hides it.
                        if (!fssai_no.equals("")) {
                            licenseLayout.setVisibility(View.VISIBLE);
                            licenseTv.setText("License No. " + fssai_no);
                        } else {
                            licenseLayout.setVisibility(View.GONE);
                        }
                        // "data" holds the top dishes and "data1" the categorized items. A missing
                        // "data" array is skipped; a missing "data1" or a wrong-typed item field
                        // throws into the catch below, and nothing is shown.
                        JSONArray arr1 = jsonObject.optJSONArray("data");
                        JSONArray arr2 = jsonObject.optJSONArray("data1");
                        // A missing or empty "data" array skips the top-dish pass, and the "Top
                        // Dishes" heading is then never added, since only this loop feeds
                        // listDataHeader1.
                        if (arr1 != null && arr1.length() != 0) {
                            for (int i = 0; i < arr1.length(); i++) {
                                // optJSONObject yields null for an element that is not an object,
                                // and the getString calls that follow then throw; getString also
                                // throws on a missing key, so every listed field is required in
                                // each element.
                                JSONObject jsonobj = arr1.optJSONObject(i);
                                String item_code = jsonobj.getString("item_code");
                                String item_name = jsonobj.getString("item_name");
                                String food_price = jsonobj.getString("food_price");
                                String image = jsonobj.getString("image");
                                String customization = jsonobj.getString("customization");
                                String quantity = jsonobj.getString("quantity");
                                String food_type11 = jsonobj.getString("food_type");
                                // Image paths are joined to the reply's "url" with no separator
                                // added; the joined URL becomes the dish image and the bare path
                                // is kept as well.
                                String imgUrl = url + image;

                                // "food_price" holds up to three comma-separated integers, full
                                // then half then quarter, with spaces around the commas allowed.
                                // For example, "120, 70,40" gives 120, 70 and 40; a missing half or
                                // quarter price is 0. A non-number throws and abandons the reply.
                                String price[] = food_price.split("\\s*,\\s*");
                                String pric = price[0];
                                String halpprice = price.length > 1 ? price[1] : "0";
                                String qutR = price.length > 2 ? price[2] : "0";
                                // Only the first comma-separated entry of "quantity" becomes the
                                // full-portion label, e.g. "Plate, Bowl" gives "Plate"; the whole
                                // quantity string is kept as the variant name beside the whole
                                // price string.
                                String qYrprice[] = quantity.split("\\s*,\\s*");
                                String qtyFull = qYrprice[0];

                                RestaurantDishModelData item1 = new RestaurantDishModelData();
                                item1.setDish_id(item_code);
                                item1.setDish_name(item_name);
                                item1.setDish_rs(Integer.parseInt(pric));
                                item1.setHalfprice(Integer.parseInt(halpprice));
                                item1.setQuarterprice(Integer.parseInt(qutR));
                                item1.setCustomization(customization);
                                item1.setDish_image(imgUrl);
                                item1.setImages(image);
                                item1.setTopDish("Top Dishes");
                                item1.setFood_name("Top Dishes");
                                item1.setItem_food_type(food_type11);
                                item1.setFullQtyName(qtyFull);
                                // The half and quarter labels are fixed texts, not taken from the
                                // quantity string.
                                item1.setHalfQtyName("Half");
                                item1.setQuarterQtyName("Quarter");
                                item1.setSub_category("");
                                item1.setVariant_name(quantity);
                                item1.setVariant_price(food_price);
                                // One heading entry per top dish; the set below collapses them
                                // into a single "Top Dishes" heading.
                                listDataHeader1.add("Top Dishes");
                                restaurantDishModelDataList.add(item1);
                            }
                        }

                        // Duplicates are removed by passing the headings through a HashSet, so the
                        // final order is the set's iteration order, not the reply's. For the top
                        // dishes this only turns n copies of "Top Dishes" into one.
                        HashSet hs = new HashSet();
                        hs.addAll(listDataHeader1);
                        listDataHeader1.clear();
                        ArrayList aL = new ArrayList();
                        aL.addAll(hs);
                        listDataHeader1 = new ArrayList<String>();
                        for (int i = 0; i < aL.size(); i++) {
                            listDataHeader1.add(((String) aL.get(i)));
                        }
                        // Adds the heading row and then a copy of each parsed dish whose food_name
                        // matches it, in reply order. The copies get ITEM_TYPE and a count of 0;
                        // the parsed objects stay untyped in restaurantDishModelDataList.
                        for (int i = 0; i < listDataHeader1.size(); i++) {
                            String valueString1 = listDataHeader1.get(i);
                            menuItemModelDataList3.add(new RestaurantDishModelData(valueString1, HEADER_TYPE));
                            for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                                if (valueString1.equals(restaurantDishModelDataList.get(j).getFood_name())) {
                                    String food_name11 = restaurantDishModelDataList.get(j).getFood_name();
                                    String item_name11 = restaurantDishModelDataList.get(j).getDish_name();
                                    String item_id11 = restaurantDishModelDataList.get(j).getDish_id();
                                    int rs = restaurantDishModelDataList.get(j).getDish_rs();
                                    int halfprices = restaurantDishModelDataList.get(j).getHalfprice();
                                    int qutaerprices = restaurantDishModelDataList.get(j).getQuarterprice();
                                    String customization = restaurantDishModelDataList.get(j).getCustomization();
                                    String imge11 = restaurantDishModelDataList.get(j).getDish_image();
                                    String Images = restaurantDishModelDataList.get(j).getImages();
                                    String fullqtyname = restaurantDishModelDataList.get(j).getFullQtyName();
                                    String halfqtyname = restaurantDishModelDataList.get(j).getHalfQtyName();
                                    String quaterqtyname = restaurantDishModelDataList.get(j).getQuarterQtyName();
                                    String food_type11 = restaurantDishModelDataList.get(j).getItem_food_type();

                                    String subcategory1234 = restaurantDishModelDataList.get(j).getSub_category();
                                    RestaurantDishModelData item1 = new RestaurantDishModelData();

                                    item1.setDish_id(item_id11);
                                    item1.setDish_name(item_name11);
                                    item1.setDish_rs(rs);
                                    item1.setHalfprice(halfprices);
                                    item1.setQuarterprice(qutaerprices);
                                    item1.setCustomization(customization);
                                    item1.setDish_image(imge11);
                                    item1.setImages(Images);
                                    item1.setFood_name(food_name11);
                                    item1.setmType(ITEM_TYPE);
                                    item1.setCount(0);
                                    item1.setFullQtyName(fullqtyname);
                                    item1.setHalfQtyName(halfqtyname);
                                    item1.setQuarterQtyName(quaterqtyname);
                                    item1.setItem_food_type(food_type11);
                                    item1.setSub_category(subcategory1234);
                                    item1.setVariant_name(restaurantDishModelDataList.get(j).getVariant_name());
                                    item1.setVariant_price(restaurantDishModelDataList.get(j).getVariant_price());
                                    menuItemModelDataList3.add(item1);
                                }
                            }

                        }

                        // Each "data1" dish is parsed like a top dish but keeps its own food_name
                        // and sub_category, and both are collected, duplicates included, for the
                        // grouping pass below.
                        if (arr2.length() != 0) {
                            for (int i = 0; i < arr2.length(); i++) {
                                JSONObject jsonobj = arr2.optJSONObject(i);

                                String item_name1 = jsonobj.getString("item_name");
                                String food_price1 = jsonobj.getString("food_price");
                                String food_name1 = jsonobj.getString("food_name");
                                String subCategory = jsonobj.getString("sub_category");
                                String item_code1 = jsonobj.getString("item_code");
                                String food_type111 = jsonobj.getString("food_type");
                                String image1 = jsonobj.getString("image");
                                String customization = jsonobj.getString("customization");
                                String quantity = jsonobj.getString("quantity");
                                String imgUrl = url + image1;

                                // Same price rule as above: up to three comma-separated
                                // integers, full, half, quarter.
                                String price[] = food_price1.split("\\s*,\\s*");
                                String pric = price[0];
                                String halpprice = price.length > 1 ? price[1] : "0";
                                String qutR = price.length > 2 ? price[2] : "0";
                                String qYrprice[] = quantity.split("\\s*,\\s*");
                                String qtyFull = qYrprice[0];
                                RestaurantDishModelData item1 = new RestaurantDishModelData();
                                item1.setDish_id(item_code1);
                                item1.setDish_name(item_name1);
                                item1.setDish_rs(Integer.parseInt(pric));
                                item1.setHalfprice(Integer.parseInt(halpprice));
                                item1.setQuarterprice(Integer.parseInt(qutR));
                                item1.setCustomization(customization);
                                item1.setDish_image(imgUrl);
                                item1.setImages(image1);
                                item1.setFood_name(food_name1);
                                item1.setSub_category(subCategory);
                                item1.setItem_food_type(food_type111);
                                item1.setFullQtyName(qtyFull);
                                item1.setHalfQtyName("Half");
                                item1.setQuarterQtyName("Quarter");
                                item1.setVariant_name(quantity);
                                item1.setVariant_price(food_price1);
                                restaurantDishModelDataList.add(item1);
                                listDataHeader.add(food_name1);
                                listDataSubHeader.add(subCategory);
                            }
                        }

                        // Category names and sub-category names both go through a HashSet, so
                        // their order in the menu follows set iteration and may differ from the
                        // reply. For example three dishes in "Soups" and two in "Rice" leave two
                        // headings.
                        HashSet hs2 = new HashSet();
                        hs2.addAll(listDataHeader);
                        listDataHeader.clear();
                        ArrayList aL2 = new ArrayList();
                        aL2.addAll(hs2);
                        listDataHeader = new ArrayList<String>();
                        for (int i = 0; i < aL2.size(); i++) {
                            listDataHeader.add((String) aL2.get(i));
                        }
                        HashSet hs1 = new HashSet();
                        hs1.addAll(listDataSubHeader);
                        listDataSubHeader.clear();
                        ArrayList aL1 = new ArrayList();
                        aL1.addAll(hs1);
                        listDataSubHeader = new ArrayList<String>();
                        for (int i = 0; i < aL1.size(); i++) {
                            listDataSubHeader.add(((String) aL1.get(i)));
                        }
                        // For each heading, sub-categories are walked in the deduplicated order
                        // and every dish matching both is copied, so dishes under a heading come
                        // out grouped by sub-category, with no row for the sub-category itself.
                        // Work grows with headings times sub-categories times dishes. Top dishes
                        // share the dish list but match here only if data1 rows supply both "Top
                        // Dishes" as a food_name and an empty sub_category.
                        for (int i = 0; i < listDataHeader.size(); i++) {
                            String valueString1 = listDataHeader.get(i);
                            menuItemModelDataList3.add(new RestaurantDishModelData(valueString1, HEADER_TYPE));
                            // Worked example: heading Soups, sub-categories Veg then Chicken in
                            // set order, and dishes A (Soups, Chicken) then B (Soups, Veg): the
                            // rows come out as Soups, B, A.
                            for (int j1 = 0; j1 < listDataSubHeader.size(); j1++) {
                                String valueString11 = listDataSubHeader.get(j1);
                                for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                                    if (valueString1.equals(restaurantDishModelDataList.get(j).getFood_name())) {
                                        if (valueString11.equals(restaurantDishModelDataList.get(j).getSub_category())) {
                                            String food_name11 = restaurantDishModelDataList.get(j).getFood_name();
                                            String item_name11 = restaurantDishModelDataList.get(j).getDish_name();
                                            String item_id11 = restaurantDishModelDataList.get(j).getDish_id();
                                            int rs = restaurantDishModelDataList.get(j).getDish_rs();
                                            int halfprices = restaurantDishModelDataList.get(j).getHalfprice();
                                            int qutaerprices = restaurantDishModelDataList.get(j).getQuarterprice();
                                            String customization = restaurantDishModelDataList.get(j).getCustomization();
                                            String fullqtyname = restaurantDishModelDataList.get(j).getFullQtyName();
                                            String food_type = restaurantDishModelDataList.get(j).getItem_food_type();

                                            String halfqtyname = restaurantDishModelDataList.get(j).getHalfQtyName();
                                            String quaterqtyname = restaurantDishModelDataList.get(j).getQuarterQtyName();

                                            String imge11 = restaurantDishModelDataList.get(j).getDish_image();
                                            String Images = restaurantDishModelDataList.get(j).getImages();
                                            String subcategory = restaurantDishModelDataList.get(j).getSub_category();
                                            RestaurantDishModelData item1 = new RestaurantDishModelData();
                                            item1.setDish_id(item_id11);
                                            item1.setDish_name(item_name11);
                                            item1.setDish_rs(rs);
                                            item1.setHalfprice(halfprices);
                                            item1.setQuarterprice(qutaerprices);
                                            item1.setCustomization(customization);
                                            item1.setDish_image(imge11);
                                            item1.setImages(Images);
                                            item1.setFood_name(food_name11);
                                            item1.setmType(ITEM_TYPE);
                                            item1.setItem_food_type(food_type);
                                            item1.setFullQtyName(fullqtyname);
                                            item1.setHalfQtyName(halfqtyname);
                                            item1.setQuarterQtyName(quaterqtyname);
                                            item1.setSub_category(subcategory);
                                            item1.setVariant_name(restaurantDishModelDataList.get(j).getVariant_name());
                                            item1.setVariant_price(restaurantDishModelDataList.get(j).getVariant_price());
                                            menuItemModelDataList3.add(item1);
                                        }
                                    }
                                }

                            }
                        }
                        // A new adapter is built over the finished rows with the current cart list
                        // and the shared callbacks, and a new vertical layout manager is attached
                        // each time; setHasFixedSize tells the view its size does not depend on
                        // the adapter's contents.
                        recycleviewlistview1.setHasFixedSize(true);
                        dishItemAdapter = new DishItemAdapter(RestuarantMenuItemss.this, menuItemModelDataList3,
                                productClickListener, cart_ItemList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(RestuarantMenuItemss.this, LinearLayoutManager.VERTICAL, false);
                        recycleviewlistview1.setLayoutManager(layoutManager);
                        recycleviewlistview1.setItemAnimator(new DefaultItemAnimator());
                        recycleviewlistview1.setAdapter(dishItemAdapter);
                        dishItemAdapter.notifyDataSetChanged();
                    } else {

                        type_dises.setVisibility(View.GONE);
                        tImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network and server errors hide the loading text and animation and show a short
            // message; the list keeps its current rows.
            @Override
            public void onErrorResponse(VolleyError error) {
                type_dises.setVisibility(View.GONE);
                tImage.setVisibility(View.GONE);
                Toast.makeText(RestuarantMenuItemss.this, "Unable to load menu", Toast.LENGTH_SHORT).show();
            }
        }) {

            // Form fields for the POST. getParams runs when the request is sent, so itemTYpe is
            // read at that moment; r_id is joined to "" so a null id is sent as "null", and
            // delivery_category is sent empty.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("res_id", "" + r_id);
                params.put("food_type", itemTYpe);
                params.put("delivery_category", "");
                return params;
            }
        };
        // Queued on the shared request queue; Volley calls the listeners on the main thread, which
        // is why they update views directly.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Same request as MenuItemlist, parsed differently: images come from each element's "file"
     * field, which is therefore required; only the first price is parsed, so half and quarter
     * prices are not set and the three portion labels are empty; categorised dishes whose item
     * code is "" or "null" are dropped. A non-success message also hides the licence row and shows
     * "No item". The toggle's unchecked state uses this method.
     */
    public void MenuItemlist1() {
        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST,
                WebServiceDetails.WS_URL + "restaurant_menu_chart", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {

                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String message = jsonObject.optString("message");
                    String url = jsonObject.optString("url");
                    String fssai_no = jsonObject.optString("fssai_no");
                    restaurantDishModelDataList1 = new ArrayList<>();
                    restaurantDishModelDataList = new ArrayList<>();
                    menuItemModelDataList3 = new ArrayList<>();
                    menuItemModelDataList1 = new ArrayList<>();
                    listDataHeader = new ArrayList<>();
                    listDataHeader1 = new ArrayList<>();
                    listDataSubHeader = new ArrayList<>();
                    listDataChild = new HashMap<>();
                    if (message.equals("success")) {
                        type_dises.setVisibility(View.GONE);
                        tImage.setVisibility(View.GONE);

                        if (!fssai_no.equals("")) {
                            licenseLayout.setVisibility(View.VISIBLE);
                            licenseTv.setText("License No. " + fssai_no);
                        } else {
                            licenseLayout.setVisibility(View.GONE);
                        }
                        JSONArray arr1 = jsonObject.optJSONArray("data");
                        JSONArray arr2 = jsonObject.optJSONArray("data1");
                        if (arr1 != null && arr1.length() != 0) {
                            for (int i = 0; i < arr1.length(); i++) {
                                JSONObject jsonobj = arr1.optJSONObject(i);
                                String item_code = jsonobj.getString("item_code");
                                String item_name = jsonobj.getString("item_name");
                                String food_price = jsonobj.getString("food_price");
                                String imge = jsonobj.getString("image");
                                String customizationPP = jsonobj.getString("customization");
                                String qyt = jsonobj.getString("quantity");
                                String food_name = jsonobj.getString("food_type");
                                // Both "image" and "file" are read, but the dish image URL and
                                // stored path come from "file"; a missing "file" throws and the
                                // whole reply is dropped.
                                String outletImage = jsonobj.getString("file");

                                String imgUrl1 = url + outletImage;
                                String imgUrl = url + imge;

                                // Only the first price is converted: "120, 70" sets 120 as the
                                // dish price, and the full string still goes to the variant price.
                                String price[] = food_price.split("\\s*,\\s*");
                                String pric = price[0];

                                RestaurantDishModelData item1 = new RestaurantDishModelData();
                                item1.setDish_id(item_code);
                                item1.setDish_name(item_name);
                                item1.setDish_rs(Integer.parseInt(pric));
                                item1.setCustomization(customizationPP);
                                item1.setDish_image(imgUrl1);
                                item1.setImages(outletImage);
                                item1.setTopDish("Top Dishes");
                                item1.setFood_name("Top Dishes");
                                item1.setItem_food_type(food_name);
                                // Portion labels are empty strings here, unlike MenuItemlist.
                                item1.setFullQtyName("");
                                item1.setHalfQtyName("");
                                item1.setQuarterQtyName("");
                                item1.setSub_category("");
                                item1.setVariant_name(qyt);
                                item1.setVariant_price(food_price);


                                listDataHeader1.add("Top Dishes");
                                restaurantDishModelDataList.add(item1);
                            }
                        }

                        // Collapses the per-dish "Top Dishes" entries into one heading, as in
                        // MenuItemlist.
                        HashSet hs = new HashSet();
                        hs.addAll(listDataHeader1);
                        listDataHeader1.clear();
                        ArrayList aL = new ArrayList();
                        aL.addAll(hs);
                        listDataHeader1 = new ArrayList<String>();
                        for (int i = 0; i < aL.size(); i++) {
                            listDataHeader1.add(((String) aL.get(i)));
                        }
                        // Builds the top-dish rows as in MenuItemlist, carrying the variant name
                        // and price through and resetting count to 0.
                        for (int i = 0; i < listDataHeader1.size(); i++) {
                            String valueString1 = listDataHeader1.get(i);
                            menuItemModelDataList3.add(new RestaurantDishModelData(valueString1, HEADER_TYPE));
                            for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                                if (valueString1.equals(restaurantDishModelDataList.get(j).getFood_name())) {
                                    String food_name11 = restaurantDishModelDataList.get(j).getFood_name();
                                    String item_name11 = restaurantDishModelDataList.get(j).getDish_name();
                                    String item_id11 = restaurantDishModelDataList.get(j).getDish_id();
                                    int rs = restaurantDishModelDataList.get(j).getDish_rs();
                                    int halfprices = restaurantDishModelDataList.get(j).getHalfprice();
                                    int qutaerprices = restaurantDishModelDataList.get(j).getQuarterprice();
                                    String customization = restaurantDishModelDataList.get(j).getCustomization();
                                    String imge11 = restaurantDishModelDataList.get(j).getDish_image();
                                    String Images = restaurantDishModelDataList.get(j).getImages();
                                    String fullqtyname = restaurantDishModelDataList.get(j).getFullQtyName();
                                    String halfqtyname = restaurantDishModelDataList.get(j).getHalfQtyName();
                                    String quaterqtyname = restaurantDishModelDataList.get(j).getQuarterQtyName();
                                    String food_type11 = restaurantDishModelDataList.get(j).getItem_food_type();
                                    String subcategory1234 = restaurantDishModelDataList.get(j).getSub_category();
                                    String variantname = restaurantDishModelDataList.get(j).getVariant_name();
                                    String variantrrix = restaurantDishModelDataList.get(j).getVariant_price();
                                    RestaurantDishModelData item1 = new RestaurantDishModelData();

                                    item1.setDish_id(item_id11);
                                    item1.setDish_name(item_name11);
                                    item1.setDish_rs(rs);
                                    item1.setHalfprice(halfprices);
                                    item1.setQuarterprice(qutaerprices);
                                    item1.setCustomization(customization);
                                    item1.setDish_image(imge11);
                                    item1.setImages(Images);
                                    item1.setFood_name(food_name11);
                                    item1.setmType(ITEM_TYPE);
                                    item1.setCount(0);
                                    item1.setFullQtyName(fullqtyname);
                                    item1.setHalfQtyName(halfqtyname);
                                    item1.setQuarterQtyName(quaterqtyname);
                                    item1.setItem_food_type(food_type11);
                                    item1.setSub_category(subcategory1234);
                                    item1.setVariant_name(variantname);
                                    item1.setVariant_price(variantrrix);

                                    menuItemModelDataList3.add(item1);
                                }
                            }

                        }

                        // A missing "data1" array throws here, and the reply is dropped after the
                        // licence row has already been set.
                        if (arr2.length() != 0) {
                            for (int i = 0; i < arr2.length(); i++) {
                                JSONObject jsonobj = arr2.optJSONObject(i);
                                String item_name1 = jsonobj.getString("item_name");
                                String food_price1 = jsonobj.getString("food_price");
                                String food_name1 = jsonobj.getString("food_name");
                                String subCategory = jsonobj.getString("sub_category");
                                String item_code1 = jsonobj.getString("item_code");
                                String food_type111 = jsonobj.getString("food_type");
                                String image1 = jsonobj.getString("image");
                                String customization = jsonobj.getString("customization");
                                String quantity = jsonobj.getString("quantity");
                                String image2 = jsonobj.getString("file");
                                // Logs each file name under the devfile tag.
                                Log.e("devfile", image2);
                                String image3 = url + image2;
                                String imgUrl = url + image1;

                                String price[] = food_price1.split("\\s*,\\s*");
                                String pric = price[0];
                                RestaurantDishModelData item1 = new RestaurantDishModelData();
                                item1.setDish_id(item_code1);
                                item1.setDish_name(item_name1);
                                item1.setDish_rs(Integer.parseInt(pric));
                                item1.setCustomization(customization);
                                item1.setDish_image(image3);
                                item1.setImages(image2);
                                item1.setFood_name(food_name1);
                                item1.setSub_category(subCategory);
                                item1.setItem_food_type(food_type111);
                                item1.setFullQtyName("");
                                item1.setHalfQtyName("");
                                item1.setQuarterQtyName("");
                                item1.setVariant_name(quantity);
                                item1.setVariant_price(food_price1);
                                restaurantDishModelDataList.add(item1);
                                listDataHeader.add(food_name1);
                                listDataSubHeader.add(subCategory);
                            }
                        }
                        // Dedupes headings and sub-categories with the same HashSet ordering rule
                        // as MenuItemlist.
                        HashSet hs2 = new HashSet();
                        hs2.addAll(listDataHeader);
                        listDataHeader.clear();
                        ArrayList aL2 = new ArrayList();
                        aL2.addAll(hs2);
                        listDataHeader = new ArrayList<String>();
                        for (int i = 0; i < aL2.size(); i++) {
                            listDataHeader.add((String) aL2.get(i));
                        }
                        HashSet hs1 = new HashSet();
                        hs1.addAll(listDataSubHeader);
                        listDataSubHeader.clear();
                        ArrayList aL1 = new ArrayList();
                        aL1.addAll(hs1);
                        listDataSubHeader = new ArrayList<String>();
                        for (int i = 0; i < aL1.size(); i++) {
                            listDataSubHeader.add(((String) aL1.get(i)));
                        }
                        for (int i = 0; i < listDataHeader.size(); i++) {
                            String valueString1 = listDataHeader.get(i);
                            menuItemModelDataList3.add(new RestaurantDishModelData(valueString1, HEADER_TYPE));
                            for (int j1 = 0; j1 < listDataSubHeader.size(); j1++) {
                                String valueString11 = listDataSubHeader.get(j1);
                                for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                                    if (valueString1.equals(restaurantDishModelDataList.get(j).getFood_name())) {
                                        // Besides matching the sub-category, a dish is listed only
                                        // when its item code is neither empty nor the text null.
                                        if (valueString11.equals(restaurantDishModelDataList.get(j).getSub_category())
                                                && !(restaurantDishModelDataList.get(j).getDish_id().equals("")
                                                || restaurantDishModelDataList.get(j).getDish_id().equals("null"))) {
                                            String food_name11 = restaurantDishModelDataList.get(j).getFood_name();
                                            String item_name11 = restaurantDishModelDataList.get(j).getDish_name();
                                            String item_id11 = restaurantDishModelDataList.get(j).getDish_id();
                                            int rs = restaurantDishModelDataList.get(j).getDish_rs();
                                            int halfprices = restaurantDishModelDataList.get(j).getHalfprice();
                                            int qutaerprices = restaurantDishModelDataList.get(j).getQuarterprice();
                                            String customization = restaurantDishModelDataList.get(j).getCustomization();
                                            String fullqtyname = restaurantDishModelDataList.get(j).getFullQtyName();
                                            String food_type = restaurantDishModelDataList.get(j).getItem_food_type();

                                            String halfqtyname = restaurantDishModelDataList.get(j).getHalfQtyName();
                                            String quaterqtyname = restaurantDishModelDataList.get(j).getQuarterQtyName();
                                            String variantname = restaurantDishModelDataList.get(j).getVariant_name();
                                            String variantrrix = restaurantDishModelDataList.get(j).getVariant_price();
                                            String imge11 = restaurantDishModelDataList.get(j).getDish_image();
                                            String Images = restaurantDishModelDataList.get(j).getImages();
                                            String subcategory = restaurantDishModelDataList.get(j).getSub_category();

                                            RestaurantDishModelData item1 = new RestaurantDishModelData();
                                            item1.setDish_id(item_id11);
                                            item1.setDish_name(item_name11);
                                            item1.setDish_rs(rs);
                                            item1.setHalfprice(halfprices);
                                            item1.setQuarterprice(qutaerprices);
                                            item1.setCustomization(customization);
                                            item1.setDish_image(imge11);
                                            item1.setImages(Images);
                                            item1.setFood_name(food_name11);
                                            item1.setmType(ITEM_TYPE);
                                            item1.setItem_food_type(food_type);
                                            item1.setFullQtyName(fullqtyname);
                                            item1.setHalfQtyName(halfqtyname);
                                            item1.setQuarterQtyName(quaterqtyname);
                                            item1.setSub_category(subcategory);
                                            item1.setVariant_name(variantname);
                                            item1.setVariant_price(variantrrix);
                                            menuItemModelDataList3.add(item1);

                                        }
                                    }
                                }

                            }
                        }
                        recycleviewlistview1.setHasFixedSize(true);
                        dishItemAdapter = new DishItemAdapter(RestuarantMenuItemss.this, menuItemModelDataList3,
                                productClickListener, cart_ItemList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(RestuarantMenuItemss.this, LinearLayoutManager.VERTICAL, false);
                        recycleviewlistview1.setLayoutManager(layoutManager);
                        recycleviewlistview1.setItemAnimator(new DefaultItemAnimator());
                        recycleviewlistview1.setAdapter(dishItemAdapter);
                        dishItemAdapter.notifyDataSetChanged();
                    } else {

                        // On a non-success message the licence row is hidden as well and a short
                        // "No item" toast appears; the current adapter is left as it is.
                        type_dises.setVisibility(View.GONE);
                        licenseLayout.setVisibility(View.GONE);
                        tImage.setVisibility(View.GONE);
                        Toast.makeText(RestuarantMenuItemss.this, "No item", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                type_dises.setVisibility(View.GONE);
                tImage.setVisibility(View.GONE);
                Toast.makeText(RestuarantMenuItemss.this, "Unable to load menu", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("res_id", "" + r_id);
                params.put("food_type", itemTYpe);

                params.put("delivery_category", "");
                // Logs the full parameter map before sending.
                Log.e("params", params + "");
                return params;
            }
        };
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * Saves the totals and re-arms the cart bar. price and totalquantity are stored as decimal
     * strings under "price" and "Quantity", e.g. 250 and 3 become "250" and "3". Each call
     * replaces the bar's click listener, so a tap sends the two lists from the most recent call.
     */
    private void addcart(int price, int totalquantity, ArrayList<CartItemModelData> cartItemModelDataArrayList11, ArrayList<RestaurantDishModelData> dishItemList11) {
        PreferenceConnector.writeString(RestuarantMenuItemss.this, "price", String.valueOf(price));
        PreferenceConnector.writeString(RestuarantMenuItemss.this, "Quantity", String.valueOf(totalquantity));
        cardFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap counter is incremented and saved before any check, so taps on a closed
                // restaurant or with an empty cart are counted too.
                buttonOnClick++;
                PreferenceConnector.writeInteger(getApplicationContext(),
                        "BUUTON_ON_CLICK", buttonOnClick);

                // A status of "off" blocks the cart screen with a dialog whose Ok button only
                // closes it.
                if (status.equals("off")) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(RestuarantMenuItemss.this);
                    alertDialog.setTitle("Sorry !");
                    alertDialog.setMessage("Merchant is not open to take orders");
                    alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                } else {
                    // The emptiness test reads the cart_ItemList field, which the callbacks keep
                    // updating, while the intent carries the lists passed to the last addcart
                    // call.
                    if (cart_ItemList.size() > 0) {
                        if (NetworkAvailablity.chkStatus(RestuarantMenuItemss.this)) {
                            // The cart screen receives both lists as parcelables plus the
                            // restaurant extras under the keys setUPUI reads from its own intent,
                            // and is started for ADD_ITEM so its result returns to
                            // onActivityResult.
                            Intent intent = new Intent(RestuarantMenuItemss.this, EventItemList.class);
                            intent.putParcelableArrayListExtra("cartItemList", cartItemModelDataArrayList11);
                            intent.putParcelableArrayListExtra("dishItemList", dishItemList11);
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
                            RestuarantMenuItemss.this.startActivityForResult(intent, ADD_ITEM);
                        } else {
                            final SweetAlertDialog pDialog = new SweetAlertDialog(RestuarantMenuItemss.this);
                            pDialog.setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    } else {

                        final SweetAlertDialog pDialog = new SweetAlertDialog(RestuarantMenuItemss.this);
                        pDialog.setTitleText("Alert!")
                                .setContentText("Please select items")
                                .show();
                    }
                }
            }
        });
    }

    /**
     * Styles the status bar and replaces the action bar title with an inflated custom view showing
     * "Dine Hub" in the Regular face.
     */
    private void setupActionBar() {
        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();

            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        // The bar returned here belongs to the toolbar set in onCreate, which is why
        // setupActionBar runs after setSupportActionBar.
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true); // show or hide the default home button
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // With mask DISPLAY_SHOW_TITLE only the title flag is cleared, undoing the earlier
        // setDisplayShowTitleEnabled(true); the other flags keep their values and the custom view
        // carries the title.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);

        actionBar.setDisplayShowCustomEnabled(true); // enable overriding the default
        // The custom view is inflated without a parent, so its size comes from these layout
        // params, which make it fill the bar.
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v1 = inflater.inflate(R.layout.title_bar_view, null);
        TextView title = (TextView) v1.findViewById(R.id.title_txt);

        title.setText("Dine Hub");
        Typeface fromAssets1 = Typeface.createFromAsset(getAssets(),
                "font/Poppins-Regular.ttf");

        title.setTypeface(fromAssets1);

        actionBar.setCustomView(v1, params);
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
     * Handles the cart screen's OK result: takes back the dish and cart lists, reads the bill
     * totals from preferences, rebuilds the rows grouped by food_name and restores the cart bar.
     * data must not be null here and both total preferences must hold integers, since neither step
     * is guarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ADD_ITEM) {
            bundle = data.getExtras();
            if (bundle != null) {
                // A missing key returns null for that list; a null dish list then throws in the
                // heading loop below, which is outside any try.
                restaurantDishModelDataList = bundle.getParcelableArrayList("dishItemList");
                cart_ItemList = bundle.getParcelableArrayList("cartItemList");
            }

            // Totals are read as strings with "" as the default, and parseInt("") throws, so the
            // cart screen must leave both keys holding numbers; e.g. "250" and "3" give 250 and 3.
            price_add = PreferenceConnector.readString(RestuarantMenuItemss.this, "Grand_total_bill", "");
            quantity_add = PreferenceConnector.readString(RestuarantMenuItemss.this, "total_bill_quantity", "");
            total_Price = Integer.parseInt(price_add);
            total_Quantity = Integer.parseInt(quantity_add);
            menuItemModelDataList2 = new ArrayList<>();
            listDataHeader1 = new ArrayList<>();

            // Headings come from each returned dish's food_name; null names are skipped.
            for (int i = 0; i < restaurantDishModelDataList.size(); i++) {
                fd1 = restaurantDishModelDataList.get(i).getFood_name();
                if (fd1 != null) {
                    listDataHeader1.add(fd1);
                }
            }
            try {
                // Same HashSet deduplication as the fetch methods, so heading order again follows
                // set iteration.
                HashSet hs = new HashSet();
                hs.addAll(listDataHeader1);
                listDataHeader1.clear();
                ArrayList aL = new ArrayList();
                aL.addAll(hs);
                listDataHeader1 = new ArrayList<String>();
                for (int i = 0; i < aL.size(); i++) {
                    listDataHeader1.add(((String) aL.get(i)));
                }

                // Rebuilds the rows without sub-category grouping: each heading row is followed by
                // its matching dishes in list order. Count and the full, half and quarter
                // quantities are copied into the new rows along with the other fields. An
                // exception here is swallowed, leaving whatever rows were built so far.
                for (int i = 0; i < listDataHeader1.size(); i++) {

                    String valueString1 = listDataHeader1.get(i);
                    menuItemModelDataList2.add(new RestaurantDishModelData(valueString1, HEADER_TYPE));
                    for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                        if (valueString1.equals(restaurantDishModelDataList.get(j).getFood_name())) {
                            int classify = restaurantDishModelDataList.get(j).getCount();

                            String food_name11 = restaurantDishModelDataList.get(j).getFood_name();
                            String item_name11 = restaurantDishModelDataList.get(j).getDish_name();
                            String item_id11 = restaurantDishModelDataList.get(j).getDish_id();
                            int rs = restaurantDishModelDataList.get(j).getDish_rs();
                            int halfprices = restaurantDishModelDataList.get(j).getHalfprice();
                            int qutaerprices = restaurantDishModelDataList.get(j).getQuarterprice();
                            String customization = restaurantDishModelDataList.get(j).getCustomization();
                            String foodtype = restaurantDishModelDataList.get(j).getItem_food_type();
                            String fullqtyname = restaurantDishModelDataList.get(j).getFullQtyName();
                            String halfqtyname = restaurantDishModelDataList.get(j).getHalfQtyName();
                            String quaterqtyname = restaurantDishModelDataList.get(j).getQuarterQtyName();
                            String imge11 = restaurantDishModelDataList.get(j).getDish_image();
                            String images11 = restaurantDishModelDataList.get(j).getImages();
                            String variantNames11 = restaurantDishModelDataList.get(j).getVariant_name();
                            String variantnames11Price = restaurantDishModelDataList.get(j).getVariant_price();
                            int fullQty = restaurantDishModelDataList.get(j).getFullqnty();
                            int halfQty = restaurantDishModelDataList.get(j).getHalfqnty();
                            int quarterQty = restaurantDishModelDataList.get(j).getQuarterqnty();
                            // Only dishes with a non-empty customization are kept, while a heading
                            // row is added even if none of its dishes pass. For example a heading
                            // whose dishes have customization "" and "Extra" yields the heading
                            // and one dish row.
                            if (customization != null && customization.length() > 0) {
                                RestaurantDishModelData item1 = new RestaurantDishModelData();
                                item1.setDish_id(item_id11);
                                item1.setDish_name(item_name11);
                                item1.setDish_rs(rs);
                                item1.setCount(classify);
                                item1.setHalfprice(halfprices);
                                item1.setQuarterprice(qutaerprices);
                                item1.setCustomization(customization);
                                item1.setDish_image(imge11);
                                item1.setImages(images11);
                                item1.setFood_name(food_name11);
                                item1.setmType(ITEM_TYPE);
                                item1.setItem_food_type(foodtype);
                                item1.setVariant_name(variantNames11);
                                item1.setVariant_price(variantnames11Price);
                                item1.setFullQtyName(fullqtyname);
                                item1.setHalfQtyName(halfqtyname);
                                item1.setQuarterQtyName(quaterqtyname);
                                item1.setFullqnty(fullQty);
                                item1.setHalfqnty(halfQty);
                                item1.setQuarterqnty(quarterQty);
                                menuItemModelDataList2.add(item1);
                            }
                        }
                    }

                }
            } catch (Exception e) {

            }

            // A new adapter over the rebuilt rows and the returned cart replaces the current one,
            // with a fresh vertical layout manager and no item animator set here.
            recycleviewlistview1.setHasFixedSize(true);
            dishItemAdapter = new DishItemAdapter(RestuarantMenuItemss.this, menuItemModelDataList2,
                    productClickListener, cart_ItemList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(RestuarantMenuItemss.this,
                    LinearLayoutManager.VERTICAL, false);
            recycleviewlistview1.setLayoutManager(layoutManager);
            recycleviewlistview1.setAdapter(dishItemAdapter);
            recycleviewlistview.setHasFixedSize(true);
            dishItemAdapter.notifyDataSetChanged();
            // A positive price shows the bar with "Rs. " plus the price string and the quantity
            // string before "  ITEM IN CART"; addPrices is written twice and keeps the price. For
            // "250" and "3" the bar reads "Rs. 250" and "3  ITEM IN CART". addcart then stores the
            // totals and passes the rebuilt rows, headings included, as the dish list.
            if (total_Price > 0) {
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + quantity_add);
                addItemTv.setText(quantity_add + "  ITEM IN CART");
                addPrices.setText("Rs. " + price_add);
                addcart(total_Price, total_Quantity, cart_ItemList, menuItemModelDataList2);
            } else {
                // A zero or negative price hides the bar and empties total_bill_quantity in
                // preferences.
                cardFragment.setVisibility(View.GONE);
                PreferenceConnector.writeString(RestuarantMenuItemss.this,
                        "total_bill_quantity", "");
            }
        }
    }
}
