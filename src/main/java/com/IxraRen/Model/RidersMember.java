/*
 * Maps one group-membership record between JSON and Java through Jackson 2 data binding: each JSON
 * key has its own public String field, with a matching getter, setter and chainable with-method.
 * On reading, keys listed in the order annotation fill those fields, and any other key is put into
 * the additionalProperties map by the any-setter. On writing, the any-getter emits that map's
 * entries again as top-level keys, so unknown keys survive a read-then-write round trip. Instances
 * carry no validation, so every value is stored exactly as received.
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
 * Null fields are left out of the written JSON instead of appearing as "key": null, so a record
 * built with only a few with-calls serializes to just those keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "gmship_id",
    "gmship_type",
    "gmship_status",
    "gmship_added",
    "group_id",
    "group_name",
    "user_id",
    "fb_id",
    "email",
    "device_id",
    "first_name",
    "last_name",
    "gender",
    "mobile_number",
    "age"
})
public class RidersMember {

    // Field and getter/setter carry the same JSON name, so Jackson treats them as one property
    // rather than two; renaming one annotation without the others would split it.
    @JsonProperty("gmship_id")
    public String gmship_id;
    @JsonProperty("gmship_type")
    public String gmship_type;
    @JsonProperty("gmship_status")
    public String gmship_status;
    @JsonProperty("gmship_added")
    public String gmship_added;
    @JsonProperty("group_id")
    public String group_id;
    @JsonProperty("group_name")
    public String group_name;
    @JsonProperty("user_id")
    public String user_id;
    @JsonProperty("fb_id")
    public String fb_id;
    @JsonProperty("email")
    public String email;
    @JsonProperty("device_id")
    public String device_id;
    @JsonProperty("first_name")
    public String first_name;
    @JsonProperty("last_name")
    public String last_name;
    @JsonProperty("gender")
    public String gender;
    @JsonProperty("mobile_number")
    public String mobile_number;
    // Kept as text like every other value here, so any numeric use needs the caller to parse it
    // and handle a missing or malformed value.
    @JsonProperty("age")
    public String age;
    // Excluded from normal binding and filled only through the any-setter. It starts empty rather
    // than null, so put calls never fail for lack of a map.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Each getter and setter below only reads or replaces its field; none trims, checks or
    // converts the value, and passing null clears the key from serialized output.
    @JsonProperty("gmship_id")
    public String getGmshipId() {
        return gmship_id;
    }

    @JsonProperty("gmship_id")
    public void setGmshipId(String gmship_id) {
        this.gmship_id = gmship_id;
    }

    // Assigns the field on this same instance and returns it for chaining, e.g. new
    // RidersMember().withGmshipId("1").withGroupId("2"); no copy is made, so earlier references
    // see the change.
    public RidersMember withGmshipId(String gmship_id) {
        this.gmship_id = gmship_id;
        return this;
    }

    @JsonProperty("gmship_type")
    public String getGmshipType() {
        return gmship_type;
    }

    @JsonProperty("gmship_type")
    public void setGmshipType(String gmship_type) {
        this.gmship_type = gmship_type;
    }

    public RidersMember withGmshipType(String gmship_type) {
        this.gmship_type = gmship_type;
        return this;
    }

    @JsonProperty("gmship_status")
    public String getGmshipStatus() {
        return gmship_status;
    }

    @JsonProperty("gmship_status")
    public void setGmshipStatus(String gmship_status) {
        this.gmship_status = gmship_status;
    }

    public RidersMember withGmshipStatus(String gmship_status) {
        this.gmship_status = gmship_status;
        return this;
    }

    @JsonProperty("gmship_added")
    public String getGmshipAdded() {
        return gmship_added;
    }

    @JsonProperty("gmship_added")
    public void setGmshipAdded(String gmship_added) {
        this.gmship_added = gmship_added;
    }

    public RidersMember withGmshipAdded(String gmship_added) {
        this.gmship_added = gmship_added;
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

    public RidersMember withGroupId(String group_id) {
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

    public RidersMember withGroupName(String group_name) {
        this.group_name = group_name;
        return this;
    }

    @JsonProperty("user_id")
    public String getUserId() {
        return user_id;
    }

    @JsonProperty("user_id")
    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public RidersMember withUserId(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @JsonProperty("fb_id")
    public String getFbId() {
        return fb_id;
    }

    @JsonProperty("fb_id")
    public void setFbId(String fb_id) {
        this.fb_id = fb_id;
    }

    public RidersMember withFbId(String fb_id) {
        this.fb_id = fb_id;
        return this;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    public RidersMember withEmail(String email) {
        this.email = email;
        return this;
    }

    @JsonProperty("device_id")
    public String getDeviceId() {
        return device_id;
    }

    @JsonProperty("device_id")
    public void setDeviceId(String device_id) {
        this.device_id = device_id;
    }

    public RidersMember withDeviceId(String device_id) {
        this.device_id = device_id;
        return this;
    }

    @JsonProperty("first_name")
    public String getFirstName() {
        return first_name;
    }

    @JsonProperty("first_name")
    public void setFirstName(String first_name) {
        this.first_name = first_name;
    }

    public RidersMember withFirstName(String first_name) {
        this.first_name = first_name;
        return this;
    }

    @JsonProperty("last_name")
    public String getLastName() {
        return last_name;
    }

    @JsonProperty("last_name")
    public void setLastName(String last_name) {
        this.last_name = last_name;
    }

    public RidersMember withLastName(String last_name) {
        this.last_name = last_name;
        return this;
    }

    @JsonProperty("gender")
    public String getGender() {
        return gender;
    }

    @JsonProperty("gender")
    public void setGender(String gender) {
        this.gender = gender;
    }

    public RidersMember withGender(String gender) {
        this.gender = gender;
        return this;
    }

    @JsonProperty("mobile_number")
    public String getMobileNumber() {
        return mobile_number;
    }

    @JsonProperty("mobile_number")
    public void setMobileNumber(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public RidersMember withMobileNumber(String mobile_number) {
        this.mobile_number = mobile_number;
        return this;
    }

    @JsonProperty("age")
    public String getAge() {
        return age;
    }

    @JsonProperty("age")
    public void setAge(String age) {
        this.age = age;
    }

    public RidersMember withAge(String age) {
        this.age = age;
        return this;
    }

    // Returns the live map, not a copy, so callers that add to it change what the next
    // serialization writes.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called by Jackson for each JSON key that matches no declared property; a repeated key
    // replaces the earlier value because HashMap.put overwrites.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Same insertion as the any-setter, but returns this so extra keys can be chained while
    // building a record by hand.
    public RidersMember withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
