/*
 * Renders wallet transaction history rows showing a description, a plus or minus sign, the amount
 * and the transaction date, all in Poppins Light. The holder finds its four text views once when
 * it is created. onBindViewHolder copies them into same-named adapter fields, fills them from the
 * entry at that position and picks the sign from the transaction nature.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Modeldata.WalletTransitionHistoryMOdelData;
import com.selnotec.restrokings.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class WalletTransitionHistory extends RecyclerView.Adapter<WalletTransitionHistory.MyViewHolder> {

    private TextView cafe_name;
    ArrayList<WalletTransitionHistoryMOdelData> walletTransitionHistoryMOdelDataList;
    private TextView cafe_address;
    private TextView nameTv;
    private TextView cafe_food_type;
    private TextView amountTv;
    private TextView statusTvv;
    private CircleImageView image;
    private ImageView cafe_image;
    private TextView ratingtV;
    private TextView timeTv;
    private TextView discountTv;
    private LinearLayout discountlayout;
    private WalletTransitionHistoryMOdelData history;
    private Context context;
    private TextView plus_minusTv;

    public WalletTransitionHistory(Context context, ArrayList<WalletTransitionHistoryMOdelData> walletTransitionHistoryMOdelDataList) {

        this.context = context;
        this.walletTransitionHistoryMOdelDataList = walletTransitionHistoryMOdelDataList;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_transition_history, parent, false);
        return new MyViewHolder(itemView);
    }


    //look up the item views
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        private TextView nameTv;
        private TextView plus_minusTv;
        private TextView amountTv;
        private TextView timeTv;

        public MyViewHolder(View view) {
            super(view);
             nameTv = (TextView) view.findViewById(R.id.nameTv);
             plus_minusTv = (TextView) view.findViewById(R.id.plus_minusTv);
             amountTv = (TextView) view.findViewById(R.id.amountTv);
             timeTv = (TextView) view.findViewById(R.id.timeTv);
             // image is the adapter's field, not a holder field, so each new holder overwrites it
             // with its own circle image view.
             image = (CircleImageView) view.findViewById(R.id.image);

          }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        history = walletTransitionHistoryMOdelDataList.get(position);
        // The adapter fields are reassigned from the holder on each bind, so they point at the row
        // bound most recently.
        nameTv = holder.nameTv;
        plus_minusTv = holder.plus_minusTv;
        amountTv = holder.amountTv;
        timeTv = holder.timeTv;


        amountTv.setText(history.getAmount());
        timeTv.setText(history.getTransaction_date());
        // The description text comes from the entry's getWalletTransitionHistory value.
        nameTv.setText(history.getWalletTransitionHistory());


        // Only the exact string "1" shows "+"; any other value, such as "0" or "2", shows "-".
        // Both branches set the text, so a recycled row never keeps an old sign.
        if (history.getTransaction_nature().equals("1")) {

             plus_minusTv.setText("+");
        }else {

            plus_minusTv.setText("-");
        }

        // A typeface is created from assets on each bind and applied to all four text views.
        Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
        amountTv.setTypeface(tf1);
        timeTv.setTypeface(tf1);
        nameTv.setTypeface(tf1);
        plus_minusTv.setTypeface(tf1);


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


        return walletTransitionHistoryMOdelDataList.size();

    }
}
