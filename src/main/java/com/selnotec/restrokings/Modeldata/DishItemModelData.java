/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.selnotec.restrokings.Modeldata;

public class DishItemModelData {
}
