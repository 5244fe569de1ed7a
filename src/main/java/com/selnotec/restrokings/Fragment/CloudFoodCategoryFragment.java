/*
 * Shows a dish list with a cart summary bar below it. The arguments bring cartItemList and
 * foodItemList. setUpUi sums quantity and price into the bar, hides the bar when the count is
 * zero, and gives both lists and productClickListener to a RecyclerCloudCategoryItemAdapter. That
 * adapter reports plus and minus taps back through the listener, which updates the bar, stores the
 * total through PreferenceConnector, and writes both lists as Gson JSON into the SharedPreferences
 * file "1". Tapping the bar opens CloudKitchenCartItemFragment with the current lists, but only
 * when the cart is non-empty and the network is up.
 */
package com.selnotec.restrokings.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.support.v7.app.AppCompatActivity;
import com.selnotec.restrokings.Adapter.RecyclerCloudCategoryItemAdapter;
import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CloudFoodCategoryFragment extends Fragment implements View.OnClickListener{

    private ActionBar actionBar;
    private TextView addPrices,proceedToPayTV,totalPaymentTV,itemCountTV,viewcartTV,addItemTv;
    private FrameLayout cardFragment;
    private View view;
    private int total_Price;
    private int total_Quantity;
    /**
     * Static, so one list is shared by every instance of this fragment; when a new instance gets
     * no arguments, it keeps showing the list left by the last one.
     */
    private static ArrayList<CartItemModelData> cartItemList;
    private ArrayList<RestaurantDishModelData> foodItemList;
    private FragmentManager fm;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Assigned in onCreateView; both listener callbacks write through it, so they must not fire
     * before the view is created.
     */
    SharedPreferences shref;
    SharedPreferences.Editor editor;
    /**
     * The cart JSON is stored under this key, and the dish-list JSON under "Key1".
     */
    String key = "Key";

    public CloudFoodCategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_item_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // A private preferences file named "1", shared with any other code that opens the same
        // name.
        shref=getActivity().getSharedPreferences("1",Context.MODE_PRIVATE);
        // setUpUi runs before setupActionBar; both need the view and action bar assigned just
        // above.
        setUpUi();
        setupActionBar();
        return  view;
    }

    public void setUpUi() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        proceedToPayTV = (TextView)view.findViewById(R.id.proceedToPayTV);
        totalPaymentTV = (TextView)view.findViewById(R.id.totalPaymentTV);
        itemCountTV = (TextView)view.findViewById(R.id.itemCountTV);
        addPrices = (TextView)view.findViewById(R.id.addPrices);
        viewcartTV = (TextView)view.findViewById(R.id.viewcartTV);
        addItemTv = (TextView)view.findViewById(R.id.addItemTv);
        cardFragment = (FrameLayout)view.findViewById(R.id.cardFragment);
        cardFragment.setOnClickListener(this);


        Typeface mTypeface = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Light.ttf");
        proceedToPayTV.setTypeface(mTypeface);
        totalPaymentTV.setTypeface(mTypeface);
        itemCountTV.setTypeface(mTypeface);
        addPrices.setTypeface(mTypeface);
        viewcartTV.setTypeface(mTypeface);
        addItemTv.setTypeface(mTypeface);

        Bundle bundle = this.getArguments();
        if(bundle != null) {
            // A missing key gives null here; a null foodItemList is still handed to the adapter
            // below.
            cartItemList = bundle.getParcelableArrayList("cartItemList");
            foodItemList = bundle.getParcelableArrayList("foodItemList");
        }

        // Sums the stored line totals without multiplying by quantity. For lines (qty 2, total
        // 200) and (qty 1, total 150), the bar shows "Rs. 350" and "3" and is visible. When the
        // list is null, the bar keeps its layout defaults.
        if (cartItemList!=null) {
            if (cartItemList.size() > 0) {
                total_Price = 0;
                total_Quantity = 0;
                for (int i = 0; i < cartItemList.size(); i++) {
                    CartItemModelData cartItemData = cartItemList.get(i);
                    int qty = cartItemData.getQuantity();
                    int total_prices = cartItemData.getTotal_price();
                    total_Price = total_Price + total_prices;
                    total_Quantity = total_Quantity + qty;

                }
                addPrices.setText("Rs. "+total_Price);
                itemCountTV.setText(total_Quantity+"");

                // Lines with quantity 0 can leave the count at zero even with a non-empty list,
                // which hides the bar.
                if (total_Quantity==0){
                    cardFragment.setVisibility(View.GONE);
                }else {
                    cardFragment.setVisibility(View.VISIBLE);
                }
            } else {
                total_Price = 0;
                total_Quantity = 0;
                addPrices.setText("Rs. "+total_Price);
                itemCountTV.setText(total_Quantity+"");

                if (total_Quantity==0){
                    cardFragment.setVisibility(View.GONE);
                }else {
                    cardFragment.setVisibility(View.VISIBLE);
                }
            }
        }

        // The same foodItemList reference is given for both list parameters, and the adapter gets
        // the static cart list itself.
        RecyclerCloudCategoryItemAdapter recyclerItemAdapter = new RecyclerCloudCategoryItemAdapter(getActivity(),foodItemList,productClickListener,cartItemList,foodItemList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // With the measurement cache off, rows are measured again on every layout pass instead of
        // reusing cached sizes.
        recyclerView.getLayoutManager().setMeasurementCacheEnabled(false);
        recyclerView.setAdapter(recyclerItemAdapter);
        recyclerItemAdapter.notifyDataSetChanged();
    }

    private void setupActionBar() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(),R.color.colorwhite));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);

        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View mCustomView = mInflater.inflate(R.layout.title_bar_view, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_txt);
        mTitleTextView.setText("Restro Kings");
        mTitleTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf"));
        actionBar.setCustomView(mCustomView, lp);

    }

    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {
        @Override
        public void onPlusClick(int totalPrice, int totlCartItem, ArrayList<CartItemModelData> cartItemList1, ArrayList<RestaurantDishModelData> foodItemList) {
            addPrices.setText("Rs. "+totalPrice);
            itemCountTV.setText(totlCartItem+"");
            cartItemList = cartItemList1;
            CloudFoodCategoryFragment.this.foodItemList = foodItemList;
            if (totlCartItem == 0){
                cardFragment.setVisibility(View.GONE);
            }else {
               cardFragment.setVisibility(View.VISIBLE);
            }
            // The same total is stored under two keys, "price" and "Sub_Cat_Null".
            PreferenceConnector.writeString(getContext(), "price", String.valueOf(totalPrice));
            PreferenceConnector.writeString(getContext(), "Sub_Cat_Null", String.valueOf(totalPrice));
            Gson gson = new Gson();
            String json = gson.toJson(cartItemList);
            String json1 = gson.toJson(CloudFoodCategoryFragment.this.foodItemList);
            editor = shref.edit();
            editor.putString(key, json);
            editor.putString("Key1", json1);
            // commit writes synchronously on the UI thread, so both JSON strings are on disk when
            // this returns.
            editor.commit();
        }

        @Override
        public void onMinusClick(int totalPrice, int totlCartItem, ArrayList<CartItemModelData> cartItemList1, ArrayList<RestaurantDishModelData> foodItemList){
            itemCountTV.setText(totlCartItem+"");
            // A negative count matches neither branch, so the price text stays as it was.
            if (totlCartItem>0){
                addPrices.setText("Rs. "+totalPrice);
            }else if (totlCartItem == 0){
                addPrices.setText("Rs. "+0);

                cartItemList = cartItemList1;
                CloudFoodCategoryFragment.this.foodItemList = foodItemList;
            }
            if (totlCartItem == 0){
                cardFragment.setVisibility(View.GONE);
            }else {
                cardFragment.setVisibility(View.VISIBLE);
            }
            // Stores the adapter's totalPrice even when the text above was forced to "Rs. 0".
            PreferenceConnector.writeString(getContext(), "price", String.valueOf(totalPrice));
            PreferenceConnector.writeString(getContext(), "Sub_Cat_Null", String.valueOf(totalPrice));
            Gson gson = new Gson();
            String json = gson.toJson(cartItemList);
            String json1 = gson.toJson(CloudFoodCategoryFragment.this.foodItemList);
            editor = shref.edit();
            editor.putString(key, json);
            editor.putString("Key1", json1);
            editor.commit();

        }

         // The remaining interface callbacks are not used on this screen and do nothing.
         @Override
         public void onAddressClick(String address) {
         }

         @Override
         public void onCancelClick(String buyer_mobile) {

         }

         @Override
         public void onMobileClick(String buyer_mobile) {

         }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cardFragment:
                // With an empty cart, the tap only shows "Please select items" and no screen
                // opens.
                if (cartItemList.size()>0){
                    if (NetworkAvailablity.chkStatus(getActivity())) {
                        CloudKitchenCartItemFragment askQuestionFragment = new CloudKitchenCartItemFragment();
                        Bundle args = new Bundle();
                        args.putParcelableArrayList("cartItemList", cartItemList);
                        args.putParcelableArrayList("foodItemList", foodItemList);
                        askQuestionFragment.setArguments(args);

                        fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // Replaces the content_frame container and adds a back-stack entry named
                        // after the FragmentManager's class, so Back returns to this list.
                        ft.replace(R.id.content_frame, askQuestionFragment, "check");
                        ft.addToBackStack(fm.getClass().getName());
                        ft.commit();

                    }else {
                        // Offline, the tap only shows an alert, and the cart stays as it is.
                        new SweetAlertDialog(getActivity())
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }
                }
                else {
                    new SweetAlertDialog(getActivity())
                            .setTitleText("Alert!")
                            .setContentText("Please select items")
                            .show();
                }
                break;
        }
    }
}
