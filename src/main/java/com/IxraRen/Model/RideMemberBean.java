package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the members of a ride.
 */
public class RideMemberBean {
    public ArrayList<RideDetail_PoolUserData> data;

    public ArrayList<RideDetail_PoolUserData> getData() {
        return data;
    }
}
