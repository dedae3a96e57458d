package com.IxraRen.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

/**
 * On a change of the location providers, shows the given warning view when both GPS and network
 * location are off and hides it otherwise.
 */
public class GpsStatusReceiver extends BroadcastReceiver {
    private final View mWarningView;

    public GpsStatusReceiver(View warningView) {
        mWarningView = warningView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || mWarningView == null) {
            return;
        }
        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        mWarningView.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }
}
