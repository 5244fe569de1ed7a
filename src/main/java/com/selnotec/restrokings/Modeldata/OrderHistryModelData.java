/*
 * Holds one past order as 24 plain String fields covering the restaurant, the money totals,
 * delivery details and the ordered food. Values go in one by one through setters after the empty
 * constructor and come back unchanged from the getters. No field is derived from another, so
 * payable_amount is never recomputed here from total_price, gst_tax, the charges or discount.
 * Whoever fills the object has to keep those values consistent with each other, and any field left
 * unset reads as null.
 */
package com.selnotec.restrokings.Modeldata;

public class OrderHistryModelData {

    /**
     * Amounts, counts and the time are all kept as Strings, so arithmetic or ordering needs
     * parsing first; compared as text, "9" sorts after "10".
     */
    String ord_id, res_name, res_address, res_images, payable_amount, delivery_charge, gst_tax, discount
            , delivery_area, payment_mode, address, total_price, time,packing,promo_code,order_type,no_of_persons,
    extra_charge,extra_charge_name,no_of_members,status,food_item,food_qty, food_price;

    public OrderHistryModelData() {
    }

    /**
     * food_item, food_qty and food_price are each one String for the whole order; this class does
     * not split them into per-item lists.
     */
    public String getFood_item() {
        return food_item;
    }

    public void setFood_item(String food_item) {
        this.food_item = food_item;
    }

    /**
     * time is returned exactly as stored; no date parsing or time-zone handling happens here.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(String ord_id) {
        this.ord_id = ord_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRes_name() {
        return res_name;
    }

    public void setRes_name(String res_name) {
        this.res_name = res_name;
    }

    public String getRes_address() {
        return res_address;
    }

    public void setRes_address(String res_address) {
        this.res_address = res_address;
    }

    public String getRes_images() {
        return res_images;
    }

    public void setRes_images(String res_images) {
        this.res_images = res_images;
    }

    /**
     * payable_amount is independent of the other money fields, so setting total_price or discount
     * leaves it unchanged.
     */
    public String getPayable_amount() {
        return payable_amount;
    }

    public void setPayable_amount(String payable_amount) {
        this.payable_amount = payable_amount;
    }

    public String getDelivery_charge() {
        return delivery_charge;
    }

    public void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public String getGst_tax() {
        return gst_tax;
    }

    public void setGst_tax(String gst_tax) {
        this.gst_tax = gst_tax;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDelivery_area() {
        return delivery_area;
    }

    public void setDelivery_area(String delivery_area) {
        this.delivery_area = delivery_area;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getPromo_code() {
        return promo_code;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    /**
     * order_type, no_of_persons and no_of_members are free Strings with no allowed-value or
     * numeric check here.
     */
    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getNo_of_persons() {
        return no_of_persons;
    }

    public void setNo_of_persons(String no_of_persons) {
        this.no_of_persons = no_of_persons;
    }

    public String getExtra_charge_name() {
        return extra_charge_name;
    }

    public void setExtra_charge_name(String extra_charge_name) {
        this.extra_charge_name = extra_charge_name;
    }

    /**
     * extra_charge and extra_charge_name are separate fields, so setting one leaves the other as
     * it was, possibly null.
     */
    public String getExtra_charge() {
        return extra_charge;
    }

    public void setExtra_charge(String extra_charge) {
        this.extra_charge = extra_charge;
    }

    public String getNo_of_members() {
        return no_of_members;
    }

    public void setNo_of_members(String no_of_members) {
        this.no_of_members = no_of_members;
    }

    public String getFood_price() {
        return food_price;
    }

    public void setFood_price(String food_price) {
        this.food_price = food_price;
    }

    public String getFood_qty() {
        return food_qty;
    }

    public void setFood_qty(String food_qty) {
        this.food_qty = food_qty;
    }
}
