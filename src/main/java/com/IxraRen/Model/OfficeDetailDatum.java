/*
 * Holds one record of group data that Jackson reads from or writes to JSON. Each known key has a
 * public field, all of type String except group_loc_to, which is an Object. The public field, an
 * annotated getter and setter pair, and, for most keys, a with-method that sets the field and
 * returns the same instance all reach the same field. Input keys that match no declared property
 * go through the any-setter into a map, and the any-getter writes them back out, so unknown data
 * survives a read-then-write round trip. The class-level order list sets the order of keys in the
 * output, and null fields are left out.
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
 * NON_NULL drops only null values when writing, so a field holding an empty string is still
 * written as an empty JSON string. The order list controls the key order of the output no matter
 * where a field or accessor is declared below, so a newly added key should also be added to this
 * list to get a fixed position.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "group_id",
        "group_subdomain",
        "group_key",
        "group_url_key",
        "group_logo_url",
        "group_parent_id",
        "group_type",
        "group_category",
        "group_name",
        "group_start_date",
        "group_end_date",
        "group_description",
        "group_region",
        "group_loc_from",
        "group_loc_to",
        "group_scope",
        "tieup_status",
        "group_gender",
        "group_status",
        "group_initiator",
        "group_created",
        "group_updated",
        "group_total_members",
        "group_pending_members",
        "gmship_status",
        "gmship_type",
        "group_cat_id",
        "group_cat_name",
        "pgroup_key",
        "pgroup_name",
        "pgroup_category",
        "src_location",
        "src_lat",
        "src_lng",
        "dest_location",
        "dest_lat",
        "dest_lng",
        "event_start_date",
        "event_end_date",
        "group_url",
        "share_msg",
        "insurance_status",
        "emission_status",
        "going_time",
        "return_time",
        "show_group_ride_in_anywhere",
        "group_members",
        "invited_status",
        "group_terms_key",
        "official_domain"
})
public class OfficeDetailDatum {

    // Each field, its getter and its setter carry the same JSON name, so Jackson merges them into
    // one property. If a key is renamed in only one of the three annotations, Jackson sees two
    // separate properties and the input and output names drift apart. Renaming a key safely means
    // editing all three annotations and the entry in the order list.
    @JsonProperty("group_id")
    public  String group_id;
    @JsonProperty("group_subdomain")
    public  String group_subdomain;
    @JsonProperty("group_key")
    public  String group_key;
    @JsonProperty("group_url_key")
    public  String group_url_key;
    @JsonProperty("group_logo_url")
    public  String group_logo_url;
    @JsonProperty("group_parent_id")
    public  String group_parent_id;
    @JsonProperty("group_type")
    public  String group_type;
    @JsonProperty("group_category")
    public  String group_category;
    @JsonProperty("group_name")
    public  String group_name;
    @JsonProperty("group_start_date")
    public  String group_start_date;
    @JsonProperty("group_end_date")
    public  String group_end_date;
    @JsonProperty("group_description")
    public  String group_description;
    @JsonProperty("group_region")
    public  String group_region;
    @JsonProperty("group_loc_from")
    public  String group_loc_from;
    // Declared as Object so that any JSON shape is accepted for this key. A string, a number, an
    // object or an array each bind to whatever type Jackson's untyped handling produces, instead
    // of failing as a String field would on an object or array.
    @JsonProperty("group_loc_to")
    public  Object group_loc_to;
    @JsonProperty("group_scope")
    public  String group_scope;
    @JsonProperty("tieup_status")
    public  String tieup_status;
    @JsonProperty("group_gender")
    public  String group_gender;
    @JsonProperty("group_status")
    public  String group_status;
    @JsonProperty("group_initiator")
    public  String group_initiator;
    @JsonProperty("group_created")
    public  String group_created;
    @JsonProperty("group_updated")
    public  String group_updated;
    // The member counts are kept as text. A JSON number such as 42 is coerced by Jackson into the
    // string "42" when it binds to a String field, so code that compares or adds counts must parse
    // the value first and handle null or non-numeric text itself.
    @JsonProperty("group_total_members")
    public  String group_total_members;
    // This field is declared next to the other member counts, but the class-level order list
    // places group_members after show_group_ride_in_anywhere, so that is where it appears in the
    // output.
    @JsonProperty("group_members")
    public  String group_members;
    @JsonProperty("group_pending_members")
    public  String group_pending_members;
    @JsonProperty("gmship_status")
    public  String gmship_status;
    @JsonProperty("gmship_type")
    public  String gmship_type;
    @JsonProperty("group_cat_id")
    public  String group_cat_id;
    @JsonProperty("group_cat_name")
    public  String group_cat_name;
    @JsonProperty("pgroup_key")
    public  String pgroup_key;
    @JsonProperty("pgroup_name")
    public  String pgroup_name;
    @JsonProperty("pgroup_category")
    public  String pgroup_category;
    @JsonProperty("src_location")
    public  String src_location;
    // Coordinates are stored as strings rather than doubles. An input of 12.97 arrives as "12.97",
    // and any distance or map calculation needs to parse these values and decide what to do when
    // one of them is null or empty.
    @JsonProperty("src_lat")
    public  String src_lat;
    @JsonProperty("src_lng")
    public  String src_lng;
    @JsonProperty("dest_location")
    public  String dest_location;
    @JsonProperty("dest_lat")
    public  String dest_lat;
    @JsonProperty("dest_lng")
    public  String dest_lng;
    // Event and group dates are plain strings with no parsing or validation here, so whatever
    // format the JSON carries is passed through unchanged on output.
    @JsonProperty("event_start_date")
    public  String event_start_date;
    @JsonProperty("event_end_date")
    public  String event_end_date;
    @JsonProperty("group_url")
    public  String group_url;
    @JsonProperty("share_msg")
    public  String share_msg;
    @JsonProperty("insurance_status")
    public  String insurance_status;
    @JsonProperty("emission_status")
    public  String emission_status;
    @JsonProperty("going_time")
    public  String going_time;
    @JsonProperty("return_time")
    public  String return_time;
    @JsonProperty("show_group_ride_in_anywhere")
    public  String show_group_ride_in_anywhere;
    // These last keys are declared without the double space used above, which does not change how
    // Jackson treats them.
    @JsonProperty("invited_status")
    public String invited_status;
    @JsonProperty("group_terms_key")
    public String group_terms_key;
    @JsonProperty("official_domain")
    public String official_domain;

    // The getters and setters for group_logo_url come before group_id in the source, but this has
    // no effect on the output order, which the class-level list fixes.
    @JsonProperty("group_logo_url")
    public String getGroupLogoUrl() {
        return group_logo_url;
    }

    @JsonProperty("group_logo_url")
    public void setGroupLogoUrl(String group_logo_url) {
        this.group_logo_url = group_logo_url;
    }

    // This with-method does not create a copy: it sets the field on this same object and returns
    // it. For example, new OfficeDetailDatum().withGroupId("7").withGroupName("A") yields one
    // object holding both values, and any other reference to that object sees the change.
    public OfficeDetailDatum withGroupLogoUrl(String group_logo_url) {
        this.group_logo_url = group_logo_url;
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

    public OfficeDetailDatum withGroupId(String group_id) {
        this.group_id = group_id;
        return this;
    }

    @JsonProperty("group_subdomain")
    public String getGroupSubdomain() {
        return group_subdomain;
    }

    @JsonProperty("group_subdomain")
    public void setGroupSubdomain(String group_subdomain) {
        this.group_subdomain = group_subdomain;
    }

    public OfficeDetailDatum withGroupSubdomain(String group_subdomain) {
        this.group_subdomain = group_subdomain;
        return this;
    }

    @JsonProperty("group_key")
    public String getGroupKey() {
        return group_key;
    }

    @JsonProperty("group_key")
    public void setGroupKey(String group_key) {
        this.group_key = group_key;
    }

    public OfficeDetailDatum withGroupKey(String group_key) {
        this.group_key = group_key;
        return this;
    }

    @JsonProperty("group_url_key")
    public String getGroupUrlKey() {
        return group_url_key;
    }

    @JsonProperty("group_url_key")
    public void setGroupUrlKey(String group_url_key) {
        this.group_url_key = group_url_key;
    }

    public OfficeDetailDatum withGroupUrlKey(String group_url_key) {
        this.group_url_key = group_url_key;
        return this;
    }

    @JsonProperty("group_parent_id")
    public String getGroupParentId() {
        return group_parent_id;
    }

    @JsonProperty("group_parent_id")
    public void setGroupParentId(String group_parent_id) {
        this.group_parent_id = group_parent_id;
    }

    public OfficeDetailDatum withGroupParentId(String group_parent_id) {
        this.group_parent_id = group_parent_id;
        return this;
    }

    @JsonProperty("group_type")
    public String getGroupType() {
        return group_type;
    }

    @JsonProperty("group_type")
    public void setGroupType(String group_type) {
        this.group_type = group_type;
    }

    public OfficeDetailDatum withGroupType(String group_type) {
        this.group_type = group_type;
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

    public OfficeDetailDatum withGroupCategory(String group_category) {
        this.group_category = group_category;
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

    public OfficeDetailDatum withGroupName(String group_name) {
        this.group_name = group_name;
        return this;
    }

    @JsonProperty("group_start_date")
    public String getGroupStartDate() {
        return group_start_date;
    }

    @JsonProperty("group_start_date")
    public void setGroupStartDate(String group_start_date) {
        this.group_start_date = group_start_date;
    }

    public OfficeDetailDatum withGroupStartDate(String group_start_date) {
        this.group_start_date = group_start_date;
        return this;
    }

    @JsonProperty("group_end_date")
    public String getGroupEndDate() {
        return group_end_date;
    }

    @JsonProperty("group_end_date")
    public void setGroupEndDate(String group_end_date) {
        this.group_end_date = group_end_date;
    }

    public OfficeDetailDatum withGroupEndDate(String group_end_date) {
        this.group_end_date = group_end_date;
        return this;
    }

    @JsonProperty("group_description")
    public String getGroupDescription() {
        return group_description;
    }

    @JsonProperty("group_description")
    public void setGroupDescription(String group_description) {
        this.group_description = group_description;
    }

    public OfficeDetailDatum withGroupDescription(String group_description) {
        this.group_description = group_description;
        return this;
    }

    @JsonProperty("group_region")
    public String getGroupRegion() {
        return group_region;
    }

    @JsonProperty("group_region")
    public void setGroupRegion(String group_region) {
        this.group_region = group_region;
    }

    public OfficeDetailDatum withGroupRegion(String group_region) {
        this.group_region = group_region;
        return this;
    }

    @JsonProperty("group_loc_from")
    public String getGroupLocFrom() {
        return group_loc_from;
    }

    @JsonProperty("group_loc_from")
    public void setGroupLocFrom(String group_loc_from) {
        this.group_loc_from = group_loc_from;
    }

    public OfficeDetailDatum withGroupLocFrom(String group_loc_from) {
        this.group_loc_from = group_loc_from;
        return this;
    }

    // After reading JSON, the runtime type depends on the input: a JSON string gives a String, an
    // object gives a Map, an array gives a List and a number gives a numeric wrapper. Callers
    // should check with instanceof before casting.
    @JsonProperty("group_loc_to")
    public Object getGroupLocTo() {
        return group_loc_to;
    }

    // Any object is accepted here. When writing, Jackson serializes it by its runtime type, so a
    // Map becomes a nested JSON object rather than text.
    @JsonProperty("group_loc_to")
    public void setGroupLocTo(Object group_loc_to) {
        this.group_loc_to = group_loc_to;
    }

    public OfficeDetailDatum withGroupLocTo(Object group_loc_to) {
        this.group_loc_to = group_loc_to;
        return this;
    }

    @JsonProperty("group_scope")
    public String getGroupScope() {
        return group_scope;
    }

    @JsonProperty("group_scope")
    public void setGroupScope(String group_scope) {
        this.group_scope = group_scope;
    }

    public OfficeDetailDatum withGroupScope(String group_scope) {
        this.group_scope = group_scope;
        return this;
    }

    // tieup_status has a getter and setter but no with-method, so a fluent chain has to break off
    // and call the setter to set it.
    @JsonProperty("tieup_status")
    public String getTieupStatus() {
        return tieup_status;
    }

    @JsonProperty("tieup_status")
    public void setTieupStatus(String tieup_status) {
        this.tieup_status = tieup_status;
    }

    @JsonProperty("group_gender")
    public String getGroupGender() {
        return group_gender;
    }

    @JsonProperty("group_gender")
    public void setGroupGender(String group_gender) {
        this.group_gender = group_gender;
    }

    public OfficeDetailDatum withGroupGender(String group_gender) {
        this.group_gender = group_gender;
        return this;
    }

    @JsonProperty("group_status")
    public String getGroupStatus() {
        return group_status;
    }

    @JsonProperty("group_status")
    public void setGroupStatus(String group_status) {
        this.group_status = group_status;
    }

    public OfficeDetailDatum withGroupStatus(String group_status) {
        this.group_status = group_status;
        return this;
    }

    @JsonProperty("group_initiator")
    public String getGroupInitiator() {
        return group_initiator;
    }

    @JsonProperty("group_initiator")
    public void setGroupInitiator(String group_initiator) {
        this.group_initiator = group_initiator;
    }

    public OfficeDetailDatum withGroupInitiator(String group_initiator) {
        this.group_initiator = group_initiator;
        return this;
    }

    @JsonProperty("group_created")
    public String getGroupCreated() {
        return group_created;
    }

    @JsonProperty("group_created")
    public void setGroupCreated(String group_created) {
        this.group_created = group_created;
    }

    public OfficeDetailDatum withGroupCreated(String group_created) {
        this.group_created = group_created;
        return this;
    }

    @JsonProperty("group_updated")
    public String getGroupUpdated() {
        return group_updated;
    }

    @JsonProperty("group_updated")
    public void setGroupUpdated(String group_updated) {
        this.group_updated = group_updated;
    }

    public OfficeDetailDatum withGroupUpdated(String group_updated) {
        this.group_updated = group_updated;
        return this;
    }

    @JsonProperty("group_total_members")
    public String getGroupTotalMembers() {
        return group_total_members;
    }

    @JsonProperty("group_total_members")
    public void setGroupTotalMembers(String group_total_members) {
        this.group_total_members = group_total_members;
    }

    public OfficeDetailDatum withGroupTotalMembers(String group_total_members) {
        this.group_total_members = group_total_members;
        return this;
    }

    @JsonProperty("group_members")
    public String getGroupMembers() {
        return group_members;
    }

    @JsonProperty("group_members")
    public void setGroupMembers(String group_members) {
        this.group_members = group_members;
    }

    public OfficeDetailDatum withGroupMembers(String group_members) {
        this.group_members = group_members;
        return this;
    }

    @JsonProperty("group_pending_members")
    public String getGroupPendingMembers() {
        return group_pending_members;
    }

    @JsonProperty("group_pending_members")
    public void setGroupPendingMembers(String group_pending_members) {
        this.group_pending_members = group_pending_members;
    }

    public OfficeDetailDatum withGroupPendingMembers(String group_pending_members) {
        this.group_pending_members = group_pending_members;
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

    public OfficeDetailDatum withGmshipStatus(String gmship_status) {
        this.gmship_status = gmship_status;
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

    public OfficeDetailDatum withGmshipType(String gmship_type) {
        this.gmship_type = gmship_type;
        return this;
    }

    @JsonProperty("group_cat_id")
    public String getGroupCatId() {
        return group_cat_id;
    }

    @JsonProperty("group_cat_id")
    public void setGroupCatId(String group_cat_id) {
        this.group_cat_id = group_cat_id;
    }

    public OfficeDetailDatum withGroupCatId(String group_cat_id) {
        this.group_cat_id = group_cat_id;
        return this;
    }

    @JsonProperty("group_cat_name")
    public String getGroupCatName() {
        return group_cat_name;
    }

    @JsonProperty("group_cat_name")
    public void setGroupCatName(String group_cat_name) {
        this.group_cat_name = group_cat_name;
    }

    public OfficeDetailDatum withGroupCatName(String group_cat_name) {
        this.group_cat_name = group_cat_name;
        return this;
    }

    // The setter takes a String and the field holds a String, so the value returned here is always
    // either null or a String.
    @JsonProperty("pgroup_key")
    public Object getPgroupKey() {
        return pgroup_key;
    }

    @JsonProperty("pgroup_key")
    public void setPgroupKey(String pgroup_key) {
        this.pgroup_key = pgroup_key;
    }

    public OfficeDetailDatum withPgroupKey(String pgroup_key) {
        this.pgroup_key = pgroup_key;
        return this;
    }

    @JsonProperty("pgroup_name")
    public String getPgroupName() {
        return pgroup_name;
    }

    @JsonProperty("pgroup_name")
    public void setPgroupName(String pgroup_name) {
        this.pgroup_name = pgroup_name;
    }

    public OfficeDetailDatum withPgroupName(String pgroup_name) {
        this.pgroup_name = pgroup_name;
        return this;
    }

    @JsonProperty("pgroup_category")
    public String getPgroupCategory() {
        return pgroup_category;
    }

    @JsonProperty("pgroup_category")
    public void setPgroupCategory(String pgroup_category) {
        this.pgroup_category = pgroup_category;
    }

    public OfficeDetailDatum withPgroupCategory(String pgroup_category) {
        this.pgroup_category = pgroup_category;
        return this;
    }

    @JsonProperty("src_location")
    public String getSrcLocation() {
        return src_location;
    }

    @JsonProperty("src_location")
    public void setSrcLocation(String src_location) {
        this.src_location = src_location;
    }

    public OfficeDetailDatum withSrcLocation(String src_location) {
        this.src_location = src_location;
        return this;
    }

    @JsonProperty("src_lat")
    public String getSrcLat() {
        return src_lat;
    }

    @JsonProperty("src_lat")
    public void setSrcLat(String src_lat) {
        this.src_lat = src_lat;
    }

    public OfficeDetailDatum withSrcLat(String src_lat) {
        this.src_lat = src_lat;
        return this;
    }

    @JsonProperty("src_lng")
    public String getSrcLng() {
        return src_lng;
    }

    @JsonProperty("src_lng")
    public void setSrcLng(String src_lng) {
        this.src_lng = src_lng;
    }

    public OfficeDetailDatum withSrcLng(String src_lng) {
        this.src_lng = src_lng;
        return this;
    }

    @JsonProperty("dest_location")
    public String getDestLocation() {
        return dest_location;
    }

    @JsonProperty("dest_location")
    public void setDestLocation(String dest_location) {
        this.dest_location = dest_location;
    }

    public OfficeDetailDatum withDestLocation(String dest_location) {
        this.dest_location = dest_location;
        return this;
    }

    @JsonProperty("dest_lat")
    public String getDestLat() {
        return dest_lat;
    }

    @JsonProperty("dest_lat")
    public void setDestLat(String dest_lat) {
        this.dest_lat = dest_lat;
    }

    public OfficeDetailDatum withDestLat(String dest_lat) {
        this.dest_lat = dest_lat;
        return this;
    }

    @JsonProperty("dest_lng")
    public String getDestLng() {
        return dest_lng;
    }

    @JsonProperty("dest_lng")
    public void setDestLng(String dest_lng) {
        this.dest_lng = dest_lng;
    }

    public OfficeDetailDatum withDestLng(String dest_lng) {
        this.dest_lng = dest_lng;
        return this;
    }

    @JsonProperty("event_start_date")
    public String getEventStartDate() {
        return event_start_date;
    }

    @JsonProperty("event_start_date")
    public void setEventStartDate(String event_start_date) {
        this.event_start_date = event_start_date;
    }

    public OfficeDetailDatum withEventStartDate(String event_start_date) {
        this.event_start_date = event_start_date;
        return this;
    }

    @JsonProperty("event_end_date")
    public String getEventEndDate() {
        return event_end_date;
    }

    @JsonProperty("event_end_date")
    public void setEventEndDate(String event_end_date) {
        this.event_end_date = event_end_date;
    }

    public OfficeDetailDatum withEventEndDate(String event_end_date) {
        this.event_end_date = event_end_date;
        return this;
    }

    @JsonProperty("group_url")
    public String getGroupUrl() {
        return group_url;
    }

    @JsonProperty("group_url")
    public void setGroupUrl(String group_url) {
        this.group_url = group_url;
    }

    public OfficeDetailDatum withGroupUrl(String group_url) {
        this.group_url = group_url;
        return this;
    }

    // The Java method names from here down use underscores, but the JSON key comes only from the
    // annotation. These methods can be renamed without changing the wire format as long as the
    // annotation string stays the same.
    @JsonProperty("share_msg")
    public String getShare_Msg() {
        return share_msg;
    }

    @JsonProperty("share_msg")
    public void setShare_Msg(String share_msg) {
        this.share_msg = share_msg;
    }

    @JsonProperty("insurance_status")
    public String getInsuranceStatus() {
        return insurance_status;
    }

    @JsonProperty("insurance_status")
    public void setInsuranceStatus(String insurance_status) {
        this.insurance_status = insurance_status;
    }

    public OfficeDetailDatum withInsuranceStatus(String insurance_status) {
        this.insurance_status = insurance_status;
        return this;
    }

    @JsonProperty("emission_status")
    public String getEmissionStatus() {
        return emission_status;
    }

    @JsonProperty("emission_status")
    public void setEmissionStatus(String emission_status) {
        this.emission_status = emission_status;
    }

    public OfficeDetailDatum withEmissionStatus(String emission_status) {
        this.emission_status = emission_status;
        return this;
    }

    // going_time and return_time are kept as raw strings with no format check, and neither has a
    // with-method.
    @JsonProperty("going_time")
    public String getGoing_Time() {
        return going_time;
    }

    @JsonProperty("going_time")
    public void setGoing_Time(String going_time) {
        this.going_time = going_time;
    }


    @JsonProperty("return_time")
    public String getReturn_Time() {
        return return_time;
    }

    @JsonProperty("return_time")
    public void setReturn_Time(String return_time) {
        this.return_time = return_time;
    }


    @JsonProperty("show_group_ride_in_anywhere")
    public String getShow_group_ride_in_anywhere() {
        return show_group_ride_in_anywhere;
    }

    // The parameter name differs from the field, but the value is stored in
    // show_group_ride_in_anywhere, so output under that key reflects it.
    @JsonProperty("show_group_ride_in_anywhere")
    public void setShow_group_ride_in_anywhere(String group_ride_in_anywhere) {
        this.show_group_ride_in_anywhere = group_ride_in_anywhere;
    }

    @JsonProperty("invited_status")
    public String getInvited_Status() {
        return invited_status;
    }

    @JsonProperty("invited_status")
    public void setInvited_Status(String invited_status) {
        this.invited_status = invited_status;
    }

    // The getgroup_terms_key and setgroup_terms_key names do not follow the usual get/set
    // capitalization. Jackson still binds them to group_terms_key because of the explicit
    // annotations, and removing those annotations would change the derived key name.
    @JsonProperty("group_terms_key")
    public String getgroup_terms_key() {
        return group_terms_key;
    }

    @JsonProperty("group_terms_key")
    public void setgroup_terms_key(String group_terms_key) {
        this.group_terms_key = group_terms_key;
    }

    @JsonProperty("official_domain")
    public String getOfficialDomain() {
        return official_domain;
    }

    @JsonProperty("official_domain")
    public void setOfficialDomain(String official_domain) {
        this.official_domain = official_domain;
    }

    // Ignored so that the map itself is never written as a nested "additionalProperties" key; its
    // entries reach the JSON only through the any-getter and any-setter below.
    @JsonIgnore
    public  Map<String, Object> additionalProperties = new HashMap<>();

    // Returns the live map, not a copy, so entries a caller adds or removes here change what this
    // object writes out. Each entry is written as a top-level key next to the declared ones.
    @JsonAnyGetter
    public  Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for every input key with no declared property, passing the already-parsed
    // value, which may be a String, number, Map, List or null. If the same unknown key arrives
    // twice, put keeps only the later value.
    @JsonAnySetter
    public  void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Adds to the same map the any-getter writes from, so a key added this way appears at the top
    // level of the output. Like the other with-methods, it returns this same instance.
    public  OfficeDetailDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
