/*
 * Shows one restaurant's menu with a running cart bar, taking the restaurant's details from the
 * launching intent's extras. onCreate binds the views, then MenuItemlist posts the restaurant id
 * and a veg filter to the menu endpoint. On a success reply it flattens the featured dishes and
 * the full menu into header and item rows for a DishItemAdapter. The adapter reports each plus or
 * minus through productClickListener, whose handlers update the cart bar and call addcart to patch
 * dish counts from the cart, rebuild the list, store the totals in preferences and arm the bar to
 * open the cart screen. When that screen returns with RESULT_OK, onActivityResult rebuilds the
 * list from the dishes it sends back and the totals it left in preferences. The shared fields
 * cart_ItemList, dishItemList and restaurantDishModelDataList end up holding whatever the last of
 * these paths assigned.
 */
package com.selnotec.restrokings.Activity;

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
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.DishItemAdapter;
import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.constants.ProgressBarHandler1;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selnotec.restrokings.Volly.VolleySingleton;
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

/**
 * All screen state lives in fields. The menu response handler, the adapter callbacks and
 * onActivityResult each replace the shared lists and rebuild the adapter, so the path that ran
 * most recently decides what the list shows and what the cart bar sends on.
 */
public class CloudPartnerMenuItem extends AppCompatActivity implements View.OnClickListener {
    private TextView resto_timing,viewcartTV, addItemTv, addPrices, rest_name, type_dises,
            resto_name, resto_address, rest_address,resto_services,rest_services,resto_quickBite,rest_quickBite,resto_discount,vegTvv,licenseTv,restPerPersion;
    private LinearLayout restroLayout,discountLayout,restImageLayout,licenseLayout;
    private ImageView ClosedStatus,openedStatus,rest_image;
    private RecyclerView recycleviewlistview, recycleviewlistview1;
    /**
     * Flat list of parsed dishes, with no header rows. MenuItemlist refills it from both response
     * arrays, and onActivityResult replaces it with the list the cart screen returns. Both list
     * builders group their rows from this list.
     */
    private ArrayList<RestaurantDishModelData> restaurantDishModelDataList = new ArrayList<>();
    /**
     * menuItemModelDataList3 is the display list built from a menu reply: a header row per
     * category followed by its item rows. menuItemModelDataList2 is the display list built in
     * onActivityResult from the returned dishes.
     */
    private ArrayList<RestaurantDishModelData> menuItemModelDataList1, menuItemModelDataList2, menuItemModelDataList3;
    private ArrayList<RestaurantDishModelData> restaurantDishModelDataList1;
    /**
     * Latest cart entries. It starts empty and is replaced by the adapter callbacks and by the
     * cart screen's result. It is handed to every new DishItemAdapter and checked for emptiness
     * before the cart screen is opened.
     */
    private ArrayList<CartItemModelData> cart_ItemList = new ArrayList<>();
    /**
     * Latest dish list reported by the adapter through productClickListener. addcart patches it in
     * place and then shows it.
     */
    private ArrayList<RestaurantDishModelData> dishItemList = new ArrayList<>();
    private FrameLayout cardFragment;
    /**
     * A new instance is created every time the list is rebuilt: in the menu reply, in addcart and
     * in onActivityResult. It stays null until the first successful reply, which is why the toggle
     * listener checks it before notifying.
     */
    private DishItemAdapter dishItemAdapter;
    private CartItemModelData cartItemModelData;
    private RestaurantDishModelData meal_itemModale;
    /**
     * Read from the extras and only forwarded to the cart screen. Nothing on this screen compares
     * them with the clock.
     */
    private String openTM, closeTM;
    /**
     * Scratch reference reused by every builder loop. Each loop assigns a new instance before
     * calling the setters, so rows already added to a list are not overwritten.
     */
    private RestaurantDishModelData restaurantDishModelData;
    private ProgressBarHandler1 mProgressBarHandler;
    private GifImageView tImage;
    private ToggleButton mSwitchShowSecure;
    private Bundle bundle;
    private Toolbar toolbar;
    private ActionBar actionBar;
    /**
     * Restaurant details copied from the extras in setUPUI. Each one is null when its extra is
     * absent. status equal to "off" marks the restaurant as closed, both for the badge and for the
     * cart bar's tap.
     */
    private String r_id, r_name, address, cuisines, status,food_types;
    private String subheaderData;
    private String discount,amt_per_person;
    /**
     * Set by addcart's first loop from the cart entries, together with qutyy, Customization and
     * QtyName. After that loop they hold the values of the last entry, and the second loop
     * compares the dishes against them.
     */
    private String itemCode;
    private String itemCode1,servicess;
    private String Customization,QtyName;
    private int qutyy, Fullqnty, Halfqnty, Quarterqnty;
    private String fd1, price_add, quantity_add,services;
    private String image;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    private ArrayList<String> listDataHeader1;
    private ArrayList<String> listDataSubHeader;
    private ArrayList<String> listDataSubHeader1;
    /**
     * Parsed from preferences in onActivityResult. A positive total_Price decides that the cart
     * bar is shown there.
     */
    private int total_Price = 0;
    private int total_Quantity = 0;
    /**
     * Sent as the food_type request parameter: "Veg" while the toggle is checked, "" otherwise.
     * The first load after onCreate is therefore unfiltered.
     */
    private String food_type = "";
    /**
     * Counts taps on the cart bar for this activity instance, starting from 0 each time the
     * activity is created. It is written to preferences under "BUUTON_ON_CLICK" on every tap.
     */
    private int buttonOnClick = 0;
    private int counter;
    /**
     * Only total_fullqutyy ever gets a new value: 0 at the start of each addcart, then the entry's
     * quantity in its Full branch. The other two stay 0.
     */
    private int total_fullqutyy = 0;
    private int total_halfqutyy = 0;
    private int total_qutqutyy = 0;
    /**
     * Request code for the cart screen. onActivityResult acts only on this code, and only together
     * with RESULT_OK.
     */
    private static final int ADD_ITEM = 1;
    /**
     * Row kinds for the list. Item rows get setmType(ITEM_TYPE), and header rows are built with 0
     * as the constructor's second argument, the same value as HEADER_TYPE.
     */
    public static final int HEADER_TYPE = 0;
    public static final int SUB_TYPE = 1;
    public  static  final int ITEM_TYPE= 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. setContentView must run before setUPUI's findViewById calls, and
        // setSupportActionBar must run before setupActionBar, which works on
        // getSupportActionBar().
        setContentView(R.layout.activity_menu_demo);
         mProgressBarHandler = new ProgressBarHandler1(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        System.gc();
        setUPUI();
        setupActionBar();
        // The toolbar's navigation arrow goes through onBackPressed, so it behaves the same as the
        // system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CloudPartnerMenuItem.this.onBackPressed();
            }
        });
    }


    /**
     * Reads the restaurant extras, binds views and fonts, clears stored coupon values, starts the
     * first menu load, wires the veg toggle and fills the restaurant card. Everything after the
     * extras sits in one try with an empty catch, so an exception silently skips all the steps
     * after it.
     */
    public void setUPUI() {
        Bundle extras = getIntent().getExtras();
        // With no extras every string stays null. address.equals then throws, the catch absorbs
        // it, and the address, discount, per-person, image and open/closed setup is skipped. The
        // menu request has already been queued by that point.
        if (extras != null) {
            r_id = extras.getString("r_id");
            r_name = extras.getString("r_name");
            address = extras.getString("address");
            cuisines = extras.getString("cuisines");
            status = extras.getString("status");
            servicess= extras.getString("services");
            image= extras.getString("image");
            food_types= extras.getString("food_type");
            openTM= extras.getString("openTime");
            closeTM= extras.getString("closeTime");
            discount= extras.getString("discount");
           amt_per_person= extras.getString("amt_per_person");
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
            rest_services= (TextView) findViewById(R.id.rest_services);
            ClosedStatus= (ImageView) findViewById(R.id.ClosedStatus);
            openedStatus= (ImageView) findViewById(R.id.openedStatus);
            restImageLayout= (LinearLayout) findViewById(R.id.restImageLayout);
            tImage= (GifImageView) findViewById(R.id.tImage);
            resto_quickBite= (TextView) findViewById(R.id.resto_quickBite);
            rest_quickBite= (TextView) findViewById(R.id.rest_quickBite);
            mSwitchShowSecure = (ToggleButton) findViewById(R.id.switch_show_protected);
            resto_discount= (TextView) findViewById(R.id.resto_discount);
            discountLayout= (LinearLayout) findViewById(R.id.discountLayout);
            vegTvv= (TextView) findViewById(R.id.vegTvv);
            licenseLayout= (LinearLayout) findViewById(R.id.licenseLayout);
            licenseTv= (TextView) findViewById(R.id.licenseTv);
            restPerPersion= (TextView) findViewById(R.id.restPerPersion);

            // If either font asset is missing, createFromAsset throws, and the catch skips the
            // rest of this method, including the menu load and the toggle listener.
            Typeface type1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            Typeface type2 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            rest_name.setTypeface(type2);
            type_dises.setTypeface(type2);
            viewcartTV.setTypeface(type2);
            addItemTv.setTypeface(type2);
            addItemTv.setTypeface(type1);
            addPrices.setTypeface(type1);
            resto_name.setTypeface(type2);
            resto_address.setTypeface(type1);
            rest_address.setTypeface(type1);
            resto_services.setTypeface(type1);
            rest_services.setTypeface(type1);
            resto_quickBite.setTypeface(type1);
            rest_quickBite.setTypeface(type1);
            resto_discount.setTypeface(type1);
            vegTvv.setTypeface(type1);
            restPerPersion.setTypeface(type1);

            // Both preference keys are emptied each time this screen is set up, so a coupon code
            // or promo amount saved earlier does not carry into a new visit.
            PreferenceConnector.writeString(CloudPartnerMenuItem.this,"CouponCode","");
            PreferenceConnector.writeString(CloudPartnerMenuItem.this,"PromoRs","");
            // The first load runs only when NetworkAvailablity reports a connection. Otherwise a
            // dialog is shown, and the list stays empty until the toggle is used while connected.
            if (NetworkAvailablity.chkStatus(CloudPartnerMenuItem.this)) {
                MenuItemlist();
            } else {
                SweetAlertDialog k = new SweetAlertDialog(CloudPartnerMenuItem.this);
                k.setTitleText("Alert!").setContentText("Please check your internet connection")
                        .show();
            }

            // The two branches differ only in the filter value. Each clears the shown lists,
            // notifies the adapter so the old rows disappear at once, and requests the menu again.
            // Without a connection the filter value still changes, but the old list stays on
            // screen until the next successful load.
            mSwitchShowSecure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSwitchShowSecure.isChecked()) {
                        food_type = "Veg";
                        if (NetworkAvailablity.chkStatus(CloudPartnerMenuItem.this))
                        {
                            if (menuItemModelDataList3 != null) {
                                menuItemModelDataList3.clear();
                            }
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter != null) {
                                dishItemAdapter.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            SweetAlertDialog k = new SweetAlertDialog(CloudPartnerMenuItem.this);
                            k.setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    } else {
                        food_type = "";
                        if (NetworkAvailablity.chkStatus(CloudPartnerMenuItem.this)){
                            if (menuItemModelDataList3 != null) {
                                menuItemModelDataList3.clear();
                            }
                            restaurantDishModelDataList.clear();
                            if (dishItemAdapter != null) {
                                dishItemAdapter.notifyDataSetChanged();
                            }
                            MenuItemlist();
                        } else {
                            SweetAlertDialog k = new SweetAlertDialog(CloudPartnerMenuItem.this);
                            k.setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    }

                }
            });

            // The restaurant card is shown at once from the extras, before the menu reply arrives.
            restroLayout.setVisibility(View.VISIBLE);
            restImageLayout.setVisibility(View.VISIBLE);

            rest_name.setText(r_name);
            rest_quickBite.setText(cuisines);
            rest_services.setText(servicess);
            resto_discount.setText(discount);
            // An empty address hides the address line. Any other value is shown as it stands.
            if (address.equals("")) {
                rest_address.setVisibility(View.GONE);
            } else {
                rest_address.setVisibility(View.VISIBLE);
                rest_address.setText(address);
            }

            // The discount text is set above in every case; only the layout holding it is hidden
            // when the value is empty.
            if (discount.equals("")){
                discountLayout.setVisibility(View.GONE);
            } else {
                discountLayout.setVisibility(View.VISIBLE);
            }

            // Same pattern as the discount: the text is always set, and the view is hidden when
            // the value is empty.
            restPerPersion.setText(amt_per_person);

            if (amt_per_person.equals("")) {
                restPerPersion.setVisibility(View.GONE);
            } else {
                restPerPersion.setVisibility(View.VISIBLE);
            }

            // Picasso loads the image asynchronously. fit() sizes it to the ImageView's measured
            // bounds, and centerCrop() fills those bounds, cropping the overflow.
            Picasso.with(CloudPartnerMenuItem.this)
                    .load(image).fit().centerCrop()

                    .into(rest_image);

            // Only the exact value "off" marks the restaurant as closed. Any other value,
            // including an empty one, shows the open badge. The same test later stops the cart bar
            // from opening the cart.
            if (status.equals("off")) {
                ClosedStatus.setVisibility(View.VISIBLE);
                openedStatus.setVisibility(View.GONE);
            } else{
                openedStatus.setVisibility(View.VISIBLE);
                ClosedStatus.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Posts res_id, food_type and an empty delivery_category to the menu endpoint through
     * VolleySingleton's queue, then rebuilds the whole display list from the reply. Every reply
     * creates fresh lists and a fresh adapter, so when calls overlap, such as quick toggles, the
     * reply handled last decides what is shown.
     */
    public void MenuItemlist() {
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "cloud_kitchen_menu_chart",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // new String(byte[]) decodes the body with the platform's default charset.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject response1 = new JSONObject(resultResponse);
                            // Only a "message" of exactly "success" builds the list. optString
                            // returns "" for a missing key, so a reply without it takes the
                            // non-success branch.
                            String status = response1.optString("message");
                            response1.optString("error");
                            String basicUrl = response1.optString("url");
                            // Here too optString yields "" for a missing key, so an absent
                            // fssai_no hides the license row below.
                            String fssaiNo = response1.optString("fssai_no");
                            // All working lists are recreated on every reply, so no rows from a
                            // previous load or from a returned cart survive into the new list.
                            restaurantDishModelDataList1 = new ArrayList<>();
                            restaurantDishModelDataList = new ArrayList<RestaurantDishModelData>();
                            menuItemModelDataList3= new ArrayList<RestaurantDishModelData>();
                            menuItemModelDataList1= new ArrayList<RestaurantDishModelData>();
                            listDataHeader = new ArrayList<String>();
                            listDataHeader1= new ArrayList<>();
                            listDataSubHeader= new ArrayList<>();
                            listDataChild = new HashMap<String, List<String>>();
                            int j;

                            if (status.equals("success")) {
                                type_dises.setVisibility(View.GONE);
                                tImage.setVisibility(View.GONE);

                                if (!fssaiNo.equals("")){
                                    licenseLayout.setVisibility(View.VISIBLE);
                                    licenseTv.setText("License No. " + fssaiNo);
                                } else {
                                    licenseLayout.setVisibility(View.GONE);
                                }

                                // optJSONArray returns null when the key is missing or is not an
                                // array. A missing "data" therefore makes length() throw, the
                                // outer catch prints it, and the adapter from before stays in
                                // place.
                                JSONArray flyArray = response1.optJSONArray("data");
                                JSONArray flyArray1 = response1.optJSONArray("data1");

                                // "data" holds the featured dishes. Each one becomes a row with
                                // the fixed category "Top Dishes" and an empty sub-category.
                                if (flyArray.length() != 0) {
                                    for (j = 0; j < flyArray.length(); j++) {
                                        JSONObject flyarry = flyArray.optJSONObject(j);
                                        // getString throws JSONException when a key is missing.
                                        // That ends the processing of the whole reply in the outer
                                        // catch, before any adapter is built.
                                        String item_code = flyarry.getString("item_code");
                                        String item_name = flyarry.getString("item_name");
                                        String a = flyarry.getString("food_price");
                                        String image= flyarry.getString("image");
                                        String customiz= flyarry.getString("customization");
                                        String quantity= flyarry.getString("quantity");
                                        String food_type= flyarry.getString("food_type");

                                        // The server sends bare image names. basicUrl is prefixed
                                        // to form the loadable address stored as dish_image, while
                                        // the bare name is kept with setImages.
                                        String image1= basicUrl + image;

                                        // prices come as "full, half, quarter"
                                        String pricedata=a;
                                        // For example, "120, 70 ,40" splits on commas and any
                                        // spaces around them into ["120", "70", "40"], giving full
                                        // 120, half 70 and quarter 40. Fewer than three parts
                                        // makes parts[2] throw, and a non-integer part makes
                                        // parseInt throw; either one ends the reply's processing
                                        // in the catch.
                                        String[] parts = pricedata.split("\\s*,\\s*");

                                        String fullprice1=parts[0];
                                        String halfprice1 = parts[1];
                                        String quarterprice1=parts[2];
                                        String qtyData = quantity;
                                        String[] parts1 = qtyData.split("\\s*,\\s*");
                                        String half = "Half";
                                        String qurter = "Quarter";
                                        // Only the first quantity name is kept as the full name,
                                        // so "Plate, Half" gives "Plate". The half and quarter
                                        // names are set to the literals "Half" and "Quarter"
                                        // whatever the reply says.
                                        String qytName = parts1[0];

                                        restaurantDishModelData = new RestaurantDishModelData();

                                        restaurantDishModelData.setDish_id(item_code);
                                        restaurantDishModelData.setDish_name(item_name);

                                        Integer itempriceFull = Integer.parseInt(fullprice1);
                                        restaurantDishModelData.setDish_rs(itempriceFull);

                                        Integer itempriceHalf = Integer.parseInt(halfprice1);
                                        restaurantDishModelData.setHalfprice(itempriceHalf);

                                        Integer itempriceQuarter = Integer.parseInt(quarterprice1);
                                        restaurantDishModelData.setQuarterprice(itempriceQuarter);

                                        restaurantDishModelData.setCustomization(customiz);
                                        restaurantDishModelData.setDish_image(image1);
                                        restaurantDishModelData.setImages(image);
                                        restaurantDishModelData.setTopDish("Top Dishes");
                                        // food_name is the field the grouping below matches on, so
                                        // every featured dish lands under the "Top Dishes" header.
                                        restaurantDishModelData.setFood_name("Top Dishes");
                                        restaurantDishModelData.setItem_food_type(food_type);
                                        restaurantDishModelData.setFullQtyName(qytName);
                                        restaurantDishModelData.setHalfQtyName(half);
                                        restaurantDishModelData.setQuarterQtyName(qurter);
                                        // the variant sheet offers the "quantity" names at the "food_price" prices
                                        restaurantDishModelData.setVariant_name(quantity);
                                        restaurantDishModelData.setVariant_price(a);
                                        restaurantDishModelData.setSub_category("");

                                        // One "Top Dishes" entry is added per featured dish; the
                                        // set below collapses them into a single header.
                                        listDataHeader1.add("Top Dishes");
                                        restaurantDishModelDataList.add(restaurantDishModelData);
                                    }
                                }

                                // The HashSet drops duplicates. Since "Top Dishes" is its only
                                // possible value, this yields one header when "data" is non-empty
                                // and none when it is empty.
                                Set<String> hs1 = new HashSet<>();

                                hs1.addAll(listDataHeader1);

                                listDataHeader1.clear();

                                ArrayList<String> arrlist1 = new ArrayList<String>();

                                arrlist1.addAll(hs1);

                                listDataHeader1 = new ArrayList<>();

                                for (int i1 = 0; i1 < arrlist1.size(); i1++) {
                                    listDataHeader1.add(arrlist1.get(i1));
                                }

                                // Builds the featured block: a header row, then a copy of each
                                // dish whose food_name matches, in server order. Each copy is
                                // marked ITEM_TYPE with a count of 0.
                                for (int ii = 0; ii < listDataHeader1.size(); ii++) {
                                    String category_name = listDataHeader1.get(ii);

                                    menuItemModelDataList3.add(new RestaurantDishModelData(category_name, 0));
                                    for (int ik = 0; ik < restaurantDishModelDataList.size(); ik++) {

                                        if ((category_name.equals(restaurantDishModelDataList.get(ik).getFood_name()))) {
                                            String item_category_name = restaurantDishModelDataList.get(ik).getFood_name();
                                            String item_name = restaurantDishModelDataList.get(ik).getDish_name();
                                            String item_code = restaurantDishModelDataList.get(ik).getDish_id();
                                            int item_price_rs = restaurantDishModelDataList.get(ik).getDish_rs();
                                            int halfPrice = restaurantDishModelDataList.get(ik).getHalfprice();
                                            int quarterPrice = restaurantDishModelDataList.get(ik).getQuarterprice();
                                            String customization= restaurantDishModelDataList.get(ik).getCustomization();
                                            String dishImage = restaurantDishModelDataList.get(ik).getDish_image();
                                            String image= restaurantDishModelDataList.get(ik).getImages();
                                            String full = restaurantDishModelDataList.get(ik).getFullQtyName();
                                            String half = restaurantDishModelDataList.get(ik).getHalfQtyName();
                                            String quarter = restaurantDishModelDataList.get(ik).getQuarterQtyName();
                                            String foodItemType = restaurantDishModelDataList.get(ik).getItem_food_type();
                                            String subCategory = restaurantDishModelDataList.get(ik).getSub_category();

                                            restaurantDishModelData = new RestaurantDishModelData();
                                            restaurantDishModelData.setDish_id(item_code);
                                            restaurantDishModelData.setDish_name(item_name);
                                            restaurantDishModelData.setDish_rs(item_price_rs);
                                            restaurantDishModelData.setHalfprice(halfPrice);
                                            restaurantDishModelData.setQuarterprice(quarterPrice);
                                            restaurantDishModelData.setCustomization(customization);
                                            restaurantDishModelData.setDish_image(dishImage);
                                            restaurantDishModelData.setImages(image);
                                            restaurantDishModelData.setFood_name(item_category_name);
                                            restaurantDishModelData.setmType(ITEM_TYPE);
                                            restaurantDishModelData.setCount(0);
                                            restaurantDishModelData.setFullQtyName(full);
                                            restaurantDishModelData.setHalfQtyName(half);
                                            restaurantDishModelData.setQuarterQtyName(quarter);
                                            restaurantDishModelData.setVariant_name(restaurantDishModelDataList.get(ik).getVariant_name());
                                            restaurantDishModelData.setVariant_price(restaurantDishModelDataList.get(ik).getVariant_price());
                                            restaurantDishModelData.setItem_food_type(foodItemType);
                                            restaurantDishModelData.setSub_category(subCategory);
                                            menuItemModelDataList3.add(restaurantDishModelData);

                                        }


                                    }
                                }


                                // "data1" holds the full menu. Each row carries its own category
                                // in food_name and its own sub_category. Its dishes join the same
                                // flat list as the featured ones, and their category and
                                // sub-category names are collected for grouping. A missing "data1"
                                // throws at length() after the featured block is built, and then
                                // no adapter is set for this reply.
                                for (j = 0; j < flyArray1.length(); j++) {
                                    JSONObject flyarry1 = flyArray1.optJSONObject(j);
                                    String item_name = flyarry1.getString("item_name");
                                    String a = flyarry1.getString("food_price");
                                    String item_category_name = flyarry1.getString("food_name");
                                    String subCategory = flyarry1.getString("sub_category");
                                    String id = flyarry1.getString("item_code");
                                    String foodtype = flyarry1.getString("food_type");
                                    String image= flyarry1.getString("image");
                                    String customiz= flyarry1.getString("customization");
                                    String quantity= flyarry1.getString("quantity");


                                    String image1= basicUrl + image;

                                    String pricedata=a;
                                    String[] parts = pricedata.split("\\s*,\\s*");
                                    String fullprice1=parts[0];
                                    String halfprice1 = parts[1];
                                    String quarterprice1=parts[2];
                                    String qtyData = quantity;
                                    String[] parts1 = qtyData.split("\\s*,\\s*");
                                    String half = "Half";
                                    String qurter = "Quarter";
                                    String qytName = parts1[0];

                                    restaurantDishModelData = new RestaurantDishModelData();

                                    restaurantDishModelData.setDish_id(id);
                                    restaurantDishModelData.setDish_name(item_name);

                                    Integer itempriceFull = Integer.parseInt(fullprice1);
                                    restaurantDishModelData.setDish_rs(itempriceFull);

                                    Integer itempriceHalf = Integer.parseInt(halfprice1);
                                    restaurantDishModelData.setHalfprice(itempriceHalf);

                                    Integer itempriceQuarter = Integer.parseInt(quarterprice1);
                                    restaurantDishModelData.setQuarterprice(itempriceQuarter);

                                    restaurantDishModelData.setCustomization(customiz);
                                    restaurantDishModelData.setDish_image(image1);
                                    restaurantDishModelData.setImages(image);
                                    restaurantDishModelData.setFood_name(item_category_name);
                                    restaurantDishModelData.setSub_category(subCategory);
                                    restaurantDishModelData.setItem_food_type(foodtype);
                                    restaurantDishModelData.setFullQtyName(qytName);
                                    restaurantDishModelData.setHalfQtyName(half);
                                    restaurantDishModelData.setQuarterQtyName(qurter);
                                    // the variant sheet offers the "quantity" names at the "food_price" prices
                                    restaurantDishModelData.setVariant_name(quantity);
                                    restaurantDishModelData.setVariant_price(a);

                                    // The featured dishes are also in this flat list, under "Top
                                    // Dishes". They are picked up again below only if some "data1"
                                    // row uses that same category name.
                                    restaurantDishModelDataList.add(restaurantDishModelData);
                                    listDataHeader.add(item_category_name);

                                    listDataSubHeader.add(subCategory);


                                }


                                // remove duplicate categories and sub categories
                                Set<String> hs = new HashSet<>();
                                // Categories come out in the HashSet's iteration order, not the
                                // order of the reply, so the section order on screen can differ
                                // from the server's order.
                                hs.addAll(listDataHeader);
                                listDataHeader.clear();
                                ArrayList<String> arrlist = new ArrayList<String>();
                                arrlist.addAll(hs);
                                listDataHeader = new ArrayList<String>();

                                for (int i=0; i < arrlist.size(); i++) {
                                    listDataHeader.add(arrlist.get(i));
                                }

                                // Sub-categories are deduplicated the same way. Within a category,
                                // dishes are grouped in this set's iteration order.
                                Set<String> hs2 = new HashSet<>();
                                hs2.addAll(listDataSubHeader);
                                listDataSubHeader.clear();
                                ArrayList<String> arrlist2 = new ArrayList<String>();
                                arrlist2.addAll(hs2);
                                listDataSubHeader = new ArrayList<String>();

                                for (int i=0; i < arrlist2.size(); i++) {
                                    listDataSubHeader.add(arrlist2.get(i));
                                }



                                // For each category, one header row is added, then its dishes
                                // grouped by sub-category. No sub-category header rows are added,
                                // so the grouping shows only as order. For example, Soups with
                                // dishes A (NonVeg) and B (Veg) gives the Soups header, then B
                                // before A if "Veg" comes first in the set.
                                for (int categoryIndex = 0; categoryIndex < listDataHeader.size(); categoryIndex++) {
                                    String category_name = listDataHeader.get(categoryIndex);

                                    menuItemModelDataList3.add(new RestaurantDishModelData(category_name, 0));


                                    for (int subCategoryIndex= 0; subCategoryIndex < listDataSubHeader.size(); subCategoryIndex++) {

                                        String subCategory = listDataSubHeader.get(subCategoryIndex);


                                        // The scan costs categories × sub-categories × dishes.
                                        // Because neither name list holds duplicates, each
                                        // eligible dish is added once, under the one category and
                                        // sub-category pair it matches.
                                        for (int ik = 0; ik < restaurantDishModelDataList.size(); ik++) {

                                            if ((category_name.equals(restaurantDishModelDataList.get(ik).getFood_name()))) {
                                                String s1 = restaurantDishModelDataList.get(ik).getDish_id();

                                                // A dish must match both the category and the
                                                // sub-category. Rows whose item code is empty or the
                                                // text "null" are left out.
                                                if ((subCategory.equals(restaurantDishModelDataList.get(ik).getSub_category())) && (!(s1.equals("")) && !(s1.equals("null")) )) {

                                                    String item_category_name = restaurantDishModelDataList.get(ik).getFood_name();
                                                    String item_name = restaurantDishModelDataList.get(ik).getDish_name();
                                                    String item_code = restaurantDishModelDataList.get(ik).getDish_id();
                                                    int item_price_rs = restaurantDishModelDataList.get(ik).getDish_rs();
                                                    int halfPrice = restaurantDishModelDataList.get(ik).getHalfprice();
                                                    int quarterPrice = restaurantDishModelDataList.get(ik).getQuarterprice();
                                                    String customization= restaurantDishModelDataList.get(ik).getCustomization();
                                                    String foodFullName= restaurantDishModelDataList.get(ik).getFullQtyName();
                                                    String foodItemType= restaurantDishModelDataList.get(ik).getItem_food_type();
                                                    String foodHalfName=restaurantDishModelDataList.get(ik).getHalfQtyName();
                                                    String foodqutrName = restaurantDishModelDataList.get(ik).getQuarterQtyName();
                                                    String dishImage = restaurantDishModelDataList.get(ik).getDish_image();
                                                    String image= restaurantDishModelDataList.get(ik).getImages();
                                                    String foodCategory= restaurantDishModelDataList.get(ik).getSub_category();

                                                    restaurantDishModelData = new RestaurantDishModelData();
                                                    restaurantDishModelData.setDish_id(item_code);
                                                    restaurantDishModelData.setDish_name(item_name);
                                                    restaurantDishModelData.setDish_rs(item_price_rs);
                                                    restaurantDishModelData.setHalfprice(halfPrice);
                                                    restaurantDishModelData.setQuarterprice(quarterPrice);
                                                    restaurantDishModelData.setCustomization(customization);
                                                    restaurantDishModelData.setDish_image(dishImage);
                                                    restaurantDishModelData.setImages(image);
                                                    restaurantDishModelData.setFood_name(item_category_name);
                                                    restaurantDishModelData.setmType(ITEM_TYPE);

                                                    restaurantDishModelData.setItem_food_type(foodItemType);
                                                    restaurantDishModelData.setFullQtyName(foodFullName);
                                                    restaurantDishModelData.setHalfQtyName(foodHalfName);
                                                    restaurantDishModelData.setQuarterQtyName(foodqutrName);
                                                    restaurantDishModelData.setVariant_name(restaurantDishModelDataList.get(ik).getVariant_name());
                                                    restaurantDishModelData.setVariant_price(restaurantDishModelDataList.get(ik).getVariant_price());
                                                    restaurantDishModelData.setSub_category(foodCategory);

                                                    menuItemModelDataList3.add(restaurantDishModelData);


                                                }

                                            }
                                        }
                                    }



                                }



                                recycleviewlistview1.setHasFixedSize(true);
                                // A new adapter and a new layout manager are attached for each
                                // reply. Unlike in addcart, the scroll position is not carried
                                // over here.
                                dishItemAdapter = new DishItemAdapter(CloudPartnerMenuItem.this, menuItemModelDataList3, productClickListener,
                                        cart_ItemList);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(CloudPartnerMenuItem.this, LinearLayoutManager.VERTICAL, false);
                                recycleviewlistview1.setLayoutManager(layoutManager);
                                recycleviewlistview1.setItemAnimator(new DefaultItemAnimator());
                                recycleviewlistview1.setAdapter(dishItemAdapter);
                                dishItemAdapter.notifyDataSetChanged();
                            } else {
                                // On a non-success message the same views are hidden, but the
                                // previous list stays and no message is shown.
                                type_dises.setVisibility(View.GONE);
                                tImage.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error hides the same views and shows an alert. The
                        // lists stay as they were.
                        type_dises.setVisibility(View.GONE);
                        tImage.setVisibility(View.GONE);
                        new SweetAlertDialog(CloudPartnerMenuItem.this).setTitleText("Alert!")
                                .setContentText("Unable to load menu").show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // "" + r_id sends the text "null" when the extra was missing.
                params.put("res_id", "" + r_id);
                params.put("food_type", food_type);
                params.put("delivery_category", "");
                return params;
            }
        };
        // The request is only queued here; the reply arrives later through the listeners above, so
        // this method returns before any list is built.
        VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Passed to every DishItemAdapter. The adapter reports the new totals and its cart and dish
     * lists through onPlusClick and onMinusClick. The address, mobile and cancel callbacks do
     * nothing on this screen.
     */
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {
        @Override
        public void onPlusClick(int totalRs, int quantity, ArrayList<CartItemModelData> myCartItemList, ArrayList<RestaurantDishModelData> dishItemList) {

            // Adopts the adapter's lists and writes the bar text, for example "Rs. 240" and "2
            // ITEM IN CART". It hides the bar when the quantity is 0, then lets addcart patch
            // counts and arm the bar.
            cardFragment.setVisibility(View.VISIBLE);
            cart_ItemList = myCartItemList;
            CloudPartnerMenuItem.this.dishItemList = dishItemList;
            addPrices.setText("Rs. " + totalRs);
            addItemTv.setText(quantity + "  "+ "ITEM IN CART");

            if (quantity == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            addcart(totalRs, quantity, myCartItemList, dishItemList);
        }



        @Override
        public void onMinusClick(int totalRs, int quantity, ArrayList<CartItemModelData> myCartItemList, ArrayList<RestaurantDishModelData> dishItemList) {
            // At quantity 0 the bar text is reset, but the adapter's lists are not adopted, so
            // cart_ItemList keeps its previous value; addcart still receives the new lists. A
            // negative quantity matches neither branch and leaves the bar visible.
            if (quantity > 0) {
                cart_ItemList = myCartItemList;
                CloudPartnerMenuItem.this.dishItemList = dishItemList;
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + totalRs);
                addItemTv.setText(quantity + "  "+ "ITEM IN CART");
                addPrices.setText("Rs. " + totalRs);
            } else if (quantity == 0) {
                cardFragment.setVisibility(View.VISIBLE);
                addPrices.setText("Rs. " + 0);
                addItemTv.setText("0" + "  "+ "ITEM IN CART");
            }

            if (quantity == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            addcart(totalRs, quantity, myCartItemList, dishItemList);
        }

        @Override
        public void onAddressClick(String address) {

        }

        @Override
        public void onMobileClick(String mobile) {

        }

        @Override
        public void onCancelClick(String orderId) {

        }
    };

    /**
     * Runs after every plus or minus. It copies a cart entry's quantity into the matching dish,
     * rebuilds the adapter on dishItemList while keeping the scroll position, stores the totals in
     * preferences and installs the cart bar's click handler.
     */
    private void addcart(int totalRs, int quantity, ArrayList<CartItemModelData> myCartItemList, ArrayList<RestaurantDishModelData> dishItemList) {


        total_fullqutyy = 0;
        // Each pass overwrites the same fields, so after the loop they describe only the last cart
        // entry. An empty cart list leaves them as the previous call set them, which is null on
        // the first call.
        for (int i = 0; i < myCartItemList.size(); i++) {
            cartItemModelData = myCartItemList.get(i);
            itemCode = cartItemModelData.getItem_code();
            qutyy = cartItemModelData.getQuantity();
            Fullqnty = cartItemModelData.getFullqnty();
            Halfqnty = cartItemModelData.getHalfqnty();
            Quarterqnty = cartItemModelData.getQuarterqnty();
            Customization = cartItemModelData.getCustomization();
            Integer total_fullqutyy = qutyy, total_halfqutyy = Halfqnty, total_qutqutyy = Quarterqnty;
            Quarterqnty = cartItemModelData.getQuarterqnty();
            QtyName = cartItemModelData.getFullQtyName();

        }



        // Looks for dishes whose id equals that last entry's item code. Dishes with a null or
        // empty id never match, and a matching dish is patched only when the entry's customization
        // is exactly "no", compared case-sensitively.
        for (int j = 0; j < dishItemList.size(); j++) {
            meal_itemModale = new RestaurantDishModelData();
            meal_itemModale = dishItemList.get(j);
            itemCode1 = meal_itemModale.getDish_id();
            counter = meal_itemModale.getCount();


            if (itemCode1 != null && itemCode1.length() > 0 && itemCode1.equals(itemCode)) {
                if(Customization.equals("no")) {
                    // A fresh model is built instead of editing meal_itemModale in place. It
                    // copies the identity, the prices, the portion names, the images and the food
                    // type; the count and one quantity field come from the cart entry.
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

                    // The quantity name of the cart entry picks which quantity field records qutyy;
                    // the count shown is qutyy whatever the name (another name, e.g. "Bowl", sets
                    // only the count). total_fullqutyy is reset at the start of each call and
                    // total_halfqutyy and total_qutqutyy stay 0, so a Full entry of 2 followed by
                    // a Half entry of 1 of another dish gives that dish a count of 0 + 1 + 0 = 1.
                    if (QtyName.equalsIgnoreCase("Full")){
                        total_fullqutyy = qutyy;
                        total_fullqutyy = total_fullqutyy;
                        total_halfqutyy = total_halfqutyy;
                        total_qutqutyy = total_qutqutyy;
                        restaurantDishModelData.setCount(total_fullqutyy);
                        restaurantDishModelData.setFullqnty(qutyy);
                    } else if (QtyName.equalsIgnoreCase("Half")){
                        int halfCount = total_fullqutyy + qutyy + total_qutqutyy;
                        restaurantDishModelData.setCount(halfCount);
                        restaurantDishModelData.setHalfqnty(qutyy);
                    } else if (QtyName.equalsIgnoreCase("Quarter")){
                        int quarterCount = total_fullqutyy + total_halfqutyy + qutyy;
                        restaurantDishModelData.setCount(quarterCount);
                        restaurantDishModelData.setQuarterqnty(qutyy);
                    } else {
                        restaurantDishModelData.setCount(qutyy);
                    }



                    // Removing and then adding at the same index keeps the list's size and the
                    // dish's position, so index j stays valid for the rest of the loop and for
                    // notifyItemChanged.
                    dishItemList.remove(j);
                    dishItemList.add(j, restaurantDishModelData);
                    dishItemAdapter.notifyItemChanged(j,restaurantDishModelData);
                    dishItemAdapter.notifyDataSetChanged();
                }
            }


        }

        // The adapter is rebuilt on the updated list, and the fresh LinearLayoutManager takes the
        // old one's scroll position, so the list stays where the user tapped.
        recycleviewlistview1.setHasFixedSize(true);
        // The state must be saved before setLayoutManager swaps the manager, or it would read the
        // fresh, unscrolled one. It is restored on the new manager only after the adapter has been
        // set.
        Parcelable listState = recycleviewlistview1.getLayoutManager().onSaveInstanceState();
        dishItemAdapter = new DishItemAdapter(CloudPartnerMenuItem.this, dishItemList, productClickListener,
                cart_ItemList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CloudPartnerMenuItem.this, LinearLayoutManager.VERTICAL, false);
        recycleviewlistview1.setLayoutManager(layoutManager);
        recycleviewlistview1.setItemAnimator(new DefaultItemAnimator());
        recycleviewlistview1.setAdapter(dishItemAdapter);
        dishItemAdapter.notifyDataSetChanged();
        layoutManager.onRestoreInstanceState(listState);

        // Totals are stored as strings under "price" and "Quantity" and overwritten on every plus
        // or minus; 240 and 2, for example, become "240" and "2".
        PreferenceConnector.writeString(CloudPartnerMenuItem.this, "price", String.valueOf(totalRs));
        PreferenceConnector.writeString(CloudPartnerMenuItem.this, "Quantity", String.valueOf(quantity));


        // Each call replaces the previous listener, so the bar opens the cart with the lists from
        // the latest plus or minus. This file sets no click listener on the bar before the first
        // plus or minus.
        cardFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonOnClick = buttonOnClick + 1;
                PreferenceConnector.writeInteger(getApplicationContext(), "BUUTON_ON_CLICK", buttonOnClick);

                // status comes from the extras. "off" shows a dialog whose Ok button only
                // dismisses it, and the cart is not opened.
                if (status.equals("off")) {
                    new AlertDialog.Builder(CloudPartnerMenuItem.this)
                            .setTitle("Sorry !")
                            .setMessage("Merchant is not open to take orders")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {

                                }
                            })
                            .show();
                } else  {
                    // The emptiness check reads the field cart_ItemList, while the extras carry
                    // the lists this addcart call received.
                    if (cart_ItemList.size() > 0) {
                        if (NetworkAvailablity.chkStatus(CloudPartnerMenuItem.this)) {
                            // Forwards the same restaurant extras this screen read in setUPUI,
                            // plus both lists and a true "BOOLEAN_VALUE", and waits for a result
                            // under ADD_ITEM. putParcelableArrayListExtra compiles only because
                            // both model classes are Parcelable.
                            Intent intent = new Intent(CloudPartnerMenuItem.this, CloudPartnerCartItem.class);
                            intent.putParcelableArrayListExtra("cartItemList", myCartItemList);
                            intent.putParcelableArrayListExtra("dishItemList", dishItemList);
                            intent.putExtra("BOOLEAN_VALUE", true);
                            intent.putExtra("r_id", r_id);
                            intent.putExtra("r_name", r_name);
                            intent.putExtra("address", address);
                            intent.putExtra("status", status);
                            intent.putExtra("services", servicess);
                            intent.putExtra("food_type", food_types);
                            intent.putExtra("image", image);
                            intent.putExtra("openTime", openTM);
                            intent.putExtra("closeTime", closeTM);
                            intent.putExtra("cuisines", cuisines);
                            intent.putExtra("discount", discount);
                           intent.putExtra("amt_per_person", amt_per_person);
                            startActivityForResult(intent, ADD_ITEM);
                        } else {
                            SweetAlertDialog k = new SweetAlertDialog(CloudPartnerMenuItem.this);
                            k.setTitleText("Alert!")
                                    .setContentText("Please check your internet connection")
                                    .show();
                        }
                    } else {
                        SweetAlertDialog k = new SweetAlertDialog(CloudPartnerMenuItem.this);
                        k.setTitleText("Alert!")
                                .setContentText("Please select items")
                                .show();
                    }
                }

            }
        });
    }





    /**
     * Styles the status bar and replaces the action bar's title with an inflated custom view. It
     * relies on setSupportActionBar having already run in onCreate, since every later call goes
     * through getSupportActionBar().
     */
    private void setupActionBar() {
        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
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
        // setDisplayOptions(0, DISPLAY_SHOW_TITLE) clears only the show-title bit. That undoes the
        // setDisplayShowTitleEnabled(true) above, so the default title is hidden and only the
        // custom view's text is shown.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        // MATCH_PARENT in both directions lets the custom view fill the bar beside the home arrow.
        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) CloudPartnerMenuItem.this.getSystemService(
                CloudPartnerMenuItem.this.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout root's own layout parameters are ignored and
        // lp1 supplies the sizing in setCustomView.
        View customView = inflater.inflate(R.layout.title_bar_view, null);
        TextView title_txt = (TextView) customView.findViewById(R.id.title_txt);

        // The title is a fixed string and the same font as the menu text; it does not change with
        // the restaurant.
        title_txt.setText("Dine Crown");
        Typeface type2 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        title_txt.setTypeface(type2);
        actionBar.setCustomView(customView, lp1);
    }


    /**
     * These lifecycle overrides only call super, so they keep the platform's default behaviour.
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
     * Handles the cart screen's return. It takes back the dish and cart lists, reads the totals
     * the cart left in preferences, rebuilds the list from the returned dishes and sets the cart
     * bar. Cancelled results and other request codes change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case ADD_ITEM:
                    // A RESULT_OK with null data would throw here. With a bundle, the returned
                    // lists replace the fields; without one, the flat list from the last menu load
                    // is used again.
                    bundle = data.getExtras();
                    if (bundle != null) {
                        restaurantDishModelDataList = bundle.getParcelableArrayList("dishItemList");
                        cart_ItemList = bundle.getParcelableArrayList("cartItemList");
                    }
                    // Both totals come from preferences, not from the intent. parseInt throws
                    // NumberFormatException on the default "" or on any other non-number, and
                    // nothing here catches it. For example, "360" and "3" give total_Price 360 and
                    // total_Quantity 3.
                    price_add = PreferenceConnector.readString(this, "Grand_total_bill", "");
                    quantity_add = PreferenceConnector.readString(this, "total_bill_quantity", "");
                    total_Price = Integer.parseInt(price_add);
                    total_Quantity = Integer.parseInt(quantity_add);

                    menuItemModelDataList2 = new ArrayList<RestaurantDishModelData>();
                    listDataHeader1 = new ArrayList<>();
                    // Collects each dish's category, skipping null ones. Dishes with a null
                    // food_name then match no header below and drop out of the rebuilt list.
                    for (int i1 = 0; i1 < restaurantDishModelDataList.size(); i1++) {
                        fd1 = restaurantDishModelDataList.get(i1).getFood_name();
                        if (fd1 != null) {
                            listDataHeader1.add(fd1);
                        }
                    }

                try {
                    // Deduplicated through a HashSet again, so the section order can differ from
                    // the one shown after the menu load.
                    Set<String> hs1 = new HashSet<>();

                    hs1.addAll(listDataHeader1);

                    listDataHeader1.clear();

                    ArrayList<String> arrlist1 = new ArrayList<String>();

                    arrlist1.addAll(hs1);

                    listDataHeader1 = new ArrayList<>();

                    for (int i1 = 0; i1 < arrlist1.size(); i1++) {
                        listDataHeader1.add(arrlist1.get(i1));
                    }

                    for (int ii = 0; ii < listDataHeader1.size(); ii++) {
                        String category_name = listDataHeader1.get(ii);

                        // Every category gets a header, even when none of its dishes passes the
                        // filter below, so empty sections can appear.
                        menuItemModelDataList2.add(new RestaurantDishModelData(category_name, 0));
                        for (int ik = 0; ik < restaurantDishModelDataList.size(); ik++) {

                            if ((category_name.equals(restaurantDishModelDataList.get(ik).getFood_name()))) {

                                restaurantDishModelDataList.get(ik).getCount();
                                String item_category_name = restaurantDishModelDataList.get(ik).getFood_name();
                                String item_name = restaurantDishModelDataList.get(ik).getDish_name();
                                String item_code = restaurantDishModelDataList.get(ik).getDish_id();
                                int item_price_rs = restaurantDishModelDataList.get(ik).getDish_rs();
                                int halfPrice = restaurantDishModelDataList.get(ik).getHalfprice();
                                int quarterPrice = restaurantDishModelDataList.get(ik).getQuarterprice();
                                String customiz= restaurantDishModelDataList.get(ik).getCustomization();



                                String foodItem_type= restaurantDishModelDataList.get(ik).getItem_food_type();
                                String foodFullName= restaurantDishModelDataList.get(ik).getFullQtyName();
                                String foodHalfName= restaurantDishModelDataList.get(ik).getHalfQtyName();
                                String foodQuaterName= restaurantDishModelDataList.get(ik).getQuarterQtyName();
                                String dishImage = restaurantDishModelDataList.get(ik).getDish_image();
                                String dishimages= restaurantDishModelDataList.get(ik).getImages();

                                int fullqnty= restaurantDishModelDataList.get(ik).getFullqnty();
                                int halfqnty= restaurantDishModelDataList.get(ik).getHalfqnty();
                                int quarterqnty= restaurantDishModelDataList.get(ik).getQuarterqnty();

                                // The shown count is the sum of the three portion quantities; full
                                // 2, half 1 and quarter 0, for example, give 3.
                                int itemCount= fullqnty + halfqnty +quarterqnty;

                                // Only dishes with a non-null, non-empty customization value are
                                // kept. Unlike the menu build, these copies carry the three
                                // portion quantities and set no sub-category.
                                if ((customiz != null) && (customiz.length() > 0)) {
                                    restaurantDishModelData = new RestaurantDishModelData();
                                    restaurantDishModelData.setDish_id(item_code);
                                    restaurantDishModelData.setDish_name(item_name);
                                    restaurantDishModelData.setDish_rs(item_price_rs);
                                    restaurantDishModelData.setCount(itemCount);
                                    restaurantDishModelData.setHalfprice(halfPrice);
                                    restaurantDishModelData.setQuarterprice(quarterPrice);
                                    restaurantDishModelData.setCustomization(customiz);
                                    restaurantDishModelData.setDish_image(dishImage);
                                    restaurantDishModelData.setImages(dishimages);
                                    restaurantDishModelData.setFood_name(item_category_name);
                                    restaurantDishModelData.setmType(ITEM_TYPE);
                                    restaurantDishModelData.setItem_food_type(foodItem_type);
                                    restaurantDishModelData.setFullQtyName(foodFullName);
                                    restaurantDishModelData.setHalfQtyName(foodHalfName);
                                    restaurantDishModelData.setQuarterQtyName(foodQuaterName);
                                    restaurantDishModelData.setVariant_name(restaurantDishModelDataList.get(ik).getVariant_name());
                                    restaurantDishModelData.setVariant_price(restaurantDishModelDataList.get(ik).getVariant_price());
                                    restaurantDishModelData.setFullqnty(fullqnty);
                                    restaurantDishModelData.setHalfqnty(halfqnty);
                                    restaurantDishModelData.setQuarterqnty(quarterqnty);

                                    menuItemModelDataList2.add(restaurantDishModelData);

                                }
                            }

                    }

                }

                } catch (Exception e){

                }


                    // Any exception in the rebuild above is swallowed, and this adapter then shows
                    // whatever rows were added before it. A new manager is set without restoring
                    // the scroll position, so the list starts from the top.
                    recycleviewlistview1.setHasFixedSize(true);
                    dishItemAdapter = new DishItemAdapter(this, menuItemModelDataList2, productClickListener, cart_ItemList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    recycleviewlistview1.setLayoutManager(layoutManager);
                    recycleviewlistview1.setAdapter(dishItemAdapter);
                    recycleviewlistview.setHasFixedSize(true);
                    dishItemAdapter.notifyDataSetChanged();

                    // The bar is shown only for a positive total price; "360" and "3", for
                    // example, show "Rs. 360" and "3  ITEM IN CART". Otherwise the bar is hidden
                    // and the stored quantity is cleared, while "Grand_total_bill" keeps its
                    // value. The bar's click listener is not reinstalled here.
                    if (total_Price > 0) {
                        cardFragment.setVisibility(View.VISIBLE);
                        addPrices.setText("Rs. " + quantity_add);
                        addItemTv.setText(quantity_add + "  "+ "ITEM IN CART");
                        addPrices.setText("Rs. " + price_add);
                    }else {
                        cardFragment.setVisibility(View.GONE);
                        PreferenceConnector.writeString(CloudPartnerMenuItem.this, "total_bill_quantity", "");
                    }



            }
        }
    }
}
