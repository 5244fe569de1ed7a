/*
 * Same selection callback as SearchAdapterListener, but it carries a RestaurantDishModelData
 * record instead.
 */
package com.selnotec.restrokings.Interface;

import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;

public interface SearchAdapterListener1 {
    void onContactSelected(RestaurantDishModelData member);
}
