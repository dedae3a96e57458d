/*
 * Keeps the device's latest position for callers that poll getLatitude and getLongitude. The
 * constructor does all the setup: it checks which providers are enabled, registers this object for
 * updates on each enabled one when a location permission is held, and seeds the coordinates from
 * each provider's last known fix. onLocationChanged is the only writer of the coordinates, both
 * for that seed and for later updates; stopUsingGPS removes the registration. canGetLocation
 * reports only that a provider was enabled at construction, not that a fix or permission exists.
 */
package com.IxraRen.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Reads the device position from the GPS or network provider. The position is the last known
 * fix, then kept current by location updates until stopUsingGPS(); 0.0 means no fix yet.
 */
public class GPSTracker implements LocationListener {
    /**
     * A provider is asked for updates no more often than every 60 000 ms and 10 metres of
     * movement.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;

    private final Context mContext;
    private LocationManager locationManager;
    /**
     * Set true as soon as any provider is enabled, before the permission check, so it can be true
     * while no update was ever requested.
     */
    private boolean canGetLocation = false;
    private double latitude, longitude;

    public GPSTracker(Context context) {
        mContext = context;
        getLocation();
    }

    private void getLocation() {
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With both providers off nothing is registered and canGetLocation stays false, which
            // is when a caller would offer showSettingsAlert.
            if (!isGPSEnabled && !isNetworkEnabled) {
                return;
            }
            canGetLocation = true;
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // With both enabled, network is registered first and GPS second; since each last known
            // fix goes through onLocationChanged, an existing GPS fix overwrites the network one.
            String[] providers = isNetworkEnabled && isGPSEnabled
                    ? new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}
                    : new String[]{isGPSEnabled ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER};
            for (String provider : providers) {
                // Updates are delivered on the main looper, so this works from a thread that has
                // no looper of its own.
                locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES,
                        MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    onLocationChanged(location);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopUsingGPS() {
        try {
            // locationManager is null only if the constructor threw before the service was
            // fetched.
            if (locationManager != null) {
                locationManager.removeUpdates(GPSTracker.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    /**
     * Offers to open the location settings. Needs an Activity context; with any other context it
     * does nothing.
     */
    public void showSettingsAlert() {
        if (!(mContext instanceof Activity)) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("Location is not enabled. Do you want to go to the settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Providers are only read in the constructor, so a change made in settings is seen
                // only by a new GPSTracker.
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Both coordinates are replaced together, with no check on the fix's accuracy or age.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * Provider changes are ignored; canGetLocation keeps the value set at construction.
     */
    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
