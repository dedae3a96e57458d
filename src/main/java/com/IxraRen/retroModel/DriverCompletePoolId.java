/*
 * Gson maps the pool_id key to poolId, which the getter and setter read and write without checks.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverCompletePoolId {

    @SerializedName("pool_id")
    @Expose
    public String poolId;

    public String getPoolId() {
        return poolId;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

}
