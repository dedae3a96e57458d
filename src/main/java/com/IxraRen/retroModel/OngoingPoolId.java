/*
 * Holds one pooled booking's status, which Gson reads from or writes to JSON: each public field is
 * bound to a snake_case key through @SerializedName and marked @Expose. The getters and setters
 * only read and write those same fields, so callers may use either path. Gson itself goes through
 * the fields and ignores the accessors.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OngoingPoolId {
    @SerializedName("tx_bk_request_id")
    @Expose
    public String tx_bk_request_id;
    @SerializedName("pool_id")
    @Expose
    public String pool_id;
    @SerializedName("payment_mode")
    @Expose
    public String payment_mode;
    @SerializedName("payment_rating")
    @Expose
    public String payment_rating;
    @SerializedName("cus_collection_status")
    @Expose
    public String cus_collection_status;
    @SerializedName("tx_bk_status")
    @Expose
    public String tx_bk_status;


    public String getRequestId() {
        return tx_bk_request_id;
    }

    public void setRequestId(String requestId) {
        this.tx_bk_request_id = requestId;
    }

    public String getPoolId() {
        return pool_id;
    }

    public void setPoolId(String pool_id) {
        this.pool_id = pool_id;
    }

    public String getTx_bk_status() {
        return tx_bk_status;
    }

    public void setTx_bk_status(String tx_bk_status) {
        this.tx_bk_status = tx_bk_status;
    }

    public String getCus_collection_status() {
        return cus_collection_status;
    }

    public void setCus_collection_status(String cus_collection_status) {
        this.cus_collection_status = cus_collection_status;
    }


    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }
    public String getPayment_rating() {
        return payment_rating;
    }

    public void setPayment_rating(String payment_rating) {
        this.payment_rating = payment_rating;
    }
}
