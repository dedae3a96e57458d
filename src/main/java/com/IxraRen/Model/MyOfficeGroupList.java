/*
 * Holds one group entry for Jackson binding, with four String properties (id, category, name,
 * gmship_status), each exposed by a public field and an annotated getter/setter pair; there are no
 * fluent with* methods. Keys not in that set are stored by the any-setter and written back by the
 * any-getter, so they survive a round trip. Null properties are omitted on output.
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
        "group_id",
        "group_category",
        "group_name",
        "gmship_status"
})
public class MyOfficeGroupList {

    @JsonProperty("group_id")
    public String group_id;
    @JsonProperty("group_category")
    public String group_category;
    @JsonProperty("group_name")
    public String group_name;
    @JsonProperty("gmship_status")
    public String gmship_status;
    // Ignored so the map is not written as a nested object, while the any-getter flattens its
    // entries to top-level keys. The map must stay non-null for the any-setter's put to work.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("group_id")
    public String getGroupId() {
        return group_id;
    }

    @JsonProperty("group_id")
    public void setGroupId(String group_id) {
        this.group_id = group_id;
    }

    @JsonProperty("group_category")
    public String getGroupCategory() {
        return group_category;
    }

    @JsonProperty("group_category")
    public void setGroupCategory(String group_category) {
        this.group_category = group_category;
    }

    @JsonProperty("group_name")
    public String getGroupName() {
        return group_name;
    }

    @JsonProperty("group_name")
    public void setGroupName(String group_name) {
        this.group_name = group_name;
    }

    // The key "gmship_status" comes from the annotation; the camel-case method name does not
    // change it.
    @JsonProperty("gmship_status")
    public String getGmshipStatus() {
        return gmship_status;
    }

    @JsonProperty("gmship_status")
    public void setGmshipStatus(String gmship_status) {
        this.gmship_status = gmship_status;
    }

    // Returns the live map rather than a copy, so edits made through it change what this object
    // serializes.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
