/*
 * Represents one element of the users list carried by PointsUsed, as a JSON object whose values
 * are all Strings and whose keys are written in the listed order. Its keys and accessors match
 * PointsEarnedUser one for one, but the two are separate classes, so a field added to one does not
 * appear in the other. Each field can be set through the public field, the setter or the chaining
 * with-method. Unknown keys survive reading and writing through additionalProperties. It uses the
 * com.fasterxml Jackson 2 annotations, while PointsUsed uses the Jackson 1 package.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Null fields are left out of the output, and the remaining keys follow this order, not the order
 * of the declarations.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "um_user_id",
    "email",
    "device_id",
    "fb_id",
    "mobile_number",
    "first_name",
    "last_name",
    "full_name",
    "user_mobile"
})
public class PointsUsedUsers {

    // The public field and the JsonProperty getter and setter name one key, so Jackson binds them
    // as a single property and writes it once.
    @JsonProperty("um_user_id")
    public String um_user_id;
    @JsonProperty("email")
    public String email;
    @JsonProperty("device_id")
    public String device_id;
    @JsonProperty("fb_id")
    public String fb_id;
    @JsonProperty("mobile_number")
    public String mobile_number;
    @JsonProperty("first_name")
    public String first_name;
    @JsonProperty("last_name")
    public String last_name;
    @JsonProperty("full_name")
    public String full_name;
    @JsonProperty("user_mobile")
    public String user_mobile;
    // Kept out of normal binding so the map never shows up as its own key. It starts empty, and
    // its entries travel only through the any-getter and any-setter.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("um_user_id")
    public String getUmUserId() {
        return um_user_id;
    }

    @JsonProperty("um_user_id")
    public void setUmUserId(String um_user_id) {
        this.um_user_id = um_user_id;
    }

    // Assigns the field and returns this same instance, so several with-calls can fill one object
    // in a single expression; no copy is made.
    public PointsUsedUsers withUmUserId(String um_user_id) {
        this.um_user_id = um_user_id;
        return this;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    public PointsUsedUsers withEmail(String email) {
        this.email = email;
        return this;
    }

    @JsonProperty("device_id")
    public String getDeviceId() {
        return device_id;
    }

    @JsonProperty("device_id")
    public void setDeviceId(String device_id) {
        this.device_id = device_id;
    }

    public PointsUsedUsers withDeviceId(String device_id) {
        this.device_id = device_id;
        return this;
    }

    @JsonProperty("fb_id")
    public String getFbId() {
        return fb_id;
    }

    @JsonProperty("fb_id")
    public void setFbId(String fb_id) {
        this.fb_id = fb_id;
    }

    public PointsUsedUsers withFbId(String fb_id) {
        this.fb_id = fb_id;
        return this;
    }

    @JsonProperty("mobile_number")
    public String getMobileNumber() {
        return mobile_number;
    }

    @JsonProperty("mobile_number")
    public void setMobileNumber(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public PointsUsedUsers withMobileNumber(String mobile_number) {
        this.mobile_number = mobile_number;
        return this;
    }

    @JsonProperty("first_name")
    public String getFirstName() {
        return first_name;
    }

    @JsonProperty("first_name")
    public void setFirstName(String first_name) {
        this.first_name = first_name;
    }

    public PointsUsedUsers withFirstName(String first_name) {
        this.first_name = first_name;
        return this;
    }

    @JsonProperty("last_name")
    public String getLastName() {
        return last_name;
    }

    @JsonProperty("last_name")
    public void setLastName(String last_name) {
        this.last_name = last_name;
    }

    public PointsUsedUsers withLastName(String last_name) {
        this.last_name = last_name;
        return this;
    }

    @JsonProperty("full_name")
    public String getFullName() {
        return full_name;
    }

    @JsonProperty("full_name")
    public void setFullName(String full_name) {
        this.full_name = full_name;
    }

    public PointsUsedUsers withFullName(String full_name) {
        this.full_name = full_name;
        return this;
    }

    @JsonProperty("user_mobile")
    public String getUserMobile() {
        return user_mobile;
    }

    @JsonProperty("user_mobile")
    public void setUserMobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public PointsUsedUsers withUserMobile(String user_mobile) {
        this.user_mobile = user_mobile;
        return this;
    }

    // Each map entry is written as a top-level key after the declared properties; for example,
    // extra=1 becomes "extra":1. The live map is returned.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for every incoming key not declared above. A duplicate key keeps only its
    // last value, since put replaces the earlier one.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Chaining form of setAdditionalProperty that writes to the same map and returns this.
    public PointsUsedUsers withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
