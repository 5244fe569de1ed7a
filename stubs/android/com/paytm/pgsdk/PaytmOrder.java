package com.paytm.pgsdk;

import java.util.HashMap;

/**
 * Stand-in for Paytm's order: holds the request parameters (MID, ORDER_ID, TXN_AMOUNT, ...) that
 * the app builds for a transaction.
 */
public class PaytmOrder {
    private final HashMap<String, String> requestParamMap;

    public PaytmOrder(HashMap<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    String getOrderId() {
        return requestParamMap.get("ORDER_ID");
    }
}
