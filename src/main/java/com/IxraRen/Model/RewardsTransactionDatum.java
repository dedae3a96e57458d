/*
 * Represents one reward transaction as nine text fields: points, status, bonus reason, user, the
 * parties in reffered_to and reffered_by, and the date, time and type. Jackson binds each field by
 * its snake_case key through the annotated getters and setters. Keys it cannot match go into a
 * private map that is written back after the named fields on output. Nothing is parsed or checked
 * here, so every value stays a string.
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
 * Null fields are dropped. Non-null ones are written in this order, which covers all nine fields,
 * followed by unknown keys from the map.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user_points",
        "txn_status",
        "bonus_reason",
        "user_id",
        "reffered_to",
        "reffered_by",
        "txn_date",
        "txn_time",
        "txn_type"
})
public class RewardsTransactionDatum {

    // Held as a string, so a caller adding points must parse it first. It is null when the key was
    // absent from the input.
    @JsonProperty("user_points")
    public String user_points;
    @JsonProperty("txn_status")
    public String txn_status;
    @JsonProperty("bonus_reason")
    public String bonus_reason;


    @JsonProperty("user_id")
    public String user_id;
    @JsonProperty("reffered_to")
    public String reffered_to;
    @JsonProperty("reffered_by")
    public String reffered_by;

    // Date and time arrive as two separate strings with no format enforced here, so combining or
    // sorting them needs parsing outside this class.
    @JsonProperty("txn_date")
    public String txn_date;
    @JsonProperty("txn_time")
    public String txn_time;
    @JsonProperty("txn_type")
    public String txn_type;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("user_points")
    public String getUserPoints() {
        return user_points;
    }

    @JsonProperty("user_points")
    public void setUserPoints(String user_points) {
        this.user_points = user_points;
    }

    // Each with* method sets its field on this instance and returns it, allowing chains such as
    // withUserId(id).withTxnStatus(s).
    public RewardsTransactionDatum withUserPoints(String user_points) {
        this.user_points = user_points;
        return this;
    }

    @JsonProperty("txn_status")
    public String getTxnStatus() {
        return txn_status;
    }

    @JsonProperty("txn_status")
    public void setTxnStatus(String txn_status) {
        this.txn_status = txn_status;
    }

    public RewardsTransactionDatum withTxnStatus(String txn_status) {
        this.txn_status = txn_status;
        return this;
    }

    @JsonProperty("bonus_reason")
    public String getBonusReason() {
        return bonus_reason;
    }

    @JsonProperty("bonus_reason")
    public void setBonusReason(String bonus_reason) {
        this.bonus_reason = bonus_reason;
    }

    public RewardsTransactionDatum withBonusReason(String bonus_reason) {
        this.bonus_reason = bonus_reason;
        return this;
    }

    @JsonProperty("user_id")
    public String getUserId() {
        return user_id;
    }

    @JsonProperty("user_id")
    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public RewardsTransactionDatum withUserId(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @JsonProperty("reffered_to")
    public String getRefferedTo() {
        return reffered_to;
    }

    @JsonProperty("reffered_to")
    public void setRefferedTo(String reffered_to) {
        this.reffered_to = reffered_to;
    }

    public RewardsTransactionDatum withRefferedTo(String reffered_to) {
        this.reffered_to = reffered_to;
        return this;
    }

    @JsonProperty("reffered_by")
    public String getRefferedBy() {
        return reffered_by;
    }

    @JsonProperty("reffered_by")
    public void setRefferedBy(String reffered_by) {
        this.reffered_by = reffered_by;
    }

    public RewardsTransactionDatum withRefferedBy(String reffered_by) {
        this.reffered_by = reffered_by;
        return this;
    }

    @JsonProperty("txn_date")
    public String getTxn_date() {
        return txn_date;
    }

    @JsonProperty("txn_date")
    public void setTxn_date(String txn_date) {
        this.txn_date = txn_date;
    }

    @JsonProperty("txn_time")
    public String getTxn_time() {
        return txn_time;
    }

    @JsonProperty("txn_time")
    public void setTxn_time(String txn_time) {
        this.txn_time = txn_time;
    }

    @JsonProperty("txn_type")
    public String getTxn_type() {
        return txn_type;
    }

    @JsonProperty("txn_type")
    public void setTxn_type(String txn_type) {
        this.txn_type = txn_type;
    }

    // Hands out the map itself, so changes made through it affect later serialization.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for every key without a matching property. Putting the same name twice
    // keeps only the last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public RewardsTransactionDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
