/*
 * Holds one person's name, contact, device and cost details, which Gson reads from the JSON keys
 * given by @SerializedName.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("first_name")
    @Expose
    public String firstName;
    @SerializedName("last_name")
    @Expose
    public String lastName;
    @SerializedName("full_name")
    @Expose
    public String fullName;
    @SerializedName("um_user_id")
    @Expose
    public String umUserId;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("mobile_number")
    @Expose
    public String mobileNumber;
    @SerializedName("user_mobile")
    @Expose
    public String userMobile;
    /**
     * Both distances are typed Object, so their Java type follows the JSON value: Double for a
     * number and String for text. Callers must check the type with instanceof before using them.
     */
    @SerializedName("trans_distance")
    @Expose
    public Object transDistance;
    @SerializedName("mast_distance")
    @Expose
    public Object mastDistance;
    @SerializedName("cost")
    @Expose
    public String cost;
    @SerializedName("device_id")
    @Expose
    public String deviceId;
    @SerializedName("fb_id")
    @Expose
    public String fbId;

}
