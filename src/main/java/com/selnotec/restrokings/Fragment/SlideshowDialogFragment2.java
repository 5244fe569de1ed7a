/*
 * A slideshow for ThemeTypeModelData lists: each page loads theme_image and is captioned with
 * theme_name, so the "images" argument must hold only that type.
 */
package com.selnotec.restrokings.Fragment;

import com.selnotec.restrokings.Modeldata.ThemeTypeModelData;

/**
 * The slideshow of a restaurant's event themes.
 */
public class SlideshowDialogFragment2 extends SlideshowDialogFragment {

    public static SlideshowDialogFragment2 newInstance() {
        return new SlideshowDialogFragment2();
    }

    @Override
    protected String imageUrl(int position) {
        return ((ThemeTypeModelData) images.get(position)).getTheme_image();
    }

    @Override
    protected String title(int position) {
        return ((ThemeTypeModelData) images.get(position)).getTheme_name();
    }
}
