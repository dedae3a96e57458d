/*
 * Holds one pool participant's record as it moves between JSON and Java through Jackson. On read,
 * each listed snake_case key lands in the matching public String field, and any undeclared key
 * falls through to additionalProperties via the any-setter. On write, non-null declared fields are
 * emitted in the fixed order of the property list, followed by the additionalProperties entries as
 * extra top-level keys. Every declared field has a getter and a setter bound to the same JSON
 * name, and most also have a with-method that sets the value and returns this, so calls can be
 * chained while building an instance. Instances are plain mutable state with no validation, and
 * every String field starts as null.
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
 * NON_NULL drops any field that is still null when writing, so a partly filled record produces
 * only the keys that were set, while an empty string is still written. The order list fixes key
 * order in output only; reading accepts the keys in any order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
		"um_user_id",
		"email",
		"device_id",
		"rideMember_fbid",
		"mobile_number",
		"first_name",
		"last_name",
		"full_name",
		"user_mobile",
		"gender",
		"dob",
		"user_fbid",
		"user_company",
		"owner_userid",
		"transaction_id",
		"join_status",
		"requested_status",
		"rider_veh_id",
		"requested_capacity",
		"rider_main_cost",
		"rider_cost",
		"rider_cost_type",
		"rider_ride_message",
		"pickup_point",
		"drop_point",
		"vehicle_type",
		"vehicle_regno",
		"vehicle_capacity",
		"vehicle_model",
		"vehicle_status",
		"veh_user_id",
		"user_state",
		"user_profilepic_status",
		"user_profilepic_url",
		"points",
		"pickup_loc",
		"drop_loc"
})
public class Riders {

	// Both the fields and their accessors carry the same JSON name, so Jackson merges each trio
	// into one property: code may read or assign the public field directly and serialization sees
	// that value. All values, including dob, costs and capacities, are kept as String, so any
	// parsing or arithmetic falls to callers.
	@JsonProperty("um_user_id")
	public String um_user_id;
	@JsonProperty("email")
	public String email;
	@JsonProperty("device_id")
	public String device_id;
	@JsonProperty("rideMember_fbid")
	public String rideMember_fbid;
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
	@JsonProperty("gender")
	public String gender;
	@JsonProperty("dob")
	public String dob;
	@JsonProperty("user_fbid")
	public String user_fbid;
	@JsonProperty("user_company")
	public String user_company;
	@JsonProperty("owner_userid")
	public String owner_userid;
	@JsonProperty("transaction_id")
	public String transaction_id;
	@JsonProperty("join_status")
	public String join_status;
	@JsonProperty("requested_status")
	public String requested_status;
	@JsonProperty("rider_veh_id")
	public String rider_veh_id;
	@JsonProperty("requested_capacity")
	public String requested_capacity;
	@JsonProperty("rider_main_cost")
	public String rider_main_cost;
	@JsonProperty("rider_cost")
	public String rider_cost;
	@JsonProperty("rider_cost_type")
	public String rider_cost_type;
	@JsonProperty("rider_ride_message")
	public String rider_ride_message;
	@JsonProperty("pickup_point")
	public String pickup_point;
	@JsonProperty("drop_point")
	public String drop_point;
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
	@JsonProperty("user_state")
	public String user_state;
	@JsonProperty("user_profilepic_status")
	public String user_profilepic_status;
	@JsonProperty("user_profilepic_url")
	public String user_profilepic_url;
	@JsonProperty("points")
	public String points;
	@JsonProperty("pickup_loc")
	public String pickup_loc;
	@JsonProperty("drop_loc")
	public String drop_loc;
	// @JsonIgnore stops the map itself from being written as a nested additionalProperties object,
	// so its entries reach JSON only through the any-getter. It starts as an empty HashMap so that
	// the any-setter can put into it without a null check.
	@JsonIgnore
	public Map<String, Object> additionalProperties = new HashMap<String, Object>();

	
	// The annotation on both accessors keeps the JSON key as user_state. Without it, Jackson would
	// derive a separate userState property from the method names, and that property would compete
	// with the field.
	@JsonProperty("user_state")
	public String getUserState() {
	return user_state;
	}

	@JsonProperty("user_state")
	public void setUserState(String user_state) {
	this.user_state = user_state;
	}

	// With-methods change this instance and return it rather than a copy, so new
	// Riders().withUserState("a").withEmail("b") yields one object holding both values. Jackson
	// does not treat them as setters because they lack the set prefix.
	public Riders withUserState(String user_state) {
	this.user_state = user_state;
	return this;
	}
	
	

	@JsonProperty("user_profilepic_status")
	public String getUserProfilepicStatus() {
	return user_profilepic_status;
	}

	@JsonProperty("user_profilepic_status")
	public void setUserProfilepicStatus(String user_profilepic_status) {
	this.user_profilepic_status = user_profilepic_status;
	}

	public Riders withUserProfilepicStatus(String user_profilepic_status) {
	this.user_profilepic_status = user_profilepic_status;
	return this;
	}
	
	

	@JsonProperty("user_profilepic_url")
	public String getUserProfilepicUrl() {
	return user_profilepic_url;
	}

	@JsonProperty("user_profilepic_url")
	public void setUserProfilepicUrl(String user_profilepic_url) {
	this.user_profilepic_url = user_profilepic_url;
	}

	public Riders withUserProfilepicUrl(String user_profilepic_url) {
	this.user_profilepic_url = user_profilepic_url;
	return this;
	}
	
	@JsonProperty("um_user_id")
	public String getUmUserId() {
		return um_user_id;
	}

	@JsonProperty("um_user_id")
	public void setUmUserId(String um_user_id) {
		this.um_user_id = um_user_id;
	}

	public Riders withUmUserId(String um_user_id) {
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

	public Riders withEmail(String email) {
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

	public Riders withDeviceId(String device_id) {
		this.device_id = device_id;
		return this;
	}

	// rideMember_fbid mixes camel and snake case, and the annotation pins that exact spelling.
	// Matching is case-sensitive, so a payload key such as ridemember_fbid would land in
	// additionalProperties instead of this field.
	@JsonProperty("rideMember_fbid")
	public String getRideMemberFbid() {
		return rideMember_fbid;
	}

	@JsonProperty("rideMember_fbid")
	public void setRideMemberFbid(String rideMember_fbid) {
		this.rideMember_fbid = rideMember_fbid;
	}

	public Riders withRideMemberFbid(String rideMember_fbid) {
		this.rideMember_fbid = rideMember_fbid;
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

	public Riders withMobileNumber(String mobile_number) {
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

	public Riders withFirstName(String first_name) {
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

	public Riders withLastName(String last_name) {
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

	public Riders withFullName(String full_name) {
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

	public Riders withUserMobile(String user_mobile) {
		this.user_mobile = user_mobile;
		return this;
	}

	@JsonProperty("gender")
	public String getGender() {
		return gender;
	}

	@JsonProperty("gender")
	public void setGender(String gender) {
		this.gender = gender;
	}

	public Riders withGender(String gender) {
		this.gender = gender;
		return this;
	}

	@JsonProperty("dob")
	public String getDob() {
		return dob;
	}

	@JsonProperty("dob")
	public void setDob(String dob) {
		this.dob = dob;
	}

	// dob is kept as the raw text from the payload and written back unchanged; no date format is
	// checked or converted here.
	public Riders withDob(String dob) {
		this.dob = dob;
		return this;
	}

	@JsonProperty("user_fbid")
	public String getUserFbid() {
		return user_fbid;
	}

	@JsonProperty("user_fbid")
	public void setUserFbid(String user_fbid) {
		this.user_fbid = user_fbid;
	}

	public Riders withUserFbid(String user_fbid) {
		this.user_fbid = user_fbid;
		return this;
	}

	@JsonProperty("user_company")
	public String getUserCompany() {
		return user_company;
	}

	@JsonProperty("user_company")
	public void setUserCompany(String user_company) {
		this.user_company = user_company;
	}

	public Riders withUserCompany(String user_company) {
		this.user_company = user_company;
		return this;
	}

	@JsonProperty("transaction_id")
	public String getTransactionId() {
		return transaction_id;
	}

	@JsonProperty("transaction_id")
	public void setTransactionId(String transaction_id) {
		this.transaction_id = transaction_id;
	}

	public Riders withTransactionId(String transaction_id) {
		this.transaction_id = transaction_id;
		return this;
	}

	// join_status and requested_status are independent Strings. Setting one never touches the
	// other, so keeping them consistent is up to whoever fills the object.
	@JsonProperty("join_status")
	public String getJoinStatus() {
		return join_status;
	}

	@JsonProperty("join_status")
	public void setJoinStatus(String join_status) {
		this.join_status = join_status;
	}

	public Riders withJoinStatus(String join_status) {
		this.join_status = join_status;
		return this;
	}

	@JsonProperty("requested_status")
	public String getRequestedStatus() {
		return requested_status;
	}

	@JsonProperty("requested_status")
	public void setRequestedStatus(String requested_status) {
		this.requested_status = requested_status;
	}

	public Riders withRequestedStatus(String requested_status) {
		this.requested_status = requested_status;
		return this;
	}

	// owner_userid is written between user_company and transaction_id because output order follows
	// the property order list, not the position of the accessors in the class.
	@JsonProperty("owner_userid")
	public String getOwnerUserid() {
		return owner_userid;
	}

	@JsonProperty("owner_userid")
	public void setOwnerUserid(String owner_userid) {
		this.owner_userid = owner_userid;
	}

	@JsonProperty("rider_veh_id")
	public String getRiderVehId() {
		return rider_veh_id;
	}

	@JsonProperty("rider_veh_id")
	public void setRiderVehId(String rider_veh_id) {
		this.rider_veh_id = rider_veh_id;
	}

	public Riders withRiderVehId(String rider_veh_id) {
		this.rider_veh_id = rider_veh_id;
		return this;
	}

	@JsonProperty("requested_capacity")
	public String getRequestedCapacity() {
		return requested_capacity;
	}

	@JsonProperty("requested_capacity")
	public void setRequestedCapacity(String requested_capacity) {
		this.requested_capacity = requested_capacity;
	}

	public Riders withRequestedCapacity(String requested_capacity) {
		this.requested_capacity = requested_capacity;
		return this;
	}

	// rider_main_cost and rider_cost are stored side by side and never related to each other here.
	// As Strings they compare lexically, so "90".compareTo("120") is positive; callers must parse
	// them before comparing or adding.
	@JsonProperty("rider_main_cost")
	public String getRiderMainCost() {
		return rider_main_cost;
	}

	@JsonProperty("rider_main_cost")
	public void setRiderMainCost(String rider_main_cost) {
		this.rider_main_cost = rider_main_cost;
	}

	public Riders withRiderMainCost(String rider_main_cost) {
		this.rider_main_cost = rider_main_cost;
		return this;
	}

	@JsonProperty("rider_cost")
	public String getRiderCost() {
		return rider_cost;
	}

	@JsonProperty("rider_cost")
	public void setRiderCost(String rider_cost) {
		this.rider_cost = rider_cost;
	}

	public Riders withRiderCost(String rider_cost) {
		this.rider_cost = rider_cost;
		return this;
	}

	@JsonProperty("rider_cost_type")
	public String getRiderCostType() {
		return rider_cost_type;
	}

	@JsonProperty("rider_cost_type")
	public void setRiderCostType(String rider_cost_type) {
		this.rider_cost_type = rider_cost_type;
	}

	public Riders withRiderCostType(String rider_cost_type) {
		this.rider_cost_type = rider_cost_type;
		return this;
	}

	@JsonProperty("rider_ride_message")
	public String getRiderRideMessage() {
		return rider_ride_message;
	}

	@JsonProperty("rider_ride_message")
	public void setRiderRideMessage(String rider_ride_message) {
		this.rider_ride_message = rider_ride_message;
	}

	public Riders withRiderRideMessage(String rider_ride_message) {
		this.rider_ride_message = rider_ride_message;
		return this;
	}

	@JsonProperty("pickup_point")
	public String getPickupPoint() {
		return pickup_point;
	}

	@JsonProperty("pickup_point")
	public void setPickupPoint(String pickup_point) {
		this.pickup_point = pickup_point;
	}

	public Riders withPickupPoint(String pickup_point) {
		this.pickup_point = pickup_point;
		return this;
	}

	@JsonProperty("drop_point")
	public String getDropPoint() {
		return drop_point;
	}

	@JsonProperty("drop_point")
	public void setDropPoint(String drop_point) {
		this.drop_point = drop_point;
	}

	public Riders withDropPoint(String drop_point) {
		this.drop_point = drop_point;
		return this;
	}

	@JsonProperty("vehicle_type")
	public String getVehicleType() {
		return vehicle_type;
	}

	@JsonProperty("vehicle_type")
	public void setVehicleType(String vehicle_type) {
		this.vehicle_type = vehicle_type;
	}

	public Riders withVehicleType(String vehicle_type) {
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

	public Riders withVehicleRegno(String vehicle_regno) {
		this.vehicle_regno = vehicle_regno;
		return this;
	}

	// Nothing here checks requested_capacity against vehicle_capacity. Both are free text, so any
	// seat limit must be enforced by the code that fills or reads these objects.
	@JsonProperty("vehicle_capacity")
	public String getVehicleCapacity() {
		return vehicle_capacity;
	}

	@JsonProperty("vehicle_capacity")
	public void setVehicleCapacity(String vehicle_capacity) {
		this.vehicle_capacity = vehicle_capacity;
	}

	public Riders withVehicleCapacity(String vehicle_capacity) {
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

	public Riders withVehicleModel(String vehicle_model) {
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

	public Riders withVehicleStatus(String vehicle_status) {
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

	public Riders withVehUserId(String veh_user_id) {
		this.veh_user_id = veh_user_id;
		return this;
	}
	
	// points is a String like the other fields, so a value such as "10" must be parsed before it
	// can be added to or compared numerically.
	@JsonProperty("points")
	public String getPoints() {
		return points;
	}

	@JsonProperty("points")
	public void setPoints(String points) {
		this.points = points;
	}

	public Riders withPoints(String points) {
		this.points = points;
		return this;
	}
	
	

	// pickup_loc and drop_loc are separate keys from pickup_point and drop_point. All four are
	// kept independently, and none is copied into another.
	@JsonProperty("pickup_loc")
	public String getPickupLoc() {
	return pickup_loc;
	}

	@JsonProperty("pickup_loc")
	public void setPickupLoc(String pickup_loc) {
	this.pickup_loc = pickup_loc;
	}

	public Riders withPickupLoc(String pickup_loc) {
	this.pickup_loc = pickup_loc;
	return this;
	}

	@JsonProperty("drop_loc")
	public String getDropLoc() {
	return drop_loc;
	}

	@JsonProperty("drop_loc")
	public void setDropLoc(String drop_loc) {
	this.drop_loc = drop_loc;
	}

	public Riders withDropLoc(String drop_loc) {
	this.drop_loc = drop_loc;
	return this;
	}

	// On write, Jackson emits each entry of this map as its own top-level key after the declared
	// properties. The live map is returned, so changes a caller makes to it appear in later
	// output.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	// On read, any key with no matching declared property is routed here instead of failing as
	// unrecognized. A repeated key keeps only its last value, because HashMap.put replaces the
	// earlier entry.
	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	// Stores into the same map as the any-setter but returns this for chaining. For example,
	// withAdditionalProperty("x", 1) makes the next serialization include "x":1 after the declared
	// fields.
	public Riders withAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
		return this;
	}

}
