/*
 * Shows one restaurant's details and menu, lets the user build a cart, and hands off to the item
 * search and bill screens. setUPUI reads the restaurant extras, binds the views and calls
 * MenuItemlist, whose reply becomes a flat list of header and item rows: a "Top Dishes" group
 * first, then one group per food name. That list is bound to a new DishItemAdapter. The adapter
 * reports cart changes through productClickListener, which updates the cart bar, stores the totals
 * and a JSON copy of the rows under "Key" in preference file "1", and calls addcart so the bar
 * opens the bill screen. When the search or bill screen returns RESULT_OK, onActivityResult
 * rebuilds the rows from that stored JSON and the returned cart. menuItemModelDataList3,
 * cart_ItemList and preference file "1" are the state all these paths share.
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

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Adapter.DishItemAdapter;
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
 * Implements View.OnClickListener only for the search strip and the search icon. Every other view
 * gets its own anonymous listener in setUPUI.
 */
public class RestaurantMenuItem extends AppCompatActivity implements View.OnClickListener {
    private TextView rest_name, resto_name, resto_address, rest_address, resto_services, rest_services, addItemTv;
    private LinearLayout restroLayout, quickBiteLayout, resto_services_layout, discountLayout, licenseLayout, restImageLayout;
    private FrameLayout cardFragment, categoryFramLayout, cancleFramLayout;
    private TextView viewcartTV, resto_quickBite, rest_quickBite, resto_discount, type_dises, vegTvv, restPerPersion, licenseTv;
    private TextView rest_timing, resto_timing;
    private FloatingActionButton itemMenuFloating, itemMenuFloating1;
    private TextView addPrices;
    private ImageView rest_image, ClosedStatus, openedStatus, searchIconIv;
    private DishItemAdapter dishItemAdapter, dishItemAdapter1;
    private SearchAdapterForItem adapter1;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private ProgressBarHandler1 mProgressBarHandler;
    /**
     * menuItemModelDataList3 is the flat row list behind the menu recycler: one HEADER_TYPE row
     * per category, followed by that category's ITEM_TYPE rows. The field is replaced on each menu
     * reply, on each adapter callback and on each returning result. getPositionWithName and the
     * search icon read whichever list it holds at the time.
     */
    private ArrayList<RestaurantDishModelData> menuItemModelDataList1, menuItemModelDataList2, menuItemModelDataList3 = new ArrayList<>(), restaurantDishModelDataList1;
    private LinearLayoutManager linearLayoutManager;
    private String price_add, quantity_add;
    /**
     * total_Price and total_Quantity hold the cart totals parsed back from preferences in
     * onActivityResult. buttonOnClick counts presses on the cart bar and is copied to
     * "BUUTON_ON_CLICK" on each press.
     */
    private int total_Price = 0, total_Quantity = 0, buttonOnClick = 0;
    private RestaurantDishModelData meal_itemModale;
    /**
     * Holds the parsed dishes before they are grouped: the "data" entries first, then the "data1"
     * entries. After a returning result it holds the list decoded from the stored JSON instead.
     */
    private ArrayList<RestaurantDishModelData> restaurantDishModelDataList = new ArrayList<>();
    private CartItemModelData cartItemModelData;
    /**
     * The cart as last reported by the adapter or returned in the "cartItemList" extra. It is the
     * list given to each new DishItemAdapter and sent to the search screen.
     */
    private ArrayList<CartItemModelData> cart_ItemList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> dishItemList = new ArrayList<>();
    private String r_id, r_name, address, cuisines, services, servicess, openTM, closeTM, status, image, food_types, discount, amt_per_person;
    private Bundle bundle;
    private RestaurantDishModelData restaurantDishModelData;
    NestedScrollView nestedScrollView;
    RecyclerView.SmoothScroller smoothScroller;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Row kinds passed to setmType or to the header constructor. This class builds only
     * HEADER_TYPE and ITEM_TYPE rows.
     */
    public static final int HEADER_TYPE = 0;
    public static final int SUB_TYPE = 1;
    public static final int ITEM_TYPE = 2;    private int total_fullqutyy = 0, total_halfqutyy = 0, total_qutqutyy = 0;
    ProgressBar progressBar;
    /**
     * itemTYpe is sent as the food_type request field. It is "Veg" while the toggle is checked and
     * empty otherwise.
     */
    private String itemTYpe = "", subheaderData, itemCode, itemCode1, QtyName;
    private int qutyy, Quarterqnty, Halfqnty, Fullqnty;
    private ToggleButton mSwitchShowSecure;
    /**
     * listDataHeader1 collects the header names of the "data" entries. Every one of them is "Top
     * Dishes".
     */
    private ArrayList<String> listDataHeader1;
    private ArrayList<String> listDataSubHeader;
    private ArrayList<String> listDataSubHeader1;
    private ArrayList<String> listDataSubHeader11;

    private ListView itemListViewLv;
    /**
     * listDataHeader holds the distinct food names from "data1", in HashSet order. It backs the
     * category ListView, so a tapped position maps straight back to a name.
     */
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;

    /**
     * Preference file "1". Its "Key" entry holds the menu rows as JSON: it is written on every
     * cart change and before the search screen opens, and read back in onActivityResult.
     */
    SharedPreferences shref;
    private String fd1, Customization;
    private SearchView searchView1;
    private LinearLayout searchLayout1;
    private LinearLayout listLayoutLL;
    /**
     * One request code serves both the search screen and the bill screen, so onActivityResult
     * handles their results the same way.
     */
    private static final int ADD_ITEM = 1;
    private int counter;
    private RecyclerView recycleviewlistview1, itemSearchRecycler;
    SharedPreferences.Editor editor;
    /**
     * songAllList points at the full row list after each reply. songMainList holds at most its
     * first 300 rows and grows in onScrolledToBottom.
     */
    ArrayList<RestaurantDishModelData> songAllList = new ArrayList<>(), songMainList = new ArrayList<>();
    boolean isLoading = false;
    private boolean loading = true;
    private GifImageView tImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_demo);
        // The progress handler is made before any request can start.
        mProgressBarHandler = new ProgressBarHandler1(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be installed as the support action bar before setupActionBar runs. That
        // method calls getSupportActionBar and would otherwise get null.
        setSupportActionBar(toolbar);
        // System.gc only asks the VM for a collection; nothing later depends on it running.
        System.gc();
        // setUPUI runs before setupActionBar, so the first menu request is already queued while
        // the bar is being styled.
        setUPUI();
        setupActionBar();
        // The toolbar's up arrow does the same as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Reads the restaurant extras, binds every view, wires the listeners and starts the first menu
     * request if the network check passes. All view work sits in one try block. If any step fails,
     * for example equals on a missing extra, the rest of the block is skipped without a message.
     * The search query listener after the block is attached either way.
     */
    public void setUPUI() {
        shref = getSharedPreferences("1", MODE_PRIVATE);
        // The extras are read without defaults, except amt_per_person, which the home screen does
        // not send. Later code calls equals on cuisines, services, discount, status and food_type,
        // so the launcher must put every one of these as a non-null string.
        Bundle intent = getIntent().getExtras();
        // With no extras at all, every restaurant field stays null, and the first equals below
        // throws into the catch.
        if (intent != null) {
            r_id = intent.getString("r_id");
            r_name = intent.getString("r_name");
            address = intent.getString("address");
            cuisines = intent.getString("cuisines");
            status = intent.getString("status");
            servicess = intent.getString("services");
            image = intent.getString("image");
            food_types = intent.getString("food_type");
            openTM = intent.getString("openTime");
            closeTM = intent.getString("closeTime");
            discount = intent.getString("discount");
            amt_per_person = intent.getString("amt_per_person", "");
            Log.e("food_types", food_types);
        }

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
            // The veg toggle only appears for the food types accepted further down.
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
            // progressBar is hidden again only by onScrolledToBottom.
            progressBar = (ProgressBar) findViewById(R.id.progessBar);
            searchView1 = (SearchView) findViewById(R.id.searchView1);
            itemSearchRecycler = (RecyclerView) findViewById(R.id.itemSearchRecycler);
            searchLayout1 = (LinearLayout) findViewById(R.id.searchLayout1);
            searchIconIv = (ImageView) findViewById(R.id.searchIconIv);
            // The strip and the icon both go to this activity's onClick, which tells them apart by
            // view id.
            searchLayout1.setOnClickListener(this);
            searchIconIv.setOnClickListener(this);
            categoryFramLayout = (FrameLayout) findViewById(R.id.categoryFramLayout);
            itemMenuFloating = (FloatingActionButton) findViewById(R.id.itemMenuFloating);
            itemMenuFloating1 = (FloatingActionButton) findViewById(R.id.itemMenuFloating1);
            // The two floating buttons switch between the category list, with its cancel layer,
            // and the menu area. Each one hides what the other shows.
            itemMenuFloating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listLayoutLL.setVisibility(View.VISIBLE);
                    cancleFramLayout.setVisibility(View.VISIBLE);
                    categoryFramLayout.setVisibility(View.GONE);
                }
            });
            itemMenuFloating1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listLayoutLL.setVisibility(View.GONE);
                    cancleFramLayout.setVisibility(View.GONE);
                    categoryFramLayout.setVisibility(View.VISIBLE);
                }
            });
            // Tapping a category closes the list and jumps the menu to that category. The position
            // indexes listDataHeader, the same list the ListView adapter was built from. The two
            // stay in step because both are replaced together after a reply and after a returning
            // result.
            itemListViewLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final String selectedItem = listDataHeader.get(position);
                    listLayoutLL.setVisibility(View.GONE);
                    cancleFramLayout.setVisibility(View.GONE);
                    categoryFramLayout.setVisibility(View.VISIBLE);
                    // The jump runs 300 ms later on the recycler's queue, after the visibility
                    // changes above. It places the first row whose food name matches the tapped
                    // name 20 px below the top of the recycler. If nothing matches, it goes to
                    // position 0.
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
                            recycleviewlistview1.setNestedScrollingEnabled(false);
                        }
                    }, 300);
                }
            });
            // Poppins Light and Regular are loaded from assets/font. addItemTv is set twice and
            // ends up with Light.
            Typeface tf1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface tf2 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            rest_name.setTypeface(tf2);
            type_dises.setTypeface(tf2);
            viewcartTV.setTypeface(tf2);
            addItemTv.setTypeface(tf2);
            addItemTv.setTypeface(tf1);
            addPrices.setTypeface(tf1);
            resto_name.setTypeface(tf2);
            resto_address.setTypeface(tf1);
            rest_address.setTypeface(tf1);
            resto_services.setTypeface(tf1);
            rest_services.setTypeface(tf1);
            resto_quickBite.setTypeface(tf1);
            rest_quickBite.setTypeface(tf1);
            resto_discount.setTypeface(tf1);
            vegTvv.setTypeface(tf1);
            restPerPersion.setTypeface(tf1);
            // Each opening of this screen empties the stored "CouponCode" and "PromoRs" values.
            PreferenceConnector.writeString(RestaurantMenuItem.this, "CouponCode", "");
            PreferenceConnector.writeString(RestaurantMenuItem.this, "PromoRs", "");
            // Without a connection only an alert appears. The menu stays empty until the veg
            // toggle sends a new request.
            if (NetworkAvailablity.chkStatus(this)) {
                MenuItemlist();
            } else {
                new SweetAlertDialog(this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
            }
            // The veg toggle sets the food_type filter and reloads the whole menu from the server.
            // Online, both branches empty the current row lists and notify the adapter before the
            // request. Offline, the filter value still changes, but the rows are left as they
            // were.
            mSwitchShowSecure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSwitchShowSecure.isChecked()) {
                        itemTYpe = "Veg";
                        if (NetworkAvailablity.chkStatus(RestaurantMenuItem.this)) {
                            // menuItemModelDataList3 starts empty and is replaced in the
                            // response handler.
                            menuItemModelDataList3.clear();
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter1 != null) {
                                dishItemAdapter1.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            new SweetAlertDialog(RestaurantMenuItem.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                        }

                    } else {
                        itemTYpe = "";
                        if (NetworkAvailablity.chkStatus(RestaurantMenuItem.this)) {
                            menuItemModelDataList3.clear();
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter1 != null) {
                                dishItemAdapter1.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            new SweetAlertDialog(RestaurantMenuItem.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                        }
                    }
                }
            });
            // The restaurant header and image block are shown before the optional rows are
            // decided, so they stay visible even if a later check throws.
            restroLayout.setVisibility(View.VISIBLE);
            restImageLayout.setVisibility(View.VISIBLE);
            rest_name.setText(r_name);
            rest_address.setText(address);

            // An empty string hides the row. A missing extra throws here instead, ending the try
            // block and leaving the status icons and veg toggle unset.
            if (!cuisines.equals("")) {
                rest_quickBite.setText(cuisines);
                quickBiteLayout.setVisibility(View.VISIBLE);
            } else {
                quickBiteLayout.setVisibility(View.GONE);
            }
            if (!servicess.equals("")) {
                rest_services.setText(servicess);
                resto_services_layout.setVisibility(View.VISIBLE);
            } else {
                resto_services_layout.setVisibility(View.GONE);
            }
            // The discount text is set even when empty, because the layout is hidden in that case
            // anyway.
            resto_discount.setText(discount);
            if (discount.equals("")) {
                discountLayout.setVisibility(View.GONE);
            } else {
                discountLayout.setVisibility(View.VISIBLE);
            }
            // amt_per_person defaults to empty, so this check cannot throw; an absent value only
            // hides the per-person text.
            restPerPersion.setText(amt_per_person);
            if (amt_per_person.equals("")) {
                restPerPersion.setVisibility(View.GONE);
            } else {
                restPerPersion.setVisibility(View.VISIBLE);
            }
            // fit waits until rest_image has been measured, and centerCrop fills the view without
            // stretching the picture.
            Picasso.with(this).load(image).fit().centerCrop().into(rest_image);
            // Any status other than "off", including an empty one, shows the open icon.
            if (status.equals("off")) {
                ClosedStatus.setVisibility(View.VISIBLE);
                openedStatus.setVisibility(View.GONE);
            } else {
                openedStatus.setVisibility(View.VISIBLE);
                ClosedStatus.setVisibility(View.GONE);
            }
            // All five known values show the veg label and toggle. "Veg" and "Nonveg" must match
            // exactly; "Both", "Non veg" and "Pure Veg" ignore case. Any other value hides both,
            // so the toggle is not offered for an unknown food type.
            if (food_types.equals("Veg")) {
                vegTvv.setVisibility(View.VISIBLE);
                mSwitchShowSecure.setVisibility(View.VISIBLE);
            } else if (food_types.equals("Nonveg")) {
                vegTvv.setVisibility(View.VISIBLE);
                mSwitchShowSecure.setVisibility(View.VISIBLE);
            } else if (food_types.equalsIgnoreCase("Both")) {
                vegTvv.setVisibility(View.VISIBLE);
                mSwitchShowSecure.setVisibility(View.VISIBLE);
            } else if (food_types.equalsIgnoreCase("Non veg")) {
                vegTvv.setVisibility(View.VISIBLE);
                mSwitchShowSecure.setVisibility(View.VISIBLE);
            } else if (food_types.equalsIgnoreCase("Pure Veg")) {
                vegTvv.setVisibility(View.VISIBLE);
                mSwitchShowSecure.setVisibility(View.VISIBLE);
            } else {
                vegTvv.setVisibility(View.GONE);
                mSwitchShowSecure.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        // Typing filters the current adapter. Before the first successful reply dishItemAdapter1
        // is null; the exception is caught, so the keystroke has no effect.
        searchView1.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String searchQuery) {
                // Returning false leaves submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String searchQuery) {
                try {
                    dishItemAdapter1.getFilter().filter(searchQuery);

                } catch (Exception e) {

                }
                // Returning true tells the SearchView the text change was handled here.
                return true;
            }
        });
    }

    /**
     * Walks menuItemModelDataList3 in order and returns the index of the first row whose food name
     * equals name, ignoring case. Item rows are grouped under their category, so the first match
     * is at the start of that group. Because the field is replaced by adapter callbacks, the
     * search is over the list the adapter last reported.
     */
    public int getPositionWithName(String name) {
        int position = 0;
        for (RestaurantDishModelData model : menuItemModelDataList3) {
            if (model.getFood_name().equalsIgnoreCase(name)) {
                return position;
            }
            position++;
        }
        // A name not found gives 0, which scrolls the menu to the top.
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in setUPUI reach this switch; any other id is ignored.
        switch (v.getId()) {
            case R.id.searchLayout1:
                // The strip only reveals the inline search results recycler.
                itemSearchRecycler.setVisibility(View.VISIBLE);
                break;
            case R.id.searchIconIv:
                // The current rows are saved as JSON under "Key" before the search screen opens.
                // commit writes synchronously, so the value is in the file before the new screen
                // is requested.
                shref = getSharedPreferences("1", MODE_PRIVATE);
                Gson gson = new Gson();
                String jsonValue = gson.toJson(menuItemModelDataList3);
                editor = shref.edit();
                editor.putString("Key", jsonValue);
                editor.commit();
                // The search screen receives the cart and the restaurant details and is started
                // with ADD_ITEM, so its OK result rebuilds the menu in onActivityResult.
                Intent i = new Intent(RestaurantMenuItem.this, ItemWiseSearchActivity.class);
                i.putParcelableArrayListExtra("cartItemList", cart_ItemList);
                // BOOLEAN_VALUE is always true from this screen.
                i.putExtra("BOOLEAN_VALUE", true);
                i.putExtra("r_id", r_id);
                i.putExtra("r_id", r_id);
                i.putExtra("r_name", r_name);
                i.putExtra("address", address);
                i.putExtra("status", status);
                i.putExtra("services", servicess);
                i.putExtra("food_type", food_types);
                i.putExtra("image", image);
                i.putExtra("openTime", openTM);
                i.putExtra("closeTime", closeTM);
                startActivityForResult(i, ADD_ITEM);
                break;


        }
    }

    /**
     * Fetches the whole menu for r_id with a multipart POST. Each successful response replaces all
     * menu lists. A failed request shows a short message, and the screen keeps whatever it
     * showed before.
     */
    public void MenuItemlist() {
        // The URL is WS_URL followed by "restaurant_menu_chart". The form fields come from
        // getParams at the end, and the two listeners below handle the reply.
        VolleyMultipartRequest strReq = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "restaurant_menu_chart", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {

                // The body bytes are turned into text with the platform default charset.
                String resultResponse = new String(response.data);
                try {
                    JSONObject obj = new JSONObject(resultResponse);
                    // optString returns an empty string for a missing key. A body without
                    // "message" therefore takes the no-item branch, and a missing "url" or
                    // "fssai_no" becomes empty.
                    String messageResponse = obj.optString("message");
                    String url = obj.optString("url");
                    String fssai_no = obj.optString("fssai_no");
                    // These fields are replaced before the message is checked. After a non-success
                    // reply they are empty lists, while the recycler and category list keep their
                    // previous adapters.
                    restaurantDishModelDataList1 = new ArrayList<>();
                    restaurantDishModelDataList = new ArrayList<>();
                    menuItemModelDataList3 = new ArrayList<>();
                    menuItemModelDataList1 = new ArrayList<>();
                    listDataHeader = new ArrayList<>();
                    listDataHeader1 = new ArrayList<String>();
                    listDataSubHeader = new ArrayList<String>();
                    listDataChild = new HashMap<String, List<String>>();
                    // On success the loading image and type_dises hide, and the category and
                    // search controls appear.
                    if (messageResponse.equals("success")) {
                        type_dises.setVisibility(View.GONE);
                        categoryFramLayout.setVisibility(View.VISIBLE);
                        searchIconIv.setVisibility(View.VISIBLE);
                        tImage.setVisibility(View.GONE);
                        // The licence row shows only when "fssai_no" is non-empty, and it is
                        // prefixed with "License No. ".
                        if (!fssai_no.equals("")) {
                            licenseLayout.setVisibility(View.VISIBLE);
                            licenseTv.setText("License No. " + fssai_no);
                        } else {
                            licenseLayout.setVisibility(View.GONE);
                        }

                        // "data" holds the top dishes and "data1" the rest of the menu.
                        // optJSONArray returns null for a missing key, and the length call then
                        // throws into the catch below.
                        JSONArray dish_deta = obj.optJSONArray("data");
                        JSONArray dish_deta1 = obj.optJSONArray("data1");
                        if (dish_deta.length() != 0) {
                            for (int j = 0; j < dish_deta.length(); j++) {
                                JSONObject dishes_object = dish_deta.optJSONObject(j);
                                // getString throws on a missing field, so the first incomplete
                                // dish drops the whole reply into the catch.
                                String dish_id = dishes_object.getString("item_code");
                                String dish_name = dishes_object.getString("item_name");
                                String dish_rs = dishes_object.getString("food_price");
                                String dish_image = dishes_object.getString("image");
                                String customization = dishes_object.getString("customization");
                                String quantity = dishes_object.getString("quantity");
                                String item_food_type = dishes_object.getString("food_type");
                                String image_name = dishes_object.getString("file");
                                // The "file" name joined to url is the image shown for the dish;
                                // the bare name is also kept through setImages.
                                String image_url = url + image_name;
                                dish_image = url + dish_image;
                                // the first of the comma separated prices is the base price
                                String dish_price = dish_rs.split("\\s*,\\s*")[0];
                                RestaurantDishModelData meal_itemModale = new RestaurantDishModelData();
                                meal_itemModale.setDish_id((dish_id));
                                meal_itemModale.setDish_name((dish_name));
                                // Worked example: food_price "150, 250" splits into "150" and
                                // "250", so Dish_rs is 150. The full "150, 250" goes to
                                // Variant_price, and "quantity" goes to both variant names. If the
                                // first price is not an integer, NumberFormatException drops the
                                // reply.
                                meal_itemModale.setDish_rs(Integer.parseInt(dish_price));
                                meal_itemModale.setCustomization(customization);
                                meal_itemModale.setDish_image(image_url);
                                meal_itemModale.setImages(image_name);
                                // Every top dish uses the fixed name "Top Dishes" for both TopDish
                                // and Food_name, which is what groups them below.
                                meal_itemModale.setTopDish("Top Dishes");
                                meal_itemModale.setFood_name("Top Dishes");
                                meal_itemModale.setItem_food_type(item_food_type);
                                // Top dishes get empty quantity names and an empty sub category.
                                meal_itemModale.setFullQtyName("");
                                meal_itemModale.setHalfQtyName("");
                                meal_itemModale.setQuarterQtyName("");
                                meal_itemModale.setSub_category("");
                                meal_itemModale.setVariant_name(quantity);
                                meal_itemModale.setVariant_name2(quantity);
                                meal_itemModale.setVariant_price(dish_rs);
                                // One "Top Dishes" entry is added per dish; the set below reduces
                                // them to one.
                                listDataHeader1.add("Top Dishes");
                                restaurantDishModelDataList.add(meal_itemModale);
                            }
                        }
                        Log.e("listDataHeader1", "" + listDataHeader1);
                        // remove duplicates from the header list
                        Set<String> hs = new HashSet<>();
                        // With an empty "data" array the set is empty, so no "Top Dishes" header
                        // row is made.
                        hs.addAll(listDataHeader1);
                        listDataHeader1.clear();
                        ArrayList<String> list = new ArrayList<>();
                        list.addAll(hs);
                        listDataHeader1 = new ArrayList<>();
                        for (int k = 0; k < list.size(); k++) {
                            listDataHeader1.add(list.get(k));
                        }

                        // each header is followed by its items
                        for (int i = 0; i < listDataHeader1.size(); i++) {
                            // The header row goes in before its items, so the group starts right
                            // after it.
                            final String valueHeaderName = listDataHeader1.get(i);
                            menuItemModelDataList3.add(new RestaurantDishModelData(valueHeaderName, HEADER_TYPE));
                            // Each matching dish is copied into a new ITEM_TYPE row with count 0,
                            // so a fresh reply starts with nothing counted. At this point the
                            // source list holds only "data" entries.
                            for (int k = 0; k < restaurantDishModelDataList.size(); k++) {
                                if (valueHeaderName.equals(restaurantDishModelDataList.get(k).getFood_name())) {
                                    String food_name = restaurantDishModelDataList.get(k).getFood_name();
                                    String dish_name = restaurantDishModelDataList.get(k).getDish_name();
                                    String dish_id = restaurantDishModelDataList.get(k).getDish_id();
                                    int dish_rs = restaurantDishModelDataList.get(k).getDish_rs();
                                    int halfPrice = restaurantDishModelDataList.get(k).getHalfprice();
                                    int Quarterprice = restaurantDishModelDataList.get(k).getQuarterprice();
                                    String customization = restaurantDishModelDataList.get(k).getCustomization();
                                    String images = restaurantDishModelDataList.get(k).getDish_image();
                                    String image = restaurantDishModelDataList.get(k).getImages();
                                    String fullName = restaurantDishModelDataList.get(k).getFullQtyName();
                                    String HalfName = restaurantDishModelDataList.get(k).getHalfQtyName();
                                    String QuarterName = restaurantDishModelDataList.get(k).getQuarterQtyName();
                                    String item_food_type = restaurantDishModelDataList.get(k).getItem_food_type();
                                    String sub_category = restaurantDishModelDataList.get(k).getSub_category();
                                    String variant_name = restaurantDishModelDataList.get(k).getVariant_name();
                                    String variant_price = restaurantDishModelDataList.get(k).getVariant_price();
                                    String variant_name2 = restaurantDishModelDataList.get(k).getVariant_name2();
                                    RestaurantDishModelData meal_itemModale = new RestaurantDishModelData();
                                    meal_itemModale.setDish_id(dish_id);
                                    meal_itemModale.setDish_name(dish_name);
                                    meal_itemModale.setDish_rs(dish_rs);
                                    meal_itemModale.setHalfprice(halfPrice);
                                    meal_itemModale.setQuarterprice(Quarterprice);
                                    meal_itemModale.setCustomization(customization);
                                    meal_itemModale.setDish_image(images);
                                    meal_itemModale.setImages(image);
                                    meal_itemModale.setFood_name(food_name);
                                    meal_itemModale.setmType(ITEM_TYPE);
                                    meal_itemModale.setCount(0);
                                    meal_itemModale.setFullQtyName(fullName);
                                    meal_itemModale.setHalfQtyName(HalfName);
                                    meal_itemModale.setQuarterQtyName(QuarterName);
                                    meal_itemModale.setItem_food_type(item_food_type);
                                    meal_itemModale.setSub_category(sub_category);
                                    meal_itemModale.setVariant_name(variant_name);
                                    meal_itemModale.setVariant_price(variant_price);
                                    meal_itemModale.setVariant_name2(variant_name2);
                                    menuItemModelDataList3.add(meal_itemModale);
                                }
                            }
                        }
                        // "data1" entries are parsed the same way but keep their own food_name and
                        // sub_category. They are appended after the top dishes in
                        // restaurantDishModelDataList.
                        if (dish_deta1.length() != 0) {
                            for (int j = 0; j < dish_deta1.length(); j++) {
                                JSONObject dishes_object = dish_deta1.optJSONObject(j);

                                // As with "data", one missing field sends the whole reply to the
                                // catch.
                                String name = dishes_object.getString("item_name");

                                String food_price = dishes_object.getString("food_price");
                                String food_name1 = dishes_object.getString("food_name");
                                String sub_category = dishes_object.getString("sub_category");
                                String itemCode1 = dishes_object.getString("item_code");
                                String item_food_type = dishes_object.getString("food_type");
                                String image = dishes_object.getString("image");
                                String customization = dishes_object.getString("customization");
                                String quantity = dishes_object.getString("quantity");
                                String image1 = dishes_object.getString("file");
                                Log.e("quantityItem", "" + name + "&&& " + quantity);
                                String dishImage = url + image1;
                                String image_url = url + image;
                                // The first comma-separated price becomes Dish_rs, as for top
                                // dishes; the whole string stays as Variant_price.
                                String price = food_price.split("\\s*,\\s*")[0];
                                RestaurantDishModelData meal_itemModale = new RestaurantDishModelData();
                                meal_itemModale.setDish_id((itemCode1));
                                meal_itemModale.setDish_name((name));
                                meal_itemModale.setDish_rs(Integer.parseInt(price));
                                meal_itemModale.setCustomization(customization);
                                meal_itemModale.setDish_image(dishImage);
                                meal_itemModale.setImages(image1);
                                meal_itemModale.setFood_name(food_name1);
                                meal_itemModale.setSub_category(sub_category);
                                meal_itemModale.setItem_food_type(item_food_type);
                                meal_itemModale.setFullQtyName("");
                                meal_itemModale.setHalfQtyName("");
                                meal_itemModale.setQuarterQtyName("");
                                meal_itemModale.setVariant_name(quantity);
                                meal_itemModale.setVariant_name2(quantity);
                                meal_itemModale.setVariant_price(food_price);
                                restaurantDishModelDataList.add(meal_itemModale);
                                // Every "data1" entry adds its food name and sub category,
                                // duplicates included; the sets below reduce them.
                                listDataHeader.add(food_name1);
                                listDataSubHeader.add(sub_category);
                            }
                        }
                        Log.e("listDataHeader", "" + listDataHeader);
                        // remove duplicates from the header list
                        Set<String> hs2 = new HashSet<>();
                        // Rebuilding from a HashSet removes duplicates, but it also drops the
                        // server's order. Categories appear in the set's iteration order, which
                        // need not match the reply.
                        hs2.addAll(listDataHeader);
                        listDataHeader.clear();
                        ArrayList<String> list2 = new ArrayList<>();
                        list2.addAll(hs2);
                        listDataHeader = new ArrayList<>();
                        for (int k = 0; k < list2.size(); k++) {
                            listDataHeader.add(list2.get(k));
                        }
                        // remove duplicates from the sub header list
                        Set<String> hs1 = new HashSet<>();
                        // Sub categories are reduced the same way. Their set order decides the
                        // order of items inside each category.
                        hs1.addAll(listDataSubHeader);
                        listDataSubHeader.clear();
                        ArrayList<String> list1 = new ArrayList<>();
                        list1.addAll(hs1);
                        listDataSubHeader = new ArrayList<>();
                        for (int l = 0; l < list1.size(); l++) {
                            listDataSubHeader.add(list1.get(l));
                        }

                        // each header is followed by its items, grouped by sub category
                        for (int i = 0; i < listDataHeader.size(); i++) {
                            // The header row is added even if none of its items pass the item code
                            // check below.
                            final String valueHeaderName = listDataHeader.get(i);
                            menuItemModelDataList3.add(new RestaurantDishModelData(valueHeaderName, HEADER_TYPE));
                            // Worked example: items A (Soups, Veg), B (Soups, Nonveg) and C
                            // (Starters, Veg) give headers {Soups, Starters} and sub categories
                            // {Veg, Nonveg}. The rows become a Soups header, A and B in sub
                            // category order, then a Starters header and C. Each item matches one
                            // header and one sub category, so it is added once. The work is
                            // headers times sub categories times all dishes, top dishes included,
                            // because they sit in the same source list.
                            for (int j = 0; j < listDataSubHeader.size(); j++) {
                                final String sub_category = listDataSubHeader.get(j);
                                for (int k = 0; k < restaurantDishModelDataList.size(); k++) {
                                    if (valueHeaderName.equals(restaurantDishModelDataList.get(k).getFood_name())) {
                                        if (sub_category.equals(restaurantDishModelDataList.get(k).getSub_category())) {
                                            // Rows whose item_code is empty, or the text "null"
                                            // that getString returns for a JSON null, are left out
                                            // of the menu.
                                            if (!restaurantDishModelDataList.get(k).getDish_id().equals("") && !restaurantDishModelDataList.get(k).getDish_id().equals("null")) {
                                                String food_name = restaurantDishModelDataList.get(k).getFood_name();
                                                String dish_name = restaurantDishModelDataList.get(k).getDish_name();
                                                String dish_id = restaurantDishModelDataList.get(k).getDish_id();
                                                int dish_rs = restaurantDishModelDataList.get(k).getDish_rs();
                                                int halfPrice = restaurantDishModelDataList.get(k).getHalfprice();
                                                int Quarterprice = restaurantDishModelDataList.get(k).getQuarterprice();
                                                String customization = restaurantDishModelDataList.get(k).getCustomization();
                                                String fullName = restaurantDishModelDataList.get(k).getFullQtyName();
                                                String item_food_type = restaurantDishModelDataList.get(k).getItem_food_type();
                                                String HalfName = restaurantDishModelDataList.get(k).getHalfQtyName();
                                                String QuarterName = restaurantDishModelDataList.get(k).getQuarterQtyName();
                                                String images = restaurantDishModelDataList.get(k).getDish_image();
                                                String image = restaurantDishModelDataList.get(k).getImages();
                                                String sub_category1 = restaurantDishModelDataList.get(k).getSub_category();
                                                String variant_name = restaurantDishModelDataList.get(k).getVariant_name();
                                                String variant_price = restaurantDishModelDataList.get(k).getVariant_price();
                                                String variant_name2 = restaurantDishModelDataList.get(k).getVariant_name2();
                                                RestaurantDishModelData meal_itemModale = new RestaurantDishModelData();
                                                meal_itemModale.setDish_id(dish_id);
                                                meal_itemModale.setDish_name(dish_name);
                                                meal_itemModale.setDish_rs(dish_rs);
                                                meal_itemModale.setHalfprice(halfPrice);
                                                meal_itemModale.setQuarterprice(Quarterprice);
                                                meal_itemModale.setCustomization(customization);
                                                meal_itemModale.setDish_image(images);
                                                meal_itemModale.setImages(image);
                                                meal_itemModale.setFood_name(food_name);
                                                meal_itemModale.setmType(ITEM_TYPE);
                                                meal_itemModale.setItem_food_type(item_food_type);
                                                meal_itemModale.setFullQtyName(fullName);
                                                meal_itemModale.setHalfQtyName(HalfName);
                                                meal_itemModale.setQuarterQtyName(QuarterName);
                                                meal_itemModale.setSub_category(sub_category1);
                                                meal_itemModale.setVariant_name(variant_name);
                                                meal_itemModale.setVariant_price(variant_price);
                                                meal_itemModale.setVariant_name2(variant_name2);
                                                menuItemModelDataList3.add(meal_itemModale);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The category list shows listDataHeader, which holds only "data1"
                        // categories, so "Top Dishes" is not offered there.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(RestaurantMenuItem.this, android.R.layout.simple_list_item_1, listDataHeader);
                        itemListViewLv.setAdapter(adapter);

                        Log.e("menuItemModelDataList3", "" + menuItemModelDataList3.size());
                        // songAllList points at the new row list. songMainList is a copy of its
                        // first 300 rows when the list is longer, otherwise the same list.
                        // Example: 450 rows give songMainList 300 rows, with 150 left for
                        // onScrolledToBottom.
                        songAllList = menuItemModelDataList3;
                        if (songAllList.size() > 300) {
                            songMainList = new ArrayList<>(songAllList.subList(0, 300));
                        } else {
                            songMainList = songAllList;
                        }
                        Log.e("menuItemModelDataList3", "" + songMainList.size());
                        // setHasFixedSize tells the recycler that item changes do not alter its
                        // own size.
                        recycleviewlistview1.setHasFixedSize(true);
                        // A new adapter gets the full row list, the click callbacks and the
                        // current cart. The layout manager is also replaced, so each reply shows
                        // the menu from the top.
                        dishItemAdapter1 = new DishItemAdapter(RestaurantMenuItem.this, menuItemModelDataList3, productClickListener, cart_ItemList);
                        linearLayoutManager = new LinearLayoutManager(RestaurantMenuItem.this, LinearLayout.VERTICAL, false);
                        recycleviewlistview1.setLayoutManager(linearLayoutManager);
                        recycleviewlistview1.setItemAnimator(new DefaultItemAnimator());
                        recycleviewlistview1.setNestedScrollingEnabled(false);
                        recycleviewlistview1.setAdapter(dishItemAdapter1);
                    } else {
                        // A reply whose message is not "success" hides the menu controls and
                        // licence row and shows "No item".
                        type_dises.setVisibility(View.GONE);
                        licenseLayout.setVisibility(View.GONE);
                        tImage.setVisibility(View.GONE);
                        categoryFramLayout.setVisibility(View.GONE);
                        searchIconIv.setVisibility(View.GONE);
                        Toast.makeText(RestaurantMenuItem.this, "No item", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse failures are only printed; the user sees no message.
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request hides the loading views and shows a toast. The lists and
                // adapters stay as they were.
                type_dises.setVisibility(View.GONE);
                tImage.setVisibility(View.GONE);
                Toast.makeText(RestaurantMenuItem.this, "Unable to load menu, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Form fields sent with each request.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // An absent r_id is sent as the text "null" because of the string concatenation.
                // food_type is "" or "Veg", and delivery_category is always empty.
                params.put("res_id", "" + r_id);
                params.put("food_type", itemTYpe);
                params.put("delivery_category", "");
                Log.e("params", "" + params);
                return params;
            }
        };
        // The request only joins the queue; the reply arrives later through the listeners above.
        VolleySingleton.getInstance(this).addToRequestQueue(strReq);
    }

    /**
     * Moves more of songAllList into songMainList. When at least 300 rows remain it adds the next
     * 70; otherwise it adds all that remain. Example: 650 rows with 300 shown leaves 350, so 70
     * are added (370); the next call sees 280 left and adds them all (650). When songMainList is
     * the same list as songAllList the sizes match and nothing is added. The progress bar is
     * hidden every time.
     */
    private void onScrolledToBottom() {
        Log.e("Lee", "rrrrrrrr");
        if (songMainList.size() < songAllList.size()) {
            int j, n;
            if (songAllList.size() - songMainList.size() >= 300) {
                j = songMainList.size();
                n = songMainList.size() + 70;
            } else {
                j = songMainList.size();
                n = songMainList.size() + (songAllList.size() - songMainList.size());
            }

            for (int i = j; i < n; i++) {
                songMainList.add(songAllList.get(i));
            }
            dishItemAdapter.notifyDataSetChanged();
            isLoading = false;
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Stores the totals under "price" and "Quantity", then registers a new click listener on the
     * cart bar that holds the lists given here. Each call replaces the previous listener, so the
     * bar opens the bill with the cart from the latest call.
     */
    private void addcart(final int price, final int quantity_add, final ArrayList<CartItemModelData> cartItemList, final ArrayList<RestaurantDishModelData> dishItemList) {
        PreferenceConnector.writeString(RestaurantMenuItem.this, "price", String.valueOf(price));
        PreferenceConnector.writeString(RestaurantMenuItem.this, "Quantity", String.valueOf(quantity_add));
        cardFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The press count is stored before the open and empty checks, so presses on a
                // closed restaurant or an empty cart are counted too.
                buttonOnClick = buttonOnClick + 1;
                PreferenceConnector.writeInteger(getApplicationContext(), "BUUTON_ON_CLICK", buttonOnClick);
                // A restaurant with status "off" only gets an information dialog, and its Ok
                // button just closes it.
                if (status.equals("off")) {
                    new AlertDialog.Builder(RestaurantMenuItem.this)
                            .setTitle("Sorry !")
                            .setMessage("Merchant is not open to take orders")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                } else {
                    // The empty check reads the field cart_ItemList, while the bill screen
                    // receives the list held by this listener. onPlusClick and onActivityResult
                    // pass the field's current list, so for those calls the two are the same.
                    if (cart_ItemList.size() > 0) {
                        if (NetworkAvailablity.chkStatus(RestaurantMenuItem.this)) {
                            // The bill screen is started with ADD_ITEM, so its OK result rebuilds
                            // the menu the same way as one from search.
                            Intent intent = new Intent(RestaurantMenuItem.this, BillItemList.class);
                            intent.putParcelableArrayListExtra("cartItemList", cartItemList);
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
                            new SweetAlertDialog(RestaurantMenuItem.this).setTitleText("Alert!").setContentText("Please check your internet connection").show();
                        }
                    } else {
                        new SweetAlertDialog(RestaurantMenuItem.this).setTitleText("Alert!").setContentText("Please select items").show();
                    }
                }
            }
        });
    }

    /**
     * The click callbacks passed to each DishItemAdapter. Each plus or minus carries the new cart
     * price, the total quantity and the adapter's cart and row lists. The screen takes over those
     * lists, updates the cart bar, saves the rows as JSON under "Key" and the totals in
     * preferences, then rewires the bar through addcart.
     */
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {
        @Override
        public void onPlusClick(int price, int quantity_add, ArrayList<CartItemModelData> cartList, ArrayList<RestaurantDishModelData> dishList) {
            cardFragment.setVisibility(View.VISIBLE);
            // Taking over the adapter's lists keeps cart_ItemList and the row list in step with
            // what the adapter reported.
            cart_ItemList = cartList;
            dishItemList = dishList;
            // Pointing menuItemModelDataList3 at the reported list lets category jumps and the
            // search icon use it.
            menuItemModelDataList3 = dishList;
            // Example: a press that brings the cart to 2 items worth 240 shows "Rs. 240" and "2
            // ITEM IN CART".
            addPrices.setText("Rs. " + price);
            addItemTv.setText(quantity_add + "  ITEM IN CART");
            // A total of zero hides the bar, even though it was just made visible.
            if (quantity_add == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            Gson gson = new Gson();
            String jsonValue = gson.toJson(dishItemList);
            editor = shref.edit();
            editor.putString("Key", jsonValue);
            editor.commit();
            // The same price is written under both "price" and "Grand_total_bill".
            // onActivityResult reads "price" and "total_bill_quantity" back.
            PreferenceConnector.writeString(RestaurantMenuItem.this, "price", "" + price);
            PreferenceConnector.writeString(RestaurantMenuItem.this, "Grand_total_bill", "" + price);
            PreferenceConnector.writeString(RestaurantMenuItem.this, "total_bill_quantity", "" + quantity_add);
            addcart(price, quantity_add, cartList, dishList);
        }

        // Called after a minus press with the reduced totals.
        @Override
        public void onMinusClick(int price, int quantity_add, ArrayList<CartItemModelData> cartList, ArrayList<RestaurantDishModelData> dishList) {
            // Only a positive total takes over the reported lists. At zero the bar is hidden and
            // shows "Rs. 0" with no items.
            if (quantity_add > 0) {
                cart_ItemList = cartList;
                dishItemList = dishList;
                menuItemModelDataList3 = dishList;
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + price);
                addItemTv.setText(quantity_add + "  ITEM IN CART");
                addPrices.setText("Rs. " + price);
            } else if (quantity_add == 0) {
                cardFragment.setVisibility(View.GONE);
                PreferenceConnector.writeString(RestaurantMenuItem.this, "Grand_total_bill", "");
                addPrices.setText("Rs. 0");
                addItemTv.setText("0  ITEM IN CART");
            }
            // This second check sets the bar's final visibility for every quantity; a negative
            // value leaves it visible.
            if (quantity_add == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            Log.e("Sam13345", "" + quantity_add);
            // As in onPlusClick, the stored JSON and totals are what onActivityResult restores
            // from.
            Gson gson = new Gson();
            String jsonValue = gson.toJson(dishItemList);
            editor = shref.edit();
            editor.putString("Key", jsonValue);
            editor.commit();
            PreferenceConnector.writeString(RestaurantMenuItem.this, "price", "" + price);
            PreferenceConnector.writeString(RestaurantMenuItem.this, "total_bill_quantity", "" + quantity_add);
            PreferenceConnector.writeString(RestaurantMenuItem.this, "Grand_total_bill", "" + price);
            addcart(price, quantity_add, cartList, dishList);
        }

        // The adapter interface also declares these three callbacks; this screen does nothing with
        // them.
        @Override
        public void onAddressClick(String value) {
        }

        @Override
        public void onMobileClick(String value) {
        }

        @Override
        public void onCancelClick(String Datavalue) {

        }
    };
    /**
     * Listener for the search adapter. Choosing a result only hides searchLayout1; the chosen dish
     * itself is not used here.
     */
    public SearchAdapterListener1 searchAdapterListener1 = new SearchAdapterListener1() {
        @Override
        public void onContactSelected(RestaurantDishModelData store) {

            searchLayout1.setVisibility(View.GONE);
        }

    };

    /**
     * Styles the status bar and replaces the action bar title with an inflated title_bar_view that
     * shows "Food Hub" in Poppins Regular.
     */
    private void setupActionBar() {
        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag darkens the status bar icons so they stay visible on the
            // white bar.
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        // getSupportActionBar is non-null only because onCreate installed the toolbar first.
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // setDisplayOptions with value 0 and mask DISPLAY_SHOW_TITLE turns the title back off
        // after the call above enabled it, so only the custom view shows.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        // The view is inflated without a parent, so its root layout parameters are dropped. These
        // MATCH_PARENT params make it fill the bar instead.
        ActionBar.LayoutParams params = new
                ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.title_bar_view, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_txt);
        mTitleTextView.setText("Food Hub");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        mTitleTextView.setTypeface(typeface);
        actionBar.setCustomView(mCustomView, params);
    }

    /**
     * Adds nothing to the default back handling; the toolbar's up arrow also comes here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * These lifecycle overrides only call through to the superclass.
     */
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
     * Handles an OK result from the search or bill screen. The cart comes back in the
     * "cartItemList" extra. The rows and totals are restored from preferences written by
     * productClickListener or the search icon, and the menu recycler and category list are rebuilt
     * from them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the screen as it was.
        if (resultCode == RESULT_OK && requestCode == ADD_ITEM) {
            bundle = data.getExtras();
            if (bundle != null) {
                // Without extras the previous cart list stays.
                cart_ItemList = bundle.getParcelableArrayList("cartItemList");
            }
            shref = getSharedPreferences("1", MODE_PRIVATE);
            Gson gson = new Gson();
            String jsonGetValue = shref.getString("Key", "");
            Type type = new TypeToken<List<RestaurantDishModelData>>() {
            }.getType();
            // TypeToken supplies the generic List type, so Gson builds RestaurantDishModelData
            // objects rather than maps.
            restaurantDishModelDataList = gson.fromJson(jsonGetValue, type);
            price_add = PreferenceConnector.readString(RestaurantMenuItem.this, "price", "");
            quantity_add = PreferenceConnector.readString(RestaurantMenuItem.this, "total_bill_quantity", "");
            // An empty stored value counts as zero; "240" becomes 240.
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
            menuItemModelDataList3 = new ArrayList<>();
            listDataHeader = new ArrayList<String>();
            // Categories come from every stored row with a non-null food name. Rows filed under
            // "Top Dishes" therefore also produce a category here, unlike the list built after a
            // server reply.
            for (int i = 0; i < restaurantDishModelDataList.size(); i++) {
                fd1 = restaurantDishModelDataList.get(i).getFood_name();
                if (fd1 != null) {
                    listDataHeader.add(fd1);
                }
            }
            // The catch discards any failure in the rebuild. The adapter below is then built from
            // whatever rows were added before it.
            try {
                // remove duplicates from the header list
                Set<String> hs = new HashSet<>();
                // Categories follow this HashSet's order, which may differ from the order shown
                // before the other screen opened.
                hs.addAll(listDataHeader);
                listDataHeader.clear();
                ArrayList<String> list = new ArrayList<>();
                list.addAll(hs);
                listDataHeader = new ArrayList<>();
                for (int k = 0; k < list.size(); k++) {
                    listDataHeader.add(list.get(k));
                }
                // Same header-then-items layout as after a server reply, with no sub category
                // grouping.
                for (int i = 0; i < listDataHeader.size(); i++) {
                    final String valueHeaderName = listDataHeader.get(i);
                    menuItemModelDataList3.add(new RestaurantDishModelData(valueHeaderName, HEADER_TYPE));
                    for (int k = 0; k < restaurantDishModelDataList.size(); k++) {
                        if (valueHeaderName.equals(restaurantDishModelDataList.get(k).getFood_name())) {
                            int count = restaurantDishModelDataList.get(k).getCount();
                            String food_name = restaurantDishModelDataList.get(k).getFood_name();
                            String dish_name = restaurantDishModelDataList.get(k).getDish_name();
                            String dish_id = restaurantDishModelDataList.get(k).getDish_id();
                            int dish_rs = restaurantDishModelDataList.get(k).getDish_rs();
                            int halfPrice = restaurantDishModelDataList.get(k).getHalfprice();
                            int Quarterprice = restaurantDishModelDataList.get(k).getQuarterprice();
                            String customization = restaurantDishModelDataList.get(k).getCustomization();
                            String item_food_type = restaurantDishModelDataList.get(k).getItem_food_type();
                            String FullName = restaurantDishModelDataList.get(k).getFullQtyName();
                            String HalfName = restaurantDishModelDataList.get(k).getHalfQtyName();
                            String QuarterName = restaurantDishModelDataList.get(k).getQuarterQtyName();
                            String images = restaurantDishModelDataList.get(k).getDish_image();
                            String image = restaurantDishModelDataList.get(k).getImages();
                            String variant_name = restaurantDishModelDataList.get(k).getVariant_name();
                            String variant_name2 = restaurantDishModelDataList.get(k).getVariant_name2();
                            String variant_price = restaurantDishModelDataList.get(k).getVariant_price();
                            int fullqutyy = restaurantDishModelDataList.get(k).getFullqnty();
                            int halfqutyy = restaurantDishModelDataList.get(k).getHalfqnty();
                            int qutqutyy = restaurantDishModelDataList.get(k).getQuarterqnty();
                            // Only rows with a non-empty customization are rebuilt; a row whose
                            // customization is null or empty is dropped from the restored menu.
                            // Count and the full, half and quarter quantities are copied over, so
                            // the adapter gets the counts saved with each row.
                            if (customization != null && customization.length() > 0) {
                                RestaurantDishModelData meal_itemModale = new RestaurantDishModelData();
                                meal_itemModale.setDish_id(dish_id);
                                meal_itemModale.setDish_name(dish_name);
                                meal_itemModale.setDish_rs(dish_rs);
                                meal_itemModale.setCount(count);
                                meal_itemModale.setHalfprice(halfPrice);
                                meal_itemModale.setQuarterprice(Quarterprice);
                                meal_itemModale.setCustomization(customization);
                                meal_itemModale.setDish_image(images);
                                meal_itemModale.setImages(image);
                                meal_itemModale.setFood_name(food_name);
                                meal_itemModale.setmType(ITEM_TYPE);
                                meal_itemModale.setItem_food_type(item_food_type);
                                meal_itemModale.setVariant_name(variant_name);
                                meal_itemModale.setVariant_name2(variant_name2);
                                meal_itemModale.setVariant_price(variant_price);
                                meal_itemModale.setFullQtyName(FullName);
                                meal_itemModale.setHalfQtyName(HalfName);
                                meal_itemModale.setQuarterQtyName(QuarterName);
                                meal_itemModale.setFullqnty(fullqutyy);
                                meal_itemModale.setHalfqnty(halfqutyy);
                                meal_itemModale.setQuarterqnty(qutqutyy);
                                menuItemModelDataList3.add(meal_itemModale);

                            }
                        }
                    }

                }
            } catch (Exception e) {

            }

            // The category list and the menu are given the rebuilt lists together, which keeps
            // tapped positions matching names.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(RestaurantMenuItem.this, android.R.layout.simple_list_item_1, listDataHeader);
            itemListViewLv.setAdapter(adapter);
            recycleviewlistview1.setHasFixedSize(true);
            // A fresh adapter gets the returned cart, and the layout manager is replaced, so the
            // menu starts from the top again.
            dishItemAdapter1 = new DishItemAdapter(RestaurantMenuItem.this, menuItemModelDataList3, productClickListener, cart_ItemList);
            linearLayoutManager = new LinearLayoutManager(RestaurantMenuItem.this, LinearLayout.VERTICAL, false);
            recycleviewlistview1.setLayoutManager(linearLayoutManager);
            recycleviewlistview1.setAdapter(dishItemAdapter1);
            dishItemAdapter1.notifyDataSetChanged();
            Log.e("Sam", "" + total_Quantity);
            // A positive stored quantity shows the bar with the stored price, for example "Rs.
            // 240" and "2  ITEM IN CART", and rewires it through addcart. Otherwise the bar hides
            // and the stored quantity is cleared.
            if (total_Quantity > 0) {
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + quantity_add);
                addItemTv.setText(quantity_add + "  ITEM IN CART");
                addPrices.setText("Rs. " + price_add);
                addcart(total_Price, total_Quantity, cart_ItemList, menuItemModelDataList3);
            } else {
                cardFragment.setVisibility(View.GONE);
                PreferenceConnector.writeString(RestaurantMenuItem.this, "total_bill_quantity", "");
            }
        }
    }
}
