/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.selnotec.restrokings.Modeldata;

public class EventRestaurantFeatureModelData {
}
