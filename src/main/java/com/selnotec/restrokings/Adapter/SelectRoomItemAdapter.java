/*
 * Lets the user tick items and type a quantity for each, keeping each quantity within the item's
 * remaining quantity. Quantities and check states are written into the shared model list, which
 * getStudentist returns to the caller. Each holder's TextWatcher checks typed input against the
 * model at its position, while the holder's binding flag stops text set during onBindViewHolder
 * from reaching that check. A checkbox tap is refused with a toast until the item has a non-empty
 * quantity.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selnotec.restrokings.Modeldata.SelectRoomItemModelData;
import com.selnotec.restrokings.R;

import java.util.List;

public class SelectRoomItemAdapter extends RecyclerView.Adapter<SelectRoomItemAdapter.ViewHolder> {

    private  List<SelectRoomItemModelData> selectRoomItemModelDataList;
    /**
     * Set to the position of the row bound last.
     */
    private int selectedPosition;
    /**
     * Scratch values shared by all rows and overwritten on each tap or text change.
     */
    private String ppQty;
    private int act;
    private String actual_qty;
    private final Context context;

    public SelectRoomItemAdapter(Context context, List<SelectRoomItemModelData> selectRoomItemModelDataList) {
        this.context = context;
        this.selectRoomItemModelDataList = selectRoomItemModelDataList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root's layout params are not resolved against the
        // RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_room_item_adapter, null);

        // create ViewHolder

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int pos) {

        SelectRoomItemModelData smData = selectRoomItemModelDataList.get(pos);
        selectedPosition = pos;

        viewHolder.tvName.setText(smData.getName());
        // The remaining quantity is shown as the model's raw string.
        viewHolder.tvEmailId.setText("Remaining Quantity: " + smData.getAcual_qty());
        viewHolder.chkSelected.setChecked(smData.isSelected());
        // A null quantity is shown as an empty field.
        String boundQty = smData.getQty() == null ? "" : smData.getQty();
        // Text is set only when it differs, and with binding raised so the watcher returns at
        // once; otherwise a bind would rerun validation and notifyDataSetChanged.
        if (!viewHolder.tvQty.getText().toString().equals(boundQty)) {
            viewHolder.binding = true;
            viewHolder.tvQty.setText(boundQty);
            viewHolder.binding = false;
        }
        // The tag carries this row's model to the click handler.
        viewHolder.chkSelected.setTag(selectRoomItemModelDataList.get(pos));

        // The listener captures this bind's position, so each bind replaces it.
        viewHolder.chkSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // an item can only be selected once a quantity has been entered
                ppQty = selectRoomItemModelDataList.get(pos).getQty();
                // An empty quantity unchecks the box again and leaves the model's selected flag
                // unchanged; getQty must be non-null here.
                if (!ppQty.equals("")) {
                    CheckBox checkbox = (CheckBox) view;
                    SelectRoomItemModelData singlestudent = (SelectRoomItemModelData) checkbox.getTag();
                    // Both calls set the flag on the entry at pos from this bind.
                    singlestudent.setSelected(checkbox.isChecked());
                    selectRoomItemModelDataList.get(pos).setSelected(checkbox.isChecked());
                }else {
                    viewHolder.chkSelected.setChecked(false);
                    Toast.makeText(context,"Plz Enter Quantity",Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return  selectRoomItemModelDataList.size();
    }

    /**
     * Returns the live list, not a copy, so the caller sees every selection and quantity entered.
     */
    public List<SelectRoomItemModelData> getStudentist() {
        return selectRoomItemModelDataList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvEmailId;
        public CheckBox chkSelected;
        public SelectRoomItemModelData singlestudent;
        /**
         * Editable quantity field; its watcher writes valid input into the model.
         */
        private EditText tvQty;
        /**
         * True while onBindViewHolder sets the quantity text, so the watcher ignores that change.
         */
        private boolean binding;


        public ViewHolder(View itemView) {
            super(itemView);

                tvName = (TextView) itemView.findViewById(R.id.tvName);
                tvEmailId = (TextView) itemView.findViewById(R.id.tvEmailId);
                tvQty = itemView.findViewById(R.id.tvQty);
                chkSelected = (CheckBox) itemView.findViewById(R.id.chkSelected);
            tvQty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Text written by onBindViewHolder is not user input and skips validation.
                    if (binding) {
                        return;
                    }
                    // accept the entered quantity only if it does not exceed the remaining quantity
                    if (!tvQty.getText().toString().equals("")){
                        // Example: with remaining "5", typing "3" stores "3"; typing "7" shows a
                        // toast and clears the field, which runs this method again with empty text
                        // and clears the stored quantity. Non-numeric text in either value makes
                        // parseInt throw NumberFormatException.
                        int pQty = Integer.parseInt(tvQty.getText().toString());
                        actual_qty = selectRoomItemModelDataList.get(getPosition()).getAcual_qty();
                        act = Integer.parseInt(actual_qty);
                        if (act>=pQty){
                            selectRoomItemModelDataList.get(getAdapterPosition())
                                    .setQty(tvQty.getText().toString());
                            // Every row is rebound; this row sees its field already matches the
                            // stored value and leaves the text alone.
                            notifyDataSetChanged();
                        }else {
                            Toast.makeText(context,"Plz Enter Valid Quantity",Toast.LENGTH_SHORT).show();
                            tvQty.setText("");
                        }
                    } else {
                        // Clearing the field clears the stored quantity, so the checkbox refuses
                        // to tick until a quantity is typed again.
                        selectRoomItemModelDataList.get(getPosition()).setQty("");
                    }

                }
            });


        }
    }
}
