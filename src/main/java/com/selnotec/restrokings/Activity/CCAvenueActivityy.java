/*
 * Starts a payment on creation by building a request from fixed gateway settings, a random order
 * number, the stored user id and the "amount" intent extra, and passing it as extras to
 * WebViewActivity1. It requires the access code, merchant id, currency and amount to be non-empty
 * after trimming, and otherwise shows a toast instead. The redirect, cancel and RSA-key URLs all
 * start from WebServiceDetails.SITE_URL. setUpUi1 sends the same fields to WebViewActivity, but
 * untrimmed and without the user id.
 */
package com.selnotec.restrokings.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.selnotec.restrokings.R;
import com.selnotec.restrokings.constants.PreferenceConnector;
import com.selnotec.restrokings.utility.ServiceUtility;
import com.selnotec.restrokings.Servercommunication.WebServiceDetails;

public class CCAvenueActivityy extends AppCompatActivity {
    String orderId;
    private String user_id;
    private void init() {
    }

    String accessCode = "YOUR_ACCESS_CODE";
    String merchantId = "YOUR_MERCHANT_ID";
    String currency = "INR";
    /**
     * setUpUi overwrites this with the "amount" intent extra before anything is sent, so this
     * value is never sent from that path.
     */
    String amount = "1";
    String redirectUrl = WebServiceDetails.SITE_URL + "api_restaurant/complete_wallet_transaction";
    String cancelUrl = WebServiceDetails.SITE_URL + "api_restaurant/cancel_wallet_transaction";
    String rsaKeyUrl = WebServiceDetails.SITE_URL + "PHP/GetRSA.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccavenue_activityy);
        setUpUi();
    }

    public void setUpUi() {
        // Turns a random integer from ServiceUtility.randInt(0, 9999999) into decimal text, so
        // 4821 becomes "4821". Nothing here checks that the order number is unique.
        orderId = Integer.valueOf(ServiceUtility.randInt(0, 9999999)).toString();
        // Reads the stored user id under the "id" key, with "" as the default. Only setUpUi
        // forwards it, as merchant_param1.
        user_id = PreferenceConnector.readString(CCAvenueActivityy.this, "id", "");
        amount = getIntent().getStringExtra("amount");
        String vAccessCode = ServiceUtility.chkNull(accessCode).toString().trim();
        String vMerchantId = ServiceUtility.chkNull(merchantId).toString().trim();
        String vCurrency = ServiceUtility.chkNull(currency).toString().trim();
        String vAmount = ServiceUtility.chkNull(amount).toString().trim();

        // Only these four values are checked. The order id and the URLs are built in this class,
        // so they are not tested.
        if (!vAccessCode.equals("") && !vMerchantId.equals("") && !vCurrency.equals("") && !vAmount.equals("")) {
            Intent intent = new Intent(CCAvenueActivityy.this, WebViewActivity1.class);
            intent.putExtra("access_code", ServiceUtility.chkNull(accessCode).toString().trim());
            intent.putExtra("merchant_id", ServiceUtility.chkNull(merchantId).toString().trim());
            intent.putExtra("order_id", ServiceUtility.chkNull(orderId).toString().trim());
            intent.putExtra("currency", ServiceUtility.chkNull(currency).toString().trim());
            intent.putExtra("amount", ServiceUtility.chkNull(amount).toString().trim());
            intent.putExtra("redirect_url", ServiceUtility.chkNull(redirectUrl).toString().trim());
            intent.putExtra("cancel_url", ServiceUtility.chkNull(cancelUrl).toString().trim());
            intent.putExtra("rsa_key_url", ServiceUtility.chkNull(rsaKeyUrl).toString().trim());
            intent.putExtra("merchant_param1", ServiceUtility.chkNull(user_id).toString().trim());

            startActivity(intent);

        } else {
            showToast("All parameters are mandatory.");
        }
    }

    /**
     * Sends the raw fields without chkNull or trim and without merchant_param1, and targets
     * WebViewActivity rather than WebViewActivity1.
     */
    public void setUpUi1() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("access_code", accessCode);
        intent.putExtra("merchant_id", merchantId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("currency", currency);
        intent.putExtra("amount", amount);
        intent.putExtra("redirect_url", redirectUrl);
        intent.putExtra("cancel_url", cancelUrl);
        intent.putExtra("rsa_key_url", rsaKeyUrl);

        startActivity(intent);
    }

    public void showToast(String msg) {
        // Adds a prefix to the message, so the check above shows "Toast: All parameters are
        // mandatory.".
        Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG).show();
    }
}
