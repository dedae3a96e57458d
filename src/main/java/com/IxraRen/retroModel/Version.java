/*
 * Carries app version details that Gson reads from JSON: name, code, update flag, message and an
 * airport type number.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Version {

    @SerializedName("version_name")
    @Expose
    public String versionName;
    @SerializedName("version_code")
    @Expose
    public String versionCode;
    /**
     * Stored as a String, so callers compare its text rather than reading a boolean. versionCode
     * is text as well and must be parsed before any numeric comparison.
     */
    @SerializedName("is_update_mandatory")
    @Expose
    public String isUpdateMandatory;
    @SerializedName("version_message")
    @Expose
    public String versionMessage;
    /**
     * A primitive int, so a missing or null key leaves 0 rather than null. It has a getter but no
     * setter.
     */
    @SerializedName("airport_def_type")
    @Expose
    public int airportDefType;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getIsUpdateMandatory() {
        return isUpdateMandatory;
    }

    public void setIsUpdateMandatory(String isUpdateMandatory) {
        this.isUpdateMandatory = isUpdateMandatory;
    }

    public String getVersionMessage() {
        return versionMessage;
    }

    public void setVersionMessage(String versionMessage) {
        this.versionMessage = versionMessage;
    }

    public int getAirportDefType() {
        return airportDefType;
    }
}
