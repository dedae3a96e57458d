/*
 * Holds one ride from the myallpoolrides list in GetMyRides as flat public String fields that Gson
 * fills by JSON key. Owner details, vehicle data, costs, coordinates, locations and status all
 * arrive as text. Any arithmetic or comparison therefore needs parsing by the caller, plus a null
 * check for keys the JSON omitted.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Myallpoolride {

    @SerializedName("paid_user_id")
    @Expose
    public String paidUserId;
    /**
     * coupon_id, coupon_code and coupon_value are independent strings, and nothing here ties a
     * code to its value or checks that all three are present.
     */
    @SerializedName("coupon_id")
    @Expose
    public String couponId;
    @SerializedName("coupon_code")
    @Expose
    public String couponCode;
    @SerializedName("coupon_value")
    @Expose
    public String couponValue;
    @SerializedName("transaction_status")
    @Expose
    public String transactionStatus;
    @SerializedName("pool_shared")
    @Expose
    public String poolShared;
    @SerializedName("cost_type")
    @Expose
    public String costType;
    /**
     * user_cost, cost, cost_main and cost_updated are filled independently from separate keys.
     * Parse whichever one is shown, e.g. Double.parseDouble("120.50") gives 120.5, while an empty
     * string throws NumberFormatException.
     */
    @SerializedName("user_cost")
    @Expose
    public String userCost;
    /**
     * seat_left is text, so convert it with Integer.parseInt before comparing; string comparison
     * would order "10" before "9".
     */
    @SerializedName("seat_left")
    @Expose
    public String seatLeft;
    @SerializedName("pool_taxi_booking")
    @Expose
    public String poolTaxiBooking;
    @SerializedName("pay_to")
    @Expose
    public String payTo;
    @SerializedName("vehicle_type")
    @Expose
    public String vehicleType;
    @SerializedName("via")
    @Expose
    public String via;
    @SerializedName("via_location")
    @Expose
    public String viaLocation;
    @SerializedName("owner_gender")
    @Expose
    public String ownerGender;
    @SerializedName("owner_profilepic_url")
    @Expose
    public String ownerProfilepicUrl;
    @SerializedName("owner_profilepic_status")
    @Expose
    public String ownerProfilepicStatus;
    @SerializedName("owner_fbid")
    @Expose
    public String ownerFbid;
    @SerializedName("owner_facebook_url")
    @Expose
    public String ownerFacebookUrl;

    @SerializedName("owner_linkedin_url")
    @Expose
    public String ownerLinkedinUrl;

    /**
     * Java names here mix camelCase and snake_case, but Gson matches only the annotation string,
     * so renaming a Java field does not change the key it reads.
     */
    @SerializedName("owner_joined_groups")
    @Expose
    public String owner_joined_groups;
    @SerializedName("pool_joined_members")
    @Expose
    public String poolJoinedMembers;
    @SerializedName("pool_pending_members")
    @Expose
    public String poolPendingMembers;
    /**
     * Distance and duration each come as a value and a separate unit field, so a value cannot be
     * interpreted without its unit.
     */
    @SerializedName("distance_unit")
    @Expose
    public String distanceUnit;
    @SerializedName("distance")
    @Expose
    public String distance;
    @SerializedName("duration_unit")
    @Expose
    public String durationUnit;
    @SerializedName("duration")
    @Expose
    public String duration;
    @SerializedName("owner_userid")
    @Expose
    public String ownerUserid;
    @SerializedName("taxi_type")
    @Expose
    public String taxiType;
    @SerializedName("pool_type")
    @Expose
    public String poolType;
    @SerializedName("pool_category")
    @Expose
    public String poolCategory;
    @SerializedName("vehicle_status")
    @Expose
    public String vehicleStatus;
    @SerializedName("vehicle_capacity")
    @Expose
    public String vehicleCapacity;
    @SerializedName("vehicle_regno")
    @Expose
    public String vehicleRegno;
    @SerializedName("veh_seq_id")
    @Expose
    public String vehSeqId;
    @SerializedName("vehicle_model")
    @Expose
    public String vehicleModel;
    @SerializedName("vehicle_kind")
    @Expose
    public String vehicle_kind;
    @SerializedName("owner_device_id")
    @Expose
    public String ownerDeviceId;
    @SerializedName("owner_email_id")
    @Expose
    public String ownerEmailId;
    @SerializedName("owner_contact")
    @Expose
    public String ownerContact;
    @SerializedName("owner_name")
    @Expose
    public String ownerName;
    @SerializedName("ride_type")
    @Expose
    public String rideType;
    @SerializedName("ride_message")
    @Expose
    public String rideMessage;
    @SerializedName("created_by")
    @Expose
    public String createdBy;
    @SerializedName("pool_id")
    @Expose
    public String poolId;
    /**
     * vlon/vlat, dlon/dlat and slon/slat are coordinate pairs kept as strings. Parse each one and
     * guard against null when a key is missing.
     */
    @SerializedName("vlon")
    @Expose
    public String vlon;
    @SerializedName("vlat")
    @Expose
    public String vlat;
    @SerializedName("dlon")
    @Expose
    public String dlon;
    @SerializedName("dlat")
    @Expose
    public String dlat;
    @SerializedName("slon")
    @Expose
    public String slon;
    @SerializedName("slat")
    @Expose
    public String slat;
    /**
     * waypoints is a single string, not a list, and any structure inside it is left to the caller.
     */
    @SerializedName("waypoints")
    @Expose
    public String waypoints;
    @SerializedName("office_ride_type")
    @Expose
    public String officeRideType;
    @SerializedName("group_category")
    @Expose
    public String group_category;
    @SerializedName("pool_start_time")
    @Expose
    public String poolStartTime;
    @SerializedName("pool_start_date")
    @Expose
    public String poolStartDate;

    @SerializedName("pool_status")
    @Expose
    public String poolStatus;

    @SerializedName("current_status")
    @Expose
    public String currentStatus;
    @SerializedName("cost")
    @Expose
    public String cost;
    @SerializedName("cost_main")
    @Expose
    public String costMain;
    @SerializedName("cost_updated")
    @Expose
    public String costUpdated;
    /**
     * The full_* locations sit beside source, destination, source_location and
     * destination_location further down. Each is filled independently, so one may be null while
     * another is set.
     */
    @SerializedName("full_source_location")
    @Expose
    public String fullSourceLocation;
    @SerializedName("full_destination_location")
    @Expose
    public String fullDestinationLocation;

    @SerializedName("owner_rating")
    @Expose
    public String owner_rating;

    @SerializedName("trusted_user")
    @Expose
    public String trusted_user;

    @SerializedName("destination")
    @Expose
    public String destination;

    @SerializedName("source")
    @Expose
    public String source;

    @SerializedName("destination_location")
    @Expose
    public String destinationLocation;

    @SerializedName("source_location")
    @Expose
    public String sourceLocation;

    @SerializedName("pool_scope")
    @Expose
    public String poolScope;



}
