package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with one rider's profile.
 */
public class RiderBeans {
    public ArrayList<RiderDatum> data;

    public ArrayList<RiderDatum> getData() {
        return data;
    }
}
