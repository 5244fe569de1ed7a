/*
 * Supplies one FoodCategoryFragment page per category name. The same list gives the page count,
 * the page titles and the category for each fragment, so page i always matches category i. Every
 * page receives the same click listener and the same cart and dish list objects.
 */
package com.selnotec.restrokings.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selnotec.restrokings.Fragment.FoodCategoryFragment;
import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;

import java.util.ArrayList;

public class CategoryViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> stringCategoryArrayList;
    private final InterfaceCategoryItemAdapter productClickListener;
    String current_city;
    private ArrayList<CartItemModelData> cartItemList;
    private ArrayList<RestaurantDishModelData> foodItemList;
    private final String foodCategory;

    public CategoryViewPagerAdapter(FragmentManager fm, ArrayList<String> stringCategoryArrayList, final InterfaceCategoryItemAdapter productClickListener, ArrayList<CartItemModelData> cartItemList, ArrayList<RestaurantDishModelData> foodItemList, String foodCategory) {
        super(fm);
        this.stringCategoryArrayList = stringCategoryArrayList;
        this.current_city = current_city;
        this.productClickListener = productClickListener;
        this.cartItemList = cartItemList;
        this.foodItemList = foodItemList;
        this.foodCategory = foodCategory;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when the FragmentManager does not already hold a
        // fragment for the position, so each page is built once and then kept.
        return FoodCategoryFragment.newInstance(stringCategoryArrayList.get(position), productClickListener, cartItemList, foodItemList);
    }

    @Override
    public int getCount() {
        return stringCategoryArrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tab titles are the category names themselves.
        return stringCategoryArrayList.get(position);
    }
}
