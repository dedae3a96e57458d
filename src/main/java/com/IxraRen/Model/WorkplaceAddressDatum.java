/*
 * Links a user id, a group id and a location name in one JSON object, read and written through
 * Jackson 2.x annotations. Extra keys go into a private map through the any setter and come back
 * out through the any getter. Null values are left out on output.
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
        "gmship_user_id",
        "group_id",
        "location_name"
})
public class WorkplaceAddressDatum {

    @JsonProperty("gmship_user_id")
    public String gmship_user_id;
    @JsonProperty("group_id")
    public String group_id;
    @JsonProperty("location_name")
    public String location_name;
    // Starts empty so the any setter can put without a null check. A later key with the same name
    // replaces the earlier value.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("gmship_user_id")
    public String getGmshipUserId() {
        return gmship_user_id;
    }

    @JsonProperty("gmship_user_id")
    public void setGmshipUserId(String gmship_user_id) {
        this.gmship_user_id = gmship_user_id;
    }

    // Sets the field and returns this, so with calls can be chained on one instance.
    public WorkplaceAddressDatum withGmshipUserId(String gmship_user_id) {
        this.gmship_user_id = gmship_user_id;
        return this;
    }

    @JsonProperty("group_id")
    public String getGroupId() {
        return group_id;
    }

    @JsonProperty("group_id")
    public void setGroupId(String group_id) {
        this.group_id = group_id;
    }

    public WorkplaceAddressDatum withGroupId(String group_id) {
        this.group_id = group_id;
        return this;
    }

    @JsonProperty("location_name")
    public String getLocationName() {
        return location_name;
    }

    @JsonProperty("location_name")
    public void setLocationName(String location_name) {
        this.location_name = location_name;
    }

    public WorkplaceAddressDatum withLocationName(String location_name) {
        this.location_name = location_name;
        return this;
    }

    // Returns the map itself, so changes a caller makes to it are written on the next
    // serialization as top-level keys.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public WorkplaceAddressDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
