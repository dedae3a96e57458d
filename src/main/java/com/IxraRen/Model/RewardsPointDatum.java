/*
 * Carries a points summary as five text fields, bound by their JSON keys through the annotated
 * accessors, plus a private map for any keys not matched. Amounts and the date are kept as
 * strings, so any sum or comparison needs parsing by the caller.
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
 * expire_points is not in this order list, so Jackson writes it after the four listed properties
 * and before any extra keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "total_points",
        "used_points",
        "available_points",
        "expire_date"
})
public class RewardsPointDatum {

    @JsonProperty("total_points")
    public String total_points;
    @JsonProperty("expire_points")
    public String expire_points;
    @JsonProperty("used_points")
    public String used_points;
    @JsonProperty("available_points")
    public String available_points;
    @JsonProperty("expire_date")
    public String expire_date;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("total_points")
    public String getTotalPoints() {
        return total_points;
    }

    @JsonProperty("total_points")
    public void setTotalPoints(String total_points) {
        this.total_points = total_points;
    }

    // Mutates this instance and returns it for chaining, with the same effect as setTotalPoints.
    public RewardsPointDatum withTotalPoints(String total_points) {
        this.total_points = total_points;
        return this;
    }

    @JsonProperty("expire_points")
    public String getExpire_points() {
        return expire_points;
    }

    @JsonProperty("expire_points")
    public void setExpire_points(String expire_points) {
        this.expire_points = expire_points;
    }

    @JsonProperty("used_points")
    public String getUsedPoints() {
        return used_points;
    }

    @JsonProperty("used_points")
    public void setUsedPoints(String used_points) {
        this.used_points = used_points;
    }

    public RewardsPointDatum withUsedPoints(String used_points) {
        this.used_points = used_points;
        return this;
    }

    @JsonProperty("available_points")
    public String getAvailablePoints() {
        return available_points;
    }

    @JsonProperty("available_points")
    public void setAvailablePoints(String available_points) {
        this.available_points = available_points;
    }

    @JsonProperty("expire_date")
    public String getExpire_date() {
        return expire_date;
    }

    @JsonProperty("expire_date")
    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    // Returns the live map, so entries a caller adds are serialized as top-level keys.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Input {"total_points":"100","bonus":"5"} sets total_points through setTotalPoints and stores
    // bonus="5" here. A second bonus key would replace that value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public RewardsPointDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
