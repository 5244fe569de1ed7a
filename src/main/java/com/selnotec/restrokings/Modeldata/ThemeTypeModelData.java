/*
 * Theme entry holding a name and two image strings. It implements Serializable, so it can travel
 * where Java serialization is needed, such as an Intent extra.
 */
package com.selnotec.restrokings.Modeldata;

import java.io.Serializable;

public class ThemeTypeModelData implements Serializable {
    /**
     * A fixed version id keeps serialized copies readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String theme_name;
    private String theme_image;
    private String image;

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getTheme_image() {
        return theme_image;
    }

    public void setTheme_image(String theme_image) {
        this.theme_image = theme_image;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
