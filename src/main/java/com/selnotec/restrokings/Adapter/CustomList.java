/*
 * Builds menu rows from two parallel arrays: row i shows web[i] as its label and imageId[i] as its
 * icon.
 */
package com.selnotec.restrokings.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotec.restrokings.R;

/**
 * The rows of the account menus: an icon and a label each, bound by index.
 */
public class CustomList extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] web;
    private final Integer[] imageId;

    /**
     * The row count comes from web, so imageId needs at least as many entries; a shorter array
     * throws ArrayIndexOutOfBoundsException on the last rows.
     */
    public CustomList(Activity context, String[] web, Integer[] imageId) {
        super(context, R.layout.list_single, web);
        this.context = context;
        this.web = web;
        this.imageId = imageId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a fresh row and reloads the font from assets; the passed-in view is
        // not reused.
        View rowView = inflater.inflate(R.layout.list_single, null, true);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.txt);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.img);
        txtTitle.setText(web[position]);
        txtTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf"));
        imageView.setImageResource(imageId[position]);
        return rowView;
    }
}
