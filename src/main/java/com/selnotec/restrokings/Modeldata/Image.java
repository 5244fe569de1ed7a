/*
 * A Serializable pair of picture values: GalleryAdapter and the slideshow load medium as the
 * picture, and the slideshow shows image as the caption.
 */
package com.selnotec.restrokings.Modeldata;

import java.io.Serializable;

public class Image implements Serializable {
    private static final long serialVersionUID = 1L;

    private String medium;
    private String image;

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
