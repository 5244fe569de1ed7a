/*
 * Shows ordered items, one card per entry, with the item name and quantity, unit price, payable
 * amount, date and restaurant name. On each bind the text views are looked up from the holder's
 * row view, filled from the entry and given the Regular font. The holder stores nothing, so every
 * bind repeats the findViewById lookups.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.ViewOrderModal;
import com.selnotec.restrokings.R;

import java.util.ArrayList;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.MyViewHolder> {

    private final Context context;
    ArrayList<ViewOrderModal> cafeModeldataList;
    private ViewOrderModal history;
    /**
     * Adapter-level references to the views of the row currently being bound, replaced on every
     * bind.
     */
    private TextView selct_itemTv,no_of_quantTv,item_priceTv,total_price,dateTv,restNameTv;


    public OrderDetailsAdapter(Context context, ArrayList<ViewOrderModal> cafeModeldataList) {
        this.context = context;
        this.cafeModeldataList = cafeModeldataList;
    }

    @Override
    public OrderDetailsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_details_adapter, parent, false);
        return new OrderDetailsAdapter.MyViewHolder(itemView);
    }

    @Override

    public void onBindViewHolder(MyViewHolder holder, final int position)
    {

        history = cafeModeldataList.get(position);

        // The holder keeps no references, so the views are found on each bind before any text is
        // set.
        selct_itemTv = (TextView) holder.itemView.findViewById(R.id.selct_itemTv);
        no_of_quantTv = (TextView) holder.itemView.findViewById(R.id.no_of_quantTv);
        item_priceTv = (TextView) holder.itemView.findViewById(R.id.item_priceTv);
        total_price = (TextView) holder.itemView.findViewById(R.id.total_price);
        dateTv = (TextView) holder.itemView.findViewById(R.id.dateTv);
        restNameTv = (TextView) holder.itemView.findViewById(R.id.restNameTv);

        // The item label combines name and quantity, for example "Pizza x 2", and the quantity
        // also appears on its own in no_of_quantTv.
        selct_itemTv.setText(history.getFoodItem()+ " x "+history.getFoodQuantity());
        no_of_quantTv.setText(history.getFoodQuantity());
        item_priceTv.setText(history.getFood_price());
        total_price.setText(history.getPayable_amount());
        dateTv.setText(history.getDate());
        restNameTv.setText(history.getRestaurant_name());


        // The font is applied after the text is set, and it is loaded from assets again on every
        // bind.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
        selct_itemTv.setTypeface(tf);
        no_of_quantTv.setTypeface(tf);
        item_priceTv.setTypeface(tf);
        total_price.setTypeface(tf);
        dateTv.setTypeface(tf);
        restNameTv.setTypeface(tf);

    }

    @Override
    public int getItemCount() {
        return cafeModeldataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row gets its own view type equal to its position, so holders are not reused across
        // positions.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);

        }
    }
}
