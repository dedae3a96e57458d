/*
 * Describes a priced option with a pool id, distance, duration, cost and cost type, mapped by
 * Jackson to snake_case keys through camelCase accessors. distance and duration are typed Object,
 * so their Java type depends on the incoming JSON, while cost is a primitive long. Unknown keys
 * are kept in a private map through the any-setter and written back by the any-getter.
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
    "duration",
    "cost",
    "cost_type"
})
public class CreateAirportDataBean {

    @JsonProperty("pool_id")
    public String pool_id;
    // Declared as Object, so Jackson binds whatever JSON shape arrives: an integer becomes Integer
    // or Long, a decimal becomes Double, text becomes String and a nested object becomes a Map.
    // Callers must check the type before use; for example, 12.5 arrives as a Double while "12.5
    // km" arrives as a String.
    @JsonProperty("distance")
    public Object distance;
    // Uses the same Object binding as distance, so the two can differ in type within one response.
    @JsonProperty("duration")
    public Object duration;
    // Primitive long: a missing key leaves 0, which NON_NULL cannot drop, so cost is always
    // written. A fractional JSON value such as 12.5 is truncated to 12 under Jackson's default
    // float-to-int acceptance.
    @JsonProperty("cost")
    public long cost;
    @JsonProperty("cost_type")
    public String cost_type;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The pool_id
     */
    @JsonProperty("pool_id")
    public String getPoolId() {
        return pool_id;
    }

    /**
     * 
     * @param poolId
     *     The pool_id
     */
    @JsonProperty("pool_id")
    public void setPoolId(String poolId) {
        this.pool_id = poolId;
    }

    // With-methods return this after setting the field, so a bean can be built in one chained
    // expression before serialization.
    public CreateAirportDataBean withPoolId(String poolId) {
        this.pool_id = poolId;
        return this;
    }

    /**
     * 
     * @return
     *     The distance
     */
    @JsonProperty("distance")
    public Object getDistance() {
        return distance;
    }

    /**
     * 
     * @param distance
     *     The distance
     */
    @JsonProperty("distance")
    public void setDistance(Object distance) {
        this.distance = distance;
    }

    public CreateAirportDataBean withDistance(Object distance) {
        this.distance = distance;
        return this;
    }

    /**
     * 
     * @return
     *     The duration
     */
    @JsonProperty("duration")
    public Object getDuration() {
        return duration;
    }

    /**
     * 
     * @param duration
     *     The duration
     */
    @JsonProperty("duration")
    public void setDuration(Object duration) {
        this.duration = duration;
    }

    public CreateAirportDataBean withDuration(Object duration) {
        this.duration = duration;
        return this;
    }

    /**
     * 
     * @return
     *     The cost
     */
    @JsonProperty("cost")
    public long getCost() {
        return cost;
    }

    /**
     * 
     * @param cost
     *     The cost
     */
    @JsonProperty("cost")
    public void setCost(long cost) {
        this.cost = cost;
    }

    public CreateAirportDataBean withCost(long cost) {
        this.cost = cost;
        return this;
    }

    /**
     * 
     * @return
     *     The cost_type
     */
    @JsonProperty("cost_type")
    public String getCostType() {
        return cost_type;
    }

    /**
     * 
     * @param costType
     *     The cost_type
     */
    @JsonProperty("cost_type")
    public void setCostType(String costType) {
        this.cost_type = costType;
    }

    public CreateAirportDataBean withCostType(String costType) {
        this.cost_type = costType;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map; its entries are written as top-level keys after the named
        // properties.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Called by Jackson for each key not mapped above; a repeated key keeps only its last
        // value.
        this.additionalProperties.put(name, value);
    }

    public CreateAirportDataBean withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
