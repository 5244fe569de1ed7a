/*
 * Binds a list of theme entries to RecyclerView rows, each showing the theme name in Poppins Light
 * and an image loaded with Picasso. The holder keeps no views, so every bind looks up the text and
 * image views again. It stores them, along with the current entry, in adapter fields that are
 * overwritten on each call. The position doubles as both view type and item id.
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

import com.selnotec.restrokings.Modeldata.ThemeTypeModelData;
import com.selnotec.restrokings.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ThemeTypeAdapter extends RecyclerView.Adapter<ThemeTypeAdapter.MyViewHolder> {

    private TextView typeTv;
    private ImageView imageType;
    ArrayList<ThemeTypeModelData> themeTypeModelDataArrayList;
    private ThemeTypeModelData history;
    private Context context;

    public ThemeTypeAdapter(Context context, ArrayList<ThemeTypeModelData> themeTypeModelDataArrayList) {

        this.context = context;
        this.themeTypeModelDataArrayList = themeTypeModelDataArrayList;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_type_adapter, parent, false);
        return new MyViewHolder(itemView);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public MyViewHolder(View view) {
            super(view);
         }
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Both typefaces are loaded from the app's assets on every bind.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
        Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
        typeTv = (TextView) holder.itemView.findViewById(R.id.typeTv);
        imageType = (ImageView) holder.itemView.findViewById(R.id.imageType);
        typeTv.setTypeface(tf);

        // history always holds the entry bound most recently, not a per-row value.
        history = themeTypeModelDataArrayList.get(position);

        //setting the title
        typeTv.setText(history.getTheme_name());


        //get the image url
        String ImageUrl = history.getTheme_image();
        String ImageUrl_cafeMenuImage = history.getImage();

        //check for image availability
        if (ImageUrl != null && !ImageUrl.equals("")) {

            Picasso.with(context).load(ImageUrl).
                    fit().centerCrop().into(imageType);

        }
        else if(!ImageUrl_cafeMenuImage.equals(""))
        {
            Picasso.with(context).load(R.drawable.no)
                    .fit().centerCrop().into(imageType);
        }
        else
        {
            Picasso.with(context).load(R.drawable.no)
                    .fit().centerCrop().into(imageType);
        }


    }

    @Override
    public int getItemViewType(final int position) {
        // Every position reports a distinct view type, while onCreateViewHolder ignores viewType
        // and inflates the same layout for all of them.
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {


        return themeTypeModelDataArrayList.size();

    }
}
