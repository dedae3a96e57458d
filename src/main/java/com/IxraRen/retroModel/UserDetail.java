/*
 * Groups per-user counters and flags for notifications, rides, routes, workplaces and events, plus
 * a nested PointsInformation, all decoded by Gson.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetail {
    @SerializedName("show_more_noti")
    @Expose
    public String show_more_noti;
    /**
     * Counters like this one arrive as strings and must be parsed before any arithmetic. A missing
     * key gives null, not zero.
     */
    @SerializedName("notification_received")
    @Expose
    public String notificationReceived;
    @SerializedName("unread_notification")
    @Expose
    public String unreadNotification;
    @SerializedName("offered")
    @Expose
    public String offered;
    @SerializedName("received")
    @Expose
    public String received;
    @SerializedName("needed")
    @Expose
    public String needed;
    @SerializedName("booked")
    @Expose
    public String booked;
    @SerializedName("joined")
    @Expose
    public String joined;
    @SerializedName("sent")
    @Expose
    public String sent;
    @SerializedName("mygroup")
    @Expose
    public String mygroup;
    /**
     * The only Integer among these counters, so a non-numeric JSON value here makes the parse
     * fail, while the String fields next to it accept any text.
     */
    @SerializedName("mygroup_ride")
    @Expose
    public Integer mygroupRide;
    @SerializedName("mytrip")
    @Expose
    public String mytrip;
    @SerializedName("allrides")
    @Expose
    public String allrides;
    @SerializedName("allroute")
    @Expose
    public String allroute;
    @SerializedName("myroute")
    @Expose
    public String myroute;
    @SerializedName("allworkplace")
    @Expose
    public String allworkplace;
    @SerializedName("myworkplace")
    @Expose
    public String myworkplace;
    @SerializedName("mypendingworkplace")
    @Expose
    public String mypendingworkplace;
    @SerializedName("myevent")
    @Expose
    public String myevent;
    /**
     * Filled through PointsInformation's own field mappings, and null when the key is absent.
     */
    @SerializedName("points_information")
    @Expose
    public PointsInformation pointsInformation;

}
