/*
 * Binds one event record (name, group, location text and coordinates) between JSON and Java using
 * the older Jackson 1 annotations from the org.codehaus packages, which that version's
 * ObjectMapper reads. Each key has a public field plus getter, setter and chainable with-method
 * that only store or return the value. Keys not declared here are collected into a private map by
 * the any-setter and written back as top-level keys by the any-getter, and null fields are left
 * out when writing.
 */
package com.IxraRen.Model;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Fixes the output order of the five declared keys, while the JsonSerialize inclusion setting, the
 * Jackson 1 form of NON_NULL, drops any of them that is null.
 */
@JsonPropertyOrder({
    "event_name",
    "group_id",
    "event_loc",
    "event_lat",
    "event_long"
})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ShowEventsDetum {

    @JsonProperty("event_name")
    public String event_name;
    @JsonProperty("group_id")
    public String group_id;
    @JsonProperty("event_loc")
    public String event_loc;
    // Latitude and longitude stay strings, so numeric comparisons or distance math need parsing by
    // the caller, which must also handle an absent or non-numeric value.
    @JsonProperty("event_lat")
    public String event_lat;
    @JsonProperty("event_long")
    public String event_long;
    // Private here, unlike the other models, so outside code reaches it only through the getter
    // and the two adder methods; it starts empty so puts never meet a null map.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The event_name
     */
    @JsonProperty("event_name")
    public String getEventName() {
        return event_name;
    }

    /**
     * 
     * @param event_name
     *     The event_name
     */
    @JsonProperty("event_name")
    public void setEventName(String event_name) {
        this.event_name = event_name;
    }

    // Sets the field on this instance and returns it, letting calls chain as in new
    // ShowEventsDetum().withEventName("x").withGroupId("7").
    public ShowEventsDetum withEventName(String event_name) {
        this.event_name = event_name;
        return this;
    }

    /**
     * 
     * @return
     *     The group_id
     */
    @JsonProperty("group_id")
    public String getGroupId() {
        return group_id;
    }

    /**
     * 
     * @param group_id
     *     The group_id
     */
    @JsonProperty("group_id")
    public void setGroupId(String group_id) {
        this.group_id = group_id;
    }

    public ShowEventsDetum withGroupId(String group_id) {
        this.group_id = group_id;
        return this;
    }

    /**
     * 
     * @return
     *     The event_loc
     */
    @JsonProperty("event_loc")
    public String getEventLoc() {
        return event_loc;
    }

    /**
     * 
     * @param event_loc
     *     The event_loc
     */
    @JsonProperty("event_loc")
    public void setEventLoc(String event_loc) {
        this.event_loc = event_loc;
    }

    public ShowEventsDetum withEventLoc(String event_loc) {
        this.event_loc = event_loc;
        return this;
    }

    /**
     * 
     * @return
     *     The event_lat
     */
    @JsonProperty("event_lat")
    public String getEventLat() {
        return event_lat;
    }

    /**
     * 
     * @param event_lat
     *     The event_lat
     */
    @JsonProperty("event_lat")
    public void setEventLat(String event_lat) {
        this.event_lat = event_lat;
    }

    public ShowEventsDetum withEventLat(String event_lat) {
        this.event_lat = event_lat;
        return this;
    }

    /**
     * 
     * @return
     *     The event_long
     */
    @JsonProperty("event_long")
    public String getEventLong() {
        return event_long;
    }

    /**
     * 
     * @param event_long
     *     The event_long
     */
    @JsonProperty("event_long")
    public void setEventLong(String event_long) {
        this.event_long = event_long;
    }

    public ShowEventsDetum withEventLong(String event_long) {
        this.event_long = event_long;
        return this;
    }

    // Hands out the live map itself, so changes made through it show up in the next serialization.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Receives every JSON key not matched above; HashMap.put means a repeated key keeps only its
    // last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public ShowEventsDetum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
