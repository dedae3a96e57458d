/*
 * Holds one coupon entry for Jackson binding, with 11 String properties including the value, dates
 * and image URL, all kept as unparsed text. Most properties have an annotated getter/setter pair
 * and a fluent with* method that mutates and returns the same instance. Keys outside the declared
 * set are captured by the any-setter and re-emitted by the any-getter. Null properties are omitted
 * on output.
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
 * Declared keys are written in this order, and additionalProperties entries follow them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "coupon_id",
        "coupon_code",
        "coupon_value",
        "create_date",
        "expire_date",
        "coupon_img_url",
        "applicable_for_booking_type",
        "coupon_value_type",
        "description",
        "subject",
        "short_description"

})
public class MyOfferDatum {
    @JsonProperty("coupon_id")
    public String coupon_id;
    @JsonProperty("coupon_code")
    public String coupon_code;
    @JsonProperty("coupon_value")
    public String coupon_value;
    @JsonProperty("create_date")
    public String create_date;
    @JsonProperty("expire_date")
    public String expire_date;
    @JsonProperty("coupon_img_url")
    public String coupon_img_url;
    @JsonProperty("applicable_for_booking_type")
    public String applicable_for_booking_type;
    @JsonProperty("coupon_value_type")
    public String coupon_value_type;
    @JsonProperty("description")
    public String description;
    @JsonProperty("subject")
    public String subject;
    @JsonProperty("short_description")
    public String short_description;

    // Ignored as a property so its contents appear as flattened top-level keys rather than a
    // nested object. It is public, so it must not be reassigned to null, or the put-based setters
    // will throw.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();



    @JsonProperty("coupon_id")
    public String getCouponId() {
        return coupon_id;
    }

    @JsonProperty("coupon_id")
    public void setCouponId(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    // This is the only accessor for coupon_value_type, and it has no annotation. The key still
    // matches, because default bean naming strips "get" and lower-cases the first letter, giving
    // "coupon_value_type", the same string the field declares. Deserialization fills the value
    // through the public annotated field, since there is no setter or with* method for it.
    public String getCoupon_value_type() {
        return coupon_value_type;
    }

    // Sets the field on this instance and returns it, so calls can be chained, for example new
    // MyOfferDatum().withCouponId("7").withCouponCode("C").
    public MyOfferDatum withCouponId(String coupon_id) {
        this.coupon_id = coupon_id;
        return this;
    }

    @JsonProperty("coupon_code")
    public String getCouponCode() {
        return coupon_code;
    }

    @JsonProperty("coupon_code")
    public void setCouponCode(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public MyOfferDatum withCouponCode(String coupon_code) {
        this.coupon_code = coupon_code;
        return this;
    }

    @JsonProperty("coupon_value")
    public String getCouponValue() {
        return coupon_value;
    }

    @JsonProperty("coupon_value")
    public void setCouponValue(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public MyOfferDatum withCouponValue(String coupon_value) {
        this.coupon_value = coupon_value;
        return this;
    }


    @JsonProperty("create_date")
    public String getCreateDate() {
        return create_date;
    }

    @JsonProperty("create_date")
    public void setCreateDate(String create_date) {
        this.create_date = create_date;
    }

    public MyOfferDatum withCreateDate(String create_date) {
        this.create_date = create_date;
        return this;
    }

    @JsonProperty("expire_date")
    public String getExpireDate() {
        return expire_date;
    }

    @JsonProperty("expire_date")
    public void setExpireDate(String expire_date) {
        this.expire_date = expire_date;
    }

    public MyOfferDatum withExpireDate(String expire_date) {
        this.expire_date = expire_date;
        return this;
    }

    @JsonProperty("coupon_img_url")
    public String getCouponImgUrl() {
        return coupon_img_url;
    }

    @JsonProperty("coupon_img_url")
    public void setCouponImgUrl(String coupon_img_url) {
        this.coupon_img_url = coupon_img_url;
    }

    public MyOfferDatum withCouponImgUrl(String coupon_img_url) {
        this.coupon_img_url = coupon_img_url;
        return this;
    }

    @JsonProperty("applicable_for_booking_type")
    public String getApplicableForBookingType() {
        return applicable_for_booking_type;
    }

    @JsonProperty("applicable_for_booking_type")
    public void getApplicableForBookingType(String applicable_for_booking_type) {
        this.applicable_for_booking_type = applicable_for_booking_type;
    }

    public MyOfferDatum withApplicableForBookingType(String applicable_for_booking_type) {
        this.applicable_for_booking_type = applicable_for_booking_type;
        return this;
    }

    // The description, subject and short_description properties have setters but no with* methods,
    // so a fluent chain must stop before setting them.
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("subject")
    public String getSubject() {
        return subject;
    }

    @JsonProperty("subject")
    public void setSubject(String subject) {
        this.subject = subject;
    }

    @JsonProperty("short_description")
    public String getShort_Description() {
        return short_description;
    }

    @JsonProperty("short_description")
    public void setShort_Description(String short_description) {
        this.short_description = short_description;
    }

    // Hands out the live map. Each entry is serialized as its own top-level key after the ordered
    // properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for every incoming key with no declared property. A repeated key keeps
    // only its last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public MyOfferDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
