// Stand-in for the Paytm SDK (com.paytm.pgsdk), not the real SDK: it starts no payment; a transaction is answered unpaid (TXN_FAILURE) as TransactionManager answers.
package com.paytm.pgsdk;

import android.content.Context;

public class PaytmPGService {
    private PaytmOrder mOrder;

    public void initialize(PaytmOrder order, Object certificate) {
        mOrder = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParams,
                                        PaytmPaymentTransactionCallback callback) {
        new TransactionManager(mOrder, callback).startTransaction(null, 0);
    }
}
