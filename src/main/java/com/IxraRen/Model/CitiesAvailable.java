/*
 * Plain data holder for one city record exchanged as JSON through Jackson. Each of the twelve keys
 * maps to a public String field, and each field also has a getter and a setter carrying the same
 * @JsonProperty name, so the field and its accessors bind to a single property. No value is parsed
 * or checked here: ids, coordinates, percentages and flags all arrive and leave as text, and
 * callers convert them. The class implements Serializable, so an instance can also travel through
 * Java object serialization along with all twelve String fields.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "city_id",
    "city_unqename",
    "city_name",
    "city_airport",
    "city_airport_lat",
    "city_airport_long",
    "fran_comm_per",
    "is_city_range_check_enableed",
    "cab_booking_time_app",
    "city_toll_enabled",
    "biz_id",
    "city_airport_range"
})
public class CitiesAvailable implements Serializable{

    // The field is kept as a String, so an id sent as a JSON number such as 7 is read as "7" under
    // Jackson's default scalar-to-String coercion.
    @JsonProperty("city_id")
    public String city_id;
    @JsonProperty("city_unqename")
    public String city_unqename;
    @JsonProperty("city_name")
    public String city_name;
    @JsonProperty("city_airport")
    public String city_airport;
    // Latitude and longitude are Strings rather than numbers, so any distance or range check must
    // parse them first. A malformed value only fails at that parse, not during deserialization.
    @JsonProperty("city_airport_lat")
    public String city_airport_lat;
    @JsonProperty("city_airport_long")
    public String city_airport_long;
    @JsonProperty("fran_comm_per")
    public String fran_comm_per;
    // The flag is held as text, and this class defines no true or false values, so comparisons
    // elsewhere depend on the exact string received.
    @JsonProperty("is_city_range_check_enableed")
    public String is_city_range_check_enableed;
    @JsonProperty("cab_booking_time_app")
    public String cab_booking_time_app;
    @JsonProperty("city_toll_enabled")
    public String city_toll_enabled;
    @JsonProperty("biz_id")
    public String biz_id;
    // Also text; like the coordinates, it must be parsed before it can be used as a number.
    @JsonProperty("city_airport_range")
    public String city_airport_range;

    /**
     * 
     * @return
     *     The city_id
     */
    @JsonProperty("city_id")
    public String getCity_id() {
        // Getters return the field as stored, including null when the key was absent from the
        // JSON.
        return city_id;
    }

    /**
     * 
     * @param city_id
     *     The city_id
     */
    @JsonProperty("city_id")
    public void setCity_id(String city_id) {
        // Setters assign without validation; setting null here drops the key on the next
        // serialization because of NON_NULL.
        this.city_id = city_id;
    }

    /**
     * 
     * @return
     *     The city_unqename
     */
    @JsonProperty("city_unqename")
    public String getCity_unqename() {
        return city_unqename;
    }

    /**
     * 
     * @param city_unqename
     *     The city_unqename
     */
    @JsonProperty("city_unqename")
    public void setCity_unqename(String city_unqename) {
        this.city_unqename = city_unqename;
    }

    /**
     * 
     * @return
     *     The city_name
     */
    @JsonProperty("city_name")
    public String getCity_name() {
        return city_name;
    }

    /**
     * 
     * @param city_name
     *     The city_name
     */
    @JsonProperty("city_name")
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * 
     * @return
     *     The city_airport
     */
    @JsonProperty("city_airport")
    public String getCity_airport() {
        return city_airport;
    }

    /**
     * 
     * @param city_airport
     *     The city_airport
     */
    @JsonProperty("city_airport")
    public void setCity_airport(String city_airport) {
        this.city_airport = city_airport;
    }

    /**
     * 
     * @return
     *     The city_airport_lat
     */
    @JsonProperty("city_airport_lat")
    public String getCity_airport_lat() {
        return city_airport_lat;
    }

    /**
     * 
     * @param city_airport_lat
     *     The city_airport_lat
     */
    @JsonProperty("city_airport_lat")
    public void setCity_airport_lat(String city_airport_lat) {
        this.city_airport_lat = city_airport_lat;
    }

    /**
     * 
     * @return
     *     The city_airport_long
     */
    @JsonProperty("city_airport_long")
    public String getCity_airport_long() {
        return city_airport_long;
    }

    /**
     * 
     * @param city_airport_long
     *     The city_airport_long
     */
    @JsonProperty("city_airport_long")
    public void setCity_airport_long(String city_airport_long) {
        this.city_airport_long = city_airport_long;
    }

    /**
     * 
     * @return
     *     The fran_comm_per
     */
    @JsonProperty("fran_comm_per")
    public String getFran_comm_per() {
        return fran_comm_per;
    }

    /**
     * 
     * @param fran_comm_per
     *     The fran_comm_per
     */
    @JsonProperty("fran_comm_per")
    public void setFran_comm_per(String fran_comm_per) {
        this.fran_comm_per = fran_comm_per;
    }

    /**
     * 
     * @return
     *     The is_city_range_check_enableed
     */
    @JsonProperty("is_city_range_check_enableed")
    public String getIs_city_range_check_enableed() {
        // As with every accessor pair here, the annotation on the getter and setter repeats the
        // field's key, so renaming a method does not change the JSON key.
        return is_city_range_check_enableed;
    }

    /**
     * 
     * @param is_city_range_check_enableed
     *     The is_city_range_check_enableed
     */
    @JsonProperty("is_city_range_check_enableed")
    public void setIs_city_range_check_enableed(String is_city_range_check_enableed) {
        this.is_city_range_check_enableed = is_city_range_check_enableed;
    }

    /**
     * 
     * @return
     *     The cab_booking_time_app
     */
    @JsonProperty("cab_booking_time_app")
    public String getCab_booking_time_app() {
        return cab_booking_time_app;
    }

    /**
     * 
     * @param cab_booking_time_app
     *     The cab_booking_time_app
     */
    @JsonProperty("cab_booking_time_app")
    public void setCab_booking_time_app(String cab_booking_time_app) {
        this.cab_booking_time_app = cab_booking_time_app;
    }

    /**
     * 
     * @return
     *     The city_toll_enabled
     */
    @JsonProperty("city_toll_enabled")
    public String getCity_toll_enabled() {
        return city_toll_enabled;
    }

    /**
     * 
     * @param city_toll_enabled
     *     The city_toll_enabled
     */
    @JsonProperty("city_toll_enabled")
    public void setCity_toll_enabled(String city_toll_enabled) {
        this.city_toll_enabled = city_toll_enabled;
    }

    /**
     * 
     * @return
     *     The biz_id
     */
    @JsonProperty("biz_id")
    public String getBiz_id() {
        return biz_id;
    }

    /**
     * 
     * @param biz_id
     *     The biz_id
     */
    @JsonProperty("biz_id")
    public void setBiz_id(String biz_id) {
        this.biz_id = biz_id;
    }

    /**
     * 
     * @return
     *     The city_airport_range
     */
    @JsonProperty("city_airport_range")
    public String getCity_airport_range() {
        return city_airport_range;
    }

    /**
     * 
     * @param city_airport_range
     *     The city_airport_range
     */
    @JsonProperty("city_airport_range")
    public void setCity_airport_range(String city_airport_range) {
        this.city_airport_range = city_airport_range;
    }
}
