/*
 * Describes one restaurant for a recommendation listing: name, address, images, services, rating,
 * discount, amount per person, availability, opening hours, food type and cuisines, plus the p_id,
 * p_name, p_image and images fields. Every field is a String filled through setters after the
 * empty constructor, and unset fields stay null. No field is linked to another, so openTime and
 * closeTime are not checked against availabel_status.
 */
package com.selnotec.restrokings.Modeldata;

public class RecommendentModal {
    /**
     * Ratings starts with a capital letter, so setRatings can assign it without this: the
     * lowercase parameter ratings does not shadow it.
     */
    String Ratings;
    String discount;
    String amt_per_person;
    String p_id, p_name, p_image, images;
    /**
     * These five fields (counting services below) are private, while the rest have package access,
     * so other classes in this package can read the package-access ones directly without their
     * getters.
     */
    private String Image, restaurent_Name, completeImage, restaurent_Address;
    private String services;
    String availabel_status, openTime, closeTime;
    String food_type, cuisines;

    public RecommendentModal() {
    }

    /**
     * Image, images, p_image and completeImage are four separate fields with their own accessors;
     * setting one leaves the others unchanged.
     */
    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getP_id() {
        return p_id;
    }

    public void setP_id(String p_id) {
        this.p_id = p_id;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getP_image() {
        return p_image;
    }

    public void setP_image(String p_image) {
        this.p_image = p_image;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setRestaurent_Name(String restaurent_name) {
        this.restaurent_Name = restaurent_name;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public String getRestaurent_Name() {
        return restaurent_Name;
    }

    public String getServices() {
        return services;
    }

    public String getRestaurent_Address() {
        return restaurent_Address;
    }

    public String getCompleteImage() {
        return completeImage;
    }

    public void setRestaurent_Address(String restaurent_Address) {
        this.restaurent_Address = restaurent_Address;
    }

    public void setCompleteImage(String completeImage) {
        this.completeImage = completeImage;
    }

    public String getAvailabel_status() {
        return availabel_status;
    }

    public void setAvailabel_status(String availabel_status) {
        this.availabel_status = availabel_status;
    }

    /**
     * openTime and closeTime are stored as given with no enforced format, so comparing them
     * requires parsing.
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

    public String getFood_type() {
        return food_type;
    }

    public void setFood_type(String food_type) {
        this.food_type = food_type;
    }

    public String getCuisines() {
        return cuisines;
    }

    public void setCuisines(String cuisines) {
        this.cuisines = cuisines;
    }

    public String getRatings() {
        return Ratings;
    }

    public void setRatings(String ratings) {
        Ratings = ratings;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAmt_per_person() {
        return amt_per_person;
    }

    public void setAmt_per_person(String amt_per_person) {
        this.amt_per_person = amt_per_person;
    }
}
