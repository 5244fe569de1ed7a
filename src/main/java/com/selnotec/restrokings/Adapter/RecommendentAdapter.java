/*
 * Shows recommended restaurants in a RecyclerView, one card per entry of the list given to the
 * constructor. onCreateViewHolder inflates the card. onBindViewHolder looks up its views, sets
 * fonts, and fills in name, address, services, rating, order status, image and discount from the
 * entry. The view references live in adapter fields that each bind overwrites, so they are valid
 * only for the card bound most recently.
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

public class RecommendentAdapter extends RecyclerView.Adapter<RecommendentAdapter.MyViewHolder> {
    ArrayList<RecommendentModal> recommendentModals;
    private Context context;
    private RecommendentModal history;
    private String Rating;
    private TextView cafe_name;
    private TextView cafe_address;
    private TextView cafe_food_type,discountTv;
    private TextView statusr;
    private ImageView cafe_image;
    private TextView ratingtV;
    private LinearLayout discountlayout;

    public RecommendentAdapter(Context context, ArrayList<RecommendentModal> recommendentModals) {
        this.context = context;
        this.recommendentModals = recommendentModals;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommenedent, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Views are looked up again on every bind because the holder keeps no references of its
        // own.
        View itemView = holder.itemView;
        cafe_name = (TextView) itemView.findViewById(R.id.textree);
        cafe_address = (TextView) itemView.findViewById(R.id.description);
        cafe_food_type = (TextView) itemView.findViewById(R.id.dishree);
        statusr=(TextView)itemView.findViewById(R.id.statusr);
        cafe_image = (ImageView) itemView.findViewById(R.id.image_ree);
        ratingtV=(TextView)itemView.findViewById(R.id.ratingtV);
        discountTv=(TextView)itemView.findViewById(R.id.discountTv);
        discountlayout=(LinearLayout)itemView.findViewById(R.id.discountlayout);
        Typeface Light = Typeface.createFromAsset(context.getAssets(),
                "font/Poppins-Light.ttf");
        cafe_address.setTypeface(Light);
        cafe_food_type.setTypeface(Light);

        Typeface Regular = Typeface.createFromAsset(context.getAssets(),
                "font/Poppins-Regular.ttf");
        cafe_name.setTypeface(Regular);
        statusr.setTypeface(Regular);
        ratingtV.setTypeface(Regular);

        history = recommendentModals.get(position);

        // Names over 40 characters are cut to the first 40 plus "...", so a 45-character name
        // shows 43 characters. The appended font tag adds only a trailing space once Html.fromHtml
        // parses it.
        String s=history.getRestaurent_Name();
        if (s.length()>40){
            String s3= s.substring(0,40);
            String disco =s3+"...";
            cafe_name.setText(Html.fromHtml(disco + "<font color='black'>" + " " + "<u></u>" + "</font>"));
        }else {
            cafe_name.setText(history.getRestaurent_Name());
        }
        // Addresses follow the same scheme with a 60-character limit.
        String s1=history.getRestaurent_Address();
        if (s1.length()>60){
            String s3= s1.substring(0,60);
            String disco =s3+"...";
            cafe_address.setText(Html.fromHtml(disco + "<font color='black'>" + " " + "<u></u>" + "</font>"));
        }else {
            cafe_address.setText(history.getRestaurent_Address());
        }
        cafe_food_type.setText(history.getServices());

        String availebel_stat=history.getAvailabel_status();

        Rating = history.getRatings();

        // A rating of exactly "0" is shown as "..."; any other string is shown as given. The
        // rating must not be null, since equals is called on it.
        if (Rating.equals("0")){
            ratingtV.setText("...");
        }else {
            ratingtV.setText(history.getRatings());
        }


        // Only the exact value "off" marks the restaurant closed; every other value, including
        // "OFF", shows it as open.
        if (availebel_stat.equals("off")){
            statusr.setText("CLOSED FOR ORDER DELIVERY");
        }else {
            statusr.setText("OPENED FOR ORDER DELIVERY");
        }
        // The emptiness test reads getImage, while the URL loaded comes from getCompleteImage. An
        // empty image falls back to the bundled placeholder drawable.
        String img=history.getCompleteImage();
        if (!history.getImage().equals("")){
            Picasso.with(context).load(img).fit().centerCrop().into(cafe_image);
        }else {
            Picasso.with(context).load(R.drawable.no).into(cafe_image);
        }
        // The discount row is hidden when the discount is empty and shown with its text otherwise.
        if (history.getDiscount().equals("")){
            discountlayout.setVisibility(View.GONE);
        }else {
            discountlayout.setVisibility(View.VISIBLE);
            discountTv.setText(history.getDiscount());
        }

    }

    @Override
    public int getItemCount() {

        return recommendentModals.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returning the position as the view type gives every row its own type, so RecyclerView reuses
     * a card only for the same position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
