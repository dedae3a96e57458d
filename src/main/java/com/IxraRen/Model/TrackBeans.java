package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the driver's last known location.
 */
public class TrackBeans {
    public ArrayList<TrackDetailDatum> data;

    public ArrayList<TrackDetailDatum> getData() {
        return data;
    }
}
