/*
 * Maps one JSON object describing a group to and from Java through Jackson data binding: its keys,
 * category, dates, member count, and office origin and destination coordinates. Each named key
 * binds to a public String field, and the getter and setter for it carry the same JSON name, so
 * Jackson treats the field and its accessors as one property. Keys not in the list go into a side
 * map through the any-setter and are written back out through the any-getter, so reading and then
 * writing an object keeps them. The with-methods set a value on this same instance and return it,
 * so one object can be filled in a single chained expression.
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
 * When writing JSON, properties whose value is null are left out, so an unset field produces no
 * key at all rather than a JSON null. The order list below fixes the sequence of the named keys
 * that are written, and Jackson writes the entries from the extra-property map after them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"group_id",
"group_key",
"group_url_key",
"group_description",
"group_terms_key",
"tieup_status",
"group_logo_url",
"group_type",
"group_category",
"group_name",
"group_start_date",
"group_end_date",
"group_loc_from",
"group_loc_to",
"group_scope",
"group_gender",
"dm_domain_id",
"group_total_members",
"agmship_status",
"group_cat_id",
"group_cat_name",
"office_loc",
"office_lat",
"office_long",
"office_dest_loc",
"office_dest_lat",
"office_dest_long",
"official_domain",
"agmship_type"
})
public class OfficeGroupDatum {

// Each field is public and is also reached through annotated accessors. Jackson merges a field and
// the get/set pair that share its JSON name into a single property, so writing the field directly
// and calling the setter change the same value.
@JsonProperty("group_id")
public String group_id;
@JsonProperty("group_key")
public String group_key;
@JsonProperty("group_url_key")
public String group_url_key;
@JsonProperty("group_description")
public String group_description;
@JsonProperty("group_terms_key")
public String group_terms_key;
// This key is bound only through its annotated public field and has no accessor methods, so
// Jackson reads and writes the field directly.
@JsonProperty("tieup_status")
public String tieup_status;
@JsonProperty("group_logo_url")
public String group_logo_url;
@JsonProperty("group_type")
public String group_type;
@JsonProperty("group_category")
public String group_category;
@JsonProperty("group_name")
public String group_name;
// Dates are held as raw text exactly as received. Nothing here parses or checks their format, so
// any conversion to a date type is left to the caller.
@JsonProperty("group_start_date")
public String group_start_date;
@JsonProperty("group_end_date")
public String group_end_date;
@JsonProperty("group_loc_from")
public String group_loc_from;
@JsonProperty("group_loc_to")
public String group_loc_to;
@JsonProperty("group_scope")
public String group_scope;
@JsonProperty("group_gender")
public String group_gender;
@JsonProperty("dm_domain_id")
public String dm_domain_id;
// The member count is kept as a String rather than a number, so callers that compare or add counts
// must parse it first and handle text that is not numeric.
@JsonProperty("group_total_members")
public String group_total_members;
@JsonProperty("agmship_status")
public String agmship_status;
@JsonProperty("group_cat_id")
public String group_cat_id;
@JsonProperty("group_cat_name")
public String group_cat_name;
@JsonProperty("office_loc")
public String office_loc;
// Coordinates are also text. A JSON number in the input is taken in as its string form, and the
// value is written back out as a JSON string, not as a number.
@JsonProperty("office_lat")
public String office_lat;
@JsonProperty("office_long")
public String office_long;
@JsonProperty("office_dest_loc")
public String office_dest_loc;
@JsonProperty("office_dest_lat")
public String office_dest_lat;
@JsonProperty("office_dest_long")
public String office_dest_long;
@JsonProperty("official_domain")
public String official_domain;
@JsonProperty("agmship_type")
public String agmship_type;
// Holds every incoming key that matches none of the listed properties. It is excluded from normal
// binding so it does not appear as a nested key of its own. It starts empty, so the any-setter can
// add to it without a null check.
@JsonIgnore
private Map<String, Object> additionalProperties = new HashMap<String, Object>();

// The getter and setter repeat the field's JSON name. Keeping all three names identical is what
// makes Jackson see one property; changing the name in only one place would give the value a
// second JSON key.
@JsonProperty("group_id")
public String getGroupId() {
return group_id;
}

@JsonProperty("group_id")
public void setGroupId(String group_id) {
this.group_id = group_id;
}

// Changes this instance and returns it rather than a copy. For example, new
// OfficeGroupDatum().withGroupId("7").withGroupName("Ops") yields one object that holds both
// values.
public OfficeGroupDatum withGroupId(String group_id) {
this.group_id = group_id;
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

public OfficeGroupDatum withGroupKey(String group_key) {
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

public OfficeGroupDatum withGroupUrlKey(String group_url_key) {
this.group_url_key = group_url_key;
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

public OfficeGroupDatum withGroupDescription(String group_description) {
this.group_description = group_description;
return this;
}

@JsonProperty("group_terms_key")
public String getGroupTermsKey() {
return group_terms_key;
}

@JsonProperty("group_terms_key")
public void setGroupTermsKey(String group_terms_key) {
this.group_terms_key = group_terms_key;
}

public OfficeGroupDatum withGroupTermsKey(String group_terms_key) {
this.group_terms_key = group_terms_key;
return this;
}

@JsonProperty("group_logo_url")
public String getGroupLogoUrl() {
return group_logo_url;
}

@JsonProperty("group_logo_url")
public void setGroupLogoUrl(String group_logo_url) {
this.group_logo_url = group_logo_url;
}

public OfficeGroupDatum withGroupLogoUrl(String group_logo_url) {
this.group_logo_url = group_logo_url;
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

public OfficeGroupDatum withGroupType(String group_type) {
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

public OfficeGroupDatum withGroupCategory(String group_category) {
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

public OfficeGroupDatum withGroupName(String group_name) {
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

public OfficeGroupDatum withGroupStartDate(String group_start_date) {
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

public OfficeGroupDatum withGroupEndDate(String group_end_date) {
this.group_end_date = group_end_date;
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

public OfficeGroupDatum withGroupLocFrom(String group_loc_from) {
this.group_loc_from = group_loc_from;
return this;
}

@JsonProperty("group_loc_to")
public Object getGroupLocTo() {
return group_loc_to;
}

@JsonProperty("group_loc_to")
public void setGroupLocTo(String group_loc_to) {
this.group_loc_to = group_loc_to;
}

public OfficeGroupDatum withGroupLocTo(String group_loc_to) {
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

public OfficeGroupDatum withGroupScope(String group_scope) {
this.group_scope = group_scope;
return this;
}

@JsonProperty("group_gender")
public String getGroupGender() {
return group_gender;
}

@JsonProperty("group_gender")
public void setGroupGender(String group_gender) {
this.group_gender = group_gender;
}

public OfficeGroupDatum withGroupGender(String group_gender) {
this.group_gender = group_gender;
return this;
}

@JsonProperty("dm_domain_id")
public String getDmDomainId() {
return dm_domain_id;
}

@JsonProperty("dm_domain_id")
public void setDmDomainId(String dm_domain_id) {
this.dm_domain_id = dm_domain_id;
}

public OfficeGroupDatum withDmDomainId(String dm_domain_id) {
this.dm_domain_id = dm_domain_id;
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

public OfficeGroupDatum withGroupTotalMembers(String group_total_members) {
this.group_total_members = group_total_members;
return this;
}

@JsonProperty("agmship_status")
public String getAgmshipStatus() {
return agmship_status;
}

@JsonProperty("agmship_status")
public void setAgmshipStatus(String agmship_status) {
this.agmship_status = agmship_status;
}

public OfficeGroupDatum withAgmshipStatus(String agmship_status) {
this.agmship_status = agmship_status;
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

public OfficeGroupDatum withGroupCatId(String group_cat_id) {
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

public OfficeGroupDatum withGroupCatName(String group_cat_name) {
this.group_cat_name = group_cat_name;
return this;
}

// No check ties a location name to the coordinates that follow it. Each of these fields is set and
// read on its own, and any of them may be null independently.
@JsonProperty("office_loc")
public String getOfficeLoc() {
return office_loc;
}

@JsonProperty("office_loc")
public void setOfficeLoc(String office_loc) {
this.office_loc = office_loc;
}

public OfficeGroupDatum withOfficeLoc(String office_loc) {
this.office_loc = office_loc;
return this;
}

@JsonProperty("office_lat")
public String getOfficeLat() {
return office_lat;
}

@JsonProperty("office_lat")
public void setOfficeLat(String office_lat) {
this.office_lat = office_lat;
}

public OfficeGroupDatum withOfficeLat(String office_lat) {
this.office_lat = office_lat;
return this;
}

@JsonProperty("office_long")
public String getOfficeLong() {
return office_long;
}

@JsonProperty("office_long")
public void setOfficeLong(String office_long) {
this.office_long = office_long;
}

public OfficeGroupDatum withOfficeLong(String office_long) {
this.office_long = office_long;
return this;
}

@JsonProperty("office_dest_loc")
public String getOfficeDestLoc() {
return office_dest_loc;
}

@JsonProperty("office_dest_loc")
public void setOfficeDestLoc(String office_dest_loc) {
this.office_dest_loc = office_dest_loc;
}

public OfficeGroupDatum withOfficeDestLoc(String office_dest_loc) {
this.office_dest_loc = office_dest_loc;
return this;
}

@JsonProperty("office_dest_lat")
public String getOfficeDestLat() {
return office_dest_lat;
}

@JsonProperty("office_dest_lat")
public void setOfficeDestLat(String office_dest_lat) {
this.office_dest_lat = office_dest_lat;
}

public OfficeGroupDatum withOfficeDestLat(String office_dest_lat) {
this.office_dest_lat = office_dest_lat;
return this;
}

@JsonProperty("office_dest_long")
public Object getOfficeDestLong() {
return office_dest_long;
}

@JsonProperty("office_dest_long")
public void setOfficeDestLong(String office_dest_long) {
this.office_dest_long = office_dest_long;
}

public OfficeGroupDatum withOfficeDestLong(String office_dest_long) {
this.office_dest_long = office_dest_long;
return this;
}

@JsonProperty("official_domain")
public String getOfficialDomain() {
return official_domain;
}

@JsonProperty("official_domain")
public void setOfficialDomain(String official_domain) {
this.official_domain = official_domain;
}

public OfficeGroupDatum withOfficialDomain(String official_domain) {
this.official_domain = official_domain;
return this;
}

@JsonProperty("agmship_type")
public String getAgmshipType() {
return agmship_type;
}

@JsonProperty("agmship_type")
public void setAgmshipType(String agmship_type) {
this.agmship_type = agmship_type;
}

// Returns the live backing map, not a copy, so callers that add or remove entries change what
// Jackson writes. When writing JSON, each entry is emitted as a top-level key beside the named
// properties, not nested under a map name.
@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

// Jackson calls this once for each unrecognized key while reading, which is why unknown keys do
// not make deserialization fail. A repeated key overwrites the earlier value, because the map
// keeps one entry per name.
@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
}

// Has the same effect as the any-setter but returns this for chaining. A name equal to a listed
// property, such as group_id, is stored in the map only and does not change the field of that
// name.
public OfficeGroupDatum withAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
return this;
}

}
