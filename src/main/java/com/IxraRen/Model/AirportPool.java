/*
 * Holds one pool record as flat String properties and maps it to and from JSON through Jackson,
 * with one JSON key per field spelled exactly like the snake_case field name. Each property can be
 * reached in three ways: the public field, a getter/setter pair annotated with the same key, and a
 * with-method that assigns the field and returns this for chaining. Nothing here validates, parses
 * or derives values. Related fields, such as the start date and time parts, the several costs, or
 * an id and its coordinates, are stored independently, and callers must keep them consistent. JSON
 * keys that match no declared property are kept in a side map and written back out, so unknown
 * data survives a read-then-write round trip.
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
 * On output, a property whose value is null is left out entirely, while an empty string is still
 * written as a key with an empty value. A cleared value must therefore be set to null if it is
 * meant to disappear from the JSON. The order list controls key order in written JSON only, and
 * reading accepts keys in any order. The listed order wins over declaration order: user_cost is
 * declared right after pool_joined_member but is written after office_ride_type. Declared keys
 * missing from the list, such as via and waypoints, are written after every listed key, and the
 * side-map entries come after the regular properties.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "pool_id",
    "pool_sdate_time",
    "pool_start_date",
    "pool_start_time",
    "pool_type",
    "pool_seat_left",
    "pool_ride_type",
    "pool_category",
    "pool_taxi_booking",
    "created_by",
    "cost_main",
    "pool_cost",
    "pool_cost_type",
    "distance",
    "duration",
    "distance_unit",
    "duration_unit",
    "ride_message",
    "pool_joined_member",
    "pool_scope",
    "x_owner_pool_scope",
    "x_wtg_group",
    "x_wtg_trusted_users",
    "x_total_wtg",
    "x_wtg_src_dist",
    "x_wtg_dest_dist",
    "x_wtg_time_diff",
    "x_time_diff",
    "x_src_dist",
    "x_dest_dist",
    "owner_id",
    "owner_fb_id",
    "owner_name",
    "owner_age",
    "owner_gender",
    "owner_device_id",
    "owner_email",
    "owner_mobile",
    "owner_smoker",
    "owner_facebook",
    "owner_linkedIn",
    "src_id",
    "src_loc_name",
    "src_lat",
    "src_lon",
    "dest_id",
    "dest_loc_name",
    "dest_lat",
    "dest_lon",
    "via_id",
    "via_loc_name",
    "via_lat",
    "via_lon",
    "veh_user_id",
    "vehicle_reg_no",
    "vehicle_status",
    "vehicle_type",
    "vehicle_model",
    "vehicle_capacity",
    "vehicle_user_id",
    "pool_status",
    "requested_status",
    "office_ride_type",
    "user_cost",
    "final_cost",
    "txvt_night_price",
    "txvt_toll_price",
    "full_cost",
    "night_price",
    "toll_price",
    "applicable_discount",
    "owner_profilepic_status",
    "owner_profilepic_url",
    "user_state",
    "pickup_loc",
    "drop_loc"
})

public class AirportPool {

    // pool_id is written first because it heads the order list. This field, its getter and its
    // setter all carry the key pool_id, and Jackson merges them into one property only because the
    // three keys match. If the key is renamed in one place but not the others, the field and the
    // accessor become two separate JSON keys. The same holds for every property below, and a
    // renamed key also needs its entry in the order list changed.
    @JsonProperty("pool_id")
    public String pool_id;
    
    // via is a single String kept apart from via_id, via_loc_name, via_lat and via_lon, which
    // describe a via point field by field. Setting one of these leaves the others unchanged, so a
    // caller that edits the via point must update each form it relies on.
    @JsonProperty("via")
    public String via;
    
    @JsonProperty("waypoints")
    public String waypoints;
    
    @JsonProperty("user_state")
    public String user_state;
   
    // pickup_loc and drop_loc are stored apart from the src_* and dest_* groups. Nothing here
    // copies a location between them, so a caller that sets one side must also set the other if
    // both are read later.
    @JsonProperty("pickup_loc")
    public String pickup_loc;
    
    @JsonProperty("drop_loc")
    public String drop_loc;
    
    // The profile picture status and URL are independent Strings. No check ties them together, so
    // a URL may be present whatever the status value says.
    @JsonProperty("owner_profilepic_status")
    public String owner_profilepic_status;
   
    @JsonProperty("owner_profilepic_url")
    public String owner_profilepic_url;
    
    // pool_sdate_time, pool_start_date and pool_start_time are three separate Strings, and no
    // parsing or splitting happens here. A caller that changes the combined value must update the
    // date and time parts itself, and the reverse is also true.
    @JsonProperty("pool_sdate_time")
    public String pool_sdate_time;
    
    @JsonProperty("pool_start_date")
    public String pool_start_date;
    
    @JsonProperty("pool_start_time")
    public String pool_start_time;
    
    @JsonProperty("pool_type")
    public String pool_type;
    
    // pool_seat_left and vehicle_capacity are both plain text. Nothing here keeps seats left at or
    // below capacity, or at zero or above. Comparing them requires parsing both values first.
    @JsonProperty("pool_seat_left")
    public String pool_seat_left;
    
    @JsonProperty("pool_ride_type")
    public String pool_ride_type;
    
    @JsonProperty("pool_category")
    public String pool_category;
    
    @JsonProperty("pool_taxi_booking")
    public String pool_taxi_booking;
    
    @JsonProperty("created_by")
    public String created_by;
    
    // cost_main, pool_cost, user_cost, final_cost and full_cost are each stored exactly as given.
    // None of them is computed from another, or from the night, toll or discount fields. Changing
    // one price component therefore leaves every total unchanged until a caller recalculates and
    // sets it.
    @JsonProperty("cost_main")
    public String cost_main;
    
    @JsonProperty("pool_cost")
    public String pool_cost;
    
    @JsonProperty("pool_cost_type")
    public String pool_cost_type;
    
    // distance and duration are held as text, and their units sit separately in distance_unit and
    // duration_unit. No conversion happens here, so two records can only be compared after reading
    // both the value and the unit of each.
    @JsonProperty("distance")
    public String distance;
    
    @JsonProperty("duration")
    public String duration;
    
    @JsonProperty("distance_unit")
    public String distance_unit;
    
    @JsonProperty("duration_unit")
    public String duration_unit;
    
    @JsonProperty("ride_message")
    public String ride_message;
    
    // Stored as one String, so any count or member list it carries has to be parsed by the reader.
    // The setter stores it unchanged.
    @JsonProperty("pool_joined_member")
    public String pool_joined_member;
    
    @JsonProperty("user_cost")
    public String user_cost;
    
    @JsonProperty("pool_scope")
    public String pool_scope;
    
    // The x_-prefixed fields are ordinary String properties, and their JSON keys keep the prefix.
    // Accessors such as getXOwnerPoolScope rely on their @JsonProperty annotations to reach
    // x_owner_pool_scope. Without the annotation, the name would be derived from the method name
    // instead.
    @JsonProperty("x_owner_pool_scope")
    public String x_owner_pool_scope;
    
    // The x_wtg_* fields have names parallel to x_src_dist, x_dest_dist and x_time_diff. Each one
    // is set on its own, and nothing here derives one member of such a pair from the other.
    @JsonProperty("x_wtg_group")
    public String x_wtg_group;
    
    @JsonProperty("x_wtg_trusted_users")
    public String x_wtg_trusted_users;
    
    @JsonProperty("x_total_wtg")
    public String x_total_wtg;
    
    @JsonProperty("x_wtg_src_dist")
    public String x_wtg_src_dist;
    
    @JsonProperty("x_wtg_dest_dist")
    public String x_wtg_dest_dist;
    
    @JsonProperty("x_wtg_time_diff")
    public String x_wtg_time_diff;
    
    @JsonProperty("x_time_diff")
    public String x_time_diff;
    
    @JsonProperty("x_src_dist")
    public String x_src_dist;
    
    @JsonProperty("x_dest_dist")
    public String x_dest_dist;
    
    // The owner_* fields carry the owner's identity and contact details. Like every other
    // property, each is written to JSON whenever it is non-null. Any instance serialized for
    // output therefore includes these values unless they are set to null first.
    @JsonProperty("owner_id")
    public String owner_id;
    
    @JsonProperty("owner_fb_id")
    public String owner_fb_id;
    
    @JsonProperty("owner_name")
    public String owner_name;
    
    @JsonProperty("owner_age")
    public String owner_age;
    
    @JsonProperty("owner_gender")
    public String owner_gender;
    
    @JsonProperty("owner_device_id")
    public String owner_device_id;
    
    @JsonProperty("owner_email")
    public String owner_email;
    
    @JsonProperty("owner_mobile")
    public String owner_mobile;
    
    @JsonProperty("owner_smoker")
    public String owner_smoker;
    
    @JsonProperty("owner_facebook")
    public String owner_facebook;
    
    @JsonProperty("owner_linkedIn")
    public String owner_linkedIn;
    
    // src_lat and src_lon, like the dest and via coordinates, are kept as text. An empty or
    // malformed value is stored as it is and only fails when a caller converts it to a number.
    @JsonProperty("src_id")
    public String src_id;
    
    @JsonProperty("src_loc_name")
    public String src_loc_name;
    
    @JsonProperty("src_lat")
    public String src_lat;
    
    @JsonProperty("src_lon")
    public String src_lon;
    
    @JsonProperty("dest_id")
    public String dest_id;
    
    @JsonProperty("dest_loc_name")
    public String dest_loc_name;
    
    @JsonProperty("dest_lat")
    public String dest_lat;
    
    @JsonProperty("dest_lon")
    public String dest_lon;
    
    @JsonProperty("via_id")
    public String via_id;
    
    @JsonProperty("via_loc_name")
    public String via_loc_name;
    
    @JsonProperty("via_lat")
    public String via_lat;
    
    @JsonProperty("via_lon")
    public String via_lon;
    
    // veh_user_id and vehicle_user_id are two distinct JSON keys backed by two fields. Setting one
    // leaves the other as it was, so a producer has to fill whichever key its consumer reads.
    @JsonProperty("veh_user_id")
    public String veh_user_id;
    
    @JsonProperty("vehicle_reg_no")
    public String vehicle_reg_no;
    
    @JsonProperty("vehicle_status")
    public String vehicle_status;
    
    @JsonProperty("vehicle_type")
    public String vehicle_type;
    
    @JsonProperty("vehicle_model")
    public String vehicle_model;
    
    @JsonProperty("vehicle_capacity")
    public String vehicle_capacity;
    
    @JsonProperty("vehicle_user_id")
    public String vehicle_user_id;
    
    // pool_status and requested_status are independent Strings. No allowed values or transitions
    // are checked here, so any text, including an empty string, is accepted and written back.
    @JsonProperty("pool_status")
    public String pool_status;
    
    @JsonProperty("requested_status")
    public String requested_status;
    
    @JsonProperty("office_ride_type")
    public String office_ride_type;
    
    @JsonProperty("final_cost")
    public String final_cost;
    
    // txvt_night_price and txvt_toll_price are held separately from night_price and toll_price.
    // Both pairs are read and written independently, and neither pair is copied into the other.
    @JsonProperty("txvt_night_price")
    public String txvt_night_price;
    
    @JsonProperty("txvt_toll_price")
    public String txvt_toll_price;
    
    @JsonProperty("full_cost")
    public String full_cost;
    
    @JsonProperty("night_price")
    public String night_price;
    
    @JsonProperty("toll_price")
    public String toll_price;
    
    // Stored as text and applied to no cost field here. Any discounted total must be worked out
    // and set by the caller.
    @JsonProperty("applicable_discount")
    public String applicable_discount;
      
    // @JsonIgnore keeps this map from appearing as a nested additionalProperties object. Its
    // entries are handled instead by the any-getter and any-setter at the end of the class. The
    // map is created up front so that unknown keys met during reading have somewhere to go.
    // Because it is a HashMap, its iteration order is not insertion order, so extra keys may be
    // written in a different order than they were read.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<>();

    // Returns the stored String as it is. It is null when the value was never set or when the JSON
    // being read had no via key.
    @JsonProperty("via")
    public String getVia() {
        return via;
    }

    // Jackson calls this setter, instead of assigning the field directly, when the incoming JSON
    // has a via key. An explicit JSON null stores null, and the key is then dropped again on
    // output.
    @JsonProperty("via")
    public void setVia(String via) {
        this.via = via;
    }

    // Assigns in place and returns this same instance rather than a copy. For example, new
    // AirportPool().withVia(a).withWayPoints(b) sets both fields on one object, and any other
    // reference to that object sees the change.
    public AirportPool withVia(String via) {
        this.via = via;
        return this;
    }
    
    // The JSON key is the lowercase waypoints, while the method names read WayPoints. The
    // annotation, not the method name, binds this getter and the setter below to that key.
    @JsonProperty("waypoints")
    public String getWayPoints() {
        return waypoints;
    }

    @JsonProperty("waypoints")
    public void setWayPoints(String waypoints) {
        this.waypoints = waypoints;
    }

    // Like every with-method, it performs no check. Passing null is allowed and simply removes the
    // waypoints key from later output.
    public AirportPool withWayPoints(String waypoints) {
        this.waypoints = waypoints;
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

    public AirportPool withUserState(String user_state) {
        this.user_state = user_state;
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

    public AirportPool withPickupLoc(String pickup_loc) {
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

    public AirportPool withDropLoc(String drop_loc) {
        this.drop_loc = drop_loc;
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

    public AirportPool withOwnerProfilepicStatus(String owner_profilepic_status) {
        this.owner_profilepic_status = owner_profilepic_status;
        return this;
    }

    @JsonProperty("owner_profilepic_url")
    public String getOwnerProfilepicUrl() {
        return owner_profilepic_url;
    }

    @JsonProperty("owner_profilepic_url")
    public void setOwnerProfilepicUrl(String owner_profilepic_url) {
        this.owner_profilepic_url = owner_profilepic_url;
    }

    public AirportPool withOwnerProfilepicUrl(String owner_profilepic_url) {
        this.owner_profilepic_url = owner_profilepic_url;
        return this;
    }

    // Returns null when no pool_id was read or set. Any lookup keyed by this value must handle
    // that case before using it.
    @JsonProperty("pool_id")
    public String getPoolId() {
        return pool_id;
    }

    @JsonProperty("pool_id")
    public void setPoolId(String pool_id) {
        this.pool_id = pool_id;
    }

    public AirportPool withPoolId(String pool_id) {
        this.pool_id = pool_id;
        return this;
    }

    // The JSON key pool_sdate_time is fixed by the annotation. The method name is not used to
    // choose the key.
    @JsonProperty("pool_sdate_time")
    public String getPoolSdateTime() {
        return pool_sdate_time;
    }

    @JsonProperty("pool_sdate_time")
    public void setPoolSdateTime(String pool_sdate_time) {
        this.pool_sdate_time = pool_sdate_time;
    }

    public AirportPool withPoolSdateTime(String pool_sdate_time) {
        this.pool_sdate_time = pool_sdate_time;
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

    public AirportPool withPoolStartDate(String pool_start_date) {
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

    public AirportPool withPoolStartTime(String pool_start_time) {
        this.pool_start_time = pool_start_time;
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

    public AirportPool withPoolType(String pool_type) {
        this.pool_type = pool_type;
        return this;
    }

    // Returns text, so a caller that needs a number must convert it, for instance with
    // Integer.parseInt. That call throws NumberFormatException for an empty or non-numeric value
    // such as "two".
    @JsonProperty("pool_seat_left")
    public String getPoolSeatLeft() {
        return pool_seat_left;
    }

    @JsonProperty("pool_seat_left")
    public void setPoolSeatLeft(String pool_seat_left) {
        this.pool_seat_left = pool_seat_left;
    }

    public AirportPool withPoolSeatLeft(String pool_seat_left) {
        this.pool_seat_left = pool_seat_left;
        return this;
    }

    @JsonProperty("pool_ride_type")
    public String getPoolRideType() {
        return pool_ride_type;
    }

    @JsonProperty("pool_ride_type")
    public void setPoolRideType(String pool_ride_type) {
        this.pool_ride_type = pool_ride_type;
    }

    public AirportPool withPoolRideType(String pool_ride_type) {
        this.pool_ride_type = pool_ride_type;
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

    public AirportPool withPoolCategory(String pool_category) {
        this.pool_category = pool_category;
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

    public AirportPool withPoolTaxiBooking(String pool_taxi_booking) {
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

    public AirportPool withCreatedBy(String created_by) {
        this.created_by = created_by;
        return this;
    }

    @JsonProperty("cost_main")
    public String getCostMain() {
        return cost_main;
    }

    @JsonProperty("cost_main")
    public void setCostMain(String cost_main) {
        this.cost_main = cost_main;
    }

    public AirportPool withCostMain(String cost_main) {
        this.cost_main = cost_main;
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

    public AirportPool withPoolCost(String pool_cost) {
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

    public AirportPool withPoolCostType(String pool_cost_type) {
        this.pool_cost_type = pool_cost_type;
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

    public AirportPool withDistance(String distance) {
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

    public AirportPool withDuration(String duration) {
        this.duration = duration;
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

    public AirportPool withDistanceUnit(String distance_unit) {
        this.distance_unit = distance_unit;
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

    public AirportPool withDurationUnit(String duration_unit) {
        this.duration_unit = duration_unit;
        return this;
    }

    // Declared to return Object, although the field is a String. Java callers get an Object and
    // must cast it to use it as text. In JSON output the value is still written as the stored
    // string.
    @JsonProperty("ride_message")
    public Object getRideMessage() {
        return ride_message;
    }

    // Takes a String and shares the ride_message key with the field and the getter, so reading
    // JSON fills the same field that the getter returns.
    @JsonProperty("ride_message")
    public void setRideMessage(String ride_message) { this.ride_message = ride_message; }

    public AirportPool withRideMessage(String ride_message) {
        this.ride_message = ride_message;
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

    public AirportPool withPoolJoinedMember(String pool_joined_member) {
        this.pool_joined_member = pool_joined_member;
        return this;
    }
    
    @JsonProperty("user_cost")
    public String getUserCost() {
        return user_cost;
    }

    @JsonProperty("user_cost")
    public void setUserCost(String user_cost) {
        this.user_cost = user_cost;
    }

    public AirportPool withUserCost(String user_cost) {
        this.user_cost = user_cost;
        return this;
    }

    @JsonProperty("pool_scope")
    public String getPoolScope() {
        return pool_scope;
    }

    @JsonProperty("pool_scope")
    public void setPoolScope(String pool_scope) {
        this.pool_scope = pool_scope;
    }

    public AirportPool withPoolScope(String pool_scope) {
        this.pool_scope = pool_scope;
        return this;
    }

    // The leading X in the method name stands only for the x_ prefix of the key. The annotation
    // supplies the exact key x_owner_pool_scope.
    @JsonProperty("x_owner_pool_scope")
    public String getXOwnerPoolScope() {
        return x_owner_pool_scope;
    }

    @JsonProperty("x_owner_pool_scope")
    public void setXOwnerPoolScope(String x_owner_pool_scope) {
        this.x_owner_pool_scope = x_owner_pool_scope;
    }

    public AirportPool withXOwnerPoolScope(String x_owner_pool_scope) {
        this.x_owner_pool_scope = x_owner_pool_scope;
        return this;
    }

    @JsonProperty("x_wtg_group")
    public String getXWtgGroup() {
        return x_wtg_group;
    }

    @JsonProperty("x_wtg_group")
    public void setXWtgGroup(String x_wtg_group) {
        this.x_wtg_group = x_wtg_group;
    }

    public AirportPool withXWtgGroup(String x_wtg_group) {
        this.x_wtg_group = x_wtg_group;
        return this;
    }

    @JsonProperty("x_wtg_trusted_users")
    public String getXWtgTrustedUsers() {
        return x_wtg_trusted_users;
    }

    @JsonProperty("x_wtg_trusted_users")
    public void setXWtgTrustedUsers(String x_wtg_trusted_users) {
        this.x_wtg_trusted_users = x_wtg_trusted_users;
    }

    public AirportPool withXWtgTrustedUsers(String x_wtg_trusted_users) {
        this.x_wtg_trusted_users = x_wtg_trusted_users;
        return this;
    }

    @JsonProperty("x_total_wtg")
    public String getXTotalWtg() {
        return x_total_wtg;
    }

    @JsonProperty("x_total_wtg")
    public void setXTotalWtg(String x_total_wtg) {
        this.x_total_wtg = x_total_wtg;
    }

    public AirportPool withXTotalWtg(String x_total_wtg) {
        this.x_total_wtg = x_total_wtg;
        return this;
    }

    @JsonProperty("x_wtg_src_dist")
    public String getXWtgSrcDist() {
        return x_wtg_src_dist;
    }

    @JsonProperty("x_wtg_src_dist")
    public void setXWtgSrcDist(String x_wtg_src_dist) {
        this.x_wtg_src_dist = x_wtg_src_dist;
    }

    public AirportPool withXWtgSrcDist(String x_wtg_src_dist) {
        this.x_wtg_src_dist = x_wtg_src_dist;
        return this;
    }

    @JsonProperty("x_wtg_dest_dist")
    public String getXWtgDestDist() {
        return x_wtg_dest_dist;
    }

    @JsonProperty("x_wtg_dest_dist")
    public void setXWtgDestDist(String x_wtg_dest_dist) {
        this.x_wtg_dest_dist = x_wtg_dest_dist;
    }

    public AirportPool withXWtgDestDist(String x_wtg_dest_dist) {
        this.x_wtg_dest_dist = x_wtg_dest_dist;
        return this;
    }

    @JsonProperty("x_wtg_time_diff")
    public String getXWtgTimeDiff() {
        return x_wtg_time_diff;
    }

    @JsonProperty("x_wtg_time_diff")
    public void setXWtgTimeDiff(String x_wtg_time_diff) {
        this.x_wtg_time_diff = x_wtg_time_diff;
    }

    public AirportPool withXWtgTimeDiff(String x_wtg_time_diff) {
        this.x_wtg_time_diff = x_wtg_time_diff;
        return this;
    }

    @JsonProperty("x_time_diff")
    public String getXTimeDiff() {
        return x_time_diff;
    }

    @JsonProperty("x_time_diff")
    public void setXTimeDiff(String x_time_diff) {
        this.x_time_diff = x_time_diff;
    }

    public AirportPool withXTimeDiff(String x_time_diff) {
        this.x_time_diff = x_time_diff;
        return this;
    }

    @JsonProperty("x_src_dist")
    public String getXSrcDist() {
        return x_src_dist;
    }

    @JsonProperty("x_src_dist")
    public void setXSrcDist(String x_src_dist) {
        this.x_src_dist = x_src_dist;
    }

    public AirportPool withXSrcDist(String x_src_dist) {
        this.x_src_dist = x_src_dist;
        return this;
    }

    @JsonProperty("x_dest_dist")
    public String getXDestDist() {
        return x_dest_dist;
    }

    @JsonProperty("x_dest_dist")
    public void setXDestDist(String x_dest_dist) {
        this.x_dest_dist = x_dest_dist;
    }

    public AirportPool withXDestDist(String x_dest_dist) {
        this.x_dest_dist = x_dest_dist;
        return this;
    }

    @JsonProperty("owner_id")
    public String getOwnerId() {
        return owner_id;
    }

    @JsonProperty("owner_id")
    public void setOwnerId(String owner_id) {
        this.owner_id = owner_id;
    }

    public AirportPool withOwnerId(String owner_id) {
        this.owner_id = owner_id;
        return this;
    }

    @JsonProperty("owner_fb_id")
    public String getOwnerFbId() {
        return owner_fb_id;
    }

    @JsonProperty("owner_fb_id")
    public void setOwnerFbId(String owner_fb_id) {
        this.owner_fb_id = owner_fb_id;
    }

    public AirportPool withOwnerFbId(String owner_fb_id) {
        this.owner_fb_id = owner_fb_id;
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

    public AirportPool withOwnerName(String owner_name) {
        this.owner_name = owner_name;
        return this;
    }

    @JsonProperty("owner_age")
    public String getOwnerAge() {
        return owner_age;
    }

    @JsonProperty("owner_age")
    public void setOwnerAge(String owner_age) {
        this.owner_age = owner_age;
    }

    public AirportPool withOwnerAge(String owner_age) {
        this.owner_age = owner_age;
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

    public AirportPool withOwnerGender(String owner_gender) {
        this.owner_gender = owner_gender;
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

    public AirportPool withOwnerDeviceId(String owner_device_id) {
        this.owner_device_id = owner_device_id;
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

    public AirportPool withOwnerEmail(String owner_email) {
        this.owner_email = owner_email;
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

    public AirportPool withOwnerMobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
        return this;
    }

    @JsonProperty("owner_smoker")
    public String getOwnerSmoker() {
        return owner_smoker;
    }

    @JsonProperty("owner_smoker")
    public void setOwnerSmoker(String owner_smoker) {
        this.owner_smoker = owner_smoker;
    }

    public AirportPool withOwnerSmoker(String owner_smoker) {
        this.owner_smoker = owner_smoker;
        return this;
    }

    @JsonProperty("owner_facebook")
    public String getOwnerFacebook() {
        return owner_facebook;
    }

    @JsonProperty("owner_facebook")
    public void setOwnerFacebook(String owner_facebook) {
        this.owner_facebook = owner_facebook;
    }

    public AirportPool withOwnerFacebook(String owner_facebook) {
        this.owner_facebook = owner_facebook;
        return this;
    }

    @JsonProperty("owner_linkedIn")
    public String getOwnerLinkedIn() {
        return owner_linkedIn;
    }

    @JsonProperty("owner_linkedIn")
    public void setOwnerLinkedIn(String owner_linkedIn) {
        this.owner_linkedIn = owner_linkedIn;
    }

    public AirportPool withOwnerLinkedIn(String owner_linkedIn) {
        this.owner_linkedIn = owner_linkedIn;
        return this;
    }

    @JsonProperty("src_id")
    public String getSrcId() {
        return src_id;
    }

    @JsonProperty("src_id")
    public void setSrcId(String src_id) {
        this.src_id = src_id;
    }

    public AirportPool withSrcId(String src_id) {
        this.src_id = src_id;
        return this;
    }

    @JsonProperty("src_loc_name")
    public String getSrcLocName() {
        return src_loc_name;
    }

    @JsonProperty("src_loc_name")
    public void setSrcLocName(String src_loc_name) {
        this.src_loc_name = src_loc_name;
    }

    public AirportPool withSrcLocName(String src_loc_name) {
        this.src_loc_name = src_loc_name;
        return this;
    }

    // Converting the result with Double.parseDouble throws NumberFormatException for an empty or
    // malformed value and NullPointerException for null. Callers should therefore check the text
    // before treating it as a coordinate.
    @JsonProperty("src_lat")
    public String getSrcLat() {
        return src_lat;
    }

    @JsonProperty("src_lat")
    public void setSrcLat(String src_lat) {
        this.src_lat = src_lat;
    }

    public AirportPool withSrcLat(String src_lat) {
        this.src_lat = src_lat;
        return this;
    }

    @JsonProperty("src_lon")
    public String getSrcLon() {
        return src_lon;
    }

    @JsonProperty("src_lon")
    public void setSrcLon(String src_lon) {
        this.src_lon = src_lon;
    }

    public AirportPool withSrcLon(String src_lon) {
        this.src_lon = src_lon;
        return this;
    }

    @JsonProperty("dest_id")
    public String getDestId() {
        return dest_id;
    }

    @JsonProperty("dest_id")
    public void setDestId(String dest_id) {
        this.dest_id = dest_id;
    }

    public AirportPool withDestId(String dest_id) {
        this.dest_id = dest_id;
        return this;
    }

    @JsonProperty("dest_loc_name")
    public String getDestLocName() {
        return dest_loc_name;
    }

    @JsonProperty("dest_loc_name")
    public void setDestLocName(String dest_loc_name) {
        this.dest_loc_name = dest_loc_name;
    }

    public AirportPool withDestLocName(String dest_loc_name) {
        this.dest_loc_name = dest_loc_name;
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

    public AirportPool withDestLat(String dest_lat) {
        this.dest_lat = dest_lat;
        return this;
    }

    @JsonProperty("dest_lon")
    public String getDestLon() {
        return dest_lon;
    }

    @JsonProperty("dest_lon")
    public void setDestLon(String dest_lon) {
        this.dest_lon = dest_lon;
    }

    public AirportPool withDestLon(String dest_lon) {
        this.dest_lon = dest_lon;
        return this;
    }

    @JsonProperty("via_id")
    public String getViaId() {
        return via_id;
    }

    @JsonProperty("via_id")
    public void setViaId(String via_id) {
        this.via_id = via_id;
    }

    public AirportPool withViaId(String via_id) {
        this.via_id = via_id;
        return this;
    }

    @JsonProperty("via_loc_name")
    public String getViaLocName() {
        return via_loc_name;
    }

    @JsonProperty("via_loc_name")
    public void setViaLocName(String via_loc_name) {
        this.via_loc_name = via_loc_name;
    }

    public AirportPool withViaLocName(String via_loc_name) {
        this.via_loc_name = via_loc_name;
        return this;
    }

    @JsonProperty("via_lat")
    public String getViaLat() {
        return via_lat;
    }

    @JsonProperty("via_lat")
    public void setViaLat(String via_lat) {
        this.via_lat = via_lat;
    }

    public AirportPool withViaLat(String via_lat) {
        this.via_lat = via_lat;
        return this;
    }

    @JsonProperty("via_lon")
    public String getViaLon() {
        return via_lon;
    }

    @JsonProperty("via_lon")
    public void setViaLon(String via_lon) {
        this.via_lon = via_lon;
    }

    public AirportPool withViaLon(String via_lon) {
        this.via_lon = via_lon;
        return this;
    }

    // Declared to return Object while the field is a String, so callers cast the result. The
    // setter and the with-method still accept only String.
    @JsonProperty("veh_user_id")
    public Object getVehUserId() {
        return veh_user_id;
    }

    @JsonProperty("veh_user_id")
    public void setVehUserId(String veh_user_id) {
        this.veh_user_id = veh_user_id;
    }

    public AirportPool withVehUserId(String veh_user_id) {
        this.veh_user_id = veh_user_id;
        return this;
    }

    @JsonProperty("vehicle_reg_no")
    public String getVehicleRegNo() {
        return vehicle_reg_no;
    }

    @JsonProperty("vehicle_reg_no")
    public void setVehicleRegNo(String vehicle_reg_no) {
        this.vehicle_reg_no = vehicle_reg_no;
    }

    public AirportPool withVehicleRegNo(String vehicle_reg_no) {
        this.vehicle_reg_no = vehicle_reg_no;
        return this;
    }

    @JsonProperty("vehicle_status")
    public String getVehicleStatus() {
        return vehicle_status;
    }

    @JsonProperty("vehicle_status")
    public void setVehicleStatus(String vehicle_status) {
        this.vehicle_status = vehicle_status;
    }

    public AirportPool withVehicleStatus(String vehicle_status) {
        this.vehicle_status = vehicle_status;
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

    public AirportPool withVehicleType(String vehicle_type) {
        this.vehicle_type = vehicle_type;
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

    public AirportPool withVehicleModel(String vehicle_model) {
        this.vehicle_model = vehicle_model;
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

    public AirportPool withVehicleCapacity(String vehicle_capacity) {
        this.vehicle_capacity = vehicle_capacity;
        return this;
    }

    // Also declared to return Object, like getVehUserId, although it reads a separate field under
    // a separate key.
    @JsonProperty("vehicle_user_id")
    public Object getVehicleUserId() {
        return vehicle_user_id;
    }

    @JsonProperty("vehicle_user_id")
    public void setVehicleUserId(String vehicle_user_id) {
        this.vehicle_user_id = vehicle_user_id;
    }

    public AirportPool withVehicleUserId(String vehicle_user_id) {
        this.vehicle_user_id = vehicle_user_id;
        return this;
    }

    @JsonProperty("pool_status")
    public String getPoolStatus() {
        return pool_status;
    }

    @JsonProperty("pool_status")
    public void setPoolStatus(String pool_status) {
        this.pool_status = pool_status;
    }

    public AirportPool withPoolStatus(String pool_status) {
        this.pool_status = pool_status;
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

    public AirportPool withRequestedStatus(String requested_status) {
        this.requested_status = requested_status;
        return this;
    }

    // Declared to return Object over a String field, so comparing it with a String needs equals,
    // or a cast first, on the caller side.
    @JsonProperty("office_ride_type")
    public Object getOfficeRideType() {
        return office_ride_type;
    }

    @JsonProperty("office_ride_type")
    public void setOfficeRideType(String office_ride_type) {
        this.office_ride_type = office_ride_type;
    }

    public AirportPool withOfficeRideType(String office_ride_type) {
        this.office_ride_type = office_ride_type;
        return this;
    }

    // Returns final_cost exactly as it was set or read. No discount, night price or toll price is
    // added or subtracted here.
    @JsonProperty("final_cost")
    public String getFinalCost() {
        return final_cost;
    }

    @JsonProperty("final_cost")
    public void setFinalCost(String final_cost) {
        this.final_cost = final_cost;
    }

    public AirportPool withFinalCost(String final_cost) {
        this.final_cost = final_cost;
        return this;
    }

    @JsonProperty("txvt_night_price")
    public String getTxvtNightPrice() {
        return txvt_night_price;
    }

    @JsonProperty("txvt_night_price")
    public void setTxvtNightPrice(String txvt_night_price) {
        this.txvt_night_price = txvt_night_price;
    }

    public AirportPool withTxvtNightPrice(String txvt_night_price) {
        this.txvt_night_price = txvt_night_price;
        return this;
    }

    @JsonProperty("txvt_toll_price")
    public String getTxvtTollPrice() {
        return txvt_toll_price;
    }

    @JsonProperty("txvt_toll_price")
    public void setTxvtTollPrice(String txvt_toll_price) {
        this.txvt_toll_price = txvt_toll_price;
    }

    public AirportPool withTxvtTollPrice(String txvt_toll_price) {
        this.txvt_toll_price = txvt_toll_price;
        return this;
    }

    @JsonProperty("full_cost")
    public String getFullCost() {
        return full_cost;
    }

    @JsonProperty("full_cost")
    public void setFullCost(String full_cost) {
        this.full_cost = full_cost;
    }

    public AirportPool withFullCost(String full_cost) {
        this.full_cost = full_cost;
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

    public AirportPool withNightPrice(String night_price) {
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

    public AirportPool withTollPrice(String toll_price) {
        this.toll_price = toll_price;
        return this;
    }

    @JsonProperty("applicable_discount")
    public String getApplicableDiscount() {
        return applicable_discount;
    }

    @JsonProperty("applicable_discount")
    public void setApplicableDiscount(String applicable_discount) {
        this.applicable_discount = applicable_discount;
    }

    public AirportPool withApplicableDiscount(String applicable_discount) {
        this.applicable_discount = applicable_discount;
        return this;
    }

    // Returns the live map, not a copy, so changes made through the returned map alter what is
    // serialized next. Jackson writes each entry as a top-level key beside the declared
    // properties, not nested under a map name.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each incoming key that matches no declared property. A key that
    // appears twice keeps only the later value, because HashMap.put replaces the earlier one. The
    // value may be whatever Jackson decoded, such as a String, Number, Boolean, List, Map or null.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Stores the entry the same way the any-setter does and returns this instance for chaining.
    // Nothing checks whether name equals a declared key such as pool_id, so such a name is kept in
    // the map alongside the declared field.
    public AirportPool withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
