/*
 * Holds a user's profile as exchanged through Gson: identity, contact details, state, name, saved
 * home, work, airport and event locations, plus sharing and wallet details. Each field is bound to
 * its JSON key with @SerializedName and @Expose. Most fields are public, so callers may touch them
 * directly or use the getter and setter pairs below, which read and write the same fields with no
 * checks or conversion. A key missing from the JSON leaves its field null.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Userdata {

    @SerializedName("user_id")
    @Expose
    public  String userId;
    @SerializedName("domain_id")
    @Expose
    public String domainId;
    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("secondary_email")
    @Expose
    public String secondaryEmail;

    /**
     * The one private field: outside code reaches it only through getSecondaryEmailStatus and
     * setSecondaryEmailStatus, while Gson still reads and writes it by reflection.
     */
    @SerializedName("secondary_email_status")
    @Expose
    private String secondaryEmailStatus;
    @SerializedName("mobile_number")
    @Expose
    public  String mobileNumber;
    @SerializedName("user_activity_status")
    @Expose
    public  String userActivityStatus;
    @SerializedName("user_state")
    @Expose
    public  String userState;
    @SerializedName("rider_type")
    @Expose
    public  String riderType;
    @SerializedName("first_name")
    @Expose
    public String firstName;
    /**
     * The field keeps the snake_case key name but is reached through getLastName and setLastName.
     */
    @SerializedName("last_name")
    @Expose
    public String last_name;
    @SerializedName("gender")
    @Expose
    public  String gender;
    @SerializedName("profilepic_url")
    @Expose
    public  String profilepicUrl;
    @SerializedName("home_address")
    @Expose
    public  String homeAddress;
    /**
     * Coordinates are kept as text rather than doubles, so callers must parse them, and a blank or
     * malformed value only fails at that point.
     */
    @SerializedName("latitude")
    @Expose
    public String latitude;
    @SerializedName("longitude")
    @Expose
    public String longitude;
    /**
     * Reached through getWp_address and setWp_address, whose names differ from both this field and
     * its work_address key.
     */
    @SerializedName("work_address")
    @Expose
    public  String work_address;
    /**
     * Airport and event entries repeat the home pattern of an address plus separate latitude and
     * longitude strings, and events add a title.
     */
    @SerializedName("airport_address")
    @Expose
    public String airport_address;
    @SerializedName("airport_latitude")
    @Expose
    public String airport_latitude;
    @SerializedName("airport_longitude")
    @Expose
    public String airport_longitude;
    @SerializedName("evt_title")
    @Expose
    public String evt_title;
    @SerializedName("evt_address")
    @Expose
    public String evt_address;
    @SerializedName("evt_latitude")
    @Expose
    public String evt_latitude;
    @SerializedName("evt_longitude")
    @Expose
    public String evt_longitude;
    @SerializedName("app_share_message")
    @Expose
    public String app_share_message;

    @SerializedName("trusted_status")
    @Expose
    public String trusted_status;

    @SerializedName("device_id")
    @Expose
    public String device_id;

    /**
     * A String rather than a boolean, so callers must compare its text.
     */
    @SerializedName("share_mobile_number")
    @Expose
    public String shareMobileNumber;

    /**
     * The wallet amount also arrives as text and needs parsing before any arithmetic.
     */
    @SerializedName("wallet_amount_available")
    @Expose
    public String wallet_amount_available;

    /**
     * Declared above its field; Java resolves class members regardless of order, so country_code
     * is reachable here.
     */
    public String getCountryCode() {
        return country_code;
    }

    public void setCountryCode(String country_code) {
        this.country_code = country_code;
    }

    @SerializedName("country_code")
    @Expose
    public String country_code;

    /**
     * From here on, the accessors mirror the fields one to one, with no validation, trimming or
     * defaulting, so a null field comes back as null.
     */
    public String getUserId() { return  userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getDomainId() {
        return  domainId;
    }
    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }
     public String getEmail() {
        return email;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public String getSecondaryEmail() {
        return secondaryEmail;
    }
    public void setSecondaryEmail(String secondaryEmail) {
        this.secondaryEmail = secondaryEmail;
    }
    public String getSecondaryEmailStatus() {
        return secondaryEmailStatus;
    }
    public void setSecondaryEmailStatus(String secondaryEmailStatus) { this.secondaryEmailStatus = secondaryEmailStatus; }
    public String getMobileNumber() {
        return mobileNumber;
    }
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
    public String getWallet_amount_available() {
        return wallet_amount_available;
    }
    public void setWallet_amount_available(String wallet_amount_available) { this.wallet_amount_available = wallet_amount_available; }
    public String getShareMobileNumber() {
        return shareMobileNumber;
    }
    public void setShareMobileNumber(String shareMobileNumber) {
        this.shareMobileNumber = shareMobileNumber;
    }
    public String getUserActivityStatus() {
        return userActivityStatus;
    }
    public void setUserActivityStatus(String userActivityStatus) { this.userActivityStatus = userActivityStatus; }
    public String getUserState() {
        return userState;
    }
    public void setUserState(String userState) {
        this.userState = userState;
    }
    public String getRiderType() {
        return riderType;
    }
    public void setRiderType(String riderType) {
        this.riderType = riderType;
    }
    public String getFirstName() {
        return firstName;
    }
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    /**
     * Maps to last_name, so any rename of that field must keep this pair in step.
     */
    public String getLastName() { return last_name; }
    public void setLastName(String last_name) { this.last_name = last_name; }
    public String getGender() { return gender; }
    public void setGender(String gender) {
        this.gender = gender;
    }
    public String getProfilepicUrl() {
        return profilepicUrl;
    }
    public void setProfilepicUrl(String profilepicUrl) { this.profilepicUrl = profilepicUrl; }
    public String getHomeAddress() {
        return homeAddress;
    }
    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }
    public String getLatitude() {
        return latitude;
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public String getLongitude() {
        return longitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    /**
     * Returns work_address under a different name, so a search for the field name alone will miss
     * callers that use these accessors.
     */
    public String getWp_address()
    {
        return work_address;
    }
    public void setWp_address(String work_address)
    {
        this.work_address=work_address;
    }
    public String getAirport_address() {
        return airport_address;
    }
    public void setAirport_address(String airport_address) {
        this.airport_address = airport_address;
    }
    public String getAirport_latitude() {
        return airport_latitude;
    }
    public void setAirport_latitude(String airport_latitude) {
        this.airport_latitude = airport_latitude;
    }
    public String getAirport_longitude() {
        return airport_longitude;
    }
    public void setAirport_longitude(String airport_longitude) {
        this.airport_longitude = airport_longitude;
    }
    public String getEvt_title() {
        return evt_title;
    }
    public void setEvt_title(String evt_title) {
        this.evt_title = evt_title;
    }
    public String getEvt_address() {
        return evt_address;
    }
    public void setEvt_address(String evt_address) {
        this.evt_address = evt_address;
    }
    public String getEvt_latitude() {
        return evt_latitude;
    }
    public void setEvt_latitude(String evt_latitude) {
        this.evt_latitude = evt_latitude;
    }
    public String getEvt_longitude() {
        return evt_longitude;
    }
    public void setEvt_longitude(String evt_longitude) {
        this.evt_longitude = evt_longitude;
    }
    public String getApp_share_message() {
        return app_share_message;
    }
    public void setApp_share_message(String app_share_message) {
        this.app_share_message = app_share_message;
    }
    /**
     * Trusted status is stored as raw text, and this class puts no limit on which values it may
     * hold.
     */
    public String getTrusted_status() {
        return trusted_status;
    }
    public void setTrusted_status(String trusted_status) {
        this.trusted_status = trusted_status;
    }
    /**
     * The device id is a plain String here, and User keeps its own separate deviceId field under
     * the same device_id key.
     */
    public String getDevice_id() {
        return device_id;
    }
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
