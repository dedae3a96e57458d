/*
 * Wraps an office group's details together with two member lists for Jackson reading and writing,
 * writing the keys group, members and recent_invited_members in that order. Both lists start
 * empty, and keys that match no declared property are kept in a private map and written back
 * beside the declared ones.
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
@JsonPropertyOrder({ "group", "members", "recent_invited_members" })
public class OfficeDetailBeans {

	@JsonProperty("group")
	public OfficeDetailDatum group;
	// Lists start as empty ArrayLists, so a JSON body without these keys leaves them empty instead
	// of null; NON_NULL omits only nulls, so an empty list is still written as [].
	@JsonProperty("members")
	public ArrayList<OfficeMemberDatum> members = new ArrayList<OfficeMemberDatum>();
	@JsonProperty("recent_invited_members")
	public ArrayList<OfficeMemberDatum> recent_invited_members = new ArrayList<OfficeMemberDatum>();
	// Private here, unlike in NotificationDatum, so other code reaches these extra keys only
	// through getAdditionalProperties, which hands out the map itself.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@JsonProperty("group")
	public OfficeDetailDatum getGroup() {
		return group;
	}

	@JsonProperty("group")
	public void setGroup(OfficeDetailDatum group) {
		this.group = group;
	}

	public OfficeDetailBeans withGroup(OfficeDetailDatum group) {
		this.group = group;
		return this;
	}

	@JsonProperty("members")
	public ArrayList<OfficeMemberDatum> getMembers() {
		return members;
	}

	@JsonProperty("members")
	public void setMembers(ArrayList<OfficeMemberDatum> members) {
		// Replaces the list object instead of copying into it; passing null makes the members key
		// disappear from the written output under NON_NULL.
		this.members = members;
	}

	public OfficeDetailBeans withMembers(ArrayList<OfficeMemberDatum> members) {
		this.members = members;
		return this;
	}

	@JsonProperty("recent_invited_members")
	public ArrayList<OfficeMemberDatum> getRecentInvitedMembers() {
		return recent_invited_members;
	}

	@JsonProperty("recent_invited_members")
	public void setRecentInvitedMembers(ArrayList<OfficeMemberDatum> recent_invited_members) {
		this.recent_invited_members = recent_invited_members;
	}

	public OfficeDetailBeans withRecentInvitedMembers(ArrayList<OfficeMemberDatum> recent_invited_members) {
		this.recent_invited_members = recent_invited_members;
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

	public OfficeDetailBeans withAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
		return this;
	}

}
