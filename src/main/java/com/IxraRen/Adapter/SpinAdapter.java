/*
 * Backs an airport spinner with AllAirportDatum entries; ArrayAdapter uses the platform dropdown
 * layout for both the closed spinner and its open list.
 */
package com.IxraRen.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.IxraRen.Model.AllAirportDatum;

import java.util.List;

/**
 * Spinner adapter listing airports by name (AllAirportDatum.toString()).
 */
public class SpinAdapter extends ArrayAdapter<AllAirportDatum> {

    public SpinAdapter(Context context, List<AllAirportDatum> values) {
        super(context, android.R.layout.simple_spinner_dropdown_item, values);
    }
}
