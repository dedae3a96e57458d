/*
 * Binds one flat JSON object with snake_case keys to public fields through Jackson, so that one
 * instance can be read from a response and written back out. Reading goes through the annotated
 * setters and writing goes through the annotated getters. Any key that matches no declared
 * property is caught by the any-setter into additionalProperties, and the any-getter writes it
 * back out. Null values are left out of the output, and the class-level list fixes the key order.
 * The with-methods change this same instance and return it so calls can be chained. No method here
 * checks, converts or copies what it stores.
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
 * NON_NULL leaves a property out only when its value is null, so empty strings and empty lists are
 * still written. Among the properties, only the two list fields start out non-null, and the extras
 * map starts empty. A freshly constructed instance therefore serializes as
 * {"pool_groups":[],"pool_users":[]}. The order list then sorts the output keys. Declared names
 * missing from it (you_pay, user_profilepic_status, user_profilepic_url and owner_userid) come
 * after the listed ones. vehicle_kind is declared next to vehicle_type but closes the list, so it
 * is written after every other listed key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "pool_id",
    "pool_user_id",
    "pool_start_date",
    "pool_start_time",
    "pool_category",
    "office_ride_type",
    "pool_start_timestamp",
    "pool_type",
    "ride_type",
    "pool_veh_id",
    "seat_left",
    "main_cost",
    "pool_cost",
    "pool_cost_type",
    "ride_message",
    "distance",
    "duration",
    "owner_pool_scope",
    "pool_shared",
    "pool_taxi_booking",
    "pickup_loc",
    "drop_loc",
    "created_by",
    "source_location",
    "source_latitude",
    "source_longitude",
    "destination_location",
    "destination_latitude",
    "destination_longitude",
    "vehicle_type",
    "vehicle_regno",
    "vehicle_capacity",
    "vehicle_model",
    "vehicle_status",
    "veh_user_id",
    "full_name",
    "owner_mobile",
    "owner_dob",
    "owner_email",
    "owner_gender",
    "owner_fbid",
    "owner_company",
    "owner_profilepic_status",
    "owner_profilepic_url",
    "rideOwner_fbid",
    "txvt_id",
    "txvt_model",
    "txvt_ac_vehicle",
    "txvt_seats",
    "txvt_offer_id",
    "txvt_fixed_price",
    "txvt_base_price",
    "txvt_toll_price",
    "txvt_waiting_price",
    "txvt_night_price",
    "txvt_bata_price",
    "txvt_order",
    "txvt_created_time",
    "txvt_modified_time",
    "txvt_status",
    "pool_joined_member",
    "join_status",
    "requested_status",
    "pool_groups",
    "pStratDate",
    "pStartTime",
    "pool_users",
    "detailCount",
    "user_state",
    "points",
    "you_earn",
    "vehile_owner_earn",
    "pickup_point",
    "drop_point",
    "rider_ride_message",
    "current_status",
    "via",
    "ride_status_text",
    "waypoints",
    "pool_canbe_started",
    "vehicle_kind"
})
public class RideDetailBean {

    // Each field is public and also has a getter and a setter with the same JSON name, so Jackson
    // merges the three into one property and uses the accessors rather than the field. The setters
    // only assign, so writing a field directly has the same effect as calling its setter.
    @JsonProperty("pool_id")
    public String pool_id;
    // Like the other String-typed properties, this one takes Jackson's default scalar coercion. A
    // JSON number or boolean is stored as its text: a value sent as 42 becomes "42" and is written
    // back quoted, not as a number.
    @JsonProperty("pool_user_id")
    public String pool_user_id;
    // The start date and time are kept as separate text fields, alongside pool_start_timestamp and
    // the pStratDate/pStartTime pair. Nothing in this class derives any of them from the others or
    // keeps them in step. Each holds exactly the text last assigned, so code that changes one must
    // update the others itself.
    @JsonProperty("pool_start_date")
    public String pool_start_date;
    @JsonProperty("pool_start_time")
    public String pool_start_time;
    @JsonProperty("pool_category")
    public String pool_category;
    @JsonProperty("office_ride_type")
    public String office_ride_type;
    // Held as raw text with no parsing, time zone or format applied. An empty or malformed value
    // is stored without complaint and round-trips unchanged.
    @JsonProperty("pool_start_timestamp")
    public String pool_start_timestamp;
    @JsonProperty("pool_type")
    public String pool_type;
    @JsonProperty("ride_type")
    public String ride_type;
    @JsonProperty("pool_veh_id")
    public String pool_veh_id;
    // A count held as a String, so any arithmetic needs the caller to parse it first. The text "2"
    // is never equal to the Integer 2, and a non-numeric value passes through untouched.
    @JsonProperty("seat_left")
    public String seat_left;
    // Amounts are stored as text. A value sent as the JSON string "150.00" keeps its trailing
    // zeros on the way back out, with no floating-point rounding.
    @JsonProperty("main_cost")
    public String main_cost;
    @JsonProperty("pool_cost")
    public String pool_cost;
    @JsonProperty("pool_cost_type")
    public String pool_cost_type;
    @JsonProperty("ride_message")
    public String ride_message;
    @JsonProperty("distance")
    public String distance;
    @JsonProperty("duration")
    public String duration;
    @JsonProperty("owner_pool_scope")
    public String owner_pool_scope;
    @JsonProperty("pool_shared")
    public String pool_shared;
    @JsonProperty("pool_taxi_booking")
    public String pool_taxi_booking;
    @JsonProperty("pickup_loc")
    public String pickup_loc;
    @JsonProperty("drop_loc")
    public String drop_loc;
    @JsonProperty("created_by")
    public String created_by;
    @JsonProperty("source_location")
    public String source_location;
    // Coordinates are strings, so a value such as "10.123456" round-trips exactly, digit for
    // digit. Any distance or bounds math must parse it first, and a non-numeric or empty value is
    // accepted here as is.
    @JsonProperty("source_latitude")
    public String source_latitude;
    @JsonProperty("source_longitude")
    public String source_longitude;
    // The destination fields mirror the source fields and follow the same text-only rules. Nothing
    // here ties a location name to its latitude and longitude.
    @JsonProperty("destination_location")
    public String destination_location;
    @JsonProperty("destination_latitude")
    public String destination_latitude;
    @JsonProperty("destination_longitude")
    public String destination_longitude;
    @JsonProperty("vehicle_type")
    public String vehicle_type;
    // Declared next to vehicle_type but placed last in the output order. Unlike most properties,
    // it has no with-method, so chained construction must set it through setVehicleKind or the
    // field directly.
    @JsonProperty("vehicle_kind")
    public String vehicle_kind;
    @JsonProperty("vehicle_regno")
    public String vehicle_regno;
    @JsonProperty("vehicle_capacity")
    public String vehicle_capacity;
    @JsonProperty("vehicle_model")
    public String vehicle_model;
    @JsonProperty("vehicle_status")
    public String vehicle_status;
    @JsonProperty("veh_user_id")
    public String veh_user_id;
    @JsonProperty("full_name")
    public String full_name;
    @JsonProperty("owner_mobile")
    public String owner_mobile;
    @JsonProperty("owner_dob")
    public String owner_dob;
    @JsonProperty("owner_email")
    public String owner_email;
    @JsonProperty("owner_gender")
    public String owner_gender;
    @JsonProperty("owner_fbid")
    public String owner_fbid;
    @JsonProperty("owner_company")
    public String owner_company;
    @JsonProperty("owner_profilepic_status")
    public String owner_profilepic_status;
    @JsonProperty("owner_profilepic_url")
    public String owner_profilepic_url;
    @JsonProperty("rideOwner_fbid")
    public String rideOwner_fbid;
    // Typed Object, so Jackson stores whatever its untyped mapping produces for the JSON value: a
    // String, a boxed number, a Boolean, a List or a Map. Check the runtime type before casting. A
    // JSON 5 arrives as an Integer while "5" arrives as a String, and the two are not equal.
    @JsonProperty("txvt_id")
    public Object txvt_id;
    // A String among Object-typed neighbours, so it gets text coercion while the fields around it
    // keep whatever JSON type they arrived with.
    @JsonProperty("txvt_model")
    public String txvt_model;
    // With no coercion, a JSON true becomes Boolean.TRUE, 1 becomes an Integer and "1" stays a
    // String. Nothing here normalizes these into one form.
    @JsonProperty("txvt_ac_vehicle")
    public Object txvt_ac_vehicle;
    @JsonProperty("txvt_seats")
    public Object txvt_seats;
    @JsonProperty("txvt_offer_id")
    public Object txvt_offer_id;
    // The price fields are untyped. A JSON number with a fraction, such as 12.5, becomes a Double
    // by default and is written back as a number. Sent as the JSON string "12.50", it stays a
    // String and keeps its trailing zero.
    @JsonProperty("txvt_fixed_price")
    public Object txvt_fixed_price;
    @JsonProperty("txvt_base_price")
    public Object txvt_base_price;
    @JsonProperty("txvt_toll_price")
    public Object txvt_toll_price;
    @JsonProperty("txvt_waiting_price")
    public Object txvt_waiting_price;
    @JsonProperty("txvt_night_price")
    public Object txvt_night_price;
    @JsonProperty("txvt_bata_price")
    public Object txvt_bata_price;
    // Integers that fit in an int arrive as Integer and larger ones as Long. Code that reads this
    // value as a number should go through Number rather than cast to one box type.
    @JsonProperty("txvt_order")
    public Object txvt_order;
    // The time fields are untyped. A JSON string stays a String and an epoch number stays a boxed
    // number, with no date conversion in either case.
    @JsonProperty("txvt_created_time")
    public Object txvt_created_time;
    @JsonProperty("txvt_modified_time")
    public Object txvt_modified_time;
    // txvt_status is a String, unlike most of the txvt fields around it, so numbers or booleans
    // sent here are stored as text.
    @JsonProperty("txvt_status")
    public String txvt_status;
    @JsonProperty("pool_joined_member")
    public String pool_joined_member;
    // join_status and requested_status are free text. Nothing here limits them to a set of values
    // or relates one to the other.
    @JsonProperty("join_status")
    public String join_status;
    @JsonProperty("requested_status")
    public String requested_status;
    // Starts as an empty list, so a response without this key leaves a non-null empty list that is
    // still written as []. A JSON array replaces the list wholesale through setPoolGroups rather
    // than being merged into it. An explicit JSON null also goes through the setter, stores null,
    // and the key then drops from the output.
    @JsonProperty("pool_groups")
    public ArrayList<PoolGroup> pool_groups = new ArrayList<PoolGroup>();
    // The JSON key must match this exact spelling, capital S included, for the value to bind. A
    // key spelled any other way is not rejected; it lands in additionalProperties instead.
    @JsonProperty("pStratDate")
    public String pStratDate;
    @JsonProperty("pStartTime")
    public String pStartTime;
    // Follows the same default and replacement rules as pool_groups. Each element is built by
    // Jackson from PoolUser's own mapping.
    @JsonProperty("pool_users")
    public ArrayList<PoolUser> pool_users = new ArrayList<PoolUser>();
    // Missing from the order list, so it is written after all the listed keys.
    @JsonProperty("you_pay")
    public String you_pay;
    @JsonProperty("you_earn")
    public String you_earn;
    @JsonProperty("points")
    public String points;
    // user_profilepic_status and user_profilepic_url are separate from the owner_profilepic pair,
    // and neither pair appears in the order list. Both are written near the end of the output.
    @JsonProperty("user_profilepic_status")
    public String user_profilepic_status;
    @JsonProperty("user_profilepic_url")
    public String user_profilepic_url;
    // Also unlisted in the order. Nothing here links it to pool_user_id or veh_user_id.
    @JsonProperty("owner_userid")
    public String owner_userid;
    @JsonProperty("pickup_point")
    public String pickup_point;
    @JsonProperty("drop_point")
    public String drop_point;
    @JsonProperty("rider_ride_message")
    public String rider_ride_message;
    @JsonProperty("user_state")
    public String user_state;
    // Bound only under this exact key spelling. A differently spelled key falls through to
    // additionalProperties.
    @JsonProperty("vehile_owner_earn")
    public String vehile_owner_earn;
    // A nested object mapped through DetailCount's own annotations. It has no default, so it is
    // null when the key is absent and is then omitted from the output.
    @JsonProperty("detailCount")
    public DetailCount detailCount;
    @JsonProperty("current_status")
    public String current_status;
    // via and waypoints are plain text, and any structure inside them is opaque to this class. By
    // default, Jackson rejects a JSON object or array sent to a String field, and that failure
    // aborts the whole read.
    @JsonProperty("via")
    public String via;
    @JsonProperty("waypoints")
    public String waypoints;
    @JsonProperty("ride_status_text")
    public String ride_status_text;
    // A flag kept as text, so "true", "1" and "yes" are all just different strings here. Like
    // ride_status_text, it has no with-method.
    @JsonProperty("pool_canbe_started")
    public String pool_canbe_started;

    // @JsonIgnore keeps the map itself from becoming a property named additionalProperties; its
    // entries reach JSON only through the any-getter and any-setter. Being a HashMap, it does not
    // keep the input order of unknown keys. The field must stay non-null, because the any-setter
    // and withAdditionalProperty call put on it directly.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Annotating both accessors with the field's JSON name keeps field, getter and setter in one
    // property, so "via" is read and written once.
    @JsonProperty("via")
    public String getVia() {
        return via;
    }

    // Jackson calls this once for each "via" key it reads. An explicit null stores null, and the
    // key then drops from the output.
    @JsonProperty("via")
    public void setVia(String via) {
        this.via = via;
    }

    // Mutates this instance and returns it rather than a copy. For example, new
    // RideDetailBean().withVia("A").withWayPoints("B") yields one object with both fields set, and
    // any earlier reference to it sees the same changes.
    public RideDetailBean withVia(String via) {
        this.via = via;
        return this;
    }

    // Without the annotation, Jackson would derive the name "wayPoints" from this method and treat
    // it as a second property. The annotation pins it to the field's key "waypoints".
    @JsonProperty("waypoints")
    public String getWayPoints() {
        return waypoints;
    }

    // Carries the same annotation, so the setter side binds to "waypoints" together with the
    // getter and the field.
    @JsonProperty("waypoints")
    public void setWayPoints(String waypoints) {
        this.waypoints = waypoints;
    }

    public RideDetailBean withWayPoints(String waypoints) {
        this.waypoints = waypoints;
        return this;
    }


    // Returns the stored text as is. No URL parsing or checking happens here.
    @JsonProperty("owner_profilepic_url")
    public String getOwnerProfilepicUrl() {
        return owner_profilepic_url;
    }

    @JsonProperty("owner_profilepic_url")
    public void setOwnerProfilepicUrl(String owner_profilepic_url) {
        this.owner_profilepic_url = owner_profilepic_url;
    }

    public RideDetailBean withOwnerProfilepicUrl(String owner_profilepic_url) {
        this.owner_profilepic_url = owner_profilepic_url;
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

    public RideDetailBean withOwnerProfilepicStatus(String owner_profilepic_status) {
        this.owner_profilepic_status = owner_profilepic_status;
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

    // Like the other with-methods, this only assigns and returns this, so calls can be chained in
    // any order with no effect on the result.
    public RideDetailBean withPoolId(String pool_id) {
        this.pool_id = pool_id;
        return this;
    }

    @JsonProperty("pool_user_id")
    public String getPoolUserId() {
        return pool_user_id;
    }

    @JsonProperty("pool_user_id")
    public void setPoolUserId(String pool_user_id) {
        this.pool_user_id = pool_user_id;
    }

    public RideDetailBean withPoolUserId(String pool_user_id) {
        this.pool_user_id = pool_user_id;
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

    public RideDetailBean withPoolStartDate(String pool_start_date) {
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

    public RideDetailBean withPoolStartTime(String pool_start_time) {
        this.pool_start_time = pool_start_time;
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

    public RideDetailBean withPoolCategory(String pool_category) {
        this.pool_category = pool_category;
        return this;
    }

    @JsonProperty("office_ride_type")
    public String getOfficeRideType() {
        return office_ride_type;
    }

    @JsonProperty("office_ride_type")
    public void setOfficeRideType(String office_ride_type) {
        this.office_ride_type = office_ride_type;
    }

    public RideDetailBean withOfficeRideType(String office_ride_type) {
        this.office_ride_type = office_ride_type;
        return this;
    }

    @JsonProperty("pool_start_timestamp")
    public String getPoolStartTimestamp() {
        return pool_start_timestamp;
    }

    @JsonProperty("pool_start_timestamp")
    public void setPoolStartTimestamp(String pool_start_timestamp) {
        this.pool_start_timestamp = pool_start_timestamp;
    }

    public RideDetailBean withPoolStartTimestamp(String pool_start_timestamp) {
        this.pool_start_timestamp = pool_start_timestamp;
        return this;
    }

    @JsonProperty("pool_type")
    public String getPoolType() {
        return pool_type;
    }

    @JsonProperty("pool_type")
    public void setPoolType(String pool_type) {
        this.pool_type = pool_type;
    }

    public RideDetailBean withPoolType(String pool_type) {
        this.pool_type = pool_type;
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

    public RideDetailBean withRideType(String ride_type) {
        this.ride_type = ride_type;
        return this;
    }

    @JsonProperty("pool_veh_id")
    public String getPoolVehId() {
        return pool_veh_id;
    }

    @JsonProperty("pool_veh_id")
    public void setPoolVehId(String pool_veh_id) {
        this.pool_veh_id = pool_veh_id;
    }

    public RideDetailBean withPoolVehId(String pool_veh_id) {
        this.pool_veh_id = pool_veh_id;
        return this;
    }

    // Returns the raw text; parsing it into a number is left to the caller.
    @JsonProperty("seat_left")
    public String getSeatLeft() {
        return seat_left;
    }

    @JsonProperty("seat_left")
    public void setSeatLeft(String seat_left) {
        this.seat_left = seat_left;
    }

    public RideDetailBean withSeatLeft(String seat_left) {
        this.seat_left = seat_left;
        return this;
    }

    @JsonProperty("main_cost")
    public String getMainCost() {
        return main_cost;
    }

    @JsonProperty("main_cost")
    public void setMainCost(String main_cost) {
        this.main_cost = main_cost;
    }

    public RideDetailBean withMainCost(String main_cost) {
        this.main_cost = main_cost;
        return this;
    }

    @JsonProperty("pool_cost")
    public String getPoolCost() {
        return pool_cost;
    }

    @JsonProperty("pool_cost")
    public void setPoolCost(String pool_cost) {
        this.pool_cost = pool_cost;
    }

    public RideDetailBean withPoolCost(String pool_cost) {
        this.pool_cost = pool_cost;
        return this;
    }

    @JsonProperty("pool_cost_type")
    public String getPoolCostType() {
        return pool_cost_type;
    }

    @JsonProperty("pool_cost_type")
    public void setPoolCostType(String pool_cost_type) {
        this.pool_cost_type = pool_cost_type;
    }

    public RideDetailBean withPoolCostType(String pool_cost_type) {
        this.pool_cost_type = pool_cost_type;
        return this;
    }

    @JsonProperty("ride_message")
    public String getRideMessage() {
        return ride_message;
    }

    @JsonProperty("ride_message")
    public void setRideMessage(String ride_message) {
        this.ride_message = ride_message;
    }

    public RideDetailBean withRideMessage(String ride_message) {
        this.ride_message = ride_message;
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

    public RideDetailBean withDistance(String distance) {
        this.distance = distance;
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

    public RideDetailBean withDuration(String duration) {
        this.duration = duration;
        return this;
    }

    @JsonProperty("owner_pool_scope")
    public String getOwnerPoolScope() {
        return owner_pool_scope;
    }

    @JsonProperty("owner_pool_scope")
    public void setOwnerPoolScope(String owner_pool_scope) {
        this.owner_pool_scope = owner_pool_scope;
    }

    public RideDetailBean withOwnerPoolScope(String owner_pool_scope) {
        this.owner_pool_scope = owner_pool_scope;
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

    public RideDetailBean withPoolShared(String pool_shared) {
        this.pool_shared = pool_shared;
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

    public RideDetailBean withPoolTaxiBooking(String pool_taxi_booking) {
        this.pool_taxi_booking = pool_taxi_booking;
        return this;
    }

    @JsonProperty("pickup_loc")
    public String getPickupLoc() {
        return pickup_loc;
    }

    @JsonProperty("pickup_loc")
    public void setPickupLoc(String pickup_loc) {
        this.pickup_loc = pickup_loc;
    }

    public RideDetailBean withPickupLoc(String pickup_loc) {
        this.pickup_loc = pickup_loc;
        return this;
    }

    @JsonProperty("drop_loc")
    public String getDropLoc() {
        return drop_loc;
    }

    @JsonProperty("drop_loc")
    public void setDropLoc(String drop_loc) {
        this.drop_loc = drop_loc;
    }

    public RideDetailBean withDropLoc(String drop_loc) {
        this.drop_loc = drop_loc;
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

    public RideDetailBean withCreatedBy(String created_by) {
        this.created_by = created_by;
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

    public RideDetailBean withSourceLocation(String source_location) {
        this.source_location = source_location;
        return this;
    }

    @JsonProperty("source_latitude")
    public String getSourceLatitude() {
        return source_latitude;
    }

    @JsonProperty("source_latitude")
    public void setSourceLatitude(String source_latitude) {
        this.source_latitude = source_latitude;
    }

    public RideDetailBean withSourceLatitude(String source_latitude) {
        this.source_latitude = source_latitude;
        return this;
    }

    @JsonProperty("source_longitude")
    public String getSourceLongitude() {
        return source_longitude;
    }

    @JsonProperty("source_longitude")
    public void setSourceLongitude(String source_longitude) {
        this.source_longitude = source_longitude;
    }

    public RideDetailBean withSourceLongitude(String source_longitude) {
        this.source_longitude = source_longitude;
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

    public RideDetailBean withDestinationLocation(String destination_location) {
        this.destination_location = destination_location;
        return this;
    }

    @JsonProperty("destination_latitude")
    public String getDestinationLatitude() {
        return destination_latitude;
    }

    @JsonProperty("destination_latitude")
    public void setDestinationLatitude(String destination_latitude) {
        this.destination_latitude = destination_latitude;
    }

    public RideDetailBean withDestinationLatitude(String destination_latitude) {
        this.destination_latitude = destination_latitude;
        return this;
    }

    @JsonProperty("destination_longitude")
    public String getDestinationLongitude() {
        return destination_longitude;
    }

    @JsonProperty("destination_longitude")
    public void setDestinationLongitude(String destination_longitude) {
        this.destination_longitude = destination_longitude;
    }

    public RideDetailBean withDestinationLongitude(String destination_longitude) {
        this.destination_longitude = destination_longitude;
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

    public RideDetailBean withVehicleType(String vehicle_type) {
        this.vehicle_type = vehicle_type;
        return this;
    }

    @JsonProperty("vehicle_kind")
    public String getVehicleKind() {
        return vehicle_kind;
    }

    @JsonProperty("vehicle_kind")
    public void setVehicleKind(String vehicle_kind) {
        this.vehicle_kind = vehicle_kind;
    }

    @JsonProperty("vehicle_regno")
    public String getVehicleRegno() {
        return vehicle_regno;
    }

    @JsonProperty("vehicle_regno")
    public void setVehicleRegno(String vehicle_regno) {
        this.vehicle_regno = vehicle_regno;
    }

    public RideDetailBean withVehicleRegno(String vehicle_regno) {
        this.vehicle_regno = vehicle_regno;
        return this;
    }

    @JsonProperty("vehicle_capacity")
    public String getVehicleCapacity() {
        return vehicle_capacity;
    }

    @JsonProperty("vehicle_capacity")
    public void setVehicleCapacity(String vehicle_capacity) {
        this.vehicle_capacity = vehicle_capacity;
    }

    public RideDetailBean withVehicleCapacity(String vehicle_capacity) {
        this.vehicle_capacity = vehicle_capacity;
        return this;
    }

    @JsonProperty("vehicle_model")
    public String getVehicleModel() {
        return vehicle_model;
    }

    @JsonProperty("vehicle_model")
    public void setVehicleModel(String vehicle_model) {
        this.vehicle_model = vehicle_model;
    }

    public RideDetailBean withVehicleModel(String vehicle_model) {
        this.vehicle_model = vehicle_model;
        return this;
    }

    // Although the return type is declared Object, Jackson serializes by the runtime value.
    // Because the field is a String, the output is a JSON string, or nothing when the field is
    // null.
    @JsonProperty("vehicle_status")
    public Object getVehicleStatus() {
        return vehicle_status;
    }

    @JsonProperty("vehicle_status")
    public void setVehicleStatus(String vehicle_status) {
        this.vehicle_status = vehicle_status;
    }

    public RideDetailBean withVehicleStatus(String vehicle_status) {
        this.vehicle_status = vehicle_status;
        return this;
    }

    @JsonProperty("veh_user_id")
    public String getVehUserId() {
        return veh_user_id;
    }

    @JsonProperty("veh_user_id")
    public void setVehUserId(String veh_user_id) {
        this.veh_user_id = veh_user_id;
    }

    public RideDetailBean withVehUserId(String veh_user_id) {
        this.veh_user_id = veh_user_id;
        return this;
    }

    @JsonProperty("full_name")
    public String getFullName() {
        return full_name;
    }

    @JsonProperty("full_name")
    public void setFullName(String full_name) {
        this.full_name = full_name;
    }

    public RideDetailBean withFullName(String full_name) {
        this.full_name = full_name;
        return this;
    }

    @JsonProperty("owner_mobile")
    public String getOwnerMobile() {
        return owner_mobile;
    }

    @JsonProperty("owner_mobile")
    public void setOwnerMobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    public RideDetailBean withOwnerMobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
        return this;
    }

    @JsonProperty("owner_dob")
    public String getOwnerDob() {
        return owner_dob;
    }

    @JsonProperty("owner_dob")
    public void setOwnerDob(String owner_dob) {
        this.owner_dob = owner_dob;
    }

    public RideDetailBean withOwnerDob(String owner_dob) {
        this.owner_dob = owner_dob;
        return this;
    }

    @JsonProperty("owner_email")
    public String getOwnerEmail() {
        return owner_email;
    }

    @JsonProperty("owner_email")
    public void setOwnerEmail(String owner_email) {
        this.owner_email = owner_email;
    }

    public RideDetailBean withOwnerEmail(String owner_email) {
        this.owner_email = owner_email;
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

    public RideDetailBean withOwnerGender(String owner_gender) {
        this.owner_gender = owner_gender;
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

    public RideDetailBean withOwnerFbid(String owner_fbid) {
        this.owner_fbid = owner_fbid;
        return this;
    }

    @JsonProperty("owner_company")
    public String getOwnerCompany() {
        return owner_company;
    }

    @JsonProperty("owner_company")
    public void setOwnerCompany(String owner_company) {
        this.owner_company = owner_company;
    }

    public RideDetailBean withOwnerCompany(String owner_company) {
        this.owner_company = owner_company;
        return this;
    }

    @JsonProperty("rideOwner_fbid")
    public String getRideOwnerFbid() {
        return rideOwner_fbid;
    }

    @JsonProperty("rideOwner_fbid")
    public void setRideOwnerFbid(String rideOwner_fbid) {
        this.rideOwner_fbid = rideOwner_fbid;
    }

    public RideDetailBean withRideOwnerFbid(String rideOwner_fbid) {
        this.rideOwner_fbid = rideOwner_fbid;
        return this;
    }

    // Returns the stored reference itself. When the value came in as a Map or List, the caller
    // shares that same structure with this bean.
    @JsonProperty("txvt_id")
    public Object getTxvtId() {
        return txvt_id;
    }

    // Accepts any object from Java code. When serialized, it is written according to its runtime
    // type.
    @JsonProperty("txvt_id")
    public void setTxvtId(Object txvt_id) {
        this.txvt_id = txvt_id;
    }

    public RideDetailBean withTxvtId(Object txvt_id) {
        this.txvt_id = txvt_id;
        return this;
    }

    @JsonProperty("txvt_model")
    public String getTxvtModel() {
        return txvt_model;
    }

    @JsonProperty("txvt_model")
    public void setTxvtModel(String txvt_model) {
        this.txvt_model = txvt_model;
    }

    public RideDetailBean withTxvtModel(String txvt_model) {
        this.txvt_model = txvt_model;
        return this;
    }

    @JsonProperty("txvt_ac_vehicle")
    public Object getTxvtAcVehicle() {
        return txvt_ac_vehicle;
    }

    @JsonProperty("txvt_ac_vehicle")
    public void setTxvtAcVehicle(Object txvt_ac_vehicle) {
        this.txvt_ac_vehicle = txvt_ac_vehicle;
    }

    public RideDetailBean withTxvtAcVehicle(Object txvt_ac_vehicle) {
        this.txvt_ac_vehicle = txvt_ac_vehicle;
        return this;
    }

    @JsonProperty("txvt_seats")
    public Object getTxvtSeats() {
        return txvt_seats;
    }

    @JsonProperty("txvt_seats")
    public void setTxvtSeats(Object txvt_seats) {
        this.txvt_seats = txvt_seats;
    }

    public RideDetailBean withTxvtSeats(Object txvt_seats) {
        this.txvt_seats = txvt_seats;
        return this;
    }

    @JsonProperty("txvt_offer_id")
    public Object getTxvtOfferId() {
        return txvt_offer_id;
    }

    @JsonProperty("txvt_offer_id")
    public void setTxvtOfferId(Object txvt_offer_id) {
        this.txvt_offer_id = txvt_offer_id;
    }

    public RideDetailBean withTxvtOfferId(Object txvt_offer_id) {
        this.txvt_offer_id = txvt_offer_id;
        return this;
    }

    // Returns whatever type the price arrived as, so callers reading it as a number should check
    // the type first.
    @JsonProperty("txvt_fixed_price")
    public Object getTxvtFixedPrice() {
        return txvt_fixed_price;
    }

    @JsonProperty("txvt_fixed_price")
    public void setTxvtFixedPrice(Object txvt_fixed_price) {
        this.txvt_fixed_price = txvt_fixed_price;
    }

    public RideDetailBean withTxvtFixedPrice(Object txvt_fixed_price) {
        this.txvt_fixed_price = txvt_fixed_price;
        return this;
    }

    @JsonProperty("txvt_base_price")
    public Object getTxvtBasePrice() {
        return txvt_base_price;
    }

    @JsonProperty("txvt_base_price")
    public void setTxvtBasePrice(Object txvt_base_price) {
        this.txvt_base_price = txvt_base_price;
    }

    public RideDetailBean withTxvtBasePrice(Object txvt_base_price) {
        this.txvt_base_price = txvt_base_price;
        return this;
    }

    @JsonProperty("txvt_toll_price")
    public Object getTxvtTollPrice() {
        return txvt_toll_price;
    }

    @JsonProperty("txvt_toll_price")
    public void setTxvtTollPrice(Object txvt_toll_price) {
        this.txvt_toll_price = txvt_toll_price;
    }

    public RideDetailBean withTxvtTollPrice(Object txvt_toll_price) {
        this.txvt_toll_price = txvt_toll_price;
        return this;
    }

    @JsonProperty("txvt_waiting_price")
    public Object getTxvtWaitingPrice() {
        return txvt_waiting_price;
    }

    @JsonProperty("txvt_waiting_price")
    public void setTxvtWaitingPrice(Object txvt_waiting_price) {
        this.txvt_waiting_price = txvt_waiting_price;
    }

    public RideDetailBean withTxvtWaitingPrice(Object txvt_waiting_price) {
        this.txvt_waiting_price = txvt_waiting_price;
        return this;
    }

    @JsonProperty("txvt_night_price")
    public Object getTxvtNightPrice() {
        return txvt_night_price;
    }

    @JsonProperty("txvt_night_price")
    public void setTxvtNightPrice(Object txvt_night_price) {
        this.txvt_night_price = txvt_night_price;
    }

    public RideDetailBean withTxvtNightPrice(Object txvt_night_price) {
        this.txvt_night_price = txvt_night_price;
        return this;
    }

    @JsonProperty("txvt_bata_price")
    public Object getTxvtBataPrice() {
        return txvt_bata_price;
    }

    @JsonProperty("txvt_bata_price")
    public void setTxvtBataPrice(Object txvt_bata_price) {
        this.txvt_bata_price = txvt_bata_price;
    }

    public RideDetailBean withTxvtBataPrice(Object txvt_bata_price) {
        this.txvt_bata_price = txvt_bata_price;
        return this;
    }

    @JsonProperty("txvt_order")
    public Object getTxvtOrder() {
        return txvt_order;
    }

    @JsonProperty("txvt_order")
    public void setTxvtOrder(Object txvt_order) {
        this.txvt_order = txvt_order;
    }

    public RideDetailBean withTxvtOrder(Object txvt_order) {
        this.txvt_order = txvt_order;
        return this;
    }

    @JsonProperty("txvt_created_time")
    public Object getTxvtCreatedTime() {
        return txvt_created_time;
    }

    @JsonProperty("txvt_created_time")
    public void setTxvtCreatedTime(Object txvt_created_time) {
        this.txvt_created_time = txvt_created_time;
    }

    public RideDetailBean withTxvtCreatedTime(Object txvt_created_time) {
        this.txvt_created_time = txvt_created_time;
        return this;
    }

    @JsonProperty("txvt_modified_time")
    public Object getTxvtModifiedTime() {
        return txvt_modified_time;
    }

    @JsonProperty("txvt_modified_time")
    public void setTxvtModifiedTime(Object txvt_modified_time) {
        this.txvt_modified_time = txvt_modified_time;
    }

    public RideDetailBean withTxvtModifiedTime(Object txvt_modified_time) {
        this.txvt_modified_time = txvt_modified_time;
        return this;
    }

    @JsonProperty("txvt_status")
    public String getTxvtStatus() {
        return txvt_status;
    }

    @JsonProperty("txvt_status")
    public void setTxvtStatus(String txvt_status) {
        this.txvt_status = txvt_status;
    }

    public RideDetailBean withTxvtStatus(String txvt_status) {
        this.txvt_status = txvt_status;
        return this;
    }

    @JsonProperty("pool_joined_member")
    public String getPoolJoinedMember() {
        return pool_joined_member;
    }

    @JsonProperty("pool_joined_member")
    public void setPoolJoinedMember(String pool_joined_member) {
        this.pool_joined_member = pool_joined_member;
    }

    public RideDetailBean withPoolJoinedMember(String pool_joined_member) {
        this.pool_joined_member = pool_joined_member;
        return this;
    }

    @JsonProperty("join_status")
    public String getJoinStatus() {
        return join_status;
    }

    @JsonProperty("join_status")
    public void setJoinStatus(String join_status) {
        this.join_status = join_status;
    }

    public RideDetailBean withJoinStatus(String join_status) {
        this.join_status = join_status;
        return this;
    }

    @JsonProperty("requested_status")
    public String getRequestedStatus() {
        return requested_status;
    }

    @JsonProperty("requested_status")
    public void setRequestedStatus(String requested_status) {
        this.requested_status = requested_status;
    }

    public RideDetailBean withRequestedStatus(String requested_status) {
        this.requested_status = requested_status;
        return this;
    }

    // Returns the live list, not a copy. Adding to or removing from it changes what this bean
    // serializes. It can be null after an explicit JSON null or a null set.
    @JsonProperty("pool_groups")
    public ArrayList<PoolGroup> getPoolGroups() {
        return pool_groups;
    }

    // Stores the caller's list reference. Later changes to that list show up here, and passing
    // null makes the key disappear from the output.
    @JsonProperty("pool_groups")
    public void setPoolGroups(ArrayList<PoolGroup> pool_groups) {
        this.pool_groups = pool_groups;
    }

    public RideDetailBean withPoolGroups(ArrayList<PoolGroup> pool_groups) {
        this.pool_groups = pool_groups;
        return this;
    }

    // Jackson's default naming would lowercase the leading capitals of "PStratDate" and produce
    // "pstratDate". The annotation keeps the key as "pStratDate" so it matches the field.
    @JsonProperty("pStratDate")
    public String getPStratDate() {
        return pStratDate;
    }

    @JsonProperty("pStratDate")
    public void setPStratDate(String pStratDate) {
        this.pStratDate = pStratDate;
    }

    public RideDetailBean withPStratDate(String pStratDate) {
        this.pStratDate = pStratDate;
        return this;
    }

    // The same leading-capital lowercasing would turn this method's name into "pstartTime". The
    // annotation keeps "pStartTime".
    @JsonProperty("pStartTime")
    public String getPStartTime() {
        return pStartTime;
    }

    @JsonProperty("pStartTime")
    public void setPStartTime(String pStartTime) {
        this.pStartTime = pStartTime;
    }

    public RideDetailBean withPStartTime(String pStartTime) {
        this.pStartTime = pStartTime;
        return this;
    }

    // Returns the live list of PoolUser objects. Changes made through it affect this bean, and it
    // can be null after an explicit JSON null.
    @JsonProperty("pool_users")
    public ArrayList<PoolUser> getPoolUsers() {
        return pool_users;
    }

    // Stores the given list reference with no copy, so later changes to it are visible here.
    @JsonProperty("pool_users")
    public void setPoolUsers(ArrayList<PoolUser> pool_users) {
        this.pool_users = pool_users;
    }

    public RideDetailBean withPoolUsers(ArrayList<PoolUser> pool_users) {
        this.pool_users = pool_users;
        return this;
    }

    // The JSON key you_pay sits outside the order list, so its getter output appears after the
    // listed keys.
    @JsonProperty("you_pay")
    public String getYouPay() {
        return you_pay;
    }

    @JsonProperty("you_pay")
    public void setYouPay(String you_pay) {
        this.you_pay = you_pay;
    }

    public RideDetailBean withYouPay(String you_pay) {
        this.you_pay = you_pay;
        return this;
    }

    @JsonProperty("you_earn")
    public String getYouEarn() {
        return you_earn;
    }

    @JsonProperty("you_earn")
    public void setYouEarn(String you_earn) {
        this.you_earn = you_earn;
    }

    public RideDetailBean withYouEarn(String you_earn) {
        this.you_earn = you_earn;
        return this;
    }

    @JsonProperty("points")
    public String getPoints() {
        return points;
    }

    @JsonProperty("points")
    public void setPoints(String points) {
        this.points = points;
    }

    public RideDetailBean withPoints(String points) {
        this.points = points;
        return this;
    }

    @JsonProperty("user_profilepic_status")
    public String getUserProfilepicStatus() {
        return user_profilepic_status;
    }

    @JsonProperty("user_profilepic_status")
    public void setUserProfilepicStatus(String user_profilepic_status) {
        this.user_profilepic_status = user_profilepic_status;
    }

    public RideDetailBean withUserProfilepicStatus(String user_profilepic_status) {
        this.user_profilepic_status = user_profilepic_status;
        return this;
    }

    @JsonProperty("user_profilepic_url")
    public String getUserProfilepicUrl() {
        return user_profilepic_url;
    }

    @JsonProperty("user_profilepic_url")
    public void setUserProfilepicUrl(String user_profilepic_url) {
        this.user_profilepic_url = user_profilepic_url;
    }

    public RideDetailBean withUserProfilepicUrl(String user_profilepic_url) {
        this.user_profilepic_url = user_profilepic_url;
        return this;
    }

    // Returns the stored text. Nothing here relates it to the other user-id fields.
    @JsonProperty("owner_userid")
    public String getOwnerUserid() {
        return owner_userid;
    }

    @JsonProperty("owner_userid")
    public void setOwnerUserid(String owner_userid) {
        this.owner_userid = owner_userid;
    }

    public RideDetailBean withOwnerUserid(String owner_userid) {
        this.owner_userid = owner_userid;
        return this;
    }

    @JsonProperty("pickup_point")
    public String getPickupPoint() {
        return pickup_point;
    }

    @JsonProperty("pickup_point")
    public void setPickupPoint(String pickup_point) {
        this.pickup_point = pickup_point;
    }

    public RideDetailBean withPickupPoint(String pickup_point) {
        this.pickup_point = pickup_point;
        return this;
    }

    @JsonProperty("drop_point")
    public String getDropPoint() {
        return drop_point;
    }

    @JsonProperty("drop_point")
    public void setDropPoint(String drop_point) {
        this.drop_point = drop_point;
    }

    public RideDetailBean withDropPoint(String drop_point) {
        this.drop_point = drop_point;
        return this;
    }

    @JsonProperty("rider_ride_message")
    public String getRiderRideMessage() {
        return rider_ride_message;
    }

    @JsonProperty("rider_ride_message")
    public void setRiderRideMessage(String rider_ride_message) {
        this.rider_ride_message = rider_ride_message;
    }

    public RideDetailBean withRiderRideMessage(String rider_ride_message) {
        this.rider_ride_message = rider_ride_message;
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

    public RideDetailBean withUserState(String user_state) {
        this.user_state = user_state;
        return this;
    }

    @JsonProperty("vehile_owner_earn")
    public String getVehileOwnerEarn() {
        return vehile_owner_earn;
    }

    @JsonProperty("vehile_owner_earn")
    public void setVehileOwnerEarn(String vehile_owner_earn) {
        this.vehile_owner_earn = vehile_owner_earn;
    }

    public RideDetailBean withVehileOwnerEarn(String vehile_owner_earn) {
        this.vehile_owner_earn = vehile_owner_earn;
        return this;
    }

    // Returns the shared nested object, so changes made through it show up in this bean's output.
    @JsonProperty("detailCount")
    public DetailCount getDetailCount() {
        return detailCount;
    }

    @JsonProperty("detailCount")
    public void setDetailCount(DetailCount detailCount) {
        this.detailCount = detailCount;
    }

    public RideDetailBean withDetailCount(DetailCount detailCount) {
        this.detailCount = detailCount;
        return this;
    }

    @JsonProperty("current_status")
    public String getCurrentStatus() {
        return current_status;
    }

    @JsonProperty("current_status")
    public void setCurrentStatus(String current_status) {
        this.current_status = current_status;
    }

    public RideDetailBean withCurrentStatus(String current_status) {
        this.current_status = current_status;
        return this;
    }

    // The underscore-style name already yields "ride_status_text" under Jackson's default naming.
    // The annotation keeps that key fixed even if the method is renamed. There is no with-method
    // for this property.
    @JsonProperty("ride_status_text")
    public String getRide_status_text() {
        return ride_status_text;
    }

    @JsonProperty("ride_status_text")
    public void setRide_status_text(String ride_status_text) {
        this.ride_status_text = ride_status_text;
    }

    // The annotation likewise keeps the key as "pool_canbe_started". Set this property through the
    // setter or the field, since no chaining variant exists.
    @JsonProperty("pool_canbe_started")
    public String getPool_canbe_started() {
        return pool_canbe_started;
    }

    @JsonProperty("pool_canbe_started")
    public void setPool_canbe_started(String pool_canbe_started) {
        this.pool_canbe_started = pool_canbe_started;
    }

    // The any-getter flattens each map entry into a top-level key next to the declared properties,
    // and an empty map adds nothing. The live map is returned, so callers that change it change
    // the output.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each incoming key that matches no declared property, so unknown keys
    // are kept instead of failing the read. A repeated key overwrites the earlier value, so the
    // last one wins. Values are untyped, like the txvt fields.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Adds to the same map the any-setter fills and returns this for chaining. For example,
    // withAdditionalProperty("x", 1) makes "x":1 appear at the top level of the next
    // serialization.
    public RideDetailBean withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
