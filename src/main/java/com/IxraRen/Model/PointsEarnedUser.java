/*
 * Maps a JSON object describing a user, keyed by snake_case names such as um_user_id and
 * mobile_number, to and from Java with the Jackson 2 annotations. Every value is a String. Each
 * one can be reached through its public field, its getter and setter, or its with-method, and all
 * three touch the same field. Keys the class does not declare are kept in additionalProperties
 * when JSON is read and are written back out, so a read followed by a write keeps them.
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
 * NON_NULL leaves a key out of the output when its field is null, so an object with only email set
 * writes just the email key plus any extra properties. The order list fixes the output key order
 * whatever the order of the fields or methods.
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
public class PointsEarnedUser {

    // The public field and the JsonProperty getter and setter name the same key, so Jackson merges
    // them into one property and writes it once.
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
    // JsonIgnore keeps the map itself from appearing as a key named additionalProperties. Its
    // entries reach JSON only through the any-getter and any-setter below. It starts empty, but
    // since it is public a caller can replace it.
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

    // Makes the same assignment as setUmUserId but returns this, so new
    // PointsEarnedUser().withUmUserId(a).withEmail(b) fills one object in place and makes no copy.
    public PointsEarnedUser withUmUserId(String um_user_id) {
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

    public PointsEarnedUser withEmail(String email) {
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

    public PointsEarnedUser withDeviceId(String device_id) {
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

    public PointsEarnedUser withFbId(String fb_id) {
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

    public PointsEarnedUser withMobileNumber(String mobile_number) {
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

    public PointsEarnedUser withFirstName(String first_name) {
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

    public PointsEarnedUser withLastName(String last_name) {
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

    public PointsEarnedUser withFullName(String full_name) {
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

    public PointsEarnedUser withUserMobile(String user_mobile) {
        this.user_mobile = user_mobile;
        return this;
    }

    // Jackson writes each entry of this map as a top-level key after the declared properties; for
    // example, an entry rating=5 becomes "rating":5. The live map is returned, so changes made
    // through it change this object.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each incoming key that matches no declared property. A repeated key
    // overwrites the earlier value, because HashMap.put replaces it.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Chaining form of setAdditionalProperty; it adds to the same map and returns this instance.
    public PointsEarnedUser withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
