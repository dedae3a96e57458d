/*
 * Holds one group member record as Jackson 2 (com.fasterxml) reads it from and writes it to JSON,
 * with every known key stored as a String field. Each key is tied to its public field, its getter
 * and its setter by the same @JsonProperty name, so the field and the accessor pair read and write
 * one value. Most keys also have a with-method that sets the field and returns the same object so
 * calls can be chained. Keys the class does not declare are caught by the any-setter into
 * additionalProperties and written back out by the any-getter, so a read followed by a write keeps
 * them. The object is mutable, and no value is checked.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL leaves out every field that is null when writing, so a record built with only a few
 * with-calls becomes just those keys plus any extra properties; an empty string is not null and is
 * still written. The order list sets the output key order whatever the declaration order is, e.g.
 * invited_status is written last although its field sits before cc_status.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "gmship_id",
        "gmship_type",
        "gmship_status",
        "gmship_added",
        "group_id",
        "group_name",
        "user_id",
        "fb_id",
        "email",
        "device_id",
        "user_state",
        "first_name",
        "vehicle_type",
        "profilepic_url",
        "owner_profilepic_status",
        "last_name",
        "gender",
        "mobile_number",
        "home_location",
        "home_lat",
        "home_lng",
        "age",
        "_distance",
        "is_active_user",
        "is_active_coming_user",
        "group_type",
        "group_category",
        "avg_rating",
        "cc_status",
        "user_trust_status",
        "invited_status"
})
public class OfficeMemberDatum implements Serializable
{
    // Every property is a String, including numeric-looking ones such as age, home_lat and
    // avg_rating, so callers must parse them themselves. Changing a field's type here changes
    // which JSON input is accepted for that key.
    @JsonProperty("profilepic_url")
    public String profilepic_url;
    
    // The leading underscore is part of the JSON key. Its accessors are getUserDistance and
    // setUserDistance, and only their annotations link them to this key.
    @JsonProperty("_distance")
    public String _distance;
    
    @JsonProperty("owner_profilepic_status")
    public String owner_profilepic_status;
    
    // The annotation name, not the Java identifier, decides which key a field or accessor reads or
    // writes. The field, getter and setter of one key must carry the same name so that they stay
    // one property.
    @JsonProperty("gmship_id")
    public String gmship_id;
    
    @JsonProperty("gmship_type")
    public String gmship_type;
    
    @JsonProperty("gmship_status")
    public String gmship_status;
    
    @JsonProperty("gmship_added")
    public String gmship_added;
    
    @JsonProperty("group_id")
    public String group_id;
    
    @JsonProperty("group_name")
    public String group_name;
    
    // Like the other identifiers here, it is kept as opaque text; nothing in the class checks that
    // it is present, unique or well formed.
    @JsonProperty("user_id")
    public String user_id;
    
    @JsonProperty("fb_id")
    public String fb_id;
    
    @JsonProperty("email")
    public String email;
    
    @JsonProperty("device_id")
    public String device_id;
    
    @JsonProperty("user_state")
    public String user_state;
    
    @JsonProperty("first_name")
    public String first_name;

    @JsonProperty("vehicle_type")
    public String vehicle_type;
    
    @JsonProperty("last_name")
    public String last_name;
    
    @JsonProperty("age")
    public String age;
    
    @JsonProperty("gender")
    public String gender;
    
    @JsonProperty("mobile_number")
    public String mobile_number;
    
    @JsonProperty("home_location")
    public String home_location;
    
    // The coordinates are kept as text exactly as received. Nothing here checks their range or
    // format, so an empty or non-numeric value passes through unchanged.
    @JsonProperty("home_lat")
    public String home_lat;
    
    @JsonProperty("home_lng")
    public String home_lng;
    
    // Status flags such as this one are Strings rather than booleans, so whatever token the JSON
    // carries is kept as it is. Callers must compare it as text.
    @JsonProperty("is_active_user")
	public String is_active_user;
    
    @JsonProperty("is_active_coming_user")
	public String is_active_coming_user;
	
   
	 
	@JsonProperty("group_type")
	public String group_type;
	
	
	@JsonProperty("group_category")
	public String group_category;
	
	
	// The rating is held as text as well; no averaging or rounding happens in this class.
	@JsonProperty("avg_rating")
	public String avg_rating;


	@JsonProperty("invited_status")
	public String invited_status;
	
	
	@JsonProperty("cc_status")
	public String cc_status;
	
	
	@JsonProperty("user_trust_status")
	public String user_trust_status;
	
	
    // Holds every incoming key that matches no declared property. @JsonIgnore stops the public map
    // from also being written as a nested "additionalProperties" object; the any-getter writes its
    // entries as top-level keys instead.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Getters and setters only read or assign the field. They do no copying, trimming or null
    // handling, so a null set through a setter is simply omitted on output.
    @JsonProperty("profilepic_url")
    public String getProfilepicUrl() {
        return profilepic_url;
    }

    @JsonProperty("profilepic_url")
    public void setProfilepicUrl(String profilepic_url) {
        this.profilepic_url = profilepic_url;
    }

    // Each with-method assigns the same field as its setter and returns this, so calls can be
    // chained, e.g. new OfficeMemberDatum().withUserId(u).withEmail(e). The object is changed in
    // place, not copied.
    public OfficeMemberDatum withProfilepicUrl(String profilepic_url) {
        this.profilepic_url = profilepic_url;
        return this;
    }
    
    @JsonProperty("owner_profilepic_status")
    public String getOwnerProfilepicStatus() {
        return owner_profilepic_status;
    }

    @JsonProperty("owner_profilepic_status")
    public void setOwnerProfilepicStatus(String owner_profilepic_status) {
        this.owner_profilepic_status = owner_profilepic_status;
    }

    public OfficeMemberDatum withOwnerProfilepicStatus(String owner_profilepic_status) {
        this.owner_profilepic_status = owner_profilepic_status;
        return this;
    }


    @JsonProperty("gmship_id")
    public String getGmshipId() {
        return gmship_id;
    }

    @JsonProperty("gmship_id")
    public void setGmshipId(String gmship_id) {
        this.gmship_id = gmship_id;
    }

    public OfficeMemberDatum withGmshipId(String gmship_id) {
        this.gmship_id = gmship_id;
        return this;
    }

    @JsonProperty("gmship_type")
    public String getGmshipType() {
        return gmship_type;
    }

    @JsonProperty("gmship_type")
    public void setGmshipType(String gmship_type) {
        this.gmship_type = gmship_type;
    }

    public OfficeMemberDatum withGmshipType(String gmship_type) {
        this.gmship_type = gmship_type;
        return this;
    }

    @JsonProperty("gmship_status")
    public String getGmshipStatus() {
        return gmship_status;
    }

    @JsonProperty("gmship_status")
    public void setGmshipStatus(String gmship_status) {
        this.gmship_status = gmship_status;
    }

    public OfficeMemberDatum withGmshipStatus(String gmship_status) {
        this.gmship_status = gmship_status;
        return this;
    }

    @JsonProperty("gmship_added")
    public String getGmshipAdded() {
        return gmship_added;
    }

    @JsonProperty("gmship_added")
    public void setGmshipAdded(String gmship_added) {
        this.gmship_added = gmship_added;
    }

    public OfficeMemberDatum withGmshipAdded(String gmship_added) {
        this.gmship_added = gmship_added;
        return this;
    }

    @JsonProperty("group_id")
    public String getGroupId() {
        return group_id;
    }

    @JsonProperty("group_id")
    public void setGroupId(String group_id) {
        this.group_id = group_id;
    }

    public OfficeMemberDatum withGroupId(String group_id) {
        this.group_id = group_id;
        return this;
    }

    @JsonProperty("group_name")
    public String getGroupName() {
        return group_name;
    }

    @JsonProperty("group_name")
    public void setGroupName(String group_name) {
        this.group_name = group_name;
    }

    public OfficeMemberDatum withGroupName(String group_name) {
        this.group_name = group_name;
        return this;
    }

    @JsonProperty("user_id")
    public String getUserId() {
        return user_id;
    }

    @JsonProperty("user_id")
    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public OfficeMemberDatum withUserId(String user_id) {
        this.user_id = user_id;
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

    public OfficeMemberDatum withFbId(String fb_id) {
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

    public OfficeMemberDatum withEmail(String email) {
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

    public OfficeMemberDatum withDeviceId(String device_id) {
        this.device_id = device_id;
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

    public OfficeMemberDatum withUserState(String user_state) {
        this.user_state = user_state;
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

    public OfficeMemberDatum withFirstName(String first_name) {
        this.first_name = first_name;
        return this;
    }

    @JsonProperty("vehicle_type")
    public String getVehicleType() {
        return vehicle_type;
    }

    @JsonProperty("vehicle_type")
    public void setVehicleType(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public OfficeMemberDatum withVehicleType(String vehicle_type) {
        this.vehicle_type = vehicle_type;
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

    public OfficeMemberDatum withLastName(String last_name) {
        this.last_name = last_name;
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

    public OfficeMemberDatum withGender(String gender) {
        this.gender = gender;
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

    public OfficeMemberDatum withMobileNumber(String mobile_number) {
        this.mobile_number = mobile_number;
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

    public OfficeMemberDatum withAge(String age) {
        this.age = age;
        return this;
    }
    
    // The parameter name differs from the field, but the assignment targets this.home_location, so
    // the value lands in the field bound to the home_location key.
    @JsonProperty("home_location")
    public String getHome_location() {
        return home_location;
    }

    @JsonProperty("home_location")
    public void setHome_location(String homelocation) {
        this.home_location = homelocation;
    }

    public OfficeMemberDatum withHome_location(String homelocation) {
        this.home_location = homelocation;
        return this;
    }

    @JsonProperty("home_lat")
    public String getHome_lat() {
        return home_lat;
    }

    @JsonProperty("home_lat")
    public void setHome_lat(String homelat) {
        this.home_lat = homelat;
    }

    public OfficeMemberDatum withHome_lat(String homelat) {
        this.home_lat = homelat;
        return this;
    }

    @JsonProperty("home_lng")
    public String getHome_lng() {
        return home_lng;
    }

    @JsonProperty("home_lng")
    public void setHome_lng(String homelng) {
        this.home_lng = homelng;
    }

    public OfficeMemberDatum withHome_lng(String homelng) {
        this.home_lng = homelng;
        return this;
    }
    
    
    // From here on no accessor has a with-method. avg_rating, _distance, the two active-user
    // flags, group_type, group_category, cc_status, user_trust_status and invited_status can only
    // be set through setters or the public fields, not by chaining.
    @JsonProperty("avg_rating")
    public String getAvg_Rating() {
        return avg_rating;
    }

    @JsonProperty("avg_rating")
    public void setAvg_Rating(String avgrating) {
        this.avg_rating = avgrating;
    }  
    
    
    // The getter name does not follow the key; the annotation binds it to _distance.
    @JsonProperty("_distance")
    public String getUserDistance() {
        return _distance;
    }
    
    @JsonProperty("_distance")
    public void setUserDistance(String distance) {
        this._distance = distance;
    }
    
	@JsonProperty("is_active_user")
	public String getIs_active_user() {
		return is_active_user;
	}
	
	@JsonProperty("is_active_user")
	public void setIs_active_user(String is_active_user) {
		this.is_active_user = is_active_user;
	}
	
	// The lower-case method names have no effect on the JSON, because the annotation names the key
	// that is read and written.
	@JsonProperty("is_active_coming_user")
	public String getis_active_coming_user() {
		return is_active_coming_user;
	}
	
	@JsonProperty("is_active_coming_user")
	public void setis_active_coming_user(String is_active_coming_user) {
		this.is_active_coming_user = is_active_coming_user;
	}
	
	
	// The getter and setter of each remaining pair share one key and touch only that field.
	@JsonProperty("group_type")
	public String getGroupType() {
		return group_type;
	}
	@JsonProperty("group_type")
	public void setGroupType(String group_type) {
		this.group_type = group_type;
	}
	
	@JsonProperty("group_category")
	public String getGroupCategory() {
		return group_category;
	}
	@JsonProperty("group_category")
	public void setGroupCategory(String group_category) {
		this.group_category = group_category;
	}
	
	
	@JsonProperty("cc_status")
	public String getCcStatus() {
		return cc_status;
	}
	@JsonProperty("cc_status")
	public void setCcStatus(String cc_status) {
		this.cc_status = cc_status;
	}
	
	@JsonProperty("user_trust_status")
	public String getUserTrustStatus() {
		return user_trust_status;
	}
	@JsonProperty("user_trust_status")
	public void setUserTrustStatus(String user_trust_status) {
		this.user_trust_status = user_trust_status;
	}
	
	// The output position of this key comes from the class-level order list, where it is the final
	// entry, not from its place among the accessors.
	@JsonProperty("invited_status")
    public String getInvited_Status() {
        return invited_status;
    }

    @JsonProperty("invited_status")
    public void setInvited_Status(String invited_status) {
        this.invited_status = invited_status;
    }
    
    
    
    
    // Returns the live map, not a copy, so changes a caller makes to it show up in later output.
    // Jackson writes each entry as a top-level key beside the declared properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each incoming key that has no declared property, so unknown keys are
    // kept rather than rejected. A repeated key keeps only its last value, because HashMap.put
    // replaces the earlier one.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Adds or replaces one extra entry through the same map the any-getter exposes, then returns
    // this for chaining.
    public OfficeMemberDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }
    

}
