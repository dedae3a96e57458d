package com.IxraRen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply with the airports (read by Retrofit with Gson).
 */
public class AllAirportBean {

    @SerializedName("data")
    @Expose
    public ArrayList<AllAirportDatum> data;

    public ArrayList<AllAirportDatum> getData() {
        return data;
    }
}
