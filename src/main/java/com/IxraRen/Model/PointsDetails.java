/*
 * Carries a points summary: lists of used and earned entries plus a set of totals, bound to JSON
 * through the Jackson 1 (org.codehaus) annotations. These annotations guide only a mapper from
 * that package; com.fasterxml mappers do not read them. The totals are stored as given, so nothing
 * here sums the lists or checks that points_available, points_used and points_earned agree.
 * Unknown keys go into additionalProperties through the any-setter and are written back out
 * through the any-getter.
 */
package com.IxraRen.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_NULL omits only null references. The long totals are primitives and can never be null, so
 * they are always written, as 0 if never set, while max_allowed_points is dropped when null.
 * Output starts with used, then earned.
 */
@JsonPropertyOrder({
"used",
"earned",
"points_earned",
"points_used",
"points_available",
"max_allowed_points",
"points_as_bonus",
"points_redeemable",
"points_bonus",
"points_total"
})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PointsDetails {
	
// Both lists start empty, so a fresh object writes them as [] instead of omitting them. A setter
// or with-call replaces the list reference, and passing null removes the key from output.
@JsonProperty("used")
public ArrayList<PointsUsed> used = new ArrayList<PointsUsed>();
@JsonProperty("earned")
public ArrayList<PointsEarned> earned = new ArrayList<PointsEarned>();
// A key missing from the input leaves its long field at 0, so a stored 0 cannot tell a missing
// value from a real zero.
@JsonProperty("points_earned")
public long points_earned;
@JsonProperty("points_used")
public long points_used;
@JsonProperty("points_available")
public long points_available;
// The only total held as a String: it can be null, is then omitted, and otherwise holds whatever
// text the input gave.
@JsonProperty("max_allowed_points")
public String max_allowed_points;
// points_as_bonus and points_bonus are separate keys with separate fields; setting one never
// changes the other.
@JsonProperty("points_as_bonus")
public long points_as_bonus;
@JsonProperty("points_redeemable")
public long points_redeemable;
@JsonProperty("points_bonus")
public long points_bonus;
@JsonProperty("points_total")
public long points_total;
@JsonIgnore
public Map<String, Object> additionalProperties = new HashMap<String, Object>();

@JsonProperty("earned")
public ArrayList<PointsEarned> getEarned() {
return earned;
}

@JsonProperty("earned")
public void setEarned(ArrayList<PointsEarned> earned) {
this.earned = earned;
}

public PointsDetails withEarned(ArrayList<PointsEarned> earned) {
this.earned = earned;
return this;
}

@JsonProperty("used")
public ArrayList<PointsUsed> getUsed() {
return used;
}

@JsonProperty("used")
public void setUsed(ArrayList<PointsUsed> used) {
this.used = used;
}

public PointsDetails withUsed(ArrayList<PointsUsed> used) {
this.used = used;
return this;
}

@JsonProperty("points_earned")
public long getPointsEarned() {
return points_earned;
}

@JsonProperty("points_earned")
public void setPointsEarned(long points_earned) {
this.points_earned = points_earned;
}

public PointsDetails withPointsEarned(long points_earned) {
this.points_earned = points_earned;
return this;
}

@JsonProperty("points_used")
public long getPointsUsed() {
return points_used;
}

@JsonProperty("points_used")
public void setPointsUsed(long points_used) {
this.points_used = points_used;
}

public PointsDetails withPointsUsed(long points_used) {
this.points_used = points_used;
return this;
}

@JsonProperty("points_available")
public long getPointsAvailable() {
return points_available;
}

@JsonProperty("points_available")
public void setPointsAvailable(long points_available) {
this.points_available = points_available;
}

public PointsDetails withPointsAvailable(long points_available) {
this.points_available = points_available;
return this;
}

@JsonProperty("max_allowed_points")
public String getMaxAllowedPoints() {
return max_allowed_points;
}

@JsonProperty("max_allowed_points")
public void setMaxAllowedPoints(String max_allowed_points) {
this.max_allowed_points = max_allowed_points;
}

public PointsDetails withMaxAllowedPoints(String max_allowed_points) {
this.max_allowed_points = max_allowed_points;
return this;
}

@JsonProperty("points_as_bonus")
public long getPointsAsBonus() {
return points_as_bonus;
}

@JsonProperty("points_as_bonus")
public void setPointsAsBonus(long points_as_bonus) {
this.points_as_bonus = points_as_bonus;
}

public PointsDetails withPointsAsBonus(long points_as_bonus) {
this.points_as_bonus = points_as_bonus;
return this;
}

// The getter name does not follow the key; the annotation binds it to points_redeemable. The same
// holds for getFinalBonus with points_bonus and getTotalPoints with points_total.
@JsonProperty("points_redeemable")
public long getFinalRedeemable() {
return points_redeemable;
}

@JsonProperty("points_redeemable")
public void setFinalRedeemable(long points_redeemable) {
this.points_redeemable = points_redeemable;
}

public PointsDetails withFinalRedeemable(long points_redeemable) {
this.points_redeemable = points_redeemable;
return this;
}

@JsonProperty("points_bonus")
public long getFinalBonus() {
return points_bonus;
}

@JsonProperty("points_bonus")
public void setFinalBonus(long points_bonus) {
this.points_bonus = points_bonus;
}

public PointsDetails withFinalBonus(long points_bonus) {
this.points_bonus = points_bonus;
return this;
}

@JsonProperty("points_total")
public long getTotalPoints() {
return points_total;
}

@JsonProperty("points_total")
public void setTotalPoints(long points_total) {
this.points_total = points_total;
}

public PointsDetails withTotalPoints(long points_total) {
this.points_total = points_total;
return this;
}

// Returns the live map, so changes made by a caller reach later output as top-level keys.
@JsonAnyGetter
public Map<String, Object> getAdditionalProperties() {
return this.additionalProperties;
}

// A repeated unknown key keeps only its last value, since put replaces the earlier entry.
@JsonAnySetter
public void setAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
}

public PointsDetails withAdditionalProperty(String name, Object value) {
this.additionalProperties.put(name, value);
return this;
}

}
