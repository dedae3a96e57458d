/*
 * Carries a points summary that Gson decodes from JSON, with nested lists of earned and used
 * entries.
 */
package com.IxraRen.retroModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointsInformation {

    /**
     * Counts mix Double and Integer boxes. A fractional JSON number landing in an Integer field
     * such as points_bonus makes Gson's parse fail, and a missing key leaves the field null.
     */
    @SerializedName("points_available")
    @Expose
    public Double pointsAvailable;
    @SerializedName("points_total")
    @Expose
    public Double pointsTotal;
    @SerializedName("points_bonus")
    @Expose
    public Integer pointsBonus;
    @SerializedName("points_as_bonus")
    @Expose
    public Integer pointsAsBonus;
    @SerializedName("points_used")
    @Expose
    public Integer pointsUsed;
    @SerializedName("points_earned")
    @Expose
    public Double pointsEarned;
    @SerializedName("points_redeemable")
    @Expose
    public Double pointsRedeemable;
    @SerializedName("points_pending")
    @Expose
    public Integer pointsPending;
    @SerializedName("points_in_recharge")
    @Expose
    public Integer pointsInRecharge;
    @SerializedName("points_in_encash")
    @Expose
    public Integer pointsInEncash;
    /**
     * Kept as text rather than a number, so callers must parse it themselves.
     */
    @SerializedName("max_allowed_points")
    @Expose
    public String maxAllowedPoints;
    /**
     * Starts null and stays null when its key is absent, so callers need a null check before
     * iterating either list.
     */
    @SerializedName("earned")
    @Expose
    public List<Earned> earned = null;
    @SerializedName("used")
    @Expose
    public List<Used> used = null;

}
