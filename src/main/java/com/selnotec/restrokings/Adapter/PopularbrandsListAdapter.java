/*
 * Binds each restaurant of a brand to a card with name, address, delivery time, cuisines, rating,
 * image and an optional discount. onBindViewHolder finds the card's views on the holder being
 * bound, stores them in adapter fields, sets fonts, and then fills them from the entry at that
 * position. Two rules decide what shows: an empty discount hides the discount row, and a rating of
 * "0" shows a placeholder.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.PopularBrandsListModelData;
import com.selnotec.restrokings.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PopularbrandsListAdapter extends RecyclerView.Adapter<PopularbrandsListAdapter.MyViewHolder> {
    private Context context;
    private TextView pName;
    private TextView pAddress;
    private ImageView pimage;
    private TextView ratingTv;
    private PopularBrandsListModelData history;
    private RoundedImageView rest_imageView1;
    private TextView restStatus;
    private TextView discountTv;
    private TextView cuiseTvv;
    private LinearLayout discountlayout;
    private String rating;

    /**
     * Restaurants, one per position, kept as the caller's list rather than a copy.
     */
    ArrayList<PopularBrandsListModelData> popularBrandsListModelDataList;

    public PopularbrandsListAdapter(Context adtvx, ArrayList<PopularBrandsListModelData> adata) {
        this.context = adtvx;
        this.popularBrandsListModelDataList = adata;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.popular_brands_list_adapter, parent, false);
        return new PopularbrandsListAdapter.MyViewHolder(itemView);

    }

    /**
     * Ids equal positions, so they shift if the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a pooled holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull PopularbrandsListAdapter.MyViewHolder holder, int position) {
        // Every lookup below targets this holder's card and overwrites the fields left by the
        // previous bind.
        View view = holder.itemView;
        pName = (TextView) view.findViewById(R.id.pName);
        pAddress = (TextView) view.findViewById(R.id.pAddress);
        rest_imageView1 = (RoundedImageView) view.findViewById(R.id.rest_imageView1);
        ratingTv = (TextView) view.findViewById(R.id.ratingTv);
        restStatus = (TextView) view.findViewById(R.id.restStatus);
        cuiseTvv = (TextView) view.findViewById(R.id.cuiseTvv);
        discountTv = (TextView) view.findViewById(R.id.discountTv);
        discountlayout = (LinearLayout) view.findViewById(R.id.discountlayout);

        // Light font for address, rating, delivery time and discount; regular for the name. Both
        // are reloaded from assets on each bind.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
        //address//
        pAddress.setTypeface(face);

        Typeface face2 = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
        //name//
        pName.setTypeface(face2);

        //rating
        ratingTv.setTypeface(face);

        restStatus.setTypeface(face);
        discountTv.setTypeface(face);


        // The delivery time string is shown in the restStatus view.
        history = popularBrandsListModelDataList.get(position);

        pName.setText(history.getR_name());
        pAddress.setText(history.getR_address());
        restStatus.setText(history.getDelivery_time());
        cuiseTvv.setText(history.getCuisines());
        String image = history.getR_image();
        // The test reads getImages() while the address loaded is getR_image(), so an empty
        // getImages() shows the placeholder whatever getR_image() holds.
        if(!history.getImages().equals(""))
        {
            // fit() waits until the image view is measured, then the image is scaled and
            // center-cropped to fill it.
            Picasso.with(context).load(image).fit().centerCrop().into(rest_imageView1);
        }
        else {
            Picasso.with(context).load(R.drawable.no).into(rest_imageView1);
        }


        //---------discount-----//

        if(history.getDiscount().equals("")){
            // Both branches set visibility, so the discount row never keeps a state from an
            // earlier bind.
            discountlayout.setVisibility(View.GONE);
        }
        else {
            discountlayout.setVisibility(View.VISIBLE);
            discountTv.setText(history.getDiscount());
        }

        // A rating of exactly "0" shows "..." instead; any other value, such as "4.2", is shown as
        // given.
        rating = history.getRatings();
        if(rating.equals("0")){
            ratingTv.setText("...");
        }
        else {
            ratingTv.setText(history.getRatings());
        }
    }

    @Override
    public int getItemCount() {
        return popularBrandsListModelDataList.size();
    }


    /**
     * Holds no views; the adapter looks them up on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
        }


    }
}
