/*
 * Immutable search result: all fourteen strings are fixed by the constructor and only getters
 * follow, so a changed value means building a new object.
 */
package com.selnotec.restrokings.Modeldata;

public class SearchModelData {
    private String name;
    private String image;
    private String address;
    private String availabel_status;
    private String id;
    private String r_type;
    private String food_type;
    private String openTime;
    private String closeTime;
    private String cuisines;
    private String delivery_time;
    private String ratings;
    private String discount;
    private String amt_per_person;

    /**
     * All fourteen parameters are Strings, so a call that swaps two of them still compiles and
     * silently stores each in the other's field. The order runs name, image, address, status, then
     * id, with id fifth rather than first as in SearchModel. Nulls are stored as given.
     */
    public SearchModelData(String name, String image, String address, String availabel_status, String id,
                           String r_type, String food_type, String openTime, String closeTime, String cuisines,
                           String delivery_time, String ratings, String discount, String amt_per_person) {
        this.name = name;
        this.image = image;
        this.address = address;
        this.availabel_status = availabel_status;
        this.id = id;
        this.r_type = r_type;
        this.food_type = food_type;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.cuisines = cuisines;
        this.delivery_time = delivery_time;
        this.ratings = ratings;
        this.discount = discount;
        this.amt_per_person = amt_per_person;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getImgesss() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getAvailabel_status() {
        return availabel_status;
    }

    public String getId() {
        return id;
    }

    public String getR_type() {
        return r_type;
    }

    public String getFood_type() {
        return food_type;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getCuisines() {
        return cuisines;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getRatings() {
        return ratings;
    }

    public String getDiscount() {
        return discount;
    }

    public String getAmt_per_person() {
        return amt_per_person;
    }
}
