/*
 * Feeds a RecyclerView with a flat menu list in which each RestaurantDishModelData row carries its
 * own view type: 0 is a section header, 1 is a sub-header whose title is hidden when the name is
 * empty or the text "null", and 2 is a dish row with price, food-type dot, image and a quantity
 * stepper. Tapping plus on a customizable dish with a zero count opens a bottom sheet of its
 * comma-separated variants; picking one rewrites the row's price, and confirming adds a unit. The
 * plus and minus paths change the row's count in the shared menu list, rebuild this dish's line in
 * the shared cart list, total the cart and report the totals through InterfaceCategoryItemAdapter.
 * The constructor sets the static context, and the view holders load their fonts through it, so an
 * adapter must be built before any holder.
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener so that onClick below can react to the view with id lay. Most
 * working state lives in the fields below and is shared by all rows, so each click handler reloads
 * its row from mList before using it.
 */
public class DishItemAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    /**
     * The variant bottom sheet. A new one is built on each first plus tap of a customizable dish
     * and is dismissed by the confirm area.
     */
    private BottomSheetDialog dialog;
    private RadioGroup radioGroup;
    private TextView item_name;
    /**
     * Radio buttons looked up from each new sheet; the variant choice itself is made through the
     * sheet's ListView.
     */
    private RadioButton radioquarter,radiofull,radiohalf;
    /**
     * Scratch reference to a row, reassigned by getItemViewType, onBindViewHolder and each click
     * handler. Handlers set it from mList at their start, so whatever a bind of another row left
     * here does not carry into them.
     */
    private RestaurantDishModelData object;
    private DishItemModelData object1;
    /**
     * counter holds the row's count while a plus or minus tap computes the new value; ct holds the
     * count read during binding.
     */
    private int counter,ct;
    private FrameLayout itemCardFramLayout;
    /**
     * The menu rows being shown, held by reference. The handlers mutate rows in place, remove and
     * reinsert them, and pass this same list to the listener.
     */
    private ArrayList<RestaurantDishModelData> mList;
    /**
     * Static so that the static holder classes can load fonts through it. The constructor sets it,
     * so a newer adapter replaces it for all holders.
     */
    private static Context context;
    /**
     * Variant names parsed from the row's comma-separated variant_name, one model object per name.
     */
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList11;
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList12;
    /**
     * Name and price pairs joined by index from the two parsed lists; the sheet shows this list
     * and the selected flags are toggled on its entries.
     */
    private ArrayList<RestaurantDishModelData> variantItemmodelDataListAll = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> variantItemmodelDataListAll13;
    /**
     * ListView inside the bottom sheet that shows the variant pairs.
     */
    private ListView list;
    /**
     * Static, so each EventViewHolder constructor overwrites layyy1, which ends up pointing at the
     * dish view created last.
     */
    private static LinearLayout lay, layyy1;
    /**
     * Price label inside the bottom sheet, set to the picked variant's price text.
     */
    private TextView RSSTvv;
    private int contt;
    private String customization;
    private int count1;
    private int count2;
    private int count3;
    private int dishTotal;
    private int Rss;
    private int Rss1;
    private int Rss2;
    /**
     * Running cart total passed to the listener. The removal loops in the handlers set it to zero,
     * and the summing loops add onto whatever value it holds.
     */
    private int total_Price = 0;
    private int itemPrice;
    /**
     * Like total_Price, but it sums cart line quantities.
     */
    private int total_Quantity = 0;
    private int price = 0;
    private int cout;
    private String item_code;
    private String itemName;
    private String itemId;
    private int item_price;
    private int item_quantity;
    /**
     * Dish id of the tapped row, compared with cart line codes to find this dish's lines.
     */
    private String itemcode;
    private CartItemModelData cartItemModelData;
    /**
     * Cart lines shared with the caller. The handlers remove and append entries here and pass the
     * list back through the listener.
     */
    private ArrayList<CartItemModelData> cartItemList;
    private int total_Quantity1 = 0;
    private String quantityRadio = "";
    /**
     * Variant prices parsed from the row's variant_price, in the same index order as the name
     * list.
     */
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList1 = new ArrayList<>();
    private int item_half_price;
    private int item_quarter_price;
    private String ct1;
    private RestaurantMenuItem restaurantMenuItem;
    private int total_Prices = 0;
    private String item_code11 = "";
    private int totalRsss;
    private String customization11;
    private String quantityRadios = "";
    private String quantityRadioss = "";
    private int Halfcounter1;
    private int counter1;
    private String quantityRadio11 = "";
    /**
     * Set in the constructor to the same list object as mList.
     */
    ArrayList<RestaurantDishModelData> filterList;
    /**
     * Receives onPlusClick or onMinusClick with the cart totals, the cart list and the menu list
     * after each quantity change.
     */
    private InterfaceCategoryItemAdapter mProductClickListener;
    private ArrayList<String> appp = new ArrayList<>();
    private String lastCartSizeName;
    private String ppi = "";
    /**
     * Index in the sheet's variant list of the last picked variant, or -1 when none has been
     * picked; it is used to clear that variant's selected flag when another is picked.
     */
    private int preSelectedIndex = -1;


    /**
     * Stores both lists as references, not copies, so the caller sees every change the adapter
     * makes to rows and cart lines. It also sets the static context that the holders use for
     * fonts.
     */
    public DishItemAdapter1(Context context, ArrayList<RestaurantDishModelData> pigsitemModelDataArrayList, InterfaceCategoryItemAdapter onPlusClickListener, ArrayList<CartItemModelData> cartItemList) {
        this.context = context;
        this.mList = pigsitemModelDataArrayList;

        mProductClickListener = onPlusClickListener;
        this.cartItemList = cartItemList;
        filterList = pigsitemModelDataArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the view type from getItemViewType to a layout and holder: 0 uses header_title, 1
        // uses sub_header and 2 uses item_dish_name1. Any other type returns null, so a row needs
        // one of these three types for a holder to exist.
        switch (viewType)
        {
            case 0:
                View headerView= LayoutInflater.from(parent.getContext()).inflate(R.layout.header_title,parent,false);
                return new  CityViewHolder(headerView);
            case 1:
                View subHeaderView= LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_header,parent,false);
                return new  SubCityViewHolder(subHeaderView);
            case 2:
                View otherView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_name1,parent,false);
                return new EventViewHolder(otherView);
            default:
                return null;
        }
    }


    /**
     * Branches on the row's own mType, and the casts assume that getItemViewType produced the
     * holder for that same type. Click listeners are set again on each bind and capture this
     * position, so a handler acts on whichever row sits at that index when it is tapped.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        // The row at the bound position goes into the shared object field, and its mType picks the
        // branch.
        object=mList.get(position);
        switch (object.getmType())
        {
            // Section header: the row's food name is the title text.
            case 0:
                ((CityViewHolder)holder).hTitle.setText(object.getFood_name());
                break;
            // Sub-header rows also use the food name as their title.
            case 1:
                try {
                    // The food name is compared with the literal text "null" as well as the empty
                    // string. A null reference throws here and the catch below hides the title.
                    if (object.getFood_name().equals("null"))
                    {
                        (( SubCityViewHolder)holder).hTitle.setVisibility(View.GONE);
                    }
                    else if(object.getFood_name().equals(""))
                    {
                        (( SubCityViewHolder)holder).hTitle.setVisibility(View.GONE);
                    }
                    else {
                        (( SubCityViewHolder)holder).hTitle.setVisibility(View.VISIBLE);
                        (( SubCityViewHolder)holder).hTitle.setText(object.getFood_name());
                    }
                }
                catch (Exception e)
                {
                    (( SubCityViewHolder)holder).hTitle.setVisibility(View.GONE);
                }
                break;
            // Dish row. A row with no dish name hides its content layout instead of being removed,
            // so it keeps its slot in the list.
            case 2:

                String dish_name = object.getDish_name();
                String variant_name = object.getVariant_name();
                if (dish_name == null) {

                    (((EventViewHolder) holder)).layout.setVisibility(View.GONE);
                } else {

                    (((EventViewHolder) holder)).layout.setVisibility(View.VISIBLE);
                    (((EventViewHolder) holder)).mTitle.setText(object.getDish_name());
                    (((EventViewHolder) holder)).mDescription.setText("" + object.getDish_rs());
                    // The food type picks the dot drawable, comparing with "Veg" and "Nonveg"
                    // while ignoring case. Any other value loads nothing, so a recycled holder
                    // keeps the dot it showed before. A null type throws here, outside both try
                    // blocks.
                    String item_food_type=object.getItem_food_type();
                    if(item_food_type.equalsIgnoreCase("Veg")) {
                        Picasso.with(context).load(R.drawable.dot).fit().centerCrop().into(((EventViewHolder) holder).food_type_img);
                    }
                    else if(item_food_type.equalsIgnoreCase("Nonveg")){
                        Picasso.with(context).load(R.drawable.red).fit().centerCrop().into(((EventViewHolder) holder).food_type_img);

                    }
                    // The count and the customization flag are read now for the checks further
                    // down.
                    ct=object.getCount();
                    customization11=object.getCustomization();

                    try {
                        ct1 = object.getFood_name();

                        // Only a row whose food name is "Top Dishes", in any case, shows the image
                        // and layyy1 in this block; other names hide the image. A null food name
                        // throws, and the empty catch skips the block.
                        if (ct1.equalsIgnoreCase("Top Dishes")) {

                            (((EventViewHolder) holder)).imageItem.setVisibility(View.VISIBLE);
                            (((EventViewHolder) holder)).itemView.findViewById(R.id.layyy1).setVisibility(View.VISIBLE);
                            // The image test reads getImages() while the URL loaded comes from
                            // getDish_image().
                            String dish_image = object.getDish_image();
                            // A non-empty getImages() loads the dish URL; an empty one loads the
                            // placeholder drawable.
                            if (!object.getImages().equals("")) {
                                Picasso.with(context).load(dish_image).fit().centerCrop().into(((EventViewHolder) holder).imageItem);
                            } else {
                                Picasso.with(context).load(R.drawable.no).fit().centerCrop().into(((EventViewHolder) holder).imageItem);

                            }


                        } else {
                            (((EventViewHolder) holder)).imageItem.setVisibility(View.GONE);
                        }
                    }catch (Exception e) {

                    }

                    // A count of zero shows ADD and hides minus, so minus can be tapped only once
                    // the row holds at least one unit. Otherwise the label shows the count: a
                    // count of 3 shows "3" with minus visible.
                    if(ct==0){
                        (((EventViewHolder) holder)).qtyTv.setText("ADD");
                        (((EventViewHolder) holder)).minusTvv.setVisibility(View.GONE);

                    }
                    else {
                        (((EventViewHolder) holder)).qtyTv.setText("" + object.getCount());
                        (((EventViewHolder) holder)).minusTvv.setVisibility(View.VISIBLE);

                    }
                    // Customization must be non-null here, and this check ignores case, as the
                    // plus handler does.
                    if(customization11.equalsIgnoreCase("yes")) {

                        (((EventViewHolder) holder)).customizationTV.setVisibility(View.VISIBLE);

                    }
                    else {

                        (((EventViewHolder) holder)).customizationTV.setVisibility(View.GONE);

                    }

                    (((EventViewHolder)holder)).imageItem.setVisibility(View.VISIBLE);
                    (((EventViewHolder) holder)).itemView.findViewById(R.id.layyy1).setVisibility(View.VISIBLE);

                    // Second image pass for every dish row that has a name. It makes the same
                    // choice between the dish URL and the placeholder, this time reading the URL
                    // through mList at the bound position. Any exception, such as a null
                    // getImages(), is swallowed and leaves the image view as it was.
                    try {


                      String  dish_image = object.getDish_image();


                        if (!object.getImages().equals("")) {

                            Picasso.with(context).load(mList.get(position).getDish_image()).fit().centerCrop().into(((EventViewHolder) holder).imageItem);


                        } else {
                            Picasso.with(context).load(R.drawable.no).fit().centerCrop().into(((EventViewHolder) holder).imageItem);

                        }

                    } catch (Exception e) {

                    }


                }
                (((EventViewHolder) holder)).plusTvv.setOnClickListener(new View.OnClickListener() {
                    // Plus tap. Reloads the row from mList and then takes one of two paths: a
                    // customizable row at count zero opens the variant sheet and adds a unit only
                    // on confirm, while every other row adds a unit at once.
                    @Override
                    public void onClick(View view) {
                        quantityRadios= "";
                        object = mList.get(position);

                        // When the row has no units yet, the scratch counters and the row's
                        // quarter, half and full quantities are set to zero before anything is
                        // added.
                        int count = mList.get(position).getCount();
                        if (count == 0) {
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

                        // The sheet opens only for the first unit. Once the count is above zero,
                        // later plus taps reuse the price and variant that the row took from the
                        // sheet then.
                        if (count == 0 && object.getCustomization().equalsIgnoreCase("yes")) {


                            customization = object.getCustomization();

                            if (customization.equalsIgnoreCase("yes")) {


                                // A new sheet is inflated each time, and the dialog view fields
                                // are reassigned to it, so they refer to the latest sheet.
                                dialog = new BottomSheetDialog(context);
                                dialog.setContentView(R.layout.qnty_item);
                                radioGroup = (RadioGroup) dialog.findViewById(R.id.radioGroup);
                                item_name = (TextView) dialog.findViewById(R.id.item_name);
                                radioquarter = (RadioButton) dialog.findViewById(R.id.radioquarter);
                                radiofull = (RadioButton) dialog.findViewById(R.id.radiofull);
                                radiohalf = (RadioButton) dialog.findViewById(R.id.radiohalf);

                                // The price label and the confirm area come from the same new
                                // sheet.
                                RSSTvv = (TextView) dialog.findViewById(R.id.RSSTvv);
                                itemCardFramLayout = (FrameLayout) dialog.findViewById(R.id.itemCardFramLayout);
                                // The variant lists are rebuilt from scratch, so entries from an
                                // earlier opening do not remain.
                                variantItemmodeldataList = new ArrayList<RestaurantDishModelData>();
                                list = (ListView) dialog.findViewById(R.id.list);
                                preSelectedIndex = -1;

                                // Names and prices are parallel strings on the row; a null in
                                // either one throws at split.
                                String dishname22 = mList.get(position).getVariant_name();
                                String dishname33 = mList.get(position).getVariant_price();

                                // Variant names and prices arrive as comma-separated lists
                                String[] ss = dishname22.split(",");
                                // Prices are split with the whitespace around commas trimmed, but
                                // names are split on the bare comma, so names keep their spaces.
                                // For example, names "Half, Full" and prices "120, 200" give the
                                // names "Half" and " Full" and the prices "120" and "200".
                                String[] ss1=dishname33.split("\\s*,\\s*");


                                // Builds one model object per name, holding only variant_name1.
                                for (int i = 0; i < ss.length; i++) {
                                    String dishItem3 = ss[i];
                                    RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();

                                    restaurantDishModelData.setVariant_name1(dishItem3);

                                    variantItemmodeldataList.add(restaurantDishModelData);

                                }

                                variantItemmodeldataList1 = new ArrayList<RestaurantDishModelData>();

                                // Builds one model object per price, holding only variant_price1,
                                // in the same index order as the names.
                                for (int i = 0; i < ss1.length; i++) {
                                    String dishItem44 = ss1[i];
                                    RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();

                                    restaurantDishModelData.setVariant_price1(dishItem44);

                                    variantItemmodeldataList1.add(restaurantDishModelData);

                                }


                                variantItemmodelDataListAll = new ArrayList<RestaurantDishModelData>();

                                // Joins names and prices by index into the list the sheet shows.
                                // The loop runs over the names, so a price list shorter than the
                                // name list throws IndexOutOfBoundsException, and extra prices are
                                // dropped. For example, names Half and Full with prices 120 and
                                // 200 give the pairs (Half, 120) and (Full, 200).
                                for (int i = 0; i < variantItemmodeldataList.size(); i++) {
                                    RestaurantDishModelData restaurantDishModelData = new RestaurantDishModelData();

                                    restaurantDishModelData.setVariant_name1(variantItemmodeldataList.get(i).getVariant_name1());
                                    // Each name and price is written to the error log under fixed
                                    // tags.
                                    Log.e("Kiran", "" + variantItemmodeldataList.get(i).getVariant_name1());

                                    restaurantDishModelData.setVariant_price1(variantItemmodeldataList1.get(i).getVariant_price1());
                                    Log.e("Kiran1", "" + variantItemmodeldataList1.get(i).getVariant_price1());

                                    variantItemmodelDataListAll.add(restaurantDishModelData);
                                }


                                // The pair count and the joined list are logged too.
                                Log.e("Meera", "" + variantItemmodelDataListAll.size());
                                Log.e("Meera1", "" + variantItemmodelDataListAll);




                                // The sheet adapter gets the joined list. The click handler below
                                // tells it about selection changes through updateRecord.
                                final variantItemAdaptor variantAdaptor = new variantItemAdaptor(context, variantItemmodelDataListAll);
                                list.setAdapter(variantAdaptor);
                                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {


                                        // The dish row itself is fetched and changed in place, so
                                        // its mType and the fields not set below stay as they
                                        // were.
                                        RestaurantDishModelData restaurantDishModelData = mList.get(position);

                                        // The label shows the price text as stored, before it is
                                        // parsed below.
                                        RSSTvv.setText("" + variantItemmodelDataListAll.get(position1).getVariant_price1());
                                        restaurantDishModelData.setCount(mList.get(position).getCount());


                                        restaurantDishModelData.setDish_name(mList.get(position).getDish_name());
                                        // The chosen variant price becomes the row's dish price,
                                        // and the confirm tap builds the cart line from it. For
                                        // example, picking (Full, 200) and confirming adds one
                                        // unit at 200 with a line total of 200. parseInt needs a
                                        // bare integer: a price such as "99.50" throws
                                        // NumberFormatException here, after the price label and
                                        // count are already set.
                                        restaurantDishModelData.setDish_rs(Integer.parseInt((variantItemmodelDataListAll.get(position1).getVariant_price1())));
                                        // The row records the picked variant's name and price
                                        // alongside the full comma-separated strings.
                                        restaurantDishModelData.setVariant_name1((variantItemmodelDataListAll.get(position1).getVariant_name1()));
                                        restaurantDishModelData.setVariant_price1((variantItemmodelDataListAll.get(position1).getVariant_price1()));
                                        restaurantDishModelData.setVariant_name((mList.get(position).getVariant_name()));
                                        restaurantDishModelData.setVariant_price((mList.get(position).getVariant_price()));


                                        restaurantDishModelData.setDish_id(mList.get(position).getDish_id());
                                        restaurantDishModelData.setFood_name(mList.get(position).getFood_name());
                                        restaurantDishModelData.setDish_image(mList.get(position).getDish_image());
                                        restaurantDishModelData.setCustomization(mList.get(position).getCustomization());
                                        restaurantDishModelData.setItem_food_type(mList.get(position).getItem_food_type());
                                        restaurantDishModelData.setFullQtyName(mList.get(position).getFullQtyName());

                                        // Removing and reinserting the same object keeps the list
                                        // order and size, and the redraw then shows the new price
                                        // on the dish row.
                                        mList.remove(position);

                                        mList.add(position, restaurantDishModelData);

                                        notifyDataSetChanged();


                                        // Marks the picked variant. Setting it back at the same
                                        // index keeps the same object in place.
                                        RestaurantDishModelData objFood = variantItemmodelDataListAll.get(position1);
                                        objFood.setSelected(true);
                                        variantItemmodelDataListAll.set(position1, objFood);


                                        // Deselect the previously chosen variant
                                        if (preSelectedIndex > -1 && preSelectedIndex != position1) {
                                            RestaurantDishModelData objPFood = variantItemmodelDataListAll.get(preSelectedIndex);
                                            objPFood.setSelected(false);
                                            variantItemmodelDataListAll.set(preSelectedIndex, objPFood);
                                        }

                                        // preSelectedIndex lives on the adapter and is reset
                                        // whenever a new sheet is opened.
                                        preSelectedIndex = position1;


                                        // Passes the list with the changed flags to the sheet
                                        // adapter so that it redraws the selection.
                                        variantAdaptor.updateRecord(variantItemmodelDataListAll);


                                    }


                                });



                                // Touching outside the sheet does not cancel it; the confirm area
                                // is what dismisses it.
                                dialog.show();
                                dialog.setCanceledOnTouchOutside(false);

                                itemCardFramLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The sheet closes before the row and cart are updated.
                                        dialog.dismiss();

                                        object = mList.get(position);


                                        // The count goes up by one, so for the first unit 0
                                        // becomes 1.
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
                                        object.setDish_image(mList.get(position).getDish_image());
                                        object.setVariant_name1(mList.get(position).getVariant_name1());
                                        object.setVariant_price1(mList.get(position).getVariant_price1());
                                        object.setVariant_name(mList.get(position).getVariant_name());
                                        object.setVariant_price(mList.get(position).getVariant_price());


                                        // itemcode keeps the dish id for the cart lookup below.
                                        itemName = mList.get(position).getDish_name();
                                        itemPrice = mList.get(position).getDish_rs();
                                        itemcode = mList.get(position).getDish_id();


                                        // Reinserting puts the same object back at its index, and
                                        // the redraw shows the new count and the minus button.
                                        mList.remove(position);
                                        mList.add(position, object);
                                        notifyDataSetChanged();

                                        // With an empty cart, the row becomes the first cart line.
                                        // The line stores the row's dish price as both item price
                                        // and unit price, and count times price as its total.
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
                                            // For example, a dish price of 200 with count 1 gives
                                            // a line total of 200, and a count of 3 would give
                                            // 600.
                                            cartItemModelData.setTotal_price(item_price * item_quantity);

                                            cartItemList.add(cartItemModelData);
                                        } else {
                                            // Otherwise the cart is scanned for lines with this
                                            // dish id. On a match, every line with that id is
                                            // removed, a new line with the row's current count is
                                            // appended, and both total fields are set to zero so
                                            // the sum below starts from zero.
                                            for (int i = 0; i < cartItemList.size(); i++) {
                                                String item_code2 = cartItemList.get(i).getItem_code();
                                                if (itemcode.equals(item_code2)) {
                                                    for (int j = 0; j < cartItemList.size(); j++) {
                                                        // The j-- after a removal keeps the index on the
                                                        // element that moved into the freed slot. Example:
                                                        // codes A, B, A with dish id A: index 0 is removed,
                                                        // B moves to index 0 and is checked again, and then
                                                        // the second A is removed.
                                                        if (cartItemList.get(j).getItem_code().equals(item_code2)) {
                                                            cartItemList.remove(j);
                                                            j--;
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
                                                    item_code = cartItemModelData.getItem_code();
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
                                                    item_code = cartItemModelData.getItem_code();
                                                    cartItemModelData.setItemUnitPrice(item_price);
                                                    cartItemModelData.setTotal_price(item_price * item_quantity);
                                                    cartItemList.add(cartItemModelData);
                                                }
                                            }
                                        }
                                        // Adds each line's total and quantity onto the two total
                                        // fields. For example, lines with totals 200 and 120 and
                                        // quantities 1 and 1 add 320 and 2.
                                        for (int i = 0; i < cartItemList.size(); i++) {
                                            CartItemModelData cartItemModelData = cartItemList.get(i);
                                            int item_quantity = cartItemModelData.getQuantity();
                                            int item_price = cartItemModelData.getTotal_price();
                                            item_code = cartItemModelData.getItem_code();
                                            total_Price = total_Price + item_price;
                                            total_Quantity = total_Quantity + item_quantity;
                                        }
                                        // The caller receives the same list objects that this
                                        // adapter mutates, not copies.
                                        mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);
                                    }


                                });

                            }

                        }
                        else {
                            // Runs when the dish already has a count above zero or has no
                            // customization. It adds one unit straight away, without the variant
                            // sheet, keeping whatever variant and price the row already holds.
                            object = mList.get(position);

                            // Adds one unit straight away. For example, a count of 2 becomes 3,
                            // and the cart line is rebuilt below with quantity 3 at the row's dish
                            // price.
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

                            // Same cart update as the confirm path: an empty cart gets a first
                            // line, and otherwise every line with this dish id is replaced.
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
                                for (int i = 0; i < cartItemList.size(); i++) {
                                    String item_code2 = cartItemList.get(i).getItem_code();
                                    if (itemcode.equals(item_code2)) {
                                        for (int j = 0; j < cartItemList.size(); j++) {
                                            if (cartItemList.get(j).getItem_code().equals(item_code2)) {
                                                cartItemList.remove(j);
                                                j--;
                                                // As in the confirm path, a match zeroes the totals
                                                // before the sum below.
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
                                        item_code = cartItemModelData.getItem_code();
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
                                        cartItemModelData.setVarient_name(mList.get(position).getVariant_name());
                                        cartItemModelData.setVarient_name1(mList.get(position).getVariant_name1());
                                        cartItemModelData.setVarient_price(mList.get(position).getVariant_price());
                                        cartItemModelData.setVarient_price1(mList.get(position).getVariant_price1());
                                        cartItemModelData.setItemImage(mList.get(position).getDish_image());
                                        cartItemModelData.setCustomization(mList.get(position).getCustomization());

                                        item_price = cartItemModelData.getItem_price();
                                        item_quantity = cartItemModelData.getQuantity();
                                        item_code = cartItemModelData.getItem_code();
                                        cartItemModelData.setItemUnitPrice(item_price);
                                        cartItemModelData.setTotal_price(item_price * item_quantity);
                                        cartItemList.add(cartItemModelData);
                                    }
                                }
                            }
                            // The totals are summed and reported in the same way as after a
                            // confirmed variant.
                            for (int i = 0; i < cartItemList.size(); i++) {
                                CartItemModelData cartItemModelData = cartItemList.get(i);
                                int item_quantity = cartItemModelData.getQuantity();
                                int item_price = cartItemModelData.getTotal_price();
                                item_code = cartItemModelData.getItem_code();
                                total_Price = total_Price + item_price;
                                total_Quantity = total_Quantity + item_quantity;
                            }
                            mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);

                        }

                    }
                });
                (((EventViewHolder) holder)).minusTvv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Minus tap. It reloads the row, and when the count is above zero it drops
                        // one unit, shows the new count, updates the cart the same way as plus and
                        // reports through onMinusClick. At zero nothing happens, and binding hides
                        // minus in that case.
                        object=mList.get(position);
                        mList.get(position).getCount();
                        customization = object.getCustomization();
                        counter = mList.get(position).getCount();
                        // Example: a count of 1 becomes 0. The rebind then shows ADD and hides
                        // minus, and this dish's cart line is replaced by one with quantity 0 and
                        // total 0 instead of being dropped.
                        if (counter > 0) {
                            counter = counter - 1;
                            object.setCount(counter);
                            (((EventViewHolder) holder)).qtyTv.setText(""+counter);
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
                            // itemcode is the dish id used to find this dish's cart lines.
                            itemcode = mList.get(position).getDish_id();

                            notifyDataSetChanged();
                            // An empty cart gets a new line even on a minus tap, holding the
                            // decremented count.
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
                                for (int i = 0; i < cartItemList.size(); i++) {
                                    String item_code2 = cartItemList.get(i).getItem_code();
                                    // On a match, every line with this dish id is removed and one
                                    // line is appended with the decremented count and its total.
                                    if (itemcode.equals(item_code2)) {
                                        for (int j = 0; j < cartItemList.size(); j++) {
                                            if (cartItemList.get(j).getItem_code().equals(item_code2)) {
                                                cartItemList.remove(j);
                                                j--;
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
                                        item_code = cartItemModelData.getItem_code();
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
                                        item_code = cartItemModelData.getItem_code();
                                        cartItemModelData.setItemUnitPrice(item_price);
                                        cartItemModelData.setTotal_price(item_price * item_quantity);
                                        cartItemList.add(cartItemModelData);
                                    }
                                }
                            }
                            // Summed in the same way as after plus; a zero-quantity line adds
                            // nothing to either total.
                            for (int i = 0; i < cartItemList.size(); i++) {

                                CartItemModelData cartItemModelData = cartItemList.get(i);
                                int item_quantity = cartItemModelData.getQuantity();
                                int item_price = cartItemModelData.getTotal_price();


                                total_Price = total_Price + item_price;
                                total_Quantity = total_Quantity + item_quantity;

                            }
                            // onMinusClick gets the same arguments as onPlusClick.
                            mProductClickListener.onMinusClick(total_Price, total_Quantity, cartItemList, mList);

                        }


                    }


                });

                break;


        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        if(mList == null)
        return 0;
        else
            return mList.size();
    }
    @Override
    public int getItemViewType(int position) {

        // The type comes from the row's mType, and a null list or null row falls back to 0, the
        // header type. This call also overwrites the shared object field.
        if(mList!=null)
        {
            object=mList.get(position);
            if(object!=null)

            return object.getmType();
        }

        return 0;

    }

    @Override
    public void onClick(View v) {
        // Handles only the id lay. It shows layyy1, the static layout last set by an
        // EventViewHolder constructor, which is the most recently created dish view and not
        // necessarily the tapped row's.
        switch (v.getId()) {

            case R.id.lay:
                layyy1.setVisibility(View.VISIBLE);

                break;



        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an id follows the index and not the dish.
        return position;
    }

    /**
     * Holder for dish rows. It looks up the row's views once and applies fonts loaded from assets
     * through the static context.
     */
    public  static  class EventViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mDescription;
        private ImageView imageItem;
        private Button minusTvv;
        private TextView qtyTv;
        private Button plusTvv;
        private TextView customizationTV;
        private LinearLayout layout;
        private ImageView food_type_img;
        private TextView subCategory_name;

        public EventViewHolder(View itemView) {
            super(itemView);
            mTitle=(TextView)itemView.findViewById(R.id.dish_name);
            mDescription=(TextView)itemView.findViewById(R.id.dish_Rs);
            plusTvv=(Button) itemView.findViewById(R.id.plusTvv);
            minusTvv=(Button) itemView.findViewById(R.id.minusTvv);
            qtyTv=(TextView)itemView.findViewById(R.id.qtyTv);
            layout=(LinearLayout)itemView.findViewById(R.id.layout);
            imageItem=(ImageView)itemView.findViewById(R.id.imageItem);
            customizationTV=(TextView) itemView.findViewById(R.id.customizationTV);

            // Writes the adapter's static layyy1, so the holder created last wins.
            layyy1=(LinearLayout)itemView.findViewById(R.id.layyy1);
            food_type_img=(ImageView)itemView.findViewById(R.id.food_type_img);
            subCategory_name=(TextView)itemView.findViewById(R.id.subCategory_name);
            // A typeface is loaded from assets each time a holder is created, which needs the
            // static context to be set already.
            Typeface myfont =Typeface.createFromAsset(context.getAssets(),"font/Roboto-Light.ttf");
            mTitle.setTypeface(myfont);
            mDescription.setTypeface(myfont);
            qtyTv.setTypeface(myfont);
            subCategory_name.setTypeface(myfont);
            customizationTV.setTypeface(Typeface.createFromAsset(context.getAssets(),"font/Roboto-Regular.ttf"));


        }
    }

    /**
     * Holder for sub-header rows: the title view in the regular font.
     */
    public  static  class SubCityViewHolder extends RecyclerView.ViewHolder
    {
        private final LinearLayout lay3;
        private TextView mTitle;
        private TextView hTitle;

        public SubCityViewHolder(View itemView)
        {
            super(itemView);
            hTitle=(TextView)itemView.findViewById(R.id.titleTextView);
            lay3=(LinearLayout)itemView.findViewById(R.id.lay);
            Typeface regularFont =Typeface.createFromAsset(context.getAssets(),"font/Roboto-Regular.ttf");
            hTitle.setTypeface(regularFont);
        }
    }
    /**
     * Holder for header rows, with the same lookups as SubCityViewHolder but inflated from
     * header_title.
     */
    public  static  class CityViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout lay3;
        private TextView mTitle;
        private TextView hTitle;

        public CityViewHolder(View itemView) {
            super(itemView);
            hTitle=(TextView)itemView.findViewById(R.id.titleTextView);
            lay3=(LinearLayout)itemView.findViewById(R.id.lay);
            Typeface regularFont =Typeface.createFromAsset(context.getAssets(),"font/Roboto-Regular.ttf");
            hTitle.setTypeface(regularFont);

        }}


}
