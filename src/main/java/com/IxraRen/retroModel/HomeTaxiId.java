/*
 * Holds one taxi booking that Gson reads from home_taxi_id in DataArryRelaunchDetails.Data:
 * request id, booking id, time, status and type, all strings. Fields are public and also have
 * accessors.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeTaxiId {

    @SerializedName("tx_bk_request_id")
    @Expose
    public String tx_bk_request_id;

    /**
     * getRequestId and setRequestId read and write tx_bk_request_id, so a search for the JSON key
     * name will not turn up these accessor names.
     */
    public String getRequestId() {
        return tx_bk_request_id;
    }

    public void setRequestId(String TxBkRequestId) {
        this.tx_bk_request_id = TxBkRequestId;
    }
    @SerializedName("booking_id")
    @Expose
    public String booking_id;
    // The booking id doubles as the pool id
    public String getPoolId() {
        return booking_id;
    }

    public void setPoolId(String booking_id) {
        this.booking_id = booking_id;
    }
    /**
     * booking_datetime is kept as the raw string, and no date format is parsed or checked here.
     */
    @SerializedName("booking_datetime")
    @Expose
    public String booking_datetime;

    public String getBooking_datetime() {
        return booking_datetime;
    }

    public void setBooking_datetime(String booking_datetime) {
        this.booking_datetime = booking_datetime;
    }
    @SerializedName("tx_bk_status")
    @Expose
    public String tx_bk_status;

    public String getTx_bk_status() {
        return tx_bk_status;
    }

    public void setTx_bk_status(String tx_bk_status) {
        this.tx_bk_status = tx_bk_status;
    }

    @SerializedName("booking_type")
    @Expose
    public String booking_type;

    public String getBooking_type() {
        return booking_type;
    }

    public void setBooking_type(String booking_type) {
        this.booking_type = booking_type;
    }

}
