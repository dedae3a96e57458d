/*
 * Holds one user record as it is read from and written to JSON through Jackson annotations. Each
 * stored value is tied to one JSON key by the annotation on its field and accessors, so the key
 * name does not depend on the Java name. Values are kept mostly as raw text, with a few untyped
 * Object slots and nested model objects, and nothing here parses, checks or converts them. The
 * plain setters and the chainable with methods write the same fields Jackson fills, so an instance
 * built in code serializes like one read from JSON. Keys the class does not declare go into
 * additionalProperties on input and are written back out on output, so they survive a
 * read-then-write round trip.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No constructor is declared, so Jackson uses the implicit no-argument one and then fills each
 * property. NON_NULL leaves out every property that is still null when the object is written, so a
 * fresh instance with only user_id set writes that one declared key plus any stored extra entries.
 * The order list puts the keys it names first, in that sequence. Declared properties missing from
 * it, such as country_code, referral_code_used and events, are written after them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user_id",
        "unique_id",
        "fb_id",
        "email",
        "device_id",
        "pool_id",
        "user_state",
        "pool_search_data",
        "created_time",
        "updated_time",
        "pool_scope",
        "first_name",
        "last_name",
        "full_name",
        "facebook_url",
        "email_id",
        "secondary_email",
        "secondary_email_status",
        "dob",
        "mobile_number",
        "share_mobile_number",
        "person_first_name",
        "sos_mail",
        "sos_number",
        "person_second_name",
        "sos_second_no",
        "sos_second_mail",
        "sos_default_person",
        "gender",
        "marital_status",
        "address",
        "city_name",
        "pin",
        "smoker",
        "linkedin_url",
        "current_company",
        "current_designation",
        "age",
        "vehicle_count",
        "loginTime",
        "invited_user_status",
        "user_groups",
        "user_Detail",
        "device_type",
        "govt_id",
        "govtidf_url",
        "govtidb_url",
        "officeid_url",
        "govt_fid_status",
        "govt_bid_status",
        "profilepic_url",
        "profilepic_status",
        "office_id_status",
        "dl_id",
        "dl_valid_till",
        "dl_front_url",
        "dl_back_url",
        "blood_group",
        "home_address",
        "latitude",
        "longitude",
        "wp_address",
        "wp_latitude",
        "wp_longitude",
        "default_vehicle_seq_id",
        "default_vehregno",
        "default_vehicle_type",
        "default_vehicle_model",
        "default_vehicle_capacity",
        "route_request",
        "hide_anywhere",
        "points_information",
        "is_official_email",
        "redirect_to",
        "rider_type",
        "user_activity_status",
        "on_going_pool_id",
        "driver_complete_pool_id",
        "show_offer",
        "ra_offer",
        "show_events_buttons",
        "dont_update_device_id",
        "going_time",
        "return_time",
        "cab_booking_after_hrs",
        "wallet_amount_available"

})
public class UserDatum {


    // Identifier values are held as text. Under Jackson's default scalar coercion a JSON number
    // such as 42 arrives here as the string "42", so a later numeric comparison must parse it
    // first.
    @JsonProperty("user_id")
    public String user_id;
    @JsonProperty("unique_id")
    public String unique_id;
    @JsonProperty("fb_id")
    public String fb_id;
    @JsonProperty("email")
    public String email;
    // This value is stored independently of dont_update_device_id. Setting one never reads or
    // changes the other, so any rule linking them must be applied by the caller.
    @JsonProperty("device_id")
    public String device_id;
    @JsonProperty("pool_id")
    public String pool_id;

    // The state is opaque text. Nothing here limits the allowed values, so whatever string the
    // JSON carries is stored unchanged, including an empty string.
    @JsonProperty("user_state")
    public String user_state;

    // Because this is declared as String, the JSON value must be a scalar. A nested JSON object
    // under this key does not bind to text, and Jackson fails the whole read rather than skipping
    // the key.
    @JsonProperty("pool_search_data")
    public String pool_search_data;
    // Timestamps stay in whatever text format the JSON uses. No parsing happens here, so sorting
    // or comparing two records by time needs both values converted first.
    @JsonProperty("created_time")
    public String created_time;
    @JsonProperty("updated_time")
    public String updated_time;
    @JsonProperty("pool_scope")
    public String pool_scope;
    // first_name, last_name and full_name are three independent fields. Nothing recombines them,
    // so after a change to first_name, full_name still holds the old text until it is set too.
    @JsonProperty("first_name")
    public String first_name;

    @JsonProperty("last_name")
    public String last_name;
    @JsonProperty("full_name")
    public String full_name;
    @JsonProperty("facebook_url")
    public String facebook_url;
    // email_id and email are separate properties with separate keys. Neither accessor falls back
    // to the other when its own value is null.
    @JsonProperty("email_id")
    public String email_id;
    // The status is stored apart from the address it describes. Assigning a new secondary_email
    // does not reset secondary_email_status.
    @JsonProperty("secondary_email")
    public String secondary_email;
    @JsonProperty("secondary_email_status")
    public String secondary_email_status;
    // The date of birth is kept as text, and age is a separate field. Nothing derives one from the
    // other, so the two can disagree after an update to only one of them.
    @JsonProperty("dob")
    public String dob;
    @JsonProperty("mobile_number")
    public String mobile_number;
    // This key is absent from the class-level order list, so on output it follows all listed keys
    // rather than appearing next to mobile_number.
    @JsonProperty("country_code")
    public String country_code;
    @JsonProperty("share_mobile_number")
    public String share_mobile_number;
    // These contact fields are stored independently. Nothing keeps a name, number and mail in
    // step, so code that updates one of them must set the related ones itself.
    @JsonProperty("person_first_name")
    public String person_first_name;
    @JsonProperty("sos_mail")
    public String sos_mail;
    @JsonProperty("sos_number")
    public String sos_number;
    // Besides direct assignment to this public field, the value is written by the one-argument
    // getBloodGroup overload further down, which carries the same JSON annotation.
    @JsonProperty("blood_group")
    public String blood_group;
    @JsonProperty("person_second_name")
    public String person_second_name;
    @JsonProperty("sos_second_no")
    public String sos_second_no;
    @JsonProperty("sos_second_mail")
    public String sos_second_mail;
    @JsonProperty("sos_default_person")
    public String sos_default_person;
    @JsonProperty("gender")
    public String gender;
    @JsonProperty("marital_status")
    public String marital_status;
    @JsonProperty("address")
    public String address;
    @JsonProperty("city_name")
    public String city_name;
    @JsonProperty("pin")
    public String pin;
    @JsonProperty("smoker")
    public String smoker;
    @JsonProperty("linkedin_url")
    public String linkedin_url;
    @JsonProperty("current_company")
    public String current_company;
    @JsonProperty("current_designation")
    public String current_designation;
    // Numeric-looking values are held as String. A JSON number like 3 becomes "3", and arithmetic
    // needs Integer.parseInt, which throws on null and on text that is not digits.
    @JsonProperty("age")
    public String age;
    @JsonProperty("vehicle_count")
    public String vehicle_count;
    // Unlike most keys this one is camelCase, so the JSON must use exactly loginTime. A key
    // spelled login_time matches no declared property and is collected into additionalProperties
    // instead.
    @JsonProperty("loginTime")
    public String loginTime;
    @JsonProperty("invited_user_status")
    public String invited_user_status;
    // Typed as Object, so Jackson keeps whatever shape arrives. A JSON array becomes an ArrayList,
    // an object a LinkedHashMap, a whole number an Integer or Long, and a string stays a String.
    // Callers must check the runtime type before casting.
    @JsonProperty("user_groups")
    public Object user_groups;
    // The key has a capital D and must match exactly. The nested JSON object is bound into
    // UserDetailsDatum, and the field stays null when the key is missing or holds null.
    @JsonProperty("user_Detail")
    public UserDetailsDatum user_Detail;
    @JsonProperty("device_type")
    public String device_type;

    // Each image link and its status string are separate fields. Writing a new URL leaves the
    // matching status unchanged, so both must be set when they are meant to agree.
    @JsonProperty("govtidf_url")
    public String govtidf_url;
    @JsonProperty("govtidb_url")
    public String govtidb_url;
    @JsonProperty("officeid_url")
    public String officeid_url;
    @JsonProperty("govt_fid_status")
    public String govt_fid_status;
    @JsonProperty("govt_bid_status")
    public String govt_bid_status;
    @JsonProperty("profilepic_url")
    public String profilepic_url;
    @JsonProperty("profilepic_status")
    public String profilepic_status;
    @JsonProperty("office_id_status")
    public String office_id_status;
    // The dl_ properties have getters and setters but no with method, so a chained build of an
    // instance cannot set them.
    @JsonProperty("dl_id")
    public String dl_id;
    @JsonProperty("dl_valid_till")
    public String dl_valid_till;

    @JsonProperty("dl_front_url")
    public String dl_front_url;
    @JsonProperty("dl_back_url")
    public String dl_back_url;

    // home_address is a separate key from address. Neither is copied into the other on input or
    // output.
    @JsonProperty("home_address")
    public String home_address;
    @JsonProperty("route_request")
    public String route_request;
    // Coordinates are text, for example "12.97". Double.parseDouble is needed before any distance
    // math, and it throws NullPointerException on null and NumberFormatException on blank text.
    @JsonProperty("latitude")

    public String latitude;
    // Flag-like values are kept as String, and the class does not fix which strings mean on.
    // Comparisons must match the JSON text exactly, including case.
    @JsonProperty("hide_anywhere")

    public String hide_anywhere;
    @JsonProperty("show_events_buttons")

    public String show_events_buttons;

    @JsonProperty("longitude")
    public String longitude;
    // The wp_ address and coordinate fields follow the same text-only handling as address,
    // latitude and longitude above. They are stored without any link to those fields.
    @JsonProperty("wp_address")
    public String wp_address;
    @JsonProperty("wp_latitude")
    public String wp_latitude;
    @JsonProperty("wp_longitude")
    public String wp_longitude;
    // The default vehicle values are typed as Object, so one key can bind to different Java types
    // in different payloads. "default_vehicle_capacity": 4 gives an Integer while "4" gives a
    // String, and equals between the two is false.
    @JsonProperty("default_vehicle_seq_id")
    public Object default_vehicle_seq_id;
    @JsonProperty("default_vehregno")
    public Object default_vehregno;
    @JsonProperty("default_vehicle_type")
    public Object default_vehicle_type;
    @JsonProperty("default_vehicle_model")
    public Object default_vehicle_model;
    @JsonProperty("default_vehicle_capacity")
    public Object default_vehicle_capacity;
    // The nested object is bound into PointsDetails. The field is null when the key is absent, so
    // callers must guard before reading through it.
    @JsonProperty("points_information")
    public PointsDetails points_information;

    // The flag is text, like the other yes/no-style fields. No boolean conversion is done on
    // input.
    @JsonProperty("is_official_email")
    public String is_official_email;

    // This key is not in the class-level order list, so on output it appears after the listed
    // keys.
    @JsonProperty("referral_code_used")
    public String referral_code_used;
    @JsonProperty("redirect_to")
    public String redirect_to;
    // This property has no accessor methods, so Jackson reads and writes it through this public
    // field. The explicit null matches Java's default, so under NON_NULL the key is left out until
    // a list is assigned.
    @JsonProperty("events")

    public List<ShowEventsDetum> events = null;
    @JsonProperty("user_activity_status")
    public String user_activity_status;
    @JsonProperty("rider_type")
    public String rider_type;
    @JsonProperty("on_going_pool_id")
    public String on_going_pool_id;
    @JsonProperty("driver_complete_pool_id")
    public String driver_complete_pool_id;
    @JsonProperty("show_offer")
    public String show_offer;
    // Declared with the concrete ArrayList type, so Jackson builds an ArrayList of RA_OfferBeans.
    // An empty JSON array gives an empty list, while a missing key leaves null.
    @JsonProperty("ra_offer")
    public ArrayList<RA_OfferBeans> ra_offer = null;

    @JsonProperty("dont_update_device_id")
    public String dont_update_device_id;

    @JsonProperty("going_time")
    public String going_time;

    @JsonProperty("return_time")
    public String return_time;
    // An hour count is held as text, for example "2". Any time arithmetic must parse it first.
    @JsonProperty("cab_booking_after_hrs")
    public String cab_booking_after_hrs;
    // The amount stays as the exact text received, so no rounding happens here. For example,
    // "10.50" keeps its trailing zero.
    @JsonProperty("wallet_amount_available")
    public String wallet_amount_available;

    // The field and both accessors carry the name created_time, so Jackson merges them into one
    // property. The getter supplies the value on output, and the setter receives it on input.
    @JsonProperty("created_time")
    public String getCreatedTime() {
        return created_time;
    }

    @JsonProperty("created_time")
    public void setCreatedTime(String created_time) {
        this.created_time = created_time;
    }

    // Mutates this instance and returns it rather than a copy. Chained calls such as new
    // UserDatum().withCreatedTime(a).withUpdatedTime(b) therefore all write to the same object.
    public UserDatum withCreatedTime(String created_time) {
        this.created_time = created_time;
        return this;
    }

    @JsonProperty("updated_time")
    public String getUpdatedTime() {
        return updated_time;
    }

    @JsonProperty("updated_time")
    public void setUpdatedTime(String updated_time) {
        this.updated_time = updated_time;
    }

    public UserDatum withUpdatedTime(String updated_time) {
        this.updated_time = updated_time;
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

    public UserDatum withPoolScope(String pool_scope) {
        this.pool_scope = pool_scope;
        return this;
    }

    // Returns only the stored first_name. This accessor does not consult or update full_name.
    @JsonProperty("first_name")
    public String getFirstName() {
        return first_name;
    }

    @JsonProperty("first_name")
    public void setFirstName(String first_name) {
        this.first_name = first_name;
    }

    public UserDatum withFirstName(String first_name) {
        this.first_name = first_name;
        return this;
    }

    @JsonProperty("last_name")
    public String getLastName() {
        return last_name;
    }

    @JsonProperty("last_name")
    public void setLastName(String last_name) {
        this.last_name = last_name;
    }

    public UserDatum withLastName(String last_name) {
        this.last_name = last_name;
        return this;
    }

    // Returns full_name as stored. It is not rebuilt from first_name and last_name, so changing
    // those through their setters leaves this value as it was.
    @JsonProperty("full_name")
    public String getFullName() {
        return full_name;
    }

    @JsonProperty("full_name")
    public void setFullName(String full_name) {
        this.full_name = full_name;
    }

    public UserDatum withFullName(String full_name) {
        this.full_name = full_name;
        return this;
    }

    @JsonProperty("facebook_url")
    public String getFacebookUrl() {
        return facebook_url;
    }

    @JsonProperty("facebook_url")
    public void setFacebookUrl(String facebook_url) {
        this.facebook_url = facebook_url;
    }

    public UserDatum withFacebookUrl(String facebook_url) {
        this.facebook_url = facebook_url;
        return this;
    }

    // Returns only email_id. A null here does not mean email is also null, since the two keys are
    // read separately.
    @JsonProperty("email_id")
    public String getEmailId() {
        return email_id;
    }

    @JsonProperty("email_id")
    public void setEmailId(String email_id) {
        this.email_id = email_id;
    }

    public UserDatum withEmailId(String email_id) {
        this.email_id = email_id;
        return this;
    }

    @JsonProperty("secondary_email")
    public String getSecondaryEmail() {
        return secondary_email;
    }

    @JsonProperty("secondary_email")
    public void setSecondaryEmail(String secondary_email) {
        this.secondary_email = secondary_email;
    }

    public UserDatum withSecondaryEmail(String secondary_email) {
        this.secondary_email = secondary_email;
        return this;
    }

    @JsonProperty("secondary_email_status")
    public String getSecondaryEmailStatus() {
        return secondary_email_status;
    }

    // Stores the status text only. The secondary address itself is not checked or changed by this
    // call.
    @JsonProperty("secondary_email_status")
    public void setSecondaryEmailStatus(String secondary_email_status) {
        this.secondary_email_status = secondary_email_status;
    }

    public UserDatum withSecondaryEmailStatus(String secondary_email_status) {
        this.secondary_email_status = secondary_email_status;
        return this;
    }

    @JsonProperty("dob")
    public String getDob() {
        return dob;
    }

    @JsonProperty("dob")
    public void setDob(String dob) {
        this.dob = dob;
    }

    public UserDatum withDob(String dob) {
        this.dob = dob;
        return this;
    }

    // Returns the number without country_code. Joining the two into one dialable string is left to
    // callers.
    @JsonProperty("mobile_number")
    public String getMobileNumber() {
        return mobile_number;
    }

    @JsonProperty("mobile_number")
    public void setMobileNumber(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public UserDatum withMobileNumber(String mobile_number) {
        this.mobile_number = mobile_number;
        return this;
    }

    // The getter and setter bind to country_code by annotation. The field's position after
    // mobile_number in the class does not affect where the key is written.
    @JsonProperty("country_code")
    public String getCountryCode() {
        return country_code;
    }

    @JsonProperty("country_code")
    public void setCountryCode(String country_code) {
        this.country_code = country_code;
    }

    public UserDatum withCountryCode(String country_code) {
        this.country_code = country_code;
        return this;
    }

    @JsonProperty("share_mobile_number")
    public String getShareMobileNumber() {
        return share_mobile_number;
    }

    // The value is taken as sent, with no normalisation of case or format. A later check must
    // match the exact text.
    @JsonProperty("share_mobile_number")
    public void setShareMobileNumber(String share_mobile_number) {
        this.share_mobile_number = share_mobile_number;
    }

    public UserDatum withShareMobileNumber(String share_mobile_number) {
        this.share_mobile_number = share_mobile_number;
        return this;
    }

    @JsonProperty("person_first_name")
    public String getPersonFirstName() {
        return person_first_name;
    }

    @JsonProperty("person_first_name")
    public void setPersonFirstName(String person_first_name) {
        this.person_first_name = person_first_name;
    }

    public UserDatum withPersonFirstName(String person_first_name) {
        this.person_first_name = person_first_name;
        return this;
    }

    @JsonProperty("sos_mail")
    public String getSosMail() {
        return sos_mail;
    }

    @JsonProperty("sos_mail")
    public void setSosMail(String sos_mail) {
        this.sos_mail = sos_mail;
    }

    public UserDatum withSosMail(String sos_mail) {
        this.sos_mail = sos_mail;
        return this;
    }

    @JsonProperty("sos_number")
    public String getSosNumber() {
        return sos_number;
    }

    @JsonProperty("sos_number")
    public void setSosNumber(String sos_number) {
        this.sos_number = sos_number;
    }

    public UserDatum withSosNumber(String sos_number) {
        this.sos_number = sos_number;
        return this;
    }

    @JsonProperty("person_second_name")
    public String getPersonSecondName() {
        return person_second_name;
    }

    @JsonProperty("person_second_name")
    public void setPersonSecondName(String person_second_name) {
        this.person_second_name = person_second_name;
    }

    public UserDatum withPersonSecondName(String person_second_name) {
        this.person_second_name = person_second_name;
        return this;
    }

    @JsonProperty("sos_second_no")
    public String getSosSecondNo() {
        return sos_second_no;
    }

    @JsonProperty("sos_second_no")
    public void setSosSecondNo(String sos_second_no) {
        this.sos_second_no = sos_second_no;
    }

    public UserDatum withSosSecondNo(String sos_second_no) {
        this.sos_second_no = sos_second_no;
        return this;
    }

    @JsonProperty("sos_second_mail")
    public String getSosSecondMail() {
        return sos_second_mail;
    }

    @JsonProperty("sos_second_mail")
    public void setSosSecondMail(String sos_second_mail) {
        this.sos_second_mail = sos_second_mail;
    }

    public UserDatum withSosSecondMail(String sos_second_mail) {
        this.sos_second_mail = sos_second_mail;
        return this;
    }

    @JsonProperty("sos_default_person")
    public String getSosDefaultPerson() {
        return sos_default_person;
    }

    @JsonProperty("sos_default_person")
    public void setSosDefaultPerson(String sos_default_person) {
        this.sos_default_person = sos_default_person;
    }

    public UserDatum withSosDefaultPerson(String sos_default_person) {
        this.sos_default_person = sos_default_person;
        return this;
    }

    @JsonProperty("gender")
    public String getGender() {
        return gender;
    }

    @JsonProperty("gender")
    public void setGender(String gender) {
        this.gender = gender;
    }

    public UserDatum withGender(String gender) {
        this.gender = gender;
        return this;
    }

    @JsonProperty("marital_status")
    public String getMaritalStatus() {
        return marital_status;
    }

    @JsonProperty("marital_status")
    public void setMaritalStatus(String marital_status) {
        this.marital_status = marital_status;
    }

    public UserDatum withMaritalStatus(String marital_status) {
        this.marital_status = marital_status;
        return this;
    }

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    public UserDatum withAddress(String address) {
        this.address = address;
        return this;
    }

    @JsonProperty("city_name")
    public String getCityName() {
        return city_name;
    }

    @JsonProperty("city_name")
    public void setCityName(String city_name) {
        this.city_name = city_name;
    }

    public UserDatum withCityName(String city_name) {
        this.city_name = city_name;
        return this;
    }

    // The pin is kept as text, so leading zeros in a value like "0123" survive. Parsing it as a
    // number would drop them.
    @JsonProperty("pin")
    public String getPin() {
        return pin;
    }

    @JsonProperty("pin")
    public void setPin(String pin) {
        this.pin = pin;
    }

    public UserDatum withPin(String pin) {
        this.pin = pin;
        return this;
    }

    @JsonProperty("smoker")
    public String getSmoker() {
        return smoker;
    }

    @JsonProperty("smoker")
    public void setSmoker(String smoker) {
        this.smoker = smoker;
    }

    public UserDatum withSmoker(String smoker) {
        this.smoker = smoker;
        return this;
    }

    @JsonProperty("linkedin_url")
    public String getLinkedinUrl() {
        return linkedin_url;
    }

    @JsonProperty("linkedin_url")
    public void setLinkedinUrl(String linkedin_url) {
        this.linkedin_url = linkedin_url;
    }

    public UserDatum withLinkedinUrl(String linkedin_url) {
        this.linkedin_url = linkedin_url;
        return this;
    }

    @JsonProperty("current_company")
    public String getCurrentCompany() {
        return current_company;
    }

    @JsonProperty("current_company")
    public void setCurrentCompany(String current_company) {
        this.current_company = current_company;
    }

    public UserDatum withCurrentCompany(String current_company) {
        this.current_company = current_company;
        return this;
    }

    @JsonProperty("current_designation")
    public String getCurrentDesignation() {
        return current_designation;
    }

    @JsonProperty("current_designation")
    public void setCurrentDesignation(String current_designation) {
        this.current_designation = current_designation;
    }

    public UserDatum withCurrentDesignation(String current_designation) {
        this.current_designation = current_designation;
        return this;
    }

    // Returns the stored text. No age is computed from dob here.
    @JsonProperty("age")
    public String getAge() {
        return age;
    }

    @JsonProperty("age")
    public void setAge(String age) {
        this.age = age;
    }

    public UserDatum withAge(String age) {
        this.age = age;
        return this;
    }

    // Returns the stored count as text. It is not derived from the default_vehicle values, so the
    // count and those fields can differ.
    @JsonProperty("vehicle_count")
    public String getVehicleCount() {
        return vehicle_count;
    }

    @JsonProperty("vehicle_count")
    public void setVehicleCount(String vehicle_count) {
        this.vehicle_count = vehicle_count;
    }

    public UserDatum withVehicleCount(String vehicle_count) {
        this.vehicle_count = vehicle_count;
        return this;
    }

    // Both accessors are annotated with the camelCase key, matching the field. The method name
    // alone would not decide the JSON name.
    @JsonProperty("loginTime")
    public String getLoginTime() {
        return loginTime;
    }

    @JsonProperty("loginTime")
    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public UserDatum withLoginTime(String loginTime) {
        this.loginTime = loginTime;
        return this;
    }

    @JsonProperty("invited_user_status")
    public String getInvitedUserStatus() {
        return invited_user_status;
    }

    @JsonProperty("invited_user_status")
    public void setInvitedUserStatus(String invited_user_status) {
        this.invited_user_status = invited_user_status;
    }

    public UserDatum withInvitedUserStatus(String invited_user_status) {
        this.invited_user_status = invited_user_status;
        return this;
    }
    // The accessor names use an underscore style unlike most others. Jackson binds by the
    // annotation, so renaming these methods does not change the JSON key as long as the annotation
    // stays.
    @JsonProperty("route_request")
    public String getRoute_request() {
        return route_request;
    }

    @JsonProperty("route_request")
    public void setRoute_request(String route_request) {
        this.route_request = route_request;
    }

    public UserDatum withRoute_request(String route_request) {
        this.route_request = route_request;
        return this;
    }

    // Returns the same object Jackson stored, for example a List or a Map. Changes made through it
    // are seen by this instance and appear on the next serialization.
    @JsonProperty("user_groups")
    public Object getUserGroups() {
        return user_groups;
    }

    @JsonProperty("user_groups")
    public void setUserGroups(Object user_groups) {
        this.user_groups = user_groups;
    }

    public UserDatum withUserGroups(Object user_groups) {
        this.user_groups = user_groups;
        return this;
    }

    // Returns the nested object by reference. Edits to it show up when this UserDatum is written,
    // and the value is null when the key was missing from the input.
    @JsonProperty("user_Detail")
    public UserDetailsDatum getUserDetail() {
        return user_Detail;
    }

    @JsonProperty("user_Detail")
    public void setUserDetail(UserDetailsDatum user_Detail) {
        this.user_Detail = user_Detail;
    }

    public UserDatum withUserDetail(UserDetailsDatum user_Detail) {
        this.user_Detail = user_Detail;
        return this;
    }

    // device_type is stored independently of device_id. Neither setter validates the other.
    @JsonProperty("device_type")
    public String getDeviceType() {
        return device_type;
    }

    @JsonProperty("device_type")
    public void setDeviceType(String device_type) {
        this.device_type = device_type;
    }

    public UserDatum withDeviceType(String device_type) {
        this.device_type = device_type;
        return this;
    }

    // The govtidf and govtidb links each have their own status field below. Reading a link does
    // not tell whether its status was set.
    @JsonProperty("govtidf_url")
    public String getGovtidfUrl() {
        return govtidf_url;
    }

    @JsonProperty("govtidf_url")
    public void setGovtidfUrl(String govtidf_url) {
        this.govtidf_url = govtidf_url;
    }

    public UserDatum withGovtidfUrl(String govtidf_url) {
        this.govtidf_url = govtidf_url;
        return this;
    }

    @JsonProperty("govtidb_url")
    public String getGovtidbUrl() {
        return govtidb_url;
    }

    @JsonProperty("govtidb_url")
    public void setGovtidbUrl(String govtidb_url) {
        this.govtidb_url = govtidb_url;
    }

    public UserDatum withGovtidbUrl(String govtidb_url) {
        this.govtidb_url = govtidb_url;
        return this;
    }

    @JsonProperty("officeid_url")
    public String getOfficeidUrl() {
        return officeid_url;
    }

    @JsonProperty("officeid_url")
    public void setOfficeidUrl(String officeid_url) {
        this.officeid_url = officeid_url;
    }

    public UserDatum withOfficeidUrl(String officeid_url) {
        this.officeid_url = officeid_url;
        return this;
    }

    @JsonProperty("govt_fid_status")
    public String getGovtFidStatus() {
        return govt_fid_status;
    }

    @JsonProperty("govt_fid_status")
    public void setGovtFidStatus(String govt_fid_status) {
        this.govt_fid_status = govt_fid_status;
    }

    public UserDatum withGovtFidStatus(String govt_fid_status) {
        this.govt_fid_status = govt_fid_status;
        return this;
    }

    @JsonProperty("govt_bid_status")
    public String getGovtBidStatus() {
        return govt_bid_status;
    }

    @JsonProperty("govt_bid_status")
    public void setGovtBidStatus(String govt_bid_status) {
        this.govt_bid_status = govt_bid_status;
    }

    public UserDatum withGovtBidStatus(String govt_bid_status) {
        this.govt_bid_status = govt_bid_status;
        return this;
    }

    // profilepic_url and profilepic_status are read and written separately. Setting a new URL does
    // not reset the status.
    @JsonProperty("profilepic_url")
    public String getProfilepicUrl() {
        return profilepic_url;
    }

    @JsonProperty("profilepic_url")
    public void setProfilepicUrl(String profilepic_url) {
        this.profilepic_url = profilepic_url;
    }

    public UserDatum withProfilepicUrl(String profilepic_url) {
        this.profilepic_url = profilepic_url;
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

    public UserDatum withProfilepicStatus(String profilepic_status) {
        this.profilepic_status = profilepic_status;
        return this;
    }

    @JsonProperty("office_id_status")
    public String getOfficeIdStatus() {
        return office_id_status;
    }

    @JsonProperty("office_id_status")
    public void setOfficeIdStatus(String office_id_status) {
        this.office_id_status = office_id_status;
    }

    public UserDatum withOfficeIdStatus(String office_id_status) {
        this.office_id_status = office_id_status;
        return this;
    }

    @JsonProperty("home_address")
    public String getHomeAddress() {
        return home_address;
    }

    @JsonProperty("home_address")
    public void setHomeAddress(String home_address) {
        this.home_address = home_address;
    }

    public UserDatum withHomeAddress(String home_address) {
        this.home_address = home_address;
        return this;
    }

    // Returns the raw text. A caller needing a number must parse it and handle null, since
    // NON_NULL input may leave this field unset.
    @JsonProperty("latitude")
    public String getLatitude() {
        return latitude;
    }

    @JsonProperty("latitude")
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public UserDatum withLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    @JsonProperty("longitude")
    public String getLongitude() {
        return longitude;
    }

    @JsonProperty("longitude")
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public UserDatum withLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    // The wp_ accessors mirror the home ones in shape. They read and write only their own fields.
    @JsonProperty("wp_address")
    public String getWpAddress() {
        return wp_address;
    }

    @JsonProperty("wp_address")
    public void setWpAddress(String wp_address) {
        this.wp_address = wp_address;
    }

    public UserDatum withWpAddress(String wp_address) {
        this.wp_address = wp_address;
        return this;
    }

    @JsonProperty("wp_latitude")
    public String getWpLatitude() {
        return wp_latitude;
    }

    @JsonProperty("wp_latitude")
    public void setWpLatitude(String wp_latitude) {
        this.wp_latitude = wp_latitude;
    }

    public UserDatum withWpLatitude(String wp_latitude) {
        this.wp_latitude = wp_latitude;
        return this;
    }

    @JsonProperty("wp_longitude")
    public String getWpLongitude() {
        return wp_longitude;
    }

    @JsonProperty("wp_longitude")
    public void setWpLongitude(String wp_longitude) {
        this.wp_longitude = wp_longitude;
    }

    public UserDatum withWpLongitude(String wp_longitude) {
        this.wp_longitude = wp_longitude;
        return this;
    }

    // Returns Object. A caller expecting a number should accept both a Number and a String,
    // because the JSON may carry either form.
    @JsonProperty("default_vehicle_seq_id")
    public Object getDefaultVehicleSeqId() {
        return default_vehicle_seq_id;
    }

    @JsonProperty("default_vehicle_seq_id")
    public void setDefaultVehicleSeqId(Object default_vehicle_seq_id) {
        this.default_vehicle_seq_id = default_vehicle_seq_id;
    }

    public UserDatum withDefaultVehicleSeqId(Object default_vehicle_seq_id) {
        this.default_vehicle_seq_id = default_vehicle_seq_id;
        return this;
    }

    @JsonProperty("default_vehregno")
    public Object getDefaultVehregno() {
        return default_vehregno;
    }

    @JsonProperty("default_vehregno")
    public void setDefaultVehregno(Object default_vehregno) {
        this.default_vehregno = default_vehregno;
    }

    public UserDatum withDefaultVehregno(Object default_vehregno) {
        this.default_vehregno = default_vehregno;
        return this;
    }

    @JsonProperty("default_vehicle_type")
    public Object getDefaultVehicleType() {
        return default_vehicle_type;
    }

    @JsonProperty("default_vehicle_type")
    public void setDefaultVehicleType(Object default_vehicle_type) {
        this.default_vehicle_type = default_vehicle_type;
    }

    public UserDatum withDefaultVehicleType(Object default_vehicle_type) {
        this.default_vehicle_type = default_vehicle_type;
        return this;
    }

    @JsonProperty("default_vehicle_model")
    public Object getDefaultVehicleModel() {
        return default_vehicle_model;
    }

    @JsonProperty("default_vehicle_model")
    public void setDefaultVehicleModel(Object default_vehicle_model) {
        this.default_vehicle_model = default_vehicle_model;
    }

    public UserDatum withDefaultVehicleModel(Object default_vehicle_model) {
        this.default_vehicle_model = default_vehicle_model;
        return this;
    }

    @JsonProperty("default_vehicle_capacity")
    public Object getDefaultVehicleCapacity() {
        return default_vehicle_capacity;
    }

    @JsonProperty("default_vehicle_capacity")
    public void setDefaultVehicleCapacity(Object default_vehicle_capacity) {
        this.default_vehicle_capacity = default_vehicle_capacity;
    }

    public UserDatum withDefaultVehicleCapacity(Object default_vehicle_capacity) {
        this.default_vehicle_capacity = default_vehicle_capacity;
        return this;
    }

    // Returns the PointsDetails instance itself, not a copy. Changes made through it alter this
    // record.
    @JsonProperty("points_information")
    public PointsDetails getPointsInformation() {
        return points_information;
    }

    @JsonProperty("points_information")
    public void setPointsInformation(PointsDetails points_information) {
        this.points_information = points_information;
    }

    public UserDatum withPointsInformation(PointsDetails points_information) {
        this.points_information = points_information;
        return this;
    }

    @JsonProperty("is_official_email")
    public String getIsOfficialEmail() {
        return is_official_email;
    }

    @JsonProperty("is_official_email")
    public void setIsOfficialEmail(String is_official_email) {
        this.is_official_email = is_official_email;
    }

    public UserDatum withIsOfficialEmail(String is_official_email) {
        this.is_official_email = is_official_email;
        return this;
    }

    // The value is bound by its annotation. With no entry in the order list, its key is written
    // after the listed ones.
    @JsonProperty("referral_code_used")
    public String getReferralCodeUsed() {
        return referral_code_used;
    }

    @JsonProperty("referral_code_used")
    public void setReferralCodeUsed(String referral_code_used) {
        this.referral_code_used = referral_code_used;
    }

    public UserDatum withReferralCodeUsed(String referral_code_used) {
        this.referral_code_used = referral_code_used;
        return this;
    }

    // The value is returned exactly as received. This class attaches no meaning to it.
    @JsonProperty("redirect_to")
    public String getRedirectTo() {
        return redirect_to;
    }

    @JsonProperty("redirect_to")
    public void setRedirectTo(String redirect_to) {
        this.redirect_to = redirect_to;
    }

    public UserDatum withRedirectTo(String redirect_to) {
        this.redirect_to = redirect_to;
        return this;
    }


    // This property and the five after it, up to wallet_amount_available, have only a getter and
    // setter and no with variant. A chained build has to switch to the setters for them.
    @JsonProperty("user_activity_status")
    public String getUserActivityStatus() {
        return user_activity_status;
    }

    @JsonProperty("user_activity_status")
    public void setUserActivityStatus(String user_activity_status) {
        this.user_activity_status = user_activity_status;
    }

    // The method name's casing differs from the key. The annotation fixes the key as rider_type.
    @JsonProperty("rider_type")
    public String getRider_Type() {
        return rider_type;
    }

    @JsonProperty("rider_type")
    public void setRider_Type(String rider_type) {
        this.rider_type = rider_type;
    }

    // The pool identifiers are plain text. No link to pool_id is kept, so the three values can all
    // differ.
    @JsonProperty("on_going_pool_id")
    public String getOnGoing_pool_id() {
        return on_going_pool_id;
    }

    @JsonProperty("on_going_pool_id")
    public void setOnGoing_pool_id(String on_going_pool_id) {
        this.on_going_pool_id = on_going_pool_id;
    }

    @JsonProperty("driver_complete_pool_id")
    public String getDriver_complete_pool_id() {
        return driver_complete_pool_id;
    }

    @JsonProperty("driver_complete_pool_id")
    public void setDriver_complete_pool_id(String driver_complete_pool_id) {
        this.driver_complete_pool_id = driver_complete_pool_id;
    }

    // Returns the text as stored. Converting to hours is the caller's job, and it must cope with
    // null.
    @JsonProperty("cab_booking_after_hrs")
    public String getCab_booking_after_hrs() {
        return cab_booking_after_hrs;
    }

    @JsonProperty("cab_booking_after_hrs")
    public void setCab_booking_after_hrs(String cab_booking_after_hrs) {
        this.cab_booking_after_hrs = cab_booking_after_hrs;
    }

    // Returns the exact amount text. For money math, callers can build a BigDecimal from it to
    // keep the decimal digits as given.
    @JsonProperty("wallet_amount_available")
    public String getWallet_amount_available() {
        return wallet_amount_available;
    }

    @JsonProperty("wallet_amount_available")
    public void setWallet_amount_available(String wallet_amount_available) {
        this.wallet_amount_available = wallet_amount_available;
    }

    // Unlike the surrounding pairs, show_offer also has a with method below.
    @JsonProperty("show_offer")
    public String getShowOffer() {
        return show_offer;
    }

    @JsonProperty("show_offer")
    public void setShowOffer(String show_offer) {
        this.show_offer = show_offer;
    }

    public UserDatum withShowOffer(String show_offer) {
        this.show_offer = show_offer;
        return this;
    }

    // This property has only a getter and setter. Its value does not influence the device_id
    // accessors in this class.
    @JsonProperty("dont_update_device_id")
    public String getDont_update_device_id() {
        return dont_update_device_id;
    }

    @JsonProperty("dont_update_device_id")
    public void setDont_update_device_id(String dont_update_device_id) {
        this.dont_update_device_id = dont_update_device_id;
    }

    // The getter and setter names carry an Ofc prefix, but the annotation binds them to the key
    // going_time. The same pattern applies to return_time below.
    @JsonProperty("going_time")
    public String getOfc_GoingTime() {
        return going_time;
    }

    @JsonProperty("going_time")
    public void setOfc_GoingTime(String going_time) {
        this.going_time = going_time;
    }

    @JsonProperty("return_time")
    public String getOfc_ReturnTime() {
        return return_time;
    }

    @JsonProperty("return_time")
    public void setOfc_ReturnTime(String return_time) {
        this.return_time = return_time;
    }

    // Returns the list itself. Adding to it changes what is serialized, and it is null until it is
    // set or read from JSON that includes the key.
    @JsonProperty("ra_offer")
    public ArrayList<RA_OfferBeans> getRaOffer() {
        return ra_offer;
    }

    @JsonProperty("ra_offer")
    public void setRaOffer(ArrayList<RA_OfferBeans> ra_offer) {
        this.ra_offer = ra_offer;
    }

    // Stores the caller's list reference and returns this. Later edits the caller makes to that
    // list show up in this record.
    public UserDatum withRaOffer(ArrayList<RA_OfferBeans> ra_offer) {
        this.ra_offer = ra_offer;
        return this;
    }

    // Returns the flag text unchanged. No default is substituted when it is null.
    @JsonProperty("hide_anywhere")
    public String getHideAnywhere() {
        return hide_anywhere;
    }

    @JsonProperty("hide_anywhere")
    public void setHideAnywhere(String hide_anywhere) {
        this.hide_anywhere = hide_anywhere;
    }

    public UserDatum withHideAnywhere(String hide_anywhere) {
        this.hide_anywhere = hide_anywhere;
        return this;
    }
    @JsonProperty("show_events_buttons")
    public String getShowEventsButtons() {
        return show_events_buttons;
    }

    // The setter's name is cased differently from the getter's, but both carry the
    // show_events_buttons annotation, so Jackson treats them as one property.
    @JsonProperty("show_events_buttons")
    public void setShowEventSbuttons(String show_events_buttons) {
        this.show_events_buttons = show_events_buttons;
    }

    public UserDatum withShowEventsButtons(String show_events_buttons) {
        this.show_events_buttons = show_events_buttons;
        return this;
    }

    // The dl_ accessor pairs read and write only their own field. None of them checks the expiry
    // value held in dl_valid_till.
    @JsonProperty("dl_id")
    public String getDlId() {
        return dl_id;
    }

    @JsonProperty("dl_id")
    public void setDlId(String dl_id) {
        this.dl_id = dl_id;
    }

    @JsonProperty("dl_valid_till")
    public String getDlValidTill() {
        return dl_valid_till;
    }

    @JsonProperty("dl_valid_till")
    public void setDlValidTill(String dl_valid_till) {
        this.dl_valid_till = dl_valid_till;
    }

    @JsonProperty("dl_front_url")
    public String getDlFrontUrl() {
        return dl_front_url;
    }

    @JsonProperty("dl_front_url")
    public void setDlFrontUrl(String dl_front_url) {
        this.dl_front_url = dl_front_url;
    }

    @JsonProperty("dl_back_url")
    public String getDlBackUrl() {
        return dl_back_url;
    }

    @JsonProperty("dl_back_url")
    public void setDlBackUrl(String dl_back_url) {
        this.dl_back_url = dl_back_url;
    }

    // Two methods share this name. The no-argument one returns the field, and the one-argument
    // overload below assigns it. Java tells them apart by their parameter lists.
    @JsonProperty("blood_group")
    public String getBloodGroup() {
        return blood_group;
    }

    // Acts as the setter for blood_group. It returns nothing and only writes the field, and its
    // annotation marks it as the input side of the blood_group property.
    @JsonProperty("blood_group")
    public void getBloodGroup(String blood_group) {
        this.blood_group = blood_group;
    }

    // Returns unique_id, which is stored separately from user_id. Neither accessor falls back to
    // the other.
    @JsonProperty("unique_id")
    public String getUniqueId() {
        return unique_id;
    }

    @JsonProperty("unique_id")
    public void setUniqueId(String unique_id) {
        this.unique_id = unique_id;
    }

    public UserDatum withUniqueId(String unique_id) {
        this.unique_id = unique_id;
        return this;
    }

    // user_id heads the class-level order list, so when it is set it is the first key written.
    @JsonProperty("user_id")
    public String getUserId() {
        return user_id;
    }

    @JsonProperty("user_id")
    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public UserDatum withUserId(String user_id) {
        this.user_id = user_id;
        return this;
    }

    @JsonProperty("fb_id")
    public String getFbId() {
        return fb_id;
    }

    @JsonProperty("fb_id")
    public void setFbId(String fb_id) {
        this.fb_id = fb_id;
    }

    public UserDatum withFbId(String fb_id) {
        this.fb_id = fb_id;
        return this;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    public UserDatum withEmail(String email) {
        this.email = email;
        return this;
    }

    // Returns the stored device_id. Nothing in this class consults dont_update_device_id before
    // the value is read or written.
    @JsonProperty("device_id")
    public String getDeviceId() {
        return device_id;
    }

    @JsonProperty("device_id")
    public void setDeviceId(String device_id) {
        this.device_id = device_id;
    }

    public UserDatum withDeviceId(String device_id) {
        this.device_id = device_id;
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

    public UserDatum withPoolId(String pool_id) {
        this.pool_id = pool_id;
        return this;
    }

    // Returns the state text exactly as received or set.
    @JsonProperty("user_state")
    public String getUserState() {
        return user_state;
    }

    @JsonProperty("user_state")
    public void setUserState(String user_state) {
        this.user_state = user_state;
    }

    public UserDatum withUserState(String user_state) {
        this.user_state = user_state;
        return this;
    }

    // Returns the text as received. Any structure inside it has to be parsed by the caller.
    @JsonProperty("pool_search_data")
    public String getPoolSearchData() {
        return pool_search_data;
    }

    @JsonProperty("pool_search_data")
    public void setPoolSearchData(String pool_search_data) {
        this.pool_search_data = pool_search_data;
    }

    public UserDatum withPoolSearchData(String pool_search_data) {
        this.pool_search_data = pool_search_data;
        return this;
    }

    // Returns the live map, not a copy, so entries a caller adds appear in the next serialization.
    // On output Jackson writes each entry as a top-level key beside the declared ones. For
    // example, an unknown "x": 1 read in is written back as "x": 1.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Receives each incoming key that matches no declared property, for example login_time or a
    // misspelled key. Because this any-setter exists, such keys are collected instead of being
    // handled by ignoreUnknown. A key seen twice keeps the later value, since HashMap.put replaces
    // the earlier entry.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Adds or replaces an entry and returns this for chaining. A name equal to a declared key such
    // as user_id is stored only as a map entry and does not change that field.
    public UserDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }
    // Marked ignored so the map is not written as a key named additionalProperties. Its entries
    // reach JSON only through the any-getter. The initializer runs when the object is created,
    // before Jackson can call the any-setter, so the map is non-null unless a caller reassigns
    // this public field.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

}
