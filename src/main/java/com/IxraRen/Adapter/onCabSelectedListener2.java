/*
 * Callback for picking a cab price entry. It passes the list position, the entry, integer
 * coordinate, ride, trip and estimate values, and a package id as a string, with all coordinates
 * given as ints.
 */
package com.IxraRen.Adapter;

import com.IxraRen.Model.CabPriceListDatum;

public interface onCabSelectedListener2 {
    void onCabSelected(int position,
                       CabPriceListDatum item,
                       int sourcelatitude,
                       int sourcelongiture,
                       int destinationlatitude,
                       int destinationlongitude,
                       int ridelater,
                       int tripid,
                       int fareestimateid,
                       int feeestimatetripid,
                       String str_pakage_id);
}
