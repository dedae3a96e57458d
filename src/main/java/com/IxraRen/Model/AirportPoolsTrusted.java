/*
 * Holds one pool record as a flat Jackson-bound bean: JSON objects with snake_case keys are read
 * into typed private fields through annotated setters, and written back out through annotated
 * getters in a fixed key order. Each property has a getter, a setter that Jackson calls when
 * reading, and a fluent with-method that sets the same field and returns this instance so calls
 * can be chained while a record is built in code. Keys with no matching property are not rejected;
 * they go into a map that is written back beside the declared keys on output. The instance is
 * mutable and does no validation, so values pass through with no checks beyond Jackson's own type
 * binding.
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
 * NON_NULL drops any property whose value is null when writing, so unset String and Object
 * properties vanish from the output. The long and double properties can never be null, so they are
 * always written, as 0 or 0.0 when never set. The order list fixes the sequence of declared keys
 * in the output regardless of field or method order, and a property missing from the list would
 * still be written after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "pool_id",
        "pool_sdate_time",
        "pool_sdate",
        "pool_stime",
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
        "final_cost",
        "txvt_night_price",
        "txvt_toll_price",
        "full_cost",
        "night_price",
        "toll_price",
        "applicable_discount"
})
public class AirportPoolsTrusted {

    // Each field keeps the exact JSON key as its name and repeats it in @JsonProperty, so the
    // field, its getter and its setter all resolve to one logical property. The value is an opaque
    // string, and nothing in this class parses or checks it.
    @JsonProperty("pool_id")
    private String pool_id;
    @JsonProperty("pool_sdate_time")
    private String pool_sdate_time;
    @JsonProperty("pool_sdate")
    private String pool_sdate;
    @JsonProperty("pool_stime")
    private String pool_stime;
    @JsonProperty("pool_type")
    private String pool_type;
    // The seat count is held as text, not a number, so a caller doing arithmetic must parse it and
    // handle null, empty or non-numeric values itself.
    @JsonProperty("pool_seat_left")
    private String pool_seat_left;
    @JsonProperty("pool_ride_type")
    private String pool_ride_type;
    @JsonProperty("pool_category")
    private String pool_category;
    @JsonProperty("pool_taxi_booking")
    private String pool_taxi_booking;
    @JsonProperty("created_by")
    private String created_by;
    // cost_main is a primitive long, so a missing key leaves it at 0 and the output always carries
    // it. For example, reading {} and writing it back yields "cost_main":0 even though no cost was
    // sent, so a 0 cannot be told apart from an absent value.
    @JsonProperty("cost_main")
    private long cost_main;
    // pool_cost is a String while cost_main beside it is a long, so the two behave differently on
    // output: pool_cost is omitted when null, and cost_main never is.
    @JsonProperty("pool_cost")
    private String pool_cost;
    @JsonProperty("pool_cost_type")
    private String pool_cost_type;
    // distance and duration are text, and their units sit in separate fields. Nothing here ties a
    // value to its unit or converts between units, so each value must be read together with its
    // unit field.
    @JsonProperty("distance")
    private String distance;
    @JsonProperty("duration")
    private String duration;
    @JsonProperty("distance_unit")
    private String distance_unit;
    @JsonProperty("duration_unit")
    private String duration_unit;
    // Typed as Object, so Jackson fills it with whatever the JSON holds: a String, a Number, a
    // Boolean, a Map for a nested object, a List for an array, or null. Callers must check the
    // runtime type before casting.
    @JsonProperty("ride_message")
    private Object ride_message;
    @JsonProperty("pool_joined_member")
    private String pool_joined_member;
    @JsonProperty("pool_scope")
    private String pool_scope;
    // Like every String property, these x_ values are copied in without checks and left out of the
    // output when null.
    @JsonProperty("x_owner_pool_scope")
    private String x_owner_pool_scope;
    @JsonProperty("x_wtg_group")
    private String x_wtg_group;
    @JsonProperty("x_wtg_trusted_users")
    private String x_wtg_trusted_users;
    // The x_wtg weight values are primitive doubles: absent keys read as 0.0 and are written out
    // as 0.0. A record that never set them therefore looks the same as one with real zero weights.
    @JsonProperty("x_total_wtg")
    private double x_total_wtg;
    @JsonProperty("x_wtg_src_dist")
    private double x_wtg_src_dist;
    @JsonProperty("x_wtg_dest_dist")
    private double x_wtg_dest_dist;
    @JsonProperty("x_wtg_time_diff")
    private double x_wtg_time_diff;
    // These three are longs, not doubles like the x_wtg values above, so they hold whole numbers
    // only. They default to 0 when absent and are always written.
    @JsonProperty("x_time_diff")
    private long x_time_diff;
    @JsonProperty("x_src_dist")
    private long x_src_dist;
    @JsonProperty("x_dest_dist")
    private long x_dest_dist;
    // The owner_ group describes the record's owner as plain strings, including owner_age, which
    // is text rather than a number. Each one is omitted from the output when null.
    @JsonProperty("owner_id")
    private String owner_id;
    @JsonProperty("owner_fb_id")
    private String owner_fb_id;
    @JsonProperty("owner_name")
    private String owner_name;
    @JsonProperty("owner_age")
    private String owner_age;
    @JsonProperty("owner_gender")
    private String owner_gender;
    @JsonProperty("owner_device_id")
    private String owner_device_id;
    @JsonProperty("owner_email")
    private String owner_email;
    @JsonProperty("owner_mobile")
    private String owner_mobile;
    @JsonProperty("owner_smoker")
    private String owner_smoker;
    @JsonProperty("owner_facebook")
    private String owner_facebook;
    @JsonProperty("owner_linkedIn")
    private String owner_linkedIn;
    // Coordinates are stored as strings, so no range or format check happens here. Comparing them
    // or measuring distances needs parsing by the caller.
    @JsonProperty("src_id")
    private String src_id;
    @JsonProperty("src_loc_name")
    private String src_loc_name;
    @JsonProperty("src_lat")
    private String src_lat;
    @JsonProperty("src_lon")
    private String src_lon;
    @JsonProperty("dest_id")
    private String dest_id;
    @JsonProperty("dest_loc_name")
    private String dest_loc_name;
    @JsonProperty("dest_lat")
    private String dest_lat;
    @JsonProperty("dest_lon")
    private String dest_lon;
    // Null via_ values are simply left out of the output. No rule here makes the four via_ fields
    // all set or all null together.
    @JsonProperty("via_id")
    private String via_id;
    @JsonProperty("via_loc_name")
    private String via_loc_name;
    @JsonProperty("via_lat")
    private String via_lat;
    @JsonProperty("via_lon")
    private String via_lon;
    // Several vehicle properties are typed Object, so their runtime type follows the JSON. The
    // same key might arrive as a String in one record and a Number in another, and both are kept
    // as they are.
    @JsonProperty("veh_user_id")
    private Object veh_user_id;
    @JsonProperty("vehicle_reg_no")
    private Object vehicle_reg_no;
    // vehicle_status, unlike its Object-typed neighbours, is bound as a String.
    @JsonProperty("vehicle_status")
    private String vehicle_status;
    @JsonProperty("vehicle_type")
    private Object vehicle_type;
    @JsonProperty("vehicle_model")
    private Object vehicle_model;
    // A numeric capacity arrives as an Integer, or as a Long when too large for int, since the
    // Object type gives Jackson no target type. Code reading it should go through Number rather
    // than cast to one boxed type.
    @JsonProperty("vehicle_capacity")
    private Object vehicle_capacity;
    @JsonProperty("vehicle_user_id")
    private Object vehicle_user_id;
    // pool_status and requested_status are free text, and no set of allowed values is enforced
    // here.
    @JsonProperty("pool_status")
    private String pool_status;
    @JsonProperty("requested_status")
    private String requested_status;
    @JsonProperty("office_ride_type")
    private Object office_ride_type;
    // final_cost, full_cost and night_price are longs, toll_price is a double and the txvt_ prices
    // are Strings, so the cost fields mix three types. Any total built from them needs explicit
    // conversion and a rule for the String ones being null.
    @JsonProperty("final_cost")
    private long final_cost;
    @JsonProperty("txvt_night_price")
    private String txvt_night_price;
    @JsonProperty("txvt_toll_price")
    private String txvt_toll_price;
    // Defaults to 0 like the other primitive costs, so a record with final_cost 0 and full_cost 0
    // may just mean that neither key was sent.
    @JsonProperty("full_cost")
    private long full_cost;
    @JsonProperty("night_price")
    private long night_price;
    // toll_price is the only cost held as a double, so a JSON 12.5 keeps its fraction here, while
    // night_price, a long, has no room for one.
    @JsonProperty("toll_price")
    private double toll_price;
    // The discount is text, and no format for it is assumed here.
    @JsonProperty("applicable_discount")
    private String applicable_discount;
    // Catch-all for keys with no declared property. @JsonIgnore keeps the map itself from being
    // written as a nested additionalProperties object, so its entries are read and written only
    // through the any-setter and any-getter below. It is a HashMap, so the order of the extra keys
    // is not kept and a repeated key keeps its last value.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // The @JsonProperty on each getter matters. Without it, Jackson would derive a camelCase name
    // from the method, here poolId, and write it as a second key beside pool_id.
    @JsonProperty("pool_id")
    public String getPoolId() {
        return pool_id;
    }

    // Jackson calls this setter when reading pool_id. The annotation is needed for the same reason
    // as on the getter, since setPoolId alone would bind to poolId.
    @JsonProperty("pool_id")
    public void setPoolId(String pool_id) {
        this.pool_id = pool_id;
    }

    // Sets the same field as the setter and returns this instance, not a copy, so calls chain. For
    // example, new AirportPoolsTrusted().withPoolId("7").withCostMain(120) leaves one object
    // holding both values, and earlier references to it see the change. Jackson ignores
    // with-methods because they are neither annotated nor named like getters or setters.
    public AirportPoolsTrusted withPoolId(String pool_id) {
        this.pool_id = pool_id;
        return this;
    }

    @JsonProperty("pool_sdate_time")
    public String getPoolSdateTime() {
        return pool_sdate_time;
    }

    @JsonProperty("pool_sdate_time")
    public void setPoolSdateTime(String pool_sdate_time) {
        this.pool_sdate_time = pool_sdate_time;
    }

    public AirportPoolsTrusted withPoolSdateTime(String pool_sdate_time) {
        this.pool_sdate_time = pool_sdate_time;
        return this;
    }

    @JsonProperty("pool_sdate")
    public String getPoolSdate() {
        return pool_sdate;
    }

    @JsonProperty("pool_sdate")
    public void setPoolSdate(String pool_sdate) {
        this.pool_sdate = pool_sdate;
    }

    public AirportPoolsTrusted withPoolSdate(String pool_sdate) {
        this.pool_sdate = pool_sdate;
        return this;
    }

    @JsonProperty("pool_stime")
    public String getPoolStime() {
        return pool_stime;
    }

    @JsonProperty("pool_stime")
    public void setPoolStime(String pool_stime) {
        this.pool_stime = pool_stime;
    }

    public AirportPoolsTrusted withPoolStime(String pool_stime) {
        this.pool_stime = pool_stime;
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

    public AirportPoolsTrusted withPoolType(String pool_type) {
        this.pool_type = pool_type;
        return this;
    }

    @JsonProperty("pool_seat_left")
    public String getPoolSeatLeft() {
        return pool_seat_left;
    }

    @JsonProperty("pool_seat_left")
    public void setPoolSeatLeft(String pool_seat_left) {
        this.pool_seat_left = pool_seat_left;
    }

    public AirportPoolsTrusted withPoolSeatLeft(String pool_seat_left) {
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

    public AirportPoolsTrusted withPoolRideType(String pool_ride_type) {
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

    public AirportPoolsTrusted withPoolCategory(String pool_category) {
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

    public AirportPoolsTrusted withPoolTaxiBooking(String pool_taxi_booking) {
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

    public AirportPoolsTrusted withCreatedBy(String created_by) {
        this.created_by = created_by;
        return this;
    }

    // Returns 0 both when cost_main was sent as 0 and when it was never sent.
    @JsonProperty("cost_main")
    public long getCostMain() {
        return cost_main;
    }

    // Jackson calls this with the parsed number. By Jackson's default, a JSON null for this
    // primitive becomes 0 rather than an error.
    @JsonProperty("cost_main")
    public void setCostMain(long cost_main) {
        this.cost_main = cost_main;
    }

    public AirportPoolsTrusted withCostMain(long cost_main) {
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

    public AirportPoolsTrusted withPoolCost(String pool_cost) {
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

    public AirportPoolsTrusted withPoolCostType(String pool_cost_type) {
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

    public AirportPoolsTrusted withDistance(String distance) {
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

    public AirportPoolsTrusted withDuration(String duration) {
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

    public AirportPoolsTrusted withDistanceUnit(String distance_unit) {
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

    public AirportPoolsTrusted withDurationUnit(String duration_unit) {
        this.duration_unit = duration_unit;
        return this;
    }

    // May return any of the shapes described at the field, including null. It is the same
    // reference Jackson built, so changing a returned Map or List changes this record.
    @JsonProperty("ride_message")
    public Object getRideMessage() {
        return ride_message;
    }

    @JsonProperty("ride_message")
    public void setRideMessage(Object ride_message) {
        this.ride_message = ride_message;
    }

    public AirportPoolsTrusted withRideMessage(Object ride_message) {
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

    public AirportPoolsTrusted withPoolJoinedMember(String pool_joined_member) {
        this.pool_joined_member = pool_joined_member;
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

    public AirportPoolsTrusted withPoolScope(String pool_scope) {
        this.pool_scope = pool_scope;
        return this;
    }

    // getXOwnerPoolScope would map to a different implicit name without its annotation, so the
    // annotation must stay when any accessor is renamed.
    @JsonProperty("x_owner_pool_scope")
    public String getXOwnerPoolScope() {
        return x_owner_pool_scope;
    }

    @JsonProperty("x_owner_pool_scope")
    public void setXOwnerPoolScope(String x_owner_pool_scope) {
        this.x_owner_pool_scope = x_owner_pool_scope;
    }

    public AirportPoolsTrusted withXOwnerPoolScope(String x_owner_pool_scope) {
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

    public AirportPoolsTrusted withXWtgGroup(String x_wtg_group) {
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

    public AirportPoolsTrusted withXWtgTrustedUsers(String x_wtg_trusted_users) {
        this.x_wtg_trusted_users = x_wtg_trusted_users;
        return this;
    }

    // Returns 0.0 when unset, the same as a weight that was really sent as zero.
    @JsonProperty("x_total_wtg")
    public double getXTotalWtg() {
        return x_total_wtg;
    }

    @JsonProperty("x_total_wtg")
    public void setXTotalWtg(double x_total_wtg) {
        this.x_total_wtg = x_total_wtg;
    }

    public AirportPoolsTrusted withXTotalWtg(double x_total_wtg) {
        this.x_total_wtg = x_total_wtg;
        return this;
    }

    @JsonProperty("x_wtg_src_dist")
    public double getXWtgSrcDist() {
        return x_wtg_src_dist;
    }

    @JsonProperty("x_wtg_src_dist")
    public void setXWtgSrcDist(double x_wtg_src_dist) {
        this.x_wtg_src_dist = x_wtg_src_dist;
    }

    public AirportPoolsTrusted withXWtgSrcDist(double x_wtg_src_dist) {
        this.x_wtg_src_dist = x_wtg_src_dist;
        return this;
    }

    @JsonProperty("x_wtg_dest_dist")
    public double getXWtgDestDist() {
        return x_wtg_dest_dist;
    }

    @JsonProperty("x_wtg_dest_dist")
    public void setXWtgDestDist(double x_wtg_dest_dist) {
        this.x_wtg_dest_dist = x_wtg_dest_dist;
    }

    public AirportPoolsTrusted withXWtgDestDist(double x_wtg_dest_dist) {
        this.x_wtg_dest_dist = x_wtg_dest_dist;
        return this;
    }

    @JsonProperty("x_wtg_time_diff")
    public double getXWtgTimeDiff() {
        return x_wtg_time_diff;
    }

    @JsonProperty("x_wtg_time_diff")
    public void setXWtgTimeDiff(double x_wtg_time_diff) {
        this.x_wtg_time_diff = x_wtg_time_diff;
    }

    public AirportPoolsTrusted withXWtgTimeDiff(double x_wtg_time_diff) {
        this.x_wtg_time_diff = x_wtg_time_diff;
        return this;
    }

    @JsonProperty("x_time_diff")
    public long getXTimeDiff() {
        return x_time_diff;
    }

    @JsonProperty("x_time_diff")
    public void setXTimeDiff(long x_time_diff) {
        this.x_time_diff = x_time_diff;
    }

    public AirportPoolsTrusted withXTimeDiff(long x_time_diff) {
        this.x_time_diff = x_time_diff;
        return this;
    }

    @JsonProperty("x_src_dist")
    public long getXSrcDist() {
        return x_src_dist;
    }

    @JsonProperty("x_src_dist")
    public void setXSrcDist(long x_src_dist) {
        this.x_src_dist = x_src_dist;
    }

    public AirportPoolsTrusted withXSrcDist(long x_src_dist) {
        this.x_src_dist = x_src_dist;
        return this;
    }

    @JsonProperty("x_dest_dist")
    public long getXDestDist() {
        return x_dest_dist;
    }

    @JsonProperty("x_dest_dist")
    public void setXDestDist(long x_dest_dist) {
        this.x_dest_dist = x_dest_dist;
    }

    public AirportPoolsTrusted withXDestDist(long x_dest_dist) {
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

    public AirportPoolsTrusted withOwnerId(String owner_id) {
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

    public AirportPoolsTrusted withOwnerFbId(String owner_fb_id) {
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

    public AirportPoolsTrusted withOwnerName(String owner_name) {
        this.owner_name = owner_name;
        return this;
    }

    // Returns the age as text, so compare it only after parsing: as strings, "9" sorts above "10".
    @JsonProperty("owner_age")
    public String getOwnerAge() {
        return owner_age;
    }

    @JsonProperty("owner_age")
    public void setOwnerAge(String owner_age) {
        this.owner_age = owner_age;
    }

    public AirportPoolsTrusted withOwnerAge(String owner_age) {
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

    public AirportPoolsTrusted withOwnerGender(String owner_gender) {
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

    public AirportPoolsTrusted withOwnerDeviceId(String owner_device_id) {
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

    public AirportPoolsTrusted withOwnerEmail(String owner_email) {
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

    public AirportPoolsTrusted withOwnerMobile(String owner_mobile) {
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

    public AirportPoolsTrusted withOwnerSmoker(String owner_smoker) {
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

    public AirportPoolsTrusted withOwnerFacebook(String owner_facebook) {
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

    public AirportPoolsTrusted withOwnerLinkedIn(String owner_linkedIn) {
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

    public AirportPoolsTrusted withSrcId(String src_id) {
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

    public AirportPoolsTrusted withSrcLocName(String src_loc_name) {
        this.src_loc_name = src_loc_name;
        return this;
    }

    // A null here means the key was absent or null in the input; there is no default coordinate.
    @JsonProperty("src_lat")
    public String getSrcLat() {
        return src_lat;
    }

    @JsonProperty("src_lat")
    public void setSrcLat(String src_lat) {
        this.src_lat = src_lat;
    }

    public AirportPoolsTrusted withSrcLat(String src_lat) {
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

    public AirportPoolsTrusted withSrcLon(String src_lon) {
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

    public AirportPoolsTrusted withDestId(String dest_id) {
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

    public AirportPoolsTrusted withDestLocName(String dest_loc_name) {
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

    public AirportPoolsTrusted withDestLat(String dest_lat) {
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

    public AirportPoolsTrusted withDestLon(String dest_lon) {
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

    public AirportPoolsTrusted withViaId(String via_id) {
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

    public AirportPoolsTrusted withViaLocName(String via_loc_name) {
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

    public AirportPoolsTrusted withViaLat(String via_lat) {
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

    public AirportPoolsTrusted withViaLon(String via_lon) {
        this.via_lon = via_lon;
        return this;
    }

    // veh_user_id and vehicle_user_id are separate properties with separate fields, so setting one
    // leaves the other untouched.
    @JsonProperty("veh_user_id")
    public Object getVehUserId() {
        return veh_user_id;
    }

    @JsonProperty("veh_user_id")
    public void setVehUserId(Object veh_user_id) {
        this.veh_user_id = veh_user_id;
    }

    public AirportPoolsTrusted withVehUserId(Object veh_user_id) {
        this.veh_user_id = veh_user_id;
        return this;
    }

    @JsonProperty("vehicle_reg_no")
    public Object getVehicleRegNo() {
        return vehicle_reg_no;
    }

    @JsonProperty("vehicle_reg_no")
    public void setVehicleRegNo(Object vehicle_reg_no) {
        this.vehicle_reg_no = vehicle_reg_no;
    }

    public AirportPoolsTrusted withVehicleRegNo(Object vehicle_reg_no) {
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

    public AirportPoolsTrusted withVehicleStatus(String vehicle_status) {
        this.vehicle_status = vehicle_status;
        return this;
    }

    @JsonProperty("vehicle_type")
    public Object getVehicleType() {
        return vehicle_type;
    }

    @JsonProperty("vehicle_type")
    public void setVehicleType(Object vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public AirportPoolsTrusted withVehicleType(Object vehicle_type) {
        this.vehicle_type = vehicle_type;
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

    public AirportPoolsTrusted withVehicleModel(Object vehicle_model) {
        this.vehicle_model = vehicle_model;
        return this;
    }

    // A JSON 4 comes back as Integer 4 and a JSON "4" as the String "4", so callers must handle
    // both.
    @JsonProperty("vehicle_capacity")
    public Object getVehicleCapacity() {
        return vehicle_capacity;
    }

    @JsonProperty("vehicle_capacity")
    public void setVehicleCapacity(Object vehicle_capacity) {
        this.vehicle_capacity = vehicle_capacity;
    }

    public AirportPoolsTrusted withVehicleCapacity(Object vehicle_capacity) {
        this.vehicle_capacity = vehicle_capacity;
        return this;
    }

    @JsonProperty("vehicle_user_id")
    public Object getVehicleUserId() {
        return vehicle_user_id;
    }

    @JsonProperty("vehicle_user_id")
    public void setVehicleUserId(Object vehicle_user_id) {
        this.vehicle_user_id = vehicle_user_id;
    }

    public AirportPoolsTrusted withVehicleUserId(Object vehicle_user_id) {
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

    public AirportPoolsTrusted withPoolStatus(String pool_status) {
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

    public AirportPoolsTrusted withRequestedStatus(String requested_status) {
        this.requested_status = requested_status;
        return this;
    }

    @JsonProperty("office_ride_type")
    public Object getOfficeRideType() {
        return office_ride_type;
    }

    @JsonProperty("office_ride_type")
    public void setOfficeRideType(Object office_ride_type) {
        this.office_ride_type = office_ride_type;
    }

    public AirportPoolsTrusted withOfficeRideType(Object office_ride_type) {
        this.office_ride_type = office_ride_type;
        return this;
    }

    // Returns the stored long as it is; no cost is recomputed here from the other price fields.
    @JsonProperty("final_cost")
    public long getFinalCost() {
        return final_cost;
    }

    @JsonProperty("final_cost")
    public void setFinalCost(long final_cost) {
        this.final_cost = final_cost;
    }

    public AirportPoolsTrusted withFinalCost(long final_cost) {
        this.final_cost = final_cost;
        return this;
    }

    // Returns text that may be null, while getNightPrice returns 0 when unset, so the two night
    // prices need different absence checks.
    @JsonProperty("txvt_night_price")
    public String getTxvtNightPrice() {
        return txvt_night_price;
    }

    @JsonProperty("txvt_night_price")
    public void setTxvtNightPrice(String txvt_night_price) {
        this.txvt_night_price = txvt_night_price;
    }

    public AirportPoolsTrusted withTxvtNightPrice(String txvt_night_price) {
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

    public AirportPoolsTrusted withTxvtTollPrice(String txvt_toll_price) {
        this.txvt_toll_price = txvt_toll_price;
        return this;
    }

    @JsonProperty("full_cost")
    public long getFullCost() {
        return full_cost;
    }

    @JsonProperty("full_cost")
    public void setFullCost(long full_cost) {
        this.full_cost = full_cost;
    }

    // Passing 0 here leaves the same state as never setting full_cost.
    public AirportPoolsTrusted withFullCost(long full_cost) {
        this.full_cost = full_cost;
        return this;
    }

    @JsonProperty("night_price")
    public long getNightPrice() {
        return night_price;
    }

    @JsonProperty("night_price")
    public void setNightPrice(long night_price) {
        this.night_price = night_price;
    }

    public AirportPoolsTrusted withNightPrice(long night_price) {
        this.night_price = night_price;
        return this;
    }

    // Returns a double, so sums with the long cost fields widen to double.
    @JsonProperty("toll_price")
    public double getTollPrice() {
        return toll_price;
    }

    @JsonProperty("toll_price")
    public void setTollPrice(double toll_price) {
        this.toll_price = toll_price;
    }

    public AirportPoolsTrusted withTollPrice(double toll_price) {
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

    public AirportPoolsTrusted withApplicableDiscount(String applicable_discount) {
        this.applicable_discount = applicable_discount;
        return this;
    }

    // Returns the live map, not a copy, so entries a caller adds or removes here are what gets
    // written next. Jackson writes each entry as a top-level key after the declared properties. An
    // entry whose key equals a declared name, such as pool_id, is written in addition to that
    // property, giving a duplicate key.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for every input key that matches no declared property, instead of failing
    // as it does by default on unknown keys. A repeated key overwrites the earlier value, and the
    // value keeps Jackson's untyped shape.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Does the same put as the any-setter but returns this for chaining. A name that matches a
    // declared property does not set that property; it only adds an extra entry.
    public AirportPoolsTrusted withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
