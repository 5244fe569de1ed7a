/*
 * Shows one restaurant's menu and lets the user build a cart from it. setUPUI reads the
 * restaurant's details from the launching intent, fills the header views and calls MenuItemlist.
 * MenuItemlist posts to the restaurant_menu_chart service and flattens the reply's "data" and
 * "data1" arrays into menuItemModelDataList3, one list of category header rows and dish rows
 * behind the RecyclerView. Adapter callbacks in productClickListener update the cart bar, store
 * the rows as JSON under "Key" and arm addcart's checkout click. When the search or bill screen,
 * both started with ADD_ITEM, returns RESULT_OK, onActivityResult rebuilds the menu from that
 * stored JSON.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Adapter.DemoDishItemAdapterTesting;
import com.selnotec.restrokings.Adapter.SearchAdapterForItem;
import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Interface.SearchAdapterListener1;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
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
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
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

/**
 * State lives in fields shared by the network callback, the adapter listener and the result
 * handler. Each of them replaces menuItemModelDataList3, so whichever ran last decides what
 * getPositionWithName scans and what the search screen receives.
 */
public class TestingRestuarentMenuActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Row kinds for the flattened menu list. Header rows are built with HEADER_TYPE through the
     * two-argument constructor, and dish rows get ITEM_TYPE through setmType.
     */
    public static final int HEADER_TYPE = 0;
    public static final int SUB_TYPE = 1;
    public static final int ITEM_TYPE = 2;
    private RecyclerView recycleviewlistview1;
    /**
     * Category names from the last build, without duplicates. The category ListView shows them and
     * its click handler reads the name back at the tapped position, so both must come from the
     * same list instance.
     */
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    private DemoDishItemAdapterTesting dishItemAdapter, dishItemAdapter1;
    private TextView rest_name, type_dises, viewcartTV, addPrices, addItemTv;
    private ImageView rest_image, ClosedStatus, openedStatus;
    private FrameLayout cardFragment, cancleFramLayout;
    /**
     * total_Price and total_Quantity are filled only from stored preference strings in
     * onActivityResult. buttonOnClick counts every tap on the cart bar, refused ones included, and
     * is written to preferences on each tap.
     */
    private int total_Price = 0, total_Quantity = 0, buttonOnClick = 0;
    private RestaurantDishModelData restaurantDishModelData, meal_itemModale;
    private String r_id, r_name, address, status, image, services, cuisines,
            food_types, openTM, closeTM;
    private String discount, amt_per_person, servicess;
    SharedPreferences shref;
    /**
     * Flat dish rows before grouping. They are filled from the server reply in MenuItemlist and
     * replaced in onActivityResult by the rows decoded from the stored JSON.
     */
    private ArrayList<RestaurantDishModelData> restaurantDishModelDataList = new ArrayList<>();
    /**
     * The cart shown by the bar. It is replaced wholesale by the list an adapter callback passes
     * in, or by the one a returning screen puts in its result. It is handed both to new adapters
     * and to the screens this one starts.
     */
    private ArrayList<CartItemModelData> cart_ItemList = new ArrayList<>();
    private Toolbar toolbar;
    private ActionBar actionBar;
    private TextView rest_address, rest_services, rest_timing, resto_name, resto_address, resto_services, resto_timing, rest_quickBite, resto_quickBite, resto_discount;
    private LinearLayout restImageLayout, restroLayout, quickBiteLayout, resto_services_layout, listLayoutLL, discountLayout, licenseLayout,searchLayout1;
    private GifImageView tImage;
    private ToggleButton mSwitchShowSecure;
    private Bundle bundle;
    /**
     * menuItemModelDataList3 is the list the adapter displays and gets a new instance on each
     * build. dishItemList is the list serialized to preferences after each cart change.
     * restaurantDishModelDataList1, menuItemModelDataList1 and menuItemModelDataList2 start as
     * null here.
     */
    private ArrayList<RestaurantDishModelData> dishItemList = new ArrayList<>(), restaurantDishModelDataList1,
            menuItemModelDataList1,menuItemModelDataList2, menuItemModelDataList3 = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * itemTYpe is the food_type value sent with the next menu request: "Veg" while the toggle is
     * checked and "" otherwise.
     */
    private String price_add, quantity_add, fd1, itemTYpe = "";
    private int qutyy;
    private FrameLayout categoryFramLayout;
    private RecyclerView itemSearchRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_demo);
        mProgressBarHandler = new ProgressBarHandler1(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is installed as the support action bar before setupActionBar runs, since
        // setupActionBar customizes the bar this call installs.
        setSupportActionBar(toolbar);
        System.gc();
        setUPUI();
        setupActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation arrow behaves like the system back key.
                onBackPressed();
            }
        });

    }


    public void setUPUI() {
        // Preferences file "1" holds the serialized row list under "Key". onClick, the adapter
        // callbacks and onActivityResult all open this same file.
        shref = getSharedPreferences("1", Context.MODE_PRIVATE);
        Bundle extras = getIntent().getExtras();
        // Without extras every restaurant field stays null. The first .equals on one of them
        // throws inside the try below, and the rest of the header setup is skipped.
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
            Log.e("food_types", food_types);
            amt_per_person = extras.getString("amt_per_person");
        }

        // This whole block shares one empty catch. A failure at any step, such as a missing view
        // id, a missing font asset or a null extra, silently leaves every later step in the block
        // undone.
        try {
            rest_name = (TextView) findViewById(R.id.rest_name);
            rest_image = (ImageView) findViewById(R.id.rest_image);
            type_dises = (TextView) findViewById(R.id.type_dises);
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
            tImage = (GifImageView) findViewById(R.id.tImage);
            resto_quickBite = (TextView) findViewById(R.id.resto_quickBite);
            rest_quickBite = (TextView) findViewById(R.id.rest_quickBite);
            mSwitchShowSecure = (ToggleButton) findViewById(R.id.switch_show_protected);
            resto_discount = (TextView) findViewById(R.id.resto_discount);
            discountLayout = (LinearLayout) findViewById(R.id.discountLayout);
            licenseLayout = (LinearLayout) findViewById(R.id.licenseLayout);
            licenseTv = (TextView) findViewById(R.id.licenseTv);
            vegTvv = (TextView) findViewById(R.id.vegTvv);
            restPerPersion = (TextView) findViewById(R.id.restPerPersion);
            quickBiteLayout = (LinearLayout) findViewById(R.id.quickBiteLayout);
            resto_services_layout = (LinearLayout) findViewById(R.id.resto_services_layout);
            listLayoutLL = (LinearLayout) findViewById(R.id.listLayoutLL);
            itemListViewLv = (ListView) findViewById(R.id.itemListViewLv);
            cancleFramLayout = (FrameLayout) findViewById(R.id.cancleFramLayout);
            categoryFramLayout = (FrameLayout) findViewById(R.id.categoryFramLayout);
            progressBar = (ProgressBar) findViewById(R.id.progessBar);
            searchView1 = (SearchView) findViewById(R.id.searchView1);
            itemSearchRecycler = (RecyclerView) findViewById(R.id.itemSearchRecycler);
            searchLayout1 = (LinearLayout) findViewById(R.id.searchLayout1);
            searchIconIv = (ImageView) findViewById(R.id.searchIconIv);
            // Both search entry points go through this activity's onClick(View), which tells them
            // apart by view id.
            searchLayout1.setOnClickListener(this);
            searchIconIv.setOnClickListener(this);
            categoryFramLayout = (FrameLayout) findViewById(R.id.categoryFramLayout);
            itemMenuFloating = (FloatingActionButton) findViewById(R.id.itemMenuFloating);
            itemMenuFloating1 = (FloatingActionButton) findViewById(R.id.itemMenuFloating1);
            // The two floating buttons flip between the category list overlay (listLayoutLL with
            // cancleFramLayout) and the menu itself (categoryFramLayout).
            itemMenuFloating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listLayoutLL.setVisibility(View.VISIBLE);
                    cancleFramLayout.setVisibility(View.VISIBLE);
                    categoryFramLayout.setVisibility(View.GONE);
                }
            });

            itemMenuFloating1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listLayoutLL.setVisibility(View.GONE);
                    cancleFramLayout.setVisibility(View.GONE);
                    categoryFramLayout.setVisibility(View.VISIBLE);
                }
            });
            // Tapping a category name closes the overlay and scrolls the menu to that category.
            // The name is read from listDataHeader at the tapped position, which lines up because
            // the ListView's adapter is built from that same list.
            itemListViewLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final String selectedItem = listDataHeader.get(position);
                    listLayoutLL.setVisibility(View.GONE);
                    cancleFramLayout.setVisibility(View.GONE);
                    categoryFramLayout.setVisibility(View.VISIBLE);
                    // The scroll is posted to run 300 ms later on the RecyclerView's message
                    // queue, not right after the visibility changes above.
                    recycleviewlistview1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getApplicationContext()) {
                                @Override
                                protected int getVerticalSnapPreference() {
                                    return LinearSmoothScroller.SNAP_TO_START;
                                }
                            };

                            smoothScroller.setTargetPosition(getPositionWithName(selectedItem));
                            ((LinearLayoutManager) recycleviewlistview1.getLayoutManager()).scrollToPositionWithOffset(getPositionWithName(selectedItem), 20);
                            // Nested scrolling stays off here, as it is when the adapter is
                            // attached.
                            recycleviewlistview1.setNestedScrollingEnabled(false);

                        }
                    }, 300);

                }
            });
            // Two faces are loaded from assets: Poppins Regular for names and labels, and Poppins
            // Light for secondary text.
            Typeface custom_font2 = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface custom_font3 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            rest_name.setTypeface(custom_font3);
            type_dises.setTypeface(custom_font3);
            viewcartTV.setTypeface(custom_font3);
            // addItemTv is set twice and the later call wins, so it ends up in the light face.
            addItemTv.setTypeface(custom_font3);
            addItemTv.setTypeface(custom_font2);
            addPrices.setTypeface(custom_font2);
            resto_name.setTypeface(custom_font3);
            resto_address.setTypeface(custom_font2);
            rest_address.setTypeface(custom_font2);
            resto_services.setTypeface(custom_font2);
            rest_services.setTypeface(custom_font2);
            resto_quickBite.setTypeface(custom_font2);
            rest_quickBite.setTypeface(custom_font2);
            resto_discount.setTypeface(custom_font2);
            vegTvv.setTypeface(custom_font2);
            restPerPersion.setTypeface(custom_font2);
            // The coupon code and promo amount are reset to empty each time this screen is set up.
            PreferenceConnector.writeString(this, "CouponCode", "");
            PreferenceConnector.writeString(this, "PromoRs", "");
            // The menu is requested only when NetworkAvailablity reports a connection. Offline,
            // the dialog is shown and no request is made; toggling the veg switch, when it is
            // visible, requests again.
            if (NetworkAvailablity.chkStatus(TestingRestuarentMenuActivity.this)) {
                MenuItemlist();
            } else {
                new SweetAlertDialog(TestingRestuarentMenuActivity.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
            }
            // Toggling requests the menu again: checked sends food_type "Veg", unchecked sends it
            // empty. The lists are cleared first.
            mSwitchShowSecure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mSwitchShowSecure.isChecked()) {
                        // The two branches differ only in the itemTYpe they store. getParams reads
                        // that field when Volley builds the request body, so the new value travels
                        // with the request started here.
                        itemTYpe = "Veg";
                        if (NetworkAvailablity.chkStatus(TestingRestuarentMenuActivity.this)) {
                            // Clearing the old display list and notifying dishItemAdapter1, which
                            // still holds that list, empties the screen until the reply arrives.
                            // dishItemAdapter1 is null until the first successful reply, hence the
                            // check.
                            menuItemModelDataList3.clear();
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter1 != null) {
                                dishItemAdapter1.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            new SweetAlertDialog(TestingRestuarentMenuActivity.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                        }
                    } else {
                        itemTYpe = "";
                        if (NetworkAvailablity.chkStatus(TestingRestuarentMenuActivity.this)) {
                            menuItemModelDataList3.clear();
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter1 != null) {
                                dishItemAdapter1.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            new SweetAlertDialog(TestingRestuarentMenuActivity.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                        }
                    }

                }
            });
            // Header fields: each optional row (cuisines, services, discount, price per person) is
            // shown only when its extra is non-empty. For example, cuisines "" hides
            // quickBiteLayout, while "Chinese, Thai" shows it with that text.
            restroLayout.setVisibility(View.VISIBLE);
            restImageLayout.setVisibility(View.VISIBLE);
            rest_name.setText(r_name);
            rest_address.setText(address);
            if (!cuisines.equals("")) {
                rest_quickBite.setText(cuisines);
                quickBiteLayout.setVisibility(View.VISIBLE);
                Log.e("devon11", cuisines);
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
            Picasso.with(TestingRestuarentMenuActivity.this).load(image).fit().centerCrop().into(rest_image);
            // Only the exact value "off" shows the closed badge. Any other status, including "" or
            // "OFF", shows the open one.
            if (status.equals("off")) {
                ClosedStatus.setVisibility(View.VISIBLE);
                openedStatus.setVisibility(View.GONE);
            } else {
                openedStatus.setVisibility(View.VISIBLE);
                ClosedStatus.setVisibility(View.GONE);
            }
            // The four accepted food types are compared ignoring case, so "NONVEG" matches
            // "Nonveg". "Non-veg" falls through and hides both the veg label and the toggle. Every
            // accepted value shows both.
            if (food_types.equalsIgnoreCase("Veg")) {
                vegTvv.setVisibility(View.VISIBLE);
                mSwitchShowSecure.setVisibility(View.VISIBLE);
            } else if (food_types.equalsIgnoreCase("Nonveg")) {
                vegTvv.setVisibility(View.VISIBLE);
                mSwitchShowSecure.setVisibility(View.VISIBLE);
            } else if (food_types.equalsIgnoreCase("Both")) {
                vegTvv.setVisibility(View.VISIBLE);
                mSwitchShowSecure.setVisibility(View.VISIBLE);
            } else if (food_types.equalsIgnoreCase("Non veg")) {
                vegTvv.setVisibility(View.VISIBLE);
                mSwitchShowSecure.setVisibility(View.VISIBLE);
            } else {
                vegTvv.setVisibility(View.GONE);
                mSwitchShowSecure.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        // Search text filters dishItemAdapter1 through its Filter. Before the first successful
        // menu reply the adapter is null, so the call throws, the empty catch drops it and typing
        // has no effect. Returning true marks the change handled; submit returns false and leaves
        // the key to SearchView's default handling.
        searchView1.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                try {
                    dishItemAdapter1.getFilter().filter(newText);
                } catch (Exception e) {
                }

                return true;
            }
        });

    }

    /**
     * Linear scan over the current display list. It returns the index of the first row whose food
     * name equals name ignoring case, or 0 (the top) when none does. The list scanned is whichever
     * menuItemModelDataList3 is current, which adapter callbacks may have replaced with the list
     * the adapter passed them.
     */
    public int getPositionWithName(String name) {
        int i = 0;
        for (RestaurantDishModelData l : menuItemModelDataList3) {
            if (l.getFood_name().equalsIgnoreCase(name)) {
                return i;
            }
            i++;
        }
        return 0;
    }

    /**
     * searchLayout1 reveals the inline result list, and searchIconIv hands off to
     * ItemWiseSearchActivity. Other view ids fall through the switch and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchLayout1:
                itemSearchRecycler.setVisibility(View.VISIBLE);
                break;
            case R.id.searchIconIv:
                // The current display rows are stored as JSON under "Key" before the search screen
                // starts. onActivityResult reads the same key back when a screen returns
                // RESULT_OK. commit() writes synchronously, so the value is saved before
                // startActivityForResult runs.
                shref = getSharedPreferences("1", Context.MODE_PRIVATE);
                String json1 = new Gson().toJson(menuItemModelDataList3);
                editor = shref.edit();
                editor.putString("Key", json1);
                editor.commit();
                Intent intent = new Intent(TestingRestuarentMenuActivity.this, ItemWiseSearchActivity.class);
                // The search screen gets the cart and the same restaurant extras this screen was
                // opened with.
                intent.putParcelableArrayListExtra("cartItemList", cart_ItemList);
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
                // The returned cart is handled in onActivityResult.
                startActivityForResult(intent, ADD_ITEM);
                break;
        }
    }


    /**
     * Posts a multipart form to restaurant_menu_chart. On a "success" reply it rebuilds the whole
     * menu: every grouping list gets a fresh instance, and dish rows are parsed from "data" (top
     * dishes) and "data1" (categorized dishes). The rows are flattened into menuItemModelDataList3
     * with one header row before each group. A new adapter is attached each time, so a second call
     * replaces the menu rather than appending to it.
     */
    public void MenuItemlist() {

        VolleyMultipartRequest stringRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "restaurant_menu_chart", new com.android.volley.Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // The reply body is decoded with the platform's default charset.
                String top_bgimage = "", bottom_image = "", resposeData = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resposeData);
                    String message = jsonObject.optString("message");
                    String baseUrl = jsonObject.optString("url");
                    String fssai_no = jsonObject.optString("fssai_no");
                    // Each build starts from new lists. The adapter attached by a previous build
                    // keeps its old list until a new adapter is set at the end of the success
                    // branch.
                    restaurantDishModelDataList1 = new ArrayList<>();
                    restaurantDishModelDataList = new ArrayList<>();
                    menuItemModelDataList3 = new ArrayList<>();
                    menuItemModelDataList1 = new ArrayList<>();
                    listDataHeader = new ArrayList<String>();
                    listDataHeader1 = new ArrayList<String>();
                    listDataSubHeader = new ArrayList<String>();
                    listDataChild = new HashMap<String, List<String>>();
                    // optString returns "" for a missing message, so only an explicit "success"
                    // builds the menu. Any other reply takes the "No item" branch.
                    if (message.equals("success")) {
                        type_dises.setVisibility(View.GONE);
                        categoryFramLayout.setVisibility(View.VISIBLE);
                        searchIconIv.setVisibility(View.VISIBLE);
                        tImage.setVisibility(View.GONE);
                        // A missing fssai_no also reads as "" through optString and hides the
                        // license row. Otherwise the row shows "License No. " followed by the
                        // number.
                        if (!fssai_no.equals("")) {
                            licenseLayout.setVisibility(View.VISIBLE);
                            licenseTv.setText("License No. " + fssai_no);
                        } else {
                            licenseLayout.setVisibility(View.GONE);
                        }
                        // setting up data to arraylist

                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        // optJSONArray returns null for a missing or non-array key. length() on
                        // that null throws, and the outer catch only prints the trace, leaving the
                        // visibility changes already made.
                        JSONArray dataArray1 = jsonObject.optJSONArray("data1");
                        if (dataArray.length() != 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject dataObj = dataArray.optJSONObject(i);
                                Log.e("dataObj1", dataObj + "");

                                // getString throws if a key is missing, which abandons the whole
                                // parse. A JSON null comes back as the text "null".
                                String item_code = dataObj.getString("item_code");
                                String item_name = dataObj.getString("item_name");
                                String food_price = dataObj.getString("food_price");
                                String image_item = dataObj.getString("image");
                                String customization = dataObj.getString("customization");
                                String quantity = dataObj.getString("quantity");
                                String food_type = dataObj.getString("food_type");

                                String images = dataObj.getString("file");
                                // The dish image URL is the reply's base url joined with the
                                // item's "file" value.
                                bottom_image = baseUrl + images;
                                top_bgimage = baseUrl + image_item;
                                // food_price may hold several comma-separated prices. Only the
                                // first, with spaces around commas trimmed, becomes the integer
                                // price, so "120 , 200" gives 120. "120.50" or "" makes parseInt
                                // throw and stops the parse. The full string is kept as the
                                // variant price.
                                String item_price = food_price.split("\\s*,\\s*")[0];

                                RestaurantDishModelData itemsModal = new RestaurantDishModelData();
                                itemsModal.setDish_id(item_code);
                                itemsModal.setDish_name(item_name);
                                itemsModal.setDish_rs(Integer.parseInt(item_price));
                                itemsModal.setCustomization(customization);
                                itemsModal.setDish_image(bottom_image);
                                itemsModal.setImages(images);
                                // Every top dish gets the food name "Top Dishes" and an empty
                                // sub-category, which groups them all under a single header.
                                itemsModal.setTopDish("Top Dishes");
                                itemsModal.setFood_name("Top Dishes");
                                itemsModal.setItem_food_type(food_type);
                                itemsModal.setFullQtyName("");
                                itemsModal.setHalfQtyName("");
                                itemsModal.setQuarterQtyName("");
                                itemsModal.setSub_category("");
                                // The raw quantity text is stored as both variant names.
                                itemsModal.setVariant_name(quantity);
                                itemsModal.setVariant_name2(quantity);
                                itemsModal.setVariant_price(food_price);
                                // "Top Dishes" is added once per top dish. The set below reduces
                                // it to one entry, or to none when "data" was empty.
                                listDataHeader1.add("Top Dishes");
                                restaurantDishModelDataList.add(itemsModal);

                            }
                        }
                        Log.e("listDataHeader1",listDataHeader1+"");
                        // Duplicates are removed through a HashSet. This list only ever holds "Top
                        // Dishes", so order does not matter here.
                        Set<String> set1 = new HashSet<String>();
                        // set1 stores the values of listDataHeader1 without duplicates
                        set1.addAll(listDataHeader1);
                        // clear ArrayList after storing values to Set
                        listDataHeader1.clear();

                        ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                        // Adding set to an ArrayList
                        listWithoutDuplicates.addAll(set1);
                        listDataHeader1 = new ArrayList<String>();;
                        for (int i = 0; i < listWithoutDuplicates.size();i++){
                            listDataHeader1.add(listWithoutDuplicates.get(i));
                        }
                        // At this point restaurantDishModelDataList holds only the top dishes,
                        // because "data1" rows are appended later. This loop therefore emits the
                        // "Top Dishes" header followed by copies of those dishes as ITEM_TYPE rows
                        // with count 0.
                        for (int i = 0; i < listDataHeader1.size(); i++) {
                            String global_title1 = listDataHeader1.get(i);
                            menuItemModelDataList3.add(new RestaurantDishModelData(global_title1,HEADER_TYPE));
                            for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                                if (global_title1.equals(restaurantDishModelDataList.get(j).getFood_name())) {

                                    String main_cat1 = restaurantDishModelDataList.get(j).getFood_name();
                                    String dish_name = restaurantDishModelDataList.get(j).getDish_name();
                                    String dish_id = restaurantDishModelDataList.get(j).getDish_id();
                                    int dish_rs = restaurantDishModelDataList.get(j).getDish_rs();
                                    int halfPrice1 = restaurantDishModelDataList.get(j).getHalfprice();
                                    int quarterPrice1 = restaurantDishModelDataList.get(j).getQuarterprice();

                                    String customization = restaurantDishModelDataList.get(j).getCustomization();

                                    String images = restaurantDishModelDataList.get(j).getDish_image();
                                    String images1 = restaurantDishModelDataList.get(j).getImages();
                                    String fullQtyName = restaurantDishModelDataList.get(j).getFullQtyName();
                                    String halfQtyName = restaurantDishModelDataList.get(j).getHalfQtyName();
                                    String quarterQtyName = restaurantDishModelDataList.get(j).getQuarterQtyName();
                                    String item_food_type = restaurantDishModelDataList.get(j).getItem_food_type();
                                    String sub_category = restaurantDishModelDataList.get(j).getSub_category();
                                    String variant_name = restaurantDishModelDataList.get(j).getVariant_name();
                                    String variant_price = restaurantDishModelDataList.get(j).getVariant_price();
                                    String variant_name2 = restaurantDishModelDataList.get(j).getVariant_name2();


                                    RestaurantDishModelData itemsModal = new RestaurantDishModelData();
                                    itemsModal.setDish_id(dish_id);
                                    itemsModal.setDish_name(dish_name);
                                    itemsModal.setDish_rs(dish_rs);
                                    itemsModal.setHalfprice(halfPrice1);
                                    itemsModal.setQuarterprice(quarterPrice1);
                                    itemsModal.setCustomization(customization);
                                    itemsModal.setDish_image(images);
                                    itemsModal.setImages(images1);
                                    itemsModal.setFood_name(main_cat1);
                                    itemsModal.setmType(ITEM_TYPE);
                                    itemsModal.setCount(0);
                                    itemsModal.setFullQtyName(fullQtyName);
                                    itemsModal.setHalfQtyName(halfQtyName);
                                    itemsModal.setQuarterQtyName(quarterQtyName);
                                    itemsModal.setItem_food_type(item_food_type);
                                    itemsModal.setSub_category(sub_category);
                                    itemsModal.setVariant_name(variant_name);
                                    itemsModal.setVariant_price(variant_price);
                                    itemsModal.setVariant_name2(variant_name2);
                                    menuItemModelDataList3.add(itemsModal);


                                }

                            }

                        }

                        // A missing "data1" array throws here after the top dish rows are built,
                        // so no adapter is attached.
                        if (dataArray1.length() != 0) {
                            for (int i = 0; i < dataArray1.length(); i++) {
                                JSONObject dataObj = dataArray1.optJSONObject(i);
                                Log.e("dataObj1", dataObj + "");
                                String item_name = dataObj.getString("item_name");
                                String food_price = dataObj.getString("food_price");
                                String food_name = dataObj.getString("food_name");
                                String sub_category = dataObj.getString("sub_category");
                                String item_code = dataObj.getString("item_code");
                                String food_type = dataObj.getString("food_type");
                                String image_item = dataObj.getString("image");
                                String customization = dataObj.getString("customization");
                                String quantity = dataObj.getString("quantity");
                                String images = dataObj.getString("file");
                                Log.e("quantityItem", item_name + "&&& " + quantity);
                                bottom_image = baseUrl + images;
                                top_bgimage = baseUrl + image_item;
                                // Same first-price rule as for top dishes: "80,150" gives 80.
                                String item_price = food_price.split("\\s*,\\s*")[0];
                                RestaurantDishModelData itemsModal = new RestaurantDishModelData();
                                itemsModal.setDish_id(item_code);
                                itemsModal.setDish_name(item_name);
                                itemsModal.setDish_rs(Integer.parseInt(item_price));
                                itemsModal.setCustomization(customization);
                                itemsModal.setDish_image(bottom_image);
                                itemsModal.setImages(images);
                                itemsModal.setFood_name(food_name);
                                itemsModal.setSub_category(sub_category);
                                itemsModal.setItem_food_type(food_type);
                                itemsModal.setFullQtyName("");
                                itemsModal.setHalfQtyName("");
                                itemsModal.setQuarterQtyName("");
                                itemsModal.setVariant_name(quantity);
                                itemsModal.setVariant_name2(quantity);
                                itemsModal.setVariant_price(food_price);
                                // Categorized rows are appended after the top dishes in the same
                                // flat list. The grouping pass below matches on category and
                                // sub-category names taken from "data1", so top dish rows,
                                // carrying "Top Dishes" and "", join a group only if "data1" uses
                                // those same values.
                                restaurantDishModelDataList.add(itemsModal);

                                // One category name and one sub-category name are recorded per
                                // dish; duplicates are removed below.
                                listDataHeader.add(food_name);
                                listDataSubHeader.add(sub_category);
                            }
                        }

                        Log.e("listDataHeader", listDataHeader + "");
                        // Categories are deduplicated through a HashSet, whose iteration order is
                        // unspecified, so categories may appear in a different order from the
                        // reply. The menu and the category list both use this list, so they agree
                        // with each other.
                        Set<String> set = new HashSet<String>();
                        // listDataHeader store values from ArrayList
                        set.addAll(listDataHeader);
                        // clear ArrayList after storing values to Set
                        listDataHeader.clear();

                        ArrayList<String> gendersWithoutDuplicates = new ArrayList<>();
                        // Adding set to an ArrayList
                        gendersWithoutDuplicates.addAll(set);
                        listDataHeader = new ArrayList<String>();;
                        for (int i = 0; i < gendersWithoutDuplicates.size();i++){
                            listDataHeader.add(gendersWithoutDuplicates.get(i));
                        }
                        // Sub-categories are deduplicated across all categories together. A name
                        // shared by two categories becomes one entry, which is tried against each
                        // category below.
                        Set<String> set2 = new HashSet<String>();
                        // set2 stores the values of listDataSubHeader without duplicates
                        set2.addAll(listDataSubHeader);
                        // clear ArrayList after storing values to Set
                        listDataSubHeader.clear();

                        ArrayList<String> subHeadersWithoutDuplicates = new ArrayList<>();
                        // Adding set to an ArrayList
                        subHeadersWithoutDuplicates.addAll(set2);
                        listDataSubHeader = new ArrayList<String>();;
                        for (int i = 0; i < subHeadersWithoutDuplicates.size();i++){
                            listDataSubHeader.add(subHeadersWithoutDuplicates.get(i));
                        }

                        // Each category gets a header row, followed sub-category by sub-category
                        // by every dish matching both names, so dishes follow sub-category order
                        // and then reply order. No header row is added per sub-category. The work
                        // is categories times sub-categories times rows: 10 categories, 20
                        // sub-categories and 500 rows take 100,000 comparisons.
                        for (int i = 0; i < listDataHeader.size(); i++) {
                            String global_title = listDataHeader.get(i);
                            menuItemModelDataList3.add(new RestaurantDishModelData(global_title,HEADER_TYPE));
                            for (int j = 0; j < listDataSubHeader.size(); j++) {
                                String sub_category = listDataSubHeader.get(j);
                                for (int k = 0; k < restaurantDishModelDataList.size(); k++) {
                                    // A row is kept only when both its food name and its
                                    // sub-category match and its item code is neither empty nor the text null.
                                    if (global_title.equals(restaurantDishModelDataList.get(k).getFood_name()) && sub_category.equals(restaurantDishModelDataList.get(k).getSub_category()) &&
                                            !(restaurantDishModelDataList.get(k).getDish_id().equals("") || restaurantDishModelDataList.get(k).getDish_id().equals("null"))) {

                                        String main_cat1 = restaurantDishModelDataList.get(k).getFood_name();
                                        String dish_name = restaurantDishModelDataList.get(k).getDish_name();
                                        String dish_id = restaurantDishModelDataList.get(k).getDish_id();
                                        int dish_rs = restaurantDishModelDataList.get(k).getDish_rs();
                                        int halfPrice1 = restaurantDishModelDataList.get(k).getHalfprice();
                                        int quarterPrice1 = restaurantDishModelDataList.get(k).getQuarterprice();
                                        String customization = restaurantDishModelDataList.get(k).getCustomization();
                                        String fullQtyName = restaurantDishModelDataList.get(k).getFullQtyName();
                                        String item_food_type = restaurantDishModelDataList.get(k).getItem_food_type();
                                        String halfQtyName = restaurantDishModelDataList.get(k).getHalfQtyName();
                                        String quarterQtyName = restaurantDishModelDataList.get(k).getQuarterQtyName();
                                        String images = restaurantDishModelDataList.get(k).getDish_image();
                                        String images1 = restaurantDishModelDataList.get(k).getImages();
                                        String sub_category1 = restaurantDishModelDataList.get(k).getSub_category();
                                        String variant_name = restaurantDishModelDataList.get(k).getVariant_name();
                                        String variant_price = restaurantDishModelDataList.get(k).getVariant_price();
                                        String variant_name2 = restaurantDishModelDataList.get(k).getVariant_name2();
                                        // Each matching row is copied field by field into a fresh
                                        // model rather than reused.
                                        RestaurantDishModelData itemsModal = new RestaurantDishModelData();
                                        itemsModal.setDish_id(dish_id);
                                        itemsModal.setDish_name(dish_name);
                                        itemsModal.setDish_rs(dish_rs);
                                        itemsModal.setHalfprice(halfPrice1);
                                        itemsModal.setQuarterprice(quarterPrice1);
                                        itemsModal.setCustomization(customization);
                                        itemsModal.setDish_image(images);
                                        itemsModal.setImages(images1);
                                        itemsModal.setFood_name(main_cat1);
                                        itemsModal.setmType(ITEM_TYPE);
                                        itemsModal.setItem_food_type(item_food_type);
                                        itemsModal.setFullQtyName(fullQtyName);
                                        itemsModal.setHalfQtyName(halfQtyName);
                                        itemsModal.setQuarterQtyName(quarterQtyName);
                                        itemsModal.setSub_category(sub_category1);
                                        itemsModal.setVariant_name(variant_name);
                                        itemsModal.setVariant_price(variant_price);
                                        itemsModal.setVariant_name2(variant_name2);
                                        menuItemModelDataList3.add(itemsModal);
                                    }

                                }
                            }
                        }

                        // The category overlay lists listDataHeader, so a tapped position maps
                        // straight back to its name.
                        ArrayAdapter adapter2 = new ArrayAdapter(TestingRestuarentMenuActivity.this, android.R.layout.simple_list_item_1, listDataHeader);
                        itemListViewLv.setAdapter(adapter2);
                        Log.e("menuItemModelDataList3", menuItemModelDataList3.size() + "");

                        // songAllList refers to the display list itself. When there are more than
                        // 300 rows, songMainList is a new list holding the first 300; otherwise it
                        // is that same list. For 450 rows songMainList gets rows 0 to 299; for 200
                        // rows both names refer to one list. The adapter below is given the full
                        // menuItemModelDataList3.
                        songAllList = menuItemModelDataList3;
                        if(songAllList.size() > 300) {

                            songMainList = new ArrayList<RestaurantDishModelData>(songAllList.subList(0, 300));

                        } else {

                            songMainList = songAllList;

                        }
                        Log.e("menuItemModelDataList3", songMainList.size() + "");
                        recycleviewlistview1.setHasFixedSize(true);
                        // The new adapter receives the full row list, productClickListener for
                        // cart changes and the current cart list.
                        dishItemAdapter1 = new DemoDishItemAdapterTesting(TestingRestuarentMenuActivity.this, menuItemModelDataList3, productClickListener, cart_ItemList);
                        linearLayoutManager = new LinearLayoutManager(TestingRestuarentMenuActivity.this, LinearLayoutManager.VERTICAL, false);
                        recycleviewlistview1.setLayoutManager(linearLayoutManager);
                        recycleviewlistview1.setItemAnimator(new DefaultItemAnimator());
                        // Nested scrolling is off for the menu list, matching the setting applied
                        // after a category jump.
                        recycleviewlistview1.setNestedScrollingEnabled(false);
                        recycleviewlistview1.setAdapter(dishItemAdapter1);

                    } else {
                        // Any non-success message hides the loader, license row, menu and search
                        // icon, and shows a short "No item" toast.
                        type_dises.setVisibility(View.GONE);
                        licenseLayout.setVisibility(View.GONE);
                        tImage.setVisibility(View.GONE);
                        categoryFramLayout.setVisibility(View.GONE);
                        searchIconIv.setVisibility(View.GONE);
                        Toast.makeText(TestingRestuarentMenuActivity.this, "No item", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            // Network errors stop the loading text and animation and show a short message.
            @Override
            public void onErrorResponse(VolleyError error) {
                type_dises.setVisibility(View.GONE);
                tImage.setVisibility(View.GONE);
                Toast.makeText(TestingRestuarentMenuActivity.this, "Unable to load menu, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("res_id", "" + r_id);
                params.put("food_type", itemTYpe);
                params.put("delivery_category", "");
                Log.e("params", params + "");
                return params;
            }

        };

        // The request goes on the shared queue from VolleySingleton. By default Volley delivers
        // the listeners above on the main thread, where they change views directly.
        VolleySingleton.getInstance(this).addToRequestQueue(stringRequest);
    }


    /**
     * Pages more rows from songAllList into songMainList, then notifies dishItemAdapter and clears
     * isLoading. When both names refer to the same list (300 rows or fewer), the sizes are equal
     * and only the progress bar is hidden.
     */
    private void onScrolledToBottom() {
        Log.e("Marsh", "rrrrrrrr");
        if(songMainList.size() < songAllList.size()) {

            // the end index is fixed before songMainList starts growing
            int songIndex = songMainList.size();
            int lastIndex;
            // With 300 or more rows still left, only 70 are added; otherwise all remaining rows
            // are added. For 1000 rows with 300 shown, 700 are left, so rows 300 to 369 are added.
            // With 720 shown, 280 are left, so lastIndex is 1000 and rows 720 to 999 are added.
            if ((songAllList.size() - songMainList.size()) >= 300) {

                lastIndex = songMainList.size() + 70;

            } else {

                lastIndex = songMainList.size() + (songAllList.size() - songMainList.size());

            }

            for (; songIndex < lastIndex; songIndex++) {

                songMainList.add(songAllList.get(songIndex));

            }

            dishItemAdapter.notifyDataSetChanged();
            isLoading = false;

        }
        // The progress bar is hidden whether or not rows were added.
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Saves the totals as "price" and "Quantity" strings, then installs a fresh click listener on
     * the cart bar, replacing any earlier one. At tap time the listener checks emptiness against
     * the activity's cart_ItemList field. The intent, though, carries the cart_ItemList passed in
     * when this method ran.
     */
    private void addcart(final int total_amount_global, final int quantity_global, final ArrayList<CartItemModelData> cart_ItemList, final ArrayList<RestaurantDishModelData> restaurantDishModelDataList1) {
        PreferenceConnector.writeString(TestingRestuarentMenuActivity.this, "price", String.valueOf(total_amount_global));
        PreferenceConnector.writeString(TestingRestuarentMenuActivity.this, "Quantity", String.valueOf(quantity_global));
        cardFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts every tap, including ones refused below, and writes the running count to
                // "BUUTON_ON_CLICK".
                buttonOnClick = buttonOnClick + 1;
                PreferenceConnector.writeInteger(getApplicationContext(), "BUUTON_ON_CLICK", buttonOnClick);
                // A closed merchant (status "off") gets a dialog whose OK button only dismisses
                // it; no screen is started.
                if (status.equals("off")) {
                    new android.support.v7.app.AlertDialog.Builder(TestingRestuarentMenuActivity.this).setTitle("Sorry !").
                            setMessage("Merchant is not open to take orders")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                } else {
                    // With an empty cart, "Please select items" is shown. With items but no
                    // connection, the connection alert is shown instead of the bill screen.
                    if(TestingRestuarentMenuActivity.this.cart_ItemList.size() > 0) {
                        if (NetworkAvailablity.chkStatus(TestingRestuarentMenuActivity.this)) {
                            Intent intent = new Intent(TestingRestuarentMenuActivity.this, BillItemList.class);
                            intent.putParcelableArrayListExtra("cartItemList", cart_ItemList);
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
                            // A RESULT_OK return from the bill screen rebuilds this menu from the
                            // stored rows.
                            startActivityForResult(intent, ADD_ITEM);
                        } else {
                            new SweetAlertDialog(TestingRestuarentMenuActivity.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                        }
                    }else {
                        new SweetAlertDialog(TestingRestuarentMenuActivity.this).setTitleText("Alert!").setContentText("Please select items").show();
                    }
                }
            }
        });


    }

    // set toolbar
    private void setupActionBar() {


        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        // The up arrow uses arrow_left_black_24dp in place of the theme default.
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // setDisplayOptions with the DISPLAY_SHOW_TITLE mask clears the title flag set just above
        // and leaves the other flags alone. The result is no title, with the custom view showing
        // "Restro Kings" in Poppins Regular instead.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The title view is inflated without a parent. Its size comes from the MATCH_PARENT layout
        // params passed to setCustomView.
        View v = inflator.inflate(R.layout.title_bar_view, null);
        TextView tv = (TextView) v.findViewById(R.id.title_txt);
        tv.setText("Restro Kings");
        Typeface face = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        tv.setTypeface(face);
        actionBar.setCustomView(v, layoutParams);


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
     * Callbacks from DemoDishItemAdapterTesting. Plus and minus hand over the cart and the row
     * list along with the new totals. The activity adopts those lists as its own, so
     * menuItemModelDataList3 becomes the list the adapter passed. The other three callbacks do
     * nothing here.
     */
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {
        // Shows the totals on the cart bar: 240 and 2 appear as "Rs. 240" and "2  ITEM IN CART".
        // Hides the bar when the quantity is 0, stores the adopted row list as JSON under "Key",
        // and writes price, Grand_total_bill and total_bill_quantity. Finally it re-arms the
        // checkout click through addcart.
        @Override
        public void onPlusClick(int total_amount_global, int quantity_global, final ArrayList<CartItemModelData> cart_ItemList, final ArrayList<RestaurantDishModelData> restaurantDishModelDataList1) {
            // The bar is made visible first; the quantity check below hides it again at zero.
            cardFragment.setVisibility(View.VISIBLE);
            TestingRestuarentMenuActivity.this.cart_ItemList = cart_ItemList;
            TestingRestuarentMenuActivity.this.dishItemList = restaurantDishModelDataList1;
            TestingRestuarentMenuActivity.this.menuItemModelDataList3 = restaurantDishModelDataList1;
            addPrices.setText("Rs. " + total_amount_global);
            addItemTv.setText(quantity_global + "  ITEM IN CART");
            if (quantity_global == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            // Written on every change with commit(), which saves synchronously, so the JSON
            // onActivityResult decodes holds the latest counts.
            final String json = new Gson().toJson(dishItemList);
            editor = shref.edit();
            editor.putString("Key", json);
            editor.commit();
            PreferenceConnector.writeString(TestingRestuarentMenuActivity.this, "price", "" + total_amount_global);
            PreferenceConnector.writeString(TestingRestuarentMenuActivity.this, "Grand_total_bill", "" + total_amount_global);
            PreferenceConnector.writeString(TestingRestuarentMenuActivity.this, "total_bill_quantity", "" + quantity_global);
            addcart(total_amount_global, quantity_global, cart_ItemList, restaurantDishModelDataList1);

        }

        // Above zero this mirrors onPlusClick. At zero it hides the bar and shows "Rs. 0" and "0
        // ITEM IN CART" without adopting the passed lists, so the JSON stored below is whatever
        // dishItemList held after the previous callback. Grand_total_bill is cleared in that
        // branch and then written again with the total at the end.
        @Override
        public void onMinusClick(int total_amount_global, int quantity_global, final ArrayList<CartItemModelData> cart_ItemList, final ArrayList<RestaurantDishModelData> restaurantDishModelDataList1) {
            if (quantity_global > 0) {
                TestingRestuarentMenuActivity.this.cart_ItemList = cart_ItemList;
                TestingRestuarentMenuActivity.this.dishItemList = restaurantDishModelDataList1;
                TestingRestuarentMenuActivity.this.menuItemModelDataList3 = restaurantDishModelDataList1;
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + total_amount_global);
                addItemTv.setText(quantity_global + "  ITEM IN CART");
                addPrices.setText("Rs. " + total_amount_global);
            } else if (quantity_global == 0) {
                cardFragment.setVisibility(View.GONE);
                PreferenceConnector.writeString(TestingRestuarentMenuActivity.this, "Grand_total_bill", "");
                addPrices.setText("Rs. 0");
                addItemTv.setText("0  ITEM IN CART");
            }
            // Visibility is settled here from the quantity alone. A negative quantity skips both
            // branches above and still shows the bar.
            if (quantity_global == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            Log.e("Devon13345", quantity_global + "");

            final String json = new Gson().toJson(dishItemList);
            editor = shref.edit();
            editor.putString("Key", json);
            editor.commit();
            PreferenceConnector.writeString(TestingRestuarentMenuActivity.this, "price", "" + total_amount_global);
            PreferenceConnector.writeString(TestingRestuarentMenuActivity.this, "total_bill_quantity", "" + quantity_global);
            PreferenceConnector.writeString(TestingRestuarentMenuActivity.this, "Grand_total_bill", "" + total_amount_global);
            addcart(total_amount_global, quantity_global, cart_ItemList, restaurantDishModelDataList1);

        }

        @Override
        public void onCancelClick(String r_id) {

        }

        @Override
        public void onMobileClick(String phone_no) {

        }

        @Override
        public void onAddressClick(String addreess) {

        }


    };

    /**
     * Request code for both the item search and the bill screen, so onActivityResult treats a
     * result from either one the same way.
     */
    private static final int ADD_ITEM = 1;

    /**
     * Acts only on RESULT_OK with ADD_ITEM. It adopts the returned cart when the result has extras
     * and decodes the row list stored under "Key". It rebuilds the menu from that list instead of
     * asking the server again, then restores the cart bar from the stored totals.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_ITEM) {
                bundle = data.getExtras();
                if (bundle != null)
                    cart_ItemList = bundle.getParcelableArrayList("cartItemList");
                shref = getSharedPreferences("1", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String json = shref.getString("Key", "");


                // The anonymous TypeToken subclass captures the generic type
                // List<RestaurantDishModelData>, so Gson builds typed model objects from the JSON.
                Type type = new TypeToken<List<RestaurantDishModelData>>() {
                }.getType();
                restaurantDishModelDataList = gson.fromJson(json, type);


                // Totals come from the preference strings the adapter callbacks wrote. "" reads as
                // 0, and "240" becomes 240.
                price_add = PreferenceConnector.readString(this, "price", "");
                quantity_add = PreferenceConnector.readString(this, "total_bill_quantity", "");

                if (!price_add.equals("")) {
                    total_Price = Integer.parseInt(price_add);
                } else {
                    total_Price = 0;
                }

                if (!quantity_add.equals("")) {
                    total_Quantity = Integer.parseInt(quantity_add);
                } else {
                    total_Quantity = 0;
                }


                // Headers are taken from each stored row's food name, skipping nulls, then
                // deduplicated through a HashSet as in MenuItemlist. Category order can therefore
                // again differ from the reply.
                menuItemModelDataList3 = new ArrayList<>();

                listDataHeader = new ArrayList<String>();

                for (int l = 0; l < restaurantDishModelDataList.size(); l++) {

                    fd1 = restaurantDishModelDataList.get(l).getFood_name();
                    if (fd1 != null) {
                        listDataHeader.add(fd1);

                    }

                }
                // An exception inside this block leaves menuItemModelDataList3 holding whatever
                // was added so far. The adapter below is attached with that partial list all the
                // same.
                try {
                    Set<String> set1 = new HashSet<String>();
                    // listDataHeader store values from ArrayList
                    set1.addAll(listDataHeader);
                    // clear ArrayList after storing values to Set
                    listDataHeader.clear();

                    ArrayList<String> gendersWithoutDuplicates = new ArrayList<>();
                    // Adding set to an ArrayList
                    gendersWithoutDuplicates.addAll(set1);
                    listDataHeader = new ArrayList<String>();;
                    for (int i = 0; i < gendersWithoutDuplicates.size();i++){
                        listDataHeader.add(gendersWithoutDuplicates.get(i));
                    }


                    // Each category gets a header row, then every stored row of that category.
                    // Unlike the server build, rows are not grouped by sub-category. Each copy
                    // keeps its count and its full, half and quarter quantities, so the rebuilt
                    // menu carries the counts saved by the callbacks.
                    for (int i = 0; i < listDataHeader.size(); i++) {
                        String global_title1 = listDataHeader.get(i);
                        menuItemModelDataList3.add(new RestaurantDishModelData(global_title1,HEADER_TYPE));

                        for (int j = 0; j < restaurantDishModelDataList.size(); j++) {

                            if (global_title1.equals(restaurantDishModelDataList.get(j).getFood_name())) {


                                int count_item = restaurantDishModelDataList.get(j).getCount();
                                String main_cat1 = restaurantDishModelDataList.get(j).getFood_name();
                                String dish_name = restaurantDishModelDataList.get(j).getDish_name();
                                String dish_id = restaurantDishModelDataList.get(j).getDish_id();
                                int dish_rs = restaurantDishModelDataList.get(j).getDish_rs();
                                int halfPrice1 = restaurantDishModelDataList.get(j).getHalfprice();
                                int quarterPrice1 = restaurantDishModelDataList.get(j).getQuarterprice();
                                String customization = restaurantDishModelDataList.get(j).getCustomization();
                                String item_food_type = restaurantDishModelDataList.get(j).getItem_food_type();

                                String fullQtyName = restaurantDishModelDataList.get(j).getFullQtyName();
                                String halfQtyName = restaurantDishModelDataList.get(j).getHalfQtyName();
                                String quarterQtyName = restaurantDishModelDataList.get(j).getQuarterQtyName();

                                String images = restaurantDishModelDataList.get(j).getDish_image();

                                String images1 = restaurantDishModelDataList.get(j).getImages();
                                String variant_name = restaurantDishModelDataList.get(j).getVariant_name();
                                String variant_name2 = restaurantDishModelDataList.get(j).getVariant_name2();

                                String variant_price = restaurantDishModelDataList.get(j).getVariant_price();


                                int full_prices = restaurantDishModelDataList.get(j).getFullqnty();
                                int half_prices = restaurantDishModelDataList.get(j).getHalfqnty();
                                int quarter_prices = restaurantDishModelDataList.get(j).getQuarterqnty();


                                // Rows with a null or empty customization are left out of the
                                // rebuilt list.
                                if (customization != null && customization.length() > 0) {
                                    RestaurantDishModelData itemsModal = new RestaurantDishModelData();
                                    itemsModal.setDish_id(dish_id);
                                    itemsModal.setDish_name(dish_name);
                                    itemsModal.setDish_rs(dish_rs);
                                    itemsModal.setCount(count_item);
                                    itemsModal.setHalfprice(halfPrice1);
                                    itemsModal.setQuarterprice(quarterPrice1);
                                    itemsModal.setCustomization(customization);
                                    itemsModal.setDish_image(images);
                                    itemsModal.setImages(images1);
                                    itemsModal.setFood_name(main_cat1);
                                    itemsModal.setmType(ITEM_TYPE);
                                    itemsModal.setItem_food_type(item_food_type);
                                    itemsModal.setVariant_name(variant_name);
                                    itemsModal.setVariant_name2(variant_name2);
                                    itemsModal.setVariant_price(variant_price);

                                    itemsModal.setFullQtyName(fullQtyName);
                                    itemsModal.setHalfQtyName(halfQtyName);
                                    itemsModal.setQuarterQtyName(quarterQtyName);
                                    itemsModal.setFullqnty(full_prices);
                                    itemsModal.setHalfqnty(half_prices);
                                    itemsModal.setQuarterqnty(quarter_prices);

                                    menuItemModelDataList3.add(itemsModal);

                                }
                            }

                        }


                    }
                } catch (Exception e) {

                }


                // The category overlay and a fresh adapter are rebuilt from the restored lists,
                // with the returned cart.
                ArrayAdapter adapter2 = new ArrayAdapter(TestingRestuarentMenuActivity.this, android.R.layout.simple_list_item_1, listDataHeader);
                itemListViewLv.setAdapter(adapter2);

                recycleviewlistview1.setHasFixedSize(true);
                dishItemAdapter1 = new DemoDishItemAdapterTesting(TestingRestuarentMenuActivity.this, menuItemModelDataList3, productClickListener, cart_ItemList);
                linearLayoutManager = new LinearLayoutManager(TestingRestuarentMenuActivity.this, LinearLayoutManager.VERTICAL, false);
                recycleviewlistview1.setLayoutManager(linearLayoutManager);
                recycleviewlistview1.setAdapter(dishItemAdapter1);
                dishItemAdapter1.notifyDataSetChanged();

                Log.e("Devon", total_Quantity + "");
                // With items in the cart the bar reappears. addPrices is first given the quantity
                // and then overwritten with the price, so it ends as "Rs. " plus the stored price,
                // for example "Rs. 240". addcart then re-arms checkout with the restored totals.
                // With no items, the bar is hidden and total_bill_quantity is cleared.
                if (total_Quantity > 0) {
                    cardFragment.setVisibility(View.VISIBLE);
                    addPrices.setText("Rs. " + quantity_add);
                    addItemTv.setText(quantity_add + "  ITEM IN CART");
                    addPrices.setText("Rs. " + price_add);
                    addcart(total_Price, total_Quantity, cart_ItemList, menuItemModelDataList3);
                } else {
                    cardFragment.setVisibility(View.GONE);
                    PreferenceConnector.writeString(this, "total_bill_quantity", "");
                }


            }
        }


    }

    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private boolean loading = true;
    /**
     * Hides the search bar layout when a row is picked from the search adapter, whichever row it
     * is.
     */
    public SearchAdapterListener1 searchAdapterListener1 = new SearchAdapterListener1() {
        @Override
        public void onContactSelected(RestaurantDishModelData contact) {

            searchLayout1.setVisibility(View.GONE);
        }
    };

    private TextView vegTvv;
    private TextView restPerPersion;
    private TextView licenseTv;
    ProgressBar progressBar;
    private SearchView searchView1;
    private SearchAdapterForItem adapter1;
    private ArrayList<String> listDataHeader1, listDataSubHeader, listDataSubHeader1, listDataSubHeader11;
    private int counter;
    private ProgressBarHandler1 mProgressBarHandler;
    private String QtyName, Customization;
    private String subheaderData;
    private FloatingActionButton itemMenuFloating, itemMenuFloating1;
    private ListView itemListViewLv;
    private int Fullqnty, Halfqnty, Quarterqnty;
    private ImageView searchIconIv;
    /**
     * songMainList is the paged view that onScrolledToBottom grows from songAllList, 70 rows at a
     * time while 300 or more remain. Both are set in MenuItemlist.
     */
    ArrayList<RestaurantDishModelData> songMainList = new ArrayList<>();
    ArrayList<RestaurantDishModelData> songAllList = new ArrayList<>();
    /**
     * Cleared by onScrolledToBottom after each page is added.
     */
    boolean isLoading = false;

    NestedScrollView nestedScrollView;
    RecyclerView.SmoothScroller smoothScroller;

    /**
     * Shared editor field. Each use takes a new editor from shref.edit() before writing, so no
     * pending edit carries over between writes.
     */
    SharedPreferences.Editor editor;
}
