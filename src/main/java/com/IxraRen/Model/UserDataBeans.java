/*
 * Holds one JSON payload under Jackson 2 annotations. It has lists of nested records under user,
 * redirect, version, ongoing_pool_id and ra_offer, plus a set of string values. Each property can
 * be reached through its public field and through a getter and setter that name the same JSON key,
 * so Jackson maps them to one entry. Keys that match no property are stored in
 * additionalProperties when read and written back flat at the top level, so they survive a round
 * trip. The with methods set a value and return the same instance for chained building.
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
 * Null fields are left out of the output, so the lists, which start as null, appear only once set;
 * an empty list is not null and is still written as []. The listed keys are written in this order.
 * After them come is_verified_domain, domain_name and group_scope, which are not listed, and then
 * any extra entries.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "user",
    "redirect",
    "version",
    "ongoing_pool_id",
    "show_offer",
    "dont_update_device_id",
    "cab_booking_after_hrs",
    "driver_complete_pool_id",
    "ra_offer",
    "pool_or_cab",
    "consumer_key"
})
public class UserDataBeans {

    // Starts as null rather than as an empty list, so a reader must check for null when the key
    // was absent from the JSON.
    @JsonProperty("user")
    public ArrayList<UserPersonalData> user = null;
    
    @JsonProperty("redirect")
    public ArrayList<UserRedirectionData> redirect = null;
    
    @JsonProperty("version")
    public ArrayList<VersionUpdateData> version = null;
    
    @JsonProperty("ongoing_pool_id")
    public ArrayList<UserOngoingPoolData> ongoing_pool_id = null;
    
    @JsonProperty("show_offer")
    public String show_offer;
    
    @JsonProperty("ra_offer")
    public ArrayList<RA_OfferBeans> ra_offer=null;
    
    @JsonProperty("dont_update_device_id")
    public String dont_update_device_id;
    
    @JsonProperty("driver_complete_pool_id")
    public String driver_complete_pool_id;
    
    @JsonProperty("cab_booking_after_hrs")
    public String cab_booking_after_hrs;
    
    @JsonProperty("is_verified_domain")
    public String is_verified_domain;
   
    @JsonProperty("domain_name")
    public String domain_name;

    @JsonProperty("group_scope")
    public String group_scope;

    @JsonProperty("pool_or_cab")
    public String pool_or_cab;
    
    // Private and marked ignored, so it is never written as a nested additionalProperties object;
    // its entries reach the JSON only through the any-getter below.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    
    // Declared after the map but listed last in the property order, so it is written after
    // pool_or_cab wherever the field sits.
    @JsonProperty("consumer_key")
    public String consumer_key;

    @JsonProperty("user")
    public ArrayList<UserPersonalData> getUser() {
        // Returns the stored list itself, so adding to it changes what this object serializes.
        return user;
    }
    
    @JsonProperty("user")
    public void setUser(ArrayList<UserPersonalData> user) {
        this.user = user;
    }

    // Sets the list and returns this same object so calls chain, e.g. new
    // UserDataBeans().withUser(users).withVersion(versions); only the five lists and show_offer
    // have such methods, besides the extra-property one.
    public UserDataBeans withUser(ArrayList<UserPersonalData>  user) {
        this.user = user;
        return this;
    }

  
    
    // This pair carries no annotation; the JSON key comes from the @JsonProperty on the
    // consumer_key field.
    public String getConsumer_key() {
		return consumer_key;
	}

	public void setConsumer_key(String consumer_key) {
		this.consumer_key = consumer_key;
	}

	@JsonProperty("redirect")
    public ArrayList<UserRedirectionData> getRedirect() {
        return redirect;
    }
    

    @JsonProperty("redirect")
    public void setRedirect(ArrayList<UserRedirectionData> redirect) {
        this.redirect = redirect;
    }

    public UserDataBeans withRedirect(ArrayList<UserRedirectionData> redirect) {
        this.redirect = redirect;
        return this;
    }

    @JsonProperty("version")
    public ArrayList<VersionUpdateData> getVersion() {
        return version;
    }

    @JsonProperty("version")
    public void setVersion(ArrayList<VersionUpdateData> version) {
        this.version = version;
    }

    public UserDataBeans withVersion(ArrayList<VersionUpdateData> version) {
        this.version = version;
        return this;
    }

    // The key keeps its underscores while the accessor uses camel case; the annotation, not the
    // method name, fixes the key.
    @JsonProperty("ongoing_pool_id")
    public ArrayList<UserOngoingPoolData> getOngoingPoolId() {
        return ongoing_pool_id;
    }

    @JsonProperty("ongoing_pool_id")
    public void setOngoingPoolId(ArrayList<UserOngoingPoolData> ongoingPoolId) {
        this.ongoing_pool_id = ongoingPoolId;
    }

    public UserDataBeans withOngoingPoolId(ArrayList<UserOngoingPoolData> ongoingPoolId) {
        this.ongoing_pool_id = ongoingPoolId;
        return this;
    }

    @JsonProperty("show_offer")
    public String getShowOffer() {
        return show_offer;
    }

    @JsonProperty("show_offer")
    public void setShowOffer(String showOffer) {
        this.show_offer = showOffer;
    }

    public UserDataBeans withShowOffer(String showOffer) {
        this.show_offer = showOffer;
        return this;
    }
    
    @JsonProperty("ra_offer")
    public ArrayList<RA_OfferBeans> getRaOffer() {
        return ra_offer;
    }

    @JsonProperty("ra_offer")
    public void setRaOffer(ArrayList<RA_OfferBeans> ra_offer) {
        this.ra_offer = ra_offer;
    }

    public UserDataBeans withRaOffer(ArrayList<RA_OfferBeans> ra_offer) {
        this.ra_offer = ra_offer;
        return this;
    }
    
    @JsonProperty("dont_update_device_id")
    public String getDont_update_device_id() {
        return dont_update_device_id;
    }

    @JsonProperty("dont_update_device_id")
    public void setDont_update_device_id(String dont_update_device_id) {
        this.dont_update_device_id = dont_update_device_id;
    }
    
    @JsonProperty("driver_complete_pool_id")
    public String getDriver_complete_pool_id() {
        return driver_complete_pool_id;
    }

    @JsonProperty("driver_complete_pool_id")
    public void setDriver_complete_pool_id(String driver_complete_pool_id) {
        this.driver_complete_pool_id = driver_complete_pool_id;
    }
    
    @JsonProperty("cab_booking_after_hrs")
    public String getCab_booking_after_hrs() {
        return cab_booking_after_hrs;
    }

    @JsonProperty("cab_booking_after_hrs")
    public void setCab_booking_after_hrs(String cab_booking_after_hrs) {
        this.cab_booking_after_hrs = cab_booking_after_hrs;
    }
    
    
    
    @JsonProperty("is_verified_domain")
    public String getIs_verified_domain() {
        return is_verified_domain;
    }

    @JsonProperty("is_verified_domain")
    public void setIs_verified_domain(String is_verified_domain) {
        this.is_verified_domain = is_verified_domain;
    }
    
    @JsonProperty("domain_name")
    public String getDomain_name() {
        return domain_name;
    }

    @JsonProperty("domain_name")
    public void setDomain_name(String domain_name) {
        this.domain_name = domain_name;
    }
    
    @JsonProperty("group_scope")
    public String getGroup_scope() {
        return group_scope;
    }

    @JsonProperty("group_scope")
    public void setGroup_scope(String group_scope) {
        this.group_scope = group_scope;
    }

    @JsonProperty("pool_or_cab")
    public String getPool_or_cab() {
        return pool_or_cab;
    }

    @JsonProperty("pool_or_cab")
    public void setPool_or_cab(String pool_or_cab) {
        this.pool_or_cab = pool_or_cab;
    }
    
    

    // Returns the live map, not a copy; entries callers put here are written as extra top-level
    // keys after the declared properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each key that no declared property claims, e.g. reading {"foo":1}
    // stores foo -> 1; a repeated name overwrites the earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Writes to the same map as the any-setter but returns this for chaining.
    public UserDataBeans withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
