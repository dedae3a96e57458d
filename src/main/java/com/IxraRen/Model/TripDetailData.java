/*
 * Wraps one trip as a pool record plus a list of member records. Jackson reads nested JSON into
 * it, building one TripDetailPoolData and one TripDetailMemberDatum per array element. Keys it
 * does not know are kept in a side map and written back out, so a read followed by a write keeps
 * them.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "pool_data",
    "members_data"
})
public class TripDetailData {

    @JsonProperty("pool_data")
    public TripDetailPoolData pool_data;
    @JsonProperty("members_data")
    public ArrayList<TripDetailMemberDatum> members_data = null;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("pool_data")
    public TripDetailPoolData getPoolData() {
        return pool_data;
    }

    @JsonProperty("pool_data")
    public void setPoolData(TripDetailPoolData pool_data) {
        this.pool_data = pool_data;
    }

    // Sets the field on this same object and returns it for chaining; no copy is made.
    public TripDetailData withPoolData(TripDetailPoolData pool_data) {
        this.pool_data = pool_data;
        return this;
    }

    @JsonProperty("members_data")
    public ArrayList<TripDetailMemberDatum> getMembersData() {
        return members_data;
    }

    @JsonProperty("members_data")
    public void setMembersData(ArrayList<TripDetailMemberDatum> members_data) {
        this.members_data = members_data;
    }

    public TripDetailData withMembersData(ArrayList<TripDetailMemberDatum> members_data) {
        this.members_data = members_data;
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

    public TripDetailData withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
