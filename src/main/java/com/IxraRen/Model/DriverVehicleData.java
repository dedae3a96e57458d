/*
 * Maps a vehicle record with the keys vehicle_reg_no, vehicle_model and vehicle_id onto string
 * fields through Jackson. The annotated fields and accessors share one property per key. The with*
 * methods set a field and return the same instance. Undeclared keys are kept in a side map and
 * written back on output.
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
 * Null values are omitted, and keys are written in the listed order, which here matches the field
 * order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"vehicle_reg_no",
"vehicle_model",
"vehicle_id"
})
public class DriverVehicleData {

@JsonProperty("vehicle_reg_no")
public String vehicle_reg_no;
@JsonProperty("vehicle_model")
public String vehicle_model;
@JsonProperty("vehicle_id")
public String vehicle_id;
// Gathers any keys in the input beyond the three declared ones; it is created with the instance,
// so it is never null.
@JsonIgnore
private Map<String, Object> additionalProperties = new HashMap<String, Object>();

/**
* 
* @return
* The vehicleRegNo
*/
@JsonProperty("vehicle_reg_no")
public String getVehicleRegNo() {
return vehicle_reg_no;
}

/**
* 
* @param vehicleRegNo
* The vehicle_reg_no
*/
@JsonProperty("vehicle_reg_no")
public void setVehicleRegNo(String vehicleRegNo) {
this.vehicle_reg_no = vehicleRegNo;
}

public DriverVehicleData withVehicleRegNo(String vehicleRegNo) {
this.vehicle_reg_no = vehicleRegNo;
return this;
}

/**
* 
* @return
* The vehicleModel
*/
@JsonProperty("vehicle_model")
public String getVehicleModel() {
return vehicle_model;
}

/**
* 
* @param vehicleModel
* The vehicle_model
*/
@JsonProperty("vehicle_model")
public void setVehicleModel(String vehicleModel) {
this.vehicle_model = vehicleModel;
}

public DriverVehicleData withVehicleModel(String vehicleModel) {
this.vehicle_model = vehicleModel;
return this;
}

/**
* 
* @return
* The vehicleId
*/
@JsonProperty("vehicle_id")
public String getVehicleId() {
return vehicle_id;
}

/**
* 
* @param vehicleId
* The vehicle_id
*/
@JsonProperty("vehicle_id")
public void setVehicleId(String vehicleId) {
this.vehicle_id = vehicleId;
}

public DriverVehicleData withVehicleId(String vehicleId) {
this.vehicle_id = vehicleId;
return this;
}

// Exposes the live map; each entry becomes a top-level key alongside the declared ones.
@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

// A repeated unknown key replaces its earlier value.
@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
}

public DriverVehicleData withAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
return this;
}

}
