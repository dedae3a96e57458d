/*
 * Holds fifteen String properties bound by Jackson to the keys in the order list. Each one has a
 * private field and an annotated getter and setter named after its key, for example
 * getTx_bk_request_id for tx_bk_request_id. There is no any-getter or any-setter, so an unnamed
 * key in incoming JSON is not kept. With a default ObjectMapper such a key makes reading fail with
 * an unrecognised-property error, and it is never written back.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Because every field is a reference type, NON_NULL makes a freshly built instance write {}. Each
 * setter call adds one key, and setting a value back to null removes that key from the output
 * again.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
	"tx_bk_request_id",
	"pool_id",
	"cc_number",
	"driver_info_time",
	"distance",
	"duration",
	"cost",
	"cost_type",
        "text_for_citis_available",
        "cities_available",
	"final_cost_withtax",
	"return_tx_bk_request_id",
	"total_final_cost_withtax",
	"return_pool_id",
	"payment_percentage"
})
public class BookCabDatum {

	// Fields and accessors are both annotated with the same key, so Jackson merges them into one
	// property. Reading goes through the setter and writing through the getter.
	@JsonProperty("tx_bk_request_id")
	private String tx_bk_request_id;
	@JsonProperty("pool_id")
	private String pool_id;
	@JsonProperty("cc_number")
	private String cc_number;
	@JsonProperty("driver_info_time")
	private String driver_info_time;
	@JsonProperty("distance")
	private String distance;
	@JsonProperty("duration")
	private String duration;
	// Numeric values such as cost are held as Strings. Under Jackson's default coercion a JSON
	// 250.5 is stored as the text "250.5", so any arithmetic needs the caller to parse it first.
	@JsonProperty("cost")
	private String cost;
	@JsonProperty("cost_type")
	private String cost_type;
        @JsonProperty("text_for_citis_available")
        private String text_for_citis_available;
        // Typed String here, while BizDetailDataBean binds the same JSON key to
        // ArrayList<CitiesAvailable>, so the two classes accept different shapes for this key.
        @JsonProperty("cities_available")
        private String cities_available;
	@JsonProperty("final_cost_withtax")
	private String final_cost_withtax;
	// return_tx_bk_request_id and return_pool_id are a second pair next to tx_bk_request_id and
	// pool_id. All four are independent fields, and nothing in this class keeps the two pairs
	// consistent.
	@JsonProperty("return_tx_bk_request_id")
	private String return_tx_bk_request_id;
	// Stored separately from final_cost_withtax. This class never derives one from the other, so
	// whatever arrives is what gets written back.
	@JsonProperty("total_final_cost_withtax")
	private String total_final_cost_withtax;
	@JsonProperty("return_pool_id")
	private String return_pool_id;
	@JsonProperty("payment_percentage")
	private String payment_percentage;

	/**
	 *
	 * @return The txBkRequestId
	 */
	@JsonProperty("tx_bk_request_id")
	public String getTx_bk_request_id() {
		return tx_bk_request_id;
	}

	/**
	 *
	 * @param txBkRequestId The tx_bk_request_id
	 */
	@JsonProperty("tx_bk_request_id")
	public void setTx_bk_request_id(String txBkRequestId) {
		// Stores the argument as given, including null, and a null value drops the key from the
		// output.
		this.tx_bk_request_id = txBkRequestId;
	}

	/**
	 *
	 * @return The poolId
	 */
	@JsonProperty("pool_id")
	public String getPool_id() {
		return pool_id;
	}

	/**
	 *
	 * @param poolId The pool_id
	 */
	@JsonProperty("pool_id")
	public void setPool_id(String poolId) {
		this.pool_id = poolId;
	}

	/**
	 *
	 * @return The ccNumber
	 */
	@JsonProperty("cc_number")
	public String getCc_number() {
		return cc_number;
	}

	/**
	 *
	 * @param ccNumber The cc_number
	 */
	@JsonProperty("cc_number")
	public void setCc_number(String ccNumber) {
		this.cc_number = ccNumber;
	}

	/**
	 *
	 * @return The driverInfoTime
	 */
	@JsonProperty("driver_info_time")
	public String getDriver_info_time() {
		return driver_info_time;
	}

	/**
	 *
	 * @param driverInfoTime The driver_info_time
	 */
	@JsonProperty("driver_info_time")
	public void setDriver_info_time(String driverInfoTime) {
		this.driver_info_time = driverInfoTime;
	}

	/**
	 *
	 * @return The distance
	 */
	@JsonProperty("distance")
	public String getDistance() {
		// Typed String here, unlike the Object-typed distance and duration in AnywhereDataBean. A
		// JSON number under these keys is therefore read as its text form, not as a number object.
		return distance;
	}

	/**
	 *
	 * @param distance The distance
	 */
	@JsonProperty("distance")
	public void setDistance(String distance) {
		this.distance = distance;
	}

	/**
	 *
	 * @return The duration
	 */
	@JsonProperty("duration")
	public String getDuration() {
		return duration;
	}

	/**
	 *
	 * @param duration The duration
	 */
	@JsonProperty("duration")
	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 *
	 * @return The cost
	 */
	@JsonProperty("cost")
	public String getCost() {
		return cost;
	}

	/**
	 *
	 * @param cost The cost
	 */
	@JsonProperty("cost")
	public void setCost(String cost) {
		this.cost = cost;
	}

	/**
	 *
	 * @return The costType
	 */
	@JsonProperty("cost_type")
	public String getCost_type() {
		return cost_type;
	}

	/**
	 *
	 * @param costType The cost_type
	 */
	@JsonProperty("cost_type")
	public void setCost_type(String costType) {
		this.cost_type = costType;
	}
          /**
     * @return the text_for_citis_available
     */
    @JsonProperty("text_for_citis_available")
    public String getText_for_citis_available() {
        return text_for_citis_available;
    }

    /**
     * @param text_for_citis_available the text_for_citis_available to set
     */
    @JsonProperty("text_for_citis_available")
    public void setText_for_citis_available(String text_for_citis_available) {
        this.text_for_citis_available = text_for_citis_available;
    }

    /**
     * @return the cities_available
     */
    @JsonProperty("cities_available")
    public String getCities_available() {
        return cities_available;
    }

    /**
     * @param cities_available the cities_available to set
     */
    @JsonProperty("cities_available")
    public void setCities_available(String cities_available) {
        this.cities_available = cities_available;
    }

	/**
	 *
	 * @return The finalCostWithtax
	 */
	@JsonProperty("final_cost_withtax")
	public String getFinal_cost_withtax() {
		return final_cost_withtax;
	}

	/**
	 *
	 * @param finalCostWithtax The final_cost_withtax
	 */
	@JsonProperty("final_cost_withtax")
	public void setFinal_cost_withtax(String finalCostWithtax) {
		this.final_cost_withtax = finalCostWithtax;
	}

	/**
	 *
	 * @return The returnTxBkRequestId
	 */
	@JsonProperty("return_tx_bk_request_id")
	public String getReturn_tx_bk_request_id() {
		return return_tx_bk_request_id;
	}

	/**
	 *
	 * @param returnTxBkRequestId The return_tx_bk_request_id
	 */
	@JsonProperty("return_tx_bk_request_id")
	public void setReturn_tx_bk_request_id(String returnTxBkRequestId) {
		this.return_tx_bk_request_id = returnTxBkRequestId;
	}

	/**
	 *
	 * @return The totalFinalCostWithtax
	 */
	@JsonProperty("total_final_cost_withtax")
	public String getTotal_final_cost_withtax() {
		return total_final_cost_withtax;
	}

	/**
	 *
	 * @param totalFinalCostWithtax The total_final_cost_withtax
	 */
	@JsonProperty("total_final_cost_withtax")
	public void setTotal_final_cost_withtax(String totalFinalCostWithtax) {
		this.total_final_cost_withtax = totalFinalCostWithtax;
	}

	/**
	 *
	 * @return The returnPoolId
	 */
	@JsonProperty("return_pool_id")
	public String getReturn_pool_id() {
		return return_pool_id;
	}

	/**
	 *
	 * @param returnPoolId The return_pool_id
	 */
	@JsonProperty("return_pool_id")
	public void setReturn_pool_id(String returnPoolId) {
		this.return_pool_id = returnPoolId;
	}

	/**
	 *
	 * @return The paymentPercentage
	 */
	@JsonProperty("payment_percentage")
	public String getPayment_percentage() {
		return payment_percentage;
	}

	/**
	 *
	 * @param paymentPercentage The payment_percentage
	 */
	@JsonProperty("payment_percentage")
	public void setPayment_percentage(String paymentPercentage) {
		// Like every setter here, this only assigns and does no range or format check, so a
		// payment_percentage of "150" or "" is kept as it is.
		this.payment_percentage = paymentPercentage;
	}

}
