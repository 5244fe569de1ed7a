/*
 * Shows one category of dishes in a vertical RecyclerView and passes plus and minus changes back
 * to the parent. newInstance stores the category and the cart and dish lists in the arguments. It
 * also puts the click listener and the lists into static fields shared by every instance.
 * onCreateView reads the arguments back, filters and de-duplicates dishes by sub-category, and
 * binds RecyclerCategoryItemAdapter with productClickListener. Each plus or minus tap forwards to
 * the parent listener and saves both lists as Gson JSON in the "1" SharedPreferences file under
 * "Key" and "Key1".
 */
package com.selnotec.restrokings.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnotec.restrokings.Adapter.RecyclerCategoryItemAdapter;
import com.selnotec.restrokings.Controller.AppController;
import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.constants.GPSTracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;

import org.apache.http.NameValuePair;

/**
 * Shows the dishes of one food category
 */
public class FoodCategoryFragment extends Fragment {

    /**
     * Static, so the latest newInstance call replaces the listener for every instance, including
     * ones already on screen.
     */
    private static InterfaceCategoryItemAdapter categoryClickListener;
    private ArrayList<RestaurantDishModelData> foodItemList;
    private final static String CATEGORY = "label";
    private AppController appController;
    private String foodCategory;
    private RecyclerView recyclerView;
    private RecyclerCategoryItemAdapter adapter;
    private View view;
    private GPSTracker gpsTracker;
    private ActionBar actionBar;
    private Context context;
    private String current_city;
    private FoodCategoryFragment fragment;
    private ArrayList<RestaurantDishModelData> updateFoodItemList = new ArrayList<>();
    private static ArrayList<RestaurantDishModelData> updateDishList;
    /**
     * Static like the listener; newInstance, onCreateView and each plus or minus tap overwrite it
     * for all instances at once.
     */
    private static ArrayList<CartItemModelData> cartItemList;
    private RestaurantDishModelData jeggeryItemModelData;
    private static ArrayList<RestaurantDishModelData> updateItemList =new ArrayList<RestaurantDishModelData>();
    private RestaurantDishModelData updateJeggeryItemModelData;
    private ArrayList<NameValuePair> params;
    /**
     * Opened in onCreateView and used by the listener callbacks, so those callbacks depend on the
     * view having been created first.
     */
    SharedPreferences shref;
    SharedPreferences.Editor editor;
    /**
     * Preference key for the cart JSON; the dish JSON goes under the literal "Key1".
     */
    String key="Key";

    /**
     * The framework needs this empty constructor to recreate the fragment, and state then comes
     * back only through the arguments bundle.
     */
    public FoodCategoryFragment() {
    }

    /**
     * This method is used to pass the values to current fragment from parent
     * @param category the food category shown by the fragment
     * @return the new fragment
     */
    public static FoodCategoryFragment newInstance( String category, InterfaceCategoryItemAdapter listener, ArrayList<CartItemModelData> cartItem, ArrayList<RestaurantDishModelData> foodItem) {
        // putParcelableArrayList requires the dish and cart model classes to be Parcelable. The
        // same lists are also kept in the static fields.
        FoodCategoryFragment fragment = new FoodCategoryFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY, category);
        categoryClickListener = listener;
        cartItemList =cartItem;
        updateItemList = foodItem;
        args.putParcelableArrayList("foodItemList", updateItemList);
        args.putParcelableArrayList("cartItemList",cartItemList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        gpsTracker = new GPSTracker(getActivity());
        appController = new AppController(getActivity());
        // Private preferences file named "1", the same file the plus and minus callbacks write the
        // JSON into.
        shref = getActivity().getSharedPreferences("1", Context.MODE_PRIVATE);

        /**
         * Getting arguments values from parent fragment
         */
        Bundle bundle = getArguments();
        // With no arguments, foodItemList and foodCategory stay null and the loop below throws, so
        // the fragment has to be built through newInstance.
        if (bundle != null) {
            foodCategory = bundle.getString(CATEGORY);
            foodItemList = bundle.getParcelableArrayList("foodItemList");
            cartItemList = bundle.getParcelableArrayList("cartItemList");
        }

        updateFoodItemList = new ArrayList<RestaurantDishModelData>();
        // Keeps the dishes whose sub-category equals this fragment's category. Because equals is
        // called on foodCategory, a null sub-category simply fails to match.
        for (int i = 0; i < foodItemList.size(); i++) {
            jeggeryItemModelData = foodItemList.get(i);
            String sub_category = jeggeryItemModelData.getSub_category();
            if (foodCategory.equals(sub_category)) {
                updateFoodItemList.add(jeggeryItemModelData);
            }
        }

        // De-duplication relies on the dish class's equals and hashCode. The refilled list follows
        // the HashSet's iteration order, not the source order.
        HashSet hs = new HashSet();
        hs.addAll(updateFoodItemList);
        updateFoodItemList.clear();
        updateFoodItemList.addAll(hs);

        /**
         * Creating the category item adapter
         * used to pass the values to recycler view
         */
        adapter = new RecyclerCategoryItemAdapter(getActivity(), foodItemList, fragment, productClickListener, cartItemList,foodCategory,foodItemList);
        // Orientation 1 is vertical, and false keeps the normal top-to-bottom item order.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turns off cached child measurements, so rows are measured again on each layout pass.
        recyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }

    /**
     *
     * Implements the interface InterfaceCategoryItemAdapter
     * to get the values from the category item adapter
     */
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {
        @Override
        public void onPlusClick(int position, int value, ArrayList<CartItemModelData> cart_item, ArrayList<RestaurantDishModelData> food_item) {
            // The parent is told before the local fields and preferences are updated; onMinusClick
            // does the opposite, assigning the fields first.
            categoryClickListener.onPlusClick(position,value,cart_item,food_item);

            cartItemList = cart_item;
            foodItemList = food_item;
            Gson gson = new Gson();
            String json = gson.toJson(cartItemList);
            String json1 = gson.toJson(foodItemList);

            editor = shref.edit();
            editor.putString(key,json);
            editor.putString("Key1",json1);
            // commit writes on the calling thread and returns only after the values are stored.
            editor.commit();
        }
        @Override
        public void onMinusClick(int position, int value, ArrayList<CartItemModelData> cart_item, ArrayList<RestaurantDishModelData> food_item) {

            cartItemList=cart_item;
            foodItemList=food_item;

            categoryClickListener.onMinusClick(position,value,cart_item,food_item);
            Gson gson = new Gson();
            String json = gson.toJson(cartItemList);
            String json1 = gson.toJson(foodItemList);
            editor = shref.edit();
            editor.putString(key,json);
            editor.putString("Key1",json1);
            editor.commit();
        }

        // The address, cancel and mobile callbacks of the interface do nothing in this fragment.
        @Override
        public void onAddressClick(String id) {

        }

        @Override
        public void onCancelClick(String id) {

        }

        @Override
        public void onMobileClick(String id) {

        }
    };
}
