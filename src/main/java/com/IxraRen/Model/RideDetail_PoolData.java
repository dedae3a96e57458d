/*
 * Holds one pool record as a flat set of text values that Jackson maps to and from JSON using
 * snake_case keys. Each declared key is bound three ways: through a public field, a getter and a
 * setter that all carry the same key, so Jackson merges them into one property. The with-methods
 * set those same fields and return this, which allows chained building. Keys the class does not
 * declare are caught into a map by the any-setter and written back out by the any-getter, so
 * reading a payload and writing it again keeps them. On output, null properties are skipped and
 * the declared ones follow the order given on the class.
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
 * Only null values are dropped, so an empty string is still written. For example, an instance with
 * just pool_id set to "P1" and every other field null serializes to {"pool_id":"P1"}, followed by
 * whatever sits in the additional map. The order list fixes the sequence of the declared keys. A
 * declared property missing from that list is still written, but after the listed ones, and
 * entries from the additional map come after all of them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "pool_id", "pool_user_id", "pool_start_date", "pool_start_time",
    "pool_category", "office_ride_type", "points",
    "pool_start_timestamp", "pool_type", "ride_type", "pool_veh_id", "seat_left", "pool_cost",
    "pool_cost_type", "current_status", "distance", "owner_pool_scope",
    "pool_shared", "source", "destination", "created_by", "via", "waypoints", "vehicle_type",
    "vehicle_regno", "vehicle_capacity", "vehicle_model", "vehicle_status",
    "veh_user_id", "insurer_name", "insured_company_name", "insurance_id", "insurance_expiry_date",
    "insurance_url", "insurance_upload_status", "rc_url", "rc_upload_status", "vehicle_kind", "vehicle_owner_name",
    "source_location", "source_latitude","source_longitude","destination_location","destination_latitude","destination_longitude",
    "pool_canbe_started", "pStratDate", "pStartTime","joined_member_count","pool_status",
    "requested_status", "active"
})
public class RideDetail_PoolData {

    // Every property is a public field annotated with its JSON key and is also exposed through a
    // getter and a setter with the same key. Jackson treats the three as one property, so callers
    // may assign the field directly or use the setter, and both change the same state.
    @JsonProperty("pool_id")
    public String pool_id;

    @JsonProperty("pool_user_id")
    public String pool_user_id;

    @JsonProperty("pool_start_date")
    public String pool_start_date;

    @JsonProperty("pool_start_time")
    public String pool_start_time;

    @JsonProperty("pool_category")
    public String pool_category;

    @JsonProperty("office_ride_type")
    public String office_ride_type;

    // Stored as text like every other property. If the JSON carries a number here, Jackson's
    // string deserializer keeps its textual form, so any arithmetic needs the caller to parse it
    // and to handle null when the key was absent.
    @JsonProperty("points")
    public String points;

    @JsonProperty("pool_start_timestamp")
    public String pool_start_timestamp;

    @JsonProperty("pool_type")
    public String pool_type;

    @JsonProperty("ride_type")
    public String ride_type;

    @JsonProperty("pool_veh_id")
    public String pool_veh_id;

    @JsonProperty("seat_left")
    public String seat_left;

    @JsonProperty("pool_cost")
    public String pool_cost;

    @JsonProperty("pool_cost_type")
    public String pool_cost_type;

    @JsonProperty("current_status")
    public String current_status;

    @JsonProperty("distance")
    public String distance;

    @JsonProperty("owner_pool_scope")
    public String owner_pool_scope;

    @JsonProperty("pool_shared")
    public String pool_shared;

    @JsonProperty("source")
    public String source;

    @JsonProperty("destination")
    public String destination;

    @JsonProperty("created_by")
    public String created_by;

    @JsonProperty("via")
    public String via;

    @JsonProperty("waypoints")
    public String waypoints;

    // Vehicle, insurance and registration details are flattened into this record as plain text
    // rather than nested objects, so the JSON carries them as top-level keys next to the pool
    // keys.
    @JsonProperty("vehicle_type")
    public String vehicle_type;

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

    @JsonProperty("insurer_name")
    public String insurer_name;

    @JsonProperty("insured_company_name")
    public String insured_company_name;

    @JsonProperty("insurance_id")
    public String insurance_id;

    @JsonProperty("insurance_expiry_date")
    public String insurance_expiry_date;

    @JsonProperty("insurance_url")
    public String insurance_url;

    @JsonProperty("insurance_upload_status")
    public String insurance_upload_status;
    
    @JsonProperty("rc_url")
    public String rc_url;

    @JsonProperty("rc_upload_status")
    public String rc_upload_status;

    @JsonProperty("vehicle_kind")
    public String vehicle_kind;

    @JsonProperty("vehicle_owner_name")
    public String vehicle_owner_name;

    // The place names and the coordinates are separate fields, and nothing here keeps source,
    // source_location and the latitude/longitude pair consistent with each other.
    @JsonProperty("source_location")
    public String source_location;

    @JsonProperty("source_latitude")
    public String source_latitude;

    @JsonProperty("source_longitude")
    public String source_longitude;

    @JsonProperty("destination_location")
    public String destination_location;

    @JsonProperty("destination_latitude")
    public String destination_latitude;

    @JsonProperty("destination_longitude")
    public String destination_longitude;

    @JsonProperty("pool_canbe_started")
    public String pool_canbe_started;

    @JsonProperty("pStratDate")
    public String pStratDate;

    // This field is separate from pool_start_time, and no code here copies values between the two.
    @JsonProperty("pStartTime")
    public String pStartTime;

    @JsonProperty("joined_member_count")
    public String joined_member_count;

    // pool_status, current_status and requested_status are independent text fields. The class
    // neither links them nor limits them to particular values.
    @JsonProperty("pool_status")
    public String pool_status;

    @JsonProperty("requested_status")
    public String requested_status;



    // This is the last declared key in the property order, so it is the final declared value
    // written before any additional entries.
    @JsonProperty("active")
    public String active;

    // Catch-all for incoming keys that match no declared property. @JsonIgnore keeps the map
    // itself from appearing under a key named additionalProperties, while the any-getter spreads
    // its entries into the top level instead. The map is created up front so the any-setter never
    // meets null.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Without this annotation, Jackson would derive the key poolId from the method name. It would
    // then write the value twice, under pool_id from the annotated public field and under poolId
    // from the getter. Repeating the key on every accessor is what keeps each property to a single
    // JSON key.
    @JsonProperty("pool_id")
    public String getPoolId() {
        return pool_id;
    }

    // When reading pool_id, Jackson uses this setter in preference to writing the public field
    // directly. Direct assignment to the field by other code has the same effect.
    @JsonProperty("pool_id")
    public void setPoolId(String pool_id) {
        this.pool_id = pool_id;
    }

    // Changes this instance and returns it rather than a copy. For example, new
    // RideDetail_PoolData().withPoolId("P1").withSeatLeft("3") builds one object. Jackson does not
    // treat with-methods as accessors, so they play no part in mapping.
    public RideDetail_PoolData withPoolId(String pool_id) {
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

    public RideDetail_PoolData withPoolUserId(String pool_user_id) {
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

    public RideDetail_PoolData withPoolStartDate(String pool_start_date) {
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

    public RideDetail_PoolData withPoolStartTime(String pool_start_time) {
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

    public RideDetail_PoolData withPoolCategory(String pool_category) {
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

    public RideDetail_PoolData withOfficeRideType(String office_ride_type) {
        this.office_ride_type = office_ride_type;
        return this;
    }


    // Returns null both when the key was missing from the input and when it was sent as JSON null.
    // Since NON_NULL omits it on output either way, the two cases look the same after a round
    // trip.
    @JsonProperty("points")
    public String getPoints() {
        return points;
    }

    @JsonProperty("points")
    public void setPoints(String points) {
        this.points = points;
    }

    public RideDetail_PoolData withPoints(String points) {
        this.points = points;
        return this;
    }


    // Returned exactly as received, because no date or time parsing happens in this class. The
    // format is whatever the producer sent.
    @JsonProperty("pool_start_timestamp")
    public String getPoolStartTimestamp() {
        return pool_start_timestamp;
    }

    @JsonProperty("pool_start_timestamp")
    public void setPoolStartTimestamp(String pool_start_timestamp) {
        this.pool_start_timestamp = pool_start_timestamp;
    }

    public RideDetail_PoolData withPoolStartTimestamp(String pool_start_timestamp) {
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

    public RideDetail_PoolData withPoolType(String pool_type) {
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

    public RideDetail_PoolData withRideType(String ride_type) {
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

    public RideDetail_PoolData withPoolVehId(String pool_veh_id) {
        this.pool_veh_id = pool_veh_id;
        return this;
    }


    // A JSON number 3 arrives here as the string "3". Comparing such values as text puts "10"
    // before "3", so parse them before ordering or doing arithmetic.
    @JsonProperty("seat_left")
    public String getSeatLeft() {
        return seat_left;
    }

    @JsonProperty("seat_left")
    public void setSeatLeft(String seat_left) {
        this.seat_left = seat_left;
    }

    public RideDetail_PoolData withSeatLeft(String seat_left) {
        this.seat_left = seat_left;
        return this;
    }


    // The text is returned unchanged, so "120.50" and "120.5" stay different strings even though
    // they parse to the same amount. Compare parsed values when equality matters.
    @JsonProperty("pool_cost")
    public String getPoolCost() {
        return pool_cost;
    }

    @JsonProperty("pool_cost")
    public void setPoolCost(String pool_cost) {
        this.pool_cost = pool_cost;
    }

    public RideDetail_PoolData withPoolCost(String pool_cost) {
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

    public RideDetail_PoolData withPoolCostType(String pool_cost_type) {
        this.pool_cost_type = pool_cost_type;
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

    public RideDetail_PoolData withCurrentStatus(String current_status) {
        this.current_status = current_status;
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

    public RideDetail_PoolData withDistance(String distance) {
        this.distance = distance;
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

    public RideDetail_PoolData withOwnerPoolScope(String owner_pool_scope) {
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

    public RideDetail_PoolData withPoolShared(String pool_shared) {
        this.pool_shared = pool_shared;
        return this;
    }


    // This key and source_location are bound to different fields, so setting one leaves the other
    // as it was.
    @JsonProperty("source")
    public String getSource() {
        return source;
    }

    @JsonProperty("source")
    public void setSource(String source) {
        this.source = source;
    }

    public RideDetail_PoolData withSource(String source) {
        this.source = source;
        return this;
    }


    @JsonProperty("destination")
    public String getDestination() {
        return destination;
    }

    @JsonProperty("destination")
    public void setDestination(String destination) {
        this.destination = destination;
    }

    public RideDetail_PoolData withDestination(String destination) {
        this.destination = destination;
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

    public RideDetail_PoolData withCreatedBy(String created_by) {
        this.created_by = created_by;
        return this;
    }


    @JsonProperty("via")
    public String getVia() {
        return via;
    }

    @JsonProperty("via")
    public void setVia(String via) {
        this.via = via;
    }

    public RideDetail_PoolData withVia(String via) {
        this.via = via;
        return this;
    }


    // The value under waypoints must be a JSON string or scalar to fit this String field. A JSON
    // array or object here is rejected by Jackson with a mismatched-input error instead of being
    // stored.
    @JsonProperty("waypoints")
    public String getWaypoints() {
        return waypoints;
    }

    @JsonProperty("waypoints")
    public void setWaypoints(String waypoints) {
        this.waypoints = waypoints;
    }

    public RideDetail_PoolData withWaypoints(String waypoints) {
        this.waypoints = waypoints;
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

    public RideDetail_PoolData withVehicleType(String vehicle_type) {
        this.vehicle_type = vehicle_type;
        return this;
    }


    @JsonProperty("vehicle_regno")
    public String getVehicleRegno() {
        return vehicle_regno;
    }

    @JsonProperty("vehicle_regno")
    public void setVehicleRegno(String vehicle_regno) {
        this.vehicle_regno = vehicle_regno;
    }

    public RideDetail_PoolData withVehicleRegno(String vehicle_regno) {
        this.vehicle_regno = vehicle_regno;
        return this;
    }


    // Held as text independently of seat_left and joined_member_count. Nothing in this class
    // checks one against the others.
    @JsonProperty("vehicle_capacity")
    public String getVehicleCapacity() {
        return vehicle_capacity;
    }

    @JsonProperty("vehicle_capacity")
    public void setVehicleCapacity(String vehicle_capacity) {
        this.vehicle_capacity = vehicle_capacity;
    }

    public RideDetail_PoolData withVehicleCapacity(String vehicle_capacity) {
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

    public RideDetail_PoolData withVehicleModel(String vehicle_model) {
        this.vehicle_model = vehicle_model;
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

    public RideDetail_PoolData withVehicleStatus(String vehicle_status) {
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

    public RideDetail_PoolData withVehUserId(String veh_user_id) {
        this.veh_user_id = veh_user_id;
        return this;
    }


    @JsonProperty("insurer_name")
    public String getInsurerName() {
        return insurer_name;
    }

    @JsonProperty("insurer_name")
    public void setInsurerName(String insurer_name) {
        this.insurer_name = insurer_name;
    }

    public RideDetail_PoolData withInsurerName(String insurer_name) {
        this.insurer_name = insurer_name;
        return this;
    }


    @JsonProperty("insured_company_name")
    public String getInsuredCompanyName() {
        return insured_company_name;
    }

    @JsonProperty("insured_company_name")
    public void setInsuredCompanyName(String insured_company_name) {
        this.insured_company_name = insured_company_name;
    }

    public RideDetail_PoolData withInsuredCompanyName(String insured_company_name) {
        this.insured_company_name = insured_company_name;
        return this;
    }


    @JsonProperty("insurance_id")
    public String getInsuranceId() {
        return insurance_id;
    }

    @JsonProperty("insurance_id")
    public void setInsuranceId(String insurance_id) {
        this.insurance_id = insurance_id;
    }

    public RideDetail_PoolData withInsuranceId(String insurance_id) {
        this.insurance_id = insurance_id;
        return this;
    }


    @JsonProperty("insurance_expiry_date")
    public String getInsuranceExpiryDate() {
        return insurance_expiry_date;
    }

    @JsonProperty("insurance_expiry_date")
    public void setInsuranceExpiryDate(String insurance_expiry_date) {
        this.insurance_expiry_date = insurance_expiry_date;
    }

    public RideDetail_PoolData withInsuranceExpiryDate(String insurance_expiry_date) {
        this.insurance_expiry_date = insurance_expiry_date;
        return this;
    }


    // Returned as received, with no check that the text is a well-formed address.
    @JsonProperty("insurance_url")
    public String getInsuranceUrl() {
        return insurance_url;
    }

    @JsonProperty("insurance_url")
    public void setInsuranceUrl(String insurance_url) {
        this.insurance_url = insurance_url;
    }

    public RideDetail_PoolData withInsuranceUrl(String insurance_url) {
        this.insurance_url = insurance_url;
        return this;
    }


    @JsonProperty("insurance_upload_status")
    public String getInsuranceUploadStatus() {
        return insurance_upload_status;
    }

    @JsonProperty("insurance_upload_status")
    public void setInsuranceUploadStatus(String insurance_upload_status) {
        this.insurance_upload_status = insurance_upload_status;
    }

    public RideDetail_PoolData withInsuranceUploadStatus(String insurance_upload_status) {
        this.insurance_upload_status = insurance_upload_status;
        return this;
    }


    @JsonProperty("rc_url")
    public String getRcUrl() {
        return rc_url;
    }

    @JsonProperty("rc_url")
    public void setRcUrl(String rc_url) {
        this.rc_url = rc_url;
    }

    public RideDetail_PoolData withRcUrl(String rc_url) {
        this.rc_url = rc_url;
        return this;
    }

    @JsonProperty("rc_upload_status")
    public String getRcUploadStatus() {
        return rc_upload_status;
    }

    @JsonProperty("rc_upload_status")
    public void setRcUploadStatus(String rc_upload_status) {
        this.rc_upload_status = rc_upload_status;
    }

    public RideDetail_PoolData withRcUploadStatus(String rc_upload_status) {
        this.rc_upload_status = rc_upload_status;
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

    public RideDetail_PoolData withVehicleKind(String vehicle_kind) {
        this.vehicle_kind = vehicle_kind;
        return this;
    }


    @JsonProperty("vehicle_owner_name")
    public String getVehicleOwnerName() {
        return vehicle_owner_name;
    }

    @JsonProperty("vehicle_owner_name")
    public void setVehicleOwnerName(String vehicle_owner_name) {
        this.vehicle_owner_name = vehicle_owner_name;
    }

    public RideDetail_PoolData withVehicleOwnerName(String vehicle_owner_name) {
        this.vehicle_owner_name = vehicle_owner_name;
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

    public RideDetail_PoolData withSourceLocation(String source_location) {
        this.source_location = source_location;
        return this;
    }


    // Coordinates are kept as the text the JSON carried, so a number 12.9716 is stored as
    // "12.9716" without passing through a double. Callers parse it when they need a numeric value.
    @JsonProperty("source_latitude")
    public String getSourceLatitude() {
        return source_latitude;
    }

    @JsonProperty("source_latitude")
    public void setSourceLatitude(String source_latitude) {
        this.source_latitude = source_latitude;
    }

    public RideDetail_PoolData withSourceLatitude(String source_latitude) {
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

    public RideDetail_PoolData withSourceLongitude(String source_longitude) {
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

    public RideDetail_PoolData withDestinationLocation(String destination_location) {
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

    public RideDetail_PoolData withDestinationLatitude(String destination_latitude) {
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

    public RideDetail_PoolData withDestinationLongitude(String destination_longitude) {
        this.destination_longitude = destination_longitude;
        return this;
    }


    // This is text, not a boolean. A JSON true arrives as "true", so a check must compare the
    // string or parse it, and must allow for null.
    @JsonProperty("pool_canbe_started")
    public String getPoolCanbeStarted() {
        return pool_canbe_started;
    }

    @JsonProperty("pool_canbe_started")
    public void setPoolCanbeStarted(String pool_canbe_started) {
        this.pool_canbe_started = pool_canbe_started;
    }

    public RideDetail_PoolData withPoolCanbeStarted(String pool_canbe_started) {
        this.pool_canbe_started = pool_canbe_started;
        return this;
    }


    // By default Jackson would turn this getter into the key pstratDate, because it lowercases the
    // whole leading run of capitals in "PStratDate". The annotation keeps the key as pStratDate
    // and merges the getter with the field.
    @JsonProperty("pStratDate")
    public String getPStratDate() {
        return pStratDate;
    }

    @JsonProperty("pStratDate")
    public void setPStratDate(String pStratDate) {
        this.pStratDate = pStratDate;
    }

    public RideDetail_PoolData withPStratDate(String pStratDate) {
        this.pStratDate = pStratDate;
        return this;
    }


    @JsonProperty("pStartTime")
    public String getPStartTime() {
        return pStartTime;
    }

    @JsonProperty("pStartTime")
    public void setPStartTime(String pStartTime) {
        this.pStartTime = pStartTime;
    }

    public RideDetail_PoolData withPStartTime(String pStartTime) {
        this.pStartTime = pStartTime;
        return this;
    }


    // Not computed from any member list here. It holds only what was deserialized or assigned.
    @JsonProperty("joined_member_count")
    public String getJoinedMemberCount() {
        return joined_member_count;
    }

    @JsonProperty("joined_member_count")
    public void setJoinedMemberCount(String joined_member_count) {
        this.joined_member_count = joined_member_count;
    }

    public RideDetail_PoolData withJoinedMemberCount(String joined_member_count) {
        this.joined_member_count = joined_member_count;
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

    public RideDetail_PoolData withPoolStatus(String pool_status) {
        this.pool_status = pool_status;
        return this;
    }


    // The value comes only from input or from the setter below, and no other method in this class
    // reads it.
    @JsonProperty("requested_status")
    public String getRequestedStatus() {
        return requested_status;
    }

    @JsonProperty("requested_status")
    public void setRequestedStatus(String requested_status) {
        this.requested_status = requested_status;
    }




    // The annotation maps this differently named getter onto the key active. Left unannotated,
    // Jackson would derive a separate property is_Active from the method name and write the value
    // twice.
    @JsonProperty("active")
    public String getIs_Active() {
        return active;
    }

    // Same binding on the write side: the input key active reaches this setter and the public
    // field active.
    @JsonProperty("active")
    public void setIs_Active(String active) {
        this.active = active;
    }

    // Returns the live map, not a copy, so a caller that adds or removes entries changes what the
    // next serialization writes. Jackson writes each entry as a top-level key after the declared
    // properties. For example, the input {"pool_id":"P1","extra":5} is written back out as
    // {"pool_id":"P1","extra":5}.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each input key that matches no declared property. Values keep
    // Jackson's generic types: maps, lists, numbers, strings or booleans. A repeated name
    // overwrites the earlier value, as HashMap.put does.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Fluent form of the same put, which touches only the map. A name that matches a declared key,
    // such as pool_id, leaves the field unchanged, and the entry is also written as its own key
    // alongside the field's value.
    public RideDetail_PoolData withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
