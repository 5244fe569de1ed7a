package com.selnotec.restrokings.Activity;

import android.content.Intent;

/**
 * CCAvenue payment for a restaurant or cloud-partner order (PaymentActivity, CloudPartnerPayment)
 * and for a wallet top-up (CCAvenueActivityy, whose gateway answers on complete_wallet_transaction).
 * A paid order goes to tracking; a top-up, paid or not, goes back to the wallet.
 */
public class WebViewActivity1 extends WebViewActivity {

    private boolean isWalletTopUp() {
        return getIntent().getStringExtra("redirect_url").endsWith("complete_wallet_transaction");
    }

    private void openWallet() {
        Intent intent = new Intent(this, WalletHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPaymentSuccess() {
        if (isWalletTopUp()) {
            openWallet();
        } else {
            openTracking(Tracking.class);
        }
    }

    @Override
    protected void onPaymentFailure() {
        if (isWalletTopUp()) {
            openWallet();
        } else {
            super.onPaymentFailure();
        }
    }
}
