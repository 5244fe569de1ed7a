/*
 * Lists restaurant offers in a RecyclerView, one card per entry in the list given to the
 * constructor. onBindViewHolder looks up the card's views into adapter fields and sets fonts. It
 * then fills in restaurant name, promo code, discount amount, description and image from the entry
 * at that position.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.RestaurantOfferModelData;
import com.selnotec.restrokings.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RestaurantOfferAdapter extends RecyclerView.Adapter<RestaurantOfferAdapter.MyViewHolder> {
    ArrayList<RestaurantOfferModelData> restaurantOfferModelDataList;
    private Context context;
    private RestaurantOfferModelData history;
    private TextView restName,promocodeTv;
    private TextView discountTv;
    private TextView discountDes,offerCode,orderDesTv;
    private RoundedImageView rest_imageView1;
    private ImageView offerImg;
    private String AmtPer;
    private LinearLayout discountlayout;

    public RestaurantOfferAdapter(Context context, ArrayList<RestaurantOfferModelData> restaurantOfferModelDataList) {
        this.context = context;
        this.restaurantOfferModelDataList = restaurantOfferModelDataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_offer_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Views are looked up on each bind and stored in shared fields, so these fields only
        // reflect the card bound last.
        restName = (TextView) holder.itemView.findViewById(R.id.restName);
        discountTv = (TextView) holder.itemView.findViewById(R.id.discountTv);
        discountDes = (TextView) holder.itemView.findViewById(R.id.discountDes);
        rest_imageView1 = (RoundedImageView) holder.itemView.findViewById(R.id.rest_imageView1);
        offerImg = (ImageView) holder.itemView.findViewById(R.id.offerImg);
        promocodeTv = (TextView) holder.itemView.findViewById(R.id.promocodeTv);
        // Light goes to the description and Regular to the restaurant name; both are read from the
        // app's assets on every bind.
        Typeface Light = Typeface.createFromAsset(context.getAssets(),
                "font/Poppins-Light.ttf");

        Typeface Regular = Typeface.createFromAsset(context.getAssets(),
                "font/Poppins-Regular.ttf");
        restName.setTypeface(Regular);
        discountDes.setTypeface(Light);
        history = restaurantOfferModelDataList.get(position);
        String promoCOde=history.getPromo_code();
        String discountAmt=history.getDiscount_amount();
        String promoDes=history.getPromo_description();
        String billPrice=history.getBill_price();
        restName.setText(history.getRestaurant_name());
        // A promo code "ABC" is shown as "(Code:ABC)".
        promocodeTv.setText("(Code:"+promoCOde+")");

        AmtPer = history.getDiscount_amount();
        // For a non-empty amount, the offer icon is shown and " Off" is appended, so "50" reads
        // "50 Off". An empty amount leaves both views untouched.
        if (!AmtPer.equals("")) {
            offerImg.setVisibility(View.VISIBLE);
            discountTv.setText(history.getDiscount_amount()+" Off");
        }
        discountDes.setText(promoDes);

        String image=history.getRestaurant_image();
        // fit and centerCrop scale the loaded image to the view's size and crop the overflow.
        Picasso.with(context).load(image).fit().centerCrop().into(rest_imageView1);

    }

    @Override
    public int getItemCount() {
        return restaurantOfferModelDataList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * With the position as view type, each card is only reused for its own position.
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
