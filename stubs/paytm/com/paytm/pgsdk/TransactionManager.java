// Stand-in for the Paytm SDK (com.paytm.pgsdk), not the real SDK: every transaction is answered unpaid (TXN_FAILURE).
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {
    private final PaytmOrder mOrder;
    private final PaytmPaymentTransactionCallback mCallback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        mOrder = order;
        mCallback = callback;
    }

    public void setShowPaymentUrl(String url) {
    }

    // No payment service is reached: the callback gets a failed transaction on the main thread.
    public void startTransaction(Activity activity, int requestCode) {
        final Bundle response = new Bundle();
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("ORDERID", mOrder.getRequestParamMap().get("ORDER_ID"));
        response.putString("MID", mOrder.getRequestParamMap().get("MID"));
        response.putString("TXNAMOUNT", mOrder.getRequestParamMap().get("TXN_AMOUNT"));
        response.putString("RESPCODE", "501");
        response.putString("RESPMSG", "Payment service not available");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallback.onTransactionResponse(response);
            }
        });
    }
}
