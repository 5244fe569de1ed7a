/*
 * Lists the lines of one order, each showing item name, quantity, unit price and line total as
 * text from a ViewOrderModal. onBindViewHolder finds the four text views on the holder being
 * bound, fills them from the entry at that position and applies the light font, so the holder
 * itself keeps no view references.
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

import com.selnotec.restrokings.Modeldata.ViewOrderModal;
import com.selnotec.restrokings.R;

import java.util.ArrayList;

public class Order_viewAdapter extends RecyclerView.Adapter<Order_viewAdapter.MyViewHolder> {
    private Context context;

    /**
     * Order lines, one per position, kept as the caller's list rather than a copy.
     */
    ArrayList<ViewOrderModal> cafeModeldataList;
    private ViewOrderModal history;
    private TextView selct_itemTv;
    private TextView no_of_quantTv;
    private TextView item_priceTv;
    private TextView total_price;
    public Order_viewAdapter(Context adtvx, ArrayList<ViewOrderModal> adata){
        this.context = adtvx;
        this.cafeModeldataList = adata;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_view_adapter, parent, false);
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
    public void onBindViewHolder(@NonNull Order_viewAdapter.MyViewHolder holder, int position) {


        // The text views are adapter fields, looked up from the holder being bound.
        selct_itemTv = (TextView) holder.itemView.findViewById(R.id.selct_itemTv);
        no_of_quantTv = (TextView) holder.itemView.findViewById(R.id.no_of_quantTv);
        item_priceTv = (TextView) holder.itemView.findViewById(R.id.item_priceTv);
        total_price = (TextView) holder.itemView.findViewById(R.id.total_price);
        // Values are shown exactly as the model returns them, with no formatting.
        history = cafeModeldataList.get(position);

        selct_itemTv.setText(history.getFoodItem());
        no_of_quantTv.setText(history.getFoodQuantity());
        item_priceTv.setText(history.getFood_price());
        total_price.setText(history.getTotalAmt());
        // The font is reloaded from assets on every bind.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
        selct_itemTv.setTypeface(face);
        no_of_quantTv.setTypeface(face);
        item_priceTv.setTypeface(face);
        total_price.setTypeface(face);


    }

    @Override
    public int getItemCount() {
        return cafeModeldataList.size();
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
