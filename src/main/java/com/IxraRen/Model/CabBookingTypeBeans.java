package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the cab booking types (offers) available.
 */
public class CabBookingTypeBeans {
    public ArrayList<CabBookingTypeDatum> data;

    public ArrayList<CabBookingTypeDatum> getData() {
        return data;
    }
}
