package com.selnotec.restrokings.Modeldata;

public class AdModelData {
    private String id;
    private String r_name;
    private String r_address;
    private String r_type;
    private String availabel_status;
    private String food_type;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setR_name(String r_name) {
        this.r_name = r_name;
    }

    public void setR_address(String r_address) {
        this.r_address = r_address;
    }

    public void setR_type(String r_type) {
        this.r_type = r_type;
    }

    public void setAvailabel_status(String availabel_status) {
        this.availabel_status = availabel_status;
    }

    public void setFood_type(String food_type) {
        this.food_type = food_type;
    }

    public void setR_image(String r_image) {
        this.r_image = r_image;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setImagess(String imagess) {
        this.imagess = imagess;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public void setCuisines(String cuisines) {
        this.cuisines = cuisines;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setAmt_per_person(String amt_per_person) {
        this.amt_per_person = amt_per_person;
    }
}
