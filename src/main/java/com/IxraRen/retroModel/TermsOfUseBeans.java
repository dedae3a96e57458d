package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply with the terms of use of a workplace.
 */
public class TermsOfUseBeans {

    @SerializedName("data")
    @Expose
    public List<TermsOfUseDatum> data = null;

    public List<TermsOfUseDatum> getData() {
        return data;
    }
}
