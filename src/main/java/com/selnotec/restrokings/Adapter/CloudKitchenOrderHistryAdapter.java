/*
 * Shows one cloud-kitchen order per row: restaurant header, columns of ordered items built at bind
 * time, charges, status-based tracking links and the order id line. onCreateViewHolder only
 * inflates the layout. onBindViewHolder does all view lookup and filling through shared view
 * fields, so those fields describe only the row most recently bound. Four comma-separated strings
 * from the model (item names, quantities, unit prices, line totals) are split into parallel
 * columns of generated TextViews, and the line totals are also summed into amountTotal. Two click
 * targets open follow-up screens for the order at the bound position.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Activity.CloudKitchenTracking;
import com.selnotec.restrokings.Activity.SelectRoomItem;
import com.selnotec.restrokings.Modeldata.OrderHistryModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Order history rows. The view fields above are filled by MyViewHolder.bindFields, not by the
 * holder itself, and onBindViewHolder first points them at the bound holder's row.
 */
public class CloudKitchenOrderHistryAdapter  extends RecyclerView.Adapter<com.selnotec.restrokings.Adapter.CloudKitchenOrderHistryAdapter.MyViewHolder> {

    /**
     * Used for fonts, colours, Picasso loads and starting activities.
     */
    private Context context;
    /**
     * These are adapter-wide rather than per row, so read them only inside onBindViewHolder; a
     * later bind of another row overwrites them.
     */
    private TextView qtyTv,totalTv,restName,restAddress,items,itemsName,ordered,orderedDate,amount,amountTotal,status,reorder,delivery_charge,delivery_chargeTv,discount,discountTv,gst,gstTv,totalAmount;
    private TextView totalAmountTV,payment_mode,packing,packingTv,orderedId,eventCharge,eventChargeTv,tableCharge,tableChargeTv,statusTvv,trackingTvv,priceTv,trackingTvv11;
    private ImageView rest_image;
    private String    Total_price;
    private TextView textView1,textView2,textView3,textView4;
    /**
     * Holds the last parsed line total; the running total lives in the local sum inside
     * onBindViewHolder.
     */
    private double price;

    private LinearLayout eventChargeLayout,tableChargeLayout,itemNameLayout,AmountLayout,totalAmountLayout,qtyLayout;



    /**
     * Model of the row being bound; the click listeners also reassign it from their own captured
     * position, so its value depends on the latest bind or click.
     */
    private OrderHistryModelData history;

    ArrayList<com.selnotec.restrokings.Modeldata.OrderHistryModelData> orderHistryModelDataList;
    /**
     * Token lists and generated TextViews of the latest bind; each bind replaces them with new
     * lists.
     */
    private ArrayList aList;
    private ArrayList aList1;
    private ArrayList tViews1;
    private ArrayList tViews2;
    private ArrayList aList3;
    private ArrayList tViews3;
    private ArrayList aList4;
    private ArrayList tViews4;
    private View viewTv;




    /**
     * Keeps a reference to the caller's list; getItemCount reads its size, so the caller must
     * notify the adapter after changing it.
     */
    public CloudKitchenOrderHistryAdapter(Context context, ArrayList<com.selnotec.restrokings.Modeldata.OrderHistryModelData> orderHistryModelDataList) {
        this.context = context;
        this.orderHistryModelDataList = orderHistryModelDataList;

    }

    @Override
    public com.selnotec.restrokings.Adapter.CloudKitchenOrderHistryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cloud_kitchen_order_histry_adapter, parent, false);
        return new com.selnotec.restrokings.Adapter.CloudKitchenOrderHistryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(com.selnotec.restrokings.Adapter.CloudKitchenOrderHistryAdapter.MyViewHolder holder, final int position) {
        // Each bind empties the item layouts before the loops below add this order's rows.
        holder.setIsRecyclable(false);
        // Must run before any view access below, since every access goes through the shared fields
        // this call sets.
        holder.bindFields(holder.itemView);
        // The font is loaded from assets on every bind; Light is used for body text and Regular
        // only for restName.
        Typeface TITILLUM = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
        restAddress.setTypeface(TITILLUM);
        items.setTypeface(TITILLUM);
        priceTv.setTypeface(TITILLUM);
        itemsName.setTypeface(TITILLUM);
        ordered.setTypeface(TITILLUM);
        orderedDate.setTypeface(TITILLUM);
        amount.setTypeface(TITILLUM);
        amountTotal.setTypeface(TITILLUM);
        status.setTypeface(TITILLUM);
        payment_mode.setTypeface(TITILLUM);
        reorder.setTypeface(TITILLUM);
        orderedId.setTypeface(TITILLUM);
        discountTv.setTypeface(TITILLUM);
        gstTv.setTypeface(TITILLUM);
        packingTv.setTypeface(TITILLUM);
        delivery_chargeTv.setTypeface(TITILLUM);
        discount.setTypeface(TITILLUM);
        gst.setTypeface(TITILLUM);
        packing.setTypeface(TITILLUM);
        delivery_charge.setTypeface(TITILLUM);
        eventCharge.setTypeface(TITILLUM);
        eventChargeTv.setTypeface(TITILLUM);
        tableCharge.setTypeface(TITILLUM);
        tableChargeTv.setTypeface(TITILLUM);
        qtyTv.setTypeface(TITILLUM);
        totalTv.setTypeface(TITILLUM);

        Typeface POPPINS = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
        restName.setTypeface(POPPINS);



       // The position comes from RecyclerView and is within getItemCount, which is the list size.
       history = orderHistryModelDataList.get(position);
        itemsName.setText(history.getFood_item());
        orderedDate.setText(history.getTime());
        restName.setText(history.getRes_name());
        restAddress.setText(history.getRes_address());
        status.setText(history.getStatus());

        String images=history.getRes_images();
        // fit() sizes the image to the ImageView bounds and centerCrop() fills them, trimming the
        // overflow.
        Picasso.with(context).load(images).fit().centerCrop().into(rest_image);

        totalAmountTV.setText(history.getPayable_amount());
        gstTv.setText(history.getGst_tax());
        // All four strings must be non-null because each is split below. Row n of every column
        // lines up only when each string carries the same number of comma entries.
        String fooditem = history.getFood_item();
        String total_price=history.getTotal_price();
        String fodqty=history.getFood_qty();
        String foodPri=history.getFood_price();
        // Sizes are in pixels, not dp: 150x70 for names, 50x70 for quantities and prices, and
        // 100x70 with no left margin for line totals.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 70);
        params.setMargins(5,5,5,5);
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(50, 70);
        params5.setMargins(5,5,5,5);
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(100, 70);
        params6.setMargins(0,5,5,5);
        //Split the string of comma seperated values & push to array list
        textView1 = null;
        tViews1 = new ArrayList();
        itemNameLayout.removeAllViews();
        // String.split drops trailing empty tokens, so "Tea,Soup," gives two rows, while an empty
        // string gives one empty row.
        aList = new ArrayList(Arrays.asList(fooditem.split(",")));
        for(int a=0;a<aList.size();a++){
            textView1 = new TextView (context);
            textView1.setText("" + aList.get(a));
            itemNameLayout.addView(textView1,params);
            tViews1.add(textView1);
            textView1.setTextSize(10);
            textView1.setTypeface(TITILLUM);
            // API 23+ reads the colour through ContextCompat and older versions through Resources;
            // both give the same black.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView1.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else {
                textView1.setTextColor(this.context.getResources().getColor(R.color.black));
            }


        }





        //Split the string of comma seperated numbers & push to array list
        textView3 = null;
        tViews3 = new ArrayList();
        qtyLayout.removeAllViews();
        // Tokens keep their spaces, so " 2" is shown as it stands.
        aList3 = new ArrayList(Arrays.asList(fodqty.split(",")));
        for(int a=0;a<aList3.size();a++){
            textView3 = new TextView (context);
            textView3.setText("" + aList3.get(a));
            qtyLayout.addView(textView3,params5);
            tViews3.add(textView3);
            textView3.setTextSize(12);
            textView3.setTypeface(TITILLUM);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView3.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else {
                textView3.setTextColor(this.context.getResources().getColor(R.color.black));
            }


        }

        //Split the string of comma seperated numbers & push to array list
        textView4 = null;
        tViews4 = new ArrayList();
        AmountLayout.removeAllViews();
        // Prices reuse params5, so this column is as wide as the quantity column.
        aList4 = new ArrayList(Arrays.asList(foodPri.split(",")));
        for(int a=0;a<aList4.size();a++){
            textView4 = new TextView (context);
            textView4.setText("" + aList4.get(a));
            AmountLayout.addView(textView4,params5);
            tViews4.add(textView3);
            textView4.setTextSize(12);
            textView4.setTypeface(TITILLUM);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView4.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else {
                textView4.setTextColor(this.context.getResources().getColor(R.color.black));
            }


        }



        // Local to this bind. amountTotal shows this sum, while the model's payable amount goes to
        // totalAmountTV.
        double sum=0;

        //Split the string of comma seperated numberq & push to array list
        textView2 = null;
        tViews2 = new ArrayList();
        totalAmountLayout.removeAllViews();
        // Example: "120, 80" splits into "120" and " 80", giving two total cells and a sum of
        // 200.0.
        aList1 = new ArrayList(Arrays.asList(total_price.split(",")));
        for(int a=0;a<aList1.size();a++){
            textView2 = new TextView (context);
            textView2.setText("" + aList1.get(a));
            totalAmountLayout.addView(textView2,params6);
            tViews2.add(textView2);
            textView2.setTextSize(13);
            textView2.setTypeface(TITILLUM);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView2.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else {
                textView2.setTextColor(this.context.getResources().getColor(R.color.black));
            }


           // A token that does not parse, such as "abc", jumps to the catch: sum stays unchanged
           // and amountTotal is not written on that pass, but later passes still write the running
           // sum.
           try{
               String sTemp=String.valueOf(aList1.get(a));
               // Empty tokens skip parsing but still reach the setText, so a total_price of ""
               // shows "0.0".
               if(!sTemp.equals("")){
                   // All whitespace is removed first, so " 80" parses as 80.0.
                   price = Double.parseDouble(sTemp.replaceAll("\\s",""));
                   sum+=price;
                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                       textView2.setTextColor(ContextCompat.getColor(context, R.color.black));
                   } else {
                       textView2.setTextColor(this.context.getResources().getColor(R.color.black));
                   }

               }

               // Rewritten on each pass, so after the loop it holds the sum of every parsed token.
               amountTotal.setText(""+sum);

           }catch (Exception e){

           }

        }




        // Shown only for a non-empty discount, with the promo code in brackets, e.g. "50 ( CODE
        // )". Otherwise the views keep the visibility the layout gives them.
        if(!history.getDiscount().equals("")){
            discount.setVisibility(View.VISIBLE);
            discountTv.setVisibility(View.VISIBLE);
            discountTv.setText(history.getDiscount()+" ( "+history.getPromo_code()+" )");
        }

        // Exact string comparison: only "0" leaves the row as the layout sets it, so "0.00" counts
        // as a charge and is shown.
        if(!history.getDelivery_charge().equals("0")){
            delivery_chargeTv.setVisibility(View.VISIBLE);
            delivery_charge.setVisibility(View.VISIBLE);
            delivery_chargeTv.setText(history.getDelivery_charge());
        }
        if(!history.getPacking().equals("0")){
            packing.setVisibility(View.VISIBLE);
            packingTv.setVisibility(View.VISIBLE);
            packingTv.setText(history.getPacking());
        }
        payment_mode.setText(history.getPayment_mode());
        // Status is matched ignoring case. "reject" and "payment_pending" hide trackingTvv and
        // viewTv; every other status shows them.
        if(history.getStatus().equalsIgnoreCase("reject") || history.getStatus().equalsIgnoreCase("payment_pending")){
            trackingTvv.setVisibility(View.GONE);
            viewTv.setVisibility(View.GONE);
    }else{
            trackingTvv.setVisibility(View.VISIBLE);
            viewTv.setVisibility(View.VISIBLE);
        }
        // The listener captures position and re-reads the list when clicked, then passes the order
        // id to SelectRoomItem as the "order_id" extra.
        trackingTvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                history = orderHistryModelDataList.get(position);
                order_id = history.getOrd_id();
                Intent intent = new Intent(context, SelectRoomItem.class);
                intent.putExtra("order_id",order_id);
                context.startActivity(intent);
            }
        });


        // Hidden for "reject", "delivered" and "payment_pending". No branch here makes it visible,
        // so for other statuses it keeps the layout's visibility.
        if(history.getStatus().equalsIgnoreCase("reject") || history.getStatus().equalsIgnoreCase("delivered")|| history.getStatus().equalsIgnoreCase("payment_pending")){
            trackingTvv11.setVisibility(View.GONE);
        }
        trackingTvv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                history = orderHistryModelDataList.get(position);
                order_id = history.getOrd_id();
                // The order id reaches CloudKitchenTracking through the "Order_number" preference
                // rather than an intent extra, and it is written before startActivity.
                PreferenceConnector.writeString(context, "Order_number", order_id);
                Intent intent = new Intent(context, CloudKitchenTracking.class);
                context.startActivity(intent);
            }
        });

        // Compares against the literal text "null", and persons is checked before members. The
        // first one not equal to "null" is shown, e.g. id A, type T and 4 give "A (T:4 Person )".
        if(!history.getNo_of_persons().equals("null")){
            orderedId.setText(history.getOrd_id()+" ("+history.getOrder_type()+":"+history.getNo_of_persons()+" Person )");
        }else if(!history.getNo_of_members().equals("null")){
            orderedId.setText(history.getOrd_id()+" ("+history.getOrder_type()+":"+history.getNo_of_members()+" Person )");
        }else {
            orderedId.setText(history.getOrd_id()+" ("+history.getOrder_type()+")");
        }
        // Extra charges reuse the table-charge row: the name goes in tableCharge and the amount in
        // tableChargeTv. Unlike the charges above, both branches set visibility.
        if(!history.getExtra_charge().equals("")){
            tableChargeLayout.setVisibility(View.VISIBLE);
            tableCharge.setText(history.getExtra_charge_name());
            tableChargeTv.setText(history.getExtra_charge());
        }else{
            tableChargeLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions.
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so the pool only offers a holder that was created
        // for the same position. onCreateViewHolder ignores the type and inflates the same layout.
        return position;
    }
    @Override
    public int getItemCount() {
        // One row per model in the list.
        return orderHistryModelDataList.size();

    }

    /**
     * Shared order id that each click listener writes just before using it.
     */
    private String order_id;

    /**
     * An inner class, so bindFields can assign the adapter's view fields; the holder keeps no view
     * references of its own.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        public MyViewHolder(View view) {
            super(view);
        }

        /**
         * Looks up every row view by id on the given view; onBindViewHolder calls it with
         * holder.itemView.
         */
        private void bindFields(View view) {
            rest_image = (ImageView) view.findViewById(R.id.rest_image);
            restName = (TextView) view.findViewById(R.id.restName);
            restAddress = (TextView) view.findViewById(R.id.restAddress);
            items = (TextView) view.findViewById(R.id.items);
            itemsName = (TextView) view.findViewById(R.id.itemsName);
            ordered = (TextView) view.findViewById(R.id.ordered);
            orderedDate = (TextView) view.findViewById(R.id.orderedDate);
            amount = (TextView) view.findViewById(R.id.amount);
            amountTotal = (TextView) view.findViewById(R.id.amountTotal);
            status = (TextView) view.findViewById(R.id.status);
            reorder = (TextView) view.findViewById(R.id.reorder);
            delivery_charge = (TextView) view.findViewById(R.id.delivery_charge);
            delivery_chargeTv = (TextView) view.findViewById(R.id.delivery_chargeTv);
            discount = (TextView) view.findViewById(R.id.discount);
            discountTv = (TextView) view.findViewById(R.id.discountTv);

            gst = (TextView) view.findViewById(R.id.gst);
            gstTv = (TextView) view.findViewById(R.id.gstTv);
            totalAmount = (TextView) view.findViewById(R.id.totalAmount);
            totalAmountTV = (TextView) view.findViewById(R.id.totalAmountTV);
            payment_mode = (TextView) view.findViewById(R.id.payment_mode);
            packing = (TextView) view.findViewById(R.id.packing);
            packingTv = (TextView) view.findViewById(R.id.packingTv);
            orderedId = (TextView) view.findViewById(R.id.orderedId);

            eventCharge = (TextView) view.findViewById(R.id.eventCharge);
            eventChargeTv = (TextView) view.findViewById(R.id.eventChargeTv);
            tableCharge = (TextView) view.findViewById(R.id.tableCharge);
            tableChargeTv = (TextView) view.findViewById(R.id.tableChargeTv);

            eventChargeLayout = (LinearLayout) view.findViewById(R.id.eventChargeLayout);
            tableChargeLayout = (LinearLayout) view.findViewById(R.id.tableChargeLayout);
            trackingTvv = (TextView) view.findViewById(R.id.trackingTvv);
            itemNameLayout = (LinearLayout) view.findViewById(R.id.itemNameLayout);
            AmountLayout = (LinearLayout) view.findViewById(R.id.AmountLayout);
            priceTv = (TextView) view.findViewById(R.id.priceTv);
            viewTv = view.findViewById(R.id.viewTv);
            qtyTv = (TextView) view.findViewById(R.id.qtyTv);
            qtyLayout = (LinearLayout) view.findViewById(R.id.qtyLayout);
            totalTv = (TextView) view.findViewById(R.id.totalTv);
            totalAmountLayout = (LinearLayout) view.findViewById(R.id.totalAmountLayout);

            trackingTvv11 = (TextView) view.findViewById(R.id.trackingTvv11);





        }
    }
}
