/*
 * Shows the cart as a RecyclerView list and lets the plus and minus buttons on each row change a
 * cart entry's quantity. A plus click, or a minus click on a positive quantity, builds a fresh
 * CartItemModelData from the clicked entry with the new quantity and line total and swaps it into
 * cartItemList at the same index; a minus click on a zero quantity removes the entry instead.
 * After the change the handler sums quantity and line total over every entry, then steps the
 * counters of the dish in meal_itemList whose dish_id equals the entry's item code. Both lists are
 * changed in place and passed, with the new totals, to the InterfaceCategoryItemAdapter listener.
 * Entries whose quantity drops to zero stay in the list but are hidden when bound.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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

/**
 * Click state lives in fields shared by every row: counter, QntyName, itemCode and
 * cartItemModelData are overwritten at the start of each click and read only within it. No value
 * carries over from one click or row to the next.
 */
public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.MyViewHolder> {

    /**
     * Replaced in the constructor by the caller's list. The button handlers swap or remove entries
     * in this list in place, so the caller sees the same changes through its own reference.
     */
    private ArrayList<CartItemModelData> cartItemList = new ArrayList<>();
    private final Context context;

    /**
     * Receives the recomputed totals and both lists once at the end of every plus or minus click.
     */
    private final InterfaceCategoryItemAdapter productClickListener;

    /**
     * Scratch object for one click: a fresh instance is built from the clicked entry and then
     * takes that entry's place in the list.
     */
    private CartItemModelData cartItemModelData;

    private int item_quantity;
    private int item_price;
    private String item_code;

    /**
     * counter holds the quantity being changed during a single click, read from the list at the
     * start of the handler.
     */
    private int counter,counter1;

    /**
     * Running sums rebuilt from zero on each click by walking cartItemList. For example, entries
     * with quantity 2, total 300 and quantity 1, total 120 give total_Price 420 and total_Quantity
     * 3.
     */
    private int total_Price = 0 ;
    private int total_Quantity = 0;

    /**
     * Dish list whose per-dish counters are kept in step with the cart. A dish is matched to a
     * cart entry when its dish_id equals the entry's item code.
     */
    private ArrayList<RestaurantDishModelData> meal_itemList;

    private RestaurantDishModelData meal_itemModale;

    /**
     * QntyName holds the clicked entry's size name for one click. It picks both the price used for
     * the new total and the size counter that changes.
     */
    private String itemCode,QntyName;
    private int itemPrice;
    private View itemView;
    private TextView qtyName;

    /**
     * Keeps references to both lists rather than copies, which is what lets the handlers' in-place
     * edits reach the caller.
     */
    public CartItemAdapter(Context context, ArrayList<CartItemModelData> cartItemList, ArrayList<RestaurantDishModelData> meal_itemList, InterfaceCategoryItemAdapter productClickListener) {
        this.context = context;
        this.cartItemList = cartItemList;
        this.item_quantity = item_quantity;
        this.item_price = item_price;
        this.item_code = item_code;
        this.meal_itemList = meal_itemList;
        this.productClickListener = productClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. The
        // inflated view is also kept in the itemView field.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Zero-quantity entries stay in the list after a minus click, so they are hidden here
        // rather than removed. A negative quantity leaves the card visible but fails the check
        // below, so only the variant name gets set on it.
        if (String.valueOf(cartItemList.get(position).getQuantity()).equals("0"))
        {
            holder.cartview.setVisibility(View.GONE);
        }else {
            holder.cartview.setVisibility(View.VISIBLE);
        }

        holder.varientNameTv.setText(cartItemList.get(position).getVarient_name2());

        if (cartItemList.get(position).getQuantity() > 0) {

            try {

                // Both branches fill the same texts and differ only in when the size label shows.
                // With a nonzero total it depends on the customization flag being yes; with a zero
                // total it depends on the size name being non-empty.
                if (cartItemList.get(position).getTotal_price()!=0){

                    holder.foodItemTitleTV.setText(cartItemList.get(position).getItemName());
                    holder.foodItemUnitPriceTV.setText("Per Unit Rs." + cartItemList.get(position).getItemUnitPrice());
                    holder.foodItemTotalPriceTV.setText("Total Rs." + cartItemList.get(position).getTotal_price());
                    holder.numberOfItemTV.setText("" + cartItemList.get(position).getQuantity());
                    // Any exception in this block, such as a null size name, is
                    // swallowed, so the row keeps whatever text was set before it.
                    if ("yes".equalsIgnoreCase(cartItemList.get(position).getCustomization())){
                        holder.qtyName.setVisibility(View.VISIBLE);
                        // The label is Quantity, two spaces and the size name, for example
                        // "Quantity  Half".
                        holder.qtyName.setText("Quantity "+" "+cartItemList.get(position).getFullQtyName());
                    } else {
                        holder.qtyName.setVisibility(View.GONE);
                    }

                }else {

                    holder.foodItemTitleTV.setText(cartItemList.get(position).getItemName());
                    holder.foodItemUnitPriceTV.setText("Per Unit Rs." + cartItemList.get(position).getItemUnitPrice());
                    holder.foodItemTotalPriceTV.setText("Total Rs." + cartItemList.get(position).getTotal_price());
                    holder.numberOfItemTV.setText("" + cartItemList.get(position).getQuantity());

                    // Here an empty size name hides the label, and a null name throws into the
                    // catch below.
                    if (!cartItemList.get(position).getFullQtyName().equals("")){
                        holder.qtyName.setVisibility(View.VISIBLE);
                        holder.qtyName.setText("Quantity "+" "+cartItemList.get(position).getFullQtyName());
                    }else {
                        holder.qtyName.setVisibility(View.GONE);
                    }
                }

            } catch (Exception ignored){
            }
            try {


                // An empty image string loads the bundled placeholder drawable instead. A null
                // string throws at equals, and the catch leaves the view showing whatever the
                // recycled row last held.
                String image = cartItemList.get(position).getItemImage();

                if (!image.equals("")){
                    // fit() sizes the load to the view's measured bounds and centerCrop() crops
                    // the overflow, so every thumbnail fills its slot.
                    Picasso.with(context).load(image).fit().centerCrop().into(holder.CategoryItemImg);
                }else {
                    Picasso.with(context).load(R.drawable.no).fit().centerCrop().into(holder.CategoryItemImg);
                }


            } catch (Exception ignored) {
            }

            // The handler captures the position of this bind. Every path ends in
            // notifyDataSetChanged, which rebinds the rows and attaches new handlers with current
            // positions.
            holder.plusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The count is read from the list entry, not from the TextView, so the list
                    // stays the single source of the quantity.
                    counter = cartItemList.get(position).getQuantity();

                    // A new object is filled and put in place of the old entry instead of editing
                    // the entry itself. Customization, variant names and prices, and the three
                    // size counts are copied before the size branch picks what changes.
                    cartItemModelData = new CartItemModelData();

                    QntyName = cartItemList.get(position).getFullQtyName();
                    cartItemModelData.setCustomization(cartItemList.get(position).getCustomization());
                    cartItemModelData.setVarient_name(cartItemList.get(position).getVarient_name());
                    cartItemModelData.setVarient_name1(cartItemList.get(position).getVarient_name1());
                    cartItemModelData.setVarient_price(cartItemList.get(position).getVarient_price());
                    cartItemModelData.setVarient_price1(cartItemList.get(position).getVarient_price1());
                    cartItemModelData.setFullqnty(cartItemList.get(position).getFullqnty());
                    cartItemModelData.setHalfqnty(cartItemList.get(position).getHalfqnty());
                    cartItemModelData.setQuarterqnty(cartItemList.get(position).getQuarterqnty());

                    // The branch is chosen by the entry's size name, compared ignoring case. A
                    // null name throws here, outside any catch.
                    if (QntyName.equalsIgnoreCase("Full")){
                        counter =cartItemList.get(position).getQuantity();
                        // For Full, quantity 2 at item_price 150 becomes quantity 3 with total
                        // 450, and fullqnty is set to 3.
                        counter = counter + 1;
                        cartItemModelData.setQuantity(counter);
                        cartItemModelData.setTotal_price(counter * cartItemList.get(position).getItem_price());
                        // These texts still come from the old entry before the swap. The rebind
                        // from notifyDataSetChanged below then shows the new quantity and total.
                        holder.numberOfItemTV.setText("" + cartItemList.get(position).getQuantity());
                        holder.foodItemTotalPriceTV.setText("Total Rs." + cartItemList.get(position).getTotal_price());
                        cartItemModelData.setItemImage(cartItemList.get(position).getItemImage());
                        cartItemModelData.setItemName(cartItemList.get(position).getItemName());
                        cartItemModelData.setItemUnitPrice(cartItemList.get(position).getItemUnitPrice());
                        cartItemModelData.setItem_price(cartItemList.get(position).getItem_price());
                        cartItemModelData.setItem_code(cartItemList.get(position).getItem_code());
                        cartItemModelData.setFood_itemiddddd(cartItemList.get(position).getFood_itemiddddd());
                        cartItemModelData.setFullQtyName(cartItemList.get(position).getFullQtyName());
                        cartItemModelData.setVarient_name2(cartItemList.get(position).getVarient_name2());
                        cartItemModelData.setFullqnty(counter);


                    }else if (QntyName.equalsIgnoreCase("Half")){

                        // Half and Quarter price by the unit price rather than item_price, and
                        // also store the unit price as the copy's item_price. For example,
                        // quantity 1 at unit price 80 becomes quantity 2 with total 160 and
                        // halfqnty 2.
                        counter = counter + 1;
                        cartItemModelData.setQuantity(counter);
                        cartItemModelData.setTotal_price(counter * cartItemList.get(position).getItemUnitPrice());
                        holder.numberOfItemTV.setText("" + cartItemList.get(position).getQuantity());
                        holder.foodItemTotalPriceTV.setText("Total Rs." + cartItemList.get(position).getTotal_price());
                        cartItemModelData.setItemImage(cartItemList.get(position).getItemImage());
                        cartItemModelData.setItemName(cartItemList.get(position).getItemName());
                        cartItemModelData.setItemUnitPrice(cartItemList.get(position).getItemUnitPrice());
                        cartItemModelData.setItem_price(cartItemList.get(position).getItemUnitPrice());
                        cartItemModelData.setItem_code(cartItemList.get(position).getItem_code());
                        cartItemModelData.setFood_itemiddddd(cartItemList.get(position).getFood_itemiddddd());
                        cartItemModelData.setFullQtyName(cartItemList.get(position).getFullQtyName());
                        cartItemModelData.setVarient_name2(cartItemList.get(position).getVarient_name2());
                        cartItemModelData.setHalfqnty(counter);

                    }else if (QntyName.equalsIgnoreCase("Quarter")){

                        // Quarter mirrors Half, writing the new count into quarterqnty.
                        counter= counter + 1;
                        cartItemModelData.setQuantity(counter);
                        cartItemModelData.setTotal_price(counter * cartItemList.get(position).getItemUnitPrice());
                        holder.numberOfItemTV.setText("" + cartItemList.get(position).getQuantity());
                        holder.foodItemTotalPriceTV.setText("Total Rs." + cartItemList.get(position).getTotal_price());

                        cartItemModelData.setItemImage(cartItemList.get(position).getItemImage());
                        cartItemModelData.setItemName(cartItemList.get(position).getItemName());
                        cartItemModelData.setItemUnitPrice(cartItemList.get(position).getItemUnitPrice());
                        cartItemModelData.setItem_price(cartItemList.get(position).getItemUnitPrice());
                        cartItemModelData.setItem_code(cartItemList.get(position).getItem_code());
                        cartItemModelData.setFood_itemiddddd(cartItemList.get(position).getFood_itemiddddd());
                        cartItemModelData.setFullQtyName(cartItemList.get(position).getFullQtyName());
                        cartItemModelData.setVarient_name2(cartItemList.get(position).getVarient_name2());
                        cartItemModelData.setQuarterqnty(counter);


                    }else {
                        // Any other size name, including an empty one, is handled like Full:
                        // priced by item_price and counted in fullqnty. The variant names and
                        // prices are copied again here.
                        counter =cartItemList.get(position).getQuantity();
                        counter = counter + 1;
                        cartItemModelData.setQuantity(counter);
                        cartItemModelData.setTotal_price(counter * cartItemList.get(position).getItem_price());
                        holder.numberOfItemTV.setText("" + cartItemList.get(position).getQuantity());
                        holder.foodItemTotalPriceTV.setText("Total Rs." + cartItemList.get(position).getTotal_price());
                        cartItemModelData.setItemImage(cartItemList.get(position).getItemImage());
                        cartItemModelData.setItemName(cartItemList.get(position).getItemName());
                        cartItemModelData.setItemUnitPrice(cartItemList.get(position).getItemUnitPrice());
                        cartItemModelData.setItem_price(cartItemList.get(position).getItem_price());
                        cartItemModelData.setItem_code(cartItemList.get(position).getItem_code());
                        cartItemModelData.setFood_itemiddddd(cartItemList.get(position).getFood_itemiddddd());
                        cartItemModelData.setFullQtyName(cartItemList.get(position).getFullQtyName());
                        cartItemModelData.setVarient_name(cartItemList.get(position).getVarient_name());
                        cartItemModelData.setVarient_name1(cartItemList.get(position).getVarient_name1());
                        cartItemModelData.setVarient_price(cartItemList.get(position).getVarient_price());
                        cartItemModelData.setVarient_price1(cartItemList.get(position).getVarient_price1());
                        cartItemModelData.setVarient_name2(cartItemList.get(position).getVarient_name2());
                        cartItemModelData.setFullqnty(counter);
                    }

                    itemPrice = cartItemList.get(position).getItem_price();
                    // itemCode is the key matched against dish ids in the loop below.
                    itemCode = cartItemList.get(position).getItem_code();

                    // Removing and then adding at the same index replaces the entry while keeping
                    // the row order and list size unchanged.
                    cartItemList.remove(position);
                    cartItemList.add(position, cartItemModelData);
                    notifyDataSetChanged();

                    total_Price = 0 ;
                    total_Quantity = 0;


                    // Totals cover every entry, including hidden zero-quantity ones, which add
                    // nothing.
                    for (int i=0; i<cartItemList.size(); i++){

                        CartItemModelData cartItemModelData1 = cartItemList.get(i);

                        int quantity = cartItemModelData1.getQuantity();
                        int price = cartItemModelData1.getTotal_price();

                        total_Price = total_Price + price ;
                        total_Quantity = total_Quantity + quantity;

                    }

                    // For the dish whose id equals the entry's code, the overall count and the
                    // size count named by QntyName both rise by one. A size name other than Full,
                    // Half or Quarter moves only the overall count. The remove and add put the
                    // same object back at the same index, so the order is kept.
                    for (int i=0; i<meal_itemList.size(); i++){

                        meal_itemModale = new RestaurantDishModelData();
                        meal_itemModale = meal_itemList.get(i);

                        String item_id = meal_itemModale.getDish_id();

                        if (itemCode.equals(item_id)){

                            meal_itemModale.setCount(meal_itemModale.getCount() + 1);

                            if (QntyName.equalsIgnoreCase("Full")){
                                meal_itemModale.setFullqnty(meal_itemModale.getFullqnty() +1);
                            } else if (QntyName.equalsIgnoreCase("Half")){
                                meal_itemModale.setHalfqnty((meal_itemModale.getHalfqnty()+1));
                            }   else if (QntyName.equalsIgnoreCase("Quarter")){
                                meal_itemModale.setQuarterqnty(meal_itemModale.getQuarterqnty()+1);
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
                            meal_itemModale.setVariant_name(meal_itemModale.getVariant_name());
                            meal_itemModale.setVariant_name1(meal_itemModale.getVariant_name1());
                            meal_itemModale.setVariant_name2(meal_itemModale.getVariant_name2());
                            meal_itemModale.setVariant_price(meal_itemModale.getVariant_price());
                            meal_itemModale.setVariant_price1(meal_itemModale.getVariant_price1());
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

                        meal_itemList.remove(i);
                        meal_itemList.add(i,meal_itemModale);
                        notifyDataSetChanged();
                    }

                    // Called once per plus click, after both lists are updated, with the new sums.
                    productClickListener.onPlusClick(total_Price,total_Quantity,cartItemList,meal_itemList);
                }
            });

            // Price, count, code and size name are read from the entry first. A count of zero
            // takes the removal path; a count of one or more takes the decrement path.
            holder.minusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    itemPrice = cartItemList.get(position).getItem_price();
                    counter = cartItemList.get(position).getQuantity();
                    itemCode = cartItemList.get(position).getItem_code();
                    QntyName = cartItemList.get(position).getFullQtyName();


                    // At zero the entry is removed from cartItemList, so every later row moves up
                    // one index.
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
                        cartItemModelData.setVarient_name(cartItemList.get(position).getVarient_name());
                        cartItemModelData.setVarient_name1(cartItemList.get(position).getVarient_name1());
                        cartItemModelData.setVarient_price(cartItemList.get(position).getVarient_price());
                        cartItemModelData.setVarient_price1(cartItemList.get(position).getVarient_price1());
                        cartItemModelData.setVarient_name2(cartItemList.get(position).getVarient_name2());

                        cartItemList.remove(position);
                        notifyItemRemoved(position);
                        // The full refresh after notifyItemRemoved rebinds the shifted rows, so
                        // their handlers capture their new positions.
                        notifyDataSetChanged();

                        total_Price = 0;
                        total_Quantity = 0;


                        // The sums are taken over the remaining entries only, so the removed entry
                        // no longer counts.
                        for (int i = 0; i < cartItemList.size(); i++) {

                            CartItemModelData cartItemModelData1 = cartItemList.get(i);

                            int quantity = cartItemModelData1.getQuantity();
                            int price = cartItemModelData1.getTotal_price();


                            total_Quantity = total_Quantity + quantity;
                            total_Price = total_Price + price;
                        }

                        // This loop skips dishes with an empty id before matching, and only those
                        // are left out of the remove-and-add step. String.valueOf turns a null id
                        // into the text null rather than throwing.
                        for (int i=0; i<meal_itemList.size(); i++){

                            meal_itemModale = new RestaurantDishModelData();
                            meal_itemModale = meal_itemList.get(i);

                            String item_id = String.valueOf(meal_itemModale.getDish_id());

                            if (!item_id.equals("")){
                                if (itemCode.equals(item_id)){

                                    // The dish's overall count and its matching size count each
                                    // drop by one, mirroring the plus path.
                                    meal_itemModale.setCount(meal_itemModale.getCount() - 1);

                                    if (QntyName.equalsIgnoreCase("Full")){
                                        meal_itemModale.setFullqnty(meal_itemModale.getFullqnty() -1);
                                    } else if (QntyName.equalsIgnoreCase("Half")){
                                        meal_itemModale.setHalfqnty(meal_itemModale.getHalfqnty() -1);
                                    }   else if (QntyName.equalsIgnoreCase("Quarter")){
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
                                    meal_itemModale.setVariant_name(meal_itemModale.getVariant_name());
                                    meal_itemModale.setVariant_name1(meal_itemModale.getVariant_name1());
                                    meal_itemModale.setVariant_name2(meal_itemModale.getVariant_name2());
                                    meal_itemModale.setVariant_price(meal_itemModale.getVariant_price());
                                    meal_itemModale.setVariant_price1(meal_itemModale.getVariant_price1());
                                    meal_itemModale.setFullQtyName(meal_itemModale.getFullQtyName());
                                    meal_itemModale.setHalfprice(meal_itemModale.getHalfprice());
                                    meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                                    meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                                    meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                                    meal_itemModale.setHalfqnty(meal_itemModale.getHalfqnty());
                                    meal_itemModale.setQuarterqnty(meal_itemModale.getQuarterqnty());
                                    meal_itemModale.setFullqnty(meal_itemModale.getFullqnty());
                                }

                                meal_itemList.remove(i);
                                meal_itemList.add(i,meal_itemModale);
                            }
                        }

                        // Reports totals that no longer include the removed entry.
                        productClickListener.onMinusClick(total_Price, total_Quantity, cartItemList,meal_itemList);
                    } else if (counter >= 1) {
                        // Quantity 3 at item_price 150 becomes 2 with total 300. Quantity 1
                        // becomes 0 with total 0, and the zero entry stays in the list to be
                        // hidden on rebind. Unlike the plus path, every size is priced here by
                        // item_price.
                        counter = counter - 1;
                        cartItemModelData = new CartItemModelData();
                        cartItemModelData.setQuantity(counter);
                        cartItemModelData.setTotal_price(counter * cartItemList.get(position).getItem_price());
                        holder.numberOfItemTV.setText("" + cartItemList.get(position).getQuantity());
                        holder.foodItemTotalPriceTV.setText("Total Rs." + cartItemList.get(position).getTotal_price());
                        cartItemModelData.setItemImage(cartItemList.get(position).getItemImage());
                        cartItemModelData.setItemName(cartItemList.get(position).getItemName());
                        cartItemModelData.setItemUnitPrice(cartItemList.get(position).getItemUnitPrice());
                        cartItemModelData.setItem_price(cartItemList.get(position).getItem_price());
                        cartItemModelData.setItem_code(cartItemList.get(position).getItem_code());
                        cartItemModelData.setFood_itemiddddd(cartItemList.get(position).getFood_itemiddddd());
                        cartItemModelData.setFullQtyName(cartItemList.get(position).getFullQtyName());
                        cartItemModelData.setVarient_name(cartItemList.get(position).getVarient_name());
                        cartItemModelData.setVarient_name1(cartItemList.get(position).getVarient_name1());
                        cartItemModelData.setVarient_price(cartItemList.get(position).getVarient_price());
                        cartItemModelData.setVarient_price1(cartItemList.get(position).getVarient_price1());
                        cartItemModelData.setVarient_name2(cartItemList.get(position).getVarient_name2());
                        cartItemModelData.setCustomization(cartItemList.get(position).getCustomization());
                        // All three size counts are copied first, then the one matching the size
                        // name is overwritten with the new quantity. Any name other than Half or
                        // Quarter, including Full and an empty one, lands in fullqnty.
                        cartItemModelData.setFullqnty(cartItemList.get(position).getFullqnty());
                        cartItemModelData.setHalfqnty(cartItemList.get(position).getHalfqnty());
                        cartItemModelData.setQuarterqnty(cartItemList.get(position).getQuarterqnty());
                        if ("Half".equalsIgnoreCase(QntyName)) {
                            cartItemModelData.setHalfqnty(counter);
                        } else if ("Quarter".equalsIgnoreCase(QntyName)) {
                            cartItemModelData.setQuarterqnty(counter);
                        } else {
                            cartItemModelData.setFullqnty(counter);
                        }

                        itemPrice = cartItemList.get(position).getItem_price();
                        itemCode = cartItemList.get(position).getItem_code();

                        // Same in-place swap as the plus path, so the row keeps its index.
                        cartItemList.remove(position);
                        cartItemList.add(position, cartItemModelData);
                        notifyDataSetChanged();

                        total_Price = 0;
                        total_Quantity = 0;


                        for (int i = 0; i < cartItemList.size(); i++) {

                            CartItemModelData cartItemModelData1 = cartItemList.get(i);

                            int quantity = cartItemModelData1.getQuantity();
                            int price = cartItemModelData1.getTotal_price();


                            total_Quantity = total_Quantity + quantity;
                            total_Price = total_Price + price;

                        }

                        // Same dish update as the plus path with the signs reversed, and with no
                        // skip for empty ids.
                        for (int i=0; i<meal_itemList.size(); i++){

                            meal_itemModale = new RestaurantDishModelData();
                            meal_itemModale = meal_itemList.get(i);

                            String item_id = meal_itemModale.getDish_id();

                            if (itemCode.equals(item_id)){

                                meal_itemModale.setCount(meal_itemModale.getCount() - 1);

                                if (QntyName.equalsIgnoreCase("Full")){
                                    meal_itemModale.setFullqnty(meal_itemModale.getFullqnty() -1);
                                } else if (QntyName.equalsIgnoreCase("Half")){
                                    meal_itemModale.setHalfqnty(meal_itemModale.getHalfqnty() -1);
                                }   else if (QntyName.equalsIgnoreCase("Quarter")){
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
                                meal_itemModale.setVariant_name(meal_itemModale.getVariant_name());
                                meal_itemModale.setVariant_name1(meal_itemModale.getVariant_name1());
                                meal_itemModale.setVariant_name2(meal_itemModale.getVariant_name2());
                                meal_itemModale.setVariant_price(meal_itemModale.getVariant_price());
                                meal_itemModale.setVariant_price1(meal_itemModale.getVariant_price1());
                                meal_itemModale.setFullQtyName(meal_itemModale.getFullQtyName());
                                meal_itemModale.setHalfprice(meal_itemModale.getHalfprice());
                                meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                                meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                                meal_itemModale.setQuarterprice(meal_itemModale.getQuarterprice());
                                meal_itemModale.setHalfqnty(meal_itemModale.getHalfqnty());
                                meal_itemModale.setQuarterqnty(meal_itemModale.getQuarterqnty());
                                meal_itemModale.setFullqnty(meal_itemModale.getFullqnty());
                            }
                            meal_itemList.remove(i);
                            meal_itemList.add(i,meal_itemModale);
                            notifyDataSetChanged();
                        }

                        // Reports the totals after the decrement, with the zero-quantity entry, if
                        // any, still counted as nothing.
                        productClickListener.onMinusClick(total_Price,total_Quantity, cartItemList,meal_itemList);

                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, zero-quantity ones included, since those stay in the list and are
        // only hidden.
        return cartItemList.size();
    }


    /**
     * Looks up the row's views once and applies the light font to the text views. Being an inner
     * class, it loads the font through the adapter's context, once for each holder created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView CategoryItemImg;

        private final TextView foodItemUnitPriceTV;

        private final TextView foodItemTitleTV;

        private final TextView foodItemTotalPriceTV;

        private final Button minusBtn;

        private final Button plusBtn;

        private final TextView numberOfItemTV;

        private final TextView varientNameTv;

        private final RelativeLayout relativeLayout;

        /**
         * The card wrapping the row, hidden by onBindViewHolder for zero-quantity entries.
         */
        private final CardView cartview;
        private final TextView qtyName;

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
            varientNameTv = itemView.findViewById(R.id.varientNameTv);

            // Stores the row's root view as the count view's tag.
            numberOfItemTV.setTag(itemView);

            Typeface item = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");

            foodItemTitleTV.setTypeface(item);
            foodItemUnitPriceTV.setTypeface(item);
            foodItemTotalPriceTV.setTypeface(item);
            numberOfItemTV.setTypeface(item);
            qtyName.setTypeface(item);


        }
    }
}
