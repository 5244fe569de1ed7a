package com.selnotec.restrokings.Activity;

import com.selnotec.restrokings.constants.PreferenceConnector;

/**
 * CCAvenue payment for an event order (EventPayment). As EventPayment's other payments do, a paid
 * order clears the booking, promo and charge it carried and goes home.
 */
public class WebViewActivity2 extends WebViewActivity {

    @Override
    protected void onPaymentSuccess() {
        for (String key : new String[]{"bat_id", "bae_id", "CouponCode", "PromoRs", "apc_id", "extra_charge_name", "extra_charge"}) {
            PreferenceConnector.writeString(this, key, "");
        }
        openHome();
    }
}
