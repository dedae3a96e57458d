/*
 * Maps one JSON record about a pool ride onto a Jackson-bound Java object and back. The record
 * covers the ride, its vehicle and insurance, the pickup and drop points, and contact fields.
 * Every declared key is a public field tagged with its snake_case name. Each field has a matching
 * getter, a void setter and a fluent with-method, and all of them read or write that one field.
 * When reading, Jackson fills the object through the annotated setters; when writing, it uses the
 * annotated getters in the listed key order and drops nulls. Keys the class does not declare go
 * into a private map on input and come back out as top-level keys on output.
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
 * With NON_NULL, any field left null is omitted on serialization, so a key absent from the input
 * stays absent from the output unless code sets it, while an empty string "" is still written. The
 * property order fixes the output key sequence, and a new field missing from that list is written
 * after the listed ones. No constructor is declared, so Jackson creates instances through the
 * implicit no-argument constructor before it calls the setters.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user_id",
        "pool_start_date",
        "pool_start_time",
        "pool_category",
        "office_ride_type",
        "cost",
        "pool_type",
        "ride_type",
        "veh_seq_id",
        "seat_left",
        "cost_type",
        "current_status",
        "distance",
        "pool_scope",
        "pool_shared",
        "source",
        "destination",
        "created_by",
        "vehicle_type",
        "vehicle_regno",
        "vehicle_capacity",
        "vehicle_model",
        "vehicle_status",
        "veh_user_id",
        "insurer_name",
        "insured_company_name",
        "insurance_id",
        "insurance_expiry_date",
        "insurance_url",
        "insurance_upload_status",
        "rc_url",
        "rc_upload_status",
        "vehicle_kind",
        "vehicle_owner_name",
        "pool_status",
        "user_rating",
        "pickup_location",
        "pickup_latitude",
        "pickup_longitude",
        "drop_location",
        "drop_latitude",
        "drop_longitude",
        "user_detail",
        "requested_status",
        "pickup_point_id",
        "drop_point_id",
        "invited_by",
        "invited_by_name",
        "first_name",
        "email_id",
        "cc_status",
        "secondary_email_status",
        "mobile_number",
        "profilepic_status",
        "profilepic_url"})
public class RideDetail_PoolUserData {

    // The public field and the getUserId/setUserId pair all carry the name "user_id", so Jackson
    // merges them into one property. Renaming the key in only one of the three places would split
    // it into two properties written under two keys. Code may assign the field directly or go
    // through the setter, with the same effect.
    @JsonProperty("user_id")
    public String user_id;
    @JsonProperty("pool_start_date")
    public String pool_start_date;
    @JsonProperty("pool_start_time")
    public String pool_start_time;
    @JsonProperty("pool_category")
    public String pool_category;
    @JsonProperty("office_ride_type")
    public String office_ride_type;
    // Cost is read and written as text, and a JSON number such as 120 is coerced to "120" on read.
    // Compare costs numerically only after parsing, since String order puts "9" after "10"
    // ("9".compareTo("10") is positive).
    @JsonProperty("cost")
    public String cost;
    @JsonProperty("pool_type")
    public String pool_type;
    @JsonProperty("ride_type")
    public String ride_type;
    @JsonProperty("veh_seq_id")
    public String veh_seq_id;
    // Seat counts are text too, so arithmetic needs Integer.parseInt, which throws
    // NumberFormatException for "", for null and for a decimal such as "2.0". The field stays null
    // when the key is absent from the input.
    @JsonProperty("seat_left")
    public String seat_left;
    @JsonProperty("cost_type")
    public String cost_type;
    // This status and the others below (pool, requested, upload and profile-picture statuses)
    // accept any text. No set of allowed values is checked here, so comparisons must match the
    // exact spelling and case that was received.
    @JsonProperty("current_status")
    public String current_status;
    @JsonProperty("distance")
    public String distance;
    @JsonProperty("pool_scope")
    public String pool_scope;
    @JsonProperty("pool_shared")
    public String pool_shared;
    @JsonProperty("source")
    public String source;
    @JsonProperty("destination")
    public String destination;
    @JsonProperty("created_by")
    public String created_by;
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
    @JsonProperty("pool_status")
    public String pool_status;
    @JsonProperty("user_rating")
    public String user_rating;
    @JsonProperty("pickup_location")
    public String pickup_location;
    // Coordinates are kept as the exact text received, so a round trip neither loses nor adds
    // precision. Double.parseDouble on a null value throws NullPointerException, so check for a
    // missing coordinate before parsing.
    @JsonProperty("pickup_latitude")
    public String pickup_latitude;
    @JsonProperty("pickup_longitude")
    public String pickup_longitude;
    @JsonProperty("drop_location")
    public String drop_location;
    @JsonProperty("drop_latitude")
    public String drop_latitude;
    @JsonProperty("drop_longitude")
    public String drop_longitude;
    // This is the only field that is not a String. Jackson binds the "user_detail" object through
    // the RideDetail_UserDetail type, and NON_NULL drops the whole key when the field is null.
    @JsonProperty("user_detail")
    public RideDetail_UserDetail user_detail;
    @JsonProperty("requested_status")
    public String requested_status;
    @JsonProperty("pickup_point_id")
    public String pickup_point_id;
    @JsonProperty("drop_point_id")
    public String drop_point_id;
    // The inviter id and the inviter name are stored independently; setting one never updates the
    // other, so code that changes one must set the other itself.
    @JsonProperty("invited_by")
    public String invited_by;
    @JsonProperty("invited_by_name")
    public String invited_by_name;
    @JsonProperty("first_name")
    public String first_name;
    @JsonProperty("email_id")
    public String email_id;
    @JsonProperty("cc_status")
    public String cc_status;
    @JsonProperty("secondary_email_status")
    public String secondary_email_status;
    // Holding the number as text keeps leading zeros and a leading plus sign, which a numeric type
    // would drop. For example, "0987" parsed to an int becomes 987.
    @JsonProperty("mobile_number")
    public String mobile_number;
    @JsonProperty("profilepic_status")
    public String profilepic_status;
    @JsonProperty("profilepic_url")
    public String profilepic_url;
    // Marked ignored so the map itself is not written as a key named "additionalProperties"; its
    // entries reach JSON only through the any-getter and any-setter below. The map is created with
    // the object, so a put never meets a null map. Being a HashMap, it keeps no insertion order
    // for the extra keys.
    @JsonIgnore
    private Map<String, String> additionalProperties = new HashMap<String, String>();

    // The annotation ties this getter to "user_id". Without it, Jackson would derive a separate
    // "userId" property from the method name and write the value twice, once under each key. The
    // same holds for every annotated accessor below.
    @JsonProperty("user_id")
    public String getUserId() {
        return user_id;
    }

    // Jackson calls this when it reads a "user_id" key. It writes the same public field a caller
    // can assign directly and does no checks, so null, "" or any text is stored as given.
    @JsonProperty("user_id")
    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    // This method is unannotated and returns this rather than void, so Jackson does not treat it
    // as a setter; it is for chained building. For example, new
    // RideDetail_PoolUserData().withUserId("7").withCost("120") yields one object with both fields
    // set.
    public RideDetail_PoolUserData withUserId(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @JsonProperty("pool_start_date")
    public String getPoolStartDate() {
        return pool_start_date;
    }

    // The date is stored as raw text with no parsing, so a value in an unexpected format is not
    // rejected here and passes through read and write unchanged.
    @JsonProperty("pool_start_date")
    public void setPoolStartDate(String pool_start_date) {
        this.pool_start_date = pool_start_date;
    }

    public RideDetail_PoolUserData withPoolStartDate(String pool_start_date) {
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

    public RideDetail_PoolUserData withPoolStartTime(String pool_start_time) {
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

    public RideDetail_PoolUserData withPoolCategory(String pool_category) {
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

    public RideDetail_PoolUserData withOfficeRideType(String office_ride_type) {
        this.office_ride_type = office_ride_type;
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

    public RideDetail_PoolUserData withCost(String cost) {
        this.cost = cost;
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

    public RideDetail_PoolUserData withPoolType(String pool_type) {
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

    public RideDetail_PoolUserData withRideType(String ride_type) {
        this.ride_type = ride_type;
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

    public RideDetail_PoolUserData withVehSeqId(String veh_seq_id) {
        this.veh_seq_id = veh_seq_id;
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

    public RideDetail_PoolUserData withSeatLeft(String seat_left) {
        this.seat_left = seat_left;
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

    public RideDetail_PoolUserData withCostType(String cost_type) {
        this.cost_type = cost_type;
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

    public RideDetail_PoolUserData withCurrentStatus(String current_status) {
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

    public RideDetail_PoolUserData withDistance(String distance) {
        this.distance = distance;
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

    public RideDetail_PoolUserData withPoolScope(String pool_scope) {
        this.pool_scope = pool_scope;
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

    public RideDetail_PoolUserData withPoolShared(String pool_shared) {
        this.pool_shared = pool_shared;
        return this;
    }

    @JsonProperty("source")
    public String getSource() {
        return source;
    }

    @JsonProperty("source")
    public void setSource(String source) {
        this.source = source;
    }

    public RideDetail_PoolUserData withSource(String source) {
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

    public RideDetail_PoolUserData withDestination(String destination) {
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

    public RideDetail_PoolUserData withCreatedBy(String created_by) {
        this.created_by = created_by;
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

    public RideDetail_PoolUserData withVehicleType(String vehicle_type) {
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

    public RideDetail_PoolUserData withVehicleRegno(String vehicle_regno) {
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

    public RideDetail_PoolUserData withVehicleCapacity(String vehicle_capacity) {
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

    public RideDetail_PoolUserData withVehicleModel(String vehicle_model) {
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

    public RideDetail_PoolUserData withVehicleStatus(String vehicle_status) {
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

    public RideDetail_PoolUserData withVehUserId(String veh_user_id) {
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

    public RideDetail_PoolUserData withInsurerName(String insurer_name) {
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

    public RideDetail_PoolUserData withInsuredCompanyName(String insured_company_name) {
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

    public RideDetail_PoolUserData withInsuranceId(String insurance_id) {
        this.insurance_id = insurance_id;
        return this;
    }

    // Expiry dates stay text, so ordering them with compareTo is chronological only if every value
    // uses one fixed-width, year-first layout. A day-first layout would sort by day instead.
    @JsonProperty("insurance_expiry_date")
    public String getInsuranceExpiryDate() {
        return insurance_expiry_date;
    }

    @JsonProperty("insurance_expiry_date")
    public void setInsuranceExpiryDate(String insurance_expiry_date) {
        this.insurance_expiry_date = insurance_expiry_date;
    }

    public RideDetail_PoolUserData withInsuranceExpiryDate(String insurance_expiry_date) {
        this.insurance_expiry_date = insurance_expiry_date;
        return this;
    }

    @JsonProperty("insurance_url")
    public String getInsuranceUrl() {
        return insurance_url;
    }

    // No URL check is made, so any text, including "" or a relative path, is stored and written
    // back as received.
    @JsonProperty("insurance_url")
    public void setInsuranceUrl(String insurance_url) {
        this.insurance_url = insurance_url;
    }

    public RideDetail_PoolUserData withInsuranceUrl(String insurance_url) {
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

    public RideDetail_PoolUserData withInsuranceUploadStatus(String insurance_upload_status) {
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

    public RideDetail_PoolUserData withRcUrl(String rc_url) {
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

    public RideDetail_PoolUserData withRcUploadStatus(String rc_upload_status) {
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

    public RideDetail_PoolUserData withVehicleKind(String vehicle_kind) {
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

    public RideDetail_PoolUserData withVehicleOwnerName(String vehicle_owner_name) {
        this.vehicle_owner_name = vehicle_owner_name;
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

    public RideDetail_PoolUserData withPoolStatus(String pool_status) {
        this.pool_status = pool_status;
        return this;
    }

    @JsonProperty("user_rating")
    public String getUserRating() {
        return user_rating;
    }

    @JsonProperty("user_rating")
    public void setUserRating(String user_rating) {
        this.user_rating = user_rating;
    }

    public RideDetail_PoolUserData withUserRating(String user_rating) {
        this.user_rating = user_rating;
        return this;
    }

    @JsonProperty("pickup_location")
    public String getPickupLocation() {
        return pickup_location;
    }

    @JsonProperty("pickup_location")
    public void setPickupLocation(String pickup_location) {
        this.pickup_location = pickup_location;
    }

    public RideDetail_PoolUserData withPickupLocation(String pickup_location) {
        this.pickup_location = pickup_location;
        return this;
    }

    @JsonProperty("pickup_latitude")
    public String getPickupLatitude() {
        return pickup_latitude;
    }

    @JsonProperty("pickup_latitude")
    public void setPickupLatitude(String pickup_latitude) {
        this.pickup_latitude = pickup_latitude;
    }

    public RideDetail_PoolUserData withPickupLatitude(String pickup_latitude) {
        this.pickup_latitude = pickup_latitude;
        return this;
    }

    @JsonProperty("pickup_longitude")
    public String getPickupLongitude() {
        return pickup_longitude;
    }

    @JsonProperty("pickup_longitude")
    public void setPickupLongitude(String pickup_longitude) {
        this.pickup_longitude = pickup_longitude;
    }

    public RideDetail_PoolUserData withPickupLongitude(String pickup_longitude) {
        this.pickup_longitude = pickup_longitude;
        return this;
    }

    @JsonProperty("drop_location")
    public String getDropLocation() {
        return drop_location;
    }

    @JsonProperty("drop_location")
    public void setDropLocation(String drop_location) {
        this.drop_location = drop_location;
    }

    public RideDetail_PoolUserData withDropLocation(String drop_location) {
        this.drop_location = drop_location;
        return this;
    }

    @JsonProperty("drop_latitude")
    public String getDropLatitude() {
        return drop_latitude;
    }

    @JsonProperty("drop_latitude")
    public void setDropLatitude(String drop_latitude) {
        this.drop_latitude = drop_latitude;
    }

    public RideDetail_PoolUserData withDropLatitude(String drop_latitude) {
        this.drop_latitude = drop_latitude;
        return this;
    }

    @JsonProperty("drop_longitude")
    public String getDropLongitude() {
        return drop_longitude;
    }

    @JsonProperty("drop_longitude")
    public void setDropLongitude(String drop_longitude) {
        this.drop_longitude = drop_longitude;
    }

    public RideDetail_PoolUserData withDropLongitude(String drop_longitude) {
        this.drop_longitude = drop_longitude;
        return this;
    }

    // Returns the stored nested object itself, so changes made through the returned reference show
    // up in this record and in its next serialization.
    @JsonProperty("user_detail")
    public RideDetail_UserDetail getUserDetail() {
        return user_detail;
    }

    @JsonProperty("user_detail")
    public void setUserDetail(RideDetail_UserDetail user_detail) {
        this.user_detail = user_detail;
    }

    // Stores the passed reference as it is, so the caller and this record then share one
    // RideDetail_UserDetail. Passing null removes the "user_detail" key from the output under
    // NON_NULL.
    public RideDetail_PoolUserData withUserDetail(RideDetail_UserDetail user_detail) {
        this.user_detail = user_detail;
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

    public RideDetail_PoolUserData withRequestedStatus(String requested_status) {
        this.requested_status = requested_status;
        return this;
    }

    @JsonProperty("pickup_point_id")
    public String getPickupPointId() {
        return pickup_point_id;
    }

    @JsonProperty("pickup_point_id")
    public void setPickupPointId(String pickup_point_id) {
        this.pickup_point_id = pickup_point_id;
    }

    public RideDetail_PoolUserData withPickupPointId(String pickup_point_id) {
        this.pickup_point_id = pickup_point_id;
        return this;
    }

    @JsonProperty("drop_point_id")
    public String getDropPointId() {
        return drop_point_id;
    }

    @JsonProperty("drop_point_id")
    public void setDropPointId(String drop_point_id) {
        this.drop_point_id = drop_point_id;
    }

    public RideDetail_PoolUserData withDropPointId(String drop_point_id) {
        this.drop_point_id = drop_point_id;
        return this;
    }

    @JsonProperty("invited_by")
    public String getInvitedBy() {
        return invited_by;
    }

    @JsonProperty("invited_by")
    public void setInvitedBy(String invited_by) {
        this.invited_by = invited_by;
    }

    public RideDetail_PoolUserData withInvitedBy(String invited_by) {
        this.invited_by = invited_by;
        return this;
    }

    @JsonProperty("invited_by_name")
    public String getInvitedByName() {
        return invited_by_name;
    }

    @JsonProperty("invited_by_name")
    public void setInvitedByName(String invited_by_name) {
        this.invited_by_name = invited_by_name;
    }

    public RideDetail_PoolUserData withInvitedByName(String invited_by_name) {
        this.invited_by_name = invited_by_name;
        return this;
    }

    @JsonProperty("first_name")
    public String getFirstName() {
        return first_name;
    }

    @JsonProperty("first_name")
    public void setFirstName(String first_name) {
        this.first_name = first_name;
    }

    public RideDetail_PoolUserData withFirstName(String first_name) {
        this.first_name = first_name;
        return this;
    }

    @JsonProperty("email_id")
    public String getEmailId() {
        return email_id;
    }

    @JsonProperty("email_id")
    public void setEmailId(String email_id) {
        this.email_id = email_id;
    }

    public RideDetail_PoolUserData withEmailId(String email_id) {
        this.email_id = email_id;
        return this;
    }

    @JsonProperty("cc_status")
    public String getCcStatus() {
        return cc_status;
    }

    @JsonProperty("cc_status")
    public void setCcStatus(String cc_status) {
        this.cc_status = cc_status;
    }

    public RideDetail_PoolUserData withCcStatus(String cc_status) {
        this.cc_status = cc_status;
        return this;
    }

    @JsonProperty("secondary_email_status")
    public String getSecondaryEmailStatus() {
        return secondary_email_status;
    }

    @JsonProperty("secondary_email_status")
    public void setSecondaryEmailStatus(String secondary_email_status) {
        this.secondary_email_status = secondary_email_status;
    }

    public RideDetail_PoolUserData withSecondaryEmailStatus(String secondary_email_status) {
        this.secondary_email_status = secondary_email_status;
        return this;
    }

    @JsonProperty("mobile_number")
    public String getMobileNumber() {
        return mobile_number;
    }

    @JsonProperty("mobile_number")
    public void setMobileNumber(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public RideDetail_PoolUserData withMobileNumber(String mobile_number) {
        this.mobile_number = mobile_number;
        return this;
    }

    @JsonProperty("profilepic_status")
    public String getProfilepicStatus() {
        return profilepic_status;
    }

    @JsonProperty("profilepic_status")
    public void setProfilepicStatus(String profilepic_status) {
        this.profilepic_status = profilepic_status;
    }

    public RideDetail_PoolUserData withProfilepicStatus(String profilepic_status) {
        this.profilepic_status = profilepic_status;
        return this;
    }

    @JsonProperty("profilepic_url")
    public String getProfilepicUrl() {
        return profilepic_url;
    }

    @JsonProperty("profilepic_url")
    public void setProfilepicUrl(String profilepic_url) {
        this.profilepic_url = profilepic_url;
    }

    public RideDetail_PoolUserData withProfilepicUrl(String profilepic_url) {
        this.profilepic_url = profilepic_url;
        return this;
    }

    // Hands out the live map, not a copy, so a caller's put or remove changes what Jackson writes.
    // Each entry is written as a top-level key beside the declared ones; for example, an entry
    // "promo" -> "x" appears as "promo":"x" in the output object.
    @JsonAnyGetter
    public Map<String, String> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson routes here each input key that matches no declared property. For
    // {"user_id":"7","promo":"x"}, the first key goes to setUserId and only "promo" lands in the
    // map. A repeated unknown key overwrites the earlier value, because put replaces it, and a
    // scalar number arrives as its text.
    @JsonAnySetter
    public void setAdditionalProperty(String name, String value) {
        this.additionalProperties.put(name, value);
    }

    // Does the same put as the any-setter but returns this for chaining. A name equal to a
    // declared key such as "cost" does not touch the cost field and is kept only in the map.
    public RideDetail_PoolUserData withAdditionalProperty(String name, String value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
