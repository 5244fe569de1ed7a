/*
 * Builds the parameter set for a card payment and hands it to WebViewActivity. The values sent
 * come from the string fields below, not from the EditTexts; those are only bound, and the order
 * one displays the id. onStart draws a new random order id each time the activity becomes visible.
 * onClick starts WebViewActivity only when access code, merchant id, currency and amount are all
 * non-empty after trimming.
 */
package com.selnotec.restrokings.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.utility.ServiceUtility;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class CCAvenueActivity extends AppCompatActivity {
    private EditText accessCode, merchantId, orderId, currency, amount, rsaKeyUrl, redirectUrl, cancelUrl;
    String accessCode1 = "YOUR_ACCESS_CODE";
    String merchantId1 = "YOUR_MERCHANT_ID";
    String orderId1;
    String currency1 = "INR";
    String amount1 = "1";
    /**
     * Return addresses built on WebServiceDetails.SITE_URL and passed to WebViewActivity as
     * redirect_url and cancel_url.
     */
    String redirectUrl1 = WebServiceDetails.SITE_URL + "api_restaurant/order_ccAvenue_response";
    String cancelUrl1 = WebServiceDetails.SITE_URL + "api_restaurant/cancel_ccAvenue_response";
    String rsaKeyUrl1 = "https://secure.ccavenue.com/transaction/jsp/GetRSA.jsp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccavenue);
        init();
    }

    private void init() {
        accessCode  = (EditText) findViewById(R.id.accessCode);
        merchantId  = (EditText) findViewById(R.id.merchantId);
        orderId     = (EditText) findViewById(R.id.orderId);
        currency    = (EditText) findViewById(R.id.currency);
        amount      = (EditText) findViewById(R.id.amount);
        rsaKeyUrl   = (EditText) findViewById(R.id.rsaUrl);
        redirectUrl = (EditText) findViewById(R.id.redirectUrl);
        cancelUrl   = (EditText) findViewById(R.id.cancelUrl);
    }

    /**
     * The order id is sent but is not part of the non-empty check; it holds whatever the latest
     * onStart produced.
     */
    public void onClick(View view) {
        String vAccessCode = ServiceUtility.chkNull(accessCode1).toString().trim();
        String vMerchantId = ServiceUtility.chkNull(merchantId1).toString().trim();
        String vCurrency = ServiceUtility.chkNull(currency1).toString().trim();
        String vAmount = ServiceUtility.chkNull(amount1).toString().trim();
        if(!vAccessCode.equals("") && !vMerchantId.equals("") && !vCurrency.equals("") && !vAmount.equals("")){
            Intent intent = new Intent(this,WebViewActivity.class);
            intent.putExtra("access_code", ServiceUtility.chkNull(accessCode1).toString().trim());
            intent.putExtra("merchant_id", ServiceUtility.chkNull(merchantId1).toString().trim());
            intent.putExtra("order_id", ServiceUtility.chkNull(orderId1).toString().trim());
            intent.putExtra("currency", ServiceUtility.chkNull(currency1).toString().trim());
            intent.putExtra("amount", ServiceUtility.chkNull(amount1).toString().trim());

            intent.putExtra("redirect_url",ServiceUtility.chkNull(redirectUrl1).toString().trim());
            intent.putExtra("cancel_url", ServiceUtility.chkNull(cancelUrl1).toString().trim());
            intent.putExtra("rsa_key_url", ServiceUtility.chkNull(rsaKeyUrl1).toString().trim());

            startActivity(intent);
        }else{
            showToast("All parameters are mandatory.");
        }
    }

    /**
     * Prefixes every message with "Toast: " and shows it for the long duration.
     */
    public void showToast(String msg) {
        Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new id on every onStart, so returning from WebViewActivity replaces it; the bounds 0
        // and 9999999 are passed to ServiceUtility.randInt as given.
        Integer randomNum = ServiceUtility.randInt(0, 9999999);
        orderId.setText(randomNum.toString());
        orderId1 = randomNum.toString();
    }
}
