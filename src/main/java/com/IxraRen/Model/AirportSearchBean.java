/*
 * Holds one search response bound by Jackson. The public fields and the annotated getter/setter
 * pairs map to the same five JSON keys, so reading and writing go through one set of properties.
 * Any other incoming key is caught by the any-setter into additionalProperties, and the any-getter
 * writes it back as a top-level key, so a read-then-write round trip keeps keys this class does
 * not name. The with methods set the same fields as the setters and return this, so an instance
 * can be built in one chained expression.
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

/**
 * NON_NULL drops only null references on output. The two long fields are primitives, so they are
 * always written, as 0 when never set. The two lists start empty, so they appear as [] unless a
 * setter replaces them with null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "total_records",
    "recordSize",
    "query_time",
    "pools",
    "pools_public"
})
public class AirportSearchBean {

    // Stays 0 when the key is missing from the JSON being read, because a primitive cannot hold
    // null.
    @JsonProperty("total_records")
    public long total_records;
    @JsonProperty("recordSize")
    public long recordSize;
    @JsonProperty("query_time")
    public String query_time;
    // Starts as an empty list, so getPools never returns null on a fresh instance. setPools or
    // withPools can still store null, and NON_NULL then leaves the key out of the output.
    @JsonProperty("pools")
    public ArrayList<AirportPool> pools = new ArrayList<AirportPool>();
    @JsonProperty("pools_public")
    public ArrayList<AirportPoolsTrusted> pools_public = new ArrayList<AirportPoolsTrusted>();
    // Excluded as a property of its own. Its entries are read and written only through the
    // any-getter and any-setter below, and because the field is public, code can also fill it
    // directly.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     *
     * @return
     * The totalRecords
     */
    @JsonProperty("total_records")
    public long getTotalRecords() {
        return total_records;
    }

    /**
     *
     * @param totalRecords
     * The total_records
     */
    @JsonProperty("total_records")
    public void setTotalRecords(long totalRecords) {
        this.total_records = totalRecords;
    }

    public AirportSearchBean withTotalRecords(long totalRecords) {
        this.total_records = totalRecords;
        return this;
    }

    /**
     *
     * @return
     * The recordSize
     */
    @JsonProperty("recordSize")
    public long getRecordSize() {
        return recordSize;
    }

    /**
     *
     * @param recordSize
     * The recordSize
     */
    @JsonProperty("recordSize")
    public void setRecordSize(long recordSize) {
        this.recordSize = recordSize;
    }

    public AirportSearchBean withRecordSize(long recordSize) {
        this.recordSize = recordSize;
        return this;
    }

    /**
     *
     * @return
     * The queryTime
     */
    @JsonProperty("query_time")
    public String getQueryTime() {
        return query_time;
    }

    /**
     *
     * @param queryTime
     * The query_time
     */
    @JsonProperty("query_time")
    public void setQueryTime(String queryTime) {
        this.query_time = queryTime;
    }

    public AirportSearchBean withQueryTime(String queryTime) {
        this.query_time = queryTime;
        return this;
    }

    /**
     *
     * @return
     * The pools
     */
    @JsonProperty("pools")
    public ArrayList<AirportPool> getPools() {
        return pools;
    }

    /**
     *
     * @param pools
     * The pools
     */
    @JsonProperty("pools")
    public void setPools(ArrayList<AirportPool> pools) {
        // Stores the caller's list itself, so later changes to that list show through this bean
        // and its JSON.
        this.pools = pools;
    }

    public AirportSearchBean withPools(ArrayList<AirportPool> pools) {
        this.pools = pools;
        return this;
    }

    /**
     *
     * @return
     * The poolsPublic
     */
    @JsonProperty("pools_public")
    public ArrayList<AirportPoolsTrusted> getPoolsPublic() {
        return pools_public;
    }

    /**
     *
     * @param poolsPublic
     * The pools_public
     */
    @JsonProperty("pools_public")
    public void setPoolsPublic(ArrayList<AirportPoolsTrusted> poolsPublic) {
        this.pools_public = poolsPublic;
    }

    public AirportSearchBean withPoolsPublic(ArrayList<AirportPoolsTrusted> poolsPublic) {
        this.pools_public = poolsPublic;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this once for each unrecognised key. A repeated key overwrites the earlier
        // value, since this is a plain map put.
        this.additionalProperties.put(name, value);
    }

    public AirportSearchBean withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }
}
