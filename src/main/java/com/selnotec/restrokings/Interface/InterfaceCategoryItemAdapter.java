/*
 * Callback contract for a dish or cart list. It reports plus and minus quantity changes, with the
 * item quantity, the total quantity and both data lists, and taps on a mobile number, an address
 * or a cancel id.
 */
package com.selnotec.restrokings.Interface;

import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;

import java.util.ArrayList;

public interface InterfaceCategoryItemAdapter {
    void onPlusClick(int qty,int tolQty,ArrayList<CartItemModelData> cartItemModelData,ArrayList<RestaurantDishModelData> restaurantDishModelData);
    void onMinusClick(int qty,int tolQty,ArrayList<CartItemModelData> cartItemModelData,ArrayList<RestaurantDishModelData> restaurantDishModelData);
    void onMobileClick(String mobile);
    void onAddressClick(String add);
    void onCancelClick(String id);
}
