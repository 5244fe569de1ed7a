/*
 * Supplies rows for a list widget showing dish variants, one row per entry in
 * VariantItemModalDataList2list. Each row shows a name, a price and a radio-button image that
 * reflects the entry's selected flag. getView reuses inflated rows through a ViewHolder stored as
 * the row's tag, so child views are looked up once per row. updateRecord swaps in a new list and
 * asks the widget to redraw. The constructor also keeps the menu list and cart list the caller
 * passes in.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;

import java.util.ArrayList;

public class TestingvariantItemAdaptor extends BaseAdapter {

    private RestaurantDishModelData history;
    ArrayList<CartItemModelData> cartItemList;
    Context context;
    ArrayList<RestaurantDishModelData> mList;
    ArrayList<RestaurantDishModelData> VariantItemModalDataList2list;

    public TestingvariantItemAdaptor(Context context, ArrayList<RestaurantDishModelData> VariantItemModalDataList2list, ArrayList<RestaurantDishModelData> mList, ArrayList<CartItemModelData> cartItemList) {

        this.context = context;
        this.VariantItemModalDataList2list = VariantItemModalDataList2list;
        this.mList = mList;
        this.cartItemList = cartItemList;

    }

    @Override
    public int getCount() {
        // The row count follows the variant list, not mList or the cart list.
        return VariantItemModalDataList2list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the model object, so callers of getItem receive an
        // Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView nameTv, priceTv;
        ImageView ivCheckBox;
        LinearLayout countLayout;
        TextView minusBtn_cart;
        TextView numberOfItemTV;
        TextView plusBtn_cart;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means no row is available to recycle, so a new one is inflated and
        // its child views are cached in the holder tag. Otherwise the cached holder is read back,
        // which works because every row comes from this branch.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.testing_variant_item_adaptor, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.VariantTV);
            holder.priceTv = (TextView) convertView.findViewById(R.id.PriceTV);
            holder.ivCheckBox = (ImageView) convertView.findViewById(R.id.radiobtnimg);
            holder.minusBtn_cart = (TextView) convertView.findViewById(R.id.minusBtn_cart);
            holder.numberOfItemTV = (TextView) convertView.findViewById(R.id.numberOfItemTV);
            holder.plusBtn_cart = (TextView) convertView.findViewById(R.id.plusBtn_cart);
            holder.countLayout = (LinearLayout) convertView.findViewById(R.id.countLayout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RestaurantDishModelData modal = VariantItemModalDataList2list.get(position);
        holder.nameTv.setText(modal.getVariant_name1());
        holder.priceTv.setText(modal.getVariant_price1());

        // Both branches set a drawable, so a recycled row never keeps the previous row's radio
        // state. For example, a row that showed a checked variant is reset to unchecked when it is
        // rebound to an unselected one.
        if (modal.isSelected()) {

            holder.ivCheckBox.setBackgroundResource(R.drawable.radiobtnckd);

        } else {
            holder.ivCheckBox.setBackgroundResource(R.drawable.radiobtnunchd);
        }

        return convertView;
    }

    public void updateRecord(ArrayList<RestaurantDishModelData> VariantItemModalDataList) {
        // Replaces the list reference rather than copying its contents. notifyDataSetChanged makes
        // the widget call getCount and getView again with the new list.
        this.VariantItemModalDataList2list = VariantItemModalDataList;
        notifyDataSetChanged();
    }

}
