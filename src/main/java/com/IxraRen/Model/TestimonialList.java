/*
 * Maps one testimonial record from JSON by binding each ra_tm_ key to a public String field and to
 * a getter, setter and with-method annotated with that key. Keys that are not declared are kept in
 * a map through the any-setter and written back through the any-getter, so an object that is read
 * and then written again keeps them. The detail getter also writes its value to the debug log, so
 * every call, including the one Jackson makes while serializing, produces a log line.
 */
package com.IxraRen.Model;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Null fields are omitted on output, and the listed keys are written in this order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
  "ra_tm_id",
  "ra_tm_title",
  "ra_tm_detail",
  "ra_tm_by",
  "ra_tm_date",
  "ra_tm_rating",
  "ra_tm_order",
  "ra_tm_create_date",
  "ra_tm_status"
})
public class TestimonialList {

    // Every value, including the id, rating, order and dates, is held as text, so sorting by
    // ra_tm_order or ra_tm_rating compares strings unless the caller parses them first. For
    // example, "10" sorts before "9".
    @JsonProperty("ra_tm_id")
    public String ra_tm_id;
    @JsonProperty("ra_tm_title")
    public String ra_tm_title;
    @JsonProperty("ra_tm_detail")
    public String ra_tm_detail;
    @JsonProperty("ra_tm_by")
    public String ra_tm_by;
    @JsonProperty("ra_tm_date")
    public String ra_tm_date;
    @JsonProperty("ra_tm_rating")
    public String ra_tm_rating;
    @JsonProperty("ra_tm_order")
    public String ra_tm_order;
    @JsonProperty("ra_tm_create_date")
    public String ra_tm_create_date;
    @JsonProperty("ra_tm_status")
    public String ra_tm_status;
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // The lowercase name after "get" is not what binds the key. The @JsonProperty annotation ties
    // this method to "ra_tm_id".
    @JsonProperty("ra_tm_id")
    public String getra_tm_id() {
        return ra_tm_id;
    }

    @JsonProperty("ra_tm_id")
    public void setra_tm_id(String ra_tm_id) {
        this.ra_tm_id = ra_tm_id;
    }

    public TestimonialList withra_tm_id(String ra_tm_id) {
        this.ra_tm_id = ra_tm_id;
        return this;
    }

    @JsonProperty("ra_tm_title")
    public String getra_tm_title() {
        return ra_tm_title;
    }

    @JsonProperty("ra_tm_title")
    public void setra_tm_title(String ra_tm_title) {
        this.ra_tm_title = ra_tm_title;
    }

    public TestimonialList withra_tm_title(String ra_tm_title) {
        this.ra_tm_title = ra_tm_title;
        return this;
    }

    // Jackson uses this annotated getter rather than the field when it serializes, so each object
    // written adds one log entry.
    @JsonProperty("ra_tm_detail")
    public String getra_tm_detail() {
        // String.valueOf turns a null detail into the text "null" for the log line instead of
        // throwing, and the returned value is still null.
        Log.d("ssssssssssssssssssssssssssssssssssssssssssssssssss",String.valueOf(ra_tm_detail));
        return ra_tm_detail;
    }

    @JsonProperty("ra_tm_detail")
    public void setra_tm_detail(String ra_tm_detail) {
        this.ra_tm_detail = ra_tm_detail;
    }

    public TestimonialList withra_tm_detail(String ra_tm_detail) {
        this.ra_tm_detail = ra_tm_detail;
        return this;
    }

    @JsonProperty("ra_tm_by")
    public String getra_tm_by() {
        return ra_tm_by;
    }

    @JsonProperty("ra_tm_by")
    public void setra_tm_by(String ra_tm_by) {
        this.ra_tm_by = ra_tm_by;
    }

    public TestimonialList withra_tm_by(String ra_tm_by) {
        this.ra_tm_by = ra_tm_by;
        return this;
    }

    @JsonProperty("ra_tm_date")
    public String getra_tm_date() {
        return ra_tm_date;
    }

    @JsonProperty("ra_tm_date")
    public void setra_tm_date(String ra_tm_date) {
        this.ra_tm_date = ra_tm_date;
    }

    public TestimonialList withra_tm_date(String ra_tm_date) {
        this.ra_tm_date = ra_tm_date;
        return this;
    }

    @JsonProperty("ra_tm_rating")
    public String getra_tm_rating() {
        return ra_tm_rating;
    }

    @JsonProperty("ra_tm_rating")
    public void setra_tm_rating(String ra_tm_rating) {
        this.ra_tm_rating = ra_tm_rating;
    }

    public TestimonialList withra_tm_rating(String ra_tm_rating) {
        this.ra_tm_rating = ra_tm_rating;
        return this;
    }

    @JsonProperty("ra_tm_order")
    public String getra_tm_order() {
        return ra_tm_order;
    }

    @JsonProperty("ra_tm_order")
    public void setra_tm_order(String ra_tm_order) {
        this.ra_tm_order = ra_tm_order;
    }

    public TestimonialList withra_tm_order(String ra_tm_order) {
        this.ra_tm_order = ra_tm_order;
        return this;
    }

    @JsonProperty("ra_tm_create_date")
    public String getra_tm_create_date() {
        return ra_tm_create_date;
    }

    @JsonProperty("ra_tm_create_date")
    public void setra_tm_create_date(String ra_tm_create_date) {
        this.ra_tm_create_date = ra_tm_create_date;
    }

    public TestimonialList withra_tm_create_date(String ra_tm_create_date) {
        this.ra_tm_create_date = ra_tm_create_date;
        return this;
    }

    @JsonProperty("ra_tm_status")
    public String getra_tm_status() {
        return ra_tm_status;
    }

    @JsonProperty("ra_tm_status")
    public void setra_tm_status(String ra_tm_status) {
        this.ra_tm_status = ra_tm_status;
    }

    // Like the other with-methods, this changes this instance and returns it for chaining.
    public TestimonialList withra_tm_status(String ra_tm_status) {
        this.ra_tm_status = ra_tm_status;
        return this;
    }

    // This returns the public map itself, so changes made through it or through the field both
    // show up in later serialization.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Each key that is not declared arrives here, and a repeated name overwrites the earlier value
    // in the HashMap.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public TestimonialList withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
