package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the cost of a cab trip.
 */
public class TaxiTripCostBeans {
    public ArrayList<TaxiTripCostDatum> data;

    public ArrayList<TaxiTripCostDatum> getData() {
        return data;
    }
}
