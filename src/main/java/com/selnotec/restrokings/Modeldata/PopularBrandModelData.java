/*
 * Plain holder of four string fields, each with a getter and a setter. Every field is null until
 * its setter runs, and p_image and images are stored separately, so setting one leaves the other
 * unchanged.
 */
package com.selnotec.restrokings.Modeldata;

public class PopularBrandModelData {
    private String p_id;
    private String p_name;
    private String p_image;
    private String images;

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
}
