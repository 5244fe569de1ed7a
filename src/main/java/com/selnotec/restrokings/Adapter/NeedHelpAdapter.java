/*
 * Lists help contacts, one card per entry, showing a team name, a description and an icon loaded
 * from a URL. Both text views use the Regular font, and the icon is fetched with Picasso to fill
 * its view. Row count and item ids follow the list size and positions.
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

import com.selnotec.restrokings.Modeldata.NeedHelpModelData;
import com.selnotec.restrokings.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NeedHelpAdapter extends RecyclerView.Adapter<NeedHelpAdapter.MyViewHolder>
{

    private final Context context;
    private NeedHelpModelData history;
    private ImageView imageView;

    ArrayList<NeedHelpModelData> orderViewDetailModelDataList;
    public NeedHelpAdapter(Context context, ArrayList<NeedHelpModelData> orderViewDetailModelDataList)
    {
        this.context=context;
        this.orderViewDetailModelDataList=orderViewDetailModelDataList;

    }

    @Override
    public NeedHelpAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.need_help_adapter, parent, false);
        return new NeedHelpAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NeedHelpAdapter.MyViewHolder holder, int position) {

        // The typeface is loaded from assets again on every bind.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
        holder.cc_team_name.setTypeface(tf);
        holder.textView.setTypeface(tf);

        // history is assigned here, but the lines below read the entry straight from the list.
        history = orderViewDetailModelDataList.get(position);
        holder.cc_team_name.setText(orderViewDetailModelDataList.get(position).getCc_team_name());
        holder.textView.setText(orderViewDetailModelDataList.get(position).getDescription());
        // fit() waits until the ImageView has been measured and then resizes the image to its
        // bounds; centerCrop() fills those bounds and crops the overflow.
        Picasso.with(context).load(orderViewDetailModelDataList.get(position).getIcon_image()).fit().centerCrop().into(holder.imageIcon);

    }

    @Override
    public int getItemCount()
    {
        return orderViewDetailModelDataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position gets its own view type, so a holder is reused only for the same position.
        return position;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView cc_team_name;
        ImageView imageIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textView);
            cc_team_name = (TextView) itemView.findViewById(R.id.cc_team_name);
            imageIcon = (ImageView) itemView.findViewById(R.id.imageIcon);
        }
    }
}
