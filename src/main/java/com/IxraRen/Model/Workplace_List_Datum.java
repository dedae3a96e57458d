/*
 * Describes one workplace or group entry from a JSON list, every value held as a string: ids,
 * name, location text, coordinates, keys, event dates, scope, tie-up status and domain. Jackson
 * 2.x fills each public field through its annotated setter and sends unknown keys into a public
 * map. On output it drops nulls and writes the thirteen named keys in the listed order. Only seven
 * of the properties also have a with method for chained building.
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
 * Output follows this list, not the field order. For example, tieup_status is declared seventh but
 * written twelfth, after group_scope, while hide_anywhere moves up to seventh.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "group_id",
        "name",
        "location",
        "latitude",
        "longitude",
        "group_key",
        "hide_anywhere",
        "group_terms_key",
        "event_start_date",
        "event_end_date",
        "group_scope",
        "tieup_status",
        "official_domain"
})
public class Workplace_List_Datum {

    @JsonProperty("group_id")
    public String group_id;
    @JsonProperty("name")
    public String name;
    @JsonProperty("location")
    public String location;
    // Coordinates stay strings, so a value like "12.97" must be parsed before any numeric use. A
    // missing key leaves the field null.
    @JsonProperty("latitude")
    public String latitude;
    @JsonProperty("longitude")
    public String longitude;
    @JsonProperty("group_key")
    public String group_key;
    @JsonProperty("tieup_status")
    public String tieup_status;
    // Event dates are kept as the raw text sent, with no parsing, so their format is whatever the
    // JSON carries.
    @JsonProperty("event_start_date")
    public String event_start_date;
    @JsonProperty("event_end_date")
    public String event_end_date;
    // Held as text rather than a boolean, so callers compare the string value.
    @JsonProperty("hide_anywhere")
    public String hide_anywhere;
    @JsonProperty("group_scope")
    public String group_scope;
    @JsonProperty("group_terms_key")
    public String group_terms_key;
    @JsonProperty("official_domain")
    public String official_domain;
    // Public and also returned by the any getter, so both paths share one map. It starts empty so
    // the any setter can always put into it.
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

    public Workplace_List_Datum withGroupId(String group_id) {
        this.group_id = group_id;
        return this;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    public Workplace_List_Datum withName(String name) {
        this.name = name;
        return this;
    }

    @JsonProperty("location")
    public String getLocation() {
        return location;
    }

    @JsonProperty("location")
    public void setLocation(String location) {
        this.location = location;
    }

    public Workplace_List_Datum withLocation(String location) {
        this.location = location;
        return this;
    }

    @JsonProperty("latitude")
    public String getLatitude() {
        return latitude;
    }

    @JsonProperty("latitude")
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Workplace_List_Datum withLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    @JsonProperty("longitude")
    public String getLongitude() {
        return longitude;
    }

    @JsonProperty("longitude")
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Workplace_List_Datum withLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    // These accessor names mix underscores and capitals, but the annotation fixes the JSON key to
    // group_key whatever the method is called.
    @JsonProperty("group_key")
    public String getGroup_Key() {
        return group_key;
    }

    @JsonProperty("group_key")
    public void setGroup_Key(String group_key) {
        this.group_key = group_key;
    }

    public Workplace_List_Datum withGroup_Key(String group_key) {
        this.group_key = group_key;
        return this;
    }

    @JsonProperty("tieup_status")
    public String getTieup_Status() {
        return tieup_status;
    }

    @JsonProperty("tieup_status")
    public void setTieup_Status(String tieup_status) {
        this.tieup_status = tieup_status;
    }

    public Workplace_List_Datum withTieup_Status(String tieup_status) {
        this.tieup_status = tieup_status;
        return this;
    }

    // From here on the properties have only a getter and a setter, so chained building ends at
    // tieup_status and the rest must be set by separate calls.
    @JsonProperty("group_terms_key")
    public String getGroup_Terms_Key() {
        return group_terms_key;
    }

    @JsonProperty("group_terms_key")
    public void setGroup_Terms_Key(String group_terms_key) {
        this.group_terms_key = group_terms_key;
    }

    @JsonProperty("event_start_date")
    public String getEvent_start_date() {
        return event_start_date;
    }

    @JsonProperty("event_start_date")
    public void setEvent_start_date(String event_start_date) {
        this.event_start_date = event_start_date;
    }

    @JsonProperty("event_end_date")
    public String getEvent_end_date() {
        return event_end_date;
    }

    @JsonProperty("event_end_date")
    public void setEvent_end_date(String event_end_date) {
        this.event_end_date = event_end_date;
    }

    @JsonProperty("group_scope")
    public String getGroupScope() {
        return group_scope;
    }

    @JsonProperty("group_scope")
    public void setGroupScope(String group_scope) {
        this.group_scope = group_scope;
    }

    @JsonProperty("hide_anywhere")
    public String getHideAnywhere() {
        return hide_anywhere;
    }

    @JsonProperty("hide_anywhere")
    public void setHideAnywhere(String hide_anywhere) {
        this.hide_anywhere = hide_anywhere;
    }

    @JsonProperty("official_domain")
    public String getOfficialDomain() {
        return official_domain;
    }

    @JsonProperty("official_domain")
    public void setOfficialDomain(String official_domain) {
        this.official_domain = official_domain;
    }

    // Hands out the live map, and each entry is written as a top-level key next to the named
    // properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Receives each unknown key during reading, and a repeated key overwrites the stored value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public Workplace_List_Datum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
