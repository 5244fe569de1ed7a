/*
 * Lists the promo codes the server offers for the current cart and lets the user apply one.
 * setUpUi loads the cart arrays and address strings from the launching intent and the price,
 * mobile number and restaurant id from preferences, then ViewPromoCodeAPI fills the ListView;
 * tapping a row copies its code into the text field. The apply button sends that code with the
 * cart arrays through ApplyPromocodeAPI; on success the discount details go into preferences and,
 * once the dialog is confirmed, DetailActivity starts with the cart extras. The cancel button
 * returns to DetailActivity with the extras as they arrived, and the toolbar arrow only pops this
 * screen.
 */
package com.selnotec.restrokings.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.PromocodeAdapter;
import com.selnotec.restrokings.Modeldata.CartItemModelData;
import com.selnotec.restrokings.Modeldata.PromocodeModelData;
import com.selnotec.restrokings.R;
import com.selnotec.restrokings.Servercommunication.NetworkAvailablity;
import com.selnotec.restrokings.Volly.VolleyMultipartRequest;
import com.selnotec.restrokings.Volly.VolleySingleton;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class PromocodeActivity extends AppCompatActivity implements View.OnClickListener{
    private EditText CouponCodeEt;
    private Toolbar toolbar;
    private Button applyCouponBtn;
    private ActionBar actionBar;
    private ListView list;
    private TextView orTv;
    /**
     * Taken from the launching intent and passed back to DetailActivity; a successful apply
     * replaces the two extra_item fields with the server's values before they are passed on.
     */
    private String extra_item_price,extra_item_name,address;
    /**
     * price_add, USER_MOBILE and Resturent_ID come from preferences in setUpUi and feed both
     * requests; CouponCode holds the trimmed input sent by the apply request; PromoCode and
     * PromoRs are read back from preferences after a successful apply.
     */
    private String CouponCode,PromoCode,PromoRs,price_add,Resturent_ID,USER_MOBILE;
    private ArrayList<String> cartItemArraylist;
    private ArrayList<String> itemCodeArray;
    private ArrayList<NameValuePair> params;
    private ArrayList<String> itemQTYArray;
    private ArrayList<String> subTotalArray;
    /**
     * Starts empty, but setUpUi replaces it with the bundle's "cartItemList" entry, which is null
     * when that key is absent.
     */
    private ArrayList<CartItemModelData> cartItemList = new ArrayList<>();
    private Bundle bundle;
    private String compAddress,nearByAddress;
    private LinearLayout noOfferLayout,pickLL,listLL,linearLayout1;
    /**
     * Stays null until the first offer response arrives; each response then replaces it, and the
     * row click handler looks up codes in it by position.
     */
    private ArrayList<PromocodeModelData> promocodeModelDataList;
    private Button cancelBtn;
    private TextView msgTv,sorryTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promocode);
        System.gc();
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before setupActionBar runs, since that method
        // reads getSupportActionBar() and calls it without a null check.
        setSupportActionBar(toolbar);

        setUpUi();
        setupActionBar();
        // The arrow only pops this activity and starts nothing, unlike the cancel button, which
        // launches DetailActivity with the cart extras.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    public void setUpUi(){
        try{
            Intent intent = getIntent();
            if (intent != null) {
                cartItemArraylist = new ArrayList<>();
                itemCodeArray=new ArrayList<String>();
                itemQTYArray = new ArrayList<String>();
                subTotalArray = new ArrayList<String>();

                // The empty lists made just above are replaced here; getStringArrayListExtra
                // returns null for a missing key, so a field can end up null and is later sent as
                // the text "null".
                cartItemArraylist = intent.getStringArrayListExtra("cartItemArray");
                itemCodeArray = intent.getStringArrayListExtra("itemCodeArray");
                itemQTYArray = intent.getStringArrayListExtra("itemQTYArray");
                subTotalArray = intent.getStringArrayListExtra("subTotalArray");
                // getExtras() returns null when the intent carries no extras; the exception that
                // follows lands in the empty catch at the end, which skips the rest of the setup.
                address=getIntent().getExtras().getString("address");
                extra_item_price=getIntent().getExtras().getString("extra_item_price");
                extra_item_name=getIntent().getExtras().getString("extra_item_name");
                compAddress=getIntent().getExtras().getString("compAddress");
                nearByAddress=getIntent().getExtras().getString("nearByAddress");
            }
            bundle = getIntent().getExtras();
            if (bundle != null) {
                // Read through the bundle because the cart items travel as Parcelables, not
                // strings.
                cartItemList = bundle.getParcelableArrayList("cartItemList");
            }

            CouponCodeEt=(EditText)findViewById(R.id.CouponCodeEt);
            applyCouponBtn=(Button)findViewById(R.id.applyBtn);
            cancelBtn=(Button)findViewById(R.id.cancelBtn);
            list =(ListView)findViewById(R.id.listView);
            noOfferLayout=(LinearLayout)findViewById(R.id.no_offer_layout);
            pickLL=(LinearLayout)findViewById(R.id.pickLL);
            listLL=(LinearLayout)findViewById(R.id.listLL);
            linearLayout1=(LinearLayout)findViewById(R.id.linearLayout1);

            msgTv=(TextView)findViewById(R.id.msgTv);
            orTv=(TextView)findViewById(R.id.orTv);
            sorryTv=(TextView)findViewById(R.id.sorryTv);
             //fonts declare
            Typeface typeFace = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            CouponCodeEt.setTypeface(typeFace);
            sorryTv.setTypeface(typeFace);

            Typeface typeFace1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            msgTv.setTypeface(typeFace1);
            orTv.setTypeface(typeFace1);

            // Read after the extras and before the request starts, so both getParams overrides see
            // these values when the request is built.
            price_add = PreferenceConnector.readString(PromocodeActivity.this, "price", "");
            USER_MOBILE = PreferenceConnector.readString(PromocodeActivity.this, "USER_MOBILE","");
            Resturent_ID = PreferenceConnector.readString(PromocodeActivity.this, "Resturent_ID", "");

            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // The position indexes the same list that was given to the adapter, so row n maps
                 // to promocodeModelDataList.get(n); the field only fills in, and nothing is sent
                 // until apply is pressed.
                 final    String code =promocodeModelDataList.get(position).getPromo_code();
                     CouponCodeEt.setText(code);

                }
            });
            // With no connection the offer request is not made and only an alert shows, so the
            // list and the offer layouts stay as the layout file defines them.
            if (NetworkAvailablity.chkStatus(PromocodeActivity.this)) {
                ViewPromoCodeAPI();

            }
            else {
                SweetAlertDialog sd= new SweetAlertDialog(PromocodeActivity.this);
                    sd.setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
            }

           // The buttons are wired last, inside the try, so an exception anywhere above leaves
           // both buttons without a listener.
           applyCouponBtn.setOnClickListener(this);
            cancelBtn.setOnClickListener(this);

        } catch (Exception e){
        }

    }

    @Override
    public void onClick(View view) {
        // One listener serves both buttons and branches on the clicked view's id.
        int i = view.getId();
        if (i == R.id.applyBtn) {
            if (NetworkAvailablity.chkStatus(PromocodeActivity.this)) {
                ApplyPromocodeAPI();

            }
            else {
                SweetAlertDialog sd= new SweetAlertDialog(PromocodeActivity.this);
                sd.setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }
        }
        else if(i==R.id.cancelBtn){
            // Sends back the same extras this screen received, so DetailActivity can rebuild the
            // cart; CLEAR_TOP drops any activities above an existing DetailActivity, and finish()
            // removes this screen.
            Intent intent=new Intent(PromocodeActivity.this,DetailActivity.class);
            intent.putStringArrayListExtra("cartItemArray",cartItemArraylist);
            intent.putStringArrayListExtra("subTotalArray",subTotalArray);
            intent.putStringArrayListExtra("itemCodeArray",itemCodeArray);
            intent.putStringArrayListExtra("itemQTYArray",itemQTYArray);
            intent.putExtra("address", address);
            intent.putExtra("compAddress", compAddress);
            intent.putExtra("nearByAddress",nearByAddress);
            intent.putExtra("extra_item_price" , extra_item_price);
            intent.putExtra("extra_item_name" , extra_item_name);
            intent.putParcelableArrayListExtra("cartItemList", cartItemList);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Posts the restaurant id, subtotal and mobile number to "promo_code" and shows either the
     * offer list or the no-offer layout. Volley delivers the reply on the main thread, so the
     * views are changed directly in the listeners.
     */
    public void ViewPromoCodeAPI(){
         String url = WebServiceDetails.WS_URL + "promo_code";
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, url , new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                // Decodes the body with the platform default charset before parsing it as a JSON
                // object.
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String message=jsonObject.optString("message");
                    String error=jsonObject.optString("error");

                    // A new list is made before the message check, so a failed reply leaves an
                    // empty list, not the previous offers.
                    promocodeModelDataList = new ArrayList<>();
                    if (message.equals("success")) {
                        JSONArray jsonArray=jsonObject.optJSONArray("data");
                        // optJSONArray returns null when "data" is missing or is not an array.
                        // length() then throws, and the catch below shows the no-offer layout.
                        if(jsonArray.length() != 0) {   //its mean data found then write code

                            // Only a successful, non-empty reply shows linearLayout1, pickLL and
                            // listLL; every other path shows noOfferLayout and hides
                            // linearLayout1.
                            linearLayout1.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                // getString throws when any of these keys is missing, which aborts
                                // the whole loop and, through the catch, shows the no-offer layout
                                // even if earlier rows parsed.
                                String p_id = jsonObject1.getString("p_id");
                                String promo_code = jsonObject1.getString("promo_code");
                                String discount_amount=jsonObject1.getString("discount_amount");
                                String validity_from=jsonObject1.getString("validity_from");
                                String validity_to=jsonObject1.getString("validity_to");
                                String promo_description=jsonObject1.getString("promo_description");

                                PromocodeModelData promocodeModelData = new PromocodeModelData();
                                promocodeModelData.setP_id(p_id);
                                promocodeModelData.setPromo_code(promo_code);
                                promocodeModelData.setDiscount_amount(discount_amount);
                                promocodeModelData.setValidity_from(validity_from);
                                promocodeModelData.setValidity_to(validity_to);
                                promocodeModelData.setPromo_description(promo_description);
                                promocodeModelDataList.add(promocodeModelData);
                            }

                            // The adapter is given this same list, so a row position here matches
                            // an index in promocodeModelDataList.
                            PromocodeAdapter promocodeAdapter= new PromocodeAdapter(PromocodeActivity.this, promocodeModelDataList);
                            list.setAdapter(promocodeAdapter);
                            pickLL.setVisibility(View.VISIBLE);
                            listLL.setVisibility(View.VISIBLE);

                        } else {
                            noOfferLayout.setVisibility(View.VISIBLE);
                            linearLayout1.setVisibility(View.GONE);
                        }

                    } else {  //if some issue
                        noOfferLayout.setVisibility(View.VISIBLE);
                        linearLayout1.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    noOfferLayout.setVisibility(View.VISIBLE);
                    linearLayout1.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            // Network and HTTP errors show the no-offer layout.
            @Override
            public void onErrorResponse(VolleyError error) {
                noOfferLayout.setVisibility(View.VISIBLE);
                linearLayout1.setVisibility(View.GONE);
            }
        }) {

            // Supplies the form fields; the "" prefix turns a null field into the text "null"
            // rather than a null map value.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parms = new HashMap<>();
                parms.put("res_id", ""+Resturent_ID);
                parms.put("sub_total", ""+price_add);
                parms.put("mobile_no", ""+USER_MOBILE);
                return parms;
            }
        };
        // The request goes onto the app-wide queue from VolleySingleton and this method returns at
        // once; the result arrives later in the listeners above.
        VolleySingleton.getInstance(PromocodeActivity.this).addToRequestQueue(volleyMultipartRequest);
    }

    /**
     * Sends the typed code with the cart to "apply_promo_code_final". Input that trims to nothing,
     * such as "   ", gives length 0 and shows an alert without sending anything.
     */
    private void ApplyPromocodeAPI(){
        if (CouponCodeEt.getText().toString().trim().length()==0) {
            SweetAlertDialog sd= new SweetAlertDialog(PromocodeActivity.this);
            sd.setTitleText("Alert!")
                    .setContentText("Please Enter Promo Code")
                    .show();
        }
        else {
        // Stored in a field because getParams below runs after this method has returned.
        CouponCode = CouponCodeEt.getText().toString().trim();
        String url = WebServiceDetails.WS_URL + "apply_promo_code_final";
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, url , new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                String resultResponse = new String(response.data);
                try {
                    JSONObject jsonObject = new JSONObject(resultResponse);
                    String message=jsonObject.optString("message");
                    String error=jsonObject.optString("error");
                    // "data" is taken as text and parsed again below; if it is missing, optString
                    // gives "", new JSONObject("") throws, and the catch only logs it, so the user
                    // sees no dialog.
                    String data =jsonObject.optString("data");
                    if (message.equals("success")) {   //its mean data found then write code
                        JSONObject obj1 = new JSONObject(data);
                        String discount = obj1.optString("discount");
                        String cashbackPrice = obj1.optString("wallet_cashback_val");
                        String padId = obj1.optString("apc_id");
                        final String promocode = obj1.optString("promo_code");
                        // These overwrite the values that came from the intent, so the success
                        // path passes the server's extra item on to DetailActivity while cancel
                        // passes the original.
                        extra_item_price = obj1.optString("extra_item_price");
                        extra_item_name = obj1.optString("extra_item_name");
                        // The same returned code is saved under both "PromoCode" and "CouponCode",
                        // next to the cashback value, the discount under "PromoRs" and the applied
                        // id under "apc_id".
                        PreferenceConnector.writeString(PromocodeActivity.this, "PromoCode", promocode);
                        PreferenceConnector.writeString(PromocodeActivity.this, "CouponCode", promocode);
                        PreferenceConnector.writeString(PromocodeActivity.this, "wallet_cashback_val", cashbackPrice);
                        PreferenceConnector.writeString(PromocodeActivity.this, "PromoRs", discount);
                        PreferenceConnector.writeString(PromocodeActivity.this, "apc_id", padId);
                        // Read back from the values just written, so the dialog text below shows
                        // the code as the server returned it.
                        PromoCode = PreferenceConnector.readString(PromocodeActivity.this, "PromoCode", "");
                        PromoRs = PreferenceConnector.readString(PromocodeActivity.this, "PromoRs", "");
                        // Navigation happens only when the user confirms the dialog, not as soon
                        // as the reply arrives.
                        new SweetAlertDialog(PromocodeActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setContentText("Your promocode " + PromoCode + " is successfully applied")
                                .setConfirmText("ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        // Same extras as the cancel path except the two extra_item
                                        // values replaced above; CLEAR_TOP and finish() leave
                                        // DetailActivity on top.
                                        Intent intent=new Intent(PromocodeActivity.this,DetailActivity.class);
                                        intent.putStringArrayListExtra("cartItemArray",cartItemArraylist);
                                        intent.putStringArrayListExtra("subTotalArray",subTotalArray);
                                        intent.putStringArrayListExtra("itemCodeArray",itemCodeArray);
                                        intent.putStringArrayListExtra("itemQTYArray",itemQTYArray);
                                        intent.putExtra("extra_item_price" , extra_item_price);
                                        intent.putExtra("extra_item_name" , extra_item_name);
                                        intent.putParcelableArrayListExtra("cartItemList", cartItemList);
                                        intent.putExtra("address", address);
                                        intent.putExtra("compAddress", compAddress);
                                        intent.putExtra("nearByAddress",nearByAddress);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                                .show();

                    } else {  //if some issue
                        // Shows the server's "error" text; it is empty when the reply has no such
                        // key.
                        new SweetAlertDialog(PromocodeActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setContentText(error)
                                .setConfirmText("ok")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }

                } catch (Exception e) {
                    // A body that is not JSON only reaches this log, so nothing tells the user the
                    // apply failed.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors show a generic message and leave the typed code in place
                // for a retry.
                new SweetAlertDialog(PromocodeActivity.this, SweetAlertDialog.ERROR_TYPE)
                        .setContentText("Something went wrong, please try again")
                        .setConfirmText("ok")
                        .show();
            }
        }) {

            // Lists go over as their toString text, e.g. itemCodeArray ["A1","B2"] becomes "[A1,
            // B2]", and a null list becomes "null".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parms = new HashMap<>();
                  parms.put("promo_code", ""+CouponCode);
                 parms.put("mobile_no", ""+USER_MOBILE);
                 parms.put("bill_price", ""+price_add);
                parms.put("item_code", ""+ String.valueOf(itemCodeArray));
                parms.put("item_qty", ""+String.valueOf(itemQTYArray));
                // Always sent as an empty string.
                parms.put("res_item_id", "");
                parms.put("total_price", ""+String.valueOf(subTotalArray));
                // HashMap keeps one value per key, so this second "mobile_no" replaces the one put
                // above with a fresh read from preferences.
                parms.put("mobile_no",  PreferenceConnector.readString(PromocodeActivity.this,"USER_MOBILE",""));

                return parms;
            }
        };
        VolleySingleton.getInstance(PromocodeActivity.this).addToRequestQueue(volleyMultipartRequest);
    }
}

    /**
     * The white status bar is set only from API 23, where its icons can be made dark.
     */
    private void setupActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            // The light status bar flag is what turns the icons dark over the white bar set just
            // above.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        // Non-null only because onCreate calls setSupportActionBar before this method runs.
        actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
        // A value of 0 under the DISPLAY_SHOW_TITLE mask clears that flag, undoing
        // setDisplayShowTitleEnabled(true) above, so the only title shown is the custom view's
        // text.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams layoutParams =
                new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so its size comes from the MATCH_PARENT layout params passed to
        // setCustomView.
        View mCustomView = mInflater.inflate(R.layout.title_bar_view, null);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_txt);
        // The title is set in code, so the same text shows whatever the layout file holds.
        mTitleTextView.setText("Restro Kings");
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
        mTitleTextView.setTypeface(typeFace);
        actionBar.setCustomView(mCustomView, layoutParams);
    }
    /**
     * Only passes on to the default, which finishes this activity; the toolbar arrow comes here
     * too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
