/*
 * Shows cart lines in a RecyclerView with the item and variant name, quantity, unit price and
 * total price. Rows whose quantity is zero or less still count toward getItemCount but are hidden
 * with GONE. As a result, only items with a positive quantity take up space on screen.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.R;

import java.util.ArrayList;

public class YourCardAdapter extends RecyclerView.Adapter<YourCardAdapter.MyViewHolder> {

     /**
      * Holds cart items, kept by reference exactly as the constructor received them.
      */
     ArrayList<CartItemModelData> orderViewDetailModelDataList;

    private Context context;

    public YourCardAdapter(Context context, ArrayList<CartItemModelData> orderViewDetailModelDataList) {

        this.context = context;
        this.orderViewDetailModelDataList = orderViewDetailModelDataList;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.your_card_adapter, parent, false);
        return new MyViewHolder(itemView);
    }


    //look up the item views
    public class MyViewHolder extends RecyclerView.ViewHolder {
       private  final LinearLayout cartlayout;
        private TextView itemNameTv, qtyTv, priceTv,total_price123;

        public MyViewHolder(View view) {
            super(view);
            itemNameTv = (TextView) view.findViewById(R.id.itemNameTv);
            qtyTv = (TextView) view.findViewById(R.id.qtyTvV);
            priceTv = (TextView) view.findViewById(R.id.priceTvV);
            total_price123 = (TextView) view.findViewById(R.id.total_price);
            cartlayout = (LinearLayout) view.findViewById(R.id.cartlayout);


        }
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Example: an item with quantity 2 is shown, while quantity 0 collapses the whole row so
        // it takes no space.
        if (orderViewDetailModelDataList.get(position).getQuantity()>0) {

            // Visibility is set in both branches, so a recycled row that was hidden earlier
            // becomes visible again.
            holder.cartlayout.setVisibility(View.VISIBLE);

            // Produces text such as "Tea( Large )" from the item name and the variant name.
            holder.itemNameTv.setText(orderViewDetailModelDataList.get(position).getItemName()+"( "+ orderViewDetailModelDataList.get(position).getVarient_name2() +" )" );
            // Prefixing an empty string converts the numeric values to text before setText.
            holder.qtyTv.setText(""+orderViewDetailModelDataList.get(position).getQuantity());
            holder.priceTv.setText(""+orderViewDetailModelDataList.get(position).getItem_price());
            holder.total_price123.setText(""+orderViewDetailModelDataList.get(position).getTotal_price());
        }else {
            holder.cartlayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemViewType(final int position) {
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {


        return orderViewDetailModelDataList.size();

    }
}
