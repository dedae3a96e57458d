package com.IxraRen.Model;

/**
 * Reply with one ride: its pool data and users.
 */
public class RideDetail_Beans {
    public RideDetail_Datum data;

    public RideDetail_Datum getData() {
        return data;
    }
}
