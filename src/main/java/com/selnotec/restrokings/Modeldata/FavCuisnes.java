/*
 * Holds one cuisine entry: an id, a name and three separate image strings, each with its own
 * getter and setter. Values are stored and returned unchanged, and each is null until set.
 */
package com.selnotec.restrokings.Modeldata;

public class FavCuisnes {
    private String c_id;
    private String cuision_name;
    private String cuision_image;
    /**
     * image is independent of cuision_image and cuision_com_image; setting one leaves the others
     * unchanged.
     */
    private String image;
    private String cuision_com_image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }
    public String getC_id() {
        return c_id;
    }

    public String getCuision_name() {
        return cuision_name;
    }

    public void setCuision_name(String cuision_name) {
        this.cuision_name = cuision_name;
    }


    public String getCuision_image() {
        return cuision_image;
    }

    public void setCuision_image(String cuision_image) {
        this.cuision_image = cuision_image;
    }

    public String getCuision_com_image() {
        return cuision_com_image;
    }

    public void setCuision_com_image(String cuision_com_image) {
        this.cuision_com_image = cuision_com_image;
    }

}
