// Stand-in for the Paytm SDK (com.paytm.pgsdk), not the real SDK: it starts no payment.
package com.paytm.pgsdk;

public class PaytmPGService {

    public void initialize(PaytmOrder order, Object certificate) {
    }
}
