/*
 * Holds one category's id, name and image as Strings set one at a time. No field is required, so
 * each getter returns null until its setter is called.
 */
package com.selnotec.restrokings.Modeldata;

public class CloudKtchenCategoryModelData {
    private String cat_id;
    private String cat_name;
    private String cat_image;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_image() {
        return cat_image;
    }

    public void setCat_image(String cat_image) {
        this.cat_image = cat_image;
    }
}
