/*
 * Wraps a rides response of code, message and a Data object whose myallpoolrides list holds one
 * Myallpoolride per ride. The list stays null when the key is absent.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMyRides {

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("myallpoolrides")
        @Expose
        public List<Myallpoolride> myallpoolrides = null;

    }
}
