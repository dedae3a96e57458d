package com.IxraRen.Model;

/**
 * A created ride: its pool data and users.
 */
public class RideCreate_Bean {
    public RideDetail_Datum data;

    public RideDetail_Datum getData() {
        return data;
    }
}
