/*
 * Holds one taxi ride booking as Jackson reads and writes it in JSON. Each named value is a
 * String, and the public field and its getter and setter carry the same @JsonProperty key, so
 * Jackson treats them as one property. When writing, null values are dropped, and the listed keys
 * are written in the declared order. When reading, any key that matches no property goes through
 * the any-setter into additionalProperties, and the any-getter writes those entries back out. The
 * with* methods set a field and return the same instance so a record can be built in one chain.
 * Nothing is validated or converted: callers parse amounts, dates and coordinates themselves.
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
 * Null fields are left out of the written JSON instead of appearing as null. A record built with
 * only a few with* calls therefore serializes to a small object. On reading, a key that is absent
 * simply leaves its field null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "booking_id",
        "tx_bk_request_id",
        "user_id",
        "final_cost_with_tax",
        "source_loc_id",
        "destination_loc_id",
        "booking_start_date",
        "booking_return_date",
        "booking_time",
        "booked_by",
        "booking_type",
        "booking_type_name",
        "return_time",
        "tx_bk_status",
        "payment_mode",
        "name",
        "contact",
        "driver_mobile",
        "source_location",
        "slat",
        "slon",
        "destination_location",
        "dlat",
        "dlon",
        "full_source_location",
        "full_destination_location",
        "via_location",
        "vehicle_type",
        "paid_amount",
        "customer_otp",
        "due ",
        "paid_wallet_amount",
        "paid_paytm_amount",
        "invoice_url"
})
public class MyTaxiRideDatum {

    // Jackson sees both this public field and the annotated getBookingId and setBookingId below
    // under the key booking_id. It merges them into one property and uses the accessors rather
    // than the field when they exist, so logic added to a setter takes effect on parsing.
    @JsonProperty("booking_id")
    public String booking_id;
    @JsonProperty("tx_bk_request_id")
    public String tx_bk_request_id;
    @JsonProperty("user_id")
    public String user_id;
    @JsonProperty("final_cost_with_tax")
    public String final_cost_with_tax;
    // The Java name is camelCase, but the annotation keeps the JSON key source_loc_id. Renaming
    // the field leaves the JSON unchanged, while editing the annotation string changes the wire
    // format.
    @JsonProperty("source_loc_id")
    public String sourceLocId;
    @JsonProperty("destination_loc_id")
    public String destinationLocId;
    @JsonProperty("booking_start_date")
    public String booking_start_date;
    // This key is not in the @JsonPropertyOrder list, so in written output it comes after all the
    // listed keys. The same key name also appears in MyWalletDatum.
    @JsonProperty("wallet_amount_available")
    public String wallet_amount_available;

    @JsonProperty("wallet_amount_available")
    public String getWallet_amount_available() {
        return wallet_amount_available;
    }

    @JsonProperty("wallet_amount_available")
    public void setWallet_amount_available(String wallet_amount_available) {
        this.wallet_amount_available = wallet_amount_available;
    }

    @JsonProperty("booking_return_date")
    public String booking_return_date;
    @JsonProperty("booking_time")
    public String booking_time;
    @JsonProperty("booked_by")
    public String booked_by;
    @JsonProperty("booking_type")
    public String booking_type;
    @JsonProperty("booking_type_name")
    public String booking_type_name;
    // This accessor pair has no with* counterpart. Inside a fluent chain, booking_type_name can
    // only be set by breaking the chain and calling this setter.
    @JsonProperty("booking_type_name")
    public String getBooking_type_name() {
        return booking_type_name;
    }

    @JsonProperty("booking_type_name")
    public void setBooking_type_name(String booking_type_name) {
        this.booking_type_name = booking_type_name;
    }

    @JsonProperty("return_time")
    public String return_time;
    @JsonProperty("tx_bk_status")
    public String tx_bk_status;
    @JsonProperty("payment_mode")
    public String payment_mode;
    @JsonProperty("name")
    public String name;
    @JsonProperty("contact")
    public String contact;

    // Its accessors are declared much further down. Where a member sits in the source does not
    // affect how Jackson binds it or the output order.
    @JsonProperty("driver_mobile")
    public String driver_mobile;

    @JsonProperty("source_location")
    public String source_location;
    // Coordinates are kept as text with no range or format check. With Jackson's usual coercion, a
    // JSON number such as 12.97 arrives here as the string "12.97".
    @JsonProperty("slat")
    public String slat;
    @JsonProperty("slon")
    public String slon;
    @JsonProperty("destination_location")
    public String destination_location;
    @JsonProperty("dlat")
    public String dlat;
    @JsonProperty("dlon")
    public String dlon;
    @JsonProperty("full_source_location")
    public String full_source_location;
    @JsonProperty("full_destination_location")
    public String full_destination_location;
    @JsonProperty("via_location")
    public String via_location;
    @JsonProperty("vehicle_type")
    public String vehicle_type;

    // These accessors sit above the field they use. Java allows that, and Jackson still joins them
    // with the field into the single key paid_amount.
    @JsonProperty("paid_amount")
    public String getPaid_amount() {
        return paid_amount;
    }

    @JsonProperty("paid_amount")
    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    @JsonProperty("paid_amount")
    public String paid_amount;
    @JsonProperty("customer_otp")
    public String customer_otp;

    // This pair reads and writes the field directly. It adds no masking, so the value is
    // serialized like any other non-null field.
    @JsonProperty("customer_otp")
    public String getCustomer_otp() {
        return customer_otp;
    }

    @JsonProperty("customer_otp")
    public void setCustomer_otp(String customer_otp) {
        this.customer_otp = customer_otp;
    }

    @JsonProperty("due")
    public String due;

    @JsonProperty("due")
    public String getDue() {
        return due;
    }

    @JsonProperty("due")
    public void setDue(String due) {
        this.due = due;
    }

    @JsonProperty("paid_wallet_amount")
    public String paid_wallet_amount;

    @JsonProperty("paid_wallet_amount")
    public String getPaid_wallet_amount() {
        return paid_wallet_amount;
    }

    @JsonProperty("paid_wallet_amount")
    public void setPaid_wallet_amount(String paid_wallet_amount) {
        this.paid_wallet_amount = paid_wallet_amount;
    }

    // Annotating the getter with the field's key is what merges it with the public driver_mobile
    // field. Without the annotation, the name getDriver_mobile would still map to driver_mobile by
    // Jackson's naming rules.
    @JsonProperty("driver_mobile")
    public String getDriver_mobile() {
        return driver_mobile;
    }

    @JsonProperty("driver_mobile")
    public void setDriver_mobile(String driver_mobile) {
        this.driver_mobile = driver_mobile;
    }

    @JsonProperty("paid_paytm_amount")
    public String getPaid_paytm_amount() {
        return paid_paytm_amount;
    }

    @JsonProperty("paid_paytm_amount")
    public void setPaid_paytm_amount(String paid_paytm_amount) {
        this.paid_paytm_amount = paid_paytm_amount;
    }

    // The invoice link is stored as plain text, and nothing checks its form.
    @JsonProperty("invoice_url")
    public String getInvoice_url() {
        return invoice_url;
    }

    @JsonProperty("invoice_url")
    public void setInvoice_url(String invoice_url) {
        this.invoice_url = invoice_url;
    }

    @JsonProperty("paid_paytm_amount")
    public String paid_paytm_amount;
    @JsonProperty("invoice_url")
    public String invoice_url;
    // @JsonIgnore stops the map from being written as a nested additionalProperties object. Its
    // entries reach the JSON only through the any-getter, flattened beside the named keys. The map
    // is created eagerly so the first put never meets null.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("booking_id")
    public String getBookingId() {
        return booking_id;
    }

    @JsonProperty("booking_id")
    public void setBookingId(String booking_id) {
        this.booking_id = booking_id;
    }

    // This does the same assignment as setBookingId but returns this. For example, new
    // MyTaxiRideDatum().withBookingId("7").withUserId("3") leaves every other field null, and
    // NON_NULL then omits those fields when writing.
    public MyTaxiRideDatum withBookingId(String booking_id) {
        this.booking_id = booking_id;
        return this;
    }

    @JsonProperty("tx_bk_request_id")
    public String getTxBkRequestId() {
        return tx_bk_request_id;
    }

    // The parameter name differs from the field, but only the annotation decides the JSON key
    // tx_bk_request_id.
    @JsonProperty("tx_bk_request_id")
    public void setTxBkRequestId(String txBkRequestId) {
        this.tx_bk_request_id = txBkRequestId;
    }

    public MyTaxiRideDatum withTxBkRequestId(String txBkRequestId) {
        this.tx_bk_request_id = txBkRequestId;
        return this;
    }

    @JsonProperty("user_id")
    public String getUserId() {
        return user_id;
    }

    @JsonProperty("user_id")
    public void setUserId(String userId) {
        this.user_id = userId;
    }

    public MyTaxiRideDatum withUserId(String userId) {
        this.user_id = userId;
        return this;
    }

    @JsonProperty("final_cost_with_tax")
    public String getFinalCostWithTax() {
        return final_cost_with_tax;
    }

    @JsonProperty("final_cost_with_tax")
    public void setFinalCostWithTax(String finalCostWithTax) {
        this.final_cost_with_tax = finalCostWithTax;
    }

    public MyTaxiRideDatum withFinalCostWithTax(String finalCostWithTax) {
        this.final_cost_with_tax = finalCostWithTax;
        return this;
    }

    @JsonProperty("source_loc_id")
    public String getSourceLocId() {
        return sourceLocId;
    }

    @JsonProperty("source_loc_id")
    public void setSourceLocId(String sourceLocId) {
        this.sourceLocId = sourceLocId;
    }

    public MyTaxiRideDatum withSourceLocId(String sourceLocId) {
        this.sourceLocId = sourceLocId;
        return this;
    }

    @JsonProperty("destination_loc_id")
    public String getDestinationLocId() {
        return destinationLocId;
    }

    @JsonProperty("destination_loc_id")
    public void setDestinationLocId(String destinationLocId) {
        this.destinationLocId = destinationLocId;
    }

    public MyTaxiRideDatum withDestinationLocId(String destinationLocId) {
        this.destinationLocId = destinationLocId;
        return this;
    }

    @JsonProperty("booking_start_date")
    public String getBookingStartDate() {
        return booking_start_date;
    }

    @JsonProperty("booking_start_date")
    public void setBookingStartDate(String bookingStartDate) {
        this.booking_start_date = bookingStartDate;
    }

    public MyTaxiRideDatum withBookingStartDate(String bookingStartDate) {
        this.booking_start_date = bookingStartDate;
        return this;
    }

    @JsonProperty("booking_return_date")
    public String getBookingReturnDate() {
        return booking_return_date;
    }

    @JsonProperty("booking_return_date")
    public void setBookingReturnDate(String bookingReturnDate) {
        this.booking_return_date = bookingReturnDate;
    }

    public MyTaxiRideDatum withBookingReturnDate(String bookingReturnDate) {
        this.booking_return_date = bookingReturnDate;
        return this;
    }

    // booking_time, return_time and booking_type have setters but no with* methods, so building a
    // full record mixes fluent calls with plain setter calls.
    @JsonProperty("booking_time")
    public String getBookingTime() {
        return booking_time;
    }

    @JsonProperty("booking_time")
    public void setBookingTime(String bookingTime) {
        this.booking_time = bookingTime;
    }

    @JsonProperty("return_time")
    public String getReturnTime() {
        return return_time;
    }

    @JsonProperty("return_time")
    public void setReturnTime(String returnTime) {
        this.return_time = returnTime;
    }

    @JsonProperty("booked_by")
    public String getBookedBy() {
        return booked_by;
    }

    @JsonProperty("booked_by")
    public void setBookedBy(String bookedBy) {
        this.booked_by = bookedBy;
    }

    public MyTaxiRideDatum withBookedBy(String bookedBy) {
        this.booked_by = bookedBy;
        return this;
    }

    // booking_type and booking_type_name are independent fields. Nothing here keeps them
    // consistent with each other.
    @JsonProperty("booking_type")
    public String getBookingType() {
        return booking_type;
    }

    @JsonProperty("booking_type")
    public void setBookingType(String bookingType) {
        this.booking_type = bookingType;
    }

    @JsonProperty("tx_bk_status")
    public String getTxBkStatus() {
        return tx_bk_status;
    }

    @JsonProperty("tx_bk_status")
    public void setTxBkStatus(String txBkStatus) {
        this.tx_bk_status = txBkStatus;
    }

    public MyTaxiRideDatum withTxBkStatus(String txBkStatus) {
        this.tx_bk_status = txBkStatus;
        return this;
    }

    @JsonProperty("payment_mode")
    public String getPaymentMode() {
        return payment_mode;
    }

    @JsonProperty("payment_mode")
    public void setPaymentMode(String paymentMode) {
        this.payment_mode = paymentMode;
    }

    public MyTaxiRideDatum withPaymentMode(String paymentMode) {
        this.payment_mode = paymentMode;
        return this;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    public MyTaxiRideDatum withName(String name) {
        this.name = name;
        return this;
    }

    @JsonProperty("contact")
    public String getContact() {
        return contact;
    }

    @JsonProperty("contact")
    public void setContact(String contact) {
        this.contact = contact;
    }

    public MyTaxiRideDatum withContact(String contact) {
        this.contact = contact;
        return this;
    }

    @JsonProperty("source_location")
    public String getSourceLocation() {
        return source_location;
    }

    @JsonProperty("source_location")
    public void setSourceLocation(String sourceLocation) {
        this.source_location = sourceLocation;
    }

    public MyTaxiRideDatum withSourceLocation(String sourceLocation) {
        this.source_location = sourceLocation;
        return this;
    }

    // slat and slon are separate strings. A record can hold one without the other, and the
    // coordinate is then only half present.
    @JsonProperty("slat")
    public String getSlat() {
        return slat;
    }

    @JsonProperty("slat")
    public void setSlat(String slat) {
        this.slat = slat;
    }

    public MyTaxiRideDatum withSlat(String slat) {
        this.slat = slat;
        return this;
    }

    @JsonProperty("slon")
    public String getSlon() {
        return slon;
    }

    @JsonProperty("slon")
    public void setSlon(String slon) {
        this.slon = slon;
    }

    public MyTaxiRideDatum withSlon(String slon) {
        this.slon = slon;
        return this;
    }

    @JsonProperty("destination_location")
    public String getDestinationLocation() {
        return destination_location;
    }

    @JsonProperty("destination_location")
    public void setDestinationLocation(String destinationLocation) {
        this.destination_location = destinationLocation;
    }

    public MyTaxiRideDatum withDestinationLocation(String destinationLocation) {
        this.destination_location = destinationLocation;
        return this;
    }

    @JsonProperty("dlat")
    public String getDlat() {
        return dlat;
    }

    @JsonProperty("dlat")
    public void setDlat(String dlat) {
        this.dlat = dlat;
    }

    public MyTaxiRideDatum withDlat(String dlat) {
        this.dlat = dlat;
        return this;
    }

    @JsonProperty("dlon")
    public String getDlon() {
        return dlon;
    }

    @JsonProperty("dlon")
    public void setDlon(String dlon) {
        this.dlon = dlon;
    }

    public MyTaxiRideDatum withDlon(String dlon) {
        this.dlon = dlon;
        return this;
    }

    // The full_* location fields are stored next to the short source_location and
    // destination_location values. Neither is derived from the other.
    @JsonProperty("full_source_location")
    public String getFullSourceLocation() {
        return full_source_location;
    }

    @JsonProperty("full_source_location")
    public void setFullSourceLocation(String fullSourceLocation) {
        this.full_source_location = fullSourceLocation;
    }

    public MyTaxiRideDatum withFullSourceLocation(String fullSourceLocation) {
        this.full_source_location = fullSourceLocation;
        return this;
    }

    @JsonProperty("full_destination_location")
    public String getFullDestinationLocation() {
        return full_destination_location;
    }

    @JsonProperty("full_destination_location")
    public void setFullDestinationLocation(String fullDestinationLocation) {
        this.full_destination_location = fullDestinationLocation;
    }

    public MyTaxiRideDatum withFullDestinationLocation(String fullDestinationLocation) {
        this.full_destination_location = fullDestinationLocation;
        return this;
    }

    // via_location is a single string. Any list of stops inside it is whatever format the sender
    // used, and it is not split here.
    @JsonProperty("via_location")
    public String getViaLocation() {
        return via_location;
    }

    @JsonProperty("via_location")
    public void setViaLocation(String viaLocation) {
        this.via_location = viaLocation;
    }

    public MyTaxiRideDatum withViaLocation(String viaLocation) {
        this.via_location = viaLocation;
        return this;
    }

    // The getter and setter names keep the underscore, unlike most accessors in this class. This
    // does not matter to Jackson, because the annotation sets the key.
    @JsonProperty("vehicle_type")
    public String getVehicle_type() {
        return vehicle_type;
    }

    @JsonProperty("vehicle_type")
    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    // This returns the map itself, not a copy, so a caller that adds or removes entries changes
    // what the next serialization writes. Each entry appears as a top-level key next to the named
    // properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each incoming key that matches no named property. Without it,
    // unknown keys would have nowhere to go. The value is whatever Jackson built for that JSON
    // node, such as a Map for an object or a List for an array. A repeated key overwrites the
    // earlier entry, and a null value is stored as well.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // This is the chainable form of setAdditionalProperty and uses the same overwrite rule for a
    // key that is already present.
    public MyTaxiRideDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
