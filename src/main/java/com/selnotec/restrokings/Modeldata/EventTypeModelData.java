/*
 * A Serializable holder for one event type's name, picture URL and an extra image value, so a list
 * of them can travel in a Bundle to SlideshowDialogFragment1.
 */
package com.selnotec.restrokings.Modeldata;

import java.io.Serializable;

public class EventTypeModelData implements Serializable {
    /**
     * A fixed serialVersionUID stops the stream id from being computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private String event_name;
    private String event_image;
    private String image;

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_image() {
        return event_image;
    }

    public void setEvent_image(String event_image) {
        this.event_image = event_image;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
