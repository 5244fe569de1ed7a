/*
 * Data holder for one row of an order listing, carrying restaurant name, order id, date, item,
 * quantity, price and amount strings plus one int total, with accessors that only copy values.
 */
package com.selnotec.restrokings.Modeldata;

public class ViewOrderModal {

    /**
     * restaurant_name, date, order_id and payable_amount have no access modifier and are
     * package-private, unlike the private fields below, so same-package code can change them
     * without the setters.
     */
    String restaurant_name;
  private String TotalAmt;
  private String food_price;
  private String  foodItem,foodQuantity;
    String date;
    String order_id;

    public String getFood_price() {
        return food_price;
    }

    public void setFood_price(String food_price) {
        this.food_price = food_price;
    }

    public String getTotalAmt() {
        return TotalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        TotalAmt = totalAmt;
    }

    public void setFoodQuantity(String foodQuantity) {
        this.foodQuantity = foodQuantity;
    }

    public  String  getFoodQuantity(){
      return foodQuantity;
    }


    public String getFoodItem() {
        return foodItem;
    }

    public void setFoodItem(String foodItem) {
        this.foodItem = foodItem;
    }

    /**
     * Held apart from the String TotalAmt; setting one never updates the other, and it reads 0
     * until setTotalPrice is called.
     */
    private int totalPrice;

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalPrice(){
        return totalPrice;
    }


  public  String getDate(){
        return date;
  }

    public void setDate(String date) {
        this.date = date;
    }
    public String getRestaurant_name() {
        return restaurant_name;
    }
    public void setRestaurant_name(String restaurant_name) {
        this.restaurant_name = restaurant_name;
    }
    String payable_amount;
    public String getPayable_amount() {
        return payable_amount;
    }
    public void setPayable_amount(String payable_amount) {
        this.payable_amount = payable_amount;
    }
    public String getOrder_id() {
        return order_id;
    }
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }



}
