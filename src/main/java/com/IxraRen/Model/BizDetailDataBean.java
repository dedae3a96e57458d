/*
 * Holds a city's settings as delivered in JSON, bound by Jackson to twenty-four named keys. All of
 * them are Strings except cities_available, which is a list of CitiesAvailable. Every key has a
 * public field plus a getter and setter, and Jackson merges the field and accessors that share a
 * key into one property. Flags, coordinates and numbers arrive as text, so any parsing or
 * comparison is left to the code that reads this bean. Keys outside the list go into a private map
 * through the any-setter and come back out through the any-getter.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * JsonPropertyOrder fixes the output order to this list, whatever the field order in the class.
 * NON_NULL leaves out any key whose value is null, so an instance built in code without setting
 * message writes no message key at all. Entries from the any-getter are written after the ordered
 * keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "city_id",
    "city_unqename",
    "city_airport",
    "city_airport_lat",
    "city_airport_long",
    "loc_lat",
    "loc_lon",
    "fran_comm_per",
    "cab_booking_time_app",
    "city_toll_enabled",
    "biz_id",
    "is_airport",
    "city_airport_range",
    "cc_number",
    "is_city_range_check_enableed",
    "text_for_citis_available",
    "cities_available",
    "city_airport_t2",
    "city_airport_t2_lat",
    "city_airport_t2_long",
    "is_1wayout_enabled",
    "out_routes_allowed",
    "message",
    "route_message"
})
public class BizDetailDataBean {

    @JsonProperty("city_id")
    public String city_id;
    @JsonProperty("city_unqename")
    public String city_unqename;
    @JsonProperty("city_airport")
    public String city_airport;
    // Held as a String, so a value such as "12.97" reaches the reader as text. This class neither
    // checks nor parses it.
    @JsonProperty("city_airport_lat")
    public String city_airport_lat;
    @JsonProperty("city_airport_long")
    public String city_airport_long;
    @JsonProperty("loc_lat")
    public String loc_lat;
    @JsonProperty("loc_lon")
    public String loc_lon;
    @JsonProperty("fran_comm_per")
    public String fran_comm_per;
    // The accessors for this key are getCabBookingTime and setCabBookingTime, so the Java name and
    // the JSON key differ. The @JsonProperty on each accessor keeps them tied to
    // cab_booking_time_app.
    @JsonProperty("cab_booking_time_app")
    public String cab_booking_time_app;

    @JsonProperty("city_toll_enabled")
    public String city_toll_enabled;
    @JsonProperty("biz_id")
    public String biz_id;
    // This key, city_toll_enabled, is_city_range_check_enableed and is_1wayout_enabled are all
    // typed String. A JSON true is read as the text "true" and a JSON 1 as "1", so any test on
    // these values compares text.
    @JsonProperty("is_airport")
    public String is_airport;
    // Read and written through getCityRange and setCityRange, whose names do not match the key;
    // the annotations on them carry the binding.
    @JsonProperty("city_airport_range")
    public String city_airport_range;

    @JsonProperty("cc_number")
    public String cc_number;
    @JsonProperty("is_city_range_check_enableed")
    public String is_city_range_check_enableed;

    @JsonProperty("text_for_citis_available")
    public String text_for_citis_available;

    // The only key bound to a typed list, so each JSON element becomes a CitiesAvailable. It
    // starts null, so with NON_NULL the key is left out of the output until a list is set.
    @JsonProperty("cities_available")
    public ArrayList<CitiesAvailable> cities_available;

    @JsonProperty("city_airport_t2")
    public String city_airport_t2;
    @JsonProperty("city_airport_t2_lat")
    public String city_airport_t2_lat;
    @JsonProperty("city_airport_t2_long")
    public String city_airport_t2_long;
    @JsonProperty("is_1wayout_enabled")
    public String is_1wayout_enabled;
    @JsonProperty("out_routes_allowed")
    public String out_routes_allowed;
    @JsonProperty("message")
    public String message;
    @JsonProperty("route_message")
    public String route_message;

    // Private and initialised here. JsonIgnore keeps Jackson from binding it as a key of its own,
    // so its contents reach JSON only through the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // These three t2 accessors have no @JsonProperty. Jackson still links them to the annotated
    // fields, because its default naming turns getCity_airport_t2 into city_airport_t2, which
    // matches the key.
    public String getCity_airport_t2() {
        return city_airport_t2;
    }

    public void setCity_airport_t2(String city_airport_t2) {
        this.city_airport_t2 = city_airport_t2;
    }

    public String getCity_airport_t2_lat() {
        return city_airport_t2_lat;
    }

    public void setCity_airport_t2_lat(String city_airport_t2_lat) {
        this.city_airport_t2_lat = city_airport_t2_lat;
    }

    public String getCity_airport_t2_long() {
        return city_airport_t2_long;
    }

    public void setCity_airport_t2_long(String city_airport_t2_long) {
        this.city_airport_t2_long = city_airport_t2_long;
    }

    /**
     *
     * @return The cityId
     */
    @JsonProperty("city_id")
    public String getCityId() {
        // Returns null when the JSON had no city_id, since a String field has no other default.
        // The same holds for every String key here.
        return city_id;
    }

    /**
     *
     * @param cityId The city_id
     */
    @JsonProperty("city_id")
    public void setCityId(String cityId) {
        this.city_id = cityId;
    }

    /**
     *
     * @return The cityUnqeName
     */
    @JsonProperty("city_unqename")
    public String getCityUnqeName() {
        return city_unqename;
    }

    /**
     *
     * @param cityUnqeName The city_unqename
     */
    @JsonProperty("city_unqename")
    public void setCityUnqeName(String cityUnqeName) {
        this.city_unqename = cityUnqeName;
    }

    @JsonProperty("out_routes_allowed")
    public String getOut_routes_allowed() {
        return out_routes_allowed;
    }

    @JsonProperty("out_routes_allowed")
    public void setOut_routes_allowed(String out_routes_allowed) {
        this.out_routes_allowed = out_routes_allowed;
    }

    @JsonProperty("is_1wayout_enabled")
    public String getIs_1wayout_enabled() {
        return is_1wayout_enabled;
    }

    @JsonProperty("is_1wayout_enabled")
    public void setIs_1wayout_enabled(String is_1wayout_enabled) {
        this.is_1wayout_enabled = is_1wayout_enabled;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("route_message")
    public String getRoute_message() {
        return route_message;
    }

    @JsonProperty("route_message")
    public void setRoute_message(String route_message) {
        this.route_message = route_message;
    }

    /**
     *
     * @return The cityAirport
     */
    @JsonProperty("city_airport")
    public String getCityAirport() {
        return city_airport;
    }

    /**
     *
     * @param cityAirport The city_airport
     */
    @JsonProperty("city_airport")
    public void setCityAirport(String cityAirport) {
        this.city_airport = cityAirport;
    }

    /**
     *
     * @return The cityAirportLat
     */
    @JsonProperty("city_airport_lat")
    public String getCityAirportLat() {
        return city_airport_lat;
    }

    /**
     *
     * @param cityAirportLat The city_airport_lat
     */
    @JsonProperty("city_airport_lat")
    public void setCityAirportLat(String cityAirportLat) {
        this.city_airport_lat = cityAirportLat;
    }

    /**
     *
     * @return The cityAirportLong
     */
    @JsonProperty("city_airport_long")
    public String getCityAirportLong() {
        return city_airport_long;
    }

    /**
     *
     * @param cityAirportLong The city_airport_long
     */
    @JsonProperty("city_airport_long")
    public void setCityAirportLong(String cityAirportLong) {
        this.city_airport_long = cityAirportLong;
    }

    /**
     *
     * @return The isAirport
     */
    @JsonProperty("is_airport")
    public String getIsAirport() {
        return is_airport;
    }

    /**
     *
     * @param isAirport The is_airport
     */
    @JsonProperty("is_airport")
    public void setIsAirport(String isAirport) {
        this.is_airport = isAirport;
    }

    /**
     *
     * @return The franCommPer
     */
    @JsonProperty("fran_comm_per")
    public String getFranCommPer() {
        return fran_comm_per;
    }

    /**
     *
     * @param franCommPer The fran_comm_per
     */
    @JsonProperty("fran_comm_per")
    public void setFranCommPer(String franCommPer) {
        this.fran_comm_per = franCommPer;
    }

    /**
     *
     * @return The cabBookingTime
     */
    @JsonProperty("cab_booking_time_app")
    public String getCabBookingTime() {
        return cab_booking_time_app;
    }

    @JsonProperty("loc_lat")
    public String getLoc_lat() {
        return loc_lat;
    }

    @JsonProperty("loc_lat")
    public void setLoc_lat(String loc_lat) {
        this.loc_lat = loc_lat;
    }

    @JsonProperty("loc_lon")
    public String getLoc_lon() {
        return loc_lon;
    }

    @JsonProperty("loc_lon")
    public void setLoc_lon(String loc_lon) {
        this.loc_lon = loc_lon;
    }

    /**
     *
     * @param cabBookingTime The cab_booking_time_app
     */
    @JsonProperty("cab_booking_time_app")
    public void setCabBookingTime(String cabBookingTime) {
        this.cab_booking_time_app = cabBookingTime;
    }

    /**
     *
     * @return The TollEnabled
     */
    @JsonProperty("city_toll_enabled")
    public String getTollEnabled() {
        // The method is named getTollEnabled, but the annotation binds it to city_toll_enabled, so
        // renaming the method alone does not change the JSON key.
        return city_toll_enabled;
    }

    /**
     *
     * @param TollEnabled The city_toll_enabled
     */
    @JsonProperty("city_toll_enabled")
    public void setTollEnabled(String TollEnabled) {
        this.city_toll_enabled = TollEnabled;
    }

    /**
     *
     * @return The bizId
     */
    @JsonProperty("biz_id")
    public String getBizId() {
        return biz_id;
    }

    /**
     *
     * @param bizId The biz_id
     */
    @JsonProperty("biz_id")
    public void setBizId(String bizId) {
        this.biz_id = bizId;
    }

    @JsonProperty("city_airport_range")
    public String getCityRange() {
        return city_airport_range;
    }

    @JsonProperty("city_airport_range")
    public void setCityRange(String cityRange) {
        this.city_airport_range = cityRange;
    }

    @JsonProperty("cc_number")
    public String getCCNumber() {
        return cc_number;
    }

    @JsonProperty("cc_number")
    public void setCCNumber(String cc_number) {
        this.cc_number = cc_number;
    }

    /**
     * @return the is_city_range_check_enableed
     */
    @JsonProperty("is_city_range_check_enableed")
    public String getIs_city_range_check_enableed() {
        return is_city_range_check_enableed;
    }

    /**
     * @param is_city_range_check_enableed the is_city_range_check_enableed to
     * set
     */
    @JsonProperty("is_city_range_check_enableed")
    public void setIs_city_range_check_enableed(String is_city_range_check_enableed) {
        this.is_city_range_check_enableed = is_city_range_check_enableed;
    }

    /**
     * @return the text_for_citis_available
     */
    @JsonProperty("text_for_citis_available")
    public String getText_for_citis_available() {
        return text_for_citis_available;
    }

    /**
     * @param text_for_citis_available the text_for_citis_available to set
     */
    @JsonProperty("text_for_citis_available")
    public void setText_for_citis_available(String text_for_citis_available) {
        this.text_for_citis_available = text_for_citis_available;
    }

    /**
     * @return the cities_available
     */
    @JsonProperty("cities_available")
    public ArrayList<CitiesAvailable> getCities_available() {
        // Returns the stored list itself, or null when the key was absent or null in the input, so
        // callers need a null check before iterating.
        return cities_available;
    }

    /**
     * @param cities_available the cities_available to set
     */
    @JsonProperty("cities_available")
    public void setCities_available(ArrayList<CitiesAvailable> cities_available) {
        this.cities_available = cities_available;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this for each key not named above. Matching is case-sensitive by default,
        // so City_id lands here rather than in city_id, and a repeated key keeps the last value.
        this.additionalProperties.put(name, value);
    }

    public BizDetailDataBean withAdditionalProperty(String name, Object value) {
        // Writes to the same map the any-getter exposes, then returns this so several entries can
        // be chained.
        this.additionalProperties.put(name, value);
        return this;
    }
}
