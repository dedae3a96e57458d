/*
 * Holds one points-earning transaction as Jackson 1 binds it. Every scalar is a String, and the
 * users involved are kept as a list of PointsEarnedUser entries. Each key is tied to its field and
 * accessors by the same @JsonProperty name, and unknown keys pass through additionalProperties.
 * Null scalars are left out on output, while the users list starts empty and is written as []
 * unless it is replaced with null.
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
 * The order list sets the output order, with users written after all the scalar fields.
 */
@JsonPropertyOrder({
"txn_type",
"txn_amount",
"pool_id",
"distance",
"pool_start_date",
"pool_start_time",
"points",
"reason",
"users"
})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PointsEarned {

@JsonProperty("txn_type")
public String txn_type;
// txn_amount, distance and points are numeric in meaning but held as text. Callers parse them, and
// nothing here checks their format.
@JsonProperty("txn_amount")
public String txn_amount;
@JsonProperty("pool_id")
public String pool_id;
@JsonProperty("distance")
public String distance;
// Date and time are separate Strings that are never parsed or combined here, so their format is
// whatever the source sends.
@JsonProperty("pool_start_date")
public String pool_start_date;
@JsonProperty("pool_start_time")
public String pool_start_time;
@JsonProperty("points")
public String points;
@JsonProperty("reason")
public String reason;
// Starts as an empty ArrayList. setUsers and withUsers store the passed reference, so a list
// shared with a caller stays shared.
@JsonProperty("users")
public List<PointsEarnedUser> users = new ArrayList<PointsEarnedUser>();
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

public PointsEarned withTxnType(String txn_type) {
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

public PointsEarned withTxnAmount(String txn_amount) {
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

public PointsEarned withPoolId(String pool_id) {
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

public PointsEarned withDistance(String distance) {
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

public PointsEarned withPoolStartDate(String pool_start_date) {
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

public PointsEarned withPoolStartTime(String pool_start_time) {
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

public PointsEarned withPoints(String points) {
this.points = points;
return this;
}

@JsonProperty("reason")
public String getReason() {
return reason;
}

// reason has no with-method, so a chained build cannot set it; use this setter or the public
// field.
@JsonProperty("reason")
public void setReason(String reason) {
this.reason = reason;
}

@JsonProperty("users")
public List<PointsEarnedUser> getUsers() {
return users;
}

@JsonProperty("users")
public void setUsers(List<PointsEarnedUser> users) {
this.users = users;
}

public PointsEarned withUsers(List<PointsEarnedUser> users) {
this.users = users;
return this;
}

@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

// Jackson calls this for each key that has no declared property; a repeated key keeps only its
// last value.
@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
}

public PointsEarned withAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
return this;
}

}
