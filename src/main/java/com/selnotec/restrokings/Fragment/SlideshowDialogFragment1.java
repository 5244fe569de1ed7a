/*
 * A slideshow for EventTypeModelData lists: each page loads event_image and is captioned with
 * event_name, so the "images" argument must hold only that type.
 */
package com.selnotec.restrokings.Fragment;

import com.selnotec.restrokings.Modeldata.EventTypeModelData;

/**
 * The slideshow of a restaurant's event types.
 */
public class SlideshowDialogFragment1 extends SlideshowDialogFragment {

    public static SlideshowDialogFragment1 newInstance() {
        return new SlideshowDialogFragment1();
    }

    @Override
    protected String imageUrl(int position) {
        return ((EventTypeModelData) images.get(position)).getEvent_image();
    }

    @Override
    protected String title(int position) {
        return ((EventTypeModelData) images.get(position)).getEvent_name();
    }
}
