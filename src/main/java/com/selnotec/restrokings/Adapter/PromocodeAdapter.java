/*
 * Binds promo-code entries to rows of an AdapterView. getCount reports the size of the list passed
 * to the constructor. getView builds a new row on each call, fills it from the entry at that
 * position and applies two asset fonts.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.PromocodeModelData;
import com.selnotec.restrokings.R;

import java.util.ArrayList;

public class PromocodeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private TextView messageTV,msgTV,couponPriceTV,couponCodeTV;
    private ImageView rupeesImg;
    private View view;
    ArrayList<PromocodeModelData> couponItems;
    PromocodeModelData couponViewModelData;

    public PromocodeAdapter(Context context, ArrayList<PromocodeModelData> couponItems) {
        this.context = context;
        this.couponItems=couponItems;
    }

    @Override
    public int getCount() {
        return couponItems.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and ignores the recycled view passed in. The row and its
        // child views are kept in fields, which only ever refer to the row built last.
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.view=inflater.inflate(R.layout.promocode_adapter,viewGroup,false);
         couponPriceTV=(TextView)this.view.findViewById(R.id.couponPriceTV);
         couponCodeTV=(TextView)this.view.findViewById(R.id.couponCodeTV);
         messageTV=(TextView)this.view.findViewById(R.id.messageTV);
         msgTV=(TextView)this.view.findViewById(R.id.msgTV);
         rupeesImg=(ImageView)this.view.findViewById(R.id.rupeesImg);
        couponViewModelData=couponItems.get(i);
        String couponCode=couponViewModelData.getPromo_code();
        String rs=couponViewModelData.getDiscount_amount();
        String endDate=couponViewModelData.getValidity_to();
        String startDate=couponViewModelData.getValidity_from();
        String message=couponViewModelData.getPromo_description();

        couponPriceTV.setText(rs);
        couponCodeTV.setText(couponCode);
        // With a validity from "A" to "B", this reads "Valid from A To B".
        messageTV.setText("Valid from "+startDate+" To "+endDate);
        msgTV.setText(message);
        // The rupee icon shows only when the discount amount is non-empty; an empty amount hides
        // it and frees its space. The amount must not be null, since equals is called on it.
        if (!rs.equals("")){
            rupeesImg.setVisibility(View.VISIBLE);
        }else {
            rupeesImg.setVisibility(View.GONE);
        }

        // Both fonts are read from the app's assets on every call: Light for the validity and
        // description lines, Regular for the code and amount.
        Typeface Light = Typeface.createFromAsset(context.getAssets(),
                "font/Poppins-Light.ttf");

        messageTV.setTypeface(Light);
        msgTV.setTypeface(Light);

        Typeface Regular = Typeface.createFromAsset(context.getAssets(),
                "font/Poppins-Regular.ttf");

        couponCodeTV.setTypeface(Regular);
        couponPriceTV.setTypeface(Regular);
        return this.view;
    }
}
