/*
 * Maps one rider profile to and from JSON through Jackson: twenty-two string properties (name,
 * contact, social links, membership, profile picture, the dl_ fields, blood group and two status
 * flags) plus a map that catches any other keys. When reading, each known key reaches its public
 * field through the annotated setter, and unknown keys go to setAdditionalProperty. When writing,
 * the annotated getters supply the named values and getAdditionalProperties adds the extras. The
 * with-methods assign the same fields and return this, so hand-built instances can be set up in
 * one chained expression.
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
 * Null fields are omitted from output, and the named keys are written in this listed order. Keys
 * are case-sensitive and mix snake_case ("avg_rating") with capitalised forms ("FbURL",
 * "UserState"). An incoming key spelled "fburl" therefore matches no property and lands in
 * additionalProperties instead of FbURL.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "name",
        "gender",
        "contact",
        "email",
        "avg_rating",
        "fb_id",
        "FbURL",
        "Bday",
        "LinkedInURL",
        "Company",
        "UserState",
        "MemberSince",
        "Pool_Scope",
        "Profilepic_status",
        "Profilepic_url",
        "dl_id",
        "dl_valid_till",
        "dl_front_url",
        "dl_back_url",
        "blood_group",
        "secondary_email_status",
        "cc_status"
})


public class RiderDatum {

    // Each field shares its JSON name with its getter and setter, so Jackson merges them into one
    // property rather than two conflicting ones.
    @JsonProperty("name")
    public String name;
    @JsonProperty("gender")
    public String gender;
    @JsonProperty("contact")
    public String contact;
    @JsonProperty("email")
    public String email;
    // The rating is stored as text, so a value sent as "4.5" stays the string "4.5". Callers must
    // parse it before comparing or averaging, and must expect a parse failure on non-numeric
    // input.
    @JsonProperty("avg_rating")
    public String avg_rating;
    @JsonProperty("fb_id")
    public String fb_id;
    // The capitalised Java field name is legal and matches the JSON key exactly. The annotation,
    // not the field spelling, decides the key.
    @JsonProperty("FbURL")
    public String FbURL;
    // Bday, MemberSince and dl_valid_till are plain strings with no date parsing. Whatever format
    // the payload uses passes through unchanged, and no check is made that the value is a real
    // date.
    @JsonProperty("Bday")
    public String Bday;
    @JsonProperty("LinkedInURL")
    public String LinkedInURL;
    @JsonProperty("Company")
    public String Company;
    @JsonProperty("UserState")
    public String UserState;
    @JsonProperty("MemberSince")
    public String MemberSince;
    @JsonProperty("Pool_Scope")
    public String Pool_Scope;
    @JsonProperty("Profilepic_status")
    public String Profilepic_status;
    @JsonProperty("Profilepic_url")
    public String Profilepic_url;
    @JsonProperty("dl_id")
    public String dl_id;
    @JsonProperty("dl_valid_till")
    public String dl_valid_till;
    @JsonProperty("dl_front_url")
    public String dl_front_url;
    @JsonProperty("dl_back_url")
    public String dl_back_url;
    @JsonProperty("blood_group")
    public String blood_group;
    @JsonProperty("secondary_email_status")
    public String secondary_email_status;
    @JsonProperty("cc_status")
    public String cc_status;
    // JsonIgnore stops the map from being written as its own "additionalProperties" key; its
    // entries are emitted through the any-getter instead. It starts empty, so a payload holding
    // only the twenty-two known keys leaves it empty.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    public RiderDatum withName(String name) {
        this.name = name;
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

    public RiderDatum withGender(String gender) {
        this.gender = gender;
        return this;
    }

    @JsonProperty("contact")
    public String getContact() {
        return contact;
    }

    @JsonProperty("contact")
    public void setContact(String contact) {
        this.contact = contact;
    }

    public RiderDatum withContact(String contact) {
        this.contact = contact;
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

    public RiderDatum withEmail(String email) {
        this.email = email;
        return this;
    }

    @JsonProperty("avg_rating")
    public String getAvgRating() {
        return avg_rating;
    }

    @JsonProperty("avg_rating")
    public void setAvgRating(String avg_rating) {
        this.avg_rating = avg_rating;
    }

    public RiderDatum withAvgRating(String avg_rating) {
        this.avg_rating = avg_rating;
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

    public RiderDatum withFbId(String fb_id) {
        this.fb_id = fb_id;
        return this;
    }

    @JsonProperty("FbURL")
    public String getFbURL() {
        return FbURL;
    }

    @JsonProperty("FbURL")
    public void setFbURL(String FbURL) {
        this.FbURL = FbURL;
    }

    public RiderDatum withFbURL(String FbURL) {
        this.FbURL = FbURL;
        return this;
    }

    @JsonProperty("Bday")
    public String getBday() {
        return Bday;
    }

    @JsonProperty("Bday")
    public void setBday(String Bday) {
        this.Bday = Bday;
    }

    public RiderDatum withBday(String Bday) {
        this.Bday = Bday;
        return this;
    }

    @JsonProperty("LinkedInURL")
    public String getLinkedInURL() {
        return LinkedInURL;
    }

    @JsonProperty("LinkedInURL")
    public void setLinkedInURL(String LinkedInURL) {
        this.LinkedInURL = LinkedInURL;
    }

    public RiderDatum withLinkedInURL(String LinkedInURL) {
        this.LinkedInURL = LinkedInURL;
        return this;
    }

    @JsonProperty("Company")
    public String getCompany() {
        return Company;
    }

    @JsonProperty("Company")
    public void setCompany(String Company) {
        this.Company = Company;
    }

    public RiderDatum withCompany(String Company) {
        this.Company = Company;
        return this;
    }

    @JsonProperty("UserState")
    public String getUserState() {
        return UserState;
    }

    @JsonProperty("UserState")
    public void setUserState(String UserState) {
        this.UserState = UserState;
    }

    public RiderDatum withUserState(String UserState) {
        this.UserState = UserState;
        return this;
    }

    @JsonProperty("MemberSince")
    public String getMemberSince() {
        return MemberSince;
    }

    @JsonProperty("MemberSince")
    public void setMemberSince(String MemberSince) {
        this.MemberSince = MemberSince;
    }

    public RiderDatum withMemberSince(String MemberSince) {
        this.MemberSince = MemberSince;
        return this;
    }

    @JsonProperty("Pool_Scope")
    public String getPoolScope() {
        return Pool_Scope;
    }

    @JsonProperty("Pool_Scope")
    public void setPoolScope(String Pool_Scope) {
        this.Pool_Scope = Pool_Scope;
    }

    public RiderDatum withPoolScope(String Pool_Scope) {
        this.Pool_Scope = Pool_Scope;
        return this;
    }

    // This key starts with a capital P, while the user-detail model uses lower-case
    // profilepic_status. The same JSON field therefore cannot fill both classes without renaming.
    @JsonProperty("Profilepic_status")
    public String getProfilepicStatus() {
        return Profilepic_status;
    }

    @JsonProperty("Profilepic_status")
    public void setProfilepicStatus(String Profilepic_status) {
        this.Profilepic_status = Profilepic_status;
    }

    public RiderDatum withProfilepicStatus(String Profilepic_status) {
        this.Profilepic_status = Profilepic_status;
        return this;
    }

    @JsonProperty("Profilepic_url")
    public String getProfilepicUrl() {
        return Profilepic_url;
    }

    @JsonProperty("Profilepic_url")
    public void setProfilepicUrl(String Profilepic_url) {
        this.Profilepic_url = Profilepic_url;
    }

    public RiderDatum withProfilepicUrl(String Profilepic_url) {
        this.Profilepic_url = Profilepic_url;
        return this;
    }

    @JsonProperty("dl_id")
    public String getDlId() {
        return dl_id;
    }

    @JsonProperty("dl_id")
    public void setDlId(String dl_id) {
        this.dl_id = dl_id;
    }

    public RiderDatum withDlId(String dl_id) {
        this.dl_id = dl_id;
        return this;
    }

    @JsonProperty("dl_valid_till")
    public String getDlValidTill() {
        return dl_valid_till;
    }

    @JsonProperty("dl_valid_till")
    public void setDlValidTill(String dl_valid_till) {
        this.dl_valid_till = dl_valid_till;
    }

    public RiderDatum withDlValidTill(String dl_valid_till) {
        this.dl_valid_till = dl_valid_till;
        return this;
    }

    @JsonProperty("dl_front_url")
    public String getDlFrontUrl() {
        return dl_front_url;
    }

    @JsonProperty("dl_front_url")
    public void setDlFrontUrl(String dl_front_url) {
        this.dl_front_url = dl_front_url;
    }

    public RiderDatum withDlFrontUrl(String dl_front_url) {
        this.dl_front_url = dl_front_url;
        return this;
    }

    @JsonProperty("dl_back_url")
    public String getDlBackUrl() {
        return dl_back_url;
    }

    @JsonProperty("dl_back_url")
    public void setDlBackUrl(String dl_back_url) {
        this.dl_back_url = dl_back_url;
    }

    public RiderDatum withDlBackUrl(String dl_back_url) {
        this.dl_back_url = dl_back_url;
        return this;
    }

    @JsonProperty("blood_group")
    public String getBloodGroup() {
        return blood_group;
    }

    @JsonProperty("blood_group")
    public void setBloodGroup(String blood_group) {
        this.blood_group = blood_group;
    }


    // The underscored method name does not change the JSON key, because the annotation pins it to
    // secondary_email_status. Jackson still treats this pair and the field as a single property.
    @JsonProperty("secondary_email_status")
    public String getSecondary_Email_Status() {
        return secondary_email_status;
    }

    @JsonProperty("secondary_email_status")
    public void setSecondary_Email_Status(String secondary_email_status) {
        this.secondary_email_status = secondary_email_status;
    }

    @JsonProperty("cc_status")
    public String getCc_Status() {
        return cc_status;
    }

    // The parameter is named ccStatus, but it is stored in cc_status, the field Jackson serializes
    // under "cc_status".
    @JsonProperty("cc_status")
    public void setCc_Status(String ccStatus) {
        this.cc_status = ccStatus;
    }


    // Although the parameter is named setBloodGroup, it is only the new String value. Like the
    // other with-methods, this assigns the field directly and returns this for chaining.
    public RiderDatum withBloodGroup(String setBloodGroup) {
        this.blood_group = setBloodGroup;
        return this;
    }

    // Writes the same field as setSecondary_Email_Status, so mixing the two styles on one instance
    // leaves whichever call ran last.
    public RiderDatum withSecondary_Email_Status(String setSecondary_Email_Status) {
        this.secondary_email_status = setSecondary_Email_Status;
        return this;
    }

    public RiderDatum withCc_Status(String setCc_Status) {
        this.cc_status = setCc_Status;
        return this;
    }


    // Returns the live map rather than a copy, so entries a caller adds or removes here change
    // what is serialized next. Jackson writes each entry as a top-level key next to the named
    // properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each JSON key that matches none of the twenty-two named
    // properties. A repeated key overwrites the earlier value, because HashMap.put replaces it.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Puts into the same map the any-setter fills, so entries added by hand are serialized exactly
    // like ones captured from input. Reusing a name replaces the earlier value, and the method
    // returns this for chaining.
    public RiderDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }



}
