/*
 * Binds a list of food distribution orders to cards, one card per order, showing room number,
 * order id, time, status, GST and payable amount. Four comma-separated strings from each order are
 * split into parallel columns of item names, quantities, unit prices and line totals, and the line
 * totals are summed into amountTotal. Discount, delivery and packing rows appear only when their
 * values are set. View references live in adapter fields that MyViewHolder.bindFields fills at the
 * start of every bind, so each bind must look them up before using them. Tapping the tracking link
 * passes the room number and order id to InterfaceFoodDistribution.onClick2.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Interface.InterfaceFoodDistribution;
import com.selnotec.restrokings.Modeldata.FoodDistributionModelData;
import com.selnotec.restrokings.R;

import java.util.ArrayList;
import java.util.Arrays;

public class FoodDistributionAdapter extends RecyclerView.Adapter<FoodDistributionAdapter.MyViewHolder> {

    private final Context context;
    private final InterfaceFoodDistribution clickListener;
    ArrayList<FoodDistributionModelData> orderHistryModelDataList;
    /**
     * View references for the row being bound, overwritten by bindFields on every bind; between
     * binds they point at the last row bound.
     */
    private TextView restName,textView4,textView2,textView1,textView3,trackingTvv,packing,packingTv,orderedId,items,ordered,orderedDate,amount,amountTotal,status,payment_mode;
    private TextView priceTv,delivery_charge,delivery_chargeTv,discount,discountTv,gst,gstTv,totalAmountTV;
    private LinearLayout.LayoutParams params,params2,params1;
    /**
     * Raw lists holding the split pieces of the current order's comma-separated strings, rebuilt
     * on each bind.
     */
    private  ArrayList aList,aList1,aList3,aList4;
    ArrayList<TextView> tViews1,tViews2,tViews3,tViews4;
    private FoodDistributionModelData history;
    private LinearLayout itemNameLayout,AmountLayout,qtyLayout,totalAmtLayout;
    /**
     * Last entry parsed from the line-total column; only the running sum in onBindViewHolder is
     * shown.
     */
    private double price;
    /**
     * Filled in the tracking click handler just before the callback fires.
     */
    private String order_id,Room_no;
    private TextView TotalTv,QtyTv;


    public FoodDistributionAdapter(Context context, ArrayList<FoodDistributionModelData> orderHistryModelDataList,InterfaceFoodDistribution clickListener) {
        this.context = context;
        this.orderHistryModelDataList = orderHistryModelDataList;
        this.clickListener = clickListener;
    }

    @Override
    public FoodDistributionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.food_distribution_adapter, parent, false);
        return new FoodDistributionAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Each bind empties the column layouts before adding this order's TextViews to them.
        holder.setIsRecyclable(false);
        // Must run before any field below is touched, otherwise the fields still point at the
        // previously bound row.
        holder.bindFields(holder.itemView);
        // The Light face goes on labels, values and every generated column cell; the Regular face
        // (tf1) is used only for the room heading.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
        items.setTypeface(tf);
        priceTv.setTypeface(tf);
        ordered.setTypeface(tf);
        orderedDate.setTypeface(tf);
        amount.setTypeface(tf);
        amountTotal.setTypeface(tf);
        status.setTypeface(tf);
        payment_mode.setTypeface(tf);
        orderedId.setTypeface(tf);
        discountTv.setTypeface(tf);
        gstTv.setTypeface(tf);
        packingTv.setTypeface(tf);
        delivery_chargeTv.setTypeface(tf);
        discount.setTypeface(tf);
        gst.setTypeface(tf);
        packing.setTypeface(tf);
        delivery_charge.setTypeface(tf);
        TotalTv.setTypeface(tf);
        QtyTv.setTypeface(tf);


        Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
        restName.setTypeface(tf1);
        history = orderHistryModelDataList.get(position);

        orderedDate.setText(history.getTime());
        orderedId.setText(history.getOrd_id());
        // For example, a room number of 12 shows as "Room No 12".
        restName.setText("Room No "+history.getRoom_no());
        status.setText(history.getStatus());
        totalAmountTV.setText(history.getPayable_amount());
        gstTv.setText(history.getGst_tax());

        // These four strings are parallel lists, where entry i of each is meant for item i; every
        // column is split and counted on its own, so lists of different lengths give columns with
        // different row counts.
        String fd_item    =   history.getFood_item();
        String fd_price   =   history.getTotal_price();
        String fd_price1  =   history.getFood_price1();
        String fd_qty     =   history.getDistribute_qty();

        // Cleared before filling so that rebinding an order does not append a second copy of its
        // cells.
        itemNameLayout.removeAllViews();
        qtyLayout.removeAllViews();
        AmountLayout.removeAllViews();
        totalAmtLayout.removeAllViews();
        // LayoutParams sizes are in pixels; the item-name column is 150 wide, against 80 for the
        // other columns.
        params = new LinearLayout.LayoutParams(150, 70);
        params.setMargins(5, 5, 5, 5);
        textView1 = null;
        tViews1 = new ArrayList<TextView>();
        // "Tea,Coffee" gives two cells; String.split drops trailing empty pieces, so "Tea," gives
        // one, while an empty string still gives one empty cell.
        aList = new ArrayList(Arrays.asList(fd_item.split(",")));
        for (int i = 0; i < aList.size(); i++) {
            textView1 = new TextView(context);
            textView1.setText("" + aList.get(i));
            itemNameLayout.addView(textView1, params);
            tViews1.add(textView1);
            textView1.setTextSize(10);
            textView1.setTypeface(tf);
            // ContextCompat.getColor is used from API 23 (M) on, and the older Resources.getColor
            // call below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView1.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else {
                textView1.setTextColor(context.getResources().getColor(R.color.black));
            }
        }

        // One LayoutParams object is shared by the quantity and unit-price columns, so the two
        // columns get the same size and margins.
        params1 = new LinearLayout.LayoutParams(80, 70);
        params1.setMargins(7, 5, 5, 5);
        textView3 = null;
        tViews3 = new ArrayList<TextView>();
        // Quantities use their own count, as the unit prices below do.
        aList3 = new ArrayList(Arrays.asList(fd_qty.split(",")));
        for (int i = 0; i < aList3.size(); i++) {
            textView3 = new TextView(context);
            textView3.setText("" + aList3.get(i));
            qtyLayout.addView(textView3, params1);
            tViews3.add(textView3);
            textView3.setTextSize(12);
            textView3.setTypeface(tf);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView3.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else {
                textView3.setTextColor(context.getResources().getColor(R.color.black));
            }

        }


        textView4 = null;
        tViews4 = new ArrayList<TextView>();
        // Unit prices come from getFood_price1, and line totals below come from getTotal_price.
        aList4 = new ArrayList(Arrays.asList(fd_price1.split(",")));
        for (int i = 0; i < aList4.size(); i++) {
            textView4 = new TextView(context);
            textView4.setText("" + aList4.get(i));
            AmountLayout.addView(textView4, params1);
            tViews4.add(textView4);
            textView4.setTextSize(12);
            textView4.setTypeface(tf);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView4.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else {
                textView4.setTextColor(context.getResources().getColor(R.color.black));
            }

        }


        params2 = new LinearLayout.LayoutParams(80, 70);
        params2.setMargins(5, 5, 5, 5);
        // Running sum of the line-total column, written to amountTotal after the loop.
        double total = 0;
        textView2 = null;
        tViews2 = new ArrayList<TextView>();
        aList1 = new ArrayList(Arrays.asList(fd_price.split(",")));
        for (int i = 0; i < aList1.size(); i++) {
            textView2 = new TextView(context);
            textView2.setText("" + aList1.get(i));
            totalAmtLayout.addView(textView2, params2);
            tViews2.add(textView2);

            textView2.setTextSize(12);
            textView2.setTypeface(tf);

            String str = String.valueOf(aList1.get(i));

            // An empty entry, such as the middle one in "120,,80", still gets a cell but is
            // skipped in the sum and not colored black.
            if(!str.equals("")) {
                // Every non-empty entry must be a number once whitespace is removed, otherwise
                // parseDouble throws NumberFormatException. For "120, 80" the entries "120" and "
                // 80" add up to 200.0.
                price =  Double.parseDouble(str.replaceAll("\\s", ""));
                total += price;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    textView2.setTextColor(ContextCompat.getColor(context, R.color.black));
                } else {
                    textView2.setTextColor(context.getResources().getColor(R.color.black));
                }
            }

        }
        // The double is turned into text as is, so a sum of 200 shows as "200.0".
        amountTotal.setText(""+total);

        // The discount row is shown for any non-empty value; this method only ever switches these
        // views to visible.
        if (!history.getDiscount().equals("")) {
            discount.setVisibility(View.VISIBLE);
            discountTv.setVisibility(View.VISIBLE);
            discountTv.setText(history.getDiscount());
        }


        // The row is hidden only for the exact string "0", so a value such as "0.00" still shows
        // the delivery charge row.
        if (!history.getDelivery_charge().equals("0")) {
            delivery_chargeTv.setVisibility(View.VISIBLE);
            delivery_charge.setVisibility(View.VISIBLE);
            delivery_chargeTv.setText(history.getDelivery_charge());
        }



        if(!history.getPacking().equals("0"))
        {
            packing.setVisibility(View.VISIBLE);
            packingTv.setVisibility(View.VISIBLE);
            packingTv.setText(history.getPacking());
        }


        // Status is compared case-insensitively; reject, delivered and payment_pending orders get
        // no tracking link, and any other status shows it.
        if(history.getStatus().equalsIgnoreCase("reject")||history.getStatus().equalsIgnoreCase("delivered")||
                history.getStatus().equalsIgnoreCase("payment_pending"))
        {
            trackingTvv.setVisibility(View.GONE);
        }
        else
        {
            trackingTvv.setVisibility(View.VISIBLE);
        }


        // The listener captures the bound position and reads the order from the list again when
        // clicked, so it reports whatever order sits at that index at click time.
        trackingTvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                history = orderHistryModelDataList.get(position);
                order_id = history.getOrd_id();
                Room_no = history.getRoom_no();

                // The argument order is room number first, then order id.
                clickListener.onClick2(Room_no,order_id);
            }
        });



    }


    @Override
    public int getItemCount() {
        return orderHistryModelDataList.size();
    }


    @Override
    public long getItemId(int position) {
        // Item ids equal positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView only offers a
        // recycled holder back to the same position.
        return position;
    }


    /**
     * The holder keeps no view references of its own; bindFields writes them into the enclosing
     * adapter's fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        private void bindFields(View itemView) {
            restName = (TextView) itemView.findViewById(R.id.restName);
            items = (TextView) itemView.findViewById(R.id.items);
            ordered = (TextView) itemView.findViewById(R.id.ordered);
            orderedDate = (TextView) itemView.findViewById(R.id.orderedDate);
            amount = (TextView) itemView.findViewById(R.id.amount);
            amountTotal = (TextView) itemView.findViewById(R.id.amountTotal);
            status = (TextView) itemView.findViewById(R.id.status);
            delivery_charge = (TextView) itemView.findViewById(R.id.delivery_charge);
            delivery_chargeTv = (TextView) itemView.findViewById(R.id.delivery_chargeTv);
            discount = (TextView) itemView.findViewById(R.id.discount);
            discountTv = (TextView) itemView.findViewById(R.id.discountTv);
            gst = (TextView) itemView.findViewById(R.id.gst);
            gstTv = (TextView) itemView.findViewById(R.id.gstTv);
            totalAmountTV = (TextView) itemView.findViewById(R.id.totalAmountTV);
            payment_mode = (TextView) itemView.findViewById(R.id.payment_mode);
            packing = (TextView) itemView.findViewById(R.id.packing);
            packingTv = (TextView) itemView.findViewById(R.id.packingTv);
            orderedId = (TextView) itemView.findViewById(R.id.orderedId);
            trackingTvv = (TextView) itemView.findViewById(R.id.trackingTvv);
            itemNameLayout = (LinearLayout) itemView.findViewById(R.id.itemNameLayout);
            AmountLayout = (LinearLayout) itemView.findViewById(R.id.AmountLayout);
            priceTv = (TextView) itemView.findViewById(R.id.priceTv);
            qtyLayout = (LinearLayout) itemView.findViewById(R.id.qtyLayout);
            totalAmtLayout = (LinearLayout) itemView.findViewById(R.id.totalAmtLayout);
            TotalTv = (TextView) itemView.findViewById(R.id.TotalTv);
            QtyTv = (TextView) itemView.findViewById(R.id.QtyTv);


        }
    }


}
