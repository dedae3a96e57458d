package com.IxraRen;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's geocoder finds nothing at once (on API 35 Robolectric's own waits for a geocoding
 * service that is not there until it times out).
 */
@Implements(Geocoder.class)
public class NoGeocoder {
    @Implementation
    protected List<Address> getFromLocationName(String name, int max) {
        return new ArrayList<>();
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) {
        return new ArrayList<>();
    }
}
