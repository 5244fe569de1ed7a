/*
 * Loads the food items of one cloud kitchen category from the server and shows them either as
 * tabbed pages, one per sub-category, or in a single CloudFoodCategoryFragment when the response
 * lists no sub-categories. A bottom summary bar shows the cart's total price and item count. The
 * cart is restored as JSON from the private preferences file "1", and it is rewritten whenever a
 * page reports a plus or minus click through productClickListener. The order is: onCreateView
 * opens the preferences, setUpUi reads the arguments and the saved cart, fires the request and
 * fills the bar, and the asynchronous response handler later builds the row list and the pager
 * adapter. Tapping the bar opens CloudKitchenCartItemFragment with the current cart and row lists.
 */
package com.selnotec.restrokings.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.support.v7.app.AppCompatActivity;
import com.selnotec.restrokings.Adapter.CategoryViewPagerAdapter;
import com.selnotec.restrokings.Controller.AppController;
import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.constants.GPSTracker;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.constants.ProgressBarHandler1;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class TabHostCloudKitchenCategoryFragment extends Fragment implements View.OnClickListener{

    /**
     * Row kinds stored in RestaurantDishModelData through setmType or the two-argument
     * constructor. The response handler uses HEADER_TYPE for food-name header rows and ITEM_TYPE
     * for the dish rows beneath them.
     */
    public static final int HEADER_TYPE = 0;
    public static final int SUB_TYPE = 1;
    public static final int ITEM_TYPE = 2;

    private static final int ADD_ITEM = 1;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView proceedToPayTV;
    private TextView totalPaymentTV;
    private TextView addPrices;
    private TextView addItemTv;
    private TextView viewcartTV;
    private TextView itemCountTV;
    /**
     * cat_id comes from the arguments and is sent as food_category. sub_category is overwritten
     * for each parsed sub-category, so after parsing it holds the last one. An empty Sub_Cat_Null
     * makes the response handler start an empty cart. The plus and minus callbacks store the total
     * price text there, so it is non-empty after the first change, even when the total is 0.
     */
    private String cat_id, sub_category, Sub_Cat_Null;
    private GPSTracker gpsTracker;
    private AppController appController;
    /**
     * Recomputed from cartItemList in setUpUi only. After that, the page callbacks supply the
     * totals directly.
     */
    private int total_Price = 0, total_Quantity = 0;
    private String latitude;
    private String longitude;
    private ArrayList<String> stringCategoryArrayList;
    /**
     * Cart lines. This list is replaced by the lists passed to the callbacks and saved as JSON
     * under key.
     */
    private ArrayList<CartItemModelData> cartItemList;
    /**
     * Flat list of every parsed food_item, rebuilt on each response and used only as the source
     * for menuItemModelDataList3.
     */
    private ArrayList<RestaurantDishModelData> restaurantDishModelDataList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> menuItemModelDataList2;
    /**
     * Flattened header and item rows handed to the pager adapter, the fallback fragment and the
     * cart fragment. It is saved as JSON under "Key1".
     */
    private ArrayList<RestaurantDishModelData> menuItemModelDataList3;
    /**
     * Distinct sub-category names collected from the food items, which decide the grouping order
     * of dish rows under each header.
     */
    private ArrayList<String> listDataSubHeader;
    HashMap<String, List<String>> listDataChild;
    /**
     * Distinct food names, one header row each.
     */
    List<String> listDataHeader;

    private FrameLayout cardFragment;
    private FragmentManager fm;
    private ActionBar actionBar;
    private TabHostCloudKitchenCategoryFragment fragment;

    private RecyclerView recyclerView;

    private CategoryViewPagerAdapter categoryViewPagerAdapter;

    private View view;
    private ProgressBarHandler1 mProgressBarHandler;

    /**
     * Preferences file "1", opened in onCreateView and shared by setUpUi (read) and the click
     * callbacks (write).
     */
    SharedPreferences shref;
    SharedPreferences.Editor editor;
    /**
     * Preference key that holds the cart JSON.
     */
    String key = "Key";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        try {
            view = inflater.inflate(R.layout.main, container, false);
            // The cast requires the hosting activity to be an AppCompatActivity.
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            gpsTracker = new GPSTracker(getActivity());
            appController = new AppController(getActivity());

            // Must be opened before setUpUi, which reads the saved cart from it.
            shref = getActivity().getSharedPreferences("1", Context.MODE_PRIVATE);
            setUpUi();
            setupActionBar();
        }catch (Exception e) {

        }
        return view;
    }


    /**
     * Binds views and fonts, reads the arguments and the saved cart, starts the request, then
     * fills the summary bar from the cart. The request is asynchronous, so the totals here come
     * from the restored cart before any response arrives.
     */
    private void setUpUi() {

        proceedToPayTV = (TextView) view.findViewById(R.id.proceedToPayTV);
        totalPaymentTV = (TextView) view.findViewById(R.id.totalPaymentTV);
        itemCountTV = (TextView) view.findViewById(R.id.itemCountTV);
        addPrices = (TextView) view.findViewById(R.id.addPrices);
        cardFragment = (FrameLayout) view.findViewById(R.id.cardFragment);
        viewcartTV = (TextView) view.findViewById(R.id.viewcartTV);
        addItemTv = (TextView) view.findViewById(R.id.addItemTv);
        recyclerView = (RecyclerView) view.findViewById(R.id.transformers1);
        cardFragment.setOnClickListener(this);

        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.pager);

        // Setting font
        Typeface typefaceLight = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Light.ttf");
        proceedToPayTV.setTypeface(typefaceLight);
        totalPaymentTV.setTypeface(typefaceLight);
        itemCountTV.setTypeface(typefaceLight);
        addPrices.setTypeface(typefaceLight);
        viewcartTV.setTypeface(typefaceLight);
        addItemTv.setTypeface(typefaceLight);


        // The arguments are optional. Without them cat_id, latitude and longitude stay null, and
        // the saved cart is not read. cartItemList then stays null and the totals block below is
        // skipped.
        Bundle b = getArguments();
        if (b != null) {
            cartItemList = b.getParcelableArrayList("cartItemList");
            cat_id = b.getString("cat_id");
            latitude = b.getString("latitude");
            longitude = b.getString("longitude");

            // The saved cart overrides the one passed in the arguments
            Gson gson = new Gson();
            // The default "[]" yields an empty list when nothing was saved, so a first visit shows
            // zero totals and a hidden bar.
            cartItemList = (ArrayList<CartItemModelData>) gson.fromJson(shref.getString(key, "[]"), new TypeToken<List<CartItemModelData>>(){}.getType());

        }

        Sub_Cat_Null = PreferenceConnector.readString(getContext(),"Sub_Cat_Null","");
        if (Sub_Cat_Null.equals("")) {
        }

        // Only queues the request. The views it fills are set up later on the main thread when the
        // response is delivered.
        get_cloud_kichen_category();

        // Invalidating the options menu on page selection and on scroll-state changes makes the
        // activity rebuild its menu for the tab now showing.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ActivityCompat.invalidateOptionsMenu(getActivity());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                ActivityCompat.invalidateOptionsMenu(getActivity());
            }
        });

        // Sums the restored cart. Each line's total_price is already that line's total, so it is
        // added without multiplying by quantity. For example, lines (quantity 2, total 240) and
        // (quantity 1, total 80) give "Rs. 320" and a count of 3.
        if (this.cartItemList != null) {

            if (this.cartItemList.size() > 0) {

                total_Price = 0;
                total_Quantity = 0;

                for (int i = 0; i < this.cartItemList.size(); i++) {

                    CartItemModelData cartItemModelData = this.cartItemList.get(i);
                    int quantity = cartItemModelData.getQuantity();
                    int itemPrice = cartItemModelData.getTotal_price();

                    total_Price = total_Price + itemPrice;
                    total_Quantity = total_Quantity + quantity;
                }

                addPrices.setText("Rs. " + total_Price);
                itemCountTV.setText(total_Quantity + "");

                // The bar is hidden whenever the summed quantity is zero, even if the list still
                // has lines.
                if (total_Quantity == 0) {
                    cardFragment.setVisibility(View.GONE);
                } else {
                    cardFragment.setVisibility(View.VISIBLE);
                }

            } else {

                // An empty cart shows "Rs. 0" and "0" and hides the bar.
                total_Price = 0;
                total_Quantity = 0;
                addPrices.setText("Rs. " + total_Price);
                itemCountTV.setText(total_Quantity + "");

                if (total_Quantity == 0) {
                    cardFragment.setVisibility(View.GONE);
                } else {
                    cardFragment.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Posts multipart form fields from getParams to WS_URL plus "get_cloud_kitchen_food_item". The
     * listener turns the JSON reply into tab titles and a flattened row list, then chooses tabs or
     * the single-list fragment.
     */
    public void get_cloud_kichen_category() {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "get_cloud_kitchen_food_item", new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Decodes the body with the platform default charset before JSON parsing.
                String result = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // Only a message of exactly "success" builds the lists. Any other message
                    // leaves the views as they were, although the fields below have already been
                    // reset.
                    String message = jsonObject.optString("message");
                    String error = jsonObject.optString("error");
                    String imageUrl = jsonObject.optString("image_url");

                    // Fresh lists on every response, so a repeated request does not append to old
                    // data.
                    stringCategoryArrayList = new ArrayList<>();
                    restaurantDishModelDataList = new ArrayList<>();
                    menuItemModelDataList3 = new ArrayList<>();

                    // With no earlier plus or minus click recorded in Sub_Cat_Null, the cart
                    // restored in setUpUi is dropped for an empty one.
                    if (Sub_Cat_Null.equals("")) {
                        cartItemList = new ArrayList<>();
                        menuItemModelDataList2 = new ArrayList<>();
                    }

                    listDataHeader = new ArrayList<String>();
                    listDataSubHeader = new ArrayList<String>();
                    listDataChild = new HashMap<String, List<String>>();

                    if (message.equals("success")) {

                        // Tab titles are the sub_category values in server order.
                        JSONArray jsonArray = jsonObject.optJSONArray("food_sub_category");
                        if (jsonArray.length() != 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.optJSONObject(i);
                                sub_category = object.getString("sub_category");
                                stringCategoryArrayList.add(sub_category);
                            }
                        }

                        for (int i = 0; i < stringCategoryArrayList.size(); i++){
                            if (stringCategoryArrayList.get(i).equals(sub_category)){
                                viewPager.setCurrentItem(i);
                            }
                        }

                        // Each food_item becomes one RestaurantDishModelData. getString throws on
                        // a missing key, which ends the whole handler in the catch below, so no
                        // tabs are built.
                        JSONArray jsonArray2 = jsonObject.optJSONArray("food_item");
                        if (jsonArray2.length() != 0) {

                            for (int i = 0; i < jsonArray2.length(); i++) {

                                JSONObject object = jsonArray2.optJSONObject(i);

                                String dishId = object.getString("res_item_id");
                                String dishName = object.getString("item_name");
                                String dishPrices = object.getString("food_price");
                                String foodName = object.getString("food_name");
                                String subCategory = object.getString("sub_category");
                                String itemFoodType = object.getString("food_type");
                                String images = object.getString("image");
                                String customization = object.getString("customization");
                                String fullQtyName = object.getString("quantity");
                                String restaurantName = object.getString("restaurant_name");
                                String resId = object.getString("res_id");

                                // The image address is the response's image_url joined directly to
                                // the item's file name, with no separator added.
                                String dishImage = imageUrl + images;

                                // Prices come as "full, half, quarter"
                                String[] PricesArray = dishPrices.split("\\s*,\\s*");
                                // For example, "120, 70, 40" gives full 120, half 70 and quarter
                                // 40. Fewer than three parts, or a non-numeric part at parseInt,
                                // throws and aborts the handler.
                                String dishRs = PricesArray[0];
                                String halfPrice = PricesArray[1];
                                String quarterPrice = PricesArray[2];

                                // Only the first quantity name is kept as the full-size name. The
                                // half and quarter names are fixed as "Half" and "Quarter".
                                String[] QuantityArray = fullQtyName.split("\\s*,\\s*");
                                String FullQtyName = QuantityArray[0];

                                RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();
                                restaurantDishModelData.setDish_id(dishId);
                                restaurantDishModelData.setDish_name(dishName);
                                restaurantDishModelData.setDish_rs(Integer.parseInt(dishRs));
                                restaurantDishModelData.setHalfprice(Integer.parseInt(halfPrice));
                                restaurantDishModelData.setQuarterprice(Integer.parseInt(quarterPrice));
                                restaurantDishModelData.setCustomization(customization);
                                restaurantDishModelData.setDish_image(dishImage);
                                restaurantDishModelData.setImages(images);
                                restaurantDishModelData.setFood_name(foodName);
                                restaurantDishModelData.setSub_category(subCategory);
                                restaurantDishModelData.setItem_food_type(itemFoodType);
                                restaurantDishModelData.setFullQtyName(FullQtyName);
                                restaurantDishModelData.setHalfQtyName("Half");
                                restaurantDishModelData.setQuarterQtyName("Quarter");
                                restaurantDishModelData.setRestaurant_name(restaurantName);
                                restaurantDishModelData.setRes_id(resId);
                                restaurantDishModelDataList.add(restaurantDishModelData);

                                // Collected once per item, so duplicates are expected here and
                                // removed below.
                                listDataHeader.add(foodName);
                                listDataSubHeader.add(subCategory);
                            }
                        }


                        //Remove duplicates values from List.
                        Set<String> set = new HashSet<>();
                        // Passing through a HashSet means the header order follows set iteration,
                        // not the server's order.
                        set.addAll(listDataHeader);
                        listDataHeader.clear();

                        ArrayList<String> UrCar2 = new ArrayList<>();
                        UrCar2.addAll(set);
                        listDataHeader = new ArrayList<>();

                        for (int i = 0; i < UrCar2.size(); i++) {
                            listDataHeader.add(UrCar2.get(i));
                        }


                        Set<String> set1 = new HashSet<>();
                        // Same de-duplication for sub-categories, with the same loss of server
                        // order.
                        set1.addAll(listDataSubHeader);
                        listDataSubHeader.clear();

                        ArrayList<String> UrCar3 = new ArrayList<>();
                        UrCar3.addAll(set1);
                        listDataSubHeader = new ArrayList<>();

                        for (int i = 0; i < UrCar3.size(); i++) {
                            listDataSubHeader.add(UrCar3.get(i));
                        }

                        // Flattens the data into rows. For each distinct food name there is one
                        // header row, then every matching item grouped by sub-category in
                        // listDataSubHeader order. For example, names {Rice, Bread} and
                        // sub-categories {Veg, NonVeg} give Rice header, Rice/Veg items,
                        // Rice/NonVeg items, Bread header, and so on. A header is added even when
                        // no item matches it.
                        for (int k = 0; k < listDataHeader.size(); k++) {

                            String parentName = listDataHeader.get(k);
                            menuItemModelDataList3.add(new RestaurantDishModelData(parentName, HEADER_TYPE));

                            for (int subCategoryIndex = 0; subCategoryIndex < listDataSubHeader.size(); subCategoryIndex++) {

                                String parentSubCategory = listDataSubHeader.get(subCategoryIndex);
                                for (int dishIndex = 0; dishIndex < restaurantDishModelDataList.size(); dishIndex++) {

                                    // Items whose dish id is empty or the literal text "null" are
                                    // left out of the rows.
                                    if (parentName.equals(restaurantDishModelDataList.get(dishIndex).getFood_name()) && parentSubCategory.equals(restaurantDishModelDataList.get(dishIndex).getSub_category()) && (!restaurantDishModelDataList.get(dishIndex).getDish_id().equals("") && !restaurantDishModelDataList.get(dishIndex).getDish_id().equals("null"))) {

                                        String foodName1 = restaurantDishModelDataList.get(dishIndex).getFood_name();
                                        String ItemName = restaurantDishModelDataList.get(dishIndex).getDish_name();
                                        String ItemId = restaurantDishModelDataList.get(dishIndex).getDish_id();
                                        int Price = restaurantDishModelDataList.get(dishIndex).getDish_rs();
                                        int HalfPrice = restaurantDishModelDataList.get(dishIndex).getHalfprice();
                                        int QuarterPrice = restaurantDishModelDataList.get(dishIndex).getQuarterprice();
                                        String Customization = restaurantDishModelDataList.get(dishIndex).getCustomization();
                                        String QuantityName = restaurantDishModelDataList.get(dishIndex).getFullQtyName();
                                        String FoodType = restaurantDishModelDataList.get(dishIndex).getItem_food_type();
                                        String HalfQtyName = restaurantDishModelDataList.get(dishIndex).getHalfQtyName();
                                        String QuarterQtyName = restaurantDishModelDataList.get(dishIndex).getQuarterQtyName();
                                        String DishImage = restaurantDishModelDataList.get(dishIndex).getDish_image();

                                        String Images = restaurantDishModelDataList.get(dishIndex).getImages();
                                        String subCategory = restaurantDishModelDataList.get(dishIndex).getSub_category();
                                        String restaurantName = restaurantDishModelDataList.get(dishIndex).getRestaurant_name();
                                        String resId = restaurantDishModelDataList.get(dishIndex).getRes_id();

                                        // A new object is built with mType set to ITEM_TYPE, so
                                        // the entries in restaurantDishModelDataList are not
                                        // changed.
                                        RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();
                                        restaurantDishModelData.setDish_id(ItemId);
                                        restaurantDishModelData.setDish_name(ItemName);
                                        restaurantDishModelData.setDish_rs(Price);
                                        restaurantDishModelData.setHalfprice(HalfPrice);
                                        restaurantDishModelData.setQuarterprice(QuarterPrice);
                                        restaurantDishModelData.setCustomization(Customization);
                                        restaurantDishModelData.setDish_image(DishImage);
                                        restaurantDishModelData.setImages(Images);
                                        restaurantDishModelData.setFood_name(foodName1);
                                        restaurantDishModelData.setmType(ITEM_TYPE);
                                        restaurantDishModelData.setItem_food_type(FoodType);
                                        restaurantDishModelData.setFullQtyName(QuantityName);
                                        restaurantDishModelData.setHalfQtyName(HalfQtyName);
                                        restaurantDishModelData.setQuarterQtyName(QuarterQtyName);
                                        restaurantDishModelData.setRestaurant_name(restaurantName);
                                        restaurantDishModelData.setRes_id(resId);
                                        restaurantDishModelData.setSub_category(subCategory);
                                        menuItemModelDataList3.add(restaurantDishModelData);
                                    }
                                }
                            }
                        }

                        // A non-empty food_sub_category array gives tabbed pages. Otherwise the
                        // list fragment replaces content_frame without a back-stack entry.
                        if (jsonArray.length() != 0) {

                            recyclerView.setVisibility(View.GONE);

                            // The child fragment manager is used because the pages are nested in
                            // this fragment. The adapter receives the click listener so the pages
                            // can report cart changes back here.
                            categoryViewPagerAdapter = new CategoryViewPagerAdapter(getChildFragmentManager(), stringCategoryArrayList, productClickListener, cartItemList, menuItemModelDataList3, sub_category);
                            viewPager.setAdapter(categoryViewPagerAdapter);
                            // The tab strip takes its titles from the adapter, one per entry of
                            // stringCategoryArrayList.
                            tabLayout.setupWithViewPager(viewPager);
                        } else {

                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("cartItemList", cartItemList);
                            bundle.putParcelableArrayList("foodItemList", menuItemModelDataList3);

                            Fragment cloudFoodCategoryFragment = new CloudFoodCategoryFragment();
                            cloudFoodCategoryFragment.setArguments(bundle);
                            fm = getActivity().getSupportFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.replace(R.id.content_frame, cloudFoodCategoryFragment, "check");
                            ft.commit();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error may arrive after the fragment is detached, when getActivity would give
                // no activity to show the dialog on.
                if (isAdded()) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(getActivity());
                    pDialog.setTitleText("Alert!").setContentText("Something went wrong, please try again").show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // String concatenation turns a null latitude or longitude into the text "null".
                // The sub-category and food-type filters are always sent empty.
                Map<String, String> params = new HashMap();
                params.put("latitude", "" + latitude);
                params.put("longitude", "" + longitude);
                params.put("food_category", cat_id);
                params.put("food_sub_category", "");
                params.put("food_type", "");
                return params;
            }
        };
        // Requests go through the shared app-wide queue from VolleySingleton.
        VolleySingleton.getInstance(getContext()).addToRequestQueue(multipartRequest);
    }

    /**
     * Receives events from the category pages. Only the plus and minus callbacks act, updating the
     * bar and saving the cart and rows.
     */
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {
        @Override
        public void onMobileClick(String mobile) {

        }

        @Override
        public void onCancelClick(String cancelOrder) {

        }

        @Override
        public void onAddressClick(String AddressClicked) {

        }

        @Override
        public void onPlusClick(int totalPrice, int totalQty, ArrayList<CartItemModelData> cartItemList, ArrayList<RestaurantDishModelData> menuItemModelDataList) {

            addPrices.setText("Rs. " + totalPrice);
            itemCountTV.setText(totalQty + "");
            TabHostCloudKitchenCategoryFragment.this.cartItemList = cartItemList;
            TabHostCloudKitchenCategoryFragment.this.menuItemModelDataList3 = menuItemModelDataList;

            if (totalQty == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }

            PreferenceConnector.writeString(getContext(),"price",totalPrice+"");
            PreferenceConnector.writeString(getContext(),"Sub_Cat_Null",totalPrice+"");

            Gson gson = new Gson();
            String json = gson.toJson(cartItemList);

            String json1 = gson.toJson(menuItemModelDataList3);

            // commit() writes synchronously, so the saved cart is in place before this screen is
            // built again.
            editor = shref.edit();
            editor.putString(key, json);
            editor.putString("Key1", json1);
            editor.commit();
        }

        @Override
        public void onMinusClick(int totalPrice, int totalQty, ArrayList<CartItemModelData> cartItemList, ArrayList<RestaurantDishModelData> menuItemModelDataList) {

            itemCountTV.setText(totalQty + "");
            if (totalQty > 0) {
                addPrices.setText("Rs. " + totalPrice);
            } else if (totalQty == 0) {
                // At zero quantity the bar shows "Rs. 0" instead of the reported total price.
                addPrices.setText("Rs. 0");
                TabHostCloudKitchenCategoryFragment.this.cartItemList = cartItemList;
                TabHostCloudKitchenCategoryFragment.this.menuItemModelDataList3 = menuItemModelDataList;
            }

            if (totalQty == 0) {
                cardFragment.setVisibility(View.GONE);
            } else {
                cardFragment.setVisibility(View.VISIBLE);
            }

            PreferenceConnector.writeString(getContext(),"price",totalPrice+"");
            PreferenceConnector.writeString(getContext(),"Sub_Cat_Null",totalPrice+"");

            Gson gson = new Gson();
            String json = gson.toJson(TabHostCloudKitchenCategoryFragment.this.cartItemList);

            String json1 = gson.toJson(menuItemModelDataList3);

            editor = shref.edit();
            editor.putString(key, json);
            editor.putString("Key1", json1);
            editor.commit();
        }
    };

    @Override
    public void onClick(View v) {
        // Only cardFragment has this fragment registered as its click listener.
        switch (v.getId()) {

            case R.id.cardFragment:

                // Opening the cart needs at least one cart line and an available network
                // connection. Each failed check shows its own alert instead.
                if (cartItemList.size() > 0) {
                    if (NetworkAvailablity.chkStatus(getActivity())) {
                        Fragment fragment = new CloudKitchenCartItemFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("cartItemList", cartItemList);
                        bundle.putParcelableArrayList("foodItemList", menuItemModelDataList3);
                        fragment.setArguments(bundle);
                        fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.replace(R.id.content_frame, fragment, "check");
                        // The back-stack entry lets the back button return from the cart to this
                        // screen.
                        ft.addToBackStack(fm.getClass().getName());
                        ft.commit();
                    } else {
                        SweetAlertDialog pDialog = new SweetAlertDialog(getActivity());
                        pDialog.setTitleText("Alert!").setContentText("Please check your internet connection").show();
                    }
                } else {
                    SweetAlertDialog pDialog = new SweetAlertDialog(getActivity());
                    pDialog.setTitleText("Alert!").setContentText("Please select items").show();
                }
                break;
        }
    }

    /**
     * Styles the status bar and installs a custom title view in the action bar. It runs after
     * setUpUi in onCreateView.
     */
    private void setupActionBar()
    {
        // White status bar with dark icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           // The light status bar flag exists only from API 23, so white with dark icons is
           // applied only there.
           getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(),R.color.colorwhite));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // The mask clears DISPLAY_SHOW_TITLE, which the earlier call set, so only the custom
        // view's text appears as the title.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        // The custom title view fills the whole action bar area in both width and height.
        android.support.v7.app.ActionBar.LayoutParams params = new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.FILL_PARENT, android.support.v7.app.ActionBar.LayoutParams.FILL_PARENT);

        View v = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.title_bar_view, null);
        TextView title_txt = (TextView) v.findViewById(R.id.title_txt);
        title_txt.setText("Tasty Table");

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf");
        title_txt.setTypeface(typeface);

        actionBar.setCustomView(v, params);
    }


}
