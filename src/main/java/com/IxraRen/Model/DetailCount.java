/*
 * Holds a set of activity counters read from JSON: eleven are Strings and mygroup_ride is a
 * primitive long, each bound by @JsonProperty to its key. Unknown keys are routed by the
 * any-setter to the public additionalProperties map and written out again by the any-getter. The
 * class-level ignoreUnknown flag does not drop them, because the any-setter receives them first.
 * Each property has a getter, a setter and a chainable with-method that sets the field and returns
 * this.
 */
package com.IxraRen.Model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL drops String counters left null, so only the keys that were received are written back.
 * mygroup_ride is always written because a long cannot be null, and the order list then arranges
 * whichever keys remain.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "offered",
    "needed",
    "joined",
    "booked",
    "sent",
    "received",
    "mygroup",
    "myroute",
    "myevent",
    "mytrip",
    "mygroup_ride",
    "notification_received"
})
public class DetailCount {

    // Counters are kept as text, so a JSON number such as 3 is read as "3" and callers must parse
    // it before any arithmetic. A non-numeric string is stored unchanged and would only fail at
    // the caller's parse.
    @JsonProperty("offered")
    public String offered;
    @JsonProperty("needed")
    public String needed;
    @JsonProperty("joined")
    public String joined;
    @JsonProperty("booked")
    public String booked;
    @JsonProperty("sent")
    public String sent;
    @JsonProperty("received")
    public String received;
    @JsonProperty("mygroup")
    public String mygroup;
    @JsonProperty("myroute")
    public String myroute;
    @JsonProperty("myevent")
    public String myevent;
    @JsonProperty("mytrip")
    public String mytrip;
    // The only numeric counter. When absent from the JSON it stays 0, so a zero and a missing
    // value cannot be told apart here.
    @JsonProperty("mygroup_ride")
    public long mygroup_ride;
    @JsonProperty("notification_received")
    public String notification_received;
    // The map is public, so callers can read or add entries directly; whatever it holds is written
    // as top-level keys beside the named counters.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The offered
     */
    @JsonProperty("offered")
    public String getOffered() {
        // The getter returns null when the key was absent, unlike getMygroupRide, which returns 0.
        return offered;
    }

    /**
     * 
     * @param offered
     *     The offered
     */
    @JsonProperty("offered")
    public void setOffered(String offered) {
        this.offered = offered;
    }

    // Sets the field and returns the same instance, so several with-calls chain. For example, new
    // DetailCount().withOffered("2").withNeeded("1") serializes to
    // {"offered":"2","needed":"1","mygroup_ride":0}.
    public DetailCount withOffered(String offered) {
        this.offered = offered;
        return this;
    }

    /**
     * 
     * @return
     *     The needed
     */
    @JsonProperty("needed")
    public String getNeeded() {
        return needed;
    }

    /**
     * 
     * @param needed
     *     The needed
     */
    @JsonProperty("needed")
    public void setNeeded(String needed) {
        this.needed = needed;
    }

    public DetailCount withNeeded(String needed) {
        this.needed = needed;
        return this;
    }

    /**
     * 
     * @return
     *     The joined
     */
    @JsonProperty("joined")
    public String getJoined() {
        return joined;
    }

    /**
     * 
     * @param joined
     *     The joined
     */
    @JsonProperty("joined")
    public void setJoined(String joined) {
        this.joined = joined;
    }

    public DetailCount withJoined(String joined) {
        this.joined = joined;
        return this;
    }

    /**
     * 
     * @return
     *     The booked
     */
    @JsonProperty("booked")
    public String getBooked() {
        return booked;
    }

    /**
     * 
     * @param booked
     *     The booked
     */
    @JsonProperty("booked")
    public void setBooked(String booked) {
        this.booked = booked;
    }

    public DetailCount withBooked(String booked) {
        this.booked = booked;
        return this;
    }

    /**
     * 
     * @return
     *     The sent
     */
    @JsonProperty("sent")
    public String getSent() {
        return sent;
    }

    /**
     * 
     * @param sent
     *     The sent
     */
    @JsonProperty("sent")
    public void setSent(String sent) {
        this.sent = sent;
    }

    public DetailCount withSent(String sent) {
        this.sent = sent;
        return this;
    }

    /**
     * 
     * @return
     *     The received
     */
    @JsonProperty("received")
    public String getReceived() {
        return received;
    }

    /**
     * 
     * @param received
     *     The received
     */
    @JsonProperty("received")
    public void setReceived(String received) {
        this.received = received;
    }

    public DetailCount withReceived(String received) {
        this.received = received;
        return this;
    }

    /**
     * 
     * @return
     *     The mygroup
     */
    @JsonProperty("mygroup")
    public String getMygroup() {
        return mygroup;
    }

    /**
     * 
     * @param mygroup
     *     The mygroup
     */
    @JsonProperty("mygroup")
    public void setMygroup(String mygroup) {
        this.mygroup = mygroup;
    }

    public DetailCount withMygroup(String mygroup) {
        this.mygroup = mygroup;
        return this;
    }

    /**
     * 
     * @return
     *     The myroute
     */
    @JsonProperty("myroute")
    public String getMyroute() {
        return myroute;
    }

    /**
     * 
     * @param myroute
     *     The myroute
     */
    @JsonProperty("myroute")
    public void setMyroute(String myroute) {
        this.myroute = myroute;
    }

    public DetailCount withMyroute(String myroute) {
        this.myroute = myroute;
        return this;
    }

    /**
     * 
     * @return
     *     The myevent
     */
    @JsonProperty("myevent")
    public String getMyevent() {
        return myevent;
    }

    /**
     * 
     * @param myevent
     *     The myevent
     */
    @JsonProperty("myevent")
    public void setMyevent(String myevent) {
        this.myevent = myevent;
    }

    public DetailCount withMyevent(String myevent) {
        this.myevent = myevent;
        return this;
    }

    /**
     * 
     * @return
     *     The mytrip
     */
    @JsonProperty("mytrip")
    public String getMytrip() {
        return mytrip;
    }

    /**
     * 
     * @param mytrip
     *     The mytrip
     */
    @JsonProperty("mytrip")
    public void setMytrip(String mytrip) {
        this.mytrip = mytrip;
    }

    public DetailCount withMytrip(String mytrip) {
        this.mytrip = mytrip;
        return this;
    }

    /**
     * 
     * @return
     *     The mygroup_ride
     */
    @JsonProperty("mygroup_ride")
    public long getMygroupRide() {
        return mygroup_ride;
    }

    /**
     * 
     * @param mygroupRide
     *     The mygroup_ride
     */
    @JsonProperty("mygroup_ride")
    public void setMygroupRide(long mygroupRide) {
        this.mygroup_ride = mygroupRide;
    }

    public DetailCount withMygroupRide(long mygroupRide) {
        this.mygroup_ride = mygroupRide;
        return this;
    }

    /**
     * 
     * @return
     *     The notification_received
     */
    @JsonProperty("notification_received")
    public String getNotificationReceived() {
        return notification_received;
    }

    /**
     * 
     * @param notificationReceived
     *     The notification_received
     */
    @JsonProperty("notification_received")
    public void setNotificationReceived(String notificationReceived) {
        this.notification_received = notificationReceived;
    }

    // The last named with-method; like the others it does no validation, so any string is stored
    // as given.
    public DetailCount withNotificationReceived(String notificationReceived) {
        this.notification_received = notificationReceived;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so entries put here after deserialization are
        // serialized too.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Called by Jackson for each key not listed above; a repeated key keeps only its last
        // value.
        this.additionalProperties.put(name, value);
    }

    public DetailCount withAdditionalProperty(String name, Object value) {
        // Chainable form of setAdditionalProperty with the same overwrite rule.
        this.additionalProperties.put(name, value);
        return this;
    }

}
