/*
 * Renders recommended restaurants as rows with name, services, rating, delivery status, image and
 * an optional discount. Each bind cuts names over 40 characters and shows "..." for a "0" rating.
 * It also maps the availability flag to a status line, loads the picture through Picasso or a
 * bundled fallback, and hides the discount row when it is empty.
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

import com.selnotec.restrokings.Modeldata.RecommendentModal;
import com.selnotec.restrokings.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CloudKitchenAdapter extends RecyclerView.Adapter<CloudKitchenAdapter.MyViewHolder> {
    private Context context;
    private RecommendentModal history;
    private String Rating;
    /**
     * Row views, looked up again from the holder's view on every bind and kept here only until the
     * next bind.
     */
    private TextView cafe_name, cafe_address, cafe_food_type,statusr,ratingtV,discountTv;
    private ImageView cafe_image;
    private LinearLayout discountlayout;
    ArrayList<RecommendentModal> recommendentModals;

    public CloudKitchenAdapter(Context context, ArrayList<RecommendentModal> recommendentModals) {
        this.context = context;
        this.recommendentModals = recommendentModals;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloud_kitchen_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        View view = holder.itemView;
        cafe_name = (TextView) view.findViewById(R.id.textree);
        cafe_address = (TextView) view.findViewById(R.id.description);
        cafe_food_type = (TextView) view.findViewById(R.id.dishree);
        statusr= (TextView) view.findViewById(R.id.statusr);
        cafe_image = (ImageView) view.findViewById(R.id.image_ree);
        ratingtV=(TextView)view.findViewById(R.id.ratingtV);
        discountTv = (TextView) view.findViewById(R.id.discountTv);
        discountlayout = (LinearLayout) view.findViewById(R.id.discountlayout);
        Typeface light = Typeface .createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
        cafe_address.setTypeface(light);
        cafe_food_type.setTypeface(light);
        Typeface regular = Typeface .createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
        cafe_name.setTypeface(regular);
        statusr.setTypeface(regular);
        ratingtV.setTypeface(regular);
        // The address view is hidden on every bind, so the address text set below never shows.
        cafe_address.setVisibility(View.GONE);
        history = recommendentModals.get(position);
        String restro_name = history.getRestaurent_Name();
        // A 52-character name becomes its first 40 characters plus "..." and goes through
        // Html.fromHtml; shorter names are set as plain text.
        if (restro_name.length()>40){
            String title1 = restro_name.substring(0, 40) + "...";
            cafe_name.setText(Html.fromHtml( "" + title1 + "<font color='black'> <u></u></font>"));
        }else {
            cafe_name.setText(history.getRestaurent_Name());
        }
        cafe_address.setText(history.getRestaurent_Address());
        cafe_food_type.setText(history.getServices());
        String status=history.getAvailabel_status();
        Rating = history.getRatings();
        // Only the exact string "0" is replaced by "...".
        if(Rating.equals("0")){
            ratingtV.setText("...");
        }else {
            ratingtV.setText(history.getRatings());
        }
        // Only the exact value "off" reads as closed. Any other value, including an empty string,
        // shows the open message.
        if(status.equals("off")){
            statusr.setText("CLOSED FOR ORDER DELIVERY");
        }else {
            statusr.setText("OPENED FOR ORDER DELIVERY");
        }
        String image = history.getCompleteImage();
        // The remote image's URL comes from getCompleteImage, while the empty check uses getImage.
        // An empty getImage loads the bundled "no" drawable without fit or centerCrop, so it keeps
        // its own scaling.
        if (!history.getImage().equals("")) {
            Picasso.with(context).load(image).fit().centerCrop().into(cafe_image);
        } else {
            Picasso.with(context).load(R.drawable.no).into(cafe_image);
        }
        // Visibility is set in both branches so that a rebound row never keeps an old discount
        // state.
        if (history.getDiscount().equals("")) {
            discountlayout.setVisibility(View.GONE);
        } else {
            discountlayout.setVisibility(View.VISIBLE);
            discountTv.setText(history.getDiscount());
        }
    }
    @Override
    public int getItemCount() {
        return recommendentModals.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each row its own type, so holders are not
        // shared between positions.
        return position;
    }

}
