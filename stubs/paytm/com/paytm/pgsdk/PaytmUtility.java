// Stand-in for the Paytm SDK (com.paytm.pgsdk), not the real SDK: its debug log.
package com.paytm.pgsdk;

import android.util.Log;

public class PaytmUtility {
    public static void debugLog(String msg) {
        Log.d("PGSDK", msg);
    }
}
