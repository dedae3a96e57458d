/*
 * Wraps two lists of OfficeGroupDatum under the JSON keys my_office_groups and all_office_groups,
 * for Jackson to read and write. Any other top-level key is kept in a map by the any-setter and
 * written back by the any-getter.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "my_office_groups",
        "all_office_groups"
})
public class OfficeGroupBeans {

        // Starts as an empty list, so when the key is absent from the input, callers get an empty
        // list rather than null. An explicit JSON null passes through the setter and makes this
        // field null, and NON_NULL then leaves the key out when writing.
        @JsonProperty("my_office_groups")
        public ArrayList<OfficeGroupDatum> my_office_groups = new ArrayList<>();
        @JsonProperty("all_office_groups")
        public ArrayList<OfficeGroupDatum> all_office_groups = new ArrayList<>();

        @JsonIgnore
        public Map<String, Object> additionalProperties = new HashMap<>();

        @JsonProperty("my_office_groups")
        public ArrayList<OfficeGroupDatum> getMyOfficeGroups() {
                return my_office_groups;
        }

        @JsonProperty("my_office_groups")
        public void setMyOfficeGroups(ArrayList<OfficeGroupDatum> my_office_groups) {
                this.my_office_groups = my_office_groups;
        }

        @JsonProperty("all_office_groups")
        public ArrayList<OfficeGroupDatum> getAllOfficeGroups() {
                return all_office_groups;
        }

        @JsonProperty("all_office_groups")
        public void setAllOfficeGroups(ArrayList<OfficeGroupDatum> all_office_groups) {
                this.all_office_groups = all_office_groups;
        }

        @JsonAnyGetter
        public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
        }

        // Collects top-level keys other than the two list keys. A repeated key keeps only its last
        // value.
        @JsonAnySetter
        public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
        }
}
