/*
 * Binds a flat list of RestaurantDishModelData rows to a RecyclerView as category headers,
 * sub-category headers and dish rows, chosen by each row's mType. The plus and minus buttons on
 * dish rows change the row's count, rebuild that dish's entry in a cart list, sum the cart into
 * total_Price and total_Quantity, and report the totals, the cart and the row list through
 * onPlusClick or onMinusClick. When a dish's customization is "yes" and its count is zero, plus
 * first opens a bottom sheet of variants parsed from comma-separated name and price strings;
 * picking one rewrites the row's price, and confirming adds the dish. The row list and the cart
 * are the caller's own lists, edited in place, and working values sit in adapter fields that every
 * row's handlers share. All three holder constructors read the static context that the constructor
 * sets, so an adapter must exist before any holder is built.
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
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The adapter is also a View.OnClickListener, and its onClick reacts only to a view with id lay.
 */
public class DemoDishItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    /**
     * Static, so every adapter instance and the static holder classes share it. Each new adapter
     * replaces it with its own application context, and the holders read it to load their fonts.
     */
    private static Context context;
    /**
     * Also static. Each new EventViewHolder replaces layyy1, and layyy1 is what onClick makes
     * visible.
     */
    private static LinearLayout lay,layyy1;
    /**
     * The constructor sets this to the same list object as mList, so a change made through either
     * name shows in both.
     */
    ArrayList<RestaurantDishModelData> filterList;
    /**
     * Rows in display order. getItemViewType, onBindViewHolder and every click handler index it by
     * adapter position, and the handlers edit it in place.
     */
    private ArrayList<RestaurantDishModelData> mList;
    /**
     * Scratch reference that getItemViewType, onBindViewHolder and each handler overwrite. Any
     * code that reads it has to reload it from mList first, as each handler does on entry.
     */
    private RestaurantDishModelData object;
    /**
     * total_Price and the field below are running totals handed to the listener. They are set to
     * zero only where a matching cart entry is removed, and each summing loop adds onto whatever
     * value they hold.
     */
    private int total_Price = 0;
    private int total_Quantity = 0;
    private int price=0;
    private int total_Quantity1 = 0;
    private String quantityRadio = "";
    private int total_Prices = 0;
    private TextView RSSTvv;
    private String item_code11="";
    private FrameLayout itemCardFramLayout;
    private DishItemModelData object1;
    private RadioButton radioquarter,radiofull,radiohalf;
    private RadioGroup radioGroup;
    private ListView list;
    /**
     * Index of the variant marked selected in the sheet now open, or -1 when no variant is marked.
     */
    private int preSelectedIndex=-1;
    private ArrayList<RestaurantDishModelData> variantItemmodelDataListAll13;
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList11;
    private String quantityRadios="";
    private String quantityRadioss="";
    private String quantityRadio11="";
    private String lastCartSizeName;
    /**
     * Variant names split from the row's name string. The next field holds the split prices, and
     * the third holds the name-price pairs that the sheet's list shows. Each sheet replaces all
     * three.
     */
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList1 = new ArrayList<>();
    private ArrayList<RestaurantDishModelData> variantItemmodelDataListAll = new ArrayList<>();
    private ArrayList<String> appp= new ArrayList<>();
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList12;
    private String ppi="";
    private int Halfcounter1;
    private  int Rss,Rss1,Rss2,dishTotal,totalRsss, contt,count1,count2,count3;
    /**
     * Working count for the row being changed. Each handler reloads it from the row before
     * changing it.
     */
    private int counter,counter1;
    private int ct;
    private int cout;
    /**
     * customization holds the tapped row's flag, which the plus handler uses to decide whether the
     * sheet opens. customization11 holds the bound row's flag, which decides whether the
     * customization label shows.
     */
    private String customization,customization11;
    private int item_half_price;
    private int item_quarter_price;
    private int itemPrice;
    /**
     * Dish id of the tapped row, compared against each cart entry's item code to find the entries
     * that belong to this dish.
     */
    private String itemcode;
    private String itemId;
    private String itemName;
    /**
     * Receives the totals, the cart and the row list after every counted plus or minus tap.
     */
    private InterfaceCategoryItemAdapter mProductClickListener;
    private String item_code;
    private int item_quantity;
    private int item_price;
    /**
     * The caller's cart list, held by reference. Every counted tap edits it in place and then
     * passes it back through the listener.
     */
    private ArrayList<CartItemModelData> cartItemList;
    private CartItemModelData cartItemModelData;
    /**
     * Bottom sheet for choosing a variant. A new one is built each time a zero-count customizable
     * dish is tapped.
     */
    private BottomSheetDialog dialog;
    private TextView item_name;
    private String ct1;
    private RestaurantMenuItem restaurantMenuItem;

    /**
     * Keeps both lists by reference rather than copying them, and fills the static context that
     * the holder constructors depend on.
     */
    public DemoDishItemAdapter(Context context, ArrayList<RestaurantDishModelData> mList, InterfaceCategoryItemAdapter mProductClickListener, ArrayList<CartItemModelData> cartItemList) {
        // Stores the application context, not the passed context itself. Picasso, Glide and the
        // holders' font loading all use it.
        this.context = context.getApplicationContext();
        this.mList = mList;
        this.mProductClickListener = mProductClickListener;
        this.cartItemList = cartItemList;
        this.filterList=mList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            // category header
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_title, parent, false);
                viewHolder = new CityViewHolder(view);
                break;
            // sub-category header
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_header, parent, false);
                viewHolder = new SubCityViewHolder(view);
                break;
            // dish row
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_name1, parent, false);
                viewHolder = new EventViewHolder(view);
                break;
        }
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder casts in each case assume that onCreateViewHolder built the matching holder
        // for this same mType.
        object = mList.get(position);
        switch (object.getmType()) {
            case 0:
                ((CityViewHolder) holder).hTitle.setText(object.getFood_name());
                break;
            case 1:
                try {
                    // A food name that is the literal text "null", or is empty, hides the
                    // sub-header. A real null throws in equals, the catch swallows it, and the
                    // title keeps whatever visibility the recycled view had.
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
                String dish_name = object.getDish_name();
                object.getVariant_name();
                // A null dish name hides the row body and skips all the filling below. The plus
                // and minus listeners are still attached to the row.
                if (dish_name == null) {
                    ((EventViewHolder) holder).layout.setVisibility(View.GONE);
                } else {
                    ((EventViewHolder) holder).layout.setVisibility(View.VISIBLE);
                    ((EventViewHolder) holder).mTitle.setText(object.getDish_name());
                    ((EventViewHolder) holder).mDescription.setText("" + object.getDish_rs());

                    // The food type must be non-null. Only "Veg" and "Nonveg", in any letter case,
                    // load a marker. Any other value loads nothing, so a recycled view keeps its
                    // earlier marker.
                    String item_food_type = object.getItem_food_type();
                    if (item_food_type.equalsIgnoreCase("Veg")){
                        Picasso.with(context).load(R.drawable.dot).fit().centerCrop().into(((EventViewHolder) holder).food_type_img);
                    }else if (item_food_type.equalsIgnoreCase("Nonveg")){
                        Picasso.with(context).load(R.drawable.red).fit().centerCrop().into(((EventViewHolder) holder).food_type_img);
                    }
                        // The count sets the quantity label below. For example, 0 shows ADD with
                        // minus hidden, and 3 shows "3" with minus visible.
                        ct = object.getCount();
                    customization11 = object.getCustomization();

                    // A null food name throws in equalsIgnoreCase and the empty catch ignores it.
                    // Only rows whose food name is "Top Dishes", in any letter case, show the
                    // extra layout and try the image here.
                    try {
                        ct1 = object.getFood_name();
                        if (ct1.equalsIgnoreCase("Top Dishes")){
                            ((EventViewHolder) holder).imageItem.setVisibility(View.VISIBLE);
                            // This shows the layyy1 layout inside this row's own holder.
                            ((EventViewHolder) holder).itemView.findViewById(R.id.layyy1).setVisibility(View.VISIBLE);
                            String dish_image = object.getDish_image();
                            // The test uses getImages, but the load uses getDish_image. A
                            // non-empty images value loads the dish image, and an empty one loads
                            // the bundled placeholder.
                            if (!(object.getImages()).equals("")) {
                                Picasso.with(context).load(dish_image).fit().centerCrop().into(((EventViewHolder) holder).imageItem);
                            } else {
                                Picasso.with(context).load(R.drawable.no).fit().centerCrop().into(((EventViewHolder) holder).imageItem);
                            }
                        }else {
                            ((EventViewHolder) holder).imageItem.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                    }

                    if (ct == 0) {

                        ((EventViewHolder) holder).qtyTv.setText("ADD");
                        ((EventViewHolder) holder).minusTvv.setVisibility(View.GONE);
                    } else {
                        ((EventViewHolder) holder).qtyTv.setText("" + object.getCount());
                        ((EventViewHolder) holder).minusTvv.setVisibility(View.VISIBLE);
                    }

                    // customization must not be null. It is matched ignoring case here, as the
                    // plus handler does.
                    if (customization11.equalsIgnoreCase("yes")) {
                        ((EventViewHolder) holder).customizationTV.setVisibility(View.VISIBLE);
                    } else {
                        ((EventViewHolder) holder).customizationTV.setVisibility(View.GONE);
                    }

                    // This runs after the Top Dishes block and sets imageItem's visibility again,
                    // so this images test decides in the end whether the image shows. When images
                    // is non-empty, Glide loads the dish image into the same view once more.
                    String images = object.getImages();
                    Log.e("DishImages",images+position);
                    // getImages must not be null here, because equals is called on it.
                    if (!images.equals("")){

                        ((EventViewHolder) holder).imageItem.setVisibility(View.VISIBLE);
                        Glide.with(context).load(mList.get(position).getDish_image()).into(((EventViewHolder) holder).imageItem);
                   }else {
                        ((EventViewHolder) holder).imageItem.setVisibility(View.GONE);

                    }
                }
                ((EventViewHolder) holder).plusTvv.setOnClickListener(new View.OnClickListener() {
                    // Reloads the row through the captured position, since by now the shared
                    // fields may hold another row.
                    public void onClick(View view) {
                        quantityRadios="";
                        object = mList.get(position);
                        int count = mList.get(position).getCount();
                        // On a row's first add, this zeroes the per-size working fields and sets
                        // the row's quarter, half and full quantities to 0, because count1 and
                        // count2 are both 0 at this point.
                        if (count == 0) {
                            contt=0;
                            count1=0;
                            count2=0;
                            count3=0;
                            dishTotal=0;
                            Rss=0;
                            Rss1=0;
                            Rss2=0;
                            object.setQuarterqnty(count1);
                            object.setHalfqnty(count2);
                            object.setFullqnty(count2);
                        }
                        customization = object.getCustomization();
                        // customization must be non-null. "yes" with a count of 0 opens the
                        // variant sheet. "yes" with a count above 0, or any other value, adds one
                        // right away at the row's current price and variant.
                        if (customization.equalsIgnoreCase("yes")) {
                            if (count == 0) {
                                // Each time, a new sheet and new view lookups are made, so these
                                // fields point at the views of the sheet now on screen.
                                dialog = new BottomSheetDialog(view.getContext());
                                dialog.setContentView(R.layout.qnty_item);
                                radioGroup = dialog.findViewById(R.id.radioGroup);
                                item_name  = dialog.findViewById(R.id.item_name);
                                radioquarter = dialog.findViewById(R.id.radioquarter);
                                radiofull = dialog.findViewById(R.id.radiofull);
                                radiohalf = dialog.findViewById(R.id.radiohalf);
                                RSSTvv = dialog.findViewById(R.id.RSSTvv);
                                itemCardFramLayout = dialog.findViewById(R.id.itemCardFramLayout);
                                variantItemmodeldataList = new ArrayList<>();
                                preSelectedIndex = -1;

                                list = (ListView)dialog.findViewById(R.id.list);
                                // The names and prices come from the row as single strings and
                                // must be non-null, because split is called on both.
                                String s = mList.get(position).getVariant_name();
                                String s1 = mList.get(position).getVariant_price();
                                // Variant names and prices are parallel comma-separated lists
                                // paired by index. For example, names "Half,Full" with prices
                                // "120,200" give the pairs (Half, 120) and (Full, 200). The price
                                // list needs at least as many entries as the name list, or the
                                // pairing loop below throws IndexOutOfBoundsException; extra
                                // prices are ignored. Spaces around the price commas are dropped,
                                // so "120, 200" yields "200".
                                String[] ss = s.split(",");
                                String[] ss1 = s1.split("\\s*,\\s*");

                                // Wraps each name in its own model that carries only
                                // variant_name1. An empty name string splits into a single empty
                                // entry.
                                for (String variant_name1 : ss) {
                                    RestaurantDishModelData variantItemmodeldata = new RestaurantDishModelData();
                                    variantItemmodeldata.setVariant_name1(variant_name1);
                                    variantItemmodeldataList.add(variantItemmodeldata);

                                }

                                // The prices get the same treatment in a new list, each model
                                // carrying only variant_price1.
                                variantItemmodeldataList1 = new ArrayList<>();
                                for (String variant_price1 : ss1) {
                                    RestaurantDishModelData variantItemmodeldata = new RestaurantDishModelData();
                                    variantItemmodeldata.setVariant_price1(variant_price1);
                                    variantItemmodeldataList1.add(variantItemmodeldata);

                                }


                                variantItemmodelDataListAll = new ArrayList<>();

                                // For each name index, builds a new model that carries both
                                // fields. The list given to the sheet therefore has exactly as
                                // many entries as there are names.
                                for (int i = 0; i < variantItemmodeldataList.size(); i++) {
                                    RestaurantDishModelData variantItemmodeldata = new RestaurantDishModelData();
                                    String s1Value = variantItemmodeldataList.get(i).getVariant_name1();
                                    Log.e("VariantName", "" + variantItemmodeldataList.get(i).getVariant_name1());
                                    variantItemmodeldata.setVariant_name1(s1Value);
                                    String s2value = variantItemmodeldataList1.get(i).getVariant_price1();
                                    Log.e("VariantPrice", "" + variantItemmodeldataList1.get(i).getVariant_price1());
                                    variantItemmodeldata.setVariant_price1(s2value);
                                    variantItemmodelDataListAll.add(variantItemmodeldata);

                                }
                                Log.e("VariantList",""+variantItemmodelDataListAll.size());
                                Log.e("VariantList1",""+String.valueOf(variantItemmodelDataListAll));
                                // variantItemAdaptor receives the paired list. The click handler
                                // below edits that same list and passes it back through
                                // updateRecord.
                                final variantItemAdaptor variantAdaptor = new variantItemAdaptor(view.getContext(),variantItemmodelDataListAll);
                                list.setAdapter(variantAdaptor);
                                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                                        // object1 is the same instance that mList holds, so each
                                        // copy from mList.get(position) writes a value back onto
                                        // itself. The values that actually change are Dish_rs and
                                        // the two chosen-variant fields.
                                        RestaurantDishModelData object1 = mList.get(position);
                                        // The sheet's price label shows the chosen variant's price
                                        // text, for example "200" for Full.
                                        RSSTvv.setText(""+variantItemmodelDataListAll.get(position1).getVariant_price1());
                                        object1.setCount(mList.get(position).getCount());
                                        object1.setDish_name(mList.get(position).getDish_name());
                                        // The variant price must be a plain integer string. A
                                        // value such as "120.50" throws NumberFormatException
                                        // inside the click handler.
                                        object1.setDish_rs(Integer.parseInt(variantItemmodelDataListAll.get(position1).getVariant_price1()));
                                        // Keeps the chosen name and price on the row. Later cart
                                        // entries copy them as varient_name1 and varient_price1.
                                        object1.setVariant_name1(variantItemmodelDataListAll.get(position1).getVariant_name1());
                                        object1.setVariant_price1(variantItemmodelDataListAll.get(position1).getVariant_price1());
                                        object1.setVariant_name(mList.get(position).getVariant_name());
                                        object1.setVariant_price(mList.get(position).getVariant_price());

                                        object1.setDish_id(mList.get(position).getDish_id());
                                        object1.setFood_name(mList.get(position).getFood_name());
                                        object1.setDish_image(mList.get(position).getDish_image());
                                        object1.setCustomization(mList.get(position).getCustomization());
                                        object1.setItem_food_type(mList.get(position).getItem_food_type());
                                        object1.setFullQtyName(mList.get(position).getFullQtyName());
                                        // Removing and re-adding the same instance at the same
                                        // index leaves the list as it was. notifyDataSetChanged
                                        // then rebinds, so the dish row shows the variant price.
                                        mList.remove(position);
                                        mList.add(position, object1);
                                        notifyDataSetChanged();
                                        // Marks the tapped variant, and the block below clears the
                                        // one marked before. For example, choosing index 0 and
                                        // then index 1 leaves 0 unselected, 1 selected and
                                        // preSelectedIndex at 1.
                                        RestaurantDishModelData deptt = variantItemmodelDataListAll.get(position1);
                                        deptt.setSelected(true);
                                        variantItemmodelDataListAll.set(position1, deptt);
                                        // preSelectedIndex belongs to the adapter and is reset
                                        // when a new sheet is built. After a selection it indexes
                                        // whichever variant list is current.
                                        if (preSelectedIndex > -1 && preSelectedIndex != position1) {
                                            RestaurantDishModelData deptPrevious = variantItemmodelDataListAll.get(preSelectedIndex);
                                            deptPrevious.setSelected(false);

                                            variantItemmodelDataListAll.set(preSelectedIndex, deptPrevious);
                                        }
                                        preSelectedIndex = position1;
                                        variantAdaptor.updateRecord(variantItemmodelDataListAll);

                                    }
                                });
                                dialog.show();
                                // Taps outside the sheet don't close it. The card tap below
                                // dismisses it and adds the dish.
                                dialog.setCanceledOnTouchOutside(false);
                                // Confirming adds one of the dish at whatever Dish_rs and variant
                                // the row holds now. If no variant was tapped, the row keeps the
                                // price it had before.
                                itemCardFramLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        dialog.dismiss();
                                        object = mList.get(position);
                                        counter = object.getCount();
                                        // Adds one to the count, so a first add turns 0 into 1.
                                        counter = counter + 1;
                                        object.setCount(counter);
                                        object.setDish_name(mList.get(position).getDish_name());
                                        object.setDish_rs(mList.get(position).getDish_rs());
                                        object.setDish_id(mList.get(position).getDish_id());
                                        object.setFood_name(mList.get(position).getFood_name());
                                        object.setCustomization(mList.get(position).getCustomization());
                                        object.setItem_food_type(mList.get(position).getItem_food_type());

                                        object.setFullQtyName(mList.get(position).getFullQtyName());
                                        // object is the row itself, so this reads back the count
                                        // just set and keeps the increment.
                                        object.setCount(mList.get(position).getCount());
                                        object.setDish_image(mList.get(position).getDish_image());
                                        object.setVariant_name1(mList.get(position).getVariant_name1());
                                        object.setVariant_price1(mList.get(position).getVariant_price1());
                                        object.setVariant_name(mList.get(position).getVariant_name());
                                        object.setVariant_price(mList.get(position).getVariant_price());

                                        itemName = mList.get(position).getDish_name();


                                        itemPrice = mList.get(position).getDish_rs();

                                        // itemcode decides which cart entries count as this dish
                                        // in the scan below.
                                        itemcode = mList.get(position).getDish_id();

                                        // Re-adding the same instance at its own index keeps the
                                        // list order, and notifyDataSetChanged rebinds the row to
                                        // show the new count.
                                        mList.remove(position);
                                        mList.add(position, object);
                                        notifyDataSetChanged();
                                        // An empty cart gets a single entry built from the row,
                                        // with unit price equal to the row price and total equal
                                        // to price times count. For example, 200 and 1 give a
                                        // total of 200.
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
                                            // Scans the cart for entries that carry this dish's
                                            // code. The list shrinks and grows during the scan,
                                            // and size() is read again on each pass.
                                            for (int i = 0; i < cartItemList.size(); i++) {
                                                String item_code1 = (cartItemList.get(i).getItem_code());

                                                if (itemcode.equals(item_code1)) {

                                                    // Removes every entry with this code. After a
                                                    // removal the index steps back, so the entry that
                                                    // slid into that slot is checked too. For [A, A, B],
                                                    // index 0 goes, the second A moves to 0 and is
                                                    // checked again, and [B] remains.
                                                    for (int i1 = 0; i1 < cartItemList.size(); i1++) {
                                                        if (cartItemList.get(i1).getItem_code().equals(item_code1)) {
                                                            cartItemList.remove(i1);
                                                            i1 = i1 - 1;
                                                            total_Price = 0;
                                                            total_Quantity = 0;
                                                        }
                                                    }

                                                    // The replacement entry carries the row's whole
                                                    // count rather than one unit, so its total is the
                                                    // full line amount. For example, 3 and 120 give 360.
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
                                        // Adds each entry's total and quantity onto total_Price
                                        // and total_Quantity, and leaves item_code holding the
                                        // last entry's code. For example, entries of 360 for 3 and
                                        // 150 for 1, added to zeroed totals, give 510 and 4.
                                        for (int i = 0; i < cartItemList.size(); i++) {
                                            CartItemModelData cartListModel = cartItemList.get(i);
                                            int mItemQuantity = cartListModel.getQuantity();
                                            int mTotalItemPrice = cartListModel.getTotal_price();
                                            item_code = cartListModel.getItem_code();
                                            total_Price = total_Price + mTotalItemPrice;
                                            total_Quantity = total_Quantity + mItemQuantity;

                                        }
                                        // The listener gets the live cart and row lists, not
                                        // copies, along with the totals.
                                        mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);

                                    }
                                });
                            } else {
                                // A customizable dish that already has a count skips the sheet. It
                                // adds one more at the row's stored Dish_rs, which is the price of
                                // the variant last chosen for it.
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
                                // object is the same instance as mList.get(position), so this
                                // keeps the count just incremented.
                                object.setCount(mList.get(position).getCount());
                                itemName = mList.get(position).getDish_name();
                                itemPrice = mList.get(position).getDish_rs();
                                itemcode = mList.get(position).getDish_id();
                                mList.remove(position);
                                mList.add(position, object);
                                notifyDataSetChanged();

                                // This is the same cart update as the sheet's confirm handler. An
                                // empty cart gets one new entry; otherwise entries with this
                                // dish's code are replaced by one that carries the new count.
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
                                        String item_code1 = (cartItemList.get(i).getItem_code());

                                        if (itemcode.equals(item_code1)) {

                                            // The index steps back after each removal so that
                                            // adjacent entries with the same code are all removed.
                                            for (int i1 = 0; i1 < cartItemList.size(); i1++) {
                                                if (cartItemList.get(i1).getItem_code().equals(item_code1)) {
                                                    cartItemList.remove(i1);
                                                    i1 = i1 - 1;
                                                    total_Price = 0;
                                                    total_Quantity = 0;
                                                }
                                            }

                                            // The total is the row price times the whole new
                                            // count. For example, going from 2 to 3 at 120 gives
                                            // 360.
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

                                // The totals grow by every entry's line total and quantity, and
                                // they are then sent to the listener together with the live lists.
                                for (int i = 0; i < cartItemList.size(); i++) {
                                    CartItemModelData cartListModel = cartItemList.get(i);
                                    int mItemQuantity = cartListModel.getQuantity();
                                    int mTotalItemPrice = cartListModel.getTotal_price();
                                    item_code = cartListModel.getItem_code();
                                    total_Price = total_Price + mTotalItemPrice;
                                    total_Quantity = total_Quantity + mItemQuantity;
                                }
                                mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);
                            }

                        } else {
                            // A dish without customization is added at its listed price without a
                            // sheet. After the rebind, a first tap changes ADD to 1 and shows the
                            // minus button.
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
                            // Removing and re-adding the same instance keeps the row where it was
                            // before the rebind.
                            mList.remove(position);
                            mList.add(position, object);

                            notifyDataSetChanged();

                            // Same three-way cart update: a first entry for an empty cart, or
                            // replacement of the entries that carry this dish's code.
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
                                    String item_code1 = (cartItemList.get(i).getItem_code());

                                    if (itemcode.equals(item_code1)) {

                                        // Stepping the index back after a removal means two
                                        // neighbouring entries with the same code are both
                                        // removed.
                                        for (int i1 = 0; i1 < cartItemList.size(); i1++) {
                                            if (cartItemList.get(i1).getItem_code().equals(item_code1)) {
                                                cartItemList.remove(i1);
                                                i1 = i1 - 1;
                                                total_Price = 0;
                                                total_Quantity = 0;
                                            }
                                        }

                                        // The new entry's quantity is the row's count after the
                                        // increment, and its total is that count times Dish_rs.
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

                            // Adds each cart entry's total and quantity onto the two running
                            // fields before the plus callback.
                            for (int i = 0; i < cartItemList.size(); i++) {
                                CartItemModelData cartListModel = cartItemList.get(i);
                                int mItemQuantity = cartListModel.getQuantity();
                                int mTotalItemPrice = cartListModel.getTotal_price();
                                item_code = cartListModel.getItem_code();
                                total_Price = total_Price + mTotalItemPrice;
                                total_Quantity = total_Quantity + mItemQuantity;
                            }
                            mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);
                        }
                    }
                });


                ((EventViewHolder) holder).minusTvv.setOnClickListener(new View.OnClickListener() {
                    // Acts only while the count is above 0. A tap at 0 changes nothing and calls
                    // no listener.
                    public void onClick(View v) {
                        object = mList.get(position);
                        mList.get(position).getCount();
                        customization = object.getCustomization();
                        counter = mList.get(position).getCount();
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

                            // Unlike the plus paths, the row isn't removed and re-added, because
                            // the lowered count is already on the instance that mList holds.
                            notifyDataSetChanged();

                            // When a matching entry exists, it is replaced by one with the lowered
                            // count. Going from 1 to 0 therefore leaves an entry with quantity 0
                            // and total 0.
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
                                    String item_code1 = (cartItemList.get(i).getItem_code());

                                    if (itemcode.equals(item_code1)) {

                                        // The step-back after each removal makes sure a run of
                                        // entries with the same code is cleared in one pass.
                                        for (int i1 = 0; i1 < cartItemList.size(); i1++) {
                                            if (cartItemList.get(i1).getItem_code().equals(item_code1)) {
                                                cartItemList.remove(i1);
                                                i1 = i1 - 1;
                                                total_Price = 0;
                                                total_Quantity = 0;
                                            }
                                        }

                                        // The rebuilt entry's total is the lowered count times
                                        // Dish_rs. For example, going from 3 to 2 at 120 gives
                                        // 240.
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

                            // Unlike the plus loops, this sum leaves item_code unchanged. It adds
                            // each entry's total and quantity onto the running fields.
                            for (int i = 0; i < cartItemList.size(); i++) {
                                CartItemModelData cartListModel = cartItemList.get(i);
                                int mItemQuantity = cartListModel.getQuantity();
                                int mTotalItemPrice = cartListModel.getTotal_price();
                                total_Price = total_Price + mTotalItemPrice;
                                total_Quantity = total_Quantity + mItemQuantity;
                            }
                            // The minus callback receives the same four values that the plus
                            // callback gets.
                            mProductClickListener.onMinusClick(total_Price, total_Quantity, cartItemList, mList);
                        }

                    }
                });

                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay:
                layyy1.setVisibility(View.VISIBLE);
                break;

        }
    }
    public DemoDishItemAdapter getInstance() {
        return this;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }
    @Override
    public int getItemViewType(int position) {
        if (mList != null) {
            object = mList.get(position);
            if (object != null) {
                return object.getmType();
            }
        }
        return 0;
    }
    /**
     * Holder for category headers. It keeps the title text view and the lay layout.
     */
    public static class CityViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout lay3;
        private TextView mTitle, hTitle;
        public CityViewHolder(View itemView) {
            super(itemView);
            hTitle = itemView.findViewById(R.id.titleTextView);
            lay3 =  itemView.findViewById(R.id.lay);
            // Loads the font from assets through the static context on each holder creation. The
            // asset must exist at this path.
            hTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular.ttf"));
        }

    }
    /**
     * Holder for sub-category headers. It looks up the same view ids as the category holder, but
     * in the sub_header layout.
     */
    public static class SubCityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle, hTitle;
        private final LinearLayout lay3;
        public SubCityViewHolder(View itemView) {
            super(itemView);
            hTitle = itemView.findViewById(R.id.titleTextView);
            lay3 = itemView.findViewById(R.id.lay);
            hTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular.ttf"));
        }

    }
    /**
     * Holder for dish rows. onBindViewHolder fills its views and attaches the plus and minus
     * listeners.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView mDescription,subCategory_name;
        private Button plusTvv,minusTvv;
        private TextView qtyTv;
        private LinearLayout layout;
        private ImageView imageItem,food_type_img;
        private TextView customizationTV;
        public EventViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.dish_name);
            mDescription = (TextView) view.findViewById(R.id.dish_Rs);
            plusTvv = (Button) view.findViewById(R.id.plusTvv);
            minusTvv = (Button) view.findViewById(R.id.minusTvv);
            qtyTv = (TextView) view.findViewById(R.id.qtyTv);
            // This is the row body that onBindViewHolder hides when the dish name is null.
            layout = (LinearLayout) view.findViewById(R.id.layout);
            imageItem = (ImageView) view.findViewById(R.id.imageItem);
            customizationTV = (TextView) view.findViewById(R.id.customizationTV);
            // Each new dish holder replaces the static layyy1, so onClick always acts on the
            // newest holder's layout.
            layyy1 = (LinearLayout) view.findViewById(R.id.layyy1);
            food_type_img = (ImageView) view.findViewById(R.id.food_type_img);
            subCategory_name= (TextView) view.findViewById(R.id.subCategory_name);
            // Light Poppins is loaded for each dish holder and applied to the name, price,
            // quantity and sub-category text. The customization label gets the regular weight
            // below.
            Typeface mateRialicons = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
            mTitle.setTypeface(mateRialicons);
            mDescription.setTypeface(mateRialicons);
            qtyTv.setTypeface(mateRialicons);
            subCategory_name.setTypeface(mateRialicons);
            customizationTV.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf"));
        }

    }
}
