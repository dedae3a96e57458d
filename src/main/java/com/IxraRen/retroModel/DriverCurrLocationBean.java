/*
 * Gson model of a reply with a code, a message and a list of location data entries.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply with the driver's current location.
 */
public class DriverCurrLocationBean {

    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Stays null when the reply has no "data" field.
     */
    @SerializedName("data")
    @Expose
    public List<DriverCurrLocatunDatum> data = null;
}
