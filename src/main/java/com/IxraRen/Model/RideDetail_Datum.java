/*
 * Combines a ride's pool data object, a list of per-user entries and an SOS mobile number, bound
 * to the keys pool_data, user_data and sos_mobile. Jackson reads and writes them through the
 * annotated accessors. It keeps unknown keys in a private map and writes those back after the
 * three named properties.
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
 * Output order is pool_data, user_data, then sos_mobile, even though the fields are declared in a
 * different order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "pool_data",
        "user_data",
        "sos_mobile"
})
public class RideDetail_Datum {

    @JsonProperty("pool_data")
    public RideDetail_PoolData pool_data;
    @JsonProperty("sos_mobile")
    public String sos_mobile;

    // Null until set, so the key is skipped on output. An empty list is still written.
    @JsonProperty("user_data")
    public ArrayList<RideDetail_PoolUserData> user_data = null;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("pool_data")
    public RideDetail_PoolData getPoolData() {
        return pool_data;
    }

    @JsonProperty("pool_data")
    public void setPoolData(RideDetail_PoolData poolData) {
        this.pool_data = poolData;
    }

    public RideDetail_Datum withPoolData(RideDetail_PoolData poolData) {
        this.pool_data = poolData;
        return this;
    }

    @JsonProperty("sos_mobile")
    public String getSosMobile() {
        return sos_mobile;
    }

    @JsonProperty("sos_mobile")
    public void setSosMobile(String sos_mobile) {
        this.sos_mobile = sos_mobile;
    }

    public RideDetail_Datum withSosMobile(String sos_mobile) {
        this.sos_mobile = sos_mobile;
        return this;
    }


    // The getter name differs from the setter's, but both carry the "user_data" name, and that
    // name is what joins them into one property. Renaming either method alone does not change the
    // JSON.
    @JsonProperty("user_data")
    public ArrayList<RideDetail_PoolUserData> getPoolUserData() {
        return user_data;
    }

    @JsonProperty("user_data")
    public void setUserData(ArrayList<RideDetail_PoolUserData> ridesPoolUserData) {
        this.user_data = ridesPoolUserData;
    }

    public RideDetail_Datum withUserData(ArrayList<RideDetail_PoolUserData> ridesPoolUserData) {
        this.user_data = ridesPoolUserData;
        return this;
    }


    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Each unmatched key lands in the map, and a repeated key overwrites its earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public RideDetail_Datum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
