/*
 * Holds one menu entry as plain Strings that are set one by one through setters after the empty
 * constructor. Nothing is checked or converted, so a field that was never set stays null.
 */
package com.selnotec.restrokings.Modeldata;

public class MenuItemModelData {

    /**
     * food_price is stored as a String, so a caller has to parse it before doing any arithmetic.
     */
    String food_name, item_name, food_price,res_item_id;

    public MenuItemModelData() {
    }

    public String getRes_item_id() {
        return res_item_id;
    }

    public void setRes_item_id(String res_item_id) {
        this.res_item_id = res_item_id;
    }

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getFood_price() {
        return food_price;
    }

    public void setFood_price(String food_price) {
        this.food_price = food_price;
    }
}
