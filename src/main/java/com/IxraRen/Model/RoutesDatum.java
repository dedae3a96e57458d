/*
 * Binds a JSON object whose only declared key is request_id to a Java object through Jackson 2
 * annotations. Keys other than request_id go into additionalProperties via the any-setter and are
 * written back out by the any-getter, while a null request_id is dropped from output by NON_NULL.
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
    "request_id"
})
public class RoutesDatum {

    @JsonProperty("request_id")
    public String request_id;
    // Starts empty, so the any-setter can always put into it; the getter hands out this same map,
    // not a copy.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("request_id")
    public String getRequestId() {
        return request_id;
    }

    @JsonProperty("request_id")
    public void setRequestId(String request_id) {
        this.request_id = request_id;
    }

    public RoutesDatum withRequestId(String request_id) {
        this.request_id = request_id;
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

    // Stores the entry directly and returns this for chaining; a repeated name overwrites the
    // earlier value.
    public RoutesDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
