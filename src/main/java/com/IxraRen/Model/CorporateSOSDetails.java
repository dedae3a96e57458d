/*
 * Holds the corporate SOS mobile and email as two private fields, bound by @JsonProperty to their
 * snake_case keys, while the accessors use camelCase names. Any other key in the JSON goes into
 * additionalProperties through the any-setter and comes back out through the any-getter, so
 * unknown keys survive a read-then-write cycle. With no NON_NULL here, null fields are written as
 * JSON nulls.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

@JsonPropertyOrder({
    "corp_sos_mobile",
    "corp_sos_email"
})
public class CorporateSOSDetails {

    @JsonProperty("corp_sos_mobile")
    private String corp_sos_mobile;
    @JsonProperty("corp_sos_email")
    private String corp_sos_email;
    // The map is ignored as a property itself and is only reached through the any-getter and
    // any-setter below. It starts empty, so an object with no extra keys writes nothing extra.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The corp_sos_mobile
     */
    @JsonProperty("corp_sos_mobile")
    public String getCorpSosMobile() {
        return corp_sos_mobile;
    }

    /**
     * 
     * @param corp_sos_mobile
     *     The corp_sos_mobile
     */
    @JsonProperty("corp_sos_mobile")
    public void setCorpSosMobile(String corp_sos_mobile) {
        this.corp_sos_mobile = corp_sos_mobile;
    }

    // Chainable variant of the setter that mutates this instance and returns it, e.g. new
    // CorporateSOSDetails().withCorpSosMobile(m).withCorpSosEmail(e). Jackson does not pick up
    // with-methods as setters.
    public CorporateSOSDetails withCorpSosMobile(String corp_sos_mobile) {
        this.corp_sos_mobile = corp_sos_mobile;
        return this;
    }

    /**
     * 
     * @return
     *     The corp_sos_email
     */
    @JsonProperty("corp_sos_email")
    public String getCorpSosEmail() {
        return corp_sos_email;
    }

    /**
     * 
     * @param corp_sos_email
     *     The corp_sos_email
     */
    @JsonProperty("corp_sos_email")
    public void setCorpSosEmail(String corp_sos_email) {
        this.corp_sos_email = corp_sos_email;
    }

    public CorporateSOSDetails withCorpSosEmail(String corp_sos_email) {
        this.corp_sos_email = corp_sos_email;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so changes made by the caller show in later
        // serialization. Its entries are written as top-level keys beside corp_sos_mobile and
        // corp_sos_email.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name overwrites the earlier value, since this is a plain HashMap put.
        this.additionalProperties.put(name, value);
    }

    public CorporateSOSDetails withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
