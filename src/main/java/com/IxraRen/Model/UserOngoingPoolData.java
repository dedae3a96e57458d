/*
 * Carries one user's entry in an ongoing pool as five string properties that Jackson reads from
 * and writes to JSON under snake_case keys. Each value sits in a public field, and its getter and
 * setter are annotated with the same key, so Jackson merges field and accessors into one property.
 * JSON keys the class does not declare are kept in a side map on read and written back on write,
 * so a read-modify-write round trip keeps them. Null properties are left out of the output.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Output keys follow this list, not declaration order, so pool_id is written before
 * tx_bk_request_id; entries from the side map come after all five.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "pool_id", "tx_bk_request_id", "user_id", "payment_rating", "tx_bk_status" })
public class UserOngoingPoolData {

	@JsonProperty("tx_bk_request_id")
	public String tx_bk_request_id;
	
	@JsonProperty("pool_id")
	public String pool_id;
	
	@JsonProperty("user_id")
	public String user_id;
	
	@JsonProperty("payment_rating")
	public String payment_rating;
	
	@JsonProperty("tx_bk_status")
	public String tx_bk_status;

	// Not serialized as a nested object of its own; its entries pass through the any-getter and
	// any-setter instead. It starts empty and is never reassigned.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * 
	 * @return The tx_bk_request_id
	 */
	@JsonProperty("tx_bk_request_id")
	public String getBookingRequestId() {
		// The annotation binds this getter to tx_bk_request_id; without it Jackson would derive
		// "bookingRequestId" from the method name and write the value under two keys.
		return tx_bk_request_id;
	}

	/**
	 * 
	 * @param tx_bk_request_id
	 *            The tx_bk_request_id
	 */
	@JsonProperty("tx_bk_request_id")
	public void setBookingRequestId(String tx_bk_request_id) {
		this.tx_bk_request_id = tx_bk_request_id;
	}

	public UserOngoingPoolData withBookingRequestId(String tx_bk_request_id) {
		// Changes this instance and returns it rather than a copy, so several with-calls can be
		// chained while filling one object.
		this.tx_bk_request_id = tx_bk_request_id;
		return this;
	}

	/**
	 * 
	 * @return The pool_id
	 */
	@JsonProperty("pool_id")
	public String getPoolId() {
		return pool_id;
	}

	/**
	 * 
	 * @param pool_id
	 *            The pool_id
	 */
	@JsonProperty("pool_id")
	public void setPoolId(String pool_id) {
		this.pool_id = pool_id;
	}

	public UserOngoingPoolData withPoolId(String pool_id) {
		this.pool_id = pool_id;
		return this;
	}

	
	/**
	 * 
	 * @return The user_id
	 */
	@JsonProperty("user_id")
	public String getUserId() {
		return user_id;
	}

	/**
	 * 
	 * @param user_id
	 *            The user_id
	 */
	@JsonProperty("user_id")
	public void setUserId(String user_id) {
		this.user_id = user_id;
	}

	public UserOngoingPoolData withUserId(String user_id) {
		this.user_id = user_id;
		return this;
	}

	/**
	 * 
	 * @return The payment_rating
	 */
	@JsonProperty("payment_rating")
	public String getPayment_rating() {
		return payment_rating;
	}

	/**
	 * 
	 * @param payment_rating
	 *            The payment_rating
	 */
	@JsonProperty("payment_rating")
	public void setPayment_rating(String payment_rating) {
		this.payment_rating = payment_rating;
	}

	/**
	 * 
	 * @return The tx_bk_status
	 */
	@JsonProperty("tx_bk_status")
	public String getTx_bk_status() {
		return tx_bk_status;
	}

	/**
	 * 
	 * @param tx_bk_status
	 *            The tx_bk_status
	 */
	@JsonProperty("tx_bk_status")
	public void setTx_bk_status(String tx_bk_status) {
		this.tx_bk_status = tx_bk_status;
	}
	
	
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		// Returns the live map, so a caller's changes to it show up in this object and in its next
		// serialization.
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		// Jackson calls this for each incoming key that matches no declared property; a repeated
		// key overwrites the earlier value.
		this.additionalProperties.put(name, value);
	}

	public UserOngoingPoolData withAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
		return this;
	}
}
