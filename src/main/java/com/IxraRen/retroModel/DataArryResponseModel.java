/*
 * Gson reads a general response envelope into this class: code, message, a CHECKSUMHASH string,
 * and a data array whose elements become Datas objects. Each Datas holds one record's profile,
 * verification, vehicle, emergency-contact, event, offer and version fields. All fields are public
 * with no accessors or logic, so callers read them directly. Keys absent from the JSON leave
 * object fields null and the single int field at 0, so every read needs a null check or a
 * tolerance for zero.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataArryResponseModel {

    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("message")
    @Expose

    public String message;
    /**
     * CHECKSUMHASH sits at the top level beside code and message, not inside each Datas element,
     * and is kept as the raw string from the JSON.
     */
    @SerializedName("CHECKSUMHASH")
    @Expose


    public String CHECKSUMHASH;
    /**
     * Here data is a list, whereas DataArryRelaunchDetails holds a single object under the same
     * key. An absent key leaves it null rather than empty, so check both null and size before
     * reading element 0.
     */
    @SerializedName("data")
    @Expose
    public List<Datas> data = null;

    /**
     * Datas is a non-static inner class, and each instance holds one element of the data array.
     * Values such as age, pin, latitude and longitude are declared as String, so callers must
     * parse them and handle text that is not a number.
     */
    public class Datas {

        @SerializedName("session_id")
        @Expose


        public String Session_ID;

        @SerializedName("on_going_pool_id")
        @Expose
        public String On_Going_Pool_id;

        @SerializedName("cab_booking_after_hrs")
        @Expose
        public String cab_booking_after_hrs;

        /**
         * This "data" key inside each element is distinct from the envelope's "data" array. As a
         * primitive int it stays 0 when the key is absent or null, so a real 0 cannot be told
         * apart from a missing value.
         */
        @SerializedName("data")
        @Expose
        public int data;

        @SerializedName("driver_complete_pool_id")
        @Expose
        public String driver_complete_pool_id;

        /**
         * JSON keys are snake_case while Java names mix cases, as in ShowOffer and RaOffer, and
         * only the annotation string decides which key fills a field.
         */
        @SerializedName("show_offer")
        @Expose
        public String ShowOffer;

        /**
         * Elements are OfferDetail, the same type used by DataArryRelaunchDetails.Data.raOffer.
         */
        @SerializedName("ra_offer")
        @Expose
        public List<OfferDetail> RaOffer;

        @SerializedName("user_groups")
        @Expose
        public String userGroups;

        @SerializedName("user_activity_status")
        @Expose
        public String userActivityStatus;



        @SerializedName("is_update_mandatory")
        @Expose
        public String isUpdateMandatory;

        @SerializedName("email")
        @Expose
        public String email;

        /**
         * Each element of the events array is mapped to an EventsDetail.
         */
        @SerializedName("events")
        @Expose
        public List<EventsDetail> events;

        @SerializedName("mobile_number")
        @Expose
        public String mobileNumber;

        @SerializedName("full_name")
        @Expose
        public String fullName;

        @SerializedName("first_name")
        @Expose
        public String firstName;

        @SerializedName("last_name")
        @Expose
        public String lastName;

        @SerializedName("gender")
        @Expose
        public String gender;

        @SerializedName("age")
        @Expose
        public String age;

        @SerializedName("user_id")
        @Expose
        public String userId;

        @SerializedName("pool_id")
        @Expose
        public String poolId;

        /**
         * Coordinates stay strings, and Double.parseDouble throws NumberFormatException on empty
         * or non-numeric text, e.g. "" fails while "12.97" gives 12.97.
         */
        @SerializedName("latitude")
        @Expose
        public String latitude;

        @SerializedName("longitude")
        @Expose
        public String longitude;

        @SerializedName("address")
        @Expose
        public String address;

        @SerializedName("city_name")
        @Expose
        public String cityName;

        @SerializedName("pin")
        @Expose
        public String pin;

        @SerializedName("govt_id")
        @Expose
        public String govtId;

        @SerializedName("govtidf_url")
        @Expose
        public String govtidfUrl;

        @SerializedName("govtidb_url")
        @Expose
        public String govtidbUrl;

        @SerializedName("govt_fid_status")
        @Expose
        public String govtFidStatus;

        @SerializedName("govt_bid_status")
        @Expose
        public String govtBidStatus;

        @SerializedName("officeid_url")
        @Expose
        public String officeidUrl;

        @SerializedName("invited_user_status")
        @Expose
        public String invitedUserStatus;

        @SerializedName("office_id_status")
        @Expose
        public String officeIdStatus;

        @SerializedName("email_id")
        @Expose
        public String emailId;

        @SerializedName("device_type")
        @Expose
        public String deviceType;

        @SerializedName("device_id")
        @Expose
        public String deviceId;

        @SerializedName("share_mobile_number")
        @Expose
        public String shareMobileNumber;

        @SerializedName("rider_type")
        @Expose
        public String riderType;

        @SerializedName("is_official_email")
        @Expose
        public String isOfficialEmail;

        @SerializedName("user_state")
        @Expose
        public String userState;

        @SerializedName("wp_address")
        @Expose
        public String wpAddress;

        @SerializedName("wp_latitude")
        @Expose
        public String wpLatitude;

        @SerializedName("wp_longitude")
        @Expose
        public String wpLongitude;

        @SerializedName("secondary_email")
        @Expose
        public String secondaryEmail;

        @SerializedName("secondary_email_status")
        @Expose
        public String secondaryEmailStatus;

        @SerializedName("fb_id")
        @Expose
        public String fbId;

        @SerializedName("default_vehicle_seq_id")
        @Expose
        public String defaultVehicleSeqId;

        @SerializedName("default_vehicle_model")
        @Expose
        public String defaultVehicleModel;

        @SerializedName("default_vehicle_type")
        @Expose
        public String defaultVehicleType;

        @SerializedName("default_vehicle_capacity")
        @Expose
        public String defaultVehicleCapacity;

        @SerializedName("default_vehregno")
        @Expose
        public String defaultVehregno;

        @SerializedName("vehicle_count")
        @Expose
        public String vehicleCount;

        @SerializedName("unique_id")
        @Expose
        public String uniqueId;

        /**
         * referralCodeUsed and routeRequest are boxed Integer, so unlike data they become null
         * when absent, and unboxing them into an int would then throw NullPointerException.
         */
        @SerializedName("referral_code_used")
        @Expose
        public Integer referralCodeUsed;

        @SerializedName("route_request")
        @Expose
        public Integer routeRequest;

        @SerializedName("sos_number")
        @Expose
        public String sosNumber;

        @SerializedName("sos_mail")
        @Expose
        public String sosMail;

        @SerializedName("sos_second_no")
        @Expose
        public String sosSecondNo;

        @SerializedName("sos_second_mail")
        @Expose
        public String sosSecondMail;

        @SerializedName("sos_default_person")
        @Expose
        public String sosDefaultPerson;

        @SerializedName("hide_anywhere")
        @Expose
        public String hideAnywhere;

        @SerializedName("profilepic_url")
        @Expose
        public String profilepicUrl;

        @SerializedName("profilepic_status")
        @Expose
        public String profilepicStatus;

        @SerializedName("person_first_name")
        @Expose
        public String personFirstName;

        @SerializedName("person_second_name")
        @Expose
        public String personSecondName;

        @SerializedName("marital_status")
        @Expose
        public String maritalStatus;

        @SerializedName("smoker")
        @Expose
        public String smoker;

        @SerializedName("redirect_to")
        @Expose
        public String redirectTo;

        @SerializedName("created_time")
        @Expose
        public String createdTime;

        @SerializedName("updated_time")
        @Expose
        public String updatedTime;

        @SerializedName("dob")
        @Expose
        public String dob;

        @SerializedName("joined")
        @Expose
        public String joined;

        @SerializedName("needed")
        @Expose
        public String needed;

        @SerializedName("offered")
        @Expose
        public String offered;

        @SerializedName("show_events_buttons")
        @Expose
        public String ShowEventsButtons;

        @SerializedName("booked")
        @Expose
        public String booked;

        @SerializedName("pool_search_data")
        @Expose
        public String poolSearchData;

        @SerializedName("pool_scope")
        @Expose
        public String poolScope;

        /**
         * The key is "user_Detail" with a capital D. Gson matches case-sensitively, so a payload
         * sending "user_detail" leaves this null.
         */
        @SerializedName("user_Detail")
        @Expose
        public UserDetail userDetail;

        @SerializedName("points_information")
        @Expose
        public PointsInformation pointsInformation;

        /**
         * The key "loginTime" is camelCase, unlike its snake_case neighbours, and must arrive in
         * exactly that form to be read.
         */
        @SerializedName("loginTime")
        @Expose
        public String loginTime;


        @SerializedName("current_designation")
        @Expose
        public String currentDesignation;


        @SerializedName("current_company")
        @Expose
        public String currentCompany;

        @SerializedName("linkedin_url")
        @Expose
        public String linkedinUrl;

        @SerializedName("facebook_url")
        @Expose
        public String facebookUrl;


        @SerializedName("home_address")
        @Expose
        public String homeAddress;


        @SerializedName("screen_3")
        @Expose
        public Screen3 screen3;

        /**
         * version_message, version_code and version_name are separate strings. version_code is not
         * numeric here, so comparing versions means parsing it first.
         */
        @SerializedName("version_message")
        @Expose
        public String versionMessage;

        @SerializedName("version_code")
        @Expose
        public String versionCode;

        @SerializedName("version_name")
        @Expose
        public String versionName;

    }
}
