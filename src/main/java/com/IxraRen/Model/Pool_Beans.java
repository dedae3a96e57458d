package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with a list of rides.
 */
public class Pool_Beans {
    public ArrayList<Pool_Datum> data;

    public ArrayList<Pool_Datum> getData() {
        return data;
    }
}
