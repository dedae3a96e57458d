/*
 * Carries a support city and contact pair. Its fields use Gson's @SerializedName and @Expose,
 * while the class-level annotations are Jackson's, and the field names already equal the keys, so
 * the keys hold under either library. @Expose only matters when Gson is built to exclude unexposed
 * fields.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({

})
public class CityContactDatum {

    @SerializedName("support_call_city")
    @Expose
    public String support_call_city;
    @SerializedName("support_call_contact")
    @Expose
    public String support_call_contact;

    /**
     * 
     * @return
     *     The support_call_city
     */
    public String getSupport_call_city() {
        return support_call_city;
    }

    /**
     * 
     * @param support_call_city
     *     The support_call_city
     */
    public void setSupport_call_city(String support_call_city) {
        this.support_call_city = support_call_city;
    }

    /**
     * 
     * @return
     *     The support_call_contact
     */
    public String getSupport_call_contact() {
        return support_call_contact;
    }

    /**
     * 
     * @param support_call_contact
     *     The support_call_contact
     */
    public void setSupport_call_contact(String support_call_contact) {
        this.support_call_contact = support_call_contact;
    }

}
