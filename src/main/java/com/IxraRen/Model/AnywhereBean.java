package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply to a ride creation: code, message and the created ride(s).
 */
public class AnywhereBean {
    public String code;
    public String message;
    public ArrayList<RideDetailBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<RideDetailBean> getData() {
        return data;
    }
}
