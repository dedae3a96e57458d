/*
 * Holds a user's group-related values (a membership status, group id, scope, category and a hide
 * flag) as strings that Jackson maps to snake_case JSON keys. Each public field and its annotated
 * getter and setter share one key, so Jackson treats them as a single property. Null values are
 * omitted on write, and unknown keys are kept in a side map on read and emitted again on write.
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
 * Output follows this order rather than declaration order, so hide_anywhere_status is written
 * before group_category, and side-map entries come last.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "gmship_status", "group_id", "group_scope", "hide_anywhere_status", "group_category" })
public class UserRedirectionData {

	@JsonProperty("gmship_status")
	public String gmship_status;

	@JsonProperty("group_id")
	public String group_id;

	@JsonProperty("group_scope")
	public String group_scope;
	
	@JsonProperty("hide_anywhere_status")
	public String hide_anywhere_status;
	
	@JsonProperty("group_category")
	public String group_category;

	// Starts empty and is not written as a nested object; its contents flow through the any-getter
	// and any-setter.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * 
	 * @return The gmship_Status
	 */
	@JsonProperty("gmship_status")
	public String getGmshipStatus() {
		// The annotation binds this getter to gmship_status; the derived name "gmshipStatus" would
		// otherwise appear as a second key.
		return gmship_status;
	}

	/**
	 * 
	 * @param gmship_status
	 *            The gmship_Status
	 */
	@JsonProperty("gmship_status")
	public void setGmshipStatus(String gmship_status) {
		this.gmship_status = gmship_status;
	}

	public UserRedirectionData withGmshipStatus(String gmship_status) {
		this.gmship_status = gmship_status;
		return this;
	}

	/**
	 * 
	 * @return The group_id
	 */
	@JsonProperty("group_id")
	public String getGroupId() {
		return group_id;
	}

	/**
	 * 
	 * @param group_id
	 *            The group_id
	 */
	@JsonProperty("group_id")
	public void setGroupId(String group_id) {
		this.group_id = group_id;
	}

	public UserRedirectionData withGroupId(String group_id) {
		this.group_id = group_id;
		return this;
	}

	/**
	 * 
	 * @return The group_scope
	 */
	@JsonProperty("group_scope")
	public String getGroupScope() {
		return group_scope;
	}

	/**
	 * 
	 * @param group_scope
	 *            The group_scope
	 */
	@JsonProperty("group_scope")
	public void setGroupScope(String group_scope) {
		// group_scope has no with-method, so a chained build must use this setter or the public
		// field.
		this.group_scope = group_scope;
	}


	/**
	 * 
	 * @return The hide_anywhere_status
	 */
	@JsonProperty("hide_anywhere_status")
	public String getHideAnywhereStatus() {
		return hide_anywhere_status;
	}

	/**
	 * 
	 * @param hide_anywhere_status
	 *            The hide_anywhere_status
	 */
	@JsonProperty("hide_anywhere_status")
	public void setHideAnywhereStatus(String hide_anywhere_status) {
		this.hide_anywhere_status = hide_anywhere_status;
	}

	public UserRedirectionData withHideAnywhereStatus(String hide_anywhere_status) {
		this.hide_anywhere_status = hide_anywhere_status;
		return this;
	}
	
	/**
	 * 
	 * @return The group_category
	 */
	@JsonProperty("group_category")
	public String getGroupCategory() {
		return group_category;
	}

	/**
	 * 
	 * @param group_category
	 *            The group_category
	 */
	@JsonProperty("group_category")
	public void setGroupCategory(String group_category) {
		this.group_category = group_category;
	}

	public UserRedirectionData withGroupCategory(String group_category) {
		this.group_category = group_category;
		return this;
	}


	
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		// Returns the live map, which Jackson flattens into top-level keys after the declared
		// ones.
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		// Collects each unmatched incoming key; a repeated key keeps only its last value.
		this.additionalProperties.put(name, value);
	}

	public UserRedirectionData withAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
		return this;
	}
}
