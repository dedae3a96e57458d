/*
 * Groups a list of reward transactions with one points summary, bound to the JSON keys
 * "transaction" and "points". Jackson fills them through the setters. Unknown keys go to the
 * extra-properties map, which the any-getter writes back after the two named properties.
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
        "transaction",
        "points"
})
public class RewardsDatum {

    // Starts as null, so under NON_NULL the key is omitted until a list is set. An empty list is
    // not null and is still written as [].
    @JsonProperty("transaction")
    public ArrayList<RewardsTransactionDatum> transaction = null;
    @JsonProperty("points")
    public RewardsPointDatum points;
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("transaction")
    public ArrayList<RewardsTransactionDatum> getTransaction() {
        return transaction;
    }

    @JsonProperty("transaction")
    public void setTransaction(ArrayList<RewardsTransactionDatum> rides_pool_data) {
        this.transaction = rides_pool_data;
    }

    // Stores the given list itself, so later changes to that list show up here and in the output.
    public RewardsDatum withTransaction(ArrayList<RewardsTransactionDatum> rewardsTransactionDatum) {
        this.transaction = rewardsTransactionDatum;
        return this;
    }

    @JsonProperty("points")
    public RewardsPointDatum getPoints() {
        return points;
    }

    @JsonProperty("points")
    public void setPoints(RewardsPointDatum rewardsPointDatum) {
        this.points = rewardsPointDatum;
    }

    public RewardsDatum withPoints(RewardsPointDatum rewardsPointDatum) {
        this.points = rewardsPointDatum;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated unknown key overwrites its earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public RewardsDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
