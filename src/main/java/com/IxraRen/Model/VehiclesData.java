package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the user's vehicles: code and the vehicles.
 */
public class VehiclesData {
    public String code;
    public ArrayList<MultipleRow> data;

    public String getCode() {
        return code;
    }

    public ArrayList<MultipleRow> getData() {
        return data;
    }
}
