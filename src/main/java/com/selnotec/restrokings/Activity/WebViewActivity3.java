package com.selnotec.restrokings.Activity;

/**
 * CCAvenue payment for a cloud-kitchen order (CloudKitchenPayment). A paid delivery order goes to
 * CloudKitchenTracking.
 */
public class WebViewActivity3 extends WebViewActivity {

    @Override
    protected void onPaymentSuccess() {
        openTracking(CloudKitchenTracking.class);
    }
}
