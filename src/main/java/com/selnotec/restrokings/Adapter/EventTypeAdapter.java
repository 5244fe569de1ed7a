/*
 * Shows event types as RecyclerView rows, each with a name and an image, using the
 * event_type_adapter layout. Each holder keeps its own text and image views. onBindViewHolder
 * copies them into adapter fields, sets the Light font and the event name, and loads the image
 * through Picasso, falling back to a bundled placeholder.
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

import com.selnotec.restrokings.Modeldata.EventTypeModelData;
import com.selnotec.restrokings.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class EventTypeAdapter extends RecyclerView.Adapter<EventTypeAdapter.MyViewHolder> {
    private Context context;
    private TextView typeTv;
    private ImageView imageType;
    private EventTypeModelData history;

    ArrayList<EventTypeModelData> eventTypeModelDataArrayList;


    public EventTypeAdapter(Context context, ArrayList<EventTypeModelData> eventTypeModelDataArrayList) {
        this.context = context;
        this.eventTypeModelDataArrayList = eventTypeModelDataArrayList;

    }

    @Override
    public EventTypeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_type_adapter, parent, false);

        return new EventTypeAdapter.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * These are looked up once per holder, so binds do not search the view tree again.
         */
        TextView typeTv;
        ImageView imageType;


        public MyViewHolder(View view) {
            super(view);
            typeTv = (TextView) view.findViewById(R.id.typeTv);
            imageType = (ImageView) view.findViewById(R.id.imageType);

        }
    }


    @Override
    public void onBindViewHolder(EventTypeAdapter.MyViewHolder holder, int position) {

        // Both typefaces are created on every bind, but only the Light one is applied to a view.
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(),"font/Poppins-Light.ttf");


        String cafeRegular = "font/Poppins-Regular.ttf";
        Typeface cafeCustom_font = Typeface.createFromAsset(context.getAssets(), cafeRegular);

        // The adapter fields now refer to this holder's views until the next bind replaces them.
        typeTv = holder.typeTv;
        imageType = holder.imageType;
        typeTv.setTypeface(custom_font);
        history = eventTypeModelDataArrayList.get(position);

    // getEvent_name gives the text; a null is passed on to the TextView as it is.
    typeTv.setText(history.getEvent_name());
            String event_image=history.getEvent_image();
            String image=history.getImage();
            // A non-empty image field means event_image is loaded as the URL. An empty one shows
            // the placeholder, fitted and cropped like a real picture. image must not be null,
            // because equals is called on it.
            if(!image.equals("")){
                Picasso.with(context).load(event_image).fit().centerCrop()
                .into(imageType);
            }
            else if(!image.equals("")){

                Picasso.with(context).load(R.drawable.no).fit().centerCrop()
                        .into(imageType);

            }
            else
            {
                Picasso.with(context).load(R.drawable.no).fit().centerCrop()
                        .into(imageType);

            }

        }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes if items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return eventTypeModelDataArrayList.size();
    }
}
