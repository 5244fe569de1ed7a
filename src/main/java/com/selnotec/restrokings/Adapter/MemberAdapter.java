/*
 * Shows a row of selectable choice cards, each labelled with a string from the list, and
 * highlights one of them in red with a red underline. The selected index starts at 1, so the
 * second entry is preselected. Every time the selected row is bound, its string is passed to
 * InterfaceNoOfPerson.onClick2, which fires once on the first layout and again after each tap. A
 * tap stores the new index and rebinds every row, which recolors the rows and reports the new
 * choice.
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
import com.selnotec.restrokings.Interface.InterfaceNoOfPerson;
import com.selnotec.restrokings.R;

import java.util.ArrayList;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<String> memberArrayList;
    /**
     * selectedPosition starts at 1, so with a one-item list no row is highlighted or reported
     * until the user taps.
     */
    private int selectedPosition = 1,position1;
    private String unselectedTextColor = "#000000";
    private String selectedColor = "#d60311";
    private String unselectedUnderlineColor = "#ffffff";
    private String history;
    private InterfaceNoOfPerson clickListener;

    /**
     * The context must be the TableBooking activity, whose assets supply the font.
     */
    public MemberAdapter(TableBooking mContext, ArrayList<String> memberArrayList,InterfaceNoOfPerson clickListener) {
        this.mContext = mContext;
        this.memberArrayList = memberArrayList;
        this.clickListener = clickListener;
    }

    @Override
    public MemberAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.member, parent, false);
        return new MemberAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MemberAdapter.MyViewHolder holder, final int position)
    {

        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "font/Poppins-Light.ttf");
        holder.memberTvv.setTypeface(tf);

        history = memberArrayList.get(position);
        holder.memberTvv.setText(history);

        // The highlight uses the hex strings above, parsed with Color.parseColor on each bind.
        if (selectedPosition == position) {

            holder.memberTvv.setTextColor(Color.parseColor(selectedColor));
            holder.viewTvv.setBackgroundColor(Color.parseColor(selectedColor));

            // The callback fires during binding, not only on taps, so any rebind of the selected
            // row reports its value again.
            history = memberArrayList.get(selectedPosition);
            clickListener.onClick2(history);

        }

        else {
            holder.memberTvv.setTextColor(Color.parseColor(unselectedTextColor));
            holder.viewTvv.setBackgroundColor(Color.parseColor(unselectedUnderlineColor));

        }

        holder.cardTvvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound; notifyDataSetChanged then
                // rebinds all rows so that the old highlight is cleared.
                selectedPosition= position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return memberArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so holders are not shared between positions.
        return position;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView memberTvv;
        private final CardView cardTvvv;
        private final View viewTvv;

        public MyViewHolder(View itemView) {
            super(itemView);

            memberTvv = (TextView) itemView.findViewById(R.id.memberTvv11);
            cardTvvv = (CardView) itemView.findViewById(R.id.cardTvvv);
            viewTvv = itemView.findViewById(R.id.viewTvv);
            // The label's tag holds the row's root view.
            memberTvv.setTag(itemView);

        }
    }

}
