package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with one cab booking.
 */
public class TaxiRideBeans {
    public ArrayList<TaxiRideDatum> data;

    public ArrayList<TaxiRideDatum> getData() {
        return data;
    }
}
