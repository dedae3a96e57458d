/*
 * Binds one pool record to and from JSON with Jackson: each JSON key maps to a public field of the
 * same snake_case name, and that field is also reachable through an annotated getter and setter
 * pair. Every scalar value is held as a String, so numbers, dates, times, coordinates and statuses
 * stay as text and any parsing is left to callers. The owner's details are the only nested object,
 * bound to RideDetail_UserDetail. JSON keys with no matching field are collected in a private map
 * by the any-setter and written back out by the any-getter, so a read-then-write round trip keeps
 * them. The with* methods set the same fields as the setters but return this, so a record can be
 * built in one chained expression.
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
 * On output, NON_NULL drops every property whose value is null, so a pool read from JSON that
 * lacked a key is written back without that key instead of with "key": null. The order list below
 * fixes the sequence of the named properties in serialized output; properties it does not name
 * come after the named ones. Reading JSON is not affected by this order, because Jackson matches
 * incoming keys by name whatever their position.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"pool_id",
"source",
"pool_scope",
"destination",
"pool_start_date",
"pool_start_time",
"pool_type",
"seat_left",
"ride_type",
"pool_category",
"cost",
"cost_type",
"distance",
"current_status",
"duration",
"created_by",
"sub_route_id",
"vehicle_type",
"vehicle_regno",
"vehicle_capacity",
"vehicle_model",
"vehicle_status",
"veh_user_id",
"insurer_name",
"insured_company_name",
"insurance_id",
"insurance_expiry_date",
"insurance_url",
"insurance_upload_status",
"rc_url",
"rc_upload_status",
"vehicle_kind",
"vehicle_owner_name",
"joined_members",
"pool_pending_members",
"via",
"waypoints",
"from_location",
"from_latitude",
"from_longitude",
"to_location",
"to_latitude",
"to_longitude",
"owner_id",
"pool_status",
"requested_status",
"owner_id",
"user_rating",
"owner_detail",
})
public class Pool_Datum {

// Each property is reachable both as a public field and through the annotated getter and setter
// below, and Jackson merges them into one property because they share the JSON name. Code that
// writes the field directly and code that calls the setter therefore change the same value.
@JsonProperty("pool_id")
public String pool_id;
@JsonProperty("source")
public String source;
@JsonProperty("pool_scope")
public String pool_scope;
@JsonProperty("destination")
public String destination;
@JsonProperty("pool_start_date")
public String pool_start_date;
@JsonProperty("pool_start_time")
public String pool_start_time;
@JsonProperty("pool_type")
public String pool_type;
// The count of seats is kept as text. Under Jackson's default scalar coercion, a JSON number such
// as 3 arrives here as the string "3". Callers that compare or decrement it must parse it first,
// and that parse fails on null or on non-numeric text.
@JsonProperty("seat_left")
public String seat_left;
@JsonProperty("ride_type")
public String ride_type;
@JsonProperty("pool_category")
public String pool_category;
// Cost is text, so arithmetic needs a parse. For example, Double.parseDouble("120.50") gives
// 120.5, while an empty string throws NumberFormatException. How the value is meant to be read
// depends on cost_type, which this class keeps only as text.
@JsonProperty("cost")
public String cost;
@JsonProperty("cost_type")
public String cost_type;
@JsonProperty("distance")
public String distance;
@JsonProperty("current_status")
public String current_status;
@JsonProperty("duration")
public String duration;
@JsonProperty("created_by")
public String created_by;
@JsonProperty("sub_route_id")
public String sub_route_id;
@JsonProperty("vehicle_type")
public String vehicle_type;
@JsonProperty("vehicle_regno")
public String vehicle_regno;
@JsonProperty("vehicle_capacity")
public String vehicle_capacity;
@JsonProperty("vehicle_model")
public String vehicle_model;
@JsonProperty("vehicle_status")
public String vehicle_status;
@JsonProperty("veh_user_id")
public String veh_user_id;
@JsonProperty("insurer_name")
public String insurer_name;
@JsonProperty("insured_company_name")
public String insured_company_name;
@JsonProperty("insurance_id")
public String insurance_id;
@JsonProperty("insurance_expiry_date")
public String insurance_expiry_date;
@JsonProperty("insurance_url")
public String insurance_url;
@JsonProperty("insurance_upload_status")
public String insurance_upload_status;
@JsonProperty("rc_url")
public String rc_url;
@JsonProperty("rc_upload_status")
public String rc_upload_status;
@JsonProperty("vehicle_kind")
public String vehicle_kind;
@JsonProperty("vehicle_owner_name")
public String vehicle_owner_name;
@JsonProperty("joined_members")
public String joined_members;
@JsonProperty("pool_pending_members")
public String pool_pending_members;
@JsonProperty("via")
public String via;
@JsonProperty("waypoints")
public String waypoints;
@JsonProperty("from_location")
public String from_location;
// Coordinates are stored as strings. To turn them into numbers, parse them with
// Double.parseDouble, which throws NumberFormatException for text that is not a number and
// NullPointerException when the field was absent and left null.
@JsonProperty("from_latitude")
public String from_latitude;
@JsonProperty("from_longitude")
public String from_longitude;
@JsonProperty("to_location")
public String to_location;
@JsonProperty("to_latitude")
public String to_latitude;
@JsonProperty("to_longitude")
public String to_longitude;
@JsonProperty("user_rating")
public String user_rating;
@JsonProperty("owner_id")
public String owner_id;
@JsonProperty("pool_status")
public String pool_status;
@JsonProperty("requested_status")
public String requested_status;
// The pool owner's details are held as a nested RideDetail_UserDetail object. Jackson builds it
// from the JSON object under "owner_detail". When that key is missing the field stays null, and
// NON_NULL then leaves it out on output.
@JsonProperty("owner_detail")
public RideDetail_UserDetail owner_detail;
// Holds every incoming JSON key that matches none of the declared properties. @JsonIgnore keeps
// the map itself from being written as an "additionalProperties" key; its entries are emitted
// through the any-getter instead. The map starts empty, so a pool with no unknown keys adds
// nothing on output. Being a HashMap, it does not keep the order in which the keys arrived.
@JsonIgnore
private Map<String, Object> additionalProperties = new HashMap<String, Object>();


// Getters carry the same @JsonProperty name as the field, so Jackson sees a single "pool_id"
// property rather than a field plus a separate "poolId" property derived from the camelCase method
// name.
@JsonProperty("pool_id")
public String getPoolId() {
return pool_id;
}

// Jackson calls the annotated setter during deserialization. Because the setter simply assigns the
// field, there is no validation, and any string, including an empty one, is accepted as is.
@JsonProperty("pool_id")
public void setPoolId(String pool_id) {
this.pool_id = pool_id;
}

// Fluent variant of the setter: it assigns the same field and returns this, for example new
// Pool_Datum().withPoolId("p1").withSeatLeft("2"). Because it is not annotated and its name does
// not start with "set", Jackson does not use it while binding.
public Pool_Datum withPoolId(String pool_id) {
this.pool_id = pool_id;
return this;
}

@JsonProperty("source")
public String getSource() {
return source;
}

@JsonProperty("source")
public void setSource(String source) {
this.source = source;
}

public Pool_Datum withSource(String source) {
this.source = source;
return this;
}

@JsonProperty("pool_scope")
public String getPoolScope() {
return pool_scope;
}

@JsonProperty("pool_scope")
public void setPoolScope(String pool_scope) {
this.pool_scope = pool_scope;
}

public Pool_Datum withPoolScope(String pool_scope) {
this.pool_scope = pool_scope;
return this;
}

@JsonProperty("destination")
public String getDestination() {
return destination;
}

@JsonProperty("destination")
public void setDestination(String destination) {
this.destination = destination;
}

public Pool_Datum withDestination(String destination) {
this.destination = destination;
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

public Pool_Datum withPoolStartDate(String pool_start_date) {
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

public Pool_Datum withPoolStartTime(String pool_start_time) {
this.pool_start_time = pool_start_time;
return this;
}

@JsonProperty("pool_type")
public String getPoolType() {
return pool_type;
}

@JsonProperty("pool_type")
public void setPoolType(String pool_type) {
this.pool_type = pool_type;
}

public Pool_Datum withPoolType(String pool_type) {
this.pool_type = pool_type;
return this;
}

// Returns the raw text exactly as received or last set. It does no conversion and no default, so
// it may return null.
@JsonProperty("seat_left")
public String getSeatLeft() {
return seat_left;
}

@JsonProperty("seat_left")
public void setSeatLeft(String seat_left) {
this.seat_left = seat_left;
}

public Pool_Datum withSeatLeft(String seat_left) {
this.seat_left = seat_left;
return this;
}

@JsonProperty("ride_type")
public String getRideType() {
return ride_type;
}

@JsonProperty("ride_type")
public void setRideType(String ride_type) {
this.ride_type = ride_type;
}

public Pool_Datum withRideType(String ride_type) {
this.ride_type = ride_type;
return this;
}

@JsonProperty("pool_category")
public String getPoolCategory() {
return pool_category;
}

@JsonProperty("pool_category")
public void setPoolCategory(String pool_category) {
this.pool_category = pool_category;
}

public Pool_Datum withPoolCategory(String pool_category) {
this.pool_category = pool_category;
return this;
}

@JsonProperty("cost")
public String getCost() {
return cost;
}

@JsonProperty("cost")
public void setCost(String cost) {
this.cost = cost;
}

public Pool_Datum withCost(String cost) {
this.cost = cost;
return this;
}

@JsonProperty("cost_type")
public String getCostType() {
return cost_type;
}

@JsonProperty("cost_type")
public void setCostType(String cost_type) {
this.cost_type = cost_type;
}

public Pool_Datum withCostType(String cost_type) {
this.cost_type = cost_type;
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

public Pool_Datum withDistance(String distance) {
this.distance = distance;
return this;
}

@JsonProperty("current_status")
public String getCurrentStatus() {
return current_status;
}

@JsonProperty("current_status")
public void setCurrentStatus(String current_status) {
this.current_status = current_status;
}

public Pool_Datum withCurrentStatus(String current_status) {
this.current_status = current_status;
return this;
}

@JsonProperty("duration")
public String getDuration() {
return duration;
}

@JsonProperty("duration")
public void setDuration(String duration) {
this.duration = duration;
}

public Pool_Datum withDuration(String duration) {
this.duration = duration;
return this;
}

@JsonProperty("created_by")
public String getCreatedBy() {
return created_by;
}

@JsonProperty("created_by")
public void setCreatedBy(String created_by) {
this.created_by = created_by;
}

public Pool_Datum withCreatedBy(String created_by) {
this.created_by = created_by;
return this;
}

@JsonProperty("sub_route_id")
public String getSubRouteId() {
return sub_route_id;
}

@JsonProperty("sub_route_id")
public void setSubRouteId(String sub_route_id) {
this.sub_route_id = sub_route_id;
}

public Pool_Datum withSubRouteId(String sub_route_id) {
this.sub_route_id = sub_route_id;
return this;
}

// The vehicle fields from here through vehicle_owner_name are stored directly on the pool record
// and are not grouped in a nested object. Each follows the same field, getter, setter and with*
// pattern.
@JsonProperty("vehicle_type")
public String getVehicleType() {
return vehicle_type;
}

@JsonProperty("vehicle_type")
public void setVehicleType(String vehicle_type) {
this.vehicle_type = vehicle_type;
}

public Pool_Datum withVehicleType(String vehicle_type) {
this.vehicle_type = vehicle_type;
return this;
}

@JsonProperty("vehicle_regno")
public String getVehicleRegno() {
return vehicle_regno;
}

@JsonProperty("vehicle_regno")
public void setVehicleRegno(String vehicle_regno) {
this.vehicle_regno = vehicle_regno;
}

public Pool_Datum withVehicleRegno(String vehicle_regno) {
this.vehicle_regno = vehicle_regno;
return this;
}

@JsonProperty("vehicle_capacity")
public String getVehicleCapacity() {
return vehicle_capacity;
}

@JsonProperty("vehicle_capacity")
public void setVehicleCapacity(String vehicle_capacity) {
this.vehicle_capacity = vehicle_capacity;
}

public Pool_Datum withVehicleCapacity(String vehicle_capacity) {
this.vehicle_capacity = vehicle_capacity;
return this;
}

@JsonProperty("vehicle_model")
public String getVehicleModel() {
return vehicle_model;
}

@JsonProperty("vehicle_model")
public void setVehicleModel(String vehicle_model) {
this.vehicle_model = vehicle_model;
}

public Pool_Datum withVehicleModel(String vehicle_model) {
this.vehicle_model = vehicle_model;
return this;
}

@JsonProperty("vehicle_status")
public String getVehicleStatus() {
return vehicle_status;
}

@JsonProperty("vehicle_status")
public void setVehicleStatus(String vehicle_status) {
this.vehicle_status = vehicle_status;
}

public Pool_Datum withVehicleStatus(String vehicle_status) {
this.vehicle_status = vehicle_status;
return this;
}

@JsonProperty("veh_user_id")
public String getVehUserId() {
return veh_user_id;
}

@JsonProperty("veh_user_id")
public void setVehUserId(String veh_user_id) {
this.veh_user_id = veh_user_id;
}

public Pool_Datum withVehUserId(String veh_user_id) {
this.veh_user_id = veh_user_id;
return this;
}

@JsonProperty("insurer_name")
public String getInsurerName() {
return insurer_name;
}

@JsonProperty("insurer_name")
public void setInsurerName(String insurer_name) {
this.insurer_name = insurer_name;
}

public Pool_Datum withInsurerName(String insurer_name) {
this.insurer_name = insurer_name;
return this;
}

@JsonProperty("insured_company_name")
public String getInsuredCompanyName() {
return insured_company_name;
}

@JsonProperty("insured_company_name")
public void setInsuredCompanyName(String insured_company_name) {
this.insured_company_name = insured_company_name;
}

public Pool_Datum withInsuredCompanyName(String insured_company_name) {
this.insured_company_name = insured_company_name;
return this;
}

@JsonProperty("insurance_id")
public String getInsuranceId() {
return insurance_id;
}

@JsonProperty("insurance_id")
public void setInsuranceId(String insurance_id) {
this.insurance_id = insurance_id;
}

public Pool_Datum withInsuranceId(String insurance_id) {
this.insurance_id = insurance_id;
return this;
}

// The expiry date is plain text; the class imposes no date format. Comparing it with another date
// needs a parse in whatever format the producing service uses.
@JsonProperty("insurance_expiry_date")
public String getInsuranceExpiryDate() {
return insurance_expiry_date;
}

@JsonProperty("insurance_expiry_date")
public void setInsuranceExpiryDate(String insurance_expiry_date) {
this.insurance_expiry_date = insurance_expiry_date;
}

public Pool_Datum withInsuranceExpiryDate(String insurance_expiry_date) {
this.insurance_expiry_date = insurance_expiry_date;
return this;
}

@JsonProperty("insurance_url")
public String getInsuranceUrl() {
return insurance_url;
}

@JsonProperty("insurance_url")
public void setInsuranceUrl(String insurance_url) {
this.insurance_url = insurance_url;
}

public Pool_Datum withInsuranceUrl(String insurance_url) {
this.insurance_url = insurance_url;
return this;
}

@JsonProperty("insurance_upload_status")
public String getInsuranceUploadStatus() {
return insurance_upload_status;
}

@JsonProperty("insurance_upload_status")
public void setInsuranceUploadStatus(String insurance_upload_status) {
this.insurance_upload_status = insurance_upload_status;
}

public Pool_Datum withInsuranceUploadStatus(String insurance_upload_status) {
this.insurance_upload_status = insurance_upload_status;
return this;
}

@JsonProperty("rc_url")
public String getRcUrl() {
return rc_url;
}

@JsonProperty("rc_url")
public void setRcUrl(String rc_url) {
this.rc_url = rc_url;
}

public Pool_Datum withRcUrl(String rc_url) {
this.rc_url = rc_url;
return this;
}

@JsonProperty("rc_upload_status")
public String getRcUploadStatus() {
return rc_upload_status;
}

@JsonProperty("rc_upload_status")
public void setRcUploadStatus(String rc_upload_status) {
this.rc_upload_status = rc_upload_status;
}

public Pool_Datum withRcUploadStatus(String rc_upload_status) {
this.rc_upload_status = rc_upload_status;
return this;
}

@JsonProperty("vehicle_kind")
public String getVehicleKind() {
return vehicle_kind;
}

@JsonProperty("vehicle_kind")
public void setVehicleKind(String vehicle_kind) {
this.vehicle_kind = vehicle_kind;
}

public Pool_Datum withVehicleKind(String vehicle_kind) {
this.vehicle_kind = vehicle_kind;
return this;
}

@JsonProperty("vehicle_owner_name")
public String getVehicleOwnerName() {
return vehicle_owner_name;
}

@JsonProperty("vehicle_owner_name")
public void setVehicleOwnerName(String vehicle_owner_name) {
this.vehicle_owner_name = vehicle_owner_name;
}

public Pool_Datum withVehicleOwnerName(String vehicle_owner_name) {
this.vehicle_owner_name = vehicle_owner_name;
return this;
}

// Joined and pending members are each a single String property. Whatever structure the text
// encodes is opaque to this class and is passed through unchanged.
@JsonProperty("joined_members")
public String getJoinedMembers() {
return joined_members;
}

@JsonProperty("joined_members")
public void setJoinedMembers(String joined_members) {
this.joined_members = joined_members;
}

public Pool_Datum withJoinedMembers(String joined_members) {
this.joined_members = joined_members;
return this;
}

@JsonProperty("pool_pending_members")
public String getPoolPendingMembers() {
return pool_pending_members;
}

@JsonProperty("pool_pending_members")
public void setPoolPendingMembers(String pool_pending_members) {
this.pool_pending_members = pool_pending_members;
}

public Pool_Datum withPoolPendingMembers(String pool_pending_members) {
this.pool_pending_members = pool_pending_members;
return this;
}

@JsonProperty("via")
public String getVia() {
return via;
}

// Plain assignment. Only the getter and setter exist for "via", so chained construction cannot set
// this property.
@JsonProperty("via")
public void setVia(String via) {
this.via = via;
}

@JsonProperty("waypoints")
public String getWaypoints() {
return waypoints;
}

// Waypoints are kept as one string. Any splitting into individual points is up to the caller.
@JsonProperty("waypoints")
public void setWaypoints(String waypoints) {
this.waypoints = waypoints;
}

public Pool_Datum withWaypoints(String waypoints) {
this.waypoints = waypoints;
return this;
}

@JsonProperty("from_location")
public String getFromLocation() {
return from_location;
}

@JsonProperty("from_location")
public void setFromLocation(String from_location) {
this.from_location = from_location;
}

public Pool_Datum withFromLocation(String from_location) {
this.from_location = from_location;
return this;
}

@JsonProperty("from_latitude")
public String getFromLatitude() {
return from_latitude;
}

@JsonProperty("from_latitude")
public void setFromLatitude(String from_latitude) {
this.from_latitude = from_latitude;
}

public Pool_Datum withFromLatitude(String from_latitude) {
this.from_latitude = from_latitude;
return this;
}

@JsonProperty("from_longitude")
public String getFromLongitude() {
return from_longitude;
}

@JsonProperty("from_longitude")
public void setFromLongitude(String from_longitude) {
this.from_longitude = from_longitude;
}

public Pool_Datum withFromLongitude(String from_longitude) {
this.from_longitude = from_longitude;
return this;
}

@JsonProperty("to_location")
public String getToLocation() {
return to_location;
}

@JsonProperty("to_location")
public void setToLocation(String to_location) {
this.to_location = to_location;
}

public Pool_Datum withToLocation(String to_location) {
this.to_location = to_location;
return this;
}

@JsonProperty("to_latitude")
public String getToLatitude() {
return to_latitude;
}

@JsonProperty("to_latitude")
public void setToLatitude(String to_latitude) {
this.to_latitude = to_latitude;
}

public Pool_Datum withToLatitude(String to_latitude) {
this.to_latitude = to_latitude;
return this;
}

@JsonProperty("to_longitude")
public String getToLongitude() {
return to_longitude;
}

@JsonProperty("to_longitude")
public void setToLongitude(String to_longitude) {
this.to_longitude = to_longitude;
}

public Pool_Datum withToLongitude(String to_longitude) {
this.to_longitude = to_longitude;
return this;
}

@JsonProperty("user_rating")
public String getUserRating() {
return user_rating;
}

@JsonProperty("user_rating")
public void setUserRating(String user_rating) {
this.user_rating = user_rating;
}

public Pool_Datum withUserRating(String user_rating) {
this.user_rating = user_rating;
return this;
}

// "owner_id" appears twice in the order list. Jackson places the property at the position of that
// name in the list.
@JsonProperty("owner_id")
public String getOwnerId() {
return owner_id;
}

@JsonProperty("owner_id")
public void setOwnerId(String owner_id) {
this.owner_id = owner_id;
}

public Pool_Datum withOwnerId(String owner_id) {
this.owner_id = owner_id;
return this;
}

@JsonProperty("pool_status")
public String getPoolStatus() {
return pool_status;
}

@JsonProperty("pool_status")
public void setPoolStatus(String pool_status) {
this.pool_status = pool_status;
}

public Pool_Datum withPoolStatus(String pool_status) {
this.pool_status = pool_status;
return this;
}

// Returns the requested status as text. Like every other scalar here, the accepted values are not
// enforced by this class.
@JsonProperty("requested_status")
public String getRequestedStatus() {
return requested_status;
}

@JsonProperty("requested_status")
public void setRequestedStatus(String requested_status) {
this.requested_status = requested_status;
}

// Returns the same nested instance held by this record, not a copy, so changes made through it
// show up when this pool is serialized.
@JsonProperty("owner_detail")
public RideDetail_UserDetail getOwnerDetail() {
return owner_detail;
}

@JsonProperty("owner_detail")
public void setOwnerDetail(RideDetail_UserDetail owner_detail) {
this.owner_detail = owner_detail;
}

// The any-getter hands Jackson the map so that each entry is written as a top-level key next to
// the declared properties; Jackson writes these after the regular properties. The live map is
// returned, so a caller that adds or removes entries changes what the next serialization emits.
@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

// Jackson calls this for every JSON key that has no declared property. Because the value parameter
// is a String, a scalar such as true or 7 is coerced to "true" or "7". An object or array value
// cannot bind to String and makes the read fail. A repeated unknown key replaces the earlier
// entry, so the last occurrence wins.
@JsonAnySetter
public void setAdditionalProperty(String name, String value) {
this.additionalProperties.put(name, value);
}

// Same insertion as the any-setter, but it returns this for chaining. Map.put overwrites any
// existing entry with the same name. A name that matches a declared property is still stored here,
// separately from that property's field.
public Pool_Datum withAdditionalProperty(String name, String value) {
this.additionalProperties.put(name, value);
return this;
}

}
