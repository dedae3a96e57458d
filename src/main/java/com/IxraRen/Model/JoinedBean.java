/*
 * Holds one flat JSON record for Jackson, with each value in a public field bound to a snake_case
 * key. When JSON is read, the annotated setters fill the fields. Any key that matches no declared
 * property goes into a side map, so the read does not fail on it. When JSON is written, the
 * declared keys come out in the fixed order below, null fields are skipped, and the side-map
 * entries follow. Each property has a getter, a setter and a with-method that sets the field and
 * returns the same instance for chaining. No value is checked, parsed or converted here.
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
 * NON_NULL drops every property whose value is null from the output, so a bean with only pool_id
 * set serializes to a one-key object. Consumers must treat a missing key and a null value alike.
 * The order list fixes the key order on output only, and input keys may arrive in any order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "pool_id",
    "owner_userid",
    "veh_seq_id",
    "cost_main",
    "cost",
    "pool_category",
    "cost_type",
    "seat_left",
    "distance",
    "distance_unit",
    "duration",
    "duration_unit",
    "pool_start_date",
    "pool_start_time",
    "pool_type",
    "pool_shared",
    "ride_type",
    "ride_message",
    "pool_taxi_booking",
    "created_by",
    "pool_joined_members",
    "user_cost",
    "source_location",
    "slat",
    "slon",
    "destination_location",
    "dlat",
    "dlon",
    "via_location",
    "vlat",
    "vlon",
    "owner_name",
    "owner_gender",
    "owner_contact",
    "owner_facebook_url",
    "owner_linkedin_url",
    "owner_email_id",
    "owner_device_id",
    "owner_fbid",
    "vehicle_type",
    "vehicle_regno",
    "vehicle_capacity",
    "vehicle_model",
    "vehicle_status"
})
public class JoinedBean {

    // Each JSON name is given on both the public field and its getter and setter, and that shared
    // explicit name is what makes Jackson merge them into one logical property that is read and
    // written once. Keep the name identical in all three places when editing.
    @JsonProperty("pool_id")
    public String pool_id;
    @JsonProperty("owner_userid")
    public String owner_userid;
    @JsonProperty("veh_seq_id")
    public String veh_seq_id;
    // Typed Object so any JSON shape binds unchanged. Under default binding a number becomes
    // Integer, Long or Double, text becomes a String, an object becomes a LinkedHashMap and an
    // array becomes an ArrayList. Callers must check the runtime type before casting.
    @JsonProperty("cost_main")
    public Object cost_main;
    // Kept as text even though it holds an amount. Under Jackson's default coercion a JSON number
    // such as 40.5 arrives here as the String "40.5", so any arithmetic needs a parse by the
    // caller.
    @JsonProperty("cost")
    public String cost;
    @JsonProperty("pool_category")
    public String pool_category;
    @JsonProperty("cost_type")
    public String cost_type;
    // The count is a String, so "3" and 3 in the input both end up as "3". No range or numeric
    // format is enforced here, so a caller that parses it must handle non-numeric text and null.
    @JsonProperty("seat_left")
    public String seat_left;
    // The value and distance_unit are independent fields, and neither setter touches the other, so
    // a caller that changes one must update its pair itself. The same holds for duration and
    // duration_unit below.
    @JsonProperty("distance")
    public String distance;
    @JsonProperty("distance_unit")
    public String distance_unit;
    @JsonProperty("duration")
    public String duration;
    @JsonProperty("duration_unit")
    public String duration_unit;
    // Date and start time are separate opaque strings with no format enforced. Combining them into
    // a timestamp is left to callers.
    @JsonProperty("pool_start_date")
    public String pool_start_date;
    @JsonProperty("pool_start_time")
    public String pool_start_time;
    // The only field whose Java name differs from its key. The annotation, not the field name,
    // makes the JSON key pool_type, so renaming the field leaves the wire format unchanged.
    @JsonProperty("pool_type")
    public String poolType;
    @JsonProperty("pool_shared")
    public String pool_shared;
    @JsonProperty("ride_type")
    public String ride_type;
    // Object like cost_main, so plain text and a nested structure both bind without error and are
    // written back in the shape they were read.
    @JsonProperty("ride_message")
    public Object ride_message;
    @JsonProperty("pool_taxi_booking")
    public String pool_taxi_booking;
    @JsonProperty("created_by")
    public String created_by;
    @JsonProperty("pool_joined_members")
    public String pool_joined_members;
    @JsonProperty("user_cost")
    public String user_cost;
    @JsonProperty("source_location")
    public String source_location;
    // slat, slon and the dlat/dlon and vlat/vlon pairs below are all strings. A JSON number such
    // as 12.97 is coerced to "12.97", and no range or format check is applied to any of them.
    @JsonProperty("slat")
    public String slat;
    @JsonProperty("slon")
    public String slon;
    @JsonProperty("destination_location")
    public String destination_location;
    @JsonProperty("dlat")
    public String dlat;
    @JsonProperty("dlon")
    public String dlon;
    // The via location and its vlat/vlon pair may all be absent from a record. NON_NULL then drops
    // them from the output instead of writing nulls.
    @JsonProperty("via_location")
    public String via_location;
    @JsonProperty("vlat")
    public String vlat;
    @JsonProperty("vlon")
    public String vlon;
    @JsonProperty("owner_name")
    public String owner_name;
    @JsonProperty("owner_gender")
    public String owner_gender;
    @JsonProperty("owner_contact")
    public String owner_contact;
    @JsonProperty("owner_facebook_url")
    public String owner_facebook_url;
    @JsonProperty("owner_linkedin_url")
    public String owner_linkedin_url;
    @JsonProperty("owner_email_id")
    public String owner_email_id;
    @JsonProperty("owner_device_id")
    public String owner_device_id;
    @JsonProperty("owner_fbid")
    public String owner_fbid;
    // The five vehicle properties are Object, unlike the String-typed owner block above. A record
    // may carry text, numbers, nested values or nothing here, and Jackson writes each back
    // according to its runtime type.
    @JsonProperty("vehicle_type")
    public Object vehicle_type;
    @JsonProperty("vehicle_regno")
    public Object vehicle_regno;
    @JsonProperty("vehicle_capacity")
    public Object vehicle_capacity;
    @JsonProperty("vehicle_model")
    public Object vehicle_model;
    @JsonProperty("vehicle_status")
    public Object vehicle_status;
    // Catch-all for input keys with no declared property. JsonIgnore keeps the map from being
    // written as its own additionalProperties key; the any-getter flattens its entries into the
    // top level instead. Because it is a HashMap, extra keys come out in no guaranteed order, and
    // a repeated key keeps only the last value put.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Plain accessor. Because the field is also public, code that assigns pool_id directly and
    // code that calls setPoolId change the same state, and both results are serialized the same
    // way.
    @JsonProperty("pool_id")
    public String getPoolId() {
        return pool_id;
    }

    // Jackson calls this for the pool_id key while reading. A JSON null stores null here, and
    // NON_NULL then leaves the key out when the bean is written again.
    @JsonProperty("pool_id")
    public void setPoolId(String pool_id) {
        this.pool_id = pool_id;
    }

    // Fluent variant with no JSON annotation and no set prefix, so Jackson never calls it. For
    // example, new JoinedBean().withPoolId("7").withCost("40") sets both fields on one instance
    // and returns that same instance, not a copy.
    public JoinedBean withPoolId(String pool_id) {
        this.pool_id = pool_id;
        return this;
    }

    @JsonProperty("owner_userid")
    public String getOwnerUserid() {
        return owner_userid;
    }

    @JsonProperty("owner_userid")
    public void setOwnerUserid(String owner_userid) {
        this.owner_userid = owner_userid;
    }

    public JoinedBean withOwnerUserid(String owner_userid) {
        this.owner_userid = owner_userid;
        return this;
    }

    @JsonProperty("veh_seq_id")
    public String getVehSeqId() {
        return veh_seq_id;
    }

    @JsonProperty("veh_seq_id")
    public void setVehSeqId(String veh_seq_id) {
        this.veh_seq_id = veh_seq_id;
    }

    public JoinedBean withVehSeqId(String veh_seq_id) {
        this.veh_seq_id = veh_seq_id;
        return this;
    }

    @JsonProperty("cost_main")
    public Object getCostMain() {
        return cost_main;
    }

    // Accepts any object with no type check. On output Jackson serializes it by its runtime type,
    // so a Map set here is written as a nested JSON object and a Double as a number.
    @JsonProperty("cost_main")
    public void setCostMain(Object cost_main) {
        this.cost_main = cost_main;
    }

    public JoinedBean withCostMain(Object cost_main) {
        this.cost_main = cost_main;
        return this;
    }

    @JsonProperty("cost")
    public String getCost() {
        return cost;
    }

    @JsonProperty("cost")
    public void setCost(String cost) {
        this.cost = cost;
    }

    public JoinedBean withCost(String cost) {
        this.cost = cost;
        return this;
    }

    @JsonProperty("pool_category")
    public String getPoolCategory() {
        return pool_category;
    }

    @JsonProperty("pool_category")
    public void setPoolCategory(String pool_category) {
        this.pool_category = pool_category;
    }

    public JoinedBean withPoolCategory(String pool_category) {
        this.pool_category = pool_category;
        return this;
    }

    @JsonProperty("cost_type")
    public String getCostType() {
        return cost_type;
    }

    @JsonProperty("cost_type")
    public void setCostType(String cost_type) {
        this.cost_type = cost_type;
    }

    public JoinedBean withCostType(String cost_type) {
        this.cost_type = cost_type;
        return this;
    }

    @JsonProperty("seat_left")
    public String getSeatLeft() {
        return seat_left;
    }

    @JsonProperty("seat_left")
    public void setSeatLeft(String seat_left) {
        this.seat_left = seat_left;
    }

    public JoinedBean withSeatLeft(String seat_left) {
        this.seat_left = seat_left;
        return this;
    }

    @JsonProperty("distance")
    public String getDistance() {
        return distance;
    }

    @JsonProperty("distance")
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public JoinedBean withDistance(String distance) {
        this.distance = distance;
        return this;
    }

    @JsonProperty("distance_unit")
    public String getDistanceUnit() {
        return distance_unit;
    }

    @JsonProperty("distance_unit")
    public void setDistanceUnit(String distance_unit) {
        this.distance_unit = distance_unit;
    }

    public JoinedBean withDistanceUnit(String distance_unit) {
        this.distance_unit = distance_unit;
        return this;
    }

    @JsonProperty("duration")
    public String getDuration() {
        return duration;
    }

    @JsonProperty("duration")
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public JoinedBean withDuration(String duration) {
        this.duration = duration;
        return this;
    }

    @JsonProperty("duration_unit")
    public String getDurationUnit() {
        return duration_unit;
    }

    @JsonProperty("duration_unit")
    public void setDurationUnit(String duration_unit) {
        this.duration_unit = duration_unit;
    }

    public JoinedBean withDurationUnit(String duration_unit) {
        this.duration_unit = duration_unit;
        return this;
    }

    @JsonProperty("pool_start_date")
    public String getPoolStartDate() {
        return pool_start_date;
    }

    @JsonProperty("pool_start_date")
    public void setPoolStartDate(String pool_start_date) {
        this.pool_start_date = pool_start_date;
    }

    public JoinedBean withPoolStartDate(String pool_start_date) {
        this.pool_start_date = pool_start_date;
        return this;
    }

    @JsonProperty("pool_start_time")
    public String getPoolStartTime() {
        return pool_start_time;
    }

    @JsonProperty("pool_start_time")
    public void setPoolStartTime(String pool_start_time) {
        this.pool_start_time = pool_start_time;
    }

    public JoinedBean withPoolStartTime(String pool_start_time) {
        this.pool_start_time = pool_start_time;
        return this;
    }

    @JsonProperty("pool_type")
    public String getPoolType() {
        return poolType;
    }

    @JsonProperty("pool_type")
    public void setPoolType(String poolType) {
        this.poolType = poolType;
    }

    public JoinedBean withPoolType(String poolType) {
        this.poolType = poolType;
        return this;
    }

    @JsonProperty("pool_shared")
    public String getPoolShared() {
        return pool_shared;
    }

    @JsonProperty("pool_shared")
    public void setPoolShared(String pool_shared) {
        this.pool_shared = pool_shared;
    }

    public JoinedBean withPoolShared(String pool_shared) {
        this.pool_shared = pool_shared;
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

    public JoinedBean withRideType(String ride_type) {
        this.ride_type = ride_type;
        return this;
    }

    @JsonProperty("ride_message")
    public Object getRideMessage() {
        return ride_message;
    }

    @JsonProperty("ride_message")
    public void setRideMessage(Object ride_message) {
        this.ride_message = ride_message;
    }

    public JoinedBean withRideMessage(Object ride_message) {
        this.ride_message = ride_message;
        return this;
    }

    @JsonProperty("pool_taxi_booking")
    public String getPoolTaxiBooking() {
        return pool_taxi_booking;
    }

    @JsonProperty("pool_taxi_booking")
    public void setPoolTaxiBooking(String pool_taxi_booking) {
        this.pool_taxi_booking = pool_taxi_booking;
    }

    public JoinedBean withPoolTaxiBooking(String pool_taxi_booking) {
        this.pool_taxi_booking = pool_taxi_booking;
        return this;
    }

    @JsonProperty("created_by")
    public String getCreatedBy() {
        return created_by;
    }

    @JsonProperty("created_by")
    public void setCreatedBy(String created_by) {
        this.created_by = created_by;
    }

    public JoinedBean withCreatedBy(String created_by) {
        this.created_by = created_by;
        return this;
    }

    @JsonProperty("pool_joined_members")
    public String getPoolJoinedMembers() {
        return pool_joined_members;
    }

    @JsonProperty("pool_joined_members")
    public void setPoolJoinedMembers(String pool_joined_members) {
        this.pool_joined_members = pool_joined_members;
    }

    public JoinedBean withPoolJoinedMembers(String pool_joined_members) {
        this.pool_joined_members = pool_joined_members;
        return this;
    }

    @JsonProperty("user_cost")
    public String getUserCost() {
        return user_cost;
    }

    // user_cost and cost are independent strings, and nothing in this class derives one from the
    // other or keeps them consistent.
    @JsonProperty("user_cost")
    public void setUserCost(String user_cost) {
        this.user_cost = user_cost;
    }

    public JoinedBean withUserCost(String user_cost) {
        this.user_cost = user_cost;
        return this;
    }

    @JsonProperty("source_location")
    public String getSourceLocation() {
        return source_location;
    }

    @JsonProperty("source_location")
    public void setSourceLocation(String source_location) {
        this.source_location = source_location;
    }

    public JoinedBean withSourceLocation(String source_location) {
        this.source_location = source_location;
        return this;
    }

    @JsonProperty("slat")
    public String getSlat() {
        return slat;
    }

    @JsonProperty("slat")
    public void setSlat(String slat) {
        this.slat = slat;
    }

    public JoinedBean withSlat(String slat) {
        this.slat = slat;
        return this;
    }

    @JsonProperty("slon")
    public String getSlon() {
        return slon;
    }

    @JsonProperty("slon")
    public void setSlon(String slon) {
        this.slon = slon;
    }

    public JoinedBean withSlon(String slon) {
        this.slon = slon;
        return this;
    }

    @JsonProperty("destination_location")
    public String getDestinationLocation() {
        return destination_location;
    }

    @JsonProperty("destination_location")
    public void setDestinationLocation(String destination_location) {
        this.destination_location = destination_location;
    }

    public JoinedBean withDestinationLocation(String destination_location) {
        this.destination_location = destination_location;
        return this;
    }

    @JsonProperty("dlat")
    public String getDlat() {
        return dlat;
    }

    @JsonProperty("dlat")
    public void setDlat(String dlat) {
        this.dlat = dlat;
    }

    public JoinedBean withDlat(String dlat) {
        this.dlat = dlat;
        return this;
    }

    @JsonProperty("dlon")
    public String getDlon() {
        return dlon;
    }

    @JsonProperty("dlon")
    public void setDlon(String dlon) {
        this.dlon = dlon;
    }

    public JoinedBean withDlon(String dlon) {
        this.dlon = dlon;
        return this;
    }

    @JsonProperty("via_location")
    public String getViaLocation() {
        return via_location;
    }

    @JsonProperty("via_location")
    public void setViaLocation(String via_location) {
        this.via_location = via_location;
    }

    public JoinedBean withViaLocation(String via_location) {
        this.via_location = via_location;
        return this;
    }

    @JsonProperty("vlat")
    public String getVlat() {
        return vlat;
    }

    @JsonProperty("vlat")
    public void setVlat(String vlat) {
        this.vlat = vlat;
    }

    public JoinedBean withVlat(String vlat) {
        this.vlat = vlat;
        return this;
    }

    @JsonProperty("vlon")
    public String getVlon() {
        return vlon;
    }

    @JsonProperty("vlon")
    public void setVlon(String vlon) {
        this.vlon = vlon;
    }

    public JoinedBean withVlon(String vlon) {
        this.vlon = vlon;
        return this;
    }

    @JsonProperty("owner_name")
    public String getOwnerName() {
        return owner_name;
    }

    @JsonProperty("owner_name")
    public void setOwnerName(String owner_name) {
        this.owner_name = owner_name;
    }

    public JoinedBean withOwnerName(String owner_name) {
        this.owner_name = owner_name;
        return this;
    }

    @JsonProperty("owner_gender")
    public String getOwnerGender() {
        return owner_gender;
    }

    @JsonProperty("owner_gender")
    public void setOwnerGender(String owner_gender) {
        this.owner_gender = owner_gender;
    }

    public JoinedBean withOwnerGender(String owner_gender) {
        this.owner_gender = owner_gender;
        return this;
    }

    @JsonProperty("owner_contact")
    public String getOwnerContact() {
        return owner_contact;
    }

    @JsonProperty("owner_contact")
    public void setOwnerContact(String owner_contact) {
        this.owner_contact = owner_contact;
    }

    public JoinedBean withOwnerContact(String owner_contact) {
        this.owner_contact = owner_contact;
        return this;
    }

    @JsonProperty("owner_facebook_url")
    public String getOwnerFacebookUrl() {
        return owner_facebook_url;
    }

    @JsonProperty("owner_facebook_url")
    public void setOwnerFacebookUrl(String owner_facebook_url) {
        this.owner_facebook_url = owner_facebook_url;
    }

    public JoinedBean withOwnerFacebookUrl(String owner_facebook_url) {
        this.owner_facebook_url = owner_facebook_url;
        return this;
    }

    @JsonProperty("owner_linkedin_url")
    public String getOwnerLinkedinUrl() {
        return owner_linkedin_url;
    }

    @JsonProperty("owner_linkedin_url")
    public void setOwnerLinkedinUrl(String owner_linkedin_url) {
        this.owner_linkedin_url = owner_linkedin_url;
    }

    public JoinedBean withOwnerLinkedinUrl(String owner_linkedin_url) {
        this.owner_linkedin_url = owner_linkedin_url;
        return this;
    }

    @JsonProperty("owner_email_id")
    public String getOwnerEmailId() {
        return owner_email_id;
    }

    @JsonProperty("owner_email_id")
    public void setOwnerEmailId(String owner_email_id) {
        this.owner_email_id = owner_email_id;
    }

    public JoinedBean withOwnerEmailId(String owner_email_id) {
        this.owner_email_id = owner_email_id;
        return this;
    }

    @JsonProperty("owner_device_id")
    public String getOwnerDeviceId() {
        return owner_device_id;
    }

    @JsonProperty("owner_device_id")
    public void setOwnerDeviceId(String owner_device_id) {
        this.owner_device_id = owner_device_id;
    }

    public JoinedBean withOwnerDeviceId(String owner_device_id) {
        this.owner_device_id = owner_device_id;
        return this;
    }

    @JsonProperty("owner_fbid")
    public String getOwnerFbid() {
        return owner_fbid;
    }

    @JsonProperty("owner_fbid")
    public void setOwnerFbid(String owner_fbid) {
        this.owner_fbid = owner_fbid;
    }

    public JoinedBean withOwnerFbid(String owner_fbid) {
        this.owner_fbid = owner_fbid;
        return this;
    }

    @JsonProperty("vehicle_type")
    public Object getVehicleType() {
        return vehicle_type;
    }

    // Setting a value of a different type than the one read, such as a String in place of a nested
    // map, is accepted silently and changes the shape of the written JSON for this key.
    @JsonProperty("vehicle_type")
    public void setVehicleType(Object vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public JoinedBean withVehicleType(Object vehicle_type) {
        this.vehicle_type = vehicle_type;
        return this;
    }

    @JsonProperty("vehicle_regno")
    public Object getVehicleRegno() {
        return vehicle_regno;
    }

    @JsonProperty("vehicle_regno")
    public void setVehicleRegno(Object vehicle_regno) {
        this.vehicle_regno = vehicle_regno;
    }

    public JoinedBean withVehicleRegno(Object vehicle_regno) {
        this.vehicle_regno = vehicle_regno;
        return this;
    }

    // vehicle_capacity is Object while seat_left is String, so comparing the two requires
    // converting at least one side first.
    @JsonProperty("vehicle_capacity")
    public Object getVehicleCapacity() {
        return vehicle_capacity;
    }

    @JsonProperty("vehicle_capacity")
    public void setVehicleCapacity(Object vehicle_capacity) {
        this.vehicle_capacity = vehicle_capacity;
    }

    public JoinedBean withVehicleCapacity(Object vehicle_capacity) {
        this.vehicle_capacity = vehicle_capacity;
        return this;
    }

    @JsonProperty("vehicle_model")
    public Object getVehicleModel() {
        return vehicle_model;
    }

    @JsonProperty("vehicle_model")
    public void setVehicleModel(Object vehicle_model) {
        this.vehicle_model = vehicle_model;
    }

    public JoinedBean withVehicleModel(Object vehicle_model) {
        this.vehicle_model = vehicle_model;
        return this;
    }

    @JsonProperty("vehicle_status")
    public Object getVehicleStatus() {
        return vehicle_status;
    }

    @JsonProperty("vehicle_status")
    public void setVehicleStatus(Object vehicle_status) {
        this.vehicle_status = vehicle_status;
    }

    public JoinedBean withVehicleStatus(Object vehicle_status) {
        this.vehicle_status = vehicle_status;
        return this;
    }

    // Returns the live map, not a copy, so entries a caller adds or removes through it appear in
    // the next serialization. Jackson writes each entry as a top-level key in addition to the
    // declared properties, so extra names should differ from the declared keys.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each input key that matches no declared property. Reading
    // {"pool_id":"5","note":"x"} sets pool_id through setPoolId and puts note with value "x" into
    // the map. A later call with the same name overwrites the earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Performs the same put as the any-setter but returns this, so a bean with extra keys can be
    // built in one chain. Jackson does not call it.
    public JoinedBean withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
