/*
 * Pairs a city with a contact string, both bound by Gson to JSON keys prefixed with support_call_.
 * The getters and setters simply expose the public fields, and absent keys leave them null.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportCall {
    @SerializedName("support_call_city")
    @Expose
    public String support_call_city;
    @SerializedName("support_call_contact")
    @Expose
    public String support_call_contact;

    public String getSupport_call_city() {
        return support_call_city;
    }

    public void setSupport_call_city(String support_call_city) {
        this.support_call_city = support_call_city;
    }

    public String getSupport_call_contact() {
        return support_call_contact;
    }

    public void setSupport_call_contact(String support_call_contact) {
        this.support_call_contact = support_call_contact;
    }
}
