/*
 * Shows a menu list that mixes section headers, sub-headers and dish rows, and turns taps on a
 * dish row's plus and minus buttons into count changes on the RestaurantDishModelData rows and a
 * rebuilt cart list. Each element's getmType picks both the layout in onCreateViewHolder and the
 * branch in onBindViewHolder. On its first plus tap, a dish marked for customization opens a
 * bottom sheet; a tapped variant rewrites the row's price and variant fields, and the item card
 * then confirms the add. After each count change the cart entry for the dish id is rebuilt, and
 * the cart totals are summed into fields and passed to the InterfaceCategoryItemAdapter callback.
 * A Filter swaps mList for the rows of the full list whose getFood_name contains the query.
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

public class DishItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, Filterable {
    /**
     * Working lists for the customization sheet: variantItemmodeldataList holds one element per
     * variant name and variantItemmodeldataList1 one per variant price. Both are rebuilt each time
     * the sheet opens.
     */
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList = new ArrayList<>(), variantItemmodeldataList1 = new ArrayList<>(), variantItemmodeldataList12;
    private ArrayList<RestaurantDishModelData> variantItemmodelDataListAll13;

    /**
     * Static so that the static holder classes below can load their font assets. Each new adapter
     * overwrites it, so holders always use the context of the most recently built adapter.
     */
    private static Context context;
    /**
     * The full row list the filter searches. The constructor sets it to the same list object as
     * mList, so edits made through mList before any filter also show up here.
     */
    private final ArrayList<RestaurantDishModelData> mList1;
    /**
     * The list currently displayed. It starts as the caller's list and is replaced by the filter's
     * result in publishResults. Every bind and click reads this field at the moment it runs.
     */
    private ArrayList<RestaurantDishModelData> mList;
    /**
     * Receives the cart totals, cart list and row list after every plus or minus change.
     */
    private InterfaceCategoryItemAdapter mProductClickListener;
    /**
     * layyy1 is reassigned by every EventViewHolder constructor, so it always points at the layyy1
     * view of the most recently created dish row.
     */
    private static LinearLayout lay, layyy1;
    private CartItemModelData cartItemModelData;
    private int counter;
    private int counter1;
    /**
     * Running cart totals. The summation loops in the click handlers add into these fields rather
     * than into locals, so their values persist between clicks. The only place that zeroes them is
     * the branch that finds the dish already in the cart.
     */
    private int total_Price = 0, total_Quantity = 0;
    private int price = 0;
    private int total_Quantity1 = 0;
    private int Halfcounter1;
    /**
     * Shared scratch reference to the row being handled. onBindViewHolder, getItemViewType and
     * every click handler reassign it before use, so no value in it survives from one call to the
     * next.
     */
    private RestaurantDishModelData object;
    private DishItemModelData object1;
    private String quantityRadio = "", customization;
    private int count1, ct, count2;
    private String item_code, ct1;
    private int item_price, item_quantity;
    private int item_half_price, item_quarter_price;
    private int total_Prices = 0;
    private String item_code11 = "";
    private RadioGroup radioGroup;
    private RadioButton radiohalf, radioquarter, radiofull;
    private String quantityRadios = "";
    private String itemId;
    private String quantityRadioss = "";
    private String quantityRadio11 = "";
    private int itemPrice;
    private RestaurantMenuItem restaurantMenuItem;
    private String itemName;
    private String customization11;
    private BottomSheetDialog dialog;
    private TextView RSSTvv, item_name;
    private int Rss, Rss1, Rss2, dishTotal, cout, contt;
    private FrameLayout itemCardFramLayout;
    private ArrayList<RestaurantDishModelData> variantItemmodeldataList11;
    /**
     * The paired name and price entries shown in the sheet's ListView. Variant taps flip selection
     * flags in it and read the chosen price from it.
     */
    private ArrayList<RestaurantDishModelData> variantItemmodelDataListAll = new ArrayList<>();
    private ListView list;
    private String itemcode, lastCartSizeName;
    /**
     * The caller's cart list, stored as given. The adapter adds to it and removes from it in
     * place, then hands the same list back through the callback.
     */
    private ArrayList<CartItemModelData> cartItemList;
    private int totalRsss;
    private ArrayList<String> appp = new ArrayList<>();
    private String ppi = "";
    /**
     * A value of -1 means no variant has been tapped yet in the open bottom sheet. Otherwise it
     * is an index into variantItemmodelDataListAll.
     */
    private int count3, preSelectedIndex = -1;

    /**
     * Returns this adapter itself.
     */
    public DishItemAdapter getInstance() {
        return this;
    }

    /**
     * Stores mList, mList1 and filterList as references to one caller-owned list, with no copy.
     * The static context is set here, so an adapter must exist before any of its holders are
     * created.
     */
    public DishItemAdapter(Context mContext, ArrayList<RestaurantDishModelData> mList, InterfaceCategoryItemAdapter mProductClickListener, ArrayList<CartItemModelData> cartItemList) {

        context = mContext;
        this.mList = mList;
        mList1 = mList;
        this.mProductClickListener = mProductClickListener;
        this.cartItemList = cartItemList;
        filterList = mList;

    }

    ArrayList<RestaurantDishModelData> filterList;

    /**
     * Maps view type 0 to the header layout, 1 to the sub-header layout and 2 to the dish row
     * layout, each inflated with attachToRoot false as RecyclerView requires.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Only types 0, 1 and 2 assign a holder in the switch below.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {


            case 0:
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_title, viewGroup, false);
                holder = new CityViewHolder(v);
                break;

            case 1:
                View va = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sub_header, viewGroup, false);
                holder = new SubCityViewHolder(va);
                break;

            case 2:
                View v3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dish_name1, viewGroup, false);
                holder = new EventViewHolder(v3);
                break;
        }
        return holder;
    }

    /**
     * Ids equal adapter positions, so an id moves with its slot rather than with the dish in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Fills one row and wires its buttons. The position captured by the click listeners is the one
     * at bind time. Each handler looks the row up again in mList when clicked, so it acts on
     * whatever element sits at that index then.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The element's own type drives the branch. This matches the holder class because
        // getItemViewType returned the same getmType value.
        object = mList.get(position);


        // Type 0 is a header, 1 a sub-header that may be hidden, and 2 a dish row with buttons.
        switch (object.getmType()) {
            case 0:

                // Header rows only show the element's food name as their title.
                CityViewHolder cityViewHolder = (CityViewHolder) viewHolder;
                cityViewHolder.hTitle.setText(object.getFood_name());

                break;

            case 1:
                    // Any exception from this block is swallowed, for example a null food name. In
                    // that case the recycled title keeps whatever visibility and text it last had.
                    try
                    {
                        // The literal text "null" is treated like a missing name. Only a real name
                        // shows the sub-header title, with its text.
                        if(object.getFood_name().equals("null"))
                        {
                            SubCityViewHolder subCityViewHolder=(SubCityViewHolder)viewHolder;
                            subCityViewHolder.hTitle.setVisibility(View.GONE);
                        }
                        else if(object.getFood_name().equals(""))
                        {
                            SubCityViewHolder subCityViewHolder=(SubCityViewHolder)viewHolder;
                            subCityViewHolder.hTitle.setVisibility(View.GONE);
                        }
                        else
                        {
                            SubCityViewHolder subCityViewHolder=(SubCityViewHolder)viewHolder;
                            subCityViewHolder.hTitle.setVisibility(View.VISIBLE);
                            subCityViewHolder.hTitle.setText(object.getFood_name());
                        }
                    }
                    catch (Exception e)
                    {
                    }
                break;

            // Dish rows. Recycled holders keep old view state, so every visibility and text is set
            // explicitly in both outcomes of each check below.
            case 2:
                String variant_name=object.getDish_name();
                object.getVariant_name();
                // A row with a null dish name is kept in the list but its whole layout is hidden.
                // It still gets the button listeners attached below.
                if(variant_name != null)
                 {
                     ((EventViewHolder) viewHolder).layout.setVisibility(View.VISIBLE);
                    ((EventViewHolder) viewHolder).mTitle.setText(object.getDish_name());
                    ((EventViewHolder) viewHolder).mDescription.setText("" + object.getDish_rs());
                     // "Veg" and "Nonveg" each load a different drawable into the marker icon,
                     // ignoring case. Any other value, including an empty string, hides the icon.
                     // A null food type throws here, outside any try.
                     String item_food_type = object.getItem_food_type();
                     if (item_food_type.equalsIgnoreCase("Veg")) {
                         ((EventViewHolder) viewHolder).food_type_img.setVisibility(View.VISIBLE);
                         Picasso.with(context).load(R.drawable.dot).fit().centerCrop()
                                 .into(((EventViewHolder) viewHolder).food_type_img);
                     } else if (item_food_type.equalsIgnoreCase("Nonveg")) {
                         ((EventViewHolder) viewHolder).food_type_img.setVisibility(View.VISIBLE);
                         Picasso.with(context).load(R.drawable.red).fit().centerCrop()
                                 .into(((EventViewHolder) viewHolder).food_type_img);
                     } else {
                         ((EventViewHolder) viewHolder).food_type_img.setVisibility(View.GONE);
                     }
                     // The count decides between "ADD" and the number, and customization11 decides
                     // whether the customization label shows.
                     ct = object.getCount();
                     customization11 = object.getCustomization();
                     // Only rows whose food name is "Top Dishes" (ignoring case) show the image
                     // view and the layyy1 block. Other rows hide the image here, but the later
                     // image block can show it again.
                     try {
                         ct1 = object.getFood_name();
                         if (ct1.equalsIgnoreCase("Top Dishes")) {
                             ((EventViewHolder) viewHolder).imageItem.setVisibility(View.VISIBLE);
                             // This shows the layyy1 of this row's own holder.
                             ((EventViewHolder) viewHolder).itemView.findViewById(R.id.layyy1).setVisibility(View.VISIBLE);
                             // The URL loaded is getDish_image, while the choice between it and
                             // the placeholder drawable depends on getImages being non-empty.
                             String imgaes = object.getDish_image();
                             // A null getImages throws here, and the catch below swallows it. The
                             // image view then keeps the visibility set just before.
                             if (!object.getImages().equals(""))
                                 Picasso.with(context).load(imgaes).fit().centerCrop()
                                         .into(((EventViewHolder) viewHolder).imageItem);
                             else {
                                 Picasso.with(context).load(R.drawable.no).fit().centerCrop()
                                         .into(((EventViewHolder) viewHolder).imageItem);
                             }
                         } else {
                             ((EventViewHolder) viewHolder).imageItem.setVisibility(View.GONE);
                         }

                     } catch (Exception e) {

                     }
                     // A count of 0 shows "ADD" and hides the minus button, so minus can only be
                     // tapped on a row whose count is above zero.
                     if (ct == 0) {
                         ((EventViewHolder) viewHolder).qtyTv.setText("ADD");
                         ((EventViewHolder) viewHolder).minusTvv.setVisibility(View.GONE);
                     } else {
                         ((EventViewHolder) viewHolder).qtyTv.setText("" + object.getCount());
                         ((EventViewHolder) viewHolder).minusTvv.setVisibility(View.VISIBLE);
                     }

                     // This comparison ignores case, as the plus handler does. A null value
                     // throws here.
                     if (customization11.equalsIgnoreCase("yes")) {
                         ((EventViewHolder) viewHolder).customizationTV.setVisibility(View.VISIBLE);
                     } else {
                         ((EventViewHolder) viewHolder).customizationTV.setVisibility(View.GONE);
                     }

                     ((EventViewHolder) viewHolder).varient_name.setText("");
                     // The label was cleared just above so that a recycled holder never shows an
                     // old variant. It stays blank when variant_name2 is empty, or when it is null
                     // and the exception is swallowed.
                     try {
                         String variant_name2 = mList.get(position).getVariant_name2();
                         if (!variant_name2.equals("")) {
                             // Only the first comma-separated part is shown, with spaces around
                             // commas dropped. For example, "Full , Half" shows "Full". After a
                             // variant is tapped in the sheet, variant_name2 holds just that one
                             // name.
                             String[] separated = variant_name2.split("\\s*,\\s*");
                             String s = separated[0];
                             ((EventViewHolder) viewHolder).varient_name.setText("" + s);
                         }
                     } catch (Exception e) {
                     }

                     // This runs after the Top Dishes block, so its decision on imageItem
                     // visibility is the one that stands. A non-Top-Dishes row with a non-empty
                     // getImages ends up showing the image after all.
                     if (!object.getImages().equals("")) {
                         ((EventViewHolder) viewHolder).imageItem.setVisibility(View.VISIBLE);
                         // Glide loads the same getDish_image URL that Picasso may have loaded
                         // just above, into the same view.
                         Glide.with(context).load(mList.get(position).getDish_image()).into(((EventViewHolder) viewHolder).imageItem);
                     } else {
                         ((EventViewHolder) viewHolder).imageItem.setVisibility(View.GONE);
                     }

                 }
                else {
                     ((EventViewHolder) viewHolder).layout.setVisibility(View.GONE);
                }

                ((EventViewHolder) viewHolder).plusTvv.setOnClickListener(new View.OnClickListener() {
                    // The plus handler takes one of three paths: the customization sheet for a
                    // customizable dish at count 0, a direct increment for a customizable dish
                    // already counted, and a direct increment for any other dish. All three end by
                    // rebuilding the dish's cart entry and reporting the totals.
                    @Override
                    public void onClick(View v) {
                        // Cleared on every plus tap before anything else runs.
                        quantityRadios = "";
                        // Re-read at click time because the shared object field may now point at
                        // another row.
                        object = mList.get(position);
                        int count = mList.get(position).getCount();
                        String dish_name = mList.get(position).getDish_name();

                        // On a first add, the sheet counters and the row's quarter, half and full
                        // quantities go back to zero. The row then starts from a clean state
                        // before a variant is chosen.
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
                        // A null customization throws here. Only "yes" in any case leads to the
                        // sheet path.
                        customization = object.getCustomization();
                        if (customization.equalsIgnoreCase("yes")) {
                            // The sheet only opens for the first add. Later plus taps on a
                            // customizable dish go to the else branch and reuse the price and
                            // variant already stored on the row.
                            if (count == 0) {
                                // A new dialog is built on each first add, and the dialog, view
                                // and list fields are repointed to it. Only the most recent sheet
                                // is reachable through these fields.
                                dialog = new BottomSheetDialog(context);
                                dialog.setContentView(R.layout.qnty_item);
                                radioGroup = dialog.findViewById(R.id.radioGroup);
                                item_name = dialog.findViewById(R.id.item_name);
                                TextView itemNameTv = dialog.findViewById(R.id.itemNameTv);
                                radioquarter = dialog.findViewById(R.id.radioquarter);
                                radiofull = dialog.findViewById(R.id.radiofull);
                                radiohalf = dialog.findViewById(R.id.radiohalf);
                                RSSTvv = dialog.findViewById(R.id.RSSTvv);
                                itemCardFramLayout = dialog.findViewById(R.id.itemCardFramLayout);
                                // Fresh list per sheet, so names from an earlier dish never mix
                                // into this one.
                                variantItemmodeldataList = new ArrayList<>();
                                list = (ListView) dialog.findViewById(R.id.list);
                                ImageView cancleImageIv = dialog.findViewById(R.id.cancleImageIv);
                                itemNameTv.setText(dish_name);
                                // The cancel icon only dismisses the sheet. The count and the cart
                                // stay as they were, though a variant tapped before cancelling has
                                // already rewritten the row's price.
                                cancleImageIv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                // Variant names and prices are comma-separated and paired by
                                // index. For example, names "Half,Full" with prices "120,200" give
                                // the rows (Half,120) and (Full,200). Name parts are not trimmed
                                // here, so "Half, Full" yields " Full"; price parts are trimmed.
                                String variant_name = mList.get(position).getVariant_name();
                                String variant_price = mList.get(position).getVariant_price();
                                String[] separated12 = variant_name.split(",");
                                String[] separated13 = variant_price.split("\\s*,\\s*");
                                // One element per variant name, in the order the names appear.
                                for (int i = 0; i < separated12.length; i++) {
                                    String variant_name1 = separated12[i];
                                    RestaurantDishModelData variantItemmodeldata = new RestaurantDishModelData();
                                    variantItemmodeldata.setVariant_name1(variant_name1);
                                    variantItemmodeldataList.add(variantItemmodeldata);
                                }
                                variantItemmodeldataList1 = new ArrayList<>();
                                // One element per price. The pairing loop below reads this list by
                                // the name index.
                                for (int i = 0; i < separated13.length; i++) {
                                    String variant_price1 = separated13[i];
                                    RestaurantDishModelData variantItemmodeldata = new RestaurantDishModelData();
                                    variantItemmodeldata.setVariant_price1(variant_price1);
                                    variantItemmodeldataList1.add(variantItemmodeldata);
                                }

                                // The selection index is reset together with the list, since an
                                // index from an earlier sheet would point into the wrong list.
                                variantItemmodelDataListAll = new ArrayList<>();
                                preSelectedIndex = -1;
                                // Pairs are built for each name index. There must be at least as
                                // many prices as names, or get(i) on the price list throws; extra
                                // prices are never shown. Names "Half,Full" with one price "120"
                                // fail on i = 1.
                                for (int i = 0; i < variantItemmodeldataList.size(); i++) {
                                    RestaurantDishModelData variantItemmodeldata = new RestaurantDishModelData();
                                    variantItemmodeldata.setVariant_name1(variantItemmodeldataList.get(i).getVariant_name1());
                                    variantItemmodeldata.setVariant_price1(variantItemmodeldataList1.get(i).getVariant_price1());
                                    variantItemmodelDataListAll.add(variantItemmodeldata);
                                }
                                // The sheet's ListView shows the paired entries. The same adapter
                                // instance receives the updated list after each tap.
                                variantItemAdaptor variantItemAdaptor = new variantItemAdaptor(context, variantItemmodelDataListAll);
                                list.setAdapter(variantItemAdaptor);
                                list.setDivider(null);

                                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    // position1 indexes the sheet's variant list, while position
                                    // still indexes the menu row that opened the sheet.
                                    public void onItemClick(AdapterView<?> arg0, View arg1, int position1, long arg3) {

                                        // object11 is the row's own element, not a new one. So the
                                        // setters below that copy a field from mList.get(position)
                                        // write back the value just read. Only the price and the
                                        // variant_name1, variant_price1 and variant_name2 fields
                                        // actually change.
                                        RestaurantDishModelData object11 = mList.get(position);

                                        // The sheet's price text shows the tapped variant's price
                                        // string as given.
                                        RSSTvv.setText("" + variantItemmodelDataListAll.get(position1).getVariant_price1());
                                        object11.setCount(mList.get(position).getCount());
                                        object11.setDish_name(mList.get(position).getDish_name());
                                        // The variant price must be a plain integer string.
                                        // parseInt throws NumberFormatException on values like
                                        // "12.5", and that exception is not caught.
                                        object11.setDish_rs(Integer.parseInt(variantItemmodelDataListAll.get(position1).getVariant_price1()));
                                        // Tapping (Full,200) sets dish_rs to 200, variant_name1
                                        // and variant_name2 to "Full", and variant_price1 to
                                        // "200". The row therefore binds with price "200" and
                                        // label "Full".
                                        object11.setVariant_name1(variantItemmodelDataListAll.get(position1).getVariant_name1());
                                        object11.setVariant_price1(variantItemmodelDataListAll.get(position1).getVariant_price1());
                                        object11.setVariant_name2(variantItemmodelDataListAll.get(position1).getVariant_name1());
                                        object11.setVariant_name(mList.get(position).getVariant_name());
                                        object11.setVariant_price(mList.get(position).getVariant_price());
                                        object11.setDish_id(mList.get(position).getDish_id());
                                        object11.setFood_name(mList.get(position).getFood_name());
                                        object11.setDish_image(mList.get(position).getDish_image());
                                        object11.setCustomization(mList.get(position).getCustomization());
                                        object11.setItem_food_type(mList.get(position).getItem_food_type());
                                        object11.setFullQtyName(mList.get(position).getFullQtyName());

                                        // Removing and re-adding the same element at the same
                                        // index leaves the list contents as they were.
                                        // notifyDataSetChanged is what redraws the row with the
                                        // new price.
                                        mList.remove(position);
                                        mList.add(position, object11);
                                        notifyDataSetChanged();

                                        // mark only the tapped variant as selected
                                        RestaurantDishModelData stateBean = variantItemmodelDataListAll.get(position1);
                                        // Setting the flag happens before the old one is cleared,
                                        // so re-tapping the selected entry leaves it selected.
                                        stateBean.setSelected(true);
                                        variantItemmodelDataListAll.set(position1, stateBean);
                                        // The newly tapped entry is marked first and the previous
                                        // one cleared afterwards, unless it is the same entry.
                                        if (preSelectedIndex > -1 && preSelectedIndex != position1) {
                                            RestaurantDishModelData stateBean1 = variantItemmodelDataListAll.get(preSelectedIndex);
                                            stateBean1.setSelected(false);
                                            variantItemmodelDataListAll.set(preSelectedIndex, stateBean1);
                                        }
                                        // Recorded so that the next tap in this sheet can clear
                                        // this entry.
                                        preSelectedIndex = position1;
                                        // Pushes the changed flags to the sheet's list adapter so
                                        // it can redraw the selection.
                                        variantItemAdaptor.updateRecord(variantItemmodelDataListAll);

                                    }
                                });
                                // The sheet is shown only after its list and listeners are set up.
                                // The item card listener is attached just after.
                                dialog.show();
                                // Taps outside the sheet do not close it. The cancel icon or the
                                // item card has to be used.
                                dialog.setCanceledOnTouchOutside(false);
                                // The item card confirms the add. It bumps the count by one, so 0
                                // becomes 1 on this path, then syncs the cart and reports totals.
                                // If no variant was tapped, the row's existing dish_rs is the
                                // price used.
                                itemCardFramLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dismissed first, so the sheet closes even if a later
                                        // step throws.
                                        dialog.dismiss();
                                        object = mList.get(position);
                                        // Count is read at confirm time. A row already counted by
                                        // another route since the sheet opened continues from that
                                        // count.
                                        counter = object.getCount();
                                        counter = counter + 1;


                                        // object is the element at position, so the later
                                        // setCount(mList.get(position).getCount()) writes back
                                        // this same new value.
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
                                        object.setVariant_name2(mList.get(position).getVariant_name2());
                                        object.setVariant_price(mList.get(position).getVariant_price());
                                        // itemcode is the dish id that identifies this dish in the
                                        // cart. Every variant of one dish shares it, so choosing a
                                        // different variant replaces the dish's cart entry rather
                                        // than adding a second one.
                                        itemName = mList.get(position).getDish_name();
                                        itemPrice = mList.get(position).getDish_rs();
                                        itemcode = mList.get(position).getDish_id();

                                        // Same element goes back into the same slot. The redraw
                                        // shows the new count and the minus button.
                                        mList.remove(position);
                                        mList.add(position, object);
                                        notifyDataSetChanged();

                                        // An empty cart just gets one entry built from the row.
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
                                            cartItemModelData.setVarient_name2(mList.get(position).getVariant_name2());

                                            // The unit price is the row's dish_rs, which after a
                                            // variant tap is that variant's price.
                                            item_price = cartItemModelData.getItem_price();
                                            item_quantity = cartItemModelData.getQuantity();
                                            item_code = cartItemModelData.getItem_code();
                                            cartItemModelData.setItemUnitPrice(item_price);
                                            // Line total is unit price times count. For example,
                                            // 200 × 1 = 200 for one "Full" portion.
                                            cartItemModelData.setTotal_price(item_price * item_quantity);
                                            cartItemList.add(cartItemModelData);
                                        } else {
                                            // Walks the cart by index while it changes size.
                                            // Traced on [B] with this dish absent: j = 0 appends a
                                            // fresh entry, giving [B, A]; at j = 1 the fresh entry
                                            // matches, is removed, and another is appended. Each
                                            // pass ends with exactly one entry for this code,
                                            // placed last.
                                            for (int j = 0; j < cartItemList.size(); j++) {
                                                String code = cartItemList.get(j).getItem_code();
                                                if (itemcode.equals(code)) {

                                                        // Removes every entry with this code. Stepping k
                                                        // back by one re-checks the entry that slid into
                                                        // slot k. For [A, A, B], k = 0 removes the first A,
                                                        // k returns to 0 and removes the second, and the
                                                        // list becomes [B].
                                                        for (int k = 0; k < cartItemList.size(); k++) {
                                                            if (cartItemList.get(k).getItem_code().equals(code)) {
                                                                cartItemList.remove(k);
                                                                k = k-1;
                                                                // Zeroing here lets the summation loop below start
                                                                // from nothing. Every pass that reaches a matching
                                                                // entry runs this reset before the sum.
                                                                total_Price=0;
                                                                total_Quantity=0;
                                                            }
                                                        }
                                                        // The rebuilt entry carries the row's current count
                                                        // as its quantity, so the cart holds the count
                                                        // itself rather than a running sum of taps.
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
                                                        cartItemModelData.setVarient_name2(mList.get(position).getVariant_name2());

                                                        item_quantity = cartItemModelData.getQuantity();
                                                        item_price = cartItemModelData.getItem_price();
                                                        item_code = cartItemModelData.getItem_code();
                                                        cartItemModelData.setItemUnitPrice(item_price);
                                                        cartItemModelData.setTotal_price(item_price * item_quantity);
                                                        cartItemList.add(cartItemModelData);
                                                } else {
                                                    // A non-matching entry still appends a fresh entry
                                                    // for this dish. A later index of the same loop then
                                                    // collapses that entry into one.
                                                    cartItemModelData = new CartItemModelData();
                                                    cartItemModelData.setItem_code( mList.get(position).getDish_id());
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
                                                    cartItemModelData.setVarient_name2(mList.get(position).getVariant_name2());

                                                    item_price = cartItemModelData.getItem_price();
                                                    item_quantity = cartItemModelData.getQuantity();
                                                    item_code = cartItemModelData.getItem_code();
                                                    cartItemModelData.setItemUnitPrice(item_price);
                                                    cartItemModelData.setTotal_price(item_price * item_quantity);
                                                    cartItemList.add(cartItemModelData);
                                                }
                                            }
                                        }
                                        // Adds up every cart entry's line total and quantity into
                                        // the total fields. For entries 200 × 1 and 80 × 2 with
                                        // zeroed totals, this gives total_Price 360 and
                                        // total_Quantity 3.
                                        for (int j = 0; j < cartItemList.size(); j++) {
                                            CartItemModelData cartItemModelData = cartItemList.get(j);
                                            int quantity = cartItemModelData.getQuantity();
                                            int total_price = cartItemModelData.getTotal_price();
                                            item_code = cartItemModelData.getItem_code();

                                            total_Price = total_Price + total_price;
                                            total_Quantity = total_Quantity + quantity;
                                        }

                                        // Reports the totals together with the same cart and row
                                        // lists the adapter holds, not copies.
                                        mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);


                                    }
                                });
                            } else {
                                // Repeat plus on a customizable dish. The count grows with no
                                // sheet, so the unit price stays the variant price stored by the
                                // first add.
                                object = mList.get(position);
                                counter = object.getCount();
                                counter = counter + 1;


                                // As on the sheet path, the setters below copy fields of this same
                                // element onto itself. The count set here is the one that remains.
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
                                object.setVariant_name2(mList.get(position).getVariant_name2());
                                // itemName and itemPrice are only assigned in these handlers.
                                // itemcode is what the cart search matches on.
                                itemName = mList.get(position).getDish_name();
                                itemPrice = mList.get(position).getDish_rs();
                                itemcode = mList.get(position).getDish_id();

                                mList.remove(position);
                                mList.add(position, object);
                                notifyDataSetChanged();

                                // This cart update repeats the item card's steps. A change to how
                                // entries are built has to be made in each plus path and in the
                                // minus path.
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
                                    cartItemModelData.setVarient_name2(mList.get(position).getVariant_name2());

                                    item_price = cartItemModelData.getItem_price();
                                    item_quantity = cartItemModelData.getQuantity();
                                    item_code = cartItemModelData.getItem_code();
                                    cartItemModelData.setItemUnitPrice(item_price);
                                    cartItemModelData.setTotal_price(item_price * item_quantity);
                                    cartItemList.add(cartItemModelData);
                                } else {
                                    // On a count of 2 at price 200, the rebuilt entry has quantity
                                    // 2 and total 400, replacing the one with quantity 1 and total
                                    // 200.
                                    for (int j = 0; j < cartItemList.size(); j++) {
                                        String code = cartItemList.get(j).getItem_code();
                                        if (itemcode.equals(code)) {

                                            // Same back-step removal as in the item card handler,
                                            // so all earlier entries for this dish id go before
                                            // the new one is added.
                                            for (int k = 0; k < cartItemList.size(); k++) {
                                                if (cartItemList.get(k).getItem_code().equals(code)) {
                                                    cartItemList.remove(k);
                                                    k = k-1;
                                                    total_Price=0;
                                                    total_Quantity=0;
                                                }
                                            }

                                            // The rebuilt entry is appended, so the dish moves to
                                            // the end of the cart.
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
                                            cartItemModelData.setVarient_name2(mList.get(position).getVariant_name2());

                                            item_quantity = cartItemModelData.getQuantity();
                                            item_price = cartItemModelData.getItem_price();
                                            item_code = cartItemModelData.getItem_code();
                                            cartItemModelData.setItemUnitPrice(item_price);
                                            cartItemModelData.setTotal_price(item_price * item_quantity);
                                            cartItemList.add(cartItemModelData);
                                        } else {
                                            // The appended entry is collapsed by a later index of
                                            // this loop, as traced in the item card handler.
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
                                            cartItemModelData.setVarient_name2(mList.get(position).getVariant_name2());

                                            item_price = cartItemModelData.getItem_price();
                                            item_quantity = cartItemModelData.getQuantity();
                                            item_code = cartItemModelData.getItem_code();
                                            cartItemModelData.setItemUnitPrice(item_price);
                                            cartItemModelData.setTotal_price(item_price * item_quantity);
                                            cartItemList.add(cartItemModelData);
                                        }
                                    }
                                }
                                // Sum over the whole cart after the rebuild. Every entry
                                // contributes its stored line total, not a recomputed one.
                                for (int j = 0; j < cartItemList.size(); j++) {
                                    CartItemModelData cartItemModelData = cartItemList.get(j);
                                    int quantity = cartItemModelData.getQuantity();
                                    int total_price = cartItemModelData.getTotal_price();
                                    item_code = cartItemModelData.getItem_code();

                                    total_Price = total_Price + total_price;
                                    total_Quantity = total_Quantity + quantity;
                                }

                                // Same callback as the other plus paths, so the receiver cannot
                                // tell which path produced the change.
                                mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);


                            }
                        } else {
                            // Plain dishes with no customization. Each tap adds one, and the price
                            // is the row's own dish_rs.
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
                            object.setVariant_name2(mList.get(position).getVariant_name2());
                            itemName = mList.get(position).getDish_name();
                            itemPrice = mList.get(position).getDish_rs();
                            itemcode = mList.get(position).getDish_id();

                            // The count change is shown through the full redraw, which rebinds
                            // every visible row.
                            mList.remove(position);
                            mList.add(position, object);
                            notifyDataSetChanged();

                            // For a plain dish at price 150, the first tap puts quantity 1 and
                            // total 150 into an empty cart.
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
                                cartItemModelData.setVarient_name2(mList.get(position).getVariant_name2());

                                item_price = cartItemModelData.getItem_price();
                                item_quantity = cartItemModelData.getQuantity();
                                item_code = cartItemModelData.getItem_code();
                                cartItemModelData.setItemUnitPrice(item_price);
                                cartItemModelData.setTotal_price(item_price * item_quantity);
                                cartItemList.add(cartItemModelData);
                            } else {
                                // A second tap finds code 150's dish already present, so its entry
                                // is rebuilt with quantity 2 and total 300.
                                for (int j = 0; j < cartItemList.size(); j++) {
                                    String code = cartItemList.get(j).getItem_code();
                                    if (itemcode.equals(code)) {

                                        // Back-step removal of every entry for this dish id; the
                                        // zeroed totals are then rebuilt by the loop below.
                                        for (int k = 0; k < cartItemList.size(); k++) {
                                            if (cartItemList.get(k).getItem_code().equals(code)) {
                                                cartItemList.remove(k);
                                                k = k-1;
                                                total_Price=0;
                                                total_Quantity=0;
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
                                        cartItemModelData.setVarient_name2(mList.get(position).getVariant_name2());

                                        item_quantity = cartItemModelData.getQuantity();
                                        item_price = cartItemModelData.getItem_price();
                                        item_code = cartItemModelData.getItem_code();
                                        cartItemModelData.setItemUnitPrice(item_price);
                                        cartItemModelData.setTotal_price(item_price * item_quantity);
                                        cartItemList.add(cartItemModelData);
                                    } else {
                                        // Appends for each non-matching entry; the fresh entries
                                        // collapse when the loop reaches one of them.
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
                                        cartItemModelData.setVarient_name2(mList.get(position).getVariant_name2());

                                        item_price = cartItemModelData.getItem_price();
                                        item_quantity = cartItemModelData.getQuantity();
                                        item_code = cartItemModelData.getItem_code();
                                        cartItemModelData.setItemUnitPrice(item_price);
                                        cartItemModelData.setTotal_price(item_price * item_quantity);
                                        cartItemList.add(cartItemModelData);
                                    }
                                }
                            }



                            // Unlike the minus handler's loop, this one also updates the item_code
                            // field with each entry's code, leaving it at the last entry's code.
                            for (int j = 0; j < cartItemList.size(); j++) {
                                CartItemModelData cartItemModelData = cartItemList.get(j);
                                int quantity = cartItemModelData.getQuantity();
                                int total_price = cartItemModelData.getTotal_price();
                                item_code = cartItemModelData.getItem_code();

                                total_Price = total_Price + total_price;
                                total_Quantity = total_Quantity + quantity;
                            }

                            // Reports the new totals through the plus callback.
                            mProductClickListener.onPlusClick(total_Price, total_Quantity, cartItemList, mList);

                        }
                    }
                });

                ((EventViewHolder) viewHolder).minusTvv.setOnClickListener(new View.OnClickListener() {
                    // Takes one off the count and rebuilds the cart entry with the new quantity.
                    // Nothing happens at count 0.
                    @Override
                    public void onClick(View v) {
                        object = mList.get(position);
                        customization = object.getCustomization();
                        counter = mList.get(position).getCount();
                        // Guards against going below zero. The minus button is also hidden at 0 by
                        // the bind step.
                        if (counter > 0) {
                            counter = counter - 1;

                            // The quantity text is also set directly on this holder, so the number
                            // updates even before the redraw rebinds the row.
                            object.setCount(counter);
                            ((EventViewHolder) viewHolder).qtyTv.setText("" + counter);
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
                            object.setVariant_name2(mList.get(position).getVariant_name2());
                            // object and mList.get(position) are the same element, so this writes
                            // the id onto itself.
                            mList.get(position).setDish_id(object.getDish_id());
                            itemName = mList.get(position).getDish_name();
                            itemPrice = mList.get(position).getDish_rs();
                            itemcode = mList.get(position).getDish_id();
                            // Same element is put back in the same slot before the redraw.
                            mList.remove(position);
                            mList.add(position, object);
                            notifyDataSetChanged();
                            notifyDataSetChanged();

                            // An empty cart at minus time gets an entry built with the new, lower
                            // count.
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
                                cartItemModelData.setVarient_name2(mList.get(position).getVariant_name2());

                                item_price = cartItemModelData.getItem_price();
                                item_quantity = cartItemModelData.getQuantity();
                                item_code = cartItemModelData.getItem_code();
                                cartItemModelData.setItemUnitPrice(item_price);
                                cartItemModelData.setTotal_price(item_price * item_quantity);
                                cartItemList.add(cartItemModelData);
                            } else {
                                // The cart search and rebuild follow the same steps as the plus
                                // paths, so the entry ends with the decremented quantity.
                                for (int j = 0; j < cartItemList.size(); j++) {
                                    String code = cartItemList.get(j).getItem_code();
                                    if (itemcode.equals(code)) {

                                        // Removes every entry for this dish id before the fresh
                                        // one is appended. Reaching zero does not drop the dish:
                                        // it is rebuilt with quantity 0 and total 0.
                                        for (int k = 0; k < cartItemList.size(); k++) {
                                            if (cartItemList.get(k).getItem_code().equals(code)) {
                                                cartItemList.remove(k);
                                                k = k-1;
                                                total_Price=0;
                                                total_Quantity=0;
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
                                        cartItemModelData.setVarient_name2(mList.get(position).getVariant_name2());

                                        item_quantity = cartItemModelData.getQuantity();
                                        item_price = cartItemModelData.getItem_price();
                                        item_code = cartItemModelData.getItem_code();
                                        cartItemModelData.setItemUnitPrice(item_price);
                                        cartItemModelData.setTotal_price(item_price * item_quantity);
                                        cartItemList.add(cartItemModelData);
                                    } else {

                                        // Appended entries from non-matching steps collapse later
                                        // in this loop, as on the plus paths.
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
                                        cartItemModelData.setVarient_name2(mList.get(position).getVariant_name2());

                                        item_price = cartItemModelData.getItem_price();
                                        item_quantity = cartItemModelData.getQuantity();
                                        item_code = cartItemModelData.getItem_code();
                                        cartItemModelData.setItemUnitPrice(item_price);
                                        cartItemModelData.setTotal_price(item_price * item_quantity);
                                        cartItemList.add(cartItemModelData);
                                    }
                                }
                            }

                            // For cart entries 150 × 1 and 0 × 0 with zeroed totals, this gives
                            // total_Price 150 and total_Quantity 1.
                            for (int j = 0; j < cartItemList.size(); j++) {
                                CartItemModelData cartItemModelData = cartItemList.get(j);
                                int quantity = cartItemModelData.getQuantity();
                                int total_price = cartItemModelData.getTotal_price();

                                total_Price = total_Price + total_price;
                                total_Quantity = total_Quantity + quantity;
                            }

                            // Reports through the minus callback with the same shared lists.
                            mProductClickListener.onMinusClick(total_Price, total_Quantity, cartItemList, mList);

                        }
                    }
                });

                break;
        }

    }

    /**
     * Each call builds a new Filter. Matching always searches mList1, the list given at
     * construction, never the currently shown subset.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // A null query throws on toString.
                String charSequence1 = charSequence.toString();
                ArrayList<RestaurantDishModelData> result;

                // An empty query shows the full list object again.
                if (charSequence1.isEmpty()) {

                    result = mList1;

                } else {

                    ArrayList<RestaurantDishModelData> newlist = new ArrayList<>();

                    // Headers, sub-headers and dishes are all kept or dropped by their food name,
                    // matched as a case-insensitive substring. Query "rice" keeps "Fried Rice" and
                    // "Rice Bowls".
                    for (RestaurantDishModelData case_bean : mList1) {
                        if (case_bean.getFood_name().toLowerCase().contains(charSequence1.toLowerCase())) {
                            // Logs once per matching row.
                            Log.e("Mira", "hiiiiiiii");

                            newlist.add(case_bean);
                        }
                    }
                    result = newlist;
                }

                // The result is the list object chosen above. It is not a copy.
                FilterResults filterResults = new FilterResults();
                // The matched elements are the same objects as in mList1, so count changes made on
                // a filtered view also show up in the full list.
                filterResults.values = result;
                return filterResults;
            }

            // Runs on the main thread and swaps the displayed list, then redraws every row.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // After this, position-based handlers index the new list, and the cast assumes
                // performFiltering put an ArrayList of rows in values.
                mList = (ArrayList<RestaurantDishModelData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    /**
     * Reports each element's own getmType, which onCreateViewHolder and onBindViewHolder both rely
     * on.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList != null) {
            // Also overwrites the shared object field, which onBindViewHolder reassigns before
            // use.
            object = mList.get(position);
            if (object != null) {
                return object.getmType();
            }
        }
        // A null list or null element falls back to type 0, the header layout.
        return 0;
    }

    /**
     * Shows the layyy1 view of the most recently created dish row when a view with id lay is
     * clicked.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay) {
            layyy1.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sub-header holder: the title text view gets a font loaded from assets through the static
     * context each time a holder is created.
     */
    public static class SubCityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView hTitle;
        private final LinearLayout lay3;

        public SubCityViewHolder(View v) {
            super(v);

            // titleTextView must exist in the sub-header layout, or setTypeface below throws.
            hTitle = (TextView) v.findViewById(R.id.titleTextView);
            lay3 = (LinearLayout) v.findViewById(R.id.lay);
            // The typeface is loaded anew for every holder rather than cached.
            hTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular.ttf"));

        }

    }

    /**
     * Header holder, built the same way as the sub-header holder but inflated from the header
     * layout.
     */
    public static class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private TextView hTitle;
        private final LinearLayout lay3;

        public CityViewHolder(View v) {
            super(v);

            hTitle = (TextView) v.findViewById(R.id.titleTextView);
            lay3 = (LinearLayout) v.findViewById(R.id.lay);
            hTitle.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Roboto-Regular.ttf"));

        }

    }


    /**
     * Dish row holder. It looks up the row's views once so that binding and the click handlers can
     * reach them through fields.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private TextView mDescription;
        private Button plusTvv, minusTvv;
        private TextView qtyTv;
        private LinearLayout layout;
        private ImageView imageItem;
        private TextView customizationTV;
        private ImageView food_type_img;
        private TextView varient_name;
        private TextView subCategory_name;


        /**
         * Each id below must exist in the dish row layout: views used by setTypeface here or by
         * setText in onBindViewHolder would throw if missing.
         */
        public EventViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.dish_name);
            mDescription = (TextView) itemView.findViewById(R.id.dish_Rs);
            plusTvv = itemView.findViewById(R.id.plusTvv);
            minusTvv = itemView.findViewById(R.id.minusTvv);
            qtyTv = itemView.findViewById(R.id.qtyTv);
            layout = itemView.findViewById(R.id.layout);
            imageItem = itemView.findViewById(R.id.imageItem);
            customizationTV = itemView.findViewById(R.id.customizationTV);
            // Repoints the adapter-wide static layyy1 at this row's view each time a holder is
            // created.
            layyy1 = itemView.findViewById(R.id.layyy1);
            food_type_img = itemView.findViewById(R.id.food_type_img);
            subCategory_name = itemView.findViewById(R.id.subCategory_name);
            varient_name = (TextView) itemView.findViewById(R.id.varient_name);


            // One light typeface is shared by the title, price, variant, quantity and sub-category
            // texts of this row.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/Poppins-Light.ttf");
            mTitle.setTypeface(typeface);
            mDescription.setTypeface(typeface);
            varient_name.setTypeface(typeface);
            qtyTv.setTypeface(typeface);
            subCategory_name.setTypeface(typeface);
            // The customization label alone uses the regular weight font asset.
            customizationTV.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Poppins-Regular.ttf"));


        }

    }
}
