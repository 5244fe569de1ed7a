/*
 * Shows one restaurant's menu and keeps a running cart summary for it. setUPUI reads the
 * restaurant details and the cart list from the launching intent, fills the header card and starts
 * MenuItemlist. MenuItemlist posts to "restaurant_menu_chart" and flattens the reply into header
 * rows and dish rows for a RecyclerView. Plus and minus clicks from DishItemAdapter come back
 * through productClickListener, which updates the cart bar and calls addcart to rebuild the
 * adapter with new counts. Tapping the cart bar opens BillItemList with the cart and dish lists. A
 * result carrying ADD_ITEM rebuilds the list from the returned lists and from totals kept in
 * preferences.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Holds the restaurant details taken from the intent, the lists built from each menu response, and
 * scratch values that addcart overwrites on every call.
 */
public class CloudKitchenMenuItem extends AppCompatActivity implements View.OnClickListener{
    private TextView resto_name,resto_address,rest_address,vegTvv;
    private TextView resto_services,rest_services,type_dises;
    private ProgressBarHandler1 mProgressBarHandler;
    /**
     * Only menuItemModelDataList3 starts with a list here. It receives the flattened rows of each
     * fetch. menuItemModelDataList2 stays null until onActivityResult builds its own flattened
     * list.
     */
    private ArrayList<RestaurantDishModelData> menuItemModelDataList2,menuItemModelDataList3 = new ArrayList<>();
    /**
     * Scratch for addcart: itemCode holds the code of the last cart entry it read, and itemCode1
     * holds the dish id of the row being compared with it.
     */
    private String itemCode,itemCode1;
    private TextView licenseTv;
    private ImageView openedStatus, ClosedStatus;
    private LinearLayout restImageLayout;
    private String fd1, r_id,subheaderData,r_name, address,services, cuisines, food_types,
            status,discount, openTM, closeTM, image,servicess,QtyName;
    /**
     * qutyy, Fullqnty, Halfqnty and Quarterqnty hold the last cart entry read in addcart.
     * total_Price and total_Quantity are parsed from preferences in onActivityResult.
     * buttonOnClick counts taps on the cart bar and is written to preferences on each tap.
     */
    private int qutyy,counter, total_Price = 0, total_Quantity = 0,Halfqnty,Fullqnty,Quarterqnty, buttonOnClick = 0;
    private TextView rest_name, rest_timing, resto_timing, rest_quickBite, resto_quickBite,
            resto_discount;
    private ImageView rest_image;
    private RestaurantDishModelData restaurantDishModelData;
    private RestaurantDishModelData meal_itemModale;
    private RecyclerView recycleviewlistview, recycleviewlistview1;
    private ToggleButton mSwitchShowSecure;
    /**
     * Starts as the "cartItemList" extra, which may be absent and so null. onPlusClick,
     * onMinusClick and onActivityResult replace it. It is handed to every new DishItemAdapter and
     * checked for emptiness before checkout.
     */
    private ArrayList<CartItemModelData> cart_ItemList;
    private String price_add,quantity_add,Customization;
    private DishItemAdapter dishItemAdapter;
    private TextView addItemTv, addPrices;
    private GifImageView tImage;
    private LinearLayout restroLayout, discountLayout,licenseLayout;
    /**
     * Raw dish rows parsed from a response, before they are grouped under headers.
     * onActivityResult replaces it with the returned "dishItemList" extra.
     */
    private ArrayList<RestaurantDishModelData> restaurantDishModelDataList = new ArrayList<>();
    /**
     * The list the adapter last passed back through a click callback. addcart edits rows of that
     * passed list in place.
     */
    private ArrayList<RestaurantDishModelData> dishItemList = new ArrayList<>();
    /**
     * addcart resets total_fullqutyy to 0 at the start of each call. The half and quarter totals
     * are read there but are not assigned anywhere in this class.
     */
    private int total_fullqutyy = 0, total_halfqutyy = 0, total_qutqutyy = 0;
    /**
     * Section names for the "Top Dishes" block, de-duplicated before use. onActivityResult reuses
     * it for the food names it collects.
     */
    private ArrayList<String> listDataHeader1;
    /**
     * Category names taken from the food_name of each data1 row, in the order the server sent them
     * after de-duplication.
     */
    List<String> listDataHeader;
    /**
     * Sub-category names from data1 rows. They set the order of dishes inside each category but
     * add no rows of their own.
     */
    private ArrayList<String> listDataSubHeader;
    private ArrayList<String> listDataSubHeader1;
    HashMap<String, List<String>> listDataChild;
    /**
     * Request code that onActivityResult requires, together with RESULT_OK, before it rebuilds the
     * list.
     */
    private static final int ADD_ITEM = 1;
    private Bundle bundle;
    private String itemTYpe="";
    private FrameLayout cardFragment;
    private TextView viewcartTV;
    private CartItemModelData cartItemModelData;
    private ActionBar actionBar;
    /**
     * Row kinds stored on each list entry. Section headers are built with the two-argument
     * constructor and HEADER_TYPE, and dish rows get ITEM_TYPE through setmType.
     */
    public static final int HEADER_TYPE = 0;
    public static final int SUB_TYPE = 1;
    public static final int ITEM_TYPE = 2;

    private RadioGroup radioGroup;
    private Toolbar toolbar;
    /**
     * The toolbar must become the support action bar before setupActionBar runs, because
     * setupActionBar reads getSupportActionBar and configures what that returns. setUPUI also
     * starts the first menu request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_demo);
        mProgressBarHandler = new ProgressBarHandler1(CloudKitchenMenuItem.this);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        System.gc();
        setUPUI();
        setupActionBar();
        // The toolbar's navigation arrow does the same as the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
    }

    /**
     * Reads the intent extras, binds the views and sets their fonts, and clears the stored coupon
     * values. It then starts the first fetch, wires the veg toggle and fills the restaurant card.
     * The fields it sets (r_id, status and the rest) are read later by getParams, the checkout
     * click and onActivityResult.
     */
    public void setUPUI() {
        // This local bundle hides the bundle field, which only onActivityResult assigns.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            r_id = bundle.getString("r_id");
            r_name = bundle.getString("r_name");
            address = bundle.getString("address");
            cuisines = bundle.getString("cuisines");
            status = bundle.getString("status");
            servicess = bundle.getString("services");
            image = bundle.getString("image");
            food_types = bundle.getString("food_type");
            openTM = bundle.getString("openTime");
            closeTM = bundle.getString("closeTime");
            discount = bundle.getString("discount");
            // Stays null when the extra is missing, and is passed on to the adapter as it is.
            cart_ItemList = bundle.getParcelableArrayList("cartItemList");
        }

        // Everything from binding to filling the card sits in one try block. The first exception
        // skips all the steps after it without any message, for example a null discount extra
        // failing at discount.equals.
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
            radioGroup=(RadioGroup)findViewById(R.id.radioGroup);
            tImage = (GifImageView) findViewById(R.id.tImage);
            resto_quickBite = (TextView) findViewById(R.id.resto_quickBite);
            rest_quickBite = (TextView) findViewById(R.id.rest_quickBite);
            mSwitchShowSecure = (ToggleButton) findViewById(R.id.switch_show_protected);
            resto_discount = (TextView) findViewById(R.id.resto_discount);
            discountLayout = (LinearLayout) findViewById(R.id.discountLayout);
            vegTvv = (TextView) findViewById(R.id.vegTvv);
            licenseLayout=(LinearLayout)findViewById(R.id.licenseLayout);
            licenseTv=(TextView)findViewById(R.id.licenseTv);
            //add font
            Typeface type = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            // Light is used for the detail text and Regular for names and titles. addItemTv gets
            // both, and the later call wins, so it ends in Light.
            Typeface type2 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            rest_name.setTypeface(type2);
            type_dises.setTypeface(type2);
            viewcartTV.setTypeface(type2);
            addItemTv.setTypeface(type2);
            addItemTv.setTypeface(type);
            addPrices.setTypeface(type);
            resto_name.setTypeface(type2);
            resto_address.setTypeface(type);
            rest_address.setTypeface(type);
            resto_services.setTypeface(type);
            rest_services.setTypeface(type);
            resto_quickBite.setTypeface(type);
            rest_quickBite.setTypeface(type);
            resto_discount.setTypeface(type);
            vegTvv.setTypeface(type);
            // Both keys are set to the empty string every time this menu is set up.
            PreferenceConnector.writeString(CloudKitchenMenuItem.this,"CouponCode","");
            PreferenceConnector.writeString(CloudKitchenMenuItem.this,"PromoRs","");
            // Without a connection only a dialog appears, and the list stays empty until the veg
            // toggle triggers a fetch.
            if (NetworkAvailablity.chkStatus(CloudKitchenMenuItem.this)) {
                MenuItemlist();
            } else {
                new SweetAlertDialog(CloudKitchenMenuItem.this)
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }

            // The toggle state picks the food_type filter sent by getParams: checked sends "Veg"
            // and unchecked sends the empty string. Both branches empty the current lists and
            // notify the adapter before refetching, so the old rows disappear while the request is
            // in flight.
            mSwitchShowSecure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSwitchShowSecure.isChecked()) {
                        itemTYpe = "Veg";
                        if (NetworkAvailablity.chkStatus(CloudKitchenMenuItem.this)) {
                            // This empties the list that the latest response handed to the
                            // adapter. After addcart has swapped in an adapter built on
                            // dishItemList, the clear no longer reaches the rows on screen.
                            menuItemModelDataList3.clear();
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter != null) {
                                dishItemAdapter.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            new SweetAlertDialog(CloudKitchenMenuItem.this)
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    } else {
                        itemTYpe = "";
                        if (NetworkAvailablity.chkStatus(CloudKitchenMenuItem.this)) {
                            menuItemModelDataList3.clear();
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter != null) {
                                dishItemAdapter.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            new SweetAlertDialog(CloudKitchenMenuItem.this)
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    }
                }
            });
            //set data into UI
            restroLayout.setVisibility(View.VISIBLE);
            restImageLayout.setVisibility(View.VISIBLE);
            // The card shows the raw extras. A null extra simply leaves its TextView blank.
            rest_name.setText(r_name);
            rest_address.setText(address);
            rest_quickBite.setText(cuisines);
            rest_services.setText(servicess);
            resto_discount.setText(discount);
            // An empty discount hides the discount strip. Any other text, such as "10% off", shows
            // it.
            if (discount.equals("")) {
                discountLayout.setVisibility(View.GONE);
            } else {
                discountLayout.setVisibility(View.VISIBLE);
            }
            // fit() makes Picasso wait until rest_image has been measured, then scale the download
            // to that size.
            Picasso.with(CloudKitchenMenuItem.this).load(image).fit().centerCrop().into(rest_image);
            // Only the exact text "off" shows the closed icon. Any other value, including
            // null-safe strings like "on", shows the open one. The same field later blocks
            // checkout.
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

    /**
     * The activity implements View.OnClickListener, but no view id has a case here, so a click
     * routed to this method does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Queues one POST and returns at once. The list is built later in onResponse. A success builds
     * a "Top Dishes" header followed by every data row. Each category from data1 then gets a
     * header followed by its dishes, ordered by sub-category. The result becomes a new
     * DishItemAdapter on recycleviewlistview1.
     */
    public void MenuItemlist() {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "restaurant_menu_chart",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The response bytes are decoded with the platform's default charset.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            // This local status holds the reply's "message" field and hides the
                            // status field. The restaurant's open or closed value from the intent
                            // is left as it was.
                            String status = result.optString("message");
                            String error = result.optString("error");
                            String image_url = result.optString("url");
                            String fssai_no = result.optString("fssai_no");

                            // Each response starts from fresh lists, so rows from an earlier
                            // fetch, such as before the veg toggle changed, are dropped rather
                            // than appended.
                            restaurantDishModelDataList = new ArrayList<>();
                            menuItemModelDataList3 = new ArrayList<>();
                            listDataHeader = new ArrayList<>();
                            listDataHeader1 = new ArrayList<>();
                            listDataSubHeader = new ArrayList<>();
                            listDataChild = new HashMap<String, List<String>>();
                            // Only a message of exactly "success" builds the list. Any other
                            // message hides the loader and shows a short "No item" toast.
                            if (status.equals("success")) {
                                type_dises.setVisibility(View.GONE);
                                tImage.setVisibility(View.GONE);
                                licenseLayout.setVisibility(View.VISIBLE);
                                licenseTv.setText("License No. "+fssai_no);
                                // optJSONArray returns null for a missing key. data.length() then
                                // throws, the catch below prints the trace, and no adapter is
                                // built for this response.
                                JSONArray data = result.optJSONArray("data");
                                JSONArray data1 = result.optJSONArray("data1");
                                if (data.length() != 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject dishJson = data.optJSONObject(i);

                                        String item_code = dishJson.getString("item_code");
                                        String item_name = dishJson.getString("item_name");
                                        String food_price = dishJson.getString("food_price");
                                        String image = dishJson.getString("image");
                                        String customization = dishJson.getString("customization");
                                        String quantity = dishJson.getString("quantity");
                                        String food_type = dishJson.getString("food_type");

                                        String dishImageUrl = image_url + image;
                                        // The price is a comma list whose spaces around commas are
                                        // dropped. For example "250, 140, 80" gives full 250, half
                                        // 140 and quarter 80. Fewer than three parts, or a part
                                        // that is not an integer, throws and ends parsing of the
                                        // whole response.
                                        String[] separated = food_price.split("\\s*,\\s*");
                                        final String variant1 = separated[0];
                                        final String variant2 = separated[1];
                                        final String variant3 = separated[2];
                                        // Only the first quantity name is kept, as the full-size
                                        // label. The half and quarter labels are the fixed texts
                                        // set below.
                                        String[] separated1 = quantity.split("\\s*,\\s*");
                                        final String qtyName = separated1[0];
                                        RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();
                                        restaurantDishModelData.setDish_id(item_code);
                                        restaurantDishModelData.setDish_name(item_name);
                                        restaurantDishModelData.setDish_rs(Integer.parseInt(variant1));
                                        restaurantDishModelData.setHalfprice(Integer.parseInt(variant2));
                                        restaurantDishModelData.setQuarterprice(Integer.parseInt(variant3));
                                        restaurantDishModelData.setCustomization(customization);
                                        restaurantDishModelData.setDish_image(dishImageUrl);
                                        restaurantDishModelData.setImages(image);
                                        // Every data row is tagged "Top Dishes" as both its
                                        // topDish and its food_name, with an empty sub_category.
                                        // The grouping loop below therefore places all of them
                                        // under a single header.
                                        restaurantDishModelData.setTopDish("Top Dishes");
                                        restaurantDishModelData.setFood_name("Top Dishes");
                                        restaurantDishModelData.setItem_food_type(food_type);
                                        restaurantDishModelData.setFullQtyName(qtyName);
                                        restaurantDishModelData.setHalfQtyName("Half");
                                        restaurantDishModelData.setQuarterQtyName("Quarter");
                                        restaurantDishModelData.setSub_category("");
                                        // Added once per row. The duplicates are removed by the
                                        // HashSet pass below, so the header appears once, or not
                                        // at all when data is empty.
                                        listDataHeader1.add("Top Dishes");
                                        restaurantDishModelDataList.add(restaurantDishModelData);
                                    }
                                }

                                // With every entry equal to "Top Dishes", the set holds at most
                                // one name, so HashSet's unordered iteration makes no difference
                                // here.
                                Set<String> hashSet = new HashSet<String>();
                                hashSet.addAll(listDataHeader1);
                                listDataHeader1.clear();
                                ArrayList<String> hashSet1 = new ArrayList<>();
                                hashSet1.addAll(hashSet);
                                listDataHeader1 = new ArrayList<String>();
                                for (int z = 0; z < hashSet1.size(); z++) {
                                    listDataHeader1.add(z, hashSet1.get(z));
                                }
                                // Each name gets one header row, followed by a copy of every
                                // parsed row with that food_name. Only the Top Dishes rows exist
                                // at this point, so this pass copies just those.
                                for (int m = 0; m < listDataHeader1.size(); m++) {
                                    final String foodname = listDataHeader1.get(m);
                                    RestaurantDishModelData menuItemModelData = new RestaurantDishModelData(foodname, HEADER_TYPE);
                                    menuItemModelDataList3.add(menuItemModelData);
                                    for (int n = 0; n < restaurantDishModelDataList.size(); n++) {
                                        if (foodname.equals(restaurantDishModelDataList.get(n).getFood_name())) {
                                            String food_name = restaurantDishModelDataList.get(n).getFood_name();
                                            String datatDish_name = restaurantDishModelDataList.get(n).getDish_name();
                                            String datatDish_id = restaurantDishModelDataList.get(n).getDish_id();
                                            int datatDish_rs = restaurantDishModelDataList.get(n).getDish_rs();
                                            int datatHalfPrice = restaurantDishModelDataList.get(n).getHalfprice();
                                            int datatQuarterPrice = restaurantDishModelDataList.get(n).getQuarterprice();
                                            String datatCustomization = restaurantDishModelDataList.get(n).getCustomization();
                                            String datatDish_image = restaurantDishModelDataList.get(n).getDish_image();
                                            String datatImages = restaurantDishModelDataList.get(n).getImages();
                                            String dataFullQtyName = restaurantDishModelDataList.get(n).getFullQtyName();
                                            String dataHalfQtyName = restaurantDishModelDataList.get(n).getHalfQtyName();
                                            String dataQuarterQtyName = restaurantDishModelDataList.get(n).getQuarterQtyName();
                                            String item_food_type = restaurantDishModelDataList.get(n).getItem_food_type();
                                            String sub_category = restaurantDishModelDataList.get(n).getSub_category();
                                            RestaurantDishModelData menuItemModelData1 = new RestaurantDishModelData();
                                            menuItemModelData1.setDish_id(datatDish_id);
                                            menuItemModelData1.setDish_name(datatDish_name);
                                            menuItemModelData1.setDish_rs(datatDish_rs);
                                            menuItemModelData1.setHalfprice(datatHalfPrice);
                                            menuItemModelData1.setQuarterprice(datatQuarterPrice);
                                            menuItemModelData1.setCustomization(datatCustomization);
                                            menuItemModelData1.setDish_image(datatDish_image);
                                            menuItemModelData1.setImages(datatImages);
                                            menuItemModelData1.setFood_name(food_name);
                                            menuItemModelData1.setmType(ITEM_TYPE);
                                            // Only this copy sets count explicitly, to 0. The
                                            // category copies below leave count at whatever the
                                            // model starts with.
                                            menuItemModelData1.setCount(0);
                                            menuItemModelData1.setFullQtyName(dataFullQtyName);
                                            menuItemModelData1.setHalfQtyName(dataHalfQtyName);
                                            menuItemModelData1.setQuarterQtyName(dataQuarterQtyName);
                                            menuItemModelData1.setItem_food_type(item_food_type);
                                            menuItemModelData1.setSub_category(sub_category);
                                            menuItemModelDataList3.add(menuItemModelData1);
                                        }
                                    }
                                }
                                // data1 is read only after the Top Dishes block is built. A
                                // missing data1 throws here, and the rows built so far never reach
                                // an adapter.
                                if (data1.length() != 0) {
                                    for (int i = 0; i < data1.length(); i++) {
                                        JSONObject dishJson = data1.optJSONObject(i);
                                        String itemName = dishJson.getString("item_name");
                                        String foodPrice = dishJson.getString("food_price");
                                        String foodName = dishJson.getString("food_name");
                                        String subCategory = dishJson.getString("sub_category");
                                        String itemCode = dishJson.getString("item_code");
                                        String foodType = dishJson.getString("food_type");
                                        String image = dishJson.getString("image");
                                        String customization = dishJson.getString("customization");
                                        String quantity = dishJson.getString("quantity");

                                        // The file name from each row is appended to the shared
                                        // "url" prefix from the reply.
                                        String dishImageUrl = image_url + image;
                                        String[] separated = foodPrice.split("\\s*,\\s*");
                                        final String variant1 = separated[0];
                                        final String variant2 = separated[1];
                                        final String variant3 = separated[2];
                                        String[] separated1 = quantity.split("\\s*,\\s*");
                                        final String qtyName = separated1[0];

                                        RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();
                                        restaurantDishModelData.setDish_id(itemCode);
                                        restaurantDishModelData.setDish_name(itemName);
                                        restaurantDishModelData.setDish_rs(Integer.parseInt(variant1));
                                        restaurantDishModelData.setHalfprice(Integer.parseInt(variant2));
                                        restaurantDishModelData.setQuarterprice(Integer.parseInt(variant3));
                                        restaurantDishModelData.setCustomization(customization);
                                        restaurantDishModelData.setDish_image(dishImageUrl);
                                        restaurantDishModelData.setImages(image);
                                        // food_name picks the category header and sub_category the
                                        // grouping inside it. These rows go into the same
                                        // restaurantDishModelDataList as the Top Dishes rows.
                                        restaurantDishModelData.setFood_name(foodName);
                                        restaurantDishModelData.setSub_category(subCategory);
                                        restaurantDishModelData.setItem_food_type(foodType);
                                        restaurantDishModelData.setFullQtyName(qtyName);
                                        restaurantDishModelData.setHalfQtyName("Half");
                                        restaurantDishModelData.setQuarterQtyName("Quarter");
                                        restaurantDishModelDataList.add(restaurantDishModelData);
                                        // One entry per row. The LinkedHashSet passes below remove
                                        // the repeats.
                                        listDataHeader.add(foodName);
                                        listDataSubHeader.add(subCategory);
                                    }
                                }
                                // LinkedHashSet keeps first-seen order, so headers and
                                // sub-categories appear on screen in the order the server sent.
                                Set<String> headerSet = new LinkedHashSet<String>();
                                headerSet.addAll(listDataHeader);
                                listDataHeader.clear();
                                ArrayList<String> headerList = new ArrayList<>();
                                headerList.addAll(headerSet);
                                listDataHeader = new ArrayList<String>();
                                for (int z = 0; z < headerList.size(); z++) {
                                    listDataHeader.add(z, headerList.get(z));
                                }
                                Set<String> hashs = new LinkedHashSet<String>();
                                hashs.addAll(listDataSubHeader);
                                listDataSubHeader.clear();
                                ArrayList<String> hashSet2 = new ArrayList<>();
                                hashSet2.addAll(hashs);
                                listDataSubHeader = new ArrayList<String>();
                                for (int z = 0; z < hashSet2.size(); z++) {
                                    listDataSubHeader.add(z, hashSet2.get(z));
                                }
                                // For each category, then each sub-category, dishes whose
                                // food_name and sub_category both match are added in response
                                // order. Example: rows (Starters, Veg), (Mains, Veg) and
                                // (Starters, Egg) give the Starters header, Starters Veg dish,
                                // Starters Egg dish, then the Mains header and the Mains Veg dish.
                                // A dish listed both in data and data1 shows up twice, once under
                                // each header.
                                for (int i = 0; i < listDataHeader.size(); i++) {
                                    final String foodname = listDataHeader.get(i);
                                    RestaurantDishModelData menuItemModelData = new RestaurantDishModelData(foodname, HEADER_TYPE);
                                    menuItemModelDataList3.add(menuItemModelData);
                                    for (int k = 0; k < listDataSubHeader.size(); k++) {
                                        final String subHeaderName = listDataSubHeader.get(k);
                                        for (int j = 0; j < restaurantDishModelDataList.size(); j++) {
                                            if (foodname.equals(restaurantDishModelDataList.get(j).getFood_name())) {
                                                if (subHeaderName.equals(restaurantDishModelDataList.get(j).getSub_category())) {
                                                    // Rows whose dish id is the empty string or the
                                                    // text "null" are left out.
                                                    if (!restaurantDishModelDataList.get(j).getDish_id().equals("") && !restaurantDishModelDataList.get(j).getDish_id().equals("null")) {
                                                        String food_name = restaurantDishModelDataList.get(j).getFood_name();
                                                        String datatDish_name = restaurantDishModelDataList.get(j).getDish_name();
                                                        String datatDish_id = restaurantDishModelDataList.get(j).getDish_id();
                                                        int datatDish_rs = restaurantDishModelDataList.get(j).getDish_rs();
                                                        int datatHalfPrice = restaurantDishModelDataList.get(j).getHalfprice();
                                                        int datatQuarterPrice = restaurantDishModelDataList.get(j).getQuarterprice();
                                                        String datatCustomization = restaurantDishModelDataList.get(j).getCustomization();
                                                        String dataFullQtyName = restaurantDishModelDataList.get(j).getFullQtyName();
                                                        String item_food_type = restaurantDishModelDataList.get(j).getItem_food_type();
                                                        String dataHalfQtyName = restaurantDishModelDataList.get(j).getHalfQtyName();
                                                        String dataQuarterQtyName = restaurantDishModelDataList.get(j).getQuarterQtyName();
                                                        String datatDish_image = restaurantDishModelDataList.get(j).getDish_image();
                                                        String datatImages = restaurantDishModelDataList.get(j).getImages();
                                                        String sub_category = restaurantDishModelDataList.get(j).getSub_category();
                                                        RestaurantDishModelData menuItemModelData1 = new RestaurantDishModelData();
                                                        menuItemModelData1.setDish_id(datatDish_id);
                                                        menuItemModelData1.setDish_name(datatDish_name);
                                                        menuItemModelData1.setDish_rs(datatDish_rs);
                                                        menuItemModelData1.setHalfprice(datatHalfPrice);
                                                        menuItemModelData1.setQuarterprice(datatQuarterPrice);
                                                        menuItemModelData1.setCustomization(datatCustomization);
                                                        menuItemModelData1.setDish_image(datatDish_image);
                                                        menuItemModelData1.setImages(datatImages);
                                                        menuItemModelData1.setFood_name(food_name);
                                                        menuItemModelData1.setmType(ITEM_TYPE);
                                                        menuItemModelData1.setItem_food_type(item_food_type);
                                                        menuItemModelData1.setFullQtyName(dataFullQtyName);
                                                        menuItemModelData1.setHalfQtyName(dataHalfQtyName);
                                                        menuItemModelData1.setQuarterQtyName(dataQuarterQtyName);
                                                        menuItemModelData1.setSub_category(sub_category);
                                                        menuItemModelDataList3.add(menuItemModelData1);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The adapter is built on menuItemModelDataList3 with the same
                                // click listener and cart list. A new layout manager is set for
                                // each response, so the list opens at the top.
                                recycleviewlistview1.setHasFixedSize(true);
                                dishItemAdapter = new DishItemAdapter(CloudKitchenMenuItem.this, menuItemModelDataList3, productClickListener, cart_ItemList);
                                LinearLayoutManager mgr = new LinearLayoutManager(CloudKitchenMenuItem.this, LinearLayoutManager.VERTICAL, false);
                                recycleviewlistview1.setLayoutManager(mgr);
                                recycleviewlistview1.setItemAnimator(new DefaultItemAnimator());
                                recycleviewlistview1.setAdapter(dishItemAdapter);
                                dishItemAdapter.notifyDataSetChanged();
                            } else {
                                type_dises.setVisibility(View.GONE);
                                tImage.setVisibility(View.GONE);
                                Toast.makeText(CloudKitchenMenuItem.this, "No item", Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network errors hide the loader and show a short message. The list already on
            // screen stays.
            @Override
            public void onErrorResponse(VolleyError error) {
                type_dises.setVisibility(View.GONE);
                tImage.setVisibility(View.GONE);
                Toast.makeText(CloudKitchenMenuItem.this, "Unable to load menu", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("res_id",""+r_id);
                params.put("food_type",itemTYpe);
                params.put("delivery_category","");
                return params;
            }
        };
        // The request goes onto the shared queue of VolleySingleton. Views and lists change only
        // when the listener runs.
        VolleySingleton.getInstance(CloudKitchenMenuItem.this).addToRequestQueue(multipartRequest);
    }

    //handles the add and remove clicks on dish items
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {
        // DishItemAdapter calls back here. The parameter named position carries the cart's money
        // total, shown after "Rs. " and stored as "price", and value carries the number of items.
        // For example, 250 and 2 show "Rs. 250" and "2  ITEM IN CART".
        @Override
        public void onPlusClick(int position, int value, ArrayList<CartItemModelData> arrayList, ArrayList<RestaurantDishModelData> dishItemList) {
            cardFragment.setVisibility(View.VISIBLE);
            cart_ItemList = arrayList;
            // Keeps the adapter's list, and the cart list above, so that later steps and the
            // checkout see the state from the latest click.
            CloudKitchenMenuItem.this.dishItemList = dishItemList;
            addPrices.setText("Rs. " + position);
            addItemTv.setText(value + "  ITEM IN CART");
            if (value == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            // Called even when value is 0, so the rebuilt list and the stored price and quantity
            // follow the click.
            addcart(position, value, arrayList, dishItemList);
        }

        // At value 0 the labels are reset to "Rs. 0" and "0  ITEM IN CART" and the bar is hidden.
        // A negative value changes no text and leaves the bar visible.
        @Override
        public void onMinusClick(int position, int value, ArrayList<CartItemModelData> arrayList, ArrayList<RestaurantDishModelData> dishItemList) {
            if (value > 0) {
                // cart_ItemList is updated only for a positive value. At 0 the field keeps its
                // earlier list, although addcart still receives the new one.
                cart_ItemList = arrayList;
                CloudKitchenMenuItem.this.dishItemList = dishItemList;
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + position);
                addItemTv.setText(value + "  ITEM IN CART");
                addPrices.setText("Rs. " + position);
            } else if (value == 0) {
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. 0");
                addItemTv.setText("0" + "  ITEM IN CART");
            }
            if (value == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            // Runs for every value, so the stored quantity also drops to 0 when the last item is
            // removed.
            addcart(position, value, arrayList, dishItemList);
        }

        // These callbacks are part of InterfaceCategoryItemAdapter and do nothing on this screen.
        @Override
        public void onAddressClick(String houseNo) {
        }

        @Override
        public void onCancelClick(String mobile) {
        }

        @Override
        public void onMobileClick(String mobile) {
        }

    };

    /**
     * The first loop visits every cart entry, but each pass overwrites the same fields, so only
     * the last entry's code, size name, quantity and customization reach the second loop. An empty
     * cart leaves those fields from the previous call. The second loop swaps each dish row with
     * that code for a copy with updated counts. Then the adapter is rebuilt, the scroll position
     * is restored, the totals are saved and the cart bar's click action is set again.
     */
    private void addcart(final int position, final int value, final ArrayList<CartItemModelData> arrayList, final ArrayList<RestaurantDishModelData> dishItemList) {
        total_fullqutyy = 0;
        for (int t = 0; t < arrayList.size(); t++) {
            cartItemModelData = arrayList.get(t);
            itemCode = cartItemModelData.getItem_code();
            qutyy = cartItemModelData.getQuantity();
            Fullqnty = cartItemModelData.getFullqnty();
            Halfqnty = cartItemModelData.getHalfqnty();
            Quarterqnty = cartItemModelData.getQuarterqnty();
            Customization=cartItemModelData.getCustomization();
            qutyy=qutyy;
            Halfqnty=Halfqnty;
            Quarterqnty=Quarterqnty;
            Quarterqnty=cartItemModelData.getQuarterqnty();
            QtyName=cartItemModelData.getFullQtyName();
        }
        // Rows whose id is null or empty are skipped. Only rows whose id equals the last cart
        // entry's code can change.
        for (int t2 = 0; t2 < dishItemList.size(); t2++) {
            meal_itemModale = new RestaurantDishModelData();
            meal_itemModale = dishItemList.get(t2);
            itemCode1 = meal_itemModale.getDish_id();
            counter = meal_itemModale.getCount();
            if (itemCode1 != null && itemCode1.length() > 0) {
                if (itemCode1.equals(itemCode)) {
                    // Only a cart entry whose customization is exactly "no" updates the row. Any
                    // other value leaves the row as the adapter passed it.
                    if (Customization.equals("no")){
                        // A fresh copy replaces the row instead of editing it. The copy does not
                        // carry sub_category over.
                        restaurantDishModelData = new RestaurantDishModelData();
                        restaurantDishModelData.setDish_id(meal_itemModale.getDish_id());
                        restaurantDishModelData.setDish_name(meal_itemModale.getDish_name());
                        restaurantDishModelData.setDish_rs(meal_itemModale.getDish_rs());
                        restaurantDishModelData.setmType(ITEM_TYPE);
                        restaurantDishModelData.setHalfprice(meal_itemModale.getHalfprice());
                        restaurantDishModelData.setQuarterprice(meal_itemModale.getQuarterprice());
                        restaurantDishModelData.setCustomization(meal_itemModale.getCustomization());
                        restaurantDishModelData.setDish_image(meal_itemModale.getDish_image());
                        restaurantDishModelData.setImages(meal_itemModale.getImages());
                        restaurantDishModelData.setFood_name(meal_itemModale.getFood_name());
                        restaurantDishModelData.setItem_food_type(meal_itemModale.getItem_food_type());
                        restaurantDishModelData.setFullQtyName(meal_itemModale.getFullQtyName());
                        restaurantDishModelData.setHalfQtyName(meal_itemModale.getHalfQtyName());
                        restaurantDishModelData.setQuarterQtyName(meal_itemModale.getQuarterQtyName());
                        // Worked example with total_halfqutyy and total_qutqutyy at 0: a Full pick
                        // with qutyy 2 sets total_fullqutyy to 2 and count to 2. total_fullqutyy
                        // is reset at the start of each call, so a following Half pick with qutyy
                        // 1 then gives count 0 + 1 + 0 = 1. A Quarter pick, or any other name
                        // (e.g. "Plate"), likewise shows qutyy.
                        if (QtyName.equalsIgnoreCase("Full")){
                            total_fullqutyy = qutyy;
                            int cartQuantity = total_fullqutyy + total_halfqutyy + total_qutqutyy;
                            restaurantDishModelData.setCount(cartQuantity);
                            restaurantDishModelData.setFullqnty(qutyy);
                        } else if (QtyName.equalsIgnoreCase("Half")) {
                            int cartQuantity = total_fullqutyy + qutyy + total_qutqutyy;
                            restaurantDishModelData.setCount(cartQuantity);
                            restaurantDishModelData.setHalfqnty(qutyy);
                        }else if (QtyName.equalsIgnoreCase("Quarter")) {
                            int cartQuantity = total_fullqutyy + total_halfqutyy + qutyy;
                            restaurantDishModelData.setCount(cartQuantity);
                            restaurantDishModelData.setQuarterqnty(qutyy);
                        } else {
                            restaurantDishModelData.setCount(qutyy);
                        }
                        // Removing and re-adding at the same index keeps every row in its place,
                        // so the headers stay above their dishes.
                        dishItemList.remove(t2);
                        dishItemList.add(t2, restaurantDishModelData);
                        // These notifications reach the adapter attached right now, which is
                        // replaced a few lines below.
                        dishItemAdapter.notifyItemChanged(t2, restaurantDishModelData);
                        dishItemAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        recycleviewlistview1.setHasFixedSize(true);
        // The scroll state is taken from the old layout manager before a new one is set. It is
        // restored into the new one once the adapter is attached, so the list stays where the user
        // was.
        Parcelable listState = recycleviewlistview1.getLayoutManager().onSaveInstanceState();
        dishItemAdapter = new DishItemAdapter(CloudKitchenMenuItem.this, dishItemList, productClickListener, cart_ItemList);
        LinearLayoutManager mgr = new LinearLayoutManager(CloudKitchenMenuItem.this, LinearLayoutManager.VERTICAL, false);
        recycleviewlistview1.setLayoutManager(mgr);
        recycleviewlistview1.setItemAnimator(new DefaultItemAnimator());
        recycleviewlistview1.setAdapter(dishItemAdapter);
        dishItemAdapter.notifyDataSetChanged();
        mgr.onRestoreInstanceState(listState);
        // Saved as text, for example "250" and "2", under the keys "price" and "Quantity".
        PreferenceConnector.writeString(CloudKitchenMenuItem.this, "price", String.valueOf(position));
        PreferenceConnector.writeString(CloudKitchenMenuItem.this, "Quantity", String.valueOf(value));
        // A new listener replaces the old one on every call. It captures this call's arrayList and
        // dishItemList, so checkout sends the lists from the most recent click.
        cardFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonOnClick += 1;
                PreferenceConnector.writeInteger(getApplicationContext(), "BUUTON_ON_CLICK", buttonOnClick);
                // A status of "off" from the intent shows a dialog and goes no further. Any other
                // value moves on to the cart check.
                if (status.equals("off")) {
                    new AlertDialog.Builder(CloudKitchenMenuItem.this)
                            .setTitle("Sorry !")
                            .setMessage("Merchant is not open to take orders")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                } else {
                    // The emptiness check reads the cart_ItemList field, while the intent carries
                    // the captured arrayList. The two can differ after a minus click that reached
                    // 0.
                    if (cart_ItemList.size() > 0) {
                        if (NetworkAvailablity.chkStatus(CloudKitchenMenuItem.this)) {
                            // BillItemList gets both lists and the restaurant details. Discount
                            // and cuisines are not passed on.
                            Intent cart = new Intent(CloudKitchenMenuItem.this, BillItemList.class);
                            cart.putParcelableArrayListExtra("cartItemList", arrayList);
                            cart.putParcelableArrayListExtra("dishItemList", dishItemList);
                            cart.putExtra("BOOLEAN_VALUE", true);
                            cart.putExtra("r_id", r_id);
                            cart.putExtra("r_id", r_id);
                            cart.putExtra("r_name", r_name);
                            cart.putExtra("address", address);
                            cart.putExtra("status", status);
                            cart.putExtra("services", servicess);
                            cart.putExtra("food_type", food_types);
                            cart.putExtra("image", image);
                            cart.putExtra("openTime", openTM);
                            cart.putExtra("closeTime", closeTM);
                            startActivity(cart);
                        } else {
                            new SweetAlertDialog(CloudKitchenMenuItem.this)
                                    .setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    } else {
                        new SweetAlertDialog(CloudKitchenMenuItem.this)
                                .setTitleText("Alert!")
                                .setContentText("Please select items")
                                .show();
                    }

                }
            }
        });
    }


    /**
     * Gives the window a white status bar, then fits the action bar with a back arrow and a custom
     * title view that uses the app's font.
     */
    private void setupActionBar() {
        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // getSupportActionBar depends on setSupportActionBar having run in onCreate before this
        // method.
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // A value of 0 with the DISPLAY_SHOW_TITLE mask clears the title flag set a few calls
        // earlier, so only the custom view's text shows.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent, so the size comes only from the MATCH_PARENT params
        // given to setCustomView.
        View v = inflator.inflate(R.layout.title_bar_view, null);
        TextView title = (TextView) v.findViewById(R.id.title_txt);
        title.setText("Restro Kings");
        Typeface type = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        title.setTypeface(type);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(v, params);
    }

    /**
     * This and the three lifecycle overrides below only hand off to the superclass.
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

    /**
     * Runs only for RESULT_OK with ADD_ITEM. It takes the returned lists and reads the totals
     * saved under "Grand_total_bill" and "total_bill_quantity". It rebuilds a flat list of headers
     * and customizable dishes with summed counts and updates the cart bar. A null data intent, or
     * an empty or missing total, throws outside the try block.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ADD_ITEM) {
            bundle = data.getExtras();
            if (bundle != null) {
                restaurantDishModelDataList = bundle.getParcelableArrayList("dishItemList");
                cart_ItemList = bundle.getParcelableArrayList("cartItemList");
            }
            price_add = PreferenceConnector.readString(CloudKitchenMenuItem.this, "Grand_total_bill", "");
            quantity_add = PreferenceConnector.readString(CloudKitchenMenuItem.this, "total_bill_quantity", "");
            // A missing key yields the default "", which Integer.parseInt rejects with
            // NumberFormatException.
            total_Price = Integer.parseInt(price_add);
            total_Quantity = Integer.parseInt(quantity_add);
            menuItemModelDataList2 = new ArrayList<>();
            RestaurantDishModelData menuItemModelData, menuItemModelData1;
            listDataHeader1 = new ArrayList<>();
            // Food names are gathered from the returned rows, skipping nulls, and become the
            // section headers.
            for (int z = 0; z < restaurantDishModelDataList.size(); z++) {
                fd1 = restaurantDishModelDataList.get(z).getFood_name();
                if (fd1 != null) {
                    listDataHeader1.add(fd1);
                }
            }
            try {
                // Unlike the fetch path, this uses a HashSet, so the order of the sections follows
                // the set's iteration and not the order of the rows.
                Set<String> hashSet = new HashSet<String>();
                hashSet.addAll(listDataHeader1);
                listDataHeader1.clear();
                ArrayList<String> hashSet1 = new ArrayList<>();
                hashSet1.addAll(hashSet);
                listDataHeader1 = new ArrayList<String>();
                for (int z = 0; z < hashSet1.size(); z++) {
                    listDataHeader1.add(z, hashSet1.get(z));
                }
                // Each header is followed by the rows with that food_name, copied with their
                // per-size quantities kept.
                for (int m = 0; m < listDataHeader1.size(); m++) {
                    final String foodname = listDataHeader1.get(m);
                    menuItemModelData = new RestaurantDishModelData(foodname, HEADER_TYPE);
                    menuItemModelDataList2.add(menuItemModelData);
                    for (int n = 0; n < restaurantDishModelDataList.size(); n++) {
                        if (foodname.equals(restaurantDishModelDataList.get(n).getFood_name())) {
                            int dishCount = restaurantDishModelDataList.get(n).getCount();
                            String food_name = restaurantDishModelDataList.get(n).getFood_name();
                            String datatDish_name = restaurantDishModelDataList.get(n).getDish_name();
                            String datatDish_id = restaurantDishModelDataList.get(n).getDish_id();
                            int datatDish_rs = restaurantDishModelDataList.get(n).getDish_rs();
                            int datatHalfPrice = restaurantDishModelDataList.get(n).getHalfprice();
                            int datatQuarterPrice = restaurantDishModelDataList.get(n).getQuarterprice();
                            String datatCustomization = restaurantDishModelDataList.get(n).getCustomization();
                            String item_food_type = restaurantDishModelDataList.get(n).getItem_food_type();
                            String dataFullQtyName = restaurantDishModelDataList.get(n).getFullQtyName();
                            String dataHalfQtyName = restaurantDishModelDataList.get(n).getHalfQtyName();
                            String dataQuarterQtyName = restaurantDishModelDataList.get(n).getQuarterQtyName();
                            String datatDish_image = restaurantDishModelDataList.get(n).getDish_image();
                            String datatImages = restaurantDishModelDataList.get(n).getImages();
                            int fullqnty = restaurantDishModelDataList.get(n).getFullqnty();
                            int halfqnty = restaurantDishModelDataList.get(n).getHalfqnty();
                            int quarterqnty = restaurantDishModelDataList.get(n).getQuarterqnty();
                            // The row's count is the sum of all sizes. For example, 2 full, 1 half
                            // and 0 quarter give 3.
                            int uniteItems = fullqnty + halfqnty + quarterqnty;
                            // Rows with a null or empty customization are left out of this rebuilt
                            // list altogether.
                            if (datatCustomization != null && datatCustomization.length() > 0) {
                                menuItemModelData1 = new RestaurantDishModelData();
                                menuItemModelData1.setDish_id(datatDish_id);
                                menuItemModelData1.setDish_name(datatDish_name);
                                menuItemModelData1.setDish_rs(datatDish_rs);
                                menuItemModelData1.setCount(uniteItems);
                                menuItemModelData1.setHalfprice(datatHalfPrice);
                                menuItemModelData1.setQuarterprice(datatQuarterPrice);
                                menuItemModelData1.setCustomization(datatCustomization);
                                menuItemModelData1.setDish_image(datatDish_image);
                                menuItemModelData1.setImages(datatImages);
                                menuItemModelData1.setFood_name(food_name);
                                menuItemModelData1.setmType(ITEM_TYPE);
                                menuItemModelData1.setItem_food_type(item_food_type);
                                menuItemModelData1.setFullQtyName(dataFullQtyName);
                                menuItemModelData1.setHalfQtyName(dataHalfQtyName);
                                menuItemModelData1.setQuarterQtyName(dataQuarterQtyName);
                                menuItemModelData1.setFullqnty(fullqnty);
                                menuItemModelData1.setHalfqnty(halfqnty);
                                menuItemModelData1.setQuarterqnty(quarterqnty);
                                menuItemModelDataList2.add(menuItemModelData1);
                            }

                        }
                    }
                }
            } catch (Exception e) {
            }

            // The rebuilt list gets a new adapter and a new layout manager, so it opens at the
            // top.
            recycleviewlistview1.setHasFixedSize(true);
            dishItemAdapter = new DishItemAdapter(CloudKitchenMenuItem.this, menuItemModelDataList2, productClickListener, cart_ItemList);
            LinearLayoutManager mgr = new LinearLayoutManager(CloudKitchenMenuItem.this, LinearLayoutManager.VERTICAL, false);
            recycleviewlistview1.setLayoutManager(mgr);
            recycleviewlistview1.setAdapter(dishItemAdapter);
            recycleviewlistview.setHasFixedSize(true);
            dishItemAdapter.notifyDataSetChanged();
            // A positive total shows the bar with the stored values. For example, "480" and "3"
            // give "3  ITEM IN CART" and "Rs. 480". addPrices ends with the price because the
            // later setText wins. A zero total hides the bar and blanks the stored quantity.
            if (total_Price > 0) {
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + quantity_add);
                addItemTv.setText(quantity_add + "  ITEM IN CART");
                addPrices.setText("Rs. " + price_add);
            } else {
                cardFragment.setVisibility(View.GONE);
                PreferenceConnector.writeString(CloudKitchenMenuItem.this, "total_bill_quantity", "");
            }
        }
    }
}
