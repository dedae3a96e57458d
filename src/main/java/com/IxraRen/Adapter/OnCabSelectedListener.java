/*
 * Callback run when a cab price entry is chosen, passing its position, the entry and several
 * integer booking values.
 */
package com.IxraRen.Adapter;

import com.IxraRen.Model.CabPriceListDatum;

public interface  OnCabSelectedListener {


    void onCabSelected(int position,CabPriceListDatum cabPriceListDatum, int FareType, int  rideLater,  int psdpositin,int currentServicetypeID);
}
