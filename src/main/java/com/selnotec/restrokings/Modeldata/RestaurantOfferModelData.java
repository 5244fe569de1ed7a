/*
 * Mutable holder for one offer's strings: promo code, discount, validity bounds, description, bill
 * and maximum prices, and the restaurant's name and image. Every value is kept exactly as given,
 * as a String, so whoever reads amounts or dates must parse them. Each field stays null until its
 * setter runs.
 */
package com.selnotec.restrokings.Modeldata;

public class RestaurantOfferModelData {
    private String p_id;
    private String promo_code;
    private String discount_amount;
    private String validity_from;
    private String validity_to;
    private String promo_description;
    private String bill_price;
    private String max_price;
    private String restaurant_name;
    private String restaurant_image;

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    /**
     * Returned as stored text; a caller doing arithmetic parses it and must expect null or
     * non-numeric text.
     */
    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setValidity_from(String validity_from) {
        this.validity_from = validity_from;
    }

    public void setValidity_to(String validity_to) {
        this.validity_to = validity_to;
    }

    public String getPromo_description() {
        return promo_description;
    }

    public void setPromo_description(String promo_description) {
        this.promo_description = promo_description;
    }

    /**
     * Like the discount, the bill price is text with no format check, so comparing it with a total
     * needs parsing first.
     */
    public String getBill_price() {
        return bill_price;
    }

    public void setBill_price(String bill_price) {
        this.bill_price = bill_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }

    public String getRestaurant_image() {
        return restaurant_image;
    }

    public void setRestaurant_image(String restaurant_image) {
        this.restaurant_image = restaurant_image;
    }
}
