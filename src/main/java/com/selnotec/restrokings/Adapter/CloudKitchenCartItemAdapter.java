/*
 * Shows each cart entry as a card in a RecyclerView and lets the user raise or lower its quantity
 * with plus and minus buttons. A click builds a new CartItemModelData with the changed quantity
 * and total and puts it in the clicked row's place. It then re-adds price and quantity over every
 * row, adjusts the counts on the dish entry whose id equals the row's item code, and hands both
 * totals and both lists to the InterfaceCategoryItemAdapter listener. Both lists are the caller's
 * own ArrayList objects held by reference, so every edit made here is visible to the caller.
 * Clicks use adapter-level fields as scratch state.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CloudKitchenCartItemAdapter extends RecyclerView.Adapter<CloudKitchenCartItemAdapter.MyViewHolder> {
    private final Context context;
    private final InterfaceCategoryItemAdapter productClickListener;
    /**
     * The cart rows being shown, and the same ArrayList the caller passed in, so removals and
     * replacements made on a click change the caller's list too.
     */
    private ArrayList<CartItemModelData> cartItemList = new ArrayList<>();
    private CartItemModelData cartItemModelData;
    /**
     * counter is the working quantity of the clicked row; every click reads it afresh from the
     * list, so its value between clicks carries nothing forward.
     */
    private int item_quantity, item_price, counter, counter1;
    /**
     * Both totals are reset to zero and rebuilt from every row on each click, so they never
     * accumulate across clicks.
     */
    private int total_Price = 0;
    private int total_Quantity = 0;
    private TextView qtyName;

    private String item_code;
    private String QntyName;
    /**
     * itemPrice and itemCode are read from the clicked row before that row's model is replaced;
     * itemCode is then compared with each dish id in meal_itemList.
     */
    private int itemPrice;
    private String itemCode;
    private View itemView;
    /**
     * Dish entries whose count and per-size counts (full, half, quarter) are kept in step with
     * cart quantities on each click; held by reference like the cart list.
     */
    private ArrayList<RestaurantDishModelData> meal_itemList;
    private RestaurantDishModelData meal_itemModale;

    /**
     * Stores the caller's lists and listener; no copy is made, so the adapter and its owner share
     * the same list objects.
     */
    public CloudKitchenCartItemAdapter(Context context, ArrayList<CartItemModelData> cartItemList, ArrayList<RestaurantDishModelData> meal_itemList,InterfaceCategoryItemAdapter itemsClickListener) {
        this.context = context;
        this.cartItemList = cartItemList;
        this.item_quantity = item_quantity;
        this.item_price = item_price;
        this.item_code = item_code;
        this.meal_itemList = meal_itemList;
        productClickListener = itemsClickListener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated row is also kept in the itemView field, which is overwritten on every
        // holder creation.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView foodItemTitleTV;
        private final TextView foodItemUnitPriceTV;
        private final TextView foodItemTotalPriceTV;
        private final TextView qtyName;
        private final Button minusBtn;
        private final Button plusBtn;
        private final TextView numberOfItemTV;
        private final RelativeLayout relativeLayout;
        private final ImageView CategoryItemImg;
        private final CardView cartview;

        /**
         * Looks up the row's views once per holder; the Poppins-Light face is created from assets
         * each time a holder is built and applied to every text view in the row.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            foodItemTitleTV = itemView.findViewById(R.id.foodItemTitleTV_cartitem);
            CategoryItemImg = itemView.findViewById(R.id.CategoryItemImg_cartitem);
            foodItemTotalPriceTV = itemView.findViewById(R.id.foodItemTotalPriceTV_cartitem);
            foodItemUnitPriceTV = itemView.findViewById(R.id.foodItemUnitPriceTV_cartitem);
            minusBtn = itemView.findViewById(R.id.minusBtn_cart);
            plusBtn = itemView.findViewById(R.id.plusBtn_cart);
            numberOfItemTV = itemView.findViewById(R.id.numberOfItemTV);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            cartview = itemView.findViewById(R.id.card_view8);
            qtyName = itemView.findViewById(R.id.qtyName);

            // The quantity text view carries its row view as a tag.
            numberOfItemTV.setTag(itemView);
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
            foodItemTitleTV.setTypeface(tf);
            foodItemUnitPriceTV.setTypeface(tf);
            foodItemTotalPriceTV.setTypeface(tf);
            numberOfItemTV.setTypeface(tf);
            qtyName.setTypeface(tf);


        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Rows whose quantity is zero stay in the list but their card is hidden. Other rows show
        // it again.
        if (String.valueOf(cartItemList.get(position).getQuantity()).equals("0")) {
            holder.cartview.setVisibility(View.GONE);
        } else {
            holder.cartview.setVisibility(View.VISIBLE);
        }
        // Text, image and both click listeners are set only inside this block, so a row with
        // quantity zero or below gets none of them during this bind.
        if (cartItemList.get(position).getQuantity() > 0) {
            try {
                // Both branches fill the same texts; they differ only in the test for the size
                // line, which here depends on the customization flag being "yes" and otherwise on
                // the size name being non-empty.
                if (cartItemList.get(position).getTotal_price() != 0) {
                    holder.foodItemTitleTV.setText(cartItemList.get(position).getItemName());
                    holder.foodItemUnitPriceTV.setText("Per Unit Rs." + cartItemList.get(position).getItemUnitPrice());
                    holder.foodItemTotalPriceTV.setText("Total Rs." + cartItemList.get(position).getTotal_price());
                    holder.numberOfItemTV.setText(cartItemList.get(position).getQuantity() + "");
                    // A null customization value hides the size line.
                    if ("yes".equalsIgnoreCase(cartItemList.get(position).getCustomization())){
                        holder.qtyName.setVisibility(View.VISIBLE);
                        holder.qtyName.setText("Quantity  "+cartItemList.get(position).getFullQtyName());
                    }else{
                        holder.qtyName.setVisibility(View.GONE);
                    }

                } else {
                    holder.foodItemTitleTV.setText(cartItemList.get(position).getItemName());
                    holder.foodItemUnitPriceTV.setText("Per Unit Rs." + cartItemList.get(position).getItemUnitPrice());
                    holder.foodItemTotalPriceTV.setText("Total Rs." + cartItemList.get(position).getTotal_price());
                    holder.numberOfItemTV.setText(cartItemList.get(position).getQuantity() + "");
                    // Shows the size line whenever a size name exists, e.g. "Half" gives "Quantity
                    // Half". A null name throws at equals, and the catch below swallows it,
                    // leaving qtyName as it was.
                    if(!cartItemList.get(position).getFullQtyName().equals("")){
                        holder.qtyName.setVisibility(View.VISIBLE);
                        holder.qtyName.setText("Quantity  "+cartItemList.get(position).getFullQtyName());
                    }else{
                        holder.qtyName.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
            }
            //item Image
            try {
                // An empty image string loads the bundled placeholder drawable instead; a null
                // string throws at equals and is swallowed, so no image request is made.
                String itemImage = cartItemList.get(position).getItemImage();
                if (!(itemImage.equals(""))) {
                    Picasso.with(context).load(itemImage).fit().centerCrop().into(holder.CategoryItemImg);

                } else {
                    Picasso.with(context).load(R.drawable.no).fit().centerCrop().into(holder.CategoryItemImg);

                }
            } catch (Exception e) {

            }

        // The listener captures the bind-time position and reads the row at that index when
        // clicked, so it acts on whatever row then sits at that index.
        holder.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The new model is filled from the current row field by field; only the quantity,
                // total and one per-size count change.
                counter = cartItemList.get(position).getQuantity();
                cartItemModelData = new CartItemModelData();
                QntyName = (cartItemList.get(position).getFullQtyName());
                    //full

                if (QntyName.equalsIgnoreCase("Full")) {
                    // Full size: total is the new quantity times item_price, e.g. quantity 2 and
                    // item_price 150 give counter 3 and total 450.
                    counter = cartItemList.get(position).getQuantity();
                    counter++;
                    cartItemModelData.setQuantity(counter);
                    cartItemModelData.setTotal_price(counter * cartItemList.get(position).getItem_price());
                    // These texts read the row before it is replaced below; the rebind triggered
                    // by notifyDataSetChanged later draws the new quantity and total.
                    holder.numberOfItemTV.setText(cartItemList.get(position).getQuantity() + "");
                    holder.foodItemTotalPriceTV.setText("Total Rs." + cartItemList.get(position).getTotal_price());
                    cartItemModelData.setItemImage(cartItemList.get(position).getItemImage());
                    cartItemModelData.setItemName(cartItemList.get(position).getItemName());
                    cartItemModelData.setItemUnitPrice(cartItemList.get(position).getItemUnitPrice());
                    cartItemModelData.setItem_price(cartItemList.get(position).getItem_price());
                    cartItemModelData.setItem_code(cartItemList.get(position).getItem_code());
                    cartItemModelData.setFood_itemiddddd(cartItemList.get(position).getFood_itemiddddd());
                    cartItemModelData.setFullQtyName(cartItemList.get(position).getFullQtyName());
                    cartItemModelData.setFullqnty(counter);
                    cartItemModelData.setRes_id(cartItemList.get(position).getRes_id());
                    cartItemModelData.setSub_category(cartItemList.get(position).getSub_category());
                    cartItemModelData.setCustomization(cartItemList.get(position).getCustomization());
                }
                //half
                else if (QntyName.equalsIgnoreCase("Half")) {

                    // Half size: counter already holds the current quantity, so one increment is
                    // enough. Total uses the unit price, e.g. quantity 1 at unit price 80 gives 2
                    // and 160.
                    counter++;
                    cartItemModelData.setQuantity(counter);
                    cartItemModelData.setTotal_price(counter * cartItemList.get(position).getItemUnitPrice());
                    holder.numberOfItemTV.setText(cartItemList.get(position).getQuantity() + "");
                    holder.foodItemTotalPriceTV.setText("Total Rs." + cartItemList.get(position).getTotal_price());
                    cartItemModelData.setItemImage(cartItemList.get(position).getItemImage());
                    cartItemModelData.setItemName(cartItemList.get(position).getItemName());
                    cartItemModelData.setItemUnitPrice(cartItemList.get(position).getItemUnitPrice());
                    // item_price is set to the unit price for this size, so later totals built
                    // from item_price, as on the minus path, use the half-size price.
                    cartItemModelData.setItem_price(cartItemList.get(position).getItemUnitPrice());
                    cartItemModelData.setItem_code(cartItemList.get(position).getItem_code());
                    cartItemModelData.setFood_itemiddddd(cartItemList.get(position).getFood_itemiddddd());
                    cartItemModelData.setFullQtyName(cartItemList.get(position).getFullQtyName());
                    cartItemModelData.setHalfqnty(counter);
                    cartItemModelData.setRes_id(cartItemList.get(position).getRes_id());
                    cartItemModelData.setSub_category(cartItemList.get(position).getSub_category());
                    cartItemModelData.setCustomization(cartItemList.get(position).getCustomization());

                }
                //quarter
                else if (QntyName.equalsIgnoreCase("Quarter")) {
                    // Quarter size follows the half path: total from unit price, item_price set to
                    // unit price, and the quarter count set to the new quantity.
                    counter++;
                    cartItemModelData.setQuantity(counter);
                    cartItemModelData.setTotal_price(counter * cartItemList.get(position).getItemUnitPrice());
                    holder.numberOfItemTV.setText(cartItemList.get(position).getQuantity() + "");
                    holder.foodItemTotalPriceTV.setText("Total Rs." + cartItemList.get(position).getTotal_price());
                    cartItemModelData.setItemImage(cartItemList.get(position).getItemImage());
                    cartItemModelData.setItemName(cartItemList.get(position).getItemName());
                    cartItemModelData.setItemUnitPrice(cartItemList.get(position).getItemUnitPrice());
                    cartItemModelData.setItem_price(cartItemList.get(position).getItemUnitPrice());
                    cartItemModelData.setItem_code(cartItemList.get(position).getItem_code());
                    cartItemModelData.setFood_itemiddddd(cartItemList.get(position).getFood_itemiddddd());
                    cartItemModelData.setFullQtyName(cartItemList.get(position).getFullQtyName());
                    cartItemModelData.setQuarterqnty(counter);
                    cartItemModelData.setRes_id(cartItemList.get(position).getRes_id());
                    cartItemModelData.setSub_category(cartItemList.get(position).getSub_category());
                    cartItemModelData.setCustomization(cartItemList.get(position).getCustomization());
                }
                else {
                    // Any other size name, including an empty one, prices by item_price and sets
                    // no per-size count.
                    counter++;
                    cartItemModelData.setQuantity(counter);
                    cartItemModelData.setTotal_price(counter * cartItemList.get(position).getItem_price());
                    cartItemModelData.setItemImage(cartItemList.get(position).getItemImage());
                    cartItemModelData.setItemName(cartItemList.get(position).getItemName());
                    cartItemModelData.setItemUnitPrice(cartItemList.get(position).getItemUnitPrice());
                    cartItemModelData.setItem_price(cartItemList.get(position).getItem_price());
                    cartItemModelData.setItem_code(cartItemList.get(position).getItem_code());
                    cartItemModelData.setFood_itemiddddd(cartItemList.get(position).getFood_itemiddddd());
                    cartItemModelData.setFullQtyName(cartItemList.get(position).getFullQtyName());
                    cartItemModelData.setRes_id(cartItemList.get(position).getRes_id());
                    cartItemModelData.setSub_category(cartItemList.get(position).getSub_category());
                    cartItemModelData.setCustomization(cartItemList.get(position).getCustomization());
                }


                itemPrice = cartItemList.get(position).getItem_price();
                itemCode = cartItemList.get(position).getItem_code();
                // Removing and re-adding at the same index keeps row order, so the row stays where
                // the user clicked.
                cartItemList.remove(position);
                cartItemList.add(position, cartItemModelData);
                notifyDataSetChanged();
                // Sums every row, including rows hidden at quantity zero. For rows (3, 450) and
                // (2, 160) the totals become 610 and 5.
                total_Price = 0;
                total_Quantity = 0;
                for (int i = 0; i < cartItemList.size(); i++) {
                    CartItemModelData cartItemModelData = cartItemList.get(i);
                    int quantity = cartItemModelData.getQuantity();
                    int total_price = cartItemModelData.getTotal_price();
                    total_Price = total_Price + total_price;
                    total_Quantity = total_Quantity + quantity;
                }
                // Each dish whose id equals the row's item code gets its overall count and the
                // count for the row's size raised by one; other dishes are left as they are.
                for (int m = 0; m < meal_itemList.size(); m++) {
                    meal_itemModale = new RestaurantDishModelData();
                    // get returns the list's own element, so the increments below change the dish
                    // object in place; the object created just above is discarded.
                    meal_itemModale = meal_itemList.get(m);
                    String dish_id = meal_itemModale.getDish_id();
                    if (itemCode.equals(dish_id)) {
                        meal_itemModale.setCount(meal_itemModale.getCount()+1);
                        if (QntyName.equalsIgnoreCase("Full")) {
                           meal_itemModale.setFullqnty(meal_itemModale.getFullqnty()+1);
                        } else if (QntyName.equalsIgnoreCase("Half")) {
                            meal_itemModale.setHalfqnty(meal_itemModale.getHalfqnty()+1);
                        } else if (QntyName.equalsIgnoreCase("Quarter")) {
                            meal_itemModale.setQuarterqnty(meal_itemModale.getQuarterqnty()+1);
                        }
                        // Each of these setters is given the value just read from the same object,
                        // so they leave the dish as it was.
                        meal_itemModale.setDish_name(meal_itemModale.getDish_name());
                        meal_itemModale.setDish_id(meal_itemModale.getDish_id());
                        meal_itemModale.setDish_type(meal_itemModale.getDish_type());
                        meal_itemModale.setCustomization(meal_itemModale.getCustomization());
                        meal_itemModale.setItem_food_type(meal_itemModale.getItem_food_type());
                        meal_itemModale.setDish_rs(meal_itemModale.getDish_rs());
                        meal_itemModale.setFood_name(meal_itemModale.getFood_name());
                        meal_itemModale.setTopDish(meal_itemModale.getTopDish());
                        meal_itemModale.setDish_image(meal_itemModale.getDish_image());
                        meal_itemModale.setImages(meal_itemModale.getImages());
                        meal_itemModale.setFullQtyName(meal_itemModale.getFullQtyName());
                        meal_itemModale.setHalfprice(meal_itemModale.getHalfprice());
                        meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                        meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                        meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                        meal_itemModale.setFullqnty(meal_itemModale.getFullqnty());
                        meal_itemModale.setHalfqnty(meal_itemModale.getHalfqnty());
                        meal_itemModale.setQuarterqnty(meal_itemModale.getQuarterqnty());
                        meal_itemModale.setSub_category(meal_itemModale.getSub_category());
                    }
                    // Puts the same object back at index m, so the list's order and size stay the
                    // same during the loop.
                    meal_itemList.remove(m);
                    meal_itemList.add(m, meal_itemModale);
                    notifyDataSetChanged();
                }

                // Reports the fresh totals and both modified lists to the listener once the loops
                // finish.
                productClickListener.onPlusClick(total_Price, total_Quantity, cartItemList,meal_itemList);
            }
        });


        // Reads the row's price, quantity, item code and size name before any change, since the
        // row may be removed or replaced below.
        holder.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                itemPrice = cartItemList.get(position).getItem_price();
                counter = cartItemList.get(position).getQuantity();
                itemCode = cartItemList.get(position).getItem_code();
                QntyName = (cartItemList.get(position).getFullQtyName());

                // A row already at zero is removed from the cart; later rows move up one index.
                // The model built here with quantity minus one is not put into the list.
                if (counter == 0) {
                    cartItemModelData = new CartItemModelData();
                    cartItemModelData.setQuantity(counter - 1);
                    cartItemModelData.setTotal_price(counter * cartItemList.get(position).getItem_price());
                    cartItemModelData.setItemImage(cartItemList.get(position).getItemImage());
                    cartItemModelData.setItemName(cartItemList.get(position).getItemName());
                    cartItemModelData.setItemUnitPrice(cartItemList.get(position).getItemUnitPrice());
                    cartItemModelData.setItem_price(cartItemList.get(position).getItem_price());
                    cartItemModelData.setItem_code(cartItemList.get(position).getItem_code());
                    cartItemModelData.setFood_itemiddddd(cartItemList.get(position).getFood_itemiddddd());
                    cartItemModelData.setFullQtyName(cartItemList.get(position).getFullQtyName());
                    cartItemModelData.setRes_id(cartItemList.get(position).getRes_id());
                    cartItemModelData.setSub_category(cartItemList.get(position).getSub_category());

                    // notifyItemRemoved is followed by a full notifyDataSetChanged, so every
                    // visible row is rebound with its new position.
                    cartItemList.remove(position);
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                    total_Price = 0;
                    total_Quantity = 0;
                    for (int i = 0; i < cartItemList.size(); i++) {
                        CartItemModelData cartItemModelData = cartItemList.get(i);
                        int quantity = cartItemModelData.getQuantity();
                        int total_price = cartItemModelData.getTotal_price();
                        total_Price = total_Price + total_price;
                        total_Quantity = total_Quantity + quantity;
                    }
                    // Same decrement as the path below, but String.valueOf turns a null dish id
                    // into the text "null", and only ids that are exactly empty are skipped.
                    for (int m = 0; m < meal_itemList.size(); m++) {
                        meal_itemModale = new RestaurantDishModelData();
                        meal_itemModale = meal_itemList.get(m);
                        String dish_id = String.valueOf(meal_itemModale.getDish_id());
                        if (!dish_id.equals("")) {
                            if (itemCode.equals(dish_id)) {
                                meal_itemModale.setCount(meal_itemModale.getCount()-1);
                                if (QntyName.equalsIgnoreCase("Full")) {
                                    meal_itemModale.setFullqnty(meal_itemModale.getFullqnty()-1);
                                } else if (QntyName.equalsIgnoreCase("Half")) {
                                    meal_itemModale.setHalfqnty(meal_itemModale.getHalfqnty()-1);
                                } else if (QntyName.equalsIgnoreCase("Quarter")) {
                                    meal_itemModale.setQuarterqnty(meal_itemModale.getQuarterqnty()-1);
                                }
                                meal_itemModale.setDish_name(meal_itemModale.getDish_name());
                                meal_itemModale.setDish_id(meal_itemModale.getDish_id());
                                meal_itemModale.setDish_type(meal_itemModale.getDish_type());
                                meal_itemModale.setCustomization(meal_itemModale.getCustomization());
                                meal_itemModale.setItem_food_type(meal_itemModale.getItem_food_type());
                                meal_itemModale.setDish_rs(meal_itemModale.getDish_rs());
                                meal_itemModale.setFood_name(meal_itemModale.getFood_name());
                                meal_itemModale.setTopDish(meal_itemModale.getTopDish());
                                meal_itemModale.setDish_image(meal_itemModale.getDish_image());
                                meal_itemModale.setImages(meal_itemModale.getImages());
                                meal_itemModale.setFullQtyName(meal_itemModale.getFullQtyName());
                                meal_itemModale.setHalfprice(meal_itemModale.getHalfprice());
                                meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                                meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                                meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                                meal_itemModale.setHalfqnty(meal_itemModale.getHalfqnty());
                                meal_itemModale.setQuarterqnty(meal_itemModale.getQuarterqnty());
                                meal_itemModale.setFullqnty(meal_itemModale.getFullqnty());
                                meal_itemModale.setRes_id(meal_itemModale.getRes_id());
                                meal_itemModale.setCount(meal_itemModale.getCount());
                                meal_itemModale.setSub_category(meal_itemModale.getSub_category());

                            }
                            meal_itemList.remove(m);
                            meal_itemList.add(m, meal_itemModale);
                            notifyDataSetChanged();
                        }
                    }

                    // The listener gets totals computed after the removal, so the removed row adds
                    // nothing to them.
                    productClickListener.onMinusClick(total_Price, total_Quantity, cartItemList,meal_itemList);
                } else if (counter >= 1) {
                    // Quantity drops by one and the total is rebuilt from item_price for every
                    // size name, e.g. 3 at 150 becomes 2 at 300. A row going from 1 to 0 stays in
                    // the list with total 0 and is hidden on rebind; only a click on a row already
                    // at zero removes it.
                    counter = counter - 1;
                    cartItemModelData = new CartItemModelData();
                    cartItemModelData.setQuantity(counter);
                    cartItemModelData.setTotal_price(counter * cartItemList.get(position).getItem_price());
                    // Like the plus path, these texts show the pre-click values until the rebind
                    // from notifyDataSetChanged draws the new ones.
                    holder.numberOfItemTV.setText(cartItemList.get(position).getQuantity() + "");
                    holder.foodItemTotalPriceTV.setText("Total Rs." + cartItemList.get(position).getTotal_price());
                    cartItemModelData.setItemImage(cartItemList.get(position).getItemImage());
                    cartItemModelData.setItemName(cartItemList.get(position).getItemName());
                    cartItemModelData.setItemUnitPrice(cartItemList.get(position).getItemUnitPrice());
                    cartItemModelData.setItem_price(cartItemList.get(position).getItem_price());
                    cartItemModelData.setItem_code(cartItemList.get(position).getItem_code());
                    cartItemModelData.setFood_itemiddddd(cartItemList.get(position).getFood_itemiddddd());
                    cartItemModelData.setFullQtyName(cartItemList.get(position).getFullQtyName());
                    cartItemModelData.setRes_id(cartItemList.get(position).getRes_id());
                    cartItemModelData.setSub_category(cartItemList.get(position).getSub_category());
                    cartItemModelData.setCustomization(cartItemList.get(position).getCustomization());

                    itemPrice = cartItemList.get(position).getItem_price();
                    itemCode = cartItemList.get(position).getItem_code();
                    // The replacement keeps the row at its index, so positions captured by other
                    // listeners still point to the same rows.
                    cartItemList.remove(position);
                    cartItemList.add(position, cartItemModelData);
                    notifyDataSetChanged();
                    total_Price = 0;
                    total_Quantity = 0;
                    for (int i = 0; i < cartItemList.size(); i++) {
                        CartItemModelData cartItemModelData = cartItemList.get(i);
                        int quantity = cartItemModelData.getQuantity();
                        int total_price = cartItemModelData.getTotal_price();
                        total_Price = total_Price + total_price;
                        total_Quantity = total_Quantity + quantity;
                    }
                    // Each dish whose id equals the row's item code has its overall count and its
                    // count for the row's size lowered by one.
                    for (int m = 0; m < meal_itemList.size(); m++) {
                        meal_itemModale = new RestaurantDishModelData();
                        meal_itemModale = meal_itemList.get(m);
                        String dish_id = meal_itemModale.getDish_id();
                        if (itemCode.equals(dish_id)) {
                            meal_itemModale.setCount(meal_itemModale.getCount()-1);
                            if (QntyName.equalsIgnoreCase("Full")) {
                                meal_itemModale.setFullqnty(meal_itemModale.getFullqnty()-1);
                            } else if (QntyName.equalsIgnoreCase("Half")) {
                                meal_itemModale.setHalfqnty(meal_itemModale.getHalfqnty()-1);
                            } else if (QntyName.equalsIgnoreCase("Quarter")) {
                                meal_itemModale.setQuarterqnty(meal_itemModale.getQuarterqnty()-1);
                            }
                            meal_itemModale.setDish_name(meal_itemModale.getDish_name());
                            meal_itemModale.setDish_id(meal_itemModale.getDish_id());
                            meal_itemModale.setDish_type(meal_itemModale.getDish_type());
                            meal_itemModale.setCustomization(meal_itemModale.getCustomization());
                            meal_itemModale.setItem_food_type(meal_itemModale.getItem_food_type());
                            meal_itemModale.setDish_rs(meal_itemModale.getDish_rs());
                            meal_itemModale.setFood_name(meal_itemModale.getFood_name());
                            meal_itemModale.setTopDish(meal_itemModale.getTopDish());
                            meal_itemModale.setDish_image(meal_itemModale.getDish_image());
                            meal_itemModale.setImages(meal_itemModale.getImages());
                            meal_itemModale.setFullQtyName(meal_itemModale.getFullQtyName());
                            meal_itemModale.setHalfprice(meal_itemModale.getHalfprice());
                            meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                            meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                            meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                            meal_itemModale.setHalfqnty(meal_itemModale.getHalfqnty());
                            meal_itemModale.setQuarterqnty(meal_itemModale.getQuarterqnty());
                            meal_itemModale.setFullqnty(meal_itemModale.getFullqnty());
                            meal_itemModale.setRes_id(meal_itemModale.getRes_id());
                            meal_itemModale.setSub_category(meal_itemModale.getSub_category());
                            // Logs the matched dish's customization value at error level.
                            Log.e("ddddddd", meal_itemModale.getCustomization() + "");
                        }
                        meal_itemList.remove(m);
                        meal_itemList.add(m, meal_itemModale);
                        notifyDataSetChanged();
                    }
                    // Sends totals recomputed from all rows after the decrement, together with
                    // both lists.
                    productClickListener.onMinusClick(total_Price, total_Quantity, cartItemList,meal_itemList);

                }

            }

        });

        }

    }

    @Override
    public int getItemCount() {
        // Counts every row in the list, including those shown as hidden at quantity zero, since
        // they are never filtered out.
        return cartItemList.size();
    }


}
