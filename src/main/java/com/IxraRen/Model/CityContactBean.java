package com.IxraRen.Model;

import java.util.ArrayList;

/**
 * Reply with the support contacts of a city.
 */
public class CityContactBean {
    public String code;
    public String message;
    public ArrayList<CityContactDatum> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<CityContactDatum> getData() {
        return data;
    }
}
