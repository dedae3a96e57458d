/*
 * Holds only static fields, String values and int codes, with no methods or instance state. Most
 * fields are final with literal values, so Java copies them into every class that uses them, and
 * changing one takes effect only after those classes are recompiled. The fields that are not final
 * are shared mutable state read at runtime: an assignment anywhere is seen by every later reader
 * in the same process.
 */
package com.IxraRen.view;

public class Config {
    /**
     * Each String here is plain text compared by value, so two fields with equal text cannot be
     * told apart by any lookup that uses that text.
     */
    public final static String APP_ENV = "app_env";
    public final static String KEY_HOMETIME = "hometime";
    public final static String KEY_WORKTIME = "worktime";
    public final static String KEY_WORK = "key_work";
    public final static String KEY_WORK_ADDRESS = "work_address";
    public final static String KEY_WORK_LAT = "work_lat";
    public final static String KEY_WORK_LNG = "work_lng";
    /**
     * Home coordinates use "address_LAT" and "address_LNG"; the longitude field is spelled
     * KEY_HOME_lNG with a lowercase l, and references must match that spelling.
     */
    public final static String KEY_HOME_LAT = "address_LAT";
    public final static String KEY_HOME_lNG = "address_LNG";
    public final static String KEY_LOCATION_LAT = "Location_LAT";
    public final static String KEY_LOCATION_LONG = "Location_LONG";
    public final static String KEY_CONSUMER_DATA = "consumer_id";
    public final static String KEY_GENDER = "gender";
    public final static String KEY_EMAIL_ID = "email_id";
    public final static String KEY_ADDRESS = "address";
    public final static String KEY_MOBILE = "mobile";
    public final static String KEY_BLD_GROUP = "bloodgrp";
    public final static String KEY_SOS_CONTACTS = "";
    public final static String KEY_DOB = "dob";
    public final static String KEY_CHAT_OPEN = "";
    public final static String GLOBALCHAT_CLICKED = "mainchatclicked";
    public final static String LOCALCHAT_CLICKED = "ridechatclicked";
    public final static String MY_OFFICE_OFFLINE_RESPONSE = "myoffice_off_res";
    public final static String MY_OFFLINE_NOTIFICATION = "notification";
    public final static String KEY_VEH_SEQ_ID = "default_vehicle_seq_id";
    public final static String KEY_VEH_COUNT = "veh_count";
    public final static String KEY_VEH_MODEL = "default_vehicle_model";
    public final static String KEY_VEH_CAPACITY = "default_vehicle_capacity";
    public final static String KEY_VEH_REG_NO = "default_vehregno";
    public final static String KEY_VEH_TYPE = "default_vehicle_type";
    public final static String KEY_LAST_VEH_INS_NAME = "user_last_veh_insurancename";
    public final static String KEY_SELCETED_VEH_EXPIRY_DATE = "user_selected_veh_exp_date";
    /**
     * IS_LOGGED_IN holds the text "false", not a boolean, and KEY_AIRPORT_ADDRESS_t2_parking below
     * holds the same text, so the two compare equal as Strings.
     */
    public static final String IS_LOGGED_IN = "false";
    public final static String KEY_DEVICEID = "device_id";
    public final static String KEY_DL_ID = "dlnumber";
    public final static String KEY_CURRENT_LOCATION = "Location_Current";
    public static final String KEY_USERID = "user_id";
    public static final String KEY_LOGIN_PATH = "mobcheckvrfy";
    public static final String KEY_JWT_TOKEN = "token";
    public static final String KEY_POOLID = "pool_id";
    public static final String KEY_PIN = "pin";
    /**
     * WALLET_BALANCE is text, so arithmetic needs parsing first, e.g. Integer.parseInt gives
     * 12345; ONE_WAY_BOOKING_TRIP holds the same text.
     */
    public static final String DOMAIN_ID = "8847";
    public static final String KEY_FULL_NAME = "full_name";
    public static final String WALLET_TXNIDS = "000ABCD";
    public static final String WALLET_BALANCE = "12345";
    public static final String KEY_EMAIL = "email";

    /**
     * Several keys in this class are short numeric strings: "0" is KEY_AVAILABLE_POINTS, and "12"
     * KEY_USED_REFERRAL_CODE. Keys with equal values would refer to the same stored entry.
     */
    public final static String KEY_FB_OWNER_GENDER = "01";
    /**
     * Leading zeros count in String comparison: "01" and "02" differ from "1" (KEY_AIRPORT_TOLL)
     * and "2", since "01".equals("1") is false.
     */
    public final static String KEY_FB_OWNER_FNAME = "02";
    public static final String KEY_PROFILE_URL = "profile_id";
    public static final String KEY_USER_ACTIVITY_STATUS = "9";
    public static final String KEY_MAX_ALLOWED_POINTS = "maximum_pints";

    public static final String KEY_AVAILABLE_POINTS = "0";
    public static final String KEY_USER_JOINED_WORKPLACE = "8";
    /**
     * Strings are compared whole, so "18" and "8" are separate values and the pending and joined
     * workplace keys never overlap.
     */
    public static final String KEY_USER_JOINED_WORKPLACE_PENDING = "18";
    public static final String KEY_USER_SHOW_MORE_NOTIFICATION = "23";
    public static final String KEY_RIDER_TYPE = "10";
    public static final String KEY_USED_REFERRAL_CODE = "12";
    public static final String KEY_SHARE_MOBILE = "share_mobile";
    public static final String KEY_HIDEANYWHERE = "hideAnywhere";
    public static final String KEY_REFERRAL_STATUS = "11";
    public static final String PROFILE_STATUS = "profilepic_status";
    public static final String PROFILE_URL = "url";
    /**
     * The int codes in this class (PACKAGE, CAB_TYPE, ALL_OFF, MAP_CODE1 to APPLY_COUPON,
     * RIDE_MAP_ and UPDATE_VEH_CODE) all differ from one another; a new code must use a value
     * outside that set to stay distinct.
     */
    public static final int PACKAGE = 121;
    public static final int CAB_TYPE = 123;
    public static final int ALL_OFF = 718;
    /**
     * KAY_POOL is the String "123" while CAB_TYPE is the int 123; they are not equal without
     * converting one to the other's type.
     */
    public static final String KAY_POOL = "123";
    public static final int MAP_CODE1 = 13;
    /**
     * The FROM/TO codes run consecutively from 14 to 19, with each TO one above its FROM: 14/15,
     * 16/17 and 18/19.
     */
    public static final int RIDE_FORM_FROM = 14;
    public static final int RIDE_FORM_TO = 15;
    public static final int RIDELIST_FROM = 16;
    public static final int RIDELIST_TO = 17;
    public static final int ROUTE_FROM = 18;
    public static final int ROUTE_TO = 19;
    public static final int HOME_WORK_TIME = 26;
    public static final int APPLY_COUPON = 30;

    public static final String SMS_ORIGIN = "-RIDELY";
    public static final String ONE_WAY_POOL_ID = "one_way_pool_id";
    public static final String KEY_FB_URL = "fb_url";
    public static final String KEY_F_URL = "fronturl";
    public static final String KEY_B_URL = "backurl";
    /**
     * The group keys are static but not final, so any code can reassign them; the new text is then
     * seen by every later reader, and they are not inlined at compile time.
     */
    public static String KEY_GROUP_URL = "key_grpupurl";
    public static String KEY_GROUP_NAME = "key_groupname";
    public static String KEY_GROUP_LOC = "key_grouploc";
    public static String KEY_GROUP_ID = "key_groupid";
    public static final String KEY_DOBCHECK = "check_dob";

    public static final String KEY_MARITAL_STATUS = "marital_status";
    public static final String KEY_SMOKER = "smoker";
    public static final String KEY_COMPANY = "company";
    public static final String KEY_DESIGNATION = "designation";
    public static final String KEY_PARKING = "parking";
    public static final String KEY_SEC_EMAIL_ID = "secondary_email";
    public static final String KEY_SEC_EMAIL_STATUS = "secondary_email_status";
    /**
     * ROUND_TRIP_BOOKING_ID, RETURN_ROUND_TRIP_BOOKING_ID and POOL_IDS hold the same literal, so a
     * comparison by value cannot say which of the three a String came from.
     */
    public static final String ROUND_TRIP_BOOKING_ID = "TBLR20012";
    public static final String ONE_WAY_BOOKING_TRIP = "12345";
    public static final String RETURN_ROUND_TRIP_BOOKING_ID = "TBLR20012";
    public static final String POOL_IDS = "TBLR20012";
    public static final int RIDE_MAP_ = 25;
    /**
     * RETURN_POOL_ID and ONE_WAY_POOL_ID are distinct keys, so return and one-way pool ids are
     * kept apart.
     */
    public static final String RETURN_POOL_ID = "return_pool_id";
    public static final String KEY_MY_RIDES = "7";
    /**
     * UPDATE_VEH_CODE is the int 11 and KEY_REFERRAL_STATUS the String "11"; they belong to
     * different types and never compare equal directly.
     */
    public static final int UPDATE_VEH_CODE = 11;
    public static  final String KEY_VALIDTILL = "validtill";
    public static  final String KEY_EVENT_GROUP_ID = "eventgroupid";
    /**
     * City coordinates pair "city_LAT" with "city_LNG", matching the _LAT/_LNG suffix style of the
     * home keys.
     */
    public static  final String KEY_CITY_LAT = "city_LAT";
    public static  final String KEY_CITY_LONG = "city_LNG";
    public static  final String KEY_COUNTRY_CODE= "country_code";
    public static  final String KEY_STATE= "state";
    public static  final String KEY_CITY= "city";
    public static  final String KEY_PAYTM_BALANCE= "FINAL_PAYTM_BALANCE";
    public static  final String KEY_WALLET_BALANCE= "FINAL_WALLET_BALANCE";
    /**
     * The _t2 airport keys are separate entries from the plain airport keys, so both sets of
     * coordinates and addresses can be held at once.
     */
    public static  final String KEY_AIRPORT_LAT_t2= "airport_lat_t2";
    public static  final String KEY_AIRPORT_LNG_t2= "airport_lng_t2";
    public static  final String KEY_AIRPORT_LAT= "airport_lat";
    public static  final String KEY_AIRPORT_LNG= "airport_lng";
    public static  final String KEY_EVENT_LOCATION="eventlocation";
    public static  final String KEY_SHOW_EVENT_BUTTONS ="showeventbuttons";
    public static  final String KEY_EVENT_NAME="eventname";
    public static  final String KEY_EVENT_ADDRESS="event_address";
    public static  final String KEY_ALL_EVENT_LIST="event_size";
    public static  final String KEY_EVENT_TITLE= "event_title";
    public static  final String KEY_CITY_LOCATION="city_location";
    /**
     * The default pickup text and coordinates are mutable Strings: coordinates must be parsed
     * before use, e.g. Double.parseDouble("12.9766637") gives 12.9766637, and reassigning them
     * changes the default for all later readers.
     */
    public static  String  DEFAULT_PICKUP_LOCATION = "Majestic, Bengaluru, Karnataka, India";
    public static  String  DEFAULT_PICKUP_LAT= "12.9766637";
    public static  String  DEFAULT_PICKUP_LON= "77.5712556";
    public static   final String KEY_AIRPORT_TOLL ="1";
    public static   String KEY_AIRPORT_ADDRESS_t2_parking ="false";
    public static   final String KEY_AIRPORT_ADDRESS ="airport_address";
    public static   final String KEY_AIRPORT_ADDRESS_t2 ="airport_address_t2";
    public static  final String KEY_EVENT_LAT = "event_lat";
    public static  final String KEY_EVENT_LNG = "event_lng";
    public static final String KEY_MYROUTE = "myroute";
    public static String KEY_CALL_CONTACT = "call_contact";
    public static String KEY_CORP_SOS_NUM = "corp_sos_mob";
    public static String KEY_IS_VERIFIED_DOMAIN = "is_verified_domain";
    public static String KEY_REFERRER_CODE = "referrer_code";
    /**
     * The key text is the value, not the field name: KEY_DOMAIN_NAME holds "group_scope" and
     * KEY_DOMAIN_GROUP_SCOPE holds "domain_name".
     */
    public static String KEY_DOMAIN_NAME = "group_scope";
    public static String KEY_DOMAIN_GROUP_SCOPE= "domain_name";
    public static String KEY_TRUSTED_STATUS = "key_trusted";

    public static String KEY_CALL_CITY = "city_value";
    public static String KEY_SECRET_KEY = "secret";
    public static final String KEY_USER_JOINED_EVENT = "99";
    public static final String KEY_LINKEDIN_URL = "linkedin_url";


    //offers

    public static  String KEY_OFFER_LINK_TYPE = "offerlinktype";
    /**
     * Like KEY_OFFER_LINK_TYPE above, the offer keys are all non-final, so each can be reassigned
     * at runtime.
     */
    public static  String KEY_OFFER_VISIBILITY = "offervisibility";
    public static  String KEY_OFFER_CONTENT = "offercontent";
    public static  String KEY_OFFER_LINK = "offerlink";
    public static  String KEY_OFFER_IMG_URL = "offerimgurl";
    public static  String KEY_OFFER_FREQUENCY = "offerfrequency";
    public static  String KEY_OFFER_OCCURANCE = "offeroccurance";
    public static  String KEY_SHOW_OFFER = "showoffers";

    public static String KEY_TIMER_START ="timer_start";
    /**
     * The ongoing keys share an "ongoing_" prefix and together describe one ride in progress by
     * pool id, request id, booking type, status and time.
     */
    public static String KEY_ONGOING_POOL_ID ="ongoing_pool_id";
    public static String KEY_ONGOING_REQUEST_ID ="ongoing_req_id";
    public static String KEY_ONGOING_BOOKING_TYPE ="ongoing_bk_type";
    public static String KEY_ONGOING_BOOKING_STATUS ="ongoing_bk_status";
    public static String KEY_ONGOING_TIME ="ongoing_time";
    /**
     * The KEY_TEMP_ keys are mutable and use texts such as "key_fname", while the final
     * KEY_F_NAME, KEY_L_NAME and KEY_FBID use "f_name", "l_name" and "fb_id", so the two groups
     * address separate entries.
     */
    public static  String KEY_TEMP_L_NAME = "key_lname";
    public static  String KEY_TEMP_F_NAME = "key_fname";
    public static  String KEY_TEMP_EMAIL = "key_email";
    public static  String KEY_TEMP_FBID = "key_fbid";
    public static  String KEY_TEMP_GENDER = "key_gender";
    public static  String KEY_APP_SHARE_MESSAGE = "message";
    public static  String KEY_TEMP_PASS= "key_pass";
    public static  final String KEY_FBID = "fb_id";
    public static  final String KEY_L_NAME = "l_name";
    public static  final String KEY_F_NAME = "f_name";
    public static  String KEY_CAB_BOOKING_AFTER_HRS= "cab_booking_after_hrs";

    public static final String LEAVE_ON_REWARDS = "Leave_on_rewards";

    /**
     * KEY_CLICKED_CROSS holds the text "NO" and is not final, so it can be reassigned like the
     * other non-final fields.
     */
    public static String KEY_CLICKED_CROSS ="NO";
    public static String IS_UPDATE_DEVICE_ID ="is_update_device_id";

    public static String KEY_SUPPORT_DATA= "support_data";

    public static String  KEY_SET_PASSWORD= "key";
    public static String KEY_ACCESS_KEY ="access";
    public static String KEY_SHOWN_TOOL_TIP= "guide_shown";
    public static String KEY_REDIRECTION_PENDING_DATA= "pending";
    public static String KEY_REDIRECTION_DATA= "redirection";

    /**
     * The showcase keys come in pairs: the _NAR fields go with "need_a_ride" and use suffix 1 for
     * back and skip, and the _OAV fields go with "offer_vehicles" and use suffix 2.
     */
    public static String KEY_SHOWCASE_STATUS_OAV = "offer_vehicles";
    public static String KEY_SHOWCASE_STATUS_NAR = "need_a_ride";

    public static String KEY_SHOWCASE_BACK_CLICKED_NAR = "BackKey_1";
    public static String KEY_SHOWCASE_BACK_CLICKED_OAV = "BackKey_2";

    public static String KEY_IS_USER_SHOWED_OFFER ="userShowedOffer";
    public static String KEY_LAST_SHOWED_IMAGE_URL= "lastImageUrl";

    public static String KEY_SHOWCASE_SKIPPED_NAR = "SkipKey_1";
    public static String KEY_SHOWCASE_SKIPPED_OAV = "SkipKey_2";

    public static String KEY_AVG_RATINGS = "key_rating";


    public static String KEY_STARTTIME = "startTime";
    public static String IS_DEFAULT_ROUNDTRIP = "isRoundTrip";
}
