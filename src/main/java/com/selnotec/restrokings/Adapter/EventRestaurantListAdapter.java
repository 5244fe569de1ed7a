/*
 * Builds restaurant cards for a RecyclerView from EventRestaurantModeldata items, using the
 * restaurant_list_adapter layout. findViews stores one row's views in adapter fields. It runs when
 * a holder is created and again at the start of each bind, so the fields refer to the row being
 * bound before any setter is called. onBindViewHolder sets fonts and texts, hides the cuisines,
 * discount and per-person views when their strings are empty, and loads the picture with Picasso.
 * The availability status then chooses between a normal image and a greyed, half-transparent one
 * with a tinted foreground.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.EventRestaurantModeldata;
import com.selnotec.restrokings.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EventRestaurantListAdapter extends RecyclerView.Adapter<EventRestaurantListAdapter.MyViewHolder> {
    private Context context;
    /**
     * These hold the views of the row most recently passed to findViews, not of any fixed row.
     */
    private TextView restName, restType, restAddress, restStatus, ratingtV, ratingTv, discountTv, restPerPersion;
    private ImageView rest_image;
    private RoundedImageView rest_imageView1;
    private CardView restCard;
    private RelativeLayout larrr;
    private LinearLayout discountlayout;
    ArrayList<EventRestaurantModeldata> restaurantlistModelDataList;
    private EventRestaurantModeldata history;
    /**
     * The rating text of the item being bound, compared against "0" to choose what is shown.
     */
    private String rating;


    public EventRestaurantListAdapter(Context context, ArrayList<EventRestaurantModeldata> restaurantlistModelDataList) {
        this.context = context;
        this.restaurantlistModelDataList = restaurantlistModelDataList;
    }

    @Override
    public EventRestaurantListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_list_adapter, parent, false);

        return new EventRestaurantListAdapter.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
            findViews(view);
        }
    }

    /**
     * Looks up every view of one row and writes them into the shared fields, so it must run on a
     * row before those fields are used for it.
     */
    private void findViews(View view) {
            restName = (TextView) view.findViewById(R.id.restName);
            restType = (TextView) view.findViewById(R.id.restType);
            restAddress = (TextView) view.findViewById(R.id.restAddress);
            rest_image = (ImageView) view.findViewById(R.id.rest_image);
            restStatus = (TextView) view.findViewById(R.id.restStatus);
            ratingtV = (TextView) view.findViewById(R.id.ratingtV);
            rest_imageView1 = (RoundedImageView) view.findViewById(R.id.rest_imageView1);
            ratingTv = (TextView) view.findViewById(R.id.ratingTv);
            discountTv = (TextView) view.findViewById(R.id.discountTv);
            discountlayout = (LinearLayout) view.findViewById(R.id.discountlayout);
            restCard = (CardView) view.findViewById(R.id.restCard);
            larrr = (RelativeLayout) view.findViewById(R.id.larrr);
            restPerPersion = (TextView) view.findViewById(R.id.restPerPersion);
    }

    @Override
    public void onBindViewHolder(EventRestaurantListAdapter.MyViewHolder holder, int position) {
        // This repeats the lookup done at holder creation, because since then the fields may have
        // been overwritten with another row's views.
        findViews(holder.itemView);
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
        restAddress.setTypeface(custom_font);
        restType.setTypeface(custom_font);

        String cafeRegular = "font/Poppins-Regular.ttf";
        Typeface cafeCustom_font = Typeface.createFromAsset(context.getAssets(), cafeRegular);
        restName.setTypeface(cafeCustom_font);
        restStatus.setTypeface(custom_font);
        ratingtV.setTypeface(custom_font);
        ratingTv.setTypeface(custom_font);
        restStatus.setTypeface(custom_font);
        discountTv.setTypeface(custom_font);
        restPerPersion.setTypeface(custom_font);
        // Cuisines, ratings, imagess, discount, availability and per-person amount must be
        // non-null strings, since each is compared with equals below.
        history = restaurantlistModelDataList.get(position);
        restName.setText(history.getR_name());
        restAddress.setText(history.getCuisines());
        restType.setText(history.getR_type());
        String delivery_time = history.getDelivery_time();
        // The delivery time gets a leading space, e.g. "30 min" is shown as " 30 min".
        restStatus.setText(" " + delivery_time);
        String r_image = history.getR_image();
        String imagess = history.getImagess();
        // An empty cuisines string hides the address view. Otherwise the view is made visible
        // again, which matters when a reused row was hidden earlier.
        if (history.getCuisines().equals("")) {
            restAddress.setVisibility(View.GONE);
        } else {
            restAddress.setVisibility(View.VISIBLE);
            restAddress.setText(history.getCuisines());

        }
        rating = history.getRatings();
        // Only the exact string "0" becomes "..."; a value such as "0.0" is shown unchanged.
        if (rating.equals("0")) {
            ratingtV.setText("...");
        } else {
            ratingtV.setText(history.getRatings());
        }
        // imagess only decides whether anything is fetched; the URL itself comes from r_image. An
        // empty imagess loads the bundled placeholder instead, without fit or crop.
        if (!imagess.equals("")) {

            Picasso.with(context).load(r_image).fit().centerCrop()
                    .into(rest_imageView1);
        } else {
            Picasso.with(context).load(R.drawable.no)
                    .into(rest_imageView1);
        }
        // An empty discount hides the whole discount layout, not just its text.
        if (history.getDiscount().equals("")) {
            discountlayout.setVisibility(View.GONE);
        } else {
            discountlayout.setVisibility(View.VISIBLE);
            discountTv.setText(history.getDiscount());


        }
        // Only the exact, case-sensitive status "on" counts as available. Then this request
        // replaces the earlier one on the same view, so a non-empty r_image loads even when
        // imagess is empty.
        if (history.getAvailabel_status().equals("on")) {
            // This undoes the grey filter and transparency that a reused row may still carry from
            // an unavailable restaurant.
            rest_imageView1.clearColorFilter();
            rest_imageView1.setAlpha(255);
            // View.setForeground needs API 23, so older devices get no overlay in either branch
            // and only the image filter and alpha change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                larrr.setForeground(null);
            }
            if (!"".equals(r_image)) {
                Picasso.with(context).load(r_image).fit().centerCrop()
                        .into(rest_imageView1);
            }
        } else {
            // Unavailable restaurants are shown greyed out
            ColorMatrix matrixForLion = new ColorMatrix();
            // A saturation of 0 turns each pixel into its grey value, and alpha 128 of 255 then
            // draws the image at about half opacity.
            matrixForLion.setSaturation(0);
            ColorMatrixColorFilter filterForLion = new ColorMatrixColorFilter(
                    matrixForLion);
            rest_imageView1.setColorFilter(filterForLion);
            rest_imageView1.setAlpha(128);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                larrr.setForeground(new ColorDrawable(ContextCompat.getColor(context, R.color.trans_success_stroke_colorss)));
            }
        }
        // The visibility is set in both branches so that a reused row does not keep the state left
        // by its previous item.
        if (history.getAmt_per_person().equals("")) {
            restPerPersion.setVisibility(View.GONE);
        } else {
            restPerPersion.setVisibility(View.VISIBLE);
            restPerPersion.setText(history.getAmt_per_person());
        }


    }

    @Override
    public int getItemCount() {
        return restaurantlistModelDataList.size();

    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the row's place in the list rather than the
        // restaurant.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so holders are only recycled for the same
        // position.
        return position;

    }

}
