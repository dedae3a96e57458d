/*
 * Wraps a list of Riders under the single JSON key pool_users. Jackson reads an array of rider
 * objects into the list and writes it back in list order, and any other top-level keys are kept in
 * additionalProperties.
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
		"pool_users"
})
public class RidersBean {

	// The list starts empty, so a payload without pool_users still leaves a non-null list. Under
	// NON_NULL an empty list is still written as [], and only setPoolUsers(null) makes the key
	// disappear from output.
	@JsonProperty("pool_users")
	public ArrayList<Riders> pool_users = new ArrayList<Riders>();
	@JsonIgnore
	public Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@JsonProperty("pool_users")
	public ArrayList<Riders> getPoolUsers() {
		return pool_users;
	}

	@JsonProperty("pool_users")
	public void setPoolUsers(ArrayList<Riders> pool_users) {
		this.pool_users = pool_users;
	}

	public RidersBean withPoolUsers(ArrayList<Riders> pool_users) {
		this.pool_users = pool_users;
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

	public RidersBean withAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
		return this;
	}

}
