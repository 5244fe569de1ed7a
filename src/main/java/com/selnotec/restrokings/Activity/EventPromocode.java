/*
 * Shows the promo codes a user can apply to an event order, lets them pick or type one, and has
 * the server validate it. onCreate binds the toolbar and then runs setUpUi, which reads the cart
 * lists and extras from the launching Intent and the price, mobile number and restaurant id from
 * PreferenceConnector. When the device is online, it then calls ViewPromoCodeAPI to fill the list
 * of offers. Tapping an offer copies its code into the text field. The apply button sends that
 * code through ApplyPromocodeAPI, which on success stores the discount details in preferences and
 * returns to EventDetail with the cart lists. Cancel returns to EventDetail with the cart data as
 * it was received.
 */
package com.selnotec.restrokings.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.selnotec.restrokings.Adapter.PromocodeAdapter;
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

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class EventPromocode extends AppCompatActivity implements View.OnClickListener
{
    private Toolbar toolbar;
    private TextView msgTv,orTv, sorryTv;
    private EditText CouponCodeEt;
    private Button applyCouponBtn,cancelBtn;
    private FragmentTransaction ft;
    /**
     * Filled only by the success callback of ViewPromoCodeAPI; the item click listener indexes it
     * by position, which holds because the adapter is built from this same list.
     */
    private ArrayList<PromocodeModelData> promocodeModelDataList;
    private ListView list;
    private LinearLayout noOfferLayout,pickLL,listLL,linearLayout1;
    private Bundle bundle;
    private ActionBar actionBar;
    /**
     * price_add, USER_MOBILE and Resturent_ID are read from preferences in setUpUi and sent by
     * both requests. CouponCode is the trimmed field text captured when apply is pressed.
     * extra_item_price and extra_item_name start from the Intent and are overwritten by a
     * successful apply response.
     */
    private String price_add, USER_MOBILE, Resturent_ID, CouponCode, PromoCode, PromoRs,address,extra_item_price,extra_item_name;
    /**
     * Cart lists received from EventDetail and handed back to it on either exit; when a code is
     * applied, each is sent to the server as its String.valueOf text.
     */
    private ArrayList<String> cartItemArraylist,itemCodeArray,itemQTYArray,subTotalArray;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promocode);

        System.gc();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must run before setupActionBar, whose getSupportActionBar call returns the bar backed by
        // this toolbar.
        setSupportActionBar(toolbar);

        setUpUi();
        setupActionBar();

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }

    public void setUpUi()
    {
        try
        {
            // With no Intent the cart fields stay null, and those nulls are forwarded on exit and
            // sent as "null" in the apply request.
            Intent Getintent = getIntent();
            if (Getintent != null)
            {
                cartItemArraylist = new ArrayList<String>();
                itemCodeArray= new ArrayList<String>();
                itemQTYArray= new ArrayList<String>();
                subTotalArray= new ArrayList<String>();

                // These assignments replace the empty lists created just above; a missing extra
                // leaves the field null.
                cartItemArraylist = Getintent.getStringArrayListExtra("cartItemArray");
                itemCodeArray = Getintent.getStringArrayListExtra("itemCodeArray");
                itemQTYArray=Getintent.getStringArrayListExtra("itemQTYArray");
                subTotalArray=Getintent.getStringArrayListExtra("subTotalArray");

                // getExtras() is null when the Intent has no extras; the resulting exception ends
                // setUpUi in the outer catch before any view is bound or listener set.
                address = getIntent().getExtras().getString("address");
                extra_item_price = getIntent().getExtras().getString("extra_item_price");
                extra_item_name = getIntent().getExtras().getString("extra_item_name");
            }

            CouponCodeEt=(EditText) findViewById(R.id.CouponCodeEt);

            applyCouponBtn=(Button) findViewById(R.id.applyBtn);
            cancelBtn=(Button) findViewById(R.id.cancelBtn);

            list = (ListView)findViewById(R.id.listView);

            noOfferLayout=(LinearLayout) findViewById(R.id.no_offer_layout);
            pickLL = (LinearLayout) findViewById(R.id.pickLL);
            listLL = (LinearLayout) findViewById(R.id.listLL);
            linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);

            msgTv = (TextView) findViewById(R.id.msgTv);
            orTv = (TextView) findViewById(R.id.orTv);
            sorryTv = (TextView) findViewById(R.id.sorryTv);

            Typeface face1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
            CouponCodeEt.setTypeface(face1);
            sorryTv.setTypeface(face1);

            Typeface face2 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
            msgTv.setTypeface(face2);
            orTv.setTypeface(face2);

            // The stored bill amount, sent as sub_total when listing offers and as bill_price when
            // applying; an unset preference yields "".
            price_add = PreferenceConnector.readString(EventPromocode.this, "price", "");
            USER_MOBILE = PreferenceConnector.readString(EventPromocode.this, "USER_MOBILE", "");
            Resturent_ID = PreferenceConnector.readString(EventPromocode.this, "Resturent_ID", "");

            // Picking an offer only fills the text field; nothing is validated until the apply
            // button is pressed.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3)
                {
                    String data = promocodeModelDataList.get(position).getPromo_code();
                    CouponCodeEt.setText(data);
                }
            });

            // Offers are fetched once, at creation; when offline an alert is shown and the list
            // stays empty, though a typed code can still be applied later.
            if (NetworkAvailablity.chkStatus(EventPromocode.this))
            {
                ViewPromoCodeAPI();
            } else{
                new SweetAlertDialog(EventPromocode.this)
                        .setTitleText("Alert!")
                        .setContentText("Please check your internet connection")
                        .show();
            }

            // The buttons get their listener last, so an exception earlier in this try leaves them
            // without one.
            applyCouponBtn.setOnClickListener(this);
            cancelBtn.setOnClickListener(this);
        } catch (Exception e) { }
    }

    @Override
    public void onClick(View view)
    {
        // Both buttons share this listener and are told apart by view id.
        switch(view.getId()){
            case R.id.applyBtn:
                if (NetworkAvailablity.chkStatus(EventPromocode.this))
                {
                    ApplyPromocodeAPI();
                } else {
                    new SweetAlertDialog(EventPromocode.this)
                            .setTitleText("Alert!")
                            .setContentText("Please check your internet connection")
                            .show();
                }

                break;
            case R.id.cancelBtn:

                // The EventDetail intent is rebuilt from the values received, so the cart survives
                // the round trip. CLEAR_TOP removes activities above an existing EventDetail
                // instance, and finish closes this screen either way.
                Intent intent = new Intent(EventPromocode.this, EventDetail.class);
                intent.putStringArrayListExtra("cartItemArray",cartItemArraylist);
                intent.putStringArrayListExtra("subTotalArray",subTotalArray);
                intent.putStringArrayListExtra("itemCodeArray",itemCodeArray);
                intent.putStringArrayListExtra("itemQTYArray",itemQTYArray);
                intent.putExtra("address", address);
                intent.putExtra("extra_item_price", extra_item_price);
                intent.putExtra("extra_item_name", extra_item_name);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Posts res_id, sub_total and mobile_no to the promo_code endpoint and expects an object with
     * "message" and a "data" array. A non-empty array fills promocodeModelDataList, binds
     * PromocodeAdapter and shows the pick and list layouts. An empty array, any message other than
     * "success", or a Volley error shows noOfferLayout and hides linearLayout1.
     */
    public void ViewPromoCodeAPI(){
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "promo_code", new Response.Listener<NetworkResponse>()
        {
            @Override
            public void onResponse(NetworkResponse response)
            {
                // The body bytes are decoded with the platform default charset before JSON
                // parsing.
                String resultResponse = new String(response.data);
                try
                {
                    JSONObject jobject = new JSONObject(resultResponse);
                    String StatusMsg = jobject.optString("message");
                    String StatusCode= jobject.optString("error");

                    // The list is replaced on every response, so the adapter only ever holds the
                    // latest offers.
                    promocodeModelDataList = new ArrayList<PromocodeModelData>();
                    if (StatusMsg.equals("success"))
                    {
                        JSONArray jsonarray = jobject.optJSONArray("data");
                        // If "data" is absent or not an array, optJSONArray returns null and
                        // length() throws; the catch below only logs it, and no layout visibility
                        // changes.
                        if (jsonarray.length() != 0)
                        {
                            linearLayout1.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonarray.length(); i++)
                            {
                                JSONObject jsonObject = jsonarray.optJSONObject(i);
                                // getString throws when a field is missing, which ends the loop
                                // before the adapter is set, so a partly built list is never
                                // shown.
                                String p_id = jsonObject.getString("p_id");
                                String promo_code = jsonObject.getString("promo_code");
                                String discount_amount = jsonObject.getString("discount_amount");
                                String validity_from = jsonObject.getString("validity_from");
                                String validity_to = jsonObject.getString("validity_to");
                                String promo_description = jsonObject.getString("promo_description");

                                PromocodeModelData promoCodeModel = new PromocodeModelData();
                                promoCodeModel.setP_id(p_id);
                                promoCodeModel.setPromo_code(promo_code);
                                promoCodeModel.setDiscount_amount(discount_amount);
                                promoCodeModel.setValidity_from(validity_from);
                                promoCodeModel.setValidity_to(validity_to);
                                promoCodeModel.setPromo_description(promo_description);

                                promocodeModelDataList.add(promoCodeModel);
                            }
                            // The adapter is attached only after every row has parsed.
                            PromocodeAdapter adapter1 = new PromocodeAdapter(EventPromocode.this, promocodeModelDataList);
                            list.setAdapter(adapter1);
                            pickLL.setVisibility(View.VISIBLE);
                            listLL.setVisibility(View.VISIBLE);
                        } else {
                            noOfferLayout.setVisibility(View.VISIBLE);
                            linearLayout1.setVisibility(View.GONE);
                        }

                    } else {
                        noOfferLayout.setVisibility(View.VISIBLE);
                        linearLayout1.setVisibility(View.GONE);
                    }
                } catch (Exception e) { e.printStackTrace();}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                noOfferLayout.setVisibility(View.VISIBLE);
                linearLayout1.setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError  {
                // Prefixing with "" turns a null field into the text "null"; an unset preference
                // stays "".
                Map<String, String> param = new HashMap<>();
                param.put("res_id", "" + Resturent_ID);
                param.put("sub_total", "" + price_add);
                param.put("mobile_no", "" + USER_MOBILE);
                return param;
            }
        };

        VolleySingleton.getInstance(EventPromocode.this).addToRequestQueue(multipartRequest);
    }

    /**
     * Rejects a blank field with an alert and sends nothing. Otherwise it trims the text, for
     * example "  ABC  " becomes "ABC", stores it in CouponCode for getParams, and posts it with
     * the cart lists to apply_promo_code_final. The outcome is judged from the response's
     * "message" field.
     */
    private void ApplyPromocodeAPI()
    {
        if (CouponCodeEt.getText().toString().trim().length() == 0){
            new SweetAlertDialog(EventPromocode.this)
                    .setTitleText("Alert!")
                    .setContentText("Please Enter Promo Code")
                    .show();
        }
        else
        {
            CouponCode = CouponCodeEt.getText().toString().trim();
            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "apply_promo_code_final", new Response.Listener<NetworkResponse>()
            {
                @Override
                public void onResponse(NetworkResponse response)
                {
                    String resultResponse = new String(response.data);

                    try
                    {
                        JSONObject jobject = new JSONObject(resultResponse);
                        // "message" decides success; on failure the "error" text becomes the
                        // dialog body.
                        String StatusMsg = jobject.optString("message");
                        String StatusCode = jobject.optString("error");
                        // "data" is read as text and parsed again below; when it holds a JSON
                        // object, optString returns that object's JSON text.
                        String JsonData = jobject.optString("data");
                        if (StatusMsg.equals("success"))
                        {
                            JSONObject jobject1 = new JSONObject(JsonData);
                            String discount = jobject1.optString("discount");
                            String walletcashbackval = jobject1.optString("wallet_cashback_val");
                            String apcId = jobject1.optString("apc_id");
                            // These fields are overwritten so the success handoff carries the
                            // server's extra item values instead of those received in the Intent.
                            extra_item_price = jobject1.optString("extra_item_price");
                            extra_item_name = jobject1.optString("extra_item_name");
                            String promocode = jobject1.optString("promo_code");

                            // The same code is saved under both PromoCode and CouponCode.
                            // wallet_cashback_val, PromoRs and apc_id are persisted under these
                            // keys, and of these only PromoRs is read back in this class.
                            PreferenceConnector.writeString(EventPromocode.this, "PromoCode", promocode);
                            PreferenceConnector.writeString(EventPromocode.this, "CouponCode", promocode);
                            PreferenceConnector.writeString(EventPromocode.this, "wallet_cashback_val", walletcashbackval);
                            PreferenceConnector.writeString(EventPromocode.this, "PromoRs", discount);
                            PreferenceConnector.writeString(EventPromocode.this, "apc_id", apcId);

                            // Read straight back from the values just written; PromoCode feeds the
                            // success message.
                            PromoCode = PreferenceConnector.readString(EventPromocode.this, "PromoCode", "");
                            PromoRs =PreferenceConnector.readString(EventPromocode.this, "PromoRs", "");

                            new SweetAlertDialog(EventPromocode.this, SweetAlertDialog.SUCCESS_TYPE)
                                    .setContentText("Your promocode "+PromoCode+" is successfully applied")
                                    .setConfirmText("ok")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog)
                                        {
                                            sweetAlertDialog.dismissWithAnimation();

                                            // Runs only after the user confirms the success
                                            // dialog, so the stored discount is already persisted
                                            // before EventDetail starts.
                                            Intent intent = new Intent(EventPromocode.this, EventDetail.class);
                                            intent.putStringArrayListExtra("cartItemArray",cartItemArraylist);
                                            intent.putExtra("extra_item_price", extra_item_price);
                                            intent.putExtra("extra_item_name", extra_item_name);
                                            intent.putStringArrayListExtra("subTotalArray",subTotalArray);
                                            intent.putStringArrayListExtra("itemCodeArray",itemCodeArray);
                                            intent.putStringArrayListExtra("itemQTYArray",itemQTYArray);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        }
                                    })
                                    .show();
                        } else {
                            // StatusCode holds the server's "error" text, which is empty when that
                            // key is absent; the user stays on this screen to try another code.
                            new SweetAlertDialog(EventPromocode.this, SweetAlertDialog.ERROR_TYPE)
                                    .setContentText(StatusCode)
                                    .setConfirmText("ok")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog)
                                        {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // Covers transport and HTTP failures; the screen stays open so the user can
                    // retry.
                    new SweetAlertDialog(EventPromocode.this, SweetAlertDialog.ERROR_TYPE)
                            .setContentText("Unable to apply promo code. Please try again")
                            .setConfirmText("ok")
                            .show();
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError
                {
                    // Lists are sent as their String.valueOf text, for example itemCodeArray
                    // ["12", "7"] becomes "[12, 7]" and a null list becomes "null".
                    Map<String, String> param = new HashMap<>();
                    param.put("promo_code", "" + CouponCode);
                    param.put("mobile_no", "" + USER_MOBILE);
                    param.put("bill_price", "" + price_add);
                    param.put("item_code", "" + String.valueOf(itemCodeArray));
                    // res_item_id is always sent as an empty string.
                    param.put("res_item_id", "" + "");
                    param.put("item_qty", "" + String.valueOf(itemQTYArray));
                    param.put("total_price", "" + String.valueOf(subTotalArray));
                    // This second put under mobile_no replaces the value set above with a fresh
                    // preference read, since the map keeps one entry per key.
                    param.put("mobile_no", PreferenceConnector.readString(EventPromocode.this, "USER_MOBILE", ""));
                    return param;
                }
            };

            VolleySingleton.getInstance(EventPromocode.this).addToRequestQueue(multipartRequest);
        }

    }

    /**
     * On API 23 and above, sets a white status bar with dark icons; the light-status-bar flag
     * needs that level. It then hides the default title and installs an inflated custom title view
     * in the action bar.
     */
    private void setupActionBar()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Non-null here because onCreate called setSupportActionBar before this method.
        actionBar = getSupportActionBar();

        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);

        actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);

        // A mask of DISPLAY_SHOW_TITLE with value 0 clears only the title flag, undoing the
        // setDisplayShowTitleEnabled(true) call above while leaving the other options set.
        actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setDisplayShowCustomEnabled(true);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout params built above are supplied through
        // setCustomView instead.
        View view = inflater.inflate(R.layout.title_bar_view, null);
        TextView title_txt = (TextView) view.findViewById(R.id.title_txt);
        title_txt.setText("Feast Hub");
        Typeface face = Typeface.createFromAsset(this.getAssets(), "font/Poppins-Regular.ttf");
        title_txt.setTypeface(face);
        actionBar.setCustomView(view, params);
    }

    /**
     * The toolbar's navigation click is routed here, so the up arrow behaves like the back key and
     * leaves without writing any promo preferences.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
