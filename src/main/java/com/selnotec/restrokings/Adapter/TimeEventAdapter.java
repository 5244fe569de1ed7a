/*
 * Shows time-slot strings for the table booking screen and keeps one slot selected. The selected
 * slot is drawn in selectedColor, and each time it is bound its text is passed to the
 * InterfaceTimeEvent listener through onClick2. Tapping a card moves selectedPosition and redraws
 * every row, which in turn reports the newly selected slot. Selection starts at index 0, so the
 * first slot is reported as soon as it is bound.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotec.restrokings.Activity.TableBooking;
import com.selnotec.restrokings.Interface.InterfaceTimeEvent;
import com.selnotec.restrokings.R;

import java.util.ArrayList;

public class TimeEventAdapter extends RecyclerView.Adapter<TimeEventAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<String> memberArrayList;
    private String history;
    /**
     * Index of the highlighted slot; it starts at 0 and changes only in the card click handler.
     */
    private int selectedPosition = 0;
    private InterfaceTimeEvent productClickListener;
    /**
     * Unselected text is black (unselectedTextColor) with a white underline
     * (unselectedUnderlineColor). The selected slot uses selectedColor for both its text and its
     * underline.
     */
    private String unselectedTextColor = "#000000";
    private String selectedColor = "#d60311";
    private String unselectedUnderlineColor = "#ffffff";
    private int position1;



    /**
     * This constructor leaves productClickListener unset; the three-argument one supplies it.
     */
    public TimeEventAdapter(TableBooking mContext, ArrayList<String> memberArrayList) {
        this.mContext = mContext;
        this.memberArrayList = memberArrayList;


    }
    public TimeEventAdapter(TableBooking mContext, ArrayList<String> memberArrayList, InterfaceTimeEvent productClickListener) {
        this.mContext = mContext;
        this.memberArrayList = memberArrayList;
        this.productClickListener = productClickListener;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_event_adapter, parent, false);
        return new MyViewHolder(itemView);
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView timeTvv;
        private final CardView cardTvvv;
        private final View viewTvv;

        public MyViewHolder(View view) {
            super(view);
            timeTvv = (TextView) view.findViewById(R.id.timeTvv);
            cardTvvv = (CardView) view.findViewById(R.id.cardTvvv);
            viewTvv = view.findViewById(R.id.viewTvv);
            // Stores the whole row view as the time text view's tag.
            timeTvv.setTag(view);
        }

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

         Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "font/Poppins-Light.ttf");
        holder.timeTvv.setTypeface(tf);

        history = memberArrayList.get(position);

        //set name
        holder.timeTvv.setText(history);

        // Example: with slots "10:00" and "11:00" and selectedPosition 1, the second row gets
        // selectedColor text and underline, and "11:00" is sent to onClick2. The first row is
        // reset to the unselected colors, so a recycled row loses any old highlight.
        if (selectedPosition == position) {
            holder.timeTvv.setTextColor(Color.parseColor(selectedColor));
            holder.viewTvv.setBackgroundColor(Color.parseColor(selectedColor));


            // Because selectedPosition equals position here, this reads the same string already
            // held in history.
            history = memberArrayList.get(selectedPosition);
            // Runs on every bind of the selected row, so scrolling it back into view or any full
            // refresh reports the same slot again.
            productClickListener.onClick2(history);

        }
        else {
            holder.timeTvv.setTextColor(Color.parseColor(unselectedTextColor));
            holder.viewTvv.setBackgroundColor(Color.parseColor(unselectedUnderlineColor));

         }
        holder.cardTvvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured when this row was bound. The full refresh rebinds all
                // rows, which clears the old highlight and draws the new one.
                selectedPosition = position;
                //Refreshes all the items
                notifyDataSetChanged();


            }
        });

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
        return memberArrayList.size();
    }
}
