/*
 * Carries a set of string values keyed allrides, offered, needed, joined and so on, one long value
 * under mygroup_ride, and any other keys. It is bound with the older org.codehaus Jackson 1
 * annotations. Those annotations take effect only under a Jackson 1 mapper; a com.fasterxml mapper
 * reads none of them. Most properties have an annotated field, getter and setter naming the same
 * key, so a mapper treats them as one entry. Unknown keys go into additionalProperties when read
 * and come back out as top-level keys when written.
 */
package com.IxraRen.Model;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Output follows this order, which names all 18 declared properties, so mypendingworkplace and
 * show_more_noti are written before notification_received even though their fields are declared
 * after it. The inclusion setting below drops null properties from the output.
 */
@JsonPropertyOrder({"allrides",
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
        "myworkplace",
        "allworkplace",
        "allroute",
        "mygroup_ride","mypendingworkplace","show_more_noti","notification_received"})
@JsonSerialize(include= JsonSerialize.Inclusion.NON_NULL)

public class UserDetailsDatum {

    // Each string property starts as null, so any key missing from the input stays null and, under
    // the non-null inclusion, is also missing from the output.
    @JsonProperty("allrides")
    public String allrides;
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
    @JsonProperty("myworkplace")
    public String myworkplace;
    @JsonProperty("allworkplace")
    public String allworkplace;
    @JsonProperty("allroute")
    public String allroute;
    // A primitive long, so it can never be null. An absent key leaves it at 0, and the non-null
    // inclusion cannot drop it, so every output carries this key, e.g. "mygroup_ride":0.
    @JsonProperty("mygroup_ride")
    public long mygroupRide;
    // The Java name is camel case while the key keeps its underscore; the field, getter and setter
    // must all name notification_received so they stay one property.
    @JsonProperty("notification_received")
    public String notificationReceived;
    // Has a getter and setter but, unlike most properties, no with method.
    @JsonProperty("mypendingworkplace")
    public String mypendingworkplace;

    @JsonAnySetter
    public String getMyPendingWorkplace() {
		return mypendingworkplace;
	}
	@JsonAnySetter
	public void setMyPendingWorkplace(String mypendingworkplace) {
		this.mypendingworkplace = mypendingworkplace;
	}
    @JsonProperty("show_more_noti")
    public String show_more_noti;

    // Public here, so code can also read or change the map directly; the ignore marker stops it
    // being written as a nested object named additionalProperties.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     *
     * @return
     * The allrides
     */
    @JsonProperty("allrides")
    public String getAllrides() {
        // Returns the stored string unchanged, or null when the input lacked allrides.
        return allrides;
    }

    /**
     *
     * @param allrides
     * The allrides
     */
    @JsonProperty("allrides")
    public void setAllrides(String allrides) {
        this.allrides = allrides;
    }

    // Assigns and returns this same object so calls chain, e.g. new
    // UserDetailsDatum().withAllrides(a).withOffered(b); the value is stored as given, with no
    // check for null or format.
    public UserDetailsDatum withAllrides(String allrides) {
        this.allrides = allrides;
        return this;
    }

    /**
     *
     * @return
     * The offered
     */
    @JsonProperty("offered")
    public String getOffered() {
        return offered;
    }

    /**
     *
     * @param offered
     * The offered
     */
    @JsonProperty("offered")
    public void setOffered(String offered) {
        this.offered = offered;
    }

    public UserDetailsDatum withOffered(String offered) {
        this.offered = offered;
        return this;
    }

    /**
     *
     * @return
     * The needed
     */
    @JsonProperty("needed")
    public String getNeeded() {
        return needed;
    }

    /**
     *
     * @param needed
     * The needed
     */
    @JsonProperty("needed")
    public void setNeeded(String needed) {
        this.needed = needed;
    }

    public UserDetailsDatum withNeeded(String needed) {
        this.needed = needed;
        return this;
    }

    /**
     *
     * @return
     * The joined
     */
    @JsonProperty("joined")
    public String getJoined() {
        return joined;
    }

    /**
     *
     * @param joined
     * The joined
     */
    @JsonProperty("joined")
    public void setJoined(String joined) {
        this.joined = joined;
    }

    public UserDetailsDatum withJoined(String joined) {
        this.joined = joined;
        return this;
    }

    /**
     *
     * @return
     * The booked
     */
    @JsonProperty("booked")
    public String getBooked() {
        return booked;
    }

    /**
     *
     * @param booked
     * The booked
     */
    @JsonProperty("booked")
    public void setBooked(String booked) {
        this.booked = booked;
    }

    public UserDetailsDatum withBooked(String booked) {
        this.booked = booked;
        return this;
    }

    /**
     *
     * @return
     * The sent
     */
    @JsonProperty("sent")
    public String getSent() {
        return sent;
    }

    /**
     *
     * @param sent
     * The sent
     */
    @JsonProperty("sent")
    public void setSent(String sent) {
        this.sent = sent;
    }

    public UserDetailsDatum withSent(String sent) {
        this.sent = sent;
        return this;
    }

    /**
     *
     * @return
     * The received
     */
    @JsonProperty("received")
    public String getReceived() {
        return received;
    }

    /**
     *
     * @param received
     * The received
     */
    @JsonProperty("received")
    public void setReceived(String received) {
        this.received = received;
    }

    public UserDetailsDatum withReceived(String received) {
        this.received = received;
        return this;
    }

    /**
     *
     * @return
     * The mygroup
     */
    @JsonProperty("mygroup")
    public String getMygroup() {
        return mygroup;
    }

    /**
     *
     * @param mygroup
     * The mygroup
     */
    @JsonProperty("mygroup")
    public void setMygroup(String mygroup) {
        this.mygroup = mygroup;
    }

    public UserDetailsDatum withMygroup(String mygroup) {
        this.mygroup = mygroup;
        return this;
    }

    /**
     *
     * @return
     * The myroute
     */
    @JsonProperty("myroute")
    public String getMyroute() {
        return myroute;
    }

    /**
     *
     * @param myroute
     * The myroute
     */
    @JsonProperty("myroute")
    public void setMyroute(String myroute) {
        this.myroute = myroute;
    }

    public UserDetailsDatum withMyroute(String myroute) {
        this.myroute = myroute;
        return this;
    }

    /**
     *
     * @return
     * The myevent
     */
    @JsonProperty("myevent")
    public String getMyevent() {
        return myevent;
    }

    /**
     *
     * @param myevent
     * The myevent
     */
    @JsonProperty("myevent")
    public void setMyevent(String myevent) {
        this.myevent = myevent;
    }

    public UserDetailsDatum withMyevent(String myevent) {
        this.myevent = myevent;
        return this;
    }

    /**
     *
     * @return
     * The mytrip
     */
    @JsonProperty("mytrip")
    public String getMytrip() {
        return mytrip;
    }

    /**
     *
     * @param mytrip
     * The mytrip
     */
    @JsonProperty("mytrip")
    public void setMytrip(String mytrip) {
        this.mytrip = mytrip;
    }

    public UserDetailsDatum withMytrip(String mytrip) {
        this.mytrip = mytrip;
        return this;
    }

    /**
     *
     * @return
     * The myworkplace
     */
    @JsonProperty("myworkplace")
    public String getMyworkplace() {
        return myworkplace;
    }

    /**
     *
     * @param myworkplace
     * The myworkplace
     */
    @JsonProperty("myworkplace")
    public void setMyworkplace(String myworkplace) {
        this.myworkplace = myworkplace;
    }

    public UserDetailsDatum withMyworkplace(String myworkplace) {
        this.myworkplace = myworkplace;
        return this;
    }

    /**
     *
     * @return
     * The allworkplace
     */
    @JsonProperty("allworkplace")
    public String getAllworkplace() {
        return allworkplace;
    }

    /**
     *
     * @param allworkplace
     * The allworkplace
     */
    @JsonProperty("allworkplace")
    public void setAllworkplace(String allworkplace) {
        this.allworkplace = allworkplace;
    }

    public UserDetailsDatum withAllworkplace(String allworkplace) {
        this.allworkplace = allworkplace;
        return this;
    }

    /**
     *
     * @return
     * The allroute
     */
    @JsonProperty("allroute")
    public String getAllroute() {
        return allroute;
    }

    /**
     *
     * @param allroute
     * The allroute
     */
    @JsonProperty("allroute")
    public void setAllroute(String allroute) {
        this.allroute = allroute;
    }

    public UserDetailsDatum withAllroute(String allroute) {
        this.allroute = allroute;
        return this;
    }

    /**
     *
     * @return
     * The mygroupRide
     */
    @JsonProperty("mygroup_ride")
    public long getMygroupRide() {
        // Returns the primitive value, 0 when nothing was ever set.
        return mygroupRide;
    }

    /**
     *
     * @param mygroupRide
     * The mygroup_ride
     */
    @JsonProperty("mygroup_ride")
    public void setMygroupRide(long mygroupRide) {
        this.mygroupRide = mygroupRide;
    }

    // Takes a long, so a caller holding the value as text must parse it before chaining.
    public UserDetailsDatum withMygroupRide(long mygroupRide) {
        this.mygroupRide = mygroupRide;
        return this;
    }

    /**
     *
     * @return
     * The notificationReceived
     */
    @JsonProperty("notification_received")
    public String getNotificationReceived() {
        return notificationReceived;
    }

    /**
     *
     * @param notificationReceived
     * The notification_received
     */
    @JsonProperty("notification_received")
    public void setNotificationReceived(String notificationReceived) {
        this.notificationReceived = notificationReceived;
    }

    public UserDetailsDatum withNotificationReceived(String notificationReceived) {
        this.notificationReceived = notificationReceived;
        return this;
    }
    
    @JsonAnySetter
    public String getShow_more_noti() {
		return show_more_noti;
	}
	@JsonAnySetter
	public void setShow_more_noti(String show_more_noti) {
		this.show_more_noti = show_more_noti;
	}
	
	// Chaining setter for show_more_noti, returning this like the other with methods.
	public UserDetailsDatum withShow_more_noti(String show_more_noti) {
        this.show_more_noti = show_more_noti;
        return this;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map; anything added to it is written as an extra top-level key after
        // the declared properties.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Receives each input key that no declared property claims; a repeated name replaces the
        // earlier value, since the map keeps one entry per key.
        this.additionalProperties.put(name, value);
    }

    public UserDetailsDatum withAdditionalProperty(String name, Object value) {
        // Stores into the same map as the any-setter and returns this, so extra keys can be added
        // while chaining.
        this.additionalProperties.put(name, value);
        return this;
    }

}
