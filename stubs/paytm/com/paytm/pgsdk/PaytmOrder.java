// Stand-in for the Paytm SDK (com.paytm.pgsdk), not the real SDK: an order's parameters.
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {
    private final Map<String, String> mParams;

    public PaytmOrder(Map<String, String> params) {
        mParams = params != null ? new HashMap<>(params) : new HashMap<String, String>();
    }

    public PaytmOrder(String orderId, String mid, String txnToken, String amount, String callbackUrl) {
        mParams = new HashMap<>();
        mParams.put("ORDER_ID", orderId);
        mParams.put("MID", mid);
        mParams.put("TXN_TOKEN", txnToken);
        mParams.put("TXN_AMOUNT", amount);
        mParams.put("CALLBACK_URL", callbackUrl);
    }

    Map<String, String> getRequestParamMap() {
        return mParams;
    }
}
