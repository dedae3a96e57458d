/*
 * Describes one trip member as four string properties bound by Jackson, used as the element type
 * of the members_data list in TripDetailData. The any-setter puts any other keys in a member's
 * JSON object into a private map. The any-getter writes them again at the same level, so the
 * output object stays flat rather than gaining a nested map.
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
 * When writing, the four named keys come first in the listed order, followed by the collected
 * extra keys; null fields are skipped.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "um_user_id",
    "first_name",
    "profilepic_status",
    "user_profilepic_url"
})
public class TripDetailMemberDatum {

    @JsonProperty("um_user_id")
    public String um_user_id;
    @JsonProperty("first_name")
    public String first_name;
    @JsonProperty("profilepic_status")
    public String profilepic_status;
    @JsonProperty("user_profilepic_url")
    public String user_profilepic_url;
    // Private and @JsonIgnore, so the map itself never appears as a key; only its entries do.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("um_user_id")
    public String getUmUserId() {
        return um_user_id;
    }

    @JsonProperty("um_user_id")
    public void setUmUserId(String um_user_id) {
        this.um_user_id = um_user_id;
    }

    public TripDetailMemberDatum withUmUserId(String um_user_id) {
        this.um_user_id = um_user_id;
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

    public TripDetailMemberDatum withFirstName(String first_name) {
        this.first_name = first_name;
        return this;
    }

    @JsonProperty("profilepic_status")
    public String getProfilepicStatus() {
        return profilepic_status;
    }

    @JsonProperty("profilepic_status")
    public void setProfilepicStatus(String profilepic_status) {
        this.profilepic_status = profilepic_status;
    }

    public TripDetailMemberDatum withProfilepicStatus(String profilepic_status) {
        this.profilepic_status = profilepic_status;
        return this;
    }

    @JsonProperty("user_profilepic_url")
    public String getUserProfilepicUrl() {
        return user_profilepic_url;
    }

    @JsonProperty("user_profilepic_url")
    public void setUserProfilepicUrl(String user_profilepic_url) {
        this.user_profilepic_url = user_profilepic_url;
    }

    public TripDetailMemberDatum withUserProfilepicUrl(String user_profilepic_url) {
        this.user_profilepic_url = user_profilepic_url;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so changes a caller makes to it show up in this object
        // and in its next serialization.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name replaces the earlier value, since HashMap.put keeps one entry per key. A
        // JSON object with the same unknown key twice keeps the last one.
        this.additionalProperties.put(name, value);
    }

    public TripDetailMemberDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
