package com.paytm.pgsdk;

import android.os.Bundle;

/**
 * Stand-in for Paytm's transaction callback: the answers a payment screen can give. The stand-in
 * PaytmPGService only ever answers onBackPressedCancelTransaction.
 */
public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle inResponse);

    void networkNotAvailable();

    void clientAuthenticationFailed(String inErrorMessage);

    void someUIErrorOccurred(String inErrorMessage);

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String inErrorMessage, Bundle inResponse);
}
