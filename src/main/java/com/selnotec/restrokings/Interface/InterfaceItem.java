/*
 * Callback that passes a whole list of restaurant dish records to its listener in one call.
 */
package com.selnotec.restrokings.Interface;

import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;

import java.util.ArrayList;

public interface InterfaceItem {
    void onClick(ArrayList<RestaurantDishModelData> restaurantDishModelData);
}
