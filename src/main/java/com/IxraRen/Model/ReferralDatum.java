/*
 * Wraps a single nested referral object under the "referral" key. Any other keys of the same JSON
 * object are kept in a private map, so they survive deserialization and are written back after
 * "referral" on serialization. When referral is null it is left out of the output.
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
        "referral"
})
public class ReferralDatum {

    @JsonProperty("referral")
    private ReferralBeans referral;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("referral")
    public ReferralBeans getReferral() {
        return referral;
    }

    @JsonProperty("referral")
    public void setReferral(ReferralBeans referral) {
        this.referral = referral;
    }

    public ReferralDatum withReferral(ReferralBeans referral) {
        this.referral = referral;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Each unmatched key is put into the map, and a key seen twice keeps only the last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public ReferralDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
