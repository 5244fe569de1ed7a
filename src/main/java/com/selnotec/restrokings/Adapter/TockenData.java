/*
 * Lists tokens in a RecyclerView. Each row shows "Tocken No. " followed by the case id and "Date "
 * followed by the date, both in Poppins Regular. Views are found again on every bind and held in
 * adapter fields rather than in the holder, which carries nothing beyond its item view.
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

import com.selnotec.restrokings.Modeldata.TokenModelData;
import com.selnotec.restrokings.R;

import java.util.ArrayList;

public class TockenData extends RecyclerView.Adapter<TockenData.MyViewHolder> {

     ArrayList<TokenModelData> tokenModelDataArrayList;
    private TextView textView;
    private ImageView imageView;
    private TextView cc_team_name;
    private TokenModelData history;
    private Context context;

    public TockenData(Context context, ArrayList<TokenModelData> tokenModelDataArrayList) {

        this.context = context;
        this.tokenModelDataArrayList = tokenModelDataArrayList;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tocken_data_adapter, parent, false);
        return new MyViewHolder(itemView);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public MyViewHolder(View view) {
            super(view);
         }
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // The lookups happen on each bind because MyViewHolder caches no child views.
        textView = (TextView) holder.itemView.findViewById(R.id.textView);
        cc_team_name = (TextView) holder.itemView.findViewById(R.id.cc_team_name);
        Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
        textView.setTypeface(tf1);
        cc_team_name.setTypeface(tf1);

        // history and the text view fields always refer to the row bound most recently.
        history = tokenModelDataArrayList.get(position);


        //setting the title
        cc_team_name.setText("Tocken No. "+history.getCase_id());
        textView.setText("Date "+history.getDate());

    }

    @Override
    public int getItemViewType(final int position) {
        // Each position is its own view type, but onCreateViewHolder inflates the same layout for
        // all of them.
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {


        return tokenModelDataArrayList.size();

    }
}
