/*
 * Holds a user's profile as flat string properties: identity, contact details, device, names, a
 * picture link, address and coordinate pairs for home, work, airport and an event, plus a few
 * status values and a wallet amount. Jackson maps each public field and its annotated getter and
 * setter onto one snake_case JSON key. Null values are dropped from output, and keys the class
 * does not declare are kept in a side map so they survive a read-then-write round trip. Most
 * properties also have a with-method that sets the value and returns the same instance for
 * chaining.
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
 * This list fixes the output key order, which differs from declaration order: app_share_message
 * and trusted_status are written before the evt_ properties although they are declared after them.
 * Side-map entries follow the last listed key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "user_id", "domain_id", "email", "secondary_email", "mobile_number", "country_code",
		"share_mobile_number", "secondary_email_status", "user_activity_status", "user_state", "rider_type",
		"device_id", "first_name", "last_name", "gender", "profilepic_url", "home_address", "latitude", "longitude",
		"work_address", "work_latitude", "work_longitude", "airport_address", "airport_latitude", "airport_longitude",
		"app_share_message", "trusted_status", "evt_title", "evt_address", "evt_latitude", "evt_longitude",
		"wallet_amount_available" })
public class UserPersonalData {

	// Every value, including ids, coordinates and amounts, is held as text, so Jackson stores a
	// JSON string as it was sent, with no numeric parsing or rounding.
	@JsonProperty("user_id")
	public String user_id;

	@JsonProperty("domain_id")
	public String domain_id;

	@JsonProperty("email")
	public String email;

	@JsonProperty("secondary_email")
	public String secondary_email;

	@JsonProperty("mobile_number")
	public String mobile_number;

	@JsonProperty("country_code")
	public String country_code;

	@JsonProperty("share_mobile_number")
	public String share_mobile_number;

	@JsonProperty("secondary_email_status")
	public String secondary_email_status;

	@JsonProperty("user_activity_status")
	public String user_activity_status;

	@JsonProperty("user_state")
	public String user_state;

	@JsonProperty("rider_type")
	public String rider_type;

	@JsonProperty("device_id")
	public String device_id;

	@JsonProperty("first_name")
	public String first_name;

	@JsonProperty("last_name")
	public String last_name;

	@JsonProperty("gender")
	public String gender;

	@JsonProperty("profilepic_url")
	public String profilepic_url;

	@JsonProperty("home_address")
	public String home_address;

	// The unprefixed latitude and longitude are ordered directly after home_address; the work,
	// airport and event pairs each carry their own prefix.
	@JsonProperty("latitude")
	public String latitude;

	@JsonProperty("longitude")
	public String longitude;

	@JsonProperty("work_address")
	public String work_address;

	@JsonProperty("work_latitude")
	public String work_latitude;

	@JsonProperty("work_longitude")
	public String work_longitude;

	@JsonProperty("airport_address")
	public String airport_address;

	@JsonProperty("airport_latitude")
	public String airport_latitude;

	@JsonProperty("airport_longitude")
	public String airport_longitude;

	@JsonProperty("evt_title")
	public String evt_title;

	@JsonProperty("evt_address")
	public String evt_address;

	@JsonProperty("evt_latitude")
	public String evt_latitude;

	@JsonProperty("evt_longitude")
	public String evt_longitude;

	// Declared after the evt_ fields but ordered before them in the output by the class-level
	// property list.
	@JsonProperty("app_share_message")
	public String app_share_message;

	@JsonProperty("trusted_status")
	public String trusted_status;
	
	// Kept as a string like every other property, so any caller that needs the amount as a number
	// must parse it.
	@JsonProperty("wallet_amount_available")
	public String wallet_amount_available;

	// Excluded as a field so that it is never written as a nested object; the any-getter and
	// any-setter below carry its entries. It starts empty.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * 
	 * @return The user_id
	 */
	@JsonProperty("user_id")
	public String getUserId() {
		// The annotation ties this getter to user_id; without it Jackson would derive "userId"
		// from the method name and emit the same value under both keys.
		return user_id;
	}

	/**
	 * 
	 * @param user_id
	 *            The user_id
	 */
	@JsonProperty("user_id")
	public void setUserId(String user_id) {
		this.user_id = user_id;
	}

	public UserPersonalData withUserId(String user_id) {
		// Assigns the field and returns this same object rather than a copy, so new
		// UserPersonalData().withUserId(a).withEmail(b) fills one instance.
		this.user_id = user_id;
		return this;
	}

	/**
	 * 
	 * @return The domain_id
	 */
	@JsonProperty("domain_id")
	public String getDomain_id() {
		// The method name already matches the key here, but the annotation keeps the binding
		// explicit if the method is ever renamed.
		return domain_id;
	}

	/**
	 * 
	 * @param domain_id
	 *            The domain_id
	 */
	@JsonProperty("domain_id")
	public void setDomain_id(String domain_id) {
		this.domain_id = domain_id;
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

	public UserPersonalData withEmail(String email) {
		this.email = email;
		return this;
	}

	/**
	 * 
	 * @return The secondary_email
	 */
	@JsonProperty("secondary_email")
	public String getSecondaryEmail() {
		return secondary_email;
	}

	/**
	 * 
	 * @param secondary_email
	 *            The secondary_email
	 */
	@JsonProperty("secondary_email")
	public void setSecondaryEmail(String secondary_email) {
		this.secondary_email = secondary_email;
	}

	public UserPersonalData withSecondaryEmail(String secondary_email) {
		this.secondary_email = secondary_email;
		return this;
	}

	/**
	 * 
	 * @return The mobile_number
	 */
	@JsonProperty("mobile_number")
	public String getMobileNumber() {
		return mobile_number;
	}

	/**
	 * 
	 * @param mobile_number
	 *            The mobile_number
	 */
	@JsonProperty("mobile_number")
	public void setMobileNumber(String mobile_number) {
		this.mobile_number = mobile_number;
	}

	public UserPersonalData withMobileNumber(String mobile_number) {
		this.mobile_number = mobile_number;
		return this;
	}

	/**
	 * 
	 * @return The country_code
	 */
	@JsonProperty("country_code")
	public String getCountryCode() {
		// As text, a country code or a mobile number keeps leading zeros or a leading plus sign
		// that a numeric type would lose.
		return country_code;
	}

	/**
	 * 
	 * @param country_code
	 *            The country_code
	 */
	@JsonProperty("country_code")
	public void setCountryCode(String country_code) {
		this.country_code = country_code;
	}

	public UserPersonalData withCountryCode(String country_code) {
		this.country_code = country_code;
		return this;
	}

	/**
	 * 
	 * @return The share_mobile_number
	 */
	@JsonProperty("share_mobile_number")
	public String getShareMobileNumber() {
		// Getter and setter share the key, so on read an incoming share_mobile_number lands in the
		// field through the setter, and on write the getter's value is emitted.
		return share_mobile_number;
	}

	/**
	 * 
	 * @param share_mobile_number
	 *            the share_mobile_number
	 */
	@JsonProperty("share_mobile_number")
	public void setShareMobileNumber(String share_mobile_number) {
		this.share_mobile_number = share_mobile_number;
	}

	public UserPersonalData withShareMobileNumber(String share_mobile_number) {
		this.share_mobile_number = share_mobile_number;
		return this;
	}

	/**
	 * 
	 * @return The secondary_email_status
	 */
	@JsonProperty("secondary_email_status")
	public String getSecondaryEmailStatus() {
		return secondary_email_status;
	}

	/**
	 * 
	 * @param secondary_email_status
	 *            The secondary_email_status
	 */
	@JsonProperty("secondary_email_status")
	public void setSecondaryEmailStatus(String secondary_email_status) {
		this.secondary_email_status = secondary_email_status;
	}

	public UserPersonalData withSecondaryEmailStatus(String secondary_email_status) {
		this.secondary_email_status = secondary_email_status;
		return this;
	}

	/**
	 * 
	 * @return The user_activity_status
	 */
	@JsonProperty("user_activity_status")
	public String getUserActivityStatus() {
		return user_activity_status;
	}

	/**
	 * 
	 * @param user_activity_status
	 *            The user_activity_status
	 */
	@JsonProperty("user_activity_status")
	public void setUserActivityStatus(String user_activity_status) {
		this.user_activity_status = user_activity_status;
	}

	public UserPersonalData withUserActivityStatus(String user_activity_status) {
		this.user_activity_status = user_activity_status;
		return this;
	}

	/**
	 * 
	 * @return The user_state
	 */
	@JsonProperty("user_state")
	public String getUserState() {
		return user_state;
	}

	/**
	 * 
	 * @param user_state
	 *            The user_state
	 */
	@JsonProperty("user_state")
	public void setUserState(String user_state) {
		this.user_state = user_state;
	}

	public UserPersonalData withUserState(String user_state) {
		this.user_state = user_state;
		return this;
	}

	/**
	 * 
	 * @return The rider_type
	 */
	@JsonProperty("rider_type")
	public String getRiderType() {
		return rider_type;
	}

	/**
	 * 
	 * @param rider_type
	 *            The rider_type
	 */
	@JsonProperty("rider_type")
	public void setRiderType(String rider_type) {
		this.rider_type = rider_type;
	}

	public UserPersonalData withRiderType(String rider_type) {
		this.rider_type = rider_type;
		return this;
	}

	/**
	 * 
	 * @return The device_id
	 */
	@JsonProperty("device_id")
	public String getDeviceId() {
		// Returned as stored; the class applies no validation or normalisation to any property.
		return device_id;
	}

	/**
	 * 
	 * @param device_id
	 *            The device_id
	 */
	@JsonProperty("device_id")
	public void setDeviceId(String device_id) {
		this.device_id = device_id;
	}

	public UserPersonalData withDeviceId(String device_id) {
		this.device_id = device_id;
		return this;
	}

	/**
	 * 
	 * @return The first_name
	 */
	@JsonProperty("first_name")
	public String getFirstName() {
		return first_name;
	}

	/**
	 * 
	 * @param first_name
	 *            The first_name
	 */
	@JsonProperty("first_name")
	public void setFirstName(String first_name) {
		this.first_name = first_name;
	}

	public UserPersonalData withFirstName(String first_name) {
		this.first_name = first_name;
		return this;
	}

	/**
	 * 
	 * @return The last_name
	 */
	@JsonProperty("last_name")
	public String getLastName() {
		return last_name;
	}

	/**
	 * 
	 * @param last_name
	 *            The last_name
	 */
	@JsonProperty("last_name")
	public void setLastName(String last_name) {
		// last_name has no with-method, so a chained builder has to break the chain here or assign
		// the public field directly.
		this.last_name = last_name;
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

	public UserPersonalData withGender(String gender) {
		this.gender = gender;
		return this;
	}

	/**
	 * 
	 * @return The profilepic_url
	 */
	@JsonProperty("profilepic_url")
	public String getProfilepicUrl() {
		// The method name differs from the key only by case and underscore; the annotation keeps
		// the JSON key profilepic_url instead of the derived "profilepicUrl".
		return profilepic_url;
	}

	/**
	 * 
	 * @param profilepic_url
	 *            The profilepic_url
	 */
	@JsonProperty("profilepic_url")
	public void setProfilepicUrl(String profilepic_url) {
		this.profilepic_url = profilepic_url;
	}

	public UserPersonalData withProfilepicUrl(String profilepic_url) {
		this.profilepic_url = profilepic_url;
		return this;
	}

	/**
	 * 
	 * @return The home_address
	 */
	@JsonProperty("home_address")
	public String getHomeAddress() {
		return home_address;
	}

	/**
	 * 
	 * @param home_address
	 *            The home_address
	 */
	@JsonProperty("home_address")
	public void setHomeAddress(String home_address) {
		this.home_address = home_address;
	}

	public UserPersonalData withHomeAddress(String home_address) {
		this.home_address = home_address;
		return this;
	}

	/**
	 * 
	 * @return The latitude
	 */
	@JsonProperty("latitude")
	public String getLatitude() {
		return latitude;
	}

	/**
	 * 
	 * @param latitude
	 *            The latitude
	 */
	@JsonProperty("latitude")
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public UserPersonalData withLatitude(String latitude) {
		this.latitude = latitude;
		return this;
	}

	/**
	 * 
	 * @return The longitude
	 */
	@JsonProperty("longitude")
	public String getLongitude() {
		return longitude;
	}

	/**
	 * 
	 * @param longitude
	 *            The longitude
	 */
	@JsonProperty("longitude")
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public UserPersonalData withLongitude(String longitude) {
		this.longitude = longitude;
		return this;
	}

	/** OFFICE ADDRESS */

	/**
	 * 
	 * @return The work_address
	 */
	@JsonProperty("work_address")
	public String getWpAddress() {
		// The Wp prefix in the accessor names does not reach the JSON; the annotation makes
		// Jackson read and write this as work_address, where the plain name would give
		// "wpAddress".
		return work_address;
	}

	/**
	 * 
	 * @param work_address
	 *            The work_address
	 */
	@JsonProperty("work_address")
	public void setWpAddress(String work_address) {
		// On deserialization an incoming work_address value arrives here because the setter
		// carries the same key as the field.
		this.work_address = work_address;
	}

	public UserPersonalData withWpAddress(String work_address) {
		this.work_address = work_address;
		return this;
	}

	/**
	 * 
	 * @return The work_latitude
	 */
	@JsonProperty("work_latitude")
	public String getWpLatitude() {
		// Same binding as the address: the JSON key is work_latitude, not the "wpLatitude" implied
		// by the method name.
		return work_latitude;
	}

	/**
	 * 
	 * @param work_latitude
	 *            The work_latitude
	 */
	@JsonProperty("work_latitude")
	public void setWpLatitude(String work_latitude) {
		this.work_latitude = work_latitude;
	}

	public UserPersonalData withWpLatitude(String work_latitude) {
		this.work_latitude = work_latitude;
		return this;
	}

	/**
	 * 
	 * @return The work_longitude
	 */
	@JsonProperty("work_longitude")
	public String getWpLongitude() {
		return work_longitude;
	}

	/**
	 * 
	 * @param work_longitude
	 *            The work_longitude
	 */
	@JsonProperty("work_longitude")
	public void setWpLongitude(String work_longitude) {
		this.work_longitude = work_longitude;
	}

	public UserPersonalData withWpLongitude(String work_longitude) {
		this.work_longitude = work_longitude;
		return this;
	}

	/**
	 * 
	 * @return The airport_address
	 */
	@JsonProperty("airport_address")
	public String getAirportAddress() {
		// Airport, event, app-share, trust and wallet properties have only a getter and a setter,
		// no with-method, so chaining must stop before them.
		return airport_address;
	}

	/**
	 * 
	 * @param airport_address
	 *            The airport_address
	 */
	@JsonProperty("airport_address")
	public void setAirportAddress(String airport_address) {
		this.airport_address = airport_address;
	}

	/**
	 * 
	 * @return The airport_latitude
	 */
	@JsonProperty("airport_latitude")
	public String getAirportLatitude() {
		return airport_latitude;
	}

	/**
	 * 
	 * @param airport_latitude
	 *            The airport_latitude
	 */
	@JsonProperty("airport_latitude")
	public void setAirportLatitude(String airport_latitude) {
		this.airport_latitude = airport_latitude;
	}

	/**
	 * 
	 * @return The airport_longitude
	 */
	@JsonProperty("airport_longitude")
	public String getAirportLongitude() {
		return airport_longitude;
	}

	/**
	 * 
	 * @param airport_longitude
	 *            The airport_longitude
	 */
	@JsonProperty("airport_longitude")
	public void setAirportLongitude(String airport_longitude) {
		this.airport_longitude = airport_longitude;
	}

	/**
	 * 
	 * @return The evt_title
	 */
	@JsonProperty("evt_title")
	public String getEvt_title() {
		// The accessor already uses the key's spelling, so the annotation and the derived name
		// agree.
		return evt_title;
	}

	/**
	 * 
	 * @param evt_title
	 *            The evt_title
	 */
	@JsonProperty("evt_title")
	public void setEvt_title(String evt_title) {
		this.evt_title = evt_title;
	}

	/**
	 * 
	 * @return The evt_address
	 */
	@JsonProperty("evt_address")
	public String getEvt_address() {
		return evt_address;
	}

	/**
	 * 
	 * @param evt_address
	 *            The evt_address
	 */
	@JsonProperty("evt_address")
	public void setEvt_address(String evt_address) {
		this.evt_address = evt_address;
	}

	/**
	 * 
	 * @return The evt_latitude
	 */
	@JsonProperty("evt_latitude")
	public String getEvt_latitude() {
		return evt_latitude;
	}

	/**
	 * 
	 * @param evt_latitude
	 *            The evt_latitude
	 */
	@JsonProperty("evt_latitude")
	public void setEvt_latitude(String evt_latitude) {
		this.evt_latitude = evt_latitude;
	}

	/**
	 * 
	 * @return The evt_longitude
	 */
	@JsonProperty("evt_longitude")
	public String getEvt_longitude() {
		return evt_longitude;
	}

	/**
	 * 
	 * @param evt_longitude
	 *            The evt_longitude
	 */
	@JsonProperty("evt_longitude")
	public void setEvt_longitude(String evt_longitude) {
		this.evt_longitude = evt_longitude;
	}

	/**
	 * 
	 * @return The app_share_message
	 */
	@JsonProperty("app_share_message")
	public String getApp_share_message() {
		// Written in the position the class-level order gives it, ahead of the event properties.
		return app_share_message;
	}

	/**
	 * 
	 * @param app_share_message
	 *            The app_share_message
	 */
	@JsonProperty("app_share_message")
	public void setApp_share_message(String app_share_message) {
		this.app_share_message = app_share_message;
	}

	/**
	 * 
	 * @return The trusted_status
	 */
	@JsonProperty("trusted_status")
	public String getTrusted_status() {
		return trusted_status;
	}

	/**
	 * 
	 * @param trusted_status
	 *            The trusted_status
	 */
	@JsonProperty("trusted_status")
	public void setTrusted_status(String trusted_status) {
		this.trusted_status = trusted_status;
	}
	
	/**
	 * 
	 * @return The wallet_amount_available
	 */
	@JsonProperty("wallet_amount_available")
	public String getWallet_amount_available() {
		return wallet_amount_available;
	}

	/**
	 * 
	 * @param wallet_amount_available
	 *            The wallet_amount_available
	 */
	@JsonProperty("wallet_amount_available")
	public void setWallet_amount_available(String wallet_amount_available) {
		this.wallet_amount_available = wallet_amount_available;
	}
	
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		// Jackson writes each entry as a top-level key after the declared properties; the map
		// itself is returned live, so a caller's edits change the next output.
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		// Receives each JSON key during reading that matches none of the declared properties; a
		// later duplicate replaces the earlier value.
		this.additionalProperties.put(name, value);
	}

	public UserPersonalData withAdditionalProperty(String name, Object value) {
		// Lets a caller add an undeclared key while chaining; a name already present is
		// overwritten.
		this.additionalProperties.put(name, value);
		return this;
	}
}
