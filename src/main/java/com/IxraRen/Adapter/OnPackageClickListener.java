/*
 * Receives the booking-type item picked in a package list, including the first item reported on
 * creation.
 */
package com.IxraRen.Adapter;

import com.IxraRen.Model.CabBookingTypeDatum;

public interface OnPackageClickListener {
    void onPackageClick(CabBookingTypeDatum item);
}
