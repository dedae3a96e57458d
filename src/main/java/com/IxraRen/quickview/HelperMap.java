package com.IxraRen.quickview;

import android.content.Context;

import com.IxraRen.geo.Address;
import com.IxraRen.geo.Geocoder;
import com.IxraRen.googleanalytics.MyApplication;
import com.IxraRen.provider.RAPreferenceManager;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

/**
 * Map lookups through the web geocoder and the Directions URL, for when the platform geocoder
 * fails.
 */
public class HelperMap {

    // {latitude, longitude} of the first match, or null.
    public static String[] getCustomLocLatLong(Context context, String address) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocationName(address, 1, true);
            if (!addresses.isEmpty()) {
                LatLng location = addresses.get(0).getLocation();
                return new String[]{String.valueOf(location.latitude), String.valueOf(location.longitude)};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // The address at a position, or null.
    public static String getCustomLocName(Context context, LatLng position) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(position.latitude, position.longitude, 1, true);
            if (!addresses.isEmpty()) {
                return addresses.get(0).getFormattedAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Directions URL (driving, with alternative routes) between two "lat,lng" points.
     */
    public static String getMapsApiDirectionsUrl(String origin, String destination) {
        return "https://maps.googleapis.com/maps/api/directions/json?origin=" + origin
                + "&destination=" + destination + "&mode=driving&alternatives=true&key="
                + RAPreferenceManager.getString("consumer_id", MyApplication.getInstance());
    }
}
