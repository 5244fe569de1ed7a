/*
 * Plain holder for one order record in which every value is a string, including prices, charges,
 * taxes, counts, times and restaurant details. Each field has a matching getter and setter that
 * store and return the value as given. There is no parsing, validation or default, so every field
 * is null until set, and any arithmetic needs the caller to parse the text first.
 */
package com.selnotec.restrokings.Modeldata;

public class FoodDistributionModelData {

    /**
     * All fields are package-private, so classes in this package can also read and write them
     * without the accessors. Number-like values keep their exact text: a price set as 250.00 comes
     * back as the string 250.00, not the number 250.
     */
    String ord_id,total_price,status, res_name, res_address, res_images,payable_amount,delivery_charge,
    gst_tax,discount,delivery_area,payment_mode,address,order_type,packing,promo_code,no_of_persons,
    extra_charge_name,extra_charge,room_no,no_of_members,food_item,time,distribute_qty,food_price1,
    total_price1,food_item1;

    public String getFood_item() {
        return food_item;
    }

    public void setFood_item(String food_item) {
        this.food_item = food_item;
    }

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

    /**
     * Returned exactly as set, so an empty string and null stay distinct, and code reading it must
     * handle both.
     */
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

    public String getExtra_charge() {
        return extra_charge;
    }

    public void setExtra_charge(String extra_charge) {
        this.extra_charge = extra_charge;
    }

    /**
     * Separate from no_of_persons; each is stored and returned independently, and neither is
     * checked against the other.
     */
    public String getNo_of_members() {
        return no_of_members;
    }

    public void setNo_of_members(String no_of_members) {
        this.no_of_members = no_of_members;
    }

   
    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    /**
     * Independent of food_item; setting one never changes the other.
     */
    public String getFood_item1() {
        return food_item1;
    }

    public void setFood_item1(String food_item1) {
        this.food_item1 = food_item1;
    }

    /**
     * Quantity held as text; a caller comparing it with another count must parse it first.
     */
    public String getDistribute_qty() {
        return distribute_qty;
    }

    public void setDistribute_qty(String distribute_qty) {
        this.distribute_qty = distribute_qty;
    }

   
    /**
     * Price held as text, with no link to total_price or total_price1.
     */
    public String getFood_price1() {
        return food_price1;
    }

    public void setFood_price1(String food_price1) {
        this.food_price1 = food_price1;
    }

    /**
     * Kept separately from total_price; no code here relates the two or keeps them equal.
     */
    public String getTotal_price1() {
        return total_price1;
    }

    public void setTotal_price1(String total_price1) {
        this.total_price1 = total_price1;
    }

}
