/*
 * Binds FavCuisnes items to rows of the favorite_cuisines_adapter layout, each row holding a text
 * and an image. The holder finds both views and applies Poppins Light once, when it is created.
 * Each bind then only sets the cuisine name and loads the picture with Picasso, or a bundled
 * placeholder when the image field is empty.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.FavCuisnes;
import com.selnotec.restrokings.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FavoriteCuisinesAdapter extends RecyclerView.Adapter<FavoriteCuisinesAdapter.MyViewHolder> {
    private Context context;
    ArrayList<FavCuisnes> cafeModeldataList;
    private FavCuisnes history;


    public FavoriteCuisinesAdapter(Context context, ArrayList<FavCuisnes> cafeModeldataList) {
        this.context = context;
        this.cafeModeldataList = cafeModeldataList;
    }

    @Override
    public FavoriteCuisinesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_cuisines_adapter, parent, false);

        return new FavoriteCuisinesAdapter.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * These are held per holder, so a bind always writes to the views of its own row.
         */
        private TextView gride_text;
        private ImageView gride_image;

        public MyViewHolder(View view) {
            super(view);
            gride_text=(TextView)view.findViewById(R.id.gride_text);
            gride_image=(ImageView)view.findViewById(R.id.gride_image);
            // The font is applied only at creation, and a reused holder keeps it, so binds never
            // need to set it again.
            Typeface custom_font = Typeface.createFromAsset(context.getAssets(),"font/Poppins-Light.ttf");
            gride_text.setTypeface(custom_font);

        }
    }


    @Override
    public void onBindViewHolder(FavoriteCuisinesAdapter.MyViewHolder holder, int position) {


        // The item is stored in a field shared across binds, and the values used below are read
        // from it.
        history = cafeModeldataList.get(position);

       holder.gride_text.setText(history.getCuision_name());
         String cuision_com_image=history.getCuision_com_image();
         String image=history.getImage();
        // A non-empty image field loads cuision_com_image as the URL, fitted and center-cropped.
        // An empty one shows the placeholder with no fit or crop. image must not be null, because
        // equals is called on it.
        if (!image.equals("")) {
            Picasso.with(context).load(cuision_com_image).fit().centerCrop()
                    .into(holder.gride_image);
        }
        else
        {
            Picasso.with(context).load(R.drawable.no).into(holder.gride_image);
        }

    }

    @Override
    public long getItemId(int position) {
        // The id is the position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only recycled for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return cafeModeldataList.size();
    }
}
