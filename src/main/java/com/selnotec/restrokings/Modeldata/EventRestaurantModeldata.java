package com.selnotec.restrokings.Modeldata;

/**
 * A restaurant row, as RestaurantlistModelData holds it.
 */
public class EventRestaurantModeldata extends RestaurantlistModelData {
}
