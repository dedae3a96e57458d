package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the cab price list: code, message and one entry per vehicle type.
 */
public class CabPriceListBeans {
    public String code;
    public String message;
    public ArrayList<CabPriceListDatum> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CabPriceListDatum> getData() {
        return data;
    }
}
