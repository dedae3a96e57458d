/*
 * Holds one trip's cost breakdown as a Jackson-mapped bean in which every known value, whether an
 * amount, distance, count or flag, is kept as a String. Each JSON key is bound both to a public
 * field and to a getter/setter pair that carries the same @JsonProperty name, and many keys also
 * have a with-method that sets the value and returns the same instance for chaining. Keys outside
 * the declared list are not dropped: deserialization routes them into a private map through the
 * any-setter, and serialization writes them back through the any-getter. Nothing here computes or
 * checks a value, so callers must parse amounts before doing arithmetic with them.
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
 * NON_NULL leaves unset fields out of the output, so an instance with only cost set to "100"
 * serializes as {"cost":"100"}. The order list fixes the sequence of the keys that are written,
 * and a key missing from this list is still written, only without a fixed place.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "cost",
    "bata",
    "permit",
    "final_cost",
    "final_cost_with_tax",
    "toll_parking",
    "parking",
    "tax",
    "others",
    "discount",
    "cab_coupon",
    "cab_coupon_discount",
    "extra_km",
    "extra_hr_waiting",
    "txvt_base_price",
    "toffer_ride_minimum_km",
    "distance",
    "bata_per_day",
    "bata_per_night",
    "no_of_bata_day",
    "no_of_bata_night",
    "txvt_actual_distance",
    "txvt_fixed_price",
    "txvt_bata_price",
    "extra_km_distance",
    "extra_time",
    "extra_per_min",
    "paid_amount",
    "due",
    "toffer_ride_minimum_hr",
    "booking_type",
    "reward_discount",
    "sight_seen_km",
    "sight_seen_price",
    "is_avoid_toll",
    "airport_toll",
    "addnl_services",
    "paid_wallet_amount",
    "paid_paytm_amount"
})
public class TaxiTripCostDatum {

    // The public field and the annotated getter and setter below share the key "cost", so Jackson
    // treats them as one property. Code can read or write the field directly and skip the
    // accessors, and the result is the same.
    @JsonProperty("cost")
    public String cost;
    @JsonProperty("bata")
    public String bata;
    @JsonProperty("permit")
    public String permit;
    @JsonProperty("final_cost")
    public String final_cost;
    @JsonProperty("final_cost_with_tax")
    public String final_cost_with_tax;
    @JsonProperty("toll_parking")
    public String toll_parking;
    @JsonProperty("parking")
    public String parking;
    @JsonProperty("tax")
    public String tax;
    @JsonProperty("others")
    public String others;
    @JsonProperty("discount")
    public String discount;
    @JsonProperty("cab_coupon")
    public String cab_coupon;
    @JsonProperty("cab_coupon_discount")
    public String cab_coupon_discount;
    @JsonProperty("extra_km")
    public String extra_km;
    @JsonProperty("extra_hr_waiting")
    public String extra_hr_waiting;
    @JsonProperty("txvt_base_price")
    public String txvt_base_price;
    @JsonProperty("toffer_ride_minimum_km")
    public String toffer_ride_minimum_km;
    // Like the other distance and price fields, this holds text, not a number, and a value that is
    // not numeric is stored unchanged.
    @JsonProperty("distance")
    public String distance;

    // The day and night rates and their counts are stored side by side. Any product of a rate and
    // its count has to be computed by the caller after parsing both strings.
    @JsonProperty("bata_per_day")
    public String bata_per_day;
    @JsonProperty("bata_per_night")
    public String bata_per_night;
    @JsonProperty("no_of_bata_day")
    public String no_of_bata_day;
    @JsonProperty("no_of_bata_night")
    public String no_of_bata_night;
    // This field has no with-method, so a chained build has to stop and call the setter or assign
    // the field.
    @JsonProperty("txvt_actual_distance")
    public String txvt_actual_distance;

    @JsonProperty("txvt_fixed_price")
    public String txvt_fixed_price;
    @JsonProperty("txvt_bata_price")
    public String txvt_bata_price;

    @JsonProperty("extra_km_distance")
    public String extra_km_distance;
    @JsonProperty("extra_time")
    public String extra_time;
    @JsonProperty("extra_per_min")
    public String extra_per_min;
    // The paid, due, wallet and paytm amounts are separate strings with nothing linking them, and
    // no total is kept in step when one of them changes.
    @JsonProperty("paid_amount")
    public String paid_amount;
    @JsonProperty("due")
    public String due;

    @JsonProperty("toffer_ride_minimum_hr")
    public String toffer_ride_minimum_hr;

    @JsonProperty("booking_type")
    public String booking_type;

    @JsonProperty("reward_discount")
    public String reward_discount;


    @JsonProperty("sight_seen_km")
    public String sight_seen_km;

    @JsonProperty("sight_seen_price")
    public String sight_seen_price;

    // This flag is a String rather than a boolean, so callers compare text, and a JSON null leaves
    // it null.
    @JsonProperty("is_avoid_toll")
    public String is_avoid_toll;

    @JsonProperty("airport_toll")
    public String airport_toll;

    @JsonProperty("addnl_services")
    public String addnl_services;

    @JsonProperty("paid_wallet_amount")
    public String paid_wallet_amount;

    @JsonProperty("paid_paytm_amount")
    public String paid_paytm_amount;

    // @JsonIgnore keeps Jackson from writing the map as a nested "additionalProperties" object. It
    // is reached only through the any-getter and any-setter below, and it starts empty, so it is
    // never null unless reflection replaces it.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // A plain return of the field, with null meaning the key was absent or was sent as null.
    @JsonProperty("cost")
    public String getCost() {
        return cost;
    }

    @JsonProperty("cost")
    public void setCost(String cost) {
        this.cost = cost;
    }

    // The with-methods change this instance and return it rather than a copy, so new
    // TaxiTripCostDatum().withCost("100").withTax("18") leaves both values on one object.
    public TaxiTripCostDatum withCost(String cost) {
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

    public TaxiTripCostDatum withBata(String bata) {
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

    public TaxiTripCostDatum withPermit(String permit) {
        this.permit = permit;
        return this;
    }

    // The method name is camelCase, but the annotation fixes the JSON key as "final_cost", so
    // renaming the method does not change the key.
    @JsonProperty("final_cost")
    public String getFinalCost() {
        return final_cost;
    }

    @JsonProperty("final_cost")
    public void setFinalCost(String finalCost) {
        this.final_cost = finalCost;
    }

    public TaxiTripCostDatum withFinalCost(String finalCost) {
        this.final_cost = finalCost;
        return this;
    }

    // The taxed total is stored on its own and is never derived from final_cost plus tax, so the
    // two can disagree.
    @JsonProperty("final_cost_with_tax")
    public String getFinalCostWithTax() {
        return final_cost_with_tax;
    }

    @JsonProperty("final_cost_with_tax")
    public void setFinalCostWithTax(String finalCostWithTax) {
        this.final_cost_with_tax = finalCostWithTax;
    }

    public TaxiTripCostDatum withFinalCostWithTax(String finalCostWithTax) {
        this.final_cost_with_tax = finalCostWithTax;
        return this;
    }

    @JsonProperty("toll_parking")
    public String getTollParking() {
        return toll_parking;
    }

    // toll_parking and parking are separate keys, so setting one leaves the other unchanged.
    @JsonProperty("toll_parking")
    public void setTollParking(String tollParking) {
        this.toll_parking = tollParking;
    }

    @JsonProperty("parking")
    public String getParking() {
        return parking;
    }

    @JsonProperty("parking")
    public void setParking(String parking) {
        this.parking = parking;
    }

    @JsonProperty("tax")
    public String getTax() {
        return tax;
    }

    @JsonProperty("tax")
    public void setTax(String tax) {
        this.tax = tax;
    }

    // Like every with-method, this returns this after the assignment, so it is safe to chain only
    // while no other code holds the same instance and expects the old value.
    public TaxiTripCostDatum withTax(String tax) {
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

    public TaxiTripCostDatum withOthers(String others) {
        this.others = others;
        return this;
    }

    @JsonProperty("discount")
    public String getDiscount() {
        return discount;
    }

    @JsonProperty("discount")

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public TaxiTripCostDatum withDiscount(String discount) {

        this.discount = discount;
        return this;
    }

    @JsonProperty("cab_coupon")
    public String getCabCoupon() {
        return cab_coupon;
    }

    @JsonProperty("cab_coupon")
    public void setCabCoupon(String cabCoupon) {
        this.cab_coupon = cabCoupon;
    }

    @JsonProperty("cab_coupon_discount")
    public String getCabCouponDiscount() {
        return cab_coupon_discount;
    }

    @JsonProperty("cab_coupon_discount")
    public void setCabCouponDiscount(String cabCouponDiscount) {
        this.cab_coupon_discount = cabCouponDiscount;
    }

    // Only the coupon discount has a with-method, and the coupon value itself is set through
    // setCabCoupon or the field.
    public TaxiTripCostDatum withCabCouponDiscount(String cabCouponDiscount) {
        this.cab_coupon_discount = cabCouponDiscount;
        return this;
    }

    @JsonProperty("extra_km")
    public String getExtraKm() {
        return extra_km;
    }

    @JsonProperty("extra_km")
    public void setExtraKm(String extraKm) {
        this.extra_km = extraKm;
    }

    public TaxiTripCostDatum withExtraKm(String extraKm) {
        this.extra_km = extraKm;
        return this;
    }

    @JsonProperty("extra_hr_waiting")
    public String getExtraHrWaiting() {
        return extra_hr_waiting;
    }

    @JsonProperty("extra_hr_waiting")
    public void setExtraHrWaiting(String extraHrWaiting) {
        this.extra_hr_waiting = extraHrWaiting;
    }

    public TaxiTripCostDatum withExtraHrWaiting(String extraHrWaiting) {
        this.extra_hr_waiting = extraHrWaiting;
        return this;
    }

    @JsonProperty("txvt_base_price")
    public String getTxvtBasePrice() {
        return txvt_base_price;
    }

    @JsonProperty("txvt_base_price")
    public void setTxvtBasePrice(String txvtBasePrice) {
        this.txvt_base_price = txvtBasePrice;
    }

    public TaxiTripCostDatum withTxvtBasePrice(String txvtBasePrice) {
        this.txvt_base_price = txvtBasePrice;
        return this;
    }

    @JsonProperty("toffer_ride_minimum_km")
    public String getTofferRideMinimumKm() {
        return toffer_ride_minimum_km;
    }

    @JsonProperty("toffer_ride_minimum_km")
    public void setTofferRideMinimumKm(String tofferRideMinimumKm) {
        this.toffer_ride_minimum_km = tofferRideMinimumKm;
    }

    public TaxiTripCostDatum withTofferRideMinimumKm(String tofferRideMinimumKm) {
        this.toffer_ride_minimum_km = tofferRideMinimumKm;
        return this;
    }

    @JsonProperty("distance")
    public String getDistance() {
        return distance;
    }

    @JsonProperty("distance")
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public TaxiTripCostDatum withDistance(String distance) {
        this.distance = distance;
        return this;
    }

    // Underscore-style accessor names still bind to the right key because the annotation names it
    // explicitly and the method name is not used for the key.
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

    @JsonProperty("txvt_actual_distance")
    public String getTxvtActualDistance() {
        return txvt_actual_distance;
    }

    @JsonProperty("txvt_actual_distance")
    public void setTxvtActualDistance(String txvtActualDistance) {
        this.txvt_actual_distance = txvtActualDistance;
    }

    @JsonProperty("txvt_fixed_price")
    public String getTxvtFixedPrice() {
        return txvt_fixed_price;
    }

    @JsonProperty("txvt_fixed_price")
    public void setTxvtFixedPrice(String txvtFixedPrice) {
        this.txvt_fixed_price = txvtFixedPrice;
    }

    @JsonProperty("txvt_bata_price")
    public String getTxvtBataPrice() {
        return txvt_bata_price;
    }

    @JsonProperty("txvt_bata_price")
    public void setTxvtBataPrice(String txvtBataPrice) {
        this.txvt_bata_price = txvtBataPrice;
    }

    @JsonProperty("extra_km_distance")
    public String getExtra_km_distance() {
        return extra_km_distance;
    }

    @JsonProperty("extra_km_distance")
    public void setExtra_km_distance(String extra_km_distance) {
        this.extra_km_distance = extra_km_distance;
    }

    // The capital T in the method name has no effect on the key, which stays "extra_time".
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

    @JsonProperty("paid_amount")
    public String getPaid_amount() {
        return paid_amount;
    }

    @JsonProperty("paid_amount")
    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    // The method is named for a due amount, but the annotation binds it to the key "due" and the
    // field of the same name. A rename of the annotation would change the wire key and break
    // round-trips with the existing JSON.
    @JsonProperty("due")
    public String getDue_amount() {
        return due;
    }

    @JsonProperty("due")
    public void setDue_amount(String due) {
        this.due = due;
    }

    // The method and parameter names differ from the key "toffer_ride_minimum_hr", and the
    // annotation, not the name, decides which key is read and written.
    @JsonProperty("toffer_ride_minimum_hr")
    public String getOffer_ride_minimum_hr() {
        return toffer_ride_minimum_hr;
    }

    @JsonProperty("toffer_ride_minimum_hr")
    public void setOffer_ride_minimum_hr(String offer_ride_minimum_hr) {
        this.toffer_ride_minimum_hr = offer_ride_minimum_hr;
    }

    @JsonProperty("booking_type")
    public String getBookingType() {
        return booking_type;
    }

    @JsonProperty("booking_type")
    public void setBookingType(String booking_type) {
        this.booking_type = booking_type;
    }

    @JsonProperty("reward_discount")
    public String getReward_discount() {
        return reward_discount;
    }

    @JsonProperty("reward_discount")
    public void setReward_discount(String reward_discount) {
        this.reward_discount = reward_discount;
    }

    @JsonProperty("sight_seen_km")
    public String getSight_seen_km() {
        return sight_seen_km;
    }

    @JsonProperty("sight_seen_km")
    public void setSight_seen_km(String sight_seen_km) {
        this.sight_seen_km = sight_seen_km;
    }

    @JsonProperty("sight_seen_price")
    public String getSight_seen_price() {
        return sight_seen_price;
    }

    @JsonProperty("sight_seen_price")
    public void setSight_seen_price(String sight_seen_price) {
        this.sight_seen_price = sight_seen_price;
    }

    @JsonProperty("is_avoid_toll")
    public String getIs_avoid_toll() {
        return is_avoid_toll;
    }

    @JsonProperty("is_avoid_toll")
    public void setIs_avoid_toll(String is_avoid_toll) {
        this.is_avoid_toll = is_avoid_toll;
    }

    // The leading underscore in the accessor name does not affect binding, which the annotation
    // fixes to "airport_toll".
    @JsonProperty("airport_toll")
    public String get_airport_toll() {
        return airport_toll;
    }

    @JsonProperty("airport_toll")
    public void set_airport_toll(String airport_toll) {
        this.airport_toll = airport_toll;
    }

    @JsonProperty("addnl_services")
    public String getAddnl_services() {
        return addnl_services;
    }

    @JsonProperty("addnl_services")
    public void setAddnl_services(String addnl_services) {
        this.addnl_services = addnl_services;
    }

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


    // This returns the live map, not a copy, so entries a caller adds or removes are written out
    // on the next serialization as top-level keys.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each incoming key that matches no declared property. A repeated
    // name replaces the earlier value because HashMap.put overwrites it, so
    // {"cost":"100","zone":"A"} leaves cost set and the map holding zone=A.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // This stores the entry the same way as the any-setter and returns this, so extra keys can be
    // chained after the typed with-methods.
    public TaxiTripCostDatum withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }
}
