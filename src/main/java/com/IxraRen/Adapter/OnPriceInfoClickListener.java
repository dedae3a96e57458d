/*
 * Callback for a tap on a cab's price area, passing its list position, the price entry, integer
 * trip and estimate values, and a package id string.
 */
package com.IxraRen.Adapter;

import com.IxraRen.Model.CabPriceListDatum;

public interface OnPriceInfoClickListener {
    void onPriceLayoutClicked(int position,CabPriceListDatum cabPriceListDatum, int sourcelatitude, int sourcelongiture, int destinationlatitude, int destinationlongitude, int ridelater, int tripid, int fareestimateid, int feeestimatetripid, String OutPackageId);

}
