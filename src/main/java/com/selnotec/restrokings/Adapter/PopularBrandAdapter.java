/*
 * Binds each popular brand to a circular image and a name. The views are found on the holder at
 * bind time and kept in adapter fields. The name uses the regular font, and the image is either
 * loaded from the brand's image string or replaced by a bundled drawable.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.PopularBrandModelData;
import com.selnotec.restrokings.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PopularBrandAdapter extends RecyclerView.Adapter<PopularBrandAdapter.MyViewHolder> {
    private Context context;

    private CircleImageView popular_image;
    private TextView popular_name;

    private PopularBrandModelData history;

    /**
     * Brands, one per position, kept as the caller's list rather than a copy.
     */
    ArrayList<PopularBrandModelData> popularBrandModelDataList;
    public PopularBrandAdapter(Context adtvx, ArrayList<PopularBrandModelData> adata){
        this.context = adtvx;
        this.popularBrandModelDataList = adata;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.popular_brand_adapter, parent, false);
        return new MyViewHolder(itemView);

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
    public void onBindViewHolder(@NonNull PopularBrandAdapter.MyViewHolder holder, int position) {

        // The font is reloaded from assets on every bind.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");

        popular_image = (CircleImageView)holder.itemView.findViewById(R.id.popular_image);
        popular_name = (TextView)holder.itemView.findViewById(R.id.popular_name);

        popular_name.setTypeface(face);

        history = popularBrandModelDataList.get(position);

        popular_name.setText(history.getP_name());

      String image = history.getP_image();
        // The test reads getImages() while the address loaded is getP_image(), so an empty
        // getImages() shows the placeholder whatever getP_image() holds.
        if(!history.getImages().equals(""))
        {
            // fit() waits until the circle view is measured, then the image is scaled and
            // center-cropped to fill it.
            Picasso.with(context).load(image).fit().centerCrop().into(popular_image);
        }
        else {
            // The bundled drawable is shown unscaled by Picasso.
            Picasso.with(context).load(R.drawable.no).into(popular_image);
        }
    }

    @Override
    public int getItemCount() {
        return popularBrandModelDataList.size();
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
