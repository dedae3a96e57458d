/*
 * Holds one priced cab option as a flat record that Jackson reads from and writes to JSON. Each
 * JSON key maps to one field, and where a field also has getters and setters carrying the same
 * key, Jackson treats them as a single property. Going-leg values sit in plain-named fields,
 * return-leg values in fields prefixed return_, and combined figures in roundtrip_ fields, but
 * nothing here computes or cross-checks one value from another. Every declared value is a String
 * except taxable_amount and totalAmount, which are primitives, so callers parse numbers and flags
 * themselves. JSON keys that match no declared property are kept in a side map and written back
 * out unchanged.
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
 * NON_NULL drops any String field that is null when writing JSON. The primitives taxable_amount
 * and totalAmount can never be null, so they are written even when unset, as 0.0 and 0.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "txvt_id",
        "txvt_model",
        "txvt_ac_vehicle",
        "txvt_seats",
        "txvt_offer_id",
        "txvt_fixed_price",
        "txvt_base_price",
        "txvt_toll_price",
        "txvt_waiting_price",
        "txvt_night_price",
        "txvt_bata_price",
        "txvt_order",
        "txvt_created_time",
        "txvt_modified_time",
        "txvt_status",
        "toffer_ride_minimum_km",
        "txvt_extra_price",
        "txvt_actual_distance",
        "txvt_extra_km",
        "estimated_price",
        "tax",
        "estimated_price_with_tax",
        "bata_per_day",
        "bata_per_night",
        "no_of_bata_day",
        "no_of_bata_night",
        "permit",
        "return_permit",
        "extra_km_distance",
        "extra_time",
        "extra_per_min",
        "extra_hr_waiting",
        "toffer_ride_minimum_hr",
        "is_booking_peak_hr",
        "peak_hr_charge",
        "is_avoid_toll",
        "txvt_parking_fee",
        "overview_polyline",
        "return_txvt_actual_distance",
        "return_txvt_toll_price",
        "return_toffer_ride_minimum_km",
        "return_txvt_extra_price",
        "return_txvt_extra_km",
        "return_txvt_base_price",
        "return_is_booking_peak_hr",
        "return_peak_hr_charge",
        "going_txvt_fixed_price",
        "return_txvt_fixed_price",
        "return_estimated_price",
        "return_taxable_amount",
        "return_tax",
        "return_estimated_price_with_tax",
        "return_is_avoid_toll",
        "return_overview_polyline",
        "roundtrip_estimated_price_with_tax",
        "roundtrip_estimated_price",
        "return_txvt_parking_fee",
        "payment_percentage",
        "wallet_amount_available",
        "cab_booking_time_app",
        "txvt_parking_2_fee",
        "other_toll",
        "return_toll_parking",
        "def_coupon"
})
public class CabPriceListDatum {

    // Each public field carries the same @JsonProperty name as its getter and setter, which lets
    // Jackson merge them into one key. When reading, Jackson uses the annotated setter, and since
    // every setter here only assigns the field, the result is the same as writing the field
    // directly.
    @JsonProperty("txvt_id")
    public String txvt_id;
    @JsonProperty("txvt_model")
    public String txvt_model;
    @JsonProperty("txvt_ac_vehicle")
    public String txvt_ac_vehicle;
    @JsonProperty("txvt_seats")
    public String txvt_seats;
    @JsonProperty("txvt_offer_id")
    public String txvt_offer_id;
    // Kept separate from going_txvt_fixed_price and return_txvt_fixed_price; no code here copies a
    // value between the three, so each must be set on its own.
    @JsonProperty("txvt_fixed_price")
    public String txvt_fixed_price;
    // This key is absent from the property order list, so it is written after every listed key.
    @JsonProperty("txvt_fuel_type")
    public String txvt_fuel_type;
    @JsonProperty("txvt_base_price")
    public String txvt_base_price;
    // The same value is reached through the annotated getTxvtExtraKm pair and the fluent
    // withTxvtExtraKm.
    @JsonProperty("txvt_extra_km")
    public String txvt_extra_km;
    @JsonProperty("txvt_toll_price")
    public String txvt_toll_price;
    @JsonProperty("txvt_waiting_price")
    public String txvt_waiting_price;
    @JsonProperty("txvt_night_price")
    public String txvt_night_price;
    @JsonProperty("txvt_bata_price")
    public String txvt_bata_price;
    @JsonProperty("txvt_order")
    public String txvt_order;
    @JsonProperty("txvt_created_time")
    public String txvt_created_time;
    @JsonProperty("txvt_modified_time")
    public String txvt_modified_time;
    @JsonProperty("txvt_status")
    public String txvt_status;
    @JsonProperty("toffer_ride_minimum_km")
    public String toffer_ride_minimum_km;
    @JsonProperty("txvt_extra_price")
    public String txvt_extra_price;
    // Distances and prices are held as text. Jackson turns a JSON number such as 12.5 into the
    // String "12.5", so callers must parse it before doing arithmetic and handle null when the key
    // was absent.
    @JsonProperty("txvt_actual_distance")
    public String txvt_actual_distance;

    // The base estimate, the tax and the estimate with tax are three independent strings. Changing
    // estimated_price does not recompute tax or estimated_price_with_tax, so a caller who edits
    // one must set the others to keep them consistent.
    @JsonProperty("estimated_price")
    public String estimated_price;
    @JsonProperty("tax")
    public String tax;
    @JsonProperty("estimated_price_with_tax")
    public String estimated_price_with_tax;
    // The per-day and per-night rates and the day and night counts are stored apart; no product of
    // rate and count is formed in this class.
    @JsonProperty("bata_per_day")
    public String bata_per_day;
    @JsonProperty("bata_per_night")
    public String bata_per_night;
    @JsonProperty("no_of_bata_day")
    public String no_of_bata_day;
    @JsonProperty("no_of_bata_night")
    public String no_of_bata_night;
    // The going-leg permit and return_permit are separate values with no link between them in
    // code.
    @JsonProperty("permit")
    public String permit;
    @JsonProperty("return_permit")
    public String return_permit;
    @JsonProperty("extra_km_distance")
    public String extra_km_distance;
    @JsonProperty("extra_time")
    public String extra_time;
    @JsonProperty("extra_per_min")
    public String extra_per_min;
    @JsonProperty("extra_hr_waiting")
    public String extra_hr_waiting;
    @JsonProperty("toffer_ride_minimum_hr")
    public String toffer_ride_minimum_hr;
    // This flag is text, not a boolean. A JSON true arrives as "true", so any check must compare
    // strings, and a missing key leaves null rather than false.
    @JsonProperty("is_booking_peak_hr")
    public String is_booking_peak_hr;
    @JsonProperty("peak_hr_charge")
    public String peak_hr_charge;
    @JsonProperty("is_avoid_toll")
    public String is_avoid_toll;
    // txvt_parking_fee and txvt_parking_2_fee are distinct keys with their own fields and are
    // never summed here.
    @JsonProperty("txvt_parking_fee")
    public String txvt_parking_fee;
    // The route string is stored exactly as received; nothing in this class decodes or validates
    // it.
    @JsonProperty("overview_polyline")
   public String overview_polyline;
    // The return-leg fields that start here mirror the going-leg ones under a return_ prefix. Each
    // has its own accessors, and setting a going-leg field never fills the matching return field.
    @JsonProperty("return_txvt_actual_distance")
    public String return_txvt_actual_distance;
    @JsonProperty("return_txvt_toll_price")
    public String return_txvt_toll_price;
    @JsonProperty("return_toffer_ride_minimum_km")
    public String return_toffer_ride_minimum_km;
    @JsonProperty("return_txvt_extra_price")
    public String return_txvt_extra_price;
    @JsonProperty("return_txvt_extra_km")
    public String return_txvt_extra_km;
    @JsonProperty("return_txvt_base_price")
    public String return_txvt_base_price;
    @JsonProperty("return_is_booking_peak_hr")
    public String return_is_booking_peak_hr;
    @JsonProperty("return_peak_hr_charge")
    public String return_peak_hr_charge;
    // The going-leg copy of the fixed price, separate from both txvt_fixed_price and
    // return_txvt_fixed_price.
    @JsonProperty("going_txvt_fixed_price")
    public String going_txvt_fixed_price;
    @JsonProperty("return_txvt_fixed_price")
    public String return_txvt_fixed_price;
    @JsonProperty("return_estimated_price")
    public String return_estimated_price;
    @JsonProperty("return_taxable_amount")
    public String return_taxable_amount;
    @JsonProperty("return_tax")
    public String return_tax;
    @JsonProperty("return_estimated_price_with_tax")
    public String return_estimated_price_with_tax;
    @JsonProperty("return_is_avoid_toll")
    public String return_is_avoid_toll;
    @JsonProperty("return_overview_polyline")
    public String return_overview_polyline;
    // Unlike return_taxable_amount, this is a double. A missing key leaves 0.0, a JSON null is
    // read as 0.0 under Jackson's default settings, and a quoted number such as "40.5" is coerced
    // to 40.5.
    @JsonProperty("taxable_amount")
    public double taxable_amount;
    // This field has no @JsonProperty, yet Jackson still finds it through the public
    // getTotalAmount and setTotalAmount under the camel-case key totalAmount. As an int it
    // defaults to 0 and is never dropped by NON_NULL.
    private int totalAmount;
    // The round-trip totals are stored as given; they are not derived here from the going and
    // return amounts.
    @JsonProperty("roundtrip_estimated_price_with_tax")
    public String roundtrip_estimated_price_with_tax;
    @JsonProperty("roundtrip_estimated_price")
    public String roundtrip_estimated_price;
    @JsonProperty("return_txvt_parking_fee")
    public String return_txvt_parking_fee;
    // A percentage held as text; any numeric use requires the caller to parse it first.
    @JsonProperty("payment_percentage")
    public String payment_percentage;
    @JsonProperty("wallet_amount_available")
    public String wallet_amount_available;
    // This key is not in the property order list, so it is written after the listed keys.
    @JsonProperty("txvt_corp_id")
    public String txvt_corp_id;
    @JsonProperty("cab_booking_time_app")
    public String cab_booking_time_app;
    @JsonProperty("txvt_parking_2_fee")
    public String txvt_parking_2_fee;

    // These accessors refer to fields declared further down the class. Java resolves fields
    // regardless of where they are declared, so placement has no effect on binding or on the JSON
    // output order.
    @JsonProperty("cab_booking_time_app")
    public String getCab_booking_time_app() {
        return cab_booking_time_app;
    }

    @JsonProperty("txvt_parking_2_fee")
    public String getTxvt_parking_2_fee() {
        return txvt_parking_2_fee;
    }

    @JsonProperty("other_toll")
    public String getOther_toll() {
        return other_toll;
    }

    // The Java method name differs from the key. The JSON name comes only from the annotation, so
    // renaming this method does not change the key, but editing the annotation string does.
    @JsonProperty("return_toll_parking")
    public String getReturnTollParking() {
        return return_toll_parking;
    }

    // Like the other accessors, this reads the field declared below it; def_coupon appears last in
    // the property order list.
    @JsonProperty("def_coupon")
    public String getDefCoupon() {
        return def_coupon;
    }

    @JsonProperty("txvt_parking_2_fee")
    public void setTxvt_parking_2_fee(String txvt_parking_2_fee) {
        this.txvt_parking_2_fee = txvt_parking_2_fee;
    }

    @JsonProperty("other_toll")
    public void setOther_toll(String other_toll) {
        this.other_toll = other_toll;
    }

    @JsonProperty("return_toll_parking")
    public void setReturnTollParking(String return_toll_parking) {
        this.return_toll_parking = return_toll_parking;
    }

    @JsonProperty("def_coupon")
    public void setDefCoupon(String def_coupon) {
        this.def_coupon = def_coupon;
    }

    // These three fields sit after their accessors, but the written key order is still fixed by
    // @JsonPropertyOrder rather than by declaration position.
    @JsonProperty("other_toll")
    public String other_toll;
    @JsonProperty("def_coupon")
    public String def_coupon;
    @JsonProperty("return_toll_parking")
    public  String return_toll_parking;

    @JsonProperty("cab_booking_time_app")
    public void setCab_booking_time_app(String cab_booking_time_app) {
        this.cab_booking_time_app = cab_booking_time_app;
    }

    // @JsonIgnore stops the map from being written as a nested additionalProperties object; its
    // entries reach the JSON only through the any-getter. It is created at construction, so it is
    // never null.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // The camel-case method name does not matter to Jackson because the annotation fixes the key
    // as txvt_id.
    @JsonProperty("txvt_id")
    public String getTxvtId() {
        return txvt_id;
    }

    @JsonProperty("txvt_id")
    public void setTxvtId(String txvt_id) {
        this.txvt_id = txvt_id;
    }

    // A fluent setter that returns the same instance so several with calls can be chained; for
    // example, new CabPriceListDatum().withTxvtId("7").withTxvtSeats("4") fills both fields on one
    // object. Jackson does not treat methods without a set prefix as setters.
    public CabPriceListDatum withTxvtId(String txvt_id) {
        this.txvt_id = txvt_id;
        return this;
    }

    @JsonProperty("txvt_model")
    public String getTxvtModel() {
        return txvt_model;
    }

    @JsonProperty("txvt_model")
    public void setTxvtModel(String txvt_model) {
        this.txvt_model = txvt_model;
    }

    public CabPriceListDatum withTxvtModel(String txvt_model) {
        this.txvt_model = txvt_model;
        return this;
    }

    @JsonProperty("txvt_ac_vehicle")
    public String getTxvtAcVehicle() {
        return txvt_ac_vehicle;
    }

    @JsonProperty("txvt_ac_vehicle")
    public void setTxvtAcVehicle(String txvt_ac_vehicle) {
        this.txvt_ac_vehicle = txvt_ac_vehicle;
    }

    public CabPriceListDatum withTxvtAcVehicle(String txvt_ac_vehicle) {
        this.txvt_ac_vehicle = txvt_ac_vehicle;
        return this;
    }

    @JsonProperty("txvt_seats")
    public String getTxvtSeats() {
        return txvt_seats;
    }

    @JsonProperty("txvt_seats")
    public void setTxvtSeats(String txvt_seats) {
        this.txvt_seats = txvt_seats;
    }

    public CabPriceListDatum withTxvtSeats(String txvt_seats) {
        this.txvt_seats = txvt_seats;
        return this;
    }

    @JsonProperty("txvt_offer_id")
    public String getTxvtOfferId() {
        return txvt_offer_id;
    }

    @JsonProperty("txvt_offer_id")
    public void setTxvtOfferId(String txvt_offer_id) {
        this.txvt_offer_id = txvt_offer_id;
    }

    public CabPriceListDatum withTxvtOfferId(String txvt_offer_id) {
        this.txvt_offer_id = txvt_offer_id;
        return this;
    }

    // The fuel-type accessors are placed among the fixed-price ones; they bind to their own key
    // and are unrelated to the fixed price.
    @JsonProperty("txvt_fixed_price")
    public String getTxvtFixedPrice() {
        return txvt_fixed_price;
    }
    @JsonProperty("txvt_fuel_type")
    public String getTxvtFuelType() {
        return txvt_fuel_type;
    }

    @JsonProperty("txvt_fixed_price")
    public void setTxvtFixedPrice(String txvt_fixed_price) {
        this.txvt_fixed_price = txvt_fixed_price;
    }
    @JsonProperty("txvt_fuel_type")
    public void setTxvtFuelType(String txvt_fuel_type) {
        this.txvt_fuel_type = txvt_fuel_type;
    }

    // There is no matching with method for txvt_fuel_type, so that field is set through its setter
    // or the public field.
    public CabPriceListDatum withTxvtFixedPrice(String txvt_fixed_price) {
        this.txvt_fixed_price = txvt_fixed_price;
        return this;
    }

    @JsonProperty("txvt_base_price")
    public String getTxvtBasePrice() {
        return txvt_base_price;
    }

    @JsonProperty("txvt_base_price")
    public void setTxvtBasePrice(String txvt_base_price) {
        this.txvt_base_price = txvt_base_price;
    }

    public CabPriceListDatum withTxvtBasePrice(String txvt_base_price) {
        this.txvt_base_price = txvt_base_price;
        return this;
    }

    @JsonProperty("txvt_toll_price")
    public String getTxvtTollPrice() {
        return txvt_toll_price;
    }

    @JsonProperty("txvt_toll_price")
    public void setTxvtTollPrice(String txvt_toll_price) {
        this.txvt_toll_price = txvt_toll_price;
    }

    public CabPriceListDatum withTxvtTollPrice(String txvt_toll_price) {
        this.txvt_toll_price = txvt_toll_price;
        return this;
    }

    @JsonProperty("txvt_waiting_price")
    public String getTxvtWaitingPrice() {
        return txvt_waiting_price;
    }

    @JsonProperty("txvt_waiting_price")
    public void setTxvtWaitingPrice(String txvt_waiting_price) {
        this.txvt_waiting_price = txvt_waiting_price;
    }

    public CabPriceListDatum withTxvtWaitingPrice(String txvt_waiting_price) {
        this.txvt_waiting_price = txvt_waiting_price;
        return this;
    }

    @JsonProperty("txvt_night_price")
    public String getTxvtNightPrice() {
        return txvt_night_price;
    }

    @JsonProperty("txvt_night_price")
    public void setTxvtNightPrice(String txvt_night_price) {
        this.txvt_night_price = txvt_night_price;
    }

    public CabPriceListDatum withTxvtNightPrice(String txvt_night_price) {
        this.txvt_night_price = txvt_night_price;
        return this;
    }

    @JsonProperty("txvt_bata_price")
    public String getTxvtBataPrice() {
        return txvt_bata_price;
    }

    @JsonProperty("txvt_bata_price")
    public void setTxvtBataPrice(String txvt_bata_price) {
        this.txvt_bata_price = txvt_bata_price;
    }

    public CabPriceListDatum withTxvtBataPrice(String txvt_bata_price) {
        this.txvt_bata_price = txvt_bata_price;
        return this;
    }

    @JsonProperty("txvt_order")
    public String getTxvtOrder() {
        return txvt_order;
    }

    @JsonProperty("txvt_order")
    public void setTxvtOrder(String txvt_order) {
        this.txvt_order = txvt_order;
    }

    public CabPriceListDatum withTxvtOrder(String txvt_order) {
        this.txvt_order = txvt_order;
        return this;
    }

    @JsonProperty("txvt_created_time")
    public String getTxvtCreatedTime() {
        return txvt_created_time;
    }

    @JsonProperty("txvt_created_time")
    public void setTxvtCreatedTime(String txvt_created_time) {
        this.txvt_created_time = txvt_created_time;
    }

    public CabPriceListDatum withTxvtCreatedTime(String txvt_created_time) {
        this.txvt_created_time = txvt_created_time;
        return this;
    }

    @JsonProperty("txvt_modified_time")
    public String getTxvtModifiedTime() {
        return txvt_modified_time;
    }

    @JsonProperty("txvt_modified_time")
    public void setTxvtModifiedTime(String txvt_modified_time) {
        this.txvt_modified_time = txvt_modified_time;
    }

    public CabPriceListDatum withTxvtModifiedTime(String txvt_modified_time) {
        this.txvt_modified_time = txvt_modified_time;
        return this;
    }

    @JsonProperty("txvt_status")
    public String getTxvtStatus() {
        return txvt_status;
    }

    @JsonProperty("txvt_status")
    public void setTxvtStatus(String txvt_status) {
        this.txvt_status = txvt_status;
    }

    public CabPriceListDatum withTxvtStatus(String txvt_status) {
        this.txvt_status = txvt_status;
        return this;
    }

    @JsonProperty("toffer_ride_minimum_km")
    public String getTofferRideMinimumKm() {
        return toffer_ride_minimum_km;
    }

    @JsonProperty("toffer_ride_minimum_km")
    public void setTofferRideMinimumKm(String toffer_ride_minimum_km) {
        this.toffer_ride_minimum_km = toffer_ride_minimum_km;
    }
    // The return minimum-km value has two getter and setter pairs. This annotated pair binds the
    // JSON key, and the camel-case pair below reads and writes the very same field, so either pair
    // changes one shared value.
    @JsonProperty("return_toffer_ride_minimum_km")
    public void setReturn_toffer_ride_minimum_km(String return_toffer_ride_minimum_km) {
        this.return_toffer_ride_minimum_km = return_toffer_ride_minimum_km;
    }

    @JsonProperty("return_toffer_ride_minimum_km")
    public String getReturn_toffer_ride_minimum_km() {
        return return_toffer_ride_minimum_km;
    }


    // A camel-case alias that returns the same field as getReturn_toffer_ride_minimum_km.
    public String getReturnTofferRideMinimumKm() {
        return return_toffer_ride_minimum_km;
    }

    // A camel-case alias that writes the same field as setReturn_toffer_ride_minimum_km.
    public void setReturnTofferRideMinimumKm(String return_toffer_ride_minimum_km) {
        this.return_toffer_ride_minimum_km = return_toffer_ride_minimum_km;
    }

    // This fluent method sets the going-leg toffer_ride_minimum_km, not the return-leg field
    // handled just above.
    public CabPriceListDatum withTofferRideMinimumKm(String toffer_ride_minimum_km) {
        this.toffer_ride_minimum_km = toffer_ride_minimum_km;
        return this;
    }

    @JsonProperty("txvt_extra_price")
    public String getTxvtExtraPrice() {
        return txvt_extra_price;
    }

    @JsonProperty("txvt_extra_price")
    public void setTxvtExtraPrice(String txvt_extra_price) {
        this.txvt_extra_price = txvt_extra_price;
    }

    public CabPriceListDatum withTxvtExtraPrice(String txvt_extra_price) {
        this.txvt_extra_price = txvt_extra_price;
        return this;
    }

    @JsonProperty("txvt_actual_distance")
    public String getTxvtActualDistance() {
        return txvt_actual_distance;
    }

    @JsonProperty("txvt_actual_distance")
    public void setTxvtActualDistance(String txvt_actual_distance) {
        this.txvt_actual_distance = txvt_actual_distance;
    }

    public CabPriceListDatum withTxvtActualDistance(String txvt_actual_distance) {
        this.txvt_actual_distance = txvt_actual_distance;
        return this;
    }

    @JsonProperty("txvt_extra_km")
    public String getTxvtExtraKm() {
        return txvt_extra_km;
    }

    @JsonProperty("txvt_extra_km")
    public void setTxvtExtraKm(String txvt_extra_km) {
        this.txvt_extra_km = txvt_extra_km;
    }

    public CabPriceListDatum withTxvtExtraKm(String txvt_extra_km) {
        this.txvt_extra_km = txvt_extra_km;
        return this;
    }

    // From here on, accessors use snake-case names that match their keys, and no fluent with
    // variants follow for these fields.
    @JsonProperty("estimated_price")
    public String getEstimated_price() {
        return estimated_price;
    }

    @JsonProperty("estimated_price")
    public void setEstimated_price(String estimated_price) {
        this.estimated_price = estimated_price;
    }

    @JsonProperty("tax")
    public String getTax() {
        return tax;
    }

    @JsonProperty("tax")
    public void setTax(String tax) {
        this.tax = tax;
    }

    @JsonProperty("estimated_price_with_tax")
    public String getEstimated_price_with_tax() {
        return estimated_price_with_tax;
    }

    @JsonProperty("estimated_price_with_tax")
    public void setEstimated_price_with_tax(String estimated_price_with_tax) {
        this.estimated_price_with_tax = estimated_price_with_tax;
    }

    @JsonProperty("bata_per_day")
    public String getBata_per_day() {
        return bata_per_day;
    }

    @JsonProperty("bata_per_day")
    public void setBata_per_day(String bata_per_day) {
        this.bata_per_day = bata_per_day;
    }

    @JsonProperty("bata_per_night")
    public String getBata_per_night() {
        return bata_per_night;
    }

    @JsonProperty("bata_per_night")
    public void setBata_per_night(String bata_per_night) {
        this.bata_per_night = bata_per_night;
    }

    @JsonProperty("no_of_bata_day")
    public String getNo_of_bata_day() {
        return no_of_bata_day;
    }

    @JsonProperty("no_of_bata_day")
    public void setNo_of_bata_day(String no_of_bata_day) {
        this.no_of_bata_day = no_of_bata_day;
    }

    @JsonProperty("no_of_bata_night")
    public String getNo_of_bata_night() {
        return no_of_bata_night;
    }

    @JsonProperty("no_of_bata_night")
    public void setNo_of_bata_night(String no_of_bata_night) {
        this.no_of_bata_night = no_of_bata_night;
    }

    @JsonProperty("permit")
    public String getPermit() {
        return permit;
    }

    @JsonProperty("permit")
    public void setPermit(String permit) {
        this.permit = permit;
    }

    @JsonProperty("return_permit")
    public String getReturn_permit() {
        return return_permit;
    }

    @JsonProperty("return_permit")
    public void setReturn_permit(String return_permit) {
        this.return_permit = return_permit;
    }

    @JsonProperty("extra_km_distance")
    public String getExtra_km_distance() {
        return extra_km_distance;
    }

    @JsonProperty("extra_km_distance")
    public void setExtra_km_distance(String extra_km_distance) {
        this.extra_km_distance = extra_km_distance;
    }


    // The capital T in the method name has no effect on JSON, because the annotation supplies the
    // key extra_time.
    @JsonProperty("extra_time")
    public String getExtra_Time() {
        return extra_time;
    }

    @JsonProperty("extra_time")
    public void setExtra_Time(String extra_time) {
        this.extra_time = extra_time;
    }

    @JsonProperty("extra_per_min")
    public String getExtra_per_min() {
        return extra_per_min;
    }

    @JsonProperty("extra_per_min")
    public void setExtra_per_min(String extra_per_min) {
        this.extra_per_min = extra_per_min;
    }

    @JsonProperty("extra_hr_waiting")
    public String getExtra_hr_waiting() {
        return extra_hr_waiting;
    }

    @JsonProperty("extra_hr_waiting")
    public void setExtra_hr_waiting(String extra_hr_waiting) {
        this.extra_hr_waiting = extra_hr_waiting;
    }

    // This getter reads toffer_ride_minimum_hr despite its shorter name; the annotation keeps the
    // key as toffer_ride_minimum_hr.
    @JsonProperty("toffer_ride_minimum_hr")
    public String getRide_minimum_hr() {
        return toffer_ride_minimum_hr;
    }

    @JsonProperty("toffer_ride_minimum_hr")
    public void setRide_minimum_hr(String toffer_ride_minimum_hr) {
        this.toffer_ride_minimum_hr = toffer_ride_minimum_hr;
    }

    @JsonProperty("is_booking_peak_hr")
    public String getIs_booking_peak_hr() {
        return is_booking_peak_hr;
    }

    @JsonProperty("is_booking_peak_hr")
    public void setIs_booking_peak_hr(String is_booking_peak_hr) {
        this.is_booking_peak_hr = is_booking_peak_hr;
    }

    @JsonProperty("peak_hr_charge")
    public String getPeak_hr_charge() {
        return peak_hr_charge;
    }

    @JsonProperty("peak_hr_charge")
    public void setPeak_hr_charge(String peak_hr_charge) {
        this.peak_hr_charge = peak_hr_charge;
    }

    @JsonProperty("is_avoid_toll")
    public String getIs_avoid_toll() {
        return is_avoid_toll;
    }

    @JsonProperty("is_avoid_toll")
    public void setIs_avoid_toll(String is_avoid_toll) {
        this.is_avoid_toll = is_avoid_toll;
    }
    @JsonProperty("overview_polyline")
    public String getOverview_polyline() {
        return overview_polyline;
    }
    @JsonProperty("overview_polyline")
    public void setOverview_polyline(String overview_polyline) {
        this.overview_polyline = overview_polyline;
    }

    @JsonProperty("txvt_parking_fee")
    public String getTxvt_parking_fee() {
        return txvt_parking_fee;
    }

    @JsonProperty("txvt_parking_fee")
    public void setTxvt_parking_fee(String txvt_parking_fee) {
        this.txvt_parking_fee = txvt_parking_fee;
    }

    // Returns 0.0 when nothing has been set, whereas the String fields return null in that case.
    @JsonProperty("taxable_amount")
    public double getTaxable_amount() {
        return taxable_amount;
    }
    @JsonProperty("taxable_amount")
    public void setTaxable_amount(double taxable_amount) {
        this.taxable_amount = taxable_amount;
    }
    @JsonProperty("return_txvt_actual_distance")
    public String getReturn_txvt_actual_distance() {
        return return_txvt_actual_distance;
    }
    @JsonProperty("return_txvt_actual_distance")
    public void setReturn_txvt_actual_distance(String return_txvt_actual_distance) {
        this.return_txvt_actual_distance = return_txvt_actual_distance;
    }
    @JsonProperty("return_txvt_toll_price")
    public String getReturn_txvt_toll_price() {
        return return_txvt_toll_price;
    }
    @JsonProperty("return_txvt_toll_price")
    public void setReturn_txvt_toll_price(String return_txvt_toll_price) {
        this.return_txvt_toll_price = return_txvt_toll_price;
    }

    // The wallet amount is text; callers must parse it before comparing it with any price.
    @JsonProperty("wallet_amount_available")
    public String getWallet_amount_available() {
        return wallet_amount_available;
    }

    @JsonProperty("wallet_amount_available")
        public void setWallet_amount_available(String wallet_amount_available) {
        this.wallet_amount_available = wallet_amount_available;
    }


    @JsonProperty("return_txvt_extra_price")
    public String getReturn_txvt_extra_price() {
        return return_txvt_extra_price;
    }
    @JsonProperty("return_txvt_extra_price")
    public void setReturn_txvt_extra_price(String return_txvt_extra_price) {
        this.return_txvt_extra_price = return_txvt_extra_price;
    }
    @JsonProperty("return_txvt_extra_km")
    public String getReturn_txvt_extra_km() {
        return return_txvt_extra_km;
    }
    @JsonProperty("return_txvt_extra_km")
    public void setReturn_txvt_extra_km(String return_txvt_extra_km) {
        this.return_txvt_extra_km = return_txvt_extra_km;
    }
    @JsonProperty("return_txvt_base_price")
    public String getReturn_txvt_base_price() {
        return return_txvt_base_price;
    }
    @JsonProperty("return_txvt_base_price")
    public void setReturn_txvt_base_price(String return_txvt_base_price) {
        this.return_txvt_base_price = return_txvt_base_price;
    }
    @JsonProperty("return_is_booking_peak_hr")
    public String getReturn_is_booking_peak_hr() {
        return return_is_booking_peak_hr;
    }
    @JsonProperty("return_is_booking_peak_hr")
    public void setReturn_is_booking_peak_hr(String return_is_booking_peak_hr) {
        this.return_is_booking_peak_hr = return_is_booking_peak_hr;
    }
    @JsonProperty("return_peak_hr_charge")
    public String getReturn_peak_hr_charge() {
        return return_peak_hr_charge;
    }
    @JsonProperty("return_peak_hr_charge")
    public void setReturn_peak_hr_charge(String return_peak_hr_charge) {
        this.return_peak_hr_charge = return_peak_hr_charge;
    }
    // These accessors serve the going_ copy of the fixed price, separate from both
    // txvt_fixed_price and return_txvt_fixed_price.
    @JsonProperty("going_txvt_fixed_price")
    public String getGoing_txvt_fixed_price() {
        return going_txvt_fixed_price;
    }
    @JsonProperty("going_txvt_fixed_price")
    public void setGoing_txvt_fixed_price(String going_txvt_fixed_price) {
        this.going_txvt_fixed_price = going_txvt_fixed_price;
    }
    @JsonProperty("return_txvt_fixed_price")
    public String getReturn_txvt_fixed_price() {
        return return_txvt_fixed_price;
    }
    @JsonProperty("return_txvt_fixed_price")
    public void setReturn_txvt_fixed_price(String return_txvt_fixed_price) {
        this.return_txvt_fixed_price = return_txvt_fixed_price;
    }
    @JsonProperty("return_estimated_price")
    public String getReturn_estimated_price() {
        return return_estimated_price;
    }
    @JsonProperty("return_estimated_price")
    public void setReturn_estimated_price(String return_estimated_price) {
        this.return_estimated_price = return_estimated_price;
    }
    // The return-leg taxable amount is a String, whereas the going-leg taxable_amount is a double,
    // so the two must be parsed differently before any comparison.
    @JsonProperty("return_taxable_amount")
    public String getReturn_taxable_amount() {
        return return_taxable_amount;
    }
    @JsonProperty("return_taxable_amount")
    public void setReturn_taxable_amount(String return_taxable_amount) {
        this.return_taxable_amount = return_taxable_amount;
    }
    @JsonProperty("return_tax")
    public String getReturn_tax() {
        return return_tax;
    }
    @JsonProperty("return_tax")
    public void setReturn_tax(String return_tax) {
        this.return_tax = return_tax;
    }
    @JsonProperty("return_estimated_price_with_tax")
    public String getReturn_estimated_price_with_tax() {
        return return_estimated_price_with_tax;
    }
    @JsonProperty("return_estimated_price_with_tax")
    public void setReturn_estimated_price_with_tax(String return_estimated_price_with_tax) {
        this.return_estimated_price_with_tax = return_estimated_price_with_tax;
    }
    @JsonProperty("return_is_avoid_toll")
    public String getReturn_is_avoid_toll() {
        return return_is_avoid_toll;
    }
    @JsonProperty("return_is_avoid_toll")
    public void setReturn_is_avoid_toll(String return_is_avoid_toll) {
        this.return_is_avoid_toll = return_is_avoid_toll;
    }
    @JsonProperty("return_overview_polyline")
    public String getReturn_overview_polyline() {
        return return_overview_polyline;
    }
    @JsonProperty("return_overview_polyline")
    public void setReturn_overview_polyline(String return_overview_polyline) {
        this.return_overview_polyline = return_overview_polyline;
    }


    @JsonProperty("payment_percentage")
    public String getPayment_percentage() {
        return payment_percentage;
    }
    @JsonProperty("payment_percentage")
    public void setPayment_percentage(String payment_percentage) {
        this.payment_percentage = payment_percentage;
    }


    // The round-trip figure with tax is stored as given and is not recomputed from
    // return_estimated_price_with_tax or estimated_price_with_tax.
    @JsonProperty("roundtrip_estimated_price_with_tax")
    public String getRoundtrip_estimated_price_with_tax() {
        return roundtrip_estimated_price_with_tax;
    }

    @JsonProperty("roundtrip_estimated_price_with_tax")
    public void setRoundtrip_estimated_price_with_tax(String roundtrip_estimated_price_with_tax) {
        this.roundtrip_estimated_price_with_tax = roundtrip_estimated_price_with_tax;
    }

    @JsonProperty("return_txvt_parking_fee")
    public String getReturn_txvt_parking_fee() {
        return return_txvt_parking_fee;
    }


    @JsonProperty("return_txvt_parking_fee")
    public void setReturn_txvt_parking_fee(String return_txvt_parking_fee) {
        this.return_txvt_parking_fee = return_txvt_parking_fee;
    }

    @JsonProperty("roundtrip_estimated_price")
    public String getRoundtrip_estimated_price() {
        return roundtrip_estimated_price;
    }

    @JsonProperty("roundtrip_estimated_price")
    public void setRoundtrip_estimated_price(String roundtrip_estimated_price) {
        this.roundtrip_estimated_price = roundtrip_estimated_price;
    }

    // Reads the txvt_corp_id field, which is written after the listed keys when the object is
    // serialized.
    @JsonProperty("txvt_corp_id")
    public String getTxvt_corp_id() {
        return txvt_corp_id;
    }


    @JsonProperty("txvt_corp_id")
    public void setTxvt_corp_id(String txvt_corp_id) {
        this.txvt_corp_id = txvt_corp_id;
    }


    // Returns the live map, not a copy, so changes made through the result alter what is
    // serialized. Jackson writes each entry as a top-level key beside the declared keys.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for every incoming key that matches no declared property, so unknown keys
    // do not fail deserialization. A repeated name replaces the earlier value, and a name equal to
    // a declared key is stored only in the map without setting that field.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // A fluent form of setAdditionalProperty that returns this, with the same replace-on-repeat
    // behaviour.
    public CabPriceListDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

    // Not annotated; Jackson exposes this getter under the key totalAmount, and it returns 0
    // unless setTotalAmount was called.
    public int getTotalAmount() {
        return totalAmount;
    }

    // The public setter lets Jackson fill totalAmount from a JSON totalAmount key; no other code
    // here changes it.
    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
