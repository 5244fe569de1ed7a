/*
 * Holds one offer record as eight Strings: the promo fields plus bill_price and max_price, set
 * through setters and returned unchanged. No arithmetic between discount_amount, bill_price and
 * max_price happens here. A caller has to parse the Strings itself, for example "500" to 500,
 * before comparing them.
 */
package com.selnotec.restrokings.Modeldata;

public class RestroKingsOfferModeldata {
    /**
     * The first six fields mirror PromocodeModelData, but this is a separate class with no shared
     * parent, so values have to be copied between the two field by field.
     */
    String p_id,promo_code,validity_from,validity_to,discount_amount,promo_description,bill_price,max_price;

    public RestroKingsOfferModeldata() {
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public String getValidity_from() {
        return validity_from;
    }

    public void setValidity_from(String validity_from) {
        this.validity_from = validity_from;
    }

    public String getValidity_to() {
        return validity_to;
    }

    public void setValidity_to(String validity_to) {
        this.validity_to = validity_to;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getPromo_description() {
        return promo_description;
    }

    public void setPromo_description(String promo_description) {
        this.promo_description = promo_description;
    }

    public String getBill_price() {
        return bill_price;
    }

    public void setBill_price(String bill_price) {
        this.bill_price = bill_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }
}
