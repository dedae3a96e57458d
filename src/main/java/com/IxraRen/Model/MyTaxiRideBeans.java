package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the user's cab rides.
 */
public class MyTaxiRideBeans {
    public ArrayList<MyTaxiRideDatum> data;

    public ArrayList<MyTaxiRideDatum> getData() {
        return data;
    }
}
