/*
 * Shows the restaurant list in a RecyclerView with one card per entry. MyViewHolder.lookUpViews
 * writes each card's child views into fields of the adapter itself. onBindViewHolder therefore
 * calls it again before filling the card, so the fields point at the card being bound. Binding
 * sets fonts, text, rating, image and a grey overlay for closed restaurants. It hides the discount
 * and per-person rows when those values are empty.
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

import com.selnotec.restrokings.Modeldata.RestaurantlistModelData;
import com.selnotec.restrokings.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RestaurantListAdapter extends RecyclerView.Adapter<RestaurantListAdapter.MyViewHolder> {
    ArrayList<RestaurantlistModelData> restaurantlistModelDataList;
    private Context context;
    private RestaurantlistModelData history;
    private TextView restName;
    private TextView restType;
    private TextView restAddress;
    private ImageView rest_image;
    private CardView restCard;
    private TextView restStatus;
    private RoundedImageView rest_imageView1;
    private TextView ratingTv;
    private String rating;
    private TextView discountTv;
    private LinearLayout discountlayout;
    private TextView restPerPersion;
    private RelativeLayout larrr;
    private TextView ratingtV;

    public RestaurantListAdapter(Context context, ArrayList<RestaurantlistModelData> restaurantlistModelDataList) {
        this.context = context;
        this.restaurantlistModelDataList = restaurantlistModelDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_list_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each holder runs lookUpViews when created, but creating later holders overwrites the
        // shared fields. This repeat call makes them refer to this card before anything is set.
        holder.lookUpViews(holder.itemView);
        Typeface Light = Typeface.createFromAsset(context.getAssets(),
                "font/Poppins-Light.ttf");
        restAddress.setTypeface(Light);
        restType.setTypeface(Light);

        Typeface Regular = Typeface.createFromAsset(context.getAssets(),
                "font/Poppins-Regular.ttf");
        restName.setTypeface(Regular);
        // ratingTv only gets a font here; the rating text itself goes to ratingtV, a separate
        // view.
        ratingTv.setTypeface(Light);
        restStatus.setTypeface(Light);
        discountTv.setTypeface(Light);
        restPerPersion.setTypeface(Light);

        history = restaurantlistModelDataList.get(position);
        restName.setText(history.getR_name());
        restAddress.setText(history.getCuisines());
        restType.setText(history.getR_type());

        // Delivery time is shown with a leading space, so "30 min" appears as " 30 min".
        String restautstatus=history.getDelivery_time();
        restStatus.setText(" "+restautstatus);

        // Cuisines fill the address view, which is hidden when the value is empty.
        if (history.getCuisines().equals("")){
            restAddress.setVisibility(View.GONE);
        }else {
            restAddress.setVisibility(View.VISIBLE);

            restAddress.setText(history.getCuisines());
        }
        rating = history.getRatings();

        // A rating of "0" displays "..."; any other string is shown as it is.
        if (rating.equals("0")){
            ratingtV.setText("...");
        }else {
            ratingtV.setText(history.getRatings());
        }

        String image=history.getR_image();
        String multi_img=history.getImages();
        // Whether to load the URL from getR_image is decided by getImagess. When that is empty,
        // the bundled placeholder is shown.
        if (!history.getImagess().equals("")){
            Picasso.with(context).load(image).fit().centerCrop().into(rest_imageView1);
        }else {
            Picasso.with(context).load(R.drawable.no).into(rest_imageView1);
        }
        String availabel_status=history.getAvailabel_status();
        // Status must be exactly "on" or "off". For "on", the grey filter, half alpha and overlay
        // left from a closed state are removed, and a non-empty URL is requested again.
        // setForeground is only called on API 23 (M) and up, where View supports it.
        if (availabel_status.equals("on")){
            rest_imageView1.clearColorFilter();
            rest_imageView1.setAlpha(255);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                larrr.setForeground(null);
            }
            if (!image.equals("")){
                Picasso.with(context).load(image).fit().centerCrop().into(rest_imageView1);
            }

        }else if (availabel_status.equals("off")){
            // A closed restaurant gets a zero-saturation ColorMatrix (greyscale) and alpha 128 of
            // 255. On API 23 and up it also gets a coloured foreground over the card layout. Any
            // status besides "on" and "off" changes none of these.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            rest_imageView1.setColorFilter(filter);
            //CLOSE REST
            rest_imageView1.setAlpha(128);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                larrr.setForeground(new ColorDrawable(ContextCompat.getColor(context,R.color.trans_success_stroke_colorss)));

            }

        }


        // The discount layout is hidden for an empty discount and shown with its text otherwise.
        // The per-person amount below follows the same rule.
        if (history.getDiscount().equals("")){
            discountlayout.setVisibility(View.GONE);
        }else {
            discountlayout.setVisibility(View.VISIBLE);
            discountTv.setText(history.getDiscount());
        }

        if (history.getAmt_per_person().equals("")){
            restPerPersion.setVisibility(View.GONE);
        }else {
            restPerPersion.setVisibility(View.VISIBLE);
            restPerPersion.setText(history.getAmt_per_person());
        }


    }

    @Override
    public int getItemCount() {
        return restaurantlistModelDataList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each position is its own view type, so a card is only reused for the same position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
            lookUpViews(itemView);
        }

        /**
         * Called from the constructor and from every bind. It must run before onBindViewHolder
         * touches any view field.
         */
        private void lookUpViews(View itemView) {
            restName = (TextView) itemView.findViewById(R.id.restName);
            restType = (TextView) itemView.findViewById(R.id.restType);
            restAddress = (TextView) itemView.findViewById(R.id.restAddress);
            rest_image = (ImageView) itemView.findViewById(R.id.rest_image);
            restStatus = (TextView) itemView.findViewById(R.id.restStatus);
            ratingtV = (TextView) itemView.findViewById(R.id.ratingtV);
            rest_imageView1=(RoundedImageView)itemView.findViewById(R.id.rest_imageView1);
            ratingTv=(TextView)itemView.findViewById(R.id.ratingTv);
            discountTv=(TextView)itemView.findViewById(R.id.discountTv);
            discountlayout=(LinearLayout)itemView.findViewById(R.id.discountlayout);
            restCard=(CardView)itemView.findViewById(R.id.restCard);
            larrr = (RelativeLayout) itemView.findViewById(R.id.larrr);
            restPerPersion=(TextView)itemView.findViewById(R.id.restPerPersion);
        }
    }
}
