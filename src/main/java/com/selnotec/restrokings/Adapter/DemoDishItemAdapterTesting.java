/*
 * Binds a menu list of three row kinds, headers, sub-headers and dishes, chosen per item by
 * getmType, and turns dish-row plus and minus presses into cart changes. Each press changes the
 * item's count in mList, rebuilds that dish's entry in the caller's cartItemList, adds every
 * entry's total price and quantity into the adapter's running totals, and reports them through
 * onPlusClick or onMinusClick. A dish whose customization is "yes" opens a bottom sheet on its
 * first add. There a variant is picked from comma-separated name and price strings and counted,
 * and the confirm area then reports the cart. Much click state lives in adapter fields shared by
 * all rows and handlers, and a Filter narrows mList by food name against the full list kept in
 * mList1.
 */
package com.selnotec.restrokings.Adapter;

import android.content.Context;
import android.graphics.Typeface;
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

import com.selnotec.restrokings.Activity.RestaurantMenuItem;
import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.DishItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Serves as both the RecyclerView adapter and the filter source. The field object is scratch
 * storage that getItemViewType, onBindViewHolder and every click handler overwrite, so it holds
 * whichever item was touched last. The handlers re-read mList at click time instead of relying on
 * it. Fields named after views in the sheet are reassigned each time a sheet opens, so they refer
 * to the newest sheet.
 */
public class DemoDishItemAdapterTesting extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, Filterable {
    /**
     * Static so the static view holder classes can load typefaces from it. The constructor fills
     * it, so an adapter must be built before any holder is created. It keeps the application
     * context, which Picasso and Glide use here; the bottom sheet is built from the clicked view's
     * context instead.
     */
    private static Context context;
    /**
     * Scratch reference to the current item, rewritten by getItemViewType, by binding and by each
     * click, so its value depends on the last of those calls.
     */
    private RestaurantDishModelData object;
    private DishItemModelData object1;
    /**
     * Shared counters and prices. In the click handlers, counter and counter11 carry the new count
     * and variant quantity, and itemPrice and itemPrice12 the unit price. contt, count1, count2,
     * count3, dishTotal, Rss, Rss1 and Rss2 are zeroed when a dish starts from a count of 0.
     * During binding, ct holds a row's count.
     */
    private int cout,Halfcounter1,count1,counter1,count2,count3,counter11,itemPrice,counter,ct,contt,Rss,Rss1,Rss2,price_final,price_final1,itemPrice12,dishTotal,totalRsss;
    /**
     * Set in the constructor to the same list object as mList and mList1.
     */
    ArrayList<RestaurantDishModelData> filterList;
    /**
     * Static, so one value is shared by all instances. Each EventViewHolder constructor overwrites
     * layyy1, leaving it on the layout of the most recently created dish row.
     */
    private static LinearLayout lay,layyy1;
    private FrameLayout itemCardFramLayout;
    private TextView item_name;
    /**
     * Bottom sheet for choosing a variant, created anew on each first add of a customized dish;
     * the cancel icon and the confirm area dismiss it.
     */
    private BottomSheetDialog dialog;
    private RadioButton radiofull, radiohalf, radioquarter;
    private String customization11, ct1;
    /**
     * Counts the sheet plus presses that reach the cart step for a selected item; it starts at 0
     * and is only incremented.
     */
    private int counter99;
    private RadioGroup radioGroup;
    private LinearLayout layout1;
    private RestaurantMenuItem restaurantMenuItem;
    /**
     * Running totals reported to the listener. They are fields, so each sum continues from the
     * previous value unless a matching cart entry was removed first or the sheet is confirmed,
     * which zeroes them.
     */
    private int total_Price = 0;
    private int total_Quantity = 0;
    private int price = 0;
    private int total_Quantity1 = 0;
    private String quantityRadio = "";
    private int total_Prices = 0;
    private String item_code11 = "";
    /**
     * quantityRadios is cleared to an empty string at the start of every plus press.
     */
    private String quantityRadios = "",itemcode, quantityRadioss = "",customization;
    private String quantityRadio11 = "";
    /**
     * Unit price and quantity of the most recently built cart entry; every entry build rewrites
     * them.
     */
    private int item_price, item_quantity, item_half_price, item_quarter_price;
    /**
     * item_code holds the code of the last cart entry built or summed. The cart loops declare a
     * local item_code that hides it, which is why they assign the field through
     * DemoDishItemAdapterTesting.this. itemcode is the pressed dish's id, which those loops
     * compare against.
     */
    private String item_code,itemName,itemId;
    /**
     * Per-sheet variant names and prices, one entry per comma-separated piece.
     * variantItemmodelDataListAll pairs them by index and backs the sheet's list.
     */
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList1 = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> variantItemmodelDataListAll = new ArrayList<>();
    private ArrayList<String> appp = new ArrayList<>();
    /**
     * variant_name1 is the selected item's variant name, the key on which the sheet matches cart
     * entries.
     */
    private String variant_name1,ppi="";
    /**
     * Price text in the sheet. It shows the tapped variant's unit price and, after plus presses,
     * the unit price times the variant quantity.
     */
    private TextView RSSTvv;
    /**
     * Index of the variant ticked in the sheet, -1 when none. It lives on the adapter and is
     * reset whenever a new sheet opens.
     */
    private int preSelectedIndex = -1;
    private int counter15;
    private LinearLayout countLayout;
    /**
     * ListView inside the sheet that shows the variants; taps on its items drive the selection.
     */
    private ListView list;
    private String lastCartSizeName;
    /**
     * Running sum of the selected item's variant price, added once per sheet plus press that
     * reaches the cart step; it starts at 0 and is only added to.
     */
    private int price_final99 = 0;
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList11;
    private ArrayList<RestaurantDishModelData> variantItemmodelDataListAll13;
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList12;
    /**
     * The list being shown and indexed by position in every handler. publishResults replaces it
     * with the filter's result, so after filtering, positions refer to that result.
     */
    private ArrayList<RestaurantDishModelData> mList;
    private ArrayList<RestaurantDishModelData> mList2 = new ArrayList<>();
    /**
     * The full list given to the constructor, and the filter's source. Handlers take an item out
     * of mList and put that same instance back, so count changes made while filtered are also seen
     * through mList1.
     */
    private final ArrayList<RestaurantDishModelData> mList1;
    /**
     * Receives the totals, the cart and mList after each plus or minus press and when the sheet is
     * confirmed.
     */
    private InterfaceCategoryItemAdapter mProductClickListener;
    private CartItemModelData cartItemModelData;
    /**
     * The caller's cart list, changed in place by add and remove, so the caller sees the cart
     * without a copy; it is also handed to TestingvariantItemAdaptor.
     */
    private ArrayList<CartItemModelData> cartItemList;

    /**
     * mList, mList1 and filterList all refer to the caller's list itself, so element updates made
     * by the handlers land in that list. After a non-empty filter, mList is a separate list, but
     * it holds the same item objects.
     */
    public DemoDishItemAdapterTesting(Context c, ArrayList<RestaurantDishModelData> mList,
                                      InterfaceCategoryItemAdapter mProductClickListener, ArrayList<CartItemModelData> cartItemList) {
        this.context = c.getApplicationContext();
        this.mList = mList;
        this.mList1 = mList;
        this.mProductClickListener = mProductClickListener;
        this.cartItemList = cartItemList;
        this.filterList = mList;
    }

    /**
     * Maps the view type from getItemViewType, which is the item's getmType, to a layout: 0 gives
     * a header, 1 a sub-header, and 2 a dish row with plus and minus buttons.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View itemView0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_title, parent, false);
                return new CityViewHolder(itemView0);
            case 1:
                View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_header, parent, false);
                return new SubCityViewHolder(itemView1);
            case 2:
                View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_name1, parent, false);
                return new EventViewHolder(itemView2);

        }
        // Reached for any type other than 0, 1 or 2.
        return null;
    }

    /**
     * Fills a row according to its item's type. For dish rows it also sets new plus and minus
     * listeners that capture this position, replacing any listeners left on a recycled holder. The
     * handlers call notifyDataSetChanged, which has rows bound again, so the captured positions
     * are refreshed.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Stored in the shared field object, which getItemViewType may have just overwritten for
        // another position.
        object = mList.get(position);

        switch (object.getmType()) {

            // A header row only sets its title from the food name and has no visibility logic.
            case 0:
                ((CityViewHolder) holder).hTitle.setText(object.getFood_name());
                break;
            case 1:


                // A null food name throws here and is swallowed, leaving the title's previous
                // visibility on a recycled holder. Only a name other than "null" or empty shows
                // the title, with its text.
                try {
                    if (object.getFood_name().equals("null")) {
                        ((SubCityViewHolder) holder).hTitle.setVisibility(View.GONE);
                    } else if (object.getFood_name().equals("")) {
                        ((SubCityViewHolder) holder).hTitle.setVisibility(View.GONE);
                    } else {
                        ((SubCityViewHolder) holder).hTitle.setVisibility(View.VISIBLE);
                        ((SubCityViewHolder) holder).hTitle.setText(object.getFood_name());
                    }
                } catch (Exception e) {

                }

                break;


            case 2:

                // A dish row with a null name hides its whole layout. The plus and minus listeners
                // below are still attached, because that code sits outside this check.
                String dishName = object.getDish_name();
                if (dishName == null) {
                    ((EventViewHolder) holder).layout.setVisibility(View.GONE);
                } else {
                    ((EventViewHolder) holder).layout.setVisibility(View.VISIBLE);
                    ((EventViewHolder) holder).mTitle.setText(object.getDish_name());
                    ((EventViewHolder) holder).mDescription.setText("" + object.getDish_rs());

                    // The food type must be non-null, since equalsIgnoreCase is called on it
                    // outside any try. "Veg" shows the dot drawable, "Nonveg" shows the red one,
                    // and any other value hides the icon.
                    String food_type = object.getItem_food_type();
                    if (food_type.equalsIgnoreCase("Veg")) {
                        ((EventViewHolder) holder).food_type_img.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(R.drawable.dot).fit().centerCrop()
                                .into(((EventViewHolder) holder).food_type_img);
                    } else if (food_type.equalsIgnoreCase("Nonveg")) {
                        ((EventViewHolder) holder).food_type_img.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(R.drawable.red).fit().centerCrop()
                                .into(((EventViewHolder) holder).food_type_img);
                    } else {
                        ((EventViewHolder) holder).food_type_img.setVisibility(View.GONE);
                    }


                    // ct drives the quantity display below: 0 shows ADD with minus hidden, and any
                    // other value shows the number.
                    ct = object.getCount();


                    customization11 = object.getCustomization();


                    // Exceptions in this block, such as from a null food name or images value, are
                    // swallowed, so the image views keep whatever state the recycled holder had.
                    try {


                        ct1 = object.getFood_name();

                        // Only the "Top Dishes" category, in any case, shows the image and the
                        // row's layyy1. The picture is the dish image when getImages() is
                        // non-empty, else the placeholder.
                        if (ct1.equalsIgnoreCase("Top Dishes")) {
                            ((EventViewHolder) holder).imageItem.setVisibility(View.VISIBLE);
                            ((EventViewHolder) holder).itemView.findViewById(R.id.layyy1).setVisibility(View.VISIBLE);
                            String img = object.getDish_image();
                            if (!(object.getImages().equals(""))) {
                                Picasso.with(context).load(img).fit().centerCrop()
                                        .into(((EventViewHolder) holder).imageItem);

                            } else {
                                Picasso.with(context).load(R.drawable.no).fit().centerCrop()
                                        .into(((EventViewHolder) holder).imageItem);
                            }
                        } else {
                            ((EventViewHolder) holder).imageItem.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }


                    // Example: a count of 2 shows "2" and the minus button, while a count of 0
                    // shows ADD and hides minus. The minus handler also ignores presses at 0.
                    if (ct == 0) {
                        ((EventViewHolder) holder).qtyTv.setText("ADD");
                        ((EventViewHolder) holder).minusTvv.setVisibility(View.GONE);
                    } else {
                        ((EventViewHolder) holder).qtyTv.setText("" + object.getCount());
                        ((EventViewHolder) holder).minusTvv.setVisibility(View.VISIBLE);
                    }

                    // Match on "yes" ignoring case, as the plus handler below does; customization
                    // must be non-null.
                    if (customization11.equalsIgnoreCase("yes")) {
                        ((EventViewHolder) holder).customizationTV.setVisibility(View.VISIBLE);
                    } else {
                        ((EventViewHolder) holder).customizationTV.setVisibility(View.GONE);
                    }

                    // Runs after the Top Dishes block for every dish row, so it decides the final
                    // image state. A non-empty getImages() shows the image and loads
                    // getDish_image() with Glide; an empty one hides it, in any category.
                    // getImages() must be non-null here, since this is outside the try.
                    if (!(object.getImages().equals(""))) {
                        ((EventViewHolder) holder).imageItem.setVisibility(View.VISIBLE);
                        Glide.with(context).load(mList.get(position).getDish_image()).into(((EventViewHolder) holder).imageItem);

                    } else {
                        ((EventViewHolder) holder).imageItem.setVisibility(View.GONE);
                    }

                }

                ((EventViewHolder) holder).plusTvv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        quantityRadios = "";
                        // The item and its count are read at click time, by the position captured
                        // when the row was bound.
                        object = mList.get(position);
                        final int count = mList.get(position).getCount();
                        final String dish_name = mList.get(position).getDish_name();


                        // A dish starting from 0 clears the shared counters and its quarter, half
                        // and full quantities. All three get 0, since count1 and count2 were just
                        // zeroed.
                        if (count == 0) {
                            contt = 0;
                            count1=0;
                            count2=0;
                            count3=0;
                            dishTotal = 0;
                            Rss = 0;
                            Rss1 = 0;
                            Rss2 = 0;
                            object.setQuarterqnty(count1);
                            object.setHalfqnty(count2);
                            object.setFullqnty(count2);
                        }


                        // Customization must be non-null. "yes" with a count of 0 opens the
                        // variant sheet. "yes" with a higher count, and any other value, add one
                        // directly to the count and the cart.
                        customization = object.getCustomization();


                        if (customization.equalsIgnoreCase("yes")) {
                            if (count == 0) {

                                // A new sheet is made on each first add. The view fields set next
                                // are overwritten, so they refer to the newest sheet's views.
                                dialog = new BottomSheetDialog(v.getContext());
                                dialog.setContentView(R.layout.qnty_item11);
                                radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
                                item_name = (TextView) dialog.findViewById(R.id.item_name);
                                TextView itemNameTv = (TextView) dialog.findViewById(R.id.itemNameTv);
                                radioquarter = (RadioButton) dialog.findViewById(R.id.radioquarter);
                                radiofull = (RadioButton) dialog.findViewById(R.id.radiofull);
                                radiohalf = (RadioButton) dialog.findViewById(R.id.radiohalf);
                                RSSTvv = (TextView) dialog.findViewById(R.id.RSSTvv);
                                layout1 = (LinearLayout) dialog.findViewById(R.id.layout1);
                                variantItemmodeldataList = new ArrayList<>();
                                list = (ListView) dialog.findViewById(R.id.list);
                                ImageView cancleImageIv = (ImageView) dialog.findViewById(R.id.cancleImageIv);
                                countLayout = (LinearLayout) dialog.findViewById(R.id.countLayout);
                                TextView plusBtn_cart = (TextView) dialog.findViewById(R.id.plusBtn_cart);
                                TextView minusBtn_cart = (TextView) dialog.findViewById(R.id.minusBtn_cart);
                                TextView numberOfItemTV11 = (TextView) dialog.findViewById(R.id.numberOfItemTV11);

                                itemNameTv.setText(dish_name);
                                cancleImageIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });


                                // Comma-separated variant names and prices of the dish; both must
                                // be non-null for the splits below.
                                String vc = mList.get(position).getVariant_name();
                                String vc1 = mList.get(position).getVariant_price();


                                // Names are split on bare commas, so spaces stay, while prices are
                                // trimmed around each comma. Example: names "Small, Large" give
                                // "Small" and " Large", and prices "100, 200" give "100" and
                                // "200". split drops trailing empty pieces.
                                String[] split = vc.split(",");
                                String[] split1 = vc1.split("\\s*,\\s*");


                                // One model per name piece; only variant_name1 is set on it.
                                for (int i = 0; i < split.length; i++) {
                                    String strVc = split[i];
                                    RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();
                                    restaurantDishModelData.setVariant_name1(strVc);
                                    variantItemmodeldataList.add(restaurantDishModelData);
                                }

                                variantItemmodeldataList1 = new ArrayList<>();

                                // One model per price piece; only variant_price1 is set on it.
                                for (int j = 0; j < split1.length; j++) {
                                    String price = split1[j];
                                    RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();
                                    restaurantDishModelData.setVariant_price1(price);
                                    variantItemmodeldataList1.add(restaurantDishModelData);
                                }

                                // The merged variant entries are new objects for each sheet, so
                                // their selected flags start fresh. The dish items' own selected
                                // flags in mList are not reset here.
                                variantItemmodelDataListAll = new ArrayList<>();
                                preSelectedIndex = -1;

                                // Pairs name k with price k. There must be at least as many prices
                                // as names, or get(k) throws; extra prices are ignored. Example:
                                // names "Small,Large" with prices "100" fail when k is 1.
                                for (int k = 0; k < variantItemmodeldataList.size(); k++) {

                                    RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();
                                    restaurantDishModelData.setVariant_name1(variantItemmodeldataList.get(k).getVariant_name1());

                                    restaurantDishModelData.setVariant_price1(variantItemmodeldataList1.get(k).getVariant_price1());
                                    variantItemmodelDataListAll.add(restaurantDishModelData);
                                }


                                // Shows the merged variants. After each tap it is given the same
                                // list again through updateRecord, so the selected flags redraw.
                                final TestingvariantItemAdaptor variantAdaptor11 = new TestingvariantItemAdaptor(v.getContext(), variantItemmodelDataListAll, mList, cartItemList);
                                list.setAdapter(variantAdaptor11);
                                list.setDivider(null);

                                // A tap marks the variant selected, copies its price and name onto
                                // the dish item in mList, and sets the dish's selected flag. The
                                // sheet's plus button finds its target through that flag on mList
                                // items, not through the variant entry.
                                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int Vposition, long id) {
                                        RestaurantDishModelData currentlySelectedRestaurant = variantItemmodelDataListAll.get(Vposition);
                                        currentlySelectedRestaurant.setSelected(true);
                                        variantItemmodelDataListAll.set(Vposition, currentlySelectedRestaurant);

                                        // Only the previously tapped index is cleared. The first
                                        // tap finds -1 and clears nothing, and tapping the same
                                        // row again leaves it selected.
                                        if (preSelectedIndex > -1 && preSelectedIndex != Vposition) {
                                            RestaurantDishModelData previouslySelectedRestaurant = variantItemmodelDataListAll.get(preSelectedIndex);
                                            previouslySelectedRestaurant.setSelected(false);
                                            variantItemmodelDataListAll.set(preSelectedIndex, previouslySelectedRestaurant);
                                        }
                                        preSelectedIndex = Vposition;
                                        variantAdaptor11.updateRecord(variantItemmodelDataListAll);
                                        // The count controls are made visible on the first variant
                                        // tap.
                                        countLayout.setVisibility(View.VISIBLE);

                                        // object12 is the same instance as mList.get(position).
                                        // The fields taken from the variant entry, dish_rs,
                                        // variant_name1, variant_price1, the selected flag and
                                        // halfqnty, are what this tap changes on the dish.
                                        RestaurantDishModelData object12 = mList.get(position);

                                        object12.setCount(mList.get(position).getCount());

                                        object12.setDish_name(mList.get(position).getDish_name());
                                        // The variant price must be a plain integer string; spaces
                                        // around the commas were dropped by the split. Example:
                                        // picking Large at "200" sets dish_rs to 200.
                                        object12.setDish_rs(Integer.parseInt(variantItemmodelDataListAll.get(Vposition).getVariant_price1()));
                                        object12.setVariant_name1(variantItemmodelDataListAll.get(Vposition).getVariant_name1());
                                        object12.setVariant_price1(variantItemmodelDataListAll.get(Vposition).getVariant_price1());
                                        object12.setVariant_name(mList.get(position).getVariant_name());
                                        object12.setVariant_price(mList.get(position).getVariant_price());
                                        object12.setDish_id(mList.get(position).getDish_id());
                                        object12.setFood_name(mList.get(position).getFood_name());
                                        object12.setDish_image(mList.get(position).getDish_image());
                                        object12.setCustomization(mList.get(position).getCustomization());
                                        object12.setItem_food_type(mList.get(position).getItem_food_type());
                                        object12.setFullQtyName(mList.get(position).getFullQtyName());
                                        object12.setSelected(variantItemmodelDataListAll.get(Vposition).isSelected());
                                        Log.e("GGGG",""+mList.get(position).getHalfqnty());
                                        // Order matters: halfqnty is overwritten from the variant
                                        // entry before the count text reads it back through mList,
                                        // because object12 is that same item. Both branches show
                                        // the tapped variant's price, since variant_price1 was
                                        // copied onto the item just above.
                                        if(mList.get(position).getHalfqnty()>0){
                                            object12.setHalfqnty(variantItemmodelDataListAll.get(Vposition).getHalfqnty());
                                            numberOfItemTV11.setText(""+mList.get(position).getHalfqnty());
                                            RSSTvv.setText(""+mList.get(position).getVariant_price1());

                                        }else {
                                            RSSTvv.setText("" + variantItemmodelDataListAll.get(Vposition).getVariant_price1());
                                            object12.setHalfqnty(variantItemmodelDataListAll.get(Vposition).getHalfqnty());

                                        }


                                        // Removing and re-adding at the same index keeps the
                                        // order. notifyDataSetChanged has rows bound again, which
                                        // also attaches fresh listeners.
                                        mList.remove(position);
                                        mList.add(position, object12);
                                        notifyDataSetChanged();


                                    }
                                });
                                // Each press walks the whole of mList and acts on every item whose
                                // selected flag is set, not only the dish that opened this sheet.
                                // For each one it raises the variant quantity halfqnty and the
                                // count by one, then rebuilds that item's cart entry keyed by
                                // variant name.
                                plusBtn_cart.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        for (int j = 0; j < mList.size(); j++) {
                                            RestaurantDishModelData firstRestaurants = mList.get(j);
                                            if (firstRestaurants.isSelected()) {
                                                RestaurantDishModelData object12 = mList.get(j);
                                                // Example: halfqnty 2 and count 2 become 3 and 3,
                                                // and the sheet then shows 3.
                                                counter11 = object12.getHalfqnty();
                                                counter11 = counter11 + 1;
                                                // variant_price1 must parse as an integer, or
                                                // parseInt throws NumberFormatException.
                                                int itemPrice123 = Integer.parseInt(mList.get(j).getVariant_price1());
                                                Log.e("price_final", "" + counter11 * itemPrice123);
                                                counter = object12.getCount();
                                                counter = counter + 1;
                                                object12.setCount(counter);
                                                // The sheet's count shows the variant quantity, not
                                                // the count.
                                                numberOfItemTV11.setText("" + counter11);
                                                Log.e("counter11", "" + counter11);
                                                Log.e("counter", "" + counter);
                                                object12.setHalfqnty(counter11);

                                                object12.setDish_name(mList.get(j).getDish_name());
                                                object12.setDish_id(mList.get(j).getDish_id());
                                                object12.setFood_name(mList.get(j).getFood_name());
                                                object12.setCustomization(mList.get(j).getCustomization());
                                                object12.setItem_food_type(mList.get(j).getItem_food_type());
                                                object12.setFullQtyName(mList.get(j).getFullQtyName());
                                                object12.setCount(mList.get(j).getCount());
                                                object12.setDish_image(mList.get(j).getDish_image());
                                                object12.setVariant_name1(mList.get(j).getVariant_name1());
                                                object12.setVariant_price1(mList.get(j).getVariant_price1());
                                                object12.setVariant_name(mList.get(j).getVariant_name());
                                                object12.setVariant_price(mList.get(j).getVariant_price());
                                                itemName = mList.get(j).getDish_name();
                                                // itemPrice12 is the variant unit price, used for
                                                // the sheet's shown total and stored back in
                                                // dish_rs.
                                                itemPrice12 = Integer.parseInt(mList.get(j).getVariant_price1());
                                                itemcode = mList.get(j).getDish_id();
                                                Log.e("Grrrrr", "" + mList.get(j).getVariant_name1());

                                                // The shown price becomes unit price times
                                                // variant quantity, while dish_rs keeps the unit
                                                // price. Example: 200 and a quantity of 3 show 600.
                                                RSSTvv.setText(""+itemPrice12*counter11);
                                                object12.setDish_rs(itemPrice12);
                                                mList.remove(j);
                                                mList.add(j, object12);
                                                notifyDataSetChanged();
                                            }

                                            // Checked after the increment above, so a selected
                                            // item arrives here with its new count.
                                            if (firstRestaurants.isSelected() && firstRestaurants.getCount() > 0) {
                                                // Example: two presses on a variant at 200 add 400
                                                // to price_final99.
                                                price_final99 = Integer.parseInt(mList.get(j).getVariant_price1()) + price_final99;
                                                Log.e("counter999", "" + counter99);
                                                counter99 = counter99 + 1;
                                                Log.e("price_final99", "" + price_final99);
                                                Log.e("counter99", "" + counter99);
                                                variant_name1 = mList.get(j).getVariant_name1();
                                                // An empty cart gets one entry whose quantity is the
                                                // variant quantity halfqnty, not the count, and
                                                // whose item price is the variant unit price now in
                                                // dish_rs. Example: price 200 and quantity 3 give a
                                                // total of 600.
                                                if (cartItemList.size() == 0) {
                                                    cartItemModelData = new CartItemModelData();
                                                    cartItemModelData.setItem_code(mList.get(j).getDish_id());
                                                    cartItemModelData.setItemName(mList.get(j).getDish_name());
                                                    cartItemModelData.setItem_price(mList.get(j).getDish_rs());
                                                    cartItemModelData.setQuantity(mList.get(j).getHalfqnty());
                                                    cartItemModelData.setFullQtyName(mList.get(j).getFullQtyName());
                                                    cartItemModelData.setCustomization(mList.get(j).getCustomization());
                                                    cartItemModelData.setItemImage(mList.get(j).getDish_image());
                                                    cartItemModelData.setVarient_name(mList.get(j).getVariant_name());
                                                    cartItemModelData.setVarient_name1(mList.get(j).getVariant_name1());
                                                    cartItemModelData.setVarient_price(mList.get(j).getVariant_price());
                                                    cartItemModelData.setVarient_price1(mList.get(j).getVariant_price1());
                                                    item_price = cartItemModelData.getItem_price();
                                                    item_quantity = cartItemModelData.getQuantity();
                                                    item_code = cartItemModelData.getItem_code();
                                                    cartItemModelData.setItemUnitPrice(item_price);
                                                    cartItemModelData.setTotal_price(item_price * item_quantity);
                                                    cartItemList.add(cartItemModelData);
                                                } else {


                                                    // Every pass appends a fresh entry for this variant,
                                                    // whether or not the entry at k matches. A matching
                                                    // pass first removes all entries with this variant
                                                    // name. The list grows while it is walked, so
                                                    // appended entries are visited too. Example: with
                                                    // cart [A, C] and variant B, the passes over A and C
                                                    // each append B. The pass over the first B removes
                                                    // both and appends one, and the list ends as [A, C,
                                                    // B].
                                                    for (int k = 0; k < cartItemList.size(); k++) {
                                                        CartItemModelData cartItem = cartItemList.get(k);
                                                        String varient_name1_cart = cartItem.getVarient_name1();
                                                        Log.e("Grrrrr111", "" + cartItem.getVarient_name1());
                                                        // Needs variant_name1 to be non-null; an entry whose
                                                        // variant name is null never matches.
                                                        if (variant_name1.equals(varient_name1_cart)) {

                                                            // Stepping l back after a removal makes sure the
                                                            // entry that slid into slot l is checked too.
                                                            for (int l = 0; l < cartItemList.size(); l++) {
                                                                if (varient_name1_cart.equals(cartItemList.get(l).getVarient_name1())) {
                                                                    Log.e("BBBBBBBB", "bbbbbbb");
                                                                    cartItemList.remove(l);
                                                                    l--;

                                                                }
                                                            }

                                                            // The fresh entry mirrors the empty-cart one: its
                                                            // quantity is halfqnty, its item and unit price are
                                                            // dish_rs, and its total is their product.
                                                            cartItemModelData = new CartItemModelData();
                                                            cartItemModelData.setItem_code(mList.get(j).getDish_id());
                                                            cartItemModelData.setItemName(mList.get(j).getDish_name());
                                                            cartItemModelData.setItem_price(mList.get(j).getDish_rs());
                                                            cartItemModelData.setQuantity(mList.get(j).getHalfqnty());
                                                            cartItemModelData.setFullQtyName(mList.get(j).getFullQtyName());
                                                            cartItemModelData.setCustomization(mList.get(j).getCustomization());
                                                            cartItemModelData.setItemImage(mList.get(j).getDish_image());
                                                            cartItemModelData.setVarient_name(mList.get(j).getVariant_name());
                                                            cartItemModelData.setVarient_name1(mList.get(j).getVariant_name1());
                                                            cartItemModelData.setVarient_price(mList.get(j).getVariant_price());
                                                            cartItemModelData.setVarient_price1(mList.get(j).getVariant_price1());
                                                            item_quantity = cartItemModelData.getQuantity();
                                                            item_price = cartItemModelData.getItem_price();
                                                            item_code = cartItemModelData.getItem_code();
                                                            cartItemModelData.setItemUnitPrice(item_price);
                                                            cartItemModelData.setTotal_price(item_price * item_quantity);
                                                            cartItemList.add(cartItemModelData);


                                                        } else {


                                                            cartItemModelData = new CartItemModelData();
                                                            cartItemModelData.setItem_code(mList.get(j).getDish_id());
                                                            cartItemModelData.setItemName(mList.get(j).getDish_name());
                                                            cartItemModelData.setItem_price(mList.get(j).getDish_rs());
                                                            cartItemModelData.setQuantity(mList.get(j).getHalfqnty());
                                                            cartItemModelData.setFullQtyName(mList.get(j).getFullQtyName());
                                                            cartItemModelData.setCustomization(mList.get(j).getCustomization());
                                                            cartItemModelData.setItemImage(mList.get(j).getDish_image());
                                                            cartItemModelData.setVarient_name(mList.get(j).getVariant_name());
                                                            cartItemModelData.setVarient_name1(mList.get(j).getVariant_name1());
                                                            cartItemModelData.setVarient_price(mList.get(j).getVariant_price());
                                                            cartItemModelData.setVarient_price1(mList.get(j).getVariant_price1());
                                                            item_price = cartItemModelData.getItem_price();
                                                            item_quantity = cartItemModelData.getQuantity();
                                                            item_code = cartItemModelData.getItem_code();
                                                            cartItemModelData.setItemUnitPrice(item_price);
                                                            cartItemModelData.setTotal_price(item_price * item_quantity);
                                                            cartItemList.add(cartItemModelData);

                                                        }
                                                    }
                                                }
                                            }
                                        }


                                    }
                                });

                                // Confirm area. It closes the sheet, sums each cart entry's total
                                // price and quantity into freshly zeroed totals, and reports them
                                // with onPlusClick.
                                layout1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        total_Price = 0;
                                        total_Quantity = 0;
                                        for (int i = 0; i < cartItemList.size(); i++) {
                                            CartItemModelData cartItemModelData = cartItemList.get(i);

                                            // Uses each entry's total price, unit price times
                                            // quantity, so the reported price covers the whole
                                            // cart. Example: entries of 600 and 150 with
                                            // quantities 3 and 1 give 750 and 4.
                                            int item_price = cartItemModelData.getTotal_price();
                                            int item_quantity = cartItemModelData.getQuantity();
                                            total_Price = total_Price + item_price;
                                            total_Quantity = total_Quantity + item_quantity;
                                            Log.e("finalTotal_price11", "" + total_Price);
                                            Log.e("finaltotal_Quantity11", "" + total_Quantity);
                                        }
                                        // The listener gets the cart and mList objects themselves,
                                        // so any change it makes to them is seen here.
                                        mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);
                                    }
                                });
                                dialog.show();
                                // Tapping outside the sheet does not close it; the cancel icon and
                                // the confirm area dismiss it.
                                dialog.setCanceledOnTouchOutside(false);

                            } else {

                                // A customized dish with a count above 0 skips the sheet and adds
                                // one to its count. It is priced at its current dish_rs, which a
                                // variant tap in an earlier sheet set to that variant's price.
                                // Here its cart entry is keyed by dish id, not by variant name.
                                object = mList.get(position);
                                counter = object.getCount();
                                counter = counter + 1;
                                object.setCount(counter);
                                object.setDish_name(mList.get(position).getDish_name());
                                object.setDish_rs(mList.get(position).getDish_rs());
                                object.setDish_image(mList.get(position).getDish_image());
                                object.setDish_id(mList.get(position).getDish_id());
                                object.setFood_name(mList.get(position).getFood_name());
                                object.setVariant_name1(mList.get(position).getVariant_name1());
                                object.setVariant_price1(mList.get(position).getVariant_price1());
                                object.setVariant_name(mList.get(position).getVariant_name());
                                object.setVariant_price(mList.get(position).getVariant_price());
                                object.setCustomization(mList.get(position).getCustomization());
                                object.setItem_food_type(mList.get(position).getItem_food_type());
                                object.setFullQtyName(mList.get(position).getFullQtyName());
                                object.setCount(mList.get(position).getCount());


                                itemName = mList.get(position).getDish_name();
                                // itemcode is the id compared with each cart entry's code below,
                                // so it must be non-null.
                                itemPrice = mList.get(position).getDish_rs();
                                itemcode = mList.get(position).getDish_id();


                                // The same instance goes back at its index, and rows are rebound
                                // before the cart is touched.
                                mList.remove(position);
                                mList.add(position, object);

                                notifyDataSetChanged();

                                // An empty cart gets one entry whose quantity is the count. The
                                // totals are not zeroed on this path, so the sum below starts from
                                // the values the fields already held.
                                if (cartItemList.size() == 0) {
                                    cartItemModelData = new CartItemModelData();
                                    cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                    cartItemModelData.setItemName(mList.get(position).getDish_name());
                                    cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                    cartItemModelData.setQuantity(mList.get(position).getCount());
                                    cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                    cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                    cartItemModelData.setItemImage(mList.get(position).getDish_image());
                                    cartItemModelData.setVarient_name(mList.get(position).getVariant_name());
                                    cartItemModelData.setVarient_name1(mList.get(position).getVariant_name1());
                                    cartItemModelData.setVarient_price(mList.get(position).getVariant_price());
                                    cartItemModelData.setVarient_price1(mList.get(position).getVariant_price1());
                                    item_price = cartItemModelData.getItem_price();
                                    item_quantity = cartItemModelData.getQuantity();
                                    item_code = cartItemModelData.getItem_code();
                                    cartItemModelData.setItemUnitPrice(item_price);
                                    cartItemModelData.setTotal_price(item_price * item_quantity);
                                    cartItemList.add(cartItemModelData);
                                } else {


                                    // Same rebuild as in the sheet, keyed by dish id. The appended
                                    // entry carries the same id, so a later pass reaches and
                                    // matches it. With a non-empty cart, the totals are therefore
                                    // zeroed and one entry for the dish remains. Example: pressing
                                    // again with cart [D with 1], the match removes D, zeroes the
                                    // totals and appends D with 2; at a unit price of 100, the sum
                                    // gives 200 and 2.
                                    for (int k = 0; k < cartItemList.size(); k++) {
                                        CartItemModelData cartItem = cartItemList.get(k);
                                        String item_code = cartItem.getItem_code();

                                        if (itemcode.equals(item_code)) {

                                            // l is stepped back after each removal, so consecutive
                                            // entries with this code are all removed.
                                            for (int l = 0; l < cartItemList.size(); l++) {
                                                if (cartItemList.get(l).getItem_code().equals(item_code)) {

                                                    cartItemList.remove(l);
                                                    l--;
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
                                            cartItemModelData.setItemImage(mList.get(position).getDish_image());
                                            cartItemModelData.setVarient_name(mList.get(position).getVariant_name());
                                            cartItemModelData.setVarient_name1(mList.get(position).getVariant_name1());
                                            cartItemModelData.setVarient_price(mList.get(position).getVariant_price());
                                            cartItemModelData.setVarient_price1(mList.get(position).getVariant_price1());
                                            item_quantity = cartItemModelData.getQuantity();
                                            item_price = cartItemModelData.getItem_price();
                                            DemoDishItemAdapterTesting.this.item_code = cartItemModelData.getItem_code();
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
                                            cartItemModelData.setItemImage(mList.get(position).getDish_image());
                                            cartItemModelData.setVarient_name(mList.get(position).getVariant_name());
                                            cartItemModelData.setVarient_name1(mList.get(position).getVariant_name1());
                                            cartItemModelData.setVarient_price(mList.get(position).getVariant_price());
                                            cartItemModelData.setVarient_price1(mList.get(position).getVariant_price1());
                                            item_price = cartItemModelData.getItem_price();
                                            item_quantity = cartItemModelData.getQuantity();
                                            DemoDishItemAdapterTesting.this.item_code = cartItemModelData.getItem_code();
                                            cartItemModelData.setItemUnitPrice(item_price);
                                            cartItemModelData.setTotal_price(item_price * item_quantity);
                                            cartItemList.add(cartItemModelData);

                                        }
                                    }
                                }


                                // Adds every entry's total price and quantity onto the running
                                // totals. The loop locals hide the fields of the same name, and
                                // the field item_code ends on the last entry's code.
                                for (int i = 0; i < cartItemList.size(); i++) {
                                    CartItemModelData cartItemModelData = cartItemList.get(i);

                                    int item_price = cartItemModelData.getTotal_price();
                                    int item_quantity = cartItemModelData.getQuantity();
                                    item_code = cartItemModelData.getItem_code();
                                    total_Price = total_Price + item_price;
                                    total_Quantity = total_Quantity + item_quantity;

                                }

                                // The listener receives the totals together with the cart and
                                // mList.
                                mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);


                            }
                        } else {
                            // Dishes whose customization is not "yes" take the same steps as a
                            // repeat add of a customized dish: the count goes up by one, the entry
                            // is rebuilt by dish id, the totals are summed, and onPlusClick is
                            // called.
                            object = mList.get(position);
                            counter = object.getCount();
                            counter = counter + 1;
                            object.setCount(counter);
                            object.setDish_name(mList.get(position).getDish_name());
                            object.setDish_rs(mList.get(position).getDish_rs());
                            object.setDish_image(mList.get(position).getDish_image());
                            object.setDish_id(mList.get(position).getDish_id());
                            object.setFood_name(mList.get(position).getFood_name());
                            object.setVariant_name1(mList.get(position).getVariant_name1());
                            object.setVariant_price1(mList.get(position).getVariant_price1());
                            object.setVariant_name(mList.get(position).getVariant_name());
                            object.setVariant_price(mList.get(position).getVariant_price());
                            object.setCustomization(mList.get(position).getCustomization());
                            object.setItem_food_type(mList.get(position).getItem_food_type());
                            object.setFullQtyName(mList.get(position).getFullQtyName());
                            object.setCount(mList.get(position).getCount());


                            itemName = mList.get(position).getDish_name();
                            itemPrice = mList.get(position).getDish_rs();
                            itemcode = mList.get(position).getDish_id();


                            mList.remove(position);
                            mList.add(position, object);

                            notifyDataSetChanged();

                            if (cartItemList.size() == 0) {
                                cartItemModelData = new CartItemModelData();
                                cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                cartItemModelData.setItemName(mList.get(position).getDish_name());
                                cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                cartItemModelData.setQuantity(mList.get(position).getCount());
                                cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                cartItemModelData.setItemImage(mList.get(position).getDish_image());
                                cartItemModelData.setVarient_name(mList.get(position).getVariant_name());
                                cartItemModelData.setVarient_name1(mList.get(position).getVariant_name1());
                                cartItemModelData.setVarient_price(mList.get(position).getVariant_price());
                                cartItemModelData.setVarient_price1(mList.get(position).getVariant_price1());
                                item_price = cartItemModelData.getItem_price();
                                item_quantity = cartItemModelData.getQuantity();
                                item_code = cartItemModelData.getItem_code();
                                cartItemModelData.setItemUnitPrice(item_price);
                                cartItemModelData.setTotal_price(item_price * item_quantity);
                                cartItemList.add(cartItemModelData);
                            } else {


                                // Same rebuild by dish id as for a repeat add. With a non-empty
                                // cart, one entry for the dish remains and the totals restart from
                                // 0.
                                for (int k = 0; k < cartItemList.size(); k++) {
                                    CartItemModelData cartItem = cartItemList.get(k);
                                    String item_code = cartItem.getItem_code();

                                    if (itemcode.equals(item_code)) {

                                        for (int l = 0; l < cartItemList.size(); l++) {
                                            if (cartItemList.get(l).getItem_code().equals(item_code)) {

                                                cartItemList.remove(l);
                                                l--;
                                                total_Price = 0;
                                                total_Quantity = 0;

                                            }
                                        }

                                        cartItemModelData = new CartItemModelData();
                                        cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                        cartItemModelData.setItemName(mList.get(position).getDish_name());
                                        cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                        // The quantity is the count and the item price is the
                                        // dish's dish_rs, so the total is dish_rs times count.
                                        // Example: 120 and a count of 2 give 240.
                                        cartItemModelData.setQuantity(mList.get(position).getCount());
                                        cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                        cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                        cartItemModelData.setItemImage(mList.get(position).getDish_image());
                                        cartItemModelData.setVarient_name(mList.get(position).getVariant_name());
                                        cartItemModelData.setVarient_name1(mList.get(position).getVariant_name1());
                                        cartItemModelData.setVarient_price(mList.get(position).getVariant_price());
                                        cartItemModelData.setVarient_price1(mList.get(position).getVariant_price1());
                                        item_quantity = cartItemModelData.getQuantity();
                                        item_price = cartItemModelData.getItem_price();
                                        DemoDishItemAdapterTesting.this.item_code = cartItemModelData.getItem_code();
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
                                        cartItemModelData.setItemImage(mList.get(position).getDish_image());
                                        cartItemModelData.setVarient_name(mList.get(position).getVariant_name());
                                        cartItemModelData.setVarient_name1(mList.get(position).getVariant_name1());
                                        cartItemModelData.setVarient_price(mList.get(position).getVariant_price());
                                        cartItemModelData.setVarient_price1(mList.get(position).getVariant_price1());
                                        item_price = cartItemModelData.getItem_price();
                                        item_quantity = cartItemModelData.getQuantity();
                                        DemoDishItemAdapterTesting.this.item_code = cartItemModelData.getItem_code();
                                        cartItemModelData.setItemUnitPrice(item_price);
                                        cartItemModelData.setTotal_price(item_price * item_quantity);
                                        cartItemList.add(cartItemModelData);

                                    }
                                }
                            }


                            for (int i = 0; i < cartItemList.size(); i++) {
                                CartItemModelData cartItemModelData = cartItemList.get(i);

                                int item_price = cartItemModelData.getTotal_price();
                                int item_quantity = cartItemModelData.getQuantity();
                                item_code = cartItemModelData.getItem_code();
                                total_Price = total_Price + item_price;
                                total_Quantity = total_Quantity + item_quantity;

                            }

                            // Example: a cart holding one dish at 120 with a count of 2 reports
                            // 240 and 2.
                            mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);
                        }


                    }
                });

                ((EventViewHolder) holder).minusTvv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The item is read at click time through the captured position.
                        object = mList.get(position);
                        customization = object.getCustomization();
                        counter = mList.get(position).getCount();
                        // Only a count above 0 is lowered; at 0 the press changes nothing and the
                        // listener is not called.
                        if (counter > 0) {
                            counter = counter - 1;
                            object.setCount(counter);
                            ((EventViewHolder) holder).qtyTv.setText("" + counter);

                            object.setDish_name(mList.get(position).getDish_name());
                            object.setDish_rs(mList.get(position).getDish_rs());
                            object.setFood_name(mList.get(position).getFood_name());
                            object.setFullQtyName(mList.get(position).getFullQtyName());
                            object.setCustomization(mList.get(position).getCustomization());
                            object.setItem_food_type(mList.get(position).getItem_food_type());
                            object.setDish_image(mList.get(position).getDish_image());
                            object.setVariant_name1(mList.get(position).getVariant_name1());
                            object.setVariant_price1(mList.get(position).getVariant_price1());
                            object.setVariant_name(mList.get(position).getVariant_name());
                            object.setVariant_price(mList.get(position).getVariant_price());
                            mList.get(position).setDish_id(object.getDish_id());


                            itemName = mList.get(position).getDish_name();
                            itemPrice = mList.get(position).getDish_rs();
                            itemcode = mList.get(position).getDish_id();


                            // The same instance is removed and re-added at its index, and the rows
                            // are then rebound.
                            mList.remove(position);
                            mList.add(position, object);

                            notifyDataSetChanged();


                            notifyDataSetChanged();

                            // The entry's quantity is the new count, so lowering to 0 keeps an
                            // entry with quantity 0 and total 0 rather than removing it. Example:
                            // a count of 1 at 100 becomes an entry of 0 and 0, which adds nothing
                            // to the totals.
                            if (cartItemList.size() == 0) {
                                cartItemModelData = new CartItemModelData();
                                cartItemModelData.setItem_code(mList.get(position).getDish_id());
                                cartItemModelData.setItemName(mList.get(position).getDish_name());
                                cartItemModelData.setItem_price(mList.get(position).getDish_rs());
                                cartItemModelData.setQuantity(mList.get(position).getCount());
                                cartItemModelData.setFullQtyName(mList.get(position).getFullQtyName());
                                cartItemModelData.setCustomization(mList.get(position).getCustomization());
                                cartItemModelData.setItemImage(mList.get(position).getDish_image());
                                cartItemModelData.setVarient_name(mList.get(position).getVariant_name());
                                cartItemModelData.setVarient_name1(mList.get(position).getVariant_name1());
                                cartItemModelData.setVarient_price(mList.get(position).getVariant_price());
                                cartItemModelData.setVarient_price1(mList.get(position).getVariant_price1());
                                item_price = cartItemModelData.getItem_price();
                                item_quantity = cartItemModelData.getQuantity();
                                item_code = cartItemModelData.getItem_code();
                                cartItemModelData.setItemUnitPrice(item_price);
                                cartItemModelData.setTotal_price(item_price * item_quantity);
                                cartItemList.add(cartItemModelData);
                            } else {


                                // Rebuilt by dish id as on the plus side, with the totals zeroed
                                // when the old entry is removed. Here a customized dish is keyed
                                // by dish id and counted by its count, whereas the sheet keys by
                                // variant name and counts halfqnty.
                                for (int k = 0; k < cartItemList.size(); k++) {
                                    CartItemModelData cartItem = cartItemList.get(k);
                                    String item_code = cartItem.getItem_code();

                                    if (itemcode.equals(item_code)) {

                                        for (int l = 0; l < cartItemList.size(); l++) {
                                            if (cartItemList.get(l).getItem_code().equals(item_code)) {

                                                cartItemList.remove(l);
                                                l--;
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
                                        cartItemModelData.setItemImage(mList.get(position).getDish_image());
                                        cartItemModelData.setVarient_name(mList.get(position).getVariant_name());
                                        cartItemModelData.setVarient_name1(mList.get(position).getVariant_name1());
                                        cartItemModelData.setVarient_price(mList.get(position).getVariant_price());
                                        cartItemModelData.setVarient_price1(mList.get(position).getVariant_price1());
                                        item_quantity = cartItemModelData.getQuantity();
                                        item_price = cartItemModelData.getItem_price();
                                        DemoDishItemAdapterTesting.this.item_code = cartItemModelData.getItem_code();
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
                                        cartItemModelData.setItemImage(mList.get(position).getDish_image());
                                        cartItemModelData.setVarient_name(mList.get(position).getVariant_name());
                                        cartItemModelData.setVarient_name1(mList.get(position).getVariant_name1());
                                        cartItemModelData.setVarient_price(mList.get(position).getVariant_price());
                                        cartItemModelData.setVarient_price1(mList.get(position).getVariant_price1());
                                        item_price = cartItemModelData.getItem_price();
                                        item_quantity = cartItemModelData.getQuantity();
                                        DemoDishItemAdapterTesting.this.item_code = cartItemModelData.getItem_code();
                                        cartItemModelData.setItemUnitPrice(item_price);
                                        cartItemModelData.setTotal_price(item_price * item_quantity);
                                        cartItemList.add(cartItemModelData);

                                    }
                                }
                            }


                            // Sums every entry's total price and quantity onto the totals before
                            // they are reported through onMinusClick.
                            for (int i = 0; i < cartItemList.size(); i++) {
                                CartItemModelData cartItemModelData = cartItemList.get(i);

                                int item_price = cartItemModelData.getTotal_price();
                                int item_quantity = cartItemModelData.getQuantity();
                                total_Price = total_Price + item_price;
                                total_Quantity = total_Quantity + item_quantity;

                            }

                            mProductClickListener.onMinusClick(total_Price, total_Quantity, cartItemList, mList);
                        }
                    }
                });
                break;

        }

    }

    /**
     * Shows the static layyy1 when the pressed view's id is lay; layyy1 is the layout of the most
     * recently created dish row.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay) {
            layyy1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Also overwrites the shared object field. A null item reports type 0, so it gets a header
        // holder.
        if (null != mList) {
            object = mList.get(position);
            if (object != null) {
                return object.getmType();
            }
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an item's id changes when filtering moves it.
        return position;
    }

    /**
     * Builds a new Filter on each call. It keeps rows whose food name contains the query, ignoring
     * case, so it matches on the category text rather than the dish name. Every item in mList1
     * needs a non-null food name. Example: "top" keeps the rows whose food name is "Top Dishes".
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The Filter framework runs this off the main thread; it reads mList1 and writes
                // no adapter field.
                String charString = charSequence.toString();
                ArrayList<RestaurantDishModelData> resultList;
                if (charString.isEmpty()) {

                    // mList itself is assigned only in publishResults, on the UI thread.
                    resultList = mList1;
                } else {

                    ArrayList<RestaurantDishModelData> filteredList = new ArrayList<>();

                    for (RestaurantDishModelData dishData : mList1) {

                        if (dishData.getFood_name().toLowerCase().contains(charString.toLowerCase())) {

                            Log.e("Varo", "hiiiiiiii");
                            filteredList.add(dishData);
                        }
                    }
                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The result becomes mList, so the handlers' positions and getItemCount follow it;
                // filterList keeps the constructor's list.
                mList = (ArrayList<RestaurantDishModelData>) filterResults.values;
                notifyDataSetChanged();

            }
        };

    }

    /**
     * Returns this adapter itself.
     */
    public DemoDishItemAdapterTesting getInstance() {
        return this;
    }

    /**
     * Holds a dish row's views. Creating one overwrites the adapter's static layyy1. It also needs
     * the static context already set by an adapter constructor, since fonts are loaded from its
     * assets.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private TextView mDescription,customizationTV,subCategory_name;
        private Button plusTvv,minusTvv;
        private ImageView imageItem,food_type_img;
        private LinearLayout layout;
        private TextView qtyTv;

        public EventViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.dish_name);
            mDescription = (TextView) itemView.findViewById(R.id.dish_Rs);
            plusTvv = (Button) itemView.findViewById(R.id.plusTvv);
            minusTvv = (Button) itemView.findViewById(R.id.minusTvv);
            qtyTv = (TextView) itemView.findViewById(R.id.qtyTv);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            imageItem = (ImageView) itemView.findViewById(R.id.imageItem);
            customizationTV = (TextView) itemView.findViewById(R.id.customizationTV);
            // Written to the adapter's static field, so each new holder replaces the previous
            // value.
            layyy1 = (LinearLayout) itemView.findViewById(R.id.layyy1);
            food_type_img = (ImageView) itemView.findViewById(R.id.food_type_img);
            subCategory_name = (TextView) itemView.findViewById(R.id.subCategory_name);

            // Typefaces are loaded from the app's assets for each new holder; createFromAsset
            // throws if the file is missing.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
            Typeface typeface2 = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf");
            mTitle.setTypeface(typeface);
            mDescription.setTypeface(typeface);
            qtyTv.setTypeface(typeface);
            subCategory_name.setTypeface(typeface);
            customizationTV.setTypeface(typeface2);
        }
    }

    /**
     * Sub-header holder; binding sets only hTitle's text and visibility.
     */
    public static class SubCityViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle, hTitle;
        private final LinearLayout lay3;

        public SubCityViewHolder(View itemView) {
            super(itemView);
            hTitle = itemView.findViewById(R.id.titleTextView);
            lay3 = itemView.findViewById(R.id.lay);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular.ttf");
            hTitle.setTypeface(typeface);
        }
    }

    /**
     * Header holder for type 0; only hTitle is bound, with the food name.
     */
    public static class CityViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle, hTitle;
        private final LinearLayout lay3;

        public CityViewHolder(View itemView) {
            super(itemView);
            hTitle = itemView.findViewById(R.id.titleTextView);
            lay3 = itemView.findViewById(R.id.lay);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular.ttf");
            hTitle.setTypeface(typeface);
        }
    }
}
