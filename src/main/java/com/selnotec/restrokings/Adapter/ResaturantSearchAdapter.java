/*
 * Backs a search-result list with an ArrayAdapter over the given list; the superclass holds that
 * list and getItem reads from it. getView reuses a recycled row when one is passed in, reading its
 * child views from a ViewHolder stored as the row's tag. It inflates a new row only when none is
 * given. Each row shows name, cuisines, delivery time, rating, discount and image, and the image
 * is greyed out for closed restaurants.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.SearchModelData;
import com.selnotec.restrokings.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ResaturantSearchAdapter extends ArrayAdapter<SearchModelData> {
    private ArrayList<SearchModelData> dataSet;
    Context mContext;

    ArrayList<SearchModelData> players,filterList;
    private int lastPosition = -1;
    // View lookup cache
    private static class ViewHolder {
        TextView txtName,restStatus;
        TextView restAddress;
        TextView ratingTv;
        ImageView img;
        private RoundedImageView rest_imageView1;
        TextView discountTv ;
        LinearLayout discountlayout;
    }

    public ResaturantSearchAdapter(Context context, ArrayList<SearchModelData> data) {
        super(context, R.layout.search_adapter, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        SearchModelData dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // A null convertView means no row is available to reuse, so one is inflated and its holder
        // attached. Otherwise the holder comes from the tag set here on an earlier call.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.search_adapter, parent, false);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.restName);
            viewHolder.restAddress = (TextView) convertView.findViewById(R.id.restAddress);
            viewHolder.ratingTv = (TextView) convertView.findViewById(R.id.ratingTv);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.imageView1);
            viewHolder.restStatus=(TextView)convertView.findViewById(R.id.restStatus);
            viewHolder.rest_imageView1=(RoundedImageView)convertView.findViewById(R.id.rest_imageView1);
            viewHolder.discountTv=(TextView)convertView.findViewById(R.id.discountTv);
            viewHolder.discountlayout=(LinearLayout)convertView.findViewById(R.id.discountlayout);
            result = convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }
        // Records the position being drawn; it later becomes the image view's tag.
        lastPosition = position;
        viewHolder.txtName.setText(dataModel.getName());
        viewHolder.restAddress.setText(dataModel.getCuisines());
        // The discount text is set here and again below when it is non-empty; an empty discount
        // hides its whole layout.
        viewHolder.discountTv.setText(dataModel.getDiscount());
        viewHolder.restStatus.setText(dataModel.getDelivery_time());

        // A rating of "0" shows as "...." (four dots); other values appear unchanged.
        if (dataModel.getRatings().equals("0")){
            viewHolder.ratingTv.setText("....");
        }else {
            viewHolder.ratingTv.setText(dataModel.getRatings());
        }
        if (dataModel.getDiscount().equals("")){
            viewHolder.discountlayout.setVisibility(View.GONE);
        }else {
            viewHolder.discountlayout.setVisibility(View.VISIBLE);
            viewHolder.discountTv.setText(dataModel.getDiscount());
        }

        String img_restimage=dataModel.getImage();

        // The test reads getImgesss, while the URL comes from getImage. An empty value loads the
        // bundled placeholder instead.
        if (!dataModel.getImgesss().equals("")){
            Picasso.with(mContext).load(img_restimage).fit().centerCrop().into(viewHolder.rest_imageView1);
        }else {
            Picasso.with(mContext).load(R.drawable.no).fit().centerCrop().into(viewHolder.rest_imageView1);
        }
        String availebel_status=dataModel.getAvailabel_status();
        // Status matching ignores case. "on" removes any grey filter and restores full opacity,
        // which a recycled row from a closed restaurant needs. "off" applies a zero-saturation
        // ColorMatrix, which makes the image greyscale, and alpha 128, about half opacity. Any
        // other status leaves whatever filter and alpha the reused view already has.
        if (availebel_status.equalsIgnoreCase("on")){
            viewHolder.rest_imageView1.clearColorFilter();
            viewHolder.rest_imageView1.setAlpha(255);

        }else if(availebel_status.equalsIgnoreCase("off")){
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            viewHolder.rest_imageView1.setColorFilter(filter);
            //CLOSE REST
            viewHolder.rest_imageView1.setAlpha(128);

            final int sdk = Build.VERSION.SDK_INT;

        }
        // Return the completed view to render on screen
        viewHolder.rest_imageView1.setTag(lastPosition);

        return result;
    }
}
