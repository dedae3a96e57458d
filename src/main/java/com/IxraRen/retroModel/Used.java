/*
 * Describes one points-use record, with its pool details and the list of users involved, as Gson
 * decodes it.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Used {

    @SerializedName("points")
    @Expose
    public String points;
    @SerializedName("txn_amount")
    @Expose
    public Integer txnAmount;
    @SerializedName("pool_id")
    @Expose
    public String poolId;
    @SerializedName("pool_start_date")
    @Expose
    public String poolStartDate;
    @SerializedName("pool_start_time")
    @Expose
    public String poolStartTime;
    /**
     * Typed Object, so Gson picks the runtime type from the JSON: a number arrives as Double, text
     * as String and an object as a map.
     */
    @SerializedName("distance")
    @Expose
    public Object distance;
    @SerializedName("txn_type")
    @Expose
    public String txnType;
    @SerializedName("users")
    @Expose
    public List<User> users = null;

}
