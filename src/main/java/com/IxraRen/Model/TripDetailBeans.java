package com.IxraRen.Model;

/**
 * Reply with one finished trip: pool data and members.
 */
public class TripDetailBeans {
    public TripDetailData data;

    public TripDetailData getData() {
        return data;
    }
}
