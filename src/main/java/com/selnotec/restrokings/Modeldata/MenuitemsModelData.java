/*
 * Wraps a single price String that stays null until setPrice is called; no parsing happens here.
 */
package com.selnotec.restrokings.Modeldata;

public class MenuitemsModelData {
    String price;


    public MenuitemsModelData() {

    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
