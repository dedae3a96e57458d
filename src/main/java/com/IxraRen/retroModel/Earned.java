/*
 * Package-private record of one transaction entry, holding its type, points, amount, reason, pool
 * timing, pool id and related users.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

class Earned {

    @SerializedName("txn_type")
    @Expose
    public String txnType;
    @SerializedName("points")
    @Expose
    public String points;
    @SerializedName("txn_amount")
    @Expose
    public String txnAmount;
    @SerializedName("reason")
    @Expose
    public String reason;
    /**
     * distance is declared Object, so Gson picks the Java type from the JSON: the number 12
     * arrives as Double 12.0, text as String and an object as a map. Check the type before
     * casting.
     */
    @SerializedName("distance")
    @Expose
    public Object distance;
    @SerializedName("pool_start_date")
    @Expose
    public String poolStartDate;
    @SerializedName("pool_start_time")
    @Expose
    public String poolStartTime;
    @SerializedName("pool_id")
    @Expose
    public String poolId;
    @SerializedName("users")
    @Expose
    public List<User> users = null;

}
