/*
 * Holds one flat JSON record of five text fields, bound by their snake_case keys and read or
 * written through the annotated accessors or the public fields. Keys that match none of the five
 * are kept in a map by the any-setter and written back by the any-getter, so a read-then-write
 * round trip keeps them. The with* methods set the same fields as the setters but return this for
 * chaining.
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
 * Null fields are left out of the output. The five named properties are written in this order,
 * followed by any extra keys from the map.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user_id",
        "user_state",
        "rmship_user_id",
        "rmship_crt_id",
        "rmship_status"
})
public class PreRegisterData {

    // The field, getter and setter all carry the same JSON name, which is what makes Jackson treat
    // them as one property, so a rename has to change all of them and the order list together.
    @JsonProperty("user_id")
    public String user_id;
    @JsonProperty("user_state")
    public String user_state;
    @JsonProperty("rmship_user_id")
    public String rmship_user_id;
    @JsonProperty("rmship_crt_id")
    public String rmship_crt_id;
    @JsonProperty("rmship_status")
    public String rmship_status;
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("user_id")
    public String getUserId() {
        return user_id;
    }

    @JsonProperty("user_id")
    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    // Changes this instance rather than a copy, so any other holder of the same reference sees the
    // new value.
    public PreRegisterData withUserId(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @JsonProperty("user_state")
    public String getUserState() {
        return user_state;
    }

    @JsonProperty("user_state")
    public void setUserState(String user_state) {
        this.user_state = user_state;
    }

    public PreRegisterData withUserState(String user_state) {
        this.user_state = user_state;
        return this;
    }

    @JsonProperty("rmship_user_id")
    public String getRmshipUserId() {
        return rmship_user_id;
    }

    @JsonProperty("rmship_user_id")
    public void setRmshipUserId(String rmship_user_id) {
        this.rmship_user_id = rmship_user_id;
    }

    public PreRegisterData withRmshipUserId(String rmship_user_id) {
        this.rmship_user_id = rmship_user_id;
        return this;
    }

    @JsonProperty("rmship_crt_id")
    public String getRmshipCrtId() {
        return rmship_crt_id;
    }

    @JsonProperty("rmship_crt_id")
    public void setRmshipCrtId(String rmship_crt_id) {
        this.rmship_crt_id = rmship_crt_id;
    }

    public PreRegisterData withRmshipCrtId(String rmship_crt_id) {
        this.rmship_crt_id = rmship_crt_id;
        return this;
    }

    @JsonProperty("rmship_status")
    public String getRmshipStatus() {
        return rmship_status;
    }

    @JsonProperty("rmship_status")
    public void setRmshipStatus(String rmship_status) {
        this.rmship_status = rmship_status;
    }

    public PreRegisterData withRmshipStatus(String rmship_status) {
        this.rmship_status = rmship_status;
        return this;
    }

    // Returns the live map, so a caller's edits change what is serialized.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // For input {"user_id":"7","extra":1}, user_id goes through setUserId and this method stores
    // extra as Integer 1, which the any-getter writes back as "extra":1. A repeated key overwrites
    // the earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public PreRegisterData withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
