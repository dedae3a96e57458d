/*
 * Holds one vehicle entry as a flat JSON object, and every value is kept as text, including the
 * prices and the seat count. A Jackson 1.x (org.codehaus) mapper fills it through the annotated
 * setters or fields and writes it back through the getters. Keys it has no field for are collected
 * in a map and written out again beside the named ones. Each property has a getter, a setter and a
 * with method that sets the same field and returns the object, so calls can be chained.
 */
package com.IxraRen.Model;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Fixes the key order on output, so vehicle_type_id comes first and txvt_fixed_price last whatever
 * the field order. The NON_NULL rule drops any property whose value is null, so an object with
 * only vehicle_type set serializes as a single key. Both annotations come from
 * org.codehaus.jackson, so a com.fasterxml (2.x) mapper does not read them and uses its own
 * defaults instead.
 */
@JsonPropertyOrder({
        "vehicle_type_id",
        "vehicle_type",
        "seat_capacity",
        "price_main",
        "price_private",
        "price_shared_any",
        "price_shared_male",
        "price_shared_female",
        "base_price",
        "night_price",
        "toll_price",
        "txvt_fixed_price"
})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VehicleList {

    // Each property is both a public field and a getter/setter pair with the same JSON name, so
    // Jackson treats them as one property rather than two. Code may also write the field directly,
    // which bypasses the setter.
    @JsonProperty("vehicle_type_id")
    public String vehicle_type_id;
    @JsonProperty("vehicle_type")
    public String vehicle_type;
    @JsonProperty("seat_capacity")
    public String seat_capacity;
    // Prices arrive and leave as strings, so a value such as "120.50" is kept exactly as sent and
    // must be parsed before any arithmetic. A missing key leaves the field null.
    @JsonProperty("price_main")
    public String price_main;
    @JsonProperty("price_private")
    public String price_private;
    @JsonProperty("price_shared_any")
    public String price_shared_any;
    @JsonProperty("price_shared_male")
    public String price_shared_male;
    @JsonProperty("price_shared_female")
    public String price_shared_female;
    @JsonProperty("base_price")
    public String base_price;
    @JsonProperty("night_price")
    public String night_price;
    @JsonProperty("toll_price")
    public String toll_price;
    @JsonProperty("txvt_fixed_price")
    public String txvt_fixed_price;
    // Catch-all for JSON keys with no matching property. @JsonIgnore stops the map itself from
    // being written as a key, and it starts empty so puts never hit null.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("vehicle_type_id")
    public String getVehicleTypeId() {
        return vehicle_type_id;
    }

    @JsonProperty("vehicle_type_id")
    public void setVehicleTypeId(String vehicle_type_id) {
        this.vehicle_type_id = vehicle_type_id;
    }

    // Sets the field just as setVehicleTypeId does, then returns this same instance so several
    // with calls can be chained on one object; nothing is copied.
    public VehicleList withVehicleTypeId(String vehicle_type_id) {
        this.vehicle_type_id = vehicle_type_id;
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

    public VehicleList withVehicleType(String vehicle_type) {
        this.vehicle_type = vehicle_type;
        return this;
    }

    @JsonProperty("seat_capacity")
    public String getSeatCapacity() {
        return seat_capacity;
    }

    @JsonProperty("seat_capacity")
    public void setSeatCapacity(String seat_capacity) {
        this.seat_capacity = seat_capacity;
    }

    public VehicleList withSeatCapacity(String seat_capacity) {
        this.seat_capacity = seat_capacity;
        return this;
    }

    @JsonProperty("price_main")
    public String getPriceMain() {
        return price_main;
    }

    @JsonProperty("price_main")
    public void setPriceMain(String price_main) {
        this.price_main = price_main;
    }

    public VehicleList withPriceMain(String price_main) {
        this.price_main = price_main;
        return this;
    }

    @JsonProperty("price_private")
    public String getPricePrivate() {
        return price_private;
    }

    @JsonProperty("price_private")
    public void setPricePrivate(String price_private) {
        this.price_private = price_private;
    }

    public VehicleList withPricePrivate(String price_private) {
        this.price_private = price_private;
        return this;
    }

    @JsonProperty("price_shared_any")
    public String getPriceSharedAny() {
        return price_shared_any;
    }

    @JsonProperty("price_shared_any")
    public void setPriceSharedAny(String price_shared_any) {
        this.price_shared_any = price_shared_any;
    }

    public VehicleList withPriceSharedAny(String price_shared_any) {
        this.price_shared_any = price_shared_any;
        return this;
    }

    @JsonProperty("price_shared_male")
    public String getPriceSharedMale() {
        return price_shared_male;
    }

    @JsonProperty("price_shared_male")
    public void setPriceSharedMale(String price_shared_male) {
        this.price_shared_male = price_shared_male;
    }

    public VehicleList withPriceSharedMale(String price_shared_male) {
        this.price_shared_male = price_shared_male;
        return this;
    }

    @JsonProperty("price_shared_female")
    public String getPriceSharedFemale() {
        return price_shared_female;
    }

    @JsonProperty("price_shared_female")
    public void setPriceSharedFemale(String price_shared_female) {
        this.price_shared_female = price_shared_female;
    }

    public VehicleList withPriceSharedFemale(String price_shared_female) {
        this.price_shared_female = price_shared_female;
        return this;
    }

    @JsonProperty("base_price")
    public String getBasePrice() {
        return base_price;
    }

    @JsonProperty("base_price")
    public void setBasePrice(String base_price) {
        this.base_price = base_price;
    }

    public VehicleList withBasePrice(String base_price) {
        this.base_price = base_price;
        return this;
    }

    @JsonProperty("night_price")
    public String getNightPrice() {
        return night_price;
    }

    @JsonProperty("night_price")
    public void setNightPrice(String night_price) {
        this.night_price = night_price;
    }

    public VehicleList withNightPrice(String night_price) {
        this.night_price = night_price;
        return this;
    }

    @JsonProperty("toll_price")
    public String getTollPrice() {
        return toll_price;
    }

    @JsonProperty("toll_price")
    public void setTollPrice(String toll_price) {
        this.toll_price = toll_price;
    }

    public VehicleList withTollPrice(String toll_price) {
        this.toll_price = toll_price;
        return this;
    }

    @JsonProperty("txvt_fixed_price")
    public String getTxvtFixedPrice() {
        return txvt_fixed_price;
    }

    @JsonProperty("txvt_fixed_price")
    public void setTxvtFixedPrice(String txvt_fixed_price) {
        this.txvt_fixed_price = txvt_fixed_price;
    }

    public VehicleList withTxvtFixedPrice(String txvt_fixed_price) {
        this.txvt_fixed_price = txvt_fixed_price;
        return this;
    }

    // Returns the live map, not a copy, so a caller's changes show up in the next serialization.
    // There, each entry is written as its own top-level key next to the named properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called by the mapper for each unrecognized key during reading, so extra fields in the input
    // do not stop deserialization. A repeated key overwrites the earlier value, because
    // HashMap.put keeps one entry per name.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Chainable form of setAdditionalProperty: it puts into the same map and returns this, so
    // extra keys can be built up in one expression.
    public VehicleList withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
