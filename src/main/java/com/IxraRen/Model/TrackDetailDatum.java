/*
 * Holds one driver location record that Jackson reads from or writes to JSON. Each public field
 * and its getter and setter carry the same @JsonProperty name, so Jackson treats them as one
 * property. All eight values stay as strings with no parsing or checks, including the coordinates
 * and the update time.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL leaves out any field that is still null when writing, so a partly filled record writes
 * only the keys that were set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "driver_cur_loc_id",
        "driver_id",
        "data"
})
public class TrackDetailDatum {
    @JsonProperty("driver_cur_loc_id")
    public String driver_cur_loc_id;
    @JsonProperty("driver_id")
    public String driver_id;
    @JsonProperty("location_id")
    public String location_id;
    @JsonProperty("last_updated_time")
    public String last_updated_time;
    @JsonProperty("biz_city_id")
    public String biz_city_id;
    @JsonProperty("location_name")
    public String location_name;
    // Latitude and longitude are kept as text, so callers must parse them before any arithmetic. A
    // value such as "12.97" stays the string "12.97" here.
    @JsonProperty("latitude")
    public String latitude;
    @JsonProperty("longitude")
    public String longitude;

    @JsonProperty("driver_cur_loc_id")
    public String getDriver_cur_loc_id() {
        return driver_cur_loc_id;
    }

    @JsonProperty("driver_cur_loc_id")
    public void setDriver_cur_loc_id(String driver_cur_loc_id) {
        this.driver_cur_loc_id = driver_cur_loc_id;
    }

    @JsonProperty("driver_id")
    public String getDriver_id() {
        return driver_id;
    }

    @JsonProperty("driver_id")
    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    @JsonProperty("location_id")
    public String getLocation_id() {
        return location_id;
    }

    @JsonProperty("location_id")
    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    @JsonProperty("last_updated_time")
    public String getLast_updated_time() {
        return last_updated_time;
    }

    @JsonProperty("last_updated_time")
    public void setLast_updated_time(String last_updated_time) {
        this.last_updated_time = last_updated_time;
    }

    @JsonProperty("biz_city_id")
    public String getBiz_city_id() {
        return biz_city_id;
    }

    @JsonProperty("biz_city_id")
    public void setBiz_city_id(String biz_city_id) {
        this.biz_city_id = biz_city_id;
    }

    @JsonProperty("location_name")
    public String getLocation_name() {
        return location_name;
    }

    @JsonProperty("location_name")
    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    @JsonProperty("latitude")
    public String getLatitude() {
        return latitude;
    }

    @JsonProperty("latitude")
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @JsonProperty("longitude")
    public String getLongitude() {
        return longitude;
    }

    @JsonProperty("longitude")
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
