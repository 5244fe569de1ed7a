/*
 * Lets the user choose or type a promo code for a cloud-kitchen cart and apply it through the
 * server. On creation it reads the cart lists and the address and extra-item fields from the
 * launching intent, then posts them to fetch the offers it lists. Tapping a listed offer only
 * fills the text field; Apply sends the field's code with the cart to a second endpoint. On
 * success the discount details are saved to preferences and the user returns to CloudKitchenDetail
 * with the cart extras; Cancel returns there without applying. Both request bodies, the list click
 * handler and both return intents read fields filled in setUpUi or by the list response.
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
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selnotec.restrokings.Volly.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

/**
 * Serves as the click listener for the Apply and Cancel buttons, which setUpUi registers after the
 * offer request has been queued.
 */
public class CloudKitchenPromocode extends AppCompatActivity implements View.OnClickListener {

    private FragmentTransaction ft;
    private  ActionBar actionBar;
    private Toolbar toolbar;
    private EditText CouponCodeEt;
    private Button applyCouponBtn;
    private Button cancelBtn;
    /**
     * Starts as null and is rebuilt on every offer-list response. The item click handler indexes
     * it by row position, which matches because the adapter is built from this same list instance.
     */
    private ArrayList<PromocodeModelData> promocodeModelDataList;
    private ListView list;
    /**
     * CouponCode is set just before the apply request is queued so its getParams reads the trimmed
     * value; PromoCode and PromoRs are read back from preferences after a successful apply, only
     * for the success message.
     */
    private String CouponCode,PromoCode,PromoRs,USER_MOBILE;
    private LinearLayout noOfferLayout,pickLL,listLL,linearLayout1;
    /**
     * Taken from intent extras and passed back unchanged to CloudKitchenDetail. A missing extra
     * leaves the field null, and the string concatenations in getParams then send the text "null".
     */
    private ArrayList<String> cartItemArraylist,itemCodeArray,itemQTYArray,resIdArray,subTotalArray;
    /**
     * price_add comes from the "price" preference and is sent as bill_price; the extra_item fields
     * start from the intent and are replaced by server values after a successful apply.
     */
    private String address,extra_item_price,extra_item_name,price_add;
    private TextView msgTv,orTv,sorryTv;
    private Bundle bundle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promocode);

        System.gc();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run before setupActionBar, which calls getSupportActionBar;
        // without it that call returns null and the actionBar method calls fail.
        setUpUi();
        setupActionBar();
        // The toolbar arrow goes through onBackPressed, so it leaves this screen without building
        // a new CloudKitchenDetail intent, unlike the Cancel button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

 /**
  * Runs the whole setup inside one try block: an exception from any step ends the method there, so
  * later steps such as queuing the offer request or attaching the button listeners do not run.
  */
 public void setUpUi(){
     try{
                 Intent intent = getIntent();
         if (intent != null) {
             cartItemArraylist = new ArrayList<>();
             itemCodeArray = new ArrayList<>();
             itemQTYArray = new ArrayList<>();
             resIdArray = new ArrayList<>();
             subTotalArray = new ArrayList<>();

             // getStringArrayListExtra returns null when the key is absent, so each of these
             // fields may end up null even though an empty list was assigned just above.
             cartItemArraylist = intent.getStringArrayListExtra("cartItemArray");
             itemCodeArray = intent.getStringArrayListExtra("itemCodeArray");
             itemQTYArray = intent.getStringArrayListExtra("itemQTYArray");
             resIdArray = intent.getStringArrayListExtra("resIdArray");
             subTotalArray = intent.getStringArrayListExtra("subTotalArray");
             address = getIntent().getExtras().getString("address");
             extra_item_price = getIntent().getExtras().getString("extra_item_price");
             extra_item_name = getIntent().getExtras().getString("extra_item_name");

         }
         CouponCodeEt=(EditText)findViewById(R.id.CouponCodeEt);
         applyCouponBtn=(Button)findViewById(R.id.applyBtn);
         cancelBtn=(Button)findViewById(R.id.cancelBtn);
         list=(ListView) findViewById(R.id.listView);
         noOfferLayout=(LinearLayout)findViewById(R.id.no_offer_layout);
         pickLL=(LinearLayout)findViewById(R.id.pickLL);
         listLL=(LinearLayout)findViewById(R.id.listLL);
         linearLayout1=(LinearLayout)findViewById(R.id.linearLayout1);
         msgTv=(TextView)findViewById(R.id.msgTv);
         orTv=(TextView)findViewById(R.id.orTv);
         sorryTv=(TextView)findViewById(R.id.sorryTv);

         Typeface tFont = Typeface.createFromAsset(getAssets(), "font/Poppins-Light.ttf");
         CouponCodeEt.setTypeface(tFont);
         sorryTv.setTypeface(tFont);

         Typeface tFont1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
         msgTv.setTypeface(tFont1);
         orTv.setTypeface(tFont1);

         // Both values default to an empty string when the preference was never written; they are
         // captured once here and later used as request parameters.
         price_add= PreferenceConnector.readString(CloudKitchenPromocode.this,"price","");
         USER_MOBILE= PreferenceConnector.readString(CloudKitchenPromocode.this,"USER_MOBILE","");

         // Selecting a row does not apply the code; it only copies it into the text field, so the
         // user still has to press Apply.
         list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 String promo_code= promocodeModelDataList.get(position).getPromo_code();
                 CouponCodeEt.setText(promo_code);

             }
         });
         // The offer list is requested only when the connectivity check passes; otherwise an alert
         // is shown and no request is made, leaving the list without an adapter.
         boolean isonline = NetworkAvailablity.chkStatus(this);
         if (isonline) {
             ViewPromoCodeAPI();
         }else {
             new SweetAlertDialog(this)
                     .setTitleText("Alert!")
                     .setContentText("Please check your internet connection")
                     .show();
         }
         applyCouponBtn.setOnClickListener(this);
         cancelBtn.setOnClickListener(this);
     }catch (Exception e){
     }

     }


 /**
  * Dispatches on the clicked view's id; ids other than the two buttons fall through and do
  * nothing.
  */
 public void onClick(View v){
     switch (v.getId()) {
         case R.id.applyBtn:
             // Connectivity is checked again at each press, since it may have changed since the
             // screen opened.
             boolean isonline = NetworkAvailablity.chkStatus(CloudKitchenPromocode.this);
             if (isonline) {
                 ApplyPromocodeAPI();
             }else {
                 new SweetAlertDialog(this)
                         .setTitleText("Alert!")
                         .setContentText("Please check your internet connection")
                         .show();
             }
             break;

         case R.id.cancelBtn:
                 // Rebuilds the cart extras received at launch, plus address and the extra-item
                 // fields, so the detail screen gets its cart back without any promo applied. The
                 // flags and finish() take this screen off the back stack.
                 Intent intent = new Intent(CloudKitchenPromocode.this, CloudKitchenDetail.class);
                 intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                 intent.putStringArrayListExtra("resIdArray", resIdArray);
                 intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                 intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                 intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                 intent.putStringArrayListExtra("resIdArray", resIdArray);
                 intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                 intent.putExtra("address", address);
                 intent.putExtra("extra_item_price", extra_item_price);
                 intent.putExtra("extra_item_name", extra_item_name);
                 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                 startActivity(intent);
                 finish();
             break;
     }

 }
 /**
  * Posts res_id, sub_total and mobile_no to the cloud_kitchen_promo_code endpoint and fills the
  * offer list from the JSON reply; Volley calls the listeners back on the main thread, so the
  * views are touched directly.
  */
 public void ViewPromoCodeAPI() {
     VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "cloud_kitchen_promo_code",
             new Response.Listener<NetworkResponse>() {
                 @Override
                 public void onResponse(NetworkResponse response) {
                     // Decodes the body with the platform default charset before parsing it as
                     // JSON.
                     String resultResponse = new String(response.data);
                     try {
                         JSONObject json = new JSONObject(resultResponse);
                         String message = json.optString("message");
                         String error = json.optString("error");
                         // The list is replaced before the message is checked, so a failed or
                         // empty reply leaves an empty list rather than the previous offers.
                         promocodeModelDataList = new ArrayList<>();
                         // Only the exact text "success" counts; any other message, including a
                         // missing one, for which optString returns an empty string, shows the
                         // no-offer layout.
                         if (message.equals("success")) {

                             // optJSONArray returns null when "data" is missing or not an array;
                             // length() then throws, the catch below logs it, and the layouts stay
                             // as they were.
                             JSONArray dataArray = json.optJSONArray("data");
                             if (dataArray.length() != 0) {

                                 linearLayout1.setVisibility(View.VISIBLE);
                                 for (int i = 0; i < dataArray.length(); i++) {
                                     JSONObject dataObjct = dataArray.optJSONObject(i);
                                     // getString throws if any of these keys is missing, which
                                     // abandons the whole loop; no adapter is set, even for rows
                                     // parsed before the bad one.
                                     String p_id = dataObjct.getString("p_id");
                                     String promo_code = dataObjct.getString("promo_code");
                                     String discount_amount = dataObjct.getString("discount_amount");
                                     String validity_from = dataObjct.getString("validity_from");
                                     String validity_to = dataObjct.getString("validity_to");
                                     String promo_description = dataObjct.getString("promo_description");

                                     PromocodeModelData promocodeModelData = new PromocodeModelData();
                                     promocodeModelData.setP_id(p_id);
                                     promocodeModelData.setPromo_code(promo_code);
                                     promocodeModelData.setDiscount_amount(discount_amount);
                                     promocodeModelData.setValidity_from(validity_from);
                                     promocodeModelData.setValidity_to(validity_to);
                                     promocodeModelData.setPromo_description(promo_description);


                                     promocodeModelDataList.add(promocodeModelData);
                                 }
                                 // The adapter is created once after all rows are parsed and
                                 // shares promocodeModelDataList with the click handler.
                                 PromocodeAdapter promocodeAdapter = new PromocodeAdapter(CloudKitchenPromocode.this, promocodeModelDataList);
                                 list.setAdapter(promocodeAdapter);
                                 pickLL.setVisibility(View.VISIBLE);
                                 listLL.setVisibility(View.VISIBLE);
                             } else {

                                 // An empty offer array is shown the same way as a non-success
                                 // reply.
                                 noOfferLayout.setVisibility(View.VISIBLE);
                                 linearLayout1.setVisibility(View.GONE);
                             }



                         }else {
                             noOfferLayout.setVisibility(View.VISIBLE);
                             linearLayout1.setVisibility(View.GONE);
                         }
                     } catch (Exception e) {
                         // Parse failures are only logged; the user sees no message.
                         e.printStackTrace();
                     }
                 }
             },
             new Response.ErrorListener() {
                 // A network failure on this request leaves the screen unchanged, with no alert.
                 @Override
                 public void onErrorResponse(VolleyError error) {

                 }
             }) {

         @Override

         protected Map<String, String> getParams() throws AuthFailureError {
             Map<String, String> params = new HashMap<>();
             params.put("res_id", ""+resIdArray);
             params.put("sub_total", ""+subTotalArray);
             params.put("mobile_no", ""+USER_MOBILE);

             return params;
         }
     };
     // Queued on the app-wide Volley queue; the response arrives after setUpUi has returned.
     VolleySingleton.getInstance(this).addToRequestQueue(volleyMultipartRequest);
 }
 /**
  * Validates the field, then posts the code with the cart to apply_promo_code_final.
  * Whitespace-only input such as "  " trims to length 0 and gets the alert without a request.
  */
 private void ApplyPromocodeAPI() {
     if (CouponCodeEt.getText().toString().trim().length() == 0) {
         new SweetAlertDialog(this)
                 .setTitleText("Alert!")
                 .setContentText("Please Enter Promo Code")
                 .show();
     }  else  {
         // Stored in a field because getParams runs later, when Volley builds the request body.
         CouponCode= CouponCodeEt.getText().toString().trim();


         VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, WebServiceDetails.WS_URL + "apply_promo_code_final",
                 new Response.Listener<NetworkResponse>() {
                     @Override
                     public void onResponse(NetworkResponse response) {
                         String resultResponse = new String(response.data);
                         try {
                             JSONObject json = new JSONObject(resultResponse);
                             String message = json.optString("message");
                             String error = json.optString("error");
                             // Read with optString so an object value comes back as its JSON text,
                             // which is parsed again below.
                             String data = json.optString("data");

                             if (message.equals("success")) {

                                 // If "data" is missing, optString gave an empty string and this
                                 // constructor throws; the catch logs it and no dialog appears.
                                 JSONObject dataObjct = new JSONObject(data);
                                 String discount = dataObjct.optString("discount");
                                 String wallet_cashback_val = dataObjct.optString("wallet_cashback_val");
                                 String apc_id = dataObjct.optString("apc_id");
                                 // These overwrite the values received in the intent, so the
                                 // success intent below carries the server's extra-item values.
                                 extra_item_price = dataObjct.optString("extra_item_price");
                                 extra_item_name = dataObjct.optString("extra_item_name");
                                 String promo_code = dataObjct.optString("promo_code");

                                 // The server-returned code is saved under both PromoCode and
                                 // CouponCode. The discount is saved as PromoRs, with the cashback
                                 // value and apc_id next to it.
                                 PreferenceConnector.writeString(CloudKitchenPromocode.this, "PromoCode", promo_code);
                                 PreferenceConnector.writeString(CloudKitchenPromocode.this, "CouponCode", promo_code);
                                 PreferenceConnector.writeString(CloudKitchenPromocode.this, "wallet_cashback_val", wallet_cashback_val);
                                 PreferenceConnector.writeString(CloudKitchenPromocode.this, "PromoRs", discount);
                                 PreferenceConnector.writeString(CloudKitchenPromocode.this, "apc_id", apc_id);

                                 PromoCode= PreferenceConnector.readString(CloudKitchenPromocode.this,"PromoCode","");
                                 PromoRs= PreferenceConnector.readString(CloudKitchenPromocode.this,"PromoRs","");

                                 // Leaving for the detail screen happens only from this dialog's
                                 // confirm button, after the dialog is dismissed.
                                 new SweetAlertDialog(CloudKitchenPromocode.this, SweetAlertDialog.SUCCESS_TYPE)
                                         .setContentText("Your promocode " + PromoCode + " is successfully applied")
                                         .setConfirmText("ok")
                                         .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                             @Override
                                             public void onClick(SweetAlertDialog sDialog) {

                                                 sDialog.dismissWithAnimation();

                                                 // Carries the same cart lists as the cancel path,
                                                 // plus the extra-item values the server just
                                                 // returned.
                                                 Intent intent = new Intent(CloudKitchenPromocode.this, CloudKitchenDetail.class);
                                                 intent.putStringArrayListExtra("cartItemArray", cartItemArraylist);
                                                 intent.putStringArrayListExtra("resIdArray", resIdArray);
                                                 intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                                                 intent.putStringArrayListExtra("itemCodeArray", itemCodeArray);
                                                 intent.putStringArrayListExtra("itemQTYArray", itemQTYArray);
                                                 intent.putStringArrayListExtra("resIdArray", resIdArray);
                                                 intent.putStringArrayListExtra("subTotalArray", subTotalArray);
                                                 intent.putExtra("extra_item_price", extra_item_price);
                                                 intent.putExtra("extra_item_name", extra_item_name);

                                                 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                 startActivity(intent);
                                                 finish();

                                             }
                                         })
                                         .show();
                             }else {
                                 // Shows the server's "error" text; if that field is missing,
                                 // optString makes the message empty.
                                 new SweetAlertDialog(CloudKitchenPromocode.this, SweetAlertDialog.ERROR_TYPE)
                                         .setContentText(error)
                                         .setConfirmText("ok")
                                         .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                             @Override
                                             public void onClick(SweetAlertDialog sDialog) {
                                                 sDialog.dismissWithAnimation();
                                             }
                                         })
                                         .show();

                             }
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                     }
                 },
                 new Response.ErrorListener() {
                     @Override
                     public void onErrorResponse(VolleyError error) {
                         // Any Volley error on the apply request, such as a timeout or an error
                         // status, gets this generic alert.
                         new SweetAlertDialog(CloudKitchenPromocode.this)
                                 .setTitleText("Alert!")
                                 .setContentText("Something went wrong, please try again")
                                 .show();
                     }
                 }) {

             @Override

             protected Map<String, String> getParams() throws AuthFailureError {

                 // mobile_no is put twice; HashMap keeps the last put, so the value sent is the
                 // one read from preferences when getParams runs.
                 Map<String, String> params = new HashMap<>();
                 params.put("promo_code", ""+CouponCode);
                 params.put("mobile_no", ""+USER_MOBILE);
                 // bill_price uses the "price" preference captured in setUpUi, not a value
                 // computed on this screen.
                 params.put("bill_price", ""+price_add);
                 // item_code is always sent empty; the item codes go in res_item_id as the list's
                 // bracketed text.
                 params.put("item_code", "");
                 params.put("res_item_id", ""+itemCodeArray);
                 params.put("item_qty", ""+itemQTYArray);
                 params.put("total_price", ""+subTotalArray);
                 params.put("mobile_no",PreferenceConnector.readString(CloudKitchenPromocode.this,"USER_MOBILE",""));

                 return params;
             }
         };
         VolleySingleton.getInstance(CloudKitchenPromocode.this).addToRequestQueue(volleyMultipartRequest);
     }
 }
 /*Set TitleBar*/
 private void setupActionBar(){

     // The white bar is set only from API 23, where the light-status-bar flag can darken its icons.
     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         // White status bar with dark icons
         getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorwhite));
         getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
     }

     // Non-null here because onCreate called setSupportActionBar with the toolbar before this
     // method.
     actionBar= getSupportActionBar();
     actionBar.setHomeButtonEnabled(true);
     actionBar.setDisplayHomeAsUpEnabled(true);
     actionBar.setDisplayShowHomeEnabled(true);
     actionBar.setDisplayShowTitleEnabled(true);
     actionBar.setDisplayShowCustomEnabled(true);
     actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_black_24dp);
     // Clears the DISPLAY_SHOW_TITLE flag enabled just above, so the standard title is hidden and
     // only the custom view's text shows.
     actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
     actionBar.setDisplayShowCustomEnabled(true);

     ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
             ActionBar.LayoutParams.MATCH_PARENT);
     final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     // Inflated with a null parent, so the layout's root params are not applied; lp supplies
     // MATCH_PARENT width and height when the view is set.
     final View myActionbarCustomView = inflater.inflate(R.layout.title_bar_view, null);

     TextView tv_user = (TextView) myActionbarCustomView.findViewById(R.id.title_txt);
     // The title is a fixed string, the same whatever the launching intent carries.
     tv_user.setText("Dine Express");
     Typeface tFont1 = Typeface.createFromAsset(getAssets(), "font/Poppins-Regular.ttf");
     tv_user.setTypeface(tFont1);
     actionBar.setCustomView(myActionbarCustomView, lp);


 }
 /**
  * Only defers to the default behaviour, which finishes this activity without passing any cart
  * extras back.
  */
 @Override
 public void onBackPressed() {
     super.onBackPressed();
 }
}
