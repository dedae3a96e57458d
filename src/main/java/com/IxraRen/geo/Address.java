package com.IxraRen.geo;

import com.google.android.gms.maps.model.LatLng;

/**
 * One result of the web geocoder: its formatted address and its position.
 */
public class Address {
    private final String mFormattedAddress;
    private final LatLng mLocation;

    public Address(String formattedAddress, LatLng location) {
        mFormattedAddress = formattedAddress;
        mLocation = location;
    }

    public String getFormattedAddress() {
        return mFormattedAddress;
    }

    public LatLng getLocation() {
        return mLocation;
    }
}
