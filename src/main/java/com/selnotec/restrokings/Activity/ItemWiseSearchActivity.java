/*
 * Shows a searchable list of menu dishes and keeps the cart and saved totals in step as the user
 * changes quantities. The activity reads the cart list and restaurant details from its launch
 * extras. It reads the dish list as JSON from the private preferences file "1" under "Key". The
 * adapter filters that list as the query text changes and reports plus and minus taps back through
 * productClickListener. Each callback takes the adapter's cart and menu lists, writes the menu
 * back to the same preference key and stores the bill total and quantity through
 * PreferenceConnector. finish() returns the latest cart to the calling screen.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.selnotec.restrokings.Adapter.SearchAdapterForItem;
import com.selnotec.restrokings.Interface.InterfaceCategoryItemAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ItemWiseSearchActivity extends AppCompatActivity {
    private RecyclerView searchItemRecycler;
    private LinearLayout searchLayout1;
    private SearchView searchView1;
    private SearchAdapterForItem adapter;
    private TextView total_price,quantity_add1,Item_Name1,grand_total,rest_timing,resto_timing,sub_total;
    private LinearLayout cardDetailsLayout;
    private Bundle bundle;
    private String BOOLEAN_VALUE,Item_Name,image,r_id,r_name,address,status,servicess,food_types,openTM,closeTM,cuisines,discount,amt_per_person;
    private FrameLayout cardFramLayout;
    private ImageView cardImage;
    private Toolbar toolbar;
    private Button resSelect;
    private ActionBar actionBar;
    /**
     * Running bill total and item count, replaced on every plus or minus callback from the
     * adapter, not summed here.
     */
    private int total_Price = 0;
    private int total_quantity = 0;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerview;
    private ArrayList<RestaurantDishModelData> dishItemList;
    /**
     * Starts empty, is replaced by the launch extras in setupUi and then by the adapter's list on
     * each callback; finish() returns whatever it holds last.
     */
    private ArrayList<CartItemModelData> cart_ItemList = new ArrayList<>();
    private int myNum;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Paging window over songAllList: it starts with at most 500 entries and onScrolledToBottom
     * grows it.
     */
    ArrayList<RestaurantDishModelData> songMainList = new ArrayList<>();
    ArrayList<RestaurantDishModelData> songAllList = new ArrayList<>();
    boolean isLoading = false;
    private boolean loading = true;
    private String item_name,item_code;
    private int item_quantity1,itemprice,itemtotalprice,answer;
    private CartItemModelData item;
    private ArrayList<String> cartItemArray,itemCodeArray,itemQTYArray,subTotalArray;
    SharedPreferences.Editor editor;
    SharedPreferences shref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setSupportActionBar must run before setupActionBar, which calls getSupportActionBar()
        // and uses the result without a null check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_wise_search);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupUi();
         setupActionBar();

         toolbar.setNavigationOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 onBackPressed();
             }
         });

    }
    public void setupUi() {
        try{
            // Extras are read only when present, so without them cart_ItemList keeps its empty
            // initial list and the restaurant strings stay null.
            bundle = getIntent().getExtras();
            if(bundle!=null)
            {
                cart_ItemList = bundle.getParcelableArrayList("cartItemList");
                BOOLEAN_VALUE = bundle.getString("BOOLEAN_VALUE");
                r_id = bundle.getString("r_id");
                r_name = bundle.getString("r_name");
                address = bundle.getString("address");
                status = bundle.getString("status");
                servicess = bundle.getString("services");
                image = bundle.getString("image");
                food_types = bundle.getString("food_type");
                openTM = bundle.getString("openTime");
                closeTM = bundle.getString("closeTime");
                cuisines = bundle.getString("cuisines");
                discount = bundle.getString("discount");
                amt_per_person = bundle.getString("amt_per_person");

            }

            // productClickListener writes back to this same file and key, so shref must be
            // assigned here before any plus or minus callback arrives.
            shref = getSharedPreferences("1", Context.MODE_PRIVATE);
            String jsonText = shref.getString("Key", "");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<RestaurantDishModelData>
            // type, so Gson builds dish objects rather than untyped maps.
            Type type = new TypeToken<List<RestaurantDishModelData>>(){}.getType();
            dishItemList = gson.fromJson(jsonText, type );

            searchItemRecycler = findViewById(R.id.searchItemRecycler);
            searchLayout1 = findViewById(R.id.searchLayout1);
            searchView1 = findViewById(R.id.searchView1);

            searchView1.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String newText) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    try {
                        // Runs on every keystroke, including when the text is cleared; returning
                        // true marks the change as handled by this listener.
                        adapter.getFilter().filter(newText);
                    } catch (Exception ar) {
                    }
                    return true;
                }

            });


            // Both fields refer to the same list object as dishItemList, so changes to one are
            // seen through all three.
            songAllList = dishItemList;

            // Example: 1200 dishes give a first window of a 500-item copy, while 300 dishes give
            // songMainList the same list object as songAllList.
            if (songAllList.size() > 500) {
                songMainList = new ArrayList<>(songAllList.subList(0, 500));
            }
            else
            {
                songMainList = songAllList;
            }

            searchItemRecycler.setHasFixedSize(true);
            // The adapter gets the full dishItemList and the cart, not the paged songMainList,
            // plus the listener that receives quantity changes.
            adapter = new SearchAdapterForItem(this,cart_ItemList,dishItemList,productClickListener);
            linearLayoutManager = new LinearLayoutManager(ItemWiseSearchActivity.this, LinearLayout.VERTICAL, false);
            searchItemRecycler.setLayoutManager(linearLayoutManager);
            searchItemRecycler.setAdapter(adapter);

        }catch (Exception e){

        }
    }
    private void onScrolledToBottom() {
        Log.e("Morvan", "rrrrrrrr");
        // Nothing is added once the window already holds every dish.
        if (songMainList.size() < songAllList.size()) {

            // Append the next page of dishes from the full list
            int currentSize, end;
            // Example: 1200 total and 500 shown leaves 700 (at least 500), so indices 500 to 569
            // are added, 70 dishes.
            if (songAllList.size() - songMainList.size() >= 500) {
                currentSize = songMainList.size();
                end = currentSize + 70;
            }
            else{
                currentSize = songMainList.size();
                // Since currentSize equals songMainList.size(), end works out to
                // songAllList.size(); with 530 total and 500 shown, indices 500 to 529 are added.
                end = songAllList.size() + currentSize - songMainList.size();
            }
            for (int i = currentSize; i < end; i++) {
                songMainList.add(songAllList.get(i));
            }

            adapter.notifyDataSetChanged();
            isLoading = false;
        }
    }
    private void setupActionBar() {

                            // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Window window = getWindow();
                                window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));

                                View decor = getWindow().getDecorView();
                                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                            }
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // Clears the title flag that setDisplayShowTitleEnabled(true) just set, so the default
        // title is hidden and only the custom view shows text.
        int options = ActionBar.DISPLAY_SHOW_TITLE;
        actionBar.setDisplayOptions(0, options);

        actionBar.setDisplayShowCustomEnabled(true);
        // MATCH_PARENT in both directions lets the inflated title bar fill the action bar's
        // custom-view area.
        ActionBar.LayoutParams lp1 = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View customNav = mInflater.inflate(R.layout.title_bar_view, null);

        TextView tv = (TextView) customNav.findViewById(R.id.title_txt);
        // Set the text
        tv.setText("Restro Kings");
        actionBar.setCustomView(customNav, lp1);


    }
    /**
     * Shared by the adapter for both plus and minus taps; each call hands over the adapter's
     * current cart and menu lists, and they replace the activity's own references.
     */
    private final InterfaceCategoryItemAdapter productClickListener = new InterfaceCategoryItemAdapter() {
        @Override
        public void onPlusClick(int totalPrice,int totalQuantity, ArrayList<CartItemModelData> cartList,ArrayList<RestaurantDishModelData> mMenuList) {
            total_Price  = totalPrice;
            total_quantity = totalQuantity;
            cart_ItemList = cartList;
            dishItemList = mMenuList;
            // The int-to-String-to-int round trip leaves the value unchanged; for example, 350
            // becomes "350" and then 350 again, and answer is also 350.
            ItemWiseSearchActivity.this.myNum = Integer.parseInt(String.valueOf(total_Price));
            ItemWiseSearchActivity.this.answer = myNum+0;
            ItemWiseSearchActivity.this.cartItemArray = new ArrayList<>();
            ItemWiseSearchActivity.this.itemCodeArray = new ArrayList<>();
            ItemWiseSearchActivity.this.itemQTYArray = new ArrayList<>();
            ItemWiseSearchActivity.this.subTotalArray = new ArrayList<>();
            // Flattens each cart entry with a positive total into five strings: name, code,
            // quantity, unit price and total. For example, 2 items at 60 add "2", "60" and "120"
            // after the name and code. The code, quantity and total also go into their own lists.
            for (int i=0;i<cart_ItemList.size();i++)
            {
                item = cart_ItemList.get(i);
                ItemWiseSearchActivity.this.item_name=item.getItemName();
                ItemWiseSearchActivity.this.item_code=item.getItem_code();
                ItemWiseSearchActivity.this.item_quantity1=item.getQuantity();
                ItemWiseSearchActivity.this.itemprice=item.getItemUnitPrice();
                ItemWiseSearchActivity.this.itemtotalprice=item.getTotal_price();
                if(itemtotalprice>0) {
                    cartItemArray.add("" + item_name);
                    cartItemArray.add("" + item_code);
                    cartItemArray.add("" + item_quantity1);
                    cartItemArray.add("" + itemprice);
                    cartItemArray.add("" + itemtotalprice);
                    itemCodeArray.add(item_code);
                    itemQTYArray.add(""+item_quantity1);
                    subTotalArray.add(""+ itemtotalprice);
                }
            }

            Gson gson = new Gson();
            // The menu from the adapter replaces the JSON stored under "Key", so setupUi reads
            // this updated list the next time the screen opens.
            String json = gson.toJson(dishItemList);

            editor = shref.edit();
            editor.putString("Key", json);
            // commit() writes synchronously before returning, so the preference holds the new JSON
            // once this line finishes.
            editor.commit();

            // The grand total and price keys both receive the same value, answer, which equals the
            // total passed in by the adapter.
            PreferenceConnector.writeString(ItemWiseSearchActivity.this, "Grand_total_bill", "" + ItemWiseSearchActivity.this.answer);
            PreferenceConnector.writeString(ItemWiseSearchActivity.this, "price", "" + ItemWiseSearchActivity.this.answer);
            PreferenceConnector.writeString(ItemWiseSearchActivity.this,"total_bill_quantity",""+total_quantity);

        }
        @Override
        public void onMinusClick(int totalPrice,int totalQuantity, ArrayList<CartItemModelData> cartList,ArrayList<RestaurantDishModelData> mMenuList) {
            total_Price  = totalPrice;
            total_quantity = totalQuantity;
            cart_ItemList = cartList;
            dishItemList = mMenuList;
            ItemWiseSearchActivity.this.myNum = Integer.parseInt(String.valueOf(total_Price));
            ItemWiseSearchActivity.this.answer = myNum+0;
            // These writes come before the arrays are rebuilt, unlike onPlusClick. They depend
            // only on the totals passed in, so the order does not change what is stored.
            PreferenceConnector.writeString(ItemWiseSearchActivity.this, "Grand_total_bill", "" + ItemWiseSearchActivity.this.answer);
            PreferenceConnector.writeString(ItemWiseSearchActivity.this, "price", "" + ItemWiseSearchActivity.this.answer);
            PreferenceConnector.writeString(ItemWiseSearchActivity.this,"total_bill_quantity",""+total_quantity);

            cartItemArray = new ArrayList<>();
            itemCodeArray = new ArrayList<>();
            itemQTYArray = new ArrayList<>();
            subTotalArray = new ArrayList<>();
            for (int i=0;i<cart_ItemList.size();i++)
            {
                item = cart_ItemList.get(i);
                item_name=item.getItemName();
                item_code=item.getItem_code();
                item_quantity1=item.getQuantity();
                itemprice=item.getItemUnitPrice();
                itemtotalprice=item.getTotal_price();
                // Entries whose total has dropped to zero or below are left out of the flattened
                // arrays.
                if(itemtotalprice>0) {
                    cartItemArray.add("" + item_name);
                    cartItemArray.add("" + item_code);
                    cartItemArray.add("" + item_quantity1);
                    cartItemArray.add("" + itemprice);
                    cartItemArray.add("" + itemtotalprice);
                    itemCodeArray.add(item_code);
                    itemQTYArray.add(""+item_quantity1);
                    subTotalArray.add(""+ itemtotalprice);
                }

            }

            Gson gson = new Gson();
            String json = gson.toJson(dishItemList);

            editor = shref.edit();
            // This replaces the stored menu JSON just as onPlusClick does.
            editor.putString("Key", json);
            editor.commit();

        }

        @Override
        public void onAddressClick(String address) {

        }
        @Override
        public void onMobileClick(String mobile) {
        }
        @Override
        public void onCancelClick(String delivery__time) {

        }
    };

    /**
     * Overriding finish() means every exit, including the toolbar arrow that calls onBackPressed,
     * hands the cart back with RESULT_OK. It uses the same "cartItemList" key that setupUi reads.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("cartItemList",cart_ItemList);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
