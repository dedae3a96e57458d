/*
 * Holds one event entry from DataArryResponseModel.Datas.events: its group id, name, location text
 * and coordinates, all as strings.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventsDetail {

    @SerializedName("group_id")
    @Expose
    public String EventGroupId;

    @SerializedName("event_name")
    @Expose
    public String EventName;

    @SerializedName("event_lat")
    @Expose
    public String EventLat;

    @SerializedName("event_long")
    @Expose
    public String EventLong;

    @SerializedName("event_loc")
    @Expose
    public String EventLoc;
}
