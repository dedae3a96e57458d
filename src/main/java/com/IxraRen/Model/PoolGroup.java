/*
 * Binds a JSON object describing a group, with its ids, name, keys, help contacts and status
 * strings, using the Jackson 2 annotations. Most values are Strings, but group_key, help_nember
 * and help_email are typed Object, so Jackson stores whatever JSON shape arrives for them. Output
 * omits null fields and follows the listed key order. Any key not declared here is collected into
 * additionalProperties on read and written back on write. The with-methods change this instance
 * and return it for chaining.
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
 * Output order comes from this list, not from the method order. The accessors for group_category
 * come first in the class, yet the key is written last, after insurance_status.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "group_id",
    "group_name",
    "group_key",
    "group_url_key",
    "help_nember",
    "help_email",
    "tieup_status",
    "group_type",
    "insurance_status",
    "group_category"
})
public class PoolGroup {

    // Each public field and its JsonProperty accessors name one key, so Jackson writes each
    // property once.
    @JsonProperty("group_id")
    public String group_id;
    @JsonProperty("group_name")
    public String group_name;
    // With an Object type, Jackson's untyped binding applies. A JSON string arrives as a String, a
    // number as a Number subclass such as Integer or Double, an object as a LinkedHashMap and an
    // array as an ArrayList. Code that reads this value has to check its runtime type before
    // casting.
    @JsonProperty("group_key")
    public Object group_key;
    @JsonProperty("group_url_key")
    public String group_url_key;
    // The key is spelt help_nember in the JSON and in the accessor names. Renaming the field or
    // accessors without keeping this JsonProperty value would change the key that Jackson reads
    // and writes.
    @JsonProperty("help_nember")
    public Object help_nember;
    @JsonProperty("help_email")
    public Object help_email;
    // Status, type and category values are free strings; nothing here limits them to a set of
    // allowed values.
    @JsonProperty("tieup_status")
    public String tieup_status;
    @JsonProperty("group_type")
    public String group_type;
    @JsonProperty("insurance_status")
    public String insurance_status;
    @JsonProperty("group_category")
    public String group_category;
    // Ignored as a field so it never appears as its own key. It starts empty, and its entries pass
    // only through the any-getter and any-setter at the end of the class.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("group_category")
    public String getGroupCategory() {
        return group_category;
    }

    @JsonProperty("group_category")
    public void setGroupCategory(String group_category) {
        this.group_category = group_category;
    }

    // Sets group_category and returns this, so new PoolGroup().withGroupId(a).withGroupCategory(b)
    // fills one object in place.
    public PoolGroup withGroupCategory(String group_category) {
        this.group_category = group_category;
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

    public PoolGroup withGroupId(String group_id) {
        this.group_id = group_id;
        return this;
    }

    @JsonProperty("group_name")
    public String getGroupName() {
        return group_name;
    }

    @JsonProperty("group_name")
    public void setGroupName(String group_name) {
        this.group_name = group_name;
    }

    public PoolGroup withGroupName(String group_name) {
        this.group_name = group_name;
        return this;
    }

    @JsonProperty("group_key")
    public Object getGroupKey() {
        return group_key;
    }

    // Accepts any Object, so a caller may store a Map or a List here, and Jackson will write it as
    // a nested JSON value.
    @JsonProperty("group_key")
    public void setGroupKey(Object group_key) {
        this.group_key = group_key;
    }

    public PoolGroup withGroupKey(Object group_key) {
        this.group_key = group_key;
        return this;
    }

    @JsonProperty("group_url_key")
    public String getGroupUrlKey() {
        return group_url_key;
    }

    @JsonProperty("group_url_key")
    public void setGroupUrlKey(String group_url_key) {
        this.group_url_key = group_url_key;
    }

    public PoolGroup withGroupUrlKey(String group_url_key) {
        this.group_url_key = group_url_key;
        return this;
    }

    // Returns whatever value was stored or read for help_nember, which may be a String, a Number,
    // a Map, a List or null.
    @JsonProperty("help_nember")
    public Object getHelpNember() {
        return help_nember;
    }

    @JsonProperty("help_nember")
    public void setHelpNember(Object help_nember) {
        this.help_nember = help_nember;
    }

    public PoolGroup withHelpNember(Object help_nember) {
        this.help_nember = help_nember;
        return this;
    }

    @JsonProperty("help_email")
    public Object getHelpEmail() {
        return help_email;
    }

    @JsonProperty("help_email")
    public void setHelpEmail(Object help_email) {
        this.help_email = help_email;
    }

    public PoolGroup withHelpEmail(Object help_email) {
        this.help_email = help_email;
        return this;
    }

    @JsonProperty("tieup_status")
    public String getTieupStatus() {
        return tieup_status;
    }

    @JsonProperty("tieup_status")
    public void setTieupStatus(String tieup_status) {
        this.tieup_status = tieup_status;
    }

    public PoolGroup withTieupStatus(String tieup_status) {
        this.tieup_status = tieup_status;
        return this;
    }

    @JsonProperty("group_type")
    public String getGroupType() {
        return group_type;
    }

    @JsonProperty("group_type")
    public void setGroupType(String group_type) {
        this.group_type = group_type;
    }

    public PoolGroup withGroupType(String group_type) {
        this.group_type = group_type;
        return this;
    }

    @JsonProperty("insurance_status")
    public String getInsuranceStatus() {
        return insurance_status;
    }

    @JsonProperty("insurance_status")
    public void setInsuranceStatus(String insurance_status) {
        this.insurance_status = insurance_status;
    }

    public PoolGroup withInsuranceStatus(String insurance_status) {
        this.insurance_status = insurance_status;
        return this;
    }

    // Jackson writes each entry as a top-level key after the declared properties; for example, an
    // entry region=north becomes "region":"north". The live map is returned, so edits made through
    // it change this object.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for every incoming key that matches none of the declared properties. A
    // key repeated in the input keeps only its last value, because put replaces the earlier one.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Chaining form of setAdditionalProperty that adds to the same map and returns this instance.
    public PoolGroup withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
