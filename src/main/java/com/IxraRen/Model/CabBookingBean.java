/*
 * Holds one booking record as a flat set of JSON properties that Jackson maps both ways. A JSON
 * object is read into the public fields through the annotated setters, and written back out
 * through the annotated getters in the key order fixed by the class-level list. Every declared
 * value is kept as raw text except ride_message, so nothing is parsed or validated here. Keys with
 * no matching property are caught by the any-setter into a side map and written back by the
 * any-getter, so they survive a read followed by a write. Instances can also be built by chaining
 * the with-methods.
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
 * Null properties are left out of the output entirely, but empty strings are still written. The
 * order list fixes output key order apart from the alphabetical field declarations below; a new
 * property that is not added to the list is written after all the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
	    "pool_id",
	    "owner_userid",
		    "veh_seq_id",
	    "cost_main",
		    "cost",
	    "pool_category",
	    "cost_type",
	    "seat_left",
	    "distance",
	    "distance_unit",
	    "duration",
	    "duration_unit",
	    "pool_start_date",
	    "pool_start_time",
	    "pool_type",
	    "pool_shared",
	    "ride_type",
	    "ride_message",
	    "pool_taxi_booking",
	    "created_by",
	    "pool_joined_members",
	    "user_cost",
	    "source_location",
	    "slat",
	    "slon",
	    "destination_location",
	    "dlat",
	    "dlon",
	    "via_location",
	    "vlat",
	    "vlon",
	    "owner_name",
	    "owner_gender",
	    "owner_contact",
	    "owner_facebook_url",
	    "owner_linkedin_url",
	    "owner_email_id",
	    "owner_device_id",
	    "owner_fbid",
	    "vehicle_type",
	    "vehicle_regno",
	    "vehicle_capacity",
	    "vehicle_model",
	    "vehicle_status",
	   "taxi_type"
})
public class CabBookingBean {

	// Each field is public and carries the same JSON name as its getter and setter, so Jackson
	// treats the field, getter and setter as one property. Writing a field directly has the same
	// effect as calling its setter, because the setters do nothing else.
	@JsonProperty("cost")
	public String cost;
	// cost_main and cost are two separate keys, and nothing in this class derives one from the
	// other.
	@JsonProperty("cost_main")
	public String cost_main;
	@JsonProperty("cost_type")
	public String cost_type;
	@JsonProperty("created_by")
	public String created_by;
	@JsonProperty("destination_location")
	public String destination_location;
	// Numeric-looking values such as this one are held as text. With Jackson's default coercion a
	// JSON number is accepted and stored as its text, so 12.5 becomes "12.5", and it is written
	// back as a JSON string, not a number.
	@JsonProperty("distance")
	public String distance;
	@JsonProperty("distance_unit")
	public String distance_unit;
	@JsonProperty("dlat")
	public String dlat;
	@JsonProperty("dlon")
	public String dlon;
	@JsonProperty("duration")
	public String duration;
	@JsonProperty("duration_unit")
	public String duration_unit;
	@JsonProperty("owner_contact")
	public String owner_contact;
	@JsonProperty("owner_device_id")
	public String owner_device_id;
	@JsonProperty("owner_email_id")
	public String owner_email_id;
	@JsonProperty("owner_facebook_url")
	public String owner_facebook_url;
	@JsonProperty("owner_fbid")
	public String owner_fbid;
	@JsonProperty("owner_gender")
	public String owner_gender;
	@JsonProperty("owner_linkedin_url")
	public String owner_linkedin_url;
	@JsonProperty("owner_name")
	public String owner_name;
	@JsonProperty("owner_userid")
	public String owner_userid;
	@JsonProperty("pool_category")
	public String pool_category;
	@JsonProperty("pool_id")
	public String pool_id;
	@JsonProperty("pool_joined_members")
	public String pool_joined_members;
	@JsonProperty("pool_shared")
	public String pool_shared;
	// Date and time arrive and leave as separate, unparsed strings. Their format is whatever the
	// JSON supplied, and no check ties the two together.
	@JsonProperty("pool_start_date")
	public String pool_start_date;
	@JsonProperty("pool_start_time")
	public String pool_start_time;
	@JsonProperty("pool_taxi_booking")
	public String pool_taxi_booking;
	@JsonProperty("pool_type")
	public String pool_type;
	// This is the only field typed Object, so it accepts any JSON value. With Jackson's untyped
	// handling an object becomes a Map, an array a List, and a number or boolean its boxed type,
	// and the value is written back with the same shape.
	@JsonProperty("ride_message")
	public Object ride_message;
	@JsonProperty("ride_type")
	public String ride_type;
	// This count is kept as text like the other counts, so any arithmetic on it needs the caller
	// to parse it and handle a null or non-numeric value.
	@JsonProperty("seat_left")
	public String seat_left;
	// The values slat through vlon are plain strings, and no range or numeric check happens on
	// read or write.
	@JsonProperty("slat")
	public String slat;
	@JsonProperty("slon")
	public String slon;
	@JsonProperty("source_location")
	public String source_location;
	// Its accessors below have lowercase names that Jackson would not map to this key by
	// themselves; the JSON names on them tie them to taxi_type.
	@JsonProperty("taxi_type")
	public String taxi_type;
	@JsonProperty("user_cost")
	public String user_cost;
	@JsonProperty("veh_seq_id")
	public String veh_seq_id;
	@JsonProperty("vehicle_capacity")
	public String vehicle_capacity;
	@JsonProperty("vehicle_model")
	public String vehicle_model;
	@JsonProperty("vehicle_regno")
	public String vehicle_regno;
	@JsonProperty("vehicle_status")
	public String vehicle_status;
	@JsonProperty("vehicle_type")
	public String vehicle_type;
	@JsonProperty("via_location")
	public String via_location;
	@JsonProperty("vlat")
	public String vlat;
	@JsonProperty("vlon")
	public String vlon;
	// This map receives every incoming key that matches no declared property, so unknown keys do
	// not make deserialization fail. It is ignored as a property itself, so it is never written as
	// a nested object; the any-getter flattens its entries instead.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	// Every getter here returns the field as stored, including null, and the setter and
	// with-method pairs below follow the same pattern.
	@JsonProperty("pool_id")
	public String getPoolId() {
	return pool_id;
	}

	// Jackson calls this while reading. It stores the value as given, with no trimming or
	// validation, and a JSON null sets the field to null.
	@JsonProperty("pool_id")
	public void setPoolId(String pool_id) {
	this.pool_id = pool_id;
	}

	// Returns this same instance so calls chain. For example, new
	// CabBookingBean().withPoolId("7").withSeatLeft("3") yields one object with both fields set.
	public CabBookingBean withPoolId(String pool_id) {
	this.pool_id = pool_id;
	return this;
	}

	@JsonProperty("owner_userid")
	public String getOwnerUserid() {
	return owner_userid;
	}

	@JsonProperty("owner_userid")
	public void setOwnerUserid(String owner_userid) {
	this.owner_userid = owner_userid;
	}

	public CabBookingBean withOwnerUserid(String owner_userid) {
	this.owner_userid = owner_userid;
	return this;
	}

	@JsonProperty("veh_seq_id")
	public String getVehSeqId() {
	return veh_seq_id;
	}

	@JsonProperty("veh_seq_id")
	public void setVehSeqId(String veh_seq_id) {
	this.veh_seq_id = veh_seq_id;
	}

	public CabBookingBean withVehSeqId(String veh_seq_id) {
	this.veh_seq_id = veh_seq_id;
	return this;
	}

	@JsonProperty("cost_main")
	public String getCostMain() {
	return cost_main;
	}

	@JsonProperty("cost_main")
	public void setCostMain(String cost_main) {
	this.cost_main = cost_main;
	}

	public CabBookingBean withCostMain(String cost_main) {
	this.cost_main = cost_main;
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

	public CabBookingBean withCost(String cost) {
	this.cost = cost;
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

	public CabBookingBean withPoolCategory(String pool_category) {
	this.pool_category = pool_category;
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

	public CabBookingBean withCostType(String cost_type) {
	this.cost_type = cost_type;
	return this;
	}

	// Returns the count as received. It is null when the key was absent or was JSON null, because
	// no default is assigned.
	@JsonProperty("seat_left")
	public String getSeatLeft() {
	return seat_left;
	}

	@JsonProperty("seat_left")
	public void setSeatLeft(String seat_left) {
	this.seat_left = seat_left;
	}

	public CabBookingBean withSeatLeft(String seat_left) {
	this.seat_left = seat_left;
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

	public CabBookingBean withDistance(String distance) {
	this.distance = distance;
	return this;
	}

	@JsonProperty("distance_unit")
	public String getDistanceUnit() {
	return distance_unit;
	}

	@JsonProperty("distance_unit")
	public void setDistanceUnit(String distance_unit) {
	this.distance_unit = distance_unit;
	}

	public CabBookingBean withDistanceUnit(String distance_unit) {
	this.distance_unit = distance_unit;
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

	public CabBookingBean withDuration(String duration) {
	this.duration = duration;
	return this;
	}

	@JsonProperty("duration_unit")
	public String getDurationUnit() {
	return duration_unit;
	}

	@JsonProperty("duration_unit")
	public void setDurationUnit(String duration_unit) {
	this.duration_unit = duration_unit;
	}

	public CabBookingBean withDurationUnit(String duration_unit) {
	this.duration_unit = duration_unit;
	return this;
	}

	// Returns the raw date text supplied on input, so callers that compare or sort dates must
	// parse it themselves.
	@JsonProperty("pool_start_date")
	public String getPoolStartDate() {
	return pool_start_date;
	}

	@JsonProperty("pool_start_date")
	public void setPoolStartDate(String pool_start_date) {
	this.pool_start_date = pool_start_date;
	}

	public CabBookingBean withPoolStartDate(String pool_start_date) {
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

	public CabBookingBean withPoolStartTime(String pool_start_time) {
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

	public CabBookingBean withPoolType(String pool_type) {
	this.pool_type = pool_type;
	return this;
	}

	@JsonProperty("pool_shared")
	public String getPoolShared() {
	return pool_shared;
	}

	@JsonProperty("pool_shared")
	public void setPoolShared(String pool_shared) {
	this.pool_shared = pool_shared;
	}

	public CabBookingBean withPoolShared(String pool_shared) {
	this.pool_shared = pool_shared;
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

	public CabBookingBean withRideType(String ride_type) {
	this.ride_type = ride_type;
	return this;
	}

	// Returns whatever object type reading produced, so callers must check the runtime type before
	// casting.
	@JsonProperty("ride_message")
	public Object getRideMessage() {
	return ride_message;
	}

	// Any object may be stored here. On writing, Jackson serializes it by its runtime type, so the
	// stored value must be one Jackson can serialize.
	@JsonProperty("ride_message")
	public void setRideMessage(Object ride_message) {
	this.ride_message = ride_message;
	}

	public CabBookingBean withRideMessage(Object ride_message) {
	this.ride_message = ride_message;
	return this;
	}

	@JsonProperty("pool_taxi_booking")
	public String getPoolTaxiBooking() {
	return pool_taxi_booking;
	}

	@JsonProperty("pool_taxi_booking")
	public void setPoolTaxiBooking(String pool_taxi_booking) {
	this.pool_taxi_booking = pool_taxi_booking;
	}

	public CabBookingBean withPoolTaxiBooking(String pool_taxi_booking) {
	this.pool_taxi_booking = pool_taxi_booking;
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

	public CabBookingBean withCreatedBy(String created_by) {
	this.created_by = created_by;
	return this;
	}

	// Returned as a single string; any list structure inside it is not split here.
	@JsonProperty("pool_joined_members")
	public String getPoolJoinedMembers() {
	return pool_joined_members;
	}

	@JsonProperty("pool_joined_members")
	public void setPoolJoinedMembers(String pool_joined_members) {
	this.pool_joined_members = pool_joined_members;
	}

	public CabBookingBean withPoolJoinedMembers(String pool_joined_members) {
	this.pool_joined_members = pool_joined_members;
	return this;
	}

	@JsonProperty("user_cost")
	public String getUserCost() {
	return user_cost;
	}

	@JsonProperty("user_cost")
	public void setUserCost(String user_cost) {
	this.user_cost = user_cost;
	}

	public CabBookingBean withUserCost(String user_cost) {
	this.user_cost = user_cost;
	return this;
	}

	// The location text and its coordinate strings are independent fields, so setting one never
	// updates the others.
	@JsonProperty("source_location")
	public String getSourceLocation() {
	return source_location;
	}

	@JsonProperty("source_location")
	public void setSourceLocation(String source_location) {
	this.source_location = source_location;
	}

	public CabBookingBean withSourceLocation(String source_location) {
	this.source_location = source_location;
	return this;
	}

	@JsonProperty("slat")
	public String getSlat() {
	return slat;
	}

	@JsonProperty("slat")
	public void setSlat(String slat) {
	this.slat = slat;
	}

	public CabBookingBean withSlat(String slat) {
	this.slat = slat;
	return this;
	}

	@JsonProperty("slon")
	public String getSlon() {
	return slon;
	}

	@JsonProperty("slon")
	public void setSlon(String slon) {
	this.slon = slon;
	}

	public CabBookingBean withSlon(String slon) {
	this.slon = slon;
	return this;
	}

	@JsonProperty("destination_location")
	public String getDestinationLocation() {
	return destination_location;
	}

	@JsonProperty("destination_location")
	public void setDestinationLocation(String destination_location) {
	this.destination_location = destination_location;
	}

	public CabBookingBean withDestinationLocation(String destination_location) {
	this.destination_location = destination_location;
	return this;
	}

	@JsonProperty("dlat")
	public String getDlat() {
	return dlat;
	}

	@JsonProperty("dlat")
	public void setDlat(String dlat) {
	this.dlat = dlat;
	}

	public CabBookingBean withDlat(String dlat) {
	this.dlat = dlat;
	return this;
	}

	@JsonProperty("dlon")
	public String getDlon() {
	return dlon;
	}

	@JsonProperty("dlon")
	public void setDlon(String dlon) {
	this.dlon = dlon;
	}

	public CabBookingBean withDlon(String dlon) {
	this.dlon = dlon;
	return this;
	}

	@JsonProperty("via_location")
	public String getViaLocation() {
	return via_location;
	}

	@JsonProperty("via_location")
	public void setViaLocation(String via_location) {
	this.via_location = via_location;
	}

	public CabBookingBean withViaLocation(String via_location) {
	this.via_location = via_location;
	return this;
	}

	@JsonProperty("vlat")
	public String getVlat() {
	return vlat;
	}

	@JsonProperty("vlat")
	public void setVlat(String vlat) {
	this.vlat = vlat;
	}

	public CabBookingBean withVlat(String vlat) {
	this.vlat = vlat;
	return this;
	}

	@JsonProperty("vlon")
	public String getVlon() {
	return vlon;
	}

	@JsonProperty("vlon")
	public void setVlon(String vlon) {
	this.vlon = vlon;
	}

	public CabBookingBean withVlon(String vlon) {
	this.vlon = vlon;
	return this;
	}

	@JsonProperty("owner_name")
	public String getOwnerName() {
	return owner_name;
	}

	@JsonProperty("owner_name")
	public void setOwnerName(String owner_name) {
	this.owner_name = owner_name;
	}

	public CabBookingBean withOwnerName(String owner_name) {
	this.owner_name = owner_name;
	return this;
	}

	@JsonProperty("owner_gender")
	public String getOwnerGender() {
	return owner_gender;
	}

	@JsonProperty("owner_gender")
	public void setOwnerGender(String owner_gender) {
	this.owner_gender = owner_gender;
	}

	public CabBookingBean withOwnerGender(String owner_gender) {
	this.owner_gender = owner_gender;
	return this;
	}

	@JsonProperty("owner_contact")
	public String getOwnerContact() {
	return owner_contact;
	}

	@JsonProperty("owner_contact")
	public void setOwnerContact(String owner_contact) {
	this.owner_contact = owner_contact;
	}

	public CabBookingBean withOwnerContact(String owner_contact) {
	this.owner_contact = owner_contact;
	return this;
	}

	@JsonProperty("owner_facebook_url")
	public String getOwnerFacebookUrl() {
	return owner_facebook_url;
	}

	@JsonProperty("owner_facebook_url")
	public void setOwnerFacebookUrl(String owner_facebook_url) {
	this.owner_facebook_url = owner_facebook_url;
	}

	public CabBookingBean withOwnerFacebookUrl(String owner_facebook_url) {
	this.owner_facebook_url = owner_facebook_url;
	return this;
	}

	@JsonProperty("owner_linkedin_url")
	public String getOwnerLinkedinUrl() {
	return owner_linkedin_url;
	}

	@JsonProperty("owner_linkedin_url")
	public void setOwnerLinkedinUrl(String owner_linkedin_url) {
	this.owner_linkedin_url = owner_linkedin_url;
	}

	public CabBookingBean withOwnerLinkedinUrl(String owner_linkedin_url) {
	this.owner_linkedin_url = owner_linkedin_url;
	return this;
	}

	@JsonProperty("owner_email_id")
	public String getOwnerEmailId() {
	return owner_email_id;
	}

	@JsonProperty("owner_email_id")
	public void setOwnerEmailId(String owner_email_id) {
	this.owner_email_id = owner_email_id;
	}

	public CabBookingBean withOwnerEmailId(String owner_email_id) {
	this.owner_email_id = owner_email_id;
	return this;
	}

	@JsonProperty("owner_device_id")
	public String getOwnerDeviceId() {
	return owner_device_id;
	}

	@JsonProperty("owner_device_id")
	public void setOwnerDeviceId(String owner_device_id) {
	this.owner_device_id = owner_device_id;
	}

	public CabBookingBean withOwnerDeviceId(String owner_device_id) {
	this.owner_device_id = owner_device_id;
	return this;
	}

	@JsonProperty("owner_fbid")
	public String getOwnerFbid() {
	return owner_fbid;
	}

	@JsonProperty("owner_fbid")
	public void setOwnerFbid(String owner_fbid) {
	this.owner_fbid = owner_fbid;
	}

	public CabBookingBean withOwnerFbid(String owner_fbid) {
	this.owner_fbid = owner_fbid;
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

	public CabBookingBean withVehicleType(String vehicle_type) {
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

	public CabBookingBean withVehicleRegno(String vehicle_regno) {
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

	public CabBookingBean withVehicleCapacity(String vehicle_capacity) {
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

	public CabBookingBean withVehicleModel(String vehicle_model) {
	this.vehicle_model = vehicle_model;
	return this;
	}

	// The declared return type is Object, but the value returned is always the String field, so
	// the written JSON is a string, as for the other properties.
	@JsonProperty("vehicle_status")
	public Object getVehicleStatus() {
	return vehicle_status;
	}

	// Takes a String, matching the field; reading uses this setter for the vehicle_status key.
	@JsonProperty("vehicle_status")
	public void setVehicleStatus(String vehicle_status) {
	this.vehicle_status = vehicle_status;
	}

	public CabBookingBean withVehicleStatus(String vehicle_status) {
	this.vehicle_status = vehicle_status;
	return this;
	}

	// Jackson links this getter to the taxi_type key only through its annotation, because its name
	// alone would give a different property name.
	@JsonProperty("taxi_type")
	public String gettaxitype() {
	return taxi_type;
	}

	// Stores the value unchanged; this is the setter Jackson uses when reading taxi_type.
	@JsonProperty("taxi_type")
	public void settaxitype(String taxi_type) {
	this.taxi_type = taxi_type;
	}

	// Returns the live map itself, not a copy, so entries that callers put into it are written
	// out. Jackson writes each entry as a top-level key after the declared properties.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
	return this.additionalProperties;
	}

	// Jackson calls this once per unknown key. A repeated key overwrites the earlier value because
	// HashMap.put replaces it, and values arrive as untyped JSON values, such as a Map for an
	// object.
	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
	this.additionalProperties.put(name, value);
	}

	// Adds or replaces one extra key and returns this for chaining. The entry is then written out
	// like any unknown key read from input.
	public CabBookingBean withAdditionalProperty(String name, Object value) {
	this.additionalProperties.put(name, value);
	return this;
	}

}
