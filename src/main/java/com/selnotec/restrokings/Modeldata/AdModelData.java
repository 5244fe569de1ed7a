package com.selnotec.restrokings.Modeldata;

/**
 * A restaurant row, as RestaurantlistModelData holds it.
 */
public class AdModelData extends RestaurantlistModelData {
}
