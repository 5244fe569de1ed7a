/*
 * Stores an advert's id, its outlet id and its image String. Each setter overwrites its field and
 * each getter returns it unchanged, or null if it was never set.
 */
package com.selnotec.restrokings.Modeldata;

public class NewOfferModelData {

    String ad_id,outlet_id,ad_image;

    public NewOfferModelData() {
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public void setOutlet_id(String outlet_id) {
        this.outlet_id = outlet_id;
    }

    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }
}
