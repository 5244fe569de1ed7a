/*
 * Shows a searchable list of dishes and turns each row's plus and minus taps into a new dish count
 * and a rebuilt entry in a cart list shared with the caller. After each change it reports the cart
 * totals through InterfaceCategoryItemAdapter. Two lists back the rows: dishItemList holds every
 * dish and searchViewListFiltered holds the rows on screen. They are one object until a non-empty
 * search makes the shown rows copies, so each tap also writes the new count back into the full
 * list by matching dish names. A first plus on a dish marked for customization opens a bottom
 * sheet where the user picks a variant before the dish is added.
 */
package com.selnotec.restrokings.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Recycler adapter that is also Filterable. Most working values live in fields that every bind and
 * every click overwrites, so a field holds the values of whichever row was handled last, not of
 * one fixed row.
 */
public class SearchAdapterForItem extends RecyclerView.Adapter<SearchAdapterForItem.MyViewHolder> implements Filterable {

    /**
     * Context used for the Picasso and Glide loads, the bottom sheet and the font assets; it comes
     * from the constructor.
     */
    private Context context;
    /**
     * Receives the totals, the cart list and the full dish list after every plus or minus tap; it
     * is set once in the constructor.
     */
    private final InterfaceCategoryItemAdapter mProductClickListener;
    /**
     * Scratch reference to a row of searchViewListFiltered. The bind and each click handler
     * reassign it before use, so between calls it points at whatever row was touched last.
     */
    private RestaurantDishModelData object;
    /**
     * counter holds the new count worked out by a plus or minus tap; it is then written into the
     * matching entries of dishItemList.
     */
    private int counter, counter1;
    /**
     * itemName is the tapped row's dish name and is the key used to find the same dish in
     * dishItemList.
     */
    private String itemName, itemId;
    /**
     * itemPrice is the tapped row's dish price; only the bottom sheet path writes it into the
     * matching dishItemList entries.
     */
    private int itemPrice;
    /**
     * itemcode is the tapped row's dish id and is compared with each cart entry's item code when
     * the cart is rebuilt.
     */
    private String itemcode, itemTitle;
    /**
     * currentCount is read from the row during bind to choose between the ADD label and a number.
     */
    private int currentCount;
    private int contentCount;

    /**
     * Replaced in the constructor by the caller's list, so the adapter adds and removes entries in
     * the caller's own cart list and the empty list created here is discarded.
     */
    private ArrayList<CartItemModelData> cartItemList = new ArrayList<>();
    /**
     * The cart entry currently being built; each rebuild in a click handler creates a new one.
     */
    private CartItemModelData cartItemModelData;
    /**
     * total_Price and total_Quantity are running sums kept across taps. The sum loops add to them,
     * and they are cleared only where the code below sets them to 0: when an entry of the tapped
     * dish is removed, and on an empty cart in the bottom sheet path.
     */
    private int total_Price = 0;
    private int total_Quantity = 0;
    private int price = 0;

    /**
     * item_price and item_quantity are read back from the entry just built to compute its line
     * total; item_code is also overwritten by the plus sum loops with the code of the last cart
     * entry.
     */
    private int item_price, item_quantity;
    private String item_code;

    /**
     * The full dish list given to the constructor; filtering reads from it, taps copy counts into
     * it, and it is passed to the listener.
     */
    private ArrayList<RestaurantDishModelData> dishItemList;
    /**
     * The rows on screen. Every position in this adapter indexes this list, and it is replaced by
     * publishResults after each search.
     */
    private ArrayList<RestaurantDishModelData> searchViewListFiltered;
    private ArrayList<RestaurantDishModelData> meal_itemList;
    private RestaurantDishModelData meal_itemModale;
    private String currentText;
    private String customization, customization11;
    /**
     * The variant bottom sheet is kept in a field so the card click listener, created later, can
     * dismiss it.
     */
    private BottomSheetDialog dialog;
    /**
     * Radio views looked up from the bottom sheet layout each time it opens.
     */
    private RadioGroup radioGroup;
    private RadioButton radioquarter, radiofull, radiohalf;
    private View itemView;
    /**
     * Text view in the bottom sheet that shows the price string of the variant just picked.
     */
    private TextView RSSTvv;
    /**
     * List view in the bottom sheet that holds one row per variant.
     */
    private ListView list;
    private TextView item_name;

    /**
     * Card in the bottom sheet; tapping it confirms the add.
     */
    private FrameLayout itemCardFramLayout;
    ArrayList<RestaurantDishModelData> filterList;

    /**
     * quarterQuantity, halfQuantity and fullQuantity are reset to 0 on a dish's first plus and
     * written to the row's quarter, half and full quantities.
     */
    private int quarterQuantity;
    private int halfQuantity;
    private int fullQuantity;
    private int rssQuantity;
    private int rssQuantity1;
    private int rssQuantityAll;
    private int total_Quantity1 = 0;
    private String quantityRadio = "";
    private int total_Prices = 0;
    private int rssQuantity2;
    private int halfCounter;
    private int item_quarter_price;
    private int item_half_price;
    /**
     * Variant names split from the dish; the list is rebuilt each time the sheet opens.
     */
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList = new ArrayList<>();
    /**
     * Variant prices split from the dish, in the same order as the names.
     */
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList1 = new ArrayList<>();
    /**
     * Name and price pairs built from the two lists above by index; this is the list the sheet
     * shows and marks as selected.
     */
    private ArrayList<RestaurantDishModelData> variantItemmodelDataListAll = new ArrayList<>();
    private ArrayList<String> selectedVariants = new ArrayList<>();
    /**
     * preSelectedIndex is the index of the selected row in variantItemmodelDataListAll, or -1 when
     * nothing is picked; it is reset to -1 each time the sheet opens.
     */
    private int preSelectedIndex = -1, totalRss, displayCount;

    /**
     * quantityRadioValue is cleared at the start of every plus tap.
     */
    private String itemCodeValue = "";
    private String quantityRadioValue = "";
    private String quantityRadioValue2 = "";
    private String quantityRadioValue3 = "";

    /**
     * Both dish fields receive the same list object, so until a non-empty search runs the shown
     * rows and the full list are one list and edits to a row change both. getItemCount treats a
     * null list as empty, but the bind reads the list without such a check.
     */
    public SearchAdapterForItem(Context context, ArrayList<CartItemModelData> cartItemList, ArrayList<RestaurantDishModelData> categoryItemList,
                                 InterfaceCategoryItemAdapter mProductClickListener) {
        this.context = context;
        this.dishItemList = categoryItemList;
        this.searchViewListFiltered = categoryItemList;
        this.mProductClickListener = mProductClickListener;
        this.cartItemList = cartItemList;
    }


    /**
     * Inflates one row from search_item_adapter without attaching it to the parent, because
     * RecyclerView attaches it; the view is also kept in the itemView field.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_item_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Fills the row from searchViewListFiltered and installs fresh plus and minus listeners that
     * capture this position. Every change below calls notifyDataSetChanged, which rebinds all
     * rows, so the listeners are replaced with current positions before the next tap. The
     * SuppressLint annotation silences the lint check on a captured position.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Logs the size of the full list on every bind.
        Log.e("Marlo22222",dishItemList.size()+"");
        object = searchViewListFiltered.get(position);
        // A row without a dish name is hidden but still counts in getItemCount, and its listeners
        // are still attached below.
        if (object.getDish_name()==null){
            holder.layout.setVisibility(View.GONE);

        }else {
            holder.layout.setVisibility(View.VISIBLE);
            holder.mTitle.setText(object.getDish_name());
            // The price is turned into text by string joining; a price of 120 shows as "120".
            holder.mDescription.setText("" + object.getDish_rs());

            // foodType must be non-null. The match ignores case, so "VEG" and "veg" both show the
            // dot, "NONVEG" shows the red mark, and any other value hides the icon.
            String foodType = object.getItem_food_type();
            if (foodType.equalsIgnoreCase("Veg")){
                holder.food_type_img.setVisibility(View.VISIBLE);
                // fit and centerCrop scale the drawable to the icon view's size and crop the
                // excess.
                Picasso.with(context)
                        .load(R.drawable.dot)
                        .fit()
                        .centerCrop()
                        .into(holder.food_type_img);
            }else if (foodType.equalsIgnoreCase("Nonveg")){
                holder.food_type_img.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(R.drawable.red)
                        .fit()
                        .centerCrop()
                        .into(holder.food_type_img);
            }else {
                holder.food_type_img.setVisibility(View.GONE);
            }

            // A count of 0 means the dish is not in the cart.
            currentCount = object.getCount();
            customization11 = object.getCustomization();

            // At 0 the button reads ADD and the minus button is hidden, so minus cannot be tapped
            // at 0 from a freshly bound row.
            if (currentCount == 0) {
                holder.qtyTv.setText("ADD");
                holder.minusTvv.setVisibility(View.GONE);
            } else {
                // Above 0 the count itself is shown, for example "2" after two plus taps.
                holder.qtyTv.setText("" + (object.getCount()));
                holder.minusTvv.setVisibility(View.VISIBLE);
            }

            // customization11 must be non-null. Only "yes", in any case, shows the label, and the
            // plus handler uses the same test to decide whether the variant sheet opens.
            if (customization11.equalsIgnoreCase("yes")) {
                holder.customizationTV.setVisibility(View.VISIBLE);
            }else{
                holder.customizationTV.setVisibility(View.GONE);
            }

            // Whether the picture shows is decided by the images field, while the picture itself
            // is loaded from dish_image; an empty images string hides the view.
            if (!object.getImages().equals("")) {
                holder.imageItem.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(searchViewListFiltered.get(position).getDish_image())
                        .into(holder.imageItem);
            }else{
                holder.imageItem.setVisibility(View.GONE);
            }

            // Cleared first so that a null or empty variant name, which skips the setText below,
            // leaves no text from an earlier bind.
            holder.varient_name.setText("");
            try {
                // A null variant name throws inside the try and is ignored, leaving the label
                // empty. The pattern trims spaces around commas, so "Half , Full" shows "Half".
                String variantName = searchViewListFiltered.get(position).getVariant_name2();
                if (!variantName.equals("")){
                    // Show only the first of the comma separated variant names
                    String variant_name = variantName.split("\\s*,\\s*")[0];
                    holder.varient_name.setText(""+variant_name);
                }
            }catch (Exception e){

            }
        }


        // Plus tap. Every branch increments the row's count, copies it to dishItemList, rebuilds
        // the dish's cart entry and reports the totals, except on the first tap of a customized
        // dish, which only opens the variant sheet and waits for the card tap.
        holder.plusTvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantityRadioValue = "";
                // The row is read again at click time because the list may have been edited since
                // the bind.
                object = searchViewListFiltered.get(position);
                int count = searchViewListFiltered.get(position).getCount();
                // On the first tap the size quantities are cleared, and 0 is written to the row's
                // quarter, half and full quantities.
                if (count == 0) {
                    contentCount = 0;
                    quarterQuantity = 0;
                    halfQuantity = 0;
                    fullQuantity = 0;
                    rssQuantityAll = 0;
                    rssQuantity = 0;
                    rssQuantity1 = 0;
                    rssQuantity2 = 0;
                    object.setQuarterqnty(quarterQuantity);
                    object.setHalfqnty(halfQuantity);
                    object.setFullqnty(halfQuantity);

                }
                // customization must be non-null here too; "yes" in any case takes the variant
                // path.
                customization = object.getCustomization();

                if (customization.equalsIgnoreCase("yes")) {

                    // The sheet opens only when the dish is not yet in the cart. Later plus taps
                    // skip it and use the price already stored in dish_rs, which a variant pick
                    // replaced.
                    if (count == 0) {

                        // A new sheet is built on every first tap, and its views are stored in
                        // fields that the listeners below read.
                        dialog = new BottomSheetDialog(context);
                        dialog.setContentView(R.layout.qnty_item);
                        radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
                        item_name = (TextView) dialog.findViewById(R.id.item_name);
                        radioquarter = (RadioButton) dialog.findViewById(R.id.radioquarter);
                        radiofull = (RadioButton) dialog.findViewById(R.id.radiofull);
                        radiohalf = (RadioButton) dialog.findViewById(R.id.radiohalf);
                        RSSTvv = (TextView) dialog.findViewById(R.id.RSSTvv);
                        itemCardFramLayout = (FrameLayout) dialog.findViewById(R.id.itemCardFramLayout);
                        variantItemmodeldataList = new ArrayList<>();
                        list = (ListView) dialog.findViewById(R.id.list);

                        // Both strings must be non-null and comma separated. For example, names
                        // "Half,Full" with prices "80, 150" become the pairs (Half, 80) and (Full,
                        // 150).
                        String customization_name = searchViewListFiltered.get(position).getVariant_name();
                        String customization_price = searchViewListFiltered.get(position).getVariant_price();

                        // Names are split on bare commas, so spaces around each name are kept.
                        // Prices, like the label split in onBindViewHolder, trim them.
                        String[] split = customization_name.split(",");
                        String[] split1 = customization_price.split("\\s*,\\s*");

                        // One entry per name, in the order the names appear.
                        for (int i = 0; i < split.length; i++) {

                            String s = split[i];
                            RestaurantDishModelData data = new RestaurantDishModelData();
                            data.setVariant_name1(s);
                            variantItemmodeldataList.add(data);
                        }

                        variantItemmodeldataList1 = new ArrayList<>();

                        // One entry per price, in the same order.
                        for (int i = 0; i < split1.length; i++) {
                            String s = split1[i];
                            RestaurantDishModelData data = new RestaurantDishModelData();
                            data.setVariant_price1(s);
                            variantItemmodeldataList1.add(data);
                        }

                        // Pair each variant name with the price at the same index
                        variantItemmodelDataListAll = new ArrayList<>();
                        // No variant is selected when the sheet opens.
                        preSelectedIndex = -1;
                        // Pairs are indexed by name. The price list must have at least as many
                        // entries as the name list, or get(i) throws IndexOutOfBoundsException;
                        // any extra prices are ignored.
                        for (int i = 0; i < variantItemmodeldataList.size(); i++) {
                            RestaurantDishModelData data = new RestaurantDishModelData();
                            data.setVariant_name1(variantItemmodeldataList.get(i).getVariant_name1());
                            data.setVariant_price1(variantItemmodeldataList1.get(i).getVariant_price1());
                            variantItemmodelDataListAll.add(data);
                        }

                        // Declared final so the item click listener can call updateRecord on it.
                        final variantItemAdaptor variantAdaptor = new variantItemAdaptor(context, variantItemmodelDataListAll);
                        list.setAdapter(variantAdaptor);

                        // Picking a variant changes the row's price and variant fields and the
                        // selection marks, but not its count, so a pick alone puts nothing in the
                        // cart.
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int posi, long id) {

                                // data99 is the row object itself, so the setters below change the
                                // row in place; most of them pass a field the value that same row
                                // already returns.
                                RestaurantDishModelData data99 = searchViewListFiltered.get(position);
                                // Shows the picked price string unchanged, for example "150".
                                RSSTvv.setText("" + variantItemmodelDataListAll.get(posi).getVariant_price1());
                                data99.setCount(searchViewListFiltered.get(position).getCount());
                                data99.setDish_name(searchViewListFiltered.get(position).getDish_name());
                                // Picking a variant replaces the dish price with the variant
                                // price, so the cart entry built when the card is tapped is priced
                                // per variant. The price string must be a plain integer.
                                data99.setDish_rs(Integer.parseInt(variantItemmodelDataListAll.get(posi).getVariant_price1()));
                                // variant_name1 and variant_name2 both get the picked name. The
                                // bind labels the row with the first comma part of variant_name2,
                                // so after the refresh below the row shows the picked variant.
                                data99.setVariant_name1(variantItemmodelDataListAll.get(posi).getVariant_name1());
                                data99.setVariant_price1(variantItemmodelDataListAll.get(posi).getVariant_price1());
                                data99.setVariant_name2(variantItemmodelDataListAll.get(posi).getVariant_name1());
                                data99.setVariant_name(searchViewListFiltered.get(position).getVariant_name());
                                data99.setVariant_price(searchViewListFiltered.get(position).getVariant_price());
                                data99.setDish_id(searchViewListFiltered.get(position).getDish_id());
                                data99.setFood_name(searchViewListFiltered.get(position).getFood_name());
                                data99.setDish_image(searchViewListFiltered.get(position).getDish_image());
                                data99.setCustomization(searchViewListFiltered.get(position).getCustomization());
                                data99.setItem_food_type(searchViewListFiltered.get(position).getItem_food_type());
                                data99.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                                // The row is removed and re-added at the same index, so positions
                                // captured by other listeners stay valid. notifyDataSetChanged
                                // then rebinds every row.
                                searchViewListFiltered.remove(position);
                                searchViewListFiltered.add(position, data99);
                                notifyDataSetChanged();


                                // Marks the tapped variant as selected.
                                RestaurantDishModelData restaurantDishModelData = variantItemmodelDataListAll.get(posi);
                                restaurantDishModelData.setSelected(true);
                                variantItemmodelDataListAll.set(posi, restaurantDishModelData);

                                // Unmarks the previous choice when it differs, so at most one
                                // variant stays marked. For example, picking index 0 and then
                                // index 2 leaves 2 selected and clears 0; tapping 2 again changes
                                // nothing.
                                if (preSelectedIndex > -1 && preSelectedIndex != posi) {
                                    restaurantDishModelData = variantItemmodelDataListAll.get(preSelectedIndex);
                                    restaurantDishModelData.setSelected(false);
                                    variantItemmodelDataListAll.set(preSelectedIndex, restaurantDishModelData);
                                }
                                preSelectedIndex = posi;

                                // Passes the updated pairs to the variant adapter so its rows
                                // redraw their selection.
                                variantAdaptor.updateRecord(variantItemmodelDataListAll);

                            }
                        });

                        // The sheet is shown before the outside-touch setting is applied.
                        dialog.show();
                        // A tap outside does not close the sheet; the card listener below
                        // dismisses it.
                        dialog.setCanceledOnTouchOutside(false);

                        // Tapping the card confirms the add. If no variant was picked, the dish
                        // keeps its original price and variant fields.
                        itemCardFramLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The sheet is closed before the cart is updated.
                                dialog.dismiss();
                                object = searchViewListFiltered.get(position);
                                // The new count is the row's count plus one, so 0 becomes 1 on
                                // this path.
                                counter = object.getCount();
                                counter = counter + 1;
                                object.setCount(counter);
                                // object is the row itself, so these setters give the row back its
                                // own values. The one real change is the count set above, which
                                // the setCount further down rewrites with the same number.
                                object.setDish_name(searchViewListFiltered.get(position).getDish_name());
                                object.setDish_rs(searchViewListFiltered.get(position).getDish_rs());
                                object.setDish_id(searchViewListFiltered.get(position).getDish_id());
                                object.setFood_name(searchViewListFiltered.get(position).getFood_name());
                                object.setCustomization(searchViewListFiltered.get(position).getCustomization());
                                object.setItem_food_type(searchViewListFiltered.get(position).getItem_food_type());
                                object.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                                object.setCount(searchViewListFiltered.get(position).getCount());
                                object.setDish_image(searchViewListFiltered.get(position).getDish_image());
                                object.setVariant_name1(searchViewListFiltered.get(position).getVariant_name1());
                                object.setVariant_price1(searchViewListFiltered.get(position).getVariant_price1());

                                object.setVariant_name(searchViewListFiltered.get(position).getVariant_name());
                                object.setVariant_name2(searchViewListFiltered.get(position).getVariant_name2());
                                object.setVariant_price(searchViewListFiltered.get(position).getVariant_price());
                                // The tapped dish's name, price and id are recorded here for
                                // matching in the full list and in the cart.
                                itemName = searchViewListFiltered.get(position).getDish_name();
                                itemPrice = searchViewListFiltered.get(position).getDish_rs();
                                itemcode = searchViewListFiltered.get(position).getDish_id();

                                // The row is removed and re-added at the same position, and all
                                // rows are rebound.
                                searchViewListFiltered.remove(position);
                                searchViewListFiltered.add(position, object);
                                notifyDataSetChanged();

                                // Copies the new count to every full-list entry whose dish name
                                // equals itemName; itemName must be non-null for equals. When the
                                // shown rows are filtered copies, this is the only way the count
                                // reaches dishItemList. Matching is by name, so several dishes
                                // with the same name all receive this count.
                                for (int i = 0; i < dishItemList.size(); i++) {
                                    RestaurantDishModelData model = dishItemList.get(i);
                                    String dish_name = model.getDish_name();
                                    if (itemName.equals(dish_name)) {
                                        model.setCount(counter);
                                        model.setDish_name(model.getDish_name());
                                        model.setDish_id(model.getDish_id());
                                        model.setDish_type(model.getDish_type());
                                        model.setCustomization(model.getCustomization());
                                        model.setItem_food_type(model.getItem_food_type());
                                        // On this path the full-list entry also gets itemPrice,
                                        // which is the variant price when one was picked. Apart
                                        // from the count, the other setters pass each field its
                                        // own value.
                                        model.setDish_rs(itemPrice);
                                        model.setFood_name(model.getFood_name());
                                        model.setTopDish(model.getTopDish());
                                        model.setDish_image(model.getDish_image());
                                        model.setImages(model.getImages());
                                        model.setVariant_name(model.getVariant_name());
                                        model.setVariant_name1(model.getVariant_name1());
                                        model.setVariant_name2(model.getVariant_name2());
                                        model.setVariant_price(model.getVariant_price());
                                        model.setVariant_price1(model.getVariant_price1());
                                        model.setFullQtyName(model.getFullQtyName());
                                        model.setHalfprice(model.getHalfprice());
                                        model.setQuarterprice(model.getQuarterprice());
                                        model.setQuarterprice(model.getQuarterprice());
                                        model.setQuarterprice(model.getQuarterprice());
                                        model.setFullqnty(model.getFullqnty());
                                        model.setHalfqnty(model.getHalfqnty());
                                        model.setQuarterqnty(model.getQuarterqnty());
                                        model.setSub_category(model.getSub_category());



                                    }
                                    // Every entry, matching or not, is removed and reinserted at
                                    // its own index, so the order and size of the full list stay
                                    // the same; notifyDataSetChanged runs once per entry.
                                    dishItemList.remove(i);
                                    dishItemList.add(i, model);
                                    notifyDataSetChanged();

                                }


                                // With an empty cart, the totals are cleared and a single entry
                                // for the dish is created.
                                if (cartItemList.size() == 0) {
                                    total_Price = 0;
                                    total_Quantity = 0;
                                    cartItemModelData = new CartItemModelData();
                                    cartItemModelData.setItem_code(searchViewListFiltered.get(position).getDish_id());
                                    cartItemModelData.setItemName(searchViewListFiltered.get(position).getDish_name());
                                    cartItemModelData.setItem_price(searchViewListFiltered.get(position).getDish_rs());
                                    // The entry's quantity is the row's new count, 1 on this first
                                    // add.
                                    cartItemModelData.setQuantity(searchViewListFiltered.get(position).getCount());
                                    cartItemModelData.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                                    cartItemModelData.setCustomization(searchViewListFiltered.get(position).getCustomization());
                                    cartItemModelData.setItemImage(searchViewListFiltered.get(position).getDish_image());
                                    cartItemModelData.setVarient_name(searchViewListFiltered.get(position).getVariant_name());
                                    cartItemModelData.setVarient_name1(searchViewListFiltered.get(position).getVariant_name1());
                                    cartItemModelData.setVarient_price(searchViewListFiltered.get(position).getVariant_price());
                                    cartItemModelData.setVarient_price1(searchViewListFiltered.get(position).getVariant_price1());
                                    cartItemModelData.setVarient_name2(searchViewListFiltered.get(position).getVariant_name2());

                                    // Values are read back from the entry to work out its line
                                    // total.
                                    item_price = cartItemModelData.getItem_price();
                                    item_quantity = cartItemModelData.getQuantity();
                                    item_code = cartItemModelData.getItem_code();
                                    // The unit price is the dish price. The line total is price
                                    // times quantity, so a variant price of 80 with quantity 1
                                    // gives 80.
                                    cartItemModelData.setItemUnitPrice(item_price);
                                    cartItemModelData.setTotal_price(item_price * item_quantity);
                                    cartItemList.add(cartItemModelData);

                                } else {

                                    // size() is read on every pass, so the loop also reaches
                                    // entries appended during it. For example, with a cart [A, B]
                                    // and a tap on C: i=0 appends C, giving [A, B, C]; i=1 appends
                                    // C again, giving [A, B, C, C]; i=2 matches C, removes every C
                                    // and appends one, giving [A, B, C]; the loop then ends. The
                                    // tapped dish is left with one fresh entry at the end, and the
                                    // totals are cleared.
                                    for (int i = 0; i < cartItemList.size(); i++) {

                                        // This local item_code hides the field of the same name,
                                        // which is why the field is written below through
                                        // SearchAdapterForItem.this.
                                        String item_code = cartItemList.get(i).getItem_code();

                                        // A cart entry with the tapped dish's id: drop every copy
                                        // of it, then add one rebuilt entry.
                                        if (itemcode.equals(item_code)) {
                                            // Drop every existing cart entry of this dish before re-adding it
                                            for (int j = 0; j < cartItemList.size(); j++) {
                                                if (cartItemList.get(j).getItem_code().equals(item_code)) {
                                                    cartItemList.remove(j);
                                                    // Steps j back so the entry that shifted into slot j
                                                    // is checked too.
                                                    j = j - 1;
                                                    // The totals are cleared because the sum loop below
                                                    // adds every remaining cart entry again.
                                                    total_Price = 0;
                                                    total_Quantity = 0;
                                                }
                                            }
                                            // The rebuilt entry takes its price, quantity and
                                            // variant fields from the row as it is now.
                                            cartItemModelData = new CartItemModelData();
                                            cartItemModelData.setItem_code(searchViewListFiltered.get(position).getDish_id());
                                            cartItemModelData.setItemName(searchViewListFiltered.get(position).getDish_name());
                                            cartItemModelData.setItem_price(searchViewListFiltered.get(position).getDish_rs());
                                            cartItemModelData.setQuantity(searchViewListFiltered.get(position).getCount());
                                            cartItemModelData.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                                            cartItemModelData.setCustomization(searchViewListFiltered.get(position).getCustomization());
                                            cartItemModelData.setItemImage(searchViewListFiltered.get(position).getDish_image());
                                            cartItemModelData.setVarient_name(searchViewListFiltered.get(position).getVariant_name());
                                            cartItemModelData.setVarient_name1(searchViewListFiltered.get(position).getVariant_name1());
                                            cartItemModelData.setVarient_price(searchViewListFiltered.get(position).getVariant_price());
                                            cartItemModelData.setVarient_price1(searchViewListFiltered.get(position).getVariant_price1());
                                            cartItemModelData.setVarient_name2(searchViewListFiltered.get(position).getVariant_name2());
                                            item_quantity = cartItemModelData.getQuantity();
                                            item_price = cartItemModelData.getItem_price();
                                            SearchAdapterForItem.this.item_code = cartItemModelData.getItem_code();
                                            cartItemModelData.setItemUnitPrice(item_price);
                                            cartItemModelData.setTotal_price(item_price * item_quantity);
                                            cartItemList.add(cartItemModelData);

                                        } else {
                                            // An entry for another dish: an entry for the tapped
                                            // dish is appended. A later pass of this loop reaches
                                            // it and collapses the duplicates into one.
                                            cartItemModelData = new CartItemModelData();
                                            cartItemModelData.setItem_code(searchViewListFiltered.get(position).getDish_id());
                                            cartItemModelData.setItemName(searchViewListFiltered.get(position).getDish_name());
                                            cartItemModelData.setItem_price(searchViewListFiltered.get(position).getDish_rs());
                                            cartItemModelData.setQuantity(searchViewListFiltered.get(position).getCount());
                                            cartItemModelData.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                                            cartItemModelData.setCustomization(searchViewListFiltered.get(position).getCustomization());
                                            cartItemModelData.setItemImage(searchViewListFiltered.get(position).getDish_image());
                                            cartItemModelData.setVarient_name(searchViewListFiltered.get(position).getVariant_name());
                                            cartItemModelData.setVarient_name1(searchViewListFiltered.get(position).getVariant_name1());
                                            cartItemModelData.setVarient_price(searchViewListFiltered.get(position).getVariant_price());
                                            cartItemModelData.setVarient_price1(searchViewListFiltered.get(position).getVariant_price1());
                                            cartItemModelData.setVarient_name2(searchViewListFiltered.get(position).getVariant_name2());
                                            item_price = cartItemModelData.getItem_price();
                                            item_quantity = cartItemModelData.getQuantity();
                                            SearchAdapterForItem.this.item_code = cartItemModelData.getItem_code();
                                            cartItemModelData.setItemUnitPrice(item_price);
                                            cartItemModelData.setTotal_price(item_price * item_quantity);
                                            cartItemList.add(cartItemModelData);

                                        }
                                    }


                                }

                                // Adds each entry's line total and quantity to the running totals.
                                // For example, entries 80×1 and 120×2 add 320 and 3. The item_code
                                // field ends holding the last entry's code.
                                for (int i = 0; i < cartItemList.size(); i++) {
                                    CartItemModelData cartItemModelData2 = cartItemList.get(i);
                                    int qty = cartItemModelData2.getQuantity();
                                    int price = cartItemModelData2.getTotal_price();
                                    item_code = cartItemModelData2.getItem_code();
                                    total_Price = total_Price + price;
                                    total_Quantity = total_Quantity + qty;


                                }

                                // Reports the totals along with the cart list and the full list;
                                // the cart list is the same object the caller passed in.
                                mProductClickListener.onPlusClick(total_Price,
                                        total_Quantity, cartItemList, dishItemList);


                            }
                        });


                    } else {
                        // A customized dish already in the cart: the count goes up without the
                        // sheet, and the price in dish_rs is whatever the earlier variant pick
                        // left there.
                        object = searchViewListFiltered.get(position);
                        // counter becomes the row's count plus one, for example 2 becomes 3.
                        counter = object.getCount();
                        counter = counter + 1;
                        object.setCount(counter);
                        // The same row receives its own values back; the count set above is the
                        // only change.
                        object.setDish_name(searchViewListFiltered.get(position).getDish_name());
                        object.setDish_rs(searchViewListFiltered.get(position).getDish_rs());
                        object.setDish_image(searchViewListFiltered.get(position).getDish_image());
                        object.setDish_id(searchViewListFiltered.get(position).getDish_id());
                        object.setFood_name(searchViewListFiltered.get(position).getFood_name());
                        object.setVariant_name1(searchViewListFiltered.get(position).getVariant_name1());
                        object.setVariant_price1(searchViewListFiltered.get(position).getVariant_price1());
                        object.setVariant_name(searchViewListFiltered.get(position).getVariant_name());
                        object.setVariant_name2(searchViewListFiltered.get(position).getVariant_name2());
                        object.setVariant_price(searchViewListFiltered.get(position).getVariant_price());
                        object.setCustomization(searchViewListFiltered.get(position).getCustomization());
                        object.setItem_food_type(searchViewListFiltered.get(position).getItem_food_type());
                        object.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                        object.setCount(searchViewListFiltered.get(position).getCount());
                        // The name, price and id recorded here are used for the full-list match
                        // and the cart rebuild below.
                        itemName = searchViewListFiltered.get(position).getDish_name();
                        itemPrice = searchViewListFiltered.get(position).getDish_rs();
                        itemcode = searchViewListFiltered.get(position).getDish_id();
                        // The row goes back into its own slot, and all rows are rebound.
                        searchViewListFiltered.remove(position);
                        searchViewListFiltered.add(position, object);
                        notifyDataSetChanged();

                        // Same name-based copy into the full list as in the card path, except that
                        // each match keeps its own dish_rs instead of receiving itemPrice.
                        for (int i = 0; i < dishItemList.size(); i++) {
                            RestaurantDishModelData model = dishItemList.get(i);
                            String dish_name = model.getDish_name();
                            if (itemName.equals(dish_name)) {
                                model.setCount(counter);
                                model.setDish_name(model.getDish_name());
                                model.setDish_id(model.getDish_id());
                                model.setDish_type(model.getDish_type());
                                model.setCustomization(model.getCustomization());
                                model.setItem_food_type(model.getItem_food_type());
                                // On this path each full-list entry keeps the price it already
                                // has.
                                model.setDish_rs(model.getDish_rs());
                                model.setFood_name(model.getFood_name());
                                model.setTopDish(model.getTopDish());
                                model.setDish_image(model.getDish_image());
                                model.setImages(model.getImages());
                                model.setVariant_name(model.getVariant_name());
                                model.setVariant_name1(model.getVariant_name1());
                                model.setVariant_price(model.getVariant_price());
                                model.setVariant_price1(model.getVariant_price1());
                                model.setVariant_name2(model.getVariant_name2());
                                model.setFullQtyName(model.getFullQtyName());
                                model.setHalfprice(model.getHalfprice());
                                model.setQuarterprice(model.getQuarterprice());
                                model.setQuarterprice(model.getQuarterprice());
                                model.setQuarterprice(model.getQuarterprice());
                                model.setFullqnty(model.getFullqnty());
                                model.setHalfqnty(model.getHalfqnty());
                                model.setQuarterqnty(model.getQuarterqnty());
                                model.setSub_category(model.getSub_category());



                            }
                            // Each entry goes back into the index it came from;
                            // notifyDataSetChanged runs once per entry.
                            dishItemList.remove(i);
                            dishItemList.add(i, model);
                            notifyDataSetChanged();

                        }


                        // An empty cart gets one entry, with the row's price and new count.
                        if (cartItemList.size() == 0) {
                            cartItemModelData = new CartItemModelData();
                            cartItemModelData.setItem_code(searchViewListFiltered.get(position).getDish_id());
                            cartItemModelData.setItemName(searchViewListFiltered.get(position).getDish_name());
                            cartItemModelData.setItem_price(searchViewListFiltered.get(position).getDish_rs());
                            cartItemModelData.setQuantity(searchViewListFiltered.get(position).getCount());
                            cartItemModelData.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                            cartItemModelData.setCustomization(searchViewListFiltered.get(position).getCustomization());
                            cartItemModelData.setItemImage(searchViewListFiltered.get(position).getDish_image());
                            cartItemModelData.setVarient_name(searchViewListFiltered.get(position).getVariant_name());
                            cartItemModelData.setVarient_name1(searchViewListFiltered.get(position).getVariant_name1());
                            cartItemModelData.setVarient_price(searchViewListFiltered.get(position).getVariant_price());
                            cartItemModelData.setVarient_price1(searchViewListFiltered.get(position).getVariant_price1());
                            cartItemModelData.setVarient_name2(searchViewListFiltered.get(position).getVariant_name2());

                            // The line total is price times quantity, for example 150×3 gives 450.
                            item_price = cartItemModelData.getItem_price();
                            item_quantity = cartItemModelData.getQuantity();
                            item_code = cartItemModelData.getItem_code();
                            cartItemModelData.setItemUnitPrice(item_price);
                            cartItemModelData.setTotal_price(item_price * item_quantity);
                            cartItemList.add(cartItemModelData);

                        } else {

                            // The same collapse loop as in the card path: every entry with the
                            // tapped dish's id is removed, and exactly one rebuilt entry ends up
                            // at the end.
                            for (int i = 0; i < cartItemList.size(); i++) {

                                // The local variable hides the item_code field inside this loop.
                                String item_code = cartItemList.get(i).getItem_code();

                                if (itemcode.equals(item_code)) {
                                    // Steps back after each removal so that no shifted entry is
                                    // skipped.
                                    for (int j = 0; j < cartItemList.size(); j++) {
                                        if (cartItemList.get(j).getItem_code().equals(item_code)) {
                                            cartItemList.remove(j);
                                            j = j - 1;
                                            total_Price = 0;
                                            total_Quantity = 0;
                                        }
                                    }
                                    // The rebuilt entry carries the row's current count as its
                                    // quantity.
                                    cartItemModelData = new CartItemModelData();
                                    cartItemModelData.setItem_code(searchViewListFiltered.get(position).getDish_id());
                                    cartItemModelData.setItemName(searchViewListFiltered.get(position).getDish_name());
                                    cartItemModelData.setItem_price(searchViewListFiltered.get(position).getDish_rs());
                                    cartItemModelData.setQuantity(searchViewListFiltered.get(position).getCount());
                                    cartItemModelData.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                                    cartItemModelData.setCustomization(searchViewListFiltered.get(position).getCustomization());
                                    cartItemModelData.setItemImage(searchViewListFiltered.get(position).getDish_image());
                                    cartItemModelData.setVarient_name(searchViewListFiltered.get(position).getVariant_name());
                                    cartItemModelData.setVarient_name1(searchViewListFiltered.get(position).getVariant_name1());
                                    cartItemModelData.setVarient_price(searchViewListFiltered.get(position).getVariant_price());
                                    cartItemModelData.setVarient_price1(searchViewListFiltered.get(position).getVariant_price1());
                                    cartItemModelData.setVarient_name2(searchViewListFiltered.get(position).getVariant_name2());
                                    item_quantity = cartItemModelData.getQuantity();
                                    item_price = cartItemModelData.getItem_price();
                                    SearchAdapterForItem.this.item_code = cartItemModelData.getItem_code();
                                    cartItemModelData.setItemUnitPrice(item_price);
                                    cartItemModelData.setTotal_price(item_price * item_quantity);
                                    cartItemList.add(cartItemModelData);

                                } else {
                                    // An entry for another dish makes the loop append the tapped
                                    // dish, and a later pass collapses the copies.
                                    cartItemModelData = new CartItemModelData();
                                    cartItemModelData.setItem_code(searchViewListFiltered.get(position).getDish_id());
                                    cartItemModelData.setItemName(searchViewListFiltered.get(position).getDish_name());
                                    cartItemModelData.setItem_price(searchViewListFiltered.get(position).getDish_rs());
                                    cartItemModelData.setQuantity(searchViewListFiltered.get(position).getCount());
                                    cartItemModelData.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                                    cartItemModelData.setCustomization(searchViewListFiltered.get(position).getCustomization());
                                    cartItemModelData.setItemImage(searchViewListFiltered.get(position).getDish_image());
                                    cartItemModelData.setVarient_name(searchViewListFiltered.get(position).getVariant_name());
                                    cartItemModelData.setVarient_name1(searchViewListFiltered.get(position).getVariant_name1());
                                    cartItemModelData.setVarient_price(searchViewListFiltered.get(position).getVariant_price());
                                    cartItemModelData.setVarient_price1(searchViewListFiltered.get(position).getVariant_price1());
                                    cartItemModelData.setVarient_name2(searchViewListFiltered.get(position).getVariant_name2());
                                    item_price = cartItemModelData.getItem_price();
                                    item_quantity = cartItemModelData.getQuantity();
                                    SearchAdapterForItem.this.item_code = cartItemModelData.getItem_code();
                                    cartItemModelData.setItemUnitPrice(item_price);
                                    cartItemModelData.setTotal_price(item_price * item_quantity);
                                    cartItemList.add(cartItemModelData);

                                }
                            }


                        }

                        // Adds every entry's line total and quantity to the running totals.
                        for (int i = 0; i < cartItemList.size(); i++) {
                            CartItemModelData cartItemModelData2 = cartItemList.get(i);
                            int qty = cartItemModelData2.getQuantity();
                            int price = cartItemModelData2.getTotal_price();
                            item_code = cartItemModelData2.getItem_code();
                            total_Price = total_Price + price;
                            total_Quantity = total_Quantity + qty;


                        }

                        // Sends the updated totals and both lists to the listener.
                        mProductClickListener.onPlusClick(total_Price,
                                total_Quantity, cartItemList, dishItemList);


                    }


                } else {
                    // A dish without customization: the count goes up directly, with no sheet,
                    // using the dish's own price.
                    object = searchViewListFiltered.get(position);
                    // The new count is one more than the row's, so a first tap gives 1.
                    counter = object.getCount();
                    counter = counter + 1;
                    object.setCount(counter);
                    // The row receives its own values back, apart from the new count.
                    object.setDish_name(searchViewListFiltered.get(position).getDish_name());
                    object.setDish_rs(searchViewListFiltered.get(position).getDish_rs());
                    object.setDish_image(searchViewListFiltered.get(position).getDish_image());
                    object.setDish_id(searchViewListFiltered.get(position).getDish_id());
                    object.setFood_name(searchViewListFiltered.get(position).getFood_name());
                    object.setVariant_name1(searchViewListFiltered.get(position).getVariant_name1());
                    object.setVariant_price1(searchViewListFiltered.get(position).getVariant_price1());
                    object.setVariant_name(searchViewListFiltered.get(position).getVariant_name());
                    object.setVariant_name2(searchViewListFiltered.get(position).getVariant_name2());
                    object.setVariant_price(searchViewListFiltered.get(position).getVariant_price());
                    object.setCustomization(searchViewListFiltered.get(position).getCustomization());
                    object.setItem_food_type(searchViewListFiltered.get(position).getItem_food_type());
                    object.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                    object.setCount(searchViewListFiltered.get(position).getCount());
                    // The recorded name, price and id are used for the full-list match and the
                    // cart rebuild below.
                    itemName = searchViewListFiltered.get(position).getDish_name();
                    itemPrice = searchViewListFiltered.get(position).getDish_rs();
                    itemcode = searchViewListFiltered.get(position).getDish_id();
                    // The row is put back at the same index, and all rows are rebound.
                    searchViewListFiltered.remove(position);
                    searchViewListFiltered.add(position, object);
                    notifyDataSetChanged();

                    // Copies the new count into every full-list entry with this dish name; each
                    // match keeps its own price.
                    for (int i = 0; i < dishItemList.size(); i++) {
                        RestaurantDishModelData model = dishItemList.get(i);
                        String dish_name = model.getDish_name();
                        if (itemName.equals(dish_name)) {
                            model.setCount(counter);
                            model.setDish_name(model.getDish_name());
                            model.setDish_id(model.getDish_id());
                            model.setDish_type(model.getDish_type());
                            model.setCustomization(model.getCustomization());
                            model.setItem_food_type(model.getItem_food_type());
                            model.setDish_rs(model.getDish_rs());
                            model.setFood_name(model.getFood_name());
                            model.setTopDish(model.getTopDish());
                            model.setDish_image(model.getDish_image());
                            model.setImages(model.getImages());
                            model.setVariant_name(model.getVariant_name());
                            model.setVariant_name1(model.getVariant_name1());
                            model.setVariant_price(model.getVariant_price());
                            model.setVariant_price1(model.getVariant_price1());
                            model.setVariant_name2(model.getVariant_name2());
                            model.setFullQtyName(model.getFullQtyName());
                            model.setHalfprice(model.getHalfprice());
                            model.setQuarterprice(model.getQuarterprice());
                            model.setQuarterprice(model.getQuarterprice());
                            model.setQuarterprice(model.getQuarterprice());
                            model.setFullqnty(model.getFullqnty());
                            model.setHalfqnty(model.getHalfqnty());
                            model.setQuarterqnty(model.getQuarterqnty());
                            model.setSub_category(model.getSub_category());



                        }
                        // Each entry is reinserted where it was, so the full list keeps its order.
                        dishItemList.remove(i);
                        dishItemList.add(i, model);
                        notifyDataSetChanged();

                    }


                    // A first cart entry for the dish, with the row's price and new count.
                    if (cartItemList.size() == 0) {
                        cartItemModelData = new CartItemModelData();
                        cartItemModelData.setItem_code(searchViewListFiltered.get(position).getDish_id());
                        cartItemModelData.setItemName(searchViewListFiltered.get(position).getDish_name());
                        cartItemModelData.setItem_price(searchViewListFiltered.get(position).getDish_rs());
                        cartItemModelData.setQuantity(searchViewListFiltered.get(position).getCount());
                        cartItemModelData.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                        cartItemModelData.setCustomization(searchViewListFiltered.get(position).getCustomization());
                        cartItemModelData.setItemImage(searchViewListFiltered.get(position).getDish_image());
                        cartItemModelData.setVarient_name(searchViewListFiltered.get(position).getVariant_name());
                        cartItemModelData.setVarient_name1(searchViewListFiltered.get(position).getVariant_name1());
                        cartItemModelData.setVarient_price(searchViewListFiltered.get(position).getVariant_price());
                        cartItemModelData.setVarient_price1(searchViewListFiltered.get(position).getVariant_price1());
                        cartItemModelData.setVarient_name2(searchViewListFiltered.get(position).getVariant_name2());

                        // For example, a price of 120 with quantity 1 sets the unit price to 120
                        // and the line total to 120.
                        item_price = cartItemModelData.getItem_price();
                        item_quantity = cartItemModelData.getQuantity();
                        item_code = cartItemModelData.getItem_code();
                        cartItemModelData.setItemUnitPrice(item_price);
                        cartItemModelData.setTotal_price(item_price * item_quantity);
                        cartItemList.add(cartItemModelData);

                    } else {

                        // The collapse loop again: it ends with exactly one entry for the tapped
                        // dish, at the end of the cart.
                        for (int i = 0; i < cartItemList.size(); i++) {

                            String item_code = cartItemList.get(i).getItem_code();

                            if (itemcode.equals(item_code)) {
                                // Removes every entry of this dish; the index steps back after
                                // each removal.
                                for (int j = 0; j < cartItemList.size(); j++) {
                                    if (cartItemList.get(j).getItem_code().equals(item_code)) {
                                        cartItemList.remove(j);
                                        j = j - 1;
                                        total_Price = 0;
                                        total_Quantity = 0;
                                    }
                                }
                                // A fresh entry built from the row as it is now.
                                cartItemModelData = new CartItemModelData();
                                cartItemModelData.setItem_code(searchViewListFiltered.get(position).getDish_id());
                                cartItemModelData.setItemName(searchViewListFiltered.get(position).getDish_name());
                                cartItemModelData.setItem_price(searchViewListFiltered.get(position).getDish_rs());
                                cartItemModelData.setQuantity(searchViewListFiltered.get(position).getCount());
                                cartItemModelData.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                                cartItemModelData.setCustomization(searchViewListFiltered.get(position).getCustomization());
                                cartItemModelData.setItemImage(searchViewListFiltered.get(position).getDish_image());
                                cartItemModelData.setVarient_name(searchViewListFiltered.get(position).getVariant_name());
                                cartItemModelData.setVarient_name1(searchViewListFiltered.get(position).getVariant_name1());
                                cartItemModelData.setVarient_price(searchViewListFiltered.get(position).getVariant_price());
                                cartItemModelData.setVarient_price1(searchViewListFiltered.get(position).getVariant_price1());
                                cartItemModelData.setVarient_name2(searchViewListFiltered.get(position).getVariant_name2());
                                item_quantity = cartItemModelData.getQuantity();
                                item_price = cartItemModelData.getItem_price();
                                SearchAdapterForItem.this.item_code = cartItemModelData.getItem_code();
                                cartItemModelData.setItemUnitPrice(item_price);
                                cartItemModelData.setTotal_price(item_price * item_quantity);
                                cartItemList.add(cartItemModelData);

                            } else {
                                // Appended for the tapped dish; a later pass of the outer loop
                                // merges the copies.
                                cartItemModelData = new CartItemModelData();
                                cartItemModelData.setItem_code(searchViewListFiltered.get(position).getDish_id());
                                cartItemModelData.setItemName(searchViewListFiltered.get(position).getDish_name());
                                cartItemModelData.setItem_price(searchViewListFiltered.get(position).getDish_rs());
                                cartItemModelData.setQuantity(searchViewListFiltered.get(position).getCount());
                                cartItemModelData.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                                cartItemModelData.setCustomization(searchViewListFiltered.get(position).getCustomization());
                                cartItemModelData.setItemImage(searchViewListFiltered.get(position).getDish_image());
                                cartItemModelData.setVarient_name(searchViewListFiltered.get(position).getVariant_name());
                                cartItemModelData.setVarient_name1(searchViewListFiltered.get(position).getVariant_name1());
                                cartItemModelData.setVarient_price(searchViewListFiltered.get(position).getVariant_price());
                                cartItemModelData.setVarient_price1(searchViewListFiltered.get(position).getVariant_price1());
                                cartItemModelData.setVarient_name2(searchViewListFiltered.get(position).getVariant_name2());
                                item_price = cartItemModelData.getItem_price();
                                item_quantity = cartItemModelData.getQuantity();
                                SearchAdapterForItem.this.item_code = cartItemModelData.getItem_code();
                                cartItemModelData.setItemUnitPrice(item_price);
                                cartItemModelData.setTotal_price(item_price * item_quantity);
                                cartItemList.add(cartItemModelData);

                            }
                        }


                    }

                    // Sums line totals and quantities over the whole cart into the running totals.
                    for (int i = 0; i < cartItemList.size(); i++) {
                        CartItemModelData cartItemModelData2 = cartItemList.get(i);
                        int qty = cartItemModelData2.getQuantity();
                        int price = cartItemModelData2.getTotal_price();
                        item_code = cartItemModelData2.getItem_code();
                        total_Price = total_Price + price;
                        total_Quantity = total_Quantity + qty;


                    }

                    // Reports the plus change to the listener.
                    mProductClickListener.onPlusClick(total_Price,
                            total_Quantity, cartItemList, dishItemList);

                }
            }
        });

        // Minus tap: it mirrors the non-customized plus path with the count lowered by one, and it
        // never opens the variant sheet.
        holder.minusTvv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row is read again at click time.
                object = searchViewListFiltered.get(position);
                searchViewListFiltered.get(position).getCount();
                customization = object.getCustomization();

                // Only a count above 0 is lowered, so the count never drops below 0; a tap at 0
                // does nothing.
                counter = searchViewListFiltered.get(position).getCount();
                if (counter > 0) {
                    // For example, 2 becomes 1.
                    counter = counter - 1;
                    object.setCount(counter);
                    // The label is set at once, and the notifyDataSetChanged below rebinds it too;
                    // at 0 the bind shows ADD and hides the minus button.
                    holder.qtyTv.setText("" + counter);
                    // The row receives its own values back, apart from the lowered count.
                    object.setDish_name(searchViewListFiltered.get(position).getDish_name());
                    object.setDish_rs(searchViewListFiltered.get(position).getDish_rs());
                    object.setFood_name(searchViewListFiltered.get(position).getFood_name());
                    object.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                    object.setCustomization(searchViewListFiltered.get(position).getCustomization());
                    object.setItem_food_type(searchViewListFiltered.get(position).getItem_food_type());
                    object.setDish_image(searchViewListFiltered.get(position).getDish_image());
                    object.setVariant_name1(searchViewListFiltered.get(position).getVariant_name1());
                    object.setVariant_price1(searchViewListFiltered.get(position).getVariant_price1());
                    object.setVariant_name2(searchViewListFiltered.get(position).getVariant_name2());
                    object.setVariant_name(searchViewListFiltered.get(position).getVariant_name());
                    object.setVariant_price(searchViewListFiltered.get(position).getVariant_price());
                    // The row's id is written back from object, which is the same row.
                    searchViewListFiltered.get(position).setDish_id(object.getDish_id());
                    // The name, price and id are recorded for the full-list match and the cart
                    // rebuild.
                    itemName = searchViewListFiltered.get(position).getDish_name();
                    itemPrice = searchViewListFiltered.get(position).getDish_rs();
                    itemcode = searchViewListFiltered.get(position).getDish_id();

                    itemName = searchViewListFiltered.get(position).getDish_name();
                    itemPrice = searchViewListFiltered.get(position).getDish_rs();
                    itemcode = searchViewListFiltered.get(position).getDish_id();


                    // The row is put back at the same position, and all rows are rebound.
                    searchViewListFiltered.remove(position);
                    searchViewListFiltered.add(position, object);
                    notifyDataSetChanged();


                    // Copies the lowered count into every full-list entry with the same name; here
                    // notifyDataSetChanged runs once, after the loop.
                    for (int i = 0; i < dishItemList.size(); i++) {
                        RestaurantDishModelData model = dishItemList.get(i);
                        String dish_name = model.getDish_name();
                        if (itemName.equals(dish_name)) {
                            model.setCount(counter);
                            model.setDish_name(model.getDish_name());
                            model.setDish_id(model.getDish_id());
                            model.setDish_type(model.getDish_type());
                            model.setCustomization(model.getCustomization());
                            model.setItem_food_type(model.getItem_food_type());
                            model.setDish_rs(model.getDish_rs());
                            model.setFood_name(model.getFood_name());
                            model.setTopDish(model.getTopDish());
                            model.setDish_image(model.getDish_image());
                            model.setImages(model.getImages());
                            model.setVariant_name(model.getVariant_name());
                            model.setVariant_name2(model.getVariant_name2());
                            model.setVariant_name1(model.getVariant_name1());
                            model.setVariant_price(model.getVariant_price());
                            model.setVariant_price1(model.getVariant_price1());
                            model.setFullQtyName(model.getFullQtyName());
                            model.setHalfprice(model.getHalfprice());
                            model.setQuarterprice(model.getQuarterprice());
                            model.setQuarterprice(model.getQuarterprice());
                            model.setQuarterprice(model.getQuarterprice());
                            model.setFullqnty(model.getFullqnty());
                            model.setHalfqnty(model.getHalfqnty());
                            model.setQuarterqnty(model.getQuarterqnty());
                            model.setSub_category(model.getSub_category());




                        }
                        // Each entry is reinserted at its own index, so the full list keeps its
                        // order.
                        dishItemList.remove(i);
                        dishItemList.add(i, model);

                    }
                    notifyDataSetChanged();

                    // An empty cart still gets an entry, with the lowered count as its quantity.
                    if (cartItemList.size() == 0) {
                        cartItemModelData = new CartItemModelData();
                        cartItemModelData.setItem_code(searchViewListFiltered.get(position).getDish_id());
                        cartItemModelData.setItemName(searchViewListFiltered.get(position).getDish_name());
                        cartItemModelData.setItem_price(searchViewListFiltered.get(position).getDish_rs());
                        cartItemModelData.setQuantity(searchViewListFiltered.get(position).getCount());
                        cartItemModelData.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                        cartItemModelData.setCustomization(searchViewListFiltered.get(position).getCustomization());
                        cartItemModelData.setItemImage(searchViewListFiltered.get(position).getDish_image());
                        cartItemModelData.setVarient_name(searchViewListFiltered.get(position).getVariant_name());
                        cartItemModelData.setVarient_name1(searchViewListFiltered.get(position).getVariant_name1());
                        cartItemModelData.setVarient_price(searchViewListFiltered.get(position).getVariant_price());
                        cartItemModelData.setVarient_price1(searchViewListFiltered.get(position).getVariant_price1());
                        cartItemModelData.setVarient_name2(searchViewListFiltered.get(position).getVariant_name2());
                        item_price = cartItemModelData.getItem_price();
                        item_quantity = cartItemModelData.getQuantity();
                        item_code = cartItemModelData.getItem_code();

                        // The line total is price times the lowered count, for example 120×1 gives
                        // 120.
                        cartItemModelData.setItemUnitPrice(item_price);
                        cartItemModelData.setTotal_price(item_price * item_quantity);
                        cartItemList.add(cartItemModelData);

                    } else {

                        // The same collapse loop as on plus. At count 0 the rebuilt entry has
                        // quantity 0 and line total 0, and it stays in the cart.
                        for (int i = 0; i < cartItemList.size(); i++) {

                            String item_code = cartItemList.get(i).getItem_code();

                            if (itemcode.equals(item_code)) {
                                // Removes each entry with this dish's code, stepping back after
                                // each removal.
                                for (int j = 0; j < cartItemList.size(); j++) {
                                    if (cartItemList.get(j).getItem_code().equals(item_code)) {
                                        cartItemList.remove(j);
                                        j = j - 1;
                                        total_Price = 0;
                                        total_Quantity = 0;
                                    }
                                }
                                // The rebuilt entry uses the lowered count.
                                cartItemModelData = new CartItemModelData();
                                cartItemModelData.setItem_code(searchViewListFiltered.get(position).getDish_id());
                                cartItemModelData.setItemName(searchViewListFiltered.get(position).getDish_name());
                                cartItemModelData.setItem_price(searchViewListFiltered.get(position).getDish_rs());
                                cartItemModelData.setQuantity(searchViewListFiltered.get(position).getCount());
                                cartItemModelData.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                                cartItemModelData.setCustomization(searchViewListFiltered.get(position).getCustomization());
                                cartItemModelData.setItemImage(searchViewListFiltered.get(position).getDish_image());
                                cartItemModelData.setVarient_name(searchViewListFiltered.get(position).getVariant_name());
                                cartItemModelData.setVarient_name1(searchViewListFiltered.get(position).getVariant_name1());
                                cartItemModelData.setVarient_price(searchViewListFiltered.get(position).getVariant_price());
                                cartItemModelData.setVarient_price1(searchViewListFiltered.get(position).getVariant_price1());
                                cartItemModelData.setVarient_name2(searchViewListFiltered.get(position).getVariant_name2());
                                item_quantity = cartItemModelData.getQuantity();
                                item_price = cartItemModelData.getItem_price();
                                SearchAdapterForItem.this.item_code = cartItemModelData.getItem_code();
                                cartItemModelData.setItemUnitPrice(item_price);
                                cartItemModelData.setTotal_price(item_price * item_quantity);
                                cartItemList.add(cartItemModelData);

                            } else {
                                // Appended for the tapped dish; a later pass merges the copies.
                                cartItemModelData = new CartItemModelData();
                                cartItemModelData.setItem_code(searchViewListFiltered.get(position).getDish_id());
                                cartItemModelData.setItemName(searchViewListFiltered.get(position).getDish_name());
                                cartItemModelData.setItem_price(searchViewListFiltered.get(position).getDish_rs());
                                cartItemModelData.setQuantity(searchViewListFiltered.get(position).getCount());
                                cartItemModelData.setFullQtyName(searchViewListFiltered.get(position).getFullQtyName());
                                cartItemModelData.setCustomization(searchViewListFiltered.get(position).getCustomization());
                                cartItemModelData.setItemImage(searchViewListFiltered.get(position).getDish_image());
                                cartItemModelData.setVarient_name(searchViewListFiltered.get(position).getVariant_name());
                                cartItemModelData.setVarient_name1(searchViewListFiltered.get(position).getVariant_name1());
                                cartItemModelData.setVarient_price(searchViewListFiltered.get(position).getVariant_price());
                                cartItemModelData.setVarient_price1(searchViewListFiltered.get(position).getVariant_price1());
                                cartItemModelData.setVarient_name2(searchViewListFiltered.get(position).getVariant_name2());
                                item_price = cartItemModelData.getItem_price();
                                item_quantity = cartItemModelData.getQuantity();
                                SearchAdapterForItem.this.item_code = cartItemModelData.getItem_code();
                                cartItemModelData.setItemUnitPrice(item_price);
                                cartItemModelData.setTotal_price(item_price * item_quantity);
                                cartItemList.add(cartItemModelData);

                            }
                        }

                    }
                    // Adds every entry's line total and quantity to the totals; unlike the plus
                    // loops, it does not touch the item_code field.
                    for (int i = 0; i < cartItemList.size(); i++) {
                        CartItemModelData cartItemModelData2 = cartItemList.get(i);
                        int qty = cartItemModelData2.getQuantity();
                        int price = cartItemModelData2.getTotal_price();
                        total_Price = total_Price + price;
                        total_Quantity = total_Quantity + qty;


                    }


                    // Reports the decrease through the listener's minus callback.
                    mProductClickListener.onMinusClick(total_Price, total_Quantity, cartItemList, dishItemList);


                }

            }
        });


    }

    /**
     * A null shown list counts as 0 rows.
     */
    @Override
    public int getItemCount() {
        if (searchViewListFiltered == null) {
            return 0;
        } else {
            return searchViewListFiltered.size();
        }
    }

    /**
     * A new Filter is returned on each call. Android runs performFiltering on a worker thread and
     * publishResults on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<RestaurantDishModelData> resultList;
                // An empty query returns the full list object itself, not a copy, so the shown
                // rows and the full list become one list again.
                if (charString.isEmpty()) {
                    resultList = dishItemList;
                } else {
                    ArrayList<RestaurantDishModelData> filteredList = new ArrayList<>();
                    Log.e("Marlo", charString + "");

                    // Case-insensitive substring match on the dish name using the default locale;
                    // the query "pan" matches "Paneer Tikka".
                    for (int i = 0; i < dishItemList.size(); i++) {

                        String dish_name = dishItemList.get(i).getDish_name();
                        // Dishes with a null name are left out of every non-empty search.
                        if (dish_name != null) {
                            if (dish_name.toLowerCase().contains(charString.toLowerCase())) {
                                // Each match becomes a new row with only the fields set below, so
                                // a tap on a filtered row changes this copy. Fields such as dish
                                // type, top dish, size prices and quantities, and sub category are
                                // not copied. The count is copied, so the row still shows how many
                                // are in the cart.
                                RestaurantDishModelData model = new RestaurantDishModelData();
                                model.setDish_name(dishItemList.get(i).getDish_name());
                                model.setDish_rs(dishItemList.get(i).getDish_rs());
                                model.setDish_image(dishItemList.get(i).getDish_image());
                                model.setDish_id(dishItemList.get(i).getDish_id());
                                model.setFood_name(dishItemList.get(i).getFood_name());
                                model.setVariant_name1(dishItemList.get(i).getVariant_name1());
                                model.setVariant_name2(dishItemList.get(i).getVariant_name2());
                                model.setVariant_price1(dishItemList.get(i).getVariant_price1());
                                model.setVariant_name(dishItemList.get(i).getVariant_name());
                                model.setVariant_price(dishItemList.get(i).getVariant_price());
                                model.setCustomization(dishItemList.get(i).getCustomization());
                                model.setItem_food_type(dishItemList.get(i).getItem_food_type());
                                model.setFullQtyName(dishItemList.get(i).getFullQtyName());
                                // The count is copied from the full list, so it is current as of
                                // this search.
                                model.setCount(dishItemList.get(i).getCount());
                                model.setImages(dishItemList.get(i).getImages());
                                filteredList.add(model);

                            }
                        }

                    }

                    // The result list holds only the matching copies; it can be empty, in which
                    // case no rows show.
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The values are always the ArrayList built in performFiltering. Assigning them
                // changes the list that every position indexes, and notifyDataSetChanged redraws
                // all rows.
                searchViewListFiltered = (ArrayList<RestaurantDishModelData>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }

    /**
     * Each position is its own view type. RecyclerView reuses a holder only for a row of the same
     * type, so a holder is never reused for a different position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The item id is simply the row position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds one row's views, looked up once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private TextView mDescription;
        private ImageView imageItem;
        private TextView customizationTV;
        private Button plusTvv,minusTvv;
        private TextView qtyTv;
        private LinearLayout layout;
        /**
         * The only final view reference; it is looked up here.
         */
        private final LinearLayout layyy1;
        private ImageView food_type_img;
        private TextView subCategory_name,varient_name;



        /**
         * Every id below must exist in the search_item_adapter layout, or the setTypeface calls
         * that follow fail on a null view.
         */
        public MyViewHolder(View view) {
            super(view);

            mTitle = view.findViewById(R.id.dish_name);
            mDescription = view.findViewById(R.id.dish_Rs);
            plusTvv = view.findViewById(R.id.plusTvv);
            minusTvv = view.findViewById(R.id.minusTvv);
            qtyTv = view.findViewById(R.id.qtyTv);
            layout = view.findViewById(R.id.layout);
            imageItem = view.findViewById(R.id.imageItem);
            customizationTV = view.findViewById(R.id.customizationTV);
            layyy1 = view.findViewById(R.id.layyy1);
            food_type_img = view.findViewById(R.id.food_type_img);
            subCategory_name = view.findViewById(R.id.subCategory_name);
            varient_name = view.findViewById(R.id.varient_name);

            // The fonts are loaded from the app's assets each time a holder is created. The light
            // face is used for the name, price, count, sub category and variant texts.
            Typeface typeface1 = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
            mTitle.setTypeface(typeface1);
            mDescription.setTypeface(typeface1);
            qtyTv.setTypeface(typeface1);
            subCategory_name.setTypeface(typeface1);
            varient_name.setTypeface(typeface1);

            // The regular face is used only for the customization label.
            Typeface typeface2 = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
            customizationTV.setTypeface(typeface2);
        }
    }

}
