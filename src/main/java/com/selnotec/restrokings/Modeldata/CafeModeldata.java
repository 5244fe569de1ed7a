/*
 * A plain holder for one cafe row. Each value is a String kept exactly as set, with no parsing or
 * checks, and each getter returns null until its setter runs.
 */
package com.selnotec.restrokings.Modeldata;

public class CafeModeldata {
    private String cafe_id;
    private String cafe_name;
    private String cafe_address;
    private String cafe_image;
    /**
     * One string rather than a list; any splitting into several pictures is left to the caller.
     */
    private String images;
    /**
     * Services and cuisines are each stored as a single text value; this class does not split
     * them.
     */
    private String services;
    private String cuisines;
    /**
     * Numbers are stored as text, so a caller must parse a value such as "4.5" itself.
     */
    private String ratings;
    /**
     * Stored as given; nothing here checks its form or range.
     */
    private String discount;
    /**
     * Opening and closing times are kept as text in whatever format was set, and nothing here
     * compares them.
     */
    private String openTime;
    private String closeTime;
    /**
     * A status held as text; its values are not checked here.
     */
    private String availabel_status;
    private String cafe_food;
    /**
     * An amount held as text, with no currency or decimal rule applied.
     */
    private String amt_per_person;

    public String getCafe_id() {
        return cafe_id;
    }

    public void setCafe_id(String cafe_id) {
        this.cafe_id = cafe_id;
    }

    public String getCafe_name() {
        return cafe_name;
    }

    public void setCafe_name(String cafe_name) {
        this.cafe_name = cafe_name;
    }

    public String getCafe_address() {
        return cafe_address;
    }

    public void setCafe_address(String cafe_address) {
        this.cafe_address = cafe_address;
    }

    public String getCafe_image() {
        return cafe_image;
    }

    public void setCafe_image(String cafe_image) {
        this.cafe_image = cafe_image;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public String getCuisines() {
        return cuisines;
    }

    public void setCuisines(String cuisines) {
        this.cuisines = cuisines;
    }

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

    public String getAvailabel_status() {
        return availabel_status;
    }

    public void setAvailabel_status(String availabel_status) {
        this.availabel_status = availabel_status;
    }

    public String getCafe_food() {
        return cafe_food;
    }

    public void setCafe_food(String cafe_food) {
        this.cafe_food = cafe_food;
    }

    public String getAmt_per_person() {
        return amt_per_person;
    }

    public void setAmt_per_person(String amt_per_person) {
        this.amt_per_person = amt_per_person;
    }
}
