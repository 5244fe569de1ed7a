/*
 * Shows a two-column grid of cloud-kitchen food categories, with a cart badge in the action bar.
 * onCreateView inflates the layout, takes the host's support action bar, then calls setUpUi and
 * setupActionBar in that order. setUpUi reads the cart and coordinates from the arguments and
 * requests get_cloud_kichen_category when online. A tap on a category opens
 * TabHostCloudKitchenCategoryFragment with the cart, the category and the coordinates.
 * setupActionBar loads the saved cart and food lists from SharedPreferences, sums their quantities
 * into the badge, and makes the cart icon open CloudKitchenCartItemFragment. The response listener
 * fills the category list that the tap handler reads.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import android.support.v7.app.AppCompatActivity;
import com.selnotec.restrokings.Activity.RecyclerViewOnClickListener;
import com.selnotec.restrokings.Adapter.CloudKtchenCategoryAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.CloudKtchenCategoryModelData;
import com.selnotec.restrokings.Modeldata.RestaurantDishModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.constants.LoadingBar;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Fragment for the category grid; its fields are set by the arguments, the network response and
 * setupActionBar.
 */
public class CloudKitchenOrderByItemsFragment extends Fragment {
    private View view;
    private LoadingBar loadingBar;
    private RecyclerView recyclelistview1;
    private ArrayList<String> stringCategoryArrayList;
    private ArrayList<CloudKtchenCategoryModelData> cloudKtchenCategoryModelDataList;
    private FragmentManager fm;
    private String latitude, longitude;
    private ActionBar actionBar;
    private TextView titleTV;
    private RecyclerView offerList;
    private int total_Quantity;
    /**
     * cartItemList comes from the fragment arguments, while cartItemList1 is read from
     * SharedPreferences in setupActionBar.
     */
    private ArrayList<CartItemModelData> cartItemList, cartItemList1;
    private ArrayList<RestaurantDishModelData> foodItemList1;
    private Object foodItemList;
    private SharedPreferences shref;
    /**
     * Preference key for the saved cart JSON; the food list is stored under the separate key Key1.
     */
    String key = "Key";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupActionBar needs the action bar fetched just above. Any exception in these steps is
        // dropped, and view is returned as far as setup got.
        try {
            view = inflater.inflate(R.layout.cloud_kitchen_order_by_items_fragment, container, false);
            // The host is MainActivity or CloudkitchenBottomNavigation, wherever the home screen runs.
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            loadingBar = new LoadingBar(getContext());
            setUpUi();
            setupActionBar();
        }
        catch (Exception e) {
        }

        return view;

    }

    public void setUpUi() {

        loadingBar = new LoadingBar(getContext());
        recyclelistview1 = (RecyclerView) view.findViewById(R.id.recyclelistview1);
        // Arguments are optional; without them, cartItemList, latitude and longitude all stay
        // null.
        Bundle extras = getArguments();
        if (extras != null) {
            cartItemList = extras.getParcelableArrayList("cartItemList");
            latitude = extras.getString("latitude");
            longitude = extras.getString("longitude");
        }
        // The category request is sent only when a connection is found; otherwise only the alert
        // appears and the grid stays empty.
        if (NetworkAvailablity.chkStatus(getActivity())) {
            get_cloud_kichen_category();
        } else {
            new SweetAlertDialog(getActivity())
                    .setTitleText("Alert!")
                    .setContentText("Please check your internet connection")
                    .show();
        }

        // Taps are caught by a touch listener on the RecyclerView. position indexes
        // cloudKtchenCategoryModelDataList, the same list the adapter was given, so rows and
        // entries line up.
        recyclelistview1.addOnItemTouchListener(new RecyclerViewOnClickListener(getContext(), new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows exist only after a successful response, and that response has already
                // filled this list.
                CloudKtchenCategoryModelData module = cloudKtchenCategoryModelDataList.get(position);
                String cat_name = module.getCat_name();
                String cat_id = module.getCat_id();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("cartItemList", cartItemList);
                bundle.putString("category", cat_name);
                bundle.putString("cat_id", cat_id);
                // For a null coordinate, String.valueOf produces the text null, so the next
                // fragment receives "null", not a missing value.
                bundle.putString("latitude", String.valueOf(latitude));
                bundle.putString("longitude", String.valueOf(longitude));

                Fragment productFragment = new TabHostCloudKitchenCategoryFragment();
                productFragment.setArguments(bundle);

                fm = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // Replaces whatever is in content_frame with the tab fragment, tagged check.
                fragmentTransaction.replace(R.id.content_frame, productFragment, "check");
                // The back-stack entry is named after the FragmentManager class; pressing back
                // pops this transaction and returns to the grid.
                fragmentTransaction.addToBackStack(fm.getClass().getName());
                fragmentTransaction.commit();

            }
        }));

    }

    public void get_cloud_kichen_category() {


        // The loading bar is shown before the request is queued; every exit path of the listeners
        // below dismisses it.
        loadingBar.show("Please Wait");

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST
                //url of service
        , WebServiceDetails.WS_URL + "get_cloud_kichen_category"
                // response listner
                , new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String data = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    String message = jsonObject.optString("message");
                    String error_msg = jsonObject.optString("error");
                    // image_url is the base address that is later put in front of each category
                    // image name.
                    String image_url = jsonObject.optString("image_url");
                    // Both lists are rebuilt on every response, so the tap handler always reads
                    // the latest categories.
                    cloudKtchenCategoryModelDataList = new ArrayList<>();
                    stringCategoryArrayList = new ArrayList<>();
                    if (message.equals("success")) {

                        // These dismiss calls, the catch below and the error listener hide the
                        // loading bar.
                        loadingBar.dismiss();
                        // optJSONArray returns null when cloud_kitchen is absent; the length call
                        // then throws, and the catch dismisses the loading bar.
                        JSONArray jsonArray = jsonObject.optJSONArray("cloud_kitchen");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject innerJsonObject = jsonArray.optJSONObject(i);
                                // The category id is read from food_category and the name from
                                // food_name; a missing key throws and aborts the whole parse.
                                String cat_id = innerJsonObject.getString("food_category");
                                String cat_name = innerJsonObject.getString("food_name");
                                String cat_image = innerJsonObject.getString("category_image");
                                // For example, image_url base/ and category_image x.png give
                                // base/x.png.
                                cat_image = image_url + cat_image;

                                CloudKtchenCategoryModelData cloudKtchenCategoryModelData = new CloudKtchenCategoryModelData();
                                cloudKtchenCategoryModelData.setCat_id(cat_id);
                                cloudKtchenCategoryModelData.setCat_name(cat_name);
                                cloudKtchenCategoryModelData.setCat_image(cat_image);
                                cloudKtchenCategoryModelDataList.add(cloudKtchenCategoryModelData);
                                stringCategoryArrayList.add(cat_name);
                            }
                            recyclelistview1.setHasFixedSize(true);
                            // Keeps up to 20 off-screen item views ready for reuse, so scrolling
                            // back does not rebind them.
                            recyclelistview1.setItemViewCacheSize(20);
                            recyclelistview1.setDrawingCacheEnabled(true);
                            CloudKtchenCategoryAdapter popularCategoryAdapter = new CloudKtchenCategoryAdapter(getContext(), cloudKtchenCategoryModelDataList);
                            // Two columns, so for example five categories fill three rows, with
                            // the last one holding a single cell.
                            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
                            recyclelistview1.setLayoutManager(mLayoutManager);
                            recyclelistview1.setItemAnimator(new DefaultItemAnimator());
                            recyclelistview1.setAdapter(popularCategoryAdapter);
                            popularCategoryAdapter.notifyDataSetChanged();


                        } else {
                            // An empty category array only dismisses the loading bar; no adapter
                            // is attached and no message is shown.
                            loadingBar.dismiss();
                        }

                    } else {
                        // Any message other than success is handled silently in the same way.
                        loadingBar.dismiss();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    loadingBar.dismiss();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures dismiss the loading bar and then show a retry alert.
                        loadingBar.dismiss();
                        new SweetAlertDialog(getActivity())
                                .setTitleText("Alert!")
                                .setContentText("Something went wrong, please try again")
                                .show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // latitude and longitude come from the arguments; when absent, the "" + prefix
                // sends the text null.
                params.put("latitude", "" + latitude);
                params.put("longitude", "" + longitude);


                return params;
            }

        };
        VolleySingleton.getInstance(getContext()).addToRequestQueue(multipartRequest);

    }
    /**
     * Sets a white status bar with dark icons, then builds a custom action bar with a title and a
     * cart badge.
     */
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorwhite));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        // Clearing DISPLAY_SHOW_TITLE undoes the previous line, so the title comes only from the
        // custom view.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflator = (LayoutInflater) (getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflator.inflate(R.layout.title_bar_views, null);
        TextView title = (TextView) v.findViewById(R.id.title_txt);
        TextView notificationTV = (TextView) v.findViewById(R.id.notificationTV);
        // The font is loaded from assets on each call; if the file is missing, the exception
        // reaches the catch in onCreateView.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "font/Poppins-Regular.ttf");
        title.setTypeface(tf);
        notificationTV.setTypeface(tf);
        LinearLayout offerLayoout = (LinearLayout) v.findViewById(R.id.offerLayoout);
        // This bar variant hides the offer entry and shows the cart entry with its item count.
        offerLayoout.setVisibility(View.GONE);
        LinearLayout itemLayoout1 = (LinearLayout) v.findViewById(R.id.itemLayoout1);
        itemLayoout1.setVisibility(View.VISIBLE);
        TextView itemCountTV = (TextView) v.findViewById(R.id.itemCountTV);
        // The cart and the food list are shared with other screens through this private
        // preferences file named 1.
        shref= getActivity().getSharedPreferences("1", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The TypeToken supplies the generic list type to Gson, which builds each element as the
        // given model class.
        cartItemList1 = gson.fromJson(shref.getString(key, ""), new TypeToken<List<CartItemModelData>>() {
        }.getType());
        foodItemList1 = gson.fromJson(shref.getString("Key1", ""), new TypeToken<List<RestaurantDishModelData>>() {
        }.getType());
        // nothing saved yet parses to null
        if (cartItemList1 != null && cartItemList1.size() > 0) {
            // Sums the quantity of every cart entry; for example, entries of 2 and 3 show 5 on the
            // badge.
            total_Quantity = 0;
            for (int i = 0; i < cartItemList1.size(); i++) {
                int qty=cartItemList1.get(i).getQuantity();
                total_Quantity = total_Quantity + qty;
            }
            itemCountTV.setText("" + total_Quantity);
            // The badge is hidden when the quantities sum to zero, for example when every saved
            // entry holds 0.
            if (total_Quantity == 0) {
                itemCountTV.setVisibility(View.GONE);

            }

        } else {

            // With no saved cart, the count is zero and the badge is hidden.
            total_Quantity = 0;
            itemCountTV.setText("" + total_Quantity);
            if (total_Quantity == 0) {
                itemCountTV.setVisibility(View.GONE);

            }
        }
        // total_Quantity is computed once when the bar is built, so changes to the cart appear the
        // next time onCreateView runs.
        itemLayoout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart opens only when at least one item is counted; otherwise the user is
                // asked to select items.
                if (total_Quantity > 0) {
                    if (NetworkAvailablity.chkStatus(getActivity())) {

                        Fragment productFragment = new CloudKitchenCartItemFragment();

                        Bundle bundle = new Bundle();
                        // The cart screen gets the lists read from preferences, not the
                        // cartItemList passed in the arguments.
                        bundle.putParcelableArrayList("cartItemList", cartItemList1);
                        bundle.putParcelableArrayList("foodItemList", foodItemList1);
                        productFragment.setArguments(bundle);
                        fm = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        fragmentTransaction.replace(R.id.content_frame, productFragment, "check");
                        fragmentTransaction.addToBackStack(fm.getClass().getName());
                        fragmentTransaction.commit();

                    } else {
                        new SweetAlertDialog(getActivity())
                                .setTitleText("Alert!")
                                .setContentText("Please check your internet connection")
                                .show();
                    }
                } else {

                    new SweetAlertDialog(getActivity())
                            .setTitleText("Alert!")
                            .setContentText("Please select items")
                            .show();
                }


            }
        });

        title.setText("Restro Kings");
        // Installs the custom view with the title, the badge and the click handler into the host's
        // action bar.
        actionBar.setCustomView(v, params);
    }




}
