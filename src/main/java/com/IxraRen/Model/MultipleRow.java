/*
 * Holds one vehicle entry for Jackson binding: 21 String properties (vehicle, owner, insurance, rc
 * and emission fields), each reachable through a public field, an annotated getter/setter pair and
 * a fluent with* method that sets the value and returns the same instance. Values are kept as raw
 * text, and nothing here parses numbers, flags or dates. Payload keys that match no declared
 * property are collected in additionalProperties by the any-setter and written back out by the
 * any-getter, so unknown keys survive a read-then-write round trip.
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
 * On output, any property whose value is null is left out entirely rather than written as null,
 * and the declared properties come out in the listed order; keys held in additionalProperties are
 * written after them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "vehicleSeqId",
        "userId",
        "vehicleType",
        "vehicleModel",
        "RegNo",
        "capacity",
        "is_default",
        "vehicle_kind",
        "vehicle_owner_name",
        "insurer_name",
        "insured_company_name",
        "insurance_id",
        "insurance_expiry_date",
        "insurance_url",
        "rc_url",
        "insurance_upload_status",
        "rc_upload_status",
        "pucc_id",
        "emission_expiry_date",
        "emission_url",
        "emission_upload_status"
})
public class MultipleRow {

    // Each field carries the same key as its getter and setter, so Jackson treats field and
    // accessors as one logical property. Because the fields are public, code elsewhere can also
    // read or write them directly without going through the accessors.
    @JsonProperty("vehicleSeqId")
    public String vehicleSeqId;
    @JsonProperty("userId")
    public String userId;
    @JsonProperty("vehicleType")
    public String vehicleType;
    @JsonProperty("vehicleModel")
    public String vehicleModel;
    // The capitalised key is kept only because the annotation spells it out; default bean naming
    // would derive "regNo" from getRegNo/setRegNo.
    @JsonProperty("RegNo")
    public String RegNo;
    @JsonProperty("capacity")
    public String capacity;
    // Stored as text, so a payload value is kept as whatever string it arrives as and is not
    // turned into a boolean here.
    @JsonProperty("is_default")
    public String is_default;
    @JsonProperty("vehicle_kind")
    public String vehicle_kind;
    @JsonProperty("vehicle_owner_name")
    public String vehicle_owner_name;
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
    @JsonProperty("rc_url")
    public String rc_url;
    @JsonProperty("insurance_upload_status")
    public String insurance_upload_status;
    @JsonProperty("rc_upload_status")
    public String rc_upload_status;
    @JsonProperty("pucc_id")
    public String pucc_id;
    @JsonProperty("emission_expiry_date")
    public String emission_expiry_date;
    @JsonProperty("emission_url")
    public String emission_url;
    @JsonProperty("emission_upload_status")
    public String emission_upload_status;
    // Marked ignored so the map is not written as a nested "additionalProperties" object; its
    // entries are instead flattened into the top level by the any-getter. It must stay non-null,
    // since both put-based setters below would throw a NullPointerException on a null map.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // The JSON key comes from the annotation string, not the method name. Keep the getter's,
    // setter's and field's strings identical when renaming anything.
    @JsonProperty("vehicleSeqId")
    public String getVehicleSeqId() {
        return vehicleSeqId;
    }

    // Passing null stores null, and the NON_NULL rule then drops "vehicleSeqId" from serialized
    // output.
    @JsonProperty("vehicleSeqId")
    public void setVehicleSeqId(String vehicleSeqId) {
        this.vehicleSeqId = vehicleSeqId;
    }

    // Mutates this instance and returns it rather than building a copy, so new
    // MultipleRow().withUserId("u1").withCapacity("4") yields one object with both fields set.
    // Every holder of a shared instance sees the change.
    public MultipleRow withVehicleSeqId(String vehicleSeqId) {
        this.vehicleSeqId = vehicleSeqId;
        return this;
    }

    @JsonProperty("userId")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("userId")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public MultipleRow withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @JsonProperty("vehicleType")
    public String getVehicleType() {
        return vehicleType;
    }

    @JsonProperty("vehicleType")
    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public MultipleRow withVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
        return this;
    }

    @JsonProperty("vehicleModel")
    public String getVehicleModel() {
        return vehicleModel;
    }

    @JsonProperty("vehicleModel")
    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public MultipleRow withVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
        return this;
    }

    @JsonProperty("RegNo")
    public String getRegNo() {
        return RegNo;
    }

    @JsonProperty("RegNo")
    public void setRegNo(String regNo) {
        this.RegNo = regNo;
    }

    public MultipleRow withRegNo(String regNo) {
        this.RegNo = regNo;
        return this;
    }

    @JsonProperty("capacity")
    public String getCapacity() {
        return capacity;
    }

    @JsonProperty("capacity")
    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public MultipleRow withCapacity(String capacity) {
        this.capacity = capacity;
        return this;
    }

    @JsonProperty("is_default")
    public String getIsDefault() {
        return is_default;
    }

    @JsonProperty("is_default")
    public void setIsDefault(String is_default) {
        this.is_default = is_default;
    }

    public MultipleRow withIsDefault(String is_default) {
        this.is_default = is_default;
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

    public MultipleRow withVehicleKind(String vehicle_kind) {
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

    public MultipleRow withVehicleOwnerName(String vehicle_owner_name) {
        this.vehicle_owner_name = vehicle_owner_name;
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

    public MultipleRow withInsurerName(String insurer_name) {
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

    public MultipleRow withInsuredCompanyName(String insured_company_name) {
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

    public MultipleRow withInsuranceId(String insurance_id) {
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

    public MultipleRow withInsuranceExpiryDate(String insurance_expiry_date) {
        this.insurance_expiry_date = insurance_expiry_date;
        return this;
    }

    @JsonProperty("insurance_url")
    public String getInsuranceUrl() {
        return insurance_url;
    }

    @JsonProperty("insurance_url")
    public void setInsuranceUrl(String insurance_url) {
        this.insurance_url = insurance_url;
    }

    public MultipleRow withInsuranceUrl(String insurance_url) {
        this.insurance_url = insurance_url;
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

    public MultipleRow withRcUrl(String rc_url) {
        this.rc_url = rc_url;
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

    public MultipleRow withInsuranceUploadStatus(String insurance_upload_status) {
        this.insurance_upload_status = insurance_upload_status;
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

    public MultipleRow withRcUploadStatus(String rc_upload_status) {
        this.rc_upload_status = rc_upload_status;
        return this;
    }

    // The underscore-style method name does not affect the wire format: the annotation still binds
    // it to "pucc_id". The matching fluent method is named withPuccId.
    @JsonProperty("pucc_id")
    public String getPucc_id() {
        return pucc_id;
    }

    @JsonProperty("pucc_id")
    public void setPucc_id(String pucc_id) {
        this.pucc_id = pucc_id;
    }

    public MultipleRow withPuccId(String pucc_id) {
        this.pucc_id = pucc_id;
        return this;
    }

    @JsonProperty("emission_expiry_date")
    public String getEmission_expiry_date() {
        return emission_expiry_date;
    }

    @JsonProperty("emission_expiry_date")
    public void setEmission_expiry_date(String emission_expiry_date) {
        this.emission_expiry_date = emission_expiry_date;
    }

    public MultipleRow withEmissionExpiryDate(String emission_expiry_date) {
        this.emission_expiry_date = emission_expiry_date;
        return this;
    }

    @JsonProperty("emission_url")
    public String getEmission_url() {
        return emission_url;
    }

    @JsonProperty("emission_url")
    public void setEmission_url(String emission_url) {
        this.emission_url = emission_url;
    }

    public MultipleRow withEmissionUrl(String emission_url) {
        this.emission_url = emission_url;
        return this;
    }

    @JsonProperty("emission_upload_status")
    public String getEmission_upload_status() {
        return emission_upload_status;
    }

    @JsonProperty("emission_upload_status")
    public void setEmission_upload_status(String emission_upload_status) {
        this.emission_upload_status = emission_upload_status;
    }

    public MultipleRow withEmissionUploadStatus(String emission_upload_status) {
        this.emission_upload_status = emission_upload_status;
        return this;
    }

    // Returns the live map, not a copy, so changes a caller makes to it alter this object. On
    // serialization each entry becomes a top-level key. For example, reading
    // {"RegNo":"X","color":"red"} fills RegNo and stores color=red here, and writing the object
    // back emits "RegNo":"X" in its ordered slot followed by "color":"red".
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for every incoming key that has no declared property. Because it
    // uses put, a repeated unknown key keeps only its last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Same put-based behaviour as the any-setter, but returns this so extra keys can be added in a
    // with* chain.
    public MultipleRow withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
