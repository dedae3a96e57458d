/*
 * Holds one notification record as a flat Jackson data-binding target. Each JSON key maps to a
 * public field plus a getter and setter carrying the same @JsonProperty name, so Jackson treats
 * the three as one property. Most properties also have a with method that assigns the value on
 * this same object and returns it, so setup calls can be chained. Keys that match no declared
 * property are collected in additionalProperties while reading and written back beside the
 * declared keys while writing, so a read-then-write round trip keeps them.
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

/**
 * Properties whose value is null are left out of the written JSON, so an unset field such as
 * actions, which starts null, produces no key at all; the order list below fixes the sequence in
 * which the declared keys are written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "notification_id", "tx_bk_request_id", "pool_id", "profilepic_url", "profilepic_status", "fb_id",
		"group_id", "pool_scope", "tieup_status", "group_key", "group_category", "croute_id", "notification_message",
		"notif_type", "notification_type", "notification_status", "created_time", "pool_date_time", "source",
		"destination", "group_name", "vehicle_user_id", "route_src", "route_dest", "wp_loc", "actions", "is_received",
		"user_name", "sender_name", "sender_id", "vehicle_type", "ride_type", "pool_cost", "driver_mobile", "gmship_id",
		"external_link" })
public class NotificationDatum {

	// Fields are public and the setters only assign, so writing a field directly and calling its
	// setter have the same effect; no checking or conversion happens anywhere in this class.
	@JsonProperty("notification_id")
	public String notification_id;
	@JsonProperty("tx_bk_request_id")
	public String tx_bk_request_id;
	@JsonProperty("pool_id")
	public String pool_id;
	@JsonProperty("group_id")
	public String group_id;
	@JsonProperty("pool_scope")
	public String pool_scope;
	// Declared as Object so the key can hold any JSON shape: Jackson binds it to the Java type
	// matching the incoming token, for example a String, a number, a Map for an object or a List
	// for an array, so callers must check the type before casting; group_key and croute_id work
	// the same way.
	@JsonProperty("tieup_status")
	public Object tieup_status;
	@JsonProperty("group_key")
	public Object group_key;
	@JsonProperty("group_category")
	public String group_category;
	@JsonProperty("croute_id")
	public Object croute_id;
	@JsonProperty("notification_message")
	public String notification_message;
	@JsonProperty("notif_type")
	public String notif_type;
	@JsonProperty("notification_type")
	public String notification_type;
	@JsonProperty("notification_status")
	public String notification_status;
	@JsonProperty("created_time")
	public String created_time;
	@JsonProperty("pool_date_time")
	public String pool_date_time;
	@JsonProperty("source")
	public String source;
	@JsonProperty("destination")
	public String destination;
	@JsonProperty("group_name")
	public String group_name;
	@JsonProperty("vehicle_user_id")
	public String vehicle_user_id;
	@JsonProperty("route_src")
	public String route_src;
	@JsonProperty("route_dest")
	public String route_dest;
	@JsonProperty("wp_loc")
	public String wp_loc;
	// Starts null rather than empty, so under NON_NULL the actions key is omitted when written
	// unless a list was set, and code reading it must handle null.
	@JsonProperty("actions")
	public ArrayList<String> actions = null;
	@JsonProperty("is_received")
	public String is_received;
	@JsonProperty("user_name")
	public String user_name;
	@JsonProperty("sender_name")
	public String sender_name;
	@JsonProperty("sender_id")
	public String sender_id;
	@JsonProperty("vehicle_type")
	public String vehicle_type;
	@JsonProperty("profilepic_status")
	public String profilepic_status;
	@JsonProperty("profilepic_url")
	public String profilepic_url;
	// The Java name differs from the JSON name; the fb_id annotation here and on getFbId and
	// setFbId binds all three to the single key fb_id, whereas the bare method names would
	// otherwise suggest a separate property called fbId.
	@JsonProperty("fb_id")
	public String FbId;
	@JsonProperty("ride_type")
	public String ride_type;
	@JsonProperty("gmship_id")
	public String gmship_id;
	@JsonProperty("driver_mobile")
	public String driver_mobile;
	@JsonProperty("pool_cost")
	public String pool_cost;
	@JsonProperty("external_link")
	public String external_link;
	// Receives every incoming key that matches no declared property, through
	// setAdditionalProperty; it is ignored as a normal property, so it is not written as a nested
	// additionalProperties object, and its entries appear instead as top-level keys through
	// getAdditionalProperties.
	@JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

	
	// Accessor annotations repeat the field's JSON name so Jackson merges getter, setter and field
	// into one property, instead of deriving a second name such as notificationId from the method
	// name.
	@JsonProperty("notification_id")
	public String getNotificationId() {
		return notification_id;
	}

	@JsonProperty("notification_id")
	public void setNotificationId(String notification_id) {
		this.notification_id = notification_id;
	}

	// Changes this instance rather than a copy and returns it; for example, new
	// NotificationDatum().withNotificationId(a).withPoolId(b) sets two fields on one object.
	public NotificationDatum withNotificationId(String notification_id) {
		this.notification_id = notification_id;
		return this;
	}
	
	// The method name and JSON key differ: getRequestId and setRequestId read and write
	// tx_bk_request_id, tied together only by the annotation.
	@JsonProperty("tx_bk_request_id")
	public String getRequestId() {
		return tx_bk_request_id;
	}

	@JsonProperty("tx_bk_request_id")
	public void setRequestId(String tx_bk_request_id) {
		this.tx_bk_request_id = tx_bk_request_id;
	}

	public NotificationDatum withRequestId(String tx_bk_request_id) {
		this.tx_bk_request_id = tx_bk_request_id;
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

	public NotificationDatum withPoolId(String pool_id) {
		this.pool_id = pool_id;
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

	public NotificationDatum withGroupId(String group_id) {
		this.group_id = group_id;
		return this;
	}

	// Reads pool_scope despite the group wording in the name; this property has only a getter and
	// setter, so it cannot be set inside a with chain.
	@JsonProperty("pool_scope")
	public String getGroupScope() {
		return pool_scope;
	}

	@JsonProperty("pool_scope")
	public void setGroupScope(String pool_scope) {
		this.pool_scope = pool_scope;
	}

	@JsonProperty("tieup_status")
	public Object getTieupStatus() {
		return tieup_status;
	}

	@JsonProperty("tieup_status")
	public void setTieupStatus(Object tieup_status) {
		this.tieup_status = tieup_status;
	}

	public NotificationDatum withTieupStatus(Object tieup_status) {
		this.tieup_status = tieup_status;
		return this;
	}

	@JsonProperty("group_key")
	public Object getGroupKey() {
		return group_key;
	}

	@JsonProperty("group_key")
	public void setGroupKey(Object group_key) {
		this.group_key = group_key;
	}

	public NotificationDatum withGroupKey(Object group_key) {
		this.group_key = group_key;
		return this;
	}

	@JsonProperty("group_category")
	public String getGroupCategory() {
		return group_category;
	}

	@JsonProperty("group_category")
	public void setGroupCategory(String group_category) {
		this.group_category = group_category;
	}

	public NotificationDatum withGroupCategory(String group_category) {
		this.group_category = group_category;
		return this;
	}

	@JsonProperty("croute_id")
	public Object getCrouteId() {
		return croute_id;
	}

	@JsonProperty("croute_id")
	public void setCrouteId(Object croute_id) {
		this.croute_id = croute_id;
	}

	public NotificationDatum withCrouteId(Object croute_id) {
		this.croute_id = croute_id;
		return this;
	}

	@JsonProperty("notification_message")
	public String getNotificationMessage() {
		return notification_message;
	}

	@JsonProperty("notification_message")
	public void setNotificationMessage(String notification_message) {
		this.notification_message = notification_message;
	}

	public NotificationDatum withNotificationMessage(String notification_message) {
		this.notification_message = notification_message;
		return this;
	}

	@JsonProperty("notif_type")
	public String getNotifType() {
		return notif_type;
	}

	@JsonProperty("notif_type")
	public void setNotifType(String notif_type) {
		this.notif_type = notif_type;
	}

	public NotificationDatum withNotifType(String notif_type) {
		this.notif_type = notif_type;
		return this;
	}

	@JsonProperty("notification_type")
	public String getNotificationType() {
		return notification_type;
	}

	@JsonProperty("notification_type")
	public void setNotificationType(String notification_type) {
		this.notification_type = notification_type;
	}

	public NotificationDatum withNotificationType(String notification_type) {
		this.notification_type = notification_type;
		return this;
	}

	@JsonProperty("notification_status")
	public String getNotificationStatus() {
		return notification_status;
	}

	@JsonProperty("notification_status")
	public void setNotificationStatus(String notification_status) {
		this.notification_status = notification_status;
	}

	public NotificationDatum withNotificationStatus(String notification_status) {
		this.notification_status = notification_status;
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

	public NotificationDatum withCreatedTime(String created_time) {
		this.created_time = created_time;
		return this;
	}

	@JsonProperty("pool_date_time")
	public String getPoolDateTime() {
		return pool_date_time;
	}

	@JsonProperty("pool_date_time")
	public void setPoolDateTime(String pool_date_time) {
		this.pool_date_time = pool_date_time;
	}

	public NotificationDatum withPoolDateTime(String pool_date_time) {
		this.pool_date_time = pool_date_time;
		return this;
	}

	@JsonProperty("source")
	public String getSource() {
		return source;
	}

	@JsonProperty("source")
	public void setSource(String source) {
		this.source = source;
	}

	public NotificationDatum withSource(String source) {
		this.source = source;
		return this;
	}

	@JsonProperty("destination")
	public String getDestination() {
		return destination;
	}

	@JsonProperty("destination")
	public void setDestination(String destination) {
		this.destination = destination;
	}

	public NotificationDatum withDestination(String destination) {
		this.destination = destination;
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

	public NotificationDatum withGroupName(String group_name) {
		this.group_name = group_name;
		return this;
	}

	@JsonProperty("vehicle_user_id")
	public String getVehicleUserId() {
		return vehicle_user_id;
	}

	@JsonProperty("vehicle_user_id")
	public void setVehicleUserId(String vehicle_user_id) {
		this.vehicle_user_id = vehicle_user_id;
	}

	public NotificationDatum withVehicleUserId(String vehicle_user_id) {
		this.vehicle_user_id = vehicle_user_id;
		return this;
	}

	// Declares Object although the field is a String, so the value returned is always a String or
	// null, but callers need a cast to use it as text; the setter still accepts only String, and
	// getRouteDest follows the same pattern.
	@JsonProperty("route_src")
	public Object getRouteSrc() {
		return route_src;
	}

	@JsonProperty("route_src")
	public void setRouteSrc(String route_src) {
		this.route_src = route_src;
	}

	public NotificationDatum withRouteSrc(String route_src) {
		this.route_src = route_src;
		return this;
	}

	@JsonProperty("route_dest")
	public Object getRouteDest() {
		return route_dest;
	}

	@JsonProperty("route_dest")
	public void setRouteDest(String route_dest) {
		this.route_dest = route_dest;
	}

	public NotificationDatum withRouteDest(String route_dest) {
		this.route_dest = route_dest;
		return this;
	}

	@JsonProperty("wp_loc")
	public String getWpLoc() {
		return wp_loc;
	}

	@JsonProperty("wp_loc")
	public void setWpLoc(String wp_loc) {
		this.wp_loc = wp_loc;
	}

	public NotificationDatum withWpLoc(String wp_loc) {
		this.wp_loc = wp_loc;
		return this;
	}

	// These accessors carry no annotation, yet their bean names map to the property actions, the
	// same key as the annotated field, so Jackson still treats them as one property.
	public ArrayList<String> getActions() {
		return actions;
	}

	public void setActions(ArrayList<String> actions) {
		this.actions = actions;
	}

	public NotificationDatum withActions(ArrayList<String> actions) {
		this.actions = actions;
		return this;
	}

	@JsonProperty("is_received")
	public String getIsReceived() {
		return is_received;
	}

	@JsonProperty("is_received")
	public void setIsReceived(String is_received) {
		this.is_received = is_received;
	}

	public NotificationDatum withIsReceived(String is_received) {
		this.is_received = is_received;
		return this;
	}

	@JsonProperty("user_name")
	public String getUserName() {
		return user_name;
	}

	@JsonProperty("user_name")
	public void setUserName(String user_name) {
		this.user_name = user_name;
	}

	public NotificationDatum withUserName(String user_name) {
		this.user_name = user_name;
		return this;
	}

	@JsonProperty("sender_name")
	public String getSenderName() {
		return sender_name;
	}

	@JsonProperty("sender_name")
	public void setSenderName(String sender_name) {
		this.sender_name = sender_name;
	}

	public NotificationDatum withSenderName(String sender_name) {
		this.sender_name = sender_name;
		return this;
	}

	@JsonProperty("sender_id")
	public String getSenderId() {
		return sender_id;
	}

	@JsonProperty("sender_id")
	public void setSenderId(String sender_id) {
		this.sender_id = sender_id;
	}

	public NotificationDatum withSenderId(String sender_id) {
		this.sender_id = sender_id;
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

	public NotificationDatum withVehicleType(String vehicle_type) {
		this.vehicle_type = vehicle_type;
		return this;
	}

	@JsonProperty("profilepic_status")
	public String getProfilePicStatus() {
		return profilepic_status;
	}

	@JsonProperty("profilepic_status")
	public void setProfilePicStatus(String profilepic_status) {
		this.profilepic_status = profilepic_status;
	}

	public NotificationDatum withProfilePicStatus(String profilepic_status) {
		this.profilepic_status = profilepic_status;
		return this;
	}

	@JsonProperty("profilepic_url")
	public String getProfilePicUrl() {
		return profilepic_url;
	}

	@JsonProperty("profilepic_url")
	public void setProfilePicUrl(String profilepic_url) {
		this.profilepic_url = profilepic_url;
	}

	public NotificationDatum withProfilePicUrl(String profilepic_url) {
		this.profilepic_url = profilepic_url;
		return this;
	}

	@JsonProperty("fb_id")
	public String getFbId() {
		return FbId;
	}

	@JsonProperty("fb_id")
	public void setFbId(String fbId) {
		FbId = fbId;
	}

	public NotificationDatum withFbId(String fbId) {
		FbId = fbId;
		return this;
	}

	@JsonProperty("ride_type")
	public String getRideType() {
		return ride_type;
	}

	@JsonProperty("ride_type")
	public void setRideType(String ride_type) {
		this.ride_type = ride_type;
	}

	public NotificationDatum withRideType(String ride_type) {
		this.ride_type = ride_type;
		return this;
	}

	// gmship_id, driver_mobile, pool_cost and external_link have only a getter and setter, with no
	// with method, so they are set by setter call or direct field assignment.
	@JsonProperty("gmship_id")
	public String getGmship_id() {
		return gmship_id;
	}

	@JsonProperty("gmship_id")
	public void setGmship_id(String gmship_id) {
		this.gmship_id = gmship_id;
	}
	
	@JsonProperty("driver_mobile")
	public String getDriver_mobile() {
		return driver_mobile;
	}

	@JsonProperty("driver_mobile")
	public void setDriver_mobile(String driver_mobile) {
		this.driver_mobile = driver_mobile;
	}
	@JsonProperty("pool_cost")
	public String getPool_cost() {
		return pool_cost;
	}

	@JsonProperty("pool_cost")
	public void setPool_cost(String pool_cost) {
		this.pool_cost = pool_cost;
	}
	
	
	@JsonProperty("external_link")
	public String getExternal_link() {
		return external_link;
	}

	@JsonProperty("external_link")
	public void setExternal_link(String external_link) {
		this.external_link = external_link;
	}

	
	// Returns the live map, not a copy, so changes made through it alter this object and show up
	// the next time it is written; Jackson writes each entry as a top-level key.
	@JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each unrecognized key while reading, so unknown keys are kept
    // instead of making deserialization fail; a repeated name overwrites the earlier value, so the
    // last one wins.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Stores into the same map as setAdditionalProperty and returns this for chaining, so entries
    // added here are written out alongside the declared keys.
    public NotificationDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

	

}
