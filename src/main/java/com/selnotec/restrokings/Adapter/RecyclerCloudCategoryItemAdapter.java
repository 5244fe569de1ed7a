/*
 * Drives a RecyclerView list of dishes whose plus and minus buttons change per-dish counts and
 * keep a shared cart list in step with them. Binding fills each row from mList and attaches click
 * listeners that change the row's RestaurantDishModelData in place, rebuild the matching
 * CartItemModelData entries in cartItemList, and call notifyDataSetChanged so every row redraws.
 * Dishes flagged for customization send each tap through a bottom-sheet dialog that picks a Full,
 * Half or Quarter size, and the cart then keeps a separate entry for each dish and size. After
 * every confirmed change the cart is summed, and the totals, the cart and the dish list go to the
 * InterfaceCategoryItemAdapter callback. Click state such as the selected size, the counters and
 * the row being edited lives in adapter fields shared by all rows, so it holds whatever the most
 * recent tap left in it.
 */
package com.selnotec.restrokings.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selnotec.restrokings.Fragment.FoodCategoryFragment;
import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.DishItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The adapter keeps no copies of its lists: mList and cartItemList are the caller's own lists.
 * Every addition, removal and count change made here is therefore seen by whoever passed them in
 * and by the callback receiver, which gets the same list objects back.
 */
public class RecyclerCloudCategoryItemAdapter extends RecyclerView.Adapter<RecyclerCloudCategoryItemAdapter.MyViewHolder> {
    /**
     * Used for Picasso loads and, inside the view holder constructor, to read font assets, so it
     * has to be set before the first holder is created; the constructor is the only place that
     * sets it.
     */
    private Context context;
    /**
     * Receives onPlusClick after each confirmed add and onMinusClick after each confirmed removal,
     * both times with sums rebuilt just before the call.
     */
    private InterfaceCategoryItemAdapter mProductClickListener;
    private FragmentTransaction ft;
    private FoodCategoryFragment foodCategoryFragment;
    private FragmentManager fm;
    private Fragment fragment;
    /**
     * Rows shown by the list, one per dish. Rows with a null dish name stay in the list and count
     * toward getItemCount but are collapsed at bind time. The handlers only mutate an element or
     * remove and re-insert it at the same index, so the list's length and order do not change
     * here.
     */
    private ArrayList<RestaurantDishModelData> mList = new ArrayList(), foodItemList = new ArrayList();
    /**
     * Cart entries with quantity, unit price and line total. The plus and minus handlers keep one
     * entry per dish for plain dishes and one per dish and size for customized dishes, and the
     * totals sent to the listener are sums over this list.
     */
    private ArrayList<CartItemModelData> cartItemList;
    /**
     * Scratch reference to the row being edited. It is reassigned on taps and shared by the
     * listeners of every row, which is why the plus dialog's confirm re-reads it from mList before
     * changing anything.
     */
    private RestaurantDishModelData object;
    private DishItemModelData object1;
    private CartItemModelData cartItemModelData;
    /**
     * Rss, Rss1 and Rss2 hold price times quantity for the Full, Half and Quarter sizes of a
     * customized dish, and dishTotal their sum; counter carries the dish's overall count and
     * counter1 one size's count through an increment or decrement; total_Price and total_Quantity
     * are the cart sums, zeroed and rebuilt on every change.
     */
    private int total_Price = 0, total_Quantity = 0, price = 0, total_Quantity1 = 0, contt, counter, counter1, cout, itemPrice, Rss, dishTotal, Rss1, Halfcounter1, Rss2;
    /**
     * Zero values used to reset a dish's three size quantities when a plus tap finds its count at
     * zero.
     */
    private int count1, count2, count3;
    /**
     * Points at the view inflated most recently; each holder keeps its own reference to its row,
     * so this field only reflects the last row created.
     */
    private View itemView;
    /**
     * itemName is the dish name of the last edited row; lastCartSizeName is set to the size label
     * of the cart's final entry when a minus dialog opens; ct1 holds the bound row's food name,
     * which decides whether a picture is shown.
     */
    private String itemCode, itemName, customization, itemCategory, item_code11 = "", itemId, lastCartSizeName, ct1;
    /**
     * item_price and item_quantity are the unit price and count used for a plain dish's line
     * total, item_quarter_price the unit price of a Quarter entry, and ct the bound row's count.
     */
    private int item_price, item_quantity, totalRsss, item_half_price, item_quarter_price, ct;
    /**
     * Text of the size button last checked in a plus dialog. The confirm handler branches on it
     * with exact equals, so a size branch runs only when the button's label reads exactly Full,
     * Half or Quarter. customization11 is the bound row's customization flag.
     */
    private String quantityRadio = "", customization11;
    /**
     * The bottom sheet most recently opened. A new one is built on each customized tap, and the
     * confirm handlers dismiss whichever sheet this field holds at that moment.
     */
    private BottomSheetDialog dialog;
    private RadioGroup radioGroup;
    /**
     * Size options of the open dialog. The plus dialog hides an option whose price is zero, the
     * minus dialog one whose quantity is zero.
     */
    private RadioButton radiofull, radiohalf, radioquarter;
    private int total_Prices = 0;
    private RestaurantDishModelData jeggeryItemModelData;
    /**
     * Inside the open dialog, item_name echoes the chosen size label and RSSTvv shows that size's
     * unit price; neither is the row's dish name.
     */
    private TextView RSSTvv, item_name;
    ArrayList<RestaurantDishModelData> filterList;
    /**
     * Records the code of the last cart entry built or summed; the cart matching below does not
     * read it.
     */
    private String item_code;
    /**
     * Dish id of the row being edited, set before each cart update; the cart loops compare entry
     * codes against it.
     */
    private String itemcode;
    /**
     * quantityRadios is cleared on each plus tap and quantityRadioss each time a minus dialog is
     * prepared, so a confirm tap does nothing until a size is picked in that dialog.
     * quantityRadio11 is the minus dialog's counterpart of quantityRadio, so a plus tap clearing
     * its own fields leaves a pending minus choice alone.
     */
    private String quantityRadios = "", quantityRadioss = "", quantityRadio11="";
    /**
     * Confirm area of the open dialog; its click listener applies the chosen size.
     */
    private FrameLayout itemCardFramLayout;
    /**
     * Written by every holder constructor, so after several rows are created it refers to the last
     * one's container; binding looks the container up per row instead.
     */
    private LinearLayout layyy1;

    /**
     * Stores the references it is given without copying them. cartItemList may already contain
     * entries, and the handlers extend or replace those rather than starting from empty. mList and
     * cartItemList have to be non-null, since getItemCount and the handlers call size() on them.
     */
    public RecyclerCloudCategoryItemAdapter(Context context, ArrayList<RestaurantDishModelData> mList, InterfaceCategoryItemAdapter mProductClickListener, ArrayList<CartItemModelData> cartItemList, ArrayList<RestaurantDishModelData> FoodItemList) {
        this.context = context;
        this.mList = mList;
        this.mProductClickListener = mProductClickListener;
        this.cartItemList = cartItemList;
        this.foodItemList = FoodItemList;
    }

    @Override
    public RecyclerCloudCategoryItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false so that RecyclerView attaches the row itself; the
        // holder constructor then looks up the row's views and applies fonts.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dish_name, viewGroup, false);
        RecyclerCloudCategoryItemAdapter.MyViewHolder myViewHolder = new RecyclerCloudCategoryItemAdapter.
                MyViewHolder(itemView);
        return myViewHolder;
    }

    /**
     * Fills one row and attaches plus and minus listeners that capture this position. Every
     * confirmed change ends in notifyDataSetChanged, which rebinds all rows and replaces their
     * listeners with ones holding current positions.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder,int position) {
        // The holder is marked not recyclable, so RecyclerView keeps it for this row instead of
        // handing it to another position, and the visibility changes made below stay with this
        // row.
        holder.setIsRecyclable(false);
        object = mList.get(position);
        // A dish with a null name is collapsed with GONE rather than removed, so it still takes a
        // position in mList; its buttons still get the listeners set below.
        if (object.getDish_name() == null) {
            holder.layout.setVisibility(View.GONE);
        } else {
            holder.layout.setVisibility(View.VISIBLE);
            holder.rest_name.setVisibility(View.VISIBLE);
            holder.rest_name.setText(object.getRestaurant_name());
            holder.mTitle.setText(object.getDish_name());
            // Shows the Full price, getDish_rs. The empty-string prefix turns the int into text;
            // passing a bare int to setText would be read as a string resource id.
            holder.mDescription.setText("" + object.getDish_rs());
            String type = object.getItem_food_type();
            // Compared ignoring case, so Veg and veg both choose the dot drawable and Nonveg the
            // red one; any other value leaves the icon as inflated. A null type throws here, since
            // this check sits outside the try block.
            if(type.equalsIgnoreCase("Veg")){
                Picasso.with(context).load(R.drawable.dot).fit().centerCrop().into(holder.food_type_img);
            }else if(type.equalsIgnoreCase("Nonveg")){
                Picasso.with(context).load(R.drawable.red).fit().centerCrop().into(holder.food_type_img);
            }
            // ct decides below between the ADD label and the number.
            ct = object.getCount();
            customization11 = object.getCustomization();
            // The whole block is guarded by one catch that ignores any exception; for example, a
            // null food name makes equalsIgnoreCase throw and leaves the picture's visibility as
            // inflated.
            try {
                ct1 = object.getFood_name();
                // Only rows whose food name is Top Dishes, in any case, show the picture and the
                // layyy1 container; every other row hides just the picture.
                if(ct1.equalsIgnoreCase("Top Dishes")){
                    holder.imageItem.setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.layyy1).setVisibility(View.VISIBLE);
                    String dishImage = object.getDish_image();
                    // The choice between the remote picture and the placeholder drawable depends
                    // on getImages() being non-empty, while the URL actually loaded comes from
                    // getDish_image().
                    if (!object.getImages().equals("")) {
                        Picasso.with(context).load(dishImage).fit().centerCrop().into(holder.imageItem);
                    } else {
                        Picasso.with(context).load(R.drawable.no).fit().centerCrop().into(holder.imageItem);
                    }
                }else{
                    holder.imageItem.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }
            // A count of zero shows ADD and hides minus, so this row offers no way to go below
            // zero; any other count shows the number and the minus button.
            if (ct == 0) {
                holder.qtyTv.setText("ADD");
                holder.minusTvv.setVisibility(View.GONE);
            } else {
                holder.qtyTv.setText("" + object.getCount());
                holder.minusTvv.setVisibility(View.VISIBLE);
            }
            // Case-sensitive here: only the exact string yes shows the customization label,
            // whereas the click handlers below accept the flag in any case. A null flag throws,
            // since this is outside the try block.
            if (customization11.equals("yes")) {
                holder.customizationTV.setVisibility(View.VISIBLE);
            } else {
                holder.customizationTV.setVisibility(View.GONE);
            }
        }
        // Plus handler. For customized dishes it only opens the size dialog, and the dish and cart
        // change when the dialog's confirm area is tapped; plain dishes change at once. Either way
        // the dish's count rises by one, its cart entry is rebuilt and onPlusClick receives fresh
        // sums.
        holder.plusTvv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // Cleared so that a confirm in the new dialog is ignored until a size is checked
                // there, instead of reusing a size from an earlier dialog.
                quantityRadios = "";
                object = mList.get(position);
                // A count of zero means the dish has nothing selected, so its three size
                // quantities and the shared price accumulators start from zero; each of the three
                // setters receives 0.
                if (mList.get(position).getCount() == 0) {
                    contt = 0;
                    count1 = 0;
                    count2 = 0;
                    count3 = 0;
                    dishTotal = 0;
                    Rss = 0;
                    Rss1 = 0;
                    Rss2 = 0;
                    object.setQuarterqnty(count1);
                    object.setHalfqnty(count2);
                    object.setFullqnty(count2);
                }
                customization = object.getCustomization();
                // Matched ignoring case: customized dishes go through the size dialog, all others
                // take the else branch below.
                if (customization.equalsIgnoreCase("yes")) {
                    dialog = new BottomSheetDialog(context);
                    dialog.setContentView(R.layout.qnty_item);
                    // The dialog's views are kept in adapter fields, which the check and confirm
                    // listeners below read.
                    radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
                    item_name = (TextView) dialog.findViewById(R.id.item_name);
                    radioquarter = (RadioButton) dialog.findViewById(R.id.radioquarter);
                    radiofull = (RadioButton) dialog.findViewById(R.id.radiofull);
                    radiohalf = (RadioButton) dialog.findViewById(R.id.radiohalf);
                    RSSTvv = dialog.findViewById(R.id.RSSTvv);
                    itemCardFramLayout = dialog.findViewById(R.id.itemCardFramLayout);
                    // Sizes without a price are hidden, so a dish priced only for Full offers just
                    // that option; the Full option is priced by the dish's main price getDish_rs.
                    if (mList.get(position).getQuarterprice() == 0) {
                        radioquarter.setVisibility(View.GONE);
                    } else {
                        radioquarter.setVisibility(View.VISIBLE);
                    }
                    if (mList.get(position).getDish_rs() == 0) {
                        radiofull.setVisibility(View.GONE);
                    } else {
                        radiofull.setVisibility(View.VISIBLE);
                    }
                    if (mList.get(position).getHalfprice() == 0) {
                        radiohalf.setVisibility(View.GONE);
                    } else {
                        radiohalf.setVisibility(View.VISIBLE);
                    }
                    // Cleared before the listener is attached, so no leftover check reaches it;
                    // the listener still ignores checkedId -1, which RadioGroup reports when a
                    // check is cleared.
                    radioGroup.clearCheck();
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @SuppressLint("ResourceType")
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            RadioButton btn = (RadioButton) group.findViewById(checkedId);
                            if (btn != null && checkedId > -1) {
                                // The button's visible text becomes the size key, stored both in
                                // quantityRadio, which picks the branch on confirm, and in
                                // quantityRadios, which unlocks the confirm.
                                quantityRadio = btn.getText().toString();
                                quantityRadios = quantityRadio;
                                item_name.setText(quantityRadio);
                                if (quantityRadio.equals("Full")) {
                                    // The price line follows the chosen size, e.g. checking Half
                                    // shows getHalfprice().
                                    RSSTvv.setText("" + mList.get(position).getDish_rs());
                                } else if (quantityRadio.equals("Half")) {
                                    RSSTvv.setText("" + mList.get(position).getHalfprice());
                                } else if (quantityRadio.equals("Quarter")) {
                                    RSSTvv.setText("" + mList.get(position).getQuarterprice());
                                }
                            }
                        }
                    });
                    dialog.show();
                    // Taps outside the sheet no longer close it, leaving the confirm area as the
                    // way to apply a size.
                    dialog.setCanceledOnTouchOutside(false);
                    // Confirm tap: applies one unit of the checked size to the dish and rebuilds
                    // its cart entry. The listener reads the quantityRadio field at tap time, so
                    // it applies the size most recently checked in any plus dialog.
                    itemCardFramLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a checked size the tap does nothing and the sheet stays
                            // open.
                            if (!quantityRadios.equals("")) {
                                dialog.dismiss();
                                // Re-read because the shared field may have been reassigned by
                                // another tap since the dialog opened. Being the list element
                                // itself, object is changed in place: the setters below copy the
                                // element's own values back onto it, and the counter changes are
                                // what alter it.
                                object = mList.get(position);
                                counter = object.getCount();
                                // The overall count grows with every size added, so a dish with
                                // one Half and two Full has count 3, which is what the row's label
                                // then shows.
                                counter = counter + 1;
                                object.setCount(counter);
                                object.setDish_name(mList.get(position).getDish_name());
                                object.setDish_id(mList.get(position).getDish_id());
                                object.setFood_name(mList.get(position).getFood_name());
                                object.setCount(mList.get(position).getCount());
                                object.setCustomization(mList.get(position).getCustomization());
                                object.setRes_id(mList.get(position).getRes_id());
                                // Only the chosen size's quantity is incremented, and its
                                // accumulator becomes that size's price times its new quantity;
                                // e.g. a Quarter at 80 bought twice gives Rss2 = 160.
                                if (quantityRadio.equals("Quarter")) {
                                    counter1 = object.getQuarterqnty();
                                    counter1 = counter1 + 1;
                                    object.setQuarterqnty(counter1);
                                    object.setDish_name(mList.get(position).getDish_name());
                                    object.setDish_id(mList.get(position).getDish_id());
                                    object.setFood_name(mList.get(position).getFood_name());
                                    object.setCustomization(mList.get(position).getCustomization());
                                    object.setItem_food_type(mList.get(position).getItem_food_type());
                                    object.setQuarterqnty(mList.get(position).getQuarterqnty());
                                    object.setQuarterprice(mList.get(position).getQuarterprice());
                                    object.setQuarterQtyName(mList.get(position).getQuarterQtyName());
                                    object.setRes_id(mList.get(position).getRes_id());
                                    Rss2 = mList.get(position).getQuarterprice() * mList.get(position).getQuarterqnty();
                                } else if (quantityRadio.equals("Half")) {
                                    counter1 = object.getHalfqnty();
                                    counter1 = counter1 + 1;
                                    object.setHalfqnty(counter1);
                                    object.setDish_name(mList.get(position).getDish_name());
                                    object.setDish_id(mList.get(position).getDish_id());
                                    object.setFood_name(mList.get(position).getFood_name());
                                    object.setCustomization(mList.get(position).getCustomization());
                                    object.setItem_food_type(mList.get(position).getItem_food_type());
                                    object.setHalfqnty(mList.get(position).getHalfqnty());
                                    object.setHalfprice(mList.get(position).getHalfprice());
                                    object.setHalfQtyName(mList.get(position).getHalfQtyName());
                                    object.setRes_id(mList.get(position).getRes_id());
                                    Rss1 = mList.get(position).getHalfprice() * mList.get(position).getHalfqnty();
                                } else if (quantityRadio.equals("Full")) {
                                    counter1 = object.getFullqnty();
                                    counter1 = counter1 + 1;
                                    object.setFullqnty(counter1);
                                    object.setDish_name(mList.get(position).getDish_name());
                                    object.setDish_id(mList.get(position).getDish_id());
                                    object.setFood_name(mList.get(position).getFood_name());
                                    object.setCustomization(mList.get(position).getCustomization());
                                    object.setItem_food_type(mList.get(position).getItem_food_type());
                                    object.setFullqnty(mList.get(position).getFullqnty());
                                    object.setDish_rs(mList.get(position).getDish_rs());
                                    object.setFullQtyName(mList.get(position).getFullQtyName());
                                    object.setRes_id(mList.get(position).getRes_id());
                                    Rss = mList.get(position).getDish_rs() * mList.get(position).getFullqnty();
                                }
                                // Sums the three size accumulators: Full 200 x 2 (Rss 400) plus
                                // Half 120 x 1 (Rss1 120) with no Quarter gives 520. The
                                // accumulators are adapter fields zeroed only when a plus tap
                                // finds the count at zero, so a size not chosen this time keeps
                                // its value from an earlier tap.
                                dishTotal = Rss + Rss1 + Rss2;
                                // itemName and itemPrice record the last edited dish; itemPrice is
                                // the Full price whichever size was chosen.
                                itemName = mList.get(position).getDish_name();
                                itemPrice = mList.get(position).getDish_rs();
                                itemcode = mList.get(position).getDish_id();
                                // Removing and re-inserting at the same index keeps the list's
                                // length and order; the element inserted is the same instance that
                                // was removed.
                                mList.remove(position);
                                mList.add(position, object);
                                // Redraws every row so the new count and the minus button appear;
                                // it also reruns binding, which replaces all click listeners.
                                notifyDataSetChanged();
                                // The sums restart from zero and are rebuilt after the cart
                                // update, so what is sent equals the cart's contents at that
                                // moment.
                                total_Price = 0;
                                total_Quantity = 0;
                                // With an empty cart there is nothing to replace, so one entry is
                                // built for the chosen size and appended.
                                if (cartItemList.size() == 0) {
                                    CartItemModelData cartItemModelData = new CartItemModelData();
                                    cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                    cartItemModelData.setItemName(mList.get(position).getDish_name());
                                    if (quantityRadio.equals("Half")) {
                                        cartItemModelData.setQuantity(mList.get(position).getHalfqnty());
                                        cartItemModelData.setHalfprice(mList.get(position).getHalfprice());
                                        int item_price = cartItemModelData.getHalfprice();
                                        cartItemModelData.setItemUnitPrice(item_price);
                                        // Line total is the size's unit price times its quantity
                                        // after the increment, e.g. Half at 120 with halfqnty 3
                                        // gives 360; the entry's quantity is that same 3, not the
                                        // dish's overall count.
                                        cartItemModelData.setTotal_price(mList.get(position).getHalfprice() * mList.get(position).getHalfqnty());
                                        // Every size stores its label through setFullQtyName, here
                                        // the dish's Half label; the removal loops later find an
                                        // earlier entry by comparing this field with Half, Full or
                                        // Quarter.
                                        cartItemModelData.setFullQtyName(mList.get(position).getHalfQtyName());
                                        cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                        cartItemModelData.setHalfqnty(mList.get(position).getHalfqnty());
                                        cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                    } else if (quantityRadio.equals("Full")) {
                                        cartItemModelData.setQuantity(mList.get(position).getFullqnty());
                                        cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                        int item_price = cartItemModelData.getItem_price();
                                        // setItemUnitPrice receives whichever size price applies,
                                        // making it the one price field filled for all three
                                        // sizes, while Full alone sets item_price.
                                        cartItemModelData.setItemUnitPrice(item_price);
                                        cartItemModelData.setTotal_price(mList.get(position).getDish_rs() * mList.get(position).getFullqnty());
                                        cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                        cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                        cartItemModelData.setFullqnty(mList.get(position).getFullqnty());
                                        cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                    } else if (quantityRadio.equals("Quarter")) {
                                        cartItemModelData.setQuantity(mList.get(position).getQuarterqnty());
                                        cartItemModelData.setQuarterprice(mList.get(position).getQuarterprice());
                                        int item_price = cartItemModelData.getQuarterprice();
                                        cartItemModelData.setItemUnitPrice(item_price);
                                        cartItemModelData.setTotal_price(mList.get(position).getQuarterprice() * mList.get(position).getQuarterqnty());
                                        cartItemModelData.setFullQtyName(mList.get(position).getQuarterQtyName());
                                        cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                        cartItemModelData.setQuarterqnty(mList.get(position).getQuarterqnty());
                                        cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                    }
                                    cartItemList.add(cartItemModelData);
                                    notifyDataSetChanged();
                                } else {
                                    CartItemModelData cartItemModelData = new CartItemModelData();
                                    cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                    cartItemModelData.setItemName(mList.get(position).getDish_name());
                                    String itemCode = cartItemModelData.getItem_code();
                                    if (quantityRadio.equals("Half")) {
                                        // The outer loop only looks for any entry carrying this
                                        // dish's code; the new entry is filled with the same
                                        // values whether or not one matches, and is appended once
                                        // after the loop.
                                        for (int i = 0; i < cartItemList.size(); i++) {
                                            String item_code1 = cartItemList.get(i).getItem_code();
                                            if (itemcode.equals(item_code1)) {
                                                for (int j = 0; j < cartItemList.size(); j++) {
                                                    CartItemModelData cartItemModelData1 = cartItemList.get(j);
                                                    String item_code = cartItemModelData1.getItem_code();
                                                    String fullQtyName = cartItemModelData1.getFullQtyName();
                                                    // Removes every entry of this dish whose size label
                                                    // is Half, ignoring case; stepping j back after a
                                                    // removal keeps the element that slid into slot j
                                                    // from being skipped.
                                                    if (item_code.equals(item_code1) && fullQtyName.equalsIgnoreCase("Half")) {
                                                        cartItemList.remove(j);
                                                        j = j - 1;
                                                        total_Price = 0;
                                                        total_Quantity = 0;
                                                    }
                                                }
                                                cartItemModelData.setQuantity(mList.get(position).getHalfqnty());
                                                cartItemModelData.setHalfprice(mList.get(position).getHalfprice());
                                                int item_price = cartItemModelData.getHalfprice();
                                                cartItemModelData.setItemUnitPrice(item_price);
                                                cartItemModelData.setTotal_price(mList.get(position).getHalfprice() * mList.get(position).getHalfqnty());
                                                cartItemModelData.setFullQtyName(mList.get(position).getHalfQtyName());
                                                cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                cartItemModelData.setHalfqnty(mList.get(position).getHalfqnty());
                                                cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                            } else {
                                                cartItemModelData.setQuantity(mList.get(position).getHalfqnty());
                                                cartItemModelData.setHalfprice(mList.get(position).getHalfprice());
                                                int item_price = cartItemModelData.getHalfprice();
                                                cartItemModelData.setItemUnitPrice(item_price);
                                                cartItemModelData.setTotal_price(mList.get(position).getHalfprice() * mList.get(position).getHalfqnty());
                                                cartItemModelData.setFullQtyName(mList.get(position).getHalfQtyName());
                                                cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                cartItemModelData.setHalfqnty(mList.get(position).getHalfqnty());
                                                cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                            }
                                        }
                                    } else if (quantityRadio.equals("Full")) {
                                        // Same matching as the Half branch, keyed on the Full
                                        // label and filling the entry from the dish's main price
                                        // and its full quantity.
                                        for (int k = 0; k < cartItemList.size(); k++) {
                                            String item_code1 = cartItemList.get(k).getItem_code();
                                            if (itemcode.equals(item_code1)) {
                                                for (int l = 0; l < cartItemList.size(); l++) {
                                                    CartItemModelData cartItemModelData1 = cartItemList.get(l);
                                                    String item_code = cartItemModelData1.getItem_code();
                                                    String fullQtyName = cartItemModelData1.getFullQtyName();
                                                    if (item_code.equals(item_code1) && fullQtyName.equalsIgnoreCase("Full")) {
                                                        cartItemList.remove(l);
                                                        l = l - 1;
                                                        total_Price = 0;
                                                        total_Quantity = 0;
                                                    }
                                                }
                                                cartItemModelData.setQuantity(mList.get(position).getFullqnty());
                                                cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                                int item_price = cartItemModelData.getItem_price();
                                                cartItemModelData.setItemUnitPrice(item_price);
                                                cartItemModelData.setTotal_price(mList.get(position).getDish_rs() * mList.get(position).getFullqnty());
                                                cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                                cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                cartItemModelData.setFullqnty(mList.get(position).getFullqnty());
                                                cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                            } else {
                                                cartItemModelData.setQuantity(mList.get(position).getFullqnty());
                                                cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                                int item_price = cartItemModelData.getItem_price();
                                                cartItemModelData.setItemUnitPrice(item_price);
                                                cartItemModelData.setTotal_price(mList.get(position).getDish_rs() * mList.get(position).getFullqnty());
                                                cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                                cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                cartItemModelData.setFullqnty(mList.get(position).getFullqnty());
                                                cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                            }
                                        }
                                    } else if (quantityRadio.equals("Quarter")) {
                                        // Same matching again for Quarter; here the unit price
                                        // also lands in the shared item_quarter_price field.
                                        for (int m = 0; m < cartItemList.size(); m++) {
                                            String item_code1 = cartItemList.get(m).getItem_code();
                                            if (itemcode.equals(item_code1)) {
                                                for (int n = 0; n < cartItemList.size(); n++) {
                                                    CartItemModelData cartItemModelData1 = cartItemList.get(n);
                                                    String item_code = cartItemModelData1.getItem_code();
                                                    String fullQtyName = cartItemModelData1.getFullQtyName();
                                                    if (item_code.equals(item_code1) && fullQtyName.equalsIgnoreCase("Quarter")) {
                                                        cartItemList.remove(n);
                                                        n = n - 1;
                                                        total_Price = 0;
                                                        total_Quantity = 0;
                                                    }
                                                }
                                                cartItemModelData.setQuantity(mList.get(position).getQuarterqnty());
                                                cartItemModelData.setQuarterprice(mList.get(position).getQuarterprice());
                                                item_quarter_price = cartItemModelData.getQuarterprice();
                                                cartItemModelData.setItemUnitPrice(item_quarter_price);
                                                cartItemModelData.setTotal_price(item_quarter_price * mList.get(position).getQuarterqnty());
                                                cartItemModelData.setFullQtyName(mList.get(position).getQuarterQtyName());
                                                cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                cartItemModelData.setQuarterqnty(mList.get(position).getQuarterqnty());
                                                cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                            } else {
                                                cartItemModelData.setQuantity(mList.get(position).getQuarterqnty());
                                                cartItemModelData.setQuarterprice(mList.get(position).getQuarterprice());
                                                item_quarter_price = cartItemModelData.getQuarterprice();
                                                cartItemModelData.setItemUnitPrice(item_quarter_price);
                                                cartItemModelData.setTotal_price(item_quarter_price * mList.get(position).getQuarterqnty());
                                                cartItemModelData.setFullQtyName(mList.get(position).getQuarterQtyName());
                                                cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                cartItemModelData.setQuarterqnty(mList.get(position).getQuarterqnty());
                                                cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                            }
                                        }
                                    }
                                    // Appended after all removals, so the dish's updated entry for
                                    // this size sits at the end of the cart.
                                    cartItemList.add(cartItemModelData);
                                    notifyDataSetChanged();
                                }
                                // Sums line totals and quantities over the whole cart; entries
                                // (Half, qty 1, total 120) and (Full, qty 2, total 400) give
                                // total_Price 520 and total_Quantity 3.
                                for (int i = 0; i < cartItemList.size(); i++) {
                                    @SuppressLint("ResourceType") CartItemModelData cartItemModelData1 = cartItemList.get(i);
                                    int quantity = cartItemModelData1.getQuantity();
                                    int total_price = cartItemModelData1.getTotal_price();
                                    String item_code = cartItemModelData1.getItem_code();
                                    total_Price = total_Price + total_price;
                                    total_Quantity = total_Quantity + quantity;
                                }
                                // Reports the sums along with both lists; the receiver gets the
                                // very objects this adapter keeps editing.
                                mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);
                            }
                        }
                    });
                } else {
                    // Plain dish: the overall count is the quantity, and there is a single size,
                    // named by getFullQtyName and priced at getDish_rs.
                    object = mList.get(position);
                    counter = object.getCount();
                    counter = counter + 1;
                    object.setCount(counter);
                    object.setDish_name(mList.get(position).getDish_name());
                    object.setDish_rs(mList.get(position).getDish_rs());
                    object.setDish_id(mList.get(position).getDish_id());
                    object.setFood_name(mList.get(position).getFood_name());
                    object.setCustomization(mList.get(position).getCustomization());
                    object.setItem_food_type(mList.get(position).getItem_food_type());
                    object.setFullQtyName(mList.get(position).getFullQtyName());
                    object.setCount(mList.get(position).getCount());
                    object.setRes_id(mList.get(position).getRes_id());
                    itemName = mList.get(position).getDish_name();
                    itemPrice = mList.get(position).getDish_rs();
                    itemcode = mList.get(position).getDish_id();
                    mList.remove(position);
                    mList.add(position, object);
                    notifyDataSetChanged();
                    total_Price = 0;
                    total_Quantity = 0;
                    // First item in the cart: its line total is price times the new count, e.g.
                    // 150 x 1 = 150.
                    if (cartItemList.size() == 0) {
                        cartItemModelData = new CartItemModelData();
                        cartItemModelData.setItem_code(mList.get(position).getDish_id());
                        cartItemModelData.setItemName(mList.get(position).getDish_name());
                        cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                        // For a plain dish the entry's quantity is the dish's overall count, not a
                        // size count.
                        cartItemModelData.setQuantity(mList.get(position).getCount());
                        cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                        cartItemModelData.setCustomization(mList.get(position).getCustomization());
                        cartItemModelData.setRes_id(mList.get(position).getRes_id());
                        item_price = cartItemModelData.getItem_price();
                        item_quantity = cartItemModelData.getQuantity();
                        item_code = cartItemModelData.getItem_code();
                        cartItemModelData.setItemUnitPrice(item_price);
                        cartItemModelData.setTotal_price(item_price * item_quantity);
                        cartItemList.add(cartItemModelData);
                    } else {
                        // Leaves exactly one entry for this dish, appended last, with size labels
                        // ignored in the match. Each entry of another dish passed by the loop
                        // appends a copy of the new entry, and the first entry with this dish's
                        // code met after that removes every copy and appends one. Trace: cart [B]
                        // plus dish A gives [B, A] at p=0; at p=1 A matches, is removed and
                        // re-added, and the loop ends at size 2.
                        for (int p = 0; p < cartItemList.size(); p++) {
                            String item_code = cartItemList.get(p).getItem_code();
                            if (itemcode.equals(item_code)) {
                                for (int l1 = 0; l1 < cartItemList.size(); l1++) {
                                    String item = cartItemList.get(l1).getItem_code();
                                    // Removes every entry of the dish regardless of size label; l1
                                    // steps back so the element that slid into its slot is not
                                    // skipped.
                                    if (item.equals(item_code)) {
                                        cartItemList.remove(l1);
                                        l1 = l1 - 1;
                                        total_Price = 0;
                                        total_Quantity = 0;
                                    }
                                }
                                cartItemModelData = new CartItemModelData();
                                cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                cartItemModelData.setItemName(mList.get(position).getDish_name());
                                cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                cartItemModelData.setQuantity(mList.get(position).getCount());
                                cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                item_quantity = cartItemModelData.getQuantity();
                                item_price = cartItemModelData.getItem_price();
                                // The qualified name is needed because the loop's local item_code
                                // hides the field.
                                RecyclerCloudCategoryItemAdapter.this.item_code = cartItemModelData.getItem_code();
                                cartItemModelData.setItemUnitPrice(item_price);
                                cartItemModelData.setTotal_price(item_price * item_quantity);
                                cartItemList.add(cartItemModelData);
                            } else {
                                cartItemModelData = new CartItemModelData();
                                cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                cartItemModelData.setItemName(mList.get(position).getDish_name());
                                cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                cartItemModelData.setQuantity(mList.get(position).getCount());
                                cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                item_price = cartItemModelData.getItem_price();
                                item_quantity = cartItemModelData.getQuantity();
                                RecyclerCloudCategoryItemAdapter.this.item_code = cartItemModelData.getItem_code();
                                cartItemModelData.setItemUnitPrice(item_price);
                                cartItemModelData.setTotal_price(item_price * item_quantity);
                                cartItemList.add(cartItemModelData);
                            }
                        }
                    }
                    // Same summation as the dialog path; it also leaves the item_code field
                    // holding the last entry's code.
                    for (int i = 0; i < cartItemList.size(); i++) {
                        @SuppressLint("ResourceType") CartItemModelData cartItemModelData1 = cartItemList.get(i);
                        int quantity = cartItemModelData1.getQuantity();
                        int total_price = cartItemModelData1.getTotal_price();
                        item_code = cartItemModelData1.getItem_code();
                        total_Price = total_Price + total_price;
                        total_Quantity = total_Quantity + quantity;
                    }
                    mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);
                }
            }
        });

        // Minus handler, the counterpart of plus with a decrement. Customized dishes again go
        // through a size dialog, this one offering only sizes the dish currently holds; plain
        // dishes decrement at once. The cart entry is rebuilt with the lower quantity and
        // onMinusClick receives fresh sums.
        holder.minusTvv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"SetTextI18n", "ResourceType"})
            @Override
            public void onClick(View view) {
                // The tapped row's element: the plain branch changes it directly, the dialog
                // branch on confirm.
                object = mList.get(position);
                customization = object.getCustomization();
                if (customization.equalsIgnoreCase("yes")) {
                    dialog = new BottomSheetDialog(context);
                    // A different layout from the plus dialog, qutyy1, looked up with the same
                    // view ids, so the same fields serve both dialogs.
                    dialog.setContentView(R.layout.qutyy1);
                    radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
                    item_name = (TextView) dialog.findViewById(R.id.item_name);
                    radioquarter = (RadioButton) dialog.findViewById(R.id.radioquarter);
                    radiofull = (RadioButton) dialog.findViewById(R.id.radiofull);
                    radiohalf = (RadioButton) dialog.findViewById(R.id.radiohalf);
                    RSSTvv = dialog.findViewById(R.id.RSSTvv);
                    itemCardFramLayout = dialog.findViewById(R.id.itemCardFramLayout);
                    // After the loop lastCartSizeName holds the size label of the cart's final
                    // entry, or keeps its earlier value when the cart is empty.
                    for (int j = 0; j < cartItemList.size(); j++) {
                        @SuppressLint("ResourceType") CartItemModelData cartItemModelData = cartItemList.get(j);
                        int quantity = cartItemModelData.getQuantity();
                        int total_price = cartItemModelData.getTotal_price();
                        lastCartSizeName = cartItemModelData.getFullQtyName();
                    }
                    // Options are judged by quantity rather than price, so a size at zero is never
                    // offered and its quantity cannot be taken below zero through this dialog.
                    if (mList.get(position).getQuarterqnty() == 0) {
                        radioquarter.setVisibility(View.GONE);
                    } else {
                        radioquarter.setVisibility(View.VISIBLE);
                    }
                    if (mList.get(position).getFullqnty() == 0) {
                        radiofull.setVisibility(View.GONE);
                    } else {
                        radiofull.setVisibility(View.VISIBLE);
                    }
                    if (mList.get(position).getHalfqnty() == 0) {
                        radiohalf.setVisibility(View.GONE);
                    } else {
                        radiohalf.setVisibility(View.VISIBLE);
                    }
                    // With a zero count nothing more happens: the dialog is built but never shown.
                    // Binding hides the minus button for such rows anyway.
                    counter = mList.get(position).getCount();
                    if (counter > 0) {
                        quantityRadioss = "";
                        radioGroup.clearCheck();
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @SuppressLint({"SetTextI18n", "ResourceType"})
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                RadioButton btn = (RadioButton) group.findViewById(checkedId);
                                if (btn != null && checkedId > -1) {
                                    // Kept in quantityRadio11 and quantityRadioss, apart from the
                                    // plus dialog's fields.
                                    quantityRadio11 = btn.getText().toString();
                                    quantityRadioss = quantityRadio11;
                                    item_name.setText(quantityRadio11);
                                    if (quantityRadio11.equals("Full")) {
                                        RSSTvv.setText("" + mList.get(position).getDish_rs());
                                    } else if (quantityRadio11.equals("Half")) {
                                        RSSTvv.setText("" + mList.get(position).getHalfprice());
                                    } else if (quantityRadio11.equals("Quarter")) {
                                        RSSTvv.setText("" + mList.get(position).getQuarterprice());
                                    }
                                }
                            }
                        });
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);
                        itemCardFramLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!quantityRadioss.equals("")) {
                                    dialog.dismiss();
                                    // The count drops from the value read when the dialog was
                                    // prepared, so with count 3 a confirm sets it to 2.
                                    counter = counter - 1;
                                    object.setCount(counter);
                                    object.setDish_name(mList.get(position).getDish_name());
                                    object.setDish_id(mList.get(position).getDish_id());
                                    object.setFood_name(mList.get(position).getFood_name());
                                    object.setCount(mList.get(position).getCount());
                                    object.setCustomization(mList.get(position).getCustomization());
                                    // Only the chosen size's quantity drops by one; Rss2 is
                                    // refreshed for a Quarter, while the Half and Full branches
                                    // leave their accumulators as they were.
                                    if (quantityRadio11.equals("Quarter")) {
                                        counter1 = object.getQuarterqnty();
                                        counter1 = counter1 - 1;
                                        object.setQuarterqnty(counter1);
                                        object.setDish_name(mList.get(position).getDish_name());
                                        object.setDish_id(mList.get(position).getDish_id());
                                        object.setFood_name(mList.get(position).getFood_name());
                                        object.setQuarterqnty(mList.get(position).getQuarterqnty());
                                        object.setQuarterprice(mList.get(position).getQuarterprice());
                                        object.setQuarterQtyName(mList.get(position).getQuarterQtyName());
                                        object.setCustomization(mList.get(position).getCustomization());
                                        object.setItem_food_type(mList.get(position).getItem_food_type());
                                        object.setRes_id(mList.get(position).getRes_id());
                                        Rss2 = mList.get(position).getQuarterprice() * mList.get(position).getQuarterqnty();
                                    } else if (quantityRadio11.equals("Half")) {
                                        counter1 = object.getHalfqnty();
                                        counter1 = counter1 - 1;
                                        object.setHalfqnty(counter1);
                                        object.setDish_name(mList.get(position).getDish_name());
                                        object.setDish_id(mList.get(position).getDish_id());
                                        object.setFood_name(mList.get(position).getFood_name());
                                        object.setHalfqnty(mList.get(position).getHalfqnty());
                                        object.setHalfprice(mList.get(position).getHalfprice());
                                        object.setHalfQtyName(mList.get(position).getHalfQtyName());
                                        object.setCustomization(mList.get(position).getCustomization());
                                        object.setItem_food_type(mList.get(position).getItem_food_type());
                                        object.setRes_id(mList.get(position).getRes_id());
                                    } else if (quantityRadio11.equals("Full")) {
                                        counter1 = object.getFullqnty();
                                        counter1 = counter1 - 1;
                                        object.setFullqnty(counter1);
                                        object.setDish_name(mList.get(position).getDish_name());
                                        object.setDish_id(mList.get(position).getDish_id());
                                        object.setFood_name(mList.get(position).getFood_name());
                                        object.setFullqnty(mList.get(position).getFullqnty());
                                        object.setDish_rs(mList.get(position).getDish_rs());
                                        object.setFullQtyName(mList.get(position).getFullQtyName());
                                        object.setCustomization(mList.get(position).getCustomization());
                                        object.setItem_food_type(mList.get(position).getItem_food_type());
                                        object.setRes_id(mList.get(position).getRes_id());
                                    }
                                    // Recorded as in the plus path; itemcode drives the cart
                                    // matching below.
                                    itemName = mList.get(position).getDish_name();
                                    itemPrice = mList.get(position).getDish_rs();
                                    itemcode = mList.get(position).getDish_id();
                                    mList.remove(position);
                                    mList.add(position, object);
                                    // After this redraw a row whose count reached 0 shows ADD and
                                    // hides its minus button.
                                    notifyDataSetChanged();
                                    total_Price = 0;
                                    total_Quantity = 0;
                                    // An empty cart still gets an entry for the chosen size, built
                                    // from the decremented quantity.
                                    if (cartItemList.size() == 0) {
                                        CartItemModelData cartItemModelData = new CartItemModelData();
                                        cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                        cartItemModelData.setItemName(mList.get(position).getDish_name());
                                        if (quantityRadio11.equals("Half")) {
                                            cartItemModelData.setQuantity(mList.get(position).getHalfqnty());
                                            cartItemModelData.setHalfprice(mList.get(position).getHalfprice());
                                            int item_price = cartItemModelData.getHalfprice();
                                            cartItemModelData.setItemUnitPrice(item_price);
                                            cartItemModelData.setTotal_price(mList.get(position).getHalfprice() * mList.get(position).getHalfqnty());
                                            cartItemModelData.setFullQtyName(mList.get(position).getHalfQtyName());
                                            cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                            cartItemModelData.setHalfqnty(mList.get(position).getHalfqnty());
                                            cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                        } else if (quantityRadio11.equals("Full")) {
                                            cartItemModelData.setQuantity(mList.get(position).getFullqnty());
                                            cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                            int item_price = cartItemModelData.getItem_price();
                                            cartItemModelData.setItemUnitPrice(item_price);
                                            cartItemModelData.setTotal_price(mList.get(position).getDish_rs() * mList.get(position).getFullqnty());
                                            cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                            cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                            cartItemModelData.setFullqnty(mList.get(position).getFullqnty());
                                            cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                        } else if (quantityRadio11.equals("Quarter")) {
                                            cartItemModelData.setQuantity(mList.get(position).getQuarterqnty());
                                            cartItemModelData.setQuarterprice(mList.get(position).getQuarterprice());
                                            int item_price = cartItemModelData.getQuarterprice();
                                            cartItemModelData.setItemUnitPrice(item_price);
                                            cartItemModelData.setTotal_price(mList.get(position).getQuarterprice() * mList.get(position).getQuarterqnty());
                                            cartItemModelData.setFullQtyName(mList.get(position).getQuarterQtyName());
                                            cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                            cartItemModelData.setQuarterqnty(mList.get(position).getQuarterqnty());
                                            cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                        }
                                        cartItemList.add(cartItemModelData);
                                        notifyDataSetChanged();
                                    } else {
                                        // Replaces the entry for this dish and size with one
                                        // holding the lower quantity. When that quantity reaches
                                        // zero the new entry is still appended with quantity 0 and
                                        // total 0, so it stays in the cart but adds nothing to the
                                        // sums; e.g. Half x1 at 120 decremented becomes an entry
                                        // of quantity 0, total 0.
                                        CartItemModelData cartItemModelData = new CartItemModelData();
                                        cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                        cartItemModelData.setItemName(mList.get(position).getDish_name());
                                        String itemCode = cartItemModelData.getItem_code();
                                        // Same three matching loops as the plus path, keyed on
                                        // quantityRadio11.
                                        if (quantityRadio11.equals("Half")) {
                                            for (int j = 0; j < cartItemList.size(); j++) {
                                                String item_code1 = cartItemList.get(j).getItem_code();
                                                if (itemcode.equals(item_code1)) {
                                                    for (int k = 0; k < cartItemList.size(); k++) {
                                                        CartItemModelData cartItemModelData1 = cartItemList.get(k);
                                                        String item_code = cartItemModelData1.getItem_code();
                                                        String fullQtyName = cartItemModelData1.getFullQtyName();
                                                        if (item_code.equals(item_code1) && fullQtyName.equalsIgnoreCase("Half")) {
                                                            cartItemList.remove(k);
                                                            k = k - 1;
                                                            total_Price = 0;
                                                            total_Quantity = 0;
                                                        }
                                                    }
                                                    cartItemModelData.setQuantity(mList.get(position).getHalfqnty());
                                                    cartItemModelData.setHalfprice(mList.get(position).getHalfprice());
                                                    int item_price = cartItemModelData.getHalfprice();
                                                    cartItemModelData.setItemUnitPrice(item_price);
                                                    cartItemModelData.setTotal_price(mList.get(position).getHalfprice() * mList.get(position).getHalfqnty());
                                                    cartItemModelData.setFullQtyName(mList.get(position).getHalfQtyName());
                                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                    cartItemModelData.setHalfqnty(mList.get(position).getHalfqnty());
                                                    cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                                } else {
                                                    cartItemModelData.setQuantity(mList.get(position).getHalfqnty());
                                                    cartItemModelData.setHalfprice(mList.get(position).getHalfprice());
                                                    int item_price = cartItemModelData.getHalfprice();
                                                    cartItemModelData.setItemUnitPrice(item_price);
                                                    cartItemModelData.setTotal_price(mList.get(position).getHalfprice() * mList.get(position).getHalfqnty());
                                                    cartItemModelData.setFullQtyName(mList.get(position).getHalfQtyName());
                                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                    cartItemModelData.setHalfqnty(mList.get(position).getHalfqnty());
                                                    cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                                }
                                            }
                                        } else if (quantityRadio11.equals("Full")) {
                                            for (int k = 0; k < cartItemList.size(); k++) {
                                                String item_code1 = cartItemList.get(k).getItem_code();
                                                if (itemcode.equals(item_code1)) {
                                                    for (int l = 0; l < cartItemList.size(); l++) {
                                                        CartItemModelData cartItemModelData1 = cartItemList.get(l);
                                                        String item_code = cartItemModelData1.getItem_code();
                                                        String fullQtyName = cartItemModelData1.getFullQtyName();
                                                        if (item_code.equals(item_code1) && fullQtyName.equalsIgnoreCase("Full")) {
                                                            cartItemList.remove(l);
                                                            l = l - 1;
                                                            total_Price = 0;
                                                            total_Quantity = 0;
                                                        }
                                                    }
                                                    cartItemModelData.setQuantity(mList.get(position).getFullqnty());
                                                    cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                                    int item_price = cartItemModelData.getItem_price();
                                                    cartItemModelData.setItemUnitPrice(item_price);
                                                    cartItemModelData.setTotal_price(mList.get(position).getDish_rs() * mList.get(position).getFullqnty());
                                                    cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                    cartItemModelData.setFullqnty(mList.get(position).getFullqnty());
                                                    cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                                } else {
                                                    cartItemModelData.setQuantity(mList.get(position).getFullqnty());
                                                    cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                                    int item_price = cartItemModelData.getItem_price();
                                                    cartItemModelData.setItemUnitPrice(item_price);
                                                    cartItemModelData.setTotal_price(mList.get(position).getDish_rs() * mList.get(position).getFullqnty());
                                                    cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                    cartItemModelData.setFullqnty(mList.get(position).getFullqnty());
                                                    cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                                }
                                            }
                                        } else if (quantityRadio11.equals("Quarter")) {
                                            for (int l = 0; l < cartItemList.size(); l++) {
                                                String item_code1 = cartItemList.get(l).getItem_code();
                                                if (itemcode.equals(item_code1)) {
                                                    for (int m = 0; m < cartItemList.size(); m++) {
                                                        CartItemModelData cartItemModelData1 = cartItemList.get(m);
                                                        String item_code = cartItemModelData1.getItem_code();
                                                        String fullQtyName = cartItemModelData1.getFullQtyName();
                                                        if (item_code.equals(item_code1) && fullQtyName.equalsIgnoreCase("Quarter")) {
                                                            cartItemList.remove(m);
                                                            m = m - 1;
                                                            total_Price = 0;
                                                            total_Quantity = 0;
                                                        }
                                                    }
                                                    cartItemModelData.setQuantity(mList.get(position).getQuarterqnty());
                                                    cartItemModelData.setQuarterprice(mList.get(position).getQuarterprice());
                                                    item_quarter_price = cartItemModelData.getQuarterprice();
                                                    cartItemModelData.setItemUnitPrice(item_quarter_price);
                                                    cartItemModelData.setTotal_price(item_quarter_price * mList.get(position).getQuarterqnty());
                                                    cartItemModelData.setFullQtyName(mList.get(position).getQuarterQtyName());
                                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                    cartItemModelData.setQuarterqnty(mList.get(position).getQuarterqnty());
                                                    cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                                } else {
                                                    cartItemModelData.setQuantity(mList.get(position).getQuarterqnty());
                                                    cartItemModelData.setQuarterprice(mList.get(position).getQuarterprice());
                                                    item_quarter_price = cartItemModelData.getQuarterprice();
                                                    cartItemModelData.setItemUnitPrice(item_quarter_price);
                                                    cartItemModelData.setTotal_price(item_quarter_price * mList.get(position).getQuarterqnty());
                                                    cartItemModelData.setFullQtyName(mList.get(position).getQuarterQtyName());
                                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                    cartItemModelData.setQuarterqnty(mList.get(position).getQuarterqnty());
                                                    cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                                }
                                            }
                                        }
                                        // Appended once after matching, so the dish's entry for
                                        // this size moves to the end of the cart.
                                        cartItemList.add(cartItemModelData);
                                        notifyDataSetChanged();
                                    }
                                    // Entries at quantity zero add 0 to both sums.
                                    for (int i = 0; i < cartItemList.size(); i++) {
                                        @SuppressLint("ResourceType") CartItemModelData cartItemModelData1 = cartItemList.get(i);
                                        int quantity = cartItemModelData1.getQuantity();
                                        int total_price = cartItemModelData1.getTotal_price();
                                        total_Price = total_Price + total_price;
                                        total_Quantity = total_Quantity + quantity;
                                    }
                                    // Reported through onMinusClick; the arguments carry the same
                                    // meaning as for onPlusClick.
                                    mProductClickListener.onMinusClick(total_Price, total_Quantity, cartItemList, mList);
                                }
                            }
                        });
                    }

                } else {
                    // Plain dish minus: acts only while the count is above zero.
                    counter = mList.get(position).getCount();
                    if (counter > 0) {
                        counter = counter - 1;
                        object.setCount(counter);
                        // Sets the label right away; the redraw below writes the same number, or
                        // ADD once the count is 0.
                        holder.qtyTv.setText(counter + "");
                        object.setDish_name(mList.get(position).getDish_name());
                        object.setDish_rs(mList.get(position).getDish_rs());
                        object.setFood_name(mList.get(position).getFood_name());
                        object.setFullQtyName(mList.get(position).getFullQtyName());
                        object.setCustomization(mList.get(position).getCustomization());
                        object.setItem_food_type(mList.get(position).getItem_food_type());
                        // No remove and re-insert here: object already is mList.get(position), so
                        // the decrement changed the list element itself.
                        mList.get(position).setDish_id(object.getDish_id());
                        object.setRes_id(mList.get(position).getRes_id());
                        itemName = mList.get(position).getDish_name();
                        itemPrice = mList.get(position).getDish_rs();
                        itemcode = mList.get(position).getDish_id();
                        notifyDataSetChanged();
                        // Empty cart: the entry is built from the decremented count, so minus at
                        // count 1 gives an entry of quantity 0 and total 0.
                        if (cartItemList.size() == 0) {
                            cartItemModelData = new CartItemModelData();
                            cartItemModelData.setItem_code(mList.get(position).getDish_id());
                            cartItemModelData.setItemName(mList.get(position).getDish_name());
                            cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                            cartItemModelData.setQuantity(mList.get(position).getCount());
                            cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                            cartItemModelData.setCustomization(mList.get(position).getCustomization());
                            cartItemModelData.setRes_id(mList.get(position).getRes_id());
                            item_price = cartItemModelData.getItem_price();
                            item_quantity = cartItemModelData.getQuantity();
                            item_code = cartItemModelData.getItem_code();
                            cartItemModelData.setItemUnitPrice(item_price);
                            cartItemModelData.setTotal_price(item_price * item_quantity);
                            cartItemList.add(cartItemModelData);
                        } else {
                            // Same replacement loop as the plain plus path: the dish ends with a
                            // single entry, last in the cart, holding the lower count; at count 0
                            // that entry stays with quantity 0 and total 0.
                            for (int p = 0; p < cartItemList.size(); p++) {
                                String item_code = cartItemList.get(p).getItem_code();
                                if (itemcode.equals(item_code)) {
                                    for (int l1 = 0; l1 < cartItemList.size(); l1++) {
                                        String item = cartItemList.get(l1).getItem_code();
                                        if (item.equals(item_code)) {
                                            cartItemList.remove(l1);
                                            l1 = l1 - 1;
                                            total_Price = 0;
                                            total_Quantity = 0;
                                        }
                                    }
                                    cartItemModelData = new CartItemModelData();
                                    cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                    cartItemModelData.setItemName(mList.get(position).getDish_name());
                                    cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                    cartItemModelData.setQuantity(mList.get(position).getCount());
                                    cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                    cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                    item_quantity = cartItemModelData.getQuantity();
                                    item_price = cartItemModelData.getItem_price();
                                    RecyclerCloudCategoryItemAdapter.this.item_code = cartItemModelData.getItem_code();
                                    cartItemModelData.setItemUnitPrice(item_price);
                                    cartItemModelData.setTotal_price(item_price * item_quantity);
                                    cartItemList.add(cartItemModelData);
                                } else {
                                    cartItemModelData = new CartItemModelData();
                                    cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                    cartItemModelData.setItemName(mList.get(position).getDish_name());
                                    cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                    cartItemModelData.setQuantity(mList.get(position).getCount());
                                    cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                    cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                    item_price = cartItemModelData.getItem_price();
                                    item_quantity = cartItemModelData.getQuantity();
                                    RecyclerCloudCategoryItemAdapter.this.item_code = cartItemModelData.getItem_code();
                                    cartItemModelData.setItemUnitPrice(item_price);
                                    cartItemModelData.setTotal_price(item_price * item_quantity);
                                    cartItemList.add(cartItemModelData);
                                }
                            }
                        }
                        for (int i = 0; i < cartItemList.size(); i++) {
                            CartItemModelData cartItemModelData1 = cartItemList.get(i);
                            int quantity = cartItemModelData1.getQuantity();
                            int total_price = cartItemModelData1.getTotal_price();
                            total_Price = total_Price + total_price;
                            total_Quantity = total_Quantity + quantity;
                        }
                        // onMinusClick fires only when the count was above zero; a tap at zero
                        // changes nothing and reports nothing.
                        mProductClickListener.onMinusClick(total_Price, total_Quantity, cartItemList, mList);
                    }
                }
            }
        });
    }

    /**
     * Counts every element of mList, including rows collapsed for a null dish name.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up a row's views once and applies fonts, so binding only sets text, images and
     * visibility. It is an inner class because it reads the adapter's context and writes the
     * adapter's layyy1 field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mDescription;
        private TextView subCategory_name;
        private Button plusTvv;
        private TextView qtyTv;
        private Button minusTvv;
        private LinearLayout layout;
        private ImageView imageItem,food_type_img;
        private TextView customizationTV;
        private TextView rest_name;
        public MyViewHolder(View view) {
            super(view);
            // dish_name receives the dish title and dish_Rs the price text during binding.
            mTitle = view.findViewById(R.id.dish_name);
            mDescription = view.findViewById(R.id.dish_Rs);
            plusTvv = (Button) view.findViewById(R.id.plusTvv);
            minusTvv = (Button)  view.findViewById(R.id.minusTvv);
            qtyTv = (TextView) view.findViewById(R.id.qtyTv);
            layout = view.findViewById(R.id.layout);
            imageItem = (ImageView) view.findViewById(R.id.imageItem);
            customizationTV = (TextView) view.findViewById(R.id.customizationTV);
            // Writes the adapter-level field rather than a holder field.
            layyy1 = (LinearLayout) view.findViewById(R.id.layyy1);
            food_type_img = view.findViewById(R.id.food_type_img);
            subCategory_name = view.findViewById(R.id.subCategory_name);
            rest_name = view.findViewById(R.id.rest_name);
            // Each holder builds its Typeface anew from font/Poppins-Light.ttf in the app's
            // assets; the title, price, quantity and sub-category text use it.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
            mTitle.setTypeface(typeface);
            mDescription.setTypeface(typeface);
            qtyTv.setTypeface(typeface);
            subCategory_name.setTypeface(typeface);
            // The customization label alone uses the Regular weight.
            customizationTV.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf"));
        }
    }

}
