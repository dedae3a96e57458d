/*
 * Holds one driver's record as a Jackson-mapped JSON object with snake_case keys, and every value
 * is kept as a string. Each declared key is bound through both its public field and its annotated
 * getter and setter, which Jackson merges into a single property. The with* methods write the same
 * fields and return the instance so calls can be chained. Keys that are not declared are collected
 * into a side map when reading and written back as top-level keys, so unknown input survives a
 * read-then-write round trip.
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
 * Null-valued properties are dropped from the output. Keys are written in the listed order, so
 * driver_rating comes before device_type even though its field is declared later.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"driver_id",
"driver_fname",
"driver_lname",
"driver_mobile",
"device_id",
"driver_rating",
"device_type",
"profile_pic_url"
})
public class DriverDetails {

// The fields are public as well as annotated, so code can assign them without the setters; both
// routes write the same storage.
@JsonProperty("driver_id")
public String driver_id;
@JsonProperty("driver_fname")
public String driver_fname;
@JsonProperty("driver_lname")
public String driver_lname;
@JsonProperty("driver_mobile")
public String driver_mobile;
@JsonProperty("device_id")
public String device_id;
@JsonProperty("device_type")
public String device_type;
@JsonProperty("profile_pic_url")
public String profile_pic_url;
// The rating is held as text and never parsed, so whatever the input supplies is accepted
// unchanged.
@JsonProperty("driver_rating")
public String driver_rating;
// Kept out of normal property mapping and filled only through the any-setter; it is created with
// each instance, so it is never null.
@JsonIgnore
private Map<String, Object> additionalProperties = new HashMap<String, Object>();

/**
* 
* @return
* The driverId
*/
@JsonProperty("driver_id")
public String getDriverId() {
return driver_id;
}

/**
* 
* @param driverId
* The driver_id
*/
@JsonProperty("driver_id")
public void setDriverId(String driverId) {
this.driver_id = driverId;
}

// Changes this instance rather than a copy and returns it, so new
// DriverDetails().withDriverId("7").withDeviceType("x") builds one object with both fields set.
public DriverDetails withDriverId(String driverId) {
this.driver_id = driverId;
return this;
}

/**
* 
* @return
* The driverFname
*/
@JsonProperty("driver_fname")
public String getDriverFname() {
return driver_fname;
}

/**
* 
* @param driverFname
* The driver_fname
*/
@JsonProperty("driver_fname")
public void setDriverFname(String driverFname) {
this.driver_fname = driverFname;
}

public DriverDetails withDriverFname(String driverFname) {
this.driver_fname = driverFname;
return this;
}

/**
* 
* @return
* The driverLname
*/
@JsonProperty("driver_lname")
public String getDriverLname() {
return driver_lname;
}

/**
* 
* @param driverLname
* The driver_lname
*/
@JsonProperty("driver_lname")
public void setDriverLname(String driverLname) {
this.driver_lname = driverLname;
}

public DriverDetails withDriverLname(String driverLname) {
this.driver_lname = driverLname;
return this;
}

/**
* 
* @return
* The driverMobile
*/
@JsonProperty("driver_mobile")
public String getDriverMobile() {
return driver_mobile;
}

/**
* 
* @param driverMobile
* The driver_mobile
*/
@JsonProperty("driver_mobile")
public void setDriverMobile(String driverMobile) {
this.driver_mobile = driverMobile;
}

public DriverDetails withDriverMobile(String driverMobile) {
this.driver_mobile = driverMobile;
return this;
}

/**
* 
* @return
* The deviceId
*/
@JsonProperty("device_id")
public String getDeviceId() {
return device_id;
}

/**
* 
* @param deviceId
* The device_id
*/
@JsonProperty("device_id")
public void setDeviceId(String deviceId) {
this.device_id = deviceId;
}

public DriverDetails withDeviceId(String deviceId) {
this.device_id = deviceId;
return this;
}
/**
* 
* @return
* The driver_rating
*/
@JsonProperty("driver_rating")
public String getDriver_rating() {
return driver_rating;
}

/**
* 
* @param driver_rating
* The driver_rating
*/
@JsonProperty("driver_rating")
public void setDriver_rating(String driver_rating) {
this.driver_rating = driver_rating;
}

/**
* 
* @return
* The deviceType
*/
@JsonProperty("device_type")
public String getDeviceType() {
return device_type;
}

/**
* 
* @param deviceType
* The device_type
*/
@JsonProperty("device_type")
public void setDeviceType(String deviceType) {
this.device_type = deviceType;
}

public DriverDetails withDeviceType(String deviceType) {
this.device_type = deviceType;
return this;
}

/**
* 
* @return
* The profilePicUrl
*/
@JsonProperty("profile_pic_url")
public String getProfilePicUrl() {
return profile_pic_url;
}

/**
* 
* @param profilePicUrl
* The profile_pic_url
*/
@JsonProperty("profile_pic_url")
public void setProfilePicUrl(String profilePicUrl) {
this.profile_pic_url = profilePicUrl;
}

public DriverDetails withProfilePicUrl(String profilePicUrl) {
this.profile_pic_url = profilePicUrl;
return this;
}

// Returns the live map, so a caller's edits change what gets serialized; each entry is written as
// a sibling key beside the declared ones.
@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

// Jackson calls this for each incoming key that has no declared property; a repeated name
// overwrites the earlier value.
@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
}

// Performs the same insertion as the any-setter, but returns this so calls can be chained.
public DriverDetails withAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
return this;
}

}
