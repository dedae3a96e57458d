package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply to an airport ride creation: code, message and the created ride(s).
 */
public class AirportBean {
    public String code;
    public String message;
    public ArrayList<CreateAirportDataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CreateAirportDataBean> getData() {
        return data;
    }
}
