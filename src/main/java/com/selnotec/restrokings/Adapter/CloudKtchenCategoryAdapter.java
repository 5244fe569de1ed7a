/*
 * Shows kitchen categories as image-and-name tiles. Each holder looks up its ImageView and
 * TextView once when created, and each bind sets the category name in the Light Poppins font and
 * loads the category image URL through Picasso, scaled to fill the view.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.CloudKtchenCategoryModelData;
import com.selnotec.restrokings.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CloudKtchenCategoryAdapter extends RecyclerView.Adapter<CloudKtchenCategoryAdapter.ViewHolder>{

    private Context context;
    ArrayList<com.selnotec.restrokings.Modeldata.CloudKtchenCategoryModelData> cloudKtchenCategoryModelDataList;
    /**
     * Holds only the model of the most recent bind; each bind overwrites it.
     */
    private CloudKtchenCategoryModelData history;

    /**
     * Keeps a reference to the caller's list, whose size getItemCount reports.
     */
    public CloudKtchenCategoryAdapter(Context context, ArrayList<CloudKtchenCategoryModelData> cloudKtchenCategoryModelDataList) {
        this.context = context;
        this.cloudKtchenCategoryModelDataList = cloudKtchenCategoryModelDataList;

    }

    @Override
    public com.selnotec.restrokings.Adapter.CloudKtchenCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloud_ktchen_category_adapter, parent, false);
        return new com.selnotec.restrokings.Adapter.CloudKtchenCategoryAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(com.selnotec.restrokings.Adapter.CloudKtchenCategoryAdapter.ViewHolder holder, int position) {

        // The font is built from assets again on every bind.
        Typeface TITILLUM = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
        holder.textView.setTypeface(TITILLUM);


        history = cloudKtchenCategoryModelDataList.get(position);
        holder.textView.setText(history.getCat_name());
        String images=history.getCat_image();
        // fit() sizes the image to the ImageView bounds and centerCrop() fills them, trimming the
        // overflow.
        Picasso.with(context).load(images).fit().centerCrop().into(holder.imageView);
    }



    @Override
    public int getItemCount() {
        return cloudKtchenCategoryModelDataList.size();

    }

    /**
     * A static nested class, so holders keep no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relativeLayout;
        public ImageView imageView;
        public TextView textView;

        /**
         * View lookups happen once per holder, so binds only set content.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            textView =  (TextView) itemView.findViewById(R.id.textView);


        }
    }
}
