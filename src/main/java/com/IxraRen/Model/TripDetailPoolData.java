/*
 * Carries the pool part of a trip payload, used as pool_data in TripDetailData, as thirteen string
 * properties. Jackson maps them by the snake_case keys in each @JsonProperty. The public fields
 * and the camel-case getters and setters name the same keys, so either form reaches the same
 * value. The with* methods set a field and return the object, so several can be chained after
 * construction, and unrecognised keys are stored in the extras map and written back at the same
 * level.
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
 * Write order follows this list, so user_id and pool_id lead. Fields left null are dropped rather
 * than written as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "user_id",
    "pool_id",
    "pool_start_date",
    "pool_start_time",
    "points",
    "distance",
    "cost",
    "source",
    "destination",
    "ride_message",
    "is_driver",
    "source_location",
    "destination_location"
})
public class TripDetailPoolData {

    @JsonProperty("user_id")
    public String user_id;
    @JsonProperty("pool_id")
    public String pool_id;
    @JsonProperty("pool_start_date")
    public String pool_start_date;
    @JsonProperty("pool_start_time")
    public String pool_start_time;
    // Points, distance and cost are strings even though they read as numbers. With Jackson's
    // default coercion, a JSON number such as 12.5 in these keys is read as the text "12.5" and
    // written back quoted as "12.5".
    @JsonProperty("points")
    public String points;
    @JsonProperty("distance")
    public String distance;
    @JsonProperty("cost")
    public String cost;
    @JsonProperty("source")
    public String source;
    @JsonProperty("destination")
    public String destination;
    @JsonProperty("ride_message")
    public String ride_message;
    // is_driver is also text, so a check on it must compare strings. A JSON boolean true would be
    // read as "true" under default coercion.
    @JsonProperty("is_driver")
    public String is_driver;
    // source_location and destination_location are separate keys from source and destination, each
    // bound on its own, so setting one does not change the other.
    @JsonProperty("source_location")
    public String source_location;
    @JsonProperty("destination_location")
    public String destination_location;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("user_id")
    public String getUserId() {
        return user_id;
    }

    @JsonProperty("user_id")
    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public TripDetailPoolData withUserId(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @JsonProperty("pool_id")
    public String getPoolId() {
        return pool_id;
    }

    @JsonProperty("pool_id")
    public void setPoolId(String pool_id) {
        this.pool_id = pool_id;
    }

    public TripDetailPoolData withPoolId(String pool_id) {
        this.pool_id = pool_id;
        return this;
    }

    // The start date and start time are kept as two unparsed strings, so callers must combine or
    // compare them.
    @JsonProperty("pool_start_date")
    public String getPoolStartDate() {
        return pool_start_date;
    }

    @JsonProperty("pool_start_date")
    public void setPoolStartDate(String pool_start_date) {
        this.pool_start_date = pool_start_date;
    }

    public TripDetailPoolData withPoolStartDate(String pool_start_date) {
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

    public TripDetailPoolData withPoolStartTime(String pool_start_time) {
        this.pool_start_time = pool_start_time;
        return this;
    }

    @JsonProperty("points")
    public String getPoints() {
        return points;
    }

    @JsonProperty("points")
    public void setPoints(String points) {
        this.points = points;
    }

    // Like every with* method here, this changes this instance and returns it. A chain such as new
    // TripDetailPoolData().withPoolId("7").withCost("40") builds one object, not copies.
    public TripDetailPoolData withPoints(String points) {
        this.points = points;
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

    public TripDetailPoolData withDistance(String distance) {
        this.distance = distance;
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

    public TripDetailPoolData withCost(String cost) {
        this.cost = cost;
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

    public TripDetailPoolData withSource(String source) {
        this.source = source;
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

    public TripDetailPoolData withDestination(String destination) {
        this.destination = destination;
        return this;
    }

    @JsonProperty("ride_message")
    public String getRideMessage() {
        return ride_message;
    }

    @JsonProperty("ride_message")
    public void setRideMessage(String ride_message) {
        this.ride_message = ride_message;
    }

    public TripDetailPoolData withRideMessage(String ride_message) {
        this.ride_message = ride_message;
        return this;
    }

    @JsonProperty("is_driver")
    public String getIsDriver() {
        return is_driver;
    }

    @JsonProperty("is_driver")
    public void setIsDriver(String is_driver) {
        this.is_driver = is_driver;
    }

    public TripDetailPoolData withIsDriver(String is_driver) {
        this.is_driver = is_driver;
        return this;
    }

    @JsonProperty("source_location")
    public String getSourceLocation() {
        return source_location;
    }

    @JsonProperty("source_location")
    public void setSourceLocation(String source_location) {
        this.source_location = source_location;
    }

    public TripDetailPoolData withSourceLocation(String source_location) {
        this.source_location = source_location;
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

    // Returns this after storing the value, so it can sit at the end of a chain that began with
    // other with* calls.
    public TripDetailPoolData withDestinationLocation(String destination_location) {
        this.destination_location = destination_location;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Exposes the live extras map. Entries added here, or through withAdditionalProperty, are
        // written out beside the named keys on the next serialization.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A later value for the same name overwrites the earlier one.
        this.additionalProperties.put(name, value);
    }

    // Returns this after storing the pair, so extras can be chained with the named setters.
    public TripDetailPoolData withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
