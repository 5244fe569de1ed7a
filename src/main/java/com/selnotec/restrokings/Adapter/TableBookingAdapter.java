/*
 * Shows a row of selectable dates for table booking, with one date highlighted at a time.
 * selectedPosition starts at 0, so the first date is selected before any tap. Tapping a card
 * stores its position and redraws every row. Whenever the selected row is bound, the adapter sends
 * that row's date to the listener through onClick1, so the listener hears the selection on first
 * display, after each tap and whenever that row is bound again.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnotec.restrokings.Activity.TableBooking;
import com.selnotec.restrokings.Interface.InterfaceDateEvent;
import com.selnotec.restrokings.Modeldata.TableBookingModelData;
import com.selnotec.restrokings.R;

import java.util.ArrayList;

public class TableBookingAdapter extends RecyclerView.Adapter<TableBookingAdapter.MyViewHolder> {
    /**
     * Index of the highlighted row; 0 selects the first entry by default.
     */
    private int selectedPosition = 0;
    /**
     * Model of the row bound last.
     */
    private TableBookingModelData history;
    private ArrayList<TableBookingModelData> tableBookingModelDataList;
    private Context mContext;
    /**
     * Date last sent to the listener.
     */
    private String date;
    /**
     * selectedColor is the text and bar colour of the selected row. unselectedTextColor and
     * unselectedUnderlineColor are the text and bar colours of the other rows.
     */
    private String unselectedTextColor = "#000000";
    private String selectedColor = "#d60311";
    private String unselectedUnderlineColor = "#ffffff";
    private int position1;
    private InterfaceDateEvent productClickListener;

    /**
     * The activity serves as the context for loading fonts.
     */
    public TableBookingAdapter(TableBooking activity, ArrayList<TableBookingModelData> tableBookingModelDataList, InterfaceDateEvent productClickListener) {
        this.mContext = activity;

        this.tableBookingModelDataList = tableBookingModelDataList;
        this.productClickListener = productClickListener;
    }

    @NonNull
    @Override
    public TableBookingAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_booking_adapter, parent, false);
        return new TableBookingAdapter.MyViewHolder(itemView);
    }

    /**
     * Each position is its own view type, so holders are not shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        Typeface tfs = Typeface.createFromAsset(mContext.getAssets(), "font/Poppins-Light.ttf");
        myViewHolder.dateTvv.setTypeface(tfs);

        history = tableBookingModelDataList.get(position);
        myViewHolder.dateTvv.setText(history.getName());
        // Unselected rows reset both colours, because a row shown as selected earlier keeps its
        // red look until it is bound again.
        if (selectedPosition == position) {
            // highlight the selected date and report it to the listener
            myViewHolder.dateTvv.setTextColor(Color.parseColor(selectedColor));
            myViewHolder.viewTvv.setBackgroundColor(Color.parseColor(selectedColor));
            history = tableBookingModelDataList.get(selectedPosition);
            date = history.getDate();
            // This runs during binding, so any rebind of the selected row, such as a scroll, sends
            // the same date again.
            productClickListener.onClick1(date);
        } else {
            myViewHolder.dateTvv.setTextColor(Color.parseColor(unselectedTextColor));
            myViewHolder.viewTvv.setBackgroundColor(Color.parseColor(unselectedUnderlineColor));

        }
        // The listener captures this bind's position; each bind replaces it.
        myViewHolder.cardTvvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedPosition = position;
                // Example: tapping row 2 while row 0 is selected sets 2, and the redraw paints row
                // 0 in the unselected colours and row 2 in red, sending row 2's date.
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return tableBookingModelDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView dateTvv;
        private final CardView cardTvvv;
        private final View viewTvv;

        public MyViewHolder(View itemView) {
            super(itemView);

            dateTvv = itemView.findViewById(R.id.dateTvv);
            cardTvvv = itemView.findViewById(R.id.cardTvvv);
            viewTvv = itemView.findViewById(R.id.viewTvv);
            // The date text's tag holds the whole row view.
            dateTvv.setTag(itemView);

        }
    }
}
