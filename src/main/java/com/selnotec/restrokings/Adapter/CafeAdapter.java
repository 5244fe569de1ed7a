/*
 * Renders a list of cafes as rows showing name, address, food type, rating, image and an optional
 * discount. Each bind shortens long text, replaces a "0" rating with "...", loads the picture with
 * Picasso or a bundled fallback, and hides the discount row when there is no discount. Row count
 * and ids come straight from the list passed to the constructor.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.CafeModeldata;
import com.selnotec.restrokings.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Binds CafeModeldata entries to cafe_adapter rows. Each bind looks the row views up in the bound
 * holder's view and keeps them in adapter fields for the rest of that bind.
 */
public class CafeAdapter extends RecyclerView.Adapter<CafeAdapter.MyViewHolder> {
    private Context context;
    private CafeModeldata history;
    private String Rating;
    private TextView cafe_name, cafe_address, cafe_food_type, statusTvv, ratingtV, discountTv;
    private ImageView cafe_image;
    private LinearLayout discountlayout;
    /**
     * The adapter reads this list directly, so the caller's later changes to it appear only after
     * the RecyclerView is notified to rebind.
     */
    ArrayList<CafeModeldata> cafeModeldataList;

    public CafeAdapter(Context context, ArrayList<CafeModeldata> cafeModeldataList) {
        this.context = context;
        this.cafeModeldataList = cafeModeldataList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cafe_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        View view = holder.itemView;
        cafe_name = (TextView) view.findViewById(R.id.cafe_name);
        cafe_address = (TextView) view.findViewById(R.id.cafe_address);
        cafe_food_type = (TextView) view.findViewById(R.id.cafe_food_type);
        cafe_image = (ImageView) view.findViewById(R.id.cafe_image);
        statusTvv = (TextView) view.findViewById(R.id.statusTvv);
        ratingtV = (TextView) view.findViewById(R.id.ratingtV);
        discountTv = (TextView) view.findViewById(R.id.discountTv);
        discountlayout = (LinearLayout) view.findViewById(R.id.discountlayout);
        // Both typefaces are created from assets on every bind, not cached.
        Typeface light = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
        cafe_address.setTypeface(light);
        cafe_food_type.setTypeface(light);
        Typeface regular = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
        cafe_name.setTypeface(regular);
        history = cafeModeldataList.get(position);
        String restro_name = history.getCafe_name();
        // Names over 40 characters are cut: a 45-character name shows its first 40 characters plus
        // "...". Only this shortened form goes through Html.fromHtml, with an empty underlined
        // font tag appended, so markup characters in it are parsed while short names are shown as
        // plain text.
        if (restro_name.length() > 40) {
            String title1 = restro_name.substring(0, 40) + "...";
            cafe_name.setText(Html.fromHtml("" + title1 + "<font color='black'> <u></u></font>"));
        } else {
            cafe_name.setText(history.getCafe_name());
        }
        String address = history.getCafe_address();
        // Addresses are cut the same way at 60 characters: a 75-character address shows 60
        // characters and "...".
        if (address.length() > 60) {
            String title1 = address.substring(0, 60) + "...";
            cafe_address.setText(Html.fromHtml("" + title1 + "<font color='black'> <u></u></font>"));
        } else {
            cafe_address.setText(history.getCafe_address());
        }
        cafe_food_type.setText(history.getCafe_food());
        Rating = history.getRatings();
        // Only the exact string "0" becomes "..."; values such as "0.0" are shown as they are.
        if (Rating.equals("0")) {
            ratingtV.setText("...");
        } else {
            ratingtV.setText(history.getRatings());
        }
        String image = history.getCafe_image();
        // The check uses getImages while the URL comes from getCafe_image. An empty getImages
        // shows the bundled "no" drawable, cropped like a remote image.
        if (!history.getImages().equals("")) {
            Picasso.with(context).load(image).fit().centerCrop().into(cafe_image);
        } else {
            Picasso.with(context).load(R.drawable.no).fit().centerCrop().into(cafe_image);
        }
        // An empty discount string hides the whole discount layout, and any other text is shown.
        // Visibility is set in both branches because a row may be bound again.
        if (history.getDiscount().equals("")) {
            discountlayout.setVisibility(View.GONE);
        } else {
            discountlayout.setVisibility(View.VISIBLE);
            discountTv.setText(history.getDiscount());
        }
    }
    @Override
    public int getItemCount() {
        return cafeModeldataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when it moves in the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position and
        // onCreateViewHolder inflates a row for each new position.
        return position;
    }

}
