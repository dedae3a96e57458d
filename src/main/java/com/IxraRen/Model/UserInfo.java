/*
 * Maps a profile-style JSON object onto public fields through Jackson 2 annotations. The object
 * carries name, contact details, social links, marital status, company, rating and picture fields.
 * Each field pairs with a getter and setter bound to the same key, and all but the company name
 * also have a with method that sets the value and returns the object. Keys are matched exactly as
 * written, including capitals such as FbURL and MaritalStatus and the trailing space in the
 * company-name key. Keys that match nothing are kept in additionalProperties and written back as
 * extra top-level keys.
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
 * Null fields are left out when written. Output follows this list of all 21 properties, so
 * Profilepic_url, declared before Profilepic_status, is written last of them, and extras from the
 * any-getter follow it. The list entry for the company name must keep its trailing space to match
 * the property.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "name", "age", "gender", "contact", "email", "fb_id", "FbURL", "smoker", "Bday", "LinkedInURL",
		"MaritalStatus", "Company", "Designation", "UserState", "MemberSince", "Pool_Scope", "Profilepic_status",
		"user_trust_status", "avg_rating", "user_company_name ", "Profilepic_url" })
public class UserInfo {

	// Every property here except LinkedInURL is a String, and all start as null, so an absent key
	// reads back as null and is dropped from the output.
	@JsonProperty("name")
	public String name;
	@JsonProperty("age")
	public String age;
	@JsonProperty("gender")
	public String gender;
	@JsonProperty("contact")
	public String contact;
	@JsonProperty("email")
	public String email;
	@JsonProperty("fb_id")
	public String fb_id;
	@JsonProperty("FbURL")
	public String FbURL;
	@JsonProperty("smoker")
	public String smoker;
	@JsonProperty("Bday")
	public String Bday;
	// Typed as Object, so Jackson stores whatever JSON value arrives in its generic form: a string
	// as String, a number as a boxed number, an object as a Map, an array as a List. Callers must
	// check the type before use.
	@JsonProperty("LinkedInURL")
	public Object LinkedInURL;
	@JsonProperty("MaritalStatus")
	public String MaritalStatus;
	@JsonProperty("Company")
	public String Company;
	@JsonProperty("Designation")
	public String Designation;
	@JsonProperty("UserState")
	public String UserState;
	@JsonProperty("MemberSince")
	public String MemberSince;
	@JsonProperty("Pool_Scope")
	public String Pool_Scope;
	@JsonProperty("Profilepic_url")
	public String Profilepic_url;
	@JsonProperty("Profilepic_status")
	public String Profilepic_status;
	@JsonProperty("user_trust_status")
	public String user_trust_status;
	@JsonProperty("avg_rating")
	public String avg_rating;

	// the server key carries a trailing space
	@JsonProperty("user_company_name ")
	public String user_company_name;

	// The getter and setter repeat the spaced key so all three stay one property; input that sends
	// user_company_name without the space does not reach this field and lands in
	// additionalProperties instead.
	@JsonProperty("user_company_name ")
	public String getuser_company_name() {
		return user_company_name;
	}

	@JsonProperty("user_company_name ")
	public void setuser_company_name(String user_company_name) {
		this.user_company_name = user_company_name;
	}

	// Public and marked ignored, so it is never written as a nested object; its entries reach the
	// JSON only through the any-getter.
	@JsonIgnore
	public Map<String, Object> additionalProperties = new HashMap<String, Object>();

	// The annotation, not the camel-case method name, fixes the key Profilepic_url, so renaming
	// the method leaves the JSON unchanged.
	@JsonProperty("Profilepic_url")
	public String getProfilepicUrl() {
		return Profilepic_url;
	}

	@JsonProperty("Profilepic_url")
	public void setProfilepicUrl(String Profilepic_url) {
		this.Profilepic_url = Profilepic_url;
	}

	public UserInfo withProfilepicUrl(String Profilepic_url) {
		this.Profilepic_url = Profilepic_url;
		return this;
	}

	@JsonProperty("Profilepic_status")
	public String getProfilepicStatus() {
		return Profilepic_status;
	}

	@JsonProperty("Profilepic_status")
	public void setProfilepicStatus(String Profilepic_status) {
		this.Profilepic_status = Profilepic_status;
	}

	public UserInfo withProfilepicStatus(String Profilepic_status) {
		this.Profilepic_status = Profilepic_status;
		return this;
	}

	@JsonProperty("user_trust_status")
	public String getUserTrustStatus() {
		return user_trust_status;
	}

	/**
	 * 
	 * @param user_trust_status
	 *            The user_trust_status
	 */
	@JsonProperty("user_trust_status")
	public void setUserTrustStatus(String user_trust_status) {
		this.user_trust_status = user_trust_status;
	}

	/**
	 * 
	 * @return This method returns avg_rating
	 */
	@JsonProperty("avg_rating")
	public String getAvgRating() {
		return avg_rating;
	}

	/**
	 * 
	 * @param avg_rating
	 *            The avg_rating
	 */
	@JsonProperty("avg_rating")
	public void setAvgRating(String avg_rating) {
		this.avg_rating = avg_rating;
	}

	// Stores the value as given and returns this, e.g. new
	// UserInfo().withName(n).withUserTrustStatus(s); nothing is checked or converted, so a rating
	// stays whatever string the caller passes.
	public UserInfo withUserTrustStatus(String user_trust_status) {
		this.user_trust_status = user_trust_status;
		return this;
	}

	public UserInfo withAvgRating(String avg_rating) {
		this.avg_rating = avg_rating;
		return this;
	}

	/**
	 * 
	 * @return The name
	 */
	@JsonProperty("name")
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param name
	 *            The name
	 */
	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	public UserInfo withName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * 
	 * @return The age
	 */
	@JsonProperty("age")
	public String getAge() {
		return age;
	}

	/**
	 * 
	 * @param age
	 *            The age
	 */
	@JsonProperty("age")
	public void setAge(String age) {
		this.age = age;
	}

	public UserInfo withAge(String age) {
		this.age = age;
		return this;
	}

	/**
	 * 
	 * @return The gender
	 */
	@JsonProperty("gender")
	public String getGender() {
		return gender;
	}

	/**
	 * 
	 * @param gender
	 *            The gender
	 */
	@JsonProperty("gender")
	public void setGender(String gender) {
		this.gender = gender;
	}

	public UserInfo withGender(String gender) {
		this.gender = gender;
		return this;
	}

	/**
	 * 
	 * @return The contact
	 */
	@JsonProperty("contact")
	public String getContact() {
		return contact;
	}

	/**
	 * 
	 * @param contact
	 *            The contact
	 */
	@JsonProperty("contact")
	public void setContact(String contact) {
		this.contact = contact;
	}

	public UserInfo withContact(String contact) {
		this.contact = contact;
		return this;
	}

	/**
	 * 
	 * @return The email
	 */
	@JsonProperty("email")
	public String getEmail() {
		return email;
	}

	/**
	 * 
	 * @param email
	 *            The email
	 */
	@JsonProperty("email")
	public void setEmail(String email) {
		this.email = email;
	}

	public UserInfo withEmail(String email) {
		this.email = email;
		return this;
	}

	/**
	 * 
	 * @return The fb_id
	 */
	@JsonProperty("fb_id")
	public String getfb_id() {
		return fb_id;
	}

	/**
	 * 
	 * @param fb_id
	 *            The fb_id
	 */
	@JsonProperty("fb_id")
	public void setfb_id(String fb_id) {
		this.fb_id = fb_id;
	}

	public UserInfo withfb_id(String fb_id) {
		this.fb_id = fb_id;
		return this;
	}

	/**
	 * 
	 * @return The FbURL
	 */
	@JsonProperty("FbURL")
	public String getFbURL() {
		// The key match is case-sensitive under Jackson's defaults, so input keyed fburl or fbUrl
		// does not reach this field and goes to additionalProperties.
		return FbURL;
	}

	/**
	 * 
	 * @param FbURL
	 *            The FbURL
	 */
	@JsonProperty("FbURL")
	public void setFbURL(String FbURL) {
		this.FbURL = FbURL;
	}

	public UserInfo withFbURL(String FbURL) {
		this.FbURL = FbURL;
		return this;
	}

	/**
	 * 
	 * @return The smoker
	 */
	@JsonProperty("smoker")
	public String getSmoker() {
		return smoker;
	}

	/**
	 * 
	 * @param smoker
	 *            The smoker
	 */
	@JsonProperty("smoker")
	public void setSmoker(String smoker) {
		this.smoker = smoker;
	}

	public UserInfo withSmoker(String smoker) {
		this.smoker = smoker;
		return this;
	}

	/**
	 * 
	 * @return The Bday
	 */
	@JsonProperty("Bday")
	public String getBday() {
		return Bday;
	}

	/**
	 * 
	 * @param Bday
	 *            The Bday
	 */
	@JsonProperty("Bday")
	public void setBday(String Bday) {
		this.Bday = Bday;
	}

	public UserInfo withBday(String Bday) {
		this.Bday = Bday;
		return this;
	}

	/**
	 * 
	 * @return The LinkedInURL
	 */
	@JsonProperty("LinkedInURL")
	public Object getLinkedInURL() {
		// Returns whatever type was stored, possibly a Map or List rather than a String.
		return LinkedInURL;
	}

	/**
	 * 
	 * @param LinkedInURL
	 *            The LinkedInURL
	 */
	@JsonProperty("LinkedInURL")
	public void setLinkedInURL(Object LinkedInURL) {
		this.LinkedInURL = LinkedInURL;
	}

	public UserInfo withLinkedInURL(Object LinkedInURL) {
		this.LinkedInURL = LinkedInURL;
		return this;
	}

	/**
	 * 
	 * @return The MaritalStatus
	 */
	@JsonProperty("MaritalStatus")
	public String getMaritalStatus() {
		return MaritalStatus;
	}

	/**
	 * 
	 * @param MaritalStatus
	 *            The MaritalStatus
	 */
	@JsonProperty("MaritalStatus")
	public void setMaritalStatus(String MaritalStatus) {
		this.MaritalStatus = MaritalStatus;
	}

	public UserInfo withMaritalStatus(String MaritalStatus) {
		this.MaritalStatus = MaritalStatus;
		return this;
	}

	/**
	 * 
	 * @return The Company
	 */
	@JsonProperty("Company")
	public String getCompany() {
		return Company;
	}

	/**
	 * 
	 * @param Company
	 *            The Company
	 */
	@JsonProperty("Company")
	public void setCompany(String Company) {
		this.Company = Company;
	}

	public UserInfo withCompany(String Company) {
		this.Company = Company;
		return this;
	}

	/**
	 * 
	 * @return The Designation
	 */
	@JsonProperty("Designation")
	public String getDesignation() {
		return Designation;
	}

	/**
	 * 
	 * @param Designation
	 *            The Designation
	 */
	@JsonProperty("Designation")
	public void setDesignation(String Designation) {
		this.Designation = Designation;
	}

	public UserInfo withDesignation(String Designation) {
		this.Designation = Designation;
		return this;
	}

	/**
	 * 
	 * @return The UserState
	 */
	@JsonProperty("UserState")
	public String getUserState() {
		return UserState;
	}

	/**
	 * 
	 * @param UserState
	 *            The UserState
	 */
	@JsonProperty("UserState")
	public void setUserState(String UserState) {
		this.UserState = UserState;
	}

	public UserInfo withUserState(String UserState) {
		this.UserState = UserState;
		return this;
	}

	/**
	 * 
	 * @return The MemberSince
	 */
	@JsonProperty("MemberSince")
	public String getMemberSince() {
		return MemberSince;
	}

	/**
	 * 
	 * @param MemberSince
	 *            The MemberSince
	 */
	@JsonProperty("MemberSince")
	public void setMemberSince(String MemberSince) {
		this.MemberSince = MemberSince;
	}

	public UserInfo withMemberSince(String MemberSince) {
		this.MemberSince = MemberSince;
		return this;
	}

	/**
	 * 
	 * @return The PoolScope
	 */
	@JsonProperty("Pool_Scope")
	public String getPool_Scope() {
		return Pool_Scope;
	}

	/**
	 * 
	 * @param PoolScope
	 *            The Pool_Scope
	 */
	@JsonProperty("Pool_Scope")
	public void setPool_Scope(String PoolScope) {
		// The parameter is named PoolScope but writes the Pool_Scope field, and the key stays
		// Pool_Scope.
		this.Pool_Scope = PoolScope;
	}

	public UserInfo withPool_Scope(String PoolScope) {
		this.Pool_Scope = PoolScope;
		return this;
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		// Returns the live map; callers' additions are written as extra top-level keys after the
		// 21 declared properties.
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		// Jackson calls this for each unmatched key; a repeated name overwrites the earlier value.
		this.additionalProperties.put(name, value);
	}

	public UserInfo withAdditionalProperty(String name, Object value) {
		// Adds to the same map as the any-setter and returns this for chaining.
		this.additionalProperties.put(name, value);
		return this;
	}
}
