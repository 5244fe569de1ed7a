package com.selnotec.restrokings.Activity;

/**
 * CCAvenue payment for an event order (EventPayment). As EventPayment's other payments do, a paid
 * order clears the booking, promo and charge it carried and goes home.
 */
public class WebViewActivity2 extends WebViewActivity {

    @Override
    protected void onPaymentSuccess() {
        EventPayment.clearPaidBooking(this);
        openHome();
    }
}
