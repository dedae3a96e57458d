/*
 * Reads a coupon response made of a numeric resp code and a coupon_value string. Extra keys are
 * kept in a public map through the any-setter and written back by the any-getter.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "resp",
    "coupon_value"
})
public class CouponDatum {

    // resp is a primitive long, so a missing key leaves it at 0 and NON_NULL never drops it. Every
    // serialization therefore writes resp; for example, a fresh CouponDatum serializes to
    // {"resp":0} because coupon_value is null and omitted.
    @JsonProperty("resp")
    public long  resp;
    @JsonProperty("coupon_value")
    public String coupon_value;
    // The map is public and mutable, so callers may also put entries directly; each entry is then
    // serialized as a top-level key.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The resp
     */
    @JsonProperty("resp")
    public long getResp() {
        return resp;
    }

    /**
     * 
     * @param resp
     *     The resp
     */
    @JsonProperty("resp")
    public void setResp(long resp) {
        this.resp = resp;
    }

    public CouponDatum withResp(long resp) {
        this.resp = resp;
        return this;
    }

    /**
     * 
     * @return
     *     The coupon_value
     */
    @JsonProperty("coupon_value")
    public String getCouponValue() {
        // Returns null when coupon_value was absent, and that null is also what keeps the key out
        // of the output.
        return coupon_value;
    }

    /**
     * 
     * @param couponValue
     *     The coupon_value
     */
    @JsonProperty("coupon_value")
    public void setCouponValue(String couponValue) {
        this.coupon_value = couponValue;
    }

    public CouponDatum withCouponValue(String couponValue) {
        this.coupon_value = couponValue;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Returns this after the put, so extra entries can be chained; the same name given twice keeps
    // only the last value.
    public CouponDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
