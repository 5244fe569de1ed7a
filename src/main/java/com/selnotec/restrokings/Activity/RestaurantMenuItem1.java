/*
 * Shows one restaurant's menu and cart bar. It fills a header card from the launching intent's
 * extras, then posts to the restaurant_menu_chart endpoint and flattens the two returned arrays
 * into one list of header rows and dish rows for DishItemAdapter. The adapter reports plus and
 * minus taps through productClickListener, which updates the cart bar; addcart stores the totals
 * in preferences and arms the bar so a tap opens BillItemList for a result. When that screen
 * returns OK, onActivityResult rebuilds the list from the dish list it sends back, keeping the
 * chosen quantities, and restores the bar. The veg toggle repeats the request with a food_type
 * filter, and both the search box and the category overlay feed the adapter's filter.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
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
import android.view.ViewTreeObserver;
import android.view.Window;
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

public class RestaurantMenuItem1 extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * Restaurant id read from the "r_id" extra; sent as res_id in every menu request and passed on
     * to the bill screen.
     */
    private String r_id;
    private Toolbar toolbar;
    private TextView rest_name, type_dises, viewcartTV, addItemTv, addPrices, resto_address, rest_address, resto_name, resto_services, rest_services;
    private TextView rest_timing, resto_timing;
    private RecyclerView recycleviewlistview, recycleviewlistview1;
    private ImageView rest_image, openedStatus, ClosedStatus;
    private FrameLayout cardFragment;
    private LinearLayout restroLayout, discountLayout, licenseLayout;
    private LinearLayout restImageLayout, quickBiteLayout, resto_services_layout;
    private ActionBar actionBar;
    /**
     * status is compared with "off" in two places: it shows the closed badge and blocks checkout
     * in the cart bar's click handler.
     */
    private String r_name, address, status;
    /**
     * servicess holds the "services" extra; it fills the services row and is forwarded to the bill
     * screen under the same key.
     */
    private String servicess, services;
    private String cuisines;
    private GifImageView tImage;
    private TextView resto_quickBite, rest_quickBite, resto_discount, licenseTv, vegTvv, restPerPersion;
    private ToggleButton mSwitchShowSecure;
    private int Fullqnty, Halfqnty, Quarterqnty;
    private String QtyName, Customization, subheaderData;
    private RestaurantDishModelData restaurantDishModelData;
    private RestaurantDishModelData meal_itemModale;
    private LinearLayout listLayoutLL;
    private ListView itemListViewLv;
    private String food_types, discount, amt_per_person;
    ProgressBar progressBar;
    private int counter;
    private FloatingActionButton itemMenuFloating;
    private SearchView searchView1;
    private ProgressBarHandler1 mProgressBarHandler;
    private String price_add, quantity_add;
    /**
     * Only menuItemModelDataList3 has an initializer here, so the veg toggle can clear it before
     * any response; the other three stay null until MenuItemlist or onActivityResult assigns them.
     */
    private ArrayList<RestaurantDishModelData> restaurantDishModelDataList1, menuItemModelDataList1, menuItemModelDataList2, menuItemModelDataList3 = new ArrayList<RestaurantDishModelData>();
    private int qutyy;
    private String itemCode, itemCode1, image;
    private Bundle bundle;
    /**
     * Parsed from preference strings in onActivityResult. total_Price > 0 decides whether the cart
     * bar is shown again after the bill screen returns.
     */
    private int total_Price = 0, total_Quantity = 0;
    /**
     * Counts taps on the cart bar over this instance's life; each tap writes the new count to the
     * "BUUTON_ON_CLICK" preference.
     */
    private int buttonOnClick = 0;
    private String openTM, closeTM;
    /**
     * Flat list of every parsed dish, with top dishes first and then data1 items. MenuItemlist
     * builds the display rows from it, and onActivityResult replaces it with the list the bill
     * screen returns.
     */
    private ArrayList<RestaurantDishModelData> restaurantDishModelDataList = new ArrayList<>();
    /**
     * Current cart lines. The adapter callbacks and the bill result replace this reference, and a
     * size of at least one is required before the bill screen can open.
     */
    private ArrayList<CartItemModelData> cart_ItemList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> dishItemList = new ArrayList<>();
    /**
     * Request code for the bill screen.
     */
    private static final int ADD_ITEM = 1;
    private CartItemModelData cartItemModelData;
    private int total_fullqutyy = 0, total_halfqutyy = 0, total_qutqutyy = 0;
    private ArrayList<String> listDataHeader1, listDataSubHeader, listDataSubHeader1;
    private String fd1, itemTYpe = "";
    /**
     * Distinct category names from data1, in HashSet order. It backs the category overlay, so a
     * tapped position there is an index into this list.
     */
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    private DishItemAdapter dishItemAdapter;
    /**
     * The rows handed to the adapter: either the first page of songAllList or, for 50 rows or
     * fewer, the very same list object.
     */
    ArrayList<RestaurantDishModelData> songMainList = new ArrayList<RestaurantDishModelData>();
    /**
     * The full built row list. It is the same object as menuItemModelDataList3 after a load, so
     * clearing that list also empties this one.
     */
    ArrayList<RestaurantDishModelData> songAllList = new ArrayList<RestaurantDishModelData>();
    boolean isLoading = false;
    NestedScrollView nestedScrollView;
    /**
     * View types for rows: header rows come from the (name, type) constructor, and dish rows get
     * ITEM_TYPE through setmType.
     */
    public static final int HEADER_TYPE = 0;
    public static final int SUB_TYPE = 1;
    public static final int ITEM_TYPE = 2;

    /**
     * Callback given to every DishItemAdapter built here. Each tap arrives with the running cart
     * price and item count plus the adapter's current cart and dish lists.
     */
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {

        @Override
        public void onPlusClick(int price, int quantity, ArrayList<CartItemModelData> cartItems, ArrayList<RestaurantDishModelData> dishItems) {
            cardFragment.setVisibility(View.VISIBLE);
            cart_ItemList = cartItems;
            dishItemList = dishItems;
            addPrices.setText("Rs. " + price);
            addItemTv.setText(quantity + "  ITEM IN CART");
            // This check decides the final visibility. The VISIBLE set just above is overridden
            // when the count is 0.
            if (quantity == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            addcart(price, quantity, cartItems, dishItems);
        }

        @Override
        public void onMinusClick(int price, int quantity, ArrayList<CartItemModelData> cartItems, ArrayList<RestaurantDishModelData> dishItems) {
            if (quantity > 0) {
                cart_ItemList = cartItems;
                dishItemList = dishItems;
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + price);
                addItemTv.setText(quantity + "  ITEM IN CART");
                addPrices.setText("Rs. " + price);
            } else if (quantity == 0) {
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + 0);
                addItemTv.setText(0 + "  ITEM IN CART");
            }
            // Final visibility: for example a minus tap that brings the count from 1 to 0 ends
            // with the bar GONE even though it was set VISIBLE above.
            if (quantity == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            addcart(price, quantity, cartItems, dishItems);

        }

        // The interface requires these three callbacks; on this screen they do nothing.
        @Override
        public void onAddressClick(String rest_address) {

        }

        @Override
        public void onMobileClick(String rest_mobile) {

        }

        @Override
        public void onCancelClick(String date) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_demo);
        mProgressBarHandler = new ProgressBarHandler1(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only asks the VM to collect garbage; the VM may ignore the request.
        System.gc();
        setUPUI();
        setupActionBar();
        // The toolbar's up arrow behaves exactly like the system back button, which just finishes
        // the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    /**
     * Reads the launch extras, binds views, wires the overlay, search, toggle and image, starts
     * the first load when online, then fills the header card. Everything after the extras sits in
     * one try with an empty catch. A missing extra leaves its field null, its equals call throws,
     * and the remaining header steps are skipped without any message.
     */
    public void setUPUI() {
        // This local shadows the bundle field, which only onActivityResult sets.
        Bundle bundle = this.getIntent().getExtras();
        // Extract the data…
        if (bundle != null) {
            // These keys must match the ones the launcher puts. addcart forwards several of them
            // to BillItemList under the same names.
            r_id = bundle.getString("r_id");
            r_name = bundle.getString("r_name");
            address = bundle.getString("address");
            cuisines = bundle.getString("cuisines");
            Log.e("alex123", cuisines);
            status = bundle.getString("status");
            servicess = bundle.getString("services");
            image = bundle.getString("image");
            food_types = bundle.getString("food_type");
            openTM = bundle.getString("openTime");
            closeTM = bundle.getString("closeTime");
            discount = bundle.getString("discount");
            amt_per_person = bundle.getString("amt_per_person");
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
            restroLayout = findViewById(R.id.restroLayout);
            resto_name = findViewById(R.id.resto_name);
            resto_address = findViewById(R.id.resto_address);
            rest_address = findViewById(R.id.rest_address);
            resto_services = findViewById(R.id.resto_services);
            rest_services = findViewById(R.id.rest_services);
            ClosedStatus = findViewById(R.id.ClosedStatus);
            openedStatus = findViewById(R.id.openedStatus);
            restImageLayout = findViewById(R.id.restImageLayout);
            tImage = findViewById(R.id.tImage);
            resto_quickBite = findViewById(R.id.resto_quickBite);
            rest_quickBite = findViewById(R.id.rest_quickBite);
            mSwitchShowSecure = (ToggleButton) findViewById(R.id.switch_show_protected);
            resto_discount = findViewById(R.id.resto_discount);
            discountLayout = findViewById(R.id.discountLayout);
            licenseLayout = findViewById(R.id.licenseLayout);
            licenseTv = findViewById(R.id.licenseTv);
            vegTvv = findViewById(R.id.vegTvv);
            restPerPersion = findViewById(R.id.restPerPersion);
            quickBiteLayout = findViewById(R.id.quickBiteLayout);
            resto_services_layout = findViewById(R.id.resto_services_layout);
            listLayoutLL = findViewById(R.id.listLayoutLL);
            itemListViewLv = findViewById(R.id.itemListViewLv);
            searchView1 = findViewById(R.id.searchView1);
            progressBar = (ProgressBar) findViewById(R.id.progessBar);
            itemMenuFloating = (FloatingActionButton) findViewById(R.id.itemMenuFloating);
            // The floating button only reveals the category overlay; a tap on one of its rows
            // hides it again.
            itemMenuFloating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listLayoutLL.setVisibility(View.VISIBLE);
                }
            });
            // The tapped category name is read immediately. About 300 ms later, on the list's own
            // handler, the list scrolls to that same position index and the adapter is filtered by
            // the category name.
            itemListViewLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    final String selectedItem = listDataHeader.get(position);
                    listLayoutLL.setVisibility(View.GONE);
                    recycleviewlistview1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recycleviewlistview1.scrollToPosition(position);

                            // dishItemAdapter stays null until the first successful response. The
                            // catch absorbs that case and any filter error, so the tap then only
                            // hides the overlay.
                            try {
                                dishItemAdapter.getFilter().filter(selectedItem);
                            } catch (Exception e) {

                            }
                        }
                    }, 300);
                }
            });

            // Each text change filters the adapter. Submit returns false, so the SearchView's
            // default submit handling still applies.
            searchView1.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        // Before the first load dishItemAdapter is null; the catch turns that into
                        // a no-op.
                        dishItemAdapter.getFilter().filter(newText);
                    } catch (Exception e) {

                    }

                    return true;
                }
            });

            // Light is used for body text and Regular for titles. Both faces are loaded from the
            // app's assets folder on each setup.
            final Typeface customTypeface, customTypeface1;
            customTypeface1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            customTypeface = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");

            rest_name.setTypeface(customTypeface);
            type_dises.setTypeface(customTypeface);
            viewcartTV.setTypeface(customTypeface);
            addItemTv.setTypeface(customTypeface);
            // The second call wins, so addItemTv ends up in the Light face.
            addItemTv.setTypeface(customTypeface1);
            addPrices.setTypeface(customTypeface1);
            resto_name.setTypeface(customTypeface);
            resto_address.setTypeface(customTypeface1);
            rest_address.setTypeface(customTypeface1);
            resto_services.setTypeface(customTypeface1);
            rest_services.setTypeface(customTypeface1);
            resto_quickBite.setTypeface(customTypeface1);
            rest_quickBite.setTypeface(customTypeface1);
            resto_discount.setTypeface(customTypeface1);
            vegTvv.setTypeface(customTypeface1);
            restPerPersion.setTypeface(customTypeface1);

            // Resets the stored coupon code and promo amount to empty strings each time this
            // screen is set up.
            PreferenceConnector.writeString(RestaurantMenuItem1.this, "CouponCode", "");
            PreferenceConnector.writeString(RestaurantMenuItem1.this, "PromoRs", "");

            // The first load starts only when NetworkAvailablity reports a connection. Otherwise a
            // dialog appears, and a new load needs the toggle or a fresh launch.
            if (NetworkAvailablity.chkStatus(RestaurantMenuItem1.this)) {

                MenuItemlist();
            } else {
                new SweetAlertDialog(RestaurantMenuItem1.this)
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }
            // Each click sets the food_type filter and reloads. Checked sends "Veg", unchecked
            // sends "", which requests the full menu. The lists are cleared and the adapter
            // notified before the request. When the menu had 50 rows or fewer, the adapter's list
            // is that same object and empties at once. With more rows the adapter holds a copy,
            // which stays on screen until the response installs a new adapter.
            mSwitchShowSecure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time the click listener runs, isChecked already reflects the state
                    // after the tap.
                    if (mSwitchShowSecure.isChecked()) {
                        itemTYpe = "Veg";
                        if (NetworkAvailablity.chkStatus(RestaurantMenuItem1.this)) {
                            menuItemModelDataList3.clear();
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter != null) {
                                dishItemAdapter.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            new SweetAlertDialog(RestaurantMenuItem1.this)
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    } else {
                        itemTYpe = "";
                        if (NetworkAvailablity.chkStatus(RestaurantMenuItem1.this)) {
                            menuItemModelDataList3.clear();
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter != null) {
                                dishItemAdapter.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            new SweetAlertDialog(RestaurantMenuItem1.this)
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    }
                }
            });
            // The header card is filled from the extras. Each optional row is hidden when its
            // extra is an empty string.
            restroLayout.setVisibility(View.VISIBLE);
            restImageLayout.setVisibility(View.VISIBLE);
            rest_name.setText(r_name);
            rest_address.setText(address);
            // An empty cuisines string hides the whole row rather than showing a blank label.
            if (!cuisines.equals("")) {
                rest_quickBite.setText(cuisines);
                quickBiteLayout.setVisibility(View.VISIBLE);
                Log.e("alex11", cuisines);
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
            // The text is set before the check, so a hidden discount row still holds the empty
            // value.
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
            // Picasso fetches the image URL off the main thread; fit plus centerCrop scale it to
            // the view's measured size, cropping the overflow.
            Picasso.with(this).load(image)
                    .fit()
                    .centerCrop()
                    .into(rest_image);
            // "off" shows the closed badge. Any other non-null value shows the open badge.
            if (status.equals("off")) {
                ClosedStatus.setVisibility(View.VISIBLE);
                openedStatus.setVisibility(View.GONE);
            } else {
                openedStatus.setVisibility(View.VISIBLE);
                ClosedStatus.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Posts res_id, food_type and delivery_category to WS_URL + "restaurant_menu_chart" through
     * the shared Volley queue. Volley calls the listener on the main thread, where the rows are
     * built. First comes one "Top Dishes" header with the data items, then, for each data1
     * category, a header with its dishes grouped by sub-category. Any exception while parsing is
     * only printed, leaving the screen as it was.
     */
    public void MenuItemlist() {
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "restaurant_menu_chart", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Decodes the raw body with the platform default charset before JSON parsing.
                String resultResponse = new String(response.data);
                try {

                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String success = jsonObject.optString("message");
                    String url = jsonObject.optString("url");
                    String fssaiNo = jsonObject.optString("fssai_no");
                    // Every list is recreated per response, so a reload after the toggle replaces
                    // the rows instead of appending to the previous ones.
                    restaurantDishModelDataList1 = new ArrayList<RestaurantDishModelData>();
                    restaurantDishModelDataList = new ArrayList<RestaurantDishModelData>();
                    menuItemModelDataList3 = new ArrayList<RestaurantDishModelData>();
                    menuItemModelDataList1 = new ArrayList<RestaurantDishModelData>();
                    listDataHeader = new ArrayList<String>();
                    listDataHeader1 = new ArrayList<String>();
                    listDataSubHeader = new ArrayList<String>();
                    listDataChild = new HashMap<String, List<String>>();
                    // Only the exact message "success" builds rows. Any other value, including a
                    // missing key (optString gives ""), takes the "No item" branch.
                    if (success.equals("success")) {
                        type_dises.setVisibility(View.GONE);
                        tImage.setVisibility(View.GONE);
                        if(!fssaiNo.equals("")){
                            licenseLayout.setVisibility(View.VISIBLE);
                            licenseTv.setText("License No. "+fssaiNo);
                        }else {
                            licenseLayout.setVisibility(View.GONE);
                        }
                        // optJSONArray gives null for a missing key. The length call below then
                        // throws, and the outer catch ends the parse with no rows shown.
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        JSONArray jsonArray2 = jsonObject.optJSONArray("data1");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject_data = jsonArray.optJSONObject(i);
                                // getString throws JSONException on any missing key. That aborts
                                // the whole parse, not only this item.
                                String item_code = jsonObject_data.getString("item_code");
                                String off_item_name = jsonObject_data.getString("item_name");
                                String food_price = jsonObject_data.getString("food_price");
                                String img_url = jsonObject_data.getString("image");
                                String customization = jsonObject_data.getString("customization");
                                String quantity = jsonObject_data.getString("quantity");
                                String item_food_type = jsonObject_data.getString("food_type");
                                String img = jsonObject_data.getString("file");
                                // The dish image URL is the response's base url followed by the
                                // item's "file" value; the bare file name is also kept through
                                // setImages.
                                String restaurant_items_pic_url = url + img;
                                String item_image_url = url + img_url;
                                // Splits the comma-separated price list, tolerating spaces around
                                // commas. For "120 , 200" the parts are "120" and "200", so
                                // dish_rs becomes 120. The full string and the quantity labels are
                                // kept as variant price and name. A non-numeric first part makes
                                // parseInt throw and aborts the parse.
                                String[] split = food_price.split("\\s*,\\s*");
                                String item_price = split[0];
                                RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();
                                restaurantDishModelData.setDish_id(item_code);
                                restaurantDishModelData.setDish_name(off_item_name);
                                restaurantDishModelData.setDish_rs(Integer.parseInt(item_price));
                                restaurantDishModelData.setCustomization(customization);
                                restaurantDishModelData.setDish_image(restaurant_items_pic_url);
                                restaurantDishModelData.setImages(img);
                                // Top dishes get food name "Top Dishes" so the grouping loop below
                                // can match them against the header name.
                                restaurantDishModelData.setTopDish("Top Dishes");
                                restaurantDishModelData.setFood_name("Top Dishes");
                                restaurantDishModelData.setItem_food_type(item_food_type);
                                restaurantDishModelData.setFullQtyName("");
                                restaurantDishModelData.setHalfQtyName("");
                                restaurantDishModelData.setQuarterQtyName("");
                                restaurantDishModelData.setSub_category("");
                                restaurantDishModelData.setVariant_name(quantity);
                                restaurantDishModelData.setVariant_price(food_price);
                                // One header entry is added per item; the HashSet below collapses
                                // them to one, or none when data is empty.
                                listDataHeader1.add("Top Dishes");
                                restaurantDishModelDataList.add(restaurantDishModelData);
                            }
                        }
                        Log.e("listDataHeader1", "" + listDataHeader1);
                        // remove duplicate Name from arrayList
                        Set<String> uniqueTopDishes = new HashSet<String>();
                        uniqueTopDishes.addAll(listDataHeader1);
                        listDataHeader1.clear();
                        ArrayList<String> myNewList2 = new ArrayList<String>();
                        myNewList2.addAll(uniqueTopDishes);
                        listDataHeader1 = new ArrayList<>();
                        for (int i = 0; i < myNewList2.size(); i++) {
                            listDataHeader1.add(myNewList2.get(i));
                        }
                        // For each header, adds a header row and then a fresh copy of every dish
                        // whose food name matches. At this point restaurantDishModelDataList holds
                        // only top dishes, because data1 items are appended after this loop.
                        for (int i = 0; i < listDataHeader1.size(); i++) {
                            String foodname1 = listDataHeader1.get(i);
                            menuItemModelDataList3.add(new RestaurantDishModelData(foodname1, HEADER_TYPE));
                            for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                                if (foodname1.equals(restaurantDishModelDataList.get(j).getFood_name())) {
                                    String foodname = restaurantDishModelDataList.get(j).getFood_name();
                                    String dishname = restaurantDishModelDataList.get(j).getDish_name();
                                    String dishid = restaurantDishModelDataList.get(j).getDish_id();
                                    int price = restaurantDishModelDataList.get(j).getDish_rs();
                                    int price2 = restaurantDishModelDataList.get(j).getHalfprice();
                                    int price4 = restaurantDishModelDataList.get(j).getQuarterprice();
                                    String userId = restaurantDishModelDataList.get(j).getCustomization();
                                    String image = restaurantDishModelDataList.get(j).getDish_image();
                                    String image1 = restaurantDishModelDataList.get(j).getImages();
                                    String fullQtyName = restaurantDishModelDataList.get(j).getFullQtyName();
                                    String halfQtyName = restaurantDishModelDataList.get(j).getHalfQtyName();
                                    String quarterQtyName = restaurantDishModelDataList.get(j).getQuarterQtyName();
                                    String item_food_type = restaurantDishModelDataList.get(j).getItem_food_type();
                                    String sub_category = restaurantDishModelDataList.get(j).getSub_category();
                                    String variant_name = restaurantDishModelDataList.get(j).getVariant_name();
                                    String variant_price = restaurantDishModelDataList.get(j).getVariant_price();
                                    // A new object per row, with count reset to 0 just below, so a
                                    // displayed row shares no state with the parsed entry.
                                    RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();
                                    restaurantDishModelData.setDish_id(dishid);
                                    restaurantDishModelData.setDish_name(dishname);
                                    restaurantDishModelData.setDish_rs(price);
                                    restaurantDishModelData.setHalfprice(price2);
                                    restaurantDishModelData.setQuarterprice(price4);
                                    restaurantDishModelData.setCustomization(userId);
                                    restaurantDishModelData.setDish_image(image);
                                    restaurantDishModelData.setImages(image1);
                                    restaurantDishModelData.setFood_name(foodname);
                                    restaurantDishModelData.setmType(ITEM_TYPE);
                                    restaurantDishModelData.setCount(0);
                                    restaurantDishModelData.setFullQtyName(fullQtyName);
                                    restaurantDishModelData.setHalfQtyName(halfQtyName);
                                    restaurantDishModelData.setQuarterQtyName(quarterQtyName);
                                    restaurantDishModelData.setItem_food_type(item_food_type);
                                    restaurantDishModelData.setSub_category(sub_category);
                                    restaurantDishModelData.setVariant_name(variant_name);
                                    restaurantDishModelData.setVariant_price(variant_price);
                                    menuItemModelDataList3.add(restaurantDishModelData);
                                }
                            }
                        }

                        // data1 carries the regular menu: each item names its category (food_name)
                        // and sub_category. Both names are collected for grouping.
                        if (jsonArray2.length() != 0) {
                            for (int i = 0; i < jsonArray2.length(); i++) {
                                JSONObject jsonObject_data = jsonArray2.optJSONObject(i);
                                String off_item_name = jsonObject_data.getString("item_name");
                                String food_price = jsonObject_data.getString("food_price");
                                String food_name = jsonObject_data.getString("food_name");
                                String sub_category = jsonObject_data.getString("sub_category");
                                String item_code = jsonObject_data.getString("item_code");

                                String item_food_type = jsonObject_data.getString("food_type");
                                String img_url = jsonObject_data.getString("image");
                                String customization = jsonObject_data.getString("customization");
                                String quantity = jsonObject_data.getString("quantity");
                                String img = jsonObject_data.getString("file");
                                String restaurant_items_pic_url = url + img;
                                String item_image_url = url + img_url;
                                String[] split = food_price.split("\\s*,\\s*");
                                String item_price = split[0];
                                RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();
                                restaurantDishModelData.setDish_id(item_code);
                                restaurantDishModelData.setDish_name(off_item_name);
                                restaurantDishModelData.setDish_rs(Integer.parseInt(item_price));
                                restaurantDishModelData.setCustomization(customization);
                                restaurantDishModelData.setDish_image(restaurant_items_pic_url);
                                restaurantDishModelData.setImages(img);
                                restaurantDishModelData.setFood_name(food_name);
                                restaurantDishModelData.setSub_category(sub_category);
                                restaurantDishModelData.setItem_food_type(item_food_type);
                                restaurantDishModelData.setFullQtyName("");
                                restaurantDishModelData.setHalfQtyName("");
                                restaurantDishModelData.setQuarterQtyName("");
                                restaurantDishModelData.setVariant_name(quantity);
                                restaurantDishModelData.setVariant_price(food_price);
                                // Appended after the top dishes in the same list, so the grouping
                                // loop below scans top dishes too. They match only a category
                                // literally named "Top Dishes" with an empty sub-category.
                                restaurantDishModelDataList.add(restaurantDishModelData);
                                listDataHeader.add(food_name);
                                listDataSubHeader.add(sub_category);
                            }
                        }

                        Log.e("listDataHeader", "" + listDataHeader);
                        // remove duplicate Name from arrayList
                        Set<String> uniqueHeaders = new HashSet<String>();
                        uniqueHeaders.addAll(listDataHeader);
                        listDataHeader.clear();
                        ArrayList<String> myNewList = new ArrayList<String>();
                        myNewList.addAll(uniqueHeaders);
                        listDataHeader = new ArrayList<>();
                        for (int i = 0; i < myNewList.size(); i++) {
                            listDataHeader.add(myNewList.get(i));
                        }

                        // Sub-category names are deduplicated across the whole menu, not per
                        // category.
                        Set<String> uniqueSubHeaders = new HashSet<String>();
                        uniqueSubHeaders.addAll(listDataSubHeader);
                        listDataSubHeader.clear();
                        ArrayList<String> myNewSubList = new ArrayList<String>();
                        myNewSubList.addAll(uniqueSubHeaders);
                        listDataSubHeader = new ArrayList<>();
                        for (int i = 0; i < myNewSubList.size(); i++) {
                            listDataSubHeader.add(myNewSubList.get(i));
                        }
                        // For each category, sub-categories are visited in set order, and each
                        // dish matching both names is added after that category's header. No row
                        // is added for the sub-category itself. Example: categories Starters and
                        // Mains with subs Veg and NonVeg give Starters, its Veg dishes, its NonVeg
                        // dishes, then Mains and its dishes. The cost is categories ×
                        // sub-categories × dishes comparisons.
                        for (int i = 0; i < listDataHeader.size(); i++) {
                            String foodname1 = listDataHeader.get(i);
                            menuItemModelDataList3.add(new RestaurantDishModelData(foodname1, HEADER_TYPE));
                            for(int k =0;k<listDataSubHeader.size();k++){
                                String subname = listDataSubHeader.get(k);
                                for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                                    if (foodname1.equals(restaurantDishModelDataList.get(j).getFood_name())&&subname.equals(restaurantDishModelDataList.get(j).getSub_category())) {
                                        // Dishes with an empty item code are left out of the rows,
                                        // though they stay in restaurantDishModelDataList.
                                        if (restaurantDishModelDataList.get(j).getDish_id().equals("")) {
                                            continue;
                                        }
                                        String foodname = restaurantDishModelDataList.get(j).getFood_name();
                                        String dishname = restaurantDishModelDataList.get(j).getDish_name();
                                        String dishid = restaurantDishModelDataList.get(j).getDish_id();
                                        int price = restaurantDishModelDataList.get(j).getDish_rs();
                                        int price2 = restaurantDishModelDataList.get(j).getHalfprice();
                                        int price4 = restaurantDishModelDataList.get(j).getQuarterprice();
                                        String userId = restaurantDishModelDataList.get(j).getCustomization();
                                        String fullQtyName = restaurantDishModelDataList.get(j).getFullQtyName();
                                        String item_food_type = restaurantDishModelDataList.get(j).getItem_food_type();
                                        String halfQtyName = restaurantDishModelDataList.get(j).getHalfQtyName();
                                        String quarterQtyName = restaurantDishModelDataList.get(j).getQuarterQtyName();
                                        String image = restaurantDishModelDataList.get(j).getDish_image();
                                        String image1 = restaurantDishModelDataList.get(j).getImages();
                                        String sub_category = restaurantDishModelDataList.get(j).getSub_category();
                                        String variant_name = restaurantDishModelDataList.get(j).getVariant_name();
                                        String variant_price = restaurantDishModelDataList.get(j).getVariant_price();

                                        RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();
                                        restaurantDishModelData.setDish_id(dishid);
                                        restaurantDishModelData.setDish_name(dishname);
                                        restaurantDishModelData.setDish_rs(price);
                                        restaurantDishModelData.setHalfprice(price2);
                                        restaurantDishModelData.setQuarterprice(price4);
                                        restaurantDishModelData.setCustomization(userId);
                                        restaurantDishModelData.setDish_image(image);
                                        restaurantDishModelData.setImages(image1);
                                        restaurantDishModelData.setFood_name(foodname);
                                        restaurantDishModelData.setmType(ITEM_TYPE);
                                        restaurantDishModelData.setItem_food_type(item_food_type);
                                        restaurantDishModelData.setFullQtyName(fullQtyName);
                                        restaurantDishModelData.setHalfQtyName(halfQtyName);
                                        restaurantDishModelData.setQuarterQtyName(quarterQtyName);
                                        restaurantDishModelData.setSub_category(sub_category);
                                        restaurantDishModelData.setVariant_name(variant_name);
                                        restaurantDishModelData.setVariant_price(variant_price);
                                        menuItemModelDataList3.add(restaurantDishModelData);
                                    }
                                }
                            }
                        }

                        // The overlay shows listDataHeader in the same order as the category
                        // headers. The adapter keeps this list reference, and the overlay's tap
                        // handler reads from the field.
                        final ArrayAdapter<String> adapter = new ArrayAdapter<>(RestaurantMenuItem1.this,android.R.layout.simple_list_item_1, listDataHeader);
                        itemListViewLv.setAdapter(adapter);
                        Log.e("menuItemModelDataList3", "" + menuItemModelDataList3.size());
                        // Show the first 50 rows; the rest are added page by page on scroll
                        songAllList = menuItemModelDataList3;
                        if (songAllList.size() > 50) {
                            songMainList = new ArrayList<RestaurantDishModelData>(songAllList.subList(0, 50));
                        } else {
                            songMainList = songAllList;
                        }
                        Log.e("menuItemModelDataList3", "" + songMainList.size());
                        recycleviewlistview1.setHasFixedSize(true);
                        // The adapter receives the current cart list so quantities already chosen
                        // can be shown and updated. Its callbacks go to productClickListener.
                        dishItemAdapter = new DishItemAdapter(RestaurantMenuItem1.this, songMainList, productClickListener, cart_ItemList);
                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(RestaurantMenuItem1.this, LinearLayoutManager.VERTICAL, false);
                        recycleviewlistview1.setLayoutManager(linearLayoutManager1);
                        recycleviewlistview1.setItemAnimator(new DefaultItemAnimator());
                        // With nested scrolling off, the RecyclerView does not scroll on its own,
                        // and an enclosing scroll container moves the whole page.
                        recycleviewlistview1.setNestedScrollingEnabled(false);

                        // The listener is attached only when nestedScrollView has a value. Each
                        // new response attaches another listener.
                        if (nestedScrollView != null) {
                        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                            @Override
                            public void onScrollChanged() {
                                // Scrolled to the bottom
                                if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()) == 0) {
                                    progressBar.setVisibility(View.VISIBLE);
                                    // The spinner shows at once; the next page is appended 1.5 s
                                    // later on the main thread.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            onScrolledToBottom();
                                            isLoading = true;
                                        }
                                    }, 1500);

                                }
                            }
                        });
                        }
                        // Setting the adapter last means the list appears only after paging and
                        // the layout manager are ready.
                        recycleviewlistview1.setAdapter(dishItemAdapter);

                    } else {
                        // A non-success message hides the loading views and the license row and
                        // shows a toast. Lists from an earlier load stay on screen unless the
                        // toggle already cleared them.
                        type_dises.setVisibility(View.GONE);
                        licenseLayout.setVisibility(View.GONE);
                        tImage.setVisibility(View.GONE);
                        Toast.makeText(RestaurantMenuItem1.this, "No item", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors show a short message. The list stays as it was, or empty after a
            // toggle.
            @Override
            public void onErrorResponse(VolleyError error) {
                type_dises.setVisibility(View.GONE);
                tImage.setVisibility(View.GONE);
                Toast.makeText(RestaurantMenuItem1.this, "Unable to load menu, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("res_id", "" + r_id);
                map.put("food_type", "" + itemTYpe);
                map.put("delivery_category", "");
                Log.e("params", "" + map);
                return map;
            }
        };
        // The request runs asynchronously, so code following a MenuItemlist call runs before any
        // rows exist.
        VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Appends up to 50 more rows from songAllList to songMainList and refreshes the adapter. The
     * spinner is hidden on every call, even when no rows remain. Example with 130 rows: 50 to 100,
     * then 100 to 130. In the else branch end works out to songAllList.size(), since start equals
     * songMainList.size().
     */
    private void onScrolledToBottom() {

        Log.e("Smith", "rrrrrrrr");
        // False when all rows are already shown, and also when both names refer to the same list.
        if (songMainList.size() < songAllList.size()) {
            int start, end;
            if (songAllList.size() - songMainList.size() >= 50) {
                start = songMainList.size();
                end = start + 50;
            } else {
                start = songMainList.size();
                end = (songAllList.size() + start) - songMainList.size();
            }
            for (int i = start; i < end; i++) {
                songMainList.add(songAllList.get(i));
            }
            // A full data-set change rebinds all visible rows, not only the appended ones.
            dishItemAdapter.notifyDataSetChanged();
            isLoading = false;
        }
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Stores the totals as strings under "price" and "Quantity". It then replaces the bar's click
     * listener, so each tap uses the lists from the latest call. A tap counts itself, refuses when
     * the restaurant status is "off", requires at least one cart line and a connection, and then
     * opens BillItemList for ADD_ITEM.
     */
    private void addcart(int price, int quantity, ArrayList<CartItemModelData> cartItemList, ArrayList<RestaurantDishModelData> dishItemList) {
        PreferenceConnector.writeString(RestaurantMenuItem1.this, "price", String.valueOf(price));
        PreferenceConnector.writeString(RestaurantMenuItem1.this, "Quantity", String.valueOf(quantity));

        cardFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buttonOnClick = buttonOnClick + 1;
                PreferenceConnector.writeInteger(getApplicationContext(), "BUUTON_ON_CLICK", buttonOnClick);
                if (status.equals("off")) {
                    // The Ok button's empty handler leaves only the dialog's default dismissal.
                    new AlertDialog.Builder(RestaurantMenuItem1.this)
                            .setTitle("Sorry !")
                            .setMessage("Merchant is not open to take orders")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                } else {
                    // The gate reads the cart_ItemList field, while the intent below carries the
                    // lists given to this addcart call.
                    if (cart_ItemList.size() > 0) {
                        if (NetworkAvailablity.chkStatus(RestaurantMenuItem1.this)) {
                            // The lists travel as parcelable array extras together with the
                            // restaurant details the bill screen expects. BOOLEAN_VALUE is set to
                            // true.
                            startActivityForResult(new Intent(RestaurantMenuItem1.this, BillItemList.class)
                                            .putParcelableArrayListExtra("cartItemList", cartItemList)
                                            .putParcelableArrayListExtra("dishItemList", dishItemList)
                                            .putExtra("BOOLEAN_VALUE", true)
                                            .putExtra("r_id", r_id)
                                            .putExtra("r_id", r_id)
                                            .putExtra("r_name", r_name)
                                            .putExtra("address", address)
                                            .putExtra("status", status)
                                            .putExtra("services", servicess)
                                            .putExtra("food_type", food_types)
                                            .putExtra("image", image)
                                            .putExtra("openTime", openTM)
                                            .putExtra("closeTime", closeTM)
                                    , ADD_ITEM);
                        } else {
                            // Offline, the tap only shows this dialog and the bill screen is not
                            // opened.
                            new SweetAlertDialog(RestaurantMenuItem1.this)
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    } else {
                        // With an empty cart the tap shows this prompt instead of opening the bill
                        // screen.
                        new SweetAlertDialog(RestaurantMenuItem1.this)
                                .setTitleText("Alert!")
                                .setContentText("Please select items")
                                .show();
                    }
                }
            }
        });
    }

    /**
     * Styles the status bar and replaces the toolbar title with an inflated custom view. actionBar
     * is non-null here only because onCreate installed the toolbar first.
     */
    private void setupActionBar() {
        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this.getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The up indicator is set to a black arrow for the white bar.
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clearing the DISPLAY_SHOW_TITLE flag overrides setDisplayShowTitleEnabled(true) above,
        // so only the custom view's "Dine Hub" text shows as the title.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        // MATCH_PARENT in both directions lets the custom title view take the bar's whole free
        // area.
        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the layout params above are applied when setCustomView attaches
        // it.
        View v = inflator.inflate(R.layout.title_bar_view, null);
        TextView title_txt = (TextView) v.findViewById(R.id.title_txt);
        title_txt.setText("Dine Hub");
        Typeface customFont = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        title_txt.setTypeface(customFont);
        actionBar.setCustomView(v, lp1);
    }

    /**
     * These lifecycle overrides only defer to the superclass. Nothing here saves or restores the
     * cart, so cart state lives only in this instance's fields and the preferences written by
     * addcart.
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
        if (resultCode == RESULT_OK && requestCode == ADD_ITEM) {
            bundle = data.getExtras();
            if (bundle != null) {
                // Replaces the list that MenuItemlist grouped from; later toggles and reloads
                // recreate it.
                restaurantDishModelDataList = bundle.getParcelableArrayList("dishItemList");
                cart_ItemList = bundle.getParcelableArrayList("cartItemList");
            }
            // Both stored values must be integer strings. parseInt throws on the empty default,
            // and these lines sit outside the try below.
            price_add = PreferenceConnector.readString(RestaurantMenuItem1.this, "Grand_total_bill", "");
            quantity_add = PreferenceConnector.readString(RestaurantMenuItem1.this, "total_bill_quantity", "");
            total_Price = Integer.parseInt(price_add);
            total_Quantity = Integer.parseInt(quantity_add);
            menuItemModelDataList2 = new ArrayList<RestaurantDishModelData>();
            listDataHeader1 = new ArrayList<String>();
            // Entries without a food name are skipped, so only named dishes give headers.
            for (int i = 0; i < restaurantDishModelDataList.size(); i++) {
                fd1 = restaurantDishModelDataList.get(i).getFood_name();
                if (fd1 != null) {
                    listDataHeader1.add(fd1);
                }
            }
            try {

                // Distinct food names in HashSet order become the rebuilt headers, so the order
                // can differ from the first load.
                Set<String> uniqueList = new HashSet<String>();
                uniqueList.addAll(listDataHeader1);
                listDataHeader1.clear();
                ArrayList<String> myNewList = new ArrayList<String>();
                myNewList.addAll(uniqueList);

                listDataHeader1 = new ArrayList<>();
                for (int i = 0; i < myNewList.size(); i++) {
                    listDataHeader1.add(myNewList.get(i));
                }

                // Only dishes with a non-empty customization value are copied back, carrying their
                // count and full, half and quarter quantities. Others are left out of the rebuilt
                // list, and a header can remain with no dishes under it.
                for (int i = 0; i < listDataHeader1.size(); i++) {
                    String foodname1 = listDataHeader1.get(i);
                    menuItemModelDataList2.add(new RestaurantDishModelData(foodname1, HEADER_TYPE));

                    for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                        if (foodname1.equals(restaurantDishModelDataList.get(j).getFood_name())) {
                            int quantity = restaurantDishModelDataList.get(j).getCount();
                            String foodname = restaurantDishModelDataList.get(j).getFood_name();
                            String dishname = restaurantDishModelDataList.get(j).getDish_name();
                            String dishid = restaurantDishModelDataList.get(j).getDish_id();
                            int price = restaurantDishModelDataList.get(j).getDish_rs();
                            int price2 = restaurantDishModelDataList.get(j).getHalfprice();
                            int price4 = restaurantDishModelDataList.get(j).getQuarterprice();
                            String userId = restaurantDishModelDataList.get(j).getCustomization();
                            String item_food_type = restaurantDishModelDataList.get(j).getItem_food_type();
                            String fullQtyName = restaurantDishModelDataList.get(j).getFullQtyName();
                            String halfQtyName = restaurantDishModelDataList.get(j).getHalfQtyName();
                            String quarterQtyName = restaurantDishModelDataList.get(j).getQuarterQtyName();
                            String image = restaurantDishModelDataList.get(j).getDish_image();
                            String image1 = restaurantDishModelDataList.get(j).getImages();
                            String variant_name = restaurantDishModelDataList.get(j).getVariant_name();
                            String variant_price = restaurantDishModelDataList.get(j).getVariant_price();
                            int fullqby = restaurantDishModelDataList.get(j).getFullqnty();
                            int halfqby = restaurantDishModelDataList.get(j).getHalfqnty();
                            int quarterqby = restaurantDishModelDataList.get(j).getQuarterqnty();

                            if (userId != null && userId.length() > 0) {
                                RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();
                                restaurantDishModelData.setDish_id(dishid);
                                restaurantDishModelData.setDish_name(dishname);
                                restaurantDishModelData.setDish_rs(price);
                                restaurantDishModelData.setCount(quantity);
                                restaurantDishModelData.setHalfprice(price2);
                                restaurantDishModelData.setQuarterprice(price4);
                                restaurantDishModelData.setCustomization(userId);
                                restaurantDishModelData.setDish_image(image);
                                restaurantDishModelData.setImages(image1);
                                restaurantDishModelData.setFood_name(foodname);
                                restaurantDishModelData.setmType(ITEM_TYPE);
                                restaurantDishModelData.setItem_food_type(item_food_type);
                                restaurantDishModelData.setVariant_name(variant_name);
                                restaurantDishModelData.setVariant_price(variant_price);
                                restaurantDishModelData.setFullQtyName(fullQtyName);
                                restaurantDishModelData.setHalfQtyName(halfQtyName);
                                restaurantDishModelData.setQuarterQtyName(quarterQtyName);
                                restaurantDishModelData.setFullqnty(fullqby);
                                restaurantDishModelData.setHalfqnty(halfqby);
                                restaurantDishModelData.setQuarterqnty(quarterqby);
                                menuItemModelDataList2.add(restaurantDishModelData);

                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            // The rebuilt list goes to a new adapter in full. The 50-row paging from MenuItemlist
            // does not apply to it.
            recycleviewlistview1.setHasFixedSize(true);
            dishItemAdapter = new DishItemAdapter(RestaurantMenuItem1.this, menuItemModelDataList2, productClickListener, cart_ItemList);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(RestaurantMenuItem1.this, LinearLayoutManager.VERTICAL, false);
            recycleviewlistview1.setLayoutManager(linearLayoutManager1);
            recycleviewlistview1.setAdapter(dishItemAdapter);
            recycleviewlistview.setHasFixedSize(true);
            dishItemAdapter.notifyDataSetChanged();
            // A positive total restores the bar and re-arms it through addcart with the rebuilt
            // list. Otherwise the bar is hidden and the stored total_bill_quantity is cleared to
            // "".
            if (total_Price > 0) {
                cardFragment.setVisibility(View.VISIBLE);
                // The price text is written twice; the second write, with price_add, is what
                // remains.
                addPrices.setText("Rs. " + quantity_add);
                addItemTv.setText(quantity_add + "  ITEM IN CART");
                addPrices.setText("Rs. " + price_add);
                addcart(total_Price, total_Quantity, cart_ItemList, menuItemModelDataList2);
            } else {
                cardFragment.setVisibility(View.GONE);
                PreferenceConnector.writeString(RestaurantMenuItem1.this, "total_bill_quantity", "");
            }
        }
    }

}
