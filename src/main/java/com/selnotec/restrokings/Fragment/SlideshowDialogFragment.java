/*
 * A full-screen dialog that pages through a list of pictures with a ViewPager and shows a counter
 * and caption for the current one. onCreateView reads the list and start position from the
 * arguments, so both must be set before the dialog is shown. The pager asks imageUrl and title for
 * each position. These are the hooks SlideshowDialogFragment1 and SlideshowDialogFragment2
 * override for other element types, since the base versions cast every element to Image.
 */
package com.selnotec.restrokings.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.Image;
import com.selnotec.restrokings.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A full-screen slideshow of the album, opened at the tapped picture ("images", "position").
 */
public class SlideshowDialogFragment extends DialogFragment {

    /**
     * A wildcard type lets subclasses hold other models. Each hook casts to its own type, so a
     * list of the wrong type throws ClassCastException when a page is drawn.
     */
    protected List<?> images;
    private ViewPager viewPager;
    private TextView lblCount, lblTitle;

    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    /** The picture's URL. */
    protected String imageUrl(int position) {
        return ((Image) images.get(position)).getMedium();
    }

    /** The caption under the picture. */
    protected String title(int position) {
        return ((Image) images.get(position)).getImage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called here.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_slider, container, false);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        lblCount = (TextView) v.findViewById(R.id.lbl_count);
        lblTitle = (TextView) v.findViewById(R.id.title);

        // The list comes back as a Serializable such as an ArrayList of Image. A missing "images"
        // key yields null, and images.size() then throws.
        images = (List<?>) getArguments().getSerializable("images");
        // A missing "position" reads as 0, the first picture.
        int selectedPosition = getArguments().getInt("position");

        viewPager.setAdapter(new ViewPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                displayMetaInfo(position);
            }
        });
        // The jump is made without animation. If the start page is already current, as at position
        // 0, onPageSelected does not fire, so the labels are set directly as well.
        viewPager.setCurrentItem(selectedPosition, false);
        displayMetaInfo(selectedPosition);
        return v;
    }

    private void displayMetaInfo(int position) {
        // The counter is 1-based: position 2 of a 5-item list shows "3 of 5".
        lblCount.setText((position + 1) + " of " + images.size());
        lblTitle.setText(title(position));
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false because instantiateItem must add the page itself, which the
            // code below does.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.image_fullscreen_preview, container, false);
            ImageView imageViewPreview = (ImageView) view.findViewById(R.id.image_preview);
            Picasso.with(getActivity()).load(imageUrl(position)).into(imageViewPreview);
            container.addView(view);
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            return view;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
