/*
 * Shows wallet transactions in a RecyclerView, one row per model with amount, date, description
 * and a plus or minus sign. Each holder finds its text views once, and each bind fills them from
 * the model at that position, picks the sign from the transaction nature and applies the light
 * font.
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

import com.selnotec.restrokings.Modeldata.SuperCashTransitionHistoryMOdelData;
import com.selnotec.restrokings.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SupercashTransitionHistory extends RecyclerView.Adapter<SupercashTransitionHistory.MyViewHolder> {
    /**
     * Model of the row bound last; overwritten on every bind.
     */
    private SuperCashTransitionHistoryMOdelData history;
    /**
     * Set by each holder's constructor, so it points at the image view of the holder created last.
     */
    private CircleImageView image;
    private Context context;
    ArrayList<SuperCashTransitionHistoryMOdelData> walletTransitionHistoryMOdelDataList;

    public SupercashTransitionHistory(Context mContext, ArrayList<SuperCashTransitionHistoryMOdelData> walletTransitionHistoryMOdelDataList) {
        this.context=mContext;
        this.walletTransitionHistoryMOdelDataList=walletTransitionHistoryMOdelDataList;
    }

    @NonNull
    @Override
    public SupercashTransitionHistory.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_transition_history, parent, false);

        return new SupercashTransitionHistory.MyViewHolder(itemView);
    }

    /**
     * Each position is its own view type, so holders are not shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull SupercashTransitionHistory.MyViewHolder myViewHolder, int position) {
        history = walletTransitionHistoryMOdelDataList.get(position);
        // Local names for the holder's four text views.
        TextView nameTv = myViewHolder.nameTv, plus_minusTv = myViewHolder.plus_minusTv, timeTv = myViewHolder.timeTv, amountTv = myViewHolder.amountTv;
        amountTv.setText(history.getAmount());
        timeTv.setText(history.getTransaction_date());
        nameTv.setText(history.getWalletTransitionHistory());

        // transaction nature "1" is a credit, anything else a debit
        if (history.getTransaction_nature().equals("1")){
            plus_minusTv.setText("+");
        }else {
            plus_minusTv.setText("-");
        }

        // The typeface is loaded from assets on every bind.
        Typeface tfs = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
        amountTv.setTypeface(tfs);
        timeTv.setTypeface(tfs);
        nameTv.setTypeface(tfs);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return walletTransitionHistoryMOdelDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor and reused on each bind.
         */
        TextView nameTv, plus_minusTv, timeTv, amountTv;
        public MyViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.nameTv);
            plus_minusTv = view.findViewById(R.id.plus_minusTv);
            amountTv = view.findViewById(R.id.amountTv);
            timeTv = view.findViewById(R.id.timeTv);
            image = view.findViewById(R.id.image);


        }
    }

}
