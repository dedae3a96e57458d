/*
 * Holds one current-location record read by Gson: an id, coordinates, a location name, two onboard
 * values and an update time, all kept as strings. Fields are private, so callers go through
 * getters and setters whose camelCase names differ from the snake_case fields. The with-methods
 * set a value and return this so calls can chain.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverCurrLocatunDatum {

    @SerializedName("last_updated_time")
    @Expose
    private String last_updated_time;

    public String getLast_updated_time() {
        return last_updated_time;
    }

    public void setLast_updated_time(String last_updated_time) {
        this.last_updated_time = last_updated_time;
    }
    /**
     * These declarations follow the last_updated_time accessors. Their placement does not affect
     * Gson, which maps fields by annotation.
     */
    @SerializedName("driver_cur_loc_id")
    @Expose
    private String driver_cur_loc_id;
    /**
     * longitude and latitude are strings, so callers must parse them and handle null when the key
     * was absent.
     */
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    /**
     * before_onboard and after_onboard have plain getters and setters but no with-method, so they
     * cannot be set inside a chain.
     */
    @SerializedName("before_onboard")
    @Expose
    private String before_onboard;
    @SerializedName("after_onboard")
    @Expose
    private String after_onboard;
    @SerializedName("location_name")
    @Expose
    private String location_name;

    public String getDriverCurLocId() {
        return driver_cur_loc_id;
    }

    public void setDriverCurLocId(String driverCurLocId) {
        this.driver_cur_loc_id = driverCurLocId;
    }

    /**
     * Returns the same instance, not a copy, so new
     * DriverCurrLocatunDatum().withDriverCurLocId("7").withLatitude("12.9") sets both fields on
     * one object.
     */
    public DriverCurrLocatunDatum withDriverCurLocId(String driverCurLocId) {
        this.driver_cur_loc_id = driverCurLocId;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public DriverCurrLocatunDatum withLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public String getBeforeOnboard() {
        return before_onboard;
    }

    public void setBeforeOnboard(String beforeOnboard) {
        this.before_onboard = beforeOnboard;
    }
    public String getAfterOnboard() {
        return after_onboard;
    }

    public void setAfterOnboard(String afterOnboard) {
        this.after_onboard = afterOnboard;
    }
    public DriverCurrLocatunDatum withLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }
    public String getLocationName() {
        return location_name;
    }

    public void setLocationName(String locationName) {
        this.location_name = locationName;
    }

    public DriverCurrLocatunDatum withLocationName(String locationName) {
        this.location_name = locationName;
        return this;
    }
}
