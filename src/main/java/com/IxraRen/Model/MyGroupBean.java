/*
 * Wraps two lists read from a payload: "count", whose elements are Count, and "group", whose
 * elements are MyOfficeGroupList. Both start null, so under NON_NULL an absent key stays absent
 * when the object is written again, and callers must null-check before iterating. Unrecognised
 * keys go to the map through the any-setter and come back out through the any-getter.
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
        "count",
        "group"
})
public class MyGroupBean {

    @JsonProperty("count")
    public ArrayList<Count> count = null;
    @JsonProperty("group")
    public ArrayList<MyOfficeGroupList> group = null;
    // Unlike the other models in this package, the map is private, so only the two annotated
    // accessors reach it. The getter still returns the live map.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("count")
    public ArrayList<Count> getCount() {
        return count;
    }

    @JsonProperty("count")
    public void setCount(ArrayList<Count> count) {
        this.count = count;
    }

    @JsonProperty("group")
    public ArrayList<MyOfficeGroupList> getGroup() {
        return group;
    }

    @JsonProperty("group")
    public void setGroup(ArrayList<MyOfficeGroupList> group) {
        this.group = group;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
