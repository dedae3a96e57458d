/*
 * Carries one rider's contact details in JSON form: a nested userInfo object plus contact, email
 * and two profile URL strings. Each is exposed through a field, a getter, a setter and a chainable
 * with-method, all bound to one JSON key. On read, unknown keys are kept in additionalProperties;
 * on write they follow the declared keys, and null fields are left out.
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
		"userInfo",
		"contact",
		"email",
		"FbURL",
		"LinkedInURL"
})
public class RidersInfo {

	// userInfo is read and written through its own type's mapping. When the input lacks it, it
	// stays null and, under NON_NULL, is omitted from output.
	@JsonProperty("userInfo")
	public UserInfo userInfo;
	@JsonProperty("contact")
	public String contact;
	@JsonProperty("email")
	public String email;
	// FbURL and LinkedInURL keep their capitalized keys because the field and both accessors name
	// them explicitly. Matching is case-sensitive, so a payload key fbURL would fall into
	// additionalProperties rather than this field.
	@JsonProperty("FbURL")
	public String FbURL;
	@JsonProperty("LinkedInURL")
	public String LinkedInURL;
	@JsonIgnore
	public Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@JsonProperty("userInfo")
	public UserInfo getUserInfo() {
		return userInfo;
	}

	@JsonProperty("userInfo")
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public RidersInfo withUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
		return this;
	}

	@JsonProperty("contact")
	public String getContact() {
		return contact;
	}

	@JsonProperty("contact")
	public void setContact(String contact) {
		this.contact = contact;
	}

	public RidersInfo withContact(String contact) {
		this.contact = contact;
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

	public RidersInfo withEmail(String email) {
		this.email = email;
		return this;
	}

	@JsonProperty("FbURL")
	public String getFbURL() {
		return FbURL;
	}

	@JsonProperty("FbURL")
	public void setFbURL(String FbURL) {
		this.FbURL = FbURL;
	}

	public RidersInfo withFbURL(String FbURL) {
		this.FbURL = FbURL;
		return this;
	}

	@JsonProperty("LinkedInURL")
	public String getLinkedInURL() {
		return LinkedInURL;
	}

	@JsonProperty("LinkedInURL")
	public void setLinkedInURL(String LinkedInURL) {
		this.LinkedInURL = LinkedInURL;
	}

	public RidersInfo withLinkedInURL(String LinkedInURL) {
		this.LinkedInURL = LinkedInURL;
		return this;
	}

	// Returns the live map, whose entries are written as top-level keys after the declared ones,
	// so edits made through this reference show up in the next serialization.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	// Receives every input key not declared above. A duplicate key overwrites the earlier value,
	// since HashMap.put replaces it.
	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	public RidersInfo withAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
		return this;
	}

}
