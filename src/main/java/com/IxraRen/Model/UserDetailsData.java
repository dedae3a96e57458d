/*
 * Holds one user's profile, device, pool, vehicle, location and emergency-contact data as a
 * Jackson-bound bean that maps each snake_case JSON key to a public field of the same name. Each
 * declared key ties a field to an annotated getter and setter, so reading and writing JSON both go
 * through one property per key. Most keys also get a with* method that sets the field and returns
 * the same instance for chaining. Keys not declared here go into a side map through the any-setter
 * and are written back out through the any-getter.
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
 * On serialization every property whose value is null is left out entirely, so a fresh instance
 * with only user_id set writes just {"user_id": ...}; an empty string is not null and is still
 * written. The order list below fixes the position of declared keys in the output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
	"user_id", 
	"domain_id",
    "unique_id",
    "session_id",
    "user_activity_status",
    "rider_type",
    "fb_id",
    "email",
    "device_id",
    "device_type",
    "device_os_version",
    "device_model",
    "app_version",
    "pool_id",
    "user_state",
    "pool_search_data",
    "created_time",
    "updated_time",
    "pool_scope",
    "is_official_email",
    "going_time",
    "return_time",
    "user_company_name",
    "first_name",
    "last_name",
    "full_name",
    "facebook_url",
    "email_id",
    "secondary_email",
    "secondary_email_status",
    "dob",
    "age",
    "mobile_number",
    "share_mobile_number",
    "gender",
    "address",
    "profilepic_url",
    "profilepic_status",
    "cc_status",
    "home_loc_id",
    "wp_loc_id",
    "dl_id",
    "dl_valid_till",
    "dl_front_url",
    "dl_back_url",
    "govt_id",
    "blood_group",
    "default_vehicle_seq_id",
    "default_vehregno",
    "default_vehicle_type",
    "default_vehicle_model",
    "default_vehicle_capacity",
    "home_address",
    "latitude",
    "longitude",
    "wp_address",
    "wp_latitude",
    "wp_longitude",
    "sos_name",
    "sos_number",
    "sos_mail",
    "trusted_status",
    "avg_rating",
    "govt_fid_status",
    "govt_bid_status",
    "wallet_amount_available"
})
public class UserDetailsData {

	// The public field, the getter and the setter all carry the same name "user_id", so Jackson
	// merges them into one property. Code may also assign the field directly, which has the same
	// effect as calling the setter.
	@JsonProperty("user_id")
	public String user_id;
	
	// Unlike most keys, domain_id has only a get/set pair and no with* method, so it cannot be set
	// inside a with* chain.
	@JsonProperty("domain_id")
	public String domain_id;
	
	@JsonProperty("unique_id")
	public String unique_id;
	
	@JsonProperty("session_id")
	public String session_id;

	@JsonProperty("user_activity_status")
	public String user_activity_status;

	@JsonProperty("rider_type")
	public String rider_type;

	@JsonProperty("fb_id")
	public String fb_id;

	// Independent of email_id further down: both keys are stored and written separately, and
	// setting one never changes the other.
	@JsonProperty("email")
	public String email;

	@JsonProperty("device_id")
	public String device_id;

	@JsonProperty("device_type")
	public String device_type;

	@JsonProperty("device_os_version")
	public String device_os_version;

	@JsonProperty("device_model")
	public String device_model;

	@JsonProperty("app_version")
	public String app_version;

	@JsonProperty("pool_id")
	public String pool_id;

	@JsonProperty("user_state")
	public String user_state;

	@JsonProperty("pool_search_data")
	public String pool_search_data;

	// Timestamps are kept as raw text; nothing here parses them or checks their format, so
	// whatever string arrives is written back unchanged.
	@JsonProperty("created_time")
	public String created_time;

	@JsonProperty("updated_time")
	public String updated_time;

	@JsonProperty("pool_scope")
	public String pool_scope;

	@JsonProperty("is_official_email")
	public String is_official_email;

	@JsonProperty("going_time")
	public String going_time;

	@JsonProperty("return_time")
	public String return_time;

	// Declared as Object rather than String, so Jackson binds whatever JSON value arrives: a
	// string stays a String, an object becomes a Map, and an array becomes a List. Callers must
	// check the runtime type before casting.
	@JsonProperty("user_company_name")
	public Object user_company_name;

	@JsonProperty("first_name")
	public String first_name;

	@JsonProperty("last_name")
	public String last_name;

	// Not derived from first_name and last_name; changing either of those leaves full_name as it
	// was, and each of the three is written on its own.
	@JsonProperty("full_name")
	public String full_name;

	@JsonProperty("facebook_url")
	public String facebook_url;

	@JsonProperty("email_id")
	public String email_id;

	@JsonProperty("secondary_email")
	public String secondary_email;

	@JsonProperty("secondary_email_status")
	public String secondary_email_status;

	@JsonProperty("dob")
	public String dob;

	// Numeric in meaning but held as text. With Jackson's default coercion a JSON number such as
	// 30 is read into the string "30" and written back out as the quoted "30", so the output type
	// can differ from the input.
	@JsonProperty("age")
	public String age;

	@JsonProperty("mobile_number")
	public String mobile_number;

	@JsonProperty("share_mobile_number")
	public String share_mobile_number;

	@JsonProperty("gender")
	public String gender;

	// Separate from home_address and wp_address; none of the three is kept in step with the
	// others.
	@JsonProperty("address")
	public String address;

	@JsonProperty("profilepic_url")
	public String profilepic_url;

	@JsonProperty("profilepic_status")
	public String profilepic_status;

	@JsonProperty("cc_status")
	public String cc_status;

	@JsonProperty("home_loc_id")
	public String home_loc_id;

	@JsonProperty("wp_loc_id")
	public String wp_loc_id;

	@JsonProperty("dl_id")
	public String dl_id;

	@JsonProperty("dl_valid_till")
	public String dl_valid_till;

	@JsonProperty("dl_front_url")
	public String dl_front_url;

	@JsonProperty("dl_back_url")
	public String dl_back_url;

	@JsonProperty("govt_id")
	public String govt_id;

	@JsonProperty("blood_group")
	public String blood_group;

	@JsonProperty("default_vehicle_seq_id")
	public String default_vehicle_seq_id;

	@JsonProperty("default_vehregno")
	public String default_vehregno;

	@JsonProperty("default_vehicle_type")
	public String default_vehicle_type;

	@JsonProperty("default_vehicle_model")
	public String default_vehicle_model;

	@JsonProperty("default_vehicle_capacity")
	public String default_vehicle_capacity;

	@JsonProperty("home_address")
	public String home_address;

	// Coordinates are stored as text and never parsed, so no range check applies. A JSON number
	// 12.97 is read as "12.97" and later written as a quoted string; any arithmetic needs the
	// caller to parse it first.
	@JsonProperty("latitude")
	public String latitude;

	@JsonProperty("longitude")
	public String longitude;

	@JsonProperty("wp_address")
	public String wp_address;

	@JsonProperty("wp_latitude")
	public String wp_latitude;

	@JsonProperty("wp_longitude")
	public String wp_longitude;

	@JsonProperty("sos_name")
	public String sos_name;

	@JsonProperty("sos_number")
	public String sos_number;

	@JsonProperty("sos_mail")
	public String sos_mail;

	// This key and the four after it, up to wallet_amount_available, have only get/set pairs with
	// underscore-style names and no with* methods.
	@JsonProperty("trusted_status")
	public String trusted_status;

	@JsonProperty("avg_rating")
	public String avg_rating;

	@JsonProperty("govt_fid_status")
	public String govt_fid_status;

	@JsonProperty("govt_bid_status")
	public String govt_bid_status;

	// Held as text, so any amount arithmetic requires the caller to parse the value; no currency
	// or scale is attached here.
	@JsonProperty("wallet_amount_available")
	public String wallet_amount_available;

	// Marked @JsonIgnore so the map itself is never written as a key named "additionalProperties";
	// its entries reach JSON only through the any-getter and any-setter below. It starts empty and
	// is never replaced, so it is never null.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	// The annotation matters here. Without it, Jackson would derive the name "userId" from this
	// getter and write the value twice, once under "user_id" from the field and once under
	// "userId".
	@JsonProperty("user_id")
	public String getUserId() {
		return user_id;
	}

	// Jackson calls this setter, rather than writing the field, when it reads "user_id" from JSON;
	// a JSON null stores null, which the NON_NULL rule then omits on output.
	@JsonProperty("user_id")
	public void setUserId(String user_id) {
		this.user_id = user_id;
	}

	// Mutates this object and returns the same instance instead of a copy, so new
	// UserDetailsData().withUserId("u1").withEmail("e") leaves one object holding both values.
	public UserDetailsData withUserId(String user_id) {
		this.user_id = user_id;
		return this;
	}

	@JsonProperty("unique_id")
	public String getUniqueId() {
		return unique_id;
	}

	@JsonProperty("unique_id")
	public void setUniqueId(String unique_id) {
		this.unique_id = unique_id;
	}
	
	// The underscore in the getter name does not change the JSON key, because the annotation sets
	// it explicitly to "domain_id".
	@JsonProperty("domain_id")
	public String getDomain_id() {
		return domain_id;
	}

	@JsonProperty("domain_id")
	public void setDomain_id(String domain_id) {
		this.domain_id = domain_id;
	}


	// Same pattern as withUserId: it overwrites unique_id on this instance and returns it, so
	// earlier references to the object see the new value.
	public UserDetailsData withUniqueId(String unique_id) {
		this.unique_id = unique_id;
		return this;
	}

	@JsonProperty("session_id")
	public String getSessionId() {
		return session_id;
	}

	@JsonProperty("session_id")
	public void setSessionId(String session_id) {
		this.session_id = session_id;
	}

	public UserDetailsData withSessionId(String session_id) {
		this.session_id = session_id;
		return this;
	}

	@JsonProperty("user_activity_status")
	public String getUserActivityStatus() {
		return user_activity_status;
	}

	@JsonProperty("user_activity_status")
	public void setUserActivityStatus(String user_activity_status) {
		this.user_activity_status = user_activity_status;
	}

	public UserDetailsData withUserActivityStatus(String user_activity_status) {
		this.user_activity_status = user_activity_status;
		return this;
	}

	@JsonProperty("rider_type")
	public String getRiderType() {
		return rider_type;
	}

	@JsonProperty("rider_type")
	public void setRiderType(String rider_type) {
		this.rider_type = rider_type;
	}

	public UserDetailsData withRiderType(String rider_type) {
		this.rider_type = rider_type;
		return this;
	}

	@JsonProperty("fb_id")
	public String getFbId() {
		return fb_id;
	}

	@JsonProperty("fb_id")
	public void setFbId(String fb_id) {
		this.fb_id = fb_id;
	}

	public UserDetailsData withFbId(String fb_id) {
		this.fb_id = fb_id;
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

	public UserDetailsData withEmail(String email) {
		this.email = email;
		return this;
	}

	@JsonProperty("device_id")
	public String getDeviceId() {
		return device_id;
	}

	@JsonProperty("device_id")
	public void setDeviceId(String device_id) {
		this.device_id = device_id;
	}

	public UserDetailsData withDeviceId(String device_id) {
		this.device_id = device_id;
		return this;
	}

	@JsonProperty("device_type")
	public String getDeviceType() {
		return device_type;
	}

	@JsonProperty("device_type")
	public void setDeviceType(String device_type) {
		this.device_type = device_type;
	}

	public UserDetailsData withDeviceType(String device_type) {
		this.device_type = device_type;
		return this;
	}

	@JsonProperty("device_os_version")
	public String getDeviceOsVersion() {
		return device_os_version;
	}

	@JsonProperty("device_os_version")
	public void setDeviceOsVersion(String device_os_version) {
		this.device_os_version = device_os_version;
	}

	public UserDetailsData withDeviceOsVersion(String device_os_version) {
		this.device_os_version = device_os_version;
		return this;
	}

	@JsonProperty("device_model")
	public String getDeviceModel() {
		return device_model;
	}

	@JsonProperty("device_model")
	public void setDeviceModel(String device_model) {
		this.device_model = device_model;
	}

	public UserDetailsData withDeviceModel(String device_model) {
		this.device_model = device_model;
		return this;
	}

	@JsonProperty("app_version")
	public String getAppVersion() {
		return app_version;
	}

	@JsonProperty("app_version")
	public void setAppVersion(String app_version) {
		this.app_version = app_version;
	}

	public UserDetailsData withAppVersion(String app_version) {
		this.app_version = app_version;
		return this;
	}

	@JsonProperty("pool_id")
	public String getPoolId() {
		return pool_id;
	}

	@JsonProperty("pool_id")
	public void setPoolId(String pool_id) {
		this.pool_id = pool_id;
	}

	public UserDetailsData withPoolId(String pool_id) {
		this.pool_id = pool_id;
		return this;
	}

	@JsonProperty("user_state")
	public String getUserState() {
		return user_state;
	}

	@JsonProperty("user_state")
	public void setUserState(String user_state) {
		this.user_state = user_state;
	}

	public UserDetailsData withUserState(String user_state) {
		this.user_state = user_state;
		return this;
	}

	@JsonProperty("pool_search_data")
	public String getPoolSearchData() {
		return pool_search_data;
	}

	@JsonProperty("pool_search_data")
	public void setPoolSearchData(String pool_search_data) {
		this.pool_search_data = pool_search_data;
	}

	public UserDetailsData withPoolSearchData(String pool_search_data) {
		this.pool_search_data = pool_search_data;
		return this;
	}

	@JsonProperty("created_time")
	public String getCreatedTime() {
		return created_time;
	}

	@JsonProperty("created_time")
	public void setCreatedTime(String created_time) {
		this.created_time = created_time;
	}

	public UserDetailsData withCreatedTime(String created_time) {
		this.created_time = created_time;
		return this;
	}

	@JsonProperty("updated_time")
	public String getUpdatedTime() {
		return updated_time;
	}

	@JsonProperty("updated_time")
	public void setUpdatedTime(String updated_time) {
		this.updated_time = updated_time;
	}

	public UserDetailsData withUpdatedTime(String updated_time) {
		this.updated_time = updated_time;
		return this;
	}

	@JsonProperty("pool_scope")
	public String getPoolScope() {
		return pool_scope;
	}

	@JsonProperty("pool_scope")
	public void setPoolScope(String pool_scope) {
		this.pool_scope = pool_scope;
	}

	public UserDetailsData withPoolScope(String pool_scope) {
		this.pool_scope = pool_scope;
		return this;
	}

	@JsonProperty("is_official_email")
	public String getIsOfficialEmail() {
		return is_official_email;
	}

	@JsonProperty("is_official_email")
	public void setIsOfficialEmail(String is_official_email) {
		this.is_official_email = is_official_email;
	}

	public UserDetailsData withIsOfficialEmail(String is_official_email) {
		this.is_official_email = is_official_email;
		return this;
	}

	@JsonProperty("going_time")
	public String getGoingTime() {
		return going_time;
	}

	@JsonProperty("going_time")
	public void setGoingTime(String going_time) {
		this.going_time = going_time;
	}

	public UserDetailsData withGoingTime(String going_time) {
		this.going_time = going_time;
		return this;
	}

	@JsonProperty("return_time")
	public String getReturnTime() {
		return return_time;
	}

	@JsonProperty("return_time")
	public void setReturnTime(String return_time) {
		this.return_time = return_time;
	}

	public UserDetailsData withReturnTime(String return_time) {
		this.return_time = return_time;
		return this;
	}

	@JsonProperty("user_company_name")
	public Object getUserCompanyName() {
		return user_company_name;
	}

	// Accepts any object. When serialized, a Map or List is written as nested JSON, so the shape
	// of the output follows the runtime type.
	@JsonProperty("user_company_name")
	public void setUserCompanyName(Object user_company_name) {
		this.user_company_name = user_company_name;
	}

	public UserDetailsData withUserCompanyName(Object user_company_name) {
		this.user_company_name = user_company_name;
		return this;
	}

	@JsonProperty("first_name")
	public String getFirstName() {
		return first_name;
	}

	@JsonProperty("first_name")
	public void setFirstName(String first_name) {
		this.first_name = first_name;
	}

	public UserDetailsData withFirstName(String first_name) {
		this.first_name = first_name;
		return this;
	}

	@JsonProperty("last_name")
	public String getLastName() {
		return last_name;
	}

	@JsonProperty("last_name")
	public void setLastName(String last_name) {
		this.last_name = last_name;
	}

	public UserDetailsData withLastName(String last_name) {
		this.last_name = last_name;
		return this;
	}

	// Returns the stored value only and does not combine first_name and last_name; if full_name
	// was never set, this returns null even when both name parts are present.
	@JsonProperty("full_name")
	public String getFullName() {
		return full_name;
	}

	@JsonProperty("full_name")
	public void setFullName(String full_name) {
		this.full_name = full_name;
	}

	public UserDetailsData withFullName(String full_name) {
		this.full_name = full_name;
		return this;
	}

	@JsonProperty("facebook_url")
	public String getFacebookUrl() {
		return facebook_url;
	}

	@JsonProperty("facebook_url")
	public void setFacebookUrl(String facebook_url) {
		this.facebook_url = facebook_url;
	}

	public UserDetailsData withFacebookUrl(String facebook_url) {
		this.facebook_url = facebook_url;
		return this;
	}

	@JsonProperty("email_id")
	public String getEmailId() {
		return email_id;
	}

	@JsonProperty("email_id")
	public void setEmailId(String email_id) {
		this.email_id = email_id;
	}

	public UserDetailsData withEmailId(String email_id) {
		this.email_id = email_id;
		return this;
	}

	@JsonProperty("secondary_email")
	public String getSecondaryEmail() {
		return secondary_email;
	}

	@JsonProperty("secondary_email")
	public void setSecondaryEmail(String secondary_email) {
		this.secondary_email = secondary_email;
	}

	public UserDetailsData withSecondaryEmail(String secondary_email) {
		this.secondary_email = secondary_email;
		return this;
	}

	@JsonProperty("secondary_email_status")
	public String getSecondaryEmailStatus() {
		return secondary_email_status;
	}

	@JsonProperty("secondary_email_status")
	public void setSecondaryEmailStatus(String secondary_email_status) {
		this.secondary_email_status = secondary_email_status;
	}

	public UserDetailsData withSecondaryEmailStatus(String secondary_email_status) {
		this.secondary_email_status = secondary_email_status;
		return this;
	}

	// Date of birth is plain text with no format check, and age below is not computed from it, so
	// the two can disagree.
	@JsonProperty("dob")
	public String getDob() {
		return dob;
	}

	@JsonProperty("dob")
	public void setDob(String dob) {
		this.dob = dob;
	}

	public UserDetailsData withDob(String dob) {
		this.dob = dob;
		return this;
	}

	@JsonProperty("age")
	public String getAge() {
		return age;
	}

	@JsonProperty("age")
	public void setAge(String age) {
		this.age = age;
	}

	public UserDetailsData withAge(String age) {
		this.age = age;
		return this;
	}

	@JsonProperty("mobile_number")
	public String getMobileNumber() {
		return mobile_number;
	}

	@JsonProperty("mobile_number")
	public void setMobileNumber(String mobile_number) {
		this.mobile_number = mobile_number;
	}

	public UserDetailsData withMobileNumber(String mobile_number) {
		this.mobile_number = mobile_number;
		return this;
	}

	@JsonProperty("share_mobile_number")
	public String getShareMobileNumber() {
		return share_mobile_number;
	}

	@JsonProperty("share_mobile_number")
	public void setShareMobileNumber(String share_mobile_number) {
		this.share_mobile_number = share_mobile_number;
	}

	public UserDetailsData withShareMobileNumber(String share_mobile_number) {
		this.share_mobile_number = share_mobile_number;
		return this;
	}

	@JsonProperty("gender")
	public String getGender() {
		return gender;
	}

	@JsonProperty("gender")
	public void setGender(String gender) {
		this.gender = gender;
	}

	public UserDetailsData withGender(String gender) {
		this.gender = gender;
		return this;
	}

	@JsonProperty("address")
	public String getAddress() {
		return address;
	}

	@JsonProperty("address")
	public void setAddress(String address) {
		this.address = address;
	}

	public UserDetailsData withAddress(String address) {
		this.address = address;
		return this;
	}

	@JsonProperty("profilepic_url")
	public String getProfilepicUrl() {
		return profilepic_url;
	}

	@JsonProperty("profilepic_url")
	public void setProfilepicUrl(String profilepic_url) {
		this.profilepic_url = profilepic_url;
	}

	public UserDetailsData withProfilepicUrl(String profilepic_url) {
		this.profilepic_url = profilepic_url;
		return this;
	}

	@JsonProperty("profilepic_status")
	public String getProfilepicStatus() {
		return profilepic_status;
	}

	@JsonProperty("profilepic_status")
	public void setProfilepicStatus(String profilepic_status) {
		this.profilepic_status = profilepic_status;
	}

	public UserDetailsData withProfilepicStatus(String profilepic_status) {
		this.profilepic_status = profilepic_status;
		return this;
	}

	@JsonProperty("cc_status")
	public String getCcStatus() {
		return cc_status;
	}

	@JsonProperty("cc_status")
	public void setCcStatus(String cc_status) {
		this.cc_status = cc_status;
	}

	public UserDetailsData withCcStatus(String cc_status) {
		this.cc_status = cc_status;
		return this;
	}

	@JsonProperty("home_loc_id")
	public String getHomeLocId() {
		return home_loc_id;
	}

	@JsonProperty("home_loc_id")
	public void setHomeLocId(String home_loc_id) {
		this.home_loc_id = home_loc_id;
	}

	public UserDetailsData withHomeLocId(String home_loc_id) {
		this.home_loc_id = home_loc_id;
		return this;
	}

	@JsonProperty("wp_loc_id")
	public String getWpLocId() {
		return wp_loc_id;
	}

	@JsonProperty("wp_loc_id")
	public void setWpLocId(String wp_loc_id) {
		this.wp_loc_id = wp_loc_id;
	}

	public UserDetailsData withWpLocId(String wp_loc_id) {
		this.wp_loc_id = wp_loc_id;
		return this;
	}

	@JsonProperty("dl_id")
	public String getDlId() {
		return dl_id;
	}

	@JsonProperty("dl_id")
	public void setDlId(String dl_id) {
		this.dl_id = dl_id;
	}

	public UserDetailsData withDlId(String dl_id) {
		this.dl_id = dl_id;
		return this;
	}

	@JsonProperty("dl_valid_till")
	public String getDlValidTill() {
		return dl_valid_till;
	}

	@JsonProperty("dl_valid_till")
	public void setDlValidTill(String dl_valid_till) {
		this.dl_valid_till = dl_valid_till;
	}

	public UserDetailsData withDlValidTill(String dl_valid_till) {
		this.dl_valid_till = dl_valid_till;
		return this;
	}

	@JsonProperty("dl_front_url")
	public String getDlFrontUrl() {
		return dl_front_url;
	}

	@JsonProperty("dl_front_url")
	public void setDlFrontUrl(String dl_front_url) {
		this.dl_front_url = dl_front_url;
	}

	public UserDetailsData withDlFrontUrl(String dl_front_url) {
		this.dl_front_url = dl_front_url;
		return this;
	}

	@JsonProperty("dl_back_url")
	public String getDlBackUrl() {
		return dl_back_url;
	}

	@JsonProperty("dl_back_url")
	public void setDlBackUrl(String dl_back_url) {
		this.dl_back_url = dl_back_url;
	}

	public UserDetailsData withDlBackUrl(String dl_back_url) {
		this.dl_back_url = dl_back_url;
		return this;
	}

	@JsonProperty("govt_id")
	public String getGovtId() {
		return govt_id;
	}

	@JsonProperty("govt_id")
	public void setGovtId(String govt_id) {
		this.govt_id = govt_id;
	}

	public UserDetailsData withGovtId(String govt_id) {
		this.govt_id = govt_id;
		return this;
	}

	@JsonProperty("blood_group")
	public String getBloodGroup() {
		return blood_group;
	}

	@JsonProperty("blood_group")
	public void setBloodGroup(String blood_group) {
		this.blood_group = blood_group;
	}

	public UserDetailsData withBloodGroup(String blood_group) {
		this.blood_group = blood_group;
		return this;
	}

	@JsonProperty("default_vehicle_seq_id")
	public String getDefaultVehicleSeqId() {
		return default_vehicle_seq_id;
	}

	@JsonProperty("default_vehicle_seq_id")
	public void setDefaultVehicleSeqId(String default_vehicle_seq_id) {
		this.default_vehicle_seq_id = default_vehicle_seq_id;
	}

	public UserDetailsData withDefaultVehicleSeqId(String default_vehicle_seq_id) {
		this.default_vehicle_seq_id = default_vehicle_seq_id;
		return this;
	}

	@JsonProperty("default_vehregno")
	public String getDefaultVehregno() {
		return default_vehregno;
	}

	@JsonProperty("default_vehregno")
	public void setDefaultVehregno(String default_vehregno) {
		this.default_vehregno = default_vehregno;
	}

	public UserDetailsData withDefaultVehregno(String default_vehregno) {
		this.default_vehregno = default_vehregno;
		return this;
	}

	@JsonProperty("default_vehicle_type")
	public String getDefaultVehicleType() {
		return default_vehicle_type;
	}

	@JsonProperty("default_vehicle_type")
	public void setDefaultVehicleType(String default_vehicle_type) {
		this.default_vehicle_type = default_vehicle_type;
	}

	public UserDetailsData withDefaultVehicleType(String default_vehicle_type) {
		this.default_vehicle_type = default_vehicle_type;
		return this;
	}

	@JsonProperty("default_vehicle_model")
	public String getDefaultVehicleModel() {
		return default_vehicle_model;
	}

	@JsonProperty("default_vehicle_model")
	public void setDefaultVehicleModel(String default_vehicle_model) {
		this.default_vehicle_model = default_vehicle_model;
	}

	public UserDetailsData withDefaultVehicleModel(String default_vehicle_model) {
		this.default_vehicle_model = default_vehicle_model;
		return this;
	}

	@JsonProperty("default_vehicle_capacity")
	public String getDefaultVehicleCapacity() {
		return default_vehicle_capacity;
	}

	@JsonProperty("default_vehicle_capacity")
	public void setDefaultVehicleCapacity(String default_vehicle_capacity) {
		this.default_vehicle_capacity = default_vehicle_capacity;
	}

	public UserDetailsData withDefaultVehicleCapacity(String default_vehicle_capacity) {
		this.default_vehicle_capacity = default_vehicle_capacity;
		return this;
	}

	@JsonProperty("home_address")
	public String getHomeAddress() {
		return home_address;
	}

	@JsonProperty("home_address")
	public void setHomeAddress(String home_address) {
		this.home_address = home_address;
	}

	public UserDetailsData withHomeAddress(String home_address) {
		this.home_address = home_address;
		return this;
	}

	@JsonProperty("latitude")
	public String getLatitude() {
		return latitude;
	}

	@JsonProperty("latitude")
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public UserDetailsData withLatitude(String latitude) {
		this.latitude = latitude;
		return this;
	}

	@JsonProperty("longitude")
	public String getLongitude() {
		return longitude;
	}

	@JsonProperty("longitude")
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public UserDetailsData withLongitude(String longitude) {
		this.longitude = longitude;
		return this;
	}

	@JsonProperty("wp_address")
	public String getWpAddress() {
		return wp_address;
	}

	@JsonProperty("wp_address")
	public void setWpAddress(String wp_address) {
		this.wp_address = wp_address;
	}

	public UserDetailsData withWpAddress(String wp_address) {
		this.wp_address = wp_address;
		return this;
	}

	@JsonProperty("wp_latitude")
	public String getWpLatitude() {
		return wp_latitude;
	}

	@JsonProperty("wp_latitude")
	public void setWpLatitude(String wp_latitude) {
		this.wp_latitude = wp_latitude;
	}

	public UserDetailsData withWpLatitude(String wp_latitude) {
		this.wp_latitude = wp_latitude;
		return this;
	}

	@JsonProperty("wp_longitude")
	public String getWpLongitude() {
		return wp_longitude;
	}

	@JsonProperty("wp_longitude")
	public void setWpLongitude(String wp_longitude) {
		this.wp_longitude = wp_longitude;
	}

	public UserDetailsData withWpLongitude(String wp_longitude) {
		this.wp_longitude = wp_longitude;
		return this;
	}

	@JsonProperty("sos_name")
	public String getSosName() {
		return sos_name;
	}

	@JsonProperty("sos_name")
	public void setSosName(String sos_name) {
		this.sos_name = sos_name;
	}

	public UserDetailsData withSosName(String sos_name) {
		this.sos_name = sos_name;
		return this;
	}

	@JsonProperty("sos_number")
	public String getSosNumber() {
		return sos_number;
	}

	@JsonProperty("sos_number")
	public void setSosNumber(String sos_number) {
		this.sos_number = sos_number;
	}

	public UserDetailsData withSosNumber(String sos_number) {
		this.sos_number = sos_number;
		return this;
	}

	@JsonProperty("sos_mail")
	public String getSosMail() {
		return sos_mail;
	}

	@JsonProperty("sos_mail")
	public void setSosMail(String sos_mail) {
		this.sos_mail = sos_mail;
	}

	public UserDetailsData withSosMail(String sos_mail) {
		this.sos_mail = sos_mail;
		return this;
	}

	// The name follows the underscore style, but the explicit annotation still ties it to
	// "trusted_status", the same key the field uses.
	@JsonProperty("trusted_status")
	public String getTrusted_status() {
		return trusted_status;
	}

	@JsonProperty("trusted_status")
	public void setTrusted_status(String trusted_status) {
		this.trusted_status = trusted_status;
	}

	@JsonProperty("avg_rating")
	public String getAvg_rating() {
		return avg_rating;
	}

	@JsonProperty("avg_rating")
	public void setAvg_rating(String avg_rating) {
		this.avg_rating = avg_rating;
	}

	@JsonProperty("govt_fid_status")
	public String getGovt_fid_status() {
		return govt_fid_status;
	}

	@JsonProperty("govt_fid_status")
	public void setGovt_fid_status(String govt_fid_status) {
		this.govt_fid_status = govt_fid_status;
	}

	// Works the same way as the govt_fid_status pair; the two status keys are stored separately
	// and neither affects the other.
	@JsonProperty("govt_bid_status")
	public String getGovt_bid_status() {
		return govt_bid_status;
	}

	@JsonProperty("govt_bid_status")
	public void setGovt_bid_status(String govt_bid_status) {
		this.govt_bid_status = govt_bid_status;
	}

	// Returns the stored text unchanged; a JSON number read into this key comes back as its string
	// form, such as "150.5" from 150.5.
	@JsonProperty("wallet_amount_available")
	public String getWallet_amount_available() {
		return wallet_amount_available;
	}

	@JsonProperty("wallet_amount_available")
	public void setWallet_amount_available(String wallet_amount_available) {
		this.wallet_amount_available = wallet_amount_available;
	}

	// Returns the live map, not a copy, so a caller that adds or removes entries changes what the
	// next serialization writes. Jackson writes these entries as top-level keys after the ordered
	// declared ones. Because the map is a HashMap, the order among the extra keys is not fixed.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	// During deserialization Jackson sends here only keys that match no declared property, so
	// unknown input keys are kept rather than causing a failure. If the same key appears twice,
	// put keeps the later value. Values keep their bound shape, such as a Map for a JSON object.
	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

	// Adds to the same map and returns this for chaining. A name that matches a declared key such
	// as "email" is not routed to that field, so when the field is also non-null that key is
	// written twice.
	public UserDetailsData withAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
		return this;
	}
}
