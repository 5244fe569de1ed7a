/*
 * Shows a cloud-kitchen cart. The cart and dish lists arrive as fragment arguments and are handed
 * to CloudKitchenCartItemAdapter, while the subtotal and grand total come from the stored "price"
 * preference. The adapter reports quantity changes through productClickListener. Its plus and
 * minus handlers update the totals, write them to preferences, rebuild the checkout lists and save
 * both lists as JSON. The checkout lists hold only items with a positive total, and tapping
 * layout1 sends them to CloudKitchenDetail. setUpUi must run after inflation, because the handlers
 * use the views and shref that it sets up.
 */
package com.selnotec.restrokings.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotec.restrokings.Activity.CloudKitchenDetail;
import android.support.v7.app.AppCompatActivity;
import com.selnotec.restrokings.Adapter.CloudKitchenCartItemAdapter;
import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CloudKitchenCartItemFragment extends Fragment implements View.OnClickListener {

    private RecyclerView listview;
    private View view;
    private ActionBar actionBar;
    private TextView Item_Name1, personalTvv, taxRs, cardTvv, nextTv, noteTextTv, subtotalTv, grandTvv;
    private TextView noteTv;
    private LinearLayout cardDetailsLayout;
    private ArrayList<CartItemModelData> cartItemList;
    private String item_name, item_code;
    private int item_quantity1;
    private TextView sub_total, grand_total;
    /**
     * Running cart total. It is summed on a background thread at setup and replaced by the
     * adapter's total on each plus or minus click.
     */
    private int total_Price = 0;
    private int myNum;
    private FrameLayout cardFramLayout;
    private ImageView cardImage;
    private LinearLayout layout1;
    /**
     * Checkout lists rebuilt from cartItemList. cartItemArray holds five strings per kept item,
     * while each of the other four holds one entry per kept item, in the same order.
     */
    private ArrayList<String> cartItemArray,itemCodeArray,itemQTYArray,resIdArray,subTotalArray;
    private TextView total_price;
    private int itemprice, itemtotalprice;
    private CartItemModelData item;
    /**
     * Replaced by the fragment arguments and by every adapter callback, so the adapter and the
     * saved JSON always see the latest dish list.
     */
    private ArrayList<RestaurantDishModelData> foodItemList = new ArrayList<>();
    private String price_add;
    private int answer;
    /**
     * Preference file "1", holding the cart list as JSON under "Key" and the dish list under
     * "Key1".
     */
    SharedPreferences shref;
    SharedPreferences.Editor editor;
    String key = "Key";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier creation may still be attached to its old parent, and it is
        // detached so that it can be returned and attached again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {
            view = inflater.inflate(R.layout.cart_fragment, container, false);
        } catch (InflateException e) {
            /* keep the previously inflated view */
        }
        // The host activity must be an AppCompatActivity with a support action bar, because
        // setupActionBar uses this reference without a null check.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        setupActionBar();
        setUpUi();
        return view;
    }

    private void setUpUi() {
        listview = view.findViewById(R.id.transformers);
        layout1 = view.findViewById(R.id.layout1);
        cardFramLayout = view.findViewById(R.id.cardFramLayout);
        sub_total = view.findViewById(R.id.sub_total);
        grand_total = view.findViewById(R.id.grand_total);
        cardImage = view.findViewById(R.id.cardImage);
        cardDetailsLayout = view.findViewById(R.id.cardDetailsLayout);
        cardTvv = view.findViewById(R.id.cardTvv);
        subtotalTv = view.findViewById(R.id.subtotalTv);
        grandTvv = view.findViewById(R.id.grandTvv);
        noteTv = view.findViewById(R.id.noteTv);
        noteTextTv = view.findViewById(R.id.noteTextTv);
        total_price = view.findViewById(R.id.total_price);
        Item_Name1 = view.findViewById(R.id.Item_Name);
        taxRs = view.findViewById(R.id.taxRs);
        personalTvv = view.findViewById(R.id.personalTvv);
        nextTv = view.findViewById(R.id.nextTv);
        cardFramLayout.setOnClickListener(this);
        layout1.setOnClickListener(this);

        // Light is used for the note text and the amount values, and Regular for the labels.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Light.ttf");
        Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf");

        cardTvv.setTypeface(font1);
        subtotalTv.setTypeface(font1);
        grandTvv.setTypeface(font1);
        noteTv.setTypeface(font1);
        personalTvv.setTypeface(font1);
        nextTv.setTypeface(font1);
        noteTextTv.setTypeface(font);
        sub_total.setTypeface(font);
        grand_total.setTypeface(font);

        //SharedPreferences
        shref = getActivity().getSharedPreferences("1", Context.MODE_PRIVATE);


        // The subtotal shown at start comes from this stored price, which the plus and minus
        // handlers rewrite on every change, so it reflects the last total saved in preferences.
        price_add = PreferenceConnector.readString(getContext(), "price", "");

        LayoutInflater inflate = LayoutInflater.from(getActivity());
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            cartItemList = bundle.getParcelableArrayList("cartItemList");
            foodItemList = bundle.getParcelableArrayList("foodItemList");
            if (cartItemList != null) {
                try {
                    // Adds each item's total price onto total_Price on a separate thread. The text
                    // views below are filled from price_add, not from this sum.
                    Thread starterThread = new Thread() {
                        @Override
                        public void run() {
                            // sum the item totals in the background
                            for (int i = 0; i < cartItemList.size(); i++) {
                                CartItemModelData item = cartItemList.get(i);
                                int q = item.getQuantity();
                                int totalPrice = item.getTotal_price();
                                total_Price = total_Price + totalPrice;
                            }
                        }
                    };
                    starterThread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        sub_total.setText(price_add);

        // The stored price must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on any other value.
        myNum = Integer.parseInt(price_add);

        // No tax or fees are added, so the grand total equals the subtotal. For example, a stored
        // price of "250" shows 250 in both views.
        answer = myNum + 0;

        grand_total.setText("" + answer);

        // productClickListener lets the adapter push new totals and lists back into this fragment
        // when quantities change.
        CloudKitchenCartItemAdapter adapter = new CloudKitchenCartItemAdapter(getActivity(), cartItemList, foodItemList, productClickListener);
        listview.setAdapter(adapter);
        listview.setLayoutManager(new LinearLayoutManager(getActivity()));

        cartItemArray = new ArrayList<>();
        itemCodeArray = new ArrayList<>();
        itemQTYArray = new ArrayList<>();
        resIdArray = new ArrayList<>();
        subTotalArray = new ArrayList<>();

        // Flattens the cart for checkout and skips items whose total price is zero or below. For
        // example, item A with a total of 100 and item B with a total of 0 give cartItemArray the
        // five values name, code, quantity, unit price and total for A only, and give each of the
        // other lists one entry.
        for (int i = 0; i < cartItemList.size(); i++) {
            item = cartItemList.get(i);
            item_name = item.getItemName();
            item_code = item.getItem_code();
            item_quantity1 = item.getQuantity();
            itemprice = item.getItemUnitPrice();
            itemtotalprice = item.getTotal_price();
            String res_id = item.getRes_id();
            if (itemtotalprice>0){
                cartItemArray.add(""+item_name);
                cartItemArray.add(""+item_code);
                cartItemArray.add(""+item_quantity1);
                cartItemArray.add(""+itemprice);
                cartItemArray.add(""+itemtotalprice);
                itemCodeArray.add(item_code);
                itemQTYArray.add(""+item_quantity1);
                resIdArray.add(""+res_id);
                subTotalArray.add(""+item.getTotal_price());
            }
        }

    }

    /**
     * Called by the adapter after a quantity change, with the new cart total and the updated cart
     * and dish lists. Both handlers replace the fragment's lists and totals rather than merging
     * them.
     */
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {
        @Override
        public void onPlusClick(int totalPrice, int quantity, ArrayList<CartItemModelData> itemId, ArrayList<RestaurantDishModelData> foodItemList1) {
            total_Price = totalPrice;
            // Re-applies the status bar and title bar, inflating a fresh title view on each click.
            setupActionBar();
            cartItemList = itemId;
            foodItemList=foodItemList1;
            sub_total.setText("" + total_Price);
            myNum = Integer.parseInt(String.valueOf(total_Price));
            answer = myNum + 0;
            grand_total.setText("" + answer);

            // "price" is the value that setUpUi reads back the next time this fragment is set up.
            // "Grand_total_bill" and "Sub_Cat_Null" get the same number here, because answer
            // equals totalPrice.
            PreferenceConnector.writeString(getContext(), "price", String.valueOf(totalPrice));
            PreferenceConnector.writeString(getContext(), "Grand_total_bill", "" + answer);
            PreferenceConnector.writeString(getContext(), "Sub_Cat_Null", String.valueOf(totalPrice));

            // The lists are recreated rather than cleared, so any list already passed out through
            // an Intent keeps its old contents.
            cartItemArray = new ArrayList<>();
            itemCodeArray = new ArrayList<>();
            itemQTYArray = new ArrayList<>();
            resIdArray = new ArrayList<>();
            subTotalArray = new ArrayList<>();

            for (int i = 0; i < cartItemList.size(); i++) {
                item = cartItemList.get(i);
                item_name = item.getItemName();
                item_code = item.getItem_code();
                item_quantity1 = item.getQuantity();
                itemprice = item.getItemUnitPrice();
                itemtotalprice = item.getTotal_price();
                String res_id = item.getRes_id();
                if (itemtotalprice>0){
                    cartItemArray.add(""+item_name);
                    cartItemArray.add(""+item_code);
                    cartItemArray.add(""+item_quantity1);
                    cartItemArray.add(""+itemprice);
                    cartItemArray.add(""+itemtotalprice);
                    itemCodeArray.add(item_code);
                    itemQTYArray.add(""+item_quantity1);
                    resIdArray.add(""+res_id);
                    subTotalArray.add(""+item.getTotal_price());
                }
            }

            // Saves both lists as JSON in shref. commit() writes synchronously before returning.
            Gson gson = new Gson();
            String jsonpnjab = gson.toJson(cartItemList);
            String jsonpnjab2 = gson.toJson(foodItemList);
            editor = shref.edit();
            editor.putString(key, jsonpnjab);
            editor.putString("Key1",jsonpnjab2);
            editor.commit();

        }

        @Override
        public void onMinusClick(int totalPrice, int quantity, ArrayList<CartItemModelData> itemId, ArrayList<RestaurantDishModelData> foodItemList1) {

            // Mirrors onPlusClick, and in addition hides the bill views once the total drops to
            // zero.
            total_Price = totalPrice;
            setupActionBar();
            cartItemList = itemId;
            foodItemList=foodItemList1;

            sub_total.setText("" + total_Price);
            myNum = Integer.parseInt(String.valueOf(total_Price));
            answer = myNum + 0;
            grand_total.setText("" + answer);

            PreferenceConnector.writeString(getContext(), "price", String.valueOf(totalPrice));
            PreferenceConnector.writeString(getContext(), "Grand_total_bill", "" + answer);
            // Stores answer instead of totalPrice. The two are equal because answer is the total
            // plus zero.
            PreferenceConnector.writeString(getContext(), "Sub_Cat_Null", String.valueOf(answer));

            cartItemArray = new ArrayList<>();
            itemCodeArray = new ArrayList<>();
            itemQTYArray = new ArrayList<>();
            resIdArray = new ArrayList<>();
            subTotalArray = new ArrayList<>();

            for (int i = 0; i < cartItemList.size(); i++) {
                item = cartItemList.get(i);
                item_name = item.getItemName();
                item_code = item.getItem_code();
                item_quantity1 = item.getQuantity();
                itemprice = item.getItemUnitPrice();
                itemtotalprice = item.getTotal_price();
                String res_id = item.getRes_id();
                if (itemtotalprice>0) {
                    cartItemArray.add(""+item_name);
                    cartItemArray.add(""+item_code);
                    cartItemArray.add(""+item_quantity1);
                    cartItemArray.add(""+itemprice);
                    cartItemArray.add(""+itemtotalprice);
                    itemCodeArray.add(item_code);
                    itemQTYArray.add(""+item_quantity1);
                    resIdArray.add(""+res_id);
                    subTotalArray.add(""+item.getTotal_price());
                }
            }

            Gson gson = new Gson();
            String jsonpnjab = gson.toJson(cartItemList);
            String jsonpnjab2 = gson.toJson(foodItemList);
            editor = shref.edit();
            editor.putString(key, jsonpnjab);
            editor.putString("Key1",jsonpnjab2);
            editor.commit();

            // A zero grand total means the cart has nothing left to pay for. The card details and
            // checkout frame are then hidden and cardImage is shown in their place.
            if (answer == 0) {
                cardDetailsLayout.setVisibility(View.GONE);
                cardFramLayout.setVisibility(View.GONE);
                cardImage.setVisibility(View.VISIBLE);

            } else {
                // Only the two bill views are shown again here. cardImage keeps whatever
                // visibility it had.
                cardDetailsLayout.setVisibility(View.VISIBLE);
                cardFramLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onMobileClick(String profileId) {
            if (profileId != null && !profileId.equals("")) {

            }
        }

        @Override
        public void onAddressClick(String categoryId) {

        }

        @Override
        public void onCancelClick(String doctorId) {

        }
    };

    /*
     * set action bar
     * */
    private void setupActionBar() {
        // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorwhite));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Replaces the default title with the custom title_bar_view layout, stretched to fill the
        // action bar.
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        // Clears the DISPLAY_SHOW_TITLE flag that the line above just set, so only the custom
        // view's text appears as the title.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent. Its layout comes from the MATCH_PARENT params passed to
        // setCustomView.
        View customView = inflater.inflate(R.layout.title_bar_view, null);
        TextView txtTtile = customView.findViewById(R.id.title_txt);
        txtTtile.setText("Restro Kings");
        txtTtile.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(customView, params);
    }

    @Override
    public void onClick(View v) {
        // Only layout1 has a case. Clicks on cardFramLayout reach this method but match no case.
        switch (v.getId()) {
            case R.id.layout1:
                // Passes the five checkout lists built in setUpUi or in the latest plus or minus
                // handler, plus an empty item name. FLAG_ACTIVITY_CLEAR_TASK is added before the
                // activity starts.
                Intent intent = new Intent(getContext(), CloudKitchenDetail.class);
                intent.putStringArrayListExtra("cartItemArray", cartItemArray);
                intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                intent.putStringArrayListExtra("resIdArray", resIdArray);
                intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                intent.putExtra("extra_item_name", "");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
