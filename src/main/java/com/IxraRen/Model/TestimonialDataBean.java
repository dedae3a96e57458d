/*
 * Wraps the testimonial response: the "list" key is deserialized into TestimonialList items, and
 * any other top-level keys are collected in additionalProperties and written back out on
 * serialization.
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
  "list"
})
public class TestimonialDataBean {

    // The list starts empty, so getList is non-null until setList or withList stores null.
    // NON_NULL omits only a null list, so an empty one is still written as [].
    @JsonProperty("list")
    public ArrayList<TestimonialList> list = new ArrayList<TestimonialList>();
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("list")
    public ArrayList<TestimonialList> getList() {
        return list;
    }

    @JsonProperty("list")
    public void setList(ArrayList<TestimonialList> list) {
        this.list = list;
    }

    // This replaces the list reference instead of appending to it, and returns this instance.
    public TestimonialDataBean withList(ArrayList<TestimonialList> list) {
        this.list = list;
        return this;
    }

    // This exposes the public map itself, so entries added here appear as top-level keys in the
    // output.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public TestimonialDataBean withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
