/*
 * Holds one wallet transaction as JSON, with amounts, dates, ids, status and reason all kept as
 * strings. Jackson 2.x reaches the private fields through the @JsonProperty annotations and the
 * get/set pairs. It drops null values on output and writes the keys in the listed order. Unlike
 * the other models here it has no catch-all map and no with methods.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Output puts txn_status after pool_id even though the field is declared third, so reordering the
 * fields does not change the JSON. A new property missing from this list is written after the
 * listed keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "wallet_amount",
        "wallet_amount_available",
        "txn_type",
        "txn_date",
        "txn_time",
        "txn_datetime",
        "pool_id",
        "txn_status",
        "tx_bk_request_id",
        "reason"
})
public class WalletTransactionDatum {

    // With no any setter, a JSON key that matches none of these names is not stored. An
    // ObjectMapper at its default settings throws UnrecognizedPropertyException for such a key
    // instead of ignoring it.
    @JsonProperty("wallet_amount")
    private String wallet_amount;
    @JsonProperty("wallet_amount_available")
    private String wallet_amount_available;
    @JsonProperty("txn_status")
    private String txn_status;
    @JsonProperty("txn_type")
    private String txn_type;
    // Date, time and the combined datetime are separate strings taken as sent, with no parsing and
    // no check that they agree with each other.
    @JsonProperty("txn_date")
    private String txn_date;
    @JsonProperty("txn_time")
    private String txn_time;
    @JsonProperty("txn_datetime")
    private String txn_datetime;
    @JsonProperty("pool_id")
    private String pool_id;
    @JsonProperty("tx_bk_request_id")
    private String tx_bk_request_id;
    @JsonProperty("reason")
    private String reason;

    // Getter names keep the underscores of the JSON keys, but the annotation fixes the key anyway,
    // so renaming the method does not change what is read or written.
    @JsonProperty("wallet_amount")
    public String getWallet_amount() {
        return wallet_amount;
    }

    @JsonProperty("wallet_amount")
    public void setWallet_amount(String wallet_amount) {
        this.wallet_amount = wallet_amount;
    }

    @JsonProperty("wallet_amount_available")
    public String getWallet_amount_available() {
        return wallet_amount_available;
    }

    @JsonProperty("wallet_amount_available")
    public void setWallet_amount_available(String wallet_amount_available) {
        this.wallet_amount_available = wallet_amount_available;
    }

    @JsonProperty("txn_status")
    public String getTxn_status() {
        return txn_status;
    }

    @JsonProperty("txn_status")
    public void setTxn_status(String txn_status) {
        this.txn_status = txn_status;
    }

    @JsonProperty("txn_type")
    public String getTxn_type() {
        return txn_type;
    }

    @JsonProperty("txn_type")
    public void setTxn_type(String txn_type) {
        this.txn_type = txn_type;
    }

    @JsonProperty("txn_date")
    public String getTxn_date() {
        return txn_date;
    }

    @JsonProperty("txn_date")
    public void setTxn_date(String txn_date) {
        this.txn_date = txn_date;
    }

    @JsonProperty("txn_time")
    public String getTxn_time() {
        return txn_time;
    }

    @JsonProperty("txn_time")
    public void setTxn_time(String txn_time) {
        this.txn_time = txn_time;
    }

    @JsonProperty("txn_datetime")
    public String getTxn_datetime() {
        return txn_datetime;
    }

    @JsonProperty("txn_datetime")
    public void setTxn_datetime(String txn_datetime) {
        this.txn_datetime = txn_datetime;
    }

    @JsonProperty("pool_id")
    public String getPool_id() {
        return pool_id;
    }

    @JsonProperty("pool_id")
    public void setPool_id(String pool_id) {
        this.pool_id = pool_id;
    }

    @JsonProperty("tx_bk_request_id")
    public String getTx_bk_request_id() {
        return tx_bk_request_id;
    }

    @JsonProperty("tx_bk_request_id")
    public void setTx_bk_request_id(String tx_bk_request_id) {
        this.tx_bk_request_id = tx_bk_request_id;
    }

    @JsonProperty("reason")
    public String getReason() {
        return reason;
    }

    @JsonProperty("reason")
    public void setReason(String reason) {
        this.reason = reason;
    }

}
