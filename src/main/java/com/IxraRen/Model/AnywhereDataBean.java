/*
 * Holds a pool_id with its distance and duration, bound by Jackson. Each value can be read through
 * the public field or the annotated getter, and set by a setter or by a with method that returns
 * this for chaining. Unnamed keys are captured by the any-setter into a private map and written
 * out again by the any-getter, so they survive a read-write round trip.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "pool_id",
    "distance",
    "duration"
})
public class AnywhereDataBean {

    @JsonProperty("pool_id")
    public String pool_id;
    // Declared as Object, so Jackson keeps whatever JSON type arrives here and in duration. For
    // example, 12 becomes an Integer, 12.5 a Double, "12 km" a String and a nested object a Map.
    // Callers need to check the runtime type before using the value.
    @JsonProperty("distance")
    public Object distance;
    @JsonProperty("duration")
    public Object duration;
    // Private here, unlike in AirportSearchBean, so outside code reaches it only through
    // getAdditionalProperties, which returns the live map.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     *
     * @return
     * The poolId
     */
    @JsonProperty("pool_id")
    public String getPoolId() {
        return pool_id;
    }

    /**
     *
     * @param poolId
     * The pool_id
     */
    @JsonProperty("pool_id")
    public void setPoolId(String poolId) {
        this.pool_id = poolId;
    }

    public AnywhereDataBean withPoolId(String poolId) {
        this.pool_id = poolId;
        return this;
    }

    /**
     *
     * @return
     * The distance
     */
    @JsonProperty("distance")
    public Object getDistance() {
        return distance;
    }

    /**
     *
     * @param distance
     * The distance
     */
    @JsonProperty("distance")
    public void setDistance(Object distance) {
        this.distance = distance;
    }

    public AnywhereDataBean withDistance(Object distance) {
        this.distance = distance;
        return this;
    }

    /**
     *
     * @return
     * The duration
     */
    @JsonProperty("duration")
    public Object getDuration() {
        return duration;
    }

    /**
     *
     * @param duration
     * The duration
     */
    @JsonProperty("duration")
    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public AnywhereDataBean withDuration(Object duration) {
        this.duration = duration;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public AnywhereDataBean withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }
}
