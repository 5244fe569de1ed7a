/*
 * Binds each past order to a card showing the restaurant, status, taxes and charges, one row per
 * ordered item and price, and a total summed from those prices. onCreateViewHolder inflates the
 * card. onBindViewHolder first calls MyViewHolder.bindFields so the shared view fields refer to
 * that card, then fills and styles them. Because getItemViewType returns the position and every
 * holder is marked not recyclable, a card is not handed to a different position. The card's
 * tracking and pay-now views start Tracking or PayNowActivity for the order at the bound position.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Activity.PayNowActivity;
import com.selnotec.restrokings.Activity.Tracking;
import com.selnotec.restrokings.Modeldata.OrderHistryModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows one card per past order. The item names and prices are added as rows at bind time. The row
 * views are adapter fields that MyViewHolder assigns, and each bind points them at the views of
 * the holder being bound.
 */
public class OrderHistryAdapter extends RecyclerView.Adapter<OrderHistryAdapter.MyViewHolder> {
    /**
     * Used to load fonts and colours, build the row views and start activities.
     */
    private Context context;
    private  TextView gst;
    private String Total_price;
    private TextView status;
    private TextView payment_mode;
    private TextView reorder;
    private TextView orderedId;
    private  TextView discount;
    private  TextView delivery_charge;
    private  TextView packing;
    private  TextView eventCharge;
    private  TextView tableCharge;
    private String order_id;
    /**
     * Order currently being bound; the click handlers also overwrite it when tapped.
     */
    private  OrderHistryModelData history;
    private  TextView gstTv;
    private  TextView discountTv;
    private  TextView packingTv;
    private  TextView delivery_chargeTv;
    private  TextView eventChargeTv;
    private  TextView tableChargeTv;
    private  TextView orderedDate;
    private   ImageView rest_image;
    private  TextView textView1;
    private TextView textView2;
    private TextView items;
    private TextView itemsName;
    private TextView ordered;
    private TextView amount;
    private TextView totalAmount;
    private TextView totalAmountTV;
    private TextView amountTotal;
    private TextView restName;
    private TextView priceTv;
    private TextView restAddress;
    private  TextView trackingTvv;
    private  String itemName;
    /**
     * Current order's item names and prices, each split on commas into one entry per row.
     */
    private ArrayList aList;
    private ArrayList aList1;
    private ArrayList<TextView> tViews1;
    private ArrayList<TextView> tViews2;
    /**
     * Rebuilt on every bind and shared by every name and price row added in that bind.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Last price parsed in the bind loop, held between steps of the running sum.
     */
    private double p;
    private LinearLayout itemNameLayout, AmountLayout;
    private LinearLayout eventChargeLayout;
    private LinearLayout tableChargeLayout;
    /**
     * Orders shown, one per position, in list order.
     */
    ArrayList<OrderHistryModelData> orderHistryModelDataList;

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it appear once
     * RecyclerView is notified.
     */
    public OrderHistryAdapter(Context adtvx, ArrayList<OrderHistryModelData> adata){
        this.context = adtvx;
        this.orderHistryModelDataList = adata;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_histry_adapter, parent, false);
        return new MyViewHolder(itemView);

    }

    /**
     * Ids equal positions, so an order's id changes if the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position is its own view type, so RecyclerView only offers a pooled holder back to the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder (@NonNull OrderHistryAdapter.MyViewHolder holder, int position  ) {

        // Each bind empties itemNameLayout and AmountLayout before adding this order's rows.
        holder.setIsRecyclable(false);
        // Must run first: until it does, every field used below still points at the card bound
        // last, or is null on the very first bind.
        holder.bindFields(holder.itemView);
        // Both fonts are loaded from assets on every bind: light for body text, regular for the
        // restaurant name.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");

        restAddress.setTypeface(face);
        items.setTypeface(face);
        priceTv.setTypeface(face);
        itemsName.setTypeface(face);
        ordered.setTypeface(face);
        orderedDate.setTypeface(face);
        amount.setTypeface(face);
        amountTotal.setTypeface(face);
        status.setTypeface(face);
        payment_mode.setTypeface(face);
        reorder.setTypeface(face);
        orderedId.setTypeface(face);
        discountTv.setTypeface(face);
        gstTv.setTypeface(face);
        packingTv.setTypeface(face);
        delivery_chargeTv.setTypeface(face);
        discount.setTypeface(face);
        gst.setTypeface(face);
        packing.setTypeface(face);
        delivery_charge.setTypeface(face);

        eventCharge.setTypeface(face);
        eventChargeTv.setTypeface(face);
        tableCharge.setTypeface(face);
        tableChargeTv.setTypeface(face);

        Typeface face1 = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
        restName.setTypeface(face1);

        // Stored in the shared field; the click handlers read the list again by position instead
        // of relying on this value.
        history = orderHistryModelDataList.get(position);
        itemsName.setText(history.getFood_item());
        orderedDate.setText(history.getTime());
        restName.setText(history.getRes_name());
        restAddress.setText(history.getRes_address());

        status.setText(history.getStatus());
        String images = history.getRes_images();
        // Picasso's fit() waits until the image view has been measured, then scales the image and
        // center-crops it to fill the view.
        Picasso.with(context).load(images).fit().centerCrop().into(rest_image);

        // Shows the payable amount string as received; it is separate from the sum of item prices
        // written to amountTotal below.
        totalAmountTV.setText(history.getPayable_amount());
        gstTv.setText(history.getGst_tax());


        // Names and prices arrive as two comma-separated strings split the same way, so when their
        // counts match, the n-th name row sits beside the n-th price row.
        String FULL_NAME = history.getFood_item();
        String PRICE = history.getTotal_price();
        // Sizes are in pixels: each row is 300 wide and 70 high, with a 28 left margin and 5 above
        // and below.
        params = new LinearLayout.LayoutParams(
                300, 70);
        params.setMargins(28, 5, 0, 5);
        textView1 = null;
        tViews1 = new ArrayList<TextView>();
        itemNameLayout.removeAllViews();

        // Example: "Paneer Tikka, Naan" gives two rows, "Paneer Tikka" and " Naan", and the
        // leading space is kept.
        aList = new ArrayList(Arrays.asList(FULL_NAME.split(",")));

        for (int i = 0; i < aList.size(); i++) {
            textView1 = new TextView(context);
            textView1.setText("" +aList.get(i) );
            itemNameLayout.addView(textView1, params);
            tViews1.add(textView1);
            textView1.setTextSize(11);
            textView1.setTypeface(face);
            // Both branches set black: ContextCompat on API 23 and up, and Resources.getColor
            // below that.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
            {
                textView1.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
            else {

                textView1.setTextColor(context.getResources().getColor(R.color.black));
            }
        }


        textView2 = null;
        tViews2 = new ArrayList<TextView>();
        AmountLayout.removeAllViews();
 // Running total of the prices that parse.
 double sum = 0;
        // Example: "120, 40" gives two price rows, and the loop adds them to 160.0.
        aList1 = new ArrayList(Arrays.asList(PRICE.split(",")));
        for (int i = 0; i < aList1.size(); i++) {
            textView2 = new TextView(context);
            textView2.setText("" +aList1.get(i) );

            AmountLayout.addView(textView2, params);
            tViews2.add(textView2);
            textView2.setTextSize(13);
            textView2.setTypeface(face);
            // A price that is not a number throws NumberFormatException, which the empty catch
            // absorbs. That entry still appears as a row, adds nothing to the sum and keeps its
            // default text colour.
            try {
              String st = String.valueOf(aList1.get(i));

                // Empty entries, such as the middle one in "120,,40", skip parsing but still
                // rewrite the total.
                if(!st.equals("")) {


               // Whitespace is stripped first, so " 40" parses as 40.0.
               p = Double.parseDouble(st.replaceAll("\\s",""));
               sum += p;

                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                {
                    textView2.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
                else {

                    textView2.setTextColor(context.getResources().getColor(R.color.black));
                }
            }
              // Rewritten after each entry, so the last write holds the full sum. For "120, 40" it
              // shows 120.0, then 160.0, in Double's default text form.
              amountTotal.setText("" +sum);
                }
            catch (Exception e){
            }
        }

        // The discount line appears only for a non-empty discount, followed by the promo code in
        // brackets, e.g. "50 ( SAVE50 )". Otherwise its visibility is left as it is.
        if(!history.getDiscount().equals("")){
            discount.setVisibility(View.VISIBLE);
            discountTv.setVisibility(View.VISIBLE);
            discountTv.setText(history.getDiscount() + " ( " + history.getPromo_code() + " )" );
        }

        // Shown unless the charge is exactly the string "0"; "0.00" or an empty string would still
        // be shown.
        if(!history.getDelivery_charge().equals("0")){
            delivery_chargeTv.setVisibility(View.VISIBLE);
            delivery_charge.setVisibility(View.VISIBLE);

            delivery_chargeTv.setText(history.getDelivery_charge());

        }
        // Same rule as the delivery charge: hidden only for exactly "0".
        if(!history.getPacking().equals("0")){
            packing.setVisibility(View.VISIBLE);
            packingTv.setVisibility(View.VISIBLE);

            packingTv.setText(history.getPacking());

        }

                  // In the order id line below, the person count comes from no_of_persons, or else
                  // no_of_members, each compared with the literal text "null". For order R12, type
                  // Dine In and 4 persons, it reads "R12 (Dine In:4 Person )".
                  payment_mode.setText(history.getPayment_mode());
             //if no or person is not available so we  show only ordered
                if(!history.getNo_of_persons().equals("null")) {
                    orderedId.setText(history.getOrd_id() + " (" + history.getOrder_type() + ":" + history.getNo_of_persons() + " Person )");
                }
                else if(!history.getNo_of_members().equals("null")){
                    orderedId.setText(history.getOrd_id() + " (" + history.getOrder_type() + ":" + history.getNo_of_members() + " Person )");
                }
                else{
                    orderedId.setText(history.getOrd_id() + " (" + history.getOrder_type() +")" );
                }

        // A non-empty extra charge shows the table-charge row, labelled with the extra charge's
        // name; otherwise the whole row is hidden.
        if(!history.getExtra_charge().equals("")){
            tableChargeLayout.setVisibility(View.VISIBLE);
            tableCharge.setText(history.getExtra_charge_name());
            tableChargeTv.setText(history.getExtra_charge());
        }
        else {
            tableChargeLayout.setVisibility(View.GONE);
        }

        // Tracking is made visible for the Home Chef and Cloud Kitchen order types; other types
        // leave its visibility as it is.
        if(history.getOrder_type().equals("Home Chef")){
            trackingTvv.setVisibility(View.VISIBLE);
        }
        else if(history.getOrder_type().equals("Cloud Kitchen")){
            trackingTvv.setVisibility(View.VISIBLE);
        }


        Log.e("OrderStatus545",""+history.getStatus());
            // Runs after the type check, so these statuses hide tracking even for Home Chef and
            // Cloud Kitchen orders; the match ignores case.
            if (history.getStatus().equalsIgnoreCase("reject") || history.getStatus().equalsIgnoreCase("delivered") || history.getStatus().equalsIgnoreCase("payment_pending") ||  history.getStatus().equalsIgnoreCase("payment_fail")){
                trackingTvv.setVisibility(View.GONE);
            }
        // Pay-now is hidden for these statuses, compared without regard to case, and the next
        // check also hides it when the payment mode is Razorpay.
        if (history.getStatus().equalsIgnoreCase("reject") || history.getStatus().equalsIgnoreCase("delivered") || history.getStatus().equalsIgnoreCase("payment_pending") ||  history.getStatus().equalsIgnoreCase("payment_fail")  || history.getStatus().equalsIgnoreCase("Razarpay")){
            holder.payNowTv.setVisibility(View.GONE);
        }
        if (history.getPayment_mode().equalsIgnoreCase("Razorpay")){
            holder.payNowTv.setVisibility(View.GONE);
        }
            // Stores the order id in preferences under the key Order_number, then starts Tracking
            // with no extras.
            trackingTvv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, not the holder's current adapter
                    // position.
                    history = orderHistryModelDataList.get(position);
                    order_id = history.getOrd_id();
                    PreferenceConnector.writeString(context,"Order_number",order_id);
                    Intent intent = new Intent(context, Tracking.class);
                    context.startActivity(intent);

                }
            });



        // Passes the payable amount and the order id as the extras payable_amount and order_id.
        holder.payNowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                history = orderHistryModelDataList.get(position);
                String PayAbleAmount = history.getPayable_amount();
                String ordId = history.getOrd_id();
                Intent intent = new Intent(context, PayNowActivity.class);
                intent.putExtra("payable_amount", PayAbleAmount);
                intent.putExtra("order_id",ordId);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return orderHistryModelDataList.size();
    }


    /**
     * Owns only the pay-now view; every other view of the card is reached through the adapter's
     * shared fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView payNowTv;

        public MyViewHolder(View view) {
        super(view);
            payNowTv = (TextView)view.findViewById(R.id.payNowTv);
        }

        /**
         * Writes each lookup into the adapter's fields, overwriting the previous card's views, so
         * only the most recently bound card can be reached through them.
         */
        private void bindFields(View view) {
            rest_image = (ImageView)view.findViewById(R.id.rest_image);
            restName = (TextView)view.findViewById(R.id.restName);
            restAddress = (TextView)view.findViewById(R.id.restAddress);
            items = (TextView)view.findViewById(R.id.items);
            itemsName = (TextView)view.findViewById(R.id.itemsName);
            ordered = (TextView)view.findViewById(R.id.ordered);
            orderedDate = (TextView)view.findViewById(R.id.orderedDate);
            amount = (TextView)view.findViewById(R.id.amount);
            amountTotal = (TextView)view.findViewById(R.id.amountTotal);
            status = (TextView)view.findViewById(R.id.status);
            reorder = (TextView)view.findViewById(R.id.reorder);
            delivery_charge = (TextView)view.findViewById(R.id.delivery_charge);
            delivery_chargeTv = (TextView)view.findViewById(R.id.delivery_chargeTv);
            discount = (TextView)view.findViewById(R.id.discount);
            discountTv = (TextView)view.findViewById(R.id.discountTv);
            gst = (TextView)view.findViewById(R.id.gst);
            gstTv = (TextView)view.findViewById(R.id.gstTv);
            totalAmount = (TextView)view.findViewById(R.id.totalAmount);
            totalAmountTV = (TextView)view.findViewById(R.id.totalAmountTV);
            payment_mode = (TextView)view.findViewById(R.id.payment_mode);
            packing = (TextView)view.findViewById(R.id.packing);
            packingTv = (TextView)view.findViewById(R.id.packingTv);
            orderedId = (TextView)view.findViewById(R.id.orderedId);
            eventCharge = (TextView)view.findViewById(R.id.eventCharge);
            eventChargeTv = (TextView)view.findViewById(R.id.eventChargeTv);
            tableCharge = (TextView)view.findViewById(R.id.tableCharge);
            tableChargeTv = (TextView)view.findViewById(R.id.tableChargeTv);
            //extra charge layout//
             eventChargeLayout = (LinearLayout) view.findViewById(R.id.eventChargeLayout);
             tableChargeLayout = (LinearLayout) view.findViewById(R.id.tableChargeLayout);
            trackingTvv =(TextView)view.findViewById(R.id.trackingTvv);
            //layouts filled with one row per item and price//
            itemNameLayout = (LinearLayout) view.findViewById(R.id.itemNameLayout);
            AmountLayout = (LinearLayout) view.findViewById(R.id.AmountLayout);

            priceTv = (TextView)view.findViewById(R.id.priceTv);



        }


    }
}
