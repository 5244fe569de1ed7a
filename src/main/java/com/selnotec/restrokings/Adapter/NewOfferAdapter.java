/*
 * Shows a list of offer banners, one rounded image per entry, loaded by URL with Picasso. An entry
 * whose image URL is empty starts no load, and its image view keeps whatever it showed before. Row
 * count, item ids and view types all follow the list size and positions.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selnotec.restrokings.Modeldata.NewOfferModelData;
import com.selnotec.restrokings.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewOfferAdapter extends RecyclerView.Adapter<NewOfferAdapter.MyViewHolder> {

    private final Context context;
    private final ArrayList<NewOfferModelData> newOfferModelDataList;
    /**
     * Keeps the most recently inflated row view; nothing else in this adapter reads it.
     */
    private View itemView;
    private NewOfferModelData newOfferModelData;
    /**
     * The current entry's image URL, checked before loading.
     */
    private String images;

    public NewOfferAdapter(Context context, ArrayList<NewOfferModelData> newOfferModelDataList) {
        this.context = context;
        this.newOfferModelDataList = newOfferModelDataList;
    }

    @Override
    public NewOfferAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_offers_adapter, parent, false);
        return new NewOfferAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position)
    {


                newOfferModelData = newOfferModelDataList.get(position);
                images = newOfferModelData.getAd_image();

                // equals("") requires getAd_image to be non-null; for an empty URL no Picasso
                // request is made.
                if (!images.equals(""))
                {
                    // Loads into the rounded view, scaled with fit() to its measured size and
                    // cropped with centerCrop().
                    Picasso.with(context).load(newOfferModelData.getAd_image()).fit().centerCrop().into( holder.offer_imageView);
                }

    }

    @Override
    public int getItemCount() {
        return newOfferModelDataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type keeps each banner's holder tied to its own position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final RoundedImageView offer_imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            offer_imageView = (RoundedImageView) itemView.findViewById(R.id.offer_imageView);
        }
    }
}
