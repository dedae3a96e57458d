/*
 * Holds one taxi ride record as a Jackson-bound JSON object. Each JSON key maps onto a public
 * field through @JsonProperty, and annotated getters and setters give Jackson and callers a second
 * path to the same values. Reading JSON fills the fields, and any key that matches no declared
 * property goes into a shared map instead of failing. Writing JSON emits the listed properties in
 * a fixed order, skips null values and appends the map's entries as top-level keys. Amounts,
 * coordinates and dates are kept as Java strings with no parsing or checks, while user, driver and
 * vehicle details are nested objects of their own types. The with* methods set one value and
 * return the same instance, so a caller can build a record in one chained expression.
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
 * NON_NULL drops any property whose value is null when writing, so an unset cost produces no
 * "cost" key at all rather than "cost":null. The order list fixes output order for the names it
 * holds. Properties it omits, such as before_onboard, after_onboard, statusUpdateDetails and
 * overview_polyline, are written after all listed ones. The list has no effect on reading, and its
 * order differs from declaration order; for example, wallet_amount_available is declared early but
 * listed near the end.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"booking_id", "user_id", "booking_type", "cost", "bata", "permit", "toll_parking", "tax", "others", "distance", "extra_km", "extra_hr_waiting", "final_cost", "discount", "cab_coupon", "cab_coupon_discount", "final_cost_with_tax", "source_loc_id", "destination_loc_id", "booking_datetime", "return_datetime", "txb_driver_id", "txb_vehicle_id", "payment_mode", "tx_bk_status", "tx_vehicle_type", "txvt_fuel_type", "source_location", "source_latitude", "source_longitude", "destination_location", "destination_latitude", "destination_longitude", "pStratDate", "pStartTime", "pReturnDate", "pReturnTime", "vehicle_type", "booking_type_name", "driver_rating", "customer_otp", "user_data", "driver_data", "vehicle_data", "sos_mobile", "paid_amount", "rating_done", "due", "parking", "addnl_services", "paid_wallet_amount", "paid_paytm_amount", "is_avoid_toll", "biz_city_id", "tx_bk_request_id", "driver_id", "wallet_amount_available", "corporate_sos_deatils"})
public class TaxiRideDatum {

    // Not in the order list, so when set it is written after the listed properties. The field and
    // the annotated getter and setter below share this key and form one property.
    @JsonProperty("before_onboard")
    public String before_onboard;
    @JsonProperty("after_onboard")
    public String after_onboard;
    // The field, getter and setter carry the same explicit name, so Jackson merges them into one
    // property instead of also exposing one named after the method. When reading, Jackson uses the
    // setter in preference to the public field.
    @JsonProperty("before_onboard")
    public String getBeforeOnboard() {
        return before_onboard;
    }

    @JsonProperty("before_onboard")
    public void setBeforeOnboard(String before_onboard) {
        this.before_onboard = before_onboard;
    }

    // Sets the value and returns this, so calls chain. For example, new
    // TaxiRideDatum().withBeforeOnboard("a").withBookingId("7") yields one object with both values
    // set. No new object is made; the same instance is changed.
    public TaxiRideDatum withBeforeOnboard(String before_onboard) {
        this.before_onboard = before_onboard;
        return this;
    }

    // This getter and its setter have no annotation of their own. Jackson links them to the field
    // through the implicit name corporateSosDeatils, which matches the field name, so they join
    // the corporate_sos_deatils property rather than adding a second key.
    public CorporateSOSDetails getCorporateSosDeatils() {
        return corporateSosDeatils;
    }

    public void setCorporateSosDeatils(CorporateSOSDetails corporateSosDeatils) {
        this.corporateSosDeatils = corporateSosDeatils;
    }

    // Explicitly named corporate_sos_deatils, and incoming JSON must use exactly that spelling. A
    // key spelled any other way lands in additionalProperties instead.
    @JsonProperty("corporate_sos_deatils")
    public CorporateSOSDetails corporateSosDeatils;

    // A plain string, like every scalar here. Jackson stores the text as it arrives, and for a
    // JSON number it stores the number's textual form.
    @JsonProperty("statusUpdateDetails")
    public String statusUpdateDetails;
    // Heads the order list, so it is the first key written. Because it is kept as text, a value
    // such as "007" keeps its leading zeros.
    @JsonProperty("booking_id")
    public String booking_id;
    @JsonProperty("user_id")
    public String user_id;
    @JsonProperty("booking_type")
    public String booking_type;
    // The amount fields from cost through final_cost_with_tax are stored as received. This class
    // does no arithmetic between them, so no value is recomputed when another one changes.
    @JsonProperty("cost")
    public String cost;
    @JsonProperty("bata")
    public String bata;
    @JsonProperty("permit")
    public String permit;
    @JsonProperty("toll_parking")
    public String toll_parking;
    @JsonProperty("tax")
    public String tax;
    @JsonProperty("others")
    public String others;
    @JsonProperty("distance")
    public String distance;
    @JsonProperty("extra_km")
    public String extra_km;
    @JsonProperty("extra_hr_waiting")
    public String extra_hr_waiting;
    @JsonProperty("final_cost")
    public String final_cost;
    @JsonProperty("discount")
    public String discount;
    @JsonProperty("cab_coupon")
    public String cab_coupon;
    @JsonProperty("cab_coupon_discount")
    public String cab_coupon_discount;
    @JsonProperty("final_cost_with_tax")
    public String final_cost_with_tax;
    @JsonProperty("source_loc_id")
    public String source_loc_id;
    @JsonProperty("destination_loc_id")
    public String destination_loc_id;
    @JsonProperty("wallet_amount_available")
    public String wallet_amount_available;
    @JsonProperty("booking_datetime")
    public String booking_datetime;
    @JsonProperty("return_datetime")
    public String return_datetime;
    @JsonProperty("txb_driver_id")
    public String txb_driver_id;
    // driver_id and txb_driver_id are two separate keys, each stored on its own; setting one never
    // changes the other.
    @JsonProperty("driver_id")
    public String driver_id;
    @JsonProperty("txb_vehicle_id")
    public String txb_vehicle_id;
    @JsonProperty("payment_mode")
    public String payment_mode;
    @JsonProperty("tx_bk_status")
    public String tx_bk_status;
    @JsonProperty("tx_vehicle_type")
    public String tx_vehicle_type;
    @JsonProperty("txvt_fuel_type")
    public String txvt_fuel_type;

    // Location names and coordinates are strings, so a caller that needs numbers must parse them,
    // and a malformed value only shows up at that point.
    @JsonProperty("source_location")
    public String source_location;
    @JsonProperty("source_latitude")
    public String source_latitude;
    @JsonProperty("source_longitude")
    public String source_longitude;
    @JsonProperty("destination_location")
    public String destination_location;
    @JsonProperty("destination_latitude")
    public String destination_latitude;
    @JsonProperty("destination_longitude")
    public String destination_longitude;
    // Only the exact key pStratDate binds here, while its time partner below uses the key
    // pStartTime.
    @JsonProperty("pStratDate")
    public String pStratDate;
    @JsonProperty("pStartTime")
    public String pStartTime;
    @JsonProperty("pReturnDate")
    public String pReturnDate;
    @JsonProperty("pReturnTime")
    public String pReturnTime;
    @JsonProperty("vehicle_type")
    public String vehicle_type;
    @JsonProperty("booking_type_name")
    public String booking_type_name;
    @JsonProperty("driver_rating")
    public String driver_rating;
    @JsonProperty("customer_otp")
    public String customer_otp;
    // The nested JSON objects under user_data, driver_data and vehicle_data are bound into their
    // own types. A missing key leaves the field null, and NON_NULL then omits it on output.
    @JsonProperty("user_data")
    public RideDetail_UserDetail user_data;
    @JsonProperty("driver_data")
    public DriverDetails driver_data;
    @JsonProperty("vehicle_data")
    public DriverVehicleData vehicle_data;
    @JsonProperty("sos_mobile")
    public String sos_mobile;
    @JsonProperty("paid_amount")
    public String paid_amount;
    @JsonProperty("rating_done")
    public String rating_done;
    @JsonProperty("due")
    public String due;
    @JsonProperty("parking")
    public String parking;
    @JsonProperty("addnl_services")
    public String addnl_services;
    @JsonProperty("paid_wallet_amount")
    public String paid_wallet_amount;
    @JsonProperty("paid_paytm_amount")
    public String paid_paytm_amount;
    @JsonProperty("is_avoid_toll")
    public String is_avoid_toll;
    @JsonProperty("biz_city_id")
    public String biz_city_id;
    @JsonProperty("tx_bk_request_id")
    public String tx_bk_request_id;
    // Collects every incoming key that matches no declared property. @JsonIgnore keeps the map
    // from being written as an "additionalProperties" key; the any-getter spreads its entries at
    // top level instead. The map is created eagerly, so the any-setter never meets a null map.
    // HashMap keeps no order, so these extra keys come out in no fixed order, after the regular
    // properties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    // Not in the order list, so when set it is written after the listed properties.
    @JsonProperty("overview_polyline")
    public String overview_polyline;

    // statusUpdateDetails has no entry in the order list either. This getter and its setter bind
    // the same key as the field.
    @JsonProperty("statusUpdateDetails")
    public String getStatusUpdateDetails() {
        return statusUpdateDetails;
    }

    @JsonProperty("statusUpdateDetails")
    public void setStatusUpdateDetails(String statusUpdateDetails) {
        this.statusUpdateDetails = statusUpdateDetails;
    }

    // The method name differs from the key, but the explicit annotation ties it to booking_id.
    // Without the annotation, Jackson would treat the getter as a separate bookingId property and
    // write that key as well.
    @JsonProperty("booking_id")
    public String getBookingId() {
        return booking_id;
    }

    @JsonProperty("booking_id")
    public void setBookingId(String booking_id) {
        this.booking_id = booking_id;
    }

    // Changes this instance and returns it, so it can sit anywhere in a chain of with* calls.
    public TaxiRideDatum withBookingId(String booking_id) {
        this.booking_id = booking_id;
        return this;
    }


    // Pairs with before_onboard. Both are plain strings set independently, and nothing here checks
    // one against the other.
    @JsonProperty("after_onboard")
    public String getAfterOnboard() {
        return after_onboard;
    }

    @JsonProperty("after_onboard")
    public void setAfterOnboard(String after_onboard) {
        this.after_onboard = after_onboard;
    }

    public TaxiRideDatum withAfterOnboard(String after_onboard) {
        this.after_onboard = after_onboard;
        return this;
    }



    @JsonProperty("user_id")
    public String getUserId() {
        return user_id;
    }

    @JsonProperty("user_id")
    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public TaxiRideDatum withUserId(String user_id) {
        this.user_id = user_id;
        return this;
    }

    // booking_type is stored apart from booking_type_name; setting one leaves the other as it was.
    @JsonProperty("booking_type")
    public String getBookingType() {
        return booking_type;
    }

    @JsonProperty("booking_type")
    public void setBookingType(String booking_type) {
        this.booking_type = booking_type;
    }

    public TaxiRideDatum withBookingType(String booking_type) {
        this.booking_type = booking_type;
        return this;
    }

    // Returns the raw text. Null means the key was absent or explicitly null in the JSON, and this
    // class does not tell those two cases apart.
    @JsonProperty("cost")
    public String getCost() {
        return cost;
    }

    @JsonProperty("cost")
    public void setCost(String cost) {
        this.cost = cost;
    }

    public TaxiRideDatum withCost(String cost) {
        this.cost = cost;
        return this;
    }

    @JsonProperty("bata")
    public String getBata() {
        return bata;
    }

    @JsonProperty("bata")
    public void setBata(String bata) {
        this.bata = bata;
    }

    public TaxiRideDatum withBata(String bata) {
        this.bata = bata;
        return this;
    }

    @JsonProperty("permit")
    public String getPermit() {
        return permit;
    }

    @JsonProperty("permit")
    public void setPermit(String permit) {
        this.permit = permit;
    }

    public TaxiRideDatum withPermit(String permit) {
        this.permit = permit;
        return this;
    }

    @JsonProperty("toll_parking")
    public String getTollParking() {
        return toll_parking;
    }

    @JsonProperty("toll_parking")
    public void setTollParking(String toll_parking) {
        this.toll_parking = toll_parking;
    }

    public TaxiRideDatum withTollParking(String toll_parking) {
        this.toll_parking = toll_parking;
        return this;
    }

    @JsonProperty("tax")
    public String getTax() {
        return tax;
    }

    @JsonProperty("tax")
    public void setTax(String tax) {
        this.tax = tax;
    }

    public TaxiRideDatum withTax(String tax) {
        this.tax = tax;
        return this;
    }

    @JsonProperty("others")
    public String getOthers() {
        return others;
    }

    @JsonProperty("others")
    public void setOthers(String others) {
        this.others = others;
    }

    public TaxiRideDatum withOthers(String others) {
        this.others = others;
        return this;
    }

    @JsonProperty("distance ")
    public String getDistance() {
        return distance;
    }

    @JsonProperty("distance ")
    public void setDistance(String distance) {
        this.distance = distance;
    }

    @JsonProperty("extra_km")
    public String getExtraKm() {
        return extra_km;
    }

    @JsonProperty("extra_km")
    public void setExtraKm(String extra_km) {
        this.extra_km = extra_km;
    }

    public TaxiRideDatum withExtraKm(String extra_km) {
        this.extra_km = extra_km;
        return this;
    }

    @JsonProperty("extra_hr_waiting")
    public String getExtraHrWaiting() {
        return extra_hr_waiting;
    }

    @JsonProperty("extra_hr_waiting")
    public void setExtraHrWaiting(String extra_hr_waiting) {
        this.extra_hr_waiting = extra_hr_waiting;
    }

    public TaxiRideDatum withExtraHrWaiting(String extra_hr_waiting) {
        this.extra_hr_waiting = extra_hr_waiting;
        return this;
    }

    // Holds only the stored value. Changing cost, discount or tax through their setters leaves
    // this value as it was.
    @JsonProperty("final_cost")
    public String getFinalCost() {
        return final_cost;
    }

    @JsonProperty("final_cost")
    public void setFinalCost(String final_cost) {
        this.final_cost = final_cost;
    }

    public TaxiRideDatum withFinalCost(String final_cost) {
        this.final_cost = final_cost;
        return this;
    }

    // The getter and setter keep the snake_case name, and the annotation binds them to the
    // driver_id key, the same one the field uses.
    @JsonProperty("driver_id")
    public String getDriver_id() {
        return driver_id;
    }

    @JsonProperty("driver_id")
    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    @JsonProperty("discount")
    public String getDiscount() {
        return discount;
    }

    @JsonProperty("discount")
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    // Chaining setter for discount. Callers must use the exact name withdiscount, with its
    // lowercase d.
    public TaxiRideDatum withdiscount(String discount) {
        this.discount = discount;
        return this;
    }

    @JsonProperty("cab_coupon")
    public String getCabCoupon() {
        return cab_coupon;
    }

    @JsonProperty("cab_coupon")
    public void setCabCoupon(String cab_coupon) {
        this.cab_coupon = cab_coupon;
    }

    public TaxiRideDatum withCabCoupon(String cab_coupon) {
        this.cab_coupon = cab_coupon;
        return this;
    }


    @JsonProperty("cab_coupon_discount")
    public String getCabCouponDiscount() {
        return cab_coupon_discount;
    }

    @JsonProperty("cab_coupon_discount")
    public void setCabCouponDiscount(String cab_coupon_discount) {
        this.cab_coupon_discount = cab_coupon_discount;
    }

    public TaxiRideDatum withCabCouponDiscount(String cab_coupon_discount) {
        this.cab_coupon_discount = cab_coupon_discount;
        return this;
    }


    // Returns the value as received. For example, cost "100" and tax "18" do not produce "118"
    // here unless the JSON or a caller supplied "118".
    @JsonProperty("final_cost_with_tax")
    public String getFinalCostWithTax() {
        return final_cost_with_tax;
    }

    @JsonProperty("final_cost_with_tax")
    public void setFinalCostWithTax(String final_cost_with_tax) {
        this.final_cost_with_tax = final_cost_with_tax;
    }

    public TaxiRideDatum withFinalCostWithTax(String final_cost_with_tax) {
        this.final_cost_with_tax = final_cost_with_tax;
        return this;
    }

    @JsonProperty("source_loc_id")
    public String getSourceLocId() {
        return source_loc_id;
    }

    @JsonProperty("source_loc_id")
    public void setSourceLocId(String source_loc_id) {
        this.source_loc_id = source_loc_id;
    }

    public TaxiRideDatum withSourceLocId(String source_loc_id) {
        this.source_loc_id = source_loc_id;
        return this;
    }


    @JsonProperty("destination_loc_id")
    public String getDestinationLocId() {
        return destination_loc_id;
    }

    @JsonProperty("destination_loc_id")
    public void setDestinationLocId(String destination_loc_id) {
        this.destination_loc_id = destination_loc_id;
    }

    public TaxiRideDatum withDestinationLocId(String destination_loc_id) {
        this.destination_loc_id = destination_loc_id;
        return this;
    }

    // Written near the end of the output because of its place in the order list, even though the
    // field is declared among the location ids.
    @JsonProperty("wallet_amount_available")
    public String getWallet_amount_available() {
        return wallet_amount_available;
    }

    @JsonProperty("wallet_amount_available")
    public void setWallet_amount_available(String wallet_amount_available) {
        this.wallet_amount_available = wallet_amount_available;
    }

    @JsonProperty("booking_datetime")
    public String getBookingDatetime() {
        return booking_datetime;
    }

    @JsonProperty("booking_datetime")
    public void setBookingDatetime(String booking_datetime) {
        this.booking_datetime = booking_datetime;
    }

    public TaxiRideDatum withBookingDatetime(String booking_datetime) {
        this.booking_datetime = booking_datetime;
        return this;
    }

    @JsonProperty("return_datetime")
    public String getReturnDatetime() {
        return return_datetime;
    }

    @JsonProperty("return_datetime")
    public void setReturnDatetime(String return_datetime) {
        this.return_datetime = return_datetime;
    }

    public TaxiRideDatum withReturnDatetime(String return_datetime) {
        this.return_datetime = return_datetime;
        return this;
    }

    @JsonProperty("txb_driver_id")
    public String getTxbDriverId() {
        return txb_driver_id;
    }

    // Sets only txb_driver_id. driver_id and driver_data stay as they were, so a partial update
    // can leave them out of step.
    @JsonProperty("txb_driver_id")
    public void setTxbDriverId(String txb_driver_id) {
        this.txb_driver_id = txb_driver_id;

    }

    public TaxiRideDatum withTxbDriverId(String txb_driver_id) {
        this.txb_driver_id = txb_driver_id;
        return this;
    }


    @JsonProperty("txb_vehicle_id")
    public String getTxbVehicleId() {
        return txb_vehicle_id;
    }

    @JsonProperty("txb_vehicle_id")
    public void setTxbVehicleId(String txb_vehicle_id) {
        this.txb_vehicle_id = txb_vehicle_id;

    }

    public TaxiRideDatum withTxbVehicleId(String txb_vehicle_id) {
        this.txb_vehicle_id = txb_vehicle_id;
        return this;
    }

    @JsonProperty("payment_mode")
    public String getPaymentMode() {
        return payment_mode;
    }

    @JsonProperty("payment_mode")
    public void setPaymentMode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public TaxiRideDatum withPaymentMode(String payment_mode) {
        this.payment_mode = payment_mode;
        return this;
    }

    // The status is free text. No set of allowed values is enforced here, so any string that
    // arrives is kept.
    @JsonProperty("tx_bk_status")
    public String getTxBkStatus() {
        return tx_bk_status;
    }

    @JsonProperty("tx_bk_status")
    public void setTxBkStatus(String tx_bk_status) {
        this.tx_bk_status = tx_bk_status;
    }

    public TaxiRideDatum withTxBkStatus(String tx_bk_status) {
        this.tx_bk_status = tx_bk_status;
        return this;
    }

    @JsonProperty("tx_vehicle_type")
    public String getTxVehicleType() {
        return tx_vehicle_type;
    }

    // The method name says TxFuelType while the key is txvt_fuel_type. The annotation binds it,
    // and the setter below uses yet another name, so trace this property by its key rather than by
    // method names.
    @JsonProperty("txvt_fuel_type")
    public String getTxFuelType() {
        return txvt_fuel_type;
    }

    @JsonProperty("tx_vehicle_type")
    public void setTxVehicleType(String tx_vehicle_type) {

        this.tx_vehicle_type = tx_vehicle_type;

    }

    // setTxzFuelType is bound to txvt_fuel_type by its annotation. Jackson pairs the getter and
    // setter through the shared explicit name, not through their method names.
    @JsonProperty("txvt_fuel_type")
    public void setTxzFuelType(String txvt_fuel_type) {
        this.txvt_fuel_type = txvt_fuel_type;
    }


    public TaxiRideDatum withTxVehicleType(String tx_vehicle_type) {
        this.tx_vehicle_type = tx_vehicle_type;
        return this;
    }


    @JsonProperty("source_location")
    public String getSourceLocation() {
        return source_location;
    }

    @JsonProperty("source_location")
    public void setSourceLocation(String source_location) {
        this.source_location = source_location;
    }

    public TaxiRideDatum withSourceLocation(String source_location) {
        this.source_location = source_location;
        return this;
    }

    @JsonProperty("source_latitude")
    public String getSourceLatitude() {
        return source_latitude;
    }

    @JsonProperty("source_latitude")
    public void setSourceLatitude(String source_latitude) {
        this.source_latitude = source_latitude;
    }

    public TaxiRideDatum withSourceLatitude(String source_latitude) {
        this.source_latitude = source_latitude;
        return this;
    }

    @JsonProperty("source_longitude")
    public String getSourceLongitude() {
        return source_longitude;
    }

    @JsonProperty("source_longitude")
    public void setSourceLongitude(String source_longitude) {
        this.source_longitude = source_longitude;
    }

    public TaxiRideDatum withSourceLongitude(String source_longitude) {
        this.source_longitude = source_longitude;
        return this;
    }

    @JsonProperty("destination_location")
    public String getDestinationLocation() {
        return destination_location;
    }

    @JsonProperty("destination_location")
    public void setDestinationLocation(String destination_location) {
        this.destination_location = destination_location;
    }

    public TaxiRideDatum withDestinationLocation(String destination_location) {
        this.destination_location = destination_location;
        return this;
    }

    @JsonProperty("destination_latitude")
    public String getDestinationLatitude() {
        return destination_latitude;
    }

    @JsonProperty("destination_latitude")
    public void setDestinationLatitude(String destination_latitude) {
        this.destination_latitude = destination_latitude;
    }

    public TaxiRideDatum withDestinationLatitude(String destination_latitude) {
        this.destination_latitude = destination_latitude;
        return this;
    }

    @JsonProperty("destination_longitude")
    public String getDestinationLongitude() {
        return destination_longitude;
    }

    @JsonProperty("destination_longitude")
    public void setDestinationLongitude(String destination_longitude) {
        this.destination_longitude = destination_longitude;
    }

    public TaxiRideDatum withDestinationLongitude(String destination_longitude) {
        this.destination_longitude = destination_longitude;
        return this;
    }


    // Jackson derives nothing from this method name because the annotation names the key
    // pStratDate directly.
    @JsonProperty("pStratDate")
    public String getPStratDate() {
        return pStratDate;
    }

    @JsonProperty("pStratDate")
    public void setPStratDate(String pStratDate) {
        this.pStratDate = pStratDate;
    }

    public TaxiRideDatum withPStratDate(String pStratDate) {
        this.pStratDate = pStratDate;
        return this;
    }

    @JsonProperty("pStartTime")
    public String getPStartTime() {
        return pStartTime;
    }

    @JsonProperty("pStartTime")
    public void setPStartTime(String pStartTime) {
        this.pStartTime = pStartTime;
    }

    public TaxiRideDatum withPStartTime(String pStartTime) {
        this.pStartTime = pStartTime;
        return this;
    }

    @JsonProperty("pReturnDate")
    public String getPReturnDate() {
        return pReturnDate;
    }

    @JsonProperty("pReturnDate")
    public void setPReturnDate(String pReturnDate) {
        this.pReturnDate = pReturnDate;
    }

    public TaxiRideDatum withPReturnDate(String pReturnDate) {
        this.pReturnDate = pReturnDate;
        return this;
    }

    @JsonProperty("pReturnTime")
    public String getPReturnTime() {
        return pReturnTime;
    }

    @JsonProperty("pReturnTime")
    public void setPReturnTime(String pReturnTime) {
        this.pReturnTime = pReturnTime;
    }

    public TaxiRideDatum withPReturnTime(String pReturnTime) {
        this.pReturnTime = pReturnTime;
        return this;
    }

    @JsonProperty("vehicle_type")
    public String getVehicleType() {
        return vehicle_type;
    }

    @JsonProperty("vehicle_type")
    public void setVehicleType(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public TaxiRideDatum withVehicleType(String vehicle_type) {
        this.vehicle_type = vehicle_type;
        return this;
    }

    // The getter and setter keep the snake_case name. The annotation binds them to
    // booking_type_name, so JSON reading and writing use the same key as the field.
    @JsonProperty("booking_type_name")
    public String getBooking_type_name() {
        return booking_type_name;
    }

    @JsonProperty("booking_type_name")
    public void setBooking_type_name(String booking_type_name) {
        this.booking_type_name = booking_type_name;
    }


    @JsonProperty("driver_rating")
    public String getDriver_rating() {
        return driver_rating;
    }

    @JsonProperty("driver_rating")
    public void setDriver_rating(String driver_rating) {
        this.driver_rating = driver_rating;
    }

    @JsonProperty("customer_otp")
    public String getCustomer_otp() {
        return customer_otp;
    }

    // Stored as text like the other values. Because of NON_NULL, it is written whenever it is set
    // and drops out of output only when set to null.
    @JsonProperty("customer_otp")
    public void setCustomer_otp(String customer_otp) {
        this.customer_otp = customer_otp;
    }

    // Returns the nested object itself, so changes made through the returned reference show up the
    // next time this record is serialized.
    @JsonProperty("user_data")
    public RideDetail_UserDetail getUserData() {
        return user_data;
    }

    @JsonProperty("user_data")
    public void setUserData(RideDetail_UserDetail user_data) {
        this.user_data = user_data;
    }

    public TaxiRideDatum withUserData(RideDetail_UserDetail user_data) {
        this.user_data = user_data;
        return this;
    }

    @JsonProperty("driver_data")
    public DriverDetails getDriverData() {
        return driver_data;
    }

    @JsonProperty("driver_data")
    public void setDriverData(DriverDetails driver_data) {
        this.driver_data = driver_data;
    }

    public TaxiRideDatum withDriverData(DriverDetails driver_data) {
        this.driver_data = driver_data;
        return this;
    }

    @JsonProperty("vehicle_data")
    public DriverVehicleData getVehicleData() {
        return vehicle_data;
    }

    @JsonProperty("vehicle_data")
    public void setVehicleData(DriverVehicleData vehicle_data) {
        this.vehicle_data = vehicle_data;
    }

    // Replaces the whole nested vehicle object and returns this. The new object is not merged
    // field by field with the earlier one.
    public TaxiRideDatum withVehicleData(DriverVehicleData vehicle_data) {
        this.vehicle_data = vehicle_data;
        return this;
    }

    @JsonProperty("sos_mobile")
    public String getSosMobile() {
        return sos_mobile;
    }

    @JsonProperty("sos_mobile")
    public void setSosMobile(String sos_mobile) {
        this.sos_mobile = sos_mobile;
    }

    public TaxiRideDatum withSosMobile(String sos_mobile) {
        this.sos_mobile = sos_mobile;
        return this;
    }

    @JsonProperty("paid_amount")
    public String getPaid_amount() {
        return paid_amount;
    }

    @JsonProperty("paid_amount")
    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    @JsonProperty("rating_done")
    public String getRating_done() {
        return rating_done;
    }

    @JsonProperty("rating_done")
    public void setRating_done(String rating_done) {
        this.rating_done = rating_done;
    }

    @JsonProperty("due")
    public String getDue() {
        return due;
    }

    @JsonProperty("due")
    public void setDue(String due) {
        this.due = due;
    }

    @JsonProperty("parking")
    public String getParking() {
        return parking;
    }

    @JsonProperty("parking")
    public void setParking(String parking) {
        this.parking = parking;
    }

    @JsonProperty("addnl_services")
    public String getAddnl_services() {
        return addnl_services;
    }

    @JsonProperty("addnl_services")
    public void setAddnl_services(String addnl_services) {
        this.addnl_services = addnl_services;
    }

    // The value is a string, not a boolean, so callers compare text. The key keeps its is_ prefix
    // while the method names drop it.
    @JsonProperty("is_avoid_toll")
    public String getAvoidToll() {
        return is_avoid_toll;
    }

    @JsonProperty("is_avoid_toll")
    public void setAvoidToll(String is_avoid_toll) {
        this.is_avoid_toll = is_avoid_toll;
    }


    // The blank line between the annotation and the method does not matter in Java; the annotation
    // still applies to getBizCityId, and the same holds for the setter below.
    @JsonProperty("biz_city_id")

    public String getBizCityId() {
        return biz_city_id;
    }

    @JsonProperty("biz_city_id")

    public void setBizCityId(String biz_city_id) {
        this.biz_city_id = biz_city_id;
    }


    @JsonProperty("tx_bk_request_id")

    public String getTxBkRequestId() {
        return tx_bk_request_id;
    }

    @JsonProperty("tx_bk_request_id")

    public void setTxBkRequestId(String tx_bk_request_id) {
        this.tx_bk_request_id = tx_bk_request_id;
    }

    // Carries the polyline as one string. This class neither decodes nor checks it.
    @JsonProperty("overview_polyline")
    public String getOverview_polyline() {
        return overview_polyline;
    }

    @JsonProperty("overview_polyline")
    public void setOverview_polyline(String overview_polyline) {
        this.overview_polyline = overview_polyline;
    }

    // paid_wallet_amount and the other paid amount fields are independent strings. Nothing here
    // checks that they add up to paid_amount or final_cost.
    @JsonProperty("paid_wallet_amount")
    public String getPaid_wallet_amount() {
        return paid_wallet_amount;
    }

    @JsonProperty("paid_wallet_amount")
    public void setPaid_wallet_amount(String paid_wallet_amount) {
        this.paid_wallet_amount = paid_wallet_amount;
    }

    @JsonProperty("paid_paytm_amount")
    public String getPaid_paytm_amount() {
        return paid_paytm_amount;
    }

    @JsonProperty("paid_paytm_amount")

    public void setPaid_paytm_amount(String paid_paytm_amount) {
        this.paid_paytm_amount = paid_paytm_amount;
    }


    // Returns the live map itself, so entries a caller adds or removes change what is written.
    // When serializing, Jackson writes each entry as its own top-level key after the regular
    // properties. For example, reading {"booking_id":"12","zone":3} gives booking_id "12" and a
    // map holding {zone=3}, and writing it back yields booking_id and then zone.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each key that matches no declared property during reading, so such
    // keys do not make reading fail. A repeated key overwrites the earlier entry through put, so
    // the last value wins.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Chaining form of the any-setter. A name equal to a declared key such as "cost" is stored in
    // the map, not in the cost field, and the field keeps its own value.
    public TaxiRideDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
