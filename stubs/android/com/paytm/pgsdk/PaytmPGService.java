package com.paytm.pgsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Paytm's payment gateway service. No payment can be made here: every transaction
 * ends unpaid. After the moment the real payment screen would take, the callback hears
 * onBackPressedCancelTransaction (the user left the Paytm screen without paying), delivered on
 * the main looper.
 */
public class PaytmPGService {
    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, Object clientCertificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader,
                                        boolean sendAllChecksumResponseParamsToPG,
                                        final PaytmPaymentTransactionCallback callback) {
        Log.i("PaytmPGService", "stand-in: order " + (order == null ? null : order.getOrderId()) + " not paid");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onBackPressedCancelTransaction();
            }
        });
    }
}
