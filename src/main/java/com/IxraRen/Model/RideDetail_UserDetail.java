/*
 * Holds one user record that Jackson reads from or writes to JSON: nine named string properties
 * bound to public fields, plus a catch-all map for any other keys. When reading, each known key
 * reaches its field through the annotated setter, and any unrecognised key goes to
 * setAdditionalProperty. When writing, the annotated getters supply the named values and
 * getAdditionalProperties adds the extra entries. The with-methods set the same fields and return
 * this, so code that builds an instance by hand can chain calls.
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
 * Null fields are left out of the output, so an unset property writes no key at all rather than
 * "key": null. The order list fixes the sequence of the named keys, so user_id comes first
 * whenever it is set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "user_id",
    "first_name",
    "email_id",
    "cc_status",
    "secondary_email_status",
    "mobile_number",
    "profilepic_status",
    "profilepic_url",
    "current_company"
})

public class RideDetail_UserDetail {

    // Each public field carries the same JSON name as its getter and setter, so Jackson merges
    // field and accessors into one property instead of reporting conflicting definitions.
    @JsonProperty("user_id")
    public String user_id;
    @JsonProperty("first_name")
    public String first_name;
    @JsonProperty("email_id")
    public String email_id;
    @JsonProperty("cc_status")
    public String cc_status;
    @JsonProperty("secondary_email_status")
    public String secondary_email_status;
    @JsonProperty("mobile_number")
    public String mobile_number;
    @JsonProperty("profilepic_status")
    public String profilepic_status;
    @JsonProperty("profilepic_url")
    public String profilepic_url;
    @JsonProperty("current_company")
    public String current_company;
    // JsonIgnore keeps the map itself from being written as an "additionalProperties" key; its
    // entries are written through the any-getter instead. It starts empty, so a payload that holds
    // only known keys leaves it empty.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("user_id")
    public String getUserId() {
        return user_id;
    }

    @JsonProperty("user_id")
    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public RideDetail_UserDetail withUserId(String user_id) {
        this.user_id = user_id;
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

    public RideDetail_UserDetail withFirstName(String first_name) {
        this.first_name = first_name;
        return this;
    }

    @JsonProperty("email_id")
    public String getEmailId() {
        return email_id;
    }

    @JsonProperty("email_id")
    public void setEmailId(String email_id) {
        this.email_id = email_id;
    }

    public RideDetail_UserDetail withEmailId(String email_id) {
        this.email_id = email_id;
        return this;
    }

    @JsonProperty("cc_status")
    public String getCcStatus() {
        return cc_status;
    }

    @JsonProperty("cc_status")
    public void setCcStatus(String cc_status) {
        this.cc_status = cc_status;
    }

    public RideDetail_UserDetail withCcStatus(String cc_status) {
        this.cc_status = cc_status;
        return this;
    }

    @JsonProperty("secondary_email_status")
    public String getSecondaryEmailStatus() {
        return secondary_email_status;
    }

    @JsonProperty("secondary_email_status")
    public void setSecondaryEmailStatus(String secondary_email_status) {
        this.secondary_email_status = secondary_email_status;
    }

    public RideDetail_UserDetail withSecondaryEmailStatus(String secondary_email_status) {
        this.secondary_email_status = secondary_email_status;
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

    public RideDetail_UserDetail withMobileNumber(String mobile_number) {
        this.mobile_number = mobile_number;
        return this;
    }

    @JsonProperty("profilepic_status")
    public String getProfilepicStatus() {
        return profilepic_status;
    }

    @JsonProperty("profilepic_status")
    public void setProfilepicStatus(String profilepic_status) {
        this.profilepic_status = profilepic_status;
    }

    public RideDetail_UserDetail withProfilepicStatus(String profilepic_status) {
        this.profilepic_status = profilepic_status;
        return this;
    }

    @JsonProperty("profilepic_url")
    public String getProfilepicUrl() {
        return profilepic_url;
    }

    @JsonProperty("profilepic_url")
    public void setProfilepicUrl(String profilepic_url) {
        this.profilepic_url = profilepic_url;
    }

    // The underscore in the method name has no effect on the JSON key, because the annotation pins
    // the key to current_company.
    @JsonProperty("current_company")
    public String getCurrent_Company() {
        return current_company;
    }

    @JsonProperty("current_company")
    public void setCurrent_Company(String current_company) {
        this.current_company = current_company;
    }


    // Returns the live map rather than a copy, so a caller's changes show up in later
    // serialization. Jackson writes each entry as a top-level key alongside the named properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each JSON key that matches no named property. A repeated key
    // overwrites the earlier value, because HashMap.put replaces it.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public RideDetail_UserDetail withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
