/*
 * Holds one entry of three text properties that Jackson reads from and writes to JSON through the
 * annotated accessors, in a fixed key order. Unknown keys are kept in a side map so they survive a
 * read followed by a write.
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
 * Null properties are left out of the output, and keys appear in the listed order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "toffer_id",
	    "toffer_key",
	    "toffer_name"
	})
public class CabBookingTypeDatum   {

	@JsonProperty("toffer_id")
	public String toffer_id;
	@JsonProperty("toffer_key")
	public String toffer_key;
	@JsonProperty("toffer_name")
	public String toffer_name;
	// Collects every incoming key other than the three declared ones. The any-getter returns this
	// map live, and a repeated key overwrites the earlier value.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@JsonProperty("toffer_id")
	public String getTofferId() {
	return toffer_id;
	}

	@JsonProperty("toffer_id")
	public void setTofferId(String toffer_id) {
	this.toffer_id = toffer_id;
	}

	// Returns this same instance so the with-methods chain.
	public CabBookingTypeDatum withTofferId(String toffer_id) {
	this.toffer_id = toffer_id;
	return this;
	}

	@JsonProperty("toffer_key")
	public String getTofferKey() {
	return toffer_key;
	}

	@JsonProperty("toffer_key")
	public void setTofferKey(String toffer_key) {
	this.toffer_key = toffer_key;
	}

	public CabBookingTypeDatum withTofferKey(String toffer_key) {
	this.toffer_key = toffer_key;
	return this;
	}

	@JsonProperty("toffer_name")
	public String getTofferName() {
	return toffer_name;
	}

	@JsonProperty("toffer_name")
	public void setTofferName(String toffer_name) {
	this.toffer_name = toffer_name;
	}

	public CabBookingTypeDatum withTofferName(String toffer_name) {
	this.toffer_name = toffer_name;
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

	public CabBookingTypeDatum withAdditionalProperty(String name, Object value) {
	this.additionalProperties.put(name, value);
	return this;
	}

}
