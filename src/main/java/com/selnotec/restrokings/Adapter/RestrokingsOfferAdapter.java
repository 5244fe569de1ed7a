/*
 * Binds the offer models handed over by RestrokingsOffer to rows of the restrokings_offer layout,
 * showing each offer's promo code and description.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.RestroKingsOfferModeldata;
import com.selnotec.restrokings.R;

import java.util.ArrayList;

public class RestrokingsOfferAdapter extends RecyclerView.Adapter<RestrokingsOfferAdapter.MyViewHolder> {

    private Context context;
    ArrayList<RestroKingsOfferModeldata> restroKingsOfferModeldataList;
    private RestroKingsOfferModeldata history;

    /**
     * Keeps the caller's list itself, not a copy, so counting and binding follow whatever that
     * list holds.
     */
    public RestrokingsOfferAdapter(Context context, ArrayList<RestroKingsOfferModeldata> restroKingsOfferModeldataList) {
        this.context = context;
        this.restroKingsOfferModeldataList = restroKingsOfferModeldataList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.restrokings_offer, parent, false);

        return new MyViewHolder(itemView);
    }


    /**
     * Both typefaces are read from assets on every bind; history ends up holding the item bound
     * last.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Typeface light = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
        holder.orderDesTv.setTypeface(light);
        Typeface regular = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
        holder.offerCode.setTypeface(regular);
        history = restroKingsOfferModeldataList.get(position);
        history.getPromo_code();
        history.getDiscount_amount();
        String promoDes = history.getPromo_description();
        history.getBill_price();
        holder.offerCode.setText(history.getPromo_code());
        holder.orderDesTv.setText(promoDes);


    }


    /**
     * The list must be non-null; an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return restroKingsOfferModeldataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Using the position as the view type gives every row its own type, so a holder is only reused
     * for the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the two TextViews once per created row so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView offerCode;
        TextView orderDesTv;

        public MyViewHolder(View view) {
            super(view);
            offerCode = (TextView) view.findViewById(R.id.offerCode);
            orderDesTv = (TextView) view.findViewById(R.id.orderDesTv);
        }
    }
}
