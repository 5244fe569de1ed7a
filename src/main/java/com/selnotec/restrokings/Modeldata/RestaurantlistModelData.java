/*
 * Mutable restaurant row of sixteen string fields. Each field has one getter and one setter that
 * store and return the value unchanged, with no checks or conversion, so times, ratings, discounts
 * and prices stay text and are null until set. PopularBrandsListModelData extends this class
 * without adding members, so both kinds of row share these accessors.
 */
package com.selnotec.restrokings.Modeldata;

public class RestaurantlistModelData {
    private String id;
    private String r_name;
    private String r_address;
    private String r_type;
    private String availabel_status;
    private String food_type;
    /**
     * r_image, images and imagess are three independent fields; each setter touches only its own,
     * so a caller must set whichever one the reader of the row uses.
     */
    private String r_image;
    private String images;
    private String imagess;
    private String openTime;
    private String closeTime;
    private String delivery_time;
    private String cuisines;
    private String ratings;
    private String discount;
    private String amt_per_person;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getR_name() {
        return r_name;
    }

    public void setR_name(String r_name) {
        this.r_name = r_name;
    }

    public String getR_address() {
        return r_address;
    }

    public void setR_address(String r_address) {
        this.r_address = r_address;
    }

    public String getR_type() {
        return r_type;
    }

    public void setR_type(String r_type) {
        this.r_type = r_type;
    }

    public String getAvailabel_status() {
        return availabel_status;
    }

    public void setAvailabel_status(String availabel_status) {
        this.availabel_status = availabel_status;
    }

    public String getFood_type() {
        return food_type;
    }

    public void setFood_type(String food_type) {
        this.food_type = food_type;
    }

    public String getR_image() {
        return r_image;
    }

    public void setR_image(String r_image) {
        this.r_image = r_image;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getImagess() {
        return imagess;
    }

    public void setImagess(String imagess) {
        this.imagess = imagess;
    }

    /**
     * Open and close times are kept as the text given; nothing here compares them or checks that
     * one comes before the other.
     */
    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getCuisines() {
        return cuisines;
    }

    public void setCuisines(String cuisines) {
        this.cuisines = cuisines;
    }

    /**
     * Ratings come back as stored text, or null if never set; parse before comparing or sorting.
     */
    public String getRatings() {
        return ratings;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * The per-person amount is text, like the discount; neither is checked to be numeric.
     */
    public String getAmt_per_person() {
        return amt_per_person;
    }

    public void setAmt_per_person(String amt_per_person) {
        this.amt_per_person = amt_per_person;
    }
}
