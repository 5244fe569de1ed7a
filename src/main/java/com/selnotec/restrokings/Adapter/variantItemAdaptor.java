/*
 * Feeds a list widget with dish variant rows, each showing the variant name, price and a radio
 * image chosen from the entry's selected flag. Rows are recycled through a ViewHolder kept in the
 * view tag. updateRecord replaces the backing list and triggers a redraw, so the new list's
 * selected flags appear once it is called.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;

import java.util.ArrayList;

public class variantItemAdaptor extends BaseAdapter {

    private RestaurantDishModelData history;
    Context context;
    ArrayList<RestaurantDishModelData> VariantItemModalDataList2list;

    public variantItemAdaptor(Context context, ArrayList<RestaurantDishModelData> VariantItemModalDataList2list) {

        this.context = context;
        this.VariantItemModalDataList2list = VariantItemModalDataList2list;


    }

    @Override
    public int getCount() {
        return VariantItemModalDataList2list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index, not the RestaurantDishModelData at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView nameTv, priceTv;
        ImageView ivCheckBox;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates and caches child views only when no row is passed in for reuse; a reused row's
        // holder comes back from its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.variant_item_list_adaptor, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.VariantTV);
            holder.priceTv = (TextView) convertView.findViewById(R.id.PriceTV);
            holder.ivCheckBox = (ImageView) convertView.findViewById(R.id.radiobtnimg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RestaurantDishModelData modal = VariantItemModalDataList2list.get(position);
        holder.nameTv.setText(modal.getVariant_name1());
        holder.priceTv.setText(modal.getVariant_price1());

        // Each branch sets a drawable, so a recycled row shows this entry's state and not that of
        // the row it showed before.
        if (modal.isSelected()) {
            holder.ivCheckBox.setBackgroundResource(R.drawable.radiobtnckd);
        } else {
            holder.ivCheckBox.setBackgroundResource(R.drawable.radiobtnunchd);
        }

        return convertView;
    }

    public void updateRecord(ArrayList<RestaurantDishModelData> VariantItemModalDataList) {
        // Stores the given list as is; notifyDataSetChanged makes the widget query getCount and
        // getView again.
        this.VariantItemModalDataList2list = VariantItemModalDataList;
        notifyDataSetChanged();
    }

}
