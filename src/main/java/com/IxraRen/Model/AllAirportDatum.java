package com.IxraRen.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One airport of AllAirportBean (Gson). Shown by its name in the airport spinner.
 */
public class AllAirportDatum {

    @SerializedName("city_id")
    @Expose
    public String city_id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("value")
    @Expose
    public String value;
    @SerializedName("lat")
    @Expose
    public String lat;
    @SerializedName("longitude")
    @Expose
    public String longitude;

    public AllAirportDatum() {
    }

    // A list entry with only a name, such as the "Select Airport" placeholder.
    public AllAirportDatum(String name) {
        this.name = name;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getLat() {
        return lat;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return name;
    }
}
