/*
 * Holds one record of JSON data as a Jackson 1.x bean, with keys for identity, contact, ride
 * request, cost, vehicle, and pickup and drop places. Each field is a public String bound to a
 * snake_case JSON key, and its getter, setter and chaining with-method all read or write that same
 * field. On reading, known keys land in fields and any other key is kept in the
 * additional-properties map. On writing, non-null fields come out in the listed order, followed by
 * the map entries.
 */
package com.IxraRen.Model;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_NULL drops any property whose value is null when writing. A new object with only email set
 * therefore serializes to just the email key plus any extra-map entries, and setting a field back
 * to null removes its key rather than writing null. The order list below fixes key order on output
 * only and has no effect on reading.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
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
"pickup_loc",
"drop_loc",
"user_state",
"user_profilepic_status",
"user_profilepic_url",
"points",
"owner_userid",
"pickup_location",
"pickup_latitude",
"pickup_longitude",
"drop_location",
"drop_latitude",
"drop_longitude",
"current_status",
"trusted_user"
})
public class PoolUser {

// Jackson takes the JSON key from this annotation, not from the Java name, and the same string
// also sits on the getter and setter, so renaming a key means changing all three together. No
// value is checked or parsed anywhere in the class: ids, counts, costs and coordinates all stay as
// text.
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
// The Java name is lastName but the JSON key is last_name, so a payload's "last_name" fills this
// field, while a "lastName" key would not bind here and would fall into the additional-properties
// map instead.
@JsonProperty("last_name")
public String lastName;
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
@JsonProperty("transaction_id")
public String transaction_id;
// Status values are free text; nothing here limits them to a fixed set, so any comparison made on
// them depends on exact spelling and case.
@JsonProperty("join_status")
public String join_status;
@JsonProperty("requested_status")
public String requested_status;
@JsonProperty("rider_veh_id")
public String rider_veh_id;
// Requested capacity and vehicle capacity are separate strings, and this class never compares one
// against the other.
@JsonProperty("requested_capacity")
public String requested_capacity;
// rider_main_cost and rider_cost are stored independently; neither is derived from the other here.
@JsonProperty("rider_main_cost")
public String rider_main_cost;
@JsonProperty("rider_cost")
public String rider_cost;
// Same split as lastName: the field is rider_costType but only the underscored key rider_cost_type
// binds to it.
@JsonProperty("rider_cost_type")
public String rider_costType;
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
@JsonProperty("user_profilepic_status")
public String user_profilepic_status;
@JsonProperty("user_profilepic_url")
public String user_profilepic_url;
@JsonProperty("owner_userid")
public String owner_userid;
@JsonProperty("pickup_location")
public String pickup_location;
// Coordinates are kept as strings, so a caller must parse them first, e.g.
// Double.parseDouble("12.97"), before doing any arithmetic; a null value or blank text throws at
// that parse.
@JsonProperty("pickup_latitude")
public String pickup_latitude;
@JsonProperty("pickup_longitude")
public String pickup_longitude;
@JsonProperty("points")
public String points;
@JsonProperty("pickup_loc")
public String pickup_loc;
@JsonProperty("drop_loc")
public String drop_loc;
@JsonProperty("user_state")
public String user_state;
@JsonProperty("drop_location")
public String drop_location;
@JsonProperty("drop_latitude")
public String drop_latitude;
@JsonProperty("drop_longitude")
public String drop_longitude;
@JsonProperty("current_status")
public String current_status;
@JsonProperty("trusted_user")
public String trusted_user;


// Collects every key the bean has no field for. JsonIgnore keeps the map itself from appearing as
// a nested "additionalProperties" key; its entries are instead flattened into the top level by the
// any-getter below. Because it is a HashMap, extra keys come out in no fixed order, and because it
// is public, code can change it without going through the with-method.
@JsonIgnore
public Map<String, Object> additionalProperties = new HashMap<String, Object>();

// The field and this getter carry the same key, so Jackson treats them as one property and reads
// the value through the getter when writing.
@JsonProperty("um_user_id")
public String getum_user_id(){
    return um_user_id;
}

// Used when reading JSON; it assigns the string exactly as given, including null or empty text,
// with no trimming or validation.
@JsonProperty("um_user_id")
public void setum_user_id(String um_user_id){
    this.um_user_id = um_user_id;
}

// Each with-method writes the field and returns this, so calls chain on one instance: new
// PoolUser().withum_user_id("7").withdevice_id("d1") yields one object with both set. The receiver
// itself is changed, not a copy.
public PoolUser withum_user_id(String um_user_id){
    this.um_user_id = um_user_id;
    return this;
}

@JsonProperty("email")
public String getEmail(){
    return email;
}

@JsonProperty("email")
public void setEmail(String email){
    this.email = email;
}

public PoolUser withEmail(String email){
    this.email = email;
    return this;
}

@JsonProperty("device_id")
public String getdevice_id(){
    return device_id;
}

@JsonProperty("device_id")
public void setdevice_id(String device_id){
    this.device_id = device_id;
}

public PoolUser withdevice_id(String device_id){
    this.device_id = device_id;
    return this;
}

@JsonProperty("rideMember_fbid")
public String getrideMember_fbid(){
    return rideMember_fbid;
}

@JsonProperty("rideMember_fbid")
public void setrideMember_fbid(String rideMember_fbid){
    this.rideMember_fbid = rideMember_fbid;
}

public PoolUser withrideMember_fbid(String rideMember_fbid){
    this.rideMember_fbid = rideMember_fbid;
    return this;
}

@JsonProperty("mobile_number")
public String getmobile_number(){
    return mobile_number;
}

@JsonProperty("mobile_number")
public void setmobile_number(String mobile_number){
    this.mobile_number = mobile_number;
}

public PoolUser withmobile_number(String mobile_number){
    this.mobile_number = mobile_number;
    return this;
}

@JsonProperty("first_name")
public String getfirst_name(){
    return first_name;
}

@JsonProperty("first_name")
public void setfirst_name(String first_name){
    this.first_name = first_name;
}

public PoolUser withfirst_name(String first_name){
    this.first_name = first_name;
    return this;
}

// Accessor names follow the Java field, not the JSON key, so this is getLastName while the key
// stays last_name.
@JsonProperty("last_name")
public String getLastName(){
    return lastName;
}

@JsonProperty("last_name")
public void setLastName(String lastName){
    this.lastName = lastName;
}

public PoolUser withLastName(String lastName){
    this.lastName = lastName;
    return this;
}

@JsonProperty("full_name")
public String getfull_name(){
    return full_name;
}

@JsonProperty("full_name")
public void setfull_name(String full_name){
    this.full_name = full_name;
}

public PoolUser withfull_name(String full_name){
    this.full_name = full_name;
    return this;
}

@JsonProperty("user_mobile")
public String getuser_mobile(){
    return user_mobile;
}

@JsonProperty("user_mobile")
public void setuser_mobile(String user_mobile){
    this.user_mobile = user_mobile;
}

public PoolUser withuser_mobile(String user_mobile){
    this.user_mobile = user_mobile;
    return this;
}

@JsonProperty("gender")
public String getGender(){
    return gender;
}

@JsonProperty("gender")
public void setGender(String gender){
    this.gender = gender;
}

public PoolUser withGender(String gender){
    this.gender = gender;
    return this;
}

@JsonProperty("dob")
public String getDob(){
    return dob;
}

@JsonProperty("dob")
public void setDob(String dob){
    this.dob = dob;
}

public PoolUser withDob(String dob){
    this.dob = dob;
    return this;
}

@JsonProperty("user_fbid")
public String getuser_fbid(){
    return user_fbid;
}

@JsonProperty("user_fbid")
public void setuser_fbid(String user_fbid){
    this.user_fbid = user_fbid;
}

public PoolUser withuser_fbid(String user_fbid){
    this.user_fbid = user_fbid;
    return this;
}

@JsonProperty("user_company")
public String getuser_company(){
    return user_company;
}

@JsonProperty("user_company")
public void setuser_company(String user_company){
    this.user_company = user_company;
}

public PoolUser withuser_company(String user_company){
    this.user_company = user_company;
    return this;
}

@JsonProperty("transaction_id")
public String gettransaction_id(){
    return transaction_id;
}

@JsonProperty("transaction_id")
public void settransaction_id(String transaction_id){
    this.transaction_id = transaction_id;
}

public PoolUser withtransaction_id(String transaction_id){
    this.transaction_id = transaction_id;
    return this;
}

@JsonProperty("join_status")
public String getjoin_status(){
    return join_status;
}

@JsonProperty("join_status")
public void setjoin_status(String join_status){
    this.join_status = join_status;
}

public PoolUser withjoin_status(String join_status){
    this.join_status = join_status;
    return this;
}

@JsonProperty("requested_status")
public String getrequested_status(){
    return requested_status;
}

@JsonProperty("requested_status")
public void setrequested_status(String requested_status){
    this.requested_status = requested_status;
}

public PoolUser withrequested_status(String requested_status){
    this.requested_status = requested_status;
    return this;
}

@JsonProperty("rider_veh_id")
public String getrider_veh_id(){
    return rider_veh_id;
}

@JsonProperty("rider_veh_id")
public void setrider_veh_id(String rider_veh_id){
    this.rider_veh_id = rider_veh_id;
}

public PoolUser withrider_veh_id(String rider_veh_id){
    this.rider_veh_id = rider_veh_id;
    return this;
}

@JsonProperty("requested_capacity")
public String getrequested_capacity(){
    return requested_capacity;
}

@JsonProperty("requested_capacity")
public void setrequested_capacity(String requested_capacity){
    this.requested_capacity = requested_capacity;
}

public PoolUser withrequested_capacity(String requested_capacity){
    this.requested_capacity = requested_capacity;
    return this;
}

@JsonProperty("rider_main_cost")
public String getrider_main_cost(){
    return rider_main_cost;
}

@JsonProperty("rider_main_cost")
public void setrider_main_cost(String rider_main_cost){
    this.rider_main_cost = rider_main_cost;
}

public PoolUser withrider_main_cost(String rider_main_cost){
    this.rider_main_cost = rider_main_cost;
    return this;
}

@JsonProperty("rider_cost")
public String getrider_cost(){
    return rider_cost;
}

@JsonProperty("rider_cost")
public void setrider_cost(String rider_cost){
    this.rider_cost = rider_cost;
}

public PoolUser withrider_cost(String rider_cost){
    this.rider_cost = rider_cost;
    return this;
}

// Returns the value bound to rider_cost_type, despite the camel-case part of the method name.
@JsonProperty("rider_cost_type")
public String getrider_costType(){
    return rider_costType;
}

@JsonProperty("rider_cost_type")
public void setrider_costType(String rider_costType){
    this.rider_costType = rider_costType;
}

public PoolUser withrider_costType(String rider_costType){
    this.rider_costType = rider_costType;
    return this;
}

@JsonProperty("rider_ride_message")
public String getrider_ride_message(){
    return rider_ride_message;
}

@JsonProperty("rider_ride_message")
public void setrider_ride_message(String rider_ride_message){
    this.rider_ride_message = rider_ride_message;
}

public PoolUser withrider_ride_message(String rider_ride_message){
    this.rider_ride_message = rider_ride_message;
    return this;
}

@JsonProperty("pickup_point")
public String getpickup_point(){
    return pickup_point;
}

@JsonProperty("pickup_point")
public void setpickup_point(String pickup_point){
    this.pickup_point = pickup_point;
}

public PoolUser withpickup_point(String pickup_point){
    this.pickup_point = pickup_point;
    return this;
}

@JsonProperty("drop_point")
public String getdrop_point(){
    return drop_point;
}

@JsonProperty("drop_point")
public void setdrop_point(String drop_point){
    this.drop_point = drop_point;
}

public PoolUser withdrop_point(String drop_point){
    this.drop_point = drop_point;
    return this;
}

@JsonProperty("vehicle_type")
public String getvehicle_type(){
    return vehicle_type;
}

@JsonProperty("vehicle_type")
public void setvehicle_type(String vehicle_type){
    this.vehicle_type = vehicle_type;
}

public PoolUser withvehicle_type(String vehicle_type){
    this.vehicle_type = vehicle_type;
    return this;
}

@JsonProperty("vehicle_regno")
public String getvehicle_regno(){
    return vehicle_regno;
}

@JsonProperty("vehicle_regno")
public void setvehicle_regno(String vehicle_regno){
    this.vehicle_regno = vehicle_regno;
}

public PoolUser withvehicle_regno(String vehicle_regno){
    this.vehicle_regno = vehicle_regno;
    return this;
}

@JsonProperty("vehicle_capacity")
public String getvehicle_capacity(){
    return vehicle_capacity;
}

@JsonProperty("vehicle_capacity")
public void setvehicle_capacity(String vehicle_capacity){
    this.vehicle_capacity = vehicle_capacity;
}

public PoolUser withvehicle_capacity(String vehicle_capacity){
    this.vehicle_capacity = vehicle_capacity;
    return this;
}

@JsonProperty("vehicle_model")
public String getvehicle_model(){
    return vehicle_model;
}

@JsonProperty("vehicle_model")
public void setvehicle_model(String vehicle_model){
    this.vehicle_model = vehicle_model;
}

public PoolUser withvehicle_model(String vehicle_model){
    this.vehicle_model = vehicle_model;
    return this;
}

@JsonProperty("vehicle_status")
public String getvehicle_status(){
    return vehicle_status;
}

@JsonProperty("vehicle_status")
public void setvehicle_status(String vehicle_status){
    this.vehicle_status = vehicle_status;
}

public PoolUser withvehicle_status(String vehicle_status){
    this.vehicle_status = vehicle_status;
    return this;
}

@JsonProperty("veh_user_id")
public String getveh_user_id(){
    return veh_user_id;
}

@JsonProperty("veh_user_id")
public void setveh_user_id(String veh_user_id){
    this.veh_user_id = veh_user_id;
}

public PoolUser withveh_user_id(String veh_user_id){
    this.veh_user_id = veh_user_id;
    return this;
}

// From here on, accessor names switch to camel case while fields and keys stay snake_case; Jackson
// matches them by the annotation string, not by the method name.
@JsonProperty("user_profilepic_status")
public String getUserProfilepicStatus() {
	return user_profilepic_status;
}

@JsonProperty("user_profilepic_status")
public void setUserProfilepicStatus(String user_profilepic_status) {
	this.user_profilepic_status = user_profilepic_status;
}

public PoolUser withUserProfilepicStatus(String user_profilepic_status){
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

public PoolUser withUserProfilepicUrl(String user_profilepic_url) {
	this.user_profilepic_url = user_profilepic_url;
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

public PoolUser withOwnerUserid(String owner_userid) {
	this.owner_userid = owner_userid;
	return this;
}

// Points are text like every other value, so a string comparison would order "10" before "9";
// parse them first for sums or ranking.
@JsonProperty("points")
public String getPoints() {
	return points;
}

@JsonProperty("points")
public void setPoints(String points) {
	this.points = points;
}

public PoolUser withPoints(String points) {
	this.points = points;
	return this;
}

// pickup_loc, pickup_point and pickup_location are three separate keys with separate fields;
// setting one never touches the others.
@JsonProperty("pickup_loc")
public String getPickupLoc() {
	return pickup_loc;
}

@JsonProperty("pickup_loc")
public void setPickupLoc(String pickup_loc) {
	this.pickup_loc = pickup_loc;
}

public PoolUser withPickupLoc(String pickup_loc) {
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

public PoolUser withDropLoc(String drop_loc) {
	this.drop_loc = drop_loc;
	return this;
}

@JsonProperty("user_state")
public String getUserState() {
	return user_state;
}

@JsonProperty("user_state")
public void setUserState(String user_state) {
	this.user_state = user_state;
}

public PoolUser withUserState(String user_state) {
	this.user_state = user_state;
	return this;
}

@JsonProperty("pickup_location")
public String getPickupLocation() {
	return pickup_location;
}

@JsonProperty("pickup_location")
public void setPickupLocation(String pickup_location) {
	this.pickup_location = pickup_location;
}

public PoolUser withPickupLocation(String pickup_location) {
	this.pickup_location = pickup_location;
	return this;
}

@JsonProperty("pickup_latitude")
public String getPickupLatitude() {
	return pickup_latitude;
}

@JsonProperty("pickup_latitude")
public void setPickupLatitude(String pickup_latitude) {
	this.pickup_latitude = pickup_latitude;
}

public PoolUser withPickupLatitude(String pickup_latitude) {
	this.pickup_latitude = pickup_latitude;
	return this;
}

@JsonProperty("pickup_longitude")
public String getPickupLongitude() {
	return pickup_longitude;
}

@JsonProperty("pickup_longitude")
public void setPickupLongitude(String pickup_longitude) {
	this.pickup_longitude = pickup_longitude;
}

public PoolUser withPickupLongitude(String pickup_longitude) {
	this.pickup_longitude = pickup_longitude;
	return this;
}


@JsonProperty("drop_location")
public String getDropLocation() {
	return drop_location;
}

@JsonProperty("drop_location")
public void setDropLocation(String drop_location) {
	this.drop_location = drop_location;
}

public PoolUser withDropLocation(String drop_location) {
	this.drop_location = drop_location;
	return this;
}

@JsonProperty("drop_latitude")
public String getDropLatitude() {
	return drop_latitude;
}

@JsonProperty("drop_latitude")
public void setDropLatitude(String drop_latitude) {
	this.drop_latitude = drop_latitude;
}

public PoolUser withDropLatitude(String drop_latitude) {
	this.drop_latitude = drop_latitude;
	return this;
}

@JsonProperty("drop_longitude")
public String getDropLongitude() {
	return drop_longitude;
}

@JsonProperty("drop_longitude")
public void setDropLongitude(String drop_longitude) {
	this.drop_longitude = drop_longitude;
}

public PoolUser withDropLongitude(String drop_longitude) {
	this.drop_longitude = drop_longitude;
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

public PoolUser withCurrentStatus(String current_status) {
	this.current_status = current_status;
	return this;
}


// The method name alone would imply a different key, so the annotation is what binds it to
// trusted_user.
@JsonProperty("trusted_user")
public String getTrusted_User() {
	return trusted_user;
}

// Stores the incoming trusted_user string as given, with no check on its form.
@JsonProperty("trusted_user")
public void setTrusted_User(String trusted_user) {
	this.trusted_user = trusted_user;
}




// Jackson calls this while writing and emits each map entry as a top-level key after the regular
// properties. Returning the live map means a caller's changes show up on the next write. For
// example, with email set and the map holding seat=2, the output is email followed by seat.
@JsonAnyGetter
public Map<String, Object> getAdditionalProperties(){
    return this.additionalProperties;
}

// Jackson calls this for each incoming key that has no matching property, so unknown keys do not
// fail the read. A repeated key overwrites the earlier value. Values keep their JSON shape: an
// object arrives as a Map, an array as a List, and a number as an Integer, Long or Double.
@JsonAnySetter
public void setAdditionalProperty(String name, Object value){
    this.additionalProperties.put(name, value);
}

// Does the same put as the setter but returns this for chaining. A name equal to a declared key
// such as "email" is stored in the map apart from the field, and the writer emits the map entry in
// addition to the field's key.
public PoolUser withAdditionalProperty(String name, Object value){
    this.additionalProperties.put(name, value);
    return this;
}

}
