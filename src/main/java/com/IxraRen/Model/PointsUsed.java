/*
 * Binds a points transaction record, with its type, amount, pool details and points all held as
 * Strings, plus a nested list of PointsUsedUsers entries. Unlike the other model classes here, its
 * annotations come from the Jackson 1 package org.codehaus.jackson. They take effect only when the
 * object goes through that library's mapper, because a com.fasterxml mapper does not read them.
 * The accessors, with-methods and extra-property map follow the same pattern as the other classes:
 * every route writes the same public field, and the with-methods return this for chaining.
 */
package com.IxraRen.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Jackson 1 expresses null suppression through JsonSerialize(include=NON_NULL) rather than
 * JsonInclude. Null fields are left out, and the remaining keys follow the listed order.
 */
@JsonPropertyOrder({
    "txn_type",
    "txn_amount",
    "pool_id",
    "distance",
    "pool_start_date",
    "pool_start_time",
    "points",
    "users"
})
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class PointsUsed {

    @JsonProperty("txn_type")
    public String txn_type;
    // The amount, distance, date, time and points are kept as text, so nothing here parses them or
    // checks their range. Any arithmetic on them needs a conversion outside this class.
    @JsonProperty("txn_amount")
    public String txn_amount;
    @JsonProperty("pool_id")
    public String pool_id;
    @JsonProperty("distance")
    public String distance;
    @JsonProperty("pool_start_date")
    public String pool_start_date;
    @JsonProperty("pool_start_time")
    public String pool_start_time;
    @JsonProperty("points")
    public String points;
    // Starts as an empty list, so an object whose users were never set still writes "users":[]
    // instead of omitting the key. Only assigning null makes the key absent from the output.
    @JsonProperty("users")
    public ArrayList<PointsUsedUsers> users = new ArrayList<PointsUsedUsers>();
    // Ignored as a field; its entries are read and written only through the any-getter and
    // any-setter.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("txn_type")
    public String getTxnType() {
        return txn_type;
    }

    @JsonProperty("txn_type")
    public void setTxnType(String txn_type) {
        this.txn_type = txn_type;
    }

    public PointsUsed withTxnType(String txn_type) {
        this.txn_type = txn_type;
        return this;
    }

    @JsonProperty("txn_amount")
    public String getTxnAmount() {
        return txn_amount;
    }

    @JsonProperty("txn_amount")
    public void setTxnAmount(String txn_amount) {
        this.txn_amount = txn_amount;
    }

    public PointsUsed withTxnAmount(String txn_amount) {
        this.txn_amount = txn_amount;
        return this;
    }

    @JsonProperty("pool_id")
    public String getPoolId() {
        return pool_id;
    }

    @JsonProperty("pool_id")
    public void setPoolId(String pool_id) {
        this.pool_id = pool_id;
    }

    public PointsUsed withPoolId(String pool_id) {
        this.pool_id = pool_id;
        return this;
    }

    @JsonProperty("distance")
    public String getDistance() {
        return distance;
    }

    @JsonProperty("distance")
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public PointsUsed withDistance(String distance) {
        this.distance = distance;
        return this;
    }

    @JsonProperty("pool_start_date")
    public String getPoolStartDate() {
        return pool_start_date;
    }

    @JsonProperty("pool_start_date")
    public void setPoolStartDate(String pool_start_date) {
        this.pool_start_date = pool_start_date;
    }

    public PointsUsed withPoolStartDate(String pool_start_date) {
        this.pool_start_date = pool_start_date;
        return this;
    }

    @JsonProperty("pool_start_time")
    public String getPoolStartTime() {
        return pool_start_time;
    }

    @JsonProperty("pool_start_time")
    public void setPoolStartTime(String pool_start_time) {
        this.pool_start_time = pool_start_time;
    }

    public PointsUsed withPoolStartTime(String pool_start_time) {
        this.pool_start_time = pool_start_time;
        return this;
    }

    @JsonProperty("points")
    public String getPoints() {
        return points;
    }

    @JsonProperty("points")
    public void setPoints(String points) {
        this.points = points;
    }

    public PointsUsed withPoints(String points) {
        this.points = points;
        return this;
    }

    // Returns the live list, typed as List, so adding to the result adds to this object's users.
    // The setter and withUsers require an ArrayList and store the given reference in place of the
    // old list.
    @JsonProperty("users")
    public List<PointsUsedUsers> getUsers() {
        return users;
    }

    @JsonProperty("users")
    public void setUsers(ArrayList<PointsUsedUsers> users) {
        this.users = users;
    }

    public PointsUsed withUsers(ArrayList<PointsUsedUsers> users) {
        this.users = users;
        return this;
    }

    // Each entry is written as a top-level key after the declared ones.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Collects each incoming key that has no declared property; a repeated key replaces the
    // earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public PointsUsed withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
