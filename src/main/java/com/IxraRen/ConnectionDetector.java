package com.IxraRen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection at the moment of the call (nothing is cached).
 */
public class ConnectionDetector {
    private final Context mContext;

    public ConnectionDetector(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
