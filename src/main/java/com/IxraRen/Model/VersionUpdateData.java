/*
 * Carries app version details read from JSON with Jackson 2.x (com.fasterxml) annotations: a name,
 * a code, a mandatory-update flag and a message, plus a map for any other keys. Named keys go
 * through the annotated accessors and unknown ones through the any setter. On output, nulls are
 * dropped and the four named keys are written first, in the listed order.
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
        "version_name",
        "version_code",
        "is_update_mandatory",
        "version_message"
})
public class VersionUpdateData {

    @JsonProperty("version_name")
    public String version_name;
    @JsonProperty("version_code")
    public String version_code;
    // The flag is text, not a boolean, so callers compare the string that is sent. A missing key
    // leaves it null, and it is then left out on output.
    @JsonProperty("is_update_mandatory")
    public String is_update_mandatory;
    // Typed as Object so the message can take any JSON shape. With default binding a string stays
    // a String, an object becomes a Map and an array becomes a List, so readers must check the
    // type before casting.
    @JsonProperty("version_message")
    public Object version_message;
    // Private here, so the any getter and setters below are the only way in, and the getter hands
    // out the live map itself.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("version_name")
    public String getVersionName() {
        return version_name;
    }

    @JsonProperty("version_name")
    public void setVersionName(String version_name) {
        this.version_name = version_name;
    }

    public VersionUpdateData withVersionName(String version_name) {
        this.version_name = version_name;
        return this;
    }

    @JsonProperty("version_code")
    public String getVersionCode() {
        return version_code;
    }

    @JsonProperty("version_code")
    public void setVersionCode(String version_code) {
        this.version_code = version_code;
    }

    public VersionUpdateData withVersionCode(String version_code) {
        this.version_code = version_code;
        return this;
    }

    @JsonProperty("is_update_mandatory")
    public String getIsUpdateMandatory() {
        return is_update_mandatory;
    }

    @JsonProperty("is_update_mandatory")
    public void setIsUpdateMandatory(String is_update_mandatory) {
        this.is_update_mandatory = is_update_mandatory;
    }

    public VersionUpdateData withIsUpdateMandatory(String is_update_mandatory) {
        this.is_update_mandatory = is_update_mandatory;
        return this;
    }

    @JsonProperty("version_message")
    public Object getVersionMessage() {
        return version_message;
    }

    @JsonProperty("version_message")
    public void setVersionMessage(Object version_message) {
        this.version_message = version_message;
    }

    public VersionUpdateData withVersionMessage(Object version_message) {
        this.version_message = version_message;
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

    public VersionUpdateData withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }
}
