/*
 * Supplies RecyclerView rows for a list of EventRestaurantFeatureModelData, inflating
 * event_restaurant_feature_adapter for each row. The holder constructor looks up the image, status
 * and rating views. onBindViewHolder looks up the name, address and food-type views, gives address
 * and food type the Poppins Light font and the name Poppins Regular, and reads the item at the
 * bound position into history. View references live in adapter fields rather than in the holder,
 * so they refer to whichever row was created or bound last.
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

import com.selnotec.restrokings.Modeldata.EventRestaurantFeatureModelData;
import com.selnotec.restrokings.R;

import java.util.ArrayList;

public class EventRestaurantFeatureAdapter extends RecyclerView.Adapter<EventRestaurantFeatureAdapter.MyViewHolder> {
    private Context context;
    /**
     * These are shared by all rows: each holder creation or bind overwrites them with the views of
     * that one row.
     */
    private TextView cafe_name,cafe_address,cafe_food_type,statusTvv,ratingtV;
    private ImageView cafe_image;
    ArrayList<EventRestaurantFeatureModelData> eventRestaurantFeatureModelDataList;
    private EventRestaurantFeatureModelData history;


    public EventRestaurantFeatureAdapter(Context context, ArrayList<EventRestaurantFeatureModelData> eventRestaurantFeatureModelDataList) {

        this.context = context;
        this.eventRestaurantFeatureModelDataList = eventRestaurantFeatureModelDataList;

    }

    @Override
    public EventRestaurantFeatureAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_restaurant_feature_adapter, parent, false);

        return new EventRestaurantFeatureAdapter.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
            // These lookups run once per holder, but their results go into the shared adapter
            // fields, not into the holder.
            cafe_image=(ImageView) view.findViewById(R.id.cafe_image);
            statusTvv=(TextView) view.findViewById(R.id.statusTvv);
            ratingtV=(TextView) view.findViewById(R.id.ratingtV);
        }
    }




    @Override
    public void onBindViewHolder(EventRestaurantFeatureAdapter.MyViewHolder holder, int position) {
        cafe_name=(TextView)holder.itemView.findViewById(R.id.cafe_name);
        cafe_address=(TextView)holder.itemView.findViewById(R.id.cafe_address);
        cafe_food_type=(TextView)holder.itemView.findViewById(R.id.cafe_food_type);

        // Both typefaces are created from the app's assets on every bind rather than once per
        // adapter.
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(),"font/Poppins-Light.ttf");
        cafe_address.setTypeface(custom_font);
        cafe_food_type.setTypeface(custom_font);

        String cafeRegular = "font/Poppins-Regular.ttf";
        Typeface cafeCustom_font = Typeface.createFromAsset(context.getAssets(), cafeRegular);
        cafe_name.setTypeface(cafeCustom_font);
        // The position must be below the list size, which holds as long as the list is not changed
        // without notifying the adapter, since getItemCount reads the same list.
        history = eventRestaurantFeatureModelDataList.get(position);



    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder can only be reused for the same
        // position and onCreateViewHolder runs for every new position.
        return position;
    }

    @Override
    public int getItemCount() {
        return eventRestaurantFeatureModelDataList.size();
    }
}
