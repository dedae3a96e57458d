/*
 * Carries ride pricing data: distance and duration as text, a numeric reduced_ride_distance, four
 * discount values and a minimum distance as text, and a list of vehicle entries, each mapped by
 * @JsonProperty to its snake_case key. Unknown keys go to the public additionalProperties map
 * through the any-setter and come back out through the any-getter. Each property has a getter, a
 * setter and a with-method that returns this for chaining.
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
 * NON_NULL omits null Strings but not the long or an empty list, so a fresh instance serializes to
 * {"reduced_ride_distance":0,"vehicles":[]}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ride_distance",
    "reduced_ride_distance",
    "ride_duration",
    "discount_private",
    "discount_shared_any",
    "discount_shared_male",
    "discount_shared_female",
    "ride_mininum_distance",
    "vehicles"
})
public class DiscountPriceList {

    @JsonProperty("ride_distance")
    public String ride_distance;
    // Primitive long, so a missing key reads as 0, and a fractional value is truncated under
    // Jackson's default float-to-int acceptance; for example, 4.8 becomes 4.
    @JsonProperty("reduced_ride_distance")
    public long reduced_ride_distance;
    @JsonProperty("ride_duration")
    public String ride_duration;
    // The four discount fields are separate Strings with no link between them in this class.
    // Choosing which one applies is left to callers, and each must be parsed before any
    // arithmetic.
    @JsonProperty("discount_private")
    public String discount_private;
    @JsonProperty("discount_shared_any")
    public String discount_shared_any;
    @JsonProperty("discount_shared_male")
    public String discount_shared_male;
    @JsonProperty("discount_shared_female")
    public String discount_shared_female;
    // Stored as text like the others, so comparing it with ride_distance requires both to be
    // parsed first.
    @JsonProperty("ride_mininum_distance")
    public String ride_mininum_distance;
    // Starts as an empty list, so getVehicles returns an empty list rather than null when the key
    // is absent. A JSON null or setVehicles(null) replaces it with null.
    @JsonProperty("vehicles")
    public ArrayList<VehicleList> vehicles = new ArrayList<VehicleList>();
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The ride_distance
     */
    @JsonProperty("ride_distance")
    public String getRideDistance() {
        // Returns null when ride_distance was absent, since the String fields have no default
        // here.
        return ride_distance;
    }

    /**
     * 
     * @param rideDistance
     *     The ride_distance
     */
    @JsonProperty("ride_distance")
    public void setRideDistance(String rideDistance) {
        this.ride_distance = rideDistance;
    }

    public DiscountPriceList withRideDistance(String rideDistance) {
        this.ride_distance = rideDistance;
        return this;
    }

    /**
     * 
     * @return
     *     The reduced_ride_distance
     */
    @JsonProperty("reduced_ride_distance")
    public long getReducedRideDistance() {
        return reduced_ride_distance;
    }

    /**
     * 
     * @param reducedRideDistance
     *     The reduced_ride_distance
     */
    @JsonProperty("reduced_ride_distance")
    public void setReducedRideDistance(long reducedRideDistance) {
        this.reduced_ride_distance = reducedRideDistance;
    }

    // With-method for the long field; any value, including a negative one, is stored unchecked.
    public DiscountPriceList withReducedRideDistance(long reducedRideDistance) {
        this.reduced_ride_distance = reducedRideDistance;
        return this;
    }

    /**
     * 
     * @return
     *     The ride_duration
     */
    @JsonProperty("ride_duration")
    public String getRideDuration() {
        return ride_duration;
    }

    /**
     * 
     * @param rideDuration
     *     The ride_duration
     */
    @JsonProperty("ride_duration")
    public void setRideDuration(String rideDuration) {
        this.ride_duration = rideDuration;
    }

    public DiscountPriceList withRideDuration(String rideDuration) {
        this.ride_duration = rideDuration;
        return this;
    }

    /**
     * 
     * @return
     *     The discount_private
     */
    @JsonProperty("discount_private")
    public String getDiscountPrivate() {
        return discount_private;
    }

    /**
     * 
     * @param discountPrivate
     *     The discount_private
     */
    @JsonProperty("discount_private")
    public void setDiscountPrivate(String discountPrivate) {
        this.discount_private = discountPrivate;
    }

    public DiscountPriceList withDiscountPrivate(String discountPrivate) {
        this.discount_private = discountPrivate;
        return this;
    }

    /**
     * 
     * @return
     *     The discount_shared_any
     */
    @JsonProperty("discount_shared_any")
    public String getDiscountSharedAny() {
        return discount_shared_any;
    }

    /**
     * 
     * @param discountSharedAny
     *     The discount_shared_any
     */
    @JsonProperty("discount_shared_any")
    public void setDiscountSharedAny(String discountSharedAny) {
        this.discount_shared_any = discountSharedAny;
    }

    public DiscountPriceList withDiscountSharedAny(String discountSharedAny) {
        this.discount_shared_any = discountSharedAny;
        return this;
    }

    /**
     * 
     * @return
     *     The discount_shared_male
     */
    @JsonProperty("discount_shared_male")
    public String getDiscountSharedMale() {
        return discount_shared_male;
    }

    /**
     * 
     * @param discountSharedMale
     *     The discount_shared_male
     */
    @JsonProperty("discount_shared_male")
    public void setDiscountSharedMale(String discountSharedMale) {
        this.discount_shared_male = discountSharedMale;
    }

    public DiscountPriceList withDiscountSharedMale(String discountSharedMale) {
        this.discount_shared_male = discountSharedMale;
        return this;
    }

    /**
     * 
     * @return
     *     The discount_shared_female
     */
    @JsonProperty("discount_shared_female")
    public String getDiscountSharedFemale() {
        return discount_shared_female;
    }

    /**
     * 
     * @param discountSharedFemale
     *     The discount_shared_female
     */
    @JsonProperty("discount_shared_female")
    public void setDiscountSharedFemale(String discountSharedFemale) {
        this.discount_shared_female = discountSharedFemale;
    }

    public DiscountPriceList withDiscountSharedFemale(String discountSharedFemale) {
        this.discount_shared_female = discountSharedFemale;
        return this;
    }

    /**
     * 
     * @return
     *     The ride_mininum_distance
     */
    @JsonProperty("ride_mininum_distance")
    public String getRideMininumDistance() {
        return ride_mininum_distance;
    }

    /**
     * 
     * @param rideMininumDistance
     *     The ride_mininum_distance
     */
    @JsonProperty("ride_mininum_distance")
    public void setRideMininumDistance(String rideMininumDistance) {
        this.ride_mininum_distance = rideMininumDistance;
    }

    public DiscountPriceList withRideMininumDistance(String rideMininumDistance) {
        this.ride_mininum_distance = rideMininumDistance;
        return this;
    }

    /**
     * 
     * @return
     *     The vehicles
     */
    @JsonProperty("vehicles")
    public ArrayList<VehicleList> getVehicles() {
        // Returns the stored list itself, so adding or removing entries changes what this object
        // serializes.
        return vehicles;
    }

    /**
     * 
     * @param vehicles
     *     The vehicles
     */
    @JsonProperty("vehicles")
    public void setVehicles(ArrayList<VehicleList> vehicles) {
        // Stores the caller's list by reference rather than copying it, so later changes to that
        // list show here; withVehicles does the same.
        this.vehicles = vehicles;
    }

    public DiscountPriceList withVehicles(ArrayList<VehicleList> vehicles) {
        this.vehicles = vehicles;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map; its entries are written as top-level keys after the named
        // properties.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Receives each unknown key; a duplicate name overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    public DiscountPriceList withAdditionalProperty(String name, Object value) {
        // Applies the same overwrite rule and returns this for chaining.
        this.additionalProperties.put(name, value);
        return this;
    }

}
