/*
 * Holds a record of ten string properties bound by Jackson: a full name, a secondary email and its
 * status, a government ID and its number, two image URLs with their statuses, and an expiry date.
 * Named keys map through the annotated fields and accessors. Unknown keys collect in a private map
 * that the any-getter writes back at the top level, and the with* methods allow chained setup. No
 * field is checked or parsed.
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
 * NON_NULL drops unset fields when writing, so a status that was never filled in is absent from
 * the JSON rather than null. In the write order, each URL key is directly followed by a status
 * key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "full_name",
    "secondary_email",
    "secondary_email_status",
    "govt_id",
    "govt_id_number",
    "gvt_front_url",
    "govt_fid_status",
    "gvt_back_url",
    "govt_bid_status",
    "expiry_date"
})
public class TrustedDatum {

    @JsonProperty("full_name")
    public String full_name;
    @JsonProperty("secondary_email")
    public String secondary_email;
    @JsonProperty("secondary_email_status")
    public String secondary_email_status;
    @JsonProperty("govt_id")
    public String govt_id;
    @JsonProperty("govt_id_number")
    public String govt_id_number;
    // The two URL keys use a gvt_ prefix and the rest use govt_. Each annotation must match the
    // payload exactly, so changing the spelling would stop these values from binding.
    @JsonProperty("gvt_front_url")
    public String gvt_front_url;
    @JsonProperty("govt_fid_status")
    public String govt_fid_status;
    @JsonProperty("gvt_back_url")
    public String gvt_back_url;
    @JsonProperty("govt_bid_status")
    public String govt_bid_status;
    // expiry_date is plain text with no format enforced, so a caller must parse it before
    // comparing it with the current date.
    @JsonProperty("expiry_date")
    public String expiry_date;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("full_name")
    public String getFullName() {
        return full_name;
    }

    @JsonProperty("full_name")
    public void setFullName(String full_name) {
        this.full_name = full_name;
    }

    public TrustedDatum withFullName(String full_name) {
        this.full_name = full_name;
        return this;
    }

    @JsonProperty("secondary_email")
    public String getSecondaryEmail() {
        return secondary_email;
    }

    @JsonProperty("secondary_email")
    public void setSecondaryEmail(String secondary_email) {
        this.secondary_email = secondary_email;
    }

    public TrustedDatum withSecondaryEmail(String secondary_email) {
        this.secondary_email = secondary_email;
        return this;
    }

    // Each status is its own string next to the value it refers to, so updating an email or URL
    // does not reset its status.
    @JsonProperty("secondary_email_status")
    public String getSecondaryEmailStatus() {
        return secondary_email_status;
    }

    @JsonProperty("secondary_email_status")
    public void setSecondaryEmailStatus(String secondary_email_status) {
        this.secondary_email_status = secondary_email_status;
    }

    public TrustedDatum withSecondaryEmailStatus(String secondary_email_status) {
        this.secondary_email_status = secondary_email_status;
        return this;
    }

    @JsonProperty("govt_id")
    public String getGovtId() {
        return govt_id;
    }

    @JsonProperty("govt_id")
    public void setGovtId(String govt_id) {
        this.govt_id = govt_id;
    }

    public TrustedDatum withGovtId(String govt_id) {
        this.govt_id = govt_id;
        return this;
    }

    // govt_id and govt_id_number are two independent keys; setting one leaves the other unchanged.
    @JsonProperty("govt_id_number")
    public String getGovtIdNumber() {
        return govt_id_number;
    }

    @JsonProperty("govt_id_number")
    public void setGovtIdNumber(String govt_id_number) {
        this.govt_id_number = govt_id_number;
    }

    public TrustedDatum withGovtIdNumber(String govt_id_number) {
        this.govt_id_number = govt_id_number;
        return this;
    }

    // The URL is stored as given; nothing here fetches, validates or encodes it.
    @JsonProperty("gvt_front_url")
    public String getGvtFrontUrl() {
        return gvt_front_url;
    }

    @JsonProperty("gvt_front_url")
    public void setGvtFrontUrl(String gvt_front_url) {
        this.gvt_front_url = gvt_front_url;
    }

    public TrustedDatum withGvtFrontUrl(String gvt_front_url) {
        this.gvt_front_url = gvt_front_url;
        return this;
    }

    @JsonProperty("govt_fid_status")
    public String getGovtFidStatus() {
        return govt_fid_status;
    }

    @JsonProperty("govt_fid_status")
    public void setGovtFidStatus(String govt_fid_status) {
        this.govt_fid_status = govt_fid_status;
    }

    public TrustedDatum withGovtFidStatus(String govt_fid_status) {
        this.govt_fid_status = govt_fid_status;
        return this;
    }

    @JsonProperty("gvt_back_url")
    public String getGvtBackUrl() {
        return gvt_back_url;
    }

    @JsonProperty("gvt_back_url")
    public void setGvtBackUrl(String gvt_back_url) {
        this.gvt_back_url = gvt_back_url;
    }

    public TrustedDatum withGvtBackUrl(String gvt_back_url) {
        this.gvt_back_url = gvt_back_url;
        return this;
    }

    @JsonProperty("govt_bid_status")
    public String getGovtBidStatus() {
        return govt_bid_status;
    }

    @JsonProperty("govt_bid_status")
    public void setGovtBidStatus(String govt_bid_status) {
        this.govt_bid_status = govt_bid_status;
    }

    public TrustedDatum withGovtBidStatus(String govt_bid_status) {
        this.govt_bid_status = govt_bid_status;
        return this;
    }

    @JsonProperty("expiry_date")
    public String getExpiryDate() {
        return expiry_date;
    }

    @JsonProperty("expiry_date")
    public void setExpiryDate(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    // Returns this same instance, so calls such as withGovtId(...).withExpiryDate(...) fill one
    // object in place.
    public TrustedDatum withExpiryDate(String expiry_date) {
        this.expiry_date = expiry_date;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Hands out the live map, so a caller that edits it changes what this record writes out
        // next.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Receives each JSON key that matches none of the ten named properties; a repeated key
        // keeps its last value.
        this.additionalProperties.put(name, value);
    }

    public TrustedDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
