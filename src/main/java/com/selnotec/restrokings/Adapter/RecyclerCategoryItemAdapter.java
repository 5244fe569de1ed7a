/*
 * Binds dish rows for one food sub-category into a RecyclerView and turns each row's plus and
 * minus buttons into edits of a cart list shared with the caller. onBindViewHolder hides every row
 * whose sub-category differs from the category given at construction. For the rest it shows name,
 * price, veg marker and count, and installs the click handlers. Dishes flagged for customization
 * open a bottom sheet to pick Quarter, Half or Full before the change is applied, while other
 * dishes change their count directly. Each handler updates the dish in mList, rebuilds that dish's
 * cart entry, sums price and quantity over the whole cart, and reports the results through
 * onPlusClick or onMinusClick. Dialog views, the dish being edited and the running totals live in
 * adapter fields shared by all rows, so each click reads and writes them in turn on the UI thread.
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
 * Adapter over RestaurantDishModelData rows. The constructor stores its arguments by reference, so
 * mList and cartItemList are the caller's own list objects. Every edit the click handlers make is
 * therefore visible to the caller through those references as well as through the listener
 * callbacks.
 */
public class RecyclerCategoryItemAdapter extends RecyclerView.Adapter<RecyclerCategoryItemAdapter.MyViewHolder> {

    /**
     * Dish rows indexed by adapter position; the empty list created here is replaced by the
     * constructor argument. The handlers change the element at a row's position and put it back at
     * that same index, so a given position keeps pointing at the same dish.
     */
    private ArrayList<RestaurantDishModelData> mList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> foodItemList = new ArrayList<>();
    private Context context;
    private FragmentManager fm;

    /**
     * Views of the size sheet opened by the latest add or remove click. Each click builds a new
     * BottomSheetDialog and looks these up again, so the check and confirm listeners write into
     * the sheet that is currently showing.
     */
    private FrameLayout itemCardFramLayout;
    private TextView item_name,RSSTvv;
    private RadioButton radioquarter, radiofull, radiohalf;
    private FoodCategoryFragment foodCategoryFragment;
    private Fragment fragment;
    /**
     * The dish being edited. onBindViewHolder sets it to each row as it binds, and each click
     * handler sets it to mList.get(position) before changing anything, so it is shared scratch
     * state rather than per-row data.
     */
    private RestaurantDishModelData object;
    /**
     * quantityRadio is the last size label picked in the add sheet. It is not cleared between
     * clicks, so the confirm step first checks quantityRadios to know a pick was made in the
     * current sheet, then branches on this value.
     */
    private String item_code, quantityRadio = "";
    /**
     * Last size label picked in the remove sheet; the remove confirm branches on this value once
     * quantityRadioss shows a pick was made.
     */
    private String quantityRadio11 = "";
    /**
     * Counters, prices and totals shared by every row's handlers. Rss, Rss1 and Rss2 hold the
     * Full, Half and Quarter subtotals of the dish being edited. total_Price and total_Quantity
     * collect the sums over all cart entries before the listener is called. Example: a Half price
     * of 120 with two portions sets Rss1 to 240.
     */
    private int total_Price = 0, total_Quantity = 0, Rss,dishTotal,Rss1,Rss2, price = 0, totalRsss,total_Quantity1 = 0, total_Prices, count1, count2, count3, cout, item_price, item_quantity, item_half_price, item_quarter_price, contt, counter,counter1;
    /**
     * customization11 and ct1 hold the customization flag and food name of the row currently being
     * bound. lastCartSizeName is filled by the remove path when it walks the cart.
     */
    private String item_code11 = "", customization11, ct1, lastCartSizeName;
    /**
     * ct holds the overall count of the row being bound and decides between the ADD label and a
     * number.
     */
    private int ct,Halfcounter1;
    private RadioGroup radioGroup;
    /**
     * An empty string means no size has been picked yet. quantityRadios is cleared at the start
     * of each add click, and quantityRadioss at the start of each remove click.
     */
    private String quantityRadioss = "", quantityRadios = "";
    private DishItemModelData object1;
    /**
     * Sub-category this adapter shows; rows whose getSub_category differs stay GONE. It is final,
     * so one adapter serves one category for its whole life. Because equals is called on it, it
     * must not be null.
     */
    private final String foodCategory;
    /**
     * Receives the recomputed cart totals after each add (onPlusClick) or remove (onMinusClick),
     * together with the cart list and the dish list that were just edited.
     */
    private InterfaceCategoryItemAdapter mProductClickListener;
    /**
     * Cart entries shared with the caller. A plain dish keeps one entry per dish code. A
     * customizable dish keeps one entry per dish code and size name, with the size label stored in
     * the entry's FullQtyName field whichever size it is.
     */
    private ArrayList<CartItemModelData> cartItemList;
    private ArrayList<CartItemModelData> cartItemList1;
    /**
     * Bottom sheet of the latest add or remove click; the confirm listeners dismiss the dialog
     * held in this field.
     */
    private BottomSheetDialog dialog;
    /**
     * Entry being built by the current handler. Every path assigns a new CartItemModelData before
     * filling it, so entries already in the cart are replaced rather than edited in place.
     */
    private CartItemModelData cartItemModelData;
    private RestaurantDishModelData jeggeryItemModelData;

    private LinearLayout layyy1;
    /**
     * Scratch values set by the click handlers. itemcode is the id of the dish being edited, and
     * the cart scans compare each entry's code against it.
     */
    private String customization, itemCategory, itemId, itemName,itemcode;
    /**
     * Set to the Full price by the handlers. The summing loops declare a local int of the same
     * name, which hides this field inside those loops.
     */
    private int itemPrice;

    /**
     * Keeps the references as given, without copying the lists. mList and cartItemList are later
     * changed in place by the click handlers.
     */
    public RecyclerCategoryItemAdapter(Context context, ArrayList<RestaurantDishModelData> mList, FoodCategoryFragment foodCategoryFragment, InterfaceCategoryItemAdapter mProductClickListener, ArrayList<CartItemModelData> cartItemList, String foodCategory, ArrayList<RestaurantDishModelData> foodItemList) {

        this.context = context;
        this.mList = mList;
        this.foodCategoryFragment = foodCategoryFragment;
        this.mProductClickListener = mProductClickListener;
        this.cartItemList = cartItemList;
        this.foodCategory = foodCategory;
        this.foodItemList = foodItemList;
    }

    ArrayList<RestaurantDishModelData> filterList;

    private FragmentTransaction ft;

    private View itemView;

    /**
     * Inflates one item_dish_name row with attachToRoot false, because RecyclerView adds the view
     * to its parent itself. The view is also stored in the itemView field, which therefore refers
     * to the row created most recently.
     */
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_name, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Fills the row at position and installs its add and remove handlers. The handlers capture
     * position and read the dish through mList.get(position) each time they run, so they act on
     * whichever dish sits at that index when the button is clicked.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Stops RecyclerView from reusing this holder for another position, so the listeners and
        // visibility set below stay with this row's views. New holders are created instead of
        // reused, each loading its fonts again.
        holder.setIsRecyclable(false);

        // object and itemCategory are adapter fields that every row bind overwrites; the click
        // handlers read mList again rather than relying on these values.
        object = mList.get(position);
        itemCategory = mList.get(position).getSub_category();

        // Start hidden so that rows of other sub-categories, and rows without a dish name, take no
        // space while still counted by getItemCount.
        holder.layout.setVisibility(View.GONE);
        // Only rows in this adapter's category get content and click handlers. foodCategory is the
        // receiver of equals, so a row with a null sub-category simply fails the match.
        if (foodCategory.equals(itemCategory)) {

            // A row with no dish name stays hidden, yet its plus and minus handlers are still
            // installed further down because that code sits outside this if.
            if (object.getDish_name() == null) {

                holder.layout.setVisibility(View.GONE);
            } else {
                holder.layout.setVisibility(View.VISIBLE);
                holder.rest_name.setVisibility(View.VISIBLE);
                holder.rest_name.setText(object.getRestaurant_name());
                holder.mTitle.setText(object.getDish_name());
                // getDish_rs is an int. Joining it with an empty string passes setText a String,
                // so it is shown as text rather than taken as a resource id.
                holder.mDescription.setText(object.getDish_rs() + "");

                String item_food_type = object.getItem_food_type();
                // Veg and Nonveg are matched ignoring case and choose the dot or the red marker.
                // Any other value leaves food_type_img unchanged.
                if (item_food_type.equalsIgnoreCase("Veg")) {
                    Picasso.with(context).load(R.drawable.dot).fit().centerCrop().into(holder.food_type_img);
                } else if (item_food_type.equalsIgnoreCase("Nonveg")) {
                    Picasso.with(context).load(R.drawable.red).fit().centerCrop().into(holder.food_type_img);
                }

                // Overall count of the dish. The add and remove paths change it by one together
                // with one per-size count for customizable dishes, or on its own for plain dishes.
                ct = object.getCount();

                customization11 = object.getCustomization();

                // The catch is empty, so any exception here skips the rest of the image block
                // while the row still gets its count and customization label. For example, a null
                // food name makes equalsIgnoreCase throw.
                try {
                    ct1 = object.getFood_name();

                    // Only rows whose food name is Top Dishes show the dish photo and make layyy1
                    // visible. layyy1 is the adapter field last assigned by a MyViewHolder
                    // constructor, not a view taken from this holder.
                    if (ct1.equalsIgnoreCase("Top Dishes")) {

                        holder.imageItem.setVisibility(View.VISIBLE);
                        layyy1.setVisibility(View.VISIBLE);
                        String dish_image = object.getDish_image();

                        // The choice between the photo and the no placeholder tests getImages,
                        // while the URL passed to Picasso is getDish_image. fit and centerCrop
                        // size the image to the ImageView bounds.
                        if (!object.getImages().equals("")) {
                            Picasso.with(context).load(dish_image).fit().centerCrop().into(holder.imageItem);
                        } else {
                            Picasso.with(context).load(R.drawable.no).fit().centerCrop().into(holder.imageItem);
                        }

                    } else {
                        holder.imageItem.setVisibility(View.GONE);
                    }

                } catch (Exception ex) {
                }

                // A zero count shows ADD and hides the minus button, so a row can be reduced only
                // after something was added. Example: count 2 shows 2 with minus visible.
                if (ct == 0) {
                    holder.qtyTv.setText("ADD");
                    holder.minusTvv.setVisibility(View.GONE);
                } else {
                    holder.qtyTv.setText("" + object.getCount());
                    holder.minusTvv.setVisibility(View.VISIBLE);
                }
                // Here the flag is compared with case-sensitive equals, while the click handlers
                // use equalsIgnoreCase. A value such as Yes therefore opens the size sheet without
                // showing this label.
                if (customization11.equals("yes")) {
                    holder.customizationTV.setVisibility(View.VISIBLE);
                } else {
                    holder.customizationTV.setVisibility(View.GONE);
                }
            }

            // Add handler, run on each plus click. Customizable dishes go through the size sheet
            // and its confirm view; plain dishes have their count raised directly and the cart
            // updated at once.
            holder.plusTvv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Clearing quantityRadios makes the confirm view of the new sheet ignore taps
                    // until a size is picked in it.
                    quantityRadios = "";
                    object = mList.get(position);
                    // On the first add of a dish, the per-size counts and the Rss subtotals start
                    // from zero, so later sums count only what is added from now on. Example: a
                    // halfqnty of 3 carried in the data becomes 0, and one Half add then makes it
                    // 1.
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
                    // Customizable dishes ask for a portion size (Quarter/Half/Full) in a bottom sheet
                    if (customization.equalsIgnoreCase("yes")) {

                        // A new sheet is built per click from qnty_item, and the shared widget
                        // fields are rebound to its views. The layout must contain every id looked
                        // up here, because the calls that follow use these views without null
                        // checks.
                        dialog = new BottomSheetDialog(context);
                        dialog.setContentView(R.layout.qnty_item);
                        radioGroup = dialog.findViewById(R.id.radioGroup);
                        item_name = dialog.findViewById(R.id.item_name);
                        radioquarter = dialog.findViewById(R.id.radioquarter);
                        radiofull = dialog.findViewById(R.id.radiofull);
                        radiohalf = dialog.findViewById(R.id.radiohalf);
                        RSSTvv = dialog.findViewById(R.id.RSSTvv);
                        itemCardFramLayout = dialog.findViewById(R.id.itemCardFramLayout);

                        // A size whose price is 0 is hidden, so only priced sizes can be picked.
                        // Example: quarter price 0, half 120 and full 200 leave Half and Full on
                        // screen.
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
                        // clearCheck runs before the listener is attached, so the sheet opens with
                        // nothing picked and the listener never sees this reset.
                        radioGroup.clearCheck();
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @SuppressLint("ResourceType")
                            @Override
                            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                                // RadioGroup reports -1 when its selection is cleared, and
                                // findViewById can return null. The guard skips both cases, so
                                // only a real pick sets the size.
                                RadioButton radioButton = radioGroup.findViewById(checkedId);
                                if (null != radioButton && checkedId > -1) {
                                    // The button's text is the size label used by every branch
                                    // below. The labels in qnty_item must read exactly Full, Half
                                    // or Quarter, with that case, for the price and confirm
                                    // branches to match.
                                    quantityRadio = radioButton.getText().toString();
                                    quantityRadios = quantityRadio;
                                    item_name.setText(quantityRadio);

                                    // The price shown for the pick comes from the matching field:
                                    // Full uses getDish_rs, Half uses getHalfprice and Quarter
                                    // uses getQuarterprice.
                                    if (quantityRadio.equals("Full")) {
                                        RSSTvv.setText(mList.get(position).getDish_rs() + "");
                                    } else if (quantityRadio.equals("Half")) {
                                        RSSTvv.setText(mList.get(position).getHalfprice() + "");
                                    } else if (quantityRadio.equals("Quarter")) {
                                        RSSTvv.setText(mList.get(position).getQuarterprice() + "");
                                    }
                                }
                            }

                        });
                        dialog.show();
                        // Touches outside the sheet do not dismiss it, so it closes through the
                        // confirm view below or through the back key.
                        dialog.setCanceledOnTouchOutside(false);

                        // Confirm view of the add sheet. Once a size is picked it closes the
                        // sheet, raises the counts, replaces the dish in mList, rebuilds the cart
                        // entry for that size, sums the cart and calls onPlusClick.
                        itemCardFramLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!quantityRadios.equals("")) {

                                    dialog.dismiss();

                                    object = mList.get(position);
                                    // The overall count goes up by one for every size added.
                                    // object is the element at position, so the setters that copy
                                    // mList fields back into it read the values just set and keep
                                    // the raised count.
                                    counter = object.getCount();
                                    counter = counter + 1;
                                    object.setCount(counter);
                                    object.setDish_name(mList.get(position).getDish_name());
                                    object.setDish_id(mList.get(position).getDish_id());
                                    object.setFood_name(mList.get(position).getFood_name());
                                    object.setCount(mList.get(position).getCount());
                                    object.setCustomization(mList.get(position).getCustomization());
                                    object.setRes_id(mList.get(position).getRes_id());
                                    object.setSub_category(mList.get(position).getSub_category());

                                    // Exactly one size count is raised, chosen by the label picked
                                    // in the sheet, and that size's subtotal becomes price times
                                    // new count. Example: a Quarter price of 80 with quarterqnty 1
                                    // becomes 2 and sets Rss2 to 160.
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
                                        // Same update for Half: the Half count rises by one and
                                        // Rss1 becomes Half price times that count.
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

                                        // Same update for Full, whose unit price is getDish_rs;
                                        // Rss becomes that price times the new Full count.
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

                                    dishTotal = Rss + Rss1 + Rss2;

                                    itemName = mList.get(position).getDish_name();
                                    itemPrice = mList.get(position).getDish_rs();
                                    // itemcode is the dish id the cart scans below compare against
                                    // each entry's code.
                                    itemcode = mList.get(position).getDish_id();
                                    // Removing and re-adding the same object at the same index
                                    // keeps mList's order. notifyDataSetChanged then rebinds every
                                    // row, so the count text and minus button reflect the new
                                    // count.
                                    mList.remove(position);
                                    mList.add(position, object);
                                    notifyDataSetChanged();

                                    // Totals are zeroed here and rebuilt from the whole cart at
                                    // the end of this handler.
                                    total_Price = 0;
                                    total_Quantity = 0;

                                    // With an empty cart there is nothing to replace, so the entry
                                    // for the picked size is added directly.
                                    if (cartItemList.size() == 0) {
                                        // Each entry carries dish id, name, restaurant id and
                                        // sub-category. The size branch then fills quantity, unit
                                        // price, total and the size label.
                                        cartItemModelData = new CartItemModelData();
                                        cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                        cartItemModelData.setItemName(mList.get(position).getDish_name());
                                        cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                        cartItemModelData.setSub_category(mList.get(position).getSub_category());

                                        if (quantityRadio.equals("Half")) {

                                            // For Half, the entry's quantity is the dish's Half
                                            // count, its unit price the Half price and its total
                                            // their product. The size label goes into FullQtyName,
                                            // the field the removal loops read. Example: halfprice
                                            // 120 with halfqnty 2 gives a total of 240.
                                            cartItemModelData.setQuantity(mList.get(position).getHalfqnty());
                                            cartItemModelData.setHalfprice(mList.get(position).getHalfprice());
                                            item_half_price = cartItemModelData.getHalfprice();
                                            cartItemModelData.setItemUnitPrice(item_half_price);
                                            cartItemModelData.setTotal_price(item_half_price * mList.get(position).getHalfqnty());
                                            cartItemModelData.setFullQtyName(mList.get(position).getHalfQtyName());
                                            cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                            cartItemModelData.setHalfqnty(mList.get(position).getHalfqnty());
                                        } else if (quantityRadio.equals("Full")) {

                                            // Full stores getDish_rs through setItem_price as its
                                            // unit price, and the total is that price times the
                                            // Full count. Example: 200 with fullqnty 1 gives 200.
                                            cartItemModelData.setQuantity(mList.get(position).getFullqnty());
                                            cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                            item_price = cartItemModelData.getItem_price();
                                            cartItemModelData.setItemUnitPrice(item_price);
                                            cartItemModelData.setTotal_price(item_price * mList.get(position).getFullqnty());
                                            cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                            cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                            cartItemModelData.setFullqnty(mList.get(position).getFullqnty());
                                        } else if (quantityRadio.equals("Quarter")) {

                                            // Quarter stores getQuarterprice as the unit price,
                                            // and the total is that price times the Quarter count.
                                            cartItemModelData.setQuantity(mList.get(position).getQuarterqnty());
                                            cartItemModelData.setQuarterprice(mList.get(position).getQuarterprice());
                                            item_quarter_price = cartItemModelData.getQuarterprice();
                                            cartItemModelData.setItemUnitPrice(item_quarter_price);
                                            cartItemModelData.setTotal_price(item_quarter_price * mList.get(position).getQuarterqnty());
                                            cartItemModelData.setFullQtyName(mList.get(position).getQuarterQtyName());
                                            cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                            cartItemModelData.setQuarterqnty(mList.get(position).getQuarterqnty());
                                        }

                                        // Adding to cartItemList changes the caller's cart
                                        // directly, because the list object is shared.
                                        cartItemList.add(cartItemModelData);
                                        notifyDataSetChanged();
                                    } else {
                                        // With a non-empty cart, the entry is built the same way,
                                        // but entries of this dish with the same size label are
                                        // removed first.
                                        cartItemModelData = new CartItemModelData();
                                        cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                        cartItemModelData.setItemName(mList.get(position).getDish_name());
                                        cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                        cartItemModelData.setSub_category(mList.get(position).getSub_category());
                                        item_code = cartItemModelData.getItem_code();
                                        if (quantityRadio.equals("Half")) {

                                            // The outer loop scans the cart for an entry with this
                                            // dish id. Both branches fill the new entry the same
                                            // way, and the entry is added once after the loop, so
                                            // entries of other sizes of the same dish stay in the
                                            // cart.
                                            for (int i = 0; i < cartItemList.size(); i++) {

                                                String id = cartItemList.get(i).getItem_code();

                                                // Only a matching dish id triggers the removal; an
                                                // entry of another dish just leads to the same field
                                                // filling in the else branch.
                                                if (itemcode.equals(id)) {

                                                    // Drop the existing entry of the same dish and size before re-adding it
                                                    for (int k = 0; k < cartItemList.size(); k++) {

                                                        CartItemModelData item = cartItemList.get(k);
                                                        String itemId = item.getItem_code();
                                                        String sizeName = item.getFullQtyName();
                                                        // The size is matched ignoring case against the
                                                        // label stored in FullQtyName, so an entry counts as
                                                        // Half only if its stored label reads Half.
                                                        if (itemId.equals(id) && sizeName.equalsIgnoreCase("Half")) {
                                                            cartItemList.remove(k);
                                                            // remove shifts later elements left by one, so k
                                                            // steps back to examine the element that moved into
                                                            // slot k; without it, neighbouring duplicates would
                                                            // be missed.
                                                            k--;
                                                            total_Price = 0;
                                                            total_Quantity = 0;
                                                        }

                                                    }

                                                    // Example: for cart [A Full ×1, A Half ×1], adding A
                                                    // Half removes only the Half entry and appends A
                                                    // Half ×2, giving [A Full ×1, A Half ×2].
                                                    cartItemModelData.setQuantity(mList.get(position).getHalfqnty());
                                                    cartItemModelData.setHalfprice(mList.get(position).getHalfprice());
                                                    item_half_price = cartItemModelData.getHalfprice();
                                                    cartItemModelData.setItemUnitPrice(item_half_price);
                                                    cartItemModelData.setTotal_price(item_half_price * mList.get(position).getHalfqnty());
                                                    cartItemModelData.setFullQtyName(mList.get(position).getHalfQtyName());
                                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                    cartItemModelData.setHalfqnty(mList.get(position).getHalfqnty());

                                                } else {

                                                    // Filling with the same values as the matching
                                                    // branch means the new entry is the same whichever
                                                    // branch ran last.
                                                    cartItemModelData.setQuantity(mList.get(position).getHalfqnty());
                                                    cartItemModelData.setHalfprice(mList.get(position).getHalfprice());
                                                    item_half_price = cartItemModelData.getHalfprice();
                                                    cartItemModelData.setItemUnitPrice(item_half_price);
                                                    cartItemModelData.setTotal_price(item_half_price * mList.get(position).getHalfqnty());
                                                    cartItemModelData.setFullQtyName(mList.get(position).getHalfQtyName());
                                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                    cartItemModelData.setHalfqnty(mList.get(position).getHalfqnty());
                                                }
                                            }
                                        } else if (quantityRadio.equals("Full")) {

                                            // Same scan as the Half branch, removing only this
                                            // dish's entries whose size label is Full before the
                                            // rebuilt Full entry is appended.
                                            for (int i = 0; i < cartItemList.size(); i++) {

                                                String id = cartItemList.get(i).getItem_code();

                                                if (itemcode.equals(id)) {

                                                    for (int k = 0; k < cartItemList.size(); k++) {

                                                        CartItemModelData item = cartItemList.get(k);
                                                        String itemId = item.getItem_code();
                                                        String sizeName = item.getFullQtyName();
                                                        // Entries of this dish under Half or Quarter labels
                                                        // do not match and stay in the cart.
                                                        if (itemId.equals(id) && sizeName.equalsIgnoreCase("Full")) {
                                                            cartItemList.remove(k);
                                                            k--;
                                                            total_Price = 0;
                                                            total_Quantity = 0;
                                                        }

                                                    }

                                                    // Rebuilt Full entry: quantity is the Full count and
                                                    // unit price getDish_rs. Example: dish_rs 200 and
                                                    // fullqnty 3 give a total of 600.
                                                    cartItemModelData.setQuantity(mList.get(position).getFullqnty());
                                                    cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                                    item_price = cartItemModelData.getItem_price();
                                                    cartItemModelData.setItemUnitPrice(item_price);
                                                    cartItemModelData.setTotal_price(item_price * mList.get(position).getFullqnty());
                                                    cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                    cartItemModelData.setFullqnty(mList.get(position).getFullqnty());

                                                } else {

                                                    // An index holding another dish fills the entry with
                                                    // the same Full values, so its content does not
                                                    // depend on which branch ran last.
                                                    cartItemModelData.setQuantity(mList.get(position).getFullqnty());
                                                    cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                                    item_price = cartItemModelData.getItem_price();
                                                    cartItemModelData.setItemUnitPrice(item_price);
                                                    cartItemModelData.setTotal_price(item_price * mList.get(position).getFullqnty());
                                                    cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                    cartItemModelData.setFullqnty(mList.get(position).getFullqnty());
                                                }

                                            }
                                        } else if (quantityRadio.equals("Quarter")) {

                                            // Same scan for Quarter: entries of this dish labelled
                                            // Quarter are removed, then one rebuilt Quarter entry
                                            // is appended after the loop.
                                            for (int i = 0; i < cartItemList.size(); i++) {

                                                String id = cartItemList.get(i).getItem_code();

                                                if (itemcode.equals(id)) {

                                                    for (int k = 0; k < cartItemList.size(); k++) {

                                                        CartItemModelData item = cartItemList.get(k);
                                                        String itemId = item.getItem_code();
                                                        String sizeName = item.getFullQtyName();
                                                        if (itemId.equals(id) && sizeName.equalsIgnoreCase("Quarter")) {
                                                            cartItemList.remove(k);
                                                            k--;
                                                            total_Price = 0;
                                                            total_Quantity = 0;
                                                        }

                                                    }

                                                    // Rebuilt Quarter entry. Example: quarter price 80
                                                    // with quarterqnty 2 gives a total of 160.
                                                    cartItemModelData.setQuantity(mList.get(position).getQuarterqnty());
                                                    cartItemModelData.setQuarterprice(mList.get(position).getQuarterprice());
                                                    item_quarter_price = cartItemModelData.getQuarterprice();
                                                    cartItemModelData.setItemUnitPrice(item_quarter_price);
                                                    cartItemModelData.setTotal_price(item_quarter_price * mList.get(position).getQuarterqnty());
                                                    cartItemModelData.setFullQtyName(mList.get(position).getQuarterQtyName());
                                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                    cartItemModelData.setQuarterqnty(mList.get(position).getQuarterqnty());

                                                } else {

                                                    // Same Quarter values for an index holding another
                                                    // dish.
                                                    cartItemModelData.setQuantity(mList.get(position).getQuarterqnty());
                                                    cartItemModelData.setQuarterprice(mList.get(position).getQuarterprice());
                                                    item_quarter_price = cartItemModelData.getQuarterprice();
                                                    cartItemModelData.setItemUnitPrice(item_quarter_price);
                                                    cartItemModelData.setTotal_price(item_quarter_price * mList.get(position).getQuarterqnty());
                                                    cartItemModelData.setFullQtyName(mList.get(position).getQuarterQtyName());
                                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                    cartItemModelData.setQuarterqnty(mList.get(position).getQuarterqnty());
                                                }
                                            }
                                        }
                                        // One entry is appended after the scan, so the refreshed
                                        // size entry ends up last in the cart.
                                        cartItemList.add(cartItemModelData);
                                        notifyDataSetChanged();
                                    }

                                    // Totals are rebuilt over the whole cart, not adjusted by this
                                    // one change. Example: entries with totals 240 (quantity 2)
                                    // and 600 (quantity 3) give total_Price 840 and total_Quantity
                                    // 5.
                                    for (int i = 0; i < cartItemList.size(); i++) {
                                        CartItemModelData item = cartItemList.get(i);
                                        int quantity = item.getQuantity();
                                        int itemPrice = item.getTotal_price();
                                        item_code = item.getItem_code();

                                        total_Price = total_Price + itemPrice;
                                        total_Quantity = total_Quantity + quantity;
                                    }
                                    // The listener gets the new totals plus the same cart and dish
                                    // lists that were just edited, not copies.
                                    mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);
                                }
                            }
                        });

                    } else {

                        // Plain dish: the count rises by one with no sheet, and the cart holds a
                        // single entry for the dish whose quantity is that count. object is the
                        // element at position, so the copy-backs below keep the raised count.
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
                        object.setSub_category(mList.get(position).getSub_category());

                        itemName = mList.get(position).getDish_name();
                        itemPrice = mList.get(position).getDish_rs();
                        // itemcode is the id the cart scan below compares against.
                        itemcode = mList.get(position).getDish_id();

                        // Re-inserting at the same index keeps the order. The rebind shows the new
                        // count and reveals the minus button once the count leaves zero.
                        mList.remove(position);
                        mList.add(position, object);
                        notifyDataSetChanged();

                        // Zeroed so the summing loop at the end of this path starts from nothing.
                        total_Price = 0;
                        total_Quantity = 0;
                        // Empty cart: one entry is created with quantity equal to the count and
                        // total equal to Full price times count. Example: dish_rs 150 with count 1
                        // gives 150.
                        if (cartItemList.size() == 0) {
                            cartItemModelData = new CartItemModelData();
                            cartItemModelData.setItem_code(mList.get(position).getDish_id());
                            cartItemModelData.setItemName(mList.get(position).getDish_name());
                            cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                            cartItemModelData.setQuantity(mList.get(position).getCount());
                            cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                            cartItemModelData.setCustomization(mList.get(position).getCustomization());
                            cartItemModelData.setRes_id(mList.get(position).getRes_id());
                            cartItemModelData.setSub_category(mList.get(position).getSub_category());
                            item_price = cartItemModelData.getItem_price();
                            item_quantity = cartItemModelData.getQuantity();
                            item_code = cartItemModelData.getItem_code();
                            cartItemModelData.setItemUnitPrice(item_price);
                            cartItemModelData.setTotal_price(item_price * item_quantity);
                            cartItemList.add(cartItemModelData);

                        } else {
                            // The scan runs while entries are added and removed, yet it ends with
                            // one entry for this dish, placed last. Trace for dish B with cart [A,
                            // C]: index 0 appends B, giving [A, C, B]. Index 1 appends another B.
                            // Index 2 finds B, removes both B entries and appends one, giving [A,
                            // C, B]. Index 3 ends the loop.
                            for (int i = 0; i < cartItemList.size(); i++) {
                                String id = cartItemList.get(i).getItem_code();
                                // On a matching id, every entry of this dish is removed, whatever
                                // its size label, before the fresh entry is appended.
                                if (itemcode.equals(id)) {
                                    for (int k = 0; k < cartItemList.size(); k++) {

                                        CartItemModelData item = cartItemList.get(k);

                                        String itemId = item.getItem_code();
                                        if (itemId.equals(id)) {
                                            cartItemList.remove(k);
                                            // remove shifts the rest of the list left, so k steps
                                            // back to examine the entry now at k.
                                            k--;
                                            total_Price = 0;
                                            total_Quantity = 0;
                                        }
                                    }

                                    // Fresh entry from the raised count. Example: dish_rs 150 with
                                    // count 3 gives quantity 3 and total 450.
                                    cartItemModelData = new CartItemModelData();
                                    cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                    cartItemModelData.setItemName(mList.get(position).getDish_name());
                                    cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                    cartItemModelData.setQuantity(mList.get(position).getCount());
                                    cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                    cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                    cartItemModelData.setSub_category(mList.get(position).getSub_category());
                                    item_quantity = cartItemModelData.getQuantity();
                                    item_price = cartItemModelData.getItem_price();
                                    item_code = cartItemModelData.getItem_code();
                                    cartItemModelData.setItemUnitPrice(item_price);
                                    cartItemModelData.setTotal_price(item_price * item_quantity);
                                    cartItemList.add(cartItemModelData);
                                } else {
                                    // An index holding another dish still appends an entry for
                                    // this dish. A later matching index collapses those extra
                                    // entries again, as in the trace above.
                                    cartItemModelData = new CartItemModelData();
                                    cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                    cartItemModelData.setItemName(mList.get(position).getDish_name());
                                    cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                    cartItemModelData.setQuantity(mList.get(position).getCount());
                                    cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                    cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                    cartItemModelData.setSub_category(mList.get(position).getSub_category());
                                    item_price = cartItemModelData.getItem_price();
                                    item_quantity = cartItemModelData.getQuantity();
                                    item_code = cartItemModelData.getItem_code();
                                    cartItemModelData.setItemUnitPrice(item_price);
                                    cartItemModelData.setTotal_price(item_price * item_quantity);
                                    cartItemList.add(cartItemModelData);
                                }
                            }
                        }

                        // Sums total price and quantity over every cart entry, starting from the
                        // zeroed totals.
                        for (int i = 0; i < cartItemList.size(); i++) {
                            CartItemModelData item = cartItemList.get(i);
                            int quantity = item.getQuantity();
                            int itemPrice = item.getTotal_price();
                            item_code = item.getItem_code();

                            total_Price = total_Price + itemPrice;
                            total_Quantity = total_Quantity + quantity;
                        }
                        // Reports the add with the recomputed totals and the edited lists.
                        mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);
                    }
                }
            });
            // Remove handler, mirroring the add handler: a size sheet for customizable dishes, a
            // direct decrement otherwise. When the dish count is already zero, neither path
            // changes anything.
            holder.minusTvv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Cleared so the remove confirm waits for a pick in the sheet opened by this
                    // click.
                    quantityRadioss = "";
                    object = mList.get(position);
                    customization = object.getCustomization();

                    if (customization.equalsIgnoreCase("yes")) {
                        // The remove sheet uses its own layout, qutyy1, with the same view ids as
                        // the add sheet, so the same widget fields are rebound to it.
                        dialog = new BottomSheetDialog(context);
                        dialog.setContentView(R.layout.qutyy1);
                        radioGroup = dialog.findViewById(R.id.radioGroup);
                        item_name = dialog.findViewById(R.id.item_name);
                        radioquarter = dialog.findViewById(R.id.radioquarter);
                        radiofull = dialog.findViewById(R.id.radiofull);
                        radiohalf = dialog.findViewById(R.id.radiohalf);
                        RSSTvv = dialog.findViewById(R.id.RSSTvv);
                        itemCardFramLayout = dialog.findViewById(R.id.itemCardFramLayout);

                        // This loop leaves lastCartSizeName holding the size name of the last cart entry.
                        for (int i = 0; i < cartItemList.size(); i++){
                            CartItemModelData cartItemModelData1 = cartItemList.get(i);
                            int quantity1 = cartItemModelData1.getQuantity();
                            int itemPrice1 = cartItemModelData1.getTotal_price();
                            lastCartSizeName = cartItemModelData1.getFullQtyName();

                        }

                        // Only sizes already ordered can be removed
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

                        // counter keeps the count read here, and the confirm view later subtracts
                        // one from this stored value instead of reading the count again.
                        counter = mList.get(position).getCount();
                        if (counter > 0) {
                            // clearCheck runs before the listener is attached, so the sheet opens
                            // with no size picked.
                            radioGroup.clearCheck();
                            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @SuppressLint({"SetTextI18n", "ResourceType"})
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                                    // Skips the -1 id reported for a cleared selection and a null
                                    // lookup, so only a real pick sets the size.
                                    RadioButton radioButton = radioGroup.findViewById(checkedId);
                                    if (null != radioButton && checkedId > -1) {
                                        // The label becomes the size used by the remove branches,
                                        // so the labels in qutyy1 must read exactly Full, Half or
                                        // Quarter.
                                        quantityRadio11 = radioButton.getText().toString();
                                        quantityRadioss = quantityRadio11;
                                        item_name.setText(quantityRadio11);
                                        // Shows the unit price of the picked size, from the same
                                        // fields the add sheet uses.
                                        if (quantityRadio11.equals("Full")) {
                                            RSSTvv.setText(mList.get(position).getDish_rs() + "");

                                        } else if (quantityRadio11.equals("Half")) {
                                            RSSTvv.setText(mList.get(position).getHalfprice() + "");

                                        } else if (quantityRadio11.equals("Quarter")) {
                                            RSSTvv.setText(mList.get(position).getQuarterprice() + "");
                                        }
                                    }
                                }
                            });

                            dialog.show();
                            dialog.setCanceledOnTouchOutside(false);

                            itemCardFramLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The confirm view acts only after a size has been picked.
                                    // quantityRadioss is cleared each time the remove sheet
                                    // is opened.
                                    if (!quantityRadioss.equals("")) {

                                        // The overall count drops by one for any size removed.
                                        // object was set to this row's dish when the remove button
                                        // was clicked, so the copy-backs read the same dish and
                                        // keep the lowered count.
                                        dialog.dismiss();

                                        counter = counter - 1;
                                        object.setCount(counter);
                                        object.setDish_name(mList.get(position).getDish_name());
                                        object.setDish_id(mList.get(position).getDish_id());
                                        object.setFood_name(mList.get(position).getFood_name());
                                        object.setCount(mList.get(position).getCount());
                                        object.setCustomization(mList.get(position).getCustomization());
                                        object.setRes_id(mList.get(position).getRes_id());
                                        object.setSub_category(mList.get(position).getSub_category());

                                        // Exactly one size count drops by one, chosen by the label
                                        // picked. Example: quarterqnty 2 becomes 1 and Rss2
                                        // becomes the Quarter price times 1.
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

                                            Rss2 = mList.get(position).getQuarterprice() * mList.get(position).getQuarterqnty();

                                        } else if (quantityRadio11.equals("Half")) {
                                            // Lowers the Half count by one; the copy-backs read
                                            // the same dish and keep the new value.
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

                                        } else if (quantityRadio11.equals("Full")) {
                                            // Lowers the Full count by one; the unit price of this
                                            // size is getDish_rs.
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
                                        }

                                        itemName = mList.get(position).getDish_name();
                                        itemPrice = mList.get(position).getDish_rs();
                                        // itemcode is the dish id the cart scans below compare
                                        // against.
                                        itemcode = mList.get(position).getDish_id();
                                        // Puts the edited dish back at its index and rebinds all
                                        // rows, so the count text shows the lowered value.
                                        mList.remove(position);
                                        mList.add(position, object);
                                        notifyDataSetChanged();

                                        // Zeroed so the cart sum at the end of this handler starts
                                        // from nothing.
                                        total_Price = 0;
                                        total_Quantity = 0;
                                        // If the cart is empty, the lowered size still gets a new
                                        // entry. A size brought to zero is entered with quantity 0
                                        // and total 0.
                                        if (cartItemList.size() == 0) {
                                            cartItemModelData = new CartItemModelData();
                                            cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                            cartItemModelData.setItemName(mList.get(position).getDish_name());
                                            cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                            cartItemModelData.setSub_category(mList.get(position).getSub_category());

                                            if (quantityRadio11.equals("Half")) {

                                                // Half entry from the lowered Half count, with the
                                                // size label stored in FullQtyName.
                                                cartItemModelData.setQuantity(mList.get(position).getHalfqnty());
                                                cartItemModelData.setHalfprice(mList.get(position).getHalfprice());
                                                item_half_price = cartItemModelData.getHalfprice();
                                                cartItemModelData.setItemUnitPrice(item_half_price);
                                                cartItemModelData.setTotal_price(item_half_price * mList.get(position).getHalfqnty());
                                                cartItemModelData.setFullQtyName(mList.get(position).getHalfQtyName());
                                                cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                cartItemModelData.setHalfqnty(mList.get(position).getHalfqnty());

                                            } else if (quantityRadio11.equals("Full")) {

                                                // Full entry from the lowered Full count, priced
                                                // with getDish_rs.
                                                cartItemModelData.setQuantity(mList.get(position).getFullqnty());
                                                cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                                item_price = cartItemModelData.getItem_price();
                                                cartItemModelData.setItemUnitPrice(item_price);
                                                cartItemModelData.setTotal_price(item_price * mList.get(position).getFullqnty());
                                                cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                                cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                cartItemModelData.setFullqnty(mList.get(position).getFullqnty());

                                            } else if (quantityRadio11.equals("Quarter")) {

                                                // Quarter entry from the lowered Quarter count,
                                                // priced with getQuarterprice.
                                                cartItemModelData.setQuantity(mList.get(position).getQuarterqnty());
                                                cartItemModelData.setQuarterprice(mList.get(position).getQuarterprice());
                                                item_quarter_price = cartItemModelData.getQuarterprice();
                                                cartItemModelData.setItemUnitPrice(item_quarter_price);
                                                cartItemModelData.setTotal_price(item_quarter_price * mList.get(position).getQuarterqnty());
                                                cartItemModelData.setFullQtyName(mList.get(position).getQuarterQtyName());
                                                cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                cartItemModelData.setQuarterqnty(mList.get(position).getQuarterqnty());

                                            }
                                            cartItemList.add(cartItemModelData);
                                            notifyDataSetChanged();

                                        } else {
                                            // Otherwise, entries of this dish with the picked size
                                            // label are replaced by one rebuilt from the lowered
                                            // count, using the same scan as the add path.
                                            cartItemModelData = new CartItemModelData();
                                            cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                            cartItemModelData.setItemName(mList.get(position).getDish_name());
                                            cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                            cartItemModelData.setSub_category(mList.get(position).getSub_category());
                                            item_code = cartItemModelData.getItem_code();

                                            if (quantityRadio11.equals("Half")) {

                                                // Scans for this dish id; on a match, every entry of
                                                // the dish labelled Half is removed before the
                                                // rebuilt entry is appended once after the loop.
                                                for (int i = 0; i < cartItemList.size(); i++) {

                                                    String id = cartItemList.get(i).getItem_code();
                                                    if (itemcode.equals(id)) {

                                                        for (int k = 0; k < cartItemList.size(); k++) {

                                                            CartItemModelData item = cartItemList.get(k);
                                                            String itemId = item.getItem_code();
                                                            String sizeName = item.getFullQtyName();
                                                            if (itemId.equals(id) && sizeName.equalsIgnoreCase("Half")) {
                                                                cartItemList.remove(k);
                                                                // Steps back because remove shifted the next element
                                                                // into slot k.
                                                                k--;
                                                                total_Price = 0;
                                                                total_Quantity = 0;
                                                            }
                                                        }

                                                        // Rebuilt Half entry from the lowered count.
                                                        // Example: halfprice 120 with halfqnty now 1 gives a
                                                        // total of 120.
                                                        cartItemModelData.setQuantity(mList.get(position).getHalfqnty());
                                                        cartItemModelData.setHalfprice(mList.get(position).getHalfprice());
                                                        item_half_price = cartItemModelData.getHalfprice();
                                                        cartItemModelData.setItemUnitPrice(item_half_price);
                                                        cartItemModelData.setTotal_price(item_half_price * mList.get(position).getHalfqnty());
                                                        cartItemModelData.setFullQtyName(mList.get(position).getHalfQtyName());
                                                        cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                        cartItemModelData.setHalfqnty(mList.get(position).getHalfqnty());

                                                    } else {

                                                        // Same Half values when the index holds another
                                                        // dish, so the entry's content does not depend on
                                                        // the branch.
                                                        cartItemModelData.setQuantity(mList.get(position).getHalfqnty());
                                                        cartItemModelData.setHalfprice(mList.get(position).getHalfprice());
                                                        item_half_price = cartItemModelData.getHalfprice();
                                                        cartItemModelData.setItemUnitPrice(item_half_price);
                                                        cartItemModelData.setTotal_price(item_half_price * mList.get(position).getHalfqnty());
                                                        cartItemModelData.setFullQtyName(mList.get(position).getHalfQtyName());
                                                        cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                        cartItemModelData.setHalfqnty(mList.get(position).getHalfqnty());
                                                    }
                                                }
                                            } else if (quantityRadio11.equals("Full")) {

                                                // Same scan for Full: this dish's entries labelled
                                                // Full are dropped, and entries under other labels
                                                // stay.
                                                for (int i = 0; i < cartItemList.size(); i++) {

                                                    String id = cartItemList.get(i).getItem_code();

                                                    if (itemcode.equals(id)) {

                                                        for (int k = 0; k < cartItemList.size(); k++) {

                                                            CartItemModelData item = cartItemList.get(k);
                                                            String itemId = item.getItem_code();
                                                            String sizeName = item.getFullQtyName();
                                                            if (itemId.equals(id) && sizeName.equalsIgnoreCase("Full")) {
                                                                cartItemList.remove(k);
                                                                // Compensates for the left shift caused by remove.
                                                                k--;
                                                                total_Price = 0;
                                                                total_Quantity = 0;
                                                            }
                                                        }

                                                        // Rebuilt Full entry. Example: dish_rs 200 with
                                                        // fullqnty now 2 gives 400.
                                                        cartItemModelData.setQuantity(mList.get(position).getFullqnty());
                                                        cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                                        item_price = cartItemModelData.getItem_price();
                                                        cartItemModelData.setItemUnitPrice(item_price);
                                                        cartItemModelData.setTotal_price(item_price * mList.get(position).getFullqnty());
                                                        cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                                        cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                        cartItemModelData.setFullqnty(mList.get(position).getFullqnty());

                                                    } else {

                                                        cartItemModelData.setQuantity(mList.get(position).getFullqnty());
                                                        cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                                        item_price = cartItemModelData.getItem_price();
                                                        cartItemModelData.setItemUnitPrice(item_price);
                                                        cartItemModelData.setTotal_price(item_price * mList.get(position).getFullqnty());
                                                        cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                                        cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                        cartItemModelData.setFullqnty(mList.get(position).getFullqnty());
                                                    }

                                                }
                                            } else if (quantityRadio11.equals("Quarter")) {

                                                // Same scan for Quarter: this dish's entries
                                                // labelled Quarter are dropped before the rebuilt
                                                // one is appended.
                                                for (int i = 0; i < cartItemList.size(); i++) {

                                                    String id = cartItemList.get(i).getItem_code();

                                                    if (itemcode.equals(id)) {

                                                        for (int k = 0; k < cartItemList.size(); k++) {

                                                            CartItemModelData item = cartItemList.get(k);
                                                            String itemId = item.getItem_code();
                                                            String sizeName = item.getFullQtyName();
                                                            if (itemId.equals(id) && sizeName.equalsIgnoreCase("Quarter")) {
                                                                cartItemList.remove(k);
                                                                // Steps back so the element moved into slot k is
                                                                // checked too.
                                                                k--;
                                                                total_Price = 0;
                                                                total_Quantity = 0;
                                                            }
                                                        }

                                                        // Rebuilt Quarter entry. Example: quarter price 80
                                                        // with quarterqnty now 0 gives quantity 0 and total
                                                        // 0.
                                                        cartItemModelData.setQuantity(mList.get(position).getQuarterqnty());
                                                        cartItemModelData.setQuarterprice(mList.get(position).getQuarterprice());
                                                        item_quarter_price = cartItemModelData.getQuarterprice();
                                                        cartItemModelData.setItemUnitPrice(item_quarter_price);
                                                        cartItemModelData.setTotal_price(item_quarter_price * mList.get(position).getQuarterqnty());
                                                        cartItemModelData.setFullQtyName(mList.get(position).getQuarterQtyName());
                                                        cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                        cartItemModelData.setQuarterqnty(mList.get(position).getQuarterqnty());

                                                    } else {

                                                        cartItemModelData.setQuantity(mList.get(position).getQuarterqnty());
                                                        cartItemModelData.setQuarterprice(mList.get(position).getQuarterprice());
                                                        item_quarter_price = cartItemModelData.getQuarterprice();
                                                        cartItemModelData.setItemUnitPrice(item_quarter_price);
                                                        cartItemModelData.setTotal_price(item_quarter_price * mList.get(position).getQuarterqnty());
                                                        cartItemModelData.setFullQtyName(mList.get(position).getQuarterQtyName());
                                                        cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                                        cartItemModelData.setQuarterqnty(mList.get(position).getQuarterqnty());

                                                    }
                                                }
                                            }
                                            // Appended once after the scan, so the rebuilt size
                                            // entry ends up last in the cart.
                                            cartItemList.add(cartItemModelData);
                                            notifyDataSetChanged();
                                        }
                                        // Totals are rebuilt over every cart entry, starting from
                                        // the values zeroed before the cart update.
                                        for (int i = 0; i < cartItemList.size(); i++) {
                                            CartItemModelData item = cartItemList.get(i);
                                            int quantity = item.getQuantity();
                                            int itemPrice = item.getTotal_price();
                                            total_Price = total_Price + itemPrice;
                                            total_Quantity = total_Quantity + quantity;
                                        }
                                        // Reports the removal through onMinusClick with the
                                        // recomputed totals and the edited lists.
                                        mProductClickListener.onMinusClick(total_Price, total_Quantity, cartItemList, mList);
                                    }
                                }
                            });
                        }
                    } else {
                        // Plain dish: only a positive count is lowered, so this button never takes
                        // the count below zero.
                        counter = mList.get(position).getCount();
                        if (counter > 0) {
                            counter = counter - 1;
                            // object was set to this row's dish when the button was clicked. The
                            // count text is updated on the holder at once, before the full rebind
                            // below.
                            object.setCount(counter);
                            holder.qtyTv.setText("" + counter);

                            object.setDish_name(mList.get(position).getDish_name());
                            object.setDish_rs(mList.get(position).getDish_rs());
                            object.setFood_name(mList.get(position).getFood_name());
                            object.setFullQtyName(mList.get(position).getFullQtyName());
                            object.setCustomization(mList.get(position).getCustomization());
                            object.setItem_food_type(mList.get(position).getItem_food_type());
                            object.setRes_id(mList.get(position).getRes_id());
                            object.setSub_category(mList.get(position).getSub_category());
                            mList.get(position).setDish_id(object.getDish_id());

                            itemName = mList.get(position).getDish_name();
                            itemPrice = mList.get(position).getDish_rs();
                            itemcode = mList.get(position).getDish_id();
                            // Unlike the add path, the dish is not removed and re-inserted in
                            // mList. notifyDataSetChanged still rebinds every row, which shows ADD
                            // again once the count reaches 0.
                            notifyDataSetChanged();

                            // Empty cart: the dish gets an entry with the lowered count, which can
                            // be 0 with a total of 0.
                            if (cartItemList.size() == 0) {
                                cartItemModelData = new CartItemModelData();
                                cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                cartItemModelData.setItemName(mList.get(position).getDish_name());
                                cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                cartItemModelData.setQuantity(mList.get(position).getCount());
                                cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                cartItemModelData.setSub_category(mList.get(position).getSub_category());
                                item_price = cartItemModelData.getItem_price();
                                item_quantity = cartItemModelData.getQuantity();
                                item_code = cartItemModelData.getItem_code();
                                cartItemModelData.setItemUnitPrice(item_price);
                                cartItemModelData.setTotal_price(item_price * item_quantity);
                                cartItemList.add(cartItemModelData);
                            } else {
                                // Same scan as the plain add path: every entry of this dish id is
                                // dropped, and one entry with the lowered count ends up last.
                                // Example: count 3 lowered to 2 at a Full price of 150 leaves an
                                // entry with quantity 2 and total 300.
                                for (int i = 0; i < cartItemList.size(); i++) {
                                    String id = cartItemList.get(i).getItem_code();
                                    if (itemcode.equals(id)) {
                                        for (int k = 0; k < cartItemList.size(); k++) {

                                            CartItemModelData item = cartItemList.get(k);

                                            String itemId = item.getItem_code();
                                            if (itemId.equals(id)) {
                                                cartItemList.remove(k);
                                                // remove shifts later entries left, so k steps back
                                                // to examine the one now at k.
                                                k--;
                                                total_Price = 0;
                                                total_Quantity = 0;
                                            }
                                        }

                                        // Fresh entry built from the lowered count, with unit
                                        // price getDish_rs.
                                        cartItemModelData = new CartItemModelData();
                                        cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                        cartItemModelData.setItemName(mList.get(position).getDish_name());
                                        cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                        cartItemModelData.setQuantity(mList.get(position).getCount());
                                        cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                        cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                        cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                        cartItemModelData.setSub_category(mList.get(position).getSub_category());
                                        item_quantity = cartItemModelData.getQuantity();
                                        item_price = cartItemModelData.getItem_price();
                                        item_code = cartItemModelData.getItem_code();
                                        cartItemModelData.setItemUnitPrice(item_price);
                                        cartItemModelData.setTotal_price(item_price * item_quantity);
                                        cartItemList.add(cartItemModelData);
                                    } else {
                                        // An index holding another dish appends an entry for this
                                        // dish; a later matching index collapses the extras into
                                        // one.
                                        cartItemModelData = new CartItemModelData();
                                        cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                        cartItemModelData.setItemName(mList.get(position).getDish_name());
                                        cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                        cartItemModelData.setQuantity(mList.get(position).getCount());
                                        cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                        cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                        cartItemModelData.setRes_id(mList.get(position).getRes_id());
                                        cartItemModelData.setSub_category(mList.get(position).getSub_category());
                                        item_price = cartItemModelData.getItem_price();
                                        item_quantity = cartItemModelData.getQuantity();
                                        item_code = cartItemModelData.getItem_code();
                                        cartItemModelData.setItemUnitPrice(item_price);
                                        cartItemModelData.setTotal_price(item_price * item_quantity);
                                        cartItemList.add(cartItemModelData);
                                    }
                                }
                            }

                            // Adds each cart entry's total and quantity onto total_Price and
                            // total_Quantity.
                            for (int i = 0; i < cartItemList.size(); i++) {
                                CartItemModelData item = cartItemList.get(i);
                                int quantity = item.getQuantity();
                                int itemPrice = item.getTotal_price();

                                total_Price = total_Price + itemPrice;
                                total_Quantity = total_Quantity + quantity;
                            }
                            // Reports the removal with the summed totals and the edited lists.
                            mProductClickListener.onMinusClick(total_Price, total_Quantity, cartItemList, mList);
                        }
                    }
                }
            });
        } else {
            holder.layout.setVisibility(View.GONE);
        }
    }


    /**
     * Counts every dish row, including those hidden for other categories, because hidden rows are
     * kept as GONE views rather than filtered out of mList.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the views of one dish row, looked up once per holder, and applies Poppins fonts loaded
     * from the app's assets.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle, mDescription;
        private Button plusTvv, minusTvv;
        private TextView qtyTv;
        private LinearLayout layout;
        private ImageView imageItem;
        private TextView customizationTV, subCategory_name,rest_name;
        private ImageView food_type_img;

        public MyViewHolder(View view) {
            super(view);

            // The casts require item_dish_name to hold these ids with matching view types, or
            // construction fails with a ClassCastException.
            mTitle = (TextView) view.findViewById(R.id.dish_name);
            mDescription = (TextView) view.findViewById(R.id.dish_Rs);
            plusTvv = (Button) view.findViewById(R.id.plusTvv);
            minusTvv = (Button) view.findViewById(R.id.minusTvv);
            qtyTv = (TextView) view.findViewById(R.id.qtyTv);
            layout = (LinearLayout) view.findViewById(R.id.layout);
            imageItem = (ImageView) view.findViewById(R.id.imageItem);
            customizationTV = (TextView) view.findViewById(R.id.customizationTV);
            // layyy1 is an adapter field, not a holder field, so each new holder overwrites it
            // with its own view. After construction it refers to the row created last.
            layyy1 = (LinearLayout) view.findViewById(R.id.layyy1);
            food_type_img = (ImageView) view.findViewById(R.id.food_type_img);
            subCategory_name = (TextView) view.findViewById(R.id.subCategory_name);
            rest_name = (TextView) view.findViewById(R.id.rest_name);

            // createFromAsset reads the font file each time a holder is built and throws if the
            // asset path does not exist. Light is used for title, price, quantity and
            // sub-category.
            Typeface type1 = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
            mTitle.setTypeface(type1);
            mDescription.setTypeface(type1);
            qtyTv.setTypeface(type1);
            subCategory_name.setTypeface(type1);

            // Regular weight is applied only to the customization label, setting it apart from the
            // rest of the row text.
            Typeface type2 = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
            customizationTV.setTypeface(type2);
        }
    }

}
